/*
 * Receives Alibaba push callbacks and passes each one, with its arguments unchanged, to a native
 * method implemented by a managed .NET type hosted in the Mono runtime. The static initializer
 * registers that type and the native method table when the class loads, before any callback can
 * run. The constructor activates the managed peer for a direct instance. refList holds Java
 * references for the managed side until they are cleared.
 */
package com.cynolor.app;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.ArrayList;
import java.util.Map;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class AliPushReceiver extends MessageReceiver implements IGCUserPeer {
    /**
     * Newline-separated entries, each naming a native method, its JNI signature and the managed
     * handler getter that binds it.
     */
    public static final String __md_methods;
    private ArrayList refList;

    // Registers the native method bindings with the Mono runtime
    static {
        __md_methods = "n_onNotification:(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/util/Map;)V:GetOnNotification_Landroid_content_Context_Ljava_lang_String_Ljava_lang_String_Ljava_util_Map_Handler\nn_onMessage:(Landroid/content/Context;Lcom/alibaba/sdk/android/push/notification/CPushMessage;)V:GetOnMessage_Landroid_content_Context_Lcom_alibaba_sdk_android_push_notification_CPushMessage_Handler\nn_onNotificationOpened:(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:GetOnNotificationOpened_Landroid_content_Context_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Handler\nn_onNotificationClickedWithNoAction:(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:GetOnNotificationClickedWithNoAction_Landroid_content_Context_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Handler\nn_onNotificationReceivedInApp:(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/util/Map;ILjava/lang/String;Ljava/lang/String;)V:GetOnNotificationReceivedInApp_Landroid_content_Context_Ljava_lang_String_Ljava_lang_String_Ljava_util_Map_ILjava_lang_String_Ljava_lang_String_Handler\n";
        mono.android.Runtime.register("BSNL.Droid.Receiver.AliPushReceiver, BSNL.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                AliPushReceiver.class, __md_methods);
    }

    public AliPushReceiver() {
        // Only an instance whose runtime class is exactly AliPushReceiver activates the managed
        // type here; subclass instances skip this call.
        if (getClass() == AliPushReceiver.class) {
            TypeManager.Activate("BSNL.Droid.Receiver.AliPushReceiver, BSNL.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    /**
     * Each callback override is a one-line forward, and no superclass implementation is called
     * from Java.
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map extraMap) {
        n_onNotification(context, title, summary, extraMap);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        n_onMessage(context, cPushMessage);
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        n_onNotificationOpened(context, title, summary, extraMap);
    }

    @Override
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        n_onNotificationClickedWithNoAction(context, title, summary, extraMap);
    }

    /**
     * All seven arguments, including openType, pass straight through in the same order.
     */
    @Override
    public void onNotificationReceivedInApp(Context context, String title, String summary, Map extraMap, int openType, String openActivity, String openUrl) {
        n_onNotificationReceivedInApp(context, title, summary, extraMap, openType, openActivity, openUrl);
    }

    /**
     * Creates the list lazily on first use and keeps a strong reference to each object passed in,
     * duplicates included, so those objects stay reachable from Java.
     */
    @Override
    public void monodroidAddReference(Object reference) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(reference);
    }

    /**
     * Empties the list without discarding it, and does nothing if no reference was ever added.
     */
    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    /**
     * These methods have no Java body and are bound through the table registered in the static
     * block.
     */
    private native void n_onMessage(Context p0, CPushMessage p1);

    private native void n_onNotification(Context p0, String p1, String p2, Map p3);

    private native void n_onNotificationClickedWithNoAction(Context p0, String p1, String p2, String p3);

    private native void n_onNotificationOpened(Context p0, String p1, String p2, String p3);

    private native void n_onNotificationReceivedInApp(Context p0, String p1, String p2, Map p3, int p4, String p5,
            String p6);
}
