/*
 * Stand-in for the app's server, written for local runs and tests (not the real backend):
 * the wallet paths of the currency detail and transfer screens (WalletService). Currency ids
 * 1, 2, 3 are GYA, GYB, GYC, balances of Store.User.balances. A transfer goes to another user's
 * wallet address: the sender pays the amount, the receiver gets it less the fee (the "transfer"
 * object of backend-data.json), and each side keeps a record (type 1 sent, 2 received), paged by 10.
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

public final class TransferApi {

    /** Ledger name of transfer records. */
    public static final String TRANSFER = "transfer";
    static final int OUT = 1;
    static final int IN = 2;
    private static final String[] CURRENCIES = {"GYA", "GYB", "GYC"};

    /** One side of a transfer; money is what this side paid (OUT) or got (IN). */
    public static class Transfer extends LedgerApi.Record {
        public final int id;
        public final String currency;
        public final String fromAddress;
        public final String toAddress;
        public final String remark;
        public final String transactionId;

        Transfer(int id, int type, String currency, BigDecimal money, String fromAddress, String toAddress,
                 String remark, String transactionId, long time) {
            super(TRANSFER, type, type == OUT ? "Sent" : "Received", type == OUT ? "转出" : "转入", money, null, time);
            this.id = id;
            this.currency = currency;
            this.fromAddress = fromAddress;
            this.toAddress = toAddress;
            this.remark = remark;
            this.transactionId = transactionId;
        }

        /** The other side's address. */
        String address() {
            return type == OUT ? toAddress : fromAddress;
        }
    }

    private TransferApi() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("gyb_api/sun/get_currency_balance", TransferApi::currencyBalance);
        routes.put("gyb_api/sun/traccount", TransferApi::transactionInfo);
        routes.put("gyb_api/sun/traccount_submit", TransferApi::submit);
        routes.put("gyb_api/sun/transaction_list", TransferApi::list);
        routes.put("gyb_api/sun/transaction_detail", TransferApi::detail);
    }

    private static JsonObject settings(Store s) {
        return s.data.getAsJsonObject("transfer");
    }

    /** The currency name of the form's currency_id. */
    private static String currency(Call c) {
        int id = parseInt(c.field("currency_id"), 0);
        if (id < 1 || id > CURRENCIES.length)
            throw c.error("Unknown currency", "未知币种");
        return CURRENCIES[id - 1];
    }

    private static BigDecimal price(Store s, String currency) {
        JsonObject prices = settings(s).getAsJsonObject("prices");
        return prices.has(currency) ? prices.get(currency).getAsBigDecimal()
                : s.data.getAsJsonObject("robot").get("gybPrice").getAsBigDecimal();
    }

    /** CurrencyInfoEntity: the balance and its worth in RMB. */
    private static Object currencyBalance(Call c) {
        Store.User u = c.user();
        String currency = currency(c);
        BigDecimal balance = u.balance(currency);
        JsonObject o = new JsonObject();
        o.addProperty("balance", LedgerApi.plain(balance));
        o.addProperty("balance_price", LedgerApi.plain(balance.multiply(price(c.store, currency))));
        return o;
    }

    /** TransactionInfoEntity: the balance, the fee ratio (percent) and the reminder. */
    private static Object transactionInfo(Call c) {
        Store.User u = c.user();
        String currency = currency(c);
        String ratio = settings(c.store).get("feeRatio").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("balance", LedgerApi.plain(u.balance(currency)));
        o.addProperty("ratio", ratio);
        o.addProperty("remind", c.t("A fee of " + ratio + "% of the amount is taken from what the receiver gets. Check the address: a transfer cannot be undone.",
                "收款方到账金额扣除转账数量的" + ratio + "%作为手续费。请核对地址，转账后无法撤回。"));
        return o;
    }

    /** Checks the password, amount, address and balance, then moves the money. */
    private static Object submit(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        String currency = currency(c);
        if (u.tradePassword == null)
            throw c.error("Please set a transaction password first", "请先设置交易密码");
        if (!u.tradePassword.equals(c.field("payPassword")))
            throw c.error("Wrong transaction password", "交易密码错误");
        BigDecimal money;
        try {
            money = new BigDecimal(c.field("money"));
        } catch (NumberFormatException e) {
            money = BigDecimal.ZERO;
        }
        if (money.signum() <= 0)
            throw c.error("Please enter the amount", "请输入数量");
        if (u.address == null)
            throw c.error("Please create a wallet first", "请先创建钱包");
        Store.User to = null;
        for (Store.User other : s.users)
            if (other.address != null && other.address.equalsIgnoreCase(c.field("address")))
                to = other;
        if (to == null)
            throw c.error("The receiving address does not exist", "收款地址不存在");
        if (to == u)
            throw c.error("You cannot transfer to your own address", "不能转账给自己");
        if (u.balance(currency).compareTo(money) < 0)
            throw c.error("Insufficient balance", "余额不足");
        transfer(s, u, to, currency, money, c.field("remark"));
        c.ok("Transfer successful", "转账成功");
        return null;
    }

    /** Moves money from one user to the other, less the fee, and writes both records. */
    public static void transfer(Store s, Store.User from, Store.User to, String currency, BigDecimal money, String remark) {
        BigDecimal ratio = settings(s).get("feeRatio").getAsBigDecimal();
        BigDecimal fee = money.multiply(ratio).divide(new BigDecimal(100), 8, RoundingMode.DOWN);
        BigDecimal received = money.subtract(fee);
        from.balances.put(currency, from.balance(currency).subtract(money));
        to.balances.put(currency, to.balance(currency).add(received));
        String transactionId = s.newAddress() + s.newAddress().substring(2, 26);
        int id = nextId(s);
        long now = s.now();
        from.records.add(new Transfer(id, OUT, currency, money, from.address, to.address, remark, transactionId, now));
        to.records.add(new Transfer(id + 1, IN, currency, received, from.address, to.address, remark, transactionId, now));
    }

    private static int nextId(Store s) {
        int max = 0;
        for (Store.User u : s.users)
            for (LedgerApi.Record r : u.records)
                if (r instanceof Transfer)
                    max = Math.max(max, ((Transfer) r).id);
        return max + 1;
    }

    private static String statusName(Call c) {
        return c.t("Success", "成功");
    }

    /** CurrencyTranEntity rows of one currency, newest first; type 0 all, 1 sent, 2 received. */
    private static Object list(Call c) {
        Store.User u = c.user();
        String currency = currency(c);
        int type = parseInt(c.field("type"), 0);
        List<Transfer> rows = new ArrayList<>();
        for (int i = u.records.size() - 1; i >= 0; i--) {
            LedgerApi.Record r = u.records.get(i);
            if (r instanceof Transfer && ((Transfer) r).currency.equals(currency) && (type == 0 || r.type == type))
                rows.add((Transfer) r);
        }
        int page = Math.max(1, parseInt(c.field("page"), 1));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * LedgerApi.PAGE_SIZE; i < Math.min(rows.size(), page * LedgerApi.PAGE_SIZE); i++) {
            Transfer r = rows.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", r.id);
            o.addProperty("address", r.address());
            o.addProperty("create_time", format.format(new Date(r.time)));
            o.addProperty("money", LedgerApi.plain(r.money));
            o.addProperty("transact_type", r.type);
            o.addProperty("status", 1);
            o.addProperty("status_name", statusName(c));
            list.add(o);
        }
        return list;
    }

    /** TranscationDetailEntity of one of the user's records. */
    private static Object detail(Call c) {
        Store.User u = c.user();
        int id = parseInt(c.field("id"), 0);
        for (LedgerApi.Record r : u.records) {
            if (r instanceof Transfer && ((Transfer) r).id == id) {
                Transfer t = (Transfer) r;
                JsonObject o = new JsonObject();
                o.addProperty("type", t.type);
                o.addProperty("status", 1);
                o.addProperty("status_name", statusName(c));
                o.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t.time)));
                o.addProperty("money", LedgerApi.plain(t.money));
                o.addProperty("to_address", t.toAddress);
                o.addProperty("from_address", t.fromAddress);
                o.addProperty("remark", t.remark);
                o.addProperty("transaction_id", t.transactionId);
                return o;
            }
        }
        throw c.error("No such record", "记录不存在");
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
