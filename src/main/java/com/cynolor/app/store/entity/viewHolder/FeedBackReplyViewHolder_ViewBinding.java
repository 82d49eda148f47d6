/*
 * Connects FeedBackReplyViewHolder to its layout. The constructor finds the reply text view in the
 * given item view and stores it in the holder. unbind later drops that reference.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class FeedBackReplyViewHolder_ViewBinding implements Unbinder {
  private FeedBackReplyViewHolder target;

  @UiThread
  public FeedBackReplyViewHolder_ViewBinding(FeedBackReplyViewHolder target, View source) {
    this.target = target;

    target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackReplyViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReply = null;
  }
}
