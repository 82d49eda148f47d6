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
import static com.cynolor.server.Routes.money;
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
                "function_list", new ArrayList<>(st.kind("functions")), "unread", q.user() == null ? 0 : MessageRoutes.unread(st, q.user(), null),
                "search_backgroud", words(st).isEmpty() ? "" : words(st).get(0), "time_line", timeLines(st))));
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
        s.on("GET", "api/home/search-key", "SearchRecommend", q -> map("search_backgroud", "搜索商品",
                "search_key", words(st)));
        s.on("GET", "api/home/banners/new-user", "[Goods]", all(st, "banners"));
        s.on("GET", "api/order/pay/result/ad", "[Goods]", all(st, "banners"));
        s.on("GET", "api/earning/box/banner", "[Goods]", all(st, "banners"));
        // The app counts the gap between these two times in seconds.
        s.on("POST", "api/hongbao-app/rain/newest/app", "RedPacketBean", q -> map("system_time", System.currentTimeMillis() / 1000,
                "start_time", System.currentTimeMillis() / 1000 + 3_600L, "request_step", 60, "red_bag_rain", st.kind("banners").get(0)));
        s.on("GET", "api/bestSeller/listBestSeller", "HomeInfoSeller", q -> bestSeller(st, q));
        s.on("GET", "api/bestSeller/listShareShow", "[BestSeller]", all(st, "bestSellers"));
        s.on("POST", "api/bestSeller/addStatisticRecord", "any", accept(st));
        s.on("POST", "api/saleTopRanking/list", "BillBoard", q -> billBoard(st, q, null));
        s.on("POST", "api/saleTopRanking/detail", "BillBoard", q -> {
            String visit = q.get("visitUserId");
            if (visit == null || st.find("sellers", visit, "userId") == null) {
                throw new Req.ApiError(500, "没有这位卖家：" + visit);
            }
            return billBoard(st, q, visit);
        });

        // categories and goods lists
        s.on("POST", "api/goods/second", "[Category]", q -> {
            String parent = q.getOr("0", "parent_id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : st.kind("categories")) {
                if (parent.equals(str(c.get("parent_id")))) {
                    Map<String, Object> m = new LinkedHashMap<>(c);
                    List<Map<String, Object>> children = new ArrayList<>();
                    for (Map<String, Object> child : st.kind("categories")) {
                        if (str(c.get("id")).equals(str(child.get("parent_id")))) {
                            children.add(child);
                        }
                    }
                    m.put("categories", children);
                    out.add(m);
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
        s.on("POST", "api/goods/timeline", "[Goods]", q -> {
            Map<String, Object> slot = st.find("timeLines", q.get("tag_id"), "tag_id");
            return slot == null ? List.of() : q.page(goodsByIds(st, slot.get("goods_ids")));
        });
        s.on("POST", "api/goods/choiceness", "[Goods]", q -> q.page(bySales(st)));
        s.on("POST", "api/goods/activity", "SubjectInfo", q -> {
            Map<String, Object> a = st.find("activities", q.get("activity_id"), "activity_id");
            if (a == null) {
                throw new Req.ApiError(500, "没有这个活动");
            }
            return map("activity", a, "goods_list", q.page(goodsByIds(st, a.get("goods_ids"))));
        });
        s.on("POST", "api/goods/subject/tag", "SubjectInfo UpgradeSubject", q -> {
            Map<String, Object> sub = st.find("subjects", q.get("tag_name"), "tag_name", "subject_id", "name");
            if (sub == null) {
                throw new Req.ApiError(500, "没有这个专题：" + q.get("tag_name"));
            }
            return map("subject", sub, "goods_list", q.page(goodsByIds(st, sub.get("goods_ids"))));
        });
        s.on("GET", "api/goods/subject/rule", "str", q -> {
            Map<String, Object> sub = st.find("subjects", q.get("subject_id"), "subject_id");
            if (sub == null) {
                throw new Req.ApiError(500, "没有这个专题");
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
                throw new Req.ApiError(500, "没有这个系列");
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : goodsByIds(st, box.get("goods_ids"))) {
                Map<String, Object> d = goodsDetails(st, q, g);
                // What a delivery from the series' stock can hold: each SKU of the goods.
                List<Object> skus = new ArrayList<>();
                for (Object o : (List<?>) g.get("sku_list")) {
                    Map<?, ?> k = (Map<?, ?>) o;
                    skus.add(map("goodsId", g.get("id"), "goodsSkuId", k.get("sku_code"), "goodsName", g.get("title") + " " + k.get("properties_name"),
                            "name", k.get("properties_name"), "goodsImage", g.get("pic"), "type", 1, "packType", g.get("pack_type"), "num", 0, "stock_number", k.get("num"),
                            "regionPrice", k.get("region_price")));
                }
                d.putIfAbsent("gifts", skus);
                d.putIfAbsent("markup_goodses", BoxRoutes.deliveryMarkups(st, str(g.get("id"))));
                // the series' bundle, whose freight the 运费测算 row works out
                d.put("box_bonus_gift", st.find("boxGifts", q.get("series_id"), "boxId"));
                out.add(d);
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
                    throw new Req.ApiError(500, "没有这个系列");
                }
                // the series' goods that was tapped (box_id), else its first
                g = q.get("box_id") == null ? goodsByIds(st, box.get("goods_ids")).get(0) : goods(st, q.get("box_id"));
            }
            Map<String, Object> d = goodsDetails(st, q, g);
            d.put("box_bonus_gift", gift);
            d.put("bonus_gift_id", gift == null ? null : gift.get("bonus_gift_id"));
            if (gift != null) {
                // a gift bundle sells as from_type 11; its reviews are those of the gift's goods (box_id)
                ((Map<String, Object>) d.get("goods")).put("from_type", 11);
                ((Map<String, Object>) d.get("goods")).put("box_id", gift.get("goodsId"));
                d.put("gifts", bundleGifts(st, gift));
            } else {
                // a series goods sells as from_type 11, bought as its box goods (its own SKU, box_count pieces a box), on the page of its series' type (3: cloud stock)
                Map<String, Object> box = (Map<String, Object>) d.get("goods");
                box.put("from_type", 11);
                box.put("box_id", g.get("id"));
                box.put("goods_sku_id", g.get("sku_code"));
                List<Object> skus = new ArrayList<>((List<?>) g.get("sku_list"));
                skus.removeIf(k -> !String.valueOf(g.get("sku_code")).equals(str(((Map<?, ?>) k).get("sku_code"))));
                box.put("sku_list", skus);
                d.put("series_type", st.find("boxes", q.get("series_id"), "series_id").get("series_type"));
                d.put("rule", "{base}h5/box/rule/" + q.get("series_id"));
                // its series and the signed-in user's stock of it, for the 库存 button (a user's boxes are kept per series: the stock's id)
                box.put("series_id", q.get("series_id"));
                box.put("stock_number", q.user() == null ? 0 : BoxRoutes.seriesStock(st, q.user(), q.get("series_id")));
                box.put("stock_id", q.get("series_id"));
            }
            return d;
        });
        s.on("POST", "api/goods/detail/box/freight", "GoodsDetails", q -> {
            Map<String, Object> gift = st.find("boxGifts", q.get("bonus_gift_id"), "bonus_gift_id");
            if (gift == null) {
                throw new Req.ApiError(500, "没有这个礼包");
            }
            Map<String, Object> d = goodsDetails(st, q, goods(st, str(gift.get("goodsId"))));
            // What the bundle's freight template charges for the area sent, in the words the calculator's rows
            // read (该地区暂不支持配送 where it does not deliver); a template by rule rows from its one-piece fee.
            Map<String, Object> t = OrderRoutes.freightTemplate(st, str(gift.get("freight_template_id")));
            Map<String, Object> r = OrderRoutes.freightResult(t, q.get("deliveryArea"), 1, 0);
            String msg = r.get("freightText") + (num(r.get("supported")) == 1 && t.get("rules") != null ? "起" : "");
            Map<String, Object> gg = new LinkedHashMap<>(gift);
            gg.put("freightMsg", msg);
            d.put("box_bonus_gift", gg);
            List<Object> gifts = bundleGifts(st, gift);
            for (Object g : gifts) {
                ((Map<String, Object>) g).put("freightMsg", msg);
            }
            d.put("gifts", gifts);
            return d;
        });
        s.on("POST", "api/goods/pack", "Pack", q -> pack(st, goods(st, q.get("goods_id"))));
        s.on("POST", "api/shopping-cart/pack", "Pack", q -> pack(st, goods(st, q.get("goods_id"))));
        s.on("POST", "api/order/goods/validate", "any", q -> {
            Map<String, Object> g = goods(st, q.get("goods_id"));
            int n = q.getInt(1, "num");
            if (n > stock(g)) {
                throw new Req.ApiError(500, "库存不足");
            }
            return true;
        });
        s.on("POST", "api/signin/validate", "any", q -> {
            goods(st, q.get("goods_id"));
            q.needUser();
            return true;
        });
        s.on("GET", "api/earning/role-permission", "any", q -> {
            // the levels (comma-separated) allowed to buy the goods sent, or the activity sent as it
            Map<String, Object> a = st.find("activities", q.get("goods_id"), "activity_id");
            return map("role_permission", (a == null ? goods(st, q.get("goods_id")) : a).get("role_permission"));
        });

        // cart
        s.on("POST", "api/shopping-cart/add", "any", q -> {
            State.User u = q.needUser();
            String sku = q.get("sku_code");
            Map<String, Object>[] gs = st.findSku(sku);
            if (gs == null) {
                throw new Req.ApiError(500, "没有这个规格：" + sku);
            }
            int n = Math.max(1, q.getInt(1, "num"));
            Map<String, Object> line = u.find("cart", "sku_code", sku);
            int total = n + (line == null ? 0 : (int) num(line.get("num")));
            if (total > num(gs[1].get("num"))) {
                throw new Req.ApiError(500, "库存不足");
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
                throw new Req.ApiError(500, "购物车里没有这件商品");
            }
            int n = q.getInt(1, "num");
            Map<String, Object>[] gs = st.findSku(str(line.get("sku_code")));
            if (n > num(gs[1].get("num"))) {
                throw new Req.ApiError(500, "库存不足");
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
                throw new Req.ApiError(500, "购物车里没有这件商品");
            }
            // bookmarked before the line leaves the cart, so whoever sees it gone sees the bookmark too
            if (q.getInt(0, "is_add_bookmarks") == 1 && !u.has("bookmarks", "goods_id", line.get("goods_id"))) {
                u.list("bookmarks").add(map("goods_id", line.get("goods_id")));
            }
            u.list("cart").remove(line);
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
            String bm = q.get("bookmarks_goods_id");
            if (bm != null) {
                for (String id : bm.split(",")) {
                    if (st.find("goods", id) != null && !u.has("bookmarks", "goods_id", id)) {
                        u.list("bookmarks").add(map("goods_id", id, "goods_type", q.getInt(1, "bookmarks_goods_type")));
                    }
                }
            }
            u.list("cart").removeIf(l -> skus.contains(str(l.get("sku_code"))));
            return null;
        });

        // coupons
        s.on("POST", "api/coupon/list", "[CouponItem]", q -> {
            State.User u = q.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : st.kind("coupons")) {
                Map<String, Object> m = new LinkedHashMap<>(c);
                int got = u == null ? 0 : received(u, c);
                m.put("isAlreadyReceived", got > 0);
                m.put("received", got);
                m.put("receive_status", got > 0 ? 1 : 0);
                out.add(m);
            }
            return out;
        });
        s.on("POST", "api/coupon/list/bynone", "[CouponItem]", q -> q.page(new ArrayList<>(st.kind("coupons"))));
        s.on("POST", "api/coupon/info", "CouponItem", q -> {
            Map<String, Object> c = st.find("coupons", q.get("couponActivityId"), "coupon_activity_id");
            if (c == null) {
                throw new Req.ApiError(500, "没有这张优惠券");
            }
            return c;
        });
        s.on("POST", "api/coupon/receive", "any", q -> {
            State.User u = q.needUser();
            Map<String, Object> c = st.find("coupons", q.get("coupon_activity_id"), "coupon_activity_id");
            if (c == null) {
                throw new Req.ApiError(500, "没有这张优惠券");
            }
            // repeat_receive 1 is once a week; otherwise repeat_quantity caps the claims (0: no cap).
            int limit = num(c.get("repeat_receive")) == 1 ? 1 : (int) num(c.get("repeat_quantity"));
            if (limit > 0 && received(u, c) >= limit) {
                throw new Req.ApiError(500, "已经领取过了");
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
            // The app posts this with no body, so no token reaches here: no user, nothing to count.
            int n = 0;
            if (q.user() == null) {
                return n;
            }
            for (Map<String, Object> c : q.user().list("coupons")) {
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
        s.on("GET", "api/groupbuying/groupBuyingDetail", "GroupBuying", q -> {
            Map<String, Object> gb = new LinkedHashMap<>(groupBuying(st, q.get("groupBuyingId")));
            gb.put("headVOList", openGroups(st, str(gb.get("groupBuyingId"))));
            return gb;
        });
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
                throw new Req.ApiError(500, "没有这个团");
            }
            return g;
        });
        s.on("GET", "api/groupbuying/fullcut/list", "any", q -> {
            Map<String, Object> fc = st.find("fullCuts", q.get("fullCutId"), "full_cut_id");
            if (fc == null) {
                throw new Req.ApiError(500, "没有这个促销");
            }
            String cat = q.get("categoryId");
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> g : goodsByIds(st, fc.get("goods_ids"))) {
                if (cat == null || Routes.inCategory(st, g, cat)) {
                    Map<String, Object> v = new LinkedHashMap<>(g);
                    v.put("imgUrl", g.get("pic"));
                    goods.add(v);
                }
            }
            String key = "PRICE".equalsIgnoreCase(q.get("orderBy")) ? "vip_price" : "salesVolume";
            int dir = "ASC".equalsIgnoreCase(q.get("orderStatus")) ? 1 : -1;
            goods.sort((a, b) -> dir * Double.compare(num(a.get(key)), num(b.get(key))));
            long end = (long) num(fc.get("end_time"));
            return map("promotionName", fc.get("title"), "endTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(end * 1000)),
                    "seconds", Math.max(0, end - System.currentTimeMillis() / 1000), "fullCutGoodsDtos", q.page(goods));
        });

        // full gift: a promotion's goods go into the user's gift bag; reaching the threshold lets the user pick gifts
        s.on("GET", "api/full_gift", "FullGiftBean", q -> {
            Map<String, Object> f = fullGift(st, q);
            Map<String, Object> m = giftHead(f);
            List<Object> goods = new ArrayList<>();
            for (Map<String, Object> g : goodsByIds(st, f.get("goods_ids"))) {
                goods.add(giftGoods(g, null, 1));
            }
            m.put("full_gift_goods", goods);
            m.put("have_item", q.user() != null && !bag(q.user(), f).isEmpty());
            return m;
        });
        s.on("GET", "api/full_gift/full_give", "FullPresentBean", q -> {
            Map<String, Object> f = fullGift(st, q);
            Map<String, Object> m = giftHead(f);
            List<Object> awards = new ArrayList<>();
            for (Map<String, Object> g : goodsByIds(st, f.get("award_goods_ids"))) {
                awards.add(giftGoods(g, null, 1));
            }
            m.put("goods_package_awards", awards);
            String must = q.get("goodsPackageId");
            if (must != null) {
                m.put("full_gift_goods", List.of(giftGoods(goods(st, must), null, 1)));
            }
            return m;
        });
        s.on("GET", "api/full_gift/full_package", "FullPresentBag", q -> {
            Map<String, Object> f = fullGift(st, q);
            Map<String, Object> m = giftHead(f);
            State.User u = q.needUser();
            m.put("full_package_items", Routes.reversed(bag(u, f)));
            m.put("goods_package_awards", new ArrayList<>(u.list("fullGiftAwards")));
            m.put("user_id", u.id);
            return m;
        });
        s.on("POST", "api/full_gift/to_full_package", "bool", q -> {
            State.User u = q.needUser();
            Map<String, Object> f = fullGift(st, q);
            String id = q.get("goodsPackageId");
            if (!((List<?>) f.get("goods_ids")).contains(id)) {
                throw new Req.ApiError(500, "商品不在本次促销中");
            }
            Map<String, Object> g = goods(st, id);
            if (num(g.get("status")) == 5) {
                throw new Req.ApiError(500, "商品已下架");
            }
            int n = Math.max(1, q.getInt(1, "buyNum"));
            String sku = null;
            if (q.json("goodsInfoList") instanceof List && !((List<?>) q.json("goodsInfoList")).isEmpty()) {
                sku = str(((Map<?, ?>) ((List<?>) q.json("goodsInfoList")).get(0)).get("skuCode"));
            }
            Map<String, Object>[] gs = st.findSku(sku);
            if (gs == null || gs[0] != g) {
                throw new Req.ApiError(500, "没有这个规格：" + sku);
            }
            for (Map<String, Object> item : bag(u, f)) {
                if (id.equals(item.get("goods_package_id")) && sku.equals(item.get("sku_code"))) {
                    item.put("buy_num", "true".equals(q.get("overlayMode")) ? n : (int) num(item.get("buy_num")) + n);
                    return true;
                }
            }
            u.list("fullGiftBag").add(giftGoods(g, sku, n));
            return true;
        });
        s.on("POST", "api/full_gift/award_to_full_package", "bool", q -> {
            State.User u = q.needUser();
            Map<String, Object> f = fullGift(st, q);
            List<Map<String, Object>> chosen = new ArrayList<>();
            int count = 0;
            if (q.json("goodsAwards") instanceof List) {
                for (Object o : (List<?>) q.json("goodsAwards")) {
                    Map<?, ?> a = (Map<?, ?>) o;
                    String id = str(a.get("goodsPackageId"));
                    if (!((List<?>) f.get("award_goods_ids")).contains(id)) {
                        throw new Req.ApiError(500, "不是本次促销的赠品：" + id);
                    }
                    int n = Math.max(1, (int) num(a.get("buyNum")));
                    String sku = null;
                    if (a.get("goodsInfoList") instanceof List && !((List<?>) a.get("goodsInfoList")).isEmpty()) {
                        sku = str(((Map<?, ?>) ((List<?>) a.get("goodsInfoList")).get(0)).get("skuCode"));
                    }
                    chosen.add(giftGoods(goods(st, id), sku, n));
                    count += n;
                }
            }
            double total = 0;
            for (Map<String, Object> item : bag(u, f)) {
                total += num(item.get("sale_price")) * num(item.get("buy_num"));
            }
            if (count > 0 && total < num(f.get("threshold_price"))) {
                throw new Req.ApiError(500, "满" + f.get("threshold_price") + "元才能选赠品");
            }
            if (count > num(f.get("goods_award_num"))) {
                throw new Req.ApiError(500, "赠品选多了");
            }
            u.list("fullGiftAwards").clear();
            u.list("fullGiftAwards").addAll(chosen);
            return true;
        });
        s.on("POST", "api/full_gift/clear_full_package", "bool", q -> {
            State.User u = q.needUser();
            Map<String, Object> f = fullGift(st, q);
            List<String> ids = new ArrayList<>();
            if (q.json("fullClearItems") instanceof List) {
                for (Object o : (List<?>) q.json("fullClearItems")) {
                    ids.add(str(((Map<?, ?>) o).get("goodsPackageId")));
                }
            }
            bag(u, f).forEach(item -> {
                if (ids.contains(str(item.get("goods_package_id")))) {
                    u.list("fullGiftBag").remove(item);
                }
            });
            return true;
        });

        // small helpers the screens call
        s.on("POST", "api/shorturl/get", "str", q -> {
            String l = q.get("longurl");
            if (l == null) {
                throw new Req.ApiError(500, "缺少长链接");
            }
            String key = Integer.toString(Math.abs(l.hashCode()), 36);
            st.kind("shortUrls").add(map("key", key, "url", l));
            return "{base}s/" + key;
        });
        s.on("POST", "api/mini-program/mini-code-url", "MiniProgramCode {any}", q -> map("url", "{base}img/mini-" + Math.abs(String.valueOf(q.get("scene")).hashCode()) + ".png",
                "file_path", "{base}img/mini-" + Math.abs(String.valueOf(q.get("scene")).hashCode()) + ".png"));
        s.on("POST", "api/vip-day/app-api/user/check", "VailDate", q -> q.user() == null ? map("code", 401, "msg", "未登录") : map("code", 200, "msg", "ok"));
    }

    // ---- goods helpers

    static Map<String, Object> goods(State st, String id) {
        Map<String, Object> g = st.find("goods", id, "id", "goods_id");
        if (g == null) {
            throw new Req.ApiError(500, "没有这个商品：" + id);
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
        goods.put("sys_time", System.currentTimeMillis() / 1000);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("goods", goods);
        d.put("freight_template_id", g.get("freight_template_id"));
        d.put("is_bookmark", u != null && u.has("bookmarks", "goods_id", g.get("id")) ? 1 : 0);
        d.put("coupon_list", new ArrayList<>(st.kind("coupons")));
        d.put("activity_list", new ArrayList<>(st.kind("activities")));
        d.put("service_list", List.of(map("goods_service_id", "1", "title", "正品保障", "content", "每件商品发货前都经过检验"),
                map("goods_service_id", "2", "title", "7天无理由退货", "content", "未使用的商品7天内可退")));
        d.put("share", map("title", g.get("title"), "content", g.get("subtitle"), "pic", g.get("pic"), "url", "{base}h5/detail/goods?goods_id=" + g.get("id")));
        d.put("score", 5);
        // the promotions the goods takes part in
        synchronized (st.kind("fullCuts")) {
            for (Map<String, Object> fc : st.kind("fullCuts")) {
                if (((List<?>) fc.get("goods_ids")).contains(g.get("id")) && num(fc.get("end_time")) * 1000 > System.currentTimeMillis()) {
                    d.put("full_cut_id", fc.get("full_cut_id"));
                    d.put("full_cut_str", fc.get("title"));
                }
            }
        }
        Map<String, Object> gb = st.find("groupBuyings", str(g.get("id")), "goodsId");
        if (gb != null) {
            d.put("group_buying_id", gb.get("groupBuyingId"));
        }
        synchronized (st.kind("fullGifts")) {
            for (Map<String, Object> f : st.kind("fullGifts")) {
                if (((List<?>) f.get("goods_ids")).contains(g.get("id"))) {
                    goods.put("activity_id", f.get("association_id"));
                    d.put("promotion_tips", List.of(map("promotion_tips", f.get("activity_name"), "enable_jump", true)));
                    if (q.getInt(0, "from_type") == 33 && String.valueOf(f.get("association_id")).equals(q.get("activity_id"))) {
                        goods.put("from_type", 33);
                    }
                }
            }
        }
        if (g.get("pack_skus") != null) {
            goods.put("goods_pack", map("sku_code", g.get("sku_code"), "pack_type", g.get("pack_type"), "limit_num", g.get("limit_num"), "min_num", 1,
                    "num", stock(g), "pack_selected_num", g.get("pack_selected_num"), "present_selected_num", g.get("present_selected_num"),
                    "pack_selected_goods", g.get("pack_selected_goods"), "pack", comboItems(st, g.get("pack_skus")),
                    "present", comboItems(st, g.get("present_skus"))));
        }
        return d;
    }

    /** The goods a gift bundle lets the user pick quantities of, none picked yet. */
    private static List<Object> bundleGifts(State st, Map<String, Object> gift) {
        List<Object> gifts = new ArrayList<>();
        for (Map<String, Object> gg : goodsByIds(st, gift.get("gift_goods_ids"))) {
            gifts.add(map("goodsId", gg.get("id"), "goodsName", gg.get("title"), "name", gg.get("title"), "goodsImage", gg.get("pic"),
                    "image_main", gg.get("pic"), "goodsSkuId", gg.get("sku_code"), "type", 1, "packType", gg.get("pack_type"), "num", 0,
                    "stock_number", stock(gg), "ordinaryPrice", gg.get("price"), "regionPrice", gg.get("region_price"),
                    "directorPrice", gg.get("director_price"), "bonus_gift_id", gift.get("bonus_gift_id")));
        }
        return gifts;
    }

    /** The goods of a combo, each with only the SKU the combo holds. */
    private static List<Object> comboItems(State st, Object skus) {
        List<Object> out = new ArrayList<>();
        for (Object code : (List<?>) skus) {
            Map<String, Object>[] gs = st.findSku(str(code));
            Map<String, Object> sku = new LinkedHashMap<>(gs[1]);
            sku.put("package_goods_number", 1);
            Map<String, Object> v = new LinkedHashMap<>(gs[0]);
            v.put("sku_list", List.of(sku));
            v.put("package_goods_number", 1);
            out.add(v);
        }
        return out;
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
        Map<String, Object> offer = markupOffer(st, line);
        Map<String, Object> v = new LinkedHashMap<>(gs[0]);
        v.putAll(line);
        v.put("properties_name", gs[1].get("properties_name"));
        v.put("price", gs[1].get("price"));
        v.put("vip_price", offer == null ? gs[1].get("vip_price") : offer.get("price"));
        v.put("pic", gs[1].get("goods_pic"));
        v.put("stock_number", gs[1].get("num"));
        v.put("type", num(gs[0].get("type")));
        v.put("isSelect", true);
        return v;
    }

    static double linePrice(State st, Map<String, Object> line) {
        return num(lineView(st, line).get("vip_price")) * num(line.get("num"));
    }

    /** A line at the price its goods page shows the buyer's level (0 price, 1 vip_price, 2 region_price, 3 director_price), its SKU's where it has one. */
    static double levelPrice(State st, Map<String, Object> line, State.User u) {
        String key = new String[] {"price", "vip_price", "region_price", "director_price"}[u == null ? 0 : (int) num(u.profile.getOrDefault("current_member_card_type", 0))];
        Map<String, Object>[] gs = st.findSku(str(line.get("sku_code")));
        return num(gs[1].getOrDefault(key, gs[0].get(key))) * num(line.get("num"));
    }

    /** The markup offer a box delivery's markup line (its goods_id the offer's box_additional_id) buys at, or null. */
    static Map<String, Object> markupOffer(State st, Map<String, Object> line) {
        return st.find("boxMarkups", str(line.get("goods_id")), "box_additional_id");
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

    /** How many of this coupon the user has claimed. */
    private static int received(State.User u, Map<String, Object> c) {
        int n = 0;
        synchronized (u.list("coupons")) {
            for (Map<String, Object> m : u.list("coupons")) {
                if (String.valueOf(c.get("coupon_activity_id")).equals(str(m.get("coupon_activity_id")))) {
                    n++;
                }
            }
        }
        return n;
    }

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
            throw new Req.ApiError(500, "没有这个分类：" + id);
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

    /** Today's sale slots, each from its hour to the next slot's (the last to midnight), in seconds. */
    private static List<Map<String, Object>> timeLines(State st) {
        long day = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        List<Map<String, Object>> slots = st.kind("timeLines");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            Map<String, Object> m = new LinkedHashMap<>(slots.get(i));
            m.put("date", day + (long) num(m.get("hour")) * 3_600);
            m.put("end_time", i + 1 < slots.size() ? day + (long) num(slots.get(i + 1).get("hour")) * 3_600 : day + 86_400);
            out.add(m);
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
                "remainingTime", 3_600L, "bestSellerRespDTOs", q == null ? l : q.page(l));
    }

    /**
     * The sellers ranked by sales, each marked when it is the asking user (userId). Without a
     * visited seller: the ranking with the asking user's own place (0 when unranked); with one:
     * that seller's card over the same ranking.
     */
    private static Map<String, Object> billBoard(State st, Req q, String visitId) {
        String viewer = q.get("userId");
        List<Map<String, Object>> sellers = new ArrayList<>(st.kind("sellers"));
        sellers.sort((a, b) -> Double.compare(num(b.get("salesVolume")), num(a.get("salesVolume"))));
        List<Map<String, Object>> ranks = new ArrayList<>();
        Map<String, Object> mine = null;
        Map<String, Object> visited = null;
        for (Map<String, Object> seller : sellers) {
            Map<String, Object> r = new LinkedHashMap<>(seller);
            String id = str(seller.get("userId"));
            r.put("ranking", ranks.size() + 1);
            r.put("showVolume", money(num(seller.get("salesVolume"))));
            r.put("isSelf", id.equals(viewer) ? 1 : 0);
            ranks.add(r);
            if (id.equals(viewer)) {
                mine = r;
            }
            if (id.equals(visitId)) {
                visited = r;
            }
        }
        Map<String, Object> out;
        if (visited != null) {
            out = new LinkedHashMap<>(visited);
        } else if (mine != null) {
            out = new LinkedHashMap<>(mine);
        } else {
            State.User u = q.user();
            out = map("userId", viewer, "userName", u == null ? null : u.profile.get("nickname"),
                    "imagePhotoUrl", u == null ? null : u.profile.get("head_img"), "salesVolume", 0, "ranking", 0);
        }
        out.put("title", "销售排行榜");
        out.put("jumpUrl", "{base}h5/ranking/teach");
        out.put("rakingList", ranks);
        return out;
    }

    private static Map<String, Object> groupBuying(State st, String id) {
        Map<String, Object> gb = st.find("groupBuyings", id, "groupBuyingId");
        if (gb == null) {
            throw new Req.ApiError(500, "没有这个拼团：" + id);
        }
        return gb;
    }

    /** The full-gift promotion asked for (associationId), or the first one. */
    private static Map<String, Object> fullGift(State st, Req q) {
        String id = q.get("associationId", "association_id");
        Map<String, Object> f = id == null ? st.kind("fullGifts").get(0) : st.find("fullGifts", id, "association_id");
        if (f == null) {
            throw new Req.ApiError(500, "没有这个促销：" + id);
        }
        return f;
    }

    private static Map<String, Object> giftHead(Map<String, Object> f) {
        return map("association_id", f.get("association_id"), "activity_name", f.get("activity_name"), "threshold", f.get("threshold"),
                "threshold_num", f.get("threshold_num"), "threshold_price", f.get("threshold_price"), "goods_award_num", f.get("goods_award_num"),
                "description", f.get("description"), "back_image", f.get("back_image"),
                "remaining_time", Math.max(0, (long) num(f.get("end_time")) - System.currentTimeMillis()));
    }

    /** A goods as the full-gift lists read it; with a SKU and count when it is in a bag. */
    private static Map<String, Object> giftGoods(Map<String, Object> g, String sku, int n) {
        Map<String, Object> v = new LinkedHashMap<>(g);
        v.put("goods_package_id", g.get("id"));
        v.put("goods_package_name", g.get("title"));
        v.put("goods_package_img_url", g.get("pic"));
        v.put("goods_package_type", 1);
        v.put("package_type", g.get("pack_type"));
        v.put("sale_price", g.get("vip_price"));
        v.put("url", g.get("pic"));
        v.put("from_type", 33);
        v.put("buy_num", n);
        if (sku != null) {
            v.put("sku_code", sku);
            // a bag line is priced as its SKU
            for (Object k : (List<?>) g.get("sku_list")) {
                if (sku.equals(((Map<?, ?>) k).get("sku_code"))) {
                    v.put("sale_price", ((Map<?, ?>) k).get("vip_price"));
                }
            }
        }
        return v;
    }

    /** The user's bag items of this promotion. */
    private static List<Map<String, Object>> bag(State.User u, Map<String, Object> f) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (u.list("fullGiftBag")) {
            for (Map<String, Object> item : u.list("fullGiftBag")) {
                if (((List<?>) f.get("goods_ids")).contains(item.get("goods_package_id"))) {
                    out.add(item);
                }
            }
        }
        return out;
    }

    private static List<Map<String, Object>> openGroups(State st, String groupBuyingId) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (st.kind("groups")) {
            for (Map<String, Object> g : st.kind("groups")) {
                if (groupBuyingId.equals(str(g.get("groupBuyingId"))) && num(g.get("diffPeopleNum")) > 0) {
                    out.add(g);
                }
            }
        }
        return out;
    }
}
