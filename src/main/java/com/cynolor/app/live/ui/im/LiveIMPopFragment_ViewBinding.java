/*
 * Attaches the tv_new_enter text view and the tv_chat view of a LiveIMPopFragment layout, on top
 * of the bindings the superclass sets up, and routes debounced clicks on them to onClickNewEnter
 * and onClickChat. unbind clears these links before handing over to the superclass, and may run
 * only once per binding.
 */
package com.cynolor.app.live.ui.im;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveIMPopFragment_ViewBinding extends BaseLiveIMFragment_ViewBinding {
    private LiveIMPopFragment target;

    private View tvNewEnterView;
    private View tvChatView;

    @UiThread
    public LiveIMPopFragment_ViewBinding(final LiveIMPopFragment target, View source) {
        // The superclass binds its own views first; unbind releases them last, so the order is
        // reversed on teardown.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source; the description string names
        // the member in that error.
        view = Utils.findRequiredView(source, R.id.tv_new_enter, "field 'tv_new_enter' and method 'onClickNewEnter'");
        target.tv_new_enter = Utils.castView(view, R.id.tv_new_enter, "field 'tv_new_enter'", TextView.class);
        // Kept so unbind can detach the listener after the fragment field is cleared.
        tvNewEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickNewEnter();
            }
        });

        // tv_chat only gets a click handler; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClickChat'");
        tvChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClickChat();
            }
        });
    }

    @Override
    public void unbind() {
        LiveIMPopFragment target = this.target;
        // A second unbind on the same binding throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_new_enter = null;

        tvNewEnterView.setOnClickListener(null);
        tvNewEnterView = null;
        tvChatView.setOnClickListener(null);
        tvChatView = null;

        super.unbind();
    }
}
