/*
 * Extends DetailListEntity with two String values. The number is kept as text, so parse it before
 * arithmetic; both are null until set.
 */
package com.zalmevia.app.entity;

/**
 * 游戏充值明细实体
 */

public class GameTopUpEntity extends DetailListEntity {
    private String gyb_num;// 购买的游币数量
    private String gyb_name;// 购买的游币币种名

    public String getGyb_num() {
        return gyb_num;
    }

    public void setGyb_num(String gyb_num) {
        this.gyb_num = gyb_num;
    }

    public String getGyb_name() {
        return gyb_name;
    }

    public void setGyb_name(String gyb_name) {
        this.gyb_name = gyb_name;
    }
}
