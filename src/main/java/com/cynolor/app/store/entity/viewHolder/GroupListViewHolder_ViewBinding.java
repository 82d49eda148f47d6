/*
 * Connects GroupListViewHolder's five view fields to the row layout and releases them again. The
 * constructor looks up each view by id under the given root and assigns it to the holder; a
 * missing view, or one of another type, makes it fail. unbind sets the same fields to null and
 * refuses a second call.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

@SuppressWarnings("ALL")
public class GroupListViewHolder_ViewBinding implements Unbinder {
    private GroupListViewHolder target;

    @UiThread
    public GroupListViewHolder_ViewBinding(GroupListViewHolder target, View source) {
        this.target = target;

        // The lookups run once per holder, on the UI thread.
        target.iv_master_headimg = Utils.findRequiredViewAsType(source, R.id.iv_master_headimg, "field 'iv_master_headimg'", ImageView.class);
        target.tv_master_name = Utils.findRequiredViewAsType(source, R.id.tv_master_name, "field 'tv_master_name'", TextView.class);
        target.tv_worse_one = Utils.findRequiredViewAsType(source, R.id.tv_worse_one, "field 'tv_worse_one'", TextView.class);
        target.tv_count_down_time = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'tv_count_down_time'", TextView.class);
        target.tv_go_group_buy = Utils.findRequiredViewAsType(source, R.id.tv_go_group_buy, "field 'tv_go_group_buy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupListViewHolder target = this.target;
        // A null target means unbind has already run, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_master_headimg = null;
        target.tv_master_name = null;
        target.tv_worse_one = null;
        target.tv_count_down_time = null;
        target.tv_go_group_buy = null;
    }
}
