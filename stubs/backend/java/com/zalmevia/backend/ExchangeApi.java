/*
 * Stand-in for the app's server, written for local runs and tests (not the real backend):
 * the exchange between GYB and GYC (the app's conversion screens). 1 GYB = ratio GYC, the
 * "exchange" object of backend-data.json. Type 1 spends GYC for GYB, type 2 spends GYB for GYC;
 * each exchange leaves a CHANGE record (LedgerApi) of its type: money spent, trueMoney received.
 */
package com.zalmevia.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import com.zalmevia.backend.BackendServer.Call;
import com.zalmevia.backend.BackendServer.Handler;

public final class ExchangeApi {

    static final String GYC = "GYC";

    private ExchangeApi() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("gyb_api/sun/change_gyb", ExchangeApi::info);
        routes.put("gyb_api/sun/change_gyb_submit", ExchangeApi::submit);
    }

    private static BigDecimal ratio(Store s) {
        return s.data.getAsJsonObject("exchange").get("ratio").getAsBigDecimal();
    }

    /** The currency that the form's type spends. */
    private static String spent(Call c) {
        switch (c.field("type")) {
            case "1":
                return GYC;
            case "2":
                return RobotApi.GYB;
            default:
                throw c.error("Unknown exchange type", "兑换类型错误");
        }
    }

    /** BalanceEntity: the balance that the type spends, and the ratio. */
    private static Object info(Call c) {
        Store.User u = c.user();
        JsonObject o = new JsonObject();
        o.addProperty("money", LedgerApi.plain(u.balance(spent(c))));
        o.addProperty("ratio", ratio(c.store).toPlainString());
        return o;
    }

    /** Spends money of one currency (trade password in payPassword) and pays the other at the ratio. */
    private static Object submit(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        String from = spent(c);
        RobotApi.checkPassword(c, u);
        BigDecimal money = RobotApi.amount(c);
        if (u.balance(from).compareTo(money) < 0)
            throw c.error("Insufficient balance", "余额不足");
        boolean toGyb = from.equals(GYC);
        BigDecimal received = toGyb ? money.divide(ratio(s), 8, RoundingMode.DOWN) : money.multiply(ratio(s));
        u.balances.put(from, u.balance(from).subtract(money));
        String to = toGyb ? RobotApi.GYB : GYC;
        u.balances.put(to, u.balance(to).add(received));
        u.records.add(new LedgerApi.Record(LedgerApi.CHANGE, toGyb ? 1 : 2, toGyb ? "GYC to GYB" : "GYB to GYC",
                toGyb ? "GYC兑换GYB" : "GYB兑换GYC", money, received, s.now()));
        c.ok("Exchanged", "兑换成功");
        return null;
    }
}
