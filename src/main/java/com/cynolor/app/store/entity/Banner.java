/*
 * Routes a tapped banner, home-page entry or push message to a screen. The five-argument
 * bannerJump reads the Goods record's type, forced to 0 when isH5 is true, and switches on it.
 * Each case opens a web view, native goods detail, activity list, mini program, login screen, or
 * passes a route path to ArouterUtils.isVaildUrl. Branches that return directly give true, while
 * those ending in break fall through to return false even after starting a screen. onPushJump
 * switches on the push msg_type, sends types 1 and 2 through bannerJump, and for the other screen
 * cases checks HomeV5Activity.instance to choose between starting the screen directly or through
 * HomeV5Activity. Banner itself is a Serializable holder for a banner's picture, local image id,
 * type, link, tag image and media type.
 */
package com.cynolor.app.store.entity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cynolor.app.base.IMiniUtils;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.bhs.TaoBaoAPIUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.bhs.activity.view.BHSGoodsDetailsActivity;
import com.cynolor.app.bhs.activity.view.TBAuthorizationActivity;
import com.cynolor.app.pay.WechatSDK;
import com.cynolor.app.sdks.SobotSDK;
import com.cynolor.app.sdks.url.BaseUrlSDK;
import com.cynolor.app.sdks.url.Url2NativeSDK;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.helper.helpCenter.view.HelperCenterActivity;
import com.cynolor.app.store.ui.order.tablist.OrderListTabActivity;
import com.cynolor.app.store.ui.siftingSort.view.SiftingSortActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabToday.homeSubjectChoice.view.HomeSubjectChoiceActivity;
import com.cynolor.app.store.ui.tabToday.homeSubjectHot.view.HomeSubjectHotActivity;
import com.cynolor.app.store.ui.tabToday.homeSubjectHot.view.HotRecommendActivity;
import com.cynolor.app.store.ui.tabToday.homeSubjectHot.view.SpecialSaleActivity;

import java.io.Serializable;

public class Banner implements Serializable {
    public String pic;
    public int img;//本地图片
    public int type;
    public String url;
    public String tag_img;
    public int media_type;

    /**
     * 轮播图、首页功能点 跳转
     */
    public static boolean bannerJump(Context context, Goods goods, String eventSource, String POS_CODE) {
        // Uses an empty firstSeat.
        return bannerJump(context, goods, eventSource, POS_CODE, "");
    }

