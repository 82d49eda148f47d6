/*
 * Binds this screen's own views on top of the base list bindings and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each
 * required view in source.
 */
package com.cynolor.app.store.ui.login.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity_ViewBinding;
import com.cynolor.app.indexbar.IndexBar.widget.IndexBar;

public class AreaCodeActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private AreaCodeActivity target;

  @UiThread
  public AreaCodeActivity_ViewBinding(AreaCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaCodeActivity_ViewBinding(AreaCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the view is missing or has
    // another type.
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  public void unbind() {
    AreaCodeActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSideBarHint = null;
    target.indexBar = null;
    target.layout_title = null;
    target.et_search = null;

    // The base bindings are cleared after this class's own fields.
    super.unbind();
  }
}
