/*
 * Opens the screen that matches a message-center item. The item's attach JSON is parsed into
 * Attach, expired messages (end == 1) are ignored, and attach.type selects a web page, an HTML
 * page, order details, coupons, reward details, fans, a person page, a mini-program live room or a
 * red-packet page. Most branches also record a click with the type and "message_center_list".
 * Unknown types do nothing.
 */
package com.cynolor.app.base.util;

import android.content.Context;
import android.content.Intent;

import com.cynolor.app.base.IType;
import com.cynolor.app.pay.WechatSDK;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.EnvConfig;
import com.cynolor.app.store.entity.resp.message.Attach;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.ui.coupon.view.CouponListActivity;
import com.cynolor.app.store.ui.message.view.MessageAwardDetailsActivity;
import com.cynolor.app.store.ui.message.view.MyShareActivity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.tabMaterial.view.person.PersonDetailsActivity;
import com.google.gson.Gson;

public class MessageHelper {

    /**
     * miniAppId and miniPath are used only by the live-start branch. For example, attach
     * {"type":"SERVICE_COUPON"} opens the coupon list.
     */
    public static void jump(Context context, MessageInfo item, String miniAppId, String miniPath) {
        Gson gson = new Gson();
        Attach attach = gson.fromJson(item.attach, Attach.class);
        if (attach.end == 1) {//过期无法点击
            return;
        }
        switch (attach.type) {
            case "ACTIVITY_DEFAULT"://活动
            case "SERVICE_SIGNIN"://签到
                ArouterUtils.goToWebView(context, item.title, attach.link, true, false, "message_activity", true);
                BXSensorsDataSDK.Click.onButtonBase(attach.type, "message_center_list");
                break;
            case "SYSTEM_DEFAULT"://系统通知
                ArouterUtils.goWebViewByHtml(context, item.title, item.content, false, "message_system");
                BXSensorsDataSDK.Click.onButtonBase(attach.type, "message_center_list");
                break;
            case "SHIPPING_DEFAULT"://物流状态改变
                // Only order states 1 to 3 open the detail screen; other states do nothing and
                // record no click.
                if (attach.orderState == 1 || attach.orderState == 2 || attach.orderState == 3) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("BSNL_order_id", attach.orderNo);
                    intent.putExtra("BSNL_order_detail", IType.OrderDetail.SHOW);
                    // NEW_TASK allows starting from a non-Activity context, and CLEAR_TOP reuses
                    // an order detail already on the stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    BXSensorsDataSDK.Click.onButtonBase(attach.type, "message_center_list");
                }
                break;
            case "SERVICE_COUPON"://优惠券
                context.startActivity(new Intent(context, CouponListActivity.class));
                BXSensorsDataSDK.Click.onButtonBase(attach.type, "message_center_list");
                break;
            case "REWARD_DEFAULT"://收益通知
                // Reward type 6 does not open a details screen and records no click.
                if (attach.getRewardType() != 6) {
                    MessageAwardDetailsActivity.start(context, attach.orderNo, item.title, attach.rewardType);
                    BXSensorsDataSDK.Click.onButtonBase(attach.type, "message_center_list");
                }
                break;
            case "SERVICE_ADDFANS"://成为粉丝
                MyShareActivity.start(context, attach.userId);
                BXSensorsDataSDK.Click.onButtonBase(attach.type, "message_center_list");
                break;
            // This branch and the two below record no click event.
            case "SERVICE_ZHONGCAO"://种草名人
                PersonDetailsActivity.start(context);
                break;
            case "SERVICE_LIVESTART"://直播开始
                WechatSDK.jumpMiniProgramLive(context, attach.roomId, miniAppId, miniPath);
                break;
            case "SERVICE_HONGBAO"://领取红包
                // The stored link is passed through EnvConfig.H5.getGiveHongbao before the page is
                // opened.
                ArouterUtils.goToWebView(context, item.title, EnvConfig.H5.getGiveHongbao(attach.link), true, false, "message_activity", true);
                break;
            default:
                break;
        }
    }
}
