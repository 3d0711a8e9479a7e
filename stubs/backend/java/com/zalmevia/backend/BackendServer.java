/*
 * Stand-in for the app's server, written for local runs and tests (not the real backend).
 * JDK HttpServer + Gson; every path answers {"code":int,"msg":String,"data":...} with HTTP 200.
 *
 * Start:  java com.zalmevia.backend.BackendServer <port> [start-state.json]
 *   (the catalogue comes from backend-data.json on the class path, or the file named by
 *    -Dbackend.data=<path>; the start-state file format is described in Store.loadUsers)
 * Tests:  BackendServer server = BackendServer.start(0); ... server.url() ... server.stop();
 */
package com.zalmevia.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** Request header that carries the session token (the app's OkHttpModule.TOKEN_HEADER). */
    public static final String TOKEN_HEADER = "token";
    /** Every path below is relative to this prefix, like the app's Retrofit base URL. */
    public static final String PREFIX = "/api.php/";

    /** One path's logic: returns the envelope's data (null gives {}), or throws ApiError. */
    public interface Handler {
        Object handle(Call call);
    }

    /** A failed call: its code and message go into the envelope. */
    public static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its form fields, its session and the message of a successful answer. */
    public static class Call {
        public final Store store;
        public final Map<String, String> form;
        public final String token;
        String msg;

        Call(Store store, Map<String, String> form, String token) {
            this.store = store;
            this.form = form;
            this.token = token;
        }

        /** The field's trimmed value, "" when absent. */
        public String field(String name) {
            String v = form.get(name);
            return v == null ? "" : v.trim();
        }

        public boolean has(String name) {
            return form.containsKey(name);
        }

        /** The session's user; a missing or unknown token gives the 403 envelope. */
        public Store.User user() {
            Store.User u = token == null ? null : store.tokens.get(token);
            if (u == null)
                throw new ApiError(403, t("Please log in again", "登录已失效，请重新登录"));
            return u;
        }

        /** "cn" or "en": the request's lang field, else the session user's last language. */
        public String lang() {
            String l = field("lang");
            if (l.isEmpty()) {
                Store.User u = token == null ? null : store.tokens.get(token);
                l = u == null ? "en" : u.lang;
            }
            return "cn".equals(l) ? "cn" : "en";
        }

        public String t(String en, String cn) {
            return "cn".equals(lang()) ? cn : en;
        }

        /** Message of the success envelope. */
        public void ok(String en, String cn) {
            msg = t(en, cn);
        }

        public ApiError error(String en, String cn) {
            return new ApiError(1, t(en, cn));
        }
    }

    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;

    public static BackendServer start(int port) throws IOException {
        return start(port, new Store(Store.readData(System.getProperty("backend.data"))));
    }

    public static BackendServer start(int port, Store store) throws IOException {
        return new BackendServer(port, store);
    }

    private BackendServer(int port, Store store) throws IOException {
        this.store = store;
        SysApi.register(routes);
        MemberApi.register(routes);
        WalletApi.register(routes);
        RealNameApi.register(routes);
        AddressApi.register(routes);
        FansApi.register(routes);
        RobotApi.register(routes);
        LedgerApi.register(routes);
        TransferApi.register(routes);
        ExchangeApi.register(routes);
        GameApi.register(routes);
        NewsApi.register(routes);
        HomeApi.register(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        FileApi.register(http);
        http.createContext(PREFIX + MemberApi.AVATAR_PATH, ex -> MemberApi.serveAvatar(store, ex));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        store.url = url();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Base URL for the app, ending in api.php/. */
    public String url() {
        return "http://127.0.0.1:" + getPort() + PREFIX;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        path = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path.replaceFirst("^/", "");
        Map<String, String> form = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), form);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
        Call call = new Call(store, form, ex.getRequestHeaders().getFirst(TOKEN_HEADER));

        JsonObject body = new JsonObject();
        int status = 200;
        Handler handler = routes.get(path);
        try {
            if (handler == null) {
                status = 404;
                throw new ApiError(404, "No such path: " + path);
            }
            Object data;
            synchronized (store) {
                data = handler.handle(call);
            }
            JsonElement tree = data == null ? new JsonObject() : gson.toJsonTree(data);
            body.addProperty("code", 0);
            body.addProperty("msg", call.msg != null ? call.msg : call.t("Success", "成功"));
            body.add("data", tree);
        } catch (ApiError e) {
            body.addProperty("code", e.code);
            body.addProperty("msg", e.getMessage());
            body.add("data", new JsonObject());
        } catch (RuntimeException e) {
            e.printStackTrace();
            body.addProperty("code", 500);
            body.addProperty("msg", "Server error: " + e);
            body.add("data", new JsonObject());
        }
        System.out.println("[backend] " + path + " " + form.keySet() + " -> " + body.get("code"));
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String s, Map<String, String> form) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty())
            return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            if (!k.isEmpty())
                form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Store store = new Store(Store.readData(System.getProperty("backend.data")));
        if (args.length > 1)
            store.loadUsers(Store.readData(args[1]));
        BackendServer server = start(port, store);
        System.out.println("[backend] listening on " + server.url());
    }
}
