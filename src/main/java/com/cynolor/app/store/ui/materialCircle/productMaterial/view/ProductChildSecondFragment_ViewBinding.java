/*
 * Binds the fragment's list field and sends clicks on the share and download buttons to
 * onViewClicked. The two button views are kept in fields so that unbind can detach their
 * listeners. DebouncingOnClickListener drops a click that follows another too closely, so a double
 * tap runs the action once.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.R;

/**
 * Binds the fragment's list and routes Share and Download to onViewClicked.
 */
public class ProductChildSecondFragment_ViewBinding implements Unbinder {
    private ProductChildSecondFragment target;

    private View viewShare;
    private View viewDown;

    @UiThread
    public ProductChildSecondFragment_ViewBinding(final ProductChildSecondFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Both buttons share one handler, and onViewClicked tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_down, "method 'onViewClicked'");
        viewDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductChildSecondFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Listeners are removed before the references are dropped, so neither button can still
        // call onViewClicked on the released target.
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewDown.setOnClickListener(null);
        viewDown = null;
    }
}
