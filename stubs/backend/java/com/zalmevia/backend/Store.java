/*
 * Stand-in for the app's server, written for local runs and tests (not the real backend):
 * its state in memory (users, sessions, SMS codes) and the fixed catalogue of backend-data.json.
 * Tests reach it through BackendServer.store; lock it (synchronized (store)) while the server runs.
 */
package com.zalmevia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    public static class User {
        public int uid;
        public String areaCode;
        public String mobile;
        public String password;
        /** null until the user creates one. */
        public String tradePassword;
        /** null until the wallet is created. */
        public String address;
        public String walletPassword;
        /** uid of the inviting user, 0 for none. */
        public int pid;
        public String avatar = "";
        /** The last uploaded avatar as its data URI, null before any upload. */
        public String avatarData;
        public String realName = "";
        public int isSmrz;
        /** The last ID image uploaded for real-name authentication (data URI), null before any. */
        public String idImage;
        /** Sign-up time in seconds (the stand-in's clock). */
        public long createTime;
        /** "en" or "cn", the language of the last sign-in. */
        public String lang = "en";
        /** Currency name (GYB, GYC...) -> amount. */
        public final Map<String, BigDecimal> balances = new LinkedHashMap<>();
        /** The user's robot (RobotApi). */
        public final RobotApi.Robot robot = new RobotApi.Robot();
        /** Money movements that the ledgers list, oldest first (LedgerApi). */
        public final List<LedgerApi.Record> records = new ArrayList<>();
        /** Game asset g_id -> amount (GameApi). */
        public final Map<String, BigDecimal> gameAssets = new LinkedHashMap<>();
        /** Extractions of game assets, oldest first (GameApi). */
        public final List<GameApi.Extract> extracts = new ArrayList<>();
        /** Ids of the news items the user voted up / down (NewsApi). */
        public final Set<Long> newsUp = new HashSet<>();
        public final Set<Long> newsDown = new HashSet<>();

        public BigDecimal balance(String currency) {
            return balances.getOrDefault(currency, BigDecimal.ZERO);
        }
    }

    /** Catalogue from backend-data.json: areaCodes, agreement, version, shareUrl, users... */
    public final JsonObject data;
    /** The server's base URL (BackendServer.url()), set when it starts. */
    public String url;
    public final List<User> users = new ArrayList<>();
    /** Session token -> user. */
    public final Map<String, User> tokens = new HashMap<>();
    /** "areaCode mobile" -> the last SMS code sent there. */
    public final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 10001;
    /** Added to the real clock; a test moves it forward (advance) to let robot earnings accrue. */
    public long clockOffsetMillis;

    /** The stand-in's clock: the real time plus clockOffsetMillis. */
    public long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    /** Moves the stand-in's clock forward by the given number of days. */
    public void advance(double days) {
        clockOffsetMillis += (long) (days * RobotApi.DAY_MILLIS);
    }

    public Store(JsonObject data) {
        this.data = data;
        loadUsers(data);
    }

    /** Reads a JSON file, or backend-data.json from the class path when path is null. */
    public static JsonObject readData(String path) throws IOException {
        try (InputStream in = path != null ? new FileInputStream(path)
                : Store.class.getResourceAsStream("/backend-data.json")) {
            if (in == null)
                throw new IOException("backend-data.json is not on the class path");
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Adds the users of a start-state (or data) file, in this plain shape:
     * {"users": [{"areaCode": "86", "mobile": "13800000001", "password": "123456",
     *             "tradePassword": "123456", "wallet": true, "pid": "13800000000",
     *             "balances": {"GYB": "1000", "GYC": "50"}, "gameAssets": {"1": "120"}}]}
     * Only mobile and password are needed. "wallet": true gives the user an address;
     * "pid" names the inviter's mobile, a user listed before; "gameAssets" is keyed by the g_id
     * of backend-data.json's gameAssets.
     */
    public void loadUsers(JsonObject state) {
        JsonArray list = state.has("users") ? state.getAsJsonArray("users") : new JsonArray();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            User u = addUser(str(o, "areaCode", "86"), str(o, "mobile", null), str(o, "password", null));
            u.tradePassword = str(o, "tradePassword", null);
            if (o.has("wallet") && o.get("wallet").getAsBoolean())
                u.address = newAddress();
            User inviter = byMobile(str(o, "pid", ""));
            u.pid = inviter == null ? 0 : inviter.uid;
            if (o.has("balances"))
                for (Map.Entry<String, JsonElement> b : o.getAsJsonObject("balances").entrySet())
                    u.balances.put(b.getKey(), b.getValue().getAsBigDecimal());
            if (o.has("gameAssets"))
                for (Map.Entry<String, JsonElement> g : o.getAsJsonObject("gameAssets").entrySet())
                    u.gameAssets.put(g.getKey(), g.getValue().getAsBigDecimal());
        }
    }

    private static String str(JsonObject o, String key, String def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }

    /** Area code as digits only: "+86" and "0086" both give "86"; empty gives "86". */
    public static String area(String areaCode) {
        String a = areaCode == null ? "" : areaCode.replaceAll("\\D", "").replaceFirst("^0+", "");
        return a.isEmpty() ? "86" : a;
    }

    public User addUser(String areaCode, String mobile, String password) {
        User u = new User();
        u.uid = nextUid++;
        u.areaCode = area(areaCode);
        u.mobile = mobile;
        u.password = password;
        u.createTime = now() / 1000;
        users.add(u);
        return u;
    }

    public User user(String areaCode, String mobile) {
        String a = area(areaCode);
        for (User u : users)
            if (u.areaCode.equals(a) && u.mobile.equals(mobile))
                return u;
        return null;
    }

    /** First user with this mobile, whatever the area code. */
    public User byMobile(String mobile) {
        for (User u : users)
            if (u.mobile.equals(mobile))
                return u;
        return null;
    }

    public User byUid(int uid) {
        for (User u : users)
            if (u.uid == uid)
                return u;
        return null;
    }

    /** Opens a session for the user; the token goes in the request header "token". */
    public String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    /** Makes a fresh 6-digit code for the phone and prints it to the log. */
    public String newCode(String areaCode, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(area(areaCode) + " " + mobile, code);
        System.out.println("[backend] SMS code for +" + area(areaCode) + " " + mobile + ": " + code);
        return code;
    }

    /** The last code sent to the phone (for tests), or null. */
    public String code(String areaCode, String mobile) {
        return codes.get(area(areaCode) + " " + mobile);
    }

    /** True when the code matches the last one sent to the phone; a matching code is used up. */
    public boolean takeCode(String areaCode, String mobile, String code) {
        String key = area(areaCode) + " " + mobile;
        if (code.isEmpty() || !code.equals(codes.get(key)))
            return false;
        codes.remove(key);
        return true;
    }

    /** Area code of the phone that got this code, for calls that send no area code; or null. */
    public String areaOfCode(String mobile, String code) {
        for (Map.Entry<String, String> e : codes.entrySet())
            if (e.getKey().endsWith(" " + mobile) && e.getValue().equals(code) && !code.isEmpty())
                return e.getKey().substring(0, e.getKey().indexOf(' '));
        return null;
    }

    /** "0x" + 40 lowercase hex characters. */
    public String newAddress() {
        StringBuilder sb = new StringBuilder("0x");
        for (int i = 0; i < 40; i++)
            sb.append(Character.forDigit(random.nextInt(16), 16));
        return sb.toString();
    }

    /** Adds amount (may be negative) to the user's balance of the currency. */
    public void fund(User u, String currency, String amount) {
        u.balances.put(currency, u.balance(currency).add(new BigDecimal(amount)));
    }

    /** Users whose inviter is this user. */
    public List<User> fans(User u) {
        List<User> list = new ArrayList<>();
        for (User f : users)
            if (f.pid == u.uid)
                list.add(f);
        return list;
    }
}
