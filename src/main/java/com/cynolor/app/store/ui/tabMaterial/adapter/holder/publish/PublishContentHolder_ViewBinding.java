/*
 * Binds the holder's et_content to the EditText with that id in the item view, failing at
 * construction if it is absent or not an EditText. unbind drops the field; the target is nulled
 * first, so only the first unbind succeeds.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds et_content to PublishContentHolder.
 */
public class PublishContentHolder_ViewBinding implements Unbinder {
  private PublishContentHolder target;

  @UiThread
  public PublishContentHolder_ViewBinding(PublishContentHolder target, View source) {
    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
  }
}
