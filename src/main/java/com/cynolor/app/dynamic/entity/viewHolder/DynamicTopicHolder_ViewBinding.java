/*
 * Binds the cover, FlowLayout, title and count views of a DynamicTopicHolder from its row, and
 * later releases them. The constructor finds each id in source as a required view of the stated
 * type and stores it on the holder. unbind sets them to null and forgets the holder.
 */
package com.cynolor.app.dynamic.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.FlowLayout;

public class DynamicTopicHolder_ViewBinding implements Unbinder {
  private DynamicTopicHolder target;

  @UiThread
  public DynamicTopicHolder_ViewBinding(DynamicTopicHolder target, View source) {
    this.target = target;

    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvCover'", ImageView.class);
    // The flow_layout view must be the app's FlowLayout, not just any view, or the typed lookup
    // fails.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mTvDaily = Utils.findRequiredViewAsType(source, R.id.tv_daily, "field 'mTvDaily'", TextView.class);
    target.mTvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'mTvJoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicTopicHolder target = this.target;
    // A repeated unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mFlowLayout = null;
    target.mTvDaily = null;
    target.mTvJoin = null;
  }
}
