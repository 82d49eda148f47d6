/*
 * Screen where a phone number is typed and saved as a new zone entry. The text watcher keeps
 * mPhone equal to the trimmed input and toggles the clear icon. The save action checks mPhone and
 * hands it to AddZonePresenter, which answers through submitZoneStatus. On success the screen
 * posts RefreshBus(1) on RxBus so that subscribers can reload, then it closes.
 */
package com.cynolor.app.store.ui.helper.myZone.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.rxbus.RefreshBus;
import com.cynolor.app.store.ui.helper.myZone.contract.IAddZoneContract;
import com.cynolor.app.store.ui.helper.myZone.presenter.AddZonePresenter;

import org.jsoup.helper.StringUtil;

public class AddZoneActivity extends BaseMVPActivity<AddZonePresenter> implements IAddZoneContract.View {


    @BindView(R2.id.edt_code)
    EditText mEdtCode;
    @BindView(R2.id.iv_clear)
    ImageView mIvClear;

    /**
     * Trimmed text of mEdtCode, set in afterTextChanged. It stays null until the first edit, and
     * StringUtil.isBlank treats null as blank.
     */
    private String mPhone;

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.add_partner);
        mEdtCode.setHint(R.string.input_zone_phone);
        setRightText(R.string.save, v -> {
            // Blank covers null, empty and whitespace-only input. For example, "  " trims to
            // empty, so no request is sent and a hint toast is shown instead.
            if (StringUtil.isBlank(mPhone)) {
                ToastUtils.showShort(R.string.hint_input_phone);
            } else {
                mPresenter.submitZone(mPhone);
            }
        });
    }

    @Override
    protected void initListener() {
        mEdtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon is shown on every change here, and afterTextChanged runs right after
                // and hides it again if the trimmed text is empty.
                mIvClear.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPhone = mEdtCode.getText().toString().trim();
                // The length is checked after trimming, so input made only of spaces hides the
                // icon even though the field is not empty.
                if (mPhone.length() > 0) {
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mIvClear.setVisibility(View.GONE);
                }
            }
        });
    }


    @OnClick(R2.id.iv_clear)
    public void claerData() {
        // Clearing fires the watcher, which resets mPhone to empty and hides this icon.
        mEdtCode.setText("");
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_invitation_code;
    }


    @Override
    protected AddZonePresenter createPresenter() {
        return new AddZonePresenter();
    }

    @Override
    protected void initData() {

    }


    @Override
    public void submitZoneStatus(boolean isSucc) {
        // Failure needs nothing here, because the presenter also calls showError and the screen
        // stays open for another try.
        if (isSucc) {
            ToastUtils.showShort(R.string.add_succ);
            RxBus.getDefault().post(new RefreshBus(1));
            finish();
        }
    }
}
