// Stand-in of the app's back end: posts (materials), follows, likes, the business college and live rooms.
package com.cynolor.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.cynolor.server.Routes.all;
import static com.cynolor.server.Routes.map;
import static com.cynolor.server.Routes.num;
import static com.cynolor.server.Routes.pageOf;
import static com.cynolor.server.Routes.str;

final class SocialRoutes {

    private SocialRoutes() {
    }

    static void register(StandInServer s, State st) {
        // materials (posts)
        // Categories form one tree (materialTree): 1 is the community (its children are the feed's
        // tabs, their children the tabs' chips, -1 the tab of followed authors), 2 to 5 the
        // shortcuts to product materials, business methods, the startup road and the academy.
        s.on("GET", "api/social-material-category/index-list", "HomeMaterialBean", q -> {
            List<Object> tops = new ArrayList<>();
            List<Object> tabs = new ArrayList<>();
            for (Map<String, Object> c : tree(st)) {
                if ("0".equals(str(c.get("parent_id"))) && !"1".equals(str(c.get("id")))) {
                    tops.add(category(st, c));
                } else if ("1".equals(str(c.get("id"))) || "1".equals(str(c.get("parent_id")))) {
                    tabs.add(category(st, c));
                }
            }
            return map("banners", new ArrayList<>(st.kind("banners")), "top_categorys", tops, "types", new ArrayList<>(st.kind("materialTypes")),
                    "sencond_categorys", tabs, "default_category_id", 1);
        });
        s.on("GET", "api/social-material-category/get-zhongcao-types", "[MaterialClassify]", q -> {
            List<Object> out = new ArrayList<>();
            for (Object c : children(st, "1")) {
                if (!"-1".equals(str(((Map<?, ?>) c).get("id")))) {
                    out.add(c);
                }
            }
            return out;
        });
        s.on("GET", "api/social-material-category/index-child-list", "[MaterialClassify] [MaterialTab]", q -> children(st, q.get("parent_id")));
        s.on("GET", "api/social-material-category/child-list", "[MaterialTab]", q -> children(st, q.get("parent_id")));
        s.on("GET", "api/social-material/get-list", "[MaterialBean] [MaterialEntity]", q -> {
            State.User u = q.user();
            List<Map<String, Object>> out = new ArrayList<>();
            boolean attention = q.getInt(0, "attention") == 1;
            if (attention && u == null) {
                throw new Req.ApiError(401, "not logged in");
            }
            String cat = q.get("category_id");
            for (Map<String, Object> m : passed(posts(st))) {
                if (attention && !u.has("follows", "user_id", m.get("user_id"))) {
                    continue;
                }
                if (cat != null && !"0".equals(cat) && !"-1".equals(cat) && !inTree(st, m, cat)) {
                    continue;
                }
                if (q.get("type") != null && !q.get("type").equals(str(m.get("type")))) {
                    continue;
                }
                out.add(m);
            }
            return views(st, u, q.page(out));
        });
        s.on("GET", "api/social-material/get-recommond-list", "[MaterialBean]", q -> views(st, q.user(), q.page(community(st))));
        s.on("GET", "api/social-material/get-random-list", "[MaterialBean]", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : community(st)) {
                if (!String.valueOf(m.get("id")).equals(q.get("id"))) {
                    out.add(m);
                }
            }
            return views(st, q.user(), q.page(out));
        });
        s.on("GET", "api/social-material/get-user-list", "[MaterialBean]", q -> {
            List<Map<String, Object>> own = byAuthor(st, q.get("user_id"));
            boolean self = q.user() != null && q.user().id.equals(q.get("user_id"));
            return views(st, q.user(), q.page(self ? own : passed(own)));
        });
        s.on("GET", "api/social-material/search-list", "[MaterialBean]", q -> {
            String kw = q.getOr("", "search_key");
            State.User u = q.user();
            if (u != null && !kw.isEmpty()) {
                u.list("materialSearch").removeIf(h -> kw.equals(h.get("word")));
                u.list("materialSearch").add(map("word", kw));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : community(st)) {
                if (Routes.textMatches(m, kw)) {
                    out.add(m);
                }
            }
            return views(st, u, q.page(out));
        });
        s.on("GET", "api/social-material/search-key", "MaterialSearchKey", q -> {
            List<String> hist = new ArrayList<>();
            if (q.user() != null) {
                for (Map<String, Object> h : Routes.reversed(q.user().list("materialSearch"))) {
                    hist.add(str(h.get("word")));
                }
            }
            List<String> hot = new ArrayList<>();
            for (Map<String, Object> w : st.kind("hotWords")) {
                hot.add(str(w.get("word")));
            }
            return map("hotSearchKeys", hot, "searchHistorys", hist);
        });
        s.on("GET", "api/social-material/search-delete", "any", q -> {
            q.needUser().list("materialSearch").clear();
            return null;
        });
        s.on("GET", "api/social-material/get-detail", "MaterialBean MaterialEntity", q -> {
            Map<String, Object> m = post(st, q.get("id"));
            State.User u = q.user();
            if (u != null) {
                u.list("viewed").removeIf(v -> String.valueOf(m.get("id")).equals(str(v.get("id"))));
                u.list("viewed").add(map("id", m.get("id"), "time", System.currentTimeMillis()));
            }
            return view(st, u, m);
        });
        s.on("GET", "api/social-material/to-study", "bool", q -> {
            State.User u = q.needUser();
            post(st, q.get("id"));
            if (!u.has("studied", "id", q.get("id"))) {
                u.list("studied").add(map("id", q.get("id")));
            }
            return true;
        });
        s.on("GET", "api/social-material/get-product-list", "[ProductEntity]", q -> {
            // One row per product (a child category of the tab) with the materials filed under it.
            List<Object> out = new ArrayList<>();
            for (Object c : children(st, q.get("category_id"))) {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> m : passed(posts(st))) {
                    if (inTree(st, m, str(((Map<?, ?>) c).get("id")))) {
                        l.add(m);
                    }
                }
                out.add(map("categoryTitle", ((Map<?, ?>) c).get("title"), "socialMaterialVOS", views(st, q.user(), l)));
            }
            return q.page(out);
        });
        s.on("POST", "api/social-material/submit", "any", q -> {
            State.User u = q.user() != null ? q.user() : st.userById(q.get("userId"));
            if (u == null) {
                throw new Req.ApiError(401, "not logged in");
            }
            String content = q.get("content");
            if (content == null && q.json("resourceObjectList") == null) {
                throw new Req.ApiError(500, "内容不能为空");
            }
            Map<String, Object> m = q.get("id") == null ? null : st.find("materials", q.get("id"));
            if (m == null) {
                m = new LinkedHashMap<>();
                m.put("id", String.valueOf(st.nextId()));
                m.put("created_at", System.currentTimeMillis() / 1000);
                m.put("praise_num", 0);
                m.put("share_num", 0);
                st.kind("materials").add(m);
            } else if (!u.id.equals(str(m.get("user_id")))) {
                throw new Req.ApiError(500, "不是您的素材");
            }
            m.put("user_id", u.id);
            m.put("zhong_cao_user_id", u.id);
            m.put("nick_name", u.profile.get("nickname"));
            m.put("head_img_url", u.profile.get("head_img"));
            m.put("title", q.get("title"));
            m.put("content", content);
            m.put("type", q.getInt(1, "type"));
            // A new or edited post waits for review (2) before the feed shows it (4).
            m.put("audit_status", 2);
            m.put("time_desc", "刚刚");
            Object res = q.json("resourceObjectList");
            m.put("resource_object_list", res);
            m.put("resourceObjectList", res);
            if (res instanceof List && !((List<?>) res).isEmpty() && ((List<?>) res).get(0) instanceof Map) {
                m.put("image_url", ((Map<?, ?>) ((List<?>) res).get(0)).get("resourceUrl"));
            }
            m.put("category_ids", q.json("tags"));
            m.put("goods", q.json("goods"));
            return null;
        });
        s.on("GET", "api/social-material/delete-material", "any", q -> {
            State.User u = q.needUser();
            Map<String, Object> m = post(st, q.get("id"));
            if (!u.id.equals(str(m.get("user_id")))) {
                throw new Req.ApiError(500, "不是您的素材");
            }
            st.kind("materials").remove(m);
            return null;
        });
        s.on("POST", "api/social-material/home/praise-operator", "MaterialPraise", q -> {
            State.User u = q.needUser();
            Map<String, Object> m = post(st, q.get("id"));
            boolean like = q.getInt(1, "praise") == 1;
            boolean had = u.has("likes", "id", m.get("id"));
            if (like && !had) {
                u.list("likes").add(map("id", m.get("id"), "time", System.currentTimeMillis()));
                m.put("praise_num", (long) num(m.get("praise_num")) + 1);
            } else if (!like && had) {
                u.list("likes").removeIf(l -> String.valueOf(m.get("id")).equals(str(l.get("id"))));
                m.put("praise_num", Math.max(0, (long) num(m.get("praise_num")) - 1));
            }
            return map("id", m.get("id"), "praise_num", m.get("praise_num"), "praiseNum", m.get("praise_num"), "is_praise", like, "isPraise", like);
        });
        s.on("POST", "api/social-material/home/attention-operator", "person.Follow", q -> {
            State.User u = q.needUser();
            String target = q.get("userId");
            if (target == null || target.equals(u.id)) {
                throw new Req.ApiError(500, "不能关注该用户");
            }
            boolean follow = q.getInt(1, "operatorType") == 1;
            u.list("follows").removeIf(f -> target.equals(str(f.get("user_id"))));
            if (follow) {
                u.list("follows").add(map("user_id", target));
            }
            return map("attentionStatus", attention(st, u, target), "fansNum", fans(st, target));
        });
        s.on("POST", "api/social-material/count", "MaterialCount MaterialCountEntity", q -> {
            Map<String, Object> m = post(st, q.get("id"));
            // 1 share, 2 download, 3 read (an article opened)
            String type = q.getOr("1", "countType", "count_type", "type");
            String key = "2".equals(type) ? "download_num" : "3".equals(type) ? "browse_num" : "share_num";
            m.put(key, (long) num(m.get(key)) + 1);
            return map("id", m.get("id"), "countType", type, "countNum", m.get(key));
        });
        s.on("GET", "api/social-material/home/my-attention", "[FollowInfo]", q -> {
            State.User u = q.needUser();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : Routes.reversed(u.list("follows"))) {
                out.add(followInfo(st, u, str(f.get("user_id"))));
            }
            return q.page(out);
        });
        s.on("GET", "api/social-material/home/my-fans", "[FollowInfo]", q -> {
            State.User u = q.needUser();
            List<Object> out = new ArrayList<>();
            for (State.User o : st.users()) {
                if (o.has("follows", "user_id", u.id)) {
                    out.add(followInfo(st, u, o.id));
                }
            }
            return q.page(out);
        });
        s.on("GET", "api/social-material/home/my-praise", "[MaterialBean]", q -> {
            State.User u = q.needUser();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : Routes.reversed(u.list("likes"))) {
                Map<String, Object> m = st.find("materials", str(l.get("id")));
                if (m != null) {
                    out.add(m);
                }
            }
            return views(st, u, q.page(out));
        });
        // One row a like of the user's posts: the post, shown with the name and picture of who liked it.
        s.on("GET", "api/social-material/home/received-praise", "[MaterialBean]", q -> {
            State.User u = q.needUser();
            List<Map<String, Object>> likes = new ArrayList<>();
            for (State.User o : st.users()) {
                for (Map<String, Object> l : o.list("likes")) {
                    Map<String, Object> m = st.find("materials", str(l.get("id")));
                    if (m != null && u.id.equals(str(m.get("user_id"))) && !o.id.equals(u.id)) {
                        Map<String, Object> v = view(st, u, m);
                        v.put("user_id", o.id);
                        v.put("nick_name", o.profile.get("nickname"));
                        v.put("head_img_url", o.profile.get("head_img"));
                        v.put("attention_status", attention(st, u, o.id));
                        v.put("oneself", false);
                        v.put("liked_at", l.get("time"));
                        likes.add(v);
                    }
                }
            }
            likes.sort((a, b) -> Double.compare(num(b.get("liked_at")), num(a.get("liked_at"))));
            return q.page(likes);
        });
        s.on("GET", "api/social-material/home/{userId}", "PersonDetails", q -> {
            String id = q.get("userId");
            Map<String, Object> p = person(st, id);
            State.User me = q.user();
            int praise = 0;
            for (Map<String, Object> m : byAuthor(st, id)) {
                praise += (int) num(m.get("praise_num"));
            }
            State.User target = st.userById(id);
            return map("nick_name", p.get("nick_name"), "head_img_url", p.get("head_img_url"), "signature", p.get("signature"),
                    "zhong_cao_user_id", id, "praise_num", praise, "collect_num", byAuthor(st, id).size(),
                    "attention_my_num", fans(st, id), "my_attention_num", target == null ? 0 : target.list("follows").size(),
                    "is_attation", attention(st, me, id), "user_join_desc",
                    target == null ? null : "已加入" + ((System.currentTimeMillis() - (long) num(target.settings.get("create_time"))) / 86_400_000L + 1) + "天");
        });
        s.on("GET", "api/view-history/list", "[MyBrowseBean]", q -> {
            State.User u = q.needUser();
            List<Object> out = new ArrayList<>();
            // Posts the user opened (view type 2), last opened first.
            for (Map<String, Object> m : Routes.reversed(u.list("viewed"))) {
                Map<String, Object> p = st.find("materials", str(m.get("id")));
                if (p != null) {
                    out.add(map("id", p.get("id"), "viewId", p.get("id"), "title", p.get("title"), "viewContent", p.get("content"),
                            "image", p.get("image_url"), "userId", u.id, "viewType", 2,
                            "timeDesc", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date((long) num(m.get("time"))))));
                }
            }
            return q.page(out);
        });

        // business college
        s.on("GET", "api/business-college/article-channel/get", "[Channel]", all(st, "channels"));
        s.on("GET", "api/business-college/group", "[CollegeChannel] [MaterialCategory]", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : st.kind("materialCategories")) {
                if (q.get("channelId") == null || q.get("channelId").equals(str(c.get("channelId")))) {
                    Map<String, Object> m = new LinkedHashMap<>(c);
                    m.put("busTagList", c.get("list"));
                    out.add(m);
                }
            }
            return out;
        });
        s.on("POST", "api/business-college/search", "BussinessCollegeSearch UpgradeCourseListBean", q -> {
            List<Map<String, Object>> arts = college(q, Routes.filter(st, "articles", q, st.kind("articles")));
            List<Map<String, Object>> mats = college(q, Routes.filter(st, "materials", q, posts(st)));
            return map("busArticleList", q.page(arts), "busMaterialList", q.page(mats));
        });
        s.on("GET", "api/business-college/article/detail", "BussinessCollegeArticle", q -> {
            Map<String, Object> a = st.find("articles", q.get("busArticleId"), "id", "articleId");
            if (a == null) {
                throw new Req.ApiError(500, "文章不存在");
            }
            a.put("browseNum", (long) num(a.get("browseNum")) + 1);
            return a;
        });
        s.on("POST", "api/business-college/counter", "num", q -> {
            String id = q.get("id");
            Map<String, Object> a = st.find("articles", id, "id", "articleId");
            Map<String, Object> target = a != null ? a : st.find("materials", id);
            if (target == null) {
                throw new Req.ApiError(500, "素材不存在：" + id);
            }
            String key = "counter" + q.getOr("1", "counterType");
            long n = (long) num(target.get(key)) + 1;
            target.put(key, n);
            return n;
        });

        LiveRoutes.register(s, st);
    }

    static List<Map<String, Object>> posts(State st) {
        List<Map<String, Object>> l;
        synchronized (st.kind("materials")) {
            l = new ArrayList<>(st.kind("materials"));
        }
        l.sort((a, b) -> Double.compare(num(b.get("created_at")), num(a.get("created_at"))));
        return l;
    }

    private static Map<String, Object> post(State st, String id) {
        Map<String, Object> m = st.find("materials", id);
        if (m == null) {
            throw new Req.ApiError(500, "素材不存在：" + id);
        }
        return m;
    }

    private static List<Map<String, Object>> byAuthor(State st, String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : posts(st)) {
            if (userId != null && userId.equals(str(m.get("user_id")))) {
                out.add(m);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> tree(State st) {
        synchronized (st.kind("materialTree")) {
            return new ArrayList<>(st.kind("materialTree"));
        }
    }

    /** The categories under parent, each with its own children as chips (list) and sub-tabs (childCategorys). */
    private static List<Object> children(State st, String parent) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : tree(st)) {
            if (parent != null && parent.equals(str(c.get("parent_id")))) {
                out.add(category(st, c));
            }
        }
        return out;
    }

    private static Map<String, Object> category(State st, Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        List<Object> kids = new ArrayList<>();
        for (Map<String, Object> k : tree(st)) {
            if (str(c.get("id")).equals(str(k.get("parent_id")))) {
                kids.add(new LinkedHashMap<>(k));
            }
        }
        v.put("list", kids);
        v.put("childCategorys", kids);
        v.put("have_url", c.get("haveUrl"));
        v.put("direct_url", c.get("directUrl"));
        return v;
    }

    /** Whether the post is filed under the category or under one of its descendants. */
    private static boolean inTree(State st, Map<String, Object> m, String cat) {
        Object ids = m.get("category_ids");
        if (!(ids instanceof List)) {
            return false;
        }
        for (Object id : (List<?>) ids) {
            String c = String.valueOf(Shapes.toStr(id));
            for (int depth = 0; c != null && depth < 10; depth++) {
                if (c.equals(cat)) {
                    return true;
                }
                Map<String, Object> e = st.find("materialTree", c);
                c = e == null ? null : str(e.get("parent_id"));
            }
        }
        return false;
    }

    /** The college's entries of the channel, group and tag asked for (each only when sent). */
    private static List<Map<String, Object>> college(Req q, List<Map<String, Object>> l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : l) {
            if ((q.get("channelId") == null || q.get("channelId").equals(str(m.get("channelId"))))
                    && (q.get("groupId") == null || q.get("groupId").equals(str(m.get("groupId"))))
                    && (q.get("tagId") == null || q.get("tagId").equals(str(m.get("tagId"))))) {
                out.add(m);
            }
        }
        return out;
    }

    /** The posts others see: passed review. */
    private static List<Map<String, Object>> passed(List<Map<String, Object>> l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : l) {
            if (num(m.get("audit_status")) == 4) {
                out.add(m);
            }
        }
        return out;
    }

    /** Passed posts of the community (category 1), newest first. */
    private static List<Map<String, Object>> community(State st) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : passed(posts(st))) {
            if (inTree(st, m, "1")) {
                out.add(m);
            }
        }
        return out;
    }

    /** A post as the signed-in user sees it: liked, following the author, own post. */
    private static Map<String, Object> view(State st, State.User u, Map<String, Object> m) {
        Map<String, Object> v = new LinkedHashMap<>(m);
        v.put("is_praise", u != null && u.has("likes", "id", m.get("id")));
        v.put("attention_status", attention(st, u, str(m.get("user_id"))));
        v.put("study_status", u != null && u.has("studied", "id", m.get("id")) ? 1 : 0);
        v.put("oneself", u != null && u.id.equals(str(m.get("user_id"))));
        // the name of the category the post is filed under, the title its H5 page gets
        Object ids = m.get("category_ids");
        Map<String, Object> c = ids instanceof List && !((List<?>) ids).isEmpty() ? st.find("materialTree", String.valueOf(Shapes.toStr(((List<?>) ids).get(0)))) : null;
        v.put("category_desc", c == null ? null : c.get("title"));
        return v;
    }

    private static List<Object> views(State st, State.User u, List<Map<String, Object>> l) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : l) {
            out.add(view(st, u, m));
        }
        return out;
    }

    /** As the app reads it: 2 not following, 1 following, 3 following each other. */
    private static int attention(State st, State.User u, String userId) {
        if (u == null || !u.has("follows", "user_id", userId)) {
            return 2;
        }
        State.User o = st.userById(userId);
        return o != null && o.has("follows", "user_id", u.id) ? 3 : 1;
    }

    private static int fans(State st, String userId) {
        int n = 0;
        for (State.User o : st.users()) {
            if (o.has("follows", "user_id", userId)) {
                n++;
            }
        }
        return n;
    }

    /** Name and picture of a user or of a catalogue post author. */
    private static Map<String, Object> person(State st, String id) {
        State.User u = st.userById(id);
        if (u != null) {
            return map("nick_name", u.profile.get("nickname"), "head_img_url", u.profile.get("head_img"), "signature", u.profile.getOrDefault("signature", ""));
        }
        for (Map<String, Object> m : posts(st)) {
            if (id != null && id.equals(str(m.get("user_id")))) {
                return map("nick_name", m.get("nick_name"), "head_img_url", m.get("head_img_url"), "signature", "");
            }
        }
        throw new Req.ApiError(500, "用户不存在：" + id);
    }

    private static Map<String, Object> followInfo(State st, State.User me, String id) {
        Map<String, Object> p = person(st, id);
        return map("user_id", id, "nick_name", p.get("nick_name"), "head_img_url", p.get("head_img_url"), "fans_num", fans(st, id),
                "other_state", attention(st, me, id));
    }

    static Map<String, Object> page(Req q, List<?> l) {
        return pageOf(q, "records", l);
    }
}
