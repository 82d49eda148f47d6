/*
 * Acts as the Java side of the main activity: onCreate, onActivityResult and onKeyDown pass their
 * arguments unchanged to native methods that are bound to a managed .NET type in the Mono runtime
 * when the class loads. The constructor activates that managed peer only for direct instances.
 * refList keeps Java references alive for the managed side until they are cleared.
 */
package com.cynolor.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.ArrayList;

import md5b60ffeb829f638581ab2bb9b1a7f4f3f.FormsAppCompatActivity;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class MainActivity extends FormsAppCompatActivity implements IGCUserPeer {
    public static final String __md_methods;
    private ArrayList refList;

    // Registers the native method bindings with the Mono runtime
    static {
        // Three entries, one for each forwarded method, each giving the native name, the JNI
        // signature and the handler getter.
        __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\nn_onKeyDown:(ILandroid/view/KeyEvent;)Z:GetOnKeyDown_ILandroid_view_KeyEvent_Handler\n";
        mono.android.Runtime.register("BSNL.Droid.MainActivity, BSNL.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                MainActivity.class, __md_methods);
    }

    public MainActivity() {
        if (getClass() == MainActivity.class) {
            TypeManager.Activate("BSNL.Droid.MainActivity, BSNL.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
                    "", this, new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        n_onCreate(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        n_onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The native result is returned as is, so the managed side decides whether the key event
        // is consumed.
        return n_onKeyDown(keyCode, event);
    }

    @Override
    public void monodroidAddReference(Object reference) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(reference);
    }

    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    private native void n_onActivityResult(int p0, int p1, Intent p2);

    private native void n_onCreate(Bundle p0);

    private native boolean n_onKeyDown(int p0, KeyEvent p1);
}
