/*
 * Full detail of one transaction, read only. Type and status use the same int codes as
 * CurrencyTranEntity. Both addresses, the remark and the transaction id arrive as text.
 */
package com.zalmevia.app.entity;

/**
 * 交易详情实体
 */

public class TranscationDetailEntity {

    private int type;// 1为转出, 2为转入, 见TransactionType
    private int status;// 0为交易中, 1为成功, 2为失败, 见TransactionStatus
    private String status_name;
    private String create_time;
    /**
     * Kept as a string, like the other money fields, so no precision is lost before display.
     */
    private String money;
    /**
     * Holds the receiving side; the sending side is held in from_address. Which of the two is the
     * user's own follows from type.
     */
    private String to_address;// 收款地址
    private String from_address;// 付款地址
    private String remark;// 备注
    private String transaction_id;// 交易号

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getMoney() {
        return money;
    }

    public String getTo_address() {
        return to_address;
    }

    public String getFrom_address() {
        return from_address;
    }

    public String getRemark() {
        return remark;
    }

    public String getTransaction_id() {
        return transaction_id;
    }
}
