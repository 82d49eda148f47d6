/*
 * Shows one message on a status page and, when closed, also closes RealNameAuthActivity. start
 * puts the message into the Intent under MSG, getIntent reads it back into msg, and initData
 * copies it into tv_msg, so the base class has to call getIntent before initData. The screen runs
 * without a presenter.
 */
package com.cynolor.app.store.ui.tabMy.realnameAuth.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.mvp.BasePresenter;

public class RealNameAuthStatusActivity extends BaseMVPActivity {
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    private String msg;
    public final static String MSG = "msg";

    public static void start(Activity mContext, String msg) {
        Intent intent = new Intent(mContext, RealNameAuthStatusActivity.class);
        intent.putExtra(RealNameAuthStatusActivity.MSG, msg);
        // Started for a result with request code 3, so the outcome arrives in the caller's
        // onActivityResult.
        mContext.startActivityForResult(intent, 3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realname_auth_status;
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        msg = intent.getStringExtra(MSG);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.realname_auth);
    }

    @Override
    protected void initData() {
        tv_msg.setText(msg);
    }

    @OnClick(R.id.tv_back)
    public void onClickBack() {
        finish();
    }

    @Override
    public void finish() {
        // Any call to finish, including the one from onClickBack, first closes
        // RealNameAuthActivity through AppManager and then this screen.
        AppManager.getInstance().finishActivity(RealNameAuthActivity.class);
        super.finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

    }
}
