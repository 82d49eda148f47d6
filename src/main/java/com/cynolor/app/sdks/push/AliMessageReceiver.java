package com.cynolor.app.sdks.push;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.google.gson.Gson;

import java.util.Map;

/**
 * The app's Alibaba push receiver: a pass-through message goes to PushUtil.Message; an opened
 * notification to the page its extras name, by msg_type (Banner.onPushJump) or by the message in
 * _data (PushUtil.Rount).
 */
public class AliMessageReceiver extends MessageReceiver {

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        PushUtil.Message.onReceive(cPushMessage.getContent());
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // Not an Activity: the screens it opens start in a new task.
        context = new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
        Goods goods = new Gson().fromJson(extraMap, Goods.class);
        if (goods != null && goods.msg_type != 0) {
            Banner.onPushJump(context, goods, "", "");
        } else {
            PushUtil.Rount.handel(context, title, summary, extraMap);
        }
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
            int openType, String openActivity, String openUrl) {
    }
}
