/*
 * Stand-in for the app's server, written for local runs and tests (not the real backend):
 * the paths of the app's RobotService, the robot fee and the wallet balance that the
 * shift-to screen reads. Money comes from and goes to the user's "GYB" balance; each movement
 * leaves a record (LedgerApi). A running robot earns principal x daily rate for each whole day
 * on the store's clock (Store.now, which tests move with Store.advance). The settings (price,
 * minimum, fee, rate) are the "robot" object of backend-data.json.
 */
package com.zalmevia.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import com.zalmevia.backend.BackendServer.Call;
import com.zalmevia.backend.BackendServer.Handler;

public final class RobotApi {

    static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    static final String GYB = "GYB";

    /** A user's robot. */
    public static class Robot {
        /** 1 running, 0 off (the app's RobotState). */
        public int isStart;
        public BigDecimal principal = BigDecimal.ZERO;
        /** The turn-on fee has been paid; turning off owes it again. */
        public boolean feePaid;
        /** Earnings are counted up to this time (store clock). */
        public long settledAt;
    }

    private RobotApi() {
    }

    static void register(Map<String, Handler> routes) {
        // getRobotData and robotTypeEarning share a path; my_profit is the earnings summary.
        routes.put("gyb_api/sun/robot", c -> robotData(c, c.user()));
        routes.put("gyb_api/sun/my_profit", c -> robotData(c, c.user()));
        routes.put("gyb_api/sun/extract", RobotApi::extract);
        routes.put("gyb_api/sun/robot_open", RobotApi::robotOpen);
        routes.put("gyb_api/sun/transfer_robot", RobotApi::transferRobot);
        routes.put("gyb_api/sun/extract_submit", RobotApi::extractSubmit);
        routes.put("gyb_api/sun/robot_fee_submit", RobotApi::payFee);
        routes.put("gyb_api/wallet/getTokenBalance_new", RobotApi::walletInfo);
    }

    private static BigDecimal setting(Store s, String key) {
        return s.data.getAsJsonObject("robot").get(key).getAsBigDecimal();
    }

    /** Writes the earnings of each whole day the robot has run since the last count. */
    static void settle(Store s, Store.User u) {
        Robot r = u.robot;
        if (r.isStart != 1)
            return;
        BigDecimal daily = r.principal.multiply(setting(s, "dailyRate")).setScale(8, RoundingMode.DOWN);
        while (s.now() - r.settledAt >= DAY_MILLIS) {
            r.settledAt += DAY_MILLIS;
            u.records.add(new LedgerApi.Record(LedgerApi.PROFIT, 1, "Intelligent earnings", "智能收益", daily, null, r.settledAt));
        }
    }

    private static BigDecimal earnings(Store.User u) {
        return LedgerApi.sum(u, LedgerApi.PROFIT, null, 0);
    }

    private static BigDecimal extractable(Store.User u) {
        return earnings(u).subtract(LedgerApi.sum(u, LedgerApi.EXTRACT, null, 0));
    }

