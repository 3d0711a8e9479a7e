/*
 * Stand-in for the app's server, written for local runs and tests (not the real backend):
 * the home screen's catalogue paths, banners (HomeService) and the market list (MarketService),
 * both from backend-data.json.
 */
package com.zalmevia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import com.zalmevia.backend.BackendServer.Call;
import com.zalmevia.backend.BackendServer.Handler;

class HomeApi {

    static void register(Map<String, Handler> routes) {
        routes.put("bj_api/home/banner_new", HomeApi::banners);
        routes.put("gyb_api/Wallet/getMarkerList", c -> c.store.data.getAsJsonArray("markets"));
    }

    /** BannerEntity list; an img without a scheme names a file of FileApi on this server. */
    private static Object banners(Call c) {
        String root = c.store.url.replace(BackendServer.PREFIX, "/");
        JsonArray list = new JsonArray();
        for (JsonElement e : c.store.data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            String img = b.get("img").getAsString();
            if (!img.contains("://"))
                b.addProperty("img", root + img);
            list.add(b);
        }
        return list;
    }
}
