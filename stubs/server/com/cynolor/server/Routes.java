// Stand-in of the app's back end: the route table's shared handlers (lists, details, writes) and the app config.
package com.cynolor.server;

import com.cynolor.server.StandInServer.Composed;
import com.cynolor.server.StandInServer.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each service's routes are registered by its own class (AccountRoutes, StoreRoutes, ...). The
 * handlers here serve paths of the same kind: a catalogue list filtered by the request's keyword
 * and category and paged by its page and size, one catalogue entry by the id sent, a user's own
 * list, and plain writes that are stored as sent.
 */
class Routes {

    static final String[] KEYWORD = {"keyword", "search", "searchKey", "search_key", "name", "text"};
    static final String[] CATEGORY = {"category_id", "categoryId", "cid", "parent_id", "secondCid", "classifyId"};
    private static final String[] TEXT_FIELDS = {"title", "name", "goodsName", "goodsTitle", "content", "liveTitle", "anchorName", "nick_name", "subtitle", "series_name"};
    private static final String[] CATEGORY_FIELDS = {"category_id", "categoryId", "cid", "parent_id", "category_ids"};

    static void registerAll(StandInServer s) {
        State st = s.state();
        AccountRoutes.register(s, st);
        StoreRoutes.register(s, st);
        OrderRoutes.register(s, st);
        MessageRoutes.register(s, st);
        SocialRoutes.register(s, st);
        EarningRoutes.register(s, st);
        MemberRoutes.register(s, st);
        DynamicRoutes.register(s, st);
    }

    // ---- shared handlers

    /** A catalogue kind, filtered by the request and paged. */
    static Handler list(State st, String kind) {
        return q -> q.page(filter(st, kind, q, st.kind(kind)));
    }

    /** A catalogue kind, filtered by the request, not paged. */
    static Handler all(State st, String kind) {
        return q -> filter(st, kind, q, st.kind(kind));
    }

    /** The catalogue entry whose id is sent in one of params; an error when none is sent or known. */
    static Handler one(State st, String kind, String idKey, String... params) {
        return q -> {
            String id = q.get(params);
            Map<String, Object> m = id == null ? null : st.find(kind, id, idKey);
            if (m == null) {
                throw new Req.ApiError(500, "未找到：" + id);
            }
            return m;
        };
    }

    /** An object whose lists come from the catalogue by the entity type they hold. */
    static Handler composed() {
        return q -> new Composed(new LinkedHashMap<>());
    }

    static Composed compose(Map<String, Object> m) {
        return new Composed(m);
    }

    /** A write that is only stored: answers true. */
    static Handler accept(State st) {
        return q -> {
            st.logWrite(q);
            return true;
        };
    }

    /** Same, for a signed-in user. */
    static Handler acceptUser(State st) {
        return q -> {
            q.needUser();
            st.logWrite(q);
            return true;
        };
    }

    /** The signed-in user's named list, newest first, paged. */
    static Handler userList(String name) {
        return q -> q.page(reversed(q.needUser().list(name)));
    }

    /** Stores what was sent as a new entry of the user's named list. */
    static Handler userAdd(State st, String name, String idKey) {
        return q -> {
            State.User u = q.needUser();
            Map<String, Object> m = q.paramsAsRecord();
            m.put(idKey, String.valueOf(st.nextId()));
            m.put("created_at", System.currentTimeMillis());
            u.list(name).add(m);
            st.logWrite(q);
            return m;
        };
    }

    static <T> List<T> reversed(List<T> l) {
        List<T> out;
        synchronized (l) {
            out = new ArrayList<>(l);
        }
        java.util.Collections.reverse(out);
        return out;
    }

    /** Entries matching the request's keyword and category, when the kind has such fields. */
    static List<Map<String, Object>> filter(State st, String kind, Req q, List<Map<String, Object>> src) {
        List<Map<String, Object>> l;
        synchronized (src) {
            l = new ArrayList<>(src);
        }
        String kw = q.get(KEYWORD);
        String cat = q.get(CATEGORY);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : l) {
            if (kw != null && hasAny(m, TEXT_FIELDS) && !textMatches(m, kw)) {
                continue;
            }
            if (cat != null && !"0".equals(cat) && hasAny(m, CATEGORY_FIELDS) && !inCategory(st, m, cat)) {
                continue;
            }
            out.add(m);
        }
        return out;
    }

    private static boolean hasAny(Map<String, Object> m, String[] keys) {
        for (String k : keys) {
            if (m.containsKey(k)) {
                return true;
            }
        }
        return false;
    }

    static boolean textMatches(Map<String, Object> m, String kw) {
        String k = kw.toLowerCase(Locale.ROOT);
        for (String f : TEXT_FIELDS) {
            Object v = m.get(f);
            if (v instanceof String && ((String) v).toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    static boolean inCategory(State st, Map<String, Object> m, String cat) {
        for (String f : CATEGORY_FIELDS) {
            Object v = m.get(f);
            if (v instanceof Collection) {
                for (Object o : (Collection<?>) v) {
                    if (cat.equals(Shapes.toStr(o))) {
                        return true;
                    }
                }
            } else if (v != null) {
                String c = String.valueOf(Shapes.toStr(v));
                if (cat.equals(c)) {
                    return true;
                }
                Map<String, Object> parent = st.find("categories", c);
                if (parent != null && cat.equals(Shapes.toStr(parent.get("parent_id")))) {
                    return true;
                }
            }
        }
        return false;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    /** A page object as the app's page entities read it. */
    static Map<String, Object> pageOf(Req q, String listKey, List<?> all) {
        List<?> page = q.page(all);
        return map(listKey, page, "total", all.size(), "totalCount", all.size(), "size", q.size(), "current", q.page(),
                "pages", (all.size() + q.size() - 1) / q.size(), "page_num", q.page(), "page_size", q.size(),
                "pageNo", q.page(), "pageSize", q.size());
    }

    static double num(Object v) {
        Object n = Shapes.toNumber(v);
        return n instanceof Number ? ((Number) n).doubleValue() : 0;
    }

    static String str(Object v) {
        Object s = Shapes.toStr(v);
        return s == null ? null : (String) s;
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** Money written into a text: two decimals. */
    static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    /** A stored time (milliseconds) as the app reads most times: seconds; null stays null. */
    static Object sec(Object millis) {
        return millis == null ? null : (long) num(millis) / 1000;
    }

    // ---- app config and H5 pages

    /** The remote config file: the config object held in the catalogue, with its version, whatever version is asked. */
    static Map<String, Object> appConfig(StandInServer s, String askedVersion) {
        return new LinkedHashMap<>(s.state().appConfig());
    }

    /** A plain page for H5 addresses the app opens in its web view. */
    static String page(Req q) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(q.path)).append("</title></head><body><h1>").append(esc(q.path)).append("</h1><ul>");
        for (Map.Entry<String, String> e : q.params.entrySet()) {
            sb.append("<li>").append(esc(e.getKey())).append(": ").append(esc(e.getValue())).append("</li>");
        }
        return sb.append("</ul></body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
