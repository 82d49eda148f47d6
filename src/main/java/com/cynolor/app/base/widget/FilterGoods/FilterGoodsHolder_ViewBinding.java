/*
 * Looks up the row's name text and check icon in the inflated view and assigns them to the
 * holder's fields; unbind clears them and works once per binding.
 */
package com.cynolor.app.base.widget.FilterGoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class FilterGoodsHolder_ViewBinding implements Unbinder {
  private FilterGoodsHolder target;

  @UiThread
  public FilterGoodsHolder_ViewBinding(FilterGoodsHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks a view with this id or of this type.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterGoodsHolder target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_select = null;
  }
}
