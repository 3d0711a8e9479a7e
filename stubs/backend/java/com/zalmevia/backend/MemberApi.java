/*
 * Stand-in for the app's server, written for local runs and tests (not the real backend):
 * the paths of the app's MemberService (the signed-in user's profile).
 */
package com.zalmevia.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Base64;
import java.util.Map;

import com.zalmevia.backend.BackendServer.Call;
import com.zalmevia.backend.BackendServer.Handler;

class MemberApi {

    static void register(Map<String, Handler> routes) {
        routes.put("bj_api/user/info", c -> info(c.store, c.user()));
        routes.put("bj_api/user/headimg", MemberApi::headImg);
    }

    /** GET PREFIX + AVATAR_PATH + uid: the user's uploaded avatar (see serveAvatar). */
    static final String AVATAR_PATH = "bj_api/user/avatar/";

    /** Keeps the data-URI image of field avatar as the user's avatar; data is its URL. */
    private static Object headImg(Call c) {
        Store.User u = c.user();
        String uri = c.field("avatar");
        int head = uri.indexOf(";base64,");
        if (!uri.startsWith("data:image/") || head < 0)
            throw c.error("Please upload an image", "请上传图片");
        try {
            Base64.getDecoder().decode(uri.substring(head + 8));
        } catch (IllegalArgumentException e) {
            throw c.error("Please upload an image", "请上传图片");
        }
        u.avatarData = uri;
        // A new URL per upload, so image caches load the new picture.
        u.avatar = c.store.url + AVATAR_PATH + u.uid + "?t=" + System.currentTimeMillis();
        c.ok("Avatar changed", "头像修改成功");
        return u.avatar;
    }

    /** Answers the bytes of the avatar that user/headimg stored, 404 when the user has none. */
    static void serveAvatar(Store store, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String id = path.substring(path.lastIndexOf('/') + 1);
        String uri = null;
        synchronized (store) {
            Store.User u = id.matches("\\d{1,9}") ? store.byUid(Integer.parseInt(id)) : null;
            if (u != null)
                uri = u.avatarData;
        }
        System.out.println("[backend] " + AVATAR_PATH + id + " -> " + (uri == null ? 404 : 200));
        if (uri == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        int head = uri.indexOf(";base64,");
        byte[] body = Base64.getDecoder().decode(uri.substring(head + 8));
        ex.getResponseHeaders().set("Content-Type", uri.substring("data:".length(), head));
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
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
        o.addProperty("team_num", FansApi.team(s, u).size());
        // The robot's state; level 1 (silver) while it runs; today's earnings in RMB.
        RobotApi.settle(s, u);
        BigDecimal today = LedgerApi.sum(u, LedgerApi.PROFIT, null, s.now() - RobotApi.DAY_MILLIS);
        o.addProperty("robot_start", u.robot.isStart);
        o.addProperty("robot_level", u.robot.isStart);
        o.addProperty("level_name", u.robot.isStart == 1 ? ("cn".equals(u.lang) ? "白银" : "Silver")
                : ("cn".equals(u.lang) ? "会员" : "Member"));
        o.addProperty("t_profit", today.multiply(s.data.getAsJsonObject("robot").get("gybPrice").getAsBigDecimal()));
        o.addProperty("shareUrl", s.data.get("shareUrl").getAsString() + u.mobile);
        return o;
    }
}
