// Stand-in of the app's back end: what it knows (catalogue) and what the app wrote (users, carts, orders...).
package com.cynolor.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * All in memory. The catalogue lists are copied from catalogue.json at start and may grow (posts,
 * comments). Every user has named lists (addresses, cart, orders, coupons, bookmarks, follows,
 * likes, refunds, ...) and a settings map. Tests read it through StandInServer.state().
 */
public class State {

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong seq = new AtomicLong(1000);
    private final Map<String, List<Map<String, Object>>> kinds = new ConcurrentHashMap<>();
    private final Map<String, String> typeKinds = new LinkedHashMap<>();
    private final Map<String, Object> appConfig;
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> events = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Object>> writes = Collections.synchronizedList(new ArrayList<>());
    private final java.security.KeyPair keys;

    @SuppressWarnings("unchecked")
    State() throws IOException {
        Map<String, Object> cat;
        try (InputStream in = Resources.open("catalogue.json")) {
            cat = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<LinkedHashMap<String, Object>>() {
                    }.getType());
        }
        for (Map.Entry<String, Object> e : cat.entrySet()) {
            if (e.getValue() instanceof List) {
                List<Map<String, Object>> list = Collections.synchronizedList(new ArrayList<>());
                for (Object o : (List<Object>) e.getValue()) {
                    list.add(normalize((Map<String, Object>) o));
                }
                kinds.put(e.getKey(), list);
            }
        }
        Map<String, Object> tk = (Map<String, Object>) cat.get("typeKinds");
        if (tk != null) {
            for (Map.Entry<String, Object> e : tk.entrySet()) {
                typeKinds.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        appConfig = (Map<String, Object>) normalizeValue(cat.get("appConfig"));
        try {
            java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
            g.initialize(1024, random);
            keys = g.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The public key the app encrypts passwords with (X.509, Base64). */
    public String publicKey() {
        return java.util.Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** A password the app encrypted with publicKey(), or null when it cannot be read. */
    public String decrypt(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(javax.crypto.Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(c.doFinal(java.util.Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Whole numbers read from the file are kept as longs, so they are written without ".0". */
    @SuppressWarnings("unchecked")
    static Object normalizeValue(Object v) {
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
            return ((Double) v).longValue();
        }
        if (v instanceof Map) {
            return normalize((Map<String, Object>) v);
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                out.add(normalizeValue(o));
            }
            return out;
        }
        return v;
    }

    static Map<String, Object> normalize(Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            out.put(e.getKey(), normalizeValue(e.getValue()));
        }
        return out;
    }

    // ---- catalogue

    /** The live list of a catalogue kind (goods, banners, categories, ...); empty when unknown. */
    public List<Map<String, Object>> kind(String name) {
        return kinds.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The catalogue kind that holds entries of an entity type, per typeKinds in catalogue.json. */
    public String kindOfType(String type) {
        return typeKinds.get(type);
    }

    /** The entry of a kind whose id (or any of the given keys) equals value. */
    public Map<String, Object> find(String kind, String value, String... keys) {
        if (value == null) {
            return null;
        }
        String[] ks = keys.length == 0 ? new String[]{"id"} : keys;
        synchronized (kind(kind)) {
            for (Map<String, Object> m : kind(kind)) {
                for (String k : ks) {
                    Object v = m.get(k);
                    if (v != null && value.equals(String.valueOf(Shapes.toStr(v)))) {
                        return m;
                    }
                }
            }
        }
        return null;
    }

    /** The goods entry and SKU entry of a sku_code. */
    @SuppressWarnings("unchecked")
    public Map<String, Object>[] findSku(String skuCode) {
        if (skuCode == null) {
            return null;
        }
        synchronized (kind("goods")) {
            for (Map<String, Object> g : kind("goods")) {
                Object skus = g.get("sku_list");
                if (skus instanceof List) {
                    for (Object s : (List<Object>) skus) {
                        if (skuCode.equals(((Map<String, Object>) s).get("sku_code"))) {
                            return new Map[]{g, (Map<String, Object>) s};
                        }
                    }
                }
            }
        }
        return null;
    }

    public Map<String, Object> appConfig() {
        return appConfig;
    }

    // ---- sign-in

    /** Makes and keeps a fresh 6-digit code for the phone; the SMS is never sent. */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        return code;
    }

    /** The last code sent to the phone, or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Checks and uses up the code sent to the phone. */
    public boolean takeCode(String phone, String code) {
        String c = phone == null ? null : codes.get(phone);
        if (c != null && c.equals(code)) {
            codes.remove(phone);
            return true;
        }
        return false;
    }

    public User userByMobile(String mobile, boolean create) {
        for (User u : users.values()) {
            if (mobile.equals(u.profile.get("mobile"))) {
                return u;
            }
        }
        if (!create) {
            return null;
        }
        User u = new User(String.valueOf(nextId()));
        u.profile.put("user_id", u.id);
        u.profile.put("uid", u.id);
        u.profile.put("mobile", mobile);
        u.profile.put("nickname", "user" + mobile.substring(Math.max(0, mobile.length() - 4)));
        // six characters (from 36^5 up), the length the app looks an inviter up at
        u.profile.put("invite_code", Long.toString(Long.parseLong(u.id) * 7919 + 60466176, 36).toUpperCase());
        u.profile.put("region_code", "86");
        u.settings.put("create_time", System.currentTimeMillis());
        users.put(u.id, u);
        return u;
    }

    public String newToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        String t = sb.toString();
        tokens.put(t, u.id);
        u.token = t;
        u.profile.put("token", t);
        return t;
    }

    public void dropToken(String token) {
        if (token != null) {
            tokens.remove(token);
        }
    }

    public User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public User userById(String id) {
        return id == null ? null : users.get(id);
    }

    public List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** Signs the user out everywhere. */
    public void dropTokens(User u) {
        tokens.values().removeIf(u.id::equals);
    }

    public void removeUser(User u) {
        users.remove(u.id);
        tokens.values().removeIf(u.id::equals);
    }

    public long nextId() {
        return seq.incrementAndGet();
    }

    // ---- fire-and-forget

    /** Analytics and other posts that only get stored. */
    public List<Map<String, Object>> events() {
        return events;
    }

    /** Every write the generic handlers accepted: path plus what was sent. */
    public List<Map<String, Object>> writes() {
        return writes;
    }

    void logWrite(Req q) {
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("path", q.path);
        w.put("method", q.method);
        w.put("user_id", q.user == null ? null : q.user.id);
        w.put("params", q.paramsAsRecord());
        w.put("time", System.currentTimeMillis());
        writes.add(w);
    }

    /** The last accepted write to a path, or null. */
    public Map<String, Object> lastWrite(String path) {
        synchronized (writes) {
            for (int i = writes.size() - 1; i >= 0; i--) {
                if (path.equals(writes.get(i).get("path"))) {
                    return writes.get(i);
                }
            }
        }
        return null;
    }

    /** One signed-in user and what the app stored for them. */
    public static class User {
        public final String id;
        public String token;
        public final Map<String, Object> profile = new ConcurrentHashMap<>();
        public final Map<String, Object> settings = new ConcurrentHashMap<>();
        private final Map<String, List<Map<String, Object>>> lists = new ConcurrentHashMap<>();

        User(String id) {
            this.id = id;
        }

        /** A named list: addresses, cart, orders, coupons, bookmarks, follows, likes, refunds, ... */
        public List<Map<String, Object>> list(String name) {
            return lists.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
        }

        public Map<String, Object> find(String list, String key, Object value) {
            if (value == null) {
                return null;
            }
            synchronized (list(list)) {
                for (Map<String, Object> m : list(list)) {
                    if (String.valueOf(value).equals(String.valueOf(Shapes.toStr(m.get(key))))) {
                        return m;
                    }
                }
            }
            return null;
        }

        public boolean has(String list, String key, Object value) {
            return find(list, key, value) != null;
        }
    }
}
