// Stand-in of the app's back end: box integral, box cart and cloud stock paths of StoreService.
package com.cynolor.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.cynolor.server.Routes.map;
import static com.cynolor.server.Routes.num;
import static com.cynolor.server.Routes.str;

/**
 * A user's cloud stock is what their paid box orders (box_order_type 1) put there, less what
 * they allocated or asked to have delivered. Integral is kept in the user's settings and moves
 * only through allocate-submit.
 */
final class BoxRoutes {

    private BoxRoutes() {
    }

    static void register(StandInServer s, State st) {
        s.on("GET", "api/box/integral/user-info", "BoxUserInfo any", q -> boxUser(st, q.needUser()));
        s.on("GET", "api/box/integral/goods-list", "HomeBox", q -> {
            List<Object> gifts = new ArrayList<>();
            for (Map<String, Object> g : st.kind("boxGifts")) {
                Map<String, Object> m = new LinkedHashMap<>(g);
                List<Object> goods = new ArrayList<>();
                Map<String, Object> box = st.find("boxes", str(g.get("boxId")), "series_id");
                for (Map<String, Object> x : StoreRoutes.goodsByIds(st, box == null ? null : box.get("goods_ids"))) {
                    goods.add(boxGoods(x, 0));
                }
                m.put("box_bonus_gift_details", goods);
                m.put("min_price", g.get("directorPrice"));
                gifts.add(m);
            }
            return map("user_info_v_o", q.user() == null ? null : boxUser(st, q.user()), "box_gift", gifts);
        });
        s.on("POST", "api/box/cart/getCartDetail", "BoxCar", q -> {
            State.User u = q.needUser();
            List<Object> lines = new ArrayList<>();
            int n = 0;
            double integral = 0;
            for (Map<String, Object> l : u.list("boxCart")) {
                if (q.get("bonusGiftId") == null || q.get("bonusGiftId").equals(str(l.get("bonusGiftId")))) {
                    Map<String, Object> g = StoreRoutes.goods(st, str(l.get("goodsId")));
                    lines.add(boxGoods(g, (int) num(l.get("num"))));
                    n += (int) num(l.get("num"));
                    integral += num(g.get("director_price")) * num(l.get("num"));
                }
            }
            return map("goods_list", lines, "sku_num", n, "goods_total_integral", Routes.round2(integral));
        });
        s.on("POST", "api/box/cart/editGoodsNum", "any", q -> {
            State.User u = q.needUser();
            Map<String, Object> g = StoreRoutes.goods(st, q.get("goodsId"));
            int n = q.getInt(0, "num");
            u.list("boxCart").removeIf(l -> str(g.get("id")).equals(str(l.get("goodsId"))) && String.valueOf(q.get("bonusGiftId")).equals(str(l.get("bonusGiftId"))));
            if (n > 0) {
                u.list("boxCart").add(map("bonusGiftId", q.get("bonusGiftId"), "goodsId", g.get("id"), "num", n, "skuCode", q.get("skuCode"), "packageId", q.get("packageId")));
            }
            return null;
        });
        s.on("POST", "api/box/cart/delGoods", "any", q -> {
            State.User u = q.needUser();
            List<String> ids = new ArrayList<>();
            for (String id : q.getOr("", "goodsIdList").replaceAll("[\\[\\]\" ]", "").split(",")) {
                ids.add(id);
            }
            u.list("boxCart").removeIf(l -> ids.contains(str(l.get("goodsId"))));
            return null;
        });
        s.on("GET", "api/box/integral/markup-goods", "[BoxMarkupGoods]", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : st.kind("goods")) {
                Map<String, Object> m = new LinkedHashMap<>(g);
                m.put("bonus_gift_id", q.get("bonusGiftId"));
                m.put("inventory", StoreRoutes.stock(g));
                m.put("limitNum", 5);
                out.add(m);
            }
            return out;
        });
        s.on("GET", "api/box/integral/income-list", "[BoxIncome]", q -> q.page(Routes.reversed(q.needUser().list("integralRecords"))));
        s.on("GET", "api/box/integral/detail", "BoxIntegralType", q -> integralDetail(q, q.needUser(), null));
        s.on("GET", "api/box/integral/detail-list", "BoxIntegralType", q -> integralDetail(q, q.needUser(), q.get("show_type")));
        s.on("GET", "api/box/integral/integral-info", "IntegralInfo", q -> {
            State.User u = q.needUser();
            double in = 0;
            double out = 0;
            for (Map<String, Object> r : u.list("integralRecords")) {
                double v = num(r.get("integral"));
                if (v > 0) {
                    in += v;
                } else {
                    out -= v;
                }
            }
            return map("user_id", u.id, "integral", integral(u), "all_integral", in, "use_integral", out, "stock_integral", integral(u), "box_level_text", "Member");
        });
        s.on("GET", "api/box/integral/get-valid-code", "any", q -> {
            st.sendCode(AccountRoutes.mobileOf(q.needUser()));
            return null;
        });
        s.on("GET", "api/box/integral/get-nickname", "UserInfo", q -> {
            State.User u = q.needUser();
            State.User t = st.userByMobile(q.getOr("", "mobile"), false);
            if (t == null) {
                throw new Req.ApiError(500, "no user with this mobile");
            }
            Object p1 = u.settings.get("parent_id");
            Object p2 = t.settings.get("parent_id");
            return map("nickname", t.profile.get("nickname"), "one_team", u.id.equals(p2) || t.id.equals(p1) || (p1 != null && p1.equals(p2)));
        });
        s.on("POST", "api/box/integral/allocate-submit", "any", q -> {
            State.User u = q.needUser();
            if (!st.takeCode(AccountRoutes.mobileOf(u), q.get("password")) && !passwordOk(st, u, q.get("password"))) {
                throw new Req.ApiError(500, "wrong password or code");
            }
            State.User t = st.userByMobile(q.getOr("", "receiver_mobile"), false);
            if (t == null || t == u) {
                throw new Req.ApiError(500, "no such receiver");
            }
            double n = q.getNum(0, "allocate_integral");
            if (n <= 0 || n > integral(u)) {
                throw new Req.ApiError(500, "not enough integral");
            }
            u.settings.put("integral", integral(u) - n);
            t.settings.put("integral", integral(t) + n);
            long now = System.currentTimeMillis();
            u.list("integralRecords").add(map("created_at", now, "integral", -n, "integral_desc", "Allocated to " + t.profile.get("nickname"), "balance_integral", integral(u), "type", q.get("integral_type")));
            t.list("integralRecords").add(map("created_at", now, "integral", n, "integral_desc", "From " + u.profile.get("nickname"), "balance_integral", integral(t), "type", q.get("integral_type")));
            return null;
        });

        // cloud stock
        s.on("GET", "api/stock/list", "[CloudInventory]", q -> {
            State.User u = q.needUser();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : st.kind("boxes")) {
                List<Object> goods = new ArrayList<>();
                int total = 0;
                for (Map<String, Object> e : stock(st, u).values()) {
                    if (String.valueOf(b.get("series_id")).equals(e.get("series_id"))) {
                        goods.add(e);
                        total += (int) num(e.get("stock_number"));
                    }
                }
                out.add(map("box_series", b, "box_stock_goods_v_o_s", goods, "bouns_number", total, "can_allocate", total > 0, "can_change", total > 0));
            }
            return out;
        });
        s.on("GET", "api/stock/box/home", "BoxHome", q -> {
            State.User u = q.needUser();
            int total = 0;
            for (Map<String, Object> e : stock(st, u).values()) {
                total += (int) num(e.get("stock_number"));
            }
            return map("stock_number", total, "total_stock_number_msg", total + " boxes in stock",
                    "apply_number_vo", map("total", u.list("stockApplies").size()), "approve_number_vo", map("total", pendingApprovals(st, u).size()),
                    "take_order_number_vo", map("total", boxOrders(u, 2, 0).size()));
        });
        s.on("GET", "api/stock/query", "[BoxGiftItem]", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> e : stock(st, q.needUser()).values()) {
                if (q.get("goods_id") == null || q.get("goods_id").equals(e.get("goods_id"))) {
                    out.add(map("goodsId", e.get("goods_id"), "goodsName", e.get("goods_name"), "goodsImage", e.get("goods_image"),
                            "stock_number", e.get("stock_number"), "goodsSkuId", e.get("sku_code"), "title", e.get("goods_name")));
                }
            }
            return out;
        });
        s.on("GET", "api/stock/combination-stock-detail/list", "InventoryDetail", q -> {
            List<Object> details = new ArrayList<>();
            for (Map<String, Object> e : stock(st, q.needUser()).values()) {
                if (q.get("series_id") == null || q.get("series_id").equals(e.get("series_id"))) {
                    details.add(e);
                }
            }
            return map("box_stock", map("series_id", q.get("series_id"), "stock_id", q.get("stock_id")), "box_stock_details", q.page(details));
        });
        s.on("GET", "api/stock/complete-info-with-check", "AllocatedEntity", q -> {
            Map<String, Object> e = stock(st, q.needUser()).get(q.get("sku_code"));
            if (e == null) {
                throw new Req.ApiError(500, "nothing in stock for this sku");
            }
            Map<String, Object> box = st.find("boxes", str(e.get("series_id")), "series_id");
            return map("boxGoods", e, "boxSeries", box, "boxStock", map("stock_number", e.get("stock_number")));
        });
        s.on("POST", "api/stock/allocate", "bool", q -> {
            State.User u = q.needUser();
            State.User t = st.userById(q.get("receive_user_id"));
            if (t == null || t == u) {
                throw new Req.ApiError(500, "no such receiver");
            }
            int n = q.getInt(0, "allocate_number");
            Map<String, Object> e = stock(st, u).get(q.get("sku_code"));
            if (e == null || n <= 0 || n > num(e.get("stock_number"))) {
                throw new Req.ApiError(500, "not enough stock");
            }
            u.list("stockMoves").add(map("sku_code", q.get("sku_code"), "num", -n, "to", t.id));
            t.list("stockMoves").add(map("sku_code", q.get("sku_code"), "num", n, "from", u.id, "goods_id", e.get("goods_id"), "series_id", e.get("series_id")));
            return true;
        });
        s.on("GET", "api/stock/exchange/query", "ExchangeEntity", q -> {
            Map<String, Object> b = st.find("boxes", q.get("series_id"), "series_id");
            if (b == null) {
                throw new Req.ApiError(500, "no such box");
            }
            List<Object> targets = new ArrayList<>();
            for (Map<String, Object> o : st.kind("boxes")) {
                if (o != b) {
                    targets.add(o);
                }
            }
            return map("boxSeriesVO", b, "exchangeTargetList", targets);
        });
        s.on("POST", "api/stock/exchange/submit", "bool", q -> {
            State.User u = q.needUser();
            int n = q.getInt(0, "exchange_num");
            String from = q.get("from_series_id");
            Map<String, Object> to = st.find("boxes", q.get("to_series_id"), "series_id");
            if (to == null || n <= 0) {
                throw new Req.ApiError(500, "cannot exchange");
            }
            Map<String, Object> source = null;
            for (Map<String, Object> e : stock(st, u).values()) {
                if (String.valueOf(from).equals(e.get("series_id")) && num(e.get("stock_number")) >= n) {
                    source = e;
                }
            }
            if (source == null) {
                throw new Req.ApiError(500, "not enough stock");
            }
            Map<String, Object> g = StoreRoutes.goodsByIds(st, to.get("goods_ids")).get(0);
            u.list("stockMoves").add(map("sku_code", source.get("sku_code"), "num", -n));
            u.list("stockMoves").add(map("sku_code", g.get("sku_code"), "num", n, "goods_id", g.get("id"), "series_id", to.get("series_id")));
            return true;
        });
        s.on("GET", "api/stock/apply-to-order/list", "[OrderItem]", q -> q.page(boxOrders(q.needUser(), 2, q.getInt(0, "order_status"))));
        s.on("GET", "api/stock/user/apply/parent", "ApproveInfo", q -> {
            State.User u = q.needUser();
            State.User p = st.userById(str(u.settings.get("parent_id")));
            if (p == null) {
                throw new Req.ApiError(10001, "no superior bound");
            }
            Object real = p.settings.get("realNameV2");
            return map("user_id", p.id, "nickname", p.profile.get("nickname"), "mobile", AccountRoutes.mobileOf(p), "head_img", p.profile.get("head_img"),
                    "real_name", real instanceof Map ? ((Map<?, ?>) real).get("auth_name") : null);
        });
        s.on("GET", "api/stock/user/child/info", "ChildInfoEntity", q -> {
            State.User u = q.needUser();
            State.User c = st.userByMobile(q.getOr("", "mobile"), false);
            if (c == null || !u.id.equals(str(c.settings.get("parent_id")))) {
                throw new Req.ApiError(500, "not one of your team");
            }
            return map("userId", c.id, "nickname", c.profile.get("nickname"), "mobile", AccountRoutes.mobileOf(c), "headImg", c.profile.get("head_img"));
        });
        s.on("POST", "api/stock/user/permission", "[num]", q -> {
            State.User u = q.needUser();
            List<Integer> p = new ArrayList<>();
            p.add(1);
            if (!EarningRoutes.children(st, u).isEmpty()) {
                p.add(2);
            }
            return p;
        });
        s.on("POST", "api/stock/normal/apply", "SubscribeGoodsInfo", q -> {
            State.User u = q.needUser();
            State.User a = st.userById(q.get("approval_user_id"));
            if (a == null) {
                throw new Req.ApiError(500, "no such approver");
            }
            Map<String, Object> r = q.paramsAsRecord();
            r.put("id", st.nextId());
            r.put("apply_no", "A" + r.get("id"));
            r.put("apply_user_id", u.id);
            r.put("apply_nickname", u.profile.get("nickname"));
            r.put("apply_mobile", AccountRoutes.mobileOf(u));
            r.put("approval_userId", a.id);
            r.put("approval_status", 0);
            r.put("created_at", System.currentTimeMillis());
            r.put("box_apply_goods_d_t_o_s", q.json("box_apply_goods_dtos_json"));
            u.list("stockApplies").add(r);
            return r;
        });
        s.on("GET", "api/stock/apply-to-superior/list", "[SubscribeGoodsInfo]", q -> q.page(byStatus(Routes.reversed(q.needUser().list("stockApplies")), q.get("approval_status"))));
        s.on("GET", "api/stock/approval/list", "[SubscribeGoodsInfo]", q -> {
            List<Map<String, Object>> l = byStatus(pendingOrAll(st, q.needUser()), q.get("approval_status"));
            String m = q.get("mobile");
            if (m != null) {
                l.removeIf(r -> !String.valueOf(r.get("apply_mobile")).contains(m));
            }
            return q.page(l);
        });
        s.on("POST", "api/stock/normal/approval", "SubscribeGoodsInfo", q -> {
            State.User u = q.needUser();
            for (Map<String, Object> r : pendingOrAll(st, u)) {
                if (String.valueOf(q.get("id")).equals(str(r.get("id")))) {
                    if (num(r.get("approval_status")) != 0) {
                        throw new Req.ApiError(500, "already handled");
                    }
                    r.put("approval_status", q.getInt(1, "approval_status"));
                    r.put("reject_reason", q.get("reject_reason"));
                    r.put("approvaled_at", System.currentTimeMillis());
                    return r;
                }
            }
            throw new Req.ApiError(500, "no such application");
        });
        s.on("POST", "api/stock/apply/revoke", "bool", q -> {
            State.User u = q.needUser();
            Map<String, Object> r = u.find("stockApplies", "id", q.get("apply_id"));
            if (r == null || num(r.get("approval_status")) != 0) {
                throw new Req.ApiError(500, "cannot revoke");
            }
            r.put("approval_status", 3);
            return true;
        });
        s.on("GET", "api/stock/unapproval/count", "num", q -> byStatus(pendingOrAll(st, q.needUser()), "0").size());
        s.on("GET", "api/stock/apply-to-appproval/count", "num", q -> byStatus(q.needUser().list("stockApplies"), "0").size());
    }

    static double integral(State.User u) {
        return num(u.settings.getOrDefault("integral", 0));
    }

    private static boolean passwordOk(State st, State.User u, String sent) {
        Object pwd = u.settings.get("tradePassword");
        return pwd != null && pwd.equals(st.decrypt(sent));
    }

    private static Map<String, Object> boxUser(State st, State.User u) {
        State.User p = st.userById(str(u.settings.get("parent_id")));
        return map("id", u.id, "user_id", u.id, "nickname", u.profile.get("nickname"), "mobile", u.profile.get("mobile"), "invite_code", u.profile.get("invite_code"),
                "headimgurl", u.profile.get("head_img"), "parent_user_id", p == null ? null : p.id, "parent_nickname", p == null ? null : p.profile.get("nickname"),
                "parent_user_mobile", p == null ? null : p.profile.get("mobile"), "box_level", 1, "box_level_text", "Member", "role", 1);
    }

    private static Map<String, Object> boxGoods(Map<String, Object> g, int n) {
        return map("goods_id", g.get("id"), "goods_name", g.get("title"), "goods_image", g.get("pic"), "goods_sku_id", g.get("sku_code"),
                "director_price", g.get("director_price"), "ordinary_price", g.get("vip_price"), "market_price", g.get("market_price"),
                "sku_list", g.get("sku_list"), "buy_num", n, "goods_type", g.get("goods_type"), "pack_type", g.get("pack_type"), "upshelf", 1);
    }

    private static Map<String, Object> integralDetail(Req q, State.User u, String showType) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : Routes.reversed(u.list("integralRecords"))) {
            if (showType == null || "0".equals(showType) || showType.equals(str(r.get("type")))) {
                l.add(r);
            }
        }
        return map("user_integral", integral(u), "show_type_list", List.of(map("code", 0, "name", "All"), map("code", 1, "name", "Income"), map("code", 2, "name", "Spent")),
                "integral_record", q.page(l));
    }

    /** The user's stock per SKU: paid box orders plus moves. */
    private static Map<String, Map<String, Object>> stock(State st, State.User u) {
        Map<String, Map<String, Object>> by = new LinkedHashMap<>();
        for (Map<String, Object> o : Routes.reversed(u.list("orders"))) {
            if (num(o.get("box_order_type")) != 1 || o.get("pay_time") == null) {
                continue;
            }
            for (Object it : (List<?>) o.get("items")) {
                Map<?, ?> g = (Map<?, ?>) it;
                add(st, by, str(g.get("sku_code")), (int) num(g.get("num")), str(g.get("goods_id")), null);
            }
        }
        for (Map<String, Object> m : u.list("stockMoves")) {
            add(st, by, str(m.get("sku_code")), (int) num(m.get("num")), str(m.get("goods_id")), str(m.get("series_id")));
        }
        by.values().removeIf(e -> num(e.get("stock_number")) <= 0);
        return by;
    }

    private static void add(State st, Map<String, Map<String, Object>> by, String sku, int n, String goodsId, String series) {
        Map<String, Object>[] gs = st.findSku(sku);
        if (gs == null) {
            return;
        }
        Map<String, Object> e = by.computeIfAbsent(sku, k -> {
            String sid = series;
            if (sid == null) {
                for (Map<String, Object> b : st.kind("boxes")) {
                    Object ids = b.get("goods_ids");
                    if (ids instanceof List && ((List<?>) ids).contains(str(gs[0].get("id")))) {
                        sid = str(b.get("series_id"));
                    }
                }
            }
            return map("sku_code", sku, "goods_id", gs[0].get("id"), "goods_name", gs[0].get("title"), "goods_image", gs[0].get("pic"),
                    "properties_name", gs[1].get("properties_name"), "series_id", sid, "stock_number", 0);
        });
        e.put("stock_number", (int) num(e.get("stock_number")) + n);
    }

    private static List<Object> boxOrders(State.User u, int boxType, int status) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : Routes.reversed(u.list("orders"))) {
            if (num(o.get("box_order_type")) == boxType && (status == 0 || num(o.get("status")) == status)) {
                Map<String, Object> m = new LinkedHashMap<>(o);
                m.put("shopping_items", map("item_list", o.get("items")));
                out.add(m);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> pendingOrAll(State st, State.User approver) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.User o : st.users()) {
            for (Map<String, Object> r : Routes.reversed(o.list("stockApplies"))) {
                if (approver.id.equals(str(r.get("approval_userId")))) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    private static List<Map<String, Object>> pendingApprovals(State st, State.User approver) {
        return byStatus(pendingOrAll(st, approver), "0");
    }

    private static List<Map<String, Object>> byStatus(List<Map<String, Object>> l, String status) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : l) {
            if (status == null || status.equals(str(r.get("approval_status")))) {
                out.add(r);
            }
        }
        return out;
    }
}
