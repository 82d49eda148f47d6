/*
 * Binds the today-hot fragment's refresh layout, list, new-user banner and marquee views into its
 * fields, and wires that banner's close button to closeNewBanner. Unbinding clears the fields and
 * removes the click listener. For that reason the binder also holds the close button itself,
 * besides the target.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.textview.BSNLMarqueeView2;

public class TodayHotV5Fragment_ViewBinding implements Unbinder {
    private TodayHotV5Fragment target;

    /**
     * Kept only so unbind can detach the listener; the button is not stored on the fragment.
     */
    private View ivNewCloseView;

    @UiThread
    public TodayHotV5Fragment_ViewBinding(final TodayHotV5Fragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BsnlRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        // The new-user banner container is bound as plain View, so any layout class works for this
        // id.
        target.layout_new = Utils.findRequiredView(source, R.id.layout_new, "field 'layout_new'");
        target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", BSNLMarqueeView2.class);
        ivNewCloseView = Utils.findRequiredView(source, R.id.iv_new_close, "method 'closeNewBanner'");
        ivNewCloseView
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // target is final so the anonymous listener can reach the fragment, and
                        // the listener keeps that reference until unbind removes it.
                        target.closeNewBanner();
                    }
                });

    }

    @Override
    @CallSuper
    public void unbind() {
        TodayHotV5Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.layout_new = null;
        target.iv_new = null;
        target.marqueeView = null;

        // Removing the listener breaks the button's reference back to the fragment; the field is
        // then nulled like the others.
        ivNewCloseView.setOnClickListener(null);
        ivNewCloseView = null;

    }
}
