/*
 * Butter Knife binding for the bank picker. It finds tv_save in the activity's view tree and
 * stores it in the activity's field. It sends debounced clicks on that view to onClickSave, and it
 * lets the parent binding wire the list views. unbind undoes this in reverse order, then calls the
 * parent's unbind.
 */
package com.cynolor.app.store.ui.tabMy.realnameAuth.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity_ViewBinding;

public class SelectBankActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SelectBankActivity target;

  private View tvSaveView;

  @UiThread
  public SelectBankActivity_ViewBinding(SelectBankActivity target) {
    // When no root view is given, the window's decor view is used to find views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBankActivity_ViewBinding(final SelectBankActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if tv_save is missing from the layout. The description string only
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClickSave'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind() {
    SelectBankActivity target = this.target;
    // A second unbind fails fast instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_save = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    super.unbind();
  }
}
