/*
 * Stand-in for the app's server, written for local runs and tests (not the real backend):
 * game assets (the currencies of backend-data.json's "gameAssets", amounts per user in
 * Store.User.gameAssets) and their extraction to a wallet address. An extraction takes the whole
 * amount of one asset; when the address is a stand-in user's wallet, that user's balance of the
 * asset (by its upper-cased name) receives it.
 */
package com.zalmevia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.zalmevia.backend.BackendServer.Call;
import com.zalmevia.backend.BackendServer.Handler;

public final class GameApi {

    /** One extraction (AssetExtractHistoryEntity). */
    public static class Extract {
        public final String gameId;
        public final BigDecimal num;
        public final String address;
        /** On the store's clock. */
        public final long time;

        public Extract(String gameId, BigDecimal num, String address, long time) {
            this.gameId = gameId;
            this.num = num;
            this.address = address;
            this.time = time;
        }
    }

    private GameApi() {
    }

    static void register(Map<String, Handler> routes) {
        // The app writes this path with a capital G; the other two are lower case.
        routes.put("gyb_api/Game/get_balance", GameApi::balance);
        routes.put("gyb_api/game/extract_submit", GameApi::extract);
        routes.put("gyb_api/game/get_extract_list", GameApi::history);
    }

    private static JsonObject asset(Store s, String gameId) {
        for (JsonElement e : s.data.getAsJsonArray("gameAssets"))
            if (e.getAsJsonObject().get("g_id").getAsString().equals(gameId))
                return e.getAsJsonObject();
        return null;
    }

    /** GameAssetCurrencyEntity list: every asset of the catalogue with the user's amount (the app sends g_id 0, all games). */
    private static Object balance(Call c) {
        Store.User u = c.user();
        JsonArray list = new JsonArray();
        for (JsonElement e : c.store.data.getAsJsonArray("gameAssets")) {
            JsonObject a = e.getAsJsonObject();
            String id = a.get("g_id").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("g_id", id);
            o.addProperty("name", a.get("name").getAsString());
            if (a.has("logo"))
                o.addProperty("logo", a.get("logo").getAsString());
            o.addProperty("num", LedgerApi.plain(u.gameAssets.getOrDefault(id, BigDecimal.ZERO)));
            list.add(o);
        }
        return list;
    }

    /** Moves the whole amount of the asset to the address (trade password in payPassword). */
    private static Object extract(Call c) {
        Store s = c.store;
        Store.User u = c.user();
        String id = c.field("g_id");
        JsonObject asset = asset(s, id);
        if (asset == null)
            throw c.error("Unknown game asset", "游戏资产不存在");
        RobotApi.checkPassword(c, u);
        String address = c.field("address");
        if (!address.matches("0x[0-9a-fA-F]{40}"))
            throw c.error("Wrong address", "地址错误");
        BigDecimal num = u.gameAssets.getOrDefault(id, BigDecimal.ZERO);
        if (num.signum() <= 0)
            throw c.error("Nothing to extract", "没有可提取的资产");
        u.gameAssets.put(id, BigDecimal.ZERO);
        for (Store.User to : s.users)
            if (address.equalsIgnoreCase(to.address)) {
                s.fund(to, asset.get("name").getAsString().toUpperCase(), num.toPlainString());
                break;
            }
        u.extracts.add(new Extract(id, num, address, s.now()));
        c.ok("Extracted", "提取成功");
        return null;
    }

    /** AssetExtractHistoryEntity list of one asset, newest first, pages of 10; status 1: done. */
    private static Object history(Call c) {
        Store.User u = c.user();
        String id = c.field("g_id");
        List<Extract> rows = new ArrayList<>();
        for (int i = u.extracts.size() - 1; i >= 0; i--)
            if (u.extracts.get(i).gameId.equals(id))
                rows.add(u.extracts.get(i));
        int page = c.field("page").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(c.field("page"))) : 1;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * LedgerApi.PAGE_SIZE; i < Math.min(rows.size(), page * LedgerApi.PAGE_SIZE); i++) {
            Extract r = rows.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("num", LedgerApi.plain(r.num));
            o.addProperty("address", r.address);
            o.addProperty("create_time", format.format(new Date(r.time)));
            o.addProperty("status", 1);
            list.add(o);
        }
        return list;
    }
}
