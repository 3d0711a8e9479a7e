/*
 * Holds one row of values with plain getters and setters. Every field is a String stored as given,
 * so callers parse numbers themselves, except lose.
 */
package com.zalmevia.app.entity;

/**
 * 行情列表实体
 */

public class MarketListEntity {

    private String type;
    private String buy;
    private String vol;
    private String ratio;
    /**
     * lose is the only int here and reads 0 until set; no range or sign is checked.
     */
    private int lose;
    private String yuan;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public String getVol() {
        return vol;
    }

    public void setVol(String vol) {
        this.vol = vol;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public int getLose() {
        return lose;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public String getYuan() {
        return yuan;
    }

    public void setYuan(String yuan) {
        this.yuan = yuan;
    }
}
