/*
 * Starts Sobot customer-service chats in three forms: with a goods card, with an order number sent
 * to the agent, or plain. Each entry point builds a Sobot Information from the app key, the user
 * cached under "tag_cacheuser" and a skill group that getSkill reads from app config. It then
 * calls SobotApi.startSobotChat and finally setSobotHyperlinkListener, which sends links clicked
 * in the chat to Url2NativeSDK with the caller's source pages. The order variants first end any
 * running chat, then add an auto-sent order message and custom fields for member level and order.
 */
package com.cynolor.app.sdks;

import android.content.Context;
import android.text.TextUtils;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.HttpUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.sdks.url.Url2NativeSDK;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.resp.OrderItem;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.sdk.appconfig.AppConfigSDK;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.enumtype.SobotAutoSendMsgMode;
import com.sobot.chat.api.model.ConsultingContent;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.listener.HyperlinkListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智齿
 */
public class SobotSDK {

    /**
     * 对接商品
     */
    public static void openGoodsDetails(final Context context, GoodsDetails details, int fromType, String fromPage, String scFromPage) {
        // Builds the goods H5 URL from goods_id, from_type, activity_id, type and pack_type, then
        // delegates to the shared goods-card open.
        String url = EnvConfig.H5.getGoods(details.goods.goods_id, details.goods.from_type, details.goods.activity_id, details.goods.type, details.goods.pack_type);
        open(context, details, url, fromType, fromPage, scFromPage);
    }

    /**
     * 对接盒子
     */
    public static void openBoxDetails(final Context context, GoodsDetails details, int fromType, String fromPage, String scFromPage) {
        // The box URL is built from series_id and box_id only.
        String url = EnvConfig.H5.getBoxGoods(details.goods.series_id, details.goods.box_id);
        open(context, details, url, fromType, fromPage, scFromPage);
    }

    /**
     * 对接客服
     *
     * @param fromPage    客服来源
     * @param scFromPage  神策来源
     * @param context
     * @param details
     * @param url
     * @param fromType
     */
    public static void open(final Context context, GoodsDetails details, String url, int fromType, String fromPage, String scFromPage) {
        Information information = new Information();
        //You can obtain essential information register with Sobot to modify your own information
        information.setAppkey("SOBOT_APP_KEY_PLACEHOLDER");//Your access key
        PersonInfo personInfo = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
        information.setUid(personInfo.uid);//Unique identifier, you can not pass
        information.setUname(personInfo.nickname);//Visitor name
        information.setTel(personInfo.mobile);//Phone number
        information.setFace(personInfo.head_img);//User header information
        // The skill group is looked up by fromType; when the lookup is empty, no skill set id is
        // set.
        String skill = getSkill(fromType);
        if (!TextUtils.isEmpty(skill)) {
            information.setSkillSetId(skill);
        }

        ConsultingContent content = new ConsultingContent();
        content.setSobotGoodsTitle(details.goods.getTitle());//商品标题
        content.setSobotGoodsImgUrl(details.goods.pic);//商品图片url
        // Card link: with a share URL, group-buy entries (non-empty group_buying_id and fromType
        // TYPE_GROUP_BUY) get from_type rewritten to "25" by HttpUtils.replaceAccessTReg and their
        // group_buying_id appended, and other entries use the share URL as is. Without a share
        // URL, the box URL from series_id and box_id is used.
        if (details.share != null && !TextUtils.isEmpty(details.share.url)) {
            if (!TextUtils.isEmpty(details.goods.group_buying_id) && fromType == IType.FromType.TYPE_GROUP_BUY) {
                String customerUrl = HttpUtils.replaceAccessTReg(details.share.url, "from_type", "25");
                // The id is joined with "&", so the rewritten URL is expected to already carry a
                // query string.
                customerUrl = customerUrl + "&group_buying_id=" + details.goods.group_buying_id;
                content.setSobotGoodsFromUrl(customerUrl);//商品地址
            } else {
                content.setSobotGoodsFromUrl(details.share.url);//商品地址
            }
        } else {
            content.setSobotGoodsFromUrl(EnvConfig.H5.getBoxGoods(details.goods.series_id, details.goods.box_id));
        }
        content.setSobotGoodsDescribe(details.goods.subtitle);//商品描述

        // Upgrade goods show their price field; other goods show getIconPrice().
        float price = details.goods.isUpgrade() ? details.goods.price : details.goods.getIconPrice();

        // Partner entries override that choice: with fromType TYPE_PARTNER the label is "￥"
        // followed by getPriceByLevelForPartner(), whatever isUpgrade returns.
        content.setSobotGoodsLable("￥" + (fromType == IType.FromType.TYPE_PARTNER ? details.goods.getPriceByLevelForPartner() : price));//商品标签


        // When the details hold sub items with goods, the label becomes a min-max range of their vip_price,
        // and this replaces the single-price label set above. Items without goods are skipped. For
        // example, vip prices 29.9, 19.9, 39.9 sort to 19.9..39.9, and the label joins the first
        // and last with "-".
        if (!CollectionUtil.isEmptyOrNull(details.rsp_data_list)) {
            if (!CollectionUtil.isEmptyOrNull(details.rsp_data_list)) {
                List<Float> prices = new ArrayList<>();
                for (GoodsDetails datum : details.rsp_data_list) {
                    if (datum.goods != null) {
                        prices.add(datum.goods.vip_price);
                    }
                }
                if (!prices.isEmpty()) {
                    Collections.sort(prices);
                    content.setSobotGoodsLable(StringUtil.formatPriceStr(context.getString(R.string.price_format2, prices.get(0)) + "-" + context.getString(R.string.price_format2, prices.get(prices.size() - 1))));//商品标签
                }
            }
            // When sub items exist, the card image switches from goods.pic to goods.image.
            if (details.goods != null) {
                content.setSobotGoodsImgUrl(details.goods.image);//商品图片url
            }
        }

        information.setConsultingContent(content);//商品信息
        // After the chat starts, the link listener is registered with both source pages, and the
        // service-centre click is reported through BXSensorsDataSDK.
        SobotApi.startSobotChat(context, information);
        setSobotHyperlinkListener(context, fromPage, scFromPage);
        BXSensorsDataSDK.Click.onServiceCenterFromGoodDetail();
    }

