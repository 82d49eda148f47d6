// Stand-in of the app's back end: AccountService, TokenService and ThirdSdkService paths (sign-in, profile, addresses, settings, Youzan shop sign-in).
package com.cynolor.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.cynolor.server.Routes.accept;
import static com.cynolor.server.Routes.all;
import static com.cynolor.server.Routes.list;
import static com.cynolor.server.Routes.map;
import static com.cynolor.server.Routes.reversed;
import static com.cynolor.server.Routes.str;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StandInServer s, State st) {
        s.on("POST", "api/sms/send", "any", q -> {
            String mobile = q.get("mobile");
            if (mobile == null || !mobile.matches("\\d{5,15}")) {
                throw new Req.ApiError(500, "手机号格式不正确");
            }
            st.sendCode(mobile);
            return null;
        });
        s.on("POST", "api/login/mobile", "Login", q -> {
            String mobile = q.get("mobile");
            if (!st.takeCode(mobile, q.get("sms_code"))) {
                throw new Req.ApiError(500, "验证码错误");
            }
            boolean first = st.userByMobile(mobile, false) == null;
            State.User u = st.userByMobile(mobile, true);
            if (q.get("region_code") != null) {
                u.profile.put("region_code", q.get("region_code"));
            }
            if (q.get("open_id") != null) {
                u.profile.put("open_id", q.get("open_id"));
            }
            String token = st.newToken(u);
            u.settings.put("last_login_time", System.currentTimeMillis());
            return map("token", token, "token_expiry_second", 30 * 24 * 3600, "is_first_login", first ? 1 : 0, "user", u.profile);
        });
        s.on("POST", "api/login/wx", "WechatLogin", q -> {
            String code = q.get("code");
            if (code == null) {
                throw new Req.ApiError(500, "缺少授权码");
            }
            // Unlike WeChat sign-in, which exchanges each single-use code with WeChat for the
            // user's stable openid, this stub hashes the code itself, so a new code from the same
            // user gives a different openid.
            String openId = "wx" + Integer.toHexString(code.hashCode());
            for (State.User u : st.users()) {
                if (openId.equals(u.profile.get("open_id"))) {
                    u.settings.put("last_login_time", System.currentTimeMillis());
                    return map("token", st.newToken(u), "token_expiry_second", 30 * 24 * 3600, "is_bind", 1, "open_id", openId, "user", u.profile);
                }
            }
            return map("is_bind", 0, "open_id", openId);
        });
        s.on("GET", "api/token/refresh", "Login", q -> {
            State.User u = q.needUser();
            st.dropToken(u.token);
            return map("token", st.newToken(u), "token_expiry_second", 30 * 24 * 3600, "is_first_login", 0, "user", u.profile);
        });
        s.on("GET", "api/my/info", "PersonInfo", q -> q.needUser().profile);
        s.on("GET", "api/my/info/recommended", "PersonInfo", q -> {
            State.User u = st.userById(q.get("recommended_user_id"));
            if (u == null) {
                throw new Req.ApiError(500, "用户不存在");
            }
            return publicProfile(u);
        });
        s.on("GET", "api/user", "PersonInfo", q -> {
            // Its callers send an invite code or a mobile number in invite_code.
            State.User u = byInviteCode(st, q.get("invite_code"));
            if (u == null && q.get("invite_code") != null) {
                u = st.userByMobile(q.get("invite_code"), false);
            }
            if (u == null) {
                throw new Req.ApiError(500, "邀请码不存在");
            }
            return publicProfile(u);
        });
        s.on("GET", "api/my", "PersonMy", q -> {
            State.User u = q.needUser();
            Map<String, Integer> c = OrderRoutes.counts(u);
            return map("user", u.profile, "order_status_num", map("wait_payment", c.get("1"), "wait_consign", c.get("2"), "wait_take", c.get("3"),
                    "non_comment", c.get("comment"), "wait_share", 0, "MAX_COUNT", 99),
                    "unpaid", c.get("1"), "undelivered", c.get("2"), "unreceived", c.get("3"), "traded", c.get("4"),
                    "ad_list", new ArrayList<>(st.kind("banners")), "invite_url", "{base}h5/invite?code=" + u.profile.get("invite_code"),
                    "earningday", 0, "earningmonth", 0, "withdraw", 0, "show_commission", false, "status", realNameStatus(u));
        });
        s.on("GET", "api/launch", "Launch", q -> {
            Map<String, Object> v = appVersion(st);
            List<Map<String, Object>> banners = st.kind("banners");
            List<Map<String, Object>> pops = st.kind("homePops");
            return map("version", v.get("version"), "force_update", v.get("force_update"), "android_download_url", v.get("download_url"),
                    "update_message", v.get("update_message"), "launch", banners.isEmpty() ? null : banners.get(0),
                    "home_pop", q.user() == null || pops.isEmpty() ? null : pops.get(0));
        });

        // addresses
        s.on("GET", "api/my/shipping-address", "[Address]", q -> {
            State.User u = q.needUser();
            List<Map<String, Object>> out = new ArrayList<>();
            String kw = q.get("keyword");
            for (Map<String, Object> a : addresses(u)) {
                if (kw == null || String.valueOf(a.get("name")).contains(kw) || String.valueOf(a.get("detail")).contains(kw)
                        || String.valueOf(a.get("mobile")).contains(kw)) {
                    out.add(a);
                }
            }
            return q.page(out);
        });
        s.on("POST", "api/my/shipping-address/add", "any", q -> {
            State.User u = q.needUser();
            Map<String, Object> a = addressFrom(q, null);
            a.put("address_id", String.valueOf(st.nextId()));
            a.put("id", a.get("address_id"));
            if (u.list("addresses").isEmpty()) {
                a.put("is_default", 1);
            }
            setDefault(u, a);
            u.list("addresses").add(a);
            return a;
        });
        s.on("POST", "api/my/shipping-address/edit", "any", q -> {
            State.User u = q.needUser();
            Map<String, Object> a = u.find("addresses", "address_id", q.get("address_id"));
            if (a == null) {
                throw new Req.ApiError(500, "地址不存在");
            }
            addressFrom(q, a);
            setDefault(u, a);
            return a;
        });
        s.on("POST", "api/my/shipping-address/remove", "any", q -> {
            State.User u = q.needUser();
            if (!u.list("addresses").removeIf(a -> String.valueOf(a.get("address_id")).equals(q.get("address_id")))) {
                throw new Req.ApiError(500, "地址不存在");
            }
            return null;
        });
        s.on("POST", "api/my/shipping-address/match", "Address", q -> parseAddress(st, q.getOr("", "text")));

        // bookmarks
        s.on("POST", "api/my/bookmarks", "[Goods]", q -> {
            State.User u = q.needUser();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : reversed(u.list("bookmarks"))) {
                Map<String, Object> g = st.find("goods", str(b.get("goods_id")));
                if (g != null) {
                    out.add(g);
                }
            }
            return q.page(out);
        });
        s.on("POST", "api/my/bookmarks/add", "any", q -> {
            State.User u = q.needUser();
            String id = q.get("goods_id");
            if (st.find("goods", id) == null) {
                throw new Req.ApiError(500, "商品不存在");
            }
            if (!u.has("bookmarks", "goods_id", id)) {
                u.list("bookmarks").add(q.paramsAsRecord());
            }
            return null;
        });
        s.on("POST", "api/my/bookmarks/remove", "any", q -> {
            State.User u = q.needUser();
            String ids = q.getOr("", "goods_id");
            for (String id : ids.split(",")) {
                u.list("bookmarks").removeIf(b -> id.equals(str(b.get("goods_id"))));
            }
            return null;
        });

        // H5 addresses
        for (String key : new String[]{"about-us", "help", "user-agreement", "user-privacy", "store-partner-agreement"}) {
            s.on("GET", "api/" + key, "H5Url", q -> h5(st, key));
        }
        s.on("GET", "api/help/wechat", "H5Link", q -> h5(st, "help/wechat"));
        s.on("GET", "api/get_agreement", "H5Url", q -> h5(st, q.getOr("user-agreement", "key")));

        // earnings summary and withdrawals
        s.on("GET", "api/assistant", "CashInfo", q -> EarningRoutes.cashInfo(st, q.needUser()));
        s.on("GET", "api/assistant/withdraw", "[WithDraw]", q -> {
            State.User u = q.needUser();
            String status = q.get("status");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : reversed(u.list("withdraws"))) {
                if (status == null || status.equals(str(w.get("status")))) {
                    out.add(w);
                }
            }
            return q.page(out);
        });

        // real name, bank card, mobile, trade password
        s.on("POST", "api/my/certification", "RealNameStatus", q -> {
            State.User u = q.needUser();
            Map<String, Object> c = q.paramsAsRecord();
            c.put("status", 1);
            u.settings.put("certification", c);
            return map("certification_url", "{base}h5/certification?user=" + u.id);
        });
        s.on("POST", "api/my/certification/query", "RealNameAuthInfo", q -> {
            State.User u = q.needUser();
            Object c = u.settings.get("certification");
            return c != null ? c : map("status", 0);
        });
        // Submitting sends a code to the bank card's phone (ID card) or the account's phone; the
        // details count once auth-confirm brings that code back with the authRef.
        s.on("POST", "api/my/real-name-v2/auth-submit", "RealNameAuthStatus", q -> {
            State.User u = q.needUser();
            Map<String, Object> c = q.paramsAsRecord();
            String phone = "idCard".equals(q.get("auth_type")) ? q.get("bank_mobile") : mobileOf(u);
            if (phone == null) {
                throw new Req.ApiError(500, "请填写银行预留手机号");
            }
            String ref = "R" + st.nextId();
            c.put("ref", ref);
            c.put("phone", phone);
            u.settings.put("realNamePending", c);
            st.sendCode(phone);
            return map("authStatus", u.settings.containsKey("realNameV2"), "authType", q.get("auth_type"), "authRef", ref);
        });
        s.on("POST", "api/my/real-name-v2/auth-confirm", "str", q -> {
            State.User u = q.needUser();
            Object p = u.settings.get("realNamePending");
            if (!(p instanceof Map) || !String.valueOf(((Map<?, ?>) p).get("ref")).equals(q.get("ref"))) {
                throw new Req.ApiError(500, "没有这次提交：" + q.get("ref"));
            }
            if (!st.takeCode(str(((Map<?, ?>) p).get("phone")), q.get("sms_code"))) {
                throw new Req.ApiError(500, "验证码错误");
            }
            Map<String, Object> c = q.paramsAsRecord();
            c.remove("sms_code");
            c.remove("ref");
            c.put("status", 4);
            c.put("status_msg", "认证成功");
            u.settings.remove("realNamePending");
            u.settings.put("realNameV2", c);
            return "verified";
        });
        s.on("GET", "api/my/real-name-v2/auth-status", "num", q -> realNameStatus(q.needUser()));
        s.on("GET", "api/my/real-name-v2/auth-info", "RealNameAuthInfoV2", q -> {
            State.User u = q.needUser();
            Map<String, Object> c = new java.util.LinkedHashMap<>();
            // The screen's codes: 0 nothing sent, 1 sent (its code not confirmed yet), 2 and 3 failed, 4 verified.
            Object stored = u.settings.containsKey("realNameV2") ? u.settings.get("realNameV2") : u.settings.get("realNamePending");
            c.put("status", stored == null ? 0 : 1);
            if (stored instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) stored).entrySet()) {
                    c.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
            // an ID card (the form's first document) is of the first country listed; others carry the nationality picked
            c.putIfAbsent("country", st.kind("countries").get(0).get("type"));
            c.put("auth_types", new ArrayList<>(st.kind("authTypes")));
            return c;
        });
        s.on("GET", "api/my/real-name-v2/auth-country", "[Bean]", all(st, "countries"));
        s.on("GET", "api/my/certification/bank", "[Bank]", all(st, "banks"));
        s.on("POST", "api/my/real-name/send-verification-code", "any", q -> {
            st.sendCode(mobileOf(q.needUser()));
            return null;
        });
        s.on("POST", "api/my/real-name/check-verification-code", "any", q -> {
            if (!st.takeCode(mobileOf(q.needUser()), q.get("verificationCode"))) {
                throw new Req.ApiError(500, "验证码错误");
            }
            return null;
        });
        s.on("POST", "api/my/real-name/update-bank-card", "any", q -> {
            State.User u = q.needUser();
            u.settings.put("bankCard", q.paramsAsRecord());
            return null;
        });
        s.on("POST", "api/my/mobile/verify", "any", q -> {
            if (!st.takeCode(q.get("mobile"), q.get("sms_code"))) {
                throw new Req.ApiError(500, "验证码错误");
            }
            return null;
        });
        s.on("POST", "api/my/mobile/change", "any", q -> {
            State.User u = q.needUser();
            String newMobile = q.get("new_mobile");
            if (!st.takeCode(newMobile, q.get("new_mobile_sms_code"))) {
                throw new Req.ApiError(500, "验证码错误");
            }
            if (st.userByMobile(newMobile, false) != null) {
                throw new Req.ApiError(500, "该手机号已被使用");
            }
            u.profile.put("mobile", newMobile);
            return null;
        });
        s.on("POST", "api/my/trade-password/send-verification-code", "any", q -> {
            st.sendCode(mobileOf(q.needUser()));
            return null;
        });
        s.on("POST", "api/my/trade-password/get-public-key", "str", q -> st.publicKey());
        s.on("POST", "api/my/trade-password/set-up", "any", q -> {
            State.User u = q.needUser();
            if (!st.takeCode(mobileOf(u), q.get("verificationCode"))) {
                throw new Req.ApiError(500, "验证码错误");
            }
            String pwd = st.decrypt(q.get("password"));
            if (pwd == null || pwd.isEmpty()) {
                throw new Req.ApiError(500, "无法读取密码");
            }
            u.settings.put("tradePassword", pwd);
            u.profile.put("trade_password_flag", 1);
            return null;
        });
        s.on("POST", "api/my/bind-invitecode", "any", q -> {
            State.User u = q.needUser();
            State.User parent = byInviteCode(st, q.get("invite_code"));
            if (parent == null || parent == u) {
                throw new Req.ApiError(500, "邀请码无效");
            }
            if (u.settings.get("parent_id") != null) {
                throw new Req.ApiError(500, "已绑定上级");
            }
            u.profile.put("referral_code", parent.profile.get("invite_code"));
            u.profile.put("parentNickname", parent.profile.get("nickname"));
            u.profile.put("parentMobile", parent.profile.get("mobile"));
            u.settings.put("parent_id", parent.id);
            u.settings.put("parent_time", System.currentTimeMillis());
            return null;
        });
        s.on("POST", "api/my/info/edit", "any", q -> {
            State.User u = q.needUser();
            for (Map.Entry<String, Object> e : q.paramsAsRecord().entrySet()) {
                if (e.getValue() != null && !e.getKey().equals("user_id") && !e.getKey().equals("mobile")) {
                    u.profile.put(e.getKey(), e.getValue());
                }
            }
            return null;
        });

        // notification settings and feedback
        s.on("GET", "api/message/settings", "[NotifySet]", q -> {
            State.User u = q.needUser();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : st.kind("notifyChannels")) {
                Map<String, Object> m = new java.util.LinkedHashMap<>(c);
                Object v = u.settings.get("notify." + c.get("msg_channel_id"));
                if (v != null) {
                    m.put("setting", v);
                }
                out.add(m);
            }
            return out;
        });
        s.on("POST", "api/message/settings/edit", "any", q -> {
            State.User u = q.needUser();
            String id = q.get("msg_channel_id");
            if (st.find("notifyChannels", id, "msg_channel_id") == null) {
                throw new Req.ApiError(500, "没有这个通知渠道");
            }
            u.settings.put("notify." + id, q.getInt(0, "seting"));
            return null;
        });
        s.on("GET", "api/advice/getAdvice", "[FeedbackType]", all(st, "feedbackTypes"));
        s.on("POST", "api/advice/addAdvice", "any", q -> {
            State.User u = q.needUser();
            Map<String, Object> a = q.paramsAsRecord();
            a.put("id", st.nextId());
            a.put("createdAt", String.valueOf(System.currentTimeMillis() / 1000));
            u.list("feedback").add(a);
            return null;
        });
        s.on("POST", "api/advice/getAdviceList", "FeedBackInfo", q -> {
            State.User u = q.needUser();
            List<Map<String, Object>> l = reversed(u.list("feedback"));
            return map("totalCount", l.size(), "welfareAdviceList", q.page(l));
        });

        // sign-out and account removal
        s.on("GET", "api/my/info/logout", "any", q -> {
            st.removeUser(q.needUser());
            return null;
        });
        s.on("GET", "api/my/info/logout/all/verify", "bool", q -> {
            Map<String, Integer> c = OrderRoutes.counts(q.needUser());
            return c.get("1") + c.get("2") + c.get("3") == 0;
        });
        s.on("GET", "api/my/info/logout/all", "any", q -> {
            State.User u = q.needUser();
            Map<String, Integer> c = OrderRoutes.counts(u);
            if (c.get("1") + c.get("2") + c.get("3") > 0) {
                throw new Req.ApiError(500, "还有未完成的订单");
            }
            st.dropTokens(u);
            return null;
        });

        s.on("GET", "api/mobile-region", "[ZoneCode]", list(st, "zoneCodes"));
        s.on("GET", "api/global-region", "[GlobalRegion]", all(st, "globalRegions"));
        s.on("POST", "api/heap/v2/batch/collect", "any", q -> {
            st.events().add(q.paramsAsRecord());
            return null;
        });
        s.on("GET", "api/user/is-new-user", "any", q -> {
            State.User u = q.user();
            return u == null || u.list("orders").isEmpty();
        });
        s.on("POST", "api/message/setting/device", "any", accept(st));
        s.on("POST", "api/message/setting/device/jiguangunbind", "any", accept(st));

        // Youzan shop: its sign-in token for the signed-in user, the points sync, the scripts its pages get
        s.on("POST", "api/third-sdk/youzan/token", "YouZhanToken", q -> {
            State.User u = shopUser(q);
            Map<String, Object> t = map("access_token", java.util.UUID.randomUUID().toString().replace("-", ""),
                    "cookie_key", "open_cookie_standin", "cookie_value", "user-" + u.id + "-" + st.nextId());
            u.settings.put("youzanToken", t);
            return t;
        });
        s.on("POST", "api/third-sdk/youzan/sync", "any", q -> {
            State.User u = shopUser(q);
            u.settings.put("youzanSync", System.currentTimeMillis());
            return null;
        });
        s.on("GET", "api/third-sdk/youzan/js", "[str]", q -> {
            if (q.get("url") == null) {
                throw new Req.ApiError(500, "缺少页面地址");
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> js : st.kind("youzanScripts")) {
                out.add(js.get("script"));
            }
            return out;
        });
    }

    /** The signed-in user, who must be the user_id sent. */
    private static State.User shopUser(Req q) {
        State.User u = q.needUser();
        if (!u.id.equals(q.get("user_id"))) {
            throw new Req.ApiError(500, "user_id 不是当前登录的用户");
        }
        return u;
    }

    static Map<String, Object> publicProfile(State.User u) {
        return map("user_id", u.id, "uid", u.id, "nickname", u.profile.get("nickname"), "head_img", u.profile.get("head_img"),
                "invite_code", u.profile.get("invite_code"), "mobile", maskMobile(str(u.profile.get("mobile"))), "signature", u.profile.getOrDefault("signature", ""),
                "weixincode", u.profile.get("weixincode"));
    }

    /** The real-name state as PersonMy reads it: 3 verified, 2 under review, 4 failed, 0 none. */
    static int realNameStatus(State.User u) {
        Object c = u.settings.get("realNameV2");
        if (c instanceof Map) {
            int s = (int) Routes.num(((Map<?, ?>) c).get("status"));
            return s == 4 ? 3 : s == 1 ? 2 : s == 0 ? 0 : 4;
        }
        return u.settings.containsKey("realNamePending") ? 2 : 0;
    }

    static String maskMobile(String m) {
        if (m == null || m.length() < 7) {
            return m;
        }
        return m.substring(0, 3) + "****" + m.substring(m.length() - 4);
    }

    static String mobileOf(State.User u) {
        return str(u.profile.get("mobile"));
    }

    static State.User byInviteCode(State st, String code) {
        if (code == null) {
            return null;
        }
        for (State.User u : st.users()) {
            if (code.equalsIgnoreCase(str(u.profile.get("invite_code")))) {
                return u;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> appVersion(State st) {
        return (Map<String, Object>) ((Map<String, Object>) st.appConfig().get("BXAppVersion")).get("Android");
    }

    static Map<String, Object> h5(State st, String key) {
        Map<String, Object> a = st.find("agreements", key, "key");
        if (a == null) {
            throw new Req.ApiError(500, "没有这个页面：" + key);
        }
        return map("content", a.get("title"), "url", "{base}h5/" + key);
    }

    /** The user's addresses, the default one first. */
    static List<Map<String, Object>> addresses(State.User u) {
        List<Map<String, Object>> l = reversed(u.list("addresses"));
        l.sort((a, b) -> (int) (Routes.num(b.get("is_default")) - Routes.num(a.get("is_default"))));
        return l;
    }

    static Map<String, Object> defaultAddress(State.User u) {
        List<Map<String, Object>> l = addresses(u);
        return l.isEmpty() ? null : l.get(0);
    }

    private static Map<String, Object> addressFrom(Req q, Map<String, Object> a) {
        if (a == null) {
            a = new java.util.LinkedHashMap<>();
        }
        for (String k : new String[]{"name", "region_code", "mobile", "country", "province", "city", "area", "detail"}) {
            if (q.get(k) != null) {
                a.put(k, q.get(k));
            }
        }
        if (q.get("is_default") != null) {
            a.put("is_default", q.getInt(0, "is_default"));
        }
        for (String k : new String[]{"name", "mobile", "detail"}) {
            if (a.get(k) == null) {
                throw new Req.ApiError(500, "缺少字段：" + k);
            }
        }
        a.put("full_address", join(a.get("province"), a.get("city"), a.get("area"), a.get("detail")));
        return a;
    }

    private static void setDefault(State.User u, Map<String, Object> a) {
        if (Routes.num(a.get("is_default")) == 1) {
            synchronized (u.list("addresses")) {
                for (Map<String, Object> o : u.list("addresses")) {
                    if (o != a) {
                        o.put("is_default", 0);
                    }
                }
            }
        } else if (!a.containsKey("is_default")) {
            a.put("is_default", 0);
        }
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            if (p != null) {
                sb.append(p);
            }
        }
        return sb.toString();
    }

    /**
     * Reads a pasted address: the phone number, the name before it, the region names, and the rest
     * as detail; answered as the app reads it (shipping_address, or error_message without a phone).
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> parseAddress(State st, String text) {
        Map<String, Object> a = new java.util.LinkedHashMap<>();
        Matcher m = Pattern.compile("1\\d{10}|\\d{7,15}").matcher(text);
        String rest = text;
        if (!m.find()) {
            return map("error_message", "未识别到手机号");
        }
        a.put("mobile", m.group());
        rest = (text.substring(0, m.start()) + " " + text.substring(m.end())).trim();
        String[] words = rest.split("[\\s,，]+");
        if (words.length > 0 && !words[0].isEmpty()) {
            a.put("name", words[0]);
            rest = rest.substring(rest.indexOf(words[0]) + words[0].length()).trim();
        }
        for (Map<String, Object> p : st.kind("regions")) {
            String pn = str(p.get("name"));
            if (pn != null && rest.contains(pn)) {
                a.put("province", pn);
                a.put("province_id", p.get("id"));
                rest = rest.replaceFirst(Pattern.quote(pn), "");
                for (Object c : (List<Object>) p.get("cityList")) {
                    String cn = str(((Map<String, Object>) c).get("name"));
                    if (cn != null && rest.contains(cn)) {
                        a.put("city", cn);
                        rest = rest.replaceFirst(Pattern.quote(cn), "");
                        for (Object z : (List<Object>) ((Map<String, Object>) c).get("zoneList")) {
                            String zn = str(((Map<String, Object>) z).get("name"));
                            if (zn != null && rest.contains(zn)) {
                                a.put("area", zn);
                                rest = rest.replaceFirst(Pattern.quote(zn), "");
                            }
                        }
                    }
                }
            }
        }
        a.put("detail", rest.replaceAll("^[\\s,，]+", "").trim());
        return map("shipping_address", a);
    }
}
