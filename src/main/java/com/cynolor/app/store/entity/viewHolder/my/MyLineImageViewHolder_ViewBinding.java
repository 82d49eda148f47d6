/*
 * Binds the image line holder's title, circular head, icon and arrow views from the row by id and
 * type, and nulls them on unbind. iv_head must be a CircleImageView in the layout, or the lookup
 * throws.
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
import com.cynolor.app.base.widget.CircleImageView;

public class MyLineImageViewHolder_ViewBinding implements Unbinder {
  private MyLineImageViewHolder target;

  @UiThread
  public MyLineImageViewHolder_ViewBinding(MyLineImageViewHolder target, View source) {
    this.target = target;

    target.tv_main = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tv_main'", TextView.class);
    // The cast type matches the field's CircleImageView, not a plain ImageView.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLineImageViewHolder target = this.target;
    // Once unbound the binder cannot be reused; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_main = null;
    target.iv_head = null;
    target.iv_icon = null;
    target.iv_arrow = null;
  }
}
