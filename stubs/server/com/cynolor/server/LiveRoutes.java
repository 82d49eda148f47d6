// Stand-in of the app's back end: LiveService paths (live rooms, anchors, follows, live bags, chat room tokens for the MQTT broker).
package com.cynolor.server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.cynolor.server.Routes.accept;
import static com.cynolor.server.Routes.map;
import static com.cynolor.server.Routes.num;
import static com.cynolor.server.Routes.pageOf;
import static com.cynolor.server.Routes.str;

/**
 * Live status (the app's LiveStatus): 2 waiting, 3 playing, 5 ended (replay). The chat room
 * token names this server's MQTT broker, a topic per room to send on and one to receive on; the
 * broker relays what a viewer sends to everyone in the room (relay). A room's lucky draws
 * (luckDraws: id, roundId, prize, slogan, winNum) are entered by sending their slogan in its chat.
 */
final class LiveRoutes {

    static final String SEND_TOPIC = "live/up/";
    static final String ROOM_TOPIC = "live/room/";

    private LiveRoutes() {
    }

    static void register(StandInServer s, State st) {
        s.broker().setRelay((topic, payload) -> relay(st, topic, payload));
        s.on("GET", "api/live-bx-app-api/live-round/home-page/query", "LiveListBean", q -> pageOf(q, "records", views(st, q.user(), rounds(st, q, null))));
        s.on("GET", "api/live-bx-app-api/live-round/query", "LiveListBean", q -> pageOf(q, "records", views(st, q.user(), rounds(st, q, q.get("anchorId")))));
        s.on("GET", "api/live-bx-app-api/live-round/views-history/get", "LiveListBean", q -> {
            State.User u = q.needUser();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : Routes.reversed(u.list("liveViews"))) {
                Map<String, Object> r = st.find("lives", str(v.get("roundId")), "roundId");
                if (r != null && !out.contains(r)) {
                    out.add(r);
                }
            }
            return pageOf(q, "records", views(st, u, out));
        });
        s.on("GET", "api/live-bx-app-api/live-round/home-page/my-query", "LiveListBean", q -> {
            State.User u = q.get("userId") != null ? st.userById(q.get("userId")) : q.needUser();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : st.kind("lives")) {
                if (u != null && (u.has("liveSubscribes", "roundId", r.get("roundId")) || u.has("anchorFollows", "anchorId", r.get("anchorId")))) {
                    out.add(r);
                }
            }
            return pageOf(q, "records", views(st, q.user(), out));
        });
        s.on("GET", "api/live-bx-app-api/live-round/search-round/list", "LiveListBean", q -> pageOf(q, "records", views(st, q.user(), search(st, "lives", q.get("name")))));
        s.on("GET", "api/live-bx-app-api/live-anchor/search-anchor/list", "LiveSearchAnchorList", q -> pageOf(q, "records", anchors(st, q.user(), search(st, "anchors", q.get("name")))));
        s.on("GET", "api/live-bx-app-api/live-round/home-page/search", "LiveSearchAll", q -> map(
                "liveRoundVOS", views(st, q.user(), search(st, "lives", q.get("name"))),
                "liveAnchorVOS", anchors(st, q.user(), search(st, "anchors", q.get("name")))));
        s.on("GET", "api/live-bx-app-api/live-round/detail/get", "LiveRecordsBean", q -> view(st, q.user(), round(st, q.get("roundId"))));
        s.on("GET", "api/live-bx-app-api/live-anchor/detail/get", "LiveAnchor", q -> anchorView(st, q.user(), anchor(st, q.get("anchorId"))));
        s.on("GET", "api/live-bx-app-api/live-round/subscribe-anchor/get", "LiveAnchorList", q -> {
            State.User u = q.needUser();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : st.kind("anchors")) {
                if (u.has("anchorFollows", "anchorId", a.get("anchorId"))) {
                    out.add(a);
                }
            }
            return pageOf(q, "records", anchors(st, u, out));
        });
        s.on("GET", "api/live-bx-app-api/live-anchor/star-anchor/list", "[LiveHotAnchor]", q -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : st.kind("anchors")) {
                Map<String, Object> v = anchorView(st, q.user(), a);
                v.put("liveRoundVO", st.find("lives", str(a.get("roundId")), "roundId"));
                out.add(v);
            }
            return out;
        });
        s.on("POST", "api/live-bx-app-api/live-anchor/follow-anchor/operate", "bool", q -> {
            State.User u = q.needUser();
            Map<String, Object> a = anchor(st, q.get("anchorId"));
            boolean follow = q.getInt(1, "operate") == 1;
            boolean had = u.has("anchorFollows", "anchorId", a.get("anchorId"));
            if (follow && !had) {
                u.list("anchorFollows").add(map("anchorId", a.get("anchorId")));
                a.put("followNum", (long) num(a.get("followNum")) + 1);
            } else if (!follow && had) {
                u.list("anchorFollows").removeIf(f -> String.valueOf(a.get("anchorId")).equals(f.get("anchorId")));
                a.put("followNum", Math.max(0, (long) num(a.get("followNum")) - 1));
            }
            return follow;
        });
        s.on("POST", "api/live-bx-app-api/live-round/subscribe", "any", q -> {
            State.User u = q.needUser();
            Map<String, Object> r = round(st, q.get("roundId"));
            if (!u.has("liveSubscribes", "roundId", r.get("roundId"))) {
                u.list("liveSubscribes").add(map("roundId", r.get("roundId")));
                r.put("subscribeCnt", (long) num(r.get("subscribeCnt")) + 1);
            }
            return null;
        });
        s.on("GET", "api/live-bx-app-api/live-statistics/statistics-data/get", "RoomNumber", q -> {
            Map<String, Object> r = round(st, q.get("roundId"));
            int online = 0;
            for (State.User u : st.users()) {
                Map<String, Object> last = u.find("liveViews", "roundId", r.get("roundId"));
                if (last != null && last.get("out") == null) {
                    online++;
                }
            }
            return map("viewsNum", r.get("viewsNum"), "onLineNum", online, "goodsNum", liveGoods(st, r).size(), "doLikeNum", r.get("likes"), "orderNum", 0);
        });
        s.on("GET", "api/live-bx-app-api/live-round/goods/query", "any", q -> liveGoods(st, round(st, q.get("roundId"))));
        s.on("GET", "api/live-bx-app-api/live-round/goods/check", "BHSPrivilegeUrl", q -> {
            round(st, q.get("roundId"));
            Map<String, Object> g = st.find("bhsGoods", q.get("goodsId"), "goodsId", "id");
            if (g == null) {
                StoreRoutes.goods(st, q.get("goodsId"));
            }
            return map("goodsId", q.get("goodsId"), "platform", q.get("platform"), "hasOauth", 1,
                    "buyerUrl", g == null ? "{base}h5/detail/goods?goods_id=" + q.get("goodsId") : g.get("goodsLink"),
                    "shareUrl", "{base}h5/live/" + q.get("roundId"));
        });
        s.on("GET", "api/zb-live/live-goods/selection-info/get", "MyLiveGoods", q -> map("anchor", isAnchor(st, q.needUser()), "selectionUrl", "{base}h5/live/selection"));
        s.on("GET", "api/live-bx-app-api/live-common/follow-qrcode/get", "str", q -> "{base}img/live-follow-qr.png");
        s.on("GET", "api/live-bx-app-api/live-common/wechat-subscription-qrcode/get", "str", q -> "{base}img/live-subscribe-qr.png");
        s.on("GET", "api/live-bx-app-api/live-common/share-h5-url/get", "str", q -> "{base}h5/live/share");
        s.on("POST", "api/live-bx-app-api/live-statistics/share-live-round/add", "str", q -> {
            Map<String, Object> r = round(st, q.get("roundId"));
            r.put("shareNum", (long) num(r.get("shareNum")) + 1);
            return String.valueOf(r.get("shareNum"));
        });
        s.on("GET", "api/live-bx-app-api/live-common/audience_level/get", "str", q -> {
            round(st, q.get("roundId"));
            State.User u = q.user();
            return u == null ? "0" : String.valueOf(u.list("orders").size() > 0 ? 2 : 1);
        });
        s.on("GET", "api/live-bx-app-api/live-common/live-ad/list", "[LiveBannerBean]", Routes.all(st, "liveBanners"));
        s.on("GET", "api/live/push", "any", q -> map("pushUrl", "rtmp://127.0.0.1/live/push-" + (q.user() == null ? "guest" : q.user().id)));
        s.on("GET", "api/live-bx-app-api/live-luck-draw/detail/get", "LuckDrawEnd", q -> {
            Map<String, Object> l = st.find("luckDraws", q.get("luckDrawId"));
            if (l == null) {
                throw new Req.ApiError(500, "没有这个抽奖：" + q.get("luckDrawId"));
            }
            // its winners: the first winNum viewers who sent its slogan in its room's chat
            List<Object> winners = new ArrayList<>();
            List<String> entered = new ArrayList<>();
            for (Map<String, Object> c : new ArrayList<>(st.kind("liveChats"))) {
                State.User u = st.userById(str(c.get("userId")));
                if (u != null && winners.size() < num(l.get("winNum")) && !entered.contains(u.id)
                        && str(l.get("roundId")).equals(str(c.get("roundId"))) && str(l.get("slogan")).equals(c.get("content"))) {
                    entered.add(u.id);
                    winners.add(map("nickName", u.profile.get("nickname"), "phone", AccountRoutes.maskMobile(AccountRoutes.mobileOf(u))));
                }
            }
            return map("liveLuckDrawVO", l, "winInfos", winners);
        });

        // the viewer's live shopping bag, per room
        s.on("GET", "api/live-bx-app-api/live-bag/list/{liveId}", "any", q -> bag(st, q.needUser(), round(st, q.get("liveId"))));
        s.on("POST", "api/live-bx-app-api/live-bag/V2/add", "any", q -> bagPut(st, q, true));
        s.on("POST", "api/live-bx-app-api/live-bag/V2/edit", "any", q -> bagPut(st, q, false));
        s.on("POST", "api/live-bx-app-api/live-bag/del/{liveId}", "any", q -> {
            State.User u = q.needUser();
            Map<String, Object> r = round(st, q.get("liveId"));
            for (String sku : q.getOr("", "skuListStr").split(",")) {
                u.list("liveBag").removeIf(e -> String.valueOf(r.get("roundId")).equals(e.get("liveId")) && sku.trim().equals(e.get("sku_code")));
            }
            return true;
        });

        // reports and viewing
        s.on("POST", "api/live-bx-app-api/live-round/report/submit", "any", q -> {
            round(st, q.get("roundId"));
            st.kind("reports").add(q.paramsAsRecord());
            return null;
        });
        s.on("POST", "api/zb-live/live-user-report/add", "any", q -> {
            round(st, q.get("roundId"));
            st.kind("reports").add(q.paramsAsRecord());
            return null;
        });
        s.on("GET", "api/zb-live/live-history/user-detail/get", "Forbidden", q -> {
            round(st, q.get("roundId"));
            State.User u = st.userById(q.get("userId"));
            if (u == null) {
                throw new Req.ApiError(500, "用户不存在：" + q.get("userId"));
            }
            return map("user_id", u.id, "nickname", u.profile.get("nickname"), "headimgurl", u.profile.get("head_img"));
        });
        s.on("POST", "api/live-bx-app-api/live-statistics/into-live-round/statistics", "any", q -> {
            Map<String, Object> r = round(st, q.get("roundId"));
            r.put("viewsNum", (long) num(r.get("viewsNum")) + 1);
            if (q.user() != null) {
                q.user().list("liveViews").add(map("roundId", r.get("roundId"), "in", System.currentTimeMillis()));
            }
            return null;
        });
        s.on("POST", "api/live-bx-app-api/live-statistics/out-live-round/statistics", "any", q -> {
            Map<String, Object> r = round(st, q.get("roundId"));
            if (q.user() != null) {
                for (Map<String, Object> v : Routes.reversed(q.user().list("liveViews"))) {
                    if (String.valueOf(r.get("roundId")).equals(str(v.get("roundId"))) && v.get("out") == null) {
                        v.put("out", System.currentTimeMillis());
                        break;
                    }
                }
            }
            return null;
        });

        // chat
        s.on("POST", "api/live-msg-app-api/live/msg/chat-room-token/apply", "ChatTokenBean", q -> {
            State.User u = q.needUser();
            Map<String, Object> r = round(st, q.get("roomId"));
            String token = "chat-" + st.nextId();
            u.list("chatTokens").add(map("roomId", r.get("roundId"), "token", token));
            return map("token", token, "roundId", r.get("roundId"), "clientProtocol", "tcp", "endPoint", "127.0.0.1",
                    "clientProtocolPort", s.mqttPort(), "groupId", "GID_live", "instanceId", "standin", "accessKey", "standin",
                    "sendTopic", SEND_TOPIC + r.get("roundId"), "receTopic", ROOM_TOPIC + r.get("roundId"), "qosLevel", 0);
        });
        // the chat token comes under "token", the key of the sign-in token too: it names its user
        s.on("POST", "api/live-msg-app-api/live/msg/chat-room-token/revoke", "any", q -> {
            for (State.User u : st.users()) {
                if (u.list("chatTokens").removeIf(t -> String.valueOf(q.get("token")).equals(t.get("token")))) {
                    return null;
                }
            }
            throw new Req.ApiError(500, "令牌无效");
        });
    }

    /**
     * What a viewer publishes on a room's send topic reaches everyone on the room's topic in the
     * priority groups the app reads: {"high": [...]} for priority 1, "middle" for 2, "low" for
     * the rest. Likes (111) count on the room; chat lines (301) are kept in liveChats.
     */
    @SuppressWarnings("unchecked")
    static String[] relay(State st, String topic, String payload) {
        if (!topic.startsWith(SEND_TOPIC)) {
            return null;
        }
        Map<String, Object> r = st.find("lives", topic.substring(SEND_TOPIC.length()), "roundId");
        Object msg;
        try {
            msg = new Gson().fromJson(payload, Object.class);
        } catch (JsonParseException e) {
            return null;
        }
        if (r == null || !(msg instanceof Map)) {
            return null;
        }
        Map<String, Object> m = (Map<String, Object>) msg;
        int type = (int) num(m.get("type"));
        if (type == 111) {
            synchronized (r) {
                r.put("likes", (long) num(r.get("likes")) + 1);
            }
        } else if (type == 301) {
            st.kind("liveChats").add(map("roundId", r.get("roundId"), "userId", m.get("userId"), "content", m.get("content")));
        }
        int priority = (int) num(m.get("priority"));
        String group = priority == 1 ? "high" : priority == 2 ? "middle" : "low";
        return new String[]{ROOM_TOPIC + r.get("roundId"), "{\"" + group + "\":[" + payload + "]}"};
    }

    private static List<Map<String, Object>> rounds(State st, Req q, String anchorId) {
        List<Map<String, Object>> out = new ArrayList<>();
        String status = q.get("liveStatus");
        String tags = q.get("liveTags");
        for (Map<String, Object> r : st.kind("lives")) {
            if (anchorId != null && !anchorId.equals(str(r.get("anchorId")))) {
                continue;
            }
            if (status != null && !"0".equals(status) && !status.equals(str(r.get("liveStatus")))) {
                continue;
            }
            if (tags != null && !"0".equals(tags) && !"全部".equals(tags) && !tags.equals(str(r.get("liveTags")))) {
                continue;
            }
            out.add(r);
        }
        return out;
    }

    private static List<Map<String, Object>> search(State st, String kind, String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : st.kind(kind)) {
            if (name == null || Routes.textMatches(r, name)) {
                out.add(r);
            }
        }
        return out;
    }

    static Map<String, Object> round(State st, String id) {
        Map<String, Object> r = st.find("lives", id, "roundId", "id");
        if (r == null) {
            throw new Req.ApiError(500, "直播间不存在：" + id);
        }
        return r;
    }

    private static Map<String, Object> anchor(State st, String id) {
        Map<String, Object> a = st.find("anchors", id, "anchorId", "id");
        if (a == null) {
            throw new Req.ApiError(500, "主播不存在：" + id);
        }
        return a;
    }

    private static Map<String, Object> view(State st, State.User u, Map<String, Object> r) {
        Map<String, Object> v = new LinkedHashMap<>(r);
        boolean followed = u != null && u.has("anchorFollows", "anchorId", r.get("anchorId"));
        boolean subscribed = u != null && u.has("liveSubscribes", "roundId", r.get("roundId"));
        v.put("followed", followed);
        v.put("isFollowed", followed);
        v.put("subscribe", subscribed);
        v.put("liveGoodsCnt", liveGoods(st, r).size());
        v.put("liveGoodsDetailVOS", liveGoods(st, r));
        return v;
    }

    private static List<Object> views(State st, State.User u, List<Map<String, Object>> l) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : l) {
            out.add(view(st, u, r));
        }
        return out;
    }

    /** An anchor with the room playing now and the rooms waiting to start. */
    private static Map<String, Object> anchorView(State st, State.User u, Map<String, Object> a) {
        Map<String, Object> v = new LinkedHashMap<>(a);
        boolean followed = u != null && u.has("anchorFollows", "anchorId", a.get("anchorId"));
        v.put("followed", followed);
        v.put("isFollowed", followed);
        v.put("userId", a.get("anchorId"));
        List<Object> waiting = new ArrayList<>();
        for (Map<String, Object> r : st.kind("lives")) {
            if (String.valueOf(a.get("anchorId")).equals(str(r.get("anchorId")))) {
                if (num(r.get("liveStatus")) == 3) {
                    v.put("playingLiveRoundVO", view(st, u, r));
                } else if (num(r.get("liveStatus")) == 2) {
                    waiting.add(view(st, u, r));
                }
            }
        }
        v.put("waitLiveRoundVOS", waiting);
        return v;
    }

    private static List<Object> anchors(State st, State.User u, List<Map<String, Object>> l) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : l) {
            out.add(anchorView(st, u, a));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<String> goodsIds(Map<String, Object> r) {
        List<String> ids = new ArrayList<>();
        Object o = r.get("goods_ids");
        if (o instanceof List) {
            for (Object x : (List<Object>) o) {
                ids.add(str(x));
            }
        }
        return ids;
    }

    /** The goods the anchor shows in the room; the app's own goods unless they name a platform. */
    private static List<Map<String, Object>> liveGoods(State st, Map<String, Object> r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : StoreRoutes.goodsByIds(st, goodsIds(r))) {
            Map<String, Object> c = new LinkedHashMap<>(g);
            c.putIfAbsent("platform", "BIXUAN");
            out.add(c);
        }
        return out;
    }

    private static boolean isAnchor(State st, State.User u) {
        return u.settings.containsKey("anchor");
    }

    private static State.User viewerIn(State st, Map<String, Object> r) {
        State.User last = null;
        long lastIn = 0;
        for (State.User u : st.users()) {
            synchronized (u.list("liveViews")) {
                for (Map<String, Object> v : u.list("liveViews")) {
                    if (String.valueOf(r.get("roundId")).equals(str(v.get("roundId"))) && v.get("out") == null && num(v.get("in")) >= lastIn) {
                        last = u;
                        lastIn = (long) num(v.get("in"));
                    }
                }
            }
        }
        return last;
    }

    /** The bag's goods of one room, each with its chosen sku and number. */
    private static List<Object> bag(State st, State.User u, Map<String, Object> r) {
        List<Object> out = new ArrayList<>();
        synchronized (u.list("liveBag")) {
            for (Map<String, Object> e : u.list("liveBag")) {
                Map<String, Object>[] gs = st.findSku(str(e.get("sku_code")));
                if (gs != null && String.valueOf(r.get("roundId")).equals(e.get("liveId"))) {
                    Map<String, Object> g = new LinkedHashMap<>(gs[0]);
                    g.put("sku_code", gs[1].get("sku_code"));
                    g.put("properties_name", gs[1].get("properties_name"));
                    g.put("price", gs[1].get("vip_price"));
                    g.put("vip_price", gs[1].get("vip_price"));
                    g.put("num", e.get("num"));
                    g.put("liveId", e.get("liveId"));
                    g.putIfAbsent("platform", "BIXUAN");
                    out.add(g);
                }
            }
        }
        return out;
    }

    /**
     * Adds a sku to the bag (or to its number), or sets its number (edit). The app posts these as
     * bare goods JSON with no sign-in token: the bag is then the viewer's who last entered the
     * room and has not left it.
     */
    private static Object bagPut(State st, Req q, boolean add) {
        Map<String, Object> r = round(st, q.get("liveId", "roundId"));
        State.User u = q.user() != null ? q.user() : viewerIn(st, r);
        if (u == null) {
            throw new Req.ApiError(401, "请先登录");
        }
        String sku = q.get("sku_code");
        Map<String, Object>[] gs = st.findSku(sku);
        if (gs == null) {
            throw new Req.ApiError(500, "没有这个规格：" + sku);
        }
        int num = q.getInt(1, "num");
        Map<String, Object> e = null;
        synchronized (u.list("liveBag")) {
            for (Map<String, Object> x : u.list("liveBag")) {
                if (String.valueOf(r.get("roundId")).equals(x.get("liveId")) && sku.equals(x.get("sku_code"))) {
                    e = x;
                }
            }
        }
        if (e == null && !add) {
            throw new Req.ApiError(500, "购物袋里没有：" + sku);
        }
        if (e == null) {
            u.list("liveBag").add(map("liveId", String.valueOf(r.get("roundId")), "goods_id", str(gs[0].get("id")), "sku_code", sku, "num", num));
        } else {
            e.put("num", add ? (int) num(e.get("num")) + num : num);
        }
        return true;
    }

}
