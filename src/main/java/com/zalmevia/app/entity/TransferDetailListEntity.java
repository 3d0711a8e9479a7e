package com.zalmevia.app.entity;

/**
 * 转账明细实体
 */

public class TransferDetailListEntity extends DetailListEntity {
}
