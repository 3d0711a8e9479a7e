/*
 * Read-only id and name of one news category, as sent by the server.
 */
package com.zalmevia.app.entity;

/**
 * 资讯类型实体
 */

public class InformationTypeEntity {

    private int type_id;// 类型id
    private String name;// 类型名, 作为tab标题

    public int getType_id() {
        return type_id;
    }

    public String getName() {
        return name;
    }
}
