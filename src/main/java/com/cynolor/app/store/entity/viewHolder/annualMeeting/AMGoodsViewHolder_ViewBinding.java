/*
 * Connects an AMGoodsViewHolder's five view fields to views in an inflated item layout and later
 * detaches them: the constructor looks each one up by id and stores it on the holder, and unbind
 * nulls them again. One binding serves one holder and can be unbound once.
 */
package com.cynolor.app.store.entity.viewHolder.annualMeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class AMGoodsViewHolder_ViewBinding implements Unbinder {
    private AMGoodsViewHolder target;

    @UiThread
    public AMGoodsViewHolder_ViewBinding(AMGoodsViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is absent from source or the
        // view is of another type, so a layout mismatch surfaces here at bind time.
        target.iv_goods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'iv_goods'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
        target.tv_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);
        target.btn_look = Utils.findRequiredViewAsType(source, R.id.btn_look, "field 'btn_look'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AMGoodsViewHolder target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_goods = null;
        target.tv_title = null;
        target.tv_second = null;
        target.tv_vip_price = null;
        target.btn_look = null;
    }
}
