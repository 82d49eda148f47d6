/*
 * Handles incoming push traffic. Base forwards set-up, id lookup and logout to AliPushSDK, Message
 * turns a JSON payload into a config update, and Rount turns a tapped notification into a screen.
 * Rount.handel parses the data string twice, first into DataMessage and then its _data field into
 * BaseMessage, and then picks a go* helper by the message type string. Each go* helper builds an
 * explicit Intent with named extras and starts it with FLAG_ACTIVITY_NEW_TASK, so it works from a
 * non-Activity context such as a receiver.
 */
package com.cynolor.app.sdks.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.util.AppUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.pay.WechatSDK;
import com.cynolor.app.sdks.EnvConfig;
import com.cynolor.app.sdks.Jpush.PushMessage;
import com.cynolor.app.sdks.alipush.AliPushSDK;
import com.cynolor.app.store.entity.resp.message.BaseMessage;
import com.cynolor.app.store.entity.resp.message.DataMessage;
import com.cynolor.app.store.ui.common.webView.view.WebViewActivity;
import com.cynolor.app.store.ui.coupon.view.CouponListActivity;
import com.cynolor.app.store.ui.message.view.MessageAwardDetailsActivity;
import com.cynolor.app.store.ui.message.view.MyShareActivity;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.tabMaterial.view.person.PersonDetailsActivity;
import com.cynolor.sdk.appconfig.AppConfigSDK;
import com.google.gson.Gson;

/**
 * 消息推送管理类
 *
 * */
public class PushUtil {

    public static class Base{
        public static void init(Application app){
            AliPushSDK.init(app);
        }
        /**
         * 获取推送设置 id
         * */
        public static String getId(){
            return  AliPushSDK.getId();
        }
        /**
         * 登出清除推送id
         * */
        public static void logout(){
            AliPushSDK.clearPush(null);
        }
    }

    // 消息
    public static class Message{
        /**
         * Numeric values of PushMessage.type; only 1, a config upgrade, is acted on.
         */
        interface Type{
            // 配置升级
            int Config = 1;
        }

