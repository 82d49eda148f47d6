/*
 * Builds analytics event payloads for the live-streaming screens and hands each one to
 * BsnlBaseSensorsDataSDK.Event.base. The click and entry methods each build a fresh JSONObject
 * from a LiveRecordsBean or LiveTypeAnchor plus goods data. They pick page and button names from
 * the live status or from a type number the caller passes in. The failure and message methods
 * instead start from bindProper's device and user fields, and they read the current room and chat
 * token from the LiveDataUtils singleton, so they only report once that state has been stored. In
 * every method the JSON building and the send sit inside a try/catch, so an exception there drops
 * the event instead of reaching the caller.
 */
package com.cynolor.app.live.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.frame.net.receiver.NetworkStatusReceiver;
import com.cynolor.app.frame.utils.NetworkUtils;
import com.cynolor.app.live.bean.ChatTokenBean;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.bean.list.LiveTypeAnchor;
import com.cynolor.app.live.bean.mqtt.MqttLiveBase;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.SkuAttribute;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.module.sensorsdata.BsnlBaseSensorsDataSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class BXSensorsDataLive {

    /**
     * Index values for onClickTab; that method only uses the index to pick an entry from its tabs
     * array and to report the index itself.
     */
    public static final int TYPE_TAB_HOT = 0;
    public static final int TYPE_TAB_BROWSE = 1;

    /**
     * 点击 直播间 menu
     *
     * @param index 0,热门;1:浏览
     */
    public static void onClickTab(int index, String[] tabs) {
        JSONObject properties = new JSONObject();
        try {
            // An index outside tabs throws inside the try, so no event is sent. Example: index 1
            // with tabs {"热门","浏览"} sends button_name 1, as a number rather than a text label, and
            // module_name "浏览".
            String name = tabs[index];
            String pagename = "live_details";
            properties.put("page_name", pagename);
            properties.put("button_name", index);
            properties.put("module_name", name);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击 直播间 menu 里面的直播间 type--0:热门直播;1:直播浏览记录
     */
    public static void onClickLive(int type, LiveRecordsBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        String button_name = "";
        String module_name = "";
        // The live status picks the button and module labels. An unrecognised status leaves both
        // empty, and button_name is still sent as "".
        switch (bean.getLiveStatus()) {
            case LiveStatus.TYPE_WAIT:
                button_name = "subscribe";
                module_name = "预告直播";
                break;
            case LiveStatus.TYPE_PLAYING:
                button_name = "into_studio";
                module_name = "直播中";
                break;
            case LiveStatus.TYPE_END:
                button_name = "playback";
                module_name = "精彩回放";
                break;
            default:

                break;
        }
        String studioState = "";
        String page_name = "";
        // Type 0 is the hot list and 1 the browse history. For history the module label is dropped
        // and a two-valued studio_state is set instead. Example: type 1 with an ended live gives
        // page live_details_look, button playback, no module_name and studio_state 未直播.
        switch (type) {
            case 0:
                page_name = "live_details_hot";
                break;
            case 1:
                page_name = "live_details_look";
                module_name = "";
                if (LiveStatus.TYPE_PLAYING == bean.getLiveStatus()) {
                    studioState = "直播中";
                } else {
                    studioState = "未直播";
                }
                break;
            default:
                break;
        }
        try {
            properties.put("page_name", page_name);
            properties.put("button_name", button_name);
            // Empty strings are left out rather than sent, so hot-list clicks carry no
            // studio_state and history clicks carry no module_name.
            if (!TextUtils.isEmpty(module_name)) {
                properties.put("module_name", module_name);
            }
            properties.put("studio_name", bean.getLiveTitle());
            properties.put("studio_id", bean.getId());
            if (!TextUtils.isEmpty(studioState)) {
                properties.put("studio_state", studioState);
            }
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击 直播间 menu 的关注直播
     */
    public static void onClickFollowLive(LiveTypeAnchor bean) {
        if (bean == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        String studioState = "";
        // Only the playing and ended states get a label; any other status sends studio_state as an
        // empty string.
        switch (bean.getLiveStatus()) {
            case LiveStatus.TYPE_PLAYING:
                studioState = "直播中";
                break;
            case LiveStatus.TYPE_END:
                studioState = "回放";
                break;
            default:
                break;
        }
        try {
            properties.put("page_name", "live_details_attention");
            properties.put("button_name", "into_studio");
            properties.put("studio_name", bean.getLiveTitle());
            // Followed anchors are identified by round id, whereas the LiveRecordsBean methods
            // send the record's id.
            properties.put("studio_id", bean.getRoundId());
            properties.put("studio_state", studioState);

            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击 进入直播页面
     */
    public static void onEnterLive(LiveRecordsBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject properties = new JSONObject();

        String studioState = "";
        // Same status labelling as onClickFollowLive; a live that is still waiting reports an
        // empty studio_state.
        switch (bean.getLiveStatus()) {
            case LiveStatus.TYPE_PLAYING:
                studioState = "直播中";
                break;
            case LiveStatus.TYPE_END:
                studioState = "回放";
                break;
            default:
                break;
        }
        try {
            properties.put("page_name", "studio");
            properties.put("studio_name", bean.getLiveTitle());
            properties.put("studio_id", bean.getId());
            properties.put("studio_state", studioState);

            // Reported as an INTO_STUDIO event rather than CLICKBUTTON, unlike the other click
            // methods in this class.
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.INTO_STUDIO, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击 关注（落地页）
     */
    public static void onClickFollow(LiveRecordsBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "studio");
            properties.put("studio_name", bean.getLiveTitle());
            properties.put("studio_id", bean.getId());
            properties.put("button_name", "attention");

            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击 气泡商品
     */
    public static void onClickBubbleGoods(LiveRecordsBean bean, GoodsDetails goods) {
        // The commodity fields come from the nested goods object, so the room, the details and the
        // nested goods must all be present or nothing is sent.
        if ((bean == null) || (goods == null) || (goods.goods == null)) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "studio");
            properties.put("button_name", "bubble_goods");
            properties.put("studio_name", bean.getLiveTitle());
            properties.put("studio_id", bean.getId());
            properties.put("commodity_name", goods.goods.title);
            properties.put("commodity_id", goods.goods.goods_id);

            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击 商品列表
     */
    public static void onClickGoodsList(LiveRecordsBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "studio");
            properties.put("studio_name", bean.getLiveTitle());
            properties.put("studio_id", bean.getId());
            properties.put("button_name", "goods_list");

            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击 分享（主播页面）
     */
    public static void onClickShare(LiveRecordsBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "studio");
            properties.put("studio_name", bean.getLiveTitle());
            properties.put("studio_id", bean.getId());
            properties.put("button_name", "share");
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击 分享（主播页面）
     */
    public static void onClickShare2(LiveRecordsBean bean, int type) {
        if (bean == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {

            properties.put("page_name", "studio");
            properties.put("studio_name", bean.getLiveTitle());
            properties.put("studio_id", bean.getId());
            properties.put("button_name", "share");
            // Type 0 is reported as 微信; any other value, not only 1, is reported as 朋友圈.
            properties.put("type", type == 0 ? "微信" : "朋友圈");
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击 领取优惠券
     */
    public static void onClickReceiveCoupon(LiveRecordsBean bean) {
        if (bean == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "studio");
            properties.put("studio_name", bean.getLiveTitle());
            properties.put("studio_id", bean.getId());
            properties.put("button_name", "receive_coupon");

            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击 商品
     */
    public static void onClickGoods(LiveRecordsBean bean, Goods goods) {
        // Only the room is checked here. goods is read without a check, and when it is null the
        // exception is caught and no event goes out.
        if (bean == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("page_name", "studio");
            properties.put("studio_name", bean.getLiveTitle());
            properties.put("studio_id", bean.getId());
            properties.put("button_name", "goods");
            properties.put("commodity_name", goods.title);
            properties.put("commodity_id", goods.goods_id);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Button types for onClickSettlement. The first two are reported on the studio page and the
     * third on the studio shopping-bag page.
     */
    public static final int TYPE_BUY = 0; // 立即购买
    public static final int TYPE_ADD_CAR = 1; // 加入购物车
    public static final int TYPE_Settlement = 2; // 结算

    /**
     * 点击结算
     *
     * @param type
     * @param roundId
     * @param studioName
     * @param goods
     * @param skuStr
     * @param cnt
     */
    public static void onClickSettlement(int type, String roundId, String studioName, Goods
            goods, String skuStr, int cnt) {
        // skuStr is split without a null check, so a null skuStr also ends in the catch and no
        // event is sent.
        if (goods == null) {
            return;
        }
        try {
            String size = "";
            String color = "";
            // skuStr is read as ";"-separated "key:value" pairs. Example: "颜色:红;尺码:XL" yields
            // color 红 and size XL. A piece without a colon is skipped, and anything after a second
            // colon is ignored.
            List<String> strings = Arrays.asList(skuStr.split(";"));
            List<SkuAttribute> entities = new ArrayList<>();
            for (String key : strings) {
                List<String> keys = Arrays.asList(key.split(":"));
                SkuAttribute entity = new SkuAttribute();
                if (keys.size() > 1) {
                    entity.key = keys.get(0);
                    entity.value = keys.get(1);
                    entities.add(entity);
                }
            }

            // Only the keys 颜色 and 尺码 are used. If a key repeats, the last value wins, and a
            // missing key is sent as an empty string.
            for (SkuAttribute entity : entities) {
                if (entity.key.equals("颜色")) {
                    color = entity.value;
                    continue;
                }
                if (entity.key.equals("尺码")) {
                    size = entity.value;
                }
            }

            String page_name = "";
            String button_name = "";
            // An unknown type leaves page_name and button_name empty, but the event is still sent
            // with the goods fields.
            switch (type) {
                case TYPE_BUY:
                    page_name = "studio";
                    button_name = "buy_now";
                    break;
                case TYPE_ADD_CAR:
                    page_name = "studio";
                    button_name = "add_cart";
                    break;
                case TYPE_Settlement:
                    page_name = "shopping_bag_studio";
                    button_name = "settlement";
                    break;
                default:
                    break;
            }

            JSONObject properties = new JSONObject();
            properties.put("page_name", page_name);
            properties.put("studio_name", studioName);
            properties.put("studio_id", roundId);
            properties.put("button_name", button_name);

            properties.put("commodity_name", goods.title);
            properties.put("commodity_id", goods.goods_id);
            properties.put("commodity_number", cnt);

            properties.put("color", color);
            properties.put("size", size);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.CLICKBUTTON, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onPullFail(Context context) {
        // Reads the room currently held by LiveDataUtils, so nothing is reported until a room has
        // been stored there; the player instance is fetched before that check.
        LiveRecordsBean liveRecordsBean = LiveDataUtils.getInstance().getBean();
        TXPlayerUtils txPlayerUtils = TXPlayerUtils.getInstance(context);
        if (liveRecordsBean == null) {
            return;
        }
        // Starting from bindProper gives the error log the device and user fields alongside the
        // stream details.
        JSONObject properties = bindProper();
        try {
            properties.put("LOG_TYPE", "PULL_FAIL");
            properties.put("liveStatus", liveRecordsBean.getLiveStatus());
            properties.put("roundId", liveRecordsBean.getId());
            properties.put("pullUrl", liveRecordsBean.getPullUrl());
            properties.put("newMultPullUrl", liveRecordsBean.newMultPullUrl);


            // The player-side URL, the last state code and the network type are added only when a
            // player instance is returned.
            if (txPlayerUtils != null) {
                properties.put("realPullUrl", txPlayerUtils.realPullUrl);
                properties.put("stateCode", txPlayerUtils.lastStateCode);
                String un_known = "un_known";
                NetworkStatusReceiver.NetType netStatus = NetworkUtils.getNetStatus(context);
                // Maps the connection type to a lowercase label; any type not listed keeps
                // "un_known".
                switch (netStatus) {
                    case WIFI:
                        un_known = "wifi";
                        break;
                    case NET4G:
                        un_known = "4g";
                        break;
                    case NET3G:
                        un_known = "3g";
                        break;
                    case NET2G:
                        un_known = "2g";
                        break;
                    case UN_KNOWN:
                        un_known = "un_known";
                        break;
                    default:
                        break;
                }
                properties.put("netStatus", un_known);
            }
            // Pull, playback and MQTT failures and received messages all share the ERRLOG_BX_LIVE
            // event and are told apart by LOG_TYPE.
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.ERRLOG_BX_LIVE, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Playback counterpart of onPullFail. It uses the same guards and network mapping but reports
     * the replay URLs under VIDEO_FAIL.
     */
    public static void onPlayBackFail(Context context) {
        LiveRecordsBean liveRecordsBean = LiveDataUtils.getInstance().getBean();
        TXPlayerUtils txPlayerUtils = TXPlayerUtils.getInstance(context);
        if (liveRecordsBean == null) {
            return;
        }
        JSONObject properties = bindProper();
        try {
            properties.put("LOG_TYPE", "VIDEO_FAIL");
            properties.put("liveStatus", liveRecordsBean.getLiveStatus());
            properties.put("roundId", liveRecordsBean.getId());
            properties.put("playbackUrl", liveRecordsBean.getPlaybackUrl());
            properties.put("newMultPlaybackUrl", liveRecordsBean.newMultPlaybackUrl);

            if (txPlayerUtils != null) {
                properties.put("realPlaybackUrl", txPlayerUtils.realPlaybackUrl);
                properties.put("stateCode", txPlayerUtils.lastStateCode);
                String un_known = "un_known";
                NetworkStatusReceiver.NetType netStatus = NetworkUtils.getNetStatus(context);
                switch (netStatus) {
                    case WIFI:
                        un_known = "wifi";
                        break;
                    case NET4G:
                        un_known = "4g";
                        break;
                    case NET3G:
                        un_known = "3g";
                        break;
                    case NET2G:
                        un_known = "2g";
                        break;
                    case UN_KNOWN:
                        un_known = "un_known";
                        break;
                    default:
                        break;
                }
                properties.put("netStatus", un_known);
            }
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.ERRLOG_BX_LIVE, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onMqttFail(Context context, int times) {
        LiveRecordsBean liveRecordsBean = LiveDataUtils.getInstance().getBean();
        ChatTokenBean chatTokenBean = LiveDataUtils.getInstance().getChatTokenBean();
        // Both the room and the chat token must already be stored in LiveDataUtils; if either is
        // missing nothing is logged.
        if (liveRecordsBean == null || chatTokenBean == null) {
            return;
        }
        JSONObject properties = bindProper();
        try {
            properties.put("LOG_TYPE", "MQTT_FAIL");
            properties.put("liveStatus", liveRecordsBean.getLiveStatus());
            properties.put("roundId", liveRecordsBean.getId());
            properties.put("endPoint", chatTokenBean.getEndPoint());
            properties.put("instanceId", chatTokenBean.getInstanceId());
            properties.put("receTopic", chatTokenBean.getReceTopic());
            properties.put("sendTopic", chatTokenBean.getSendTopic());
            // The client id is reached through a chain of fields. Its own try keeps a failure
            // there from dropping the rest of the report, which is then sent without clientId.
            try {
                String clientId = ImDealUtils.getInstance().mqttUtil.mqttConfig.clientId;
                properties.put("clientId", clientId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reconnect count comes from the caller and is sent unchanged.
            properties.put("reconnectTimes", times);
            String un_known = "un_known";
            // Unlike the player failures, the network type is always reported here, because there
            // is no player check around it.
            NetworkStatusReceiver.NetType netStatus = NetworkUtils.getNetStatus(context);
            switch (netStatus) {
                case WIFI:
                    un_known = "wifi";
                    break;
                case NET4G:
                    un_known = "4g";
                    break;
                case NET3G:
                    un_known = "3g";
                    break;
                case NET2G:
                    un_known = "2g";
                    break;
                case UN_KNOWN:
                    un_known = "un_known";
                    break;
                default:
                    break;
            }
            properties.put("netStatus", un_known);
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.ERRLOG_BX_LIVE, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void onMqttHight(MqttLiveBase mqttLiveBase) {
        ChatTokenBean chatTokenBean = LiveDataUtils.getInstance().getChatTokenBean();
        // Messages of type 110 are not logged. The chat token is optional and only adds the
        // receive topic.
        if (mqttLiveBase == null || mqttLiveBase.getType() == 110) {
            return;
        }
        JSONObject properties = bindProper();
        try {
            properties.put("LOG_TYPE", "MSG_RECEIVE");
            properties.put("actionType", mqttLiveBase.getActionType());
            properties.put("content", mqttLiveBase.getContent());
            properties.put("messageId", mqttLiveBase.getMessageId());
            properties.put("mqtt_time", mqttLiveBase.getTime());
            properties.put("userId", mqttLiveBase.getUserId());
            properties.put("userName", mqttLiveBase.getUserName());
            properties.put("priority", mqttLiveBase.getPriority());
            properties.put("type", mqttLiveBase.getType());
            properties.put("userLevel", mqttLiveBase.getUserLevel());
            if (chatTokenBean != null) {
                properties.put("receTopic", chatTokenBean.getReceTopic());
            }
            properties.put("roomId", mqttLiveBase.getRoomId());
            BsnlBaseSensorsDataSDK.Event.base(BXSensorsDataSDK.Valus.Event.ERRLOG_BX_LIVE, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new base object on each call for the error logs. It holds a fixed api_key, the
     * device model and OS release, source "android", and the user's nickname and mobile from
     * PersonInfoUtils.
     */
    public static JSONObject bindProper() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("api_key", "YOUR_API_KEY");
            // Strips spaces and every other non-alphanumeric character, so a model named "Pixel
            // 4a" becomes "Pixel4a".
            String model = Build.MODEL.replaceAll(" ", "").replaceAll("[^0-9a-zA-Z]", "");
            properties.put("phone_model", model);
            String phone_version = Build.VERSION.RELEASE;
            properties.put("phone_version", phone_version);

            // phone_version and system_version both hold Build.VERSION.RELEASE, so they always
            // match.
            String system_version = Build.VERSION.RELEASE;
            properties.put("system_version", system_version);

            properties.put("source", "android");
            // If either user lookup throws, the catch returns the object with only the fields put
            // before it, so the device fields survive.
            properties.put("nickname", PersonInfoUtils.getNickName());
            properties.put("mobile", PersonInfoUtils.getPersonInfo().mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties;
    }
}
