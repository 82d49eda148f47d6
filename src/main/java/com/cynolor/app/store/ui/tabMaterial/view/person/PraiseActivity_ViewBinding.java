/*
 * Binds PraiseActivity's view pager, tab layout and back button to views found under a root view,
 * and undoes that in unbind. The constructors look up each required view by id and store it on the
 * activity. The back button's view is also kept in view2131492945 so that unbind can remove its
 * click listener. unbind may run only once per binding.
 */
package com.cynolor.app.store.ui.tabMaterial.view.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PraiseActivity_ViewBinding implements Unbinder {
    private PraiseActivity target;

    private View view2131492945;

    @UiThread
    public PraiseActivity_ViewBinding(PraiseActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PraiseActivity_ViewBinding(final PraiseActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_left_1, "method 'onClickBack'");
        view2131492945 = view;
        // Clicks pass through DebouncingOnClickListener, which ignores rapid repeat clicks, before
        // onClickBack is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PraiseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.mTabLayout = null;

        view2131492945.setOnClickListener(null);
        view2131492945 = null;
    }
}
