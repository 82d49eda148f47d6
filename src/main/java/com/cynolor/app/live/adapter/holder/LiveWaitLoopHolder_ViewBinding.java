/*
 * Assigns the holder's marquee field from the item layout and clears it on unbind. The lookup is
 * required and type-checked, so a missing or wrongly typed view fails at bind time. A second
 * unbind throws because the target is already cleared.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.textview.BSNLMarqueeView2;

public class LiveWaitLoopHolder_ViewBinding implements Unbinder {
    private LiveWaitLoopHolder target;

    @UiThread
    public LiveWaitLoopHolder_ViewBinding(LiveWaitLoopHolder target, View source) {
        this.target = target;

        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", BSNLMarqueeView2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveWaitLoopHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.marqueeView = null;
    }
}
