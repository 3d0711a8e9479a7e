/*
 * Holds one user's account data as a Serializable object, so it can be passed in a Bundle or
 * Intent or written out whole. Each setter stores its argument unchanged, and nothing is validated
 * or derived. No serialVersionUID is declared, so changing the set of fields changes the derived
 * one, and older serialized copies no longer load.
 */
package com.zalmevia.app.entity;

import java.io.Serializable;

/**
 * 用户信息实体
 */

public class MemberEntity implements Serializable {
    // 用户ID
    private String id;
    // 用户token
    private String token;
    // 用户头像链接
    private String headUrl;
    // 用户手机号
    private String phone;
    // 用户是否创建钱包
    private int wasCreateWallet = -1;
    // 充币地址
    private String receiveAddress;
    // 用户是否创建钱包交易单
    private int wasCreateTrasaction;
    // 用户ID
    private String uid;
    // 是否开启机器人标志
    private int turnOnRobot;
    // 是否实名
    private int is_smrz;
    // 真实姓名
    private String realname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * wasCreateWallet starts at -1 while the other int fields start at 0, so a value that was
     * never set reads -1 rather than 0.
     */
    public int getWasCreateWallet() {
        return wasCreateWallet;
    }

    public void setWasCreateWallet(int wasCreateWallet) {
        this.wasCreateWallet = wasCreateWallet;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getIs_smrz() {
        return is_smrz;
    }

    public void setIs_smrz(int is_smrz) {
        this.is_smrz = is_smrz;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * Unlike wasCreateWallet, this flag starts at 0, so an unset value cannot be told apart from
     * an explicit 0.
     */
    public int getWasCreateTrasaction() {
        return wasCreateTrasaction;
    }

    public void setWasCreateTrasaction(int wasCreateTrasaction) {
        this.wasCreateTrasaction = wasCreateTrasaction;
    }
}
