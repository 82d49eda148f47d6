/*
 * Binds the product detail screen's views to the activity's fields and sends clicks on the
 * tv_share and tv_down views to the activity's onViewClick. The constructor looks up each required
 * view under a given root and casts it, failing at once if an id is absent or of another class. It
 * keeps the two clickable views so unbind can detach their listeners. Unbind then nulls every
 * bound field and may run only once.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here marks the bindings as already released and a second unbind
   * throws.
   */
  private ProductDetailActivity target;

  private View tvShareView;

  private View tvDownView;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Without an explicit root, every lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    // The debouncing listener ignores clicks that follow in quick succession, so a double tap
    // reaches onViewClick once; both views share that one handler, which tells them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onViewClick'");
    target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
    tvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvShare = null;
    target.tvDown = null;
    target.loadingView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the activity.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvDownView.setOnClickListener(null);
    tvDownView = null;
  }
}
