/*
 * Stand-in for the app's server, written for local runs and tests (not the real backend):
 * the paths of the app's MemberService (the signed-in user's profile).
 */
package com.zalmevia.backend;

import com.google.gson.JsonObject;

import java.util.Map;

import com.zalmevia.backend.BackendServer.Handler;

class MemberApi {

    static void register(Map<String, Handler> routes) {
        routes.put("bj_api/user/info", c -> info(c.store, c.user()));
    }

    /** UserInfoEntity of the user, from the state. */
    static JsonObject info(Store s, Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("mobile", u.mobile);
        o.addProperty("avatar", u.avatar);
        if (u.address != null)
            o.addProperty("address", u.address);
        o.addProperty("balance", u.balance("GYB").toPlainString());
        o.addProperty("has_trade_pwd", u.tradePassword == null ? 0 : 1);
        o.addProperty("is_smrz", u.isSmrz);
        o.addProperty("realName", u.realName);
        o.addProperty("pid", u.pid);
        Store.User inviter = s.byUid(u.pid);
        if (inviter != null)
            o.addProperty("recommend", inviter.mobile);
        int fans = s.fans(u).size();
        o.addProperty("child_num", fans);
        o.addProperty("zt_num", fans);
        o.addProperty("team_num", fans);
        o.addProperty("robot_start", 0);
        o.addProperty("robot_level", 0);
        o.addProperty("t_profit", 0);
        o.addProperty("shareUrl", s.data.get("shareUrl").getAsString() + u.mobile);
        return o;
    }
}
