/*
 * Stand-in for the app's server, written for local runs and tests (not the real backend):
 * the paths of the app's WalletService.
 */
package com.zalmevia.backend;

import com.google.gson.JsonObject;

import java.util.Map;

import com.zalmevia.backend.BackendServer.Call;
import com.zalmevia.backend.BackendServer.Handler;

class WalletApi {

    static void register(Map<String, Handler> routes) {
        routes.put("gyb_api/wallet/create", WalletApi::create);
    }

    /** CreateWalletEntity: a user gets one address; asking again gives the same one. */
    private static Object create(Call c) {
        Store.User u = c.user();
        if (u.address == null) {
            if (c.field("pwd").isEmpty())
                throw c.error("Please enter the password", "请输入密码");
            u.walletPassword = c.field("pwd");
            u.address = c.store.newAddress();
        }
        JsonObject o = new JsonObject();
        o.addProperty("address", u.address);
        c.ok("Wallet created", "钱包创建成功");
        return o;
    }
}
