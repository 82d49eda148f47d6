/*
 * Binds FeedBackActivity's views with ButterKnife. The constructor looks up each required view by
 * id in the given root, casts it and stores it in the activity's field, and routes the submit
 * view's clicks to onClick through a debouncing listener. unbind reverses this by clearing every
 * bound field and the click listener, and it may run only once.
 */
package com.cynolor.app.store.ui.tabMy.feedback.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View tvSubmitView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    target.mRvFeedback = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mRvFeedback'", RecyclerView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mRecPhoto = Utils.findRequiredViewAsType(source, R.id.rec_photo, "field 'mRecPhoto'", RecyclerView.class);
    target.mLlFeedBack = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'mLlFeedBack'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BsnlRefreshLayout.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
    target.mTvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'mTvRecord'", TextView.class);
    View view;
    // The submit view is kept in tvSubmitView so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so one tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFeedback = null;
    target.mEdtContent = null;
    target.mRecPhoto = null;
    target.mLlFeedBack = null;
    target.mRefreshLayout = null;
    target.mRvRecord = null;
    target.mTvRecord = null;
    target.tvSubmit = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
