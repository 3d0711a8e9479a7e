/*
 * Holds one game asset withdrawal record as parsed from the server. It is read-only, with the
 * amount and the time kept as strings.
 */
package com.zalmevia.app.entity;

/**
 * 游戏资产提取记录实体
 */

public class AssetExtractHistoryEntity {

    private String num;// 提取数量
    private String address;// 接收地址
    private String create_time;// 提取时间
    private int status;// 状态, 1已完成, 其他处理中

    public String getNum() {
        return num;
    }

    public String getAddress() {
        return address;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getStatus() {
        return status;
    }
}
