/*
 * Binds OtherEvaluateHolde to its layout with Butter Knife: the constructor fills the holder's two
 * rating bars, two text views and one plain view from the source view by R.id. unbind nulls those
 * fields and detaches the holder, so it may be called only once.
 */
package com.cynolor.app.store.ui.order.action.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.willy.ratingbar.ScaleRatingBar;

public class OtherEvaluateHolde_ViewBinding implements Unbinder {
    private OtherEvaluateHolde target;

    @UiThread
    public OtherEvaluateHolde_ViewBinding(OtherEvaluateHolde target, View source) {
        this.target = target;

        // A missing id throws with the quoted field description in its message, and so does a view
        // of the wrong class for the typed lookups. Binding therefore fails as a whole if the
        // layout lacks any of these five views.
        target.ratingbar_wuliu = Utils.findRequiredViewAsType(source, R.id.ratingbar_wuliu, "field 'ratingbar_wuliu'", ScaleRatingBar.class);
        target.ratingbar_fuwu = Utils.findRequiredViewAsType(source, R.id.ratingbar_fuwu, "field 'ratingbar_fuwu'", ScaleRatingBar.class);
        target.tv_wuliu = Utils.findRequiredViewAsType(source, R.id.tv_wuliu, "field 'tv_wuliu'", TextView.class);
        target.tv_fuwu = Utils.findRequiredViewAsType(source, R.id.tv_fuwu, "field 'tv_fuwu'", TextView.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherEvaluateHolde target = this.target;
        // Clearing target first makes a repeated unbind throw rather than null the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ratingbar_wuliu = null;
        target.ratingbar_fuwu = null;
        target.tv_wuliu = null;
        target.tv_fuwu = null;
        target.view = null;
    }
}
