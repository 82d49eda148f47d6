/*
 * Connects LiveSearchHeadHolder's follow button, avatar, name and fan-count views to the inflated
 * search row and clears them on unbind. All four ids are required; a missing view, or one of the
 * wrong class, throws during construction.
 */
package com.cynolor.app.live.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveSearchHeadHolder_ViewBinding implements Unbinder {
  private LiveSearchHeadHolder target;

  @UiThread
  public LiveSearchHeadHolder_ViewBinding(LiveSearchHeadHolder target, View source) {
    this.target = target;

    // Each typed lookup casts to the class given, which must match the type of the holder's field.
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSearchHeadHolder target = this.target;
    // unbind works once: the null check rejects any call made after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_follow = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_fans = null;
  }
}
