package stubs.server;

// Part of the stand-in for the app's backend (see StubServer).

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The in-memory state: the data file (content and seeded users and records), users, sessions,
 * SMS codes and the records the app's own actions make. It lives as long as the process.
 * Every request runs under the lock of this class (see StubServer.handle).
 */
public class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    static JsonObject data;
    public static final List<JsonObject> users = new ArrayList<>();
    /** Records, each with "uid": wallet (money in and out), withdraw, order, loan, declara, pay, address. */
    public static final Map<String, List<JsonObject>> records = new HashMap<>();
    static final Map<String, String> sessions = new HashMap<>();
    public static final Map<String, String> codes = new HashMap<>();
    static int seq = 20000;

    static synchronized void load() {
        try (InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream("/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("data.json not found on the class path", e);
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("password", md5(u.get("password").getAsString()));
            users.add(u);
        }
        JsonObject seeded = data.getAsJsonObject("records");
        for (String kind : new String[]{"wallet", "withdraw", "order", "loan", "declara", "pay", "address"}) {
            List<JsonObject> l = new ArrayList<>();
            if (seeded.has(kind)) for (JsonElement e : seeded.getAsJsonArray(kind)) l.add(e.getAsJsonObject().deepCopy());
            records.put(kind, l);
        }
    }

    static JsonObject cfg() {
        return data.getAsJsonObject("config");
    }

    static JsonArray arr(String name) {
        return data.getAsJsonArray(name);
    }

    static List<JsonObject> list(String kind) {
        return records.get(kind);
    }

    /** The records of one kind that belong to a user, newest first. */
    static List<JsonObject> mine(String kind, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : records.get(kind)) if (s(o, "uid").equals(s(u, "id"))) l.add(0, o);
        return l;
    }

    static JsonObject add(String kind, JsonObject u, JsonObject o) {
        o.addProperty("id", "" + (++seq));
        o.addProperty("uid", s(u, "id"));
        o.addProperty("create_time", now());
        records.get(kind).add(o);
        return o;
    }

    static JsonObject find(String kind, String id) {
        for (JsonObject o : records.get(kind)) if (s(o, "id").equals(id)) return o;
        return null;
    }

    // ---- users and sessions
    static JsonObject byKey(String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject u : users) if (s(u, key).equals(value)) return u;
        return null;
    }

    static JsonObject bySession(String token) {
        return token == null ? null : byKey("id", sessions.get(token));
    }

    static JsonObject newUser(String mobile, String password, String inviter) {
        JsonObject u = new JsonObject();
        u.addProperty("id", "" + (++seq));
        u.addProperty("mobile", mobile);
        u.addProperty("password", password.isEmpty() ? "" : md5(password));
        u.addProperty("nickname", mobile.length() >= 4 ? "用户" + mobile.substring(mobile.length() - 4) : "用户" + seq);
        u.addProperty("role", 1);
        u.addProperty("inviter", byKey("id", inviter) != null ? inviter : "");
        u.addProperty("integral", 0);
        u.addProperty("amount", 0);
        u.addProperty("sum_amount", 0);
        u.addProperty("unavailable", 0);
        u.addProperty("deposit", 0);
        u.addProperty("reg_time", now());
        users.add(u);
        return u;
    }

    /** Opens a session: a new random token for the user. */
    static String login(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        sessions.put(t, s(u, "id"));
        return t;
    }

    /** Makes a random 6-digit SMS code for a mobile and prints it (the stand-in SMS gateway). */
    static void sendCode(String mobile) {
        String c = String.format("%06d", RND.nextInt(1000000));
        codes.put(mobile, c);
        System.out.println("SMS code for " + mobile + ": " + c);
    }

    /** True when the code is the last one sent to that mobile; a matched code is used up. */
    static boolean useCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) return false;
        codes.remove(mobile);
        return true;
    }

    // ---- wallet
    /** A wallet record (positive = money in) that really changes the balance. */
    static void money(JsonObject u, double amount, String description) {
        u.addProperty("amount", num(u, "amount") + amount);
        JsonObject r = new JsonObject();
        r.addProperty("amount", (amount > 0 ? "+" : "") + fmt(amount));
        r.addProperty("description", description);
        add("wallet", u, r);
    }

    // ---- helpers
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String fmt(double d) {
        return String.format("%.2f", d);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Page n (from 1) of a list, 10 to a page. */
    static JsonArray page(List<JsonObject> l, int n) {
        JsonArray a = new JsonArray();
        for (int i = (n - 1) * 10; i < Math.min(l.size(), n * 10); i++) a.add(l.get(i));
        return a;
    }

    /** Copies the named members of o (absent ones as ""). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, o.has(k) ? o.get(k) : new com.google.gson.JsonPrimitive(""));
        return r;
    }
}
