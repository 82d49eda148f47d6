/*
 * Connects BHSSearchActivity's fields to views found under a root view. It also routes clicks on
 * the clear, cancel and delete views to the single onViewClicked, which branches on view id.
 * unbind nulls the seven fields and detaches the three listeners, and after that a second call
 * throws.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BHSSearchActivity_ViewBinding implements Unbinder {
  private BHSSearchActivity target;

  private View ivClearClickView;

  private View tvCancelClickView;

  private View ivDeleteClickView;

  @UiThread
  public BHSSearchActivity_ViewBinding(BHSSearchActivity target) {
    // The decor view is the root, so setContentView must already have run, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BHSSearchActivity_ViewBinding(final BHSSearchActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    // The clear and cancel views each come from one lookup, which is used both for the field and
    // for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearClickView = view;
    // The debouncing listener suppresses repeat taps that arrive before its reset, so one gesture
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", TagFlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.flRecommend = Utils.findRequiredViewAsType(source, R.id.fl_recommend, "field 'flRecommend'", TagFlowLayout.class);
    target.smartlayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'smartlayout'", SmartTabLayout.class);
    // iv_delete has a listener but no field. This listener is the only way onViewClicked's delete
    // branch is reached, and ivDeleteClickView is kept only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    ivDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BHSSearchActivity target = this.target;
    // Clearing target first makes unbind single-use: a repeat call fails before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClear = null;
    target.tvCancel = null;
    target.flHistory = null;
    target.llHistory = null;
    target.flRecommend = null;
    target.smartlayout = null;

    // Removing the listeners drops the handlers' references to the activity, so the views no
    // longer keep it reachable.
    ivClearClickView.setOnClickListener(null);
    ivClearClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    ivDeleteClickView.setOnClickListener(null);
    ivDeleteClickView = null;
  }
}
