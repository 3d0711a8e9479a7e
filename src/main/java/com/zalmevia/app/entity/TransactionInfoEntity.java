/*
 * Transfer form data from the server: the balance, the fee ratio and the notice text. Only balance
 * has a setter, so it can be replaced after loading.
 */
package com.zalmevia.app.entity;

/**
 * 转账信息实体, 数值都是字符串
 */

public class TransactionInfoEntity {

    private String balance;// 可用余额
    private String ratio;// 手续费比例, 百分数
    private String remind;// 转账提示

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getRatio() {
        return ratio;
    }

    public String getRemind() {
        return remind;
    }
}
