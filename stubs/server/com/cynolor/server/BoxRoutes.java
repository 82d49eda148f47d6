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
 * they allocated or asked to have delivered. Integral (income-making "integral" and non-income
 * "stock_integral") is kept in the user's settings and moves only through allocate-submit and
 * the payment of a points box order (OrderRoutes); its records list in integralRecords
 * (show_type 1 in, 2 out), the user's box income in boxIncomes.
 * Applications for stock (stockApplies, approval_status 1 waiting, 2 passed, 3 rejected, 4
 * revoked) keep their times in seconds, as the app reads them.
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
                List<Object> giftMarkups = new ArrayList<>();
                for (Map<String, Object> offer : markups(st, str(g.get("bonus_gift_id")))) {
                    giftMarkups.add(markupGoods(st, offer));
                }
                m.put("markup_goodses", giftMarkups);
                gifts.add(m);
            }
            return map("user_info_v_o", q.user() == null ? map() : boxUser(st, q.user()), "box_gift", gifts);
        });
        s.on("POST", "api/box/cart/getCartDetail", "BoxCar", q -> {
            State.User u = q.needUser();
            String gift = q.get("bonusGiftId");
            List<Object> lines = new ArrayList<>();
            int n = 0;
            double integral = 0;
            for (Map<String, Object> l : Routes.reversed(u.list("boxCart"))) {
                if (gift != null && !gift.equals(str(l.get("bonusGiftId")))) {
                    continue;
                }
                if (num(l.get("fromType")) != 261) {
                    Map<String, Object> g = StoreRoutes.goods(st, str(l.get("goodsId")));
                    Map<String, Object> m = boxGoods(g, (int) num(l.get("num")));
                    List<Object> nested = new ArrayList<>();
                    for (Map<String, Object> k : u.list("boxCart")) {
                        if (num(k.get("fromType")) == 261 && str(g.get("id")).equals(str(k.get("parentBoxId")))) {
                            nested.add(markupLine(st, k));
                        }
                    }
                    m.put("markup_goods", !markups(st, str(g.get("id"))).isEmpty());
                    m.put("markup_goods_list", nested);
                    lines.add(m);
                    n += (int) num(l.get("num"));
                    integral += num(g.get("director_price")) * num(l.get("num"));
                } else if (str(l.get("parentBoxId")) == null || str(l.get("parentBoxId")).equals(str(l.get("bonusGiftId")))) {
                    lines.add(markupLine(st, l));
                }
            }
            return map("goods_list", lines, "sku_num", n, "goods_total_integral", Routes.round2(integral));
        });
        s.on("POST", "api/box/cart/editGoodsNum", "any", q -> {
            State.User u = q.needUser();
            int n = q.getInt(0, "num");
            if (q.getInt(11, "fromType") == 261) {
                Map<String, Object> offer = st.find("boxMarkups", q.get("goodsId"), "box_additional_id");
                if (offer == null) {
                    throw new Req.ApiError(500, "没有这个加购商品");
                }
                String parent = q.getOr(q.get("bonusGiftId"), "parentBoxId");
                u.list("boxCart").removeIf(l -> num(l.get("fromType")) == 261 && q.get("goodsId").equals(str(l.get("additionalId"))) && parent.equals(str(l.get("parentBoxId"))));
                if (n > 0) {
                    u.list("boxCart").add(map("bonusGiftId", q.get("bonusGiftId"), "additionalId", q.get("goodsId"), "parentBoxId", parent, "num", n,
                            "skuCode", q.get("skuCode"), "fromType", 261));
                }
                return null;
            }
            Map<String, Object> g = StoreRoutes.goods(st, q.get("goodsId"));
            u.list("boxCart").removeIf(l -> num(l.get("fromType")) != 261 && str(g.get("id")).equals(str(l.get("goodsId"))) && String.valueOf(q.get("bonusGiftId")).equals(str(l.get("bonusGiftId"))));
            if (n > 0) {
                u.list("boxCart").add(map("bonusGiftId", q.get("bonusGiftId"), "goodsId", g.get("id"), "num", n, "skuCode", q.get("skuCode"), "packageId", q.get("packageId"), "fromType", 11));
            }
            return null;
        });
        s.on("POST", "api/box/cart/delGoods", "any", q -> {
            State.User u = q.needUser();
            List<String> ids = idList(q.get("goodsIdList"));
            List<String> extra = idList(q.get("boxAdditionalIdList"));
            // A removed goods takes its markup goods along; the gift's own markup goods come by either list.
            u.list("boxCart").removeIf(l -> ids.contains(str(l.get("goodsId"))) || ids.contains(str(l.get("parentBoxId")))
                    || ids.contains(str(l.get("additionalId"))) || extra.contains(str(l.get("additionalId"))));
            return null;
        });
        s.on("GET", "api/box/integral/markup-goods", "[BoxMarkupGoods]", q -> {
            State.User u = q.needUser();
            String parent = q.getOr("", "bonusGiftId");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> offer : markups(st, parent)) {
                Map<String, Object> m = markupGoods(st, offer);
                // The spec sheet offers the offer's SKU alone, at the offer's price.
                Map<String, Object> sku = new LinkedHashMap<>(st.findSku(str(offer.get("sku_code")))[1]);
                sku.put("vip_price", offer.get("price"));
                m.put("sku_list", List.of(sku));
                m.put("bonus_gift_id", parent);
                m.put("had_selected", u.find("boxCart", "additionalId", offer.get("box_additional_id")) != null);
                out.add(m);
            }
            return out;
        });
        s.on("GET", "api/box/integral/income-list", "[BoxIncome]", q -> {
            long from = (long) q.getNum(0, "start_time");
            long to = (long) q.getNum(0, "end_time");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> r : Routes.reversed(q.needUser().list("boxIncomes"))) {
                long t = (long) num(r.get("created_at"));
                if ((from <= 0 || t >= from) && (to <= 0 || t <= to)) {
                    l.add(r);
                }
            }
            return inSeconds(q.page(l));
        });
        s.on("GET", "api/box/integral/detail", "BoxIntegralType", q -> integralDetail(q, q.needUser(), null));
        s.on("GET", "api/box/integral/detail-list", "BoxIntegralType", q -> integralDetail(q, q.needUser(), q.get("show_type")));
        s.on("GET", "api/box/integral/integral-info", "IntegralInfo", q -> {
            State.User u = q.needUser();
            double writeOff = 0;
            for (Map<String, Object> r : u.list("integralRecords")) {
                if (num(r.get("integral")) < 0) {
                    writeOff -= num(r.get("integral"));
                }
            }
            java.time.ZonedDateTime now = java.time.ZonedDateTime.now();
            long today = now.toLocalDate().atStartOfDay(now.getZone()).toInstant().toEpochMilli();
            long month = now.toLocalDate().withDayOfMonth(1).atStartOfDay(now.getZone()).toInstant().toEpochMilli();
            double all = 0;
            double inMonth = 0;
            double inDay = 0;
            for (Map<String, Object> r : u.list("boxIncomes")) {
                double v = num(r.get("integral"));
                all += v;
                inMonth += num(r.get("created_at")) >= month ? v : 0;
                inDay += num(r.get("created_at")) >= today ? v : 0;
            }
            int[] orders = new int[5];
            for (Map<String, Object> o : u.list("orders")) {
                int status = (int) num(o.get("status"));
                if (num(o.get("box_order_type")) == 2 && status >= OrderRoutes.UNPAID && status <= OrderRoutes.DONE) {
                    orders[status]++;
                }
            }
            return map("user_id", u.id, "integral", integral(u), "stock_integral", stockIntegral(u), "use_integral", Routes.round2(integral(u) + stockIntegral(u)),
                    "all_integral", Routes.round2(all), "month_integral", Routes.round2(inMonth), "today_integral", Routes.round2(inDay),
                    "total_write_off", Routes.round2(writeOff), "box_level_text", levelText(u),
                    "take_order_number_v_o", map("take_order_paying_number", orders[OrderRoutes.UNPAID], "take_order_sending_number", orders[OrderRoutes.PAID],
                            "take_order_receiving_number", orders[OrderRoutes.SHIPPED], "take_order_completed_number", orders[OrderRoutes.DONE]));
        });
        s.on("GET", "api/box/integral/get-valid-code", "any", q -> {
            st.sendCode(AccountRoutes.mobileOf(q.needUser()));
            return null;
        });
        s.on("GET", "api/box/integral/get-nickname", "UserInfo", q -> {
            State.User u = q.needUser();
            State.User t = st.userByMobile(q.getOr("", "mobile"), false);
            if (t == null) {
                throw new Req.ApiError(500, "没有使用这个手机号的用户");
            }
            Object p1 = u.settings.get("parent_id");
            Object p2 = t.settings.get("parent_id");
            return map("nickname", t.profile.get("nickname"), "one_team", u.id.equals(p2) || t.id.equals(p1) || (p1 != null && p1.equals(p2)));
        });
        s.on("POST", "api/box/integral/allocate-submit", "any", q -> {
            State.User u = q.needUser();
            if (!st.takeCode(AccountRoutes.mobileOf(u), q.get("password")) && !passwordOk(st, u, q.get("password"))) {
                throw new Req.ApiError(500, "密码或验证码错误");
            }
            State.User t = st.userByMobile(q.getOr("", "receiver_mobile"), false);
            if (t == null || t == u) {
                throw new Req.ApiError(500, "没有这个接收人");
            }
            double n = q.getNum(0, "allocate_integral");
            String key = q.getInt(1, "integral_type") == 2 ? "stock_integral" : "integral";
            double have = num(u.settings.getOrDefault(key, 0));
            if (n <= 0 || n > have) {
                throw new Req.ApiError(500, "积分不足");
            }
            u.settings.put(key, Routes.round2(have - n));
            t.settings.put(key, Routes.round2(num(t.settings.getOrDefault(key, 0)) + n));
            long now = System.currentTimeMillis();
            u.list("integralRecords").add(map("created_at", now, "integral", -n, "integral_desc", "下拨给" + t.profile.get("nickname"), "balance_integral", u.settings.get(key),
                    "type", q.get("integral_type"), "show_type", 2, "remark", q.get("remark")));
            t.list("integralRecords").add(map("created_at", now, "integral", n, "integral_desc", "来自" + u.profile.get("nickname"), "balance_integral", t.settings.get(key),
                    "type", q.get("integral_type"), "show_type", 1, "remark", q.get("remark")));
            return null;
        });

        // cloud stock
        s.on("GET", "api/stock/list", "[CloudInventory]", q -> {
            State.User u = q.needUser();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : st.kind("boxes")) {
                // only a cloud stock series (series_type 3) is kept in the cloud
                if (num(b.get("series_type")) != 3) {
                    continue;
                }
                List<Object> goods = new ArrayList<>();
                int total = 0;
                for (Map<String, Object> e : stock(st, u).values()) {
                    if (String.valueOf(b.get("series_id")).equals(e.get("series_id"))) {
                        goods.add(e);
                        total += (int) num(e.get("stock_number"));
                    }
                }
                // bouns_number: how many goods the series offers (1: straight to delivery, else a choice first).
                int offered = b.get("goods_ids") instanceof List ? ((List<?>) b.get("goods_ids")).size() : 0;
                out.add(map("box_series", b, "box_stock_goods_v_o_s", goods, "bouns_number", offered, "can_allocate", total > 0, "can_change", total > 0));
            }
            return out;
        });
        s.on("GET", "api/stock/box/home", "BoxHome", q -> {
            State.User u = q.needUser();
            int total = 0;
            for (Map<String, Object> e : stock(st, u).values()) {
                total += (int) num(e.get("stock_number"));
            }
            List<Map<String, Object>> applies = u.list("stockApplies");
            List<Map<String, Object>> approvals = pendingOrAll(st, u);
            return map("stock_number", total, "total_stock_number_msg", "库存" + total + "箱",
                    "apply_number_vo", map("applying_number", byStatus(applies, "1").size(), "apply_approved_number", byStatus(applies, "2").size(),
                            "apply_rejective_number", byStatus(applies, "3").size(), "apply_cancel_number", byStatus(applies, "4").size()),
                    "approve_number_vo", map("approving_number", byStatus(approvals, "1").size(), "approved_number", byStatus(approvals, "2").size(),
                            "approve_rejective_number", byStatus(approvals, "3").size()),
                    "top_director_apply_number_vo", map("paying_number", boxOrders(u, 1, 1).size(), "completed_number", boxOrders(u, 1, 4).size(),
                            "cancel_number", boxOrders(u, 1, 7).size()),
                    "take_order_number_vo", map("take_order_paying_number", boxOrders(u, 2, OrderRoutes.UNPAID).size(),
                            "take_order_sending_number", boxOrders(u, 2, OrderRoutes.PAID).size(), "take_order_receiving_number", boxOrders(u, 2, OrderRoutes.SHIPPED).size(),
                            "take_order_completed_number", boxOrders(u, 2, OrderRoutes.DONE).size()));
        });
        s.on("GET", "api/stock/query", "[BoxGiftItem]", q -> {
            List<Object> out = new ArrayList<>();
            // the stock of the series the asked SKU belongs to
            String k = q.get("sku_code") == null ? null : key(st, q.get("sku_code"));
            for (Map.Entry<String, Map<String, Object>> x : stock(st, q.needUser()).entrySet()) {
                Map<String, Object> e = x.getValue();
                if (k == null || k.equals(x.getKey())) {
                    out.add(map("goodsId", e.get("goods_id"), "goodsName", e.get("goods_name"), "goodsImage", e.get("goods_image"),
                            "stock_number", e.get("stock_number"), "goodsSkuId", e.get("sku_code"), "title", e.get("goods_name")));
                }
            }
            return out;
        });
        s.on("GET", "api/stock/combination-stock-detail/list", "InventoryDetail", q -> {
            State.User u = q.needUser();
            String series = q.get("series_id");
            int total = 0;
            for (Map<String, Object> e : stock(st, u).values()) {
                if (series == null || series.equals(e.get("series_id"))) {
                    total += (int) num(e.get("stock_number"));
                }
            }
            Map<String, Object> box = st.find("boxes", series, "series_id");
            return map("box_stock", map("id", q.get("stock_id"), "series_id", series, "stock_number", total, "stock_unit", box == null ? null : box.get("stock_unit")),
                    "box_stock_details", q.page(stockRecords(st, u, series)));
        });
        s.on("GET", "api/stock/complete-info-with-check", "AllocatedEntity", q -> {
            Map<String, Object> e = stock(st, q.needUser()).get(key(st, q.get("sku_code")));
            if (e == null) {
                throw new Req.ApiError(500, "该规格没有库存");
            }
            Map<String, Object> box = st.find("boxes", str(e.get("series_id")), "series_id");
            return map("boxGoods", e, "boxSeries", box, "boxStock", map("stock_number", e.get("stock_number"), "goods_id", e.get("goods_id"), "goods_sku", e.get("sku_code")),
                    "boxAllocateActivity", map("least_allocate_number", box == null ? 1 : box.getOrDefault("least_allocate_number", 1)));
        });
        s.on("POST", "api/stock/allocate", "bool", q -> {
            State.User u = q.needUser();
            State.User t = st.userById(q.get("receive_user_id"));
            if (t == null || t == u) {
                throw new Req.ApiError(500, "没有这个接收人");
            }
            int n = q.getInt(0, "allocate_number");
            Map<String, Object> e = stock(st, u).get(key(st, q.get("sku_code")));
            if (e == null || n <= 0 || n > num(e.get("stock_number"))) {
                throw new Req.ApiError(500, "库存不足");
            }
            long now = System.currentTimeMillis();
            u.list("stockMoves").add(map("sku_code", q.get("sku_code"), "num", -n, "to", t.id, "created_at", now));
            t.list("stockMoves").add(map("sku_code", q.get("sku_code"), "num", n, "from", u.id, "goods_id", e.get("goods_id"), "series_id", e.get("series_id"), "created_at", now));
            return true;
        });
        s.on("GET", "api/stock/exchange/query", "ExchangeEntity", q -> {
            Map<String, Object> b = st.find("boxes", q.get("series_id"), "series_id");
            if (b == null) {
                throw new Req.ApiError(500, "没有这个系列");
            }
            // The exchange rate between two series follows their exchange_value: from_number boxes give to_number.
            List<Object> targets = new ArrayList<>();
            for (Map<String, Object> o : st.kind("boxes")) {
                if (o != b && num(o.get("series_type")) == 3) {
                    int[] rate = rate(b, o);
                    Map<String, Object> t = new LinkedHashMap<>(o);
                    t.put("from_number", rate[0]);
                    t.put("to_number", rate[1]);
                    targets.add(t);
                }
            }
            Map<String, Object> source = new LinkedHashMap<>(b);
            source.put("stock_number", seriesStock(st, q.needUser(), str(b.get("series_id"))));
            return map("boxSeriesVO", source, "exchangeTargetList", targets);
        });
        s.on("POST", "api/stock/exchange/submit", "bool", q -> {
            State.User u = q.needUser();
            int n = q.getInt(0, "exchange_num");
            String from = q.get("from_series_id");
            Map<String, Object> to = st.find("boxes", q.get("to_series_id"), "series_id");
            int[] rate = to == null ? null : rate(st.find("boxes", from, "series_id"), to);
            if (to == null || n <= 0 || n % rate[0] != 0) {
                throw new Req.ApiError(500, "无法兑换");
            }
            Map<String, Object> source = null;
            for (Map<String, Object> e : stock(st, u).values()) {
                if (String.valueOf(from).equals(e.get("series_id")) && num(e.get("stock_number")) >= n) {
                    source = e;
                }
            }
            if (source == null) {
                throw new Req.ApiError(500, "库存不足");
            }
            Map<String, Object> g = StoreRoutes.goodsByIds(st, to.get("goods_ids")).get(0);
            long now = System.currentTimeMillis();
            u.list("stockMoves").add(map("sku_code", source.get("sku_code"), "num", -n, "exchange", true, "created_at", now));
            u.list("stockMoves").add(map("sku_code", g.get("sku_code"), "num", n / rate[0] * rate[1], "goods_id", g.get("id"), "series_id", to.get("series_id"),
                    "exchange", true, "created_at", now));
            return true;
        });
        s.on("GET", "api/stock/apply-to-order/list", "[OrderItem]", q -> q.page(boxOrders(q.needUser(), 1, q.getInt(0, "order_status"))));
        s.on("GET", "api/stock/user/apply/parent", "ApproveInfo", q -> {
            State.User u = q.needUser();
            State.User p = st.userById(str(u.settings.get("parent_id")));
            if (p == null) {
                throw new Req.ApiError(10001, "未绑定上级");
            }
            Object real = p.settings.get("realNameV2");
            return map("user_id", p.id, "nickname", p.profile.get("nickname"), "mobile", AccountRoutes.mobileOf(p), "head_img", p.profile.get("head_img"),
                    "real_name", real instanceof Map ? ((Map<?, ?>) real).get("auth_name") : null);
        });
        s.on("GET", "api/stock/user/child/info", "ChildInfoEntity", q -> {
            State.User u = q.needUser();
            State.User c = st.userByMobile(q.getOr("", "mobile"), false);
            if (c == null || !u.id.equals(str(c.settings.get("parent_id")))) {
                throw new Req.ApiError(500, "不是您的团队成员");
            }
            return map("userId", c.id, "nickname", c.profile.get("nickname"), "mobile", AccountRoutes.mobileOf(c), "headImg", c.profile.get("head_img"));
        });
        s.on("POST", "api/stock/user/permission", "[num]", q -> {
            State.User u = q.needUser();
            // 1 apply to the superior; 2 top director (restocks by ordering); 3 approves a team's applications.
            List<Integer> p = new ArrayList<>();
            p.add(1);
            if (Boolean.TRUE.equals(u.settings.get("cloud_top"))) {
                p.add(2);
            }
            if (!EarningRoutes.children(st, u).isEmpty()) {
                p.add(3);
            }
            return p;
        });
        s.on("POST", "api/stock/normal/apply", "SubscribeGoodsInfo", q -> {
            State.User u = q.needUser();
            State.User a = st.userById(q.get("approval_user_id"));
            if (a == null) {
                throw new Req.ApiError(500, "没有这个审批人");
            }
            Map<String, Object> r = q.paramsAsRecord();
            r.put("id", st.nextId());
            r.put("apply_no", "A" + r.get("id"));
            r.put("apply_user_id", u.id);
            r.put("apply_nickname", u.profile.get("nickname"));
            r.put("apply_mobile", AccountRoutes.mobileOf(u));
            r.put("approval_userId", a.id);
            r.put("approval_status", 1);
            r.put("apply_type", 1);
            r.put("created_at", System.currentTimeMillis() / 1000);
            r.put("box_apply_goods_d_t_o_s", q.json("box_apply_goods_dtos_json"));
            u.list("stockApplies").add(r);
            return r;
        });
        s.on("GET", "api/stock/apply-to-superior/list", "[SubscribeGoodsInfo]", q -> q.page(byStatus(Routes.reversed(q.needUser().list("stockApplies")), q.get("approval_status"))));
        s.on("GET", "api/stock/approval/list", "[SubscribeGoodsInfo]", q -> {
            State.User u = q.needUser();
            List<Map<String, Object>> l = byStatus(pendingOrAll(st, u), q.get("approval_status"));
            String m = q.get("mobile");
            if (m != null) {
                l.removeIf(r -> !String.valueOf(r.get("apply_mobile")).contains(m));
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : q.page(l)) {
                out.add(withStock(st, u, r));
            }
            return out;
        });
        s.on("POST", "api/stock/normal/approval", "SubscribeGoodsInfo", q -> {
            State.User u = q.needUser();
            for (Map<String, Object> r : pendingOrAll(st, u)) {
                if (String.valueOf(q.get("id")).equals(str(r.get("id")))) {
                    if (num(r.get("approval_status")) != 1) {
                        throw new Req.ApiError(500, "已处理过了");
                    }
                    int status = q.getInt(0, "approval_status");
                    if (status == 2) {
                        // A passed application moves the goods from the approver's stock to the applicant's.
                        State.User applicant = st.userById(str(r.get("apply_user_id")));
                        Map<String, Map<String, Object>> have = stock(st, u);
                        for (Object o : (List<?>) r.get("box_apply_goods_d_t_o_s")) {
                            Map<?, ?> g = (Map<?, ?>) o;
                            Map<String, Object> e = have.get(key(st, str(g.get("goods_sku"))));
                            if (e == null || num(e.get("stock_number")) < num(g.get("goods_number"))) {
                                throw new Req.ApiError(500, "库存不足");
                            }
                        }
                        for (Object o : (List<?>) r.get("box_apply_goods_d_t_o_s")) {
                            Map<?, ?> g = (Map<?, ?>) o;
                            Map<String, Object> e = have.get(key(st, str(g.get("goods_sku"))));
                            int n = (int) num(g.get("goods_number"));
                            long now = System.currentTimeMillis();
                            u.list("stockMoves").add(map("sku_code", e.get("sku_code"), "num", -n, "to", applicant.id, "created_at", now));
                            applicant.list("stockMoves").add(map("sku_code", e.get("sku_code"), "num", n, "from", u.id, "goods_id", e.get("goods_id"), "series_id", e.get("series_id"), "created_at", now));
                        }
                    } else if (status != 3) {
                        throw new Req.ApiError(500, "未知的审批状态");
                    }
                    r.put("approval_status", status);
                    r.put("reject_reason", q.get("reject_reason"));
                    r.put("approvaled_at", System.currentTimeMillis() / 1000);
                    return withStock(st, u, r);
                }
            }
            throw new Req.ApiError(500, "没有这个申请");
        });
        s.on("POST", "api/stock/apply/revoke", "bool", q -> {
            State.User u = q.needUser();
            Map<String, Object> r = u.find("stockApplies", "id", q.get("apply_id"));
            if (r == null || num(r.get("approval_status")) != 1) {
                throw new Req.ApiError(500, "无法撤销");
            }
            r.put("approval_status", 4);
            return true;
        });
        s.on("GET", "api/stock/unapproval/count", "num", q -> byStatus(pendingOrAll(st, q.needUser()), "1").size());
        s.on("GET", "api/stock/apply-to-appproval/count", "num", q -> byStatus(q.needUser().list("stockApplies"), "1").size());
    }

    static double integral(State.User u) {
        return num(u.settings.getOrDefault("integral", 0));
    }

    static double stockIntegral(State.User u) {
        return num(u.settings.getOrDefault("stock_integral", 0));
    }

    private static boolean passwordOk(State st, State.User u, String sent) {
        Object pwd = u.settings.get("tradePassword");
        return pwd != null && pwd.equals(st.decrypt(sent));
    }

    private static Map<String, Object> boxUser(State st, State.User u) {
        State.User p = st.userById(str(u.settings.get("parent_id")));
        return map("id", u.id, "user_id", u.id, "nickname", u.profile.get("nickname"), "mobile", u.profile.get("mobile"), "invite_code", u.profile.get("invite_code"),
                "headimgurl", u.profile.get("head_img"), "parent_user_id", p == null ? null : p.id, "parent_nickname", p == null ? null : p.profile.get("nickname"),
                "parent_user_mobile", p == null ? null : p.profile.get("mobile"), "box_level", u.settings.getOrDefault("box_level", 1), "box_level_text", levelText(u), "role", 1);
    }

    /** The name of the user's box level (box_level, 1 unless set): 0 a potential one, 1 newly made, higher ones by number. */
    private static String levelText(State.User u) {
        int level = (int) num(u.settings.getOrDefault("box_level", 1));
        return level <= 0 ? "潜在尊享" : level == 1 ? "新晋尊享" : level + "级尊享";
    }

    /** A box goods; n > 0: a bag line of n (goods_num), else a catalogue entry. */
    private static Map<String, Object> boxGoods(Map<String, Object> g, int n) {
        Map<String, Object> m = map("goods_id", g.get("id"), "goods_name", g.get("title"), "goods_image", g.get("pic"), "goods_sku_id", g.get("sku_code"),
                "director_price", g.get("director_price"), "ordinary_price", g.get("vip_price"), "market_price", g.get("market_price"),
                "sku_list", g.get("sku_list"), "goods_type", g.get("goods_type"), "pack_type", g.get("pack_type"), "upshelf", 1, "from_type", 11);
        if (n > 0) {
            m.put("goods_num", n);
        }
        return m;
    }

    /** The markup (add-on) offers of a goods or of a gift. */
    private static List<Map<String, Object>> markups(State st, String parentId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> offer : st.kind("boxMarkups")) {
            if (String.valueOf(parentId).equals(str(offer.get("parent_id")))) {
                out.add(offer);
            }
        }
        return out;
    }

    /** The markup offers of a goods as a delivery from the cloud stock lists them: each with only its offered SKU. */
    static List<Object> deliveryMarkups(State st, String goodsId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> offer : markups(st, goodsId)) {
            Map<String, Object> m = markupGoods(st, offer);
            List<Object> skus = new ArrayList<>();
            for (Object k : (List<?>) m.get("sku_list")) {
                if (String.valueOf(offer.get("sku_code")).equals(str(((Map<?, ?>) k).get("sku_code")))) {
                    skus.add(k);
                }
            }
            m.put("sku_list", skus);
            out.add(m);
        }
        return out;
    }

    private static Map<String, Object> markupGoods(State st, Map<String, Object> offer) {
        Map<String, Object> g = StoreRoutes.goods(st, str(offer.get("goods_id")));
        Map<String, Object> m = new LinkedHashMap<>(offer);
        m.put("name", g.get("title"));
        m.put("image", g.get("pic"));
        m.put("sku_list", g.get("sku_list"));
        m.put("goods_type", g.get("goods_type"));
        m.put("inventory", StoreRoutes.stock(g));
        m.put("from_type", 261);
        return m;
    }

    /** A bag line of a markup goods, as BoxGoods. */
    private static Map<String, Object> markupLine(State st, Map<String, Object> line) {
        Map<String, Object> offer = st.find("boxMarkups", str(line.get("additionalId")), "box_additional_id");
        Map<String, Object> m = boxGoods(StoreRoutes.goods(st, str(offer.get("goods_id"))), (int) num(line.get("num")));
        m.put("ordinary_price", offer.get("price"));
        m.put("goods_sku_id", line.get("skuCode"));
        m.put("from_type", 261);
        m.put("status", offer.get("status"));
        m.put("box_additional_id", offer.get("box_additional_id"));
        m.put("buy_num", offer.get("buy_num"));
        m.put("additional_num", offer.get("additional_num"));
        return m;
    }

    private static List<String> idList(String json) {
        List<String> ids = new ArrayList<>();
        for (String id : String.valueOf(json).replaceAll("[\\[\\]\" ]", "").split(",")) {
            if (!id.isEmpty() && !"null".equals(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    private static Map<String, Object> integralDetail(Req q, State.User u, String showType) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : Routes.reversed(u.list("integralRecords"))) {
            if (showType == null || "0".equals(showType) || showType.equals(str(r.get("show_type")))) {
                l.add(r);
            }
        }
        return map("user_integral", Routes.round2(integral(u) + stockIntegral(u)), "show_type_list", List.of(map("code", 0, "name", "全部"), map("code", 1, "name", "收入"), map("code", 2, "name", "支出")),
                "integral_record", inSeconds(q.page(l)));
    }

    /** Records are kept with times in ms; the app reads their created_at in seconds. */
    private static List<Map<String, Object>> inSeconds(List<Map<String, Object>> l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : l) {
            Map<String, Object> m = new LinkedHashMap<>(r);
            m.put("created_at", (long) num(r.get("created_at")) / 1000);
            out.add(m);
        }
        return out;
    }

    /** How many boxes of one series give how many of another: their exchange values, reduced. */
    private static int[] rate(Map<String, Object> from, Map<String, Object> to) {
        int a = (int) num(to.getOrDefault("exchange_value", 1));
        int b = from == null ? 1 : (int) num(from.getOrDefault("exchange_value", 1));
        int g = java.math.BigInteger.valueOf(a).gcd(java.math.BigInteger.valueOf(b)).intValue();
        return new int[]{a / g, b / g};
    }

    static int seriesStock(State st, State.User u, String series) {
        int n = 0;
        for (Map<String, Object> e : stock(st, u).values()) {
            if (String.valueOf(series).equals(e.get("series_id"))) {
                n += (int) num(e.get("stock_number"));
            }
        }
        return n;
    }

    /**
     * The stock changes of a series, newest first, as the records screen reads them: 11 allocated
     * or approved out (with the receiver), 12 allocated or approved in (with the giver), 13
     * exchanged, 14 delivered, 15 bought.
     */
    private static List<Map<String, Object>> stockRecords(State st, State.User u, String series) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : u.list("stockMoves")) {
            String sku = str(m.get("sku_code"));
            if (series != null && !series.equals(seriesOf(st, sku, str(m.get("series_id"))))) {
                continue;
            }
            int n = (int) num(m.get("num"));
            Map<String, Object> r = record(st, sku, n, m.get("created_at"));
            State.User other = st.userById(str(m.get(n < 0 ? "to" : "from")));
            if (Boolean.TRUE.equals(m.get("exchange"))) {
                r.put("trade_type", 13);
                r.put("trade_name", "兑换");
            } else if (other != null && n < 0) {
                r.put("trade_type", 11);
                r.put("trade_name", "下拨转出");
                r.put("recevice_user_name", other.profile.get("nickname"));
                r.put("recevice_mobile", AccountRoutes.mobileOf(other));
            } else if (other != null) {
                r.put("trade_type", 12);
                r.put("trade_name", "下拨转入");
                r.put("allocate_user_name", other.profile.get("nickname"));
                r.put("allocate_mobile", AccountRoutes.mobileOf(other));
            } else {
                r.put("trade_type", 15);
                r.put("trade_name", "入库");
            }
            out.add(r);
        }
        for (Map<String, Object> o : u.list("orders")) {
            String sku = str(o.get("stock_sku_code"));
            boolean delivery = num(o.get("box_order_type")) == 2 && num(o.get("status")) != OrderRoutes.CANCELLED && sku != null;
            if (delivery && (series == null || series.equals(seriesOf(st, sku, null)))) {
                Map<String, Object> r = record(st, sku, -boxes(st, (List<?>) o.get("items")), o.get("order_time"));
                r.put("trade_type", 14);
                r.put("trade_name", "提货");
                out.add(r);
            }
        }
        out.sort((a, b) -> Long.compare((long) num(b.get("created_at")), (long) num(a.get("created_at"))));
        return out;
    }

    private static Map<String, Object> record(State st, String sku, int n, Object at) {
        Map<String, Object>[] gs = st.findSku(sku);
        return map("id", String.valueOf(st.nextId()), "sku_code", sku, "goods_id", gs == null ? null : gs[0].get("id"),
                "goods_name", gs == null ? sku : gs[0].get("title"), "trade_number", n, "created_at", (long) num(at) / 1000);
    }

    private static String seriesOf(State st, String sku, String given) {
        if (given != null) {
            return given;
        }
        Map<String, Object>[] gs = st.findSku(sku);
        if (gs != null) {
            for (Map<String, Object> b : st.kind("boxes")) {
                Object ids = b.get("goods_ids");
                if (ids instanceof List && ((List<?>) ids).contains(str(gs[0].get("id")))) {
                    return str(b.get("series_id"));
                }
            }
        }
        return null;
    }

    /** The boxes a delivery's lines take out of the stock: all their pieces but their markup goods'. */
    @SuppressWarnings("unchecked")
    static int boxes(State st, List<?> lines) {
        int n = 0;
        for (Object l : lines) {
            n += StoreRoutes.markupOffer(st, (Map<String, Object>) l) == null ? (int) num(((Map<?, ?>) l).get("num")) : 0;
        }
        return n;
    }

    /** Refuses a delivery of n boxes from the stock of a SKU's series that holds fewer. */
    static void needStock(State st, State.User u, String sku, int n) {
        Map<String, Object> e = stock(st, u).get(key(st, sku));
        if (e == null || num(e.get("stock_number")) < n) {
            throw new Req.ApiError(500, "库存不足");
        }
    }

    /** Where a SKU's boxes are kept: the stock of its series (a SKU of no series keeps its own). */
    private static String key(State st, String sku) {
        String series = seriesOf(st, sku, null);
        return series == null ? sku : series;
    }

    /**
     * The user's stock per series, as the app reads it (one entry, named by the SKU that first came in):
     * paid box orders plus moves, less what delivery orders (not cancelled) took out.
     */
    private static Map<String, Map<String, Object>> stock(State st, State.User u) {
        Map<String, Map<String, Object>> by = new LinkedHashMap<>();
        List<Map<String, Object>> deliveries = new ArrayList<>();
        for (Map<String, Object> o : Routes.reversed(u.list("orders"))) {
            if (num(o.get("box_order_type")) == 2 && num(o.get("status")) != OrderRoutes.CANCELLED && o.get("stock_sku_code") != null) {
                deliveries.add(o);
            }
            if (num(o.get("box_order_type")) != 1 || o.get("pay_time") == null) {
                continue;
            }
            for (Object it : (List<?>) o.get("items")) {
                Map<?, ?> g = (Map<?, ?>) it;
                add(st, by, str(g.get("sku_code")), (int) num(g.get("num")), str(g.get("goods_id")), null);
            }
        }
        for (Map<String, Object> o : deliveries) {
            add(st, by, str(o.get("stock_sku_code")), -boxes(st, (List<?>) o.get("items")), null, null);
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
        String sid = seriesOf(st, sku, series);
        Map<String, Object> e = by.computeIfAbsent(sid == null ? sku : sid, k -> map("sku_code", sku, "goods_id", gs[0].get("id"), "goods_name", gs[0].get("title"),
                "goods_image", gs[0].get("pic"), "properties_name", gs[1].get("properties_name"), "series_id", sid, "stock_number", 0));
        e.put("stock_number", (int) num(e.get("stock_number")) + n);
    }

    /**
     * The user's box orders of a type (1 stock subscription, 2 delivery), by order status; for
     * subscriptions the app asks 4 for the paid ones and 7 for the cancelled ones.
     */
    private static List<Object> boxOrders(State.User u, int boxType, int status) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : Routes.reversed(u.list("orders"))) {
            int s = (int) num(o.get("status"));
            boolean match = status == 0 || s == status;
            if (boxType == 1 && status == 4) {
                match = o.get("pay_time") != null && s != OrderRoutes.CANCELLED;
            } else if (boxType == 1 && status == 7) {
                match = s == OrderRoutes.CANCELLED;
            }
            if (num(o.get("box_order_type")) == boxType && match) {
                Map<String, Object> m = new LinkedHashMap<>(o);
                m.put("order_time", (long) num(o.get("order_time")) / 1000);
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

    /** An application as its approver sees it: each goods line with the approver's stock of it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> withStock(State st, State.User approver, Map<String, Object> r) {
        Map<String, Map<String, Object>> have = stock(st, approver);
        Map<String, Object> m = new LinkedHashMap<>(r);
        List<Object> goods = new ArrayList<>();
        for (Object o : (List<?>) r.get("box_apply_goods_d_t_o_s")) {
            Map<String, Object> g = new LinkedHashMap<>((Map<String, Object>) o);
            Map<String, Object> e = have.get(key(st, str(g.get("goods_sku"))));
            g.put("stock_number", e == null ? 0 : e.get("stock_number"));
            goods.add(g);
        }
        m.put("box_apply_goods_d_t_o_s", goods);
        return m;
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
