/*
 * One follower row. The server fills mobile and create_time. createDate is the only settable field
 * and stays null until setCreateDate is called.
 */
package com.zalmevia.app.entity;

/**
 * 粉丝实体
 */

public class FansEntity {

    private String mobile;// 手机号
    private long create_time;// 注册时间, 单位秒
    private String createDate;// 由create_time格式化出的时间字符串, 本地填写

    public String getMobile() {
        return mobile;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
