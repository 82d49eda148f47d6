// Stand-in of the app's back end: settlement, orders and their states, payment parameters, refunds, invoices and reviews.
package com.cynolor.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.cynolor.server.Routes.all;
import static com.cynolor.server.Routes.map;
import static com.cynolor.server.Routes.money;
import static com.cynolor.server.Routes.num;
import static com.cynolor.server.Routes.pageOf;
import static com.cynolor.server.Routes.round2;
import static com.cynolor.server.Routes.sec;
import static com.cynolor.server.Routes.str;

/**
 * Order states as the app reads them: 1 unpaid, 2 paid and waiting for delivery, 3 shipped,
 * 4 completed, 5 cancelled, 8 refunded; comment_status 1 not reviewed, 2 reviewed.
 * Refunds go by line: an order keeps its state while its lines are refunded, and is refunded
 * once every piece of it is.
 * An order is paid only when the payment provider's notice arrives (POST standin/pay/notify, or
 * StandInServer.payNotify in a test); the pay paths only hand out the parameters the app passes
 * to the payment SDK. It is shipped when the merchant dispatches it (StandInServer.ship).
 */
final class OrderRoutes {

    static final int UNPAID = 1;
    static final int PAID = 2;
    static final int SHIPPED = 3;
    static final int DONE = 4;
    static final int CANCELLED = 5;
    static final int REFUNDED = 8;

    private OrderRoutes() {
    }

