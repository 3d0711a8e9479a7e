/*
 * Holds one user's profile, account figures and team counts as a plain mutable bean. Each field
 * has a getter and setter that read or write it directly, with no validation and no link between
 * fields. Amounts such as balance, all_vrc and integral are kept as text, so callers must parse
 * them before doing arithmetic. Flags and counts are ints that default to 0 when never set. The
 * only extra behaviour is a setC_show overload that fills its field from an Android string
 * resource through a Context.
 */
package com.zalmevia.app.entity;

import android.content.Context;

public class UserInfoEntity {
    /**
     * Defaults to 0 when never set, so within this class a 0 cannot be told apart from a missing
     * id.
     */
    private int uid;
    private String avatar;
    private String mobile;
    private String address;
    /**
     * Kept as whatever text the setter received, null until set. Parse it, for example with
     * BigDecimal, before comparing or adding.
     */
    private String balance;
    private String all_vrc;
    private String integral;
    /**
     * level is a number, while level_name below is a separate string. Nothing keeps the two in
     * step; set both when either changes.
     */
    private int level;
    private int robot_level;
    private String city_agent;
    private String county_agent;
    /**
     * The 0/1 codes match AuthState's getState values, UN_CHECK 0 and IS_CHECK 1, but this field
     * stores only the raw int.
     */
    private int is_smrz;//1为实名认证，0为未认证
    private int is_agent;//1为是代理商，0为不是
    private String sex;
    private String realName;
    private int pid;
    private int maximumSum;
    /**
     * Its 0/1 codes match TransPasswordState's getState values. Nothing ties this flag to
     * trade_pwd below, so either can change without the other.
     */
    private int has_trade_pwd;//是否设置交易密码
    private String trade_pwd;
    private int shopsNum;//店铺数量
    private int goodsNum;//商品数量
    /**
     * A String, while uid and agentId are ints. Compare shop ids as text.
     */
    private String shopId;//店铺id
    private int agentId;
    /**
     * child_num, zt_num and team_num are independent ints. No setter recomputes one from the
     * others.
     */
    private int child_num;//总的下级人数
    private int zt_num;//直推
    private int team_num;//团队
    /**
     * The values line up with RobotState's codes, ON 1 and OFF 0. An unset bean reads as 0, the
     * same as OFF.
     */
    private int robot_start;//机器人状态
    private String level_name;//级别
    private String agent_name;
    private String recommend;
    /**
     * The only amount held as a double. Binary rounding can make a value such as 0.1 inexact,
     * unlike the string amounts above.
     */
    private double t_profit;
    private String shareUrl;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAll_vrc() {
        return all_vrc;
    }

    public void setAll_vrc(String all_vrc) {
        this.all_vrc = all_vrc;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTrade_pwd() {
        return trade_pwd;
    }

    public void setTrade_pwd(String trade_pwd) {
        this.trade_pwd = trade_pwd;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRobot_level() {
        return robot_level;
    }

    public void setRobot_level(int robot_level) {
        this.robot_level = robot_level;
    }

    public String getCity_agent() {
        return city_agent;
    }

    public void setCity_agent(String city_agent) {
        this.city_agent = city_agent;
    }

    public String getCounty_agent() {
        return county_agent;
    }

    public void setCounty_agent(String county_agent) {
        this.county_agent = county_agent;
    }

    /**
     * Returns the raw int code, not a boolean. Compare it with 1, or with
     * AuthState.IS_CHECK.getState(), to test it.
     */
    public int getIs_smrz() {
        return is_smrz;
    }

    public void setIs_smrz(int is_smrz) {
        this.is_smrz = is_smrz;
    }

    public int getIs_agent() {
        return is_agent;
    }

    public void setIs_agent(int is_agent) {
        this.is_agent = is_agent;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getMaximumSum() {
        return maximumSum;
    }

    public void setMaximumSum(int maximumSum) {
        this.maximumSum = maximumSum;
    }

    public int getShopsNum() {
        return shopsNum;
    }

    public void setShopsNum(int shopsNum) {
        this.shopsNum = shopsNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getHas_trade_pwd() {
        return has_trade_pwd;
    }

    public void setHas_trade_pwd(int has_trade_pwd) {
        this.has_trade_pwd = has_trade_pwd;
    }

    public int getChild_num() {
        return child_num;
    }

    public void setChild_num(int child_num) {
        this.child_num = child_num;
    }

    public int getZt_num() {
        return zt_num;
    }

    public void setZt_num(int zt_num) {
        this.zt_num = zt_num;
    }

    public int getTeam_num() {
        return team_num;
    }

    public void setTeam_num(int team_num) {
        this.team_num = team_num;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public int getRobot_start() {
        return robot_start;
    }

    public void setRobot_start(int robot_start) {
        this.robot_start = robot_start;
    }

    public double getT_profit() {
        return t_profit;
    }

    public void setT_profit(double t_profit) {
        this.t_profit = t_profit;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * This field has two setters. Whichever setter is called last decides the stored text.
     */
    private String c_show;
    public String getC_show() {
        return c_show;
    }

    /**
     * Stores the given text as is. A null argument clears the field.
     */
    public void setC_show(String c_show) {
        this.c_show = c_show;
    }

    /**
     * Resolves resId through mContext.getString and overwrites c_show with the result. A null
     * context throws NullPointerException, and an id that is not a string resource makes getString
     * throw Resources.NotFoundException.
     */
    public void setC_show(Context mContext,int resId){
        this.c_show= mContext.getString(resId);
    }
}
