/*
 * Confirmation screen shown after a real-name authentication has been submitted. The title-bar
 * back button and tv_back do the same thing: each posts RealAuthBus(3) on the default RxBus and
 * then closes the screen. The finish override also closes RealNameAuthActivity through AppManager,
 * so leaving this screen takes that one down as well. No presenter is created and no data is
 * loaded.
 */
package com.cynolor.app.store.ui.tabMy.realnameAuth.view;

import android.view.View;

import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.entity.rxbus.RealAuthBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SubmitRealNameAuthSuccessActivity extends BaseMVPActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_real_name_auth_success;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("实名认证");
    }

    @Override
    protected void initListener() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The event goes out before finish, so subscribers are told before both screens
                // close.
                RxBus.getDefault().post(new RealAuthBus(3));
                finish();
                // The analytics click is recorded after finish has been called.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @OnClick({R.id.tv_back})
    public void onClick() {
        RxBus.getDefault().post(new RealAuthBus(3));
        finish();
    }

    @Override
    public void finish() {
        // Every call to finish, including both click paths here, first closes the
        // RealNameAuthActivity that AppManager is tracking.
        AppManager.getInstance().finishActivity(RealNameAuthActivity.class);
        super.finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
