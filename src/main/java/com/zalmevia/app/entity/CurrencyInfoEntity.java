/*
 * Holds two values, balance and balance_price, both as Strings with no parsing or checks. Callers
 * convert them before any arithmetic, and each is null until set.
 */
package com.zalmevia.app.entity;

/**
 * @Description 币种信息
 */
public class CurrencyInfoEntity {

    private String balance;
    private String balance_price;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance_price() {
        return balance_price;
    }

    public void setBalance_price(String balance_price) {
        this.balance_price = balance_price;
    }
}
