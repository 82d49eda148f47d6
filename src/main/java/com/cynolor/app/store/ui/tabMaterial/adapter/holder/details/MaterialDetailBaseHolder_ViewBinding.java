/*
 * Connects the detail holder's fields to views in the row and wires its three content click
 * targets to onClickContent; unbind reverses both. The constructor is marked for the UI thread,
 * and unbind can succeed only once.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MaterialDetailBaseHolder_ViewBinding implements Unbinder {
    private MaterialDetailBaseHolder target;

    /**
     * Kept so unbind can detach the click listeners. The same views are also assigned to the
     * holder's fields.
     */
    private View tvContentClickView;
    private View layoutContentClickView;
    private View layoutMoreClickView;

    @UiThread
    public MaterialDetailBaseHolder_ViewBinding(MaterialDetailBaseHolder target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent, and the typed variants also check the
        // view class, naming the field in the error.
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
        target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
        target.iv_praise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'iv_praise'", ImageView.class);
        target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
        target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
        target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerview_goods, "field 'recyclerViewGoods'", RecyclerView.class);
        View view;
        // tv_content, layout_content and layout_more all call the same onClickContent, so a tap
        // anywhere on the text area copies it. The debouncing listener drops a repeat tap that
        // arrives before the first one has been handled.
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'tv_content' and method 'onClickContent'");
        target.tv_content = Utils.castView(view, R.id.tv_content, "field 'tv_content'", TextView.class);
        tvContentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContent();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content' and method 'onClickContent'");
        target.layout_content = Utils.castView(view, R.id.layout_content, "field 'layout_content'", ViewGroup.class);
        layoutContentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContent();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_more, "field 'layout_more' and method 'onClickContent'");
        target.layout_more = view;
        layoutMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContent();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialDetailBaseHolder target = this.target;
        // The target reference is cleared right after the check, so a second unbind finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_header = null;
        target.tv_praise = null;
        target.iv_praise = null;
        target.tv_download = null;
        target.iv_add = null;
        target.recyclerViewGoods = null;
        target.tv_content = null;
        target.layout_content = null;
        target.layout_more = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the holder.
        tvContentClickView.setOnClickListener(null);
        tvContentClickView = null;
        layoutContentClickView.setOnClickListener(null);
        layoutContentClickView = null;
        layoutMoreClickView.setOnClickListener(null);
        layoutMoreClickView = null;
    }
}
