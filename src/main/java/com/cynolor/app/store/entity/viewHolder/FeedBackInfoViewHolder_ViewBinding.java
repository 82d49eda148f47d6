/*
 * Binds the background layout and three text fields of FeedBackInfoViewHolder to views looked up
 * by id, casting each to its field type, and nulls them on unbind. Because the lookups are
 * required, a missing view makes the constructor throw rather than leave a field null. A second
 * unbind throws.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class FeedBackInfoViewHolder_ViewBinding implements Unbinder {
  private FeedBackInfoViewHolder target;

  @UiThread
  public FeedBackInfoViewHolder_ViewBinding(FeedBackInfoViewHolder target, View source) {
    this.target = target;

    target.mRlRecordFeedback = Utils.findRequiredViewAsType(source, R.id.rl_record_feedback, "field 'mRlRecordFeedback'", RelativeLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the guard above.
    this.target = null;

    target.mRlRecordFeedback = null;
    target.mTvType = null;
    target.mTvDate = null;
    target.mTvContent = null;
  }
}
