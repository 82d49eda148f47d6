/*
 * Connects LiveEndFragment's view fields and its two click handlers to a view tree, and later
 * disconnects them. The constructor stores six required views into the fragment and wires
 * tv_follow to onClickFollow and tv_exit to onClickExit. unbind clears those fields and listeners,
 * and it may run only once.
 */
package com.cynolor.app.live.ui.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveEndFragment_ViewBinding implements Unbinder {
    private LiveEndFragment target;

    /**
     * These keep the two clickable views so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View view7f0c0908;
    private View view7f0c08ee;

    @UiThread
    public LiveEndFragment_ViewBinding(final LiveEndFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if an id is absent from source or has another view type,
        // so a layout missing any of these views fails at bind time.
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        // The same found view serves as both the field value and the click source; the debouncing
        // listener drops a click that arrives before an earlier one is handled.
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClickFollow'");
        target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        view7f0c0908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFollow();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'onClickExit'");
        target.tv_exit = Utils.castView(view, R.id.tv_exit, "field 'tv_exit'", TextView.class);
        view7f0c08ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveEndFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_bg = null;
        target.iv_avatar = null;
        target.tv_name = null;
        target.tv_count = null;
        target.tv_follow = null;
        target.tv_exit = null;

        view7f0c0908.setOnClickListener(null);
        view7f0c0908 = null;
        view7f0c08ee.setOnClickListener(null);
        view7f0c08ee = null;
    }
}