    static void register(StandInServer s, State st) {
        s.on("POST", "api/v2/order/settle", "OrderSettle OrderSettleN", q -> {
            State.User u = q.needUser();
            Map<String, Object> calc = settle(st, u, q);
            if (q.body() instanceof Map) {
                return new StandInServer.Typed("OrderSettleN", settleN(calc));
            }
            return new StandInServer.Typed("OrderSettle", calc);
        });
        s.on("POST", "api/v2/order/add", "OrderAdd", q -> addOrder(st, q));
        s.on("POST", "api/order", "OrderAdd [OrderItem]", q -> {
            if (q.body() instanceof Map) {
                return new StandInServer.Typed("OrderAdd", addOrder(st, q));
            }
            return new StandInServer.Typed("[OrderItem]", orderList(st, q));
        });
        s.on("POST", "api/order/detail", "OrderDetail", q -> orderDetail(st, order(q.needUser(), q.get("order_no"))));
        s.on("GET", "api/order/search/his", "[str]", q -> {
            List<String> out = new ArrayList<>();
            for (Map<String, Object> h : Routes.reversed(q.needUser().list("orderSearch"))) {
                out.add(str(h.get("word")));
            }
            return out;
        });
        s.on("GET", "api/order/search/clear", "any", q -> {
            q.needUser().list("orderSearch").clear();
            return null;
        });
        s.on("POST", "api/order/cancel", "any", q -> {
            Map<String, Object> o = order(q.needUser(), q.get("order_no"));
            if (num(o.get("status")) != UNPAID) {
                throw new Req.ApiError(500, "只有待支付的订单可以取消");
            }
            o.put("status", CANCELLED);
            o.put("cancel_time", System.currentTimeMillis());
            releaseCoupon(q.needUser(), o);
            return null;
        });
        s.on("POST", "api/order/confirm-receipt", "any", q -> {
            Map<String, Object> o = order(q.needUser(), q.get("order_no"));
            int status = (int) num(o.get("status"));
            if (status != PAID && status != SHIPPED) {
                throw new Req.ApiError(500, "订单不在待发货状态");
            }
            o.put("status", DONE);
            o.put("receipt_time", System.currentTimeMillis());
            return null;
        });
        s.on("POST", "api/order/express", "Express", q -> express(order(q.needUser(), q.get("order_no"))));
        s.on("POST", "api/order/v2-express", "[Express]", q -> List.of(express(order(q.needUser(), q.get("order_no")))));
        s.on("POST", "api/order/freight/calculate", "FreightCalculatorMap", q -> {
            // Each line ships to the area sent under its bundle's freight template (outside a bundle, its goods'),
            // the lines of one template in one parcel; a line whose area the template refuses adds no freight.
            // A bundle's line is priced as the bundle page shows it: its goods' region price; another line as its goods page shows the buyer's level.
            String area = q.get("deliveryArea");
            double total = 0;
            int n = 0;
            Map<String, Object> rows = new LinkedHashMap<>();
            Map<String, double[]> parcels = new LinkedHashMap<>();
            for (Map<String, Object> l : items(st, q.json("shoppingList"))) {
                Map<String, Object> g = st.findSku(str(l.get("sku_code")))[0];
                Map<String, Object> gift = st.find("boxGifts", str(l.get("bonus_gift_id")), "bonus_gift_id");
                int pieces = (int) num(l.get("num"));
                double price = gift == null ? StoreRoutes.levelPrice(st, l, q.user()) : num(g.get("region_price")) * pieces;
                String id = str((gift == null ? g : gift).get("freight_template_id"));
                Map<String, Object> row = freightResult(freightTemplate(st, id), area, pieces, price);
                rows.put(str(g.get("id")), row);
                if (num(row.get("supported")) == 1) {
                    double[] p = parcels.computeIfAbsent(id, k -> new double[2]);
                    p[0] += pieces;
                    p[1] += price;
                }
                total += price;
                n += pieces;
            }
            double fee = 0;
            List<String> rules = new ArrayList<>();
            List<String> notes = new ArrayList<>();
            for (Map.Entry<String, double[]> p : parcels.entrySet()) {
                Map<String, Object> t = freightTemplate(st, p.getKey());
                fee += templateFee(t, (int) p.getValue()[0], p.getValue()[1]);
                rules.add(t.get("rules") == null ? "满99元包邮" : "按件计费");
                if (t.get("desc") != null) {
                    notes.add(str(t.get("desc")));
                }
            }
            return map("area", area, "num", String.valueOf(n), "total", money(total), "total_freight", money(fee),
                    "rule", String.join("，", rules), "desc", String.join("；", notes), "freight_calcu_map", rows);
        });
        s.on("POST", "api/v1/freight/template/calculate", "FreightCalculate", q -> {
            // One result per line sent (templateId, quantity, deliveryArea = province).
            List<Object> out = new ArrayList<>();
            List<String> refused = new ArrayList<>();
            if (q.body() instanceof List) {
                for (Object o : (List<?>) q.body()) {
                    Map<?, ?> line = (Map<?, ?>) o;
                    String area = str(line.get("deliveryArea"));
                    // the goods page sends no price: a flat template charges its fee
                    Map<String, Object> r = freightResult(freightTemplate(st, str(line.get("templateId"))), area, (int) num(line.get("quantity")), 0);
                    if (num(r.get("supported")) == 0) {
                        refused.add(area);
                    }
                    out.add(r);
                }
            }
            return map("allUnsupported", String.join(",", refused), "resultList", out);
        });

        // payment
        s.on("POST", "api/pay/pay-channel", "[PayChannel]", all(st, "payChannels"));
        s.on("POST", "api/order/pay", "AliPay UnionPay WechatPay", q -> {
            Map<String, Object> o = order(q.needUser(), q.get("order_no"));
            return payParams(st, o, q.getOr("", "pay_channel"));
        });
        s.on("POST", "api/pay", "PayRespon", q -> {
            String orderNo = q.get("orderNo", "order_no");
            Map<String, Object> o = anyOrder(st, orderNo);
            int channel = q.getInt(0, "payChannel", "pay_channel");
            if (num(o.get("total")) <= 0 && num(o.get("status")) == UNPAID) {
                return null;
            }
            Map<String, Object> p = payParams(st, o, String.valueOf(channel));
            return map("payChannelId", channel, "aliPayInfo", p, "unionPayQuickPassPayInfo", p,
                    "wxPayInfo", map("wxAppPayInfoResponse", p));
        });
        s.on("GET", "api/order/pay/result/{order_no}", "PayDetail", q -> {
            Map<String, Object> o = anyOrder(st, q.get("order_no"));
            boolean paid = o.get("pay_time") != null;
            // a member order has no lines: its type is its card's
            List<?> items = (List<?>) o.get("items");
            return map("pay_result", map("order_no", o.get("order_no"), "order_id", o.get("order_no"), "paid_time", paid ? sec(o.get("pay_time")) : 0,
                    "pay_type", paid ? o.get("pay_channel") : null, "order_type", items.isEmpty() ? o.get("card_type") : ((Map<?, ?>) items.get(0)).get("type")),
                    "marketing_list", new ArrayList<>(st.kind("banners")));
        });
        s.on("POST", "api/order/pay/verify-password", "any", q -> {
            State.User u = q.needUser();
            Object pwd = u.settings.get("tradePassword");
            if (pwd == null) {
                throw new Req.ApiError(500, "未设置交易密码");
            }
            if (!pwd.equals(st.decrypt(q.get("password")))) {
                throw new Req.ApiError(500, "交易密码错误");
            }
            return null;
        });
        s.on("POST", "api/order/pay/verify-code", "any", q -> {
            State.User u = q.needUser();
            order(u, q.get("order_no"));
            if (!st.takeCode(AccountRoutes.mobileOf(u), q.get("code"))) {
                throw new Req.ApiError(500, "验证码错误");
            }
            return null;
        });
        s.on("GET", "api/gift/paySuccess", "GiftReceive", q -> st.find("payGifts", q.get("orderType"), "order_type"));
        s.on("POST", "standin/pay/notify", "any", q -> {
            String no = q.get("order_no", "out_trade_no", "tradeNo", "prepayid");
            Map<String, Object> o = orderByTrade(st, no);
            if (o == null) {
                throw new Req.ApiError(500, "没有这笔交易：" + no);
            }
            if (!"paid".equalsIgnoreCase(q.getOr("paid", "status"))) {
                return false;
            }
            markPaid(st, o, q.getOr(str(o.get("pay_channel")), "pay_channel"));
            return true;
        });

        // refunds
        s.on("POST", "api/refund/init", "RefundsSubmitInit", q -> map(
                "refund", map("title", "仅退款", "type", 1, "reason_list", List.of(map("title", "仅退款", "map", reasonMap()))),
                "return_refund", map("title", "退货退款", "type", 2, "reason_list", List.of(map("title", "未收到货", "map", reasonMap()),
                        map("title", "已收到货", "map", reasonMap()))),
                "refund_reason_list", reasons(), "express_status_list", List.of(map("id", "1", "name", "未收到货", "value", "1"), map("id", "2", "name", "已收到货", "value", "2"))));
        s.on("POST", "api/refund/apply", "any", q -> {
            State.User u = q.needUser();
            Map<String, Object> o = order(u, q.get("order_no"));
            int status = (int) num(o.get("status"));
            if (status != PAID && status != SHIPPED && status != DONE) {
                throw new Req.ApiError(500, "该订单不能退款");
            }
            Map<String, Object> r = q.paramsAsRecord();
            r.put("refund_no", "R" + st.nextId());
            r.put("status", 1);
            r.put("created_at", System.currentTimeMillis());
            // order_items: "order_item_id:count;..." of the order's lines; the first is the goods refunded
            double refund = 0;
            for (String part : q.getOr("", "order_items").split(";")) {
                String[] f = part.split(":");
                Map<String, Object> item = line(o, f[0]);
                int n = f.length > 1 ? (int) num(f[1]) : 1;
                if (n < 1 || n > num(item.get("refund_goods_num"))) {
                    throw new Req.ApiError(500, "不能退" + n + "件" + item.get("title"));
                }
                // the refund taking the line's last pieces gets the line's share less what its other refunds took
                refund += n == num(item.get("refund_goods_num")) ? num(item.get("share")) - num(item.get("refunded")) : num(item.get("paid")) * n;
                r.putIfAbsent("order_item_id", f[0]);
                r.putIfAbsent("goods_num", n);
            }
            r.put("refund", round2(refund));
            r.put("pics", q.getOr("", "pics"));
            r.put("log", new ArrayList<>());
            log(r, "申请退款", q.getOr("", "reason"), map("apply_info", applyInfo(r)));
            takeBack(o, r, -1);
            Map<String, Object> item = line(o, str(r.get("order_item_id")));
            item.put("refund_times", (long) num(item.get("refund_times")) + 1);
            u.list("refunds").add(r);
            return null;
        });
        s.on("POST", "api/refund/apply/edit", "any", q -> {
            Map<String, Object> r = refund(q.needUser(), q.get("refund_no"));
            for (String k : new String[]{"goods_num", "reason", "pics", "description"}) {
                if (q.get(k) != null) {
                    r.put(k, q.get(k));
                }
            }
            log(r, "修改退款申请", q.getOr("", "reason"), map("apply_info", applyInfo(r)));
            return null;
        });
        s.on("POST", "api/refund/cancel", "any", q -> {
            State.User u = q.needUser();
            Map<String, Object> r = refund(u, q.get("refund_no"));
            if (num(r.get("status")) != 1) {
                throw new Req.ApiError(500, "退款已不能撤销");
            }
            r.put("status", 9);
            r.put("status_time", System.currentTimeMillis() / 1000);
            log(r, "撤销退款申请", "", map());
            Map<String, Object> o = u.find("orders", "order_no", r.get("order_no"));
            if (o != null) {
                takeBack(o, r, 1);
            }
            return null;
        });
        s.on("POST", "api/refund/express", "any", q -> {
            Map<String, Object> r = refund(q.needUser(), q.get("refund_no"));
            r.put("express", map("express_no", q.get("express_no"), "express_company", q.get("express_company"),
                    "express_company_code", q.get("express_company_code"), "sender_mobile", q.get("mobile"), "status", 1));
            if (num(r.get("status")) == 7) {
                r.put("status", 4);
            }
            log(r, "已寄回商品", q.getOr("", "express_company") + " " + q.getOr("", "express_no"), map("express", r.get("express")));
            return null;
        });
        s.on("POST", "api/refund/express/company", "[ExpressItem]", all(st, "expressCompanies"));
        s.on("POST", "api/refund/detail", "RefundDetail", q -> {
            State.User u = q.needUser();
            Map<String, Object> r = new LinkedHashMap<>(refund(u, q.get("refund_no")));
            Map<String, Object> o = u.find("orders", "order_no", r.get("order_no"));
            r.put("order_goods_item", refundedLine(o, r));
            r.put("refund_address", map("receiver", "售后服务中心", "mobile", "4000000000", "address", "售后退货处"));
            r.put("type", num(r.get("type")));
            return r;
        });
        s.on("POST", "api/refund/log", "[RefundLog]", q -> Routes.reversed(refundLog(refund(q.needUser(), q.get("refun_no", "refund_no")))));
        s.on("POST", "api/refund/list", "[AfterSaleGoods]", q -> {
            State.User u = q.needUser();
            String orderNo = q.get("order_no");
            String itemId = q.get("order_item_id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : Routes.reversed(u.list("refunds"))) {
                if (orderNo != null && !orderNo.equals(str(r.get("order_no"))) || itemId != null && !itemId.equals(str(r.get("order_item_id")))) {
                    continue;
                }
                Map<String, Object> o = u.find("orders", "order_no", r.get("order_no"));
                out.add(map("refund_no", r.get("refund_no"), "order_no", r.get("order_no"), "status", r.get("status"),
                        "type", num(r.get("type")), "order_goods_item", refundedLine(o, r)));
            }
            return orderNo != null ? out : q.page(out);
        });

        // invoices
        s.on("POST", "api/order/invoice/personal", "any", q -> invoice(st, q));
        s.on("POST", "api/order/invoice/company", "any", q -> invoice(st, q));
        s.on("GET", "api/invoice-app-api/invoice/setting", "EInvoiceSetting", q -> map("enable", true, "makeInvoiceStatus", true));
        s.on("POST", "api/invoice-app-api/invoice/apply", "any", q -> invoice(st, q));
        s.on("POST", "api/invoice-app-api/invoice/reapply", "any", q -> invoice(st, q));
        // The invoice service's JSON requests carry no token: an order number names the order.
        s.on("POST", "api/invoice-app-api/invoice/detail", "EInvoice", q -> {
            Map<String, Object> o = anyOrder(st, q.get("orderNo", "order_no"));
            Object inv = o.get("invoice");
            if (!(inv instanceof Map)) {
                throw new Req.ApiError(500, "该订单没有发票");
            }
            Map<?, ?> i = (Map<?, ?>) inv;
            // Issued once the order is completed.
            boolean issued = num(o.get("status")) == DONE;
            return map("email", i.get("email") == null ? "" : i.get("email"), "invoiceTitle", i.get("invoiceTitle") != null ? i.get("invoiceTitle") : i.get("title"),
                    "taxpayerIdentifyNo", i.get("gmfTaxpayerIdentifyNo") != null ? i.get("gmfTaxpayerIdentifyNo") : i.get("tax_no"),
                    "status", issued ? "SUCCESS" : "WAIT", "invoiceContent", i.get("invoiceContent") != null ? i.get("invoiceContent") : "Goods",
                    "invoicePdfList", issued ? List.of(map("bluePdfPath", "{base}h5/invoice/" + o.get("order_no") + ".pdf", "redPdfPath", "")) : List.of());
        });
        s.on("POST", "api/invoice-app-api/invoice/send/email", "any", q -> {
            Map<String, Object> o = anyOrder(st, q.get("orderNo", "order_no"));
            if (!(o.get("invoice") instanceof Map) || num(o.get("status")) != DONE) {
                throw new Req.ApiError(500, "发票尚未开具");
            }
            synchronized (o) {
                @SuppressWarnings("unchecked")
                List<Object> mails = (List<Object>) o.computeIfAbsent("mails", k -> new ArrayList<>());
                mails.add(q.get("email"));
            }
            return null;
        });

        // reviews
        s.on("GET", "api/order-comment/findOrderGoods", "[FindOrderGoods]", q -> {
            Map<String, Object> o = order(q.needUser(), q.get("order_no"));
            Map<Object, Map<String, Object>> byGoods = new LinkedHashMap<>();
            Map<Object, List<Object>> skus = new LinkedHashMap<>();
            for (Object it : (List<?>) o.get("items")) {
                Map<?, ?> g = (Map<?, ?>) it;
                List<Object> l = skus.computeIfAbsent(g.get("goods_id"), k -> new ArrayList<>());
                byGoods.computeIfAbsent(g.get("goods_id"), k -> map("goods_id", k, "goods_type", g.get("goods_type"),
                        "order_id", o.get("order_no"), "order_no", o.get("order_no"), "goods_skus", l));
                l.add(map("goods_image", g.get("pic"), "goods_name", g.get("title"), "goods_attr", g.get("properties_name"), "goods_num", g.get("num")));
            }
            return new ArrayList<>(byGoods.values());
        });
        s.on("POST", "api/order-comment/submit", "any", q -> {
            State.User u = q.needUser();
            Object req = q.json("comment_request");
            if (!(req instanceof Map)) {
                throw new Req.ApiError(500, "缺少评价内容");
            }
            // The app sends SubmitEvaluate as Gson writes it: camelCase keys, scores in tenths.
            Map<?, ?> c = (Map<?, ?>) req;
            Map<String, Object> o = order(u, str(c.get("orderNo")));
            if (!reviewable(o)) {
                throw new Req.ApiError(500, "该订单暂不能评价");
            }
            Object goods = c.get("commentContentRequestList");
            if (!(goods instanceof List) || ((List<?>) goods).isEmpty()) {
                throw new Req.ApiError(500, "缺少评价内容");
            }
            st.kind("comments").removeIf(r -> o.get("order_no").equals(r.get("order_no")));
            for (Object e : (List<?>) goods) {
                Map<?, ?> g = e instanceof Map ? (Map<?, ?>) e : Map.of();
                Map<?, ?> item = orderItem(o, str(g.get("goodsId")));
                st.kind("comments").add(map("goods_id", item.get("goods_id"), "goods_type", g.get("goodsType"), "goods_sku", g.get("goodsSku"),
                        "goods_name", item.get("title"), "goods_image", item.get("pic"), "goods_score", g.get("goodsScore"),
                        "comment_content", g.get("commentContent"), "comment_img", g.get("commentImg"), "comment_video", g.get("commentVideo"),
                        "video_cover", g.get("videoCover"), "comment_type", c.get("commentType"), "order_no", o.get("order_no"), "user_id", u.id,
                        "nickname", u.profile.get("nickname"), "headimgurl", u.profile.get("head_img"), "status", 1, "created_at", System.currentTimeMillis()));
            }
            o.put("comment_status", 2);
            o.put("comment", map("comment_type", c.get("commentType"), "service_score", c.get("serviceScore"), "logistics_score", c.get("logisticsScore")));
            return null;
        });
        s.on("GET", "api/order-comment/findModifyComment", "FindEvaluate", q -> {
            State.User u = q.needUser();
            Map<String, Object> o = order(u, q.get("order_no"));
            if (num(o.get("comment_status")) != 2) {
                // nothing to modify: the page offers a new review
                return null;
            }
            List<Object> goods = new ArrayList<>();
            synchronized (st.kind("comments")) {
                for (Map<String, Object> c : st.kind("comments")) {
                    if (o.get("order_no").equals(c.get("order_no"))) {
                        goods.add(c);
                    }
                }
            }
            Map<String, Object> m = map("order_no", o.get("order_no"), "order_id", o.get("order_no"), "user_id", u.id, "can_edit", num(o.get("comment_status")) == 2,
                    "comment_content_modify_v_o_s", goods);
            if (o.get("comment") instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o.get("comment")).entrySet()) {
                    m.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
            return m;
        });
        s.on("GET", "api/order-comment/order-detail", "[OrderDetail]", q -> {
            Map<String, Object> o = order(q.needUser(), q.get("order_no"));
            Map<String, Object> d = orderDetail(st, o);
            d.put("evaluate_flag", reviewable(o) && num(o.get("comment_status")) != 2 ? 0 : 1);
            return List.of(d);
        });
        s.on("POST", "api/order-comment/order-eval", "any", q -> {
            State.User u = q.needUser();
            Map<String, Object> o = order(u, q.get("order_no"));
            if (!reviewable(o)) {
                throw new Req.ApiError(500, "该订单暂不能评价");
            }
            if (num(o.get("comment_status")) == 2) {
                throw new Req.ApiError(500, "该订单已评价");
            }
            Object eval = q.json("eval");
            if (!(eval instanceof List) || ((List<?>) eval).isEmpty()) {
                throw new Req.ApiError(500, "缺少评价内容");
            }
            // The old page rates in whole stars; reviews keep goods_score in tenths.
            List<Map<String, Object>> entries = new ArrayList<>();
            for (Object e : (List<?>) eval) {
                Map<?, ?> g = e instanceof Map ? (Map<?, ?>) e : Map.of();
                Map<?, ?> item = orderItem(o, str(g.get("goods_id")));
                entries.add(map("goods_id", item.get("goods_id"), "goods_type", item.get("goods_type"), "goods_name", item.get("title"),
                        "goods_image", item.get("pic"), "goods_score", (int) num(g.get("score")) * 10, "order_no", o.get("order_no"), "user_id", u.id,
                        "nickname", u.profile.get("nickname"), "headimgurl", u.profile.get("head_img"), "status", 1, "created_at", System.currentTimeMillis()));
            }
            st.kind("comments").addAll(entries);
            o.put("comment_status", 2);
            return null;
        });
        s.on("GET", "api/order-comment/list", "ProductCommentsListPage", q -> {
            // This list gives created_at in seconds.
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : comments(st, q.get("goods_id", "goodsId"))) {
                Map<String, Object> v = new LinkedHashMap<>(c);
                v.put("created_at", (long) num(c.get("created_at")) / 1000);
                l.add(v);
            }
            return pageOf(q, "list", l);
        });
        s.on("GET", "api/evaluate-service/app/evaluate/list", "GoodsEvaluateListPage", q -> {
            List<Map<String, Object>> l = comments(st, q.get("goodsId", "goods_id"));
            double score = 0;
            List<Object> views = new ArrayList<>();
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (Map<String, Object> c : l) {
                score += num(c.get("goods_score"));
                List<Object> images = new ArrayList<>();
                for (String img : String.valueOf(c.get("comment_img") == null ? "" : c.get("comment_img")).split(",")) {
                    if (!img.trim().isEmpty()) {
                        images.add(map("imageUrl", img.trim()));
                    }
                }
                views.add(map("content", c.get("comment_content"), "evaluateTime", f.format(new java.util.Date((long) num(c.get("created_at")))),
                        "nickname", c.get("nickname"), "userAvatar", c.get("headimgurl"), "imageList", images));
            }
            // goods_score is kept in tenths; the page's score is in stars.
            return map("score", l.isEmpty() ? 0 : round2(score / l.size() / 10), "quantity", l.size(), "pageInfo", pageOf(q, "list", views));
        });
    }

    // ---- orders

    static Map<String, Integer> counts(State.User u) {
        Map<String, Integer> c = new LinkedHashMap<>();
        for (String k : new String[]{"1", "2", "3", "4", "5", "8", "9", "comment"}) {
            c.put(k, 0);
        }
        synchronized (u.list("orders")) {
            for (Map<String, Object> o : u.list("orders")) {
                String k = String.valueOf((int) num(o.get("status")));
                c.put(k, c.getOrDefault(k, 0) + 1);
                if (num(o.get("status")) == DONE && num(o.get("comment_status")) == 1) {
                    c.put("comment", c.get("comment") + 1);
                }
            }
        }
        return c;
    }

    /** The store's freight template of an id; an unknown one is an error. */
    static Map<String, Object> freightTemplate(State st, String id) {
        Map<String, Object> t = st.find("freightTemplates", id, "templateId");
        if (t == null) {
            throw new Req.ApiError(500, "没有这个运费模板：" + id);
        }
        return t;
    }

    static double freight(double goodsTotal) {
        return goodsTotal >= 99 ? 0 : 10;
    }

    /** What a template charges for a parcel: by the rule row its piece count falls in, else its flat fee, which 满99元包邮 waives. */
    static double templateFee(Map<String, Object> t, int pieces, double value) {
        if (t.get("rules") == null) {
            return freight(value) == 0 ? 0 : num(t.get("freight"));
        }
        Map<?, ?> r = null;
        for (Object o : (List<?>) t.get("rules")) {
            r = (Map<?, ?>) o;
            if (r.get("to") == null || pieces <= num(r.get("to"))) {
                break;
            }
        }
        return num(r.get("first")) + num(r.get("next")) * Math.max(0, pieces - 1);
    }

    /** A template's answer for a parcel sent to an area (FreightCalculateList): refused, or its fee in the words the app shows, with its rule rows. */
    static Map<String, Object> freightResult(Map<String, Object> t, String area, int pieces, double value) {
        boolean ok = area == null || !((List<?>) t.get("unsupported_areas")).contains(area);
        double fee = ok ? round2(templateFee(t, pieces, value)) : 0;
        String text = !ok ? "该地区暂不支持配送" : fee == 0 ? "包邮" : "运费¥" + money(fee);
        List<Object> intervals = null;
        if (ok && t.get("rules") != null) {
            intervals = new ArrayList<>();
            for (Object o : (List<?>) t.get("rules")) {
                Map<?, ?> r = (Map<?, ?>) o;
                intervals.add(map("goodsNumberRange", (int) num(r.get("from")) + (r.get("to") == null ? "件及以上" : "-" + (int) num(r.get("to")) + "件"),
                        "firstFeeStr", "首件¥" + money(num(r.get("first"))), "continuationFeeStr", "续件¥" + money(num(r.get("next"))) + "/件"));
            }
        }
        return map("supported", ok ? 1 : 0, "pinkAge", ok && fee == 0, "freight", fee, "unsupported", ok ? null : area,
                "msg", ok ? text : "不配送至" + area, "freightText", text, "freightIntervalDetails", intervals);
    }

    /** The lines a settle or order request names: a JSON list, H5's "sku;num;promo!..." or order_item_list. */
    static List<Map<String, Object>> items(State st, Object src) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (src instanceof String && !((String) src).isEmpty()) {
            for (String part : ((String) src).split("!")) {
                String[] f = part.split(";");
                if (f.length >= 1 && !f[0].trim().isEmpty()) {
                    out.add(map("sku_code", f[0].trim(), "num", f.length > 1 ? f[1].trim() : "1", "activity_id", f.length > 2 ? f[2] : null));
                }
            }
        } else if (src instanceof List) {
            for (Object o : (List<?>) src) {
                if (o instanceof Map) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                        m.put(String.valueOf(e.getKey()), e.getValue());
                    }
                    out.add(m);
                }
            }
        }
        for (Map<String, Object> l : out) {
            if (st.findSku(str(l.get("sku_code"))) == null) {
                throw new Req.ApiError(500, "没有这个规格：" + l.get("sku_code"));
            }
            l.put("num", Math.max(1, (int) num(l.get("num"))));
        }
        return out;
    }

    private static List<Map<String, Object>> requestItems(State st, Req q) {
        Object src = q.json("shopping_list");
        if (src == null) {
            src = q.json("order_item_list");
        }
        List<Map<String, Object>> l = items(st, src);
        if (l.isEmpty()) {
            throw new Req.ApiError(500, "没有要结算的商品");
        }
        return l;
    }

    /** Prices, coupon, delivery fee and address for the lines of the request. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> settle(State st, State.User u, Req q) {
        List<Map<String, Object>> lines = requestItems(st, q);
        List<Object> views = new ArrayList<>();
        double goodsTotal = 0;
        double markups = 0;
        int n = 0;
        for (Map<String, Object> l : lines) {
            views.add(StoreRoutes.lineView(st, l));
            double price = StoreRoutes.linePrice(st, l);
            goodsTotal += price;
            markups += StoreRoutes.markupOffer(st, l) == null ? 0 : price;
            n += (int) num(l.get("num"));
        }
        goodsTotal = round2(goodsTotal);
        if (q.getInt(0, "new_box_order_type") == 2) {
            // A delivery from the cloud stock: the boxes come out of the stock; only its markup goods, at their offer's price, and the freight are paid.
            BoxRoutes.needStock(st, u, q.get("stock_sku_code"), BoxRoutes.boxes(st, lines));
            goodsTotal = round2(markups);
        }
        double points = 0;
        if (q.getInt(0, "new_box_order_type") == 3) {
            // A points box order: its box lines are paid in points, as the bag totals them; only its markup goods and the freight in cash.
            points = round2(goodsTotal - markups);
            goodsTotal = round2(markups);
        }
        List<Map<String, Object>> usable = new ArrayList<>();
        List<Map<String, Object>> unusable = new ArrayList<>();
        // a box order (subscription 1, delivery 2, points 3) takes no coupon
        boolean box = q.getInt(0, "new_box_order_type") >= 1 && q.getInt(0, "new_box_order_type") <= 3;
        synchronized (u.list("coupons")) {
            for (Map<String, Object> c : u.list("coupons")) {
                if (num(c.get("status")) != 1 || box) {
                    continue;
                }
                // a coupon of one goods (a member card's gift) is usable on that goods only
                boolean fits = c.get("goods_id") == null;
                for (Map<String, Object> l : lines) {
                    fits = fits || str(c.get("goods_id")).equals(str(st.findSku(str(l.get("sku_code")))[0].get("id")));
                }
                (fits && goodsTotal >= num(c.get("standard_price")) ? usable : unusable).add(c);
            }
        }
        Map<String, Object> coupon = null;
        String couponId = box ? null : q.get("coupon_id");
        if (couponId != null) {
            for (Map<String, Object> c : usable) {
                if (couponId.equals(str(c.get("coupon_id")))) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                throw new Req.ApiError(500, "优惠券不可用");
            }
        } else if (q.getInt(0, "is_used_coupon") == 1) {
            for (Map<String, Object> c : usable) {
                if (coupon == null || num(c.get("price")) > num(coupon.get("price"))) {
                    coupon = c;
                }
            }
        }
        double discount = coupon == null ? 0 : num(coupon.get("price"));
        // a stock subscription (box order type 1) ships nothing: no freight
        double fee = q.getInt(0, "new_box_order_type") == 1 ? 0 : freight(goodsTotal);
        Map<String, Object> address = null;
        String addressId = q.get("shipping_address_id");
        if (addressId != null) {
            address = u.find("addresses", "address_id", addressId);
            if (address == null) {
                throw new Req.ApiError(500, "地址不存在");
            }
        } else if (q.body() instanceof Map && ((Map<?, ?>) q.body()).get("receiver_address") instanceof Map) {
            address = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) ((Map<?, ?>) q.body()).get("receiver_address")).entrySet()) {
                address.put(String.valueOf(e.getKey()), e.getValue());
            }
        } else {
            address = AccountRoutes.defaultAddress(u);
        }
        // A line whose freight template refuses the address's province is not sent there.
        String province = address == null ? null : str(address.get("province"));
        String refused = null;
        for (Object v : views) {
            Map<String, Object> g = (Map<String, Object>) v;
            Object template = g.get("freight_template_id");
            boolean no = province != null && template != null
                    && ((List<?>) freightTemplate(st, str(template)).get("unsupported_areas")).contains(province);
            g.put("is_sup_delivery", no ? 0 : 1);
            if (no) {
                refused = province;
            }
        }
        Map<String, Object> calc = new LinkedHashMap<>();
        calc.put("lines", lines);
        calc.put("shopping_items", map("item_list", views));
        calc.put("goods_total", goodsTotal);
        calc.put("goods_num", n);
        calc.put("express_fee", fee);
        calc.put("discount_coupon", discount);
        calc.put("total", round2(Math.max(0, goodsTotal - discount) + fee));
        calc.put("coupon", coupon);
        calc.put("coupon_list", usable);
        calc.put("unusable_coupon_list", unusable);
        calc.put("shipping_address", address);
        calc.put("unsupported_area", refused == null ? null : "温馨提示：部分商品不支持配送至" + refused + "，请更换收货地址");
        calc.put("available_balance", num(u.settings.getOrDefault("balance", 0)));
        calc.put("box_order_type", q.getInt(0, "new_box_order_type"));
        calc.put("box_goods_fee", points);
        calc.put("pay_integral", points);
        // the user's usable points, as the points box shows them
        calc.put("box_integral", round2(BoxRoutes.integral(u) + BoxRoutes.stockIntegral(u)));
        calc.put("mark_up_goods_fee", round2(markups));
        return calc;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> settleN(Map<String, Object> calc) {
        List<Object> goods = new ArrayList<>();
        for (Object v : (List<Object>) ((Map<String, Object>) calc.get("shopping_items")).get("item_list")) {
            Map<String, Object> g = (Map<String, Object>) v;
            goods.add(map("goods_id", g.get("goods_id"), "goods_title", g.get("title"), "major_pic", g.get("pic"), "properties_name", g.get("properties_name"),
                    "sku_code", g.get("sku_code"), "num", g.get("num"), "price", g.get("vip_price"), "pay_price", round2(num(g.get("vip_price")) * num(g.get("num")))));
        }
        return map("total_fee", calc.get("goods_total"), "total_num", calc.get("goods_num"), "payment", calc.get("total"), "post_fee", calc.get("express_fee"),
                "discount_coupon_fee", calc.get("discount_coupon"), "receiver_address", calc.get("shipping_address"), "available_balance", calc.get("available_balance"),
                "settle_promotion_item_list", List.of(map("promotion_title", "自营商城", "post_fee", calc.get("express_fee"), "price", calc.get("goods_total"),
                        "goods_num", calc.get("goods_num"), "order_item_list", goods)));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> addOrder(State st, Req q) {
        State.User u = q.needUser();
        Map<String, Object> calc = settle(st, u, q);
        Object address = calc.get("shipping_address");
        // A stock subscription (box order type 1) goes to the cloud stock, not to an address.
        if (address == null && num(calc.get("box_order_type")) != 1) {
            throw new Req.ApiError(500, "请添加收货地址");
        }
        if (num(calc.get("pay_integral")) > num(calc.get("box_integral"))) {
            throw new Req.ApiError(500, "积分不足");
        }
        List<Map<String, Object>> lines = (List<Map<String, Object>>) calc.get("lines");
        for (Map<String, Object> l : lines) {
            Map<String, Object>[] gs = st.findSku(str(l.get("sku_code")));
            if (num(l.get("num")) > num(gs[1].get("num"))) {
                throw new Req.ApiError(500, "库存不足：" + gs[0].get("title"));
            }
        }
        List<String> skus = new ArrayList<>();
        for (Map<String, Object> l : lines) {
            Map<String, Object>[] gs = st.findSku(str(l.get("sku_code")));
            gs[1].put("num", (long) (num(gs[1].get("num")) - num(l.get("num"))));
            skus.add(str(l.get("sku_code")));
        }
        u.list("cart").removeIf(l -> skus.contains(str(l.get("sku_code"))));
        Map<String, Object> coupon = (Map<String, Object>) calc.get("coupon");
        if (coupon != null) {
            coupon.put("status", 2);
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("order_no", "O" + st.nextId());
        o.put("user_id", u.id);
        o.put("status", UNPAID);
        o.put("comment_status", 1);
        o.put("order_time", System.currentTimeMillis());
        o.put("items", ((Map<String, Object>) calc.get("shopping_items")).get("item_list"));
        // what was paid for the goods, the coupon split over the pieces by value, each to the cent; the last line takes what is left
        double goodsTotal = num(calc.get("goods_total"));
        double left = round2(Math.max(0, goodsTotal - num(calc.get("discount_coupon"))));
        double goodsPaid = left;
        List<Object> items = (List<Object>) o.get("items");
        for (int i = 0; i < items.size(); i++) {
            Map<String, Object> item = (Map<String, Object>) items.get(i);
            item.put("order_item_id", String.valueOf(st.nextId()));
            // each line reads at the unit price the order charged, as the settle showed it
            item.put("price", item.get("vip_price"));
            // a box delivery's boxes come out of the stock, a points order's are paid in points: only their markup lines share the goods total
            double share = (num(calc.get("box_order_type")) == 2 || num(calc.get("box_order_type")) == 3) && StoreRoutes.markupOffer(st, item) == null ? 0
                    : i == items.size() - 1 || goodsTotal == 0 ? left
                    : round2(round2(num(item.get("vip_price")) * goodsPaid / goodsTotal) * num(item.get("num")));
            left = round2(left - share);
            // paid is a piece's share, to the cent; share is the line's
            item.put("paid", round2(share / num(item.get("num"))));
            item.put("share", share);
            item.put("refund_goods_num", item.get("num"));
            item.put("had_refund_goods_num", 0);
            item.put("refund_times", 0);
        }
        o.put("goods_total", calc.get("goods_total"));
        o.put("goods_num", calc.get("goods_num"));
        o.put("express_fee", calc.get("express_fee"));
        o.put("discount_coupon", calc.get("discount_coupon"));
        o.put("total", calc.get("total"));
        double balance = Math.min(q.getNum(0, "available_balance_pay_amt"), Math.min(num(calc.get("total")), num(calc.get("available_balance"))));
        o.put("available_balance_pay_amt", balance);
        o.put("channel_pay_amt", round2(num(calc.get("total")) - balance));
        o.put("coupon_id", coupon == null ? null : coupon.get("coupon_id"));
        o.put("address", address);
        o.put("remark", q.get("remark"));
        o.put("box_order_type", calc.get("box_order_type"));
        o.put("stock_sku_code", q.get("stock_sku_code"));
        for (String k : new String[]{"box_goods_fee", "pay_integral", "box_integral", "mark_up_goods_fee"}) {
            o.put(k, calc.get(k));
        }
        u.list("orders").add(o);
        u.list("messages").add(map("message_id", String.valueOf(st.nextId()), "message_type", 3, "title", "订单已提交",
                "subtitle", o.get("order_no"), "content", "订单" + o.get("order_no") + "待支付：" + o.get("total"),
                "orderNo", o.get("order_no"), "create_time", o.get("order_time"),
                "attach", "{\"type\":\"SHIPPING_DEFAULT\",\"orderState\":1,\"orderNo\":\"" + o.get("order_no") + "\"}"));
        return map("order_no", o.get("order_no"), "total", o.get("total"), "skuCodeList", skus);
    }

    private static List<Object> orderList(State st, Req q) {
        State.User u = q.needUser();
        int status = q.getInt(0, "status");
        int comment = q.getInt(0, "comment_status");
        String search = q.get("search", "keyword");
        if (search != null) {
            u.list("orderSearch").removeIf(h -> search.equals(h.get("word")));
            u.list("orderSearch").add(map("word", search));
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : Routes.reversed(u.list("orders"))) {
            int s = (int) num(o.get("status"));
            if (status > 0 && comment == 1) {
                if (s != DONE || num(o.get("comment_status")) != 1) {
                    continue;
                }
            } else if (status > 0 && s != status) {
                continue;
            }
            if (search != null && !orderMatches(o, search)) {
                continue;
            }
            out.add(orderItem(o));
        }
        return q.page(out);
    }

    private static boolean orderMatches(Map<String, Object> o, String search) {
        if (String.valueOf(o.get("order_no")).contains(search)) {
            return true;
        }
        for (Object it : (List<?>) o.get("items")) {
            if (String.valueOf(((Map<?, ?>) it).get("title")).toLowerCase().contains(search.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /** A review is taken once the order is paid, shipped or done. */
    private static boolean reviewable(Map<String, Object> o) {
        return num(o.get("status")) == DONE || num(o.get("status")) == PAID || num(o.get("status")) == SHIPPED;
    }

    private static Map<String, Object> orderItem(Map<String, Object> o) {
        Map<String, Object> m = new LinkedHashMap<>(o);
        for (String k : new String[]{"order_time", "pay_time", "cancel_time", "receipt_time"}) {
            m.put(k, sec(o.get(k)));
        }
        m.put("delivery_time", sec(o.get("ship_time")));
        // every line of a stand-in order, an activity's too, is in item_list: no line is listed apart as an activity's
        m.put("shopping_items", map("item_list", o.get("items"), "activity_item_list", List.of()));
        long left = (long) num(o.get("order_time")) + 30 * 60_000L - System.currentTimeMillis();
        m.put("pay_expiry", num(o.get("status")) == UNPAID ? Math.max(0, left / 1000) : 0);
        m.put("type", 1);
        m.put("electronic_invoice_status", o.get("invoice") != null);
        return m;
    }

    private static Map<String, Object> orderDetail(State st, Map<String, Object> o) {
        Map<String, Object> m = orderItem(o);
        Map<?, ?> a = (Map<?, ?>) o.get("address");
        if (a != null) {
            m.put("consignee", a.get("name"));
            m.put("consignee_mobile", a.get("mobile"));
            m.put("consignee_mobile_region", a.get("region_code"));
            m.put("consignee_address", String.valueOf(a.get("province") == null ? "" : a.get("province")) + (a.get("city") == null ? "" : a.get("city"))
                    + (a.get("area") == null ? "" : a.get("area")) + (a.get("detail") == null ? "" : a.get("detail")));
        }
        m.put("paid", o.get("pay_time") != null ? o.get("total") : 0);
        m.put("invoice_status", o.get("invoice") == null ? 0 : 1);
        m.put("express", express(o));
        // a stock subscription (box order type 1) ships no parcel
        m.put("express_list", num(o.get("box_order_type")) == 1 ? List.of() : List.of(express(o)));
        return m;
    }

    private static Map<String, Object> express(Map<String, Object> o) {
        List<Object> trace = new ArrayList<>();
        trace.add(map("create_time", sec(o.get("order_time")), "msg", "订单已提交"));
        if (o.get("pay_time") != null) {
            trace.add(map("create_time", sec(o.get("pay_time")), "msg", "已付款，等待发货"));
        }
        if (o.get("ship_time") != null) {
            trace.add(map("create_time", sec(o.get("ship_time")), "msg", "已发货"));
        }
        if (o.get("receipt_time") != null) {
            trace.add(map("create_time", sec(o.get("receipt_time")), "msg", "已签收"));
        }
        java.util.Collections.reverse(trace);
        return map("name", "顺丰速运", "tel", "95338", "express_no", o.get("ship_time") == null ? null : "SF" + String.valueOf(o.get("order_no")).substring(1),
                "status", num(o.get("status")), "express_message_list", trace);
    }

    /** The order's line of a goods id. */
    private static Map<?, ?> orderItem(Map<String, Object> o, String goodsId) {
        for (Object it : (List<?>) o.get("items")) {
            if (String.valueOf(((Map<?, ?>) it).get("goods_id")).equals(goodsId)) {
                return (Map<?, ?>) it;
            }
        }
        throw new Req.ApiError(500, "订单中没有这件商品：" + goodsId);
    }

    static Map<String, Object> order(State.User u, String orderNo) {
        Map<String, Object> o = u.find("orders", "order_no", orderNo);
        if (o == null) {
            throw new Req.ApiError(500, "订单不存在：" + orderNo);
        }
        return o;
    }

    static Map<String, Object> anyOrder(State st, String orderNo) {
        for (State.User u : st.users()) {
            for (String list : new String[]{"orders", "memberOrders"}) {
                Map<String, Object> o = u.find(list, "order_no", orderNo);
                if (o != null) {
                    return o;
                }
            }
        }
        throw new Req.ApiError(500, "订单不存在：" + orderNo);
    }

    static Map<String, Object> orderByTrade(State st, String no) {
        if (no == null) {
            return null;
        }
        for (State.User u : st.users()) {
            for (String list : new String[]{"orders", "memberOrders"}) {
                synchronized (u.list(list)) {
                    for (Map<String, Object> o : u.list(list)) {
                        if (no.equals(o.get("order_no")) || no.equals(o.get("trade_no"))) {
                            return o;
                        }
                    }
                }
            }
        }
        return null;
    }

    static void ship(Map<String, Object> o) {
        if (num(o.get("status")) != PAID) {
            throw new Req.ApiError(500, "订单不在待发货状态");
        }
        o.put("status", SHIPPED);
        o.put("ship_time", System.currentTimeMillis());
    }

    static void markPaid(State st, Map<String, Object> o, String channel) {
        if (num(o.get("status")) != UNPAID) {
            throw new Req.ApiError(500, "订单不在待支付状态");
        }
        if (num(o.get("pay_integral")) > 0) {
            spendPoints(st, o);
        }
        // a stock subscription (box order type 1) is finished once paid: its boxes go to the cloud stock
        o.put("status", num(o.get("box_order_type")) == 1 ? DONE : PAID);
        o.put("pay_time", System.currentTimeMillis());
        o.put("pay_channel", channel);
        if (o.get("card_type") != null) {
            // a paid member card: the profile carries the member level the app checks
            State.User u = st.userById(str(o.get("user_id")));
            u.profile.put("current_member_card_type", MemberRoutes.memberType(u));
            // and the buyer gets the coupon of the gift chosen with it, on that goods, its days counted from payment
            Map<String, Object> gift = st.find("goods", str(o.get("gift_goods_id")));
            if (gift != null) {
                Map<String, Object> mine = MemberRoutes.giftCoupon(o.get("coupon_activity_id"), gift);
                long start = (long) num(o.get("pay_time")) / 1000;
                String id = String.valueOf(st.nextId());
                mine.putAll(map("coupon_id", id, "couponId", id, "couponActivityId", o.get("coupon_activity_id"), "standard_price", 0,
                        "use_standard", "仅限" + gift.get("title"), "use_start_time", start, "use_stop_time", start + (long) num(mine.get("use_days")) * 86_400,
                        "type", 5, "couponType", 5, "goods_id", gift.get("id"), "status", 1, "received_at", o.get("pay_time")));
                u.list("coupons").add(mine);
            }
        }
    }

    /** A points box order takes its points, the non-income ones (stock_integral) first, and lists the spend in the points details. */
    private static void spendPoints(State st, Map<String, Object> o) {
        State.User u = st.userById(str(o.get("user_id")));
        double n = num(o.get("pay_integral"));
        double stock = BoxRoutes.stockIntegral(u);
        if (n > stock + BoxRoutes.integral(u)) {
            throw new Req.ApiError(500, "积分不足");
        }
        u.settings.put("stock_integral", round2(Math.max(0, stock - n)));
        u.settings.put("integral", round2(BoxRoutes.integral(u) - Math.max(0, n - stock)));
        u.list("integralRecords").add(map("created_at", System.currentTimeMillis(), "integral", -n, "integral_desc", "支付订单" + o.get("order_no"),
                "balance_integral", round2(BoxRoutes.integral(u) + BoxRoutes.stockIntegral(u)), "show_type", 2));
    }

    /**
     * Staff review a refund waiting for them (1 asked, 4 goods sent back): refused (8, with the
     * remark), or approved: a return is sent back first (7), otherwise it is refunded (2).
     */
    static void reviewRefund(State st, String refundNo, boolean approve, String remark) {
        for (State.User u : st.users()) {
            Map<String, Object> r = u.find("refunds", "refund_no", refundNo);
            if (r == null) {
                continue;
            }
            int status = (int) num(r.get("status"));
            if (status != 1 && status != 4) {
                throw new Req.ApiError(500, "退款不在待审核状态");
            }
            Map<String, Object> o = order(u, str(r.get("order_no")));
            if (!approve) {
                r.put("status", 8);
                r.put("remark", remark);
                takeBack(o, r, 1);
            } else if (num(r.get("type")) == 2 && status == 1) {
                r.put("status", 7);
            } else {
                r.put("status", 2);
                if (allRefunded(u, o)) {
                    o.put("status", REFUNDED);
                }
            }
            r.put("status_time", System.currentTimeMillis() / 1000);
            log(r, approve ? "退款已同意" : "退款被拒绝", remark == null ? "" : remark, map());
            return;
        }
        throw new Req.ApiError(500, "退款不存在：" + refundNo);
    }

    private static void releaseCoupon(State.User u, Map<String, Object> o) {
        Map<String, Object> c = u.find("coupons", "coupon_id", o.get("coupon_id"));
        if (c != null) {
            c.put("status", 1);
        }
    }

    /** The parameters the app hands to the payment SDK; the order stays unpaid. */
    private static Map<String, Object> payParams(State st, Map<String, Object> o, String channel) {
        if (num(o.get("status")) != UNPAID) {
            throw new Req.ApiError(500, "订单不在待支付状态");
        }
        String trade = "T" + st.nextId();
        o.put("trade_no", trade);
        String ch = channel.contains("ali") || channel.equals("4") ? "ALIPAY" : channel.contains("union") || channel.equals("7") || channel.equals("8") ? "UNIONPAY" : "WEIXIN";
        o.put("pay_channel", ch);
        String amount = money(num(o.get("total")));
        String biz = "{\"out_trade_no\":\"" + trade + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"Cynolor order\"}";
        String info = "app_id=standin-app&order_no=" + o.get("order_no") + "&biz_content=" + java.net.URLEncoder.encode(biz, java.nio.charset.StandardCharsets.UTF_8);
        String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
        return map("payInfo", info, "pay_info", info, "mode", "00", "tradeNo", trade, "payParam", map("appPayData", "{\"tn\":\"" + trade + "\"}"),
                "appid", "standin-app", "partnerid", "standin-merchant", "prepayid", trade, "package", "Sign=WXPay", "noncestr", nonce,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((trade + nonce + amount).hashCode()));
    }

    private static Map<String, Object> reasonMap() {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Object r : reasons()) {
            m.put(str(((Map<?, ?>) r).get("code")), ((Map<?, ?>) r).get("value"));
        }
        return m;
    }

    private static List<Object> reasons() {
        return List.of(map("id", "1", "name", "尺码或颜色不符", "code", "1", "value", "尺码或颜色不符"),
                map("id", "2", "name", "运输途中损坏", "code", "2", "value", "运输途中损坏"),
                map("id", "3", "name", "不想要了", "code", "3", "value", "不想要了"));
    }

    private static Map<String, Object> refund(State.User u, String no) {
        Map<String, Object> r = u.find("refunds", "refund_no", no);
        if (r == null) {
            throw new Req.ApiError(500, "退款不存在：" + no);
        }
        return r;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> refundLog(Map<String, Object> r) {
        return (List<Map<String, Object>>) r.get("log");
    }

    private static void log(Map<String, Object> r, String title, String content, Map<String, Object> data) {
        refundLog(r).add(map("record_date", System.currentTimeMillis() / 1000, "title", title, "record_content", content, "refund_log_data", data, "type", 1));
    }

    /** What the user asked for, as the log shows it. */
    private static Map<String, Object> applyInfo(Map<String, Object> r) {
        Map<String, Object> a = new LinkedHashMap<>();
        for (String k : new String[]{"order_no", "order_item_id", "reason", "description", "refund", "goods_num", "type", "pics", "express_status"}) {
            a.put(k, r.get(k));
        }
        return a;
    }

    /** The order's line of an order_item_id. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> line(Map<String, Object> o, String itemId) {
        for (Object it : (List<?>) o.get("items")) {
            if (String.valueOf(((Map<?, ?>) it).get("order_item_id")).equals(itemId)) {
                return (Map<String, Object>) it;
            }
        }
        throw new Req.ApiError(500, "订单中没有这件商品：" + itemId);
    }

    /** The refunded line: the order's line with the number refunded. */
    private static Map<String, Object> refundedLine(Map<String, Object> o, Map<String, Object> r) {
        if (o == null) {
            return null;
        }
        Map<String, Object> item = new LinkedHashMap<>(line(o, str(r.get("order_item_id"))));
        item.put("num", r.get("goods_num"));
        return item;
    }

    /** Takes the refund's goods and money from (-1) or gives them back to (1) what its line can still refund. */
    private static void takeBack(Map<String, Object> o, Map<String, Object> r, int sign) {
        Map<String, Object> item = line(o, str(r.get("order_item_id")));
        item.put("refund_goods_num", (long) (num(item.get("refund_goods_num")) + sign * num(r.get("goods_num"))));
        item.put("had_refund_goods_num", (long) (num(item.get("had_refund_goods_num")) - sign * num(r.get("goods_num"))));
        item.put("refunded", round2(num(item.get("refunded")) - sign * num(r.get("refund"))));
    }

    /** Every piece of the order refunded, no refund of it still open (1 asked, 4 goods sent back, 7 to send back). */
    private static boolean allRefunded(State.User u, Map<String, Object> o) {
        for (Object it : (List<?>) o.get("items")) {
            if (num(((Map<?, ?>) it).get("refund_goods_num")) > 0) {
                return false;
            }
        }
        synchronized (u.list("refunds")) {
            for (Map<String, Object> r : u.list("refunds")) {
                int status = (int) num(r.get("status"));
                if (o.get("order_no").equals(r.get("order_no")) && (status == 1 || status == 4 || status == 7)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static Object invoice(State st, Req q) {
        Map<String, Object> o = q.user() != null && q.get("order_no") != null ? order(q.user(), q.get("order_no"))
                : anyOrder(st, q.get("orderNo", "orderNO"));
        Map<String, Object> inv = q.paramsAsRecord();
        inv.put("created_at", System.currentTimeMillis());
        o.put("invoice", inv);
        return null;
    }

    private static List<Map<String, Object>> comments(State st, String goodsId) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (st.kind("comments")) {
            for (Map<String, Object> c : st.kind("comments")) {
                if (goodsId == null || goodsId.equals(str(c.get("goods_id")))) {
                    out.add(c);
                }
            }
        }
        java.util.Collections.reverse(out);
        return out;
    }
}
