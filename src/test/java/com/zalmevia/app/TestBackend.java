package com.zalmevia.app;

import com.google.gson.Gson;
import com.zalmevia.app.entity.LoginEntity;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.backend.BackendServer;
import com.zalmevia.backend.Store;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.shadows.ShadowLooper;

/**
 * The backend stand-in for tests: started once on a free port, with the app pointed at it
 * (app.api.url) before any test builds its Retrofit.
 */
public final class TestBackend {

    private static BackendServer server;
    private static final AtomicInteger phones = new AtomicInteger(1000);

    private TestBackend() {
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("app.api.url", server.url());
        }
        return server;
    }

    public static Store store() {
        return server().store;
    }

    /** A mobile number no other test uses. */
    public static String newPhone() {
        return "1370000" + phones.incrementAndGet();
    }

    /** A new stand-in user with password "123456", not logged in. */
    public static Store.User newUser() {
        synchronized (store()) {
            return store().addUser("86", newPhone(), "123456");
        }
    }

    /** A new user whose session the app holds, as after a log-in. */
    public static Store.User logInNewUser() {
        Store.User user = newUser();
        String token;
        synchronized (store()) {
            token = store().newToken(user);
        }
        UserInfoUtils.initMemberEntity(new Gson().fromJson(
                "{\"token\":\"" + token + "\",\"mobile\":\"" + user.mobile + "\"}", LoginEntity.class));
        return user;
    }

    /** Lets the requests in flight (on Rx's io threads) answer and their results reach the screen. */
    public static void settle() {
        for (int i = 0; i < 50; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper();
        }
    }
}
