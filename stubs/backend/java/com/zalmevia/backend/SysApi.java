/*
 * Stand-in for the app's server, written for local runs and tests (not the real backend):
 * the paths of the app's SysService (sign-in, SMS codes, passwords, catalogue texts).
 */
package com.zalmevia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import com.zalmevia.backend.BackendServer.Call;
import com.zalmevia.backend.BackendServer.Handler;

class SysApi {

    static void register(Map<String, Handler> routes) {
        routes.put("bj_api/user/sendMsg", SysApi::sendMsg);
        routes.put("bj_api/auth/register", SysApi::register);
        routes.put("bj_api/auth/login", SysApi::login);
        routes.put("bj_api/auth/forgetPwd", c -> forget(c, false));
        routes.put("bj_api/auth/forgetTradePwd", c -> forget(c, true));
        routes.put("bj_api/auth/changePwd", SysApi::changePwd);
        routes.put("bj_api/user/updatePayPwd", SysApi::updatePayPwd);
        routes.put("gyb_api/sun/get_mobile_erea", SysApi::areaCodes);
        routes.put("bj_api/auth/agreement", c -> c.store.data.getAsJsonObject("agreement").get(c.lang()));
        routes.put("bj_api/help/app_home", c -> c.store.data.get("version"));
    }

    private static Object sendMsg(Call c) {
        if (c.field("mobile").isEmpty())
            throw c.error("Please enter the phone number", "请输入手机号");
        c.store.newCode(c.field("new_mobile"), c.field("mobile"));
        c.ok("The code has been sent", "验证码已发送");
        return null;
    }

    /** The form names no area code: it is the one the code was sent to. */
    private static Object register(Call c) {
        Store s = c.store;
        String mobile = c.field("mobile");
        String area = s.areaOfCode(mobile, c.field("code"));
        if (mobile.isEmpty() || area == null)
            throw c.error("Wrong verification code", "验证码错误");
        checkNewPassword(c, c.field("password"), c.field("rePassword"));
        if (s.user(area, mobile) != null)
            throw c.error("This phone number is already registered", "该手机号已注册");
        Store.User inviter = null;
        if (c.has("pid")) {
            inviter = s.byMobile(c.field("pid"));
            if (inviter == null)
                throw c.error("The invite phone number is not a member", "邀请人手机号不存在");
        }
        s.takeCode(area, mobile, c.field("code"));
        Store.User u = s.addUser(area, mobile, c.field("password"));
        u.pid = inviter == null ? 0 : inviter.uid;
        u.lang = c.lang();
        c.ok("Registered", "注册成功");
        return null;
    }

    /** LoginEntity: the user's info fields plus has_wallet (0/1) and the session token. */
    private static Object login(Call c) {
        Store.User u = c.store.user(c.field("new_mobile"), c.field("mobile"));
        if (u == null || !u.password.equals(c.field("password")))
            throw c.error("Wrong phone number or password", "手机号或密码错误");
        u.lang = c.lang();
        JsonObject data = MemberApi.info(c.store, u);
        data.addProperty("has_wallet", u.address == null ? 0 : 1);
        data.addProperty("token", c.store.newToken(u));
        c.ok("Logged in", "登录成功");
        return data;
    }

    /** forgetPwd needs no session; forgetTradePwd resets the session user's own (403 without one). */
    private static Object forget(Call c, boolean trade) {
        Store.User u = c.store.user(c.field("new_mobile"), c.field("mobile"));
        if (trade && u != c.user())
            throw c.error("This phone number is not the account's", "该手机号不是当前账号");
        if (u == null)
            throw c.error("This phone number is not registered", "该手机号未注册");
        if (!c.store.takeCode(u.areaCode, u.mobile, c.field("code")))
            throw c.error("Wrong verification code", "验证码错误");
        checkNewPassword(c, c.field("password"), c.field("rePassword"));
        if (trade)
            u.tradePassword = c.field("password");
        else
            u.password = c.field("password");
        c.ok("Password reset", "密码已重置");
        return null;
    }

    private static Object changePwd(Call c) {
        Store.User u = c.user();
        if (!u.password.equals(c.field("oldPwd")))
            throw c.error("The original password is wrong", "原密码错误");
        checkNewPassword(c, c.field("newPwd"), c.field("checkPwd"));
        u.password = c.field("newPwd");
        c.ok("Password changed", "密码修改成功");
        return null;
    }

    /** Creates the trade password (none yet and an empty oldPwd), else changes it. */
    private static Object updatePayPwd(Call c) {
        Store.User u = c.user();
        boolean create = u.tradePassword == null && c.field("oldPwd").isEmpty();
        if (!create && !c.field("oldPwd").equals(u.tradePassword))
            throw c.error("The original password is wrong", "原密码错误");
        checkNewPassword(c, c.field("newPwd"), c.field("checkPwd"));
        u.tradePassword = c.field("newPwd");
        if (create)
            c.ok("Transaction password created", "交易密码设置成功");
        else
            c.ok("Password changed", "密码修改成功");
        return null;
    }

    private static void checkNewPassword(Call c, String password, String again) {
        if (password.isEmpty())
            throw c.error("Please enter the password", "请输入密码");
        if (!password.equals(again))
            throw c.error("The two passwords differ", "两次密码不一致");
    }

    /** RegionalEntity list: num and the name in the requested language. */
    private static Object areaCodes(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.store.data.getAsJsonArray("areaCodes")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("num", a.get("num").getAsString());
            r.addProperty("name", a.get(c.lang()).getAsString());
            list.add(r);
        }
        return list;
    }
}
