/*
 * Stand-in for the app's server, written for local runs and tests (not the real backend):
 * the address picker's provinces, cities and counties, from "provinces" in backend-data.json.
 */
package com.zalmevia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import com.zalmevia.backend.BackendServer.Call;
import com.zalmevia.backend.BackendServer.Handler;

class AddressApi {

    static void register(Map<String, Handler> routes) {
        routes.put("gyb_api/Sunaddress/get_province", c -> list(c.store.data.getAsJsonArray("provinces")));
        routes.put("gyb_api/Sunaddress/get_city", c -> list(children(c.store.data.getAsJsonArray("provinces"), id(c), "cities")));
        routes.put("gyb_api/Sunaddress/get_county", c -> {
            JsonArray cities = new JsonArray();
            for (JsonElement p : c.store.data.getAsJsonArray("provinces"))
                cities.addAll(p.getAsJsonObject().getAsJsonArray("cities"));
            return list(children(cities, id(c), "counties"));
        });
    }

    private static int id(Call c) {
        try {
            return Integer.parseInt(c.field("id"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The list under key of the entry with this id; empty when there is none. */
    private static JsonArray children(JsonArray entries, int id, String key) {
        for (JsonElement e : entries) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == id && o.has(key))
                return o.getAsJsonArray(key);
        }
        return new JsonArray();
    }

    /** ProvinceEntity / CityEntity / CountyEntity: id and name of each entry. */
    private static JsonArray list(JsonArray entries) {
        JsonArray list = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject o = new JsonObject();
            o.add("id", e.getAsJsonObject().get("id"));
            o.add("name", e.getAsJsonObject().get("name"));
            list.add(o);
        }
        return list;
    }
}
