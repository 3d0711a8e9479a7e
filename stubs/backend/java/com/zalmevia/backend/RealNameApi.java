/*
 * Stand-in for the app's server, written for local runs and tests (not the real backend):
 * real-name authentication (the ID image, then the check with an SMS code).
 */
package com.zalmevia.backend;

import java.util.Base64;
import java.util.Map;

import com.zalmevia.backend.BackendServer.Call;
import com.zalmevia.backend.BackendServer.Handler;

class RealNameApi {

    static void register(Map<String, Handler> routes) {
        routes.put("bj_api/user/smrzimg", RealNameApi::idImage);
        routes.put("gyb_api/members/smrz", RealNameApi::check);
    }

    /** Keeps the data-URI image of field avatar as the user's ID image; data is "". */
    private static Object idImage(Call c) {
        Store.User u = c.user();
        String uri = c.field("avatar");
        int head = uri.indexOf(";base64,");
        if (!uri.startsWith("data:image/") || head < 0 || uri.length() == head + 8)
            throw c.error("Please upload an image", "请上传图片");
        try {
            Base64.getDecoder().decode(uri.substring(head + 8));
        } catch (IllegalArgumentException e) {
            throw c.error("Please upload an image", "请上传图片");
        }
        u.idImage = uri;
        c.ok("Uploaded", "上传成功");
        return "";
    }

    /**
     * Needs a name, an ID image uploaded before and the last SMS code sent to the mobile (the
     * form names no area code: it is the one the code was sent to); then the user is verified.
     */
    private static Object check(Call c) {
        Store.User u = c.user();
        if (c.field("realname").isEmpty())
            throw c.error("Please enter your real name", "请输入真实姓名");
        if (u.idImage == null)
            throw c.error("Please upload a photo of your ID", "请上传身份证照片");
        String mobile = c.field("mobile");
        String area = c.store.areaOfCode(mobile, c.field("code"));
        if (area == null || !c.store.takeCode(area, mobile, c.field("code")))
            throw c.error("Wrong verification code", "验证码错误");
        u.realName = c.field("realname");
        u.isSmrz = 1;
        c.ok("Authentication passed", "认证成功");
        return null;
    }
}
