// Stand-in of the app's back end (V1, V2, BHS and commission APIs, app config, analytics, live chat broker) on loopback.
package com.cynolor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every path the app's Retrofit services declare, routed by HTTP method and path only (the app's
 * host interceptor drops its host header), answered in the envelope the app parses:
 * {"code": 200, "msg": "...", "data": ...}. Each answer is computed from the request, the stored
 * state and the catalogue, then fitted to the shape of the entity the app reads (Shapes). Also
 * serves the remote app config (GET default-VERSION.json), takes analytics posts (POST sa) and runs
 * the MQTT broker live chat connects to.
 */
public class StandInServer {

    private static final Pattern CONFIG_PATH = Pattern.compile("(?:.*/)?default-([^/]*)\\.json");

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;
    private final Shapes shapes;
    private final MqttBroker broker;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private StandInServer(int port) throws IOException {
        state = new State();
        shapes = Shapes.load();
        broker = MqttBroker.start(0);
        Routes.registerAll(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer s = start(port);
        System.out.println(s.url());
        System.out.println("mqtt: tcp://127.0.0.1:" + s.mqttPort());
        Thread.currentThread().join();
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The port of the MQTT broker live chat connects to. */
    public int mqttPort() {
        return broker.port();
    }

    public MqttBroker broker() {
        return broker;
    }

    /** What the app stored and what the server knows. */
    public State state() {
        return state;
    }

    /** The last sign-in code sent to the phone. */
    public String lastCode(String phone) {
        return state.lastCode(phone);
    }

    /**
     * The payment provider's notice that an order (by order or trade number) was paid; the same as
     * POST standin/pay/notify with status=paid. Nothing else marks an order paid.
     */
    public void payNotify(String orderOrTradeNo, String channel) {
        Map<String, Object> o = OrderRoutes.orderByTrade(state, orderOrTradeNo);
        if (o == null) {
            throw new IllegalArgumentException("no such order: " + orderOrTradeNo);
        }
        OrderRoutes.markPaid(state, o, channel);
    }

    /** The merchant dispatches a paid order: it becomes shipped. */
    public void ship(String orderNo) {
        Map<String, Object> o = OrderRoutes.orderByTrade(state, orderNo);
        if (o == null) {
            throw new IllegalArgumentException("no such order: " + orderNo);
        }
        OrderRoutes.ship(o);
    }

    /** Staff approve or refuse a refund; the remark is the reason the app shows for a refusal. */
    public void reviewRefund(String refundNo, boolean approve, String remark) {
        OrderRoutes.reviewRefund(state, refundNo, approve, remark);
    }

    /** Staff pay out a withdrawal (by its record id): it shows as paid. */
    public void payOut(String recordId) {
        if (!EarningRoutes.payOut(state, recordId)) {
            throw new IllegalArgumentException("no such withdrawal: " + recordId);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        broker.stop();
    }

    // ---- routing

    interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** Data whose missing top-level lists are filled from the catalogue by the type they hold. */
    static final class Composed {
        final Map<String, Object> map;

        Composed(Map<String, Object> map) {
            this.map = map;
        }
    }

    /** Data answered in one of the route's shapes only (a path two services declare). */
    static final class Typed {
        final String type;
        final Object data;

        Typed(String type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    private static final class Route {
        final String method;
        final String[] segs;
        final String[] shapes;
        final Handler handler;

        Route(String method, String path, String shape, Handler handler) {
            this.method = method;
            this.segs = path.replaceAll("^/+", "").split("/");
            this.shapes = shape.trim().split("\\s+");
            this.handler = handler;
        }

        boolean match(Req q, String[] parts) {
            if (!method.equals(q.method) || parts.length != segs.length) {
                return false;
            }
            Map<String, String> pp = new LinkedHashMap<>();
            for (int i = 0; i < segs.length; i++) {
                if (segs[i].startsWith("{") && segs[i].endsWith("}")) {
                    pp.put(segs[i].substring(1, segs[i].length() - 1), parts[i]);
                } else if (!segs[i].equals(parts[i])) {
                    return false;
                }
            }
            q.pathParams.putAll(pp);
            return true;
        }

        int literalCount() {
            int n = 0;
            for (String s : segs) {
                if (!s.startsWith("{")) {
                    n++;
                }
            }
            return n;
        }
    }

    void on(String method, String path, String shape, Handler handler) {
        routes.add(new Route(method, path, shape, handler));
        routes.sort((a, b) -> b.literalCount() - a.literalCount());
    }

    /** Method and path of every route, for checks. */
    public List<String> routeList() {
        List<String> out = new ArrayList<>();
        for (Route r : routes) {
            out.add(r.method + " " + String.join("/", r.segs));
        }
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String rawPath = ex.getRequestURI().getRawPath();
            Req q = Req.parse(method, java.net.URLDecoder.decode(rawPath, "UTF-8"), ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), ex.getRequestBody());
            // The app's common parameters carry the login token as "token": in the query of GET,
            // PUT and DELETE, in form bodies, and at the top of JSON bodies built with them.
            q.user = state.userByToken(q.get("token"));
            Matcher cm = CONFIG_PATH.matcher(q.path);
            if (method.equals("GET") && cm.matches()) {
                send(ex, 200, "application/json", withBase(gson.toJson(Routes.appConfig(this, cm.group(1)))));
                return;
            }
            if (method.equals("GET") && q.path.startsWith("img/")) {
                sendImage(ex, q.path);
                return;
            }
            if (q.path.equals("sa") || q.path.endsWith("/sa")) {
                Map<String, Object> e = q.paramsAsRecord();
                e.put("time", System.currentTimeMillis());
                state.events().add(e);
                send(ex, 200, "application/json", "{}");
                return;
            }
            String[] parts = q.path.split("/");
            Route route = null;
            for (Route r : routes) {
                if (r.match(q, parts)) {
                    route = r;
                    break;
                }
            }
            Map<String, Object> env = new LinkedHashMap<>();
            if (route == null) {
                if (method.equals("GET") && !q.path.startsWith("api/")) {
                    send(ex, 200, "text/html; charset=utf-8", Routes.page(q));
                    return;
                }
                env.put("code", 404);
                env.put("msg", "no such path: " + method + " " + q.path);
                env.put("data", null);
            } else {
                try {
                    Object data = route.handler.handle(q);
                    env.put("code", 200);
                    env.put("msg", "success");
                    env.put("data", plain(fit(data, route.shapes)));
                } catch (Req.ApiError e) {
                    env.put("code", e.code);
                    env.put("msg", e.getMessage());
                    env.put("data", null);
                }
            }
            ex.getResponseHeaders().add("appconfig_version", String.valueOf(state.appConfig().get("version")));
            send(ex, 200, "application/json; charset=utf-8", withBase(gson.toJson(env)));
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("code", 500);
            env.put("msg", "stand-in error: " + e);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(env));
        }
    }

    @SuppressWarnings("unchecked")
    private Object fit(Object data, String[] types) {
        Function<String, Object> filler = null;
        if (data instanceof Typed) {
            types = new String[]{((Typed) data).type};
            data = ((Typed) data).data;
        }
        if (data instanceof Composed) {
            data = ((Composed) data).map;
            filler = this::fillFromCatalogue;
        }
        Object out = null;
        for (String t : types) {
            Object p = shapes.project(data, t, filler);
            if (out == null) {
                out = p;
            } else {
                merge(out, p);
            }
        }
        return out;
    }

    /** Adds the keys of the other shape's projection, entry by entry where both are lists. */
    @SuppressWarnings("unchecked")
    private static void merge(Object out, Object p) {
        if (out instanceof Map && p instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) p).entrySet()) {
                ((Map<String, Object>) out).putIfAbsent(e.getKey(), e.getValue());
            }
        } else if (out instanceof List && p instanceof List && ((List<?>) out).size() == ((List<?>) p).size()) {
            for (int i = 0; i < ((List<?>) out).size(); i++) {
                merge(((List<?>) out).get(i), ((List<?>) p).get(i));
            }
        }
    }

    /** A copy in plain lists and maps, with whole numbers as longs, for Gson to write. */
    private static Object plain(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                m.put(String.valueOf(e.getKey()), plain(e.getValue()));
            }
            return m;
        }
        if (v instanceof java.util.Collection) {
            List<Object> l = new ArrayList<>();
            for (Object o : (java.util.Collection<?>) v) {
                l.add(plain(o));
            }
            return l;
        }
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v) && !((Double) v).isInfinite()) {
            return ((Double) v).longValue();
        }
        return v;
    }

    private Object fillFromCatalogue(String type) {
        String el = Shapes.elementType(type);
        String kind = el == null ? null : state.kindOfType(el);
        if (kind == null) {
            return null;
        }
        List<Map<String, Object>> list = state.kind(kind);
        synchronized (list) {
            if (type.startsWith("[")) {
                return new ArrayList<>(list.subList(0, Math.min(6, list.size())));
            }
            return list.isEmpty() ? null : list.get(0);
        }
    }

    /** Catalogue addresses are written as {base}path: they point at this server. */
    private String withBase(String json) {
        return json.replace("{base}", url());
    }

    /** A small one-colour PNG for every catalogue picture, its colour taken from the name. */
    private static void sendImage(HttpExchange ex, String name) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF | 0x404040;
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, out.size());
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.toByteArray());
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
