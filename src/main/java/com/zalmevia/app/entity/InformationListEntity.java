/*
 * Holds one listing item as a Serializable object with plain getters and setters, so it can travel
 * in a Bundle or Intent. Nothing here computes or cross-checks values: the vote counts, the vote
 * flags and both pairs of time fields are each set independently by callers.
 */
package com.zalmevia.app.entity;

import java.io.Serializable;

/**
 * 资讯实体
 */

public class InformationListEntity implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class's shape. Adding or
     * removing fields changes it, and copies serialized before the change no longer load.
     */
    private long id;
    private String title;
    private String info;
    private int is_rec;// 推荐标志
    /**
     * up_num and down_num are separate from is_up and is_down, so a caller that flips a flag must
     * update the matching count itself.
     */
    private int up_num;
    private int down_num;
    private String news_img;// 资讯缩略图
    private String create_stamp;// 时间戳
    /**
     * create_time is a long while create_stamp is a String. The two are stored separately and
     * never converted into each other here; createDate and createMillionSecond form a second pair
     * that works the same way.
     */
    private long create_time;
    private int is_up;// 是否点赞
    private int is_down;// 是否点踩
    /**
     * isShowMore, createDate and createMillionSecond get values only through their setters and
     * default to false, null and 0.
     */
    private boolean isShowMore;
    private String createDate;
    private long createMillionSecond;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getIs_rec() {
        return is_rec;
    }

    public void setIs_rec(int is_rec) {
        this.is_rec = is_rec;
    }

    public int getUp_num() {
        return up_num;
    }

    public void setUp_num(int up_num) {
        this.up_num = up_num;
    }

    public int getDown_num() {
        return down_num;
    }

    public void setDown_num(int down_num) {
        this.down_num = down_num;
    }

    public String getCreate_stamp() {
        return create_stamp;
    }

    public void setCreate_stamp(String create_stamp) {
        this.create_stamp = create_stamp;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getIs_up() {
        return is_up;
    }

    public void setIs_up(int is_up) {
        this.is_up = is_up;
    }

    public int getIs_down() {
        return is_down;
    }

    public void setIs_down(int is_down) {
        this.is_down = is_down;
    }

    /**
     * This getter and setter pair names the property showMore, not isShowMore.
     */
    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public long getCreateMillionSecond() {
        return createMillionSecond;
    }

    public void setCreateMillionSecond(long createMillionSecond) {
        this.createMillionSecond = createMillionSecond;
    }

    public String getNews_img() {
        return news_img;
    }

    public void setNews_img(String news_img) {
        this.news_img = news_img;
    }
}