    /**
     * 不对接商品，使用默认技能组
     */
    public static void open(Context context, String fromPage) {
        // A from_type of -1 makes getSkill return the default skill group.
        open(context, fromPage, -1);
    }

    /**
     * 对接订单
     */
    public static void open(final Context context, OrderItem order, String scFromPage) {
        //坐席和机器人自动会话模式代码
        SobotApi.exitSobotChat(context);
        Information information = new Information();
        //You can obtain essential information register with Sobot to modify your own information
        information.setAppkey("SOBOT_APP_KEY_PLACEHOLDER");//Your access key
        PersonInfo personInfo = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
        information.setUid(personInfo.uid);
        information.setUname(personInfo.nickname);//Visitor name
        information.setTel(personInfo.mobile);//Phone number
        information.setFace(personInfo.head_img);//User header information
        // The order number goes to the agent automatically when the chat opens.
        information.setAutoSendMsgMode(SobotAutoSendMsgMode.SendToOperator.setContent("商品订单号：" + order.order_no));//向坐席发起会话
        String level = "";
        // Member level sets the customField6 label: levels 0 and 1 share one label, 2 and 3 each
        // have their own, and any other level leaves it empty.
        switch (personInfo.level) {
            case 0:
            case 1:
                level = "碧选会员";
                break;
            case 2:
                level = "大区会员";
                break;
            case 3:
                level = "尊享会员";
                break;
            default:
                break;
        }
        // Custom fields carry the level (6), the order number (2), an empty field 3, scFromPage
        // (4) and the order time formatted by DataUtil.getSimpleTime (5).
        Map<String, String> customerMap = new HashMap<>();
        customerMap.put("customField6", level);
        customerMap.put("customField2", order.order_no);
        customerMap.put("customField3", "");
        customerMap.put("customField4", scFromPage);
        customerMap.put("customField5", DataUtil.getSimpleTime(order.order_time));
        information.setCustomerFields(customerMap);
        String skill = getSkill(-1);
        if (!TextUtils.isEmpty(skill)) {
            information.setSkillSetId(skill);
        }
        SobotApi.startSobotChat(context, information);
        // Links clicked in this chat are attributed to "order_list" for both source values, not to
        // scFromPage.
        setSobotHyperlinkListener(context, "order_list", "order_list");
    }

