/*
 * Holds seven profit amounts as doubles with plain accessors; each reads 0.0 until set. Being
 * binary doubles, sums can carry rounding noise: 0.1 + 0.2 gives 0.30000000000000004, so round
 * before display.
 */
package com.zalmevia.app.entity;

public class ProfitEntity {
    private double j_profit;//静态收益
    private double d_profit;//直推收益
    private double t_proft;//团队收益
    private double a_profit;//分享收益
    private double zt_profit;//兑换直推
    private double hh_profit;//机器人兑换
    private double all_profit;//所有收益


    public double getJ_profit() {
        return j_profit;
    }

    public void setJ_profit(double j_profit) {
        this.j_profit = j_profit;
    }

    public double getD_profit() {
        return d_profit;
    }

    public void setD_profit(double d_profit) {
        this.d_profit = d_profit;
    }

    /**
     * The field, getter and setter all use the spelling t_proft, so search for that spelling when
     * tracing this value.
     */
    public double getT_proft() {
        return t_proft;
    }

    public void setT_proft(double t_proft) {
        this.t_proft = t_proft;
    }

    public double getA_profit() {
        return a_profit;
    }

    public void setA_profit(double a_profit) {
        this.a_profit = a_profit;
    }

    public double getZt_profit() {
        return zt_profit;
    }

    public void setZt_profit(double zt_profit) {
        this.zt_profit = zt_profit;
    }

    public double getHh_profit() {
        return hh_profit;
    }

    public void setHh_profit(double hh_profit) {
        this.hh_profit = hh_profit;
    }

    /**
     * all_profit is stored, not summed: nothing here keeps it equal to the total of the other six
     * fields.
     */
    public double getAll_profit() {
        return all_profit;
    }

    public void setAll_profit(double all_profit) {
        this.all_profit = all_profit;
    }
}
