/*
 * Links RefundsOnlyMoneyActivity's annotated fields to views found under a root view and sends
 * taps on its two buttons to refundsCancel and refundsModify. The constructor looks up each
 * required view by id, casts it and stores it on the target. unbind undoes every field and
 * listener and may run only once.
 */
package com.cynolor.app.store.ui.refunds.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.stepview.HorizontalStepView;

public class RefundsOnlyMoneyActivity_ViewBinding implements Unbinder {
  private RefundsOnlyMoneyActivity target;

  private View view2131493018;

  private View view2131493007;

  /**
   * Uses the window's decor view as the root, so every bound id must be found in the activity's
   * content.
   */
  @UiThread
  public RefundsOnlyMoneyActivity_ViewBinding(RefundsOnlyMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundsOnlyMoneyActivity_ViewBinding(final RefundsOnlyMoneyActivity target,
      View source) {
    this.target = target;

    View view;
    target.stepsView = Utils.findRequiredViewAsType(source, R.id.stepsView, "field 'stepsView'", HorizontalStepView.class);
    // A required lookup throws if the id is missing, so the layout must contain this button.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'refundsCancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    // Kept so unbind can detach the listener from this same view.
    view2131493018 = view;
    // A debouncing listener ignores quick repeat taps, so one double tap does not open two
    // confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refundsCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btn_action' and method 'refundsModify'");
    target.btn_action = Utils.castView(view, R.id.btn_action, "field 'btn_action'", Button.class);
    view2131493007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refundsModify();
      }
    });
    target.layout_refunds_history = Utils.findRequiredView(source, R.id.layout_refunds_history, "field 'layout_refunds_history'");
    target.layout_refunds_detail = Utils.findRequiredView(source, R.id.layout_refunds_detail, "field 'layout_refunds_detail'");
    target.tv_status_title = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tv_status_title'", TextView.class);
    target.tv_status_title_right = Utils.findRequiredViewAsType(source, R.id.tv_status_title_right, "field 'tv_status_title_right'", TextView.class);
    target.tv_status_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_status_sub_title, "field 'tv_status_sub_title'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.ic_status, "field 'iv_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundsOnlyMoneyActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepsView = null;
    target.btn_cancel = null;
    target.btn_action = null;
    target.layout_refunds_history = null;
    target.layout_refunds_detail = null;
    target.tv_status_title = null;
    target.tv_status_title_right = null;
    target.tv_status_sub_title = null;
    target.iv_icon = null;

    // Removing the listeners stops the buttons from keeping the activity reachable through the
    // anonymous classes.
    view2131493018.setOnClickListener(null);
    view2131493018 = null;
    view2131493007.setOnClickListener(null);
    view2131493007 = null;
  }
}
