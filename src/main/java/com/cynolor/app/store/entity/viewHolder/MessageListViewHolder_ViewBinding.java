/*
 * Connects MessageListViewHolder's nine view fields to the row layout and releases them again.
 * Typed lookups are used where the holder needs an ImageView, TextView or RelativeLayout. The
 * divider, the unread dot and rlLayout are looked up as plain View. Every lookup is required, so a
 * missing id makes the constructor fail. unbind sets all nine fields to null and throws if called
 * twice.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

@SuppressWarnings("ALL")
public class MessageListViewHolder_ViewBinding implements Unbinder {
    private MessageListViewHolder target;

    @UiThread
    public MessageListViewHolder_ViewBinding(MessageListViewHolder target, View source) {
        this.target = target;

        target.mIvGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'mIvGoodsImage'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvActTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'tvActTitle'", TextView.class);
        target.tvActContent = Utils.findRequiredViewAsType(source, R.id.tv_act_content, "field 'tvActContent'", TextView.class);
        target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
        // A plain View lookup is enough here because the holder only changes the visibility of
        // these three views.
        target.view_line = Utils.findRequiredView(source, R.id.line, "field 'view_line'");
        target.redPoint = Utils.findRequiredView(source, R.id.red_point, "field 'redPoint'");
        target.rlNewAct = Utils.findRequiredViewAsType(source, R.id.rl_new_act, "field 'rlNewAct'", RelativeLayout.class);
        target.rlLayout = Utils.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListViewHolder target = this.target;
        // The target is cleared before the fields, so a repeated call hits the null check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGoodsImage = null;
        target.tvTime = null;
        target.tvActTitle = null;
        target.tvActContent = null;
        target.tvSeeMore = null;
        target.view_line = null;
        target.redPoint = null;
        target.rlNewAct = null;
        target.rlLayout = null;
    }
}
