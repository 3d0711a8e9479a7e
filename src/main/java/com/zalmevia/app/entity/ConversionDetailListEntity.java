/*
 * Adds one double amount, true_money, to the fields inherited from DetailListEntity; it reads 0.0
 * until set.
 */
package com.zalmevia.app.entity;

/**
 * 兑换明细实体
 */

public class ConversionDetailListEntity extends DetailListEntity {

    private double true_money;// 收益

    public double getTrue_money() {
        return true_money;
    }

    public void setTrue_money(double true_money) {
        this.true_money = true_money;
    }
}
