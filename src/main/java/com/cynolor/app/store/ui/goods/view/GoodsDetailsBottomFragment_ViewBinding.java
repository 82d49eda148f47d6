/*
 * Binds GoodsDetailsBottomFragment's mWebview to the CustWebView with id webview under the given
 * root and sets it back to null in unbind. Binding throws IllegalStateException if that view is
 * absent or of another class.
 */
package com.cynolor.app.store.ui.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.page.CustWebView;

public class GoodsDetailsBottomFragment_ViewBinding implements Unbinder {
    private GoodsDetailsBottomFragment target;

    @UiThread
    public GoodsDetailsBottomFragment_ViewBinding(GoodsDetailsBottomFragment target, View source) {
        this.target = target;

        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", CustWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailsBottomFragment target = this.target;
        // target is set to null on the first unbind, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebview = null;
    }
}