    /**
     * Returns false at once for a null goods or when goods.isNone() is true. It can change the
     * passed goods: type may be rewritten to 0 or 4, and goods_id may be filled from type_val, so
     * callers see those values afterwards.
     */
    public static boolean bannerJump(Context context, Goods goods, String eventSource, String POS_CODE, String firstSeat) {
        if (goods == null) return false;

        if (goods.isNone()) return false;

        // Writing 0 into goods.type sends any H5 item to the web-view branch whatever its original
        // type, and the caller's object keeps type 0 from then on.
        if (goods.isH5()) goods.type = 0;

        switch (goods.type) {
            case 0:
            case 21:
                // An empty or null type_val leaves no address to load, so nothing opens and false
                // is returned.
                if (TextUtils.isEmpty(goods.type_val)) return false;
                ArouterUtils.goToWebView(context,
                        "",
                        goods.type_val,
                        true,
                        false,
                        eventSource, true, firstSeat);
                return true;
            case 1:
            case 2://轮播图、首页功能点 跳原生商品详情
                // When goods_id is missing, type_val is taken as the id. Example: goods_id "" and
                // type_val "123" leave goods_id "123". If both are empty, false is returned.
                if (TextUtils.isEmpty(goods.goods_id)) {
                    if (TextUtils.isEmpty(goods.type_val)) {
                        return false;
                    }
                    goods.goods_id = goods.type_val;
                }
                if (goods.type_val != null && goods.type_val.startsWith("http") && !Url2NativeSDK.todo(context, goods.type_val, eventSource, POS_CODE, goods.title)) {
                    ArouterUtils.goToWebView(context,
                            goods.title,
                            goods.type_val,
                            true,
                            false,
                            eventSource, true);
                    return true;
                }
                goods.goGoodsDetailsActivity(context, eventSource, POS_CODE, firstSeat);
                return true;
            case 3://轮播图、首页功能点 活动
                // goods.name is compared with localized string resources, so matching follows the
                // current resource strings, and a null name throws here.
                if (goods.name.equals(context.getString(R.string.premium_sale))) {
                    SpecialSaleActivity.startSelf(context, goods.type_val, goods.name, goods.type, firstSeat);
                } else if (goods.name.equals(context.getString(R.string.explosion_recommendation))) {
                    HotRecommendActivity.startSelf(context, goods.type_val, goods.name, goods.type, firstSeat);
                } else if (goods.name.equals(context.getString(R.string.goods_category))) {
                    SiftingSortActivity.startSelf(context, "", firstSeat);
                } else {
                    HomeSubjectHotActivity.start(context, goods.type_val, goods.name, goods.type, firstSeat);
                }
                return true;
            case 4://轮播图、首页功能点 专题列表
                // This branch ends with break, so the method returns false even though the list
                // screen was started.
                HomeSubjectChoiceActivity.start(context, goods.type_val, goods.getTitle(), firstSeat);
                break;
            case 5://轮播图、首页功能点 活动
                HomeSubjectHotActivity.start(context, goods.type_val, goods.getTitle(), goods.type, firstSeat);
                return true;
            case 201://币赏商品
                if (TextUtils.isEmpty(goods.goods_id)) {
                    if (TextUtils.isEmpty(goods.type_val)) {
                        return false;
                    }
                    goods.goods_id = goods.type_val;
                }
                // The type is rewritten to 4 before opening detail, and this call uses the
                // overload without firstSeat.
                goods.type = 4;
                goods.goGoodsDetailsActivity(context, eventSource, POS_CODE);
                return true;
            case 34:
                //分享有礼
                ArouterUtils.goToGoodsDetail2BonusGift(context, goods.type_val, eventSource, POS_CODE,firstSeat);
                return true;
            case 7: //首页功能点 分类
                SiftingSortActivity.start(context, firstSeat);
                return true;
            case 8:
            case 51://首页功能点 商城微信直播
                // Without a stored token the login screen opens instead, and true is still
                // returned.
                if (TextUtils.isEmpty(BsnlCacheSDK.getTokenBySP())) {
                    ArouterUtils.goToLogin(context);
                    return true;
                }
                WechatSDK.jumpMiniProgramLive(context, goods.type_val, eventSource, firstSeat);
                return true;
            case 14:
                // Both a stored token and a BaseMVPActivity context are needed, because the mobile
                // number is read from that activity's person info. Otherwise login opens. A
                // type_val not starting with http: or https: opens nothing but still returns true.
                if (!TextUtils.isEmpty(BsnlCacheSDK.getTokenBySP()) && context instanceof BaseMVPActivity) {
                    if (goods.type_val.startsWith("http:") || goods.type_val.startsWith("https:")) {
                        ArouterUtils.goBHSWebView(context,
                                goods.type_val + ((BaseMVPActivity) context).getPersonInfo().mobile,
                                true, false, eventSource);
                    }
                } else {
                    ArouterUtils.goToLogin(context);
                }
                return true;
            case 9:
                //果粉盒子
                Bundle bd = new Bundle();
                bd.putString("BSNL_title", goods.name);
                bd.putString("BSNL_firstseat", firstSeat);
                ArouterUtils.isVaildUrl(context, "/bixuan/bx_home_box", bd);
                return true;

            case 10:
                //拼团/团购 频道
                Bundle groupBundle = new Bundle();
                groupBundle.putString("BSNL_firstseat", firstSeat);
                ArouterUtils.isVaildUrl(context, "/bixuan/bx_home_group_buy", groupBundle);
                return true;
            case 12:
                //福利社
                ArouterUtils.goToBHS(context);
                return true;
            case 13:
                if (TextUtils.isEmpty(BsnlCacheSDK.getTokenBySP())) {
                    ArouterUtils.goToLogin(context);
                } else if (TaoBaoAPIUtil.OpenThirdAPP(context, "ALI")) {
                    TBAuthorizationActivity.startSelf(context, goods.type_val, goods.goto_way);
                }
                return true;
            case 15:
                //必推
                ArouterUtils.isVaildUrl(context, "/bixuan/push_today", null);
                break;
            case 17://首页功能点 满赠
                //满赠列表页
                ArouterUtils.isVaildUrl(context, "/bixuan/full_present", null);
                break;
            case 16://首页功能点 抽奖
                //抽奖列表页
                ArouterUtils.isVaildUrl(context, "/bixuan/lucky_draw", null);
                break;
            case 50://跳转小程序
                WechatSDK.jumpMiniProgram(context, goods.type_val, IMiniUtils.getMiniId());
                return true;
            case 38://首页功能点 果汁
                ArouterUtils.goToHome(context, 0);
                break;
            case 39://首页功能点 签到
                // The sign-in address comes from the temporary cache key
                // "tag_temporary_cachesign". The fixed address below is used only when that entry
                // is empty.
                String url = BsnlCacheTemporarySDK.get("tag_temporary_cachesign", String.class);
                if (!TextUtils.isEmpty(url)) {
                    ArouterUtils.goToWebView(context, "签到", url, true, false, eventSource, true);
                    break;
                }
                ArouterUtils.goToWebView(context, "签到", "https://h5.shop.example/pagesActivity/sign-page/index", true, false, eventSource, true);
                break;

            case 40:
                //首页功能点 我的会员
                ArouterUtils.isVaildUrl(context, "/bixuan/new_member_friends_list", null);
                break;
            case 41:
                //首页功能点 权益尊享
                ArouterUtils.isVaildUrl(context, "/bixuan/member_center", null);
                break;
            case 42:
                Bundle yearBundle = new Bundle();
                // Cases 42 and 43 share one route and differ only in this bundle value: 42 sends 1
                // and 43 sends 2.
                yearBundle.putInt("type", 1);
                ArouterUtils.isVaildUrl(context, "/bixuan/member_pay", yearBundle);
                break;
            case 43:
                Bundle monthBundle = new Bundle();
                monthBundle.putInt("type", 2);
                ArouterUtils.isVaildUrl(context, "/bixuan/member_pay", monthBundle);
                break;
            case 30:
            case 31:
                //首页功能点 会员优惠、VIP优惠
                Bundle bundle = new Bundle();
                // The raw type, 30 or 31, is forwarded so the discount page can tell the two
                // entries apart.
                bundle.putInt("BSNL_type", goods.type);
                bundle.putString("BSNL_member_type", goods.memberCardType);
                ArouterUtils.isVaildUrl(context, "/bixuan/discount_goods", bundle);
                break;
            case 32:
                //素材库
                ArouterUtils.isVaildUrl(context, "/bixuan/material", null);
                break;
            case 78:
            case 79:
                BaseUrlSDK.JS.todoType(context, goods, goods.type, goods.type_val, eventSource, POS_CODE, firstSeat);
                break;
            case 88://品类商品
                BHSGoodsDetailsActivity.startSelf(context, goods.type_val, "");
                break;
            default:
                break;

        }
        return false;
    }

