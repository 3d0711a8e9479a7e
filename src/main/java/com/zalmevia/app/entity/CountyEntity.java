/*
 * Bottom AddressEntity level. It carries the name and id from the server, and haveSonAddress
 * always answers false, so no lower level follows.
 */
package com.zalmevia.app.entity;

/**
 * 区县实体
 */

public class CountyEntity extends AddressEntity {

    private int id;
    private String name;// 区县名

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
        return false;// 最后一级
    }
}
