/*
 * Looks up ten views of a zero-buy screen and stores each in a field of BHSZeroBuyActivity, then
 * clears those fields again when the bindings are released. The constructor does all the lookups
 * at once, and unbind nulls the same fields and drops the activity reference. Because of this,
 * unbind can run only once per binding object.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;

public class BHSZeroBuyActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while bound; unbind sets it to null, and the null value marks this
     * binding as already cleared.
     */
    private BHSZeroBuyActivity target;

    @UiThread
    public BHSZeroBuyActivity_ViewBinding(BHSZeroBuyActivity target) {
        // Falls back to the window's decor view as the search root, so the activity's content view
        // must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BHSZeroBuyActivity_ViewBinding(BHSZeroBuyActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws an IllegalStateException naming the quoted field if
        // the id is absent or the view has another class, so the layout must contain every id
        // listed below.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PageSmartRefreshLayout2.class);
        target.btnLeft1 = Utils.findRequiredViewAsType(source, R.id.btn_left_1, "field 'btnLeft1'", ImageView.class);
        target.ivBuyGuide = Utils.findRequiredViewAsType(source, R.id.iv_buy_guide, "field 'ivBuyGuide'", ImageView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", RelativeLayout.class);
        target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rvShare'", RecyclerView.class);
        target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tv_share_name, "field 'tvShareName'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BHSZeroBuyActivity target = this.target;
        // A second unbind call fails here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the activity from holding views past this point; any later use
        // of these fields in the activity will then meet null.
        target.recyclerview = null;
        target.refreshLayout = null;
        target.btnLeft1 = null;
        target.ivBuyGuide = null;
        target.layoutTitle = null;
        target.layoutShare = null;
        target.rvShare = null;
        target.tvShareName = null;
        target.ivAvatar = null;
        target.ivQrCode = null;
    }
}
