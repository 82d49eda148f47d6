/*
 * Binds the views and the close-button click of HomeTodayHotNewV5Fragment, on top of what
 * BaseListFragment2_ViewBinding binds. The constructor finds each required view in source by id
 * and stores it in the matching field of the target. unbind clears those fields, removes the click
 * listener and then lets the superclass release its own bindings. A binding can be unbound only
 * once.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListFragment2_ViewBinding;

public class HomeTodayHotNewV5Fragment_ViewBinding extends BaseListFragment2_ViewBinding {

    private HomeTodayHotNewV5Fragment target;
    /**
     * Kept so that unbind can remove the click listener.
     */
    private View viewIvNewClose;

    @UiThread
    public HomeTodayHotNewV5Fragment_ViewBinding(HomeTodayHotNewV5Fragment target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView throws if the id is not found in source; the text names the field in
        // that error.
        target.layout_new = Utils.findRequiredView(source, R.id.layout_new, "field 'layout_new'");
        target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);

        target.include_share_loop = Utils.findRequiredView(source, R.id.include_share_loop, "field 'include_share_loop'");
        target.layout_share_loop = Utils.findRequiredView(source, R.id.layout_share_loop, "field 'layout_share_loop'");
        target.iv_share_loop_avatar = Utils.findRequiredViewAsType(source, R.id.iv_share_loop_avatar, "field 'iv_share_loop_avatar'", ImageView.class);
        target.tv_share_loop_name = Utils.findRequiredViewAsType(source, R.id.tv_share_loop_name, "field 'tv_share_loop_name'", TextView.class);
        viewIvNewClose = Utils.findRequiredView(source, R.id.iv_new_close, "method 'closeNewBanner'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before it
        // calls closeNewBanner.
        viewIvNewClose.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.closeNewBanner();
                    }
                });
    }

    @Override
    public void unbind() {
        HomeTodayHotNewV5Fragment target = this.target;
        // A second unbind fails here because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layout_new = null;
        target.iv_new = null;
        target.include_share_loop = null;
        target.layout_share_loop = null;
        target.iv_share_loop_avatar = null;
        target.tv_share_loop_name = null;
        viewIvNewClose.setOnClickListener(null);
        viewIvNewClose = null;
        super.unbind();
    }
}
