/*
 * Edits a nickname or a signature. goPersonInput passes the type and the current text as extras,
 * getIntent reads them, and initView sets the title, hint, limits and starting text for that type.
 * save validates the input and asks the presenter to update the field. On success, modifyStatus
 * posts the type and the new text as PersonInfoBus, which PersonInfoActivity applies to its row,
 * and closes the screen.
 */
package com.cynolor.app.store.ui.tabMy.personInfo.view;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.resp.personInfo.PersonUpdateType;
import com.cynolor.app.store.entity.rxbus.PersonInfoBus;
import com.cynolor.app.store.ui.tabMy.personInfo.contract.IPersonInputContract;
import com.cynolor.app.store.ui.tabMy.personInfo.presenter.PersonInputPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * 描述：昵称，签名
 */
public class PersonInputActivity extends BaseMVPActivity<PersonInputPresenter> implements IPersonInputContract.View {

    @BindView(R.id.edt_sign)
    EditText edt_sign;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    /**
     * Which field is being edited; it decides the title, hint and limits, and the key sent in
     * save.
     */
    PersonUpdateType inputType;
    /**
     * Text the screen opened with, trimmed; save compares against it to detect that nothing
     * changed.
     */
    String oldData;
    /**
     * Text last validated by save; modifyStatus posts it back on success.
     */
    String edtData;

    /**
     * @param context
     * @param inputType {@link PersonUpdateType}
     */
    public static void goPersonInput(Context context, PersonUpdateType inputType, String oldData) {
        // These two extra keys must match the ones read in getIntent.
        Intent intent = new Intent(context, PersonInputActivity.class);
        intent.putExtra("BSNL_input_type", inputType);
        intent.putExtra("BSNL_input_old", oldData);
        context.startActivity(intent);
    }

    @Override
    protected PersonInputPresenter createPresenter() {
        return new PersonInputPresenter();
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.activity_person_sign;
    }

    @Override
    protected void getIntent(Intent intent) {
        // Extras are read only when the type is present, and the old text is trimmed.
        if (intent.hasExtra("BSNL_input_type")) {
            inputType = (PersonUpdateType) intent.getSerializableExtra("BSNL_input_type");
            oldData = intent.getStringExtra("BSNL_input_old").trim();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setRightText(com.cynolor.app.base.R.string.save, com.cynolor.app.base.R.color.color_black, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                save();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // For a nickname, input is capped at 12 characters and the clear button is shown. Longer
        // old text is cut, so a 15-character name opens as its first 12 characters.
        if (inputType == PersonUpdateType.NICKNAME) {
            setMyTitle(com.cynolor.app.base.R.string.edit_nickname);
            edt_sign.setHint(com.cynolor.app.base.R.string.hint_nick);
            iv_clear.setVisibility(View.VISIBLE);
            edt_sign.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            if (oldData.length() > 12) {
                oldData = oldData.substring(0, 12);
            }
            edt_sign.setText(oldData);
        } else if (inputType == PersonUpdateType.SIGNATURE) {
            setMyTitle(com.cynolor.app.base.R.string.edit_signature);
            edt_sign.setHint(com.cynolor.app.base.R.string.hint_sign);
            ViewGroup.LayoutParams layoutParams = edt_sign.getLayoutParams();
            layoutParams.height = CommonUtil.dip2px(context, 120);
            edt_sign.setLayoutParams(layoutParams);

            edt_sign.setText(oldData);
        }
        // Puts the cursor after the existing text.
        if (!TextUtils.isEmpty(oldData)) {
            edt_sign.setSelection(oldData.length());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void modifyStatus(boolean success) {
        // Only success is handled: it shows a toast, hands the type and new text to
        // PersonInfoActivity through PersonInfoBus, and closes the screen.
        if (success) {
            ToastUtils.showShort(com.cynolor.app.base.R.string.modify_succ);
            RxBus.getDefault().post(new PersonInfoBus(inputType, edtData));
            finish();
        }
    }

    @OnClick(R.id.iv_clear)
    public void clear() {
        edt_sign.setText("");
    }

    /**
     * 保存按钮
     */
    public void save() {
        // Trims the text; a nickname also loses every space. For example, " a b " becomes "ab".
        edtData = edt_sign.getText().toString().trim();
        if (inputType == PersonUpdateType.NICKNAME) {
            edtData = edtData.replace(" ", "");
        }
        // Empty input, and input equal to the old text, are rejected with a toast, so nothing is
        // sent.
        if (TextUtils.isEmpty(edtData)) {
            ToastUtils.showShort(com.cynolor.app.base.R.string.check_input);
            return;
        } else if (edtData.equals(oldData)) {
            ToastUtils.showShort(com.cynolor.app.base.R.string.no_change);
            return;
        }

        if (mPresenter != null) {
            // The field key comes from the type's name.
            mPresenter.updateInfo(inputType.getName(), edtData);
        }
    }

    @Override
    protected void destory() {
        super.destory();
        edtData = null;
    }
}
