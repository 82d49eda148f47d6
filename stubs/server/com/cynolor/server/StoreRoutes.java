// Stand-in of the app's back end: StoreService catalogue paths (home, categories, goods, search, cart, coupons, messages, group buying).
package com.cynolor.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.cynolor.server.Routes.accept;
import static com.cynolor.server.Routes.all;
import static com.cynolor.server.Routes.compose;
import static com.cynolor.server.Routes.composed;
import static com.cynolor.server.Routes.list;
import static com.cynolor.server.Routes.map;
import static com.cynolor.server.Routes.num;
import static com.cynolor.server.Routes.pageOf;
import static com.cynolor.server.Routes.round2;
import static com.cynolor.server.Routes.str;

final class StoreRoutes {

    private StoreRoutes() {
    }

    static void register(StandInServer s, State st) {
        // home
        s.on("GET", "api/manage-home/v5/home/detail-v2", "HomeInfoV5_5", q -> compose(map("cateRecommendList", topCategories(st),
                "jumpSignUrl", "{base}h5/sign", "functionBackground", "")));
        s.on("GET", "api/manage-home/v5/home/detail", "HomeInfoV5", q -> compose(map("tabList", tabs(st),
                "menuList", new ArrayList<>(st.kind("functions")), "advertListOne", new ArrayList<>(st.kind("banners")),
                "advertListTwo", new ArrayList<>(st.kind("banners")), "bestSellerActivityRespVO", bestSeller(st, null), "jumpSignUrl", "{base}h5/sign")));
        s.on("GET", "api/home", "HomeInfo", q -> compose(map("category_list", topCategories(st), "ad_list", new ArrayList<>(st.kind("banners")),
                "function_list", new ArrayList<>(st.kind("functions")), "unread", q.user() == null ? 0 : MessageRoutes.unread(st, q.user(), null))));
        s.on("GET", "api/manage-home/cateRecommend/list", "[BxCategory]", q -> topCategories(st));
        s.on("GET", "api/manage-home/cateRecommend/list/{id}", "[Goods]", q -> q.page(goodsIn(st, q.get("id"))));
        s.on("GET", "api/manage-home/v5/home/brand", "HomeBrand", q -> {
            List<Map<String, Object>> brands = new ArrayList<>();
            for (Map<String, Object> b : st.kind("brands")) {
                Map<String, Object> m = new LinkedHashMap<>(b);
                m.put("brandGoodsList", goodsByIds(st, b.get("goods_ids")));
                m.put("brandPicList", List.of(map("pic", b.get("brandPic"), "title", b.get("title"))));
                brands.add(m);
            }
            return pageOf(q, "records", brands);
        });
        s.on("GET", "api/home/search-key", "SearchRecommend", q -> map("search_backgroud", "Search goods",
                "search_key", words(st)));
        s.on("GET", "api/home/banners/new-user", "[Goods]", all(st, "banners"));
        s.on("GET", "api/order/pay/result/ad", "[Goods]", all(st, "banners"));
        s.on("GET", "api/earning/box/banner", "[Goods]", all(st, "banners"));
        s.on("POST", "api/hongbao-app/rain/newest/app", "RedPacketBean", q -> map("system_time", System.currentTimeMillis(),
                "start_time", System.currentTimeMillis() + 3_600_000L, "request_step", 60, "red_bag_rain", st.kind("banners").get(0)));
        s.on("GET", "api/bestSeller/listBestSeller", "HomeInfoSeller", q -> bestSeller(st, q));
        s.on("GET", "api/bestSeller/listShareShow", "[BestSeller]", all(st, "bestSellers"));
        s.on("POST", "api/bestSeller/addStatisticRecord", "any", accept(st));
        s.on("POST", "api/saleTopRanking/list", "BillBoard", q -> billBoard(st, q.get("userId")));
        s.on("POST", "api/saleTopRanking/detail", "BillBoard", q -> billBoard(st, q.get("visitUserId", "userId")));

        // categories and goods lists
        s.on("POST", "api/goods/second", "[Category]", q -> {
            String parent = q.getOr("0", "parent_id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : st.kind("categories")) {
                if (parent.equals(str(c.get("parent_id")))) {
                    out.add(c);
                }
            }
            return out;
        });
        s.on("POST", "api/goods/goods", "[Goods]", q -> q.page(sorted(q, goodsIn(st, q.get("categoryId")))));
        s.on("POST", "api/goods/category/2", "SubShopInfo", q -> {
            Map<String, Object> c = category(st, q.get("category_id"));
            return map("category", c, "banner_list", new ArrayList<>(st.kind("banners")),
                    "category_goods_list", List.of(map("category", c, "goods_list", q.page(goodsIn(st, str(c.get("id")))))));
        });
        s.on("POST", "api/goods/category/3", "CategoryGoods", q -> {
            Map<String, Object> c = category(st, q.get("category_id"));
            return map("category", c, "goods_list", q.page(goodsIn(st, str(c.get("id")))), "total", goodsIn(st, str(c.get("id"))).size());
        });
        s.on("POST", "api/goods/search", "[Goods]", q -> q.page(search(st, q.get("search"))));
        s.on("GET", "api/search", "SearchGoods", q -> {
            State.User u = q.user();
            String kw = q.get("searchKey");
            if (u != null && kw != null) {
                u.list("searchHistory").removeIf(h -> kw.equals(h.get("word")));
                u.list("searchHistory").add(map("word", kw));
            }
            List<Map<String, Object>> found = sorted(q, search(st, kw));
            Map<String, Object> p = pageOf(q, "records", found);
            p.put("searchCount", true);
            return p;
        });
        s.on("GET", "api/search/suggest", "[str]", q -> {
            List<String> out = new ArrayList<>();
            for (Map<String, Object> g : search(st, q.get("searchKey"))) {
                out.add(str(g.get("title")));
            }
            return out;
        });
        s.on("POST", "api/goods/timeline", "[Goods]", q -> q.page(new ArrayList<>(st.kind("goods"))));
        s.on("POST", "api/goods/choiceness", "[Goods]", q -> q.page(bySales(st)));
        s.on("POST", "api/goods/activity", "SubjectInfo", q -> {
            Map<String, Object> a = st.find("activities", q.get("activity_id"), "activity_id");
            if (a == null) {
                throw new Req.ApiError(500, "no such activity");
            }
            return map("activity", a, "goods_list", q.page(new ArrayList<>(st.kind("goods"))));
        });
        s.on("POST", "api/goods/subject/tag", "SubjectInfo UpgradeSubject", q -> {
            Map<String, Object> sub = st.find("subjects", q.get("tag_name"), "tag_name", "subject_id", "name");
            if (sub == null) {
                sub = st.kind("subjects").get(0);
            }
            return map("subject", sub, "goods_list", q.page(goodsByIds(st, sub.get("goods_ids"))));
        });
        s.on("GET", "api/goods/subject/rule", "str", q -> {
            Map<String, Object> sub = st.find("subjects", q.get("subject_id"), "subject_id");
            if (sub == null) {
                throw new Req.ApiError(500, "no such subject");
            }
            return sub.get("description");
        });
        s.on("GET", "api/goods/subject/annual-meeting", "AnnualMeeting", q -> map("subject", st.kind("subjects").get(0),
                "goods_list", goodsByIds(st, st.kind("subjects").get(0).get("goods_ids"))));

        // goods detail and checks
        s.on("POST", "api/goods/detail", "GoodsDetails", q -> goodsDetails(st, q, goods(st, q.get("goods_id"))));
        s.on("GET", "api/goods/detail/box/list", "[GoodsDetails]", q -> {
            Map<String, Object> box = st.find("boxes", q.get("series_id"), "series_id");
            if (box == null) {
                throw new Req.ApiError(500, "no such box");
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : goodsByIds(st, box.get("goods_ids"))) {
                out.add(goodsDetails(st, q, g));
            }
            return out;
        });
        s.on("POST", "api/goods/detail/box", "GoodsDetails", q -> {
            Map<String, Object> gift = st.find("boxGifts", q.get("bonus_gift_id"), "bonus_gift_id");
            Map<String, Object> g;
            if (gift != null) {
                g = goods(st, str(gift.get("goodsId")));
            } else {
                Map<String, Object> box = st.find("boxes", q.get("series_id"), "series_id");
                if (box == null) {
                    throw new Req.ApiError(500, "no such box");
                }
                g = goodsByIds(st, box.get("goods_ids")).get(0);
            }
            Map<String, Object> d = goodsDetails(st, q, g);
            d.put("box_bonus_gift", gift);
            d.put("bonus_gift_id", gift == null ? null : gift.get("bonus_gift_id"));
            return d;
        });
        s.on("POST", "api/goods/detail/box/freight", "GoodsDetails", q -> {
            Map<String, Object> gift = st.find("boxGifts", q.get("bonus_gift_id"), "bonus_gift_id");
            if (gift == null) {
                throw new Req.ApiError(500, "no such gift");
            }
            Map<String, Object> d = goodsDetails(st, q, goods(st, str(gift.get("goodsId"))));
            Map<String, Object> gg = new LinkedHashMap<>(gift);
            gg.put("freightMsg", "Delivery to " + q.getOr("your area", "deliveryArea") + ": " + OrderRoutes.freight(0) + " yuan");
            d.put("box_bonus_gift", gg);
            return d;
        });
        s.on("POST", "api/goods/pack", "Pack", q -> pack(st, goods(st, q.get("goods_id"))));
        s.on("POST", "api/shopping-cart/pack", "Pack", q -> pack(st, goods(st, q.get("goods_id"))));
        s.on("POST", "api/order/goods/validate", "any", q -> {
            Map<String, Object> g = goods(st, q.get("goods_id"));
            int n = q.getInt(1, "num");
            if (n > stock(g)) {
                throw new Req.ApiError(500, "not enough stock");
            }
            return true;
        });
        s.on("POST", "api/signin/validate", "any", q -> {
            goods(st, q.get("goods_id"));
            q.needUser();
            return true;
        });
        s.on("GET", "api/earning/role-permission", "any", q -> {
            goods(st, q.get("goods_id"));
            return map("permission", q.user() != null);
        });

        // cart
        s.on("POST", "api/shopping-cart/add", "any", q -> {
            State.User u = q.needUser();
            String sku = q.get("sku_code");
            Map<String, Object>[] gs = st.findSku(sku);
            if (gs == null) {
                throw new Req.ApiError(500, "no such sku: " + sku);
            }
            int n = Math.max(1, q.getInt(1, "num"));
            Map<String, Object> line = u.find("cart", "sku_code", sku);
            int total = n + (line == null ? 0 : (int) num(line.get("num")));
            if (total > num(gs[1].get("num"))) {
                throw new Req.ApiError(500, "not enough stock");
            }
            if (line == null) {
                line = map("cart_id", String.valueOf(st.nextId()), "goods_id", gs[0].get("id"), "sku_code", sku, "num", total,
                        "pack_type", q.getInt(2, "pack_type"), "from_type", q.getInt(1, "from_type"), "activity_id", q.get("activity_id"),
                        "goods_type", num(gs[0].get("goods_type")), "added_at", System.currentTimeMillis());
                u.list("cart").add(line);
            } else {
                line.put("num", total);
            }
            return null;
        });
        s.on("POST", "api/shopping-cart", "ShoppingCart", q -> cart(st, q, q.needUser()));
        s.on("GET", "api/shopping-cart/quantity", "num", q -> {
            int n = 0;
            for (Map<String, Object> l : q.needUser().list("cart")) {
                n += (int) num(l.get("num"));
            }
            return n;
        });
        s.on("POST", "api/shopping-cart/edit", "any", q -> {
            State.User u = q.needUser();
            Map<String, Object> line = u.find("cart", "sku_code", q.get("sku_code"));
            if (line == null) {
                throw new Req.ApiError(500, "not in cart");
            }
            int n = q.getInt(1, "num");
            Map<String, Object>[] gs = st.findSku(str(line.get("sku_code")));
            if (n > num(gs[1].get("num"))) {
                throw new Req.ApiError(500, "not enough stock");
            }
            if (n <= 0) {
                u.list("cart").remove(line);
            } else {
                line.put("num", n);
            }
            return null;
        });
        s.on("POST", "api/shopping-cart/remove", "any", q -> {
            State.User u = q.needUser();
            String sku = q.get("sku_code");
            Map<String, Object> line = u.find("cart", "sku_code", sku);
            if (line == null) {
                throw new Req.ApiError(500, "not in cart");
            }
            u.list("cart").remove(line);
            if (q.getInt(0, "is_add_bookmarks") == 1 && !u.has("bookmarks", "goods_id", line.get("goods_id"))) {
                u.list("bookmarks").add(map("goods_id", line.get("goods_id")));
            }
            return null;
        });
        s.on("POST", "api/shopping-cart/remove/batch", "any", q -> {
            State.User u = q.needUser();
            Object items = q.json("shopping_cart_items");
            List<String> skus = new ArrayList<>();
            if (items instanceof List) {
                for (Object o : (List<?>) items) {
                    if (o instanceof Map) {
                        skus.add(str(((Map<?, ?>) o).get("sku_code")));
                    }
                }
            }
            u.list("cart").removeIf(l -> skus.contains(str(l.get("sku_code"))));
            String bm = q.get("bookmarks_goods_id");
            if (bm != null) {
                for (String id : bm.split(",")) {
                    if (st.find("goods", id) != null && !u.has("bookmarks", "goods_id", id)) {
                        u.list("bookmarks").add(map("goods_id", id, "goods_type", q.getInt(1, "bookmarks_goods_type")));
                    }
                }
            }
            return null;
        });

        // coupons
        s.on("POST", "api/coupon/list", "[CouponItem]", q -> {
            State.User u = q.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : st.kind("coupons")) {
                Map<String, Object> m = new LinkedHashMap<>(c);
                boolean got = u != null && u.has("coupons", "coupon_activity_id", c.get("coupon_activity_id"));
                m.put("isAlreadyReceived", got);
                m.put("received", got ? 1 : 0);
                m.put("receive_status", got ? 1 : 0);
                out.add(m);
            }
            return out;
        });
        s.on("POST", "api/coupon/list/bynone", "[CouponItem]", q -> q.page(new ArrayList<>(st.kind("coupons"))));
        s.on("POST", "api/coupon/info", "CouponItem", q -> {
            Map<String, Object> c = st.find("coupons", q.get("couponActivityId"), "coupon_activity_id");
            if (c == null) {
                throw new Req.ApiError(500, "no such coupon");
            }
            return c;
        });
        s.on("POST", "api/coupon/receive", "any", q -> {
            State.User u = q.needUser();
            Map<String, Object> c = st.find("coupons", q.get("coupon_activity_id"), "coupon_activity_id");
            if (c == null) {
                throw new Req.ApiError(500, "no such coupon");
            }
            if (num(c.get("repeat_receive")) == 0 && u.has("coupons", "coupon_activity_id", c.get("coupon_activity_id"))) {
                throw new Req.ApiError(500, "already received");
            }
            Map<String, Object> mine = new LinkedHashMap<>(c);
            mine.put("coupon_id", String.valueOf(st.nextId()));
            mine.put("couponId", mine.get("coupon_id"));
            mine.put("status", 1);
            mine.put("received_at", System.currentTimeMillis());
            u.list("coupons").add(mine);
            return null;
        });
        s.on("POST", "api/coupon/list/personal", "CouponItem", q -> {
            State.User u = q.needUser();
            int type = q.getInt(1, "type");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : Routes.reversed(u.list("coupons"))) {
                if (num(c.get("status")) == type) {
                    out.add(c);
                }
            }
            return pageOf(q, "records", out);
        });
        s.on("POST", "api/coupon/list/unused/count", "num", q -> {
            int n = 0;
            for (Map<String, Object> c : q.needUser().list("coupons")) {
                if (num(c.get("status")) == 1) {
                    n++;
                }
            }
            return n;
        });

        // group buying
        s.on("GET", "api/goods/groupbuy/banner", "GroupBuyBanner", q -> map("categoryList", topCategories(st), "ad", new ArrayList<>(st.kind("banners"))));
        s.on("GET", "api/groupbuying/firstGradeCategoryList", "[GradeCategory]", q -> topCategories(st));
        s.on("GET", "api/groupbuying/groupBuyingList", "[GroupBuying]", list(st, "groupBuyings"));
        s.on("GET", "api/groupbuying/groupBuyingDetail", "GroupBuying", q -> groupBuying(st, q.get("groupBuyingId")));
        s.on("GET", "api/groupbuying/groupList", "[GroupBuying] [GroupDetail]", q -> {
            Map<String, Object> gb = groupBuying(st, q.get("groupBuyingId"));
            List<Object> out = new ArrayList<>();
            synchronized (st.kind("groups")) {
                for (Map<String, Object> g : st.kind("groups")) {
                    if (String.valueOf(gb.get("groupBuyingId")).equals(g.get("groupBuyingId"))) {
                        out.add(g);
                    }
                }
            }
            return out;
        });
        s.on("GET", "api/groupbuying/groupDetailInfo", "GroupDetail", q -> {
            Map<String, Object> g = st.find("groups", q.get("groupId"), "groupId");
            if (g == null) {
                throw new Req.ApiError(500, "no such group");
            }
            return g;
        });
        s.on("GET", "api/groupbuying/fullcut/list", "any", q -> pageOf(q, "records", goodsIn(st, q.get("categoryId"))));

        // full gift
        s.on("GET", "api/full_gift", "FullGiftBean", q -> fullGift(st, q));
        s.on("GET", "api/full_gift/full_give", "FullPresentBean", q -> {
            Map<String, Object> f = fullGift(st, q);
            f.put("goods_package_awards", new ArrayList<>(st.kind("goods")).subList(0, 2));
            return f;
        });
        s.on("GET", "api/full_gift/full_package", "FullPresentBag", q -> {
            Map<String, Object> f = fullGift(st, q);
            f.put("full_package_items", q.user() == null ? List.of() : Routes.reversed(q.user().list("fullPackage")));
            f.put("user_id", q.user() == null ? null : q.user().id);
            return f;
        });
        s.on("POST", "api/full_gift/to_full_package", "bool", q -> fullPackageAdd(st, q));
        s.on("POST", "api/full_gift/award_to_full_package", "bool", q -> fullPackageAdd(st, q));
        s.on("POST", "api/full_gift/clear_full_package", "bool", q -> {
            q.needUser().list("fullPackage").clear();
            return true;
        });

        // small helpers the screens call
        s.on("POST", "api/shorturl/get", "str", q -> {
            String l = q.get("longurl");
            if (l == null) {
                throw new Req.ApiError(500, "missing longurl");
            }
            String key = Integer.toString(Math.abs(l.hashCode()), 36);
            st.kind("shortUrls").add(map("key", key, "url", l));
            return "{base}s/" + key;
        });
        s.on("POST", "api/mini-program/mini-code-url", "MiniProgramCode {any}", q -> map("url", "{base}img/mini-" + Math.abs(String.valueOf(q.get("scene")).hashCode()) + ".png",
                "file_path", "{base}img/mini-" + Math.abs(String.valueOf(q.get("scene")).hashCode()) + ".png"));
        s.on("POST", "api/vip-day/app-api/user/check", "VailDate", q -> q.user() == null ? map("code", 401, "msg", "not logged in") : map("code", 200, "msg", "ok"));
    }

    // ---- goods helpers

    static Map<String, Object> goods(State st, String id) {
        Map<String, Object> g = st.find("goods", id, "id", "goods_id");
        if (g == null) {
            throw new Req.ApiError(500, "no such goods: " + id);
        }
        return g;
    }

    static List<Map<String, Object>> goodsByIds(State st, Object ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (ids instanceof List) {
            for (Object id : (List<?>) ids) {
                Map<String, Object> g = st.find("goods", str(id));
                if (g != null) {
                    out.add(g);
                }
            }
        }
        return out;
    }

    static List<Map<String, Object>> goodsIn(State st, String category) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (st.kind("goods")) {
            for (Map<String, Object> g : st.kind("goods")) {
                if (category == null || "0".equals(category) || Routes.inCategory(st, g, category)) {
                    out.add(g);
                }
            }
        }
        return out;
    }

    static List<Map<String, Object>> search(State st, String kw) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (st.kind("goods")) {
            for (Map<String, Object> g : st.kind("goods")) {
                if (kw == null || Routes.textMatches(g, kw)) {
                    out.add(g);
                }
            }
        }
        return out;
    }

    private static List<Map<String, Object>> bySales(State st) {
        List<Map<String, Object>> l = new ArrayList<>(st.kind("goods"));
        l.sort((a, b) -> Double.compare(num(b.get("salesVolume")), num(a.get("salesVolume"))));
        return l;
    }

    /** Sorted by the request: sale / price / news fields, or sort + sortField. */
    private static List<Map<String, Object>> sorted(Req q, List<Map<String, Object>> l) {
        String field = q.get("sortField");
        String dir = q.getOr("desc", "sort");
        if (field == null) {
            if (q.get("price") != null) {
                field = "price";
                dir = "1".equals(q.get("price")) ? "asc" : "desc";
            } else if (q.get("sale") != null) {
                field = "sale";
            } else if (q.get("news") != null) {
                field = "news";
            }
        }
        if (field == null) {
            return l;
        }
        String key = field.toLowerCase(Locale.ROOT).contains("price") ? "vip_price" : field.toLowerCase(Locale.ROOT).contains("sale") ? "salesVolume" : "id";
        boolean asc = dir.toLowerCase(Locale.ROOT).startsWith("asc") || dir.equals("1");
        List<Map<String, Object>> out = new ArrayList<>(l);
        out.sort((a, b) -> (asc ? 1 : -1) * Double.compare(num(a.get(key)), num(b.get(key))));
        return out;
    }

    static int stock(Map<String, Object> g) {
        int n = 0;
        Object skus = g.get("sku_list");
        if (skus instanceof List) {
            for (Object s : (List<?>) skus) {
                n += (int) num(((Map<?, ?>) s).get("num"));
            }
        }
        return n;
    }

    private static Map<String, Object> goodsDetails(State st, Req q, Map<String, Object> g) {
        State.User u = q.user();
        Map<String, Object> goods = new LinkedHashMap<>(g);
        goods.put("sys_time", System.currentTimeMillis());
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("goods", goods);
        d.put("is_bookmark", u != null && u.has("bookmarks", "goods_id", g.get("id")) ? 1 : 0);
        d.put("coupon_list", new ArrayList<>(st.kind("coupons")));
        d.put("activity_list", new ArrayList<>(st.kind("activities")));
        d.put("service_list", List.of(map("goods_service_id", "1", "title", "Genuine goods", "content", "Every item is checked before shipping"),
                map("goods_service_id", "2", "title", "7-day returns", "content", "Return unused goods within 7 days")));
        d.put("share", map("title", g.get("title"), "content", g.get("subtitle"), "pic", g.get("pic"), "url", "{base}h5/detail/goods?goods_id=" + g.get("id")));
        d.put("score", 5);
        return d;
    }

    private static Map<String, Object> pack(State st, Map<String, Object> g) {
        List<Map<String, Object>> others = new ArrayList<>();
        for (Map<String, Object> o : goodsIn(st, str(g.get("category_id")))) {
            if (o != g) {
                others.add(o);
            }
        }
        return map("sku_code", g.get("sku_code"), "pack_type", g.get("pack_type"), "limit_num", 10, "min_num", 1, "num", 1,
                "pack_list", List.of(g), "present_list", others, "pack", List.of(g), "present", others);
    }

    /** A cart line shown as the goods it holds, with its SKU's price, picture and quantity. */
    static Map<String, Object> lineView(State st, Map<String, Object> line) {
        Map<String, Object>[] gs = st.findSku(str(line.get("sku_code")));
        Map<String, Object> v = new LinkedHashMap<>(gs[0]);
        v.putAll(line);
        v.put("properties_name", gs[1].get("properties_name"));
        v.put("price", gs[1].get("price"));
        v.put("vip_price", gs[1].get("vip_price"));
        v.put("pic", gs[1].get("goods_pic"));
        v.put("stock_number", gs[1].get("num"));
        v.put("type", num(gs[0].get("type")));
        v.put("isSelect", true);
        return v;
    }

    static double linePrice(State st, Map<String, Object> line) {
        Map<String, Object>[] gs = st.findSku(str(line.get("sku_code")));
        return num(gs[1].get("vip_price")) * num(line.get("num"));
    }

    private static Map<String, Object> cart(State st, Req q, State.User u) {
        List<Object> lines = new ArrayList<>();
        double total = 0;
        int count = 0;
        for (Map<String, Object> l : Routes.reversed(u.list("cart"))) {
            lines.add(lineView(st, l));
            total += linePrice(st, l);
            count += (int) num(l.get("num"));
        }
        List<Object> groups = new ArrayList<>();
        if (!lines.isEmpty()) {
            groups.add(map("title", "Cynolor store", "type", 1, "value", String.valueOf(round2(total)), "type_value", String.valueOf(count),
                    "shopping_item_list", q.page(lines)));
        }
        return map("shopping_cart", groups, "recommend_goods_list", bySales(st).subList(0, Math.min(4, st.kind("goods").size())),
                "title", "Cynolor store", "value", String.valueOf(round2(total)), "type_value", String.valueOf(count));
    }

    // ---- other helpers

    static List<Map<String, Object>> topCategories(State st) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : st.kind("categories")) {
            if ("0".equals(str(c.get("parent_id")))) {
                out.add(c);
            }
        }
        return out;
    }

    private static Map<String, Object> category(State st, String id) {
        Map<String, Object> c = st.find("categories", id);
        if (c == null) {
            throw new Req.ApiError(500, "no such category: " + id);
        }
        return c;
    }

    private static List<Map<String, Object>> tabs(State st) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : topCategories(st)) {
            out.add(map("id", c.get("id"), "tabId", c.get("id"), "title", c.get("name"), "name", c.get("name")));
        }
        return out;
    }

    private static List<String> words(State st) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> w : st.kind("hotWords")) {
            out.add(str(w.get("word")));
        }
        return out;
    }

    private static Map<String, Object> bestSeller(State st, Req q) {
        List<Map<String, Object>> l = new ArrayList<>(st.kind("bestSellers"));
        long now = System.currentTimeMillis();
        return map("crushId", "crush1", "startTime", now - 3_600_000L, "endTime", now + 3_600_000L, "nextStartTime", now + 7_200_000L,
                "remainingTime", 3_600_000L, "bestSellerRespDTOs", q == null ? l : q.page(l));
    }

    private static Map<String, Object> billBoard(State st, String userId) {
        List<Map<String, Object>> ranks = new ArrayList<>();
        int i = 1;
        for (Map<String, Object> g : bySales(st)) {
            ranks.add(map("title", g.get("title"), "imagePhotoUrl", g.get("pic"), "salesVolume", g.get("salesVolume"), "ranking", i++,
                    "userId", userId, "showVolume", String.valueOf(g.get("salesVolume"))));
        }
        return map("title", "Sales ranking", "userId", userId, "rakingList", ranks, "ranking", 0, "isSelf", 1);
    }

    private static Map<String, Object> groupBuying(State st, String id) {
        Map<String, Object> gb = st.find("groupBuyings", id, "groupBuyingId");
        if (gb == null) {
            throw new Req.ApiError(500, "no such group buying: " + id);
        }
        return gb;
    }

    private static Map<String, Object> fullGift(State st, Req q) {
        Map<String, Object> a = st.kind("activities").get(0);
        return map("association_id", q.getOr(str(a.get("activity_id")), "associationId"), "activity_name", a.get("name"),
                "threshold", "Spend 199 to get a gift", "threshold_num", 1, "threshold_price", 199, "goods_award_num", 1,
                "description", a.get("content"), "remaining_time", 86_400_000L, "back_image", "{base}img/fullgift.png",
                "full_gift_goods", giftGoods(st));
    }

    /** The goods on offer with their picture under url, as the full-gift rows read it. */
    private static List<Object> giftGoods(State st) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : new ArrayList<>(st.kind("goods"))) {
            Map<String, Object> v = new LinkedHashMap<>(g);
            v.put("url", g.get("pic"));
            out.add(v);
        }
        return out;
    }

    private static Object fullPackageAdd(State st, Req q) {
        State.User u = q.needUser();
        Map<String, Object> r = q.paramsAsRecord();
        Object g = r.get("goods_id") != null ? r.get("goods_id") : r.get("goodsId");
        if (g != null) {
            goods(st, str(g));
        }
        u.list("fullPackage").add(r);
        return true;
    }
}
