/*
 * Read-only pair: the image url of one banner and its optional click-through link.
 */
package com.zalmevia.app.entity;

/**
 * 首页banner实体
 */

public class BannerEntity {

    private String img;// 图片链接
    private String link;// 点击跳转链接, 为空则不跳转

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
