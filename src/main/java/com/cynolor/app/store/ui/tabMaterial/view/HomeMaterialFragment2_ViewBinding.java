/*
 * Looks up HomeMaterialFragment2's view fields in the inflated layout and routes clicks on five
 * views to its click methods; unbind undoes both. The findRequiredView calls throw when a view is
 * missing or has the wrong type, and the description string names the field or method in that
 * error. Each click goes through DebouncingOnClickListener. Every clickable view is also kept in a
 * field of its own so unbind can remove its listener.
 */
package com.cynolor.app.store.ui.tabMaterial.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view.SmartTabLayout;

public class HomeMaterialFragment2_ViewBinding implements Unbinder {
    private HomeMaterialFragment2 target;

    private View view7f0801e6;
    private View view7f08031c;
    private View view7f080349;
    private View view7f080098;
    private View view7f080220;

    /**
     * Runs on the UI thread once the layout is inflated. iv_avatar and iv_publish are both fields
     * and click targets, so a single lookup serves both.
     */
    @UiThread
    public HomeMaterialFragment2_ViewBinding(final HomeMaterialFragment2 target, View source) {
        this.target = target;

        View view;
        target.layout_home_material = Utils.findRequiredView(source, R.id.layout_home_material, "field 'layout_home_material'");
        target.tabLayout = Utils.findRequiredViewAsType(source,
                R.id.tabLayout, "field 'tabLayout'", SmartTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source,
                R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClickAvatar'");
        target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        view7f080220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAvatar();
            }
        });
        target.v_top = Utils.findRequiredView(source, R.id.v_top, "field 'v_top'");
        view = Utils.findRequiredView(source, R.id.iv_publish, "field 'iv_publish' and method 'onClickPublish'");
        target.iv_publish = view;
        view7f0801e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPublish();
            }
        });
        target.layout_publish = Utils.findRequiredView(source, R.id.layout_publish, "field 'layout_publish'");
        view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onClickFilter'");
        view7f08031c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFilter();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_left_1, "method 'onClickFinish'");
        view7f080098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFinish();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClickSearch'");
        view7f080349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch();
            }
        });
    }

    /**
     * Clearing target first makes a second call throw IllegalStateException. After that it nulls
     * the fragment's fields and removes each click listener it set.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeMaterialFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layout_home_material = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.iv_avatar = null;
        target.v_top = null;
        target.iv_publish = null;
        target.layout_publish = null;
        view7f080220.setOnClickListener(null);
        view7f080220 = null;
        view7f0801e6.setOnClickListener(null);
        view7f0801e6 = null;
        view7f08031c.setOnClickListener(null);
        view7f08031c = null;
        view7f080098.setOnClickListener(null);
        view7f080098 = null;
        view7f080349.setOnClickListener(null);
        view7f080349 = null;
    }
}
