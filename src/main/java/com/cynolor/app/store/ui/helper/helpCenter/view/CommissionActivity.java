/*
 * Hosts a commission list screen whose content is a CommissionFragment found in the layout under
 * R.id.layout_commission. The launcher passes an int type in the intent, and initView needs that
 * type to have been read already. Only types 2 and 3 get a filter action in the title bar, and
 * that action forwards to the fragment's filter dialog.
 */
package com.cynolor.app.store.ui.helper.helpCenter.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.view.CommissionFragment;

public class CommissionActivity extends BaseMVPActivity {
    /**
     * The extra key must match the one read in getIntent.
     */
    public static void startSelf(Context context, int type) {
        Intent it = new Intent(context, CommissionActivity.class);
        it.putExtra("BSNL_commission_type", type);
        context.startActivity(it);
    }

    int type;

    public int getType() {
        return type;
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper_commission_fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void getIntent(Intent intent) {
        // Reads the activity's own intent rather than the parameter. A missing extra gives 0, and
        // type 0 shows no filter button.
        type = getIntent().getIntExtra("BSNL_commission_type", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        // For example, type 1 from the tab screen gets no button here, while type 2 does.
        if (type == 2|| type == 3) {
            setRightText(R.string.filter, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getFragment() != null) {
                        getFragment().showFilterDialog();
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    CommissionFragment fragment;

    /**
     * Finds the fragment on first use and caches it. A null result is not stored, so a later call
     * looks the fragment up again, and onClick checks for null before using it.
     */
    private CommissionFragment getFragment() {
        if (fragment == null) {
            fragment = (CommissionFragment) getSupportFragmentManager().findFragmentById(R.id.layout_commission);
        }
        return fragment;
    }
}
