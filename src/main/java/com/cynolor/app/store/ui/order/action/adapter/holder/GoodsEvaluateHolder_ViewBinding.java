/*
 * Binds GoodsEvaluateHolder to its layout with Butter Knife: the constructor looks up each
 * required child of the source view by R.id and stores it in the holder's fields, and unbind sets
 * those same fields back to null. The constructor must run before the holder touches its views,
 * and unbind may run only once.
 */
package com.cynolor.app.store.ui.order.action.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.willy.ratingbar.ScaleRatingBar;

public class GoodsEvaluateHolder_ViewBinding implements Unbinder {
    private GoodsEvaluateHolder target;

    @UiThread
    public GoodsEvaluateHolder_ViewBinding(GoodsEvaluateHolder target, View source) {
        this.target = target;

        target.layout_goods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layout_goods'", LinearLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.scaleRatingBar = Utils.findRequiredViewAsType(source, R.id.scaleRatingBar, "field 'scaleRatingBar'", ScaleRatingBar.class);
        target.tv_goods_score = Utils.findRequiredViewAsType(source, R.id.tv_goods_score, "field 'tv_goods_score'", TextView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsEvaluateHolder target = this.target;
        // Because target is cleared before the fields, a second unbind throws instead of silently
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_goods = null;
        target.recyclerview = null;
        target.scaleRatingBar = null;
        target.tv_goods_score = null;
        target.edit = null;
        target.view = null;
    }
}
