/*
 * Binds BHSEarningsActivity's balance, tab and total views to its fields and sends taps on the
 * withdraw, returns-deposit and withdraw-deposit views to its single onViewClicked, which tells
 * them apart by view id. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. unbind nulls every field, detaches the three listeners and
 * refuses a second call.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class BHSEarningsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it as its already-cleared check.
     */
    private BHSEarningsActivity target;

    /**
     * Views with listeners are kept so unbind can clear those listeners. Only tv_withdraw is also
     * stored on the activity; the other two are bound for their clicks alone.
     */
    private View tvWithdrawView;
    private View tvReturnsDepositView;
    private View tvWithdrawDepositView;

    @UiThread
    public BHSEarningsActivity_ViewBinding(BHSEarningsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BHSEarningsActivity_ViewBinding(final BHSEarningsActivity target, View source) {
        this.target = target;

        // Any missing id or wrong view class throws here with the field name in the message, so
        // the screen fails when it opens instead of later on a null view.
        target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
        View view;
        // One lookup serves both the tvWithdraw field and its click listener; castView checks the
        // type of the view already found.
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        tvWithdrawView = view;
        // Debouncing drops a second tap that lands right after the first, so a double tap starts
        // withdrawal or shows the auth prompt only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvValidFee = Utils.findRequiredViewAsType(source, R.id.tv_valid_fee, "field 'tvValidFee'", TextView.class);
        target.tvTakeFee = Utils.findRequiredViewAsType(source, R.id.tv_take_fee, "field 'tvTakeFee'", TextView.class);
        target.tvNotSettleFee = Utils.findRequiredViewAsType(source, R.id.tv_not_settle_fee, "field 'tvNotSettleFee'", TextView.class);
        target.smartlayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'smartlayout'", SmartTabLayout.class);
        target.tvSelfTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_self_total_num, "field 'tvSelfTotalNum'", TextView.class);
        target.tvSelfTotalCommission = Utils.findRequiredViewAsType(source, R.id.tv_self_total_commission, "field 'tvSelfTotalCommission'", TextView.class);
        target.tvFansTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_total_num, "field 'tvFansTotalNum'", TextView.class);
        target.teamLine = Utils.findRequiredView(source, R.id.team_line, "field 'teamLine'");
        target.tvFansTotalCommission = Utils.findRequiredViewAsType(source, R.id.tv_fans_total_commission, "field 'tvFansTotalCommission'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_returns_deposit, "method 'onViewClicked'");
        tvReturnsDepositView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw_deposit, "method 'onViewClicked'");
        tvWithdrawDepositView = view;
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
        BHSEarningsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the cleanup makes any later unbind throw rather than run twice.
        this.target = null;

        target.tvTotalFee = null;
        target.tvWithdraw = null;
        target.tvValidFee = null;
        target.tvTakeFee = null;
        target.tvNotSettleFee = null;
        target.smartlayout = null;
        target.tvSelfTotalNum = null;
        target.tvSelfTotalCommission = null;
        target.tvFansTotalNum = null;
        target.teamLine = null;
        target.tvFansTotalCommission = null;

        tvWithdrawView.setOnClickListener(null);
        tvWithdrawView = null;
        tvReturnsDepositView.setOnClickListener(null);
        tvReturnsDepositView = null;
        tvWithdrawDepositView.setOnClickListener(null);
        tvWithdrawDepositView = null;
    }
}
