/*
 * Binds LiveIMFragment's views by id after the base binding runs, and wires clicks on tv_new_enter
 * to onClickNewEnter through a debouncing listener. unbind clears these fields and the click
 * listener, then delegates to the base unbind. A second unbind throws IllegalStateException
 * because target is already null.
 */
package com.cynolor.app.live.ui.im;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LiveIMFragment_ViewBinding extends BaseLiveIMFragment_ViewBinding {
  private LiveIMFragment target;

  /**
   * Keeps the tv_new_enter view so unbind can detach its click listener.
   */
  private View view2131495372;

  @UiThread
  public LiveIMFragment_ViewBinding(final LiveIMFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if the id is missing
    // from the inflated layout.
    view = Utils.findRequiredView(source, R.id.tv_new_enter, "field 'tv_new_enter' and method 'onClickNewEnter'");
    target.tv_new_enter = Utils.castView(view, R.id.tv_new_enter, "field 'tv_new_enter'", TextView.class);
    view2131495372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewEnter();
      }
    });
    target.layout_anchor_msg = Utils.findRequiredView(source, R.id.layout_anchor_msg, "field 'layout_anchor_msg'");
    target.tv_anchor_msg = Utils.findRequiredViewAsType(source, R.id.tv_anchor_msg, "field 'tv_anchor_msg'", TextView.class);
    target.layout_buying = Utils.findRequiredViewAsType(source, R.id.layout_buying, "field 'layout_buying'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveIMFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_new_enter = null;
    target.layout_anchor_msg = null;
    target.tv_anchor_msg = null;
    target.layout_buying = null;

    view2131495372.setOnClickListener(null);
    view2131495372 = null;

    super.unbind();
  }
}
