// Stand-in of the app's back end: fits computed answers to the shapes the app's entity classes read.
package com.cynolor.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Type table read from shapes.json: for each entity type the app parses, its JSON keys (the
 * written name first, then the alternates Gson also accepts) and their kinds: num, str, bool, any,
 * open (an entity with no class in the first commit, passed through as built), [T] for lists,
 * {T} for maps, or another type name; a first key "*" marks a type whose parent class is missing,
 * whose other keys pass through. project() turns a value built from the catalogue and the
 * stored state into that shape: keys are written under their first name only, values are
 * converted to the kind the field reads, and what does not fit is left out.
 */
public class Shapes {

    private static final String[][] SYNONYMS = {
            {"title", "name", "goods_name", "goodsName", "goods_title"},
            {"pic", "image", "img", "cover", "coverImg", "picUrl", "imageUrl", "img_url"},
            {"id", "goods_id"},
            {"content", "text", "desc", "description"},
    };

    private final Map<String, List<String[]>> types;

    private Shapes(Map<String, List<String[]>> types) {
        this.types = types;
    }

    public static Shapes load() throws IOException {
        try (InputStream in = Resources.open("shapes.json")) {
            Map<String, List<List<String>>> raw = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, List<List<String>>>>() {
                    }.getType());
            Map<String, List<String[]>> t = new LinkedHashMap<>();
            for (Map.Entry<String, List<List<String>>> e : raw.entrySet()) {
                List<String[]> fields = new ArrayList<>();
                for (List<String> f : e.getValue()) {
                    fields.add(new String[]{f.get(0), f.get(1)});
                }
                t.put(e.getKey(), fields);
            }
            return new Shapes(t);
        }
    }

    public boolean has(String type) {
        return types.containsKey(type);
    }

    /**
     * Fits value to type. filler, when given, supplies the value of a missing top-level field from
     * the element type it holds (catalogue entries of that kind).
     */
    public Object project(Object value, String type, Function<String, Object> filler) {
        if (type == null || type.equals("any") || type.equals("open")) {
            return value;
        }
        if (value == null) {
            return null;
        }
        switch (type) {
            case "num":
                return toNumber(value);
            case "str":
                return toStr(value);
            case "bool":
                return toBool(value);
            default:
        }
        if (type.startsWith("[")) {
            String inner = type.substring(1, type.length() - 1);
            List<Object> out = new ArrayList<>();
            if (value instanceof Collection) {
                for (Object o : (Collection<?>) value) {
                    Object p = project(o, inner, null);
                    if (p != null) {
                        out.add(p);
                    }
                }
            } else if (value instanceof Map && !isPrimitiveType(inner)) {
                Object p = project(value, inner, null);
                if (p != null) {
                    out.add(p);
                }
            } else if (isPrimitiveType(inner) && !(value instanceof Map)) {
                Object p = project(value, inner, null);
                if (p != null) {
                    out.add(p);
                }
            } else {
                return null;
            }
            return out;
        }
        if (type.startsWith("{")) {
            String inner = type.substring(1, type.length() - 1);
            if (!(value instanceof Map)) {
                return null;
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object p = project(e.getValue(), inner, null);
                if (p != null) {
                    out.put(String.valueOf(e.getKey()), p);
                }
            }
            return out;
        }
        List<String[]> fields = types.get(type);
        if (fields == null) {
            return value;
        }
        if (value instanceof Collection) {
            value = wrapList(fields, (Collection<?>) value);
        }
        if (!(value instanceof Map)) {
            return null;
        }
        Map<?, ?> src = (Map<?, ?>) value;
        Map<String, Object> out = new LinkedHashMap<>();
        for (String[] f : fields) {
            if (f[0].equals("*")) {
                // The type extends a class the first commit lacks: its other keys pass as built.
                for (Map.Entry<?, ?> e : src.entrySet()) {
                    out.put(String.valueOf(e.getKey()), e.getValue());
                }
                continue;
            }
            String[] names = f[0].split("\\|");
            Object v = lookup(src, names);
            if (v == null && filler != null) {
                v = filler.apply(f[1]);
            }
            Object p = project(v, f[1], null);
            if (p != null) {
                out.put(names[0], p);
            }
        }
        return out;
    }

    /**
     * A page object answered from a list: the list goes into the first list-of-entities field,
     * and the count fields take the list's size unless the caller put them in a Page.
     */
    private Map<String, Object> wrapList(List<String[]> fields, Collection<?> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String[] f : fields) {
            if (f[1].startsWith("[") && !isPrimitiveType(f[1].substring(1, f[1].length() - 1))) {
                m.put(f[0].split("\\|")[0], list);
                break;
            }
        }
        return m;
    }

    static Object lookup(Map<?, ?> src, String[] names) {
        for (String n : names) {
            if (src.containsKey(n)) {
                return src.get(n);
            }
        }
        for (String[] group : SYNONYMS) {
            for (String g : group) {
                if (g.equals(names[0])) {
                    for (String s : group) {
                        if (src.get(s) != null) {
                            return src.get(s);
                        }
                    }
                }
            }
        }
        return null;
    }

    static boolean isPrimitiveType(String t) {
        return t.equals("num") || t.equals("str") || t.equals("bool") || t.equals("any");
    }

    /** The entity type a list field holds, or the type itself; null for plain values. */
    static String elementType(String t) {
        while (t.startsWith("[")) {
            t = t.substring(1, t.length() - 1);
        }
        return isPrimitiveType(t) || t.equals("open") || t.startsWith("{") ? null : t;
    }

    static Object toNumber(Object v) {
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v) && !((Double) v).isInfinite()) {
            return ((Double) v).longValue();
        }
        if (v instanceof Number) {
            return v;
        }
        if (v instanceof Boolean) {
            return ((Boolean) v) ? 1 : 0;
        }
        if (v instanceof String) {
            String s = ((String) v).trim();
            try {
                return s.contains(".") ? (Object) Double.parseDouble(s) : (Object) Long.parseLong(s);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    static Object toStr(Object v) {
        if (v instanceof String) {
            return v;
        }
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v) && !((Double) v).isInfinite()) {
            return String.valueOf(((Double) v).longValue());
        }
        if (v instanceof Number || v instanceof Boolean) {
            return String.valueOf(v);
        }
        return null;
    }

    static Object toBool(Object v) {
        if (v instanceof Boolean) {
            return v;
        }
        if (v instanceof Number) {
            return ((Number) v).doubleValue() != 0;
        }
        if (v instanceof String) {
            return "true".equals(v) || "1".equals(v);
        }
        return null;
    }
}
