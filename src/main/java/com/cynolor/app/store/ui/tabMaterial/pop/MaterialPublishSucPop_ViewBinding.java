/*
 * Binds MaterialPublishSucPop's views and click handlers. The constructor finds each required view
 * in source and assigns it to the target's fields, and wires the close and go views to
 * onClickClose and onClickGo through DebouncingOnClickListener. unbind undoes all of this and can
 * run only once.
 */
package com.cynolor.app.store.ui.tabMaterial.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.hhl.library.FlowTagLayout;

public class MaterialPublishSucPop_ViewBinding implements Unbinder {
  private MaterialPublishSucPop target;

  private View view7f0901f0;

  private View view7f091409;

  @UiThread
  public MaterialPublishSucPop_ViewBinding(MaterialPublishSucPop target) {
    // The one-argument form searches the popup itself for its views, which matches
    // ButterKnife.bind(this, this) in the popup.
    this(target, target);
  }

  @UiThread
  public MaterialPublishSucPop_ViewBinding(final MaterialPublishSucPop target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id fails here with the field name in the message, instead
    // of leaving a null field.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.flow_layout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", FlowTagLayout.class);
    target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    view7f0901f0 = view;
    // The debouncing listener ignores a second click that comes before the first one has been
    // handled, so a quick double tap runs onClickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onClickGo'");
    view7f091409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialPublishSucPop target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_title = null;
    target.flow_layout = null;
    target.layout_content = null;

    // Click listeners are removed before the references are dropped, so the views no longer hold
    // the popup through these handlers.
    view7f0901f0.setOnClickListener(null);
    view7f0901f0 = null;
    view7f091409.setOnClickListener(null);
    view7f091409 = null;
  }
}
