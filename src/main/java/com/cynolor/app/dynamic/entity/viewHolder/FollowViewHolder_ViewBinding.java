/*
 * Binds a FollowViewHolder's four views from its row, and later releases them. The constructor
 * resolves each id in source as a required view of the field's type and assigns it to the holder.
 * unbind clears those fields and drops the target.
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

public class FollowViewHolder_ViewBinding implements Unbinder {
  private FollowViewHolder target;

  @UiThread
  public FollowViewHolder_ViewBinding(FollowViewHolder target, View source) {
    this.target = target;

    // The avatar field reads the iv_image id, not iv_avatar as the comment and note holders do.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowViewHolder target = this.target;
    // unbind may run only once per binding; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mTvAttention = null;
  }
}
