// Stand-in of the app's back end: one request as the app sent it (query, form, JSON or multipart).
package com.cynolor.server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values from the query, a form body, the top level of a JSON body and the plain parts of a
 * multipart body all land in one parameter map; a later value of the same name wins, save in the
 * query, where the app's own value comes before its common parameters and wins. The JSON body
 * stays available as a whole through body().
 */
public class Req {

    private static final String[] PAGE_NAMES = {"page_no", "pageNo", "pageNum", "pageIndex", "page", "current"};
    private static final String[] SIZE_NAMES = {"page_size", "pageSize", "limit", "size"};

    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final List<String> files = new ArrayList<>();
    private Object body;
    State.User user;

    Req(String method, String path) {
        this.method = method;
        this.path = path;
    }

    static Req parse(String method, String rawPath, String query, Map<String, List<String>> headers, InputStream in) throws IOException {
        String path = rawPath.replaceAll("^/+", "");
        Req q = new Req(method, path);
        for (Map.Entry<String, List<String>> h : headers.entrySet()) {
            if (!h.getValue().isEmpty()) {
                q.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
        }
        q.addForm(query, true);
        byte[] bytes = readAll(in);
        String type = q.headers.getOrDefault("content-type", "");
        if (bytes.length > 0) {
            String text = new String(bytes, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                q.addForm(text, false);
            } else if (type.startsWith("multipart/")) {
                q.addMultipart(bytes, type);
            } else if (text.trim().startsWith("{") || text.trim().startsWith("[")) {
                try {
                    q.body = new Gson().fromJson(text, Object.class);
                } catch (JsonParseException e) {
                    q.body = text;
                }
                if (q.body instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) q.body).entrySet()) {
                        Object v = e.getValue();
                        if (v != null && !(v instanceof Map) && !(v instanceof List)) {
                            q.params.put(String.valueOf(e.getKey()), String.valueOf(Shapes.toStr(v)));
                        }
                    }
                }
            } else {
                q.addForm(text, false);
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void addForm(String text, boolean firstWins) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (!firstWins || !params.containsKey(decode(k))) {
                params.put(decode(k), decode(v));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void addMultipart(byte[] bytes, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            String name = m.find() ? m.group(1) : "file";
            java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (f.find()) {
                files.add(f.group(1).isEmpty() ? name : f.group(1));
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The JSON body (a Map or List), or null. */
    public Object body() {
        return body;
    }

    /** The first non-empty value among the given names, path parameters first. */
    public String get(String... names) {
        for (String n : names) {
            String v = pathParams.get(n);
            if (v == null || v.isEmpty()) {
                v = params.get(n);
            }
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    public String getOr(String def, String... names) {
        String v = get(names);
        return v == null ? def : v;
    }

    public int getInt(int def, String... names) {
        String v = get(names);
        if (v == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double getNum(double def, String... names) {
        String v = get(names);
        if (v == null) {
            return def;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int page() {
        return Math.max(1, getInt(1, PAGE_NAMES));
    }

    public int size() {
        int s = getInt(10, SIZE_NAMES);
        return s <= 0 ? 10 : s;
    }

    /** The page of list the request asks for. */
    public <T> List<T> page(List<T> list) {
        int from = (page() - 1) * size();
        if (from >= list.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size())));
    }

    /** A JSON value sent as a form field or found in the JSON body. */
    public Object json(String name) {
        Object b = body instanceof Map ? ((Map<?, ?>) body).get(name) : null;
        if (b != null && !(b instanceof String)) {
            return b;
        }
        String v = b != null ? (String) b : get(name);
        if (v == null) {
            return null;
        }
        try {
            return new Gson().fromJson(v, Object.class);
        } catch (JsonParseException e) {
            return v;
        }
    }

    public Map<String, Object> paramsAsRecord() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.putAll(params);
        if (body instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) body).entrySet()) {
                m.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        m.putAll(pathParams);
        m.remove("sign");
        m.remove("timestamp");
        m.remove("token");
        return m;
    }

    public State.User user() {
        return user;
    }

    /** The signed-in user; answers 401 when the request carries no known token. */
    public State.User needUser() {
        if (user == null) {
            throw new ApiError(401, "not logged in");
        }
        return user;
    }

    /** An error the app reads from the envelope's code and msg. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
