/*
 * Connects BusinessTabArticleHolder's view fields to the views inside an inflated row and later
 * disconnects them. The constructor finds each view by id in source and assigns it to the holder.
 * unbind nulls the same fields and may be called only once.
 */
package com.cynolor.app.store.ui.tabStrategy.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BusinessTabArticleHolder_ViewBinding implements Unbinder {
    private BusinessTabArticleHolder target;

    @UiThread
    public BusinessTabArticleHolder_ViewBinding(BusinessTabArticleHolder target, View source) {
        this.target = target;

        // Each required lookup throws when its id is absent from source, so a layout missing any
        // of these ids fails here rather than later in convert.
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvCover'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.v_bg = Utils.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
        target.tv_go_study = Utils.findRequiredViewAsType(source, R.id.tv_go_study, "field 'tv_go_study'", TextView.class);
        target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessTabArticleHolder target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvCover = null;
        target.mTvTitle = null;
        target.tv_content = null;
        target.tv_count = null;
        target.v_bg = null;
        target.tv_go_study = null;
        target.layout_bottom = null;
    }
}
