/*
 * Binds the eight views used by the live wait screen on top of the base list binding. It wires
 * tv_subscribe, iv_back and iv_share to onClickSubscribe, onClickBack and onClickShare through
 * debouncing click listeners. The three clicked views are kept in fields so unbind can remove
 * their listeners. unbind then clears every bound field and the base binding. A second unbind call
 * throws.
 */
package com.cynolor.app.live.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity_ViewBinding;

public class LiveWaitActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private LiveWaitActivity target;

    private View viewSubscribe;
    private View viewBack;
    private View viewShare;

    @UiThread
    public LiveWaitActivity_ViewBinding(LiveWaitActivity target) {
        // With no explicit root, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveWaitActivity_ViewBinding(final LiveWaitActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.layout_image = Utils.findRequiredView(source, R.id.layout_image, "field 'layout_image'");
        // The description string names both the field and the method, so a missing tv_subscribe is
        // reported against both.
        View subscribeView = Utils.findRequiredView(source, R.id.tv_subscribe, "field 'tv_subscribe' and method 'onClickSubscribe'");
        // The cast is applied to the view just found, so tv_subscribe and viewSubscribe refer to
        // the same view.
        target.tv_subscribe = Utils.castView(subscribeView, R.id.tv_subscribe, "field 'tv_subscribe'", TextView.class);
        viewSubscribe = subscribeView;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap gives at most one
        // subscribe request.
        subscribeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubscribe();
            }
        });
        // iv_back and iv_share are only needed for clicks, so they are kept in fields here rather
        // than on the activity.
        viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        viewShare = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
        viewShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
    }

    @Override
    public void unbind() {
        LiveWaitActivity target = this.target;
        // Guards against clearing twice; target is nulled before the fields so that a second call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_count = null;
        target.tv_title = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_time = null;
        target.image = null;
        target.layout_image = null;
        target.tv_subscribe = null;

        // Detaching the listeners drops the views' references to the activity captured in the
        // anonymous listeners.
        viewSubscribe.setOnClickListener(null);
        viewSubscribe = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShare.setOnClickListener(null);
        viewShare = null;

        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
