/*
 * Stand-in for the app's server, written for local runs and tests (not the real backend):
 * the paths of the app's InformationService (news types, the news list, the count of newer items,
 * up and down votes). Types and items come from backend-data.json's "newsTypes" and "news"; an
 * item's time is set the first time the stand-in lists it, "hoursAgo" before then. A test may add
 * an item to news.items (with an id above the others) under the store's lock.
 */
package com.zalmevia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.zalmevia.backend.BackendServer.Call;
import com.zalmevia.backend.BackendServer.Handler;

public final class NewsApi {

    static final int PAGE = 10;

    private NewsApi() {
    }

    static void register(Map<String, Handler> routes) {
        // The app writes the list paths with a capital N.
        routes.put("bj_api/news/get_new_type", NewsApi::types);
        routes.put("bj_api/News/newsList", NewsApi::list);
        routes.put("bj_api/News/getNewCount", c -> items(c.store).stream()
                .filter(o -> o.get("id").getAsLong() > Long.parseLong(c.field("id"))).count());
        routes.put("bj_api/News/isUp", c -> vote(c, c.user().newsUp));
        routes.put("bj_api/News/isDown", c -> vote(c, c.user().newsDown));
    }

    /** InformationTypeEntity list, names in the request's language. */
    private static Object types(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.store.data.getAsJsonArray("newsTypes")) {
            JsonObject o = new JsonObject();
            o.addProperty("type_id", e.getAsJsonObject().get("type_id").getAsInt());
            o.addProperty("name", e.getAsJsonObject().get(c.lang()).getAsString());
            list.add(o);
        }
        return list;
    }

    /** The items, newest (highest id) first, each with its create_time set. */
    private static List<JsonObject> items(Store s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonObject("news").getAsJsonArray("items")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("create_time"))
                o.addProperty("create_time", s.now() / 1000 - (o.has("hoursAgo") ? o.get("hoursAgo").getAsLong() : 0) * 3600);
            list.add(o);
        }
        list.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return list;
    }

    /**
     * InformationListEntity page: up to 10 items below the id given (0: the newest), of type_id
     * when one other than 0 is sent; the votes count everyone's, is_up/is_down are the session's.
     */
    private static Object list(Call c) {
        Store s = c.store;
        long below = Long.parseLong(c.field("id"));
        int type = c.field("type_id").isEmpty() ? 0 : Integer.parseInt(c.field("type_id"));
        Store.User me = c.token == null ? null : s.tokens.get(c.token);
        SimpleDateFormat stamp = new SimpleDateFormat("HH:mm");
        JsonArray page = new JsonArray();
        for (JsonObject o : items(s)) {
            long id = o.get("id").getAsLong();
            if ((below > 0 && id >= below) || (type != 0 && o.get("type_id").getAsInt() != type))
                continue;
            if (page.size() == PAGE)
                break;
            long time = o.get("create_time").getAsLong();
            int up = o.has("up") ? o.get("up").getAsInt() : 0;
            int down = o.has("down") ? o.get("down").getAsInt() : 0;
            for (Store.User u : s.users) {
                up += u.newsUp.contains(id) ? 1 : 0;
                down += u.newsDown.contains(id) ? 1 : 0;
            }
            JsonArray text = o.getAsJsonArray(c.lang());
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("title", text.get(0).getAsString());
            item.addProperty("info", text.get(1).getAsString());
            item.addProperty("is_rec", o.has("is_rec") ? o.get("is_rec").getAsInt() : 0);
            item.addProperty("up_num", up);
            item.addProperty("down_num", down);
            item.addProperty("news_img", s.url.replace(BackendServer.PREFIX, FileApi.PREFIX) + "news.png");
            item.addProperty("create_stamp", stamp.format(new Date(time * 1000)));
            item.addProperty("create_time", time);
            item.addProperty("is_up", me != null && me.newsUp.contains(id) ? 1 : 0);
            item.addProperty("is_down", me != null && me.newsDown.contains(id) ? 1 : 0);
            page.add(item);
        }
        return page;
    }

    /** Turns the session user's vote on the item on, or off again. */
    private static Object vote(Call c, Set<Long> votes) {
        long id = Long.parseLong(c.field("id"));
        if (items(c.store).stream().noneMatch(o -> o.get("id").getAsLong() == id))
            throw c.error("No such article", "资讯不存在");
        if (!votes.remove(id))
            votes.add(id);
        return null;
    }
}
