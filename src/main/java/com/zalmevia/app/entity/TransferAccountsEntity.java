package com.zalmevia.app.entity;

/**
 * 转账明细实体
 */

public class TransferAccountsEntity extends DetailListEntity {
}