    /**
     * 升级用户接入的客服技能组， 走升级技能组
     *
     * @param context
     */
    public static void openUpgrade(final Context context) {
        // from_type 22 makes getSkill read "common/server_skill/22", with the default skill group
        // as the fallback value.
        open(context, "home_upgrade", 22);
    }

    /**
     * 对接客服
     *
     * @param context
     * @param fromPage   神策分类
     * @param from_type
     */
    public static void open(final Context context, String fromPage, int from_type) {
        Information information = new Information();
        information.setAppkey("SOBOT_APP_KEY_PLACEHOLDER");//Your access key
        PersonInfo personInfo = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
        // Without a cached user the chat still opens, only without uid, name, phone and avatar.
        if (personInfo != null) {
            information.setUid(personInfo.uid);
            information.setUname(personInfo.nickname);//Visitor name
            information.setTel(personInfo.mobile);//Phone number
            information.setFace(personInfo.head_img);//User header information
        }
        String skill = getSkill(from_type);
        if (!TextUtils.isEmpty(skill)) {
            information.setSkillSetId(skill);
        }
        SobotApi.startSobotChat(context, information);
        setSobotHyperlinkListener(context, fromPage, fromPage);
    }


    public static void setSobotHyperlinkListener(final Context context, String fromPage, String scFromPage) {
        // Each open call registers a new listener carrying its own fromPage and scFromPage; only
        // URL clicks are routed, and email and phone clicks are just logged.
        SobotApi.setHyperlinkListener(new HyperlinkListener() {
            @Override
            public void onUrlClick(String url) {
                Url2NativeSDK.todoServer(context, url, fromPage, scFromPage);
            }

            @Override
            public void onEmailClick(String email) {
                LogSDK.d("点击了邮件，email=" + email);
            }

            @Override
            public void onPhoneClick(String phone) {
                LogSDK.d("点击了电话，phone=" + phone);
            }
        });
    }

    /**
     * 都进客服，不接商品
     */
    public static void openByOrderNO(final Context context, String orderNO) {
        //坐席和机器人自动会话模式代码
        SobotApi.exitSobotChat(context);
        Information information = new Information();
        //You can obtain essential information register with Sobot to modify your own information
        information.setAppkey("SOBOT_APP_KEY_PLACEHOLDER");//Your access key
        PersonInfo personInfo = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
        // Here the auto-sent order message and the custom fields are added only when a user is
        // cached, and only customField6 and customField2 are filled.
        if (personInfo != null) {
            information.setUid(personInfo.uid);//Unique identifier, you can not pass
            information.setUname(personInfo.nickname);//Visitor name
            information.setTel(personInfo.mobile);//Phone number
            information.setFace(personInfo.head_img);//User header information
            information.setAutoSendMsgMode(SobotAutoSendMsgMode.SendToOperator.setContent("商品订单号：" + orderNO));//向坐席发起会话
            String level = "";
            switch (personInfo.level) {
                case 0:
                case 1:
                    level = "碧选会员";
                    break;
                case 2:
                    level = "大区会员";
                    break;
                case 3:
                    level = "尊享会员";
                    break;
                default:
                    break;
            }
            Map<String, String> customerMap = new HashMap<>();
            customerMap.put("customField6", level);
            customerMap.put("customField2", orderNO);
            information.setCustomerFields(customerMap);
        }
        String skill = getSkill(-1);
        if (!TextUtils.isEmpty(skill)) {
            information.setSkillSetId(skill);
        }
        SobotApi.startSobotChat(context, information);
        setSobotHyperlinkListener(context, "order_list", "order_list");
    }

    /**
     * Resolves the Sobot skill group id from app config. A from_type of 0 or less returns the
     * "common/server_skill/default" value directly. Otherwise "common/server_skill/<from_type>" is
     * read with the default passed as the fallback, e.g. from_type 22 reads
     * "common/server_skill/22". If that read is empty, "" is returned and callers skip
     * setSkillSetId.
     */
    private static String getSkill(int from_type) {
        String key = "common/server_skill/default";
        String defaultSkill = AppConfigSDK.getInstance().getT(key, "");
        if (from_type <= 0) {//默认fromType
            return defaultSkill;
        }
        key = "common/server_skill/" + from_type;
        String skill = AppConfigSDK.getInstance().getT(key, defaultSkill);
        if (!TextUtils.isEmpty(skill)) {
            return skill;
        }
        return "";
    }
}
