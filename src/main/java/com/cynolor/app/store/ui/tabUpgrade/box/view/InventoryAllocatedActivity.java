/*
 * Screen for handing a quantity of box stock to another user who is identified by phone number. On
 * start it asks the presenter for the allocation info of the routed goods and SKU, then limits the
 * quantity picker to the range from the minimum allocation up to the stock on hand. The user looks
 * up the recipient by phone, which fills in the nickname and stores the recipient's user id; any
 * later edit to the phone clears both. Allocating first shows a confirmation dialog, and on
 * success it opens the result screen and closes this one.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.KeyboardUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.pay.ui.payResult.view.PayResultActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IInventoryAllocatedContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.AllocatedEntity;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.ChildInfoEntity;
import com.cynolor.app.store.ui.tabUpgrade.box.presenter.InventoryAllocatedPresenter;
import com.kingja.loadsir.core.LoadSir;

import java.text.MessageFormat;

/**
 * 库存下拨
 */

@Route(path = "/bixuan/inventory_allocated")
public class InventoryAllocatedActivity extends BaseMVPActivity<InventoryAllocatedPresenter> implements IInventoryAllocatedContract.View, TextWatcher {

    /**
     * Route parameters filled in by ARouter injection; goodsId and skuCode drive the info request
     * and the allocation, while stockId and seriesId are only passed on to the result screen.
     */
    @Autowired(name = "BSNL_stock_id")
    String stockId;
    @Autowired(name = "BSNL_goods_id")
    String goodsId;
    @Autowired(name = "BSNL_sku_code")
    String skuCode;
    @Autowired(name = "BSNL_series_id")
    String seriesId;
    @BindView(R2.id.loading_view)
    View loadingView;
    @BindView(R2.id.img)
    android.widget.ImageView img;
    @BindView(R2.id.tv_name)
    android.widget.TextView tvName;
    @BindView(R2.id.tv_stock)
    android.widget.TextView tvStock;
    @BindView(R2.id.add_sub)
    AddSubUtils addSub;
    @BindView(R2.id.tv_select_info)
    android.widget.TextView tvSelectInfo;
    @BindView(R2.id.tv_phone_tip)
    android.widget.TextView tvPhoneTip;
    @BindView(R2.id.edt_phone)
    android.widget.EditText edtPhone;
    @BindView(R2.id.tv_inquire)
    android.widget.TextView tvInquire;
    @BindView(R2.id.tv_nickname_tip)
    android.widget.TextView tvNicknameTip;
    @BindView(R2.id.edt_nickname)
    android.widget.EditText edtNickname;
    @BindView(R2.id.tv_tip)
    android.widget.TextView tvTip;
    @BindView(R2.id.btn_allocated)
    android.widget.Button btnAllocated;

    /**
     * User id returned by the phone lookup; while it is empty or null, the allocation click is
     * rejected.
     */
    private String receiveUserId;

    @Override
    protected InventoryAllocatedPresenter createPresenter() {
        return new InventoryAllocatedPresenter();
    }

    @Override
    protected void getIntent(Intent intent) {
        // The intent passed in is ignored; injection reads the extras from the activity's own
        // intent.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory_allocated;
    }

    @Override
    protected void initView() {
        super.initView();

        setMyTitle(R.string.title_inventory_allocated);
        // Retrying from the load-state view shows loading again and reloads the allocation info;
        // the empty state gets its own retry action that does the same.
        loadService = LoadSir.getDefault().register(loadingView, v -> {
            loadService.showCallback(LoadingCallback.class);
            mPresenter.getAllocatedInfo(goodsId, skuCode);
        }).setCallBack(EmptyCallback.class, (context, view) -> {
            EmptyCallback.setAllocatedEmpty(context, view, v -> {
                loadService.showCallback(LoadingCallback.class);
                mPresenter.getAllocatedInfo(goodsId, skuCode);
            });
        });

        // The activity watches the phone field itself, so that any change drops the recipient
        // found for the previous number.
        edtPhone.addTextChangedListener(this);

    }

    @Override
    protected void initListener() {

        tvInquire.setOnClickListener(v -> {

            String mobile = StringUtil.getTextString(edtPhone);
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort(R.string.hint_write_mobile);
                return ;
            }
            mPresenter.checkChild(mobile);
        });