    /**
     * goods is dereferenced for msg_type, so it must not be null here.
     */
    public static void onPushJump(Context context, Goods goods, String eventSource, String positionCode) {
        onPushJump(context, goods.msg_type, goods, eventSource, positionCode);
    }

    public static void onPushJump(Context context, int msg_type, Goods goods, String eventSource, String positionCode) {
        switch (msg_type) {
            case 1://跳转原生商品
            case 2://跳转H5
                // The argument order shifts the meanings: inside bannerJump, eventSource becomes
                // "push", POS_CODE becomes this method's eventSource, and firstSeat becomes
                // positionCode.
                bannerJump(context, goods, "push", eventSource, positionCode);
                break;
            case 3://订单身份角色变化
                // With the home screen alive, the order list starts directly with
                // Integer.MAX_VALUE. Otherwise HomeV5Activity is started and given the
                // OrderListTabActivity class.
                if (HomeV5Activity.instance != null) {
                    OrderListTabActivity.startOrderList(context, Integer.MAX_VALUE);
                } else {
                    HomeV5Activity.start(context, OrderListTabActivity.class);
                }
                break;
            case 4://购买成功付款成功
            case 5://升级成功付款成功
                //启动为首页的时候 所有东西都不变
                if (HomeV5Activity.instance == null) {
                    ArouterUtils.goToHome(context, 1);
                }
                break;
            case 6://推送消息按钮 服务中心
                // Same choice as for orders: start the help center directly when the home instance
                // exists, or go through HomeV5Activity otherwise.
                if (HomeV5Activity.instance != null) {
                    HelperCenterActivity.start(context);
                } else {
                    HomeV5Activity.start(context, HelperCenterActivity.class);
                }
                break;
            case 7://联系客服
                SobotSDK.open(context, "push");
                break;
            default://点击消息正常跳转 或者无跳转
                break;
        }
    }
}
