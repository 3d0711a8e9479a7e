/*
 * Carries one record of plain fields, each with a getter and setter. Every setter stores its
 * argument unchanged, and nothing validates or derives a value. Unset fields read 0 for ints, 0.0
 * for kt_profit and null for the rest. RobotDataEntity declares the same first twenty-three field
 * names in the same order, but there money and t_profit are double and kt_profit is a String.
 * Values moved between the two classes therefore need type conversion.
 */
package com.zalmevia.app.entity;

public class ExtractEntity{

    private int id;
    private int mid;
    private int pid;
    private int level;
    /**
     * money and t_profit are text here: parse them before any arithmetic, and expect null when
     * they were never set.
     */
    private String money;
    private String t_profit;
    /**
     * This is the only floating-point field in the class. Because it defaults to 0.0, an unset
     * value and a real zero look the same.
     */
    private double kt_profit;
    private String tj_profit;
    private String all_profit;
    private String create_time;
    /**
     * An int flag with no range check: any int is accepted, and 0 is also the value before
     * anything is set.
     */
    private int is_start;
    /**
     * Typed Object, so it holds whatever was assigned; callers must check the runtime type before
     * casting what getSet_time returns.
     */
    private Object set_time;
    /**
     * These time values are kept as raw Strings; nothing here parses them or checks their format
     * or order.
     */
    private String start_time;
    private String j_time;
    private String d_time;
    private String t_time;
    private String x_time;
    private String s_time;
    private String profit_time;
    /**
     * The four _gyb values are Strings as well and are stored independently of money and the
     * profit fields.
     */
    private String traccount_gyb;
    private String extract_gyb;
    private String change_gyb;
    private String get_gyb;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getT_profit() {
        return t_profit;
    }

    public void setT_profit(String t_profit) {
        this.t_profit = t_profit;
    }

    public double getKt_profit() {
        return kt_profit;
    }

    public void setKt_profit(double kt_profit) {
        this.kt_profit = kt_profit;
    }

    public String getTj_profit() {
        return tj_profit;
    }

    public void setTj_profit(String tj_profit) {
        this.tj_profit = tj_profit;
    }

    public String getAll_profit() {
        return all_profit;
    }

    public void setAll_profit(String all_profit) {
        this.all_profit = all_profit;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIs_start() {
        return is_start;
    }

    public void setIs_start(int is_start) {
        this.is_start = is_start;
    }

    public Object getSet_time() {
        return set_time;
    }

    public void setSet_time(Object set_time) {
        this.set_time = set_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getJ_time() {
        return j_time;
    }

    public void setJ_time(String j_time) {
        this.j_time = j_time;
    }

    public String getD_time() {
        return d_time;
    }

    public void setD_time(String d_time) {
        this.d_time = d_time;
    }

    public String getT_time() {
        return t_time;
    }

    public void setT_time(String t_time) {
        this.t_time = t_time;
    }

    public String getX_time() {
        return x_time;
    }

    public void setX_time(String x_time) {
        this.x_time = x_time;
    }

    public String getS_time() {
        return s_time;
    }

    public void setS_time(String s_time) {
        this.s_time = s_time;
    }

    public String getProfit_time() {
        return profit_time;
    }

    public void setProfit_time(String profit_time) {
        this.profit_time = profit_time;
    }

    public String getTraccount_gyb() {
        return traccount_gyb;
    }

    public void setTraccount_gyb(String traccount_gyb) {
        this.traccount_gyb = traccount_gyb;
    }

    public String getExtract_gyb() {
        return extract_gyb;
    }

    public void setExtract_gyb(String extract_gyb) {
        this.extract_gyb = extract_gyb;
    }

    public String getChange_gyb() {
        return change_gyb;
    }

    public void setChange_gyb(String change_gyb) {
        this.change_gyb = change_gyb;
    }

    public String getGet_gyb() {
        return get_gyb;
    }

    public void setGet_gyb(String get_gyb) {
        this.get_gyb = get_gyb;
    }
}