        btnAllocated.setOnClickListener(v -> {
            String nickName = StringUtil.getTextString(edtNickname);
            String mobile = StringUtil.getTextString(edtPhone);
            // All three values must be present; receiveUserId is set only by a successful lookup
            // and cleared by phone edits, so typing a nickname alone is not enough.
            if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(receiveUserId)) {
                ToastUtils.showShort(R.string.error_write_mobile);
                return ;
            }

            // The quantity is read once here, and that same value is both shown in the dialog and
            // sent on confirm.
            int number = addSub.getNumber();

            // Gray labels for the quantity, the recipient nickname and the recipient phone,
            // rendered as HTML for the user to check.
            String content =
                    "<font color= \"#999999\">下拨数量：</font>" +
                            number +
                            "<br><br>" +
                            "<font color= \"#999999\">接收人昵称：</font>" +
                            nickName
                            + "<br><br>" +
                            "<font color= \"#999999\">接收人手机号：</font>" +
                            mobile;

            new AlertDialogV5.Builder(this)
                    .setTitle(R.string.information_confirmed)
                    .setContent(Html.fromHtml(content))
                    .setConfirmButton(R.string.affirm)
                    .setCancelButton(R.string.modify)
                    .setContentGravity(Gravity.START)
                    .setOnConfirmListener(v1 -> mPresenter.AllocatedStock(number, goodsId, receiveUserId, skuCode))
                    .setOnCancelListener(v1 -> {})
                    .show();
        });
    }

    @Override
    protected void initData() {
        mPresenter.getAllocatedInfo(goodsId, skuCode);
    }

    @Override
    public void showChildInfo(boolean isSuccess, ChildInfoEntity childInfo) {
        // A failed or empty lookup changes nothing.
        if (isSuccess && childInfo != null) {
            edtNickname.setText(childInfo.getNickname());
            receiveUserId = childInfo.getUserId();
            KeyboardUtils.closeKeyboard(edtPhone);
        }
    }

    @Override
    public void showAllocatedInfo(boolean isSuccess, AllocatedEntity allocatedEntity) {
        // The loading state is cleared first in every case, then replaced by the empty or error
        // state when there is nothing to show.
        loadService.showSuccess();
        if (isSuccess) {
            if (allocatedEntity != null) {
                int stockCount = allocatedEntity.getBoxStock().getStockNumber();
                int minNumber = allocatedEntity.getBoxAllocateActivity().getLeastAllocateNumber();
                // With stock 3 and a minimum of 5, the button and phone field are disabled and the
                // button reports insufficient stock; with stock 10 and a minimum of 5, both stay
                // enabled.
                if (stockCount < minNumber) {
                    btnAllocated.setEnabled(false);
                    edtPhone.setEnabled(false);
                    btnAllocated.setText(R.string.allocated_insufficient);
                } else {
                    btnAllocated.setEnabled(true);
                    edtPhone.setEnabled(true);
                    btnAllocated.setText(R.string.allocated);
                }
                // The picker's upper bound is the stock and its lower bound the minimum, for
                // example 5 to 10 with the numbers above.
                addSub.setBuyMax(stockCount);
                addSub.setBuyMin(minNumber);
                addSub.setNoCheckNumber(minNumber);

                GlideUtils.loadImage(this, img, allocatedEntity.getBoxSeries().img, R.mipmap.ic_launcher);
                tvName.setText(allocatedEntity.getBoxSeries().series_name);
                tvStock.setText(MessageFormat.format(getString(R.string.str_allocated_number), allocatedEntity.getBoxStock().getStockNumber()));
            } else {
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void showAllocatedStock(boolean isSuccess, boolean result) {
        // A true result opens the result screen with the stock and series ids and closes this
        // screen; a false result shows the empty state, and a failed request shows the error
        // state.
        if (isSuccess) {
            if (result) {
                PayResultActivity.start(this, 2, stockId, seriesId);
                finish();
            } else {
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit to the phone, even a single character, clears the nickname and the looked-up
        // user id, so the user must query again before allocating.
        edtNickname.setText("");
        receiveUserId = "";
    }
}
