/*
 * Holds the single address the server returns when a wallet is created.
 */
package com.zalmevia.app.entity;

/**
 * 创建钱包返回实体
 */

public class CreateWalletEntity {

    private String address;// 新钱包的充币地址

    public String getAddress() {
        return address;
    }
}
