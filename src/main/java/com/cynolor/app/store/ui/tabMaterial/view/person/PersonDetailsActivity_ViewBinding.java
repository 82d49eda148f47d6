/*
 * Binds PersonDetailsActivity's title, title background, publish icon and publish layout fields to
 * views found under a root view, and makes taps on the publish icon call onClickPublish. unbind
 * clears those fields and the click listener, then the base bindings. Calling it a second time
 * throws.
 */
package com.cynolor.app.store.ui.tabMaterial.view.person;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity_ViewBinding;

public class PersonDetailsActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private PersonDetailsActivity target;

  private View ivPublishView;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set.
   */
  @UiThread
  public PersonDetailsActivity_ViewBinding(PersonDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDetailsActivity_ViewBinding(final PersonDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.layout_all_title = Utils.findRequiredView(source, R.id.layout_all_title, "field 'layout_all_title'");
    target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    target.layout_title_bg = Utils.findRequiredView(source, R.id.layout_title_bg, "field 'layout_title_bg'");
    // One view serves as both the field and the click source, so it is kept in ivPublishView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_publish, "field 'iv_publish' and method 'onClickPublish'");
    target.iv_publish = Utils.castView(view, R.id.iv_publish, "field 'iv_publish'", ImageView.class);
    ivPublishView = view;
    // The debouncing listener ignores taps that follow right after one it has just handled, so a
    // quick double tap calls onClickPublish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPublish();
      }
    });
    target.layout_publish = Utils.findRequiredView(source, R.id.layout_publish, "field 'layout_publish'");
  }

  @Override
  public void unbind() {
    PersonDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail with IllegalStateException.
    this.target = null;

    target.layout_all_title = null;
    target.layout_title = null;
    target.layout_title_bg = null;
    target.iv_publish = null;
    target.layout_publish = null;

    ivPublishView.setOnClickListener(null);
    ivPublishView = null;

    super.unbind();
  }
}
