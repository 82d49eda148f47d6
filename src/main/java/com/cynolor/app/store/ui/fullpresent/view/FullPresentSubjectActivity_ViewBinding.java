/*
 * Connects the activity's annotated fields to views found by id in the given root, and routes
 * debounced clicks on the bag container to onClickBag. The superclass constructor binds the base
 * list views first. unbind clears every field and the click listener, and a second call throws.
 */
package com.cynolor.app.store.ui.fullpresent.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity_ViewBinding;

public class FullPresentSubjectActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks bindings that are already cleared.
   */
  private FullPresentSubjectActivity target;

  /**
   * Holds the bag container so unbind can remove its click listener.
   */
  private View view2131493678;

  @UiThread
  public FullPresentSubjectActivity_ViewBinding(FullPresentSubjectActivity target) {
    // Binds against the window's decor view, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullPresentSubjectActivity_ViewBinding(final FullPresentSubjectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names both the field and the
    // click method.
    target.layout_bag = Utils.castView(view = Utils.findRequiredView(source, R.id.layout_bag, "field 'layout_bag' and method 'onClickBag'"), R.id.layout_bag, "field 'layout_bag'", ViewGroup.class);
    view2131493678 = view;
    // The debouncing listener ignores repeated taps that arrive in quick succession and calls
    // onClickBag once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBag();
      }
    });
    // These views are bound as plain View, so they are not cast to a subclass.
    target.tv_bag = Utils.findRequiredView(source, R.id.tv_bag, "field 'tv_bag'");
    target.iv_red = Utils.findRequiredView(source, R.id.iv_red, "field 'iv_red'");
    target.layout_count_down = Utils.findRequiredView(source, R.id.layout_count_down, "field 'layout_count_down'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
  }

  @Override
  public void unbind() {
    FullPresentSubjectActivity target = this.target;
    // Calling unbind twice is rejected instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_bag = null;
    target.tv_bag = null;
    target.iv_red = null;
    target.layout_count_down = null;
    target.tv_name = null;
    target.tv_day = null;
    target.tv_hour = null;
    target.tv_minute = null;
    target.tv_second = null;

    // Removing the listener stops a tap arriving after unbind from reaching the cleared activity.
    view2131493678.setOnClickListener(null);
    view2131493678 = null;

    // Base list bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
