// Stand-in of the app's back end: earnings and commission (BHS, commission gateway, helper), box stock and partner paths.
package com.cynolor.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.cynolor.server.Routes.all;
import static com.cynolor.server.Routes.compose;
import static com.cynolor.server.Routes.map;
import static com.cynolor.server.Routes.num;
import static com.cynolor.server.Routes.pageOf;
import static com.cynolor.server.Routes.round2;
import static com.cynolor.server.Routes.str;

/**
 * Earnings are computed, never stored: a user earns 10% of the paid orders of the users who bound
 * their invite code. Third-party (BHS) goods come from the catalogue; their trades are the user's
 * own "bhsTrades" list, empty until something adds to it.
 */
final class EarningRoutes {

    static final double RATE = 0.10;

    private EarningRoutes() {
    }

    static void register(StandInServer s, State st) {
        // helper / commission summary
        s.on("GET", "api/commission", "CommissionHome", q -> {
            State.User u = q.needUser();
            double total = earned(st, u, 0);
            double today = earned(st, u, startOfDay());
            double withdrawn = withdrawn(u);
            java.time.LocalDate d = java.time.LocalDate.now();
            long yesterday = at(d.minusDays(1));
            long month = at(d.withDayOfMonth(1));
            return map("total", total, "today", today, "current_month", earned(st, u, month), "current_week", earned(st, u, at(d.with(java.time.DayOfWeek.MONDAY))),
                    "lash_month", earned(st, u, at(d.withDayOfMonth(1).minusMonths(1)), month), "yesterday", earned(st, u, yesterday, startOfDay()),
                    "withdraw", withdrawn, "unwithdraw", round2(total - withdrawn), "today_num", childOrders(st, u, startOfDay()).size(),
                    "yesterday_num", childOrders(st, u, yesterday, startOfDay()).size());
        });
        s.on("GET", "api/commission/box", "[BoxCommission]", q -> {
            q.needUser();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : st.kind("boxes")) {
                out.add(map("title", b.get("series_name"), "self_box_num", "0", "team_box_num", "0", "personal_money", "0", "team_money", "0"));
            }
            return out;
        });
        s.on("POST", "api/assistant/order", "[IncomeItem]", q -> q.page(incomes(st, q)));
        s.on("POST", "api/assistant/withdraw/order", "[IncomeItem]", q -> q.page(incomes(st, q)));
        s.on("POST", "api/assistant/goods", "[SpreadItem]", q -> {
            State.User u = q.needUser();
            Map<String, Map<String, Object>> byGoods = new LinkedHashMap<>();
            for (Map<String, Object> o : childOrders(st, u, 0)) {
                for (Object it : (List<?>) o.get("items")) {
                    Map<?, ?> g = (Map<?, ?>) it;
                    Map<String, Object> e = byGoods.computeIfAbsent(str(g.get("goods_id")), k -> map("goods", g, "order_num", 0, "reward", 0.0));
                    e.put("order_num", (int) num(e.get("order_num")) + 1);
                    e.put("reward", round2(num(e.get("reward")) + num(g.get("vip_price")) * num(g.get("num")) * RATE));
                }
            }
            return q.page(new ArrayList<>(byGoods.values()));
        });
        s.on("GET", "api/my/region", "ZoneItemCount", q -> {
            State.User u = q.needUser();
            List<Object> l = new ArrayList<>();
            for (State.User c : children(st, u)) {
                l.add(map("uid", c.id, "nickname", c.profile.get("nickname"), "mobile", AccountRoutes.maskMobile(AccountRoutes.mobileOf(c)),
                        "head_img", c.profile.get("head_img"), "data", personData(st, c), "create_time", Routes.sec(c.settings.get("create_time"))));
            }
            return map("user_list", q.page(l), "num", l.size(), "added_num", l.size());
        });
        s.on("GET", "api/my/region/add", "any", q -> {
            State.User u = q.needUser();
            State.User c = st.userByMobile(q.getOr("", "mobile"), false);
            if (c == null || c == u) {
                throw new Req.ApiError(500, "用户不存在");
            }
            c.settings.put("parent_id", u.id);
            return null;
        });
        s.on("GET", "api/commission/detail", "Commission", q -> commission(st, q, false));
        s.on("GET", "api/commission/detail/refund", "Commission", q -> commission(st, q, true));
        s.on("GET", "api/commission/statistics/order/{uid}", "PersonData", q -> {
            State.User c = st.userById(q.get("uid"));
            if (c == null) {
                throw new Req.ApiError(500, "用户不存在");
            }
            return personData(st, c);
        });
        s.on("GET", "api/commission/order", "Commission", q -> orderCommission(st, q.needUser(), q.get("order_no")));

