/*
 * Binds three views of MyFriendActivity by resource id when created and clears them again on
 * unbind. The single-argument constructor searches the activity's decor view, so it must run after
 * the layout is set, and each lookup throws if its id is missing.
 */
package com.cynolor.app.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 邀请好友 view
 */

public class MyFriendActivity_ViewBinding implements Unbinder {
    private MyFriendActivity target;

    @UiThread
    public MyFriendActivity_ViewBinding(MyFriendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFriendActivity_ViewBinding(MyFriendActivity target, View source) {
        this.target = target;
        target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.ty_invite, "field 'tabLayout'", SmartTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_invite, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFriendActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind call fail at the check above instead of
        // clearing the fields twice.
        this.target = null;

        target.layout_title = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
