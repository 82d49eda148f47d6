// Stand-in of the app's back end: the message centre (message lists, read marks, notification switches).
package com.cynolor.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.cynolor.server.Routes.map;
import static com.cynolor.server.Routes.num;
import static com.cynolor.server.Routes.str;

/**
 * Messages are the catalogue's plus those the server writes for a user (a notice for each order placed) and those
 * computed from the user's invitees (a new-fan notice for each, a reward notice for each paid order); read marks
 * and notification switches are kept per user.
 */
final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(StandInServer s, State st) {
        s.on("GET", "api/message/center", "[MessageCenter]", q -> {
            State.User u = q.needUser();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : st.kind("messageTypes")) {
                List<Map<String, Object>> l = messages(st, u, str(t.get("message_type")));
                out.add(map("title", t.get("message_type_name"), "icon", t.get("icon"), "message_type", t.get("message_type"),
                        "content", l.isEmpty() ? "" : l.get(0).get("title"), "unread", unread(st, u, str(t.get("message_type")))));
            }
            return out;
        });
        s.on("GET", "api/message/statistics", "[MessageStatistics]", q -> {
            State.User u = q.needUser();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : st.kind("messageTypes")) {
                String type = str(t.get("message_type"));
                Map<String, Object> last = null;
                for (Map<String, Object> m : messages(st, u, type)) {
                    if (!isRead(u, m)) {
                        last = m;
                        break;
                    }
                }
                out.add(map("message_type", t.get("message_type"), "message_type_name", t.get("message_type_name"),
                        "unread", unread(st, u, type), "last_unread_message", last));
            }
            return out;
        });
        s.on("GET", "api/message", "[MessageInfo]", q -> {
            State.User u = q.needUser();
            return q.page(messages(st, u, q.get("message_type")));
        });
        s.on("GET", "api/message/{message_id}", "MessageInfo", q -> {
            State.User u = q.needUser();
            for (Map<String, Object> m : messages(st, u, null)) {
                if (q.get("message_id").equals(str(m.get("message_id")))) {
                    if (!isRead(u, m)) {
                        u.list("readMessages").add(map("message_id", m.get("message_id")));
                    }
                    Map<String, Object> v = new LinkedHashMap<>(m);
                    v.put("read", 1);
                    return v;
                }
            }
            throw new Req.ApiError(500, "消息不存在");
        });
        s.on("PUT", "api/message/read/{message_type}", "any", q -> {
            State.User u = q.needUser();
            for (Map<String, Object> m : messages(st, u, q.get("message_type"))) {
                if (!isRead(u, m)) {
                    u.list("readMessages").add(map("message_id", m.get("message_id")));
                }
            }
            return null;
        });
        s.on("GET", "api/message/setting/notification", "[MessageReceiveStatus]", q -> {
            State.User u = q.needUser();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : st.kind("messageTypes")) {
                Object on = u.settings.get("receive." + str(t.get("message_type")));
                out.add(map("message_type", t.get("message_type"), "is_on", on == null ? 1 : on));
            }
            return out;
        });
        s.on("PUT", "api/message/setting/notification", "any", q -> {
            State.User u = q.needUser();
            String type = q.get("message_type");
            if (st.find("messageTypes", type, "message_type") == null) {
                throw new Req.ApiError(500, "没有这个消息类型");
            }
            u.settings.put("receive." + type, q.getInt(0, "option"));
            return null;
        });
    }

    /** The user's messages of a type (all types when null), newest first, with their read mark. */
    static List<Map<String, Object>> messages(State st, State.User u, String type) {
        List<Map<String, Object>> all = new ArrayList<>();
        synchronized (st.kind("messages")) {
            all.addAll(st.kind("messages"));
        }
        synchronized (u.list("messages")) {
            all.addAll(u.list("messages"));
        }
        // notices computed from what the user's invitees did: each one bound, each paid order
        for (State.User c : EarningRoutes.children(st, u)) {
            all.add(map("message_id", "F" + c.id, "message_type", 2, "title", "新粉丝", "subtitle", c.profile.get("nickname"),
                    "content", c.profile.get("nickname") + "通过你的邀请码加入", "create_time", c.settings.getOrDefault("parent_time", 0),
                    "attach", "{\"type\":\"SERVICE_ADDFANS\",\"userId\":\"" + c.id + "\"}"));
        }
        for (Map<String, Object> o : EarningRoutes.childOrders(st, u, 0)) {
            all.add(map("message_id", "R" + o.get("order_no"), "message_type", 5, "title", "订单奖励", "subtitle", o.get("order_no"),
                    "content", "订单" + o.get("order_no") + "奖励" + Routes.round2(num(o.get("goods_total")) * EarningRoutes.RATE) + "元",
                    "create_time", o.get("pay_time"), "orderNo", o.get("order_no"), "rewardType", 1,
                    "attach", "{\"type\":\"REWARD_DEFAULT\",\"orderNo\":\"" + o.get("order_no") + "\",\"rewardType\":1}"));
        }
        all.sort((a, b) -> Double.compare(num(b.get("create_time")), num(a.get("create_time"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : all) {
            if (type == null || type.equals(str(m.get("message_type")))) {
                Map<String, Object> v = new LinkedHashMap<>(m);
                v.put("read", isRead(u, m) ? 1 : 0);
                // kept in milliseconds, read by the app in seconds
                v.put("create_time", (long) num(m.get("create_time")) / 1000);
                out.add(v);
            }
        }
        return out;
    }

    static boolean isRead(State.User u, Map<String, Object> m) {
        return u.has("readMessages", "message_id", m.get("message_id"));
    }

    static int unread(State st, State.User u, String type) {
        int n = 0;
        for (Map<String, Object> m : messages(st, u, type)) {
            if (num(m.get("read")) == 0) {
                n++;
            }
        }
        return n;
    }
}
