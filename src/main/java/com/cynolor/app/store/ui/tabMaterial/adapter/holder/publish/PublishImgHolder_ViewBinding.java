/*
 * Butter Knife binding that finds the six views of PublishImgHolder by id in the base module's R
 * and assigns them to the holder's fields. unbind clears all of them and refuses a second call.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class PublishImgHolder_ViewBinding implements Unbinder {
  private PublishImgHolder target;

  @UiThread
  public PublishImgHolder_ViewBinding(PublishImgHolder target, View source) {
    this.target = target;

    target.tv_img = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tv_img'", ImageView.class);
    target.iv_img_close = Utils.findRequiredViewAsType(source, R.id.iv_img_close, "field 'iv_img_close'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // layout_add is bound with findRequiredView, which does no type cast, so any view type works
    // for that id.
    target.layout_add = Utils.findRequiredView(source, R.id.layout_add, "field 'layout_add'");
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.tv_first = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tv_first'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishImgHolder target = this.target;
    // The target is nulled right after this check, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_img = null;
    target.iv_img_close = null;
    target.tv_time = null;
    target.layout_add = null;
    target.tv_add = null;
    target.tv_first = null;
  }
}
