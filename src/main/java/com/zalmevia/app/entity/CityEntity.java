/*
 * One city as an AddressEntity level. It exposes its own name and id, and haveSonAddress always
 * answers true.
 */
package com.zalmevia.app.entity;

/**
 * 市实体
 */

public class CityEntity extends AddressEntity {

    private int id;
    private String name;// 市名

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
        return true;// 有下级区县
    }
}
