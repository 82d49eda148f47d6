/*
 * Carousel banner data, plus static routing that opens the right screen for a Goods entry.
 * bannerJump switches on the entry's type to open an H5 page, a goods detail page or one of the
 * subject activities. onPushJump switches on a push message type. It hands link and goods messages
 * to bannerJump and sends the other types to the order, help-centre or private-message screens,
 * starting HomeActivity first when HomeActivity.instance is null.
 */
package com.cynolor.app.dynamic.entity;

import android.content.Context;
import android.text.TextUtils;

import com.cynolor.app.sdks.H5SDK;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.helper.helpCenter.view.HelperCenterActivity;
import com.cynolor.app.store.ui.order.tablist.OrderListTabActivity;
import com.cynolor.app.store.ui.tabHome.HomeActivity;
import com.cynolor.app.store.ui.tabToday.homeSubjectChoice.view.HomeSubjectChoiceActivity;
import com.cynolor.app.store.ui.tabToday.homeSubjectHot.view.HomeSubjectHotActivity;

import java.io.Serializable;

public class Banner implements Serializable {
    public int type;    //类型，0:链接，1：普通商品，2：促销商品 3：专题：人气系列；4：专题：严选，5：发现
    public int media_type;//文件类型 1图片, 2视频
    /**
     * Remote image URL; UltraPagerAdapter prefers it over img.
     */
    public String pic;
    /**
     * Drawable resource id, used only when pic is blank; 0 means none.
     */
    public int img;
    public String url;
    public String tag_img;


    /**
     * 首页Banner跳转
     *
     * @param context
     * @param banner
     */
    public static void bannerJump(Context context, Goods banner, String module_code, String module_name) {
        // A null entry is ignored, and a type outside 0 to 5 matches no case and does nothing.
        if (banner == null) return;
        switch (banner.type) {
            case 0://消息进入h5页面
                // Type 0 needs type_val as the page address; without it nothing opens.
                if (TextUtils.isEmpty(banner.type_val)) {
                    return;
                }
                H5SDK.start(context, banner.title,
                        banner.type_val, module_code);

                break;
            case 1:
            case 2:
                // For goods types, type_val stands in for an empty goods_id, and the value is
                // written into the caller's Goods object.
                if (TextUtils.isEmpty(banner.goods_id)) {
                    if (TextUtils.isEmpty(banner.type_val)) {
                        return;
                    }
                    banner.goods_id = banner.type_val;
                }
                banner.goGoodsDetailsActivity(context, module_code, module_name);
                break;
            case 3://人气系列专题
                HomeSubjectHotActivity.start(context, banner.type_val, banner.name,
                        banner.type, "");
                break;
            case 4://严选
                HomeSubjectChoiceActivity.start(context, banner.type_val, banner.title, "");
                break;
            case 5://发现
                HomeSubjectHotActivity.start(context, banner.type_val, banner.title, banner.type, "");
                break;
        }
    }

    /**
     * Same as the four-argument form, with the module code also used as the module name.
     */
    public static void bannerJump(Context context, Goods banner, String module_code) {
        bannerJump(context, banner, module_code, module_code);
    }

    /**
     * Reads msg_type from the entry itself, so banner must be non-null here, unlike in bannerJump.
     */
    public static void onPushJump(Context context, Goods banner, String module_code) {
        onPushJump(context, banner.msg_type, banner, module_code);
    }

    /**
     * 向消息推送跳转
     *
     * @param context     上下文
     * @param msgType     消息类型 //1 链接， 2 商品；3 订单，4 开屏广告 ，5 公告 ；6 帮助中心；7 私信
     * @param bannerBean
     * @param module_code
     */
    public static void onPushJump(Context context, int msgType, Goods bannerBean, String module_code) {
        switch (msgType) {
            case 1://消息进入h5页面
            case 2:
                // Link and goods pushes both go through bannerJump with "push" as the module code
                // and the caller's code as the module name, so the route then depends on
                // bannerBean.type rather than on msgType.
                Banner.bannerJump(context, bannerBean, "push", module_code);

                break;
            case 3://订单列表
                // With HomeActivity.instance set, the order list opens directly; otherwise
                // HomeActivity is started with the target activity class.
                if (HomeActivity.instance != null)
                    OrderListTabActivity.startOrderList(context, Integer.MAX_VALUE);
                else {
                    HomeActivity.start(context, OrderListTabActivity.class);
                }
                break;
            case 4://开屏广告
            case 5://公告
                // Splash-ad and announcement pushes only start HomeActivity, and do nothing when
                // an instance already exists.
                if (HomeActivity.instance == null)
                    HomeActivity.start(context, 1);
                break;
            case 6://帮助中心
                if (HomeActivity.instance != null)
                    HelperCenterActivity.start(context);
                else
                    HomeActivity.start(context, HelperCenterActivity.class);
                break;
            case 7://私信
                if (HomeActivity.instance != null)
                    H5SDK.startServer(context, "push");
                else
                    HomeActivity.start(context, H5SDK.class);
                break;
        }
    }
}
