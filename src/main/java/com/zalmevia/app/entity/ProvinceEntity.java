/*
 * Top AddressEntity level. It carries the name and id from the server, and haveSonAddress always
 * answers true.
 */
package com.zalmevia.app.entity;

/**
 * 省实体
 */

public class ProvinceEntity extends AddressEntity {

    private int id;
    private String name;// 省名

    @Override
    public String getAddressName() {
        return name;
    }

    @Override
    public int getID() {
        return id;
    }

    @Override
    public boolean haveSonAddress() {
        return true;// 有下级市
    }
}
