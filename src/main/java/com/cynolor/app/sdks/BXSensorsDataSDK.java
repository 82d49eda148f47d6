/*
 * Turns app interactions (sign-in, button and ad taps, searches, page entries, and goods view,
 * cart, collection and share actions) into flat JSONObject property maps and hands each one to
 * BsnlBaseSensorsDataSDK.Event, mostly through its base(eventName, properties) call. The Valus
 * nested classes hold the event names and label strings. Click, AdClick, Event and Page group the
 * reporting helpers, and many one-line helpers only fill fixed labels into a shared builder such
 * as onButtonBase, onBaseAdClick or baseAdClick. For goods, each *Rount method sends a type 2 bean
 * to a suit variant, which first reports every packed item through the single-goods method and
 * then reports the suit with parallel id, name and price arrays. Inside its try block, every
 * builder catches any exception, prints it and drops the event.
 */
package com.cynolor.app.sdks;

import android.content.Context;
import android.text.TextUtils;

import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.ui.tabFind.entity.LinkObject;
import com.cynolor.module.sensorsdata.BsnlBaseSensorsDataSDK;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no instance state and every member is static. The only shared mutable data are the
 * non-final strings in Valus and the Goods objects callers pass in, one of which
 * onHomeTodayFunction rewrites.
 */
public class BXSensorsDataSDK {

    /**
     * Registers the analytics module against serverUrl, then points BxSensorsData at debugUrl and
     * turns its logging off, in that fixed order. Nothing here checks for null or empty URLs, and
     * serverUrl is written to the debug log before registration.
     */
    public static void init(Context context, String serverUrl, String debugUrl) {
        LogSDK.d("注册神策地址：" + serverUrl);
        BsnlBaseSensorsDataSDK.regist(context, serverUrl);
        BxSensorsData.init(debugUrl);
        BxSensorsData.setEnableLog(false);
    }

    /**
     * 登录绑定id
     */
    public static void bindId(String id) {
        // Passes the id straight through. login calls this with personInfo.uid before sending the
        // profile payload, so that payload is attached to the bound id.
        BsnlBaseSensorsDataSDK.Event.bind(id);
    }

    /**
     * 注销绑定id
     */
    public static void unbind() {
        // Counterpart of bindId and takes no argument. No method in this class calls it, so the
        // caller decides when the bound id is released.
        BsnlBaseSensorsDataSDK.Event.unbind();
    }


