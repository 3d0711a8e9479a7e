package com.zalmevia.app.entity;

/**
 * 登录返回实体, UserInfoUtils.initMemberEntity 由它生成本地的 MemberEntity
 */

public class LoginEntity {

    private String token;// 用户token
    private String mobile;// 手机号
    private String avatar;// 头像链接
    private String address;// 充币地址
    private int has_wallet;// 是否创建钱包, 1为已创建, 0为未创建
    private int has_trade_pwd;// 是否设置交易密码, 1为已设置, 0为未设置

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAddress() {
        return address;
    }

    public int getHas_wallet() {
        return has_wallet;
    }

    public int getHas_trade_pwd() {
        return has_trade_pwd;
    }
}
