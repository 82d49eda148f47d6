/*
 * Connects FollowHolder's view fields to the child views of its item layout and releases them
 * again. The constructor looks up each id in the given root view and assigns the matching field.
 * unbind sets every field back to null and can succeed only once.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class FollowHolder_ViewBinding implements Unbinder {
    private FollowHolder target;

    @UiThread
    public FollowHolder_ViewBinding(FollowHolder target, View source) {
        this.target = target;

        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
        // The divider is bound as a plain View because the holder only changes its visibility.
        target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowHolder target = this.target;
        // A second call to unbind throws IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_head = null;
        target.tv_follow = null;
        target.tv_name = null;
        target.tv_fans = null;
        target.v_line = null;
    }
}
