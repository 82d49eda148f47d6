/*
 * Binds BaseListFragment2's view fields from the source view after BaseListFragment's binding
 * runs. It wires the clicks on iv_second_big and second_close to the fragment's handler methods.
 * unbind reverses all of this: it clears the fields, detaches the two listeners kept in view2 and
 * view3, then lets the parent binding clean up.
 */
package com.cynolor.app.base.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.SmoothRefreshLayout.head.BsnlHeadV5;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

public class BaseListFragment2_ViewBinding extends BaseListFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BaseListFragment2 target;

  private View view2;

  private View view3;

  @UiThread
  public BaseListFragment2_ViewBinding(final BaseListFragment2 target, View source) {
    // The parent binding runs first, so the inherited fields are bound before these ones.
    super(target, source);

    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the id is absent from the
    // layout or has the wrong type.
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ViewGroup.class);
    target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    target.layout_top_head = Utils.findRequiredViewAsType(source, R.id.layout_top_head, "field 'layout_top_head'", ViewGroup.class);
    target.iv_second_head = Utils.findRequiredViewAsType(source, R.id.iv_second_head, "field 'iv_second_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_second_big, "field 'iv_second_big' and method 'onClickSecondBig'");
    target.iv_second_big = Utils.castView(view, R.id.iv_second_big, "field 'iv_second_big'", ImageView.class);
    view2 = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSecondBig();
      }
    });
    target.layout_second = Utils.findRequiredView(source, R.id.layout_second, "field 'layout_second'");
    view = Utils.findRequiredView(source, R.id.second_close, "field 'second_close' and method 'onClickSecondClose'");
    target.second_close = view;
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSecondClose();
      }
    });
    target.twoLevelHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'twoLevelHeader'", TwoLevelHeader.class);
    target.bsnlHeadV5 = Utils.findRequiredViewAsType(source, R.id.classics, "field 'bsnlHeadV5'", BsnlHeadV5.class);
  }

  @Override
  public void unbind() {
    BaseListFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the exception above.
    this.target = null;

    target.layout_2 = null;
    target.layout_content = null;
    target.layout_top_head = null;
    target.iv_second_head = null;
    target.iv_second_big = null;
    target.layout_second = null;
    target.second_close = null;
    target.twoLevelHeader = null;
    target.bsnlHeadV5 = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // callbacks.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;

    // Parent cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