        // commission gateway (user from the token or the userId sent)
        s.on("GET", "api/commission/v1/open/withdraw-info/get", "BHSWithdrawInfo", q -> {
            State.User u = user(st, q);
            Map<?, ?> card = (Map<?, ?>) u.settings.get("bankCard");
            return map("bihsCommissionAccount", account(st, u), "userBankCard", card == null ? null : map("status", 3, "bank", card.get("bankName"),
                    "cardNo", card.get("bankNo"), "bankArea", card.get("bankArea"), "mobile", card.get("mobile"), "userId", u.id),
                    "withdrawRule", map("minFee", 10, "maxFee", 50000, "serviceRadio", 0, "maxMonthNum", 3, "rule", "满10元可提现"));
        });
        s.on("GET", "api/commission/v1/open/bihs/commission-account/get", "BHSCommissionAccountEntity", q -> account(st, user(st, q)));
        s.on("GET", "api/bihs/v1/open/bihs/commission-account/get", "BHSCommissionAccountEntity", q -> account(st, user(st, q)));
        s.on("GET", "api/commission/v1/open/bihs/commission-record/prepare/total", "{str}", q -> prepareTotal(st, user(st, q)));
        s.on("GET", "api/bihs/v1/open/bihs/commission-record/prepare/total", "{str}", q -> prepareTotal(st, user(st, q)));
        s.on("POST", "api/commission/v1/open/bihs/commission-record/prepare/list", "[PrepareCommission]", q -> prepareList(st, user(st, q), q.get("startTime"), q.get("endTime")));
        s.on("POST", "bihs/commission-record/prepare/list", "[PrepareCommission]", q -> prepareList(st, user(st, q), q.get("startTime"), q.get("endTime")));
        s.on("POST", "api/commission/v1/open/bihs/commission-take-record/search", "BHSCommissionTakeRecord", q -> pageOf(q, "list", Routes.reversed(user(st, q).list("takeRecords"))));
        s.on("POST", "bihs/commission-take-record/search", "BHSCommissionTakeRecord", q -> pageOf(q, "list", Routes.reversed(user(st, q).list("takeRecords"))));
        s.on("POST", "api/commission/v1/open/bihs/commission-take-record/apply", "BHSCommissionTakeRecord", q -> {
            State.User u = user(st, q);
            double fee = q.getNum(0, "applyFee", "fee", "amount");
            double valid = num(account(st, u).get("validFee"));
            if (fee <= 0 || fee > valid) {
                throw new Req.ApiError(500, "可提现金额不足");
            }
            Map<String, Object> r = map("recordId", String.valueOf(st.nextId()), "applyFee", fee, "realFee", fee, "serveFee", 0,
                    "auditStatus", "WAIT_AUDIT", "applyTime", now(), "mobile", AccountRoutes.mobileOf(u), "nick", u.profile.get("nickname"));
            u.list("takeRecords").add(r);
            u.list("withdraws").add(map("title", "提现", "amount", fee, "actual_amount", fee, "fee", 0, "status", 0, "withdraw_time", System.currentTimeMillis() / 1000,
                    "recordId", r.get("recordId")));
            return r;
        });
        s.on("POST", "api/commission/v1/open/bihs/commission-record/search", "BHSTrade", q -> commissionRecords(st, q));
        s.on("POST", "bihs/commission-record/search", "BHSTrade", q -> commissionRecords(st, q));
        s.on("POST", "api/commission/v1/open/bihs/trade/search", "BHSOrder", q -> pageOf(q, "list", trades(user(st, q), q.get("tradeStatus"), null, null)));
        s.on("POST", "api/bihs/trade/order/list", "BHSOrder", q -> {
            State.User u = q.needUser();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : Routes.reversed(u.list("bhsTrades"))) {
                if (q.get("tradeStatus") == null || q.get("tradeStatus").equals(str(t.get("tradeStatus")))) {
                    out.add(t);
                }
            }
            return pageOf(q, "list", out);
        });
        s.on("GET", "api/commission/v1/open/UserCommission/getOrderCommissionInfoByUserIdAndOrderNo", "Commission",
                q -> orderCommission(st, user(st, q), q.get("orderNo")));
        s.on("GET", "api/commission/v1/open/bihs/trade/get", "Commission", q -> {
            State.User u = user(st, q);
            Map<String, Object> t = u.find("bhsTrades", "tid", q.get("tid"));
            if (t == null) {
                throw new Req.ApiError(500, "交易不存在");
            }
            return map("order_no", t.get("tid"), "total", t.get("payment"), "current", t.get("prepareCommission"), "reward_total", t.get("prepareCommission"));
        });
        s.on("POST", "api/customer/v1/open/user/level/my", "UserLevelInfo", q -> {
            State.User u = user(st, q);
            return map("inviteCode", u.profile.get("invite_code"), "parentMobile", u.profile.get("parentMobile"),
                    "parentNickname", u.profile.get("parentNickname"), "recommendRealName", u.profile.get("parentNickname"),
                    "role", num(u.profile.getOrDefault("current_member_card_type", 0)));
        });
        s.on("POST", "api/customer/v1/open/user/level/my/invite", "InviteDetailCount", q -> {
            List<Object> l = new ArrayList<>();
            for (State.User c : children(st, user(st, q))) {
                l.add(map("uid", c.id, "nickname", c.profile.get("nickname"), "head_img", c.profile.get("head_img"),
                        "mobile", AccountRoutes.maskMobile(AccountRoutes.mobileOf(c)), "role", num(c.profile.getOrDefault("current_member_card_type", 0)),
                        "lastLoginTime", c.settings.get("last_login_time")));
            }
            return map("total", l.size(), "list", q.page(l));
        });
        s.on("POST", "api/customer/v1/open/user/level/my/bxfans/list", "BxFans", q -> {
            List<Object> l = new ArrayList<>();
            Object roles = q.json("roles");
            for (State.User c : children(st, user(st, q))) {
                if (!(roles instanceof List) || ((List<?>) roles).contains(String.valueOf(role(c)))) {
                    l.add(fan(c));
                }
            }
            return map("list", q.page(l));
        });
        s.on("POST", "api/customer/v2/open/user/level/my/bxfans/statistics", "{str}", q -> {
            int n = children(st, user(st, q)).size();
            return map("total", String.valueOf(n), "today", String.valueOf(n));
        });
        s.on("GET", "api/customer/v1/open/bx/box/my-invite/statistic", "{str}", q -> {
            // The statistics of the team member the app asks about (userId), else of the signed-in user.
            State.User t = q.get("userId") != null ? st.userById(q.get("userId")) : user(st, q);
            List<State.User> team = boxTeam(st, t, 4);
            return map("total", String.valueOf(children(st, t).size()), "allChildrenNum", String.valueOf(team.size()),
                    "allLevelZeroNum", String.valueOf(boxTeam(st, t, 2).size()), "allLevelGreaterThanZeroNum", String.valueOf(boxTeam(st, t, 3).size()));
        });
        s.on("POST", "api/customer/v1/open/bx/box/user/my-invite/list", "BoxFriendDetail", q -> {
            List<Object> l = new ArrayList<>();
            for (State.User c : boxTeam(st, user(st, q), q.getInt(1, "searchType"))) {
                l.add(fan(c));
            }
            return pageOf(q, "list", l);
        });
        s.on("POST", "api/customer/v1/open/bx/box/user/bind-parent", "any", q -> {
            State.User u = user(st, q);
            // The box screen sends the superior's user id (parentUserId) with its own userId.
            State.User p = q.get("parentUserId") != null ? st.userById(q.get("parentUserId"))
                    : AccountRoutes.byInviteCode(st, q.get("inviteCode", "invite_code", "parentCode"));
            if (p == null || p == u) {
                throw new Req.ApiError(500, "邀请码无效");
            }
            if (u.settings.get("parent_id") != null) {
                throw new Req.ApiError(500, "已绑定上级");
            }
            u.settings.put("parent_id", p.id);
            return null;
        });
        s.on("POST", "api/customer/v1/open/user/level/parent/code", "NewUpRefer", q -> {
            State.User u = user(st, q);
            State.User p = st.userById(str(u.settings.get("parent_id")));
            // No inviter: no name and no code, which the app's QR dialog shows as not uploaded.
            return p == null ? map() : map("nickname", p.profile.get("nickname"), "codeUrl", "{base}img/invite-" + p.id + ".png");
        });
        s.on("POST", "api/commission/v2/open/UserCommission/getUserEarning", "UserEarning", q -> {
            State.User u = user(st, q);
            double total = earned(st, u, 0);
            double w = withdrawn(u);
            return map("total", total, "today", String.valueOf(earned(st, u, startOfDay())), "currentMonth", String.valueOf(total),
                    "withdraw", w, "unWithdraw", round2(total - w), "todayNum", String.valueOf(childOrders(st, u, startOfDay()).size()));
        });
        s.on("POST", "api/commission/v2/open/UserCommission/getUserEarningMyPromotion", "NewCommission", q -> newCommission(st, user(st, q)));
        s.on("GET", "api/box/integral/user-promotion", "NewCommissionInfo", q -> newCommission(st, q.needUser()));

        // BHS (third-party shop goods: Taobao "ALI", JD, PDD)
        s.on("GET", "api/bihs/home", "BHSHome", q -> map("categoryList", new ArrayList<>(st.kind("bhsCategories")), "recommendList", new ArrayList<>(st.kind("bhsCategories")),
                "bannerList", byPosition(st, "BANNER_HOME"), "iconList", new ArrayList<>(st.kind("bhsIcons")), "adList", byPosition(st, "BANNER_HOME")));
        s.on("GET", "api/bihs/category/list", "[BHSCategory]", q -> byPlatform(st, "bhsCategories", q.get("platform")));
        s.on("GET", "api/bihs/search-platform/list", "[BHSRecType]", all(st, "bhsPlatforms"));
        s.on("POST", "api/bihs/goods/search", "BHSGoods", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            double low = q.getNum(-1, "lowPrice");
            double high = q.getNum(-1, "highPrice");
            for (Map<String, Object> g : Routes.filter(st, "bhsGoods", q, st.kind("bhsGoods"))) {
                if (q.get("platform") != null && !q.get("platform").equals(g.get("platform"))) {
                    continue;
                }
                if (q.getInt(0, "filterCoupon") == 1 && num(g.get("hasCoupon")) != 1) {
                    continue;
                }
                double price = num(g.get("actualPrice"));
                if ((low >= 0 && price < low) || (high >= 0 && price > high)) {
                    continue;
                }
                l.add(g);
            }
            String key = q.get("sortKey");
            if (key != null) {
                String field = key.equals("sales") ? "monthSales" : key.equals("price") ? "actualPrice" : key.equals("discount") ? "couponDiscount" : key;
                java.util.Comparator<Map<String, Object>> c = java.util.Comparator.comparingDouble(g -> sortValue(g.get(field)));
                l.sort("DESC".equalsIgnoreCase(q.get("sortValue")) ? c.reversed() : c);
            }
            return pageOf(q, "list", l);
        });
        s.on("GET", "api/bihs/sangift-goods/search", "BHSGoods", q -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> g : st.kind("bhsGoods")) {
                if (Boolean.TRUE.equals(g.get("sanGift"))) {
                    l.add(g);
                }
            }
            return pageOf(q, "list", l);
        });
        // each banner names the position (page) it shows on: BANNER_ALI, BANNER_JD... for a platform's page
        s.on("GET", "api/bihs/banner/list", "[BHSGoods]", q -> byPosition(st, q.get("position")));
        s.on("GET", "api/bihs/ad/center/list", "[BHSAdCenter]", q -> {
            // the row template that has a slot for each banner
            List<Map<String, Object>> items = byPosition(st, "BANNER_HOME");
            String template = items.size() >= 3 ? "LEFT_MIDDLE_RIGHT" : items.size() == 2 ? "LEFT_RIGHT" : "RAIL";
            return List.of(map("id", "ad1", "templateType", template, "sort", 1, "items", items));
        });
        s.on("GET", "api/bihs/goods/detail", "BHSGoods", q -> {
            Map<String, Object> g = new LinkedHashMap<>(bhsGoods(st, q.get("goodsId")));
            g.put("memberLevel", q.user() == null ? 0 : num(q.user().profile.getOrDefault("current_member_card_type", 0)));
            return g;
        });
        s.on("GET", "api/bihs/goods/search/info", "BHSHotKeyWords", q -> {
            List<String> w = new ArrayList<>();
            for (Map<String, Object> g : st.kind("bhsGoods")) {
                w.add(str(g.get("title")));
            }
            return map("placeholder", w.isEmpty() ? "" : w.get(0), "hotSearchKeys", w);
        });
        // Taobao (ALI) needs the user's authorization: until the Taobao OAuth page has called back,
        // the answer is an error whose message is that page's address.
        s.on("POST", "api/bihs/auth/create", "bool", q -> {
            State.User u = q.needUser();
            String platform = q.getOr("ALI", "platform");
            if (!u.settings.containsKey("bhsAuth." + platform)) {
                throw new Req.ApiError(500, oauthUrl(u, platform));
            }
            return true;
        });
        s.on("GET", "h5/tb/oauth/callback", "any", q -> {
            State.User u = st.userById(q.get("state"));
            if (u == null) {
                throw new Req.ApiError(500, "用户不存在");
            }
            u.settings.put("bhsAuth." + q.getOr("ALI", "platform"), true);
            return true;
        });
        s.on("POST", "api/bihs/goods/privilege/url", "BHSPrivilegeUrl", q -> {
            State.User u = q.needUser();
            Map<String, Object> g = bhsGoods(st, q.get("goodsId"));
            String platform = q.getOr(str(g.get("platform")), "platform");
            boolean auth = u.settings.containsKey("bhsAuth." + platform);
            if ("ALI".equals(platform) && !auth) {
                throw new Req.ApiError(500, oauthUrl(u, platform));
            }
            String share = "{base}h5/bhs/share/" + g.get("goodsId") + "?code=" + u.profile.get("invite_code");
            u.list("bhsLinks").add(map("goodsId", g.get("goodsId"), "platform", platform, "time", System.currentTimeMillis()));
            return map("goodsId", g.get("goodsId"), "platform", platform, "userId", u.id, "hasOauth", auth ? 1 : 0,
                    "buyerUrl", g.get("goodsLink") + "?uid=" + u.id, "shareUrl", share,
                    "appOauthUrl", "{base}h5/" + platform.toLowerCase() + "/oauth?state=" + u.id, "h5AppOauthUrl", "{base}h5/" + platform.toLowerCase() + "/oauth?state=" + u.id,
                    "shareContent", map("goodsInfo", g.get("title") + " 现价" + g.get("actualPrice") + "元\n", "shareGoodsUrl", share,
                            "downloadInfo", "\n下载App，填写邀请码" + u.profile.get("invite_code") + "\n"));
        });
        s.on("GET", "api/bihs/tb-activity/get", "BHSTBActivity", q -> map("activityId", q.get("id"), "activityName", "淘宝精选",
                "platform", "ALI", "link", "{base}h5/tb/activity/" + q.get("id"), "shareUrl", "{base}h5/tb/activity/" + q.get("id")));
        s.on("GET", "api/bihs/ad/getZeroShoppingAd", "{any}", q -> map("open", q.user() != null && q.user().list("sangift").isEmpty(), "url", "{base}img/zero.png"));
        // An anchor is a user with the "anchor" setting (as in LiveRoutes); the goods each anchor picked for live are their "bhsLive" list.
        s.on("GET", "api/bihs/goods/live/checkStatus", "{any}", q -> {
            bhsGoods(st, q.get("goodsId"));
            State.User u = q.user();
            return map("isAnchor", u != null && u.settings.containsKey("anchor"),
                    "isSelected", u != null && u.has("bhsLive", "goodsId", q.get("goodsId")));
        });
        // operation is the state before the tap: 0 (not picked) adds, 1 removes.
        s.on("POST", "api/bihs/goods/live/addOrRemoveGoods", "any", q -> {
            State.User u = q.needUser();
            bhsGoods(st, q.get("goodsId"));
            u.list("bhsLive").removeIf(g -> String.valueOf(q.get("goodsId")).equals(g.get("goodsId")));
            if (q.getInt(0, "operation") == 0) {
                u.list("bhsLive").add(map("goodsId", q.get("goodsId"), "platform", q.get("platform")));
            }
            return null;
        });
        s.on("GET", "api/bihs/activity/full-give/by/price", "BHSActivityFullGive", q -> {
            double price = q.getNum(0, "price");
            return map("id", "fg1", "activityFullGiveId", "fg1", "name", "满额返现", "money", String.valueOf(price >= 99 ? 10 : 0),
                    "rule", "满99元返10元", "statusName", price >= 99 ? "已达成" : "未达成");
        });
        // The user's rebate trade that reached 99 (not closed) and was not told yet; none: null, and the app asks again later.
        s.on("GET", "api/bihs/activity/full-give/message/list", "BHSFullGiveMessage", q -> {
            for (Map<String, Object> t : Routes.reversed(q.needUser().list("bhsTrades"))) {
                if (num(t.get("payment")) >= 99 && !"TRADE_CLOSED".equals(t.get("tradeStatus")) && t.putIfAbsent("fullGiveTold", true) == null) {
                    return map("title", "满99元返10元", "subTitle", t.get("title") + " 为您赚得10元返现", "link", "{base}h5/full-give", "linkType", "URL");
                }
            }
            return null;
        });
        s.on("GET", "api/bihs/super-hot/index/get", "BHSSuperHot", q -> superHot(st, q));
        s.on("POST", "api/bihs/super-hot/get", "BHSSuperHot", q -> superHot(st, q));
        s.on("GET", "api/bihs/super-hot/index-share/get", "[BestSeller]", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> sh : Routes.reversed(st.kind("bhsShares"))) {
                State.User u = st.userById(str(sh.get("userId")));
                Map<String, Object> g = st.find("bhsGoods", str(sh.get("hotGoodId")), "goodsId");
                out.add(map("userName", u == null ? "" : u.profile.get("nickname"), "userHeadImageUrl", u == null ? null : u.profile.get("head_img"),
                        "shareGoodName", g == null ? "" : g.get("title"), "commodityId", sh.get("hotGoodId")));
            }
            return out;
        });
        s.on("POST", "api/bihs/super-hot/share-count/add", "any", q -> {
            Map<String, Object> g = bhsGoods(st, q.get("hotGoodId"));
            g.put("totalShareCount", (long) num(g.get("totalShareCount")) + 1);
            st.kind("bhsShares").add(q.paramsAsRecord());
            return null;
        });
        // Zero-yuan buy: one goods may be locked per user; a trade of it makes the record PURCHASED.
        s.on("GET", "api/bihs/sangift-goods/getRecord", "BHSGoods", q -> {
            State.User u = q.needUser();
            Map<String, Object> lock = u.list("sangift").isEmpty() ? null : u.list("sangift").get(0);
            if (lock == null) {
                return null;
            }
            Map<String, Object> g = new LinkedHashMap<>(bhsGoods(st, str(lock.get("goodsId"))));
            g.put("sanGiftRecordStatus", u.has("bhsTrades", "goodsId", lock.get("goodsId")) ? "PURCHASED" : "LOCKING");
            return g;
        });
        s.on("POST", "api/bihs/sangift-goods/lock", "any", q -> {
            State.User u = q.needUser();
            Map<String, Object> g = bhsGoods(st, q.get("goodsId"));
            if (!Boolean.TRUE.equals(g.get("sanGift"))) {
                throw new Req.ApiError(500, "该商品不是0元购商品");
            }
            if (!u.list("sangift").isEmpty()) {
                throw new Req.ApiError(500, "已锁定一件0元购商品");
            }
            u.list("sangift").add(map("goodsId", q.get("goodsId"), "time", System.currentTimeMillis()));
            return true;
        });
        // A lost order: a trade the platform reported without a known buyer, claimed by its order number.
        s.on("GET", "api/bihs/trade/back", "any", q -> {
            State.User u = q.needUser();
            String tid = q.get("parentTid");
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (st.kind("bhsLostTrades")) {
                java.util.Iterator<Map<String, Object>> it = st.kind("bhsLostTrades").iterator();
                while (it.hasNext()) {
                    Map<String, Object> t = it.next();
                    if (tid != null && (tid.equals(t.get("parentTid")) || tid.equals(t.get("tid")))) {
                        it.remove();
                        t.put("userId", u.id);
                        u.list("bhsTrades").add(t);
                        found.add(t);
                    }
                }
            }
            if (found.isEmpty()) {
                throw new Req.ApiError(500, "交易不存在");
            }
            return found;
        });
        // The shop platform's order notice (a stand-in of its order feed): a trade of a goods,
        // for the user it was linked to, or lost when no user is given.
        s.on("POST", "standin/bhs/trade", "any", q -> {
            Map<String, Object> g = bhsGoods(st, q.get("goodsId"));
            String tid = q.getOr(String.valueOf(st.nextId()), "tid");
            for (State.User u : st.users()) {
                Map<String, Object> t = u.find("bhsTrades", "tid", tid);
                if (t != null) {
                    t.put("tradeStatus", q.getOr(str(t.get("tradeStatus")), "tradeStatus"));
                    return t;
                }
            }
            double payment = num(g.get("actualPrice"));
            Map<String, Object> t = map("tid", tid, "parentTid", q.getOr(tid, "parentTid"), "goodsId", g.get("goodsId"), "title", g.get("title"),
                    "imageUrl", g.get("imageUrl"), "platform", g.get("platform"), "shopType", g.get("shopType"), "shopNick", g.get("shopNick"),
                    "num", 1, "price", String.valueOf(payment), "payment", payment, "tradeStatus", q.getOr("TRADE_PAID", "tradeStatus"),
                    "commission", g.get("commission"), "prepareCommission", g.get("commission"), "selfPrepareCommission", g.get("commission"),
                    "commissionRate", g.get("commissionRate"), "buyerType", "SELF_BUYING", "tradeCreateTime", q.getOr(now(), "time"),
                    "tradePayTime", q.getOr(now(), "time"));
            State.User u = st.userById(q.get("userId"));
            if (u == null) {
                st.kind("bhsLostTrades").add(t);
            } else {
                t.put("userId", u.id);
                u.list("bhsTrades").add(t);
            }
            return t;
        });
        s.on("GET", "api/bihs/share/get/content", "str", q -> "用我的邀请码" + (q.user() == null ? "" : q.user().profile.get("invite_code")) + "来商城购物");
        // The Taobao detail API (the app's TaoBaoAPIUtil.baseUrl, pointed here by the tests): the description pictures.
        s.on("GET", "h5/mtop.taobao.detail.getdesc/6.0", "{any}", q -> {
            Object data = q.json("data");
            String id = data instanceof Map ? str(((Map<?, ?>) data).get("id")) : null;
            Map<String, Object> g = bhsGoods(st, id);
            return map("wdescContent", map("pages", List.of("<img>{base}img/desc-" + g.get("goodsId") + ".gif</img>")));
        });

        // earning pages, partner, store partner
        // The entry's modules: the box series (type 5) and the series the user holds stock of (type 13).
        s.on("GET", "api/earning", "Earning", q -> compose(map("title", "分享赚钱", "sub_title", "分享好物，轻松赚钱",
                "banner", List.of("{base}img/earn1.png"), "box_module", box(st), "partner_module", partner(st, q),
                "subject_module_list", List.of(map("title", "盲盒系列", "subject_list", List.of(map("type", 5))),
                        map("title", "我的云仓", "subject_list", List.of(map("type", 13)))),
                "box_series_detail_list", earnBoxes(st, null), "box_stock_details", q.user() == null ? List.of() : earnBoxes(st, q.user()))));
        s.on("GET", "api/earning/box", "Box", q -> box(st));
        s.on("GET", "api/earning/box/detail", "BoxSub", q -> {
            Map<String, Object> b = st.find("boxes", q.get("series_id"), "series_id");
            if (b == null) {
                throw new Req.ApiError(500, "盲盒不存在");
            }
            return map("box_series", b, "box_goods", seriesGoods(st, b));
        });
        s.on("GET", "api/earning/partner", "CityPartner", q -> partner(st, q));
        s.on("GET", "api/earning/partner/avoid-task", "CityPartnerTask", q -> map("title", "合伙人任务", "content", "邀请三位好友",
                "apply_num", st.kind("partnerApplies").size(), "is_apply", q.user() != null && q.user().settings.containsKey("partnerApply") ? 1 : 0));
        s.on("GET", "api/earning/partner/avoid-task/apply", "any", q -> {
            State.User u = q.needUser();
            u.settings.put("partnerApply", System.currentTimeMillis());
            st.kind("partnerApplies").add(map("user_id", u.id));
            return null;
        });
        s.on("GET", "api/earning/partner/area", "any", q -> {
            State.User u = q.needUser();
            u.settings.put("partnerArea", q.paramsAsRecord());
            return null;
        });
        s.on("GET", "api/earning/partner/present/address", "Address", q -> {
            Object a = q.needUser().settings.get("presentAddress");
            return a != null ? a : AccountRoutes.defaultAddress(q.user());
        });
        s.on("POST", "api/earning/partner/present/address/edit", "any", q -> {
            Map<String, Object> a = q.paramsAsRecord();
            if (a.get("name") == null || a.get("mobile") == null) {
                throw new Req.ApiError(500, "请填写姓名和手机号");
            }
            // The chosen gifts come as goodsIdList; the app reads them back as select_presents.
            a.put("select_presents", a.get("goodsIdList"));
            q.needUser().settings.put("presentAddress", a);
            return null;
        });
        s.on("GET", "api/earning/member/goods", "[UpgradeGoods]", q -> q.page(new ArrayList<>(st.kind("goods"))));
        s.on("GET", "api/earning/member/code", "UpRefer", q -> {
            State.User u = q.needUser();
            return map("nick_name", u.profile.get("nickname"), "code_url", "{base}img/invite-" + u.id + ".png");
        });
        s.on("POST", "api/upgrade-benefit/load", "UpgradeFor38", q -> compose(map("bottom_ad", st.kind("banners").get(0))));
        s.on("POST", "api/upgrade-benefit/v2-load", "UpgradeUserBean", q -> {
            List<Map<String, Object>> banners = new ArrayList<>(st.kind("banners"));
            return map("is_buy", q.user() != null && MemberRoutes.memberType(q.user()) > 0, "backgroup", banners.get(0),
                    "wx_ad", map("name", "商城客服", "head_url", "{base}img/service.png", "wx_name", "cynolor-service", "q_r_code_url", "{base}img/service-qr.png"),
                    "buy_benefit_ad_list", banners, "no_buy_benefit_ad_list", banners, "bottom_ad", banners.get(banners.size() - 1),
                    "share", map("title", "升级会员", "description", "会员每单都省钱", "share_image", banners.get(0).get("pic"),
                            "url", "{base}h5/upgrade/share"));
        });
        s.on("GET", "api/upgrade-benefit/vip", "HomeVip", q -> map("share_link", "{base}h5/vip/share", "vip_link", "{base}h5/vip?role=" + q.getOr("0", "userRole")));
        s.on("POST", "api/store-partner/sms/send", "any", q -> {
            String m = q.get("mobile");
            if (m == null) {
                throw new Req.ApiError(500, "手机号无效");
            }
            st.sendCode(m);
            return null;
        });
        s.on("POST", "api/store-partner/apply", "any", q -> {
            State.User u = q.needUser();
            if (!st.takeCode(q.get("mobile"), q.get("validate_code"))) {
                throw new Req.ApiError(500, "验证码错误");
            }
            Map<String, Object> a = q.paramsAsRecord();
            a.put("status", 0);
            u.settings.put("storePartner", a);
            return null;
        });
        s.on("GET", "api/store-partner/status", "ApplyStatus", q -> {
            Object a = q.needUser().settings.get("storePartner");
            // 99: no application (the app shows the form), else the application's (0 under review)
            return map("status", a == null ? 99 : ((Map<?, ?>) a).get("status"), "apply_info", a, "description", a == null ? "未申请" : "申请审核中",
                    "qa_list", List.of(map("question", "谁可以申请？", "answer", "所有已登录用户")));
        });
        s.on("GET", "api/store-partner/home", "StoreGoods", q -> map("goods_list", q.page(new ArrayList<>(st.kind("goods"))), "marketing_list", new ArrayList<>(st.kind("banners"))));
        s.on("POST", "api/assistant/virtual/mobile", "VirtualMobileEntity", q -> {
            State.User t = st.userById(q.get("targetUserId"));
            if (t == null) {
                throw new Req.ApiError(500, "用户不存在");
            }
            return map("success", true, "virtualMobile", "170" + t.id);
        });

        BoxRoutes.register(s, st);
    }

    static Map<String, Object> cashInfo(State st, State.User u) {
        double total = earned(st, u, 0);
        double w = withdrawn(u);
        return map("total_revenue", total, "commission", total, "commissioned_cash", w, "undrawn_cash", round2(total - w),
                "predict_earnings", total, "order_today", childOrders(st, u, startOfDay()).size(), "estimated_commission_today", earned(st, u, startOfDay()),
                "withdraw_list", Routes.reversed(u.list("withdraws")), "invite", List.of(map("level", 1, "num", children(st, u).size())));
    }

    /** Staff pay a withdrawal out: its record and the user's withdrawal show as paid. False when no user applied for it. */
    static boolean payOut(State st, String recordId) {
        for (State.User u : st.users()) {
            Map<String, Object> r = u.find("takeRecords", "recordId", recordId);
            if (r != null) {
                r.put("auditStatus", "REMIT_SUCCESS");
                r.put("remitTime", now());
                u.find("withdraws", "recordId", recordId).put("status", 1);
                return true;
            }
        }
        return false;
    }

    static State.User user(State st, Req q) {
        if (q.user() != null) {
            return q.user();
        }
        State.User u = st.userById(q.get("userId", "user_id"));
        if (u == null) {
            throw new Req.ApiError(401, "not logged in");
        }
        return u;
    }

    /**
     * A box team by search type: 1 the direct invites, 2 the whole team below level 1 (potential
     * directors), 3 the whole team from level 1 (directors), 4 the whole team. The box level is the
     * user's box_level setting (1 unless set).
     */
    static List<State.User> boxTeam(State st, State.User u, int type) {
        List<State.User> out = new ArrayList<>();
        List<State.User> todo = new ArrayList<>(children(st, u));
        while (!todo.isEmpty()) {
            State.User c = todo.remove(0);
            boolean director = num(c.settings.getOrDefault("box_level", 1)) >= 1;
            if (type == 1 ? u.id.equals(str(c.settings.get("parent_id"))) : type == 2 ? !director : type != 3 || director) {
                out.add(c);
            }
            if (type != 1) {
                todo.addAll(children(st, c));
            }
        }
        return out;
    }

    static List<State.User> children(State st, State.User u) {
        List<State.User> out = new ArrayList<>();
        for (State.User c : st.users()) {
            if (u.id.equals(str(c.settings.get("parent_id")))) {
                out.add(c);
            }
        }
        return out;
    }

    static List<Map<String, Object>> childOrders(State st, State.User u, long since) {
        return childOrders(st, u, since, Long.MAX_VALUE);
    }

    /** The invitees' paid orders (not refunded) paid from since up to before until (ms). */
    static List<Map<String, Object>> childOrders(State st, State.User u, long since, long until) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.User c : children(st, u)) {
            synchronized (c.list("orders")) {
                for (Map<String, Object> o : c.list("orders")) {
                    if (o.get("pay_time") != null && num(o.get("pay_time")) >= since && num(o.get("pay_time")) < until && num(o.get("status")) != OrderRoutes.REFUNDED) {
                        out.add(o);
                    }
                }
            }
        }
        return out;
    }

    static double earned(State st, State.User u, long since) {
        return earned(st, u, since, Long.MAX_VALUE);
    }

    static double earned(State st, State.User u, long since, long until) {
        double t = 0;
        for (Map<String, Object> o : childOrders(st, u, since, until)) {
            t += num(o.get("goods_total")) * RATE;
        }
        return round2(t);
    }

    static double withdrawn(State.User u) {
        double t = 0;
        synchronized (u.list("withdraws")) {
            for (Map<String, Object> w : u.list("withdraws")) {
                t += num(w.get("amount"));
            }
        }
        return round2(t);
    }

    private static long startOfDay() {
        return java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The start of the day (ms). */
    private static long at(java.time.LocalDate d) {
        return d.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Whether a pay time (ms) falls in the period the request chose: start_time and end_time in seconds, either open when 0. */
    private static boolean inPeriod(Req q, Object payTime) {
        long t = (long) num(payTime) / 1000;
        long from = (long) q.getNum(0, "start_time");
        long to = (long) q.getNum(0, "end_time");
        return (from <= 0 || t >= from) && (to <= 0 || t <= to);
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private static List<Object> incomes(State st, Req q) {
        List<Object> out = new ArrayList<>();
        for (State.User c : children(st, q.needUser())) {
            for (Map<String, Object> o : Routes.reversed(c.list("orders"))) {
                if (o.get("pay_time") == null || !inPeriod(q, o.get("pay_time"))) {
                    continue;
                }
                Map<?, ?> g = (Map<?, ?>) ((List<?>) o.get("items")).get(0);
                out.add(map("order_no", o.get("order_no"), "buyer_uid", c.id, "buyer_nickname", c.profile.get("nickname"), "pay_time", (long) num(o.get("pay_time")) / 1000,
                        "paid", o.get("total"), "reward", round2(num(o.get("goods_total")) * RATE), "status", String.valueOf((int) num(o.get("status"))),
                        "goods_pic", g.get("pic"), "goods_name", g.get("title")));
            }
        }
        return out;
    }

    private static Map<String, Object> personData(State st, State.User c) {
        double money = 0;
        int n = 0;
        for (Map<String, Object> o : c.list("orders")) {
            if (o.get("pay_time") != null) {
                money += num(o.get("total"));
                n++;
            }
        }
        return map("order_num", n, "total_money", round2(money), "total_commission", round2(money * RATE));
    }

    /**
     * The commission of the invitees' orders by status: 2 withdrawn, 3 not withdrawn, else all. The
     * withdrawals cover the rewards of the earliest paid orders first.
     */
    private static Map<String, Object> commission(State st, Req q, boolean refunds) {
        State.User u = q.needUser();
        int status = q.getInt(0, "status");
        List<Map<String, Object>> drawn = new ArrayList<>();
        double left = withdrawn(u);
        List<Map<String, Object>> paid = childOrders(st, u, 0);
        paid.sort((a, b) -> Double.compare(num(a.get("pay_time")), num(b.get("pay_time"))));
        for (Map<String, Object> o : paid) {
            left = round2(left - num(o.get("goods_total")) * RATE);
            if (left < 0) {
                break;
            }
            drawn.add(o);
        }
        List<Object> l = new ArrayList<>();
        double total = 0;
        for (State.User c : children(st, u)) {
            for (Map<String, Object> o : Routes.reversed(c.list("orders"))) {
                boolean refunded = num(o.get("status")) == OrderRoutes.REFUNDED;
                if (o.get("pay_time") == null || refunded != refunds || !inPeriod(q, o.get("pay_time"))
                        || status == 2 && !drawn.contains(o) || status == 3 && drawn.contains(o)) {
                    continue;
                }
                double r = round2(num(o.get("goods_total")) * RATE);
                total += r;
                l.add(map("order_no", o.get("order_no"), "buyer", c.profile.get("nickname"), "pay_time", (long) num(o.get("pay_time")) / 1000, "total", o.get("total"),
                        "current", r, "reward_total", r, "goods_list", rewardedGoods(o)));
            }
        }
        List<Map<String, Object>> ws = u.list("withdraws");
        double earned = earned(st, u, 0);
        // 2: the last withdrawal and all withdrawn; 3: this period's and all not withdrawn; else this period's and all earned
        return map("order_list", q.page(l), "total", l.size(), "reward_total", round2(total),
                "current", status == 2 ? (ws.isEmpty() ? 0 : ws.get(ws.size() - 1).get("amount")) : round2(total),
                "history", status == 2 ? withdrawn(u) : status == 3 ? round2(earned - withdrawn(u)) : earned);
    }

    private static Map<String, Object> orderCommission(State st, State.User u, String orderNo) {
        for (State.User c : children(st, u)) {
            Map<String, Object> o = c.find("orders", "order_no", orderNo);
            if (o != null) {
                double reward = o.get("pay_time") == null ? 0 : round2(num(o.get("goods_total")) * RATE);
                Object goods = o.get("pay_time") == null ? o.get("items") : rewardedGoods(o);
                return map("order_no", orderNo, "buyer", c.profile.get("nickname"), "total", o.get("total"), "current", reward, "reward_total", reward,
                        "goods_list", goods, "goodsList", goods, "pay_time", (long) num(o.get("pay_time")) / 1000);
            }
        }
        Map<String, Object> own = u.find("orders", "order_no", orderNo);
        if (own == null) {
            throw new Req.ApiError(500, "订单不存在：" + orderNo);
        }
        return map("order_no", orderNo, "total", own.get("total"), "current", 0, "goods_list", own.get("items"), "tips", "自己的订单没有佣金");
    }

    /** The order's goods, each with its reward. */
    private static List<Object> rewardedGoods(Map<String, Object> o) {
        List<Object> goods = new ArrayList<>();
        for (Object it : (List<?>) o.get("items")) {
            Map<String, Object> g = new LinkedHashMap<>((Map<String, Object>) it);
            g.put("reward", round2(num(g.get("vip_price")) * num(g.get("num")) * RATE));
            goods.add(g);
        }
        return goods;
    }

    private static Map<String, Object> account(State st, State.User u) {
        double total = earned(st, u, 0);
        double w = withdrawn(u);
        double pending = 0;
        double settled = 0;
        for (Map<String, Object> t : trades(u, null, null, null)) {
            if ("TRADE_PAID".equals(t.get("tradeStatus"))) {
                pending += num(t.get("prepareCommission"));
            } else if ("TRADE_FINISHED".equals(t.get("tradeStatus"))) {
                settled += num(t.get("commission"));
            }
        }
        return map("userId", u.id, "totalFee", round2(total + settled + pending), "validFee", round2(total + settled - w), "takeFee", w, "notSettleFee", round2(pending));
    }

    private static Map<String, Object> prepareTotal(State st, State.User u) {
        Map<String, Object> a = account(st, u);
        return map("total", String.valueOf(a.get("totalFee")), "notSettle", String.valueOf(a.get("notSettleFee")), "valid", String.valueOf(a.get("validFee")));
    }

    /** Rebate trades (paid or settled) and the team's orders of the period: their count and commission, by buyer type. */
    private static List<Object> prepareList(State st, State.User u, String start, String end) {
        int n = 0;
        double c = 0;
        for (Map<String, Object> t : trades(u, null, start, end)) {
            if (!"TRADE_CLOSED".equals(t.get("tradeStatus"))) {
                n++;
                c += num(t.get("prepareCommission"));
            }
        }
        return List.of(map("buyerType", "SELF_BUYING", "totalNum", n, "totalCommission", round2(c)),
                map("buyerType", "FANS_BUYING", "totalNum", childOrders(st, u, 0).size(), "totalCommission", earned(st, u, 0)));
    }

    /** The commission records of one settle status: waiting (paid trades) or invalid (closed trades). */
    private static Map<String, Object> commissionRecords(State st, Req q) {
        String status = "TRADE_INVALID".equals(q.get("settleStatus")) ? "TRADE_CLOSED" : "TRADE_PAID";
        List<Map<String, Object>> l = new ArrayList<>();
        double total = 0;
        for (Map<String, Object> t : trades(user(st, q), status, q.get("startTime"), q.get("endTime"))) {
            Map<String, Object> r = new LinkedHashMap<>(t);
            r.put("settleStatus", q.getOr("TRADE_WAIT_PREPARE_SETTLE", "settleStatus"));
            l.add(r);
            total += num(t.get("prepareCommission"));
        }
        return map("totalCommission", round2(total), "pageInfo", pageOf(q, "list", l));
    }

    /** The role a member card implies: 1 none, 2 VIP card, 3 diamond card. */
    private static int role(State.User c) {
        return MemberRoutes.memberType(c) + 1;
    }

    private static Map<String, Object> fan(State.User c) {
        return map("userId", c.id, "nickname", c.profile.get("nickname"), "headImg", c.profile.get("head_img"), "role", role(c),
                "mobile", AccountRoutes.maskMobile(AccountRoutes.mobileOf(c)), "registerTime", c.settings.get("create_time"), "lastLoginTime", c.settings.get("last_login_time"));
    }

    private static Map<String, Object> newCommission(State st, State.User u) {
        double total = earned(st, u, 0);
        return map("totalCommission", total, "total_commission", total, "earningday", earned(st, u, startOfDay()), "earningmonth", earned(st, u, at(java.time.LocalDate.now().withDayOfMonth(1))),
                "todayOrderMoney", childOrders(st, u, startOfDay()).size(), "today_order_money", childOrders(st, u, startOfDay()).size());
    }

    private static List<Map<String, Object>> byPlatform(State st, String kind, String platform) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : st.kind(kind)) {
            if (platform == null || platform.equals(c.get("platform"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** The rebate banners of a position; none for no position. */
    private static List<Map<String, Object>> byPosition(State st, String position) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : st.kind("bhsBanners")) {
            if (position != null && position.equals(b.get("position"))) {
                out.add(b);
            }
        }
        return out;
    }

    private static String oauthUrl(State.User u, String platform) {
        return "{base}h5/tb/oauth?state=" + u.id + "&platform=" + platform;
    }

    /** A sort value: numbers as they are, "2.1万" and "10万+" as counts. */
    private static double sortValue(Object v) {
        String t = String.valueOf(v).replace("+", "");
        double scale = t.endsWith("万") ? 10000 : 1;
        try {
            return Double.parseDouble(t.replace("万", "")) * scale;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The user's rebate trades, newest first, of one trade status (all when blank), created between start and end ("yyyy-MM-dd HH:mm:ss", either may be blank). */
    private static List<Map<String, Object>> trades(State.User u, String status, String start, String end) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : Routes.reversed(u.list("bhsTrades"))) {
            String time = str(t.get("tradeCreateTime"));
            if ((status == null || status.equals(t.get("tradeStatus")))
                    && (start == null || time.compareTo(start) >= 0) && (end == null || time.compareTo(end) <= 0)) {
                out.add(t);
            }
        }
        return out;
    }

    private static Map<String, Object> bhsGoods(State st, String id) {
        Map<String, Object> g = st.find("bhsGoods", id, "goodsId", "id");
        if (g == null) {
            throw new Req.ApiError(500, "商品不存在：" + id);
        }
        return g;
    }

    private static Map<String, Object> superHot(State st, Req q) {
        long now = System.currentTimeMillis();
        return map("currentHotId", q.getOr("1", "hotId"), "nextHotId", 2, "nextHotStartTime", now + 3_600_000L, "currentHotRemainSecond", 3600,
                "goodsList", pageOf(q, "list", new ArrayList<>(st.kind("bhsGoods"))));
    }

    /** The box series with their goods: all, or those the holder has stock of. */
    private static List<Object> earnBoxes(State st, State.User holder) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : st.kind("boxes")) {
            if (holder == null || BoxRoutes.seriesStock(st, holder, str(b.get("series_id"))) > 0) {
                out.add(map("box_series", b, "box_goods", seriesGoods(st, b)));
            }
        }
        return out;
    }

    private static Map<String, Object> box(State st) {
        List<Object> series = new ArrayList<>();
        for (Map<String, Object> b : st.kind("boxes")) {
            Map<String, Object> m = new LinkedHashMap<>(b);
            m.put("father_seariesGoods", seriesGoods(st, b));
            series.add(m);
        }
        return map("is_show", 1, "rule", "买盲盒，分享好物", "series_list", series);
    }

    /** The goods of a box series as its pages list them: sold from the series (from_type 11), each as the series' box goods box_id. */
    private static List<Object> seriesGoods(State st, Map<String, Object> b) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : StoreRoutes.goodsByIds(st, b.get("goods_ids"))) {
            Map<String, Object> m = new LinkedHashMap<>(g);
            m.put("from_type", 11);
            m.put("box_id", g.get("id"));
            m.put("series_id", b.get("series_id"));
            out.add(m);
        }
        return out;
    }

    private static Map<String, Object> partner(State st, Req q) {
        Object area = q.user() == null ? null : q.user().settings.get("partnerArea");
        return map("is_show", 1, "is_bind_area", area == null ? 0 : 1, "bind_area", area == null ? "" : String.valueOf(((Map<?, ?>) area).get("city")),
                "banner", "{base}img/partner.png", "detail_url", "{base}h5/partner", "goods_list", q.page(new ArrayList<>(st.kind("goods"))));
    }
}
