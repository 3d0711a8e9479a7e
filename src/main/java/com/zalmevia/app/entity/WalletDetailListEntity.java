/*
 * Adds one string field, gyb_balance, with a plain getter and setter, to everything
 * DetailListEntity carries.
 */
package com.zalmevia.app.entity;

public class WalletDetailListEntity extends DetailListEntity {

    private String gyb_balance;

    public String getGyb_balance() {
        return gyb_balance;
    }

    public void setGyb_balance(String gyb_balance) {
        this.gyb_balance = gyb_balance;
    }
}
