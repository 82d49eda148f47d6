/*
 * Assigns the line holder's main text, second text and arrow views from the row by id. unbind
 * clears them, and it can run only once.
 */
package com.cynolor.app.store.entity.viewHolder.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class MyLineViewHolder_ViewBinding implements Unbinder {
  private MyLineViewHolder target;

  @UiThread
  public MyLineViewHolder_ViewBinding(MyLineViewHolder target, View source) {
    this.target = target;

    target.tv_main = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tv_main'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    // This assignment works for the package-private iv_arrow because this class shares the
    // holder's package.
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLineViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_main = null;
    target.tv_second = null;
    target.iv_arrow = null;
  }
}
