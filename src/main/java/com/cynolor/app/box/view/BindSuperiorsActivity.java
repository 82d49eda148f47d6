/*
 * Locks a superior by phone number. The confirm tap checks the trimmed input and asks the
 * presenter for the matching user. onGetUser shows a dialog with that user's mobile, nickname and
 * head image, and the dialog's phone listener submits the user's user_id with the cached uid. On
 * success, showBindInviteStatus shows a toast, dismisses the dialog, posts a
 * BindSuperiorsRefreshBus(1) event through RxBus and closes the activity.
 */
package com.cynolor.app.box.view;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.dialog.BindSuperiorsDialog;
import com.cynolor.app.box.contract.IBindSuperiorsContract;
import com.cynolor.app.box.presenter.BindSuperiorsPresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.rxbus.BindSuperiorsRefreshBus;

public class BindSuperiorsActivity extends BaseMVPActivity<BindSuperiorsPresenter> implements IBindSuperiorsContract.View {

    BindSuperiorsDialog mDialog;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;

    @Override
    protected BindSuperiorsPresenter createPresenter() {
        return new BindSuperiorsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_superiors;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("锁定权益");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_sure})
    public void onClick() {
        // Input made only of spaces counts as empty, so no lookup is sent.
        if (TextUtils.isEmpty(mEdtPhone.getText().toString().trim())) {
            ToastUtils.showShort("请输入手机号");
        } else {
            // Drops the old dialog reference, so showBindInviteStatus dismisses only a dialog
            // created from this lookup's result.
            mDialog = null;
            mPresenter.getUser(mEdtPhone.getText().toString().trim());
        }
    }

    @Override
    public void showBindInviteStatus(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.showShort("锁定成功");
            if (mDialog != null) {
                mDialog.dismiss();
            }
            RxBus.getDefault().post(new BindSuperiorsRefreshBus(1));
            finish();
        }
    }

    @Override
    public void onGetUser(boolean isSuccess, String errorMsg, PersonInfo personInfo) {
        if (isSuccess) {
            // A successful lookup with no user means the number matched nobody.
            if (personInfo == null) {
                ToastUtils.showShort("找不到该权益，无法锁定");
            } else {
                mDialog = new BindSuperiorsDialog(BindSuperiorsActivity.this, personInfo.mobile, personInfo.nickname, personInfo.head_img, false);
                mDialog.setPhoneListener(new BindSuperiorsDialog.PhoneListener() {
                    @Override
                    public void onPhoneListener() {
                        // With an empty user_id nothing is submitted and the dialog stays open.
                        if (!TextUtils.isEmpty(personInfo.user_id)) {
                            mPresenter.submitInviteCode(personInfo.user_id, BsnlCacheSDK.getString("tag_cacheuid"));
                        }
                    }
                });
                mDialog.show();
            }
        } else {
            // On a failed lookup the presenter's error text is shown as it is.
            ToastUtils.showShort(errorMsg);
        }
    }
}
