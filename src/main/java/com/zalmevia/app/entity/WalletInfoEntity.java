/*
 * Holds a wallet summary as text: an address, three holdings (gya, balance and gyc) each paired
 * with a _price field, and all_balance. Every accessor reads or writes its field directly, with no
 * parsing or checks, and unset fields stay null. Parse the amounts before doing arithmetic on
 * them.
 */
package com.zalmevia.app.entity;

public class WalletInfoEntity {

    private String address;
    private String gya;
    private String gya_price;
    private String balance;
    private String balance_price;
    private String gyc;
    private String gyc_price;
    /**
     * Set independently of the holdings above. Nothing recomputes it when they change, so it can
     * drift from their sum.
     */
    private String all_balance;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGya() {
        return gya;
    }

    public void setGya(String gya) {
        this.gya = gya;
    }

    public String getGya_price() {
        return gya_price;
    }

    public void setGya_price(String gya_price) {
        this.gya_price = gya_price;
    }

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

    public String getGyc() {
        return gyc;
    }

    public void setGyc(String gyc) {
        this.gyc = gyc;
    }

    public String getGyc_price() {
        return gyc_price;
    }

    public void setGyc_price(String gyc_price) {
        this.gyc_price = gyc_price;
    }

    public String getAll_balance() {
        return all_balance;
    }

    public void setAll_balance(String all_balance) {
        this.all_balance = all_balance;
    }
}
