/*
 * Holds one record of plain fields, each with a getter and setter, plus a nested ProfitEntity.
 * Every setter stores its argument unchanged, and no value is computed from another. The first
 * twenty-three fields repeat ExtractEntity's names and order, but money and t_profit are double
 * here and kt_profit is a String, the reverse of ExtractEntity. The later fields add prices, a
 * ratio and fee texts, several in raw and price forms that callers must fill separately.
 */
package com.zalmevia.app.entity;

public class RobotDataEntity {

    private int id;
    private int mid;
    private int pid;
    private int level;
    /**
     * These are doubles here. Each reads 0.0 until set, so an unset value and a real zero cannot
     * be told apart.
     */
    private double money;
    private double t_profit;
    /**
     * kt_profit is text in this class, unlike the double kt_profit_price further down; parse it
     * before any arithmetic.
     */
    private String kt_profit;
    private String tj_profit;
    private String all_profit;
    private String create_time;
    private int is_start;
    /**
     * Typed Object, so callers must check the runtime type before casting what getSet_time
     * returns.
     */
    private Object set_time;
    private String start_time;
    private String j_time;
    private String d_time;
    private String t_time;
    private String x_time;
    private String s_time;
    private String profit_time;
    private String traccount_gyb;
    private String extract_gyb;
    private String change_gyb;
    private String get_gyb;
    /**
     * gyb_price and gybPriceStr are independent: setting one leaves the other unchanged, so each
     * must be filled by its own setter.
     */
    private double gyb_price;
    private String gybPriceStr;
    /**
     * Null until setProfit is called. getProfit returns that same instance, so changes made
     * through it show up in this object.
     */
    private ProfitEntity profit;
    /**
     * Each _price double is stored beside its base value and is not derived from it or from
     * gyb_price; nothing here multiplies them.
     */
    private double kt_profit_price;
    /**
     * This j_profit is separate from profit.getJ_profit(). The two can differ because nothing
     * copies one into the other.
     */
    private double j_profit;
    private double j_profit_price;
    /**
     * all_profit_price is a double while all_profit is a String, so showing them together needs
     * different formatting for each.
     */
    private double all_profit_price;
    private double team_profit;
    private double team_profit_price;
    /**
     * No range is enforced: any double, including a negative one, is stored as given.
     */
    private double static_ratio;
    /**
     * Kept as text like the fee fields below, so parse it before comparing it with money, which is
     * a double in this class.
     */
    private String start_robot_money;
    private String robot_fee;// 机器人手续费
    private String robot_fee_remark;// 机器人手续费备注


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

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }


    public double getT_profit() {
        return t_profit;
    }

    public void setT_profit(double t_profit) {
        this.t_profit = t_profit;
    }

    public String getKt_profit() {
        return kt_profit;
    }

    public void setKt_profit(String kt_profit) {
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

    public double getGyb_price() {
        return gyb_price;
    }

    public void setGyb_price(double gyb_price) {
        this.gyb_price = gyb_price;
    }

    public String getGybPriceStr() {
        return gybPriceStr;
    }

    public void setGybPriceStr(String gybPriceStr) {
        this.gybPriceStr = gybPriceStr;
    }

    public ProfitEntity getProfit() {
        return profit;
    }

    public void setProfit(ProfitEntity profit) {
        this.profit = profit;
    }

    public double getKt_profit_price() {
        return kt_profit_price;
    }

    public void setKt_profit_price(double kt_profit_price) {
        this.kt_profit_price = kt_profit_price;
    }

    public double getJ_profit() {
        return j_profit;
    }

    public void setJ_profit(double j_profit) {
        this.j_profit = j_profit;
    }

    public double getJ_profit_price() {
        return j_profit_price;
    }

    public void setJ_profit_price(double j_profit_price) {
        this.j_profit_price = j_profit_price;
    }

    public double getAll_profit_price() {
        return all_profit_price;
    }

    public void setAll_profit_price(double all_profit_price) {
        this.all_profit_price = all_profit_price;
    }

    public double getTeam_profit() {
        return team_profit;
    }

    public void setTeam_profit(double team_profit) {
        this.team_profit = team_profit;
    }

    public double getTeam_profit_price() {
        return team_profit_price;
    }

    public void setTeam_profit_price(double team_profit_price) {
        this.team_profit_price = team_profit_price;
    }

    public double getStatic_ratio() {
        return static_ratio;
    }

    public void setStatic_ratio(double static_ratio) {
        this.static_ratio = static_ratio;
    }

    public String getStart_robot_money() {
        return start_robot_money;
    }

    public void setStart_robot_money(String start_robot_money) {
        this.start_robot_money = start_robot_money;
    }

    public String getRobot_fee() {
        return robot_fee;
    }

    public void setRobot_fee(String robot_fee) {
        this.robot_fee = robot_fee;
    }

    public String getRobot_fee_remark() {
        return robot_fee_remark;
    }

    public void setRobot_fee_remark(String robot_fee_remark) {
        this.robot_fee_remark = robot_fee_remark;
    }
}
