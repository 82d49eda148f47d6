/*
 * Butter Knife binding that fills the three view fields of MessageSetActivity from a root view and
 * clears them again on unbind.
 */
package com.cynolor.app.store.ui.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MessageSetActivity_ViewBinding implements Unbinder {
    private MessageSetActivity target;

    @UiThread
    public MessageSetActivity_ViewBinding(MessageSetActivity target) {
        // With no explicit root, the window's decor view is searched, so it covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageSetActivity_ViewBinding(MessageSetActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout change fails here at once.
        target.mTvSwitchTips = Utils.findRequiredViewAsType(source, R.id.tv_switch_tips, "field 'mTvSwitchTips'", TextView.class);
        target.mSwitchOpen = Utils.findRequiredViewAsType(source, R.id.sw_open, "field 'mSwitchOpen'", Switch.class);
        target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left_1, "field 'mBtnLeft'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MessageSetActivity target = this.target;
        // Unbinding is allowed once; a second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSwitchTips = null;
        target.mSwitchOpen = null;
        target.mBtnLeft = null;
    }
}
