/*
 * Binds GoodsDetailsBottom2Fragment's mWebview to the CustWebView with id webview under the given
 * root and clears it in unbind. Binding throws IllegalStateException if that view is missing or of
 * another class.
 */
package com.cynolor.app.store.ui.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.page.CustWebView;

public class GoodsDetailsBottom2Fragment_ViewBinding implements Unbinder {
    private GoodsDetailsBottom2Fragment target;

    @UiThread
    public GoodsDetailsBottom2Fragment_ViewBinding(GoodsDetailsBottom2Fragment target, View source) {
        this.target = target;

        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", CustWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailsBottom2Fragment target = this.target;
        // unbind sets target to null first, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebview = null;
    }
}
