// Stand-in for Alibaba push's MessageReceiver: the receiver that push callbacks go to. There is no push server: a test's own
// call (sendMessage, openNotification) stands in for it and broadcasts to the receivers that the manifest registers.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";

    /** A pass-through message, as the push service delivers it. */
    public static void sendMessage(Context context, String content) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName()).putExtra("content", content));
    }

    /** A notification that the user opened, with its extras as JSON. */
    public static void openNotification(Context context, String title, String summary, String extraMap) {
        context.sendBroadcast(new Intent(ACTION_OPENED).setPackage(context.getPackageName())
                .putExtra("title", title).putExtra("summary", summary).putExtra("extraMap", extraMap));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_RECEIVE.equals(intent.getAction())) {
            onMessage(context, new CPushMessage(intent.getStringExtra("content")));
        } else if (ACTION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(context, intent.getStringExtra("title"), intent.getStringExtra("summary"), intent.getStringExtra("extraMap"));
        }
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
            int openType, String openActivity, String openUrl);
}
