/*
 * Connects BillBoardListActivity's annotated fields to views in its layout, and its teach link to
 * onViewClicked. The constructor looks up each view by id under the source view and assigns it to
 * the matching activity field. It fails at once, naming the field, if a view is missing or of the
 * wrong type. unbind later clears those fields and the click listener. The lookups only succeed
 * once the activity's layout is in place, and unbind may run at most once.
 */
package com.cynolor.app.store.ui.tabToday.billBoard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BillBoardListActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private BillBoardListActivity target;
    
    /**
     * Kept so unbind can detach the click listener from the teach link.
     */
    private View viewTeachUrl;
    
    @UiThread
    public BillBoardListActivity_ViewBinding(BillBoardListActivity target) {
        // When only the activity is given, views are searched under its window's decor view, that
        // is, the whole window.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public BillBoardListActivity_ViewBinding(final BillBoardListActivity target, View source) {
        this.target = target;
        
        View view;
        // Each lookup throws with the quoted description if the id is absent or the view is not
        // the expected class, so a layout mismatch shows up at bind time instead of as a null
        // later.
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", ConstraintLayout.class);
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
        target.tvLeftMoney = Utils.findRequiredViewAsType(source, R.id.tv_left_money, "field 'tvLeftMoney'", TextView.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.tvMiddleName = Utils.findRequiredViewAsType(source, R.id.tv_middle_name, "field 'tvMiddleName'", TextView.class);
        target.tvMiddleMoney = Utils.findRequiredViewAsType(source, R.id.tv_middle_money, "field 'tvMiddleMoney'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tvRightName'", TextView.class);
        target.tvRightMoney = Utils.findRequiredViewAsType(source, R.id.tv_right_money, "field 'tvRightMoney'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.layoutSelf = Utils.findRequiredViewAsType(source, R.id.layout_self, "field 'layoutSelf'", ConstraintLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The only click binding; the description names the method for the error message.
        view = Utils.findRequiredView(source, R.id.tv_teach_url, "method 'onViewClicked'");
        viewTeachUrl = view;
        // The debouncing listener filters rapid repeat taps before it calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }
    
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the view fields below can still be
        // nulled through it.
        BillBoardListActivity target = this.target;
        // Calling unbind a second time throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Nulling each view field drops the activity's references to the view tree.
        target.layoutTitle = null;
        target.tvData = null;
        target.ivLeft = null;
        target.tvLeftName = null;
        target.tvLeftMoney = null;
        target.ivTop = null;
        target.tvMiddleName = null;
        target.tvMiddleMoney = null;
        target.ivRight = null;
        target.tvRightName = null;
        target.tvRightMoney = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvRanking = null;
        target.tvMoney = null;
        target.layoutSelf = null;
        target.rvList = null;
        
        // Removes the listener so the view no longer holds this binding and, through it, the
        // activity.
        viewTeachUrl.setOnClickListener(null);
        viewTeachUrl = null;
    }
}
