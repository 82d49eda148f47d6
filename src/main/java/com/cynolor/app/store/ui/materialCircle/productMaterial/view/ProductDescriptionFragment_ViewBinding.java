/*
 * Connects ProductDescriptionFragment to its inflated layout with ButterKnife. The constructor
 * looks up each bound view in the source view, stores it in the fragment's fields and routes
 * clicks on the share, download and bottom-bar views to onViewClicked. unbind reverses this by
 * nulling the fragment's view fields and detaching the three click listeners, and it may be called
 * only once.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ProductDescriptionFragment_ViewBinding implements Unbinder {
    private ProductDescriptionFragment target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners; the bottom bar
     * has no fragment field of its own.
     */
    private View view2131495550;
    private View view2131495130;
    private View view2131493121;

    @UiThread
    public ProductDescriptionFragment_ViewBinding(final ProductDescriptionFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has another
        // type, so a layout change shows up at binding time and not as a later null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        view2131495550 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled
        // the current one, so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onViewClicked'");
        target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
        view2131495130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        view = Utils.findRequiredView(source, R.id.cl_bottom, "method 'onViewClicked'");
        view2131493121 = view;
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
        ProductDescriptionFragment target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of touching
        // the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.img = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvOriginalPrice = null;
        target.tvShare = null;
        target.tvDown = null;
        target.iv = null;
        target.loadingView = null;

        // Removing the listeners drops the references to the fragment held by the anonymous
        // listener classes.
        view2131495550.setOnClickListener(null);
        view2131495550 = null;
        view2131495130.setOnClickListener(null);
        view2131495130 = null;
        view2131493121.setOnClickListener(null);
        view2131493121 = null;
    }
}
