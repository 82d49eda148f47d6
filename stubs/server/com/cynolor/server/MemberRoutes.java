// Stand-in of the app's back end: MemberService, LotteryService and CommonService paths (member cards, lucky draw, uploads, regions).
package com.cynolor.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.cynolor.server.Routes.all;
import static com.cynolor.server.Routes.map;
import static com.cynolor.server.Routes.num;
import static com.cynolor.server.Routes.str;

/**
 * A member card is bought as a member order (kept in the user's "memberOrders"), paid like any
 * order; a paid member order makes the user a member of its card type. Lucky draws are drawn
 * from the catalogue's prizes by their weights, three a day.
 */
final class MemberRoutes {

    /** The app's IUnit code for a year. */
    private static final int YEAR = 4;

    private MemberRoutes() {
    }

    static void register(StandInServer s, State st) {
        s.on("GET", "api/myMemCenter/cardInfo", "MemberCenterBean", q -> {
            State.User u = q.needUser();
            List<Object> combos = new ArrayList<>();
            for (Map<String, Object> c : st.kind("memberCards")) {
                combos.add(map("memberType", c.get("type"), "title", c.get("name"), "price", c.get("type").equals(1L) ? 99 : 399, "isOpen", 1, "duration", 1, "unit", YEAR));
            }
            int type = memberType(u);
            // open: the user holds the card (or a higher one); a held card can be renewed
            return map("cur_member_type", type, "mobile", u.profile.get("mobile"), "is_open_vip_card", type >= 1 ? 1 : 0,
                    "is_open_diamond_card", type >= 2 ? 1 : 0, "is_sup_ren_vip_card", type == 1 ? 1 : 0, "is_sup_ren_diamond_card", type == 2 ? 1 : 0,
                    "vip_card_fee", 99, "diamond_card_fee", 399, "vip_card_dura", 1, "vip_card_unit", YEAR, "diamond_card_dura", 1, "diamond_card_unit", YEAR,
                    "vip_title", card(st, "mc1").get("name"), "diamond_title", card(st, "mc2").get("name"), "listCombo", combos,
                    "upgrade_vip_member_i_d", "mc1", "upgrade_diamond_member_i_d", "mc2", "slogan", "开通会员，每单都省",
                    "vip_privilege_list", privileges(1), "diamond_privilege_list", privileges(2),
                    "expire_time", type == 0 ? null : String.valueOf(expiry(memberSince(u)) / 1000));
        });
        s.on("GET", "api/user/member/upgrade-member-card/detail", "MemberPayDetailBean", q -> {
            Map<String, Object> c = card(st, q.get("upgradeMakeMoneyMemberId"));
            int fee = num(c.get("type")) == 1 ? 99 : 399;
            return map("title", c.get("name"), "money", fee, "upgrade_time", 1, "upgrade_time_unit", YEAR,
                    "remain_buy_times", 1, "pay_channel_v_o_s", new ArrayList<>(st.kind("payChannels")),
                    "user_privilege_config_v_o_s", privileges((int) num(c.get("type"))), "one_of_n_coupon_goods_v_o_s", gifts(st, c, fee));
        });
        s.on("POST", "api/user/member/member-card/order-no/get", "str", q -> memberOrder(st, q, q.needUser()));
        s.on("POST", "api/user/member/member-card/order", "str", q -> {
            State.User u = q.needUser();
            String no = q.get("orderNo");
            if (no != null && u.find("memberOrders", "order_no", no) != null) {
                Map<String, Object> o = u.find("memberOrders", "order_no", no);
                o.putAll(cardFields(card(st, q.getOr(str(o.get("card_id")), "upgradeMakeMoneyMemberId"))));
                o.put("coupon_activity_id", q.get("couponActivityId"));
                o.put("gift_goods_id", q.get("goodsId"));
                return no;
            }
            return memberOrder(st, q, u);
        });
        s.on("GET", "api/myMemCenter/payRecordList", "[PayRecordBean]", q -> {
            List<Object> out = new ArrayList<>();
            // the list gives pay times in seconds, the detail in milliseconds
            for (Map<String, Object> o : Routes.reversed(q.needUser().list("memberOrders"))) {
                if (o.get("pay_time") == null) {
                    continue;
                }
                Map<String, Object> r = payRecord(st, o);
                r.put("payTime", Routes.sec(r.get("payTime")));
                out.add(r);
            }
            return q.page(out);
        });
        s.on("GET", "api/myMemCenter/payRecordDetail", "PayRecordDetailBean", q -> {
            Map<String, Object> o = q.needUser().find("memberOrders", "order_no", q.get("orderNo"));
            if (o == null) {
                throw new Req.ApiError(500, "没有这条购买记录");
            }
            return payRecord(st, o);
        });
        // status 0: all cards, else the cards of that status
        s.on("GET", "api/user/member/get-member-cards", "[MemberCard]", q -> {
            State.User u = q.needUser();
            String status = q.get("status");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : Routes.reversed(u.list("memberOrders"))) {
                if (o.get("pay_time") == null) {
                    continue;
                }
                Map<String, Object> c = new LinkedHashMap<>(card(st, str(o.get("card_id"))));
                c.put("id", o.get("order_no"));
                c.put("user_id", u.id);
                c.put("start_time", o.get("pay_time"));
                c.put("created_at", o.get("pay_time"));
                c.put("end_time", expiry((long) num(o.get("pay_time"))));
                c.put("expire_time_text", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date((long) c.get("end_time"))));
                if (status == null || "0".equals(status) || status.equals(str(c.get("status")))) {
                    out.add(c);
                }
            }
            return q.page(out);
        });
        s.on("GET", "api/user/member/get-card-records", "[MemberCardHistory]", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : Routes.reversed(q.needUser().list("memberOrders"))) {
                if (o.get("pay_time") != null) {
                    out.add(map("id", o.get("order_no"), "member_card_id", o.get("card_id"), "num", 1, "type", 1, "type_text", "购买",
                            "num_desc", "+1", "created_at", (long) num(o.get("pay_time")) / 1000));
                }
            }
            return q.page(out);
        });
        s.on("GET", "api/user/member/my-reward-info", "MyMemberInfo", q -> {
            State.User u = q.needUser();
            int cards = 0;
            for (Map<String, Object> o : u.list("memberOrders")) {
                if (o.get("pay_time") != null) {
                    cards++;
                }
            }
            int friends = EarningRoutes.children(st, u).size();
            return map("member_card_num", cards, "invite_total", friends, "friends_total", friends, "obtained_reward", EarningRoutes.earned(st, u, 0),
                    "transit_reward", 0, "rule", "邀请好友得奖励", "question", "好友的订单支付后奖励到账");
        });
        s.on("GET", "api/user/member/get-obtained-rewards", "ObtainReward", q -> {
            State.User u = q.needUser();
            List<Object> l = rewards(st, u, true);
            return map("all_obtained_reward", EarningRoutes.earned(st, u, 0), "user_member_reward_v_o_list", q.page(l));
        });
        s.on("GET", "api/user/member/get-transit-rewards", "TransitReward", q -> {
            List<Object> l = rewards(st, q.needUser(), false);
            return map("allTransitReward", l.size(), "userMemberRewardVOList", q.page(l));
        });
        s.on("GET", "api/user/member/get-child-statistic", "FriendStatistics", q -> {
            State.User u = q.get("user_id") != null && st.userById(q.get("user_id")) != null ? st.userById(q.get("user_id")) : q.needUser();
            int grand = 0;
            for (State.User c : EarningRoutes.children(st, u)) {
                grand += EarningRoutes.children(st, c).size();
            }
            return map("invite_count", EarningRoutes.children(st, u).size(), "children_count", grand);
        });
        s.on("POST", "api/user/member/get-friends", "FriendBean", q -> {
            State.User u = EarningRoutes.user(st, q);
            List<Object> l = new ArrayList<>();
            for (State.User c : EarningRoutes.children(st, u)) {
                int grand = 0;
                for (State.User gc : EarningRoutes.children(st, c)) {
                    grand += EarningRoutes.children(st, gc).size();
                }
                l.add(map("user_id", c.id, "nickname", c.profile.get("nickname"), "head_img", c.profile.get("head_img"),
                        "mobile", AccountRoutes.maskMobile(AccountRoutes.mobileOf(c)), "level", memberType(c), "last_login_time", Routes.sec(c.settings.get("last_login_time")),
                        "invite_count", EarningRoutes.children(st, c).size(), "statistics", map("invite_count", EarningRoutes.children(st, c).size(), "children_count", grand),
                        "reward_info", rewardTasks(c)));
            }
            return map("total", l.size(), "friends_info_v_o_s", q.page(l));
        });
        // 30: free for members (card types 1-3), 31: member prices open to all (-1); on sale from
        // yesterday to tomorrow (seconds), each goods all day (hh:mm)
        s.on("GET", "api/goods/discount/get", "FreeGetBean", q -> {
            int type = q.getInt(30, "discountType");
            List<Object> goods = new ArrayList<>();
            for (Map<String, Object> g : st.kind("goods")) {
                goods.add(map("goods_id", g.get("id"), "activity_id", "d" + type, "name", g.get("title"), "sub_name", g.get("subtitle"), "image", g.get("pic"),
                        "type", 1, "upshelf", 1, "from_type", 1, "start_time", "00:00", "end_time", "23:59",
                        "goods_attrs", List.of(map("price", g.get("price"), "vip_price", type == 30 ? 0 : g.get("vip_price"), "sku_code", g.get("sku_code"), "num", 1))));
            }
            long now = System.currentTimeMillis() / 1000;
            return map("type", type, "discount_id", "d" + type, "name", discountName(type), "cover_imgs", "{base}img/discount-" + type + ".png",
                    "limit_member_card_type", q.getOr(type == 30 ? "1,2,3" : "-1", "memberCardType"), "rule", "每位会员限领一件", "discount_goods_d_t_o_s", goods,
                    "start_time", now - 86_400, "end_time", now + 86_400, "remain_millis_second_before_end", 86_400_000L);
        });

        // lucky draw
        s.on("GET", "api/luckdraw/config", "PrizeActivityConfig", q -> {
            Map<String, Object> a = new LinkedHashMap<>(st.kind("lotteries").get(0));
            State.User u = q.user();
            a.put("userId", u == null ? null : u.id);
            a.put("drawNum", u == null ? 0 : drawsLeft(u, a));
            a.put("prizeItemList", new ArrayList<>(st.kind("prizes")));
            return a;
        });
        s.on("POST", "api/luckdraw/go", "LotteryInfo", q -> {
            State.User u = EarningRoutes.user(st, q);
            Map<String, Object> a = lottery(st, q.get("activityId"));
            if (drawsLeft(u, a) <= 0) {
                throw new Req.ApiError(500, "今天的抽奖次数已用完");
            }
            Map<String, Object> prize = draw(st);
            Map<String, Object> d = new LinkedHashMap<>(prize);
            d.put("id", String.valueOf(st.nextId()));
            d.put("activityId", a.get("activityId"));
            d.put("createdAt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            d.put("time", System.currentTimeMillis());
            d.put("status", "1");
            d.put("statusMsg", "THANK".equals(str(prize.get("prizeType"))) ? "未中奖" : "已中奖");
            u.list("draws").add(d);
            return map("prizeId", prize.get("prizeId"), "userId", u.id, "drawNum", drawsLeft(u, a));
        });
        s.on("GET", "api/luckdraw/my_draw_record", "[LuckyDraw]", q -> {
            State.User u = EarningRoutes.user(st, q);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : Routes.reversed(u.list("draws"))) {
                if (!"THANK".equals(str(d.get("prizeType")))) {
                    out.add(d);
                }
            }
            return q.page(out);
        });
        s.on("GET", "api/luckdraw/getNumRecordList", "[UserDrawRecord]", q -> {
            State.User u = EarningRoutes.user(st, q);
            Map<String, Object> a = lottery(st, q.get("activityId"));
            List<Object> out = new ArrayList<>();
            int left = (int) num(a.get("drawNum"));
            for (Map<String, Object> d : u.list("draws")) {
                left--;
                out.add(map("userId", u.id, "activityId", a.get("activityId"), "type", "USE", "drawNum", 1, "source", "LUCK_DRAW", "createdAt", d.get("createdAt"),
                        "recordTitle", "抽奖：" + d.get("prizeName"), "remainingNum", Math.max(0, left)));
            }
            java.util.Collections.reverse(out);
            return q.page(out);
        });
        s.on("GET", "api/luckdraw/draw_record", "DrawRecord", q -> {
            lottery(st, q.get("activityId"));
            List<Object> winners = new ArrayList<>();
            int joined = 0;
            for (State.User u : st.users()) {
                if (!u.list("draws").isEmpty()) {
                    joined++;
                }
                for (Map<String, Object> d : u.list("draws")) {
                    if (!"THANK".equals(str(d.get("prizeType")))) {
                        winners.add(map("userTitle", AccountRoutes.maskMobile(AccountRoutes.mobileOf(u)), "prizeTitle", d.get("prizeName")));
                    }
                }
            }
            return map("joinedNum", joined, "awardUsers", winners);
        });

        // common
        s.on("GET", "api/bsnl-user-center/province/list", "[ProvinceBean]", all(st, "regions"));
        s.on("POST", "api/bsnl-oss/appUpload", "any", q -> {
            List<Object> urls = new ArrayList<>();
            for (String f : q.files) {
                String key = "upload-" + st.nextId() + "-" + f.replaceAll("[^A-Za-z0-9._-]", "_");
                st.kind("uploads").add(map("key", key, "name", f, "user_id", q.user() == null ? null : q.user().id));
                urls.add("{base}img/" + key);
            }
            if (urls.isEmpty()) {
                throw new Req.ApiError(500, "没有文件");
            }
            // The app sends one file a request and reads the data as its address.
            return urls.size() == 1 ? urls.get(0) : urls;
        });
        s.on("POST", "api/bsnl-oss/appUploadShot", "UploadShot UploadShotEntity", q -> {
            if (q.files.isEmpty()) {
                throw new Req.ApiError(500, "没有文件");
            }
            String key = "upload-" + st.nextId() + "-" + q.files.get(0).replaceAll("[^A-Za-z0-9._-]", "_");
            st.kind("uploads").add(map("key", key, "name", q.files.get(0), "user_id", q.user() == null ? null : q.user().id));
            return map("filePath", "{base}img/" + key, "snapShot", "{base}img/" + key + "-shot.png", "key", key, "oldFilePath", q.files.get(0));
        });
    }

    static int memberType(State.User u) {
        int t = 0;
        synchronized (u.list("memberOrders")) {
            for (Map<String, Object> o : u.list("memberOrders")) {
                if (o.get("pay_time") != null) {
                    t = Math.max(t, (int) num(o.get("card_type")));
                }
            }
        }
        return t;
    }

    /** A friend's reward missions: opening a member card, then a first paid order. */
    private static Map<String, Object> rewardTasks(State.User c) {
        boolean member = memberType(c) > 0;
        boolean ordered = false;
        synchronized (c.list("orders")) {
            for (Map<String, Object> o : c.list("orders")) {
                ordered |= o.get("pay_time") != null;
            }
        }
        List<Object> missions = new ArrayList<>();
        missions.add(map("status", member ? 1 : 0, "reward_type", 2, "reward_tips", "好友开通会员卡", "reward_text", "提醒",
                "share_tips", "开通会员卡，每单都省", "end_time", 0, "remaining_timestamp", 0));
        missions.add(map("status", ordered ? 1 : 0, "reward_type", 1, "reward_tips", "好友支付首单", "reward_text", "提醒",
                "share_tips", "分享三件店里的好物", "end_time", 0, "remaining_timestamp", 0));
        int done = (member ? 1 : 0) + (ordered ? 1 : 0);
        return map("progress_rate", done * 50, "all_reward", missions.size(), "obtained_reward", done, "mission_infos", missions);
    }

    /** When the user's latest paid member order was paid. */
    private static long memberSince(State.User u) {
        long t = 0;
        synchronized (u.list("memberOrders")) {
            for (Map<String, Object> o : u.list("memberOrders")) {
                if (o.get("pay_time") != null) {
                    t = Math.max(t, (long) num(o.get("pay_time")));
                }
            }
        }
        return t;
    }

    /** A card lasts one year (YEAR, the app's unit code) from when it was paid. */
    private static long expiry(long paid) {
        return java.time.Instant.ofEpochMilli(paid).atZone(java.time.ZoneId.systemDefault()).plusYears(1).toInstant().toEpochMilli();
    }

    private static String discountName(int type) {
        return type == 30 ? "会员免费领" : "会员特价";
    }

    /** A card type's privileges: the member discounts open to it (api/goods/discount/get), each opening its page. */
    private static List<Object> privileges(int type) {
        List<Object> out = new ArrayList<>();
        for (int d : new int[]{30, 31}) {
            out.add(map("title", discountName(d), "icon_url", "{base}img/privilege-" + d + ".png", "type", 0,
                    "type_val", "{base}h5/member/discount?discountType=" + d + "&memberCardType=" + type));
        }
        return out;
    }

    /** A card's gifts, one to choose: the goods worth up to half its fee, each with a coupon of its member price. */
    private static List<Object> gifts(State st, Map<String, Object> c, int fee) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : st.kind("goods")) {
            if (num(g.get("vip_price")) * 2 <= fee) {
                out.add(map("goods", g, "coupon", giftCoupon(c.get("id") + "-" + g.get("id"), g)));
            }
        }
        return out;
    }

    /** The coupon of a card's gift goods: its member price, for 30 days. */
    static Map<String, Object> giftCoupon(Object activityId, Map<String, Object> g) {
        return map("name", "会员礼包券", "price", g.get("vip_price"), "coupon_activity_id", activityId, "use_time_type", "BY_DAYS", "use_days", 30);
    }

    private static Map<String, Object> card(State st, String id) {
        Map<String, Object> c = st.find("memberCards", id);
        if (c == null) {
            throw new Req.ApiError(500, "没有这张会员卡：" + id);
        }
        return c;
    }

    private static String memberOrder(State st, Req q, State.User u) {
        String id = q.get("upgradeMakeMoneyMemberId");
        Map<String, Object> c = id == null ? st.kind("memberCards").get(0) : card(st, id);
        Map<String, Object> o = map("order_no", "M" + st.nextId(), "user_id", u.id, "status", OrderRoutes.UNPAID, "order_time", System.currentTimeMillis(),
                "items", List.of(), "coupon_activity_id", q.get("couponActivityId"), "gift_goods_id", q.get("goodsId"));
        o.putAll(cardFields(c));
        u.list("memberOrders").add(o);
        return String.valueOf(o.get("order_no"));
    }

    /** What a member order holds of its card: the card, its type, title and price. */
    private static Map<String, Object> cardFields(Map<String, Object> c) {
        double price = num(c.get("type")) == 1 ? 99 : 399;
        return map("card_id", c.get("id"), "card_type", c.get("type"), "title", c.get("name"), "total", price, "goods_total", price);
    }

    private static Map<String, Object> payRecord(State st, Map<String, Object> o) {
        String ch = String.valueOf(o.get("pay_channel"));
        int payType = ch.equals("WEIXIN") ? 1 : ch.equals("ALIPAY") ? 4 : ch.equals("UNIONPAY") ? 7 : 0;
        Map<String, Object> r = map("orderNo", o.get("order_no"), "orderId", o.get("order_no"), "payNo", o.get("trade_no"), "payPrice", o.get("total"),
                "payTime", o.get("pay_time") == null ? o.get("order_time") : o.get("pay_time"), "payType", o.get("pay_time") == null ? 0 : payType, "orderStatus", o.get("pay_time") == null ? 0 : 1,
                "cardType", o.get("card_type"), "memberTime", 1, "memberTimeUnit", YEAR, "givingVipCardNum", o.get("pay_time") == null ? 0 : 1);
        // the gift chosen with the card: unused until an order for it after the card was paid (查看订单
        // then opens that order); valid 30 days from the pay time (seconds), as the gift list says
        Map<String, Object> gift = o.get("pay_time") == null ? null : st.find("goods", str(o.get("gift_goods_id")));
        if (gift != null) {
            Map<String, Object> taken = giftOrder(st.userById(str(o.get("user_id"))), o);
            long start = (long) num(o.get("pay_time")) / 1000;
            r.putAll(map("goods", gift, "couponState", taken == null ? "COUPON_STATE_NOT_USED" : "COUPON_STATE_USED",
                    "couponStartTime", start, "couponEndTime", start + 30 * 86_400, "orderId", taken == null ? o.get("order_no") : taken.get("order_no")));
        }
        return r;
    }

    private static Map<String, Object> giftOrder(State.User u, Map<String, Object> card) {
        synchronized (u.list("orders")) {
            for (Map<String, Object> o : u.list("orders")) {
                if (num(o.get("order_time")) < num(card.get("pay_time")) || num(o.get("status")) == OrderRoutes.CANCELLED) {
                    continue;
                }
                for (Object it : (List<?>) o.get("items")) {
                    if (str(card.get("gift_goods_id")).equals(str(((Map<?, ?>) it).get("goods_id")))) {
                        return o;
                    }
                }
            }
        }
        return null;
    }

    private static List<Object> rewards(State st, State.User u, boolean settled) {
        List<Object> out = new ArrayList<>();
        for (State.User c : EarningRoutes.children(st, u)) {
            for (Map<String, Object> o : c.list("orders")) {
                boolean done = num(o.get("status")) == OrderRoutes.DONE;
                if (o.get("pay_time") != null && done == settled) {
                    out.add(map("id", o.get("order_no"), "user_id", u.id, "friends_user_id", c.id, "friends_nickname", c.profile.get("nickname"),
                            "reward", Routes.round2(num(o.get("goods_total")) * EarningRoutes.RATE), "reward_type", 1, "reward_type_text", "订单奖励",
                            "reward_desc", String.format("+¥%.2f", num(o.get("goods_total")) * EarningRoutes.RATE),
                            "status", settled ? 1 : 0, "created_at", Routes.sec(o.get("pay_time"))));
                }
            }
        }
        return out;
    }

    private static Map<String, Object> lottery(State st, String id) {
        Map<String, Object> a = id == null ? st.kind("lotteries").get(0) : st.find("lotteries", id, "activityId");
        if (a == null) {
            throw new Req.ApiError(500, "没有这个抽奖活动");
        }
        return a;
    }

    private static int drawsLeft(State.User u, Map<String, Object> a) {
        long start = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        int used = 0;
        for (Map<String, Object> d : u.list("draws")) {
            if (num(d.get("time")) >= start && String.valueOf(a.get("activityId")).equals(str(d.get("activityId")))) {
                used++;
            }
        }
        return Math.max(0, (int) num(a.get("drawNum")) - used);
    }

    private static Map<String, Object> draw(State st) {
        List<Map<String, Object>> prizes = st.kind("prizes");
        double total = 0;
        for (Map<String, Object> p : prizes) {
            total += num(p.get("weight"));
        }
        double r = java.util.concurrent.ThreadLocalRandom.current().nextDouble() * total;
        for (Map<String, Object> p : prizes) {
            r -= num(p.get("weight"));
            if (r < 0) {
                return p;
            }
        }
        return prizes.get(prizes.size() - 1);
    }
}
