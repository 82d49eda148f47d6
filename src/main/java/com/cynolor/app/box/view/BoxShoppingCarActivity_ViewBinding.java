/*
 * Binds the title and edit views of BoxShoppingCarActivity by id, after the base list bindings,
 * and wires the edit and back buttons to onClickEdit and onClickBack through debouncing click
 * listeners.
 */
package com.cynolor.app.box.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity_ViewBinding;

public class BoxShoppingCarActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private BoxShoppingCarActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view7f0c08e0;

  private View view7f0c00ac;

  @UiThread
  public BoxShoppingCarActivity_ViewBinding(BoxShoppingCarActivity target) {
    // When no source view is given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxShoppingCarActivity_ViewBinding(final BoxShoppingCarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the tv_edit field and its click handler, and findRequiredView fails
    // if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClickEdit'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    view7f0c08e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left_1, "method 'onClickBack'");
    view7f0c00ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    BoxShoppingCarActivity target = this.target;
    // A second unbind throws because the first call clears target. Fields, listeners and saved
    // views are nulled before the base bindings are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_edit = null;

    view7f0c08e0.setOnClickListener(null);
    view7f0c08e0 = null;
    view7f0c00ac.setOnClickListener(null);
    view7f0c00ac = null;

    super.unbind();
  }
}
