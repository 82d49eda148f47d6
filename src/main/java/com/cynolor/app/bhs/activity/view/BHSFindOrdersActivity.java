/*
 * Lets the user type an order number and ask the presenter to recover that order. The confirm
 * button only changes colour with the input and is not disabled. A tap trims the text and calls
 * tradeBack only when something is left. The presenter answers through onResult. A non-empty list
 * means success, so the screen returns RESULT_OK and closes; any other answer shows the
 * OrderBackDialog.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.dialog.bhs.OrderBackDialog;
import com.cynolor.app.bhs.activity.contract.IBHSFindOrdersContract;
import com.cynolor.app.bhs.activity.presenter.BHSFindOrdersPresenter;
import com.cynolor.app.frame.utils.ToastUtils;

import java.util.List;

public class BHSFindOrdersActivity extends BaseMVPActivity<BHSFindOrdersPresenter> implements IBHSFindOrdersContract.View {
    @BindView(R.id.et_order_no)
    EditText etOrderNo;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Created on first need and reused on later failures, so repeated errors show the same dialog
     * instance.
     */
    private OrderBackDialog orderBackDialog;

    @Override
    protected BHSFindOrdersPresenter createPresenter() {
        return new BHSFindOrdersPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_find_orders;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.find_order);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        etOrderNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked, so text made only of spaces still turns the button to
                // the accent colour.
                if (TextUtils.isEmpty(s)) {
                    tvConfirm.setBackgroundColor(getResources().getColor(R.color.cpb_grey));
                } else {
                    tvConfirm.setBackgroundColor(getResources().getColor(R.color.colorAccent));

                }
            }
        });
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        String orderNo = etOrderNo.getText().toString().trim();
        // After trim, input of only spaces is empty and the tap does nothing.
        if (!TextUtils.isEmpty(orderNo)) {
            //获取订单看是否存在，存在则找回,不存在提示订单不存在
            mPresenter.tradeBack(orderNo);
        }
    }

    @Override
    public void onResult(boolean isSuccess, Object result) {
        // Success also needs a non-empty list; a successful but null or empty result is handled
        // like a failure and shows the dialog.
        if (isSuccess) {
            if (result != null && !CollectionUtil.isEmptyOrNull(((List) result))) {
                ToastUtils.showShort("找回订单成功");
                // RESULT_OK tells the caller, if it started this screen for a result, that an
                // order was recovered.
                setResult(RESULT_OK);
                finish();
            } else {
                showOrderBackDialog();
            }
        } else {
            showOrderBackDialog();
        }
    }

    private void showOrderBackDialog() {
        if (orderBackDialog == null) orderBackDialog = new OrderBackDialog(context);
        orderBackDialog.show();
    }
}
