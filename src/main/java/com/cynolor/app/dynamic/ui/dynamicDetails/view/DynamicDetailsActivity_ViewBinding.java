/*
 * Binds DynamicDetailsActivity's seven view fields by id and attaches debounced click listeners to
 * two more views: the issue-comment text and the right title button. These call
 * onShowCommentDialog and onShowShareDialog. The two clickable views are kept in fields so unbind
 * can remove their listeners. unbind can run only once, because it clears target and throws if
 * called again.
 */
package com.cynolor.app.dynamic.ui.dynamicDetails.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.sackcentury.shinebuttonlib.ShineButton;

public class DynamicDetailsActivity_ViewBinding implements Unbinder {
  private DynamicDetailsActivity target;

  /**
   * Right title button, kept so its share listener can be removed in unbind.
   */
  private View view9d8;

  /**
   * Issue-comment view, kept so its comment-dialog listener can be removed in unbind.
   */
  private View view98c;

  @UiThread
  public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailsActivity_ViewBinding(final DynamicDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view before it is stored in its own field.
    View view;
    target.mRecComment = Utils.findRequiredViewAsType(source, R.id.rec_comment, "field 'mRecComment'", RecyclerView.class);
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left_1, "field 'mBtnLeft'", ImageView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mShineButton = Utils.findRequiredViewAsType(source, R.id.po_image, "field 'mShineButton'", ShineButton.class);
    view = Utils.findRequiredView(source, R.id.tv_issue_comment, "method 'onShowCommentDialog'");
    view98c = view;
    // The debouncing listener passes the click on to the activity, which is captured as final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowCommentDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right_1, "method 'onShowShareDialog'");
    view9d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowShareDialog(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecComment = null;
    target.mTvPraise = null;
    target.mTvComment = null;
    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mRlTitle = null;
    target.mShineButton = null;

    // Removing the listeners drops the anonymous classes that still hold the activity, so the
    // views no longer keep it alive.
    view98c.setOnClickListener(null);
    view98c = null;
    view9d8.setOnClickListener(null);
    view9d8 = null;
  }
}
