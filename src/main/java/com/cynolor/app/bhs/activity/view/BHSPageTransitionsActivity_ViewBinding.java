/*
 * Connects the page-transitions activity to its views: the two-argument constructor finds the
 * image, button and text views under a root view and stores them in the activity's fields. It also
 * routes clicks on the button and on the copy view to the activity's onViewClicked. unbind undoes
 * all of this exactly once.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BHSPageTransitionsActivity_ViewBinding implements Unbinder {
  private BHSPageTransitionsActivity target;

  private View ivBtnClickView;

  private View tvCopyClickView;

  @UiThread
  public BHSPageTransitionsActivity_ViewBinding(BHSPageTransitionsActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BHSPageTransitionsActivity_ViewBinding(final BHSPageTransitionsActivity target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    View view;
    // One lookup serves both the field and the listener, so the clicked view is the same object
    // the activity holds as ivBtn.
    view = Utils.findRequiredView(source, R.id.iv_btn, "field 'ivBtn' and method 'onViewClicked'");
    target.ivBtn = Utils.castView(view, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
    ivBtnClickView = view;
    // The debouncing listener drops repeat clicks that arrive before its reset runs, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The copy view gets a listener but no field, so tvCopyClickView is the only reference unbind
    // can use to detach it.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyClickView = view;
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
    BHSPageTransitionsActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivBtn = null;
    target.tvContent = null;

    // Removing the listeners stops the views from keeping the activity reachable through their
    // anonymous click handlers.
    ivBtnClickView.setOnClickListener(null);
    ivBtnClickView = null;
    tvCopyClickView.setOnClickListener(null);
    tvCopyClickView = null;
  }
}
