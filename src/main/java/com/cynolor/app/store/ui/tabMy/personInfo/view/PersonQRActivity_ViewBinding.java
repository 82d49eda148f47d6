/*
 * Wires PersonQRActivity to its layout. The constructor looks up iv_qr, iv_add, btn_submit and
 * tv_create_qr in the source view, assigns the two image fields, and attaches debounced click
 * listeners that call addQR, submitQR and createQr. unbind clears the fields and listeners, and it
 * may run only once.
 */
package com.cynolor.app.store.ui.tabMy.personInfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class PersonQRActivity_ViewBinding implements Unbinder {
    private PersonQRActivity target;

    /**
     * Held only so unbind can detach their click listeners.
     */
    private View ivAddView;
    private View btnSubmitView;
    private View tvCreateQrView;

    @UiThread
    public PersonQRActivity_ViewBinding(PersonQRActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonQRActivity_ViewBinding(final PersonQRActivity target, View source) {
        this.target = target;

        View view;
        target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
        // iv_add is found as a plain View first because it is both a bound field and a click
        // source; castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'addQR'");
        target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addQR();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitQR'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitQR();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create_qr, "method 'createQr'");
        tvCreateQrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createQr();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonQRActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_qr = null;
        target.iv_add = null;

        ivAddView.setOnClickListener(null);
        ivAddView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        tvCreateQrView.setOnClickListener(null);
        tvCreateQrView = null;
    }
}
