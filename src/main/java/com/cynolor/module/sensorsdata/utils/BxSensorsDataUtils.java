/*
 * Keeps a chain of recently visited keys of the form page.event and reports every event to the
 * Sensors SDK under one global event name, with event_key and events_link properties. Two keys
 * count as the same step when their first two dot-separated segments match. The state is
 * last_event plus link_events, the steps before it, shaped by three lists: events never added,
 * events that do not cut the chain, and events that reset it. On each track the previous event is
 * pushed and the chain is cut or reset first, and only then is the link string built.
 */
package com.cynolor.module.sensorsdata.utils;

import android.text.TextUtils;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BxSensorsDataUtils {
    private final String TAG = "BxSensors";
    private final String SPLIT_DOT = ".";
    private final String SPLIT_DOT2 = "\\.";
    private final String SPLIT_ARROW = "-->";
    private String last_event = "";//根据点击事件 来衔接页面事件  将变为下一个  page_event 的 page_event_link
    /**
     * Steps before last_event; the newest event enters this list only when a different page.event
     * follows it.
     */
    private List<String> link_events;
    //不打断 连链 的事件  触发这些事件时，不截断连链中之前的事件
    protected List<String> ignore_break_events_links_events;
    //重新点击某个地方，重置连链
    protected List<String> reset_events_links_events;
    //不自动加入 links 中的事件
    protected List<String> ignore_events_added_to_events_links;
    /**
     * Must be non-empty when track reaches the SDK, or an IllegalStateException escapes after the
     * chain has already been updated.
     */
    public String kAnalytiscSDKGlobalEventName;//事件名
    private boolean enableLog = false;

    //神策
    public BxSensorsDataUtils() {
        last_event = "";
        link_events = new ArrayList<>();
        ignore_break_events_links_events = new ArrayList<>();
        reset_events_links_events = new ArrayList<>();
        ignore_events_added_to_events_links = new ArrayList<>();
    }

    /**
     * @param type               事件类型
     * @param eventKey           唯一事件名 如 page.HomePage
     * @param append_key         需要拼接到 唯一事件名 上的key
     * @param append_reporties   上报到 神策后台的属性
     * @param append_events_link 自定义事件链（以 --> 分隔）
     * @param need_events_link   是否需要上报事件链
     */
    public void track(BsnlEventType type, String eventKey, Object append_key, Map<String, Object> append_reporties, String append_events_link, boolean need_events_link) {
        if (TextUtils.isEmpty(eventKey)) {
            // Empty keys are dropped before the chain is touched.
            Log.e(TAG, "event为空，本次事件不上报");
            return;
        }
        try {
            if (append_key != null && !TextUtils.isEmpty(String.valueOf(append_key))) {
                // For example page.Home with suffix 3 becomes page.Home.3, which still matches
                // page.Home because only two segments are compared.
                eventKey = eventKey + SPLIT_DOT + append_key;
            }
        } catch (Exception ignore) {
        }
        //上报到神策后台的额外自定义属性
        if (append_reporties == null) {
            append_reporties = new HashMap<>();
        }
        //每一次点击事件必须在上报之前 更新该事件的 事件链
        updateEventsLinkWithEvent(eventKey);
        //处理自定义事件
        append_reporties.put("event_key", eventKey);
        //处理事件链
        if (need_events_link) {
            if (TextUtils.isEmpty(append_events_link)) {
                // With chain [a.b, c.d] and key e.f the link is a.b-->c.d-->e.f; an empty chain
                // yields just e.f.
                append_reporties.put("events_link", appentEventToLastPageEvent(eventKey));
            } else {
                String[] append_events_links = append_events_link.split(SPLIT_ARROW);
                if (append_events_links != null) {
                    for (int i = 0; i < append_events_links.length; i++) {
                        String s = append_events_links[i];
                        append_reporties.put("events_link", appentEventToLastPageEvent(s));
                    }
                }
                // The value left under events_link is the chain, then the custom links, then the
                // key: chain [a.b], custom x.y-->z.w and key e.f give a.b-->x.y-->z.w-->e.f.
                append_reporties.put("events_link", appentEventToLastPageEvent(append_events_link + SPLIT_ARROW + eventKey));
            }
        }
        //提交神策数据平台  组装数据到事件
        JSONObject sensorsdata_await_submit_tmp_event = null;
        try {
            sensorsdata_await_submit_tmp_event = new JSONObject();
            for (Map.Entry<String, Object> entry : append_reporties.entrySet()) {
                sensorsdata_await_submit_tmp_event.put(entry.getKey(), entry.getValue());
            }
            if (TextUtils.isEmpty(kAnalytiscSDKGlobalEventName)) {
                throw new IllegalStateException("EventName 不能为空，请在BxSensorsData.init初始化中加入EventName");
            }
            // Timers are keyed by the global name, so starts and ends from different keys share
            // one timer; TRACK_START sends no properties.
            switch (type) {
                case TRACK_END:
                    SensorsDataAPI.sharedInstance().trackTimerEnd(kAnalytiscSDKGlobalEventName, sensorsdata_await_submit_tmp_event);
                    break;
                case TRACK_START:
                    SensorsDataAPI.sharedInstance().trackTimerStart(kAnalytiscSDKGlobalEventName);
                    break;
                default:
                    SensorsDataAPI.sharedInstance().track(kAnalytiscSDKGlobalEventName, sensorsdata_await_submit_tmp_event);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String record, submit, last;
        record = "record last events_link = " + events_link();
        submit = "to upload events_link = " + appentEventToLastPageEvent(eventKey);
        last = "last_events_link  = " + last_events_link();
        // The three strings are built on every call but logged only when enableLog is set.
        if (enableLog) {
            Log.d(TAG, "...\n" + record + "\n" + submit + "\n" + last);
        }
    }

    /**
     * 每个时间事件需要更新上一个事件和事件链
     */
    public void updateEventsLinkWithEvent(String event) {
        //把上一个事件添加到事件链中
        if (last_event.length() > 0 && !hasSameEventPageToEvent(last_event, event)) {
            // The previous event is pushed only if its page.event differs from the new one and it
            // is not in the ignore list, so repeated clicks on a.b leave the chain unchanged.
            if (!isIgnoreAddToEventsLinke(last_event))
                link_events.add(last_event);
        }
        //根据this.last_event 来判断是否需要打断 连链
        breakEventLinkWithEvent(event);
    }

    /**
     * 根据this.last_event 来判断是否需要做打断 连链 的情况
     * 对重新调到同一个页面。不算做打断
     */
    private void breakEventLinkWithEvent(String event) {
        //空事件不处理
        if (event.length() < 1) {
            return;
        }
        if (!hasSameEventPageToEvent(last_event, event)) {//与上一个事件不属于同一个 page.event
            if (isResetEvent(event)) {//1、 是否为重置事件
                //重置
                clearEventsLink();
                // The reset event itself is not kept as last_event, so it is not pushed when the
                // next event arrives.
                last_event = "";//清空整个
                return;
            }
            if (!isIgnoreBreakEvent(event)) {//2. 不属于 ignore_break_events_links_events 的事件，截断连链
                for (int i = 0; i < link_events.size(); i++) {
                    // Revisiting an earlier step cuts the chain back: with chain [a.b, c.d] and
                    // last event e.f, event c.d first pushes e.f to give [a.b, c.d, e.f], is then
                    // cut at index 1 to [a.b], and becomes last_event.
                    if (hasSameEventPageToEvent(link_events.get(i), event)) {
                        List<String> left = link_events.subList(i, link_events.size());
                        // Clearing the subList view removes those entries from link_events itself.
                        left.clear();//需要清空
                        break;
                    }
                }
            }
        }
        last_event = event;//更新最后一个事件
    }

    /**
     * 清空事件列表（中断）
     */
    public void clearEventsLink() {
        // Only the chain is emptied; last_event is kept.
        link_events.clear();
    }

    /**
     * 1. 是否是重置事件
     */
    private boolean isResetEvent(String event) {
        boolean isReset = false;
        // Like the two checks below, a configured entry matches when its first two segments equal
        // the event's; entries with fewer than two segments never match.
        for (String s : reset_events_links_events) {
            if (hasSameEventPageToEvent(s, event)) {
                isReset = true;
                break;
            }
        }
        return isReset;
    }

    /**
     * 2. 是否是不可打断的事件
     */
    private boolean isIgnoreBreakEvent(String event) {
        boolean isIgnoreBreak = false;
        for (String s : ignore_break_events_links_events) {
            if (hasSameEventPageToEvent(s, event)) {
                isIgnoreBreak = true;
                break;
            }
        }
        return isIgnoreBreak;
    }

    /**
     * 3.是否是需要过滤 不可添加到 linke 中的事件
     */
    private boolean isIgnoreAddToEventsLinke(String event) {
        boolean isIgnoreAdd = false;
        for (String s : ignore_events_added_to_events_links) {
            if (hasSameEventPageToEvent(s, event)) {
                isIgnoreAdd = true;
                break;
            }
        }
        return isIgnoreAdd;
    }

    /**
     * 事件链
     */
    public String events_link() {
        // Joins the chain without last_event, so [a.b, c.d] gives a.b-->c.d.
        if (link_events == null || link_events.isEmpty()) return "";
        return TextUtils.join(SPLIT_ARROW, link_events);
    }

    /**
     * 最新事件的链
     * 含义：事件链 --> 最后一个事件
     */
    public String last_events_link() {
        if (link_events.size() > 0) {
            try {
                // The copy lets the event be appended without altering link_events; if copying
                // throws, only last_event is returned.
                List<String> append = CopyUtils.deepcopy(link_events);
                append.add(last_event);
                return TextUtils.join(SPLIT_ARROW, append);
            } catch (Exception e) {
                return last_event;
            }
        }
        // An empty chain gives just last_event, which is empty after init or a reset.
        return last_event;
    }

    /**
     * 某一个自定义事件追加到最近一个可调转页面事件 上
     */
    public String appentEventToLastPageEvent(String append_event) {
        if (link_events.size() > 0) {
            try {
                // Works like last_events_link but with the given key in place of last_event; a
                // copy failure returns the key alone.
                List<String> append = CopyUtils.deepcopy(link_events);
                append.add(append_event);
                return TextUtils.join(SPLIT_ARROW, append);
            } catch (Exception e) {
                return append_event;
            }
        }
        return append_event;
    }

    /**
     * 设置调试模式
     */
    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    /**
     * 判断 两个事件名（page.event）相匹配，只看前两个
     */
    private boolean hasSameEventPageToEvent(String event1, String event2) {
        boolean has = false;
        String pege_event1;
        String pege_event2;
        if (!TextUtils.isEmpty(event1) && !TextUtils.isEmpty(event2)) {
            // Splits on a literal dot; split drops trailing empty strings, so page. has one
            // segment and never matches.
            String[] first_event_array = event1.split(SPLIT_DOT2);
            String[] event_array = event2.split(SPLIT_DOT2);
            //只检查是否有 page.event部分
            if (first_event_array != null && first_event_array.length >= 2) {
                if (event_array != null && event_array.length >= 2) {
                    pege_event1 = first_event_array[0];
                    pege_event2 = event_array[0];
                    // The first and second segments must both be equal: page.Home.3 and
                    // page.Home.x match, while page.Home and page.Cart do not.
                    if (pege_event1.equals(pege_event2)) {
                        pege_event1 = first_event_array[1];
                        pege_event2 = event_array[1];
                        if (pege_event1.equals(pege_event2)) {
                            has = true;
                        }
                    }
                }

            }
        }
        return has;
    }
}
