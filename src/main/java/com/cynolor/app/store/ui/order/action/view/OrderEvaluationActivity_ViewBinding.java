/*
 * Connects the activity's fields to views in its layout and routes taps on the evaluate button to
 * submitEval. The constructor looks up the list, button and order-id label in the given source
 * view. unbind clears those fields and the click listener, and may succeed only once.
 */
package com.cynolor.app.store.ui.order.action.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class OrderEvaluationActivity_ViewBinding implements Unbinder {
  private OrderEvaluationActivity target;

  private View btnEvalView;

  @UiThread
  public OrderEvaluationActivity_ViewBinding(OrderEvaluationActivity target) {
    // The one-argument form searches the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvaluationActivity_ViewBinding(final OrderEvaluationActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_eval, "field 'btn_eval' and method 'submitEval'");
    target.btn_eval = Utils.castView(view, R.id.btn_eval, "field 'btn_eval'", Button.class);
    btnEvalView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, limiting
    // duplicate submits from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitEval();
      }
    });
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluationActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerview = null;
    target.btn_eval = null;
    target.tv_order_id = null;

    btnEvalView.setOnClickListener(null);
    btnEvalView = null;
  }
}
