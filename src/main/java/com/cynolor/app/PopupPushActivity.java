/*
 * Passes the popup activity's onCreate and onSysNoticeOpened callbacks unchanged to native
 * methods. These methods are bound to a managed .NET type through the Mono runtime when the class
 * loads. The constructor activates the managed peer only for direct instances, and refList holds
 * Java references for the managed side.
 */
package com.cynolor.app;

import android.os.Bundle;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.ArrayList;
import java.util.Map;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class PopupPushActivity extends AndroidPopupActivity implements IGCUserPeer {
    public static final String __md_methods;
    private ArrayList refList;

    // Registers the native method bindings with the Mono runtime
    static {
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onSysNoticeOpened:(Ljava/lang/String;Ljava/lang/String;Ljava/util/Map;)V:GetOnSysNoticeOpened_Ljava_lang_String_Ljava_lang_String_Ljava_util_Map_Handler\n";
        mono.android.Runtime.register("BSNL.Droid.AliPush.PopupPushActivity, BSNL.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                PopupPushActivity.class, __md_methods);
    }

    public PopupPushActivity() {
        if (getClass() == PopupPushActivity.class) {
            TypeManager.Activate("BSNL.Droid.AliPush.PopupPushActivity, BSNL.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        n_onCreate(bundle);
    }

    /**
     * The title, summary and extra map of the opened system notice go straight to the managed
     * handler; the map is a raw Map, so no key or value types are checked here.
     */
    @Override
    public void onSysNoticeOpened(String title, String summary, Map extraMap) {
        n_onSysNoticeOpened(title, summary, extraMap);
    }

    @Override
    public void monodroidAddReference(Object reference) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(reference);
    }

    /**
     * Clears the list in place, and a list that was never created stays null.
     */
    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onCreate(Bundle p0);

    private native void n_onSysNoticeOpened(String p0, String p1, Map p2);
}
