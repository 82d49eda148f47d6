/*
 * Binds AnchorInfoActivity's views in the manner of ButterKnife. The constructor looks up four
 * views into the activity's fields and attaches the back, QR and share clicks to the matching
 * activity methods through debouncing listeners. unbind reverses all of this and may be called
 * only once.
 */
package com.cynolor.app.live.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class AnchorInfoActivity_ViewBinding implements Unbinder {
    private AnchorInfoActivity target;

    private View ivBack;
    private View ivQrCode;
    private View ivShare;

    @UiThread
    public AnchorInfoActivity_ViewBinding(AnchorInfoActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnchorInfoActivity_ViewBinding(final AnchorInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or has the wrong type, so a layout
        // missing these views fails at bind time.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycleView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BsnlRefreshLayout.class);
        target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
        target.iv_title_bg = Utils.findRequiredView(source, R.id.iv_title_bg, "field 'iv_title_bg'");
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        ivBack = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so one quick double tap
        // triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qr_code, "method 'onClickQrCode'");
        ivQrCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickQrCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
        ivShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorInfoActivity target = this.target;
        // A second unbind throws. The target is cleared first, then the fields and listeners are
        // released so the views no longer refer to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
        target.mRefreshLayout = null;
        target.layout_title = null;
        target.iv_title_bg = null;

        ivBack.setOnClickListener(null);
        ivBack = null;
        ivQrCode.setOnClickListener(null);
        ivQrCode = null;
        ivShare.setOnClickListener(null);
        ivShare = null;
    }
}
