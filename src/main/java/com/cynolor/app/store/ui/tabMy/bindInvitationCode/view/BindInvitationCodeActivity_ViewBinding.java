/*
 * Connects BindInvitationCodeActivity's layout fields and the clear icon's click to views found
 * under a root view, and releases them in unbind. The clear icon is both a field and a click
 * target. Its view is therefore found once, cast for the field and kept in view2131493478 so that
 * its listener can be removed later.
 */
package com.cynolor.app.store.ui.tabMy.bindInvitationCode.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BindInvitationCodeActivity_ViewBinding implements Unbinder {
    private BindInvitationCodeActivity target;

    private View view2131493478;

    @UiThread
    public BindInvitationCodeActivity_ViewBinding(BindInvitationCodeActivity target) {
        // Searches the ids under the window's decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindInvitationCodeActivity_ViewBinding(final BindInvitationCodeActivity target, View source) {
        this.target = target;

        View view;
        target.mLlBindInvite = Utils.findRequiredViewAsType(source, R.id.ll_bind_invite, "field 'mLlBindInvite'", LinearLayout.class);
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clearData'");
        // castView checks that the view already found is an ImageView instead of searching for the
        // id a second time.
        target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
        view2131493478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearData();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindInvitationCodeActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlBindInvite = null;
        target.mEdtCode = null;
        target.mIvClear = null;

        view2131493478.setOnClickListener(null);
        view2131493478 = null;
    }
}