    /**
     * 注册登录绑定属性
     */
    public static void login(PersonInfo personInfo) {
        // A null personInfo returns before anything is bound or sent, so neither the bound id nor
        // the vipLevel property changes.
        if (personInfo == null) return;
        bindId(personInfo.uid);

        // Profile fields go out together as one login payload. Under Android's org.json, a put
        // with a null value removes the key, so any null field here is absent rather than sent as
        // null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("birthday", personInfo.getBirthday());
            jsonObject.put("invite_code", personInfo.invite_code);
            jsonObject.put("gender", personInfo.getSex());
            jsonObject.put("level", personInfo.level);
            jsonObject.put("mobile", personInfo.mobile);
            jsonObject.put("store_partner_level", personInfo.store_partnerlevel);
            jsonObject.put("nick_name", personInfo.nickname);
            jsonObject.put("referral_code", personInfo.referral_code);
            jsonObject.put("uid", personInfo.uid);

            BsnlBaseSensorsDataSDK.Event.login(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resolves the level label from a string resource id on the application context. This runs
        // outside the try, so an exception from the resource lookup reaches the caller of login.
        bindProper(BaseApplication.getContext().getString(personInfo.getLevelStrId()));
    }

    /**
     * Publishes two properties that apply across events: a fixed platform tag and the vip level. A
     * null or empty log is replaced by the guest label 游客, because TextUtils.isEmpty is true for
     * both, so the vipLevel key is always present.
     */
    public static void bindProper(String log) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platformType", "BIXUAN_Android");
            jsonObject.put("vipLevel", TextUtils.isEmpty(log) ? "游客" : log);

            BsnlBaseSensorsDataSDK.Event.publisProperty(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String tables for event names and property labels used by the helpers. The fields are public
     * static and not final, so every caller shares the same values and any of them could reassign
     * them at runtime.
     */
    public static class Valus {

        /**
         * 没找到
         */
        public static String NO_FIND = "android_not_find";

        /**
         * Despite the class name, the Page and Event helpers pass these strings as event names to
         * Event.base. For example, goodsDetail is used for a single-goods view, suitDetail for a
         * suit view and receiveDiscount for a coupon.
         */
        public static class Page {
            public static String goodsDetail = "commodityDetail";
            public static String receiveDiscount = "receiveDiscount";
            public static String suitDetail = "suitDetail";
            public static String addToShoppingcart = "addToShoppingcart";
            public static String addSuitToShoppingcart = "addSuitToShoppingcart";
            public static String shareCommodity = "shareCommodity";
            public static String shareSuit = "shareSuit";
            public static String colloctionCommodity = "colloctionCommodity";
            public static String colloctionSuit = "colloctionSuit";
        }

        /**
         * 事件
         */
        public static class Event {
            /**
             * Several helpers share these event names: CLICKBUTTON for page/button/module taps,
             * buttonClick for taps carrying a button_key, adClick for ad taps, ENTERPAGE for page
             * entries and sharepoint for the home share. Each string is sent exactly as written,
             * including its case.
             */
            public static String tab_switch = "TAB_SWITCH";
            public static String adClick = "adClick";
            public static String buttonClick = "buttonClick";
            public static String search = "search";
            public static String clickSearchResult = "clickSearchResult";
            public static String login = "login";

            public static String livePlayRoomIncome = "livePlayRoomIncome";

            public static String CLICKBUTTON = "CLICKBUTTON";
            public static String ENTERPAGE = "ENTERPAGE";

            public static String SHAREPOINT = "sharepoint";

            public static String INTO_STUDIO = "INTO_STUDIO";
            public static String ERRLOG_BX_LIVE = "ERRLOG_BX_LIVE";
        }

        /**
         * share_way
         */
        public static class ShareWay {
            public static String WECHAT = "微信";
            public static String TIMELINE = "微信朋友圈";

        }

        /**
         * 登录方式
         * login_method
         */
        public static class LongiType {
            public static String mobile = "手机号";
            public static String wechat = "微信";
        }
    }

    /**
     * Reports taps. Most methods fix a label and key and delegate to one of two shared shapes:
     * onButtonBase (a buttonClick event with button_name and button_key) or
     * onHomeClick/onBaseAdClick (a CLICKBUTTON event with page, button and module). The rest build
     * their own map when extra fields are needed.
     */
    public static class Click {
        /**按钮点击*/

        public static void onTabClick(String tab) {
            // Reported under TAB_SWITCH rather than buttonClick, with page_name fixed to main.
            // onHomeTabSelect reports a tab label through onButtonBase instead.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("page_name", "main");
                jsonObject.put("button_name", tab);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.tab_switch, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Each home helper here passes its fixed section label as button_name and the caller's
         * text as module_name, and onHomeClick sets page_name to main. For example,
         * onBannerClick("spring sale") sends CLICKBUTTON with page_name main, button_name banner
         * and module_name spring sale.
         */
        public static void onFunctionClick(String function) {
            onHomeClick("opera", function);
        }

        public static void onBannerClick(String banner) {
            onHomeClick("banner", banner);
        }

        public static void onBaseAdvertClick(String advert) {
            onHomeClick("base_advert", advert);
        }

        public static void onBrandClick(String brand) {
            onHomeClick("brand", brand);
        }

        public static void onAdvertClick(String advert) {
            onHomeClick("advert", advert);
        }

        public static void onNotifyClick(String notify) {
            onHomeClick("written", notify);
        }

        public static void onAdvert12Click(String advert) {
            onHomeClick("advert_1_2", advert);
        }

        public static void onSubjectClick() {
            // Has no caller-supplied label, so module_name is sent as an empty string rather than
            // being omitted.
            onHomeClick("good_show", "");
        }

        /**
         * goods_id and goods_name are optional and their keys are left out when they are null.
         * module_name and web_title are put unconditionally, but with org.json a null value there
         * also ends up absent.
         */
        public static void onCollectionClick(String moudle_name, String goods_id, String goods_name, String web_title) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("page_name", "main");
                jsonObject.put("button_name", "collection");
                jsonObject.put("module_name", moudle_name);
                jsonObject.put("web_title", web_title);
                if (goods_id != null)
                    jsonObject.put("commodity_id", goods_id);
                if (goods_name != null)
                    jsonObject.put("commodity_name", goods_name);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.CLICKBUTTON, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Shared builder for the three-field CLICKBUTTON shape. The two-argument onHomeClick and
         * AdClick's sub-banner helpers all end here and differ only in the page_name they pass.
         */
        public static void onBaseAdClick(String page_name, String button_name, String module_name) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("page_name", page_name);
                jsonObject.put("button_name", button_name);
                jsonObject.put("module_name", module_name);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.CLICKBUTTON, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * This two-argument overload reports CLICKBUTTON via onBaseAdClick. The one-argument
         * onHomeClick near the end of Click reports buttonClick instead and sends no module_name.
         */
        public static void onHomeClick(String button_name, String module_name) {
            onBaseAdClick("main", button_name, module_name);
        }


        /**
         * 基本操作
         *
         * @param name
         * @param key
         */
        public static void onButtonBase(String name, String key) {
            // Central buttonClick builder: button_name is the display label and button_key the
            // stable identifier. Several helpers reuse one key with different names. For example,
            // the six poster-share taps all send goods_detail_poser_share and differ only in
            // button_name, so telling them apart needs both fields.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("button_name", name);
                jsonObject.put("button_key", key);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.buttonClick, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * 点击'商品'
         * @param orignTitle
         * @param originId
         * @param originType
         */
        public static void onLiveGoods(String orignTitle, String originId, int originType){
            // Unlike onButtonBase, this sends no button_name, only a fixed button_key plus the
            // origin fields. originType goes out as a JSON number and the other two as strings.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("button_key", "live_room_play_goods");
                jsonObject.put("originTitle", orignTitle);
                jsonObject.put("originId", originId);
                jsonObject.put("originType", originType);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.buttonClick, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Fixed-label wrappers around onButtonBase. A new one needs only a label and a key,
         * because the buttonClick event name comes from onButtonBase.
         */
        public static void onSplashSkip() {
            onButtonBase("跳过启动广告", "launcher_ad_skip");
        }

        public static void onHomePopClose() {
            onButtonBase("关闭弹层广告", "home_pop_ad_close");
        }

        /**
         * The caller's tab text becomes button_name while the key app_tab stays fixed.
         * onTodayTabSelect and onOrder follow the same pattern with their own keys.
         */
        public static void onHomeTabSelect(String tab) {
            onButtonBase(tab, "app_tab");
        }

        public static void onTodayTabSelect(String tab) {
            onButtonBase(tab, "home_first_category_tab");
        }

        public static void onOrder(String order) {
            onButtonBase(order, "mine_order");
        }

        public static void onCoupons() {
            onButtonBase("优惠券", "mine_coupons");
        }

        public static void onCollection() {
            onButtonBase("我的收藏", "mine_collection");
        }

        public static void onFeedback() {
            onButtonBase("意见反馈", "mine_feed_back");
        }

        public static void onWechatCode() {
            onButtonBase("微信名片", "mine_wechat_code");
        }

        /**
         * This overload sends only the name and key. The one-argument onServiceCenter further down
         * adds page_name, and the two From* helpers route there instead.
         */
        public static void onServiceCenter() {
            onButtonBase("客服中心", "service_center");
        }

        public static void onMessageCenter() {
            onButtonBase("消息中心", "home_message_center");
        }

        public static void onInviteFriends(){
            onButtonBase("邀请好友", "mine_invite_friends");
        }

        public static void onShopSettle() {
            onButtonBase("购物车结算", "shoppingcart_settle_accounts");
        }

        /**
         * Goes through CLICKBUTTON with page main rather than through onButtonBase, so it carries
         * page_name instead of button_key. onSignShareOpen below uses the buttonClick shape for
         * the same feature.
         */
        public static void onSignClick() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("page_name", "main");
                jsonObject.put("button_name", "right_sign");
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.CLICKBUTTON, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void onSignShareOpen() {
            onButtonBase("share", "sign");
        }

        public static void onShareCopyLink() {
            onButtonBase("复制链接", "goods_detail_poser_share");
        }

        public static void onSharePoser() {
            onButtonBase("分享海报", "goods_detail_poser_share");
        }

        public static void onSavePoser() {
            onButtonBase("保存海报", "goods_detail_poser_share");
        }

        public static void onShareWechat() {
            onButtonBase("微信好友", "goods_detail_poser_share");
        }

        public static void onShareFriends() {
            onButtonBase("朋友圈", "goods_detail_poser_share");
        }

        public static void onShareCancel() {
            onButtonBase("取消", "goods_detail_poser_share");
        }

        public static void onGoodsDetailGoHome() {
            onButtonBase("回首页", "goods_detail_go_home");
        }

        public static void onGoodsDetailGetEquity() {
            onButtonBase("立即升级", "goods_detail_get_equity");
        }

        public static void onGoodsDetailDown() {
            onButtonBase("素材下载", "goods_detail_download");
        }

        /**
         * 商学院推荐区
         *
         * @param article_id
         * @param name
         * @param group_id
         */
        public static void onCommunityRecommend(String article_id, String name, String group_id) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("button_name", "商学院推荐文章点击");
                jsonObject.put("button_key", "community_recommend");
                jsonObject.put("article_id", article_id);
                jsonObject.put("article_name", name);
                jsonObject.put("group_id", group_id);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.buttonClick, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 文章与素材分组点击
         *
         * @param sign_id
         * @param group_id
         * @param channel_id
         */
        public static void onCommunityChannelId(String sign_id, String group_id, String channel_id) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("button_name", "商学院文章与素材分组点击");
                jsonObject.put("button_key", "community_channelId");
                jsonObject.put("sign_id", sign_id);
                jsonObject.put("group_id", group_id);
                jsonObject.put("channel_id", channel_id);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.buttonClick, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 点击商学院文章
         *
         * @param type
         * @param article_id
         * @param name
         * @param channel_id
         * @param sign_id
         * @param group_id
         */
        public static void onCommunityArticle(int type, String article_id, String name, String channel_id, String sign_id, String group_id) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Maps type 1 to 4 onto the button label. Any other type leaves button_name out
                // entirely, but the rest of the event is still sent. For example, type 3 gives
                // button_name 分享 with button_key community_article.
                switch (type) {
                    case 1:
                        jsonObject.put("button_name", "复制");
                        break;
                    case 2:
                        jsonObject.put("button_name", "下载");
                        break;
                    case 3:
                        jsonObject.put("button_name", "分享");
                        break;
                    case 4:
                        jsonObject.put("button_name", "浏览");
                        break;
                }
                jsonObject.put("button_key", "community_article");
                jsonObject.put("article_id", article_id);
                jsonObject.put("article_name", name);
                jsonObject.put("channel_id", channel_id);
                jsonObject.put("sign_id", sign_id);
                jsonObject.put("group_id", group_id);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.buttonClick, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 点击素材
         *
         * @param type
         * @param material_id
         */
        public static void onCommunityMaterialClick(int type, String material_id, LinkObject linkObject) {
            JSONObject jsonObject = new JSONObject();
            try {
                // button_key is set before the switch, so it is present even when type falls
                // outside 1 to 3 and button_name is missing.
                jsonObject.put("button_key", "community_material_click");
                switch (type) {
                    case 1:
                        jsonObject.put("button_name", "图片");
                        break;
                    case 2:
                        jsonObject.put("button_name", "视频");
                        break;
                    case 3:
                        jsonObject.put("button_name", "连接");
                        break;
                }
                // The four link keys are added only when a LinkObject is supplied. With a null
                // linkObject they are omitted and the event still carries the key, label and
                // material_id.
                if(linkObject!=null){
                    jsonObject.put("packType", linkObject.packType);
                    jsonObject.put("fromType", linkObject.fromType);
                    jsonObject.put("goodsType", linkObject.goodsType);
                    jsonObject.put("targetValue", linkObject.targetValue);
                }
                jsonObject.put("material_id", material_id);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.buttonClick, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 进入素材圈
         */
        public static void onCommunityGoMaterial() {
            onButtonBase("进入素材圈", "community_go_material");
        }

        /**
         * 拼团商品点击
         *
         * @param promotion_name
         * @param goods_title
         */
        public static void onGroupGoodsClick(String promotion_name, String goods_title) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("button_name", "点击拼团商品");
                jsonObject.put("button_key", "group_goods_click");
                jsonObject.put("groups_promotion_name", promotion_name);
                jsonObject.put("groups_goods_title", goods_title);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.buttonClick, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * onGroupInitiate, onGroupJoinIn and onGroupInviteFriend share one shape: a fixed name and
         * key plus the caller's page_name. The same tap can therefore be told apart by the page it
         * came from.
         */
        public static void onGroupInitiate(String page_name) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("button_name", "发起拼单");
                jsonObject.put("button_key", "group_initiate");
                jsonObject.put("page_name", page_name);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.buttonClick, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void onGroupJoinIn(String page_name) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("button_name", "去拼单");
                jsonObject.put("button_key", "group_join_in");
                jsonObject.put("page_name", page_name);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.buttonClick, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void onGroupInviteFriend(String page_name) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("button_name", "邀请好友拼单");
                jsonObject.put("button_key", "group_invite_friend");
                jsonObject.put("page_name", page_name);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.buttonClick, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void onGroupMoreGoods() {
            onButtonBase("更多拼单商品", "group_more_goods");
        }

        /**
         * 时间轴点击
         * @param time
         */
        public static void onTimeLineSelect(String time){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("button_name", "时间轴");
                jsonObject.put("button_key", "home_time_line");
                jsonObject.put("time", time);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.buttonClick, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Both wrappers reuse the service_center key of the no-argument onServiceCenter but add
         * page_name, so the origin page (goods detail or personal center) separates the two taps.
         */
        public static void onServiceCenterFromGoodDetail() {
            onServiceCenter("商品详情");
        }

        public static void onServiceCenterFromMy() {
            onServiceCenter("个人中心");
        }

        public static void onServiceCenter(String page_name) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("button_name", "客服中心");
                jsonObject.put("button_key", "service_center");
                jsonObject.put("page_name", page_name);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.buttonClick, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * onUpgradePartner, onUpgradeBox and onUpgradeRegion differ only in their fixed name and
         * key. Each sends the goods name and id exactly as given.
         */
        public static void onUpgradePartner(String name, String goods_id) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("button_name", "城市合伙人");
                jsonObject.put("button_key", "upgrade_partner");
                jsonObject.put("goods_name", name);
                jsonObject.put("goods_id", goods_id);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.buttonClick, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void onUpgradeBox(String name, String goods_id) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("button_name", "箱起");
                jsonObject.put("button_key", "upgrade_box");
                jsonObject.put("goods_name", name);
                jsonObject.put("goods_id", goods_id);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.buttonClick, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void onUpgradeRegion(String name, String goods_id) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("button_name", "大区礼包");
                jsonObject.put("button_key", "upgrade_region");
                jsonObject.put("goods_name", name);
                jsonObject.put("goods_id", goods_id);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.buttonClick, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Copies the same ad fields from goods that baseAdClick reads, but sends them under
         * buttonClick with a button_key. A null goods throws inside the try, so the exception is
         * printed and no event goes out.
         */
        public static void onUpgradeShare(Goods goods){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("button_name", "升级赚钱");
                jsonObject.put("button_key", "upgrade_share");
                jsonObject.put("ad_name", goods.title);
                jsonObject.put("ad_id", goods.id);
                jsonObject.put("type", goods.type);
                jsonObject.put("type_value", goods.type_val);
                jsonObject.put("from_type", goods.from_type);
                jsonObject.put("pack_type", goods.pack_type);
                jsonObject.put("activity_id", goods.activity_id);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.buttonClick, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Shares page_name share_friend with Page.onInviteShare, which reports entering that page.
         * This method reports the chosen channel as button_name under CLICKBUTTON.
         */
        public static void onInviteShare(String share_way) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("page_name", "share_friend");
                jsonObject.put("button_name", share_way);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.CLICKBUTTON, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * share_way becomes button_name and url_name names the web page being shared. The int
         * overload below defers to this method.
         */
        public static void onH5Share(String url_name, String page_name, String share_way) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("page_name", page_name);
                jsonObject.put("button_name", share_way);
                jsonObject.put("url_name", url_name);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.CLICKBUTTON, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * @param shareWay 1: 朋友圈, 0: 微信, -1: 取消
         */
        public static void onH5Share(String url_name, String page_name, int shareWay) {
            // Translates the numeric code to a label and defers to the string overload: 1 becomes
            // 朋友圈, 0 becomes 微信 and -1 becomes 取消. Any other value falls through every branch and
            // sends nothing.
            if (shareWay == 1) {
                onH5Share(url_name, page_name, "朋友圈");
            } else if (shareWay == 0) {
                onH5Share(url_name, page_name, "微信");
            } else if (shareWay == -1) {
                onH5Share(url_name, page_name, "取消");
            }
        }

        /**
         * Sends the mobile number as a property alongside the page and button labels, under
         * CLICKBUTTON.
         */
        public static void onDelAccount(String page_name, String button_name, String mobile) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("page_name", page_name);
                jsonObject.put("button_name", button_name);
                jsonObject.put("mobile", mobile);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.CLICKBUTTON, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * login_status is sent as the integer the caller supplies, without conversion to a
         * boolean. The event name is sharepoint in lowercase, as written in Valus.
         */
        public static void onHomeShareClick(int isLogin) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("button_name", "share");
                jsonObject.put("page_name", "main");
                jsonObject.put("login_status", isLogin);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.SHAREPOINT, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Unlike the two-argument overload, this sends buttonClick with only page_name and
         * button_name, both under the main page.
         */
        public static void onHomeClick(String button_name) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("page_name", "main");
                jsonObject.put("button_name", button_name);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.buttonClick, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports events that are not taps: sign-in method, search, search-result click, coupon
     * receipt and web-view binding. Each call sends a single event under its own name.
     */
    public static class Event {
        /**
         * Sent separately from the top-level login(PersonInfo). It carries login_method as given
         * and whether this was the first sign-in as a JSON boolean.
         */
        public static void onLogin(String login_method, boolean is_first_login) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("login_method", login_method);
                jsonObject.put("is_first_login", is_first_login);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.login, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The JSON key is is_hot_search whatever the parameter is called. Both flags are sent as
         * JSON booleans.
         */
        public static void onSearch(String key_word, boolean is_history, boolean is_hot_serach) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("key_word", key_word);
                jsonObject.put("is_history", is_history);
                jsonObject.put("is_hot_search", is_hot_serach);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.search, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Adds the clicked result's id and name and click_series_number to the search flags.
         * click_series_number goes out as a JSON number, and the id and name as strings.
         */
        public static void onSearchResult(String key_word, String commodity_id, String commodity_name, boolean is_history, boolean is_hot_serach, int click_series_number) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("key_word", key_word);
                jsonObject.put("is_history", is_history);
                jsonObject.put("is_hot_search", is_hot_serach);
                jsonObject.put("click_series_number", click_series_number);
                jsonObject.put("commodity_name", commodity_name);
                jsonObject.put("commodity_id", commodity_id);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.clickSearchResult, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Uses the receiveDiscount string from Valus.Page as the event name. The amount is sent as
         * the string given, not parsed into a number.
         */
        public static void onCoupon(String discount_name, String dicount_amout) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("discount_name", discount_name);
                jsonObject.put("discount_amount", dicount_amout);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Page.receiveDiscount, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Hands the object straight to showUpH5 with no wrapping or null check of its own.
         */
        public static void onBindH5(Object object) {
            BsnlBaseSensorsDataSDK.Event.showUpH5(object);
        }


    }

    public static void debug(String tag, Object content) {
    }

    /**
     * Reports ad taps. Most helpers pass a Goods bean with a fixed page name, ad key and location
     * to baseAdClick. The sub-banner helpers instead reuse the CLICKBUTTON shape from
     * Click.onBaseAdClick.
     */
    public static class AdClick {

        /**
         * 广告点击
         */
        public static void baseAdClick(Goods bean, String page_name, String ad_key, int ad_location) {
            // Reads title, id, type, type_val, from_type, pack_type and activity_id from bean. A
            // null bean throws inside the try, so only a stack trace results. ad_location is an
            // int, and the launcher, home popup and newcomer helpers pass 0.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("page_name", page_name);
                jsonObject.put("ad_key", ad_key);
                jsonObject.put("ad_location", ad_location);
                jsonObject.put("ad_name", bean.title);
                jsonObject.put("ad_id", bean.id);
                jsonObject.put("type", bean.type);
                jsonObject.put("type_value", bean.type_val);
                jsonObject.put("from_type", bean.from_type);
                jsonObject.put("pack_type", bean.pack_type);
                jsonObject.put("activity_id", bean.activity_id);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.adClick, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static void onLauncher(Goods bean) {
            baseAdClick(bean, "启动页", "launcher_ad", 0);
        }

        public static void onHomePop(Goods bean) {
            baseAdClick(bean, "首页", "home_pop_ad", 0);
        }

        public static void onPayBanner(Goods bean, int location) {
            baseAdClick(bean, "支付详情", "pay_success_ad", location);
        }



        public static void onHomeTodayBanner(Goods bean, int location) {
            baseAdClick(bean, "今日推荐", "pay_success_ad", location);
        }

        public static void onHomeTodayFunction(Goods bean, int location) {
            // Overwrites title and id on the caller's bean with name and function_id, because
            // baseAdClick reads title and id. The change stays on that object after the call.
            // These two lines are outside any try, so a null bean throws to the caller.
            bean.title = bean.name;
            bean.id = bean.function_id;
            baseAdClick(bean, "今日推荐", "home_hot_function", location);
        }

        public static void onHomeTodayNew(Goods bean) {
            baseAdClick(bean, "今日推荐", "home_hot_newhand_ad", 0);
        }

        public static void onHomeTodayAd(Goods bean, int location) {
            baseAdClick(bean, "今日推荐", "home_hot_ad_1", location);
        }

        public static void onHomeTodayAd2(Goods bean, int location) {
            baseAdClick(bean, "今日推荐", "home_hot_ad_2", location);
        }

        public static void onHomeTodayAdBX(Goods bean, int location) {
            baseAdClick(bean, "今日推荐", "home_hot_recommend_ad", location);
        }


        public static void onMyAd(Goods bean, int location) {
            baseAdClick(bean, "我的", "mine_ad", location);
        }

        /**
         * The three sub-banner helpers put the page title into page_name, a fixed button label
         * into button_name and the category into module_name. For example,
         * onHomeSubClassMoreBanner(title, cat) sends button_name more.
         */
        public static void onHomeSubBanner(String title, String category_name) {
            Click.onBaseAdClick(title, "banner", category_name);
        }

        public static void onHomeSubClassBanner(String title, String category_name) {
            Click.onBaseAdClick(title, "second_class", category_name);
        }

        public static void onHomeSubClassMoreBanner(String title, String category_name) {
            Click.onBaseAdClick(title, "more", category_name);
        }

        /**
         * Same CLICKBUTTON shape as the sub-banner helpers, but adds commodity_id from
         * goods.goods_id rather than the goods.id that the ad helpers read.
         */
        public static void onHomeSubClassGoodsBanner(String title, String category_name, Goods goods) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("page_name", title);
                jsonObject.put("button_name", "class_goods");
                jsonObject.put("module_name", category_name);
                jsonObject.put("commodity_id", goods.goods_id);
                jsonObject.put("commodity_name", goods.title);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.CLICKBUTTON, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Unlike the fixed-page helpers above, this and onHomeUpgrade38Banner take the page name
         * from the caller.
         */
        public static void onHomeBoxBanner(String title, Goods bean, int location) {
            baseAdClick(bean, title, "box_banner_ad", location);
        }

        public static void onHomeUpgrade38Banner(String title, Goods bean, int location) {
            baseAdClick(bean, title, "make_money_ad", location);
        }
    }

    /**
     * Reports page entries and goods actions. Each goods action has a Rount dispatcher that checks
     * bean.type, a single-goods builder and a suit builder. The suit builder sends one
     * single-goods event per item before its own suit event.
     */
    public static class Page {
        /**
         * Sends ENTERPAGE with only the page title and no goods fields.
         */
        public static void onHomeSub(String title) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("page_name", title);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.ENTERPAGE, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // type 2 is a combo (suit) goods
        public static void onGoodsDetailRount(String preseat, Goods bean, String firstseat) {
            // bean is dereferenced here outside any try, so it must be non-null. The single-goods
            // path passes an empty suit id and name, which onGoodsDetail skips, and false for
            // is_gift.
            if (bean.type == 2) onGoodsCombo(preseat, bean, firstseat);
            else onGoodsDetail(preseat, bean, "", "", false, firstseat);

        }

        public static void onGoodsDetail(String preseat, Goods bean, String suitId, String suitName, boolean isGift, String firstseat) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("preseat", preseat);

                // Suit id and name are written only when non-empty. A standalone view carries no
                // suit keys, while an item reported from onGoodsCombo carries its parent suit's id
                // and name.
                if (!TextUtils.isEmpty(suitId))
                    jsonObject.put("suit_id", suitId);

                if (!TextUtils.isEmpty(suitName))
                    jsonObject.put("suit_name", suitName);

                jsonObject.put("commodity_id", bean.goods_id);
                jsonObject.put("commodity_name", bean.getTitle());
                jsonObject.put("goods_type", bean.type);
                // bean.type is written twice, as goods_type and as type, with the same value. The
                // add-to-cart, collection and share builders do the same.
                jsonObject.put("type", bean.type);
                jsonObject.put("from_type", bean.from_type);
                jsonObject.put("pack_type", bean.pack_type);
                jsonObject.put("activity_id", bean.activity_id);


                // Prices are stringified by concatenation, so price_of_commodity and real_price
                // are always JSON strings, whatever the field's type.
                jsonObject.put("price_of_commodity", bean.price + "");

                jsonObject.put("real_price", bean.vip_price + "");

                jsonObject.put("is_gift", isGift);

                jsonObject.put("first_commodity", bean.first_commodity);

                jsonObject.put("second_commodity", bean.second_commodity);

                jsonObject.put("firstseat", firstseat);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Page.goodsDetail, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * suit_id and suit_name come from the suit bean itself. The suit's goods_id is never sent
         * as commodity_id.
         */
        public static void onGoodsCombo(String preseat, Goods bean, String firstseat) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("preseat", preseat);

                jsonObject.put("suit_id", bean.goods_id);
                jsonObject.put("suit_name", bean.getTitle());

                jsonObject.put("goods_type", bean.type);
                jsonObject.put("type", bean.type);
                jsonObject.put("from_type", bean.from_type);
                jsonObject.put("pack_type", bean.pack_type);
                jsonObject.put("activity_id", bean.activity_id);


                jsonObject.put("price_of_commodity", bean.price + "");

                jsonObject.put("real_price", bean.vip_price + "");

                // Counts the entries in bean.pack_goods.pack_list and sends 0 when either level is
                // null.
                jsonObject.put("suit_commodity_number", bean.pack_goods == null || bean.pack_goods.pack_list == null ? 0 : bean.pack_goods.pack_list.size());

                // Computed once and reused for both the suit event and each item's is_gift, so
                // every item event of one suit carries the same value.
                boolean isGift = hasGift(bean);

                jsonObject.put("is_gift", isGift);

                // The four arrays stay null unless goods_pack.pack exists. A suit without a pack
                // list sends none of the list keys, while an empty list sends four empty arrays.
                JSONArray commIds = null, commNames = null, marketPrice = null, vipPrice = null;
                if (bean.goods_pack != null && bean.goods_pack.pack != null) {
                    commIds = new JSONArray();
                    commNames = new JSONArray();
                    marketPrice = new JSONArray();
                    vipPrice = new JSONArray();

                    // Each item is appended to all four arrays in the same iteration, which keeps
                    // them index-aligned. Concatenating with "" means even a null field adds the
                    // text null rather than skipping a slot. Each item also sends its own
                    // commodityDetail event, so a suit of three items sends three commodityDetail
                    // events, then one suitDetail event with arrays of length three.
                    for (Goods item : bean.goods_pack.pack) {
                        commIds.put(item.goods_id + "");
                        commNames.put(item.title + "");
                        marketPrice.put(item.price + "");
                        vipPrice.put(item.vip_price + "");
                        onGoodsDetail(preseat, item,
                                bean.goods_id, bean.getTitle(), isGift, firstseat);
                    }
                }

                if (commIds != null)
                    jsonObject.put("commodity_id_list", commIds);

                if (commNames != null)
                    jsonObject.put("commodity_name_list", commNames);

                if (marketPrice != null)
                    jsonObject.put("price_of_commodity_list", marketPrice);

                if (vipPrice != null)
                    jsonObject.put("real_price_list", vipPrice);

                jsonObject.put("firstseat", firstseat);
                // Sent last, after all item events of this suit have been reported.
                BsnlBaseSensorsDataSDK.Event.base(Valus.Page.suitDetail, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        public static void onGoodsAddCarRount(String preseat, Goods bean, ShoppingCartAddRequestBody procuctParam) {
            // Same type 2 dispatch as onGoodsDetailRount, and bean must likewise be non-null here.
            if (bean.type == 2) onGoodsAddCarCombo(preseat, bean, procuctParam);
            else onGoodsAddCar(preseat, bean, procuctParam);

        }

        public static void onGoodsAddCar(String preseat, Goods bean, ShoppingCartAddRequestBody procuctParam) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("preseat", preseat);
                jsonObject.put("commodity_id", bean.goods_id);
                jsonObject.put("commodity_name", bean.getTitle());
                jsonObject.put("goods_type", bean.type);
                jsonObject.put("type", bean.type);
                jsonObject.put("from_type", bean.from_type);
                jsonObject.put("pack_type", bean.pack_type);
                jsonObject.put("activity_id", bean.activity_id);

                jsonObject.put("price_of_commodity", bean.price + "");

                jsonObject.put("real_price", bean.vip_price + "");

                // Quantity and sku are read from the request body. A null procuctParam throws here
                // inside the try, and this add-to-cart event is dropped.
                jsonObject.put("commodity_number", procuctParam.num);

                jsonObject.put("sku_name", procuctParam.sku_code);

                jsonObject.put("first_commodity", bean.first_commodity);

                jsonObject.put("second_commodity", bean.second_commodity);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Page.addToShoppingcart, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Unlike the view, collection and share suit builders, this takes the item arrays from
         * procuctParam.selectGoods, the goods chosen in the request, rather than from the suit's
         * goods_pack.
         */
        public static void onGoodsAddCarCombo(String preseat, Goods bean, ShoppingCartAddRequestBody procuctParam) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("preseat", preseat);

                jsonObject.put("suit_id", bean.goods_id);

                jsonObject.put("suit_name", bean.getTitle());

                jsonObject.put("goods_type", bean.type);
                jsonObject.put("type", bean.type);
                jsonObject.put("from_type", bean.from_type);
                jsonObject.put("pack_type", bean.pack_type);
                jsonObject.put("activity_id", bean.activity_id);

                jsonObject.put("price_of_commodity", bean.price + "");

                jsonObject.put("real_price", bean.vip_price + "");

                jsonObject.put("suit_commodity_number", getComboNum(bean));

                jsonObject.put("is_gift", hasGift(bean));

                JSONArray commIds = null, commNames = null, marketPrice = null, vipPrice = null;

                // The list keys are built only for a non-null, non-empty selection. An empty
                // selectGoods sends none of the four list keys.
                if (procuctParam != null && procuctParam.selectGoods != null &&
                        !procuctParam.selectGoods.isEmpty()) {
                    commIds = new JSONArray();
                    commNames = new JSONArray();
                    marketPrice = new JSONArray();
                    vipPrice = new JSONArray();

                    for (Goods item : procuctParam.selectGoods) {
                        commIds.put(item.goods_id + "");
                        commNames.put(item.title + "");
                        marketPrice.put(item.price + "");
                        vipPrice.put(item.vip_price + "");
                        // Each selected item is reported as a normal cart addition with the same
                        // procuctParam. Its commodity_number and sku_name are therefore the suit
                        // request's values, not per-item ones.
                        onGoodsAddCar(preseat, item, procuctParam);
                    }
                }

                if (commIds != null)
                    jsonObject.put("commodity_id_list", commIds);

                if (commNames != null)
                    jsonObject.put("commodity_name_list", commNames);

                if (marketPrice != null)
                    jsonObject.put("price_of_commodity_list", marketPrice);

                if (vipPrice != null)
                    jsonObject.put("real_price_list", vipPrice);


                // suit_number is the quantity from the request body, sent alongside the per-suit
                // fields.
                jsonObject.put("suit_number", procuctParam.num);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Page.addSuitToShoppingcart, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * bean must be non-null, and isCollection passes unchanged to whichever path runs.
         */
        public static void onGoodsCollectionRount(String preseat, Goods bean, boolean isCollection) {
            if (bean.type == 2) onGoodsCollectionCombo(preseat, bean, isCollection);
            else onGoodsCollection(preseat, bean, isCollection);
        }

        public static void onGoodsCollection(String preseat, Goods bean, boolean isCollection) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("preseat", preseat);
                jsonObject.put("commodity_id", bean.goods_id);
                jsonObject.put("commodity_name", bean.getTitle());
                jsonObject.put("goods_type", bean.type);
                jsonObject.put("type", bean.type);
                jsonObject.put("from_type", bean.from_type);
                jsonObject.put("pack_type", bean.pack_type);
                jsonObject.put("activity_id", bean.activity_id);

                jsonObject.put("price_of_commodity", bean.price + "");

                jsonObject.put("real_price", bean.vip_price + "");

                // is_collect carries isCollection as given, so the same event name covers both
                // true and false.
                jsonObject.put("is_collect", isCollection);

                jsonObject.put("first_commodity", bean.first_commodity);

                jsonObject.put("second_commodity", bean.second_commodity);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Page.colloctionCommodity, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Takes the items from goods_pack.pack, as onGoodsCombo does. Each item also sends a
         * colloctionCommodity event with the same isCollection before the colloctionSuit event.
         */
        public static void onGoodsCollectionCombo(String preseat, Goods bean, boolean isCollection) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("preseat", preseat);
                jsonObject.put("suit_id", bean.goods_id);

                jsonObject.put("suit_name", bean.getTitle());

                jsonObject.put("goods_type", bean.type);
                jsonObject.put("type", bean.type);
                jsonObject.put("from_type", bean.from_type);
                jsonObject.put("pack_type", bean.pack_type);
                jsonObject.put("activity_id", bean.activity_id);

                jsonObject.put("price_of_commodity", bean.price + "");

                jsonObject.put("real_price", bean.vip_price + "");

                jsonObject.put("is_gift", hasGift(bean));

                // Uses getComboNum, so whenever goods_pack.pack exists this count equals the
                // length of the arrays built below.
                jsonObject.put("suit_commodity_number", getComboNum(bean));

                JSONArray commIds = null, commNames = null, marketPrice = null, vipPrice = null;

                if (bean.goods_pack != null && bean.goods_pack.pack != null) {
                    commIds = new JSONArray();
                    commNames = new JSONArray();
                    marketPrice = new JSONArray();
                    vipPrice = new JSONArray();

                    for (Goods item : bean.goods_pack.pack) {
                        commIds.put(item.goods_id + "");
                        commNames.put(item.title + "");
                        marketPrice.put(item.price + "");
                        vipPrice.put(item.vip_price + "");
                        onGoodsCollection(preseat, item, isCollection);
                    }
                }

                if (commIds != null)
                    jsonObject.put("commodity_id_list", commIds);

                if (commNames != null)
                    jsonObject.put("commodity_name_list", commNames);

                if (marketPrice != null)
                    jsonObject.put("price_of_commodity_list", marketPrice);

                if (vipPrice != null)
                    jsonObject.put("real_price_list", vipPrice);

                jsonObject.put("is_collect", isCollection);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Page.colloctionSuit, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same type 2 dispatch. shareWay goes out as share_method unchanged on both paths.
         */
        public static void onGoodsShareRount(String preseat, Goods bean, String shareWay) {
            if (bean.type == 2) onGoodsShareCombo(preseat, bean, shareWay);
            else onGoodsShare(preseat, bean, shareWay);
        }

        public static void onGoodsShare(String preseat, Goods bean, String shareWay) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("preseat", preseat);
                jsonObject.put("commodity_id", bean.goods_id);
                jsonObject.put("commodity_name", bean.getTitle());
                jsonObject.put("goods_type", bean.type);
                jsonObject.put("type", bean.type);
                jsonObject.put("from_type", bean.from_type);
                jsonObject.put("pack_type", bean.pack_type);
                jsonObject.put("activity_id", bean.activity_id);

                jsonObject.put("price_of_commodity", bean.price + "");

                jsonObject.put("real_price", bean.vip_price + "");

                jsonObject.put("share_method", shareWay);

                jsonObject.put("first_commodity", bean.first_commodity);

                jsonObject.put("second_commodity", bean.second_commodity);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Page.shareCommodity, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Each item sends its own shareCommodity event first. Unlike the view events from
         * onGoodsCombo, these item events carry no suit id or name.
         */
        public static void onGoodsShareCombo(String preseat, Goods bean, String shareWay) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("preseat", preseat);
                jsonObject.put("suit_id", bean.goods_id);

                jsonObject.put("suit_name", bean.getTitle());

                jsonObject.put("goods_type", bean.type);
                jsonObject.put("type", bean.type);
                jsonObject.put("from_type", bean.from_type);
                jsonObject.put("pack_type", bean.pack_type);
                jsonObject.put("activity_id", bean.activity_id);

                jsonObject.put("price_of_commodity", bean.price + "");

                jsonObject.put("real_price", bean.vip_price + "");

                jsonObject.put("is_gift", hasGift(bean));

                jsonObject.put("suit_commodity_number", getComboNum(bean));


                JSONArray commIds = null, commNames = null, marketPrice = null, vipPrice = null;

                if (bean.goods_pack != null && bean.goods_pack.pack != null) {
                    commIds = new JSONArray();
                    commNames = new JSONArray();
                    marketPrice = new JSONArray();
                    vipPrice = new JSONArray();

                    for (Goods item : bean.goods_pack.pack) {
                        commIds.put(item.goods_id + "");
                        commNames.put(item.title + "");
                        marketPrice.put(item.price + "");
                        vipPrice.put(item.vip_price + "");
                        onGoodsShare(preseat, item, shareWay);
                    }
                }

                if (commIds != null)
                    jsonObject.put("commodity_id_list", commIds);

                if (commNames != null)
                    jsonObject.put("commodity_name_list", commNames);

                if (marketPrice != null)
                    jsonObject.put("price_of_commodity_list", marketPrice);

                if (vipPrice != null)
                    jsonObject.put("real_price_list", vipPrice);


                jsonObject.put("share_method", shareWay);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Page.shareSuit, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reported under livePlayRoomIncome with the caller's preseat and the room title as
         * roomName.
         */
        public static void onLive(String preseat, String title) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("preseat", preseat);
                jsonObject.put("roomName", title);
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.livePlayRoomIncome, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Page-entry counterpart of Click.onInviteShare(String). Both use page_name share_friend,
         * so entering the page and choosing a channel can be matched.
         */
        public static void onInviteShare() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("page_name", "share_friend");
                BsnlBaseSensorsDataSDK.Event.base(Valus.Event.ENTERPAGE, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }

    /**
     * True only when goods_pack and its present list both exist and present is non-empty, and bean
     * itself must be non-null. For example, a suit with one present gives true, while a null
     * goods_pack gives false.
     */
    public static boolean hasGift(Goods bean) {
        return bean.goods_pack != null && bean.goods_pack.present != null &&
                !bean.goods_pack.present.isEmpty();
    }

    /**
     * Returns the size of goods_pack.pack, or 0 when goods_pack or its pack list is null. For
     * example, a suit with four packed goods gives 4.
     */
    private static int getComboNum(Goods bean) {
        if (bean.goods_pack == null || bean.goods_pack.pack == null) return 0;
        return bean.goods_pack.pack.size();
    }
}
