/*
 * One row of a currency's transaction list. Type and status arrive as int codes, while the amount
 * and the time stay strings. The id is kept for opening the bill detail.
 */
package com.zalmevia.app.entity;

/**
 * 币种交易记录实体
 */

public class CurrencyTranEntity {

    private int id;// 交易记录id, 查看账单详情用
    private String address;// 对方地址
    private String create_time;
    /**
     * Kept as text rather than a number, so formatting and precision are left to whoever displays
     * it.
     */
    private String money;
    private int transact_type;// 1为转出, 2为转入, 见TransactionType
    private int status;// 0为交易中, 1为成功, 2为失败, 见TransactionStatus
    /**
     * Display text sent by the server, separate from the numeric status code.
     */
    private String status_name;// 状态文字

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getMoney() {
        return money;
    }

    public int getTransact_type() {
        return transact_type;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }
}