        public static void onReceive(String json){
            try {
                if(!TextUtils.isEmpty(json)){
                    // Gson failures, a null parse result and a data field that is not a String all
                    // end in the catch below and are only printed. Unknown types fall through the
                    // switch and do nothing.
                    PushMessage pushMessage = new Gson().fromJson(json, PushMessage.class);
                    switch (pushMessage.type){
                        case Type.Config:
                            // data must hold a String at runtime, or the cast throws and is
                            // caught.
                            onConfigPush((String)pushMessage.data);
                            break;
                    }

                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        /**
         * 更新 app config
         * */
        public static void onConfigPush(String json){
            try {
                // Empty or null config JSON is skipped. Errors from the update are printed, not
                // thrown.
                if(!TextUtils.isEmpty(json)){
                    AppConfigSDK.getInstance().updateByPush(json);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    //跳转
    public static class Rount{
        public static void handel(Context context, String title, String summary, String data) {

            // There is no try here: malformed data makes Gson throw to the caller, while a null
            // parse or an empty _data simply returns.
            DataMessage dm = new Gson().fromJson(data, DataMessage.class);

            if(dm == null || TextUtils.isEmpty(dm._data)) return;

            BaseMessage message = new Gson().fromJson(dm._data, BaseMessage.class);

            if(message == null) return;

            // When AppUtils.isAppAlive reports a status above 1, the app's launch intent is
            // started and the message is not routed. For example, a status of 2 opens the app
            // without the target screen.
            int appStatus = AppUtils.isAppAlive(context,"com.cynolor.app");
            if(appStatus > 1) {
                PackageManager packageManager = context.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.cynolor.app");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent);
                return;
            }
            if(message != null) {
                // Type strings are matched exactly, and any type not listed falls through every
                // branch and opens nothing. The three notice types open their link in the web
                // view.
                if (message.type.equals("SYSTEM_DEFAULT") || message.type.equals("ACTIVITY_DEFAULT") || message.type.equals("SERVICE_SIGNIN")) {// 通知
                    // The notification title is the fallback when the message has no activityTitle.
                    goWeb(context,message.messageid,message.link,TextUtils.isEmpty(message.activityTitle)?title:message.activityTitle,message.type);
                } else if (message.type.equals("SERVICE_COUPON")) {
                    // Coupon notices pass only the message id.
                    goCouponList(context, message.messageid);
                } else if (message.type.equals("SHIPPING_DEFAULT")) {
                    // Shipping notices open the order only with a non-blank orderNo and an
                    // orderState of 1, 2 or 3. For example, orderState 4 opens nothing.
                    if (!StringUtil.isBlank(message.orderNo)){
                        if(message.orderState == 1 ||message.orderState == 2 ||message.orderState == 3)
                            goOrderDetail(context,message.orderNo,message.messageid);
                    }
                } else if (message.type.equals("REWARD_DEFAULT")){
                    // orderNo is passed as the award id and the notification title as the title.
                    goAward(context,message.orderNo,title,message.rewardType);
                } else if (message.type.equals("SERVICE_ADDFANS")){
                    // New-follower notices open the share screen for userId.
                    goShare(context,message.userId);
                }else if (message.type.equals("SERVICE_ZHONGCAO")){ // 种草
                    PersonDetailsActivity.start(context);
                } else if (message.type.equals("SERVICE_LIVESTART")){ // live start 直播
                    // Live-start notices pass only roomId, with empty strings for the other two
                    // arguments.
                    WechatSDK.jumpMiniProgramLive(context, message.roomId, "", "");
                } else if (message.type.equals("SERVICE_HONGBAO")){ // 红包
                    // Red-envelope notices route their link through EnvConfig.H5.getGiveHongbao
                    // before opening it in the web view. They use the same title fallback as the
                    // notice types.
                    goWeb(context,message.messageid, EnvConfig.H5.getGiveHongbao(message.link),
                            TextUtils.isEmpty(message.activityTitle)?title:message.activityTitle,message.type);
                }
            }
        }


        public static void goAward(Context context, String id,String title,int type) {
            Intent intent = new Intent(context, MessageAwardDetailsActivity.class);
            // These extra keys carry no BSNL_ prefix, unlike those in the other helpers, so the
            // award screen must read key_id, key_title and key_type.
            intent.putExtra("key_id",id);
            intent.putExtra("key_title",title);
            intent.putExtra("key_type",type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        public static void goShare(Context context, String userId) {
            Intent intent = new Intent(context, MyShareActivity.class);
            intent.putExtra("BSNL_RECOMMENDED_USER_ID",userId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        public static void goOrderDetail(Context context, String orderId,String message_id){
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("BSNL_order_id", orderId);
            intent.putExtra("BSNL_message_id", message_id);
            intent.putExtra("BSNL_order_detail", IType.OrderDetail.SHOW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        public static void goCouponList(Context context,String message_id){
            Intent intent = new Intent(context,CouponListActivity.class);
            intent.putExtra("BSNL_message_id",message_id);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        public static void goWeb(Context context,String message_id,String h5_url,String titile,String type){
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("BSNL_message_id", message_id);
            intent.putExtra("BSNL_h5_url", h5_url);
            intent.putExtra("BSNL_title", titile);
            intent.putExtra("BSNL_comfir", false);
            intent.putExtra("BSNL_is_from_noti", true);
            // BSNL_from_page is set only for the system, activity and hongbao types, so a
            // SERVICE_SIGNIN launch carries no from-page extra.
            if(type.equals("SYSTEM_DEFAULT")){
                intent.putExtra("BSNL_from_page","message_system");
            } else if(type.equals("ACTIVITY_DEFAULT")){
                intent.putExtra("BSNL_from_page","message_activity");
            } else if(type.equals("SERVICE_HONGBAO")) {
                intent.putExtra("BSNL_from_page","message_hongbao");
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }





}
