/*
 * Read-only name and dialing code of one country or region used for phone numbers.
 */
package com.zalmevia.app.entity;

/**
 * 手机号所属国家/地区实体
 */

public class RegionalEntity {

    private String name;// 国家/地区名
    private String num;// 区号, 不带"+"

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }
}
