/*
 * Base record for detail lists: a type code, its name, an amount and a time. The meaning of type
 * depends on the list.
 */
package com.zalmevia.app.entity;

/**
 * 明细实体, 各种明细的父类
 */

public class DetailListEntity {

    private int type;// 明细类型, 各明细列表含义不同
    private String type_name;// 明细类型名
    /**
     * Unlike most entities here, the amount is a double, so it is subject to floating-point
     * rounding.
     */
    private double money;// 金额
    private String create_time;

    public int getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public double getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }
}
