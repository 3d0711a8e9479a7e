/*
 * Immutable label built in code. The constructor takes the text plus two resource ids, and the
 * getters hand back the ids, leaving resolution to the view.
 */
package com.zalmevia.app.entity;

/**
 * 游戏标签实体, 本地构造, 颜色和背景都是资源id
 */

public class GameLabelEntity {

    private String label;// 标签文字
    /**
     * A resource id such as an R.color entry, not a resolved ARGB value.
     */
    private int textColorRes;// 文字颜色资源
    private int backgroundRes;// 背景资源

    public GameLabelEntity(String label, int textColorRes, int backgroundRes) {
        this.label = label;
        this.textColorRes = textColorRes;
        this.backgroundRes = backgroundRes;
    }

    public String getLabel() {
        return label;
    }

    public int getTextColorRes() {
        return textColorRes;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }
}
