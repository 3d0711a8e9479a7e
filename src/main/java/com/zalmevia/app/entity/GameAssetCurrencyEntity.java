/*
 * One game currency with its id, name, amount and logo. Serializable lets the whole object travel
 * in an Intent or Bundle. Every field is a String, so nothing else needs to be serializable.
 */
package com.zalmevia.app.entity;

import java.io.Serializable;

/**
 * 游戏资产币种实体, 传给提取页面, 所以要可序列化
 */

public class GameAssetCurrencyEntity implements Serializable {

    private String g_id;// 游戏币种id, 提取接口和提取记录用
    private String name;// 币种名
    private String num;// 数量
    private String logo;// 币种图标链接

    public String getG_id() {
        return g_id;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getLogo() {
        return logo;
    }
}
