/*
 * Wires BillBoardDetailsActivity's views to its fields, routes clicks on tv_teach_url and
 * layout_ranking_list to onViewClicked, and undoes all of it in unbind. The one-argument
 * constructor binds against the window's decor view, so the content view must already be set when
 * it runs. Each lookup is required: a missing id or a wrong view type fails at bind time with a
 * message naming the field or method.
 */
package com.cynolor.app.store.ui.tabToday.billBoard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.tencent.smtt.sdk.WebView;

public class BillBoardDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks this binding as already released.
   */
  private BillBoardDetailsActivity target;

  /**
   * Held apart from the activity's fields so unbind can still detach the listener after those
   * fields are nulled.
   */
  private View viewTeachUrl;

  private View viewRankingList;

  @UiThread
  public BillBoardDetailsActivity_ViewBinding(BillBoardDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillBoardDetailsActivity_ViewBinding(final BillBoardDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.btnLeft1 = Utils.findRequiredViewAsType(source, R.id.btn_left_1, "field 'btnLeft1'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", ConstraintLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvNameBlow = Utils.findRequiredViewAsType(source, R.id.tv_name_blow, "field 'tvNameBlow'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // tv_teach_url needs both a field and a click handler, so it is found once as a View, cast to
    // TextView for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_teach_url, "field 'tvTeachUrl' and method 'onViewClicked'");
    target.tvTeachUrl = Utils.castView(view, R.id.tv_teach_url, "field 'tvTeachUrl'", TextView.class);
    viewTeachUrl = view;
    // DebouncingOnClickListener ignores further clicks on these views until its re-enable task,
    // posted to the main thread, has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // layout_ranking_list has only a click handler, so it is found without a cast and no activity
    // field is set.
    view = Utils.findRequiredView(source, R.id.layout_ranking_list, "method 'onViewClicked'");
    viewRankingList = view;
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
    BillBoardDetailsActivity target = this.target;
    // A second call to unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the check above catches any later call.
    this.target = null;

    target.btnLeft1 = null;
    target.layoutTitle = null;
    target.ivBg = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvSignature = null;
    target.tvNameBlow = null;
    target.rvList = null;
    target.tvTeachUrl = null;
    target.tvExperience = null;
    target.webview = null;

    // Removing the listeners stops these views from calling back into the activity once it has
    // been unbound.
    viewTeachUrl.setOnClickListener(null);
    viewTeachUrl = null;
    viewRankingList.setOnClickListener(null);
    viewRankingList = null;
  }
}
