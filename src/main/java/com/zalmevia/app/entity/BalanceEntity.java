/*
 * Read-only holder of the exchangeable balance and the rate, both kept as server strings.
 */
package com.zalmevia.app.entity;

/**
 * 兑换余额实体, 数值都是字符串, 计算前先转BigDecimal
 */

public class BalanceEntity {

    private String money;// 可兑换余额
    private String ratio;// 兑换比例

    public String getMoney() {
        return money;
    }

    public String getRatio() {
        return ratio;
    }
}
