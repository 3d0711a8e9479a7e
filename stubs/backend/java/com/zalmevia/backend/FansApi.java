/*
 * Stand-in for the app's server, written for local runs and tests (not the real backend):
 * the user's fans: the users it invited (zhitui) and the users those invited (team), newest
 * first, paged by 10.
 */
package com.zalmevia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.zalmevia.backend.BackendServer.Call;
import com.zalmevia.backend.BackendServer.Handler;

class FansApi {

    private static final int PAGE_SIZE = 10;

    static void register(Map<String, Handler> routes) {
        routes.put("gyb_api/members/myTeam", c -> page(c, "zhitui", c.store.fans(c.user())));
        routes.put("gyb_api/members/myBlend", c -> page(c, "team", team(c.store, c.user())));
    }

    /** The users that the user's invitees invited. */
    static List<Store.User> team(Store s, Store.User u) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User f : s.fans(u))
            list.addAll(s.fans(f));
        return list;
    }

    /** FansListEntity with one page of FansEntity (mobile, create_time in seconds) under key. */
    private static Object page(Call c, String key, List<Store.User> users) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(c.field("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        users.sort((a, b) -> Long.compare(b.createTime, a.createTime) != 0
                ? Long.compare(b.createTime, a.createTime) : Integer.compare(b.uid, a.uid));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(users.size(), page * PAGE_SIZE); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("mobile", users.get(i).mobile);
            o.addProperty("create_time", users.get(i).createTime);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add(key, list);
        return data;
    }
}
