/*
 * Deprecated screen that only inflates activity_bhs_share and declares three bound views: a VIP
 * price text, a QR code image and a main image. It creates no presenter, registers no listeners,
 * reads nothing from the launching intent and loads no data. The views therefore keep their layout
 * defaults.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.bhs.activity.contract.IBHSShareContract;
import com.cynolor.app.frame.mvp.BasePresenter;

/**
 * 分享
 */
@Deprecated
public class BHSShareActivity extends BaseMVPActivity implements IBHSShareContract.View {

    /**
     * Filled in by BHSShareActivity_ViewBinding from the matching id.
     */
    @BindView(R2.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R2.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R2.id.iv_img)
    ImageView ivImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_share;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected void initData() {

    }


}
