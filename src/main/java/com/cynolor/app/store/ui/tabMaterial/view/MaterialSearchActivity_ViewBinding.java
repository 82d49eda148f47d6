/*
 * Binds the material search screen's views onto the activity after the base list bindings have
 * run. The constructor looks up the required layout, search field and clear icon, then attaches
 * debounced click listeners that call the activity's clear and cancel handlers. unbind nulls those
 * fields, detaches both listeners and then delegates to the base, so it can succeed only once; a
 * second call finds the target already cleared and throws.
 */
package com.cynolor.app.store.ui.tabMaterial.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity_ViewBinding;

public class MaterialSearchActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private MaterialSearchActivity target;

  private View viewIvClear;

  private View viewTvCancel;

  @UiThread
  public MaterialSearchActivity_ViewBinding(MaterialSearchActivity target) {
    // With no explicit root, the window's decor view is used, so every id is looked up across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialSearchActivity_ViewBinding(final MaterialSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ViewGroup.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    View view;
    // This single view serves as both the iv_clear field and the click source; it is cast to
    // ImageView only after the lookup has succeeded.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClickClear'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickClear();
      }
    });
    // tv_cancel is not stored on the activity. It is kept here only so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    MaterialSearchActivity target = this.target;
    // target is nulled before anything else is cleared, so a repeated unbind fails here rather
    // than dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.et_search = null;
    target.iv_clear = null;

    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;

    super.unbind();
  }
}