    /** RobotDataEntity: state, principal, earnings (with the per-type ProfitEntity) and settings. */
    private static Object robotData(Call c, Store.User u) {
        Store s = c.store;
        settle(s, u);
        Robot r = u.robot;
        BigDecimal price = setting(s, "gybPrice");
        BigDecimal fee = setting(s, "fee");
        BigDecimal all = earnings(u);
        BigDecimal kt = extractable(u);
        BigDecimal today = LedgerApi.sum(u, LedgerApi.PROFIT, null, s.now() - DAY_MILLIS);
        BigDecimal team = BigDecimal.ZERO;
        for (Store.User f : s.fans(u))
            team = team.add(f.robot.principal);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.uid);
        o.addProperty("mid", u.uid);
        o.addProperty("pid", u.pid);
        o.addProperty("is_start", r.isStart);
        o.addProperty("money", r.principal);
        o.addProperty("kt_profit", LedgerApi.plain(kt));
        o.addProperty("kt_profit_price", kt.multiply(price));
        o.addProperty("all_profit", LedgerApi.plain(all));
        o.addProperty("all_profit_price", all.multiply(price));
        o.addProperty("j_profit", today);
        o.addProperty("j_profit_price", today.multiply(price));
        o.addProperty("team_profit", team);
        o.addProperty("team_profit_price", team.multiply(price));
        o.addProperty("gyb_price", price);
        o.addProperty("gybPriceStr", price.toPlainString());
        o.addProperty("static_ratio", setting(s, "dailyRate"));
        o.addProperty("start_robot_money", setting(s, "startRobotMoney").toPlainString());
        boolean owed = r.isStart != 1 && !r.feePaid && fee.signum() > 0;
        o.addProperty("robot_fee", owed ? "1" : "0");
        o.addProperty("robot_fee_remark", c.t("Turning on the robot costs a fee of " + fee.toPlainString() + " GYB. Pay it now?",
                "机器人开机需缴纳" + fee.toPlainString() + " GYB手续费，是否现在缴纳？"));
        JsonObject profit = new JsonObject();
        profit.addProperty("j_profit", LedgerApi.sum(u, LedgerApi.PROFIT, 1, 0));
        profit.addProperty("d_profit", LedgerApi.sum(u, LedgerApi.PROFIT, 2, 0));
        profit.addProperty("t_proft", LedgerApi.sum(u, LedgerApi.PROFIT, 3, 0));
        profit.addProperty("a_profit", LedgerApi.sum(u, LedgerApi.PROFIT, 4, 0));
        profit.addProperty("zt_profit", LedgerApi.sum(u, LedgerApi.PROFIT, 8, 0));
        profit.addProperty("hh_profit", LedgerApi.sum(u, LedgerApi.PROFIT, 9, 0));
        profit.addProperty("all_profit", all);
        o.add("profit", profit);
        return o;
    }

    /** ExtractEntity: what can be extracted now. */
    private static Object extract(Call c) {
        Store.User u = c.user();
        settle(c.store, u);
        JsonObject o = new JsonObject();
        o.addProperty("id", u.uid);
        o.addProperty("mid", u.uid);
        o.addProperty("is_start", u.robot.isStart);
        o.addProperty("money", LedgerApi.plain(u.robot.principal));
        o.addProperty("kt_profit", extractable(u));
        o.addProperty("all_profit", LedgerApi.plain(earnings(u)));
        return o;
    }

    static void checkPassword(Call c, Store.User u) {
        if (u.tradePassword == null)
            throw c.error("Please set a transaction password first", "请先设置交易密码");
        if (!u.tradePassword.equals(c.field("payPassword")))
            throw c.error("Wrong transaction password", "交易密码错误");
    }

    /** A positive amount from the form's money field. */
    static BigDecimal amount(Call c) {
        try {
            BigDecimal m = new BigDecimal(c.field("money"));
            if (m.signum() > 0)
                return m;
        } catch (NumberFormatException ignored) {
        }
        throw c.error("Please enter the amount", "请输入数量");
    }

    private static void pay(Call c, Store.User u, BigDecimal money) {
        if (u.balance(GYB).compareTo(money) < 0)
            throw c.error("Insufficient balance", "余额不足");
        u.balances.put(GYB, u.balance(GYB).subtract(money));
    }

    /** is_start 1: turns on with the first principal (fee paid, at least the minimum); 0: turns off. */
    private static Object robotOpen(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        Robot r = u.robot;
        checkPassword(c, u);
        if ("1".equals(c.field("is_start"))) {
            if (r.isStart == 1)
                throw c.error("The robot is already running", "机器人已在运行");
            if (!r.feePaid && setting(s, "fee").signum() > 0)
                throw c.error("Please pay the robot fee first", "请先缴纳机器人手续费");
            BigDecimal money = amount(c);
            BigDecimal min = setting(s, "startRobotMoney").divide(setting(s, "gybPrice"), 4, RoundingMode.UP);
            if (money.compareTo(min) < 0)
                throw c.error("Turning on needs at least " + min.toPlainString() + " GYB",
                        "开机至少需要" + min.toPlainString() + " GYB");
            pay(c, u, money);
            r.isStart = 1;
            r.principal = money;
            r.settledAt = s.now();
            LedgerApi.add(s, u, LedgerApi.ROBOT, 1, "Turn on", "开机转入", money);
            c.ok("The robot is on", "机器人已开机");
        } else {
            if (r.isStart != 1)
                throw c.error("The robot is not running", "机器人未运行");
            settle(s, u);
            u.balances.put(GYB, u.balance(GYB).add(r.principal));
            LedgerApi.add(s, u, LedgerApi.ROBOT, 2, "Turn off", "关机转出", r.principal);
            r.isStart = 0;
            r.principal = BigDecimal.ZERO;
            r.feePaid = false;
            c.ok("The robot is off", "机器人已关机");
        }
        return null;
    }

    /** Adds funds to the running robot. */
    private static Object transferRobot(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        checkPassword(c, u);
        if (u.robot.isStart != 1)
            throw c.error("The robot is not running", "机器人未运行");
        BigDecimal money = amount(c);
        settle(s, u);
        pay(c, u, money);
        u.robot.principal = u.robot.principal.add(money);
        LedgerApi.add(s, u, LedgerApi.ROBOT, 1, "Add funds", "转入机器人", money);
        c.ok("Funds added", "转入成功");
        return null;
    }

    /** Pays the turn-on fee from the wallet. */
    private static Object payFee(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        checkPassword(c, u);
        BigDecimal fee = setting(s, "fee");
        if (u.robot.isStart == 1 || u.robot.feePaid || fee.signum() <= 0)
            throw c.error("No fee is owed", "无需缴纳手续费");
        pay(c, u, fee);
        u.robot.feePaid = true;
        LedgerApi.add(s, u, LedgerApi.ROBOT, 1, "Robot fee", "机器人手续费", fee);
        c.ok("Fee paid", "手续费已缴纳");
        return null;
    }

    /** Moves earnings (at most the extractable amount) to the wallet. */
    private static Object extractSubmit(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        checkPassword(c, u);
        BigDecimal money = amount(c);
        settle(s, u);
        if (money.compareTo(extractable(u)) > 0)
            throw c.error("The amount is more than the extractable earnings", "数量超过可提取收益");
        u.balances.put(GYB, u.balance(GYB).add(money));
        LedgerApi.add(s, u, LedgerApi.EXTRACT, 1, "Extract earnings", "提取收益", money);
        c.ok("Earnings extracted", "提取成功");
        return null;
    }

    /** WalletInfoEntity: gya is the GYB balance, gyc the GYC balance. */
    private static Object walletInfo(Call c) {
        Store.User u = c.user();
        BigDecimal price = setting(c.store, "gybPrice");
        JsonObject o = new JsonObject();
        if (u.address != null)
            o.addProperty("address", u.address);
        o.addProperty("gya", LedgerApi.plain(u.balance(GYB)));
        o.addProperty("gya_price", LedgerApi.plain(u.balance(GYB).multiply(price)));
        o.addProperty("gyc", LedgerApi.plain(u.balance("GYC")));
        // The wallet tab's GYC worth and the total worth, in RMB.
        BigDecimal gycPrice = u.balance("GYC").multiply(c.store.data.getAsJsonObject("transfer")
                .getAsJsonObject("prices").get("GYC").getAsBigDecimal());
        o.addProperty("gyc_price", LedgerApi.plain(gycPrice));
        o.addProperty("all_balance", LedgerApi.plain(u.balance(GYB).multiply(price).add(gycPrice)));
        return o;
    }
}
