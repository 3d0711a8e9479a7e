package com.zalmevia.app;

import com.google.gson.Gson;
import com.zalmevia.app.entity.LoginEntity;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.backend.BackendServer;
import com.zalmevia.backend.Store;

import android.app.Activity;
import android.support.v4.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The backend stand-in for tests: started once on a free port. Each Robolectric sandbox loads its
 * own copy of this class and so runs its own server; every call points the app (app.api.url) at
 * this sandbox's server, so a test calls it before the app builds its Retrofit.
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
        }
        System.setProperty("app.api.url", server.url());
        forgetFileProviderRoots();
        enableClicks();
        return server;
    }

    /**
     * FileProvider keeps the folders it serves in a static cache, while each Robolectric test has
     * its own cache folder: drop the previous test's.
     */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife's click debounce is one static flag, turned back on by a main-looper post that
     * is lost when a test ends right after a click; that would drop every later bound click.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /**
     * Opens the screen while the server is down and the io work is held back, leaves it at once,
     * then lets the held requests run and fail: what the screen shows after that reached a user who
     * had left.
     */
    public static void leaveBeforeTheReply(Class<? extends Activity> screen) {
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            BackendServer down = BackendServer.start(0);
            down.stop();
            System.setProperty("app.api.url", down.url());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            controller.get().finish();
            controller.pause().stop().destroy();
            io.triggerActions();
            settle();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
