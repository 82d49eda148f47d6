/*
 * Binds HomeBoxActivity's three title views to their layout ids after the base list bindings are
 * done, and clears them on unbind. A missing view makes findRequiredView throw, naming the field
 * in the message.
 */
package com.cynolor.app.box.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListActivity_ViewBinding;

public class HomeBoxActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private HomeBoxActivity target;

  @UiThread
  public HomeBoxActivity_ViewBinding(HomeBoxActivity target) {
    // Without a given source view, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeBoxActivity_ViewBinding(HomeBoxActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layout_all_title = Utils.findRequiredView(source, R.id.layout_all_title, "field 'layout_all_title'");
    target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    target.iv_title_bg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'iv_title_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeBoxActivity target = this.target;
    // unbind works only once; a second call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_all_title = null;
    target.layout_title = null;
    target.iv_title_bg = null;

    // The subclass fields are cleared before the base class clears its own.
    super.unbind();
  }
}
