/*
 * Stand-in for the app's server, written for local runs and tests (not the real backend):
 * the ledgers (the app's financial details screens), paged by 10, newest first, from the
 * records that each user's money movements leave in Store.User.records.
 */
package com.zalmevia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.zalmevia.backend.BackendServer.Call;
import com.zalmevia.backend.BackendServer.Handler;

public final class LedgerApi {

    /** Ledger of the money moved between wallet and robot (turn on, add funds, fee: type 1; turn off: type 2). */
    public static final String ROBOT = "robot";
    /** Ledger of extracted earnings. */
    public static final String EXTRACT = "extract";
    /** Ledger of robot earnings; the type is the income type (1 intelligent, 8 share, 9 exchange, 3 team, 4 agency). */
    public static final String PROFIT = "profit";
    /** Ledger of exchanges (type 1: GYC into GYB, 2: GYB into GYC; money spent, trueMoney received). */
    public static final String CHANGE = "change";

    static final int PAGE_SIZE = 10;

    /** One row of a ledger (DetailListEntity, and ConversionDetailListEntity for CHANGE). */
    public static class Record {
        public final String ledger;
        public final int type;
        public final String nameEn;
        public final String nameCn;
        public final BigDecimal money;
        /** Only for CHANGE, else null. */
        public final BigDecimal trueMoney;
        /** On the store's clock. */
        public final long time;

        public Record(String ledger, int type, String nameEn, String nameCn, BigDecimal money, BigDecimal trueMoney, long time) {
            this.ledger = ledger;
            this.type = type;
            this.nameEn = nameEn;
            this.nameCn = nameCn;
            this.money = money;
            this.trueMoney = trueMoney;
            this.time = time;
        }
    }

    private LedgerApi() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("gyb_api/sun/recharge_log", c -> page(c, ROBOT, null));
        routes.put("gyb_api/sun/get_extract_list", c -> page(c, EXTRACT, null));
        // An empty type lists every income type.
        routes.put("gyb_api/sun/profit_log", c -> page(c, PROFIT, c.field("type")));
        // Both directions of exchange; the type field names the wallet's ledger, not a direction.
        routes.put("gyb_api/sun/get_change_list", c -> page(c, CHANGE, null));
    }

    /** Adds a record at the store's current time. */
    public static Record add(Store s, Store.User u, String ledger, int type, String nameEn, String nameCn, BigDecimal money) {
        Record r = new Record(ledger, type, nameEn, nameCn, money, null, s.now());
        u.records.add(r);
        return r;
    }

    /** Sum of the user's records in the ledger, of one type (or of all when type is null). */
    static BigDecimal sum(Store.User u, String ledger, Integer type, long since) {
        BigDecimal total = BigDecimal.ZERO;
        for (Record r : u.records)
            if (r.ledger.equals(ledger) && (type == null || r.type == type) && r.time >= since)
                total = total.add(r.money);
        return total;
    }

    private static Object page(Call c, String ledger, String type) {
        Store.User u = c.user();
        RobotApi.settle(c.store, u);
        List<Record> rows = new ArrayList<>();
        for (int i = u.records.size() - 1; i >= 0; i--) {
            Record r = u.records.get(i);
            if (r.ledger.equals(ledger) && (type == null || type.isEmpty() || type.equals(String.valueOf(r.type))))
                rows.add(r);
        }
        int page = Math.max(1, parseInt(c.field("page")));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            Record r = rows.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("type", r.type);
            o.addProperty("type_name", c.t(r.nameEn, r.nameCn));
            o.addProperty("money", r.money);
            if (r.trueMoney != null)
                o.addProperty("true_money", r.trueMoney);
            o.addProperty("create_time", format.format(new Date(r.time)));
            list.add(o);
        }
        return list;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The amount as plain text, at most 8 decimals, no trailing zeros ("0" for zero). */
    static String plain(BigDecimal v) {
        BigDecimal d = v.setScale(8, RoundingMode.DOWN).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }
}
