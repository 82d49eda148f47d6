// Stand-in of the app's back end: DynamicService's community paths (notes, likes, comments, topics, follows) and its college.
package com.cynolor.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.cynolor.server.Routes.map;
import static com.cynolor.server.Routes.num;
import static com.cynolor.server.Routes.str;

/**
 * Notes are kept in the catalogue kind "notes" (seeded from catalogue.json, grown by publishing);
 * their comments in "noteComments". A note's topic is one of the catalogue's topics, which also
 * serve as the tags the editor offers. Likes are the user's list "noteLikes"; follows share the
 * user's list "follows" with the material posts. Times are in seconds, as the app reads them.
 */
final class DynamicRoutes {

    private DynamicRoutes() {
    }

    static void register(StandInServer s, State st) {
        s.on("GET", "api/dynamic/home", "Dynamic", q -> {
            State.User u = q.user();
            Map<String, Object> d = u == null ? new LinkedHashMap<>() : person(st, null, u.id);
            List<Map<String, Object>> liked = sorted(st, notes(st), "liked");
            d.put("featured_note", views(st, u, liked.subList(0, Math.min(4, liked.size()))));
            d.put("note_type", new ArrayList<>(st.kind("noteTypes")));
            d.put("marketing_list", new ArrayList<>(st.kind("banners")));
            return d;
        });
        s.on("GET", "api/dynamic/note/list", "[Note]", q -> {
            String uid = q.get("uid");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : notes(st)) {
                if (uid == null || uid.equals(str(n.get("uid")))) {
                    out.add(n);
                }
            }
            Map<String, Object> type = q.get("type") == null ? null : st.find("noteTypes", q.get("type"), "type");
            return views(st, q.user(), q.page(sorted(st, out, type == null ? null : str(type.get("sort")))));
        });
        s.on("GET", "api/dynamic/note/detail", "Note", q -> {
            State.User u = q.user();
            Map<String, Object> n = note(st, q.get("note_id"));
            List<Map<String, Object>> related = new ArrayList<>();
            for (Map<String, Object> o : notes(st)) {
                if (o != n && (n.get("topic_id") == null || String.valueOf(n.get("topic_id")).equals(str(o.get("topic_id"))))) {
                    related.add(o);
                }
            }
            return map("note", view(st, u, n), "is_following", u != null && u.has("follows", "user_id", n.get("uid")) ? 1 : 0,
                    "comment_list", q.page(comments(st, str(n.get("note_id")))),
                    "relate_note_list", views(st, u, related.subList(0, Math.min(4, related.size()))),
                    "share_info", map("title", n.get("title"), "content", n.get("content"), "pic", n.get("cover"),
                            "url", "{base}h5/dynamic/note/" + n.get("note_id")));
        });
        // The editor sends its values in the service's field order: video holds the comma-joined
        // picture addresses, image the cover, topic the cover sizes, location the goods id and
        // is_top the tag (topic) id.
        s.on("POST", "api/dynamic/note/publish", "any", q -> {
            State.User u = q.needUser();
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("note_id", String.valueOf(st.nextId()));
            n.put("uid", u.id);
            n.put("liked", 0);
            n.put("share", 0);
            n.put("create_time", System.currentTimeMillis() / 1000);
            write(st, q, n);
            st.kind("notes").add(n);
            return null;
        });
        s.on("POST", "api/dynamic/note/edit", "any", q -> {
            Map<String, Object> n = own(st, q.needUser(), q.get("note_id"));
            write(st, q, n);
            return null;
        });
        s.on("POST", "api/dynamic/note/remove", "any", q -> {
            Map<String, Object> n = own(st, q.needUser(), q.get("note_id"));
            st.kind("notes").remove(n);
            st.kind("noteComments").removeIf(c -> String.valueOf(n.get("note_id")).equals(str(c.get("note_id"))));
            return null;
        });
        s.on("POST", "api/dynamic/note/share", "any", q -> {
            Map<String, Object> n = note(st, q.get("note_id"));
            n.put("share", (long) num(n.get("share")) + 1);
            return null;
        });
        s.on("POST", "api/dynamic/note/like/add", "any", q -> {
            State.User u = q.needUser();
            Map<String, Object> n = note(st, q.get("note_id"));
            if (!u.has("noteLikes", "note_id", n.get("note_id"))) {
                u.list("noteLikes").add(map("note_id", n.get("note_id")));
                n.put("liked", (long) num(n.get("liked")) + 1);
            }
            return null;
        });
        s.on("POST", "api/dynamic/note/like/remove", "any", q -> {
            State.User u = q.needUser();
            Map<String, Object> n = note(st, q.get("note_id"));
            if (u.list("noteLikes").removeIf(l -> String.valueOf(n.get("note_id")).equals(str(l.get("note_id"))))) {
                n.put("liked", Math.max(0, (long) num(n.get("liked")) - 1));
            }
            return null;
        });
        s.on("GET", "api/dynamic/note/tags", "[TabTopic]", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : st.kind("topics")) {
                out.add(map("tag_id", t.get("topic_id"), "tag_name", t.get("title")));
            }
            return out;
        });
        s.on("GET", "api/dynamic/note/comment/list", "[Comment]", q -> q.page(comments(st, str(note(st, q.get("note_id")).get("note_id")))));
        s.on("POST", "api/dynamic/note/comment/add", "any", q -> {
            State.User u = q.needUser();
            Map<String, Object> n = note(st, q.get("note_id"));
            String content = q.get("content");
            if (content == null || content.trim().isEmpty()) {
                throw new Req.ApiError(500, "评论内容为空");
            }
            st.kind("noteComments").add(map("comment_id", String.valueOf(st.nextId()), "note_id", n.get("note_id"), "uid", u.id,
                    "content", content, "create_time", System.currentTimeMillis() / 1000));
            return null;
        });

        // topics
        s.on("GET", "api/dynamic/topic/list", "[Topic]", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : q.page(new ArrayList<>(st.kind("topics")))) {
                out.add(topic(st, t));
            }
            return out;
        });
        s.on("GET", "api/dynamic/topic/detail", "Topic", q -> {
            Map<String, Object> t = st.find("topics", q.get("topic_id"), "topic_id");
            if (t == null) {
                throw new Req.ApiError(500, "话题不存在：" + q.get("topic_id"));
            }
            // the app reads the topic under "topic", with its notes (the topic page's tabs) also there
            Map<String, Object> v = topic(st, t);
            v.put("note_list", views(st, q.user(), q.page(sorted(st, inTopic(st, t), q.getInt(0, "type") == 0 ? "liked" : null))));
            return map("topic", v, "note_list", v.get("note_list"));
        });

        // users
        s.on("GET", "api/dynamic/user/detail", "Persion", q -> {
            String uid = q.get("uid");
            List<Map<String, Object>> own = new ArrayList<>();
            for (Map<String, Object> n : notes(st)) {
                if (String.valueOf(uid).equals(str(n.get("uid")))) {
                    own.add(n);
                }
            }
            return map("dynamic", person(st, q.user(), uid), "note_list", views(st, q.user(), q.page(own)));
        });
        s.on("GET", "api/dynamic/user/following/list", "[Follow]", q -> {
            State.User of = listOwner(st, q);
            List<Object> out = new ArrayList<>();
            if (of != null) {
                for (Map<String, Object> f : q.page(Routes.reversed(of.list("follows")))) {
                    out.add(follow(st, q.user(), str(f.get("user_id"))));
                }
            }
            return out;
        });
        s.on("GET", "api/dynamic/user/followed/list", "[Follow]", q -> {
            String uid = q.get("uid") != null ? q.get("uid") : q.needUser().id;
            profile(st, uid);
            List<Object> out = new ArrayList<>();
            for (State.User o : q.page(fans(st, uid))) {
                out.add(follow(st, q.user(), o.id));
            }
            return out;
        });
        s.on("POST", "api/dynamic/user/following/add", "Attention", q -> {
            State.User u = q.needUser();
            String uid = q.get("uid");
            if (uid == null || uid.equals(u.id)) {
                throw new Req.ApiError(500, "不能关注该用户");
            }
            profile(st, uid);
            if (!u.has("follows", "user_id", uid)) {
                u.list("follows").add(map("user_id", uid));
            }
            return map("type", 1);
        });
        s.on("POST", "api/dynamic/user/following/remove", "any", q -> {
            State.User u = q.needUser();
            String uid = q.get("uid");
            u.list("follows").removeIf(f -> String.valueOf(uid).equals(str(f.get("user_id"))));
            return null;
        });

        // college
        s.on("GET", "api/dynamic/college/home", "College", q -> map("course_list", q.page(new ArrayList<>(st.kind("courses"))),
                "division_list", new ArrayList<>(st.kind("divisions")), "college_type_list", new ArrayList<>(st.kind("classifies")),
                "marketing_list", new ArrayList<>(st.kind("markets"))));
        s.on("GET", "api/dynamic/college/course/list", "[Plate]", q -> q.page(courses(st, "division_id", q.get("division_id"))));
        // The plate list screen sends the tapped classify's type under the name division_id.
        s.on("GET", "api/dynamic/college/classify/list", "[Plate]", q -> q.page(courses(st, "type", q.get("division_id"))));
    }

    /** All notes, newest first. */
    private static List<Map<String, Object>> notes(State st) {
        return sorted(st, st.kind("notes"), null);
    }

    /** Newest first, or most liked first when by is "liked". */
    private static List<Map<String, Object>> sorted(State st, List<Map<String, Object>> src, String by) {
        List<Map<String, Object>> l;
        synchronized (src) {
            l = new ArrayList<>(src);
        }
        l.sort((a, b) -> Double.compare(num(b.get("create_time")), num(a.get("create_time"))));
        if ("liked".equals(by)) {
            l.sort((a, b) -> Double.compare(num(b.get("liked")), num(a.get("liked"))));
        }
        return l;
    }

    private static Map<String, Object> note(State st, String id) {
        Map<String, Object> n = st.find("notes", id, "note_id");
        if (n == null) {
            throw new Req.ApiError(500, "笔记不存在：" + id);
        }
        return n;
    }

    private static Map<String, Object> own(State st, State.User u, String id) {
        Map<String, Object> n = note(st, id);
        if (!u.id.equals(str(n.get("uid")))) {
            throw new Req.ApiError(500, "这不是你的笔记");
        }
        return n;
    }

    /** Stores the editor's fields on the note; a field not sent is kept. */
    private static void write(State st, Req q, Map<String, Object> n) {
        if (q.get("title") == null && q.get("content") == null && n.get("title") == null && n.get("content") == null) {
            throw new Req.ApiError(500, "笔记内容为空");
        }
        for (String k : new String[]{"title", "content"}) {
            if (q.params.containsKey(k)) {
                n.put(k, q.params.get(k));
            }
        }
        String pics = q.get("video");
        if (pics != null) {
            List<String> l = new ArrayList<>();
            for (String p : pics.split(",")) {
                if (!p.trim().isEmpty()) {
                    l.add(p.trim());
                }
            }
            n.put("pic_list", l);
            n.put("cover", q.getOr(l.isEmpty() ? null : l.get(0), "image"));
        }
        if (q.get("topic") != null) {
            n.put("cover_size", q.get("topic"));
        }
        String goodsId = q.get("location");
        if (goodsId != null) {
            Map<String, Object> g = st.find("goods", goodsId, "goods_id", "id");
            if (g == null) {
                throw new Req.ApiError(500, "商品不存在：" + goodsId);
            }
            n.put("goods", List.of(g));
        }
        String tag = q.get("is_top");
        if (tag != null) {
            Map<String, Object> t = st.find("topics", tag, "topic_id");
            if (t == null) {
                throw new Req.ApiError(500, "标签不存在：" + tag);
            }
            n.put("topic_id", t.get("topic_id"));
        }
    }

    /** A note as the viewer sees it: author's current name and picture, liked or not, counts. */
    private static Map<String, Object> view(State st, State.User viewer, Map<String, Object> n) {
        Map<String, Object> v = new LinkedHashMap<>(n);
        Map<String, Object> p = shown(st, str(n.get("uid")));
        v.put("nickname", p.get("nickname"));
        v.put("head_img", p.get("head_img"));
        v.put("real_name", p.get("nickname"));
        v.put("is_liked", viewer != null && viewer.has("noteLikes", "note_id", n.get("note_id")) ? 1 : 0);
        v.put("comment_num", comments(st, str(n.get("note_id"))).size());
        Object pics = n.get("pic_list");
        v.put("pic_num", pics instanceof List ? ((List<?>) pics).size() : 0);
        Map<String, Object> t = st.find("topics", str(n.get("topic_id")), "topic_id");
        v.put("tags", t == null ? null : t.get("title"));
        return v;
    }

    private static List<Object> views(State st, State.User viewer, List<Map<String, Object>> l) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> n : l) {
            out.add(view(st, viewer, n));
        }
        return out;
    }

    /** A note's comments, newest first, with the commenter's current name and picture. */
    private static List<Map<String, Object>> comments(State st, String noteId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Routes.reversed(st.kind("noteComments"))) {
            if (String.valueOf(noteId).equals(str(c.get("note_id")))) {
                Map<String, Object> v = new LinkedHashMap<>(c);
                Map<String, Object> p = shown(st, str(c.get("uid")));
                v.put("nickname", p.get("nickname"));
                v.put("head_img", p.get("head_img"));
                out.add(v);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> inTopic(State st, Map<String, Object> t) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : notes(st)) {
            if (String.valueOf(t.get("topic_id")).equals(str(n.get("topic_id")))) {
                out.add(n);
            }
        }
        return out;
    }

    /** A topic with its participants (the authors of its notes) and their pictures. */
    private static Map<String, Object> topic(State st, Map<String, Object> t) {
        Set<String> authors = new LinkedHashSet<>();
        for (Map<String, Object> n : inTopic(st, t)) {
            authors.add(str(n.get("uid")));
        }
        List<Object> heads = new ArrayList<>();
        for (String a : authors) {
            Object h = shown(st, a).get("head_img");
            if (h != null && heads.size() < 3) {
                heads.add(h);
            }
        }
        Map<String, Object> v = new LinkedHashMap<>(t);
        v.put("participants", authors.size());
        v.put("head_img", heads);
        return v;
    }

    /**
     * Name, picture and signature of a signed-up user, or of an author known only from the
     * catalogue's notes or material posts.
     */
    private static Map<String, Object> profile(State st, String uid) {
        Map<String, Object> p = known(st, uid);
        if (p == null) {
            throw new Req.ApiError(500, "用户不存在：" + uid);
        }
        return p;
    }

    private static Map<String, Object> known(State st, String uid) {
        State.User u = st.userById(uid);
        if (u != null) {
            return map("nickname", u.profile.get("nickname"), "head_img", u.profile.get("head_img"), "signature", u.profile.getOrDefault("signature", ""));
        }
        Map<String, Object> n = st.find("notes", uid, "uid");
        if (n != null) {
            return map("nickname", n.get("nickname"), "head_img", n.get("head_img"), "signature", n.getOrDefault("signature", ""));
        }
        Map<String, Object> m = st.find("materials", uid, "user_id");
        if (m != null) {
            return map("nickname", m.get("nick_name"), "head_img", m.get("head_img_url"), "signature", "");
        }
        return null;
    }

    /** Same, or nothing for an author whose account is gone. */
    private static Map<String, Object> shown(State st, String uid) {
        Map<String, Object> p = known(st, uid);
        return p == null ? new LinkedHashMap<>() : p;
    }

    /** A user's page header: counts of follows, fans, likes and shares, and whether the viewer follows. */
    private static Map<String, Object> person(State st, State.User viewer, String uid) {
        Map<String, Object> d = profile(st, uid);
        d.put("uid", uid);
        State.User u = st.userById(uid);
        d.put("following", u == null ? 0 : u.list("follows").size());
        d.put("followed", fans(st, uid).size());
        long likedShare = 0;
        for (Map<String, Object> n : notes(st)) {
            if (uid.equals(str(n.get("uid")))) {
                likedShare += (long) (num(n.get("liked")) + num(n.get("share")));
            }
        }
        d.put("liked_share", likedShare);
        d.put("is_followed", viewer != null && viewer.has("follows", "user_id", uid) ? 1 : 0);
        return d;
    }

    private static List<State.User> fans(State st, String uid) {
        List<State.User> out = new ArrayList<>();
        for (State.User o : st.users()) {
            if (o.has("follows", "user_id", uid)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The user whose follow list is asked for: the uid sent, else the signed-in user. */
    private static State.User listOwner(State st, Req q) {
        String uid = q.get("uid");
        if (uid == null) {
            return q.needUser();
        }
        profile(st, uid);
        return st.userById(uid);
    }

    /** One row of a follow list; is_followed is the viewer's side: 1 following, 2 both ways, 0 not. */
    private static Map<String, Object> follow(State st, State.User viewer, String uid) {
        Map<String, Object> f = shown(st, uid);
        f.put("uid", uid);
        boolean mine = viewer != null && viewer.has("follows", "user_id", uid);
        State.User o = st.userById(uid);
        boolean back = mine && o != null && o.has("follows", "user_id", viewer.id);
        f.put("is_followed", back ? 2 : mine ? 1 : 0);
        return f;
    }

    private static List<Map<String, Object>> courses(State st, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (st.kind("courses")) {
            for (Map<String, Object> c : st.kind("courses")) {
                if (value == null || value.equals(str(c.get(key)))) {
                    out.add(c);
                }
            }
        }
        return out;
    }
}
