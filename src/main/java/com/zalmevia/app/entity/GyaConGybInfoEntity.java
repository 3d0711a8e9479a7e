package com.zalmevia.app.entity;

/**
 * gya兑换gyb信息实体
 */

public class GyaConGybInfoEntity {
}
