/*
 * Wires the share screen's views into BHSCreateShareActivity fields, routes taps on the share and
 * copy views to its onViewClicked, and undoes all of it on unbind. The one-argument constructor
 * looks views up under the window's decor view, so it must run after the activity's content view
 * is set; the two-argument form accepts any root. After construction the target's fields are
 * filled and both listeners are live; unbind then releases everything, and a second call throws.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.bhs.BHSGoodsDetailsTagTextView;

public class BHSCreateShareActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind clears it; a null value marks the binding as already released.
     */
    private BHSCreateShareActivity target;

    /**
     * Kept only so unbind can detach the click listeners; tv_copy has no matching activity field
     * because it is bound for its click alone.
     */
    private View tvShareView;
    private View tvCopyView;

    @UiThread
    public BHSCreateShareActivity_ViewBinding(BHSCreateShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BHSCreateShareActivity_ViewBinding(final BHSCreateShareActivity target, View source) {
        this.target = target;

        // Each lookup throws at once if the id is missing from the layout or the view is not of
        // the stated class, naming the field in the message, so a layout change fails when the
        // screen is created rather than as a later null.
        target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
        target.recPhoto = Utils.findRequiredViewAsType(source, R.id.rec_photo, "field 'recPhoto'", RecyclerView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.cbPw = Utils.findRequiredViewAsType(source, R.id.cb_pw, "field 'cbPw'", CheckBox.class);
        target.cbInviteDownUrl = Utils.findRequiredViewAsType(source, R.id.cb_invite_down_url, "field 'cbInviteDownUrl'", CheckBox.class);
        target.layoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
        target.tvSubPrice = Utils.findRequiredViewAsType(source, R.id.tv_sub_price, "field 'tvSubPrice'", TextView.class);
        target.tvTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicketPrice'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", BHSGoodsDetailsTagTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareView = view;
        // DebouncingOnClickListener drops a tap that arrives right after another, so a quick
        // double tap triggers onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
        tvCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BHSCreateShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail the null check above instead of
        // touching fields that are already null.
        this.target = null;

        target.tvSelectNum = null;
        target.recPhoto = null;
        target.tvContent = null;
        target.cbPw = null;
        target.cbInviteDownUrl = null;
        target.layoutRoot = null;
        target.ivImg = null;
        target.tvVipPrice = null;
        target.tvSubPrice = null;
        target.tvTicketPrice = null;
        target.tvName = null;
        target.tvShare = null;
        target.ivQrCode = null;

        // Listeners are removed so the views stop holding the anonymous classes, which capture the
        // activity.
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
    }
}
