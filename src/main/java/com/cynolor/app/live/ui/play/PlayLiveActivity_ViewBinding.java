/*
 * Connects a PlayLiveActivity to its views. The constructor finds the status container, close
 * button and drag layout by id, stores them in the activity's fields, and sends clicks on the
 * close button and the hide-interaction view to the activity's handlers. unbind undoes this and
 * may run only once.
 */
package com.cynolor.app.live.ui.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.live.weight.LiveUserDragLayout;

public class PlayLiveActivity_ViewBinding implements Unbinder {
    private PlayLiveActivity target;

    /**
     * These views are kept so unbind can detach their listeners. The hide-interaction view has no
     * matching field on the activity.
     */
    private View ivCloseView;
    private View hideInteractionView;

    @UiThread
    public PlayLiveActivity_ViewBinding(PlayLiveActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayLiveActivity_ViewBinding(final PlayLiveActivity target, View source) {
        this.target = target;

        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ViewGroup.class);
        // If the layout lacks this id, this throws an IllegalStateException that names the field
        // and method, so the failure happens at bind time.
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClickClose'");
        target.iv_close = view;
        ivCloseView = view;
        // The debouncing listener ignores further clicks until the previous one has been handled,
        // so a double tap runs onClickClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        target.drag = Utils.findRequiredViewAsType(source, R.id.drag, "field 'drag'", LiveUserDragLayout.class);
        view = Utils.findRequiredView(source, R.id.v_hide_interaction, "method 'onClickHideInteraction'");
        hideInteractionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHideInteraction();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayLiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.status = null;
        target.iv_close = null;
        target.drag = null;

        // Detaching the listeners drops their references to the activity.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        hideInteractionView.setOnClickListener(null);
        hideInteractionView = null;
    }
}
