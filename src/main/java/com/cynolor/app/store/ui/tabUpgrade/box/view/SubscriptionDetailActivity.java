/*
 * Shows one subscription application: its approval status, number, time, approver contacts,
 * remark, first product and totals, and lets an application with status 1 be cancelled. The data
 * comes not from the intent but from a SubscribeGoodsInfo event on RxBus, which initListener hands
 * to initApply on the main thread. initApply sets the status header, inflates the approval stub
 * and, for status 1, the cancel stub into holder objects, then fills the fields. Confirming a
 * cancel shows a loading state and asks the presenter to revoke; showResult restores the content
 * and, on success, switches the header to the cancelled look.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.dialog.base.CommonNewDialog;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.BoxApplyGoodsDTOSBean;
import com.cynolor.app.store.entity.resp.OrderItem;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.ISubscriptionDetailContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;
import com.cynolor.app.store.ui.tabUpgrade.box.presenter.SubscriptionDetailPresenter;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.List;

/**
 * 申购详情
 */

public class SubscriptionDetailActivity extends BaseMVPActivity<SubscriptionDetailPresenter> implements ISubscriptionDetailContract.View {
    /**
     * Filled by SubscriptionDetailActivity_ViewBinding, which looks each one up by the matching R
     * id; the annotations use R2 ids.
     */
    @BindView(R2.id.vs_info)
    ViewStub vsInfo;
    @BindView(R2.id.vs_cancel)
    ViewStub vsCancel;

    @BindView(R2.id.iv_status)
    ImageView ivStatus;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.tv_status_des)
    TextView tvStatusDes;
    @BindView(R2.id.tv_number_data)
    TextView tvNumberData;
    @BindView(R2.id.tv_time_data)
    TextView tvTimeData;
    @BindView(R2.id.iv)
    ImageView iv;
    @BindView(R2.id.tv_title_product)
    TextView tvTitle;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.tv_stock)
    TextView tvStock;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.et_message)
    EditText etMessage;
    @BindView(R2.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R2.id.tv_payment)
    TextView tvPayment;
    @BindView(R2.id.tv_total_price_data)
    TextView tvTotalPriceData;
    @BindView(R2.id.tv_total_price_pre)
    TextView tvTotalPricePre;
    @BindView(R2.id.view_bg)
    View viewBg;
    @BindView(R2.id.loading)
    View loading;

    /**
     * Holders for the vs_info and vs_cancel stub contents; each stays null until its stub is
     * inflated, and cancelView is only created for approval status 1.
     */
    ApprovalInfoView approvalInfoView;
    CancelView cancelView;

    @Override
    protected SubscriptionDetailPresenter createPresenter() {
        return new SubscriptionDetailPresenter();
    }

    /**
     * The intent carries no extras; the page stays empty until a SubscribeGoodsInfo reaches
     * initListener.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SubscriptionDetailActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscription_detail;
    }

    @Override
    protected void initListener() {
        // Sticky events are read on an io thread and delivered on the main thread, since initApply
        // writes to views; the subscription is kept in disposables.
        disposables.add(RxBus.getDefault().toObservableSticky(SubscribeGoodsInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {
            initApply(item);
        }));

    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getString(R.string.title_subscription_detail));
        // The loading view is registered with LoadSir and switched straight to success, so the
        // content shows until a cancel request puts up the loading callback.
        loadService = LoadSir.getDefault().register(loading);
        loadService.showSuccess();
    }

    /**
     * Picks icon, title, description and header background from the approval status; WAIT and
     * SUCCESS use color_E21536, the rest color_DDDDDD, and an unmatched status gets the unknown
     * title with an empty description.
     */
    private void initApplyStatus(SubscribeGoodsInfo info) {

        String title, des;
        int resId;
        switch (info.getApprovalStatus()) {
            case IType.SubscriptionStatusType.WAIT:
                resId = R.mipmap.ic_subscription_wait;
                title = getResources().getString(R.string.subscription_wait);
                des = getResources().getString(R.string.str_status_wait_des);
                viewBg.setBackgroundResource(R.color.color_E21536);
                break;
            case IType.SubscriptionStatusType.SUCCESS:
                resId = R.mipmap.ic_subscription_success;
                title = getResources().getString(R.string.str_status_success);
                des = getResources().getString(R.string.str_status_success_des);
                viewBg.setBackgroundResource(R.color.color_E21536);
                break;
            case IType.SubscriptionStatusType.REJECT:
                resId = R.mipmap.ic_subscription_reject;
                String rejectReason = info.getRejectReason();
                // With reason "stock" the title becomes 审批已驳回 (原因：stock); a null or empty reason
                // leaves only 审批已驳回, and the time line uses getApprovaledAt.
                title = "审批已驳回";
                if (!TextUtils.isEmpty(rejectReason)) {
                    title += " (原因：" + rejectReason + ")";
                }
                des = "驳回时间：" + DataUtil.getSimpleTime(info.getApprovaledAt());
                viewBg.setBackgroundResource(R.color.color_DDDDDD);
                break;
            case IType.SubscriptionStatusType.CANCEL:
                resId = R.mipmap.ic_subscription_cancel;
                title = getResources().getString(R.string.str_status_cancel);
                des = getResources().getString(R.string.str_status_cancel_des);
                viewBg.setBackgroundResource(R.color.color_DDDDDD);
                break;
            default:
                resId = R.mipmap.ic_subscription_wait;
                title = getResources().getString(R.string.status_un_know);
                des = "";
                viewBg.setBackgroundResource(R.color.color_DDDDDD);
                break;
        }

        ivStatus.setImageResource(resId);
        tvStatus.setText(title);
        tvStatusDes.setText(des);
    }


    /**
     * Header first, then the stubs, then the fields; the approver lines below read
     * approvalInfoView, so they need the vs_info inflation to have succeeded in this or an earlier
     * call.
     */
    private void initApply(SubscribeGoodsInfo info) {
        initApplyStatus(info);
        initCancelView(info);
        try {
            // ViewStub.inflate works once per stub; if it throws, for example on a repeated event,
            // the stub is only made visible and approvalInfoView keeps its earlier holder.
            View vInfo = vsInfo.inflate();
            approvalInfoView = new ApprovalInfoView(vInfo);
            // Tapping the approver's phone number opens the dialer with the text currently shown.
            approvalInfoView.tvPhoneData.setOnClickListener(v -> {
                CommonUtils.startActionDial(SubscriptionDetailActivity.this, approvalInfoView.tvPhoneData.getText().toString());
            });
        } catch (Exception e) {
            vsInfo.setVisibility(View.VISIBLE);
        }

        tvNumberData.setText(info.getApplyNo());
        tvTimeData.setText(DataUtil.getSimpleTime(info.getCreatedAt()));
        // 审批信息
        approvalInfoView.tvPhoneData.setText(info.getApprovalMobile());
        approvalInfoView.tvNicknameData.setText(info.getApprovalNickname());


        // Payment is always shown as 0.00, while the goods total goes through formatPrice2;
        // MessageFormat with {0} just inserts that string.
        tvPayment.setText("0.00");
        tvTotalPriceData.setText(MessageFormat.format("{0}", StringUtil.formatPrice2(info.getGoodsTotalAmt())));
        etMessage.setText(info.getApplyRemark());

        List<BoxApplyGoodsDTOSBean> boxApplyGoodsDTOS = info.getBoxApplyGoodsDTOS();
        // A null or empty goods list ends here, leaving the product row and the strike-through
        // below unset; otherwise only the first entry is shown.
        if (boxApplyGoodsDTOS == null || boxApplyGoodsDTOS.size() == 0)
            return;
        BoxApplyGoodsDTOSBean applyGoodsDTOSBean = boxApplyGoodsDTOS.get(0);

        GlideUtils.loadImage(this, iv, applyGoodsDTOSBean.getImage(), R.mipmap.default_logo);
        tvTitle.setText(applyGoodsDTOSBean.getGoodsName());
        tvPrice.setText(MessageFormat.format("{0}", StringUtil.formatPrice2(applyGoodsDTOSBean.getGoodsPrice())));
        // The {0,number,#} pattern drops grouping and fractions, so 1234 shows as 1234, not 1,234.
        tvCount.setText(MessageFormat.format("{0,number,#}", applyGoodsDTOSBean.getGoodsNumber()));
        // The str_current_stock string is used as a MessageFormat pattern with the stock number as
        // argument 0.
        tvStock.setText(MessageFormat.format(getString(R.string.str_current_stock), applyGoodsDTOSBean.getStockNumber()));

        // Strike-through is added to the paint's existing flag set.
        tvTotalPriceData.getPaint().setFlags(tvTotalPriceData.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        tvTotalPricePre.getPaint().setFlags(tvTotalPricePre.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
    }

    /**
     * Only approval status 1 gets the cancel button; for any other status the stub stays
     * uninflated and cancelView stays null.
     */
    private void initCancelView(SubscribeGoodsInfo info) {
        if (info.getApprovalStatus() != 1) {
            return;
        }
        // A failed inflate, such as a second call for the same stub, only sets the stub visible
        // and keeps the earlier cancelView.
        try {
            View vCancel = vsCancel.inflate();
            cancelView = new CancelView(vCancel);
            cancelView.btnCancel.setOnClickListener(v -> {
                CommonNewDialog dialog = new CommonNewDialog(SubscriptionDetailActivity.this, R.string.tip, R.string.msg_cancel_subscription, R.string.cancel, R.string.sure, new CommonNewDialog.IAction() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        loadService.showCallback(LoadingCallback.class);
                        // The revoke is keyed by the application id and the applicant's user id;
                        // the loading callback stays up until showResult calls showSuccess.
                        mPresenter.revoke(info.getId(), info.getApplyUserId());
                    }

                    @Override
                    public boolean isDismiss() {
                        return true;
                    }
                });
                dialog.show();
            });
        } catch (Exception e) {
            vsCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the application number as shown in tvNumberData, so it depends on initApply having
     * run; empty text only shows a toast.
     */
    @OnClick(R2.id.tv_copy)
    public void copyMyInviteCode() {
        String number = tvNumberData.getText().toString();
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showShort("申购单号为空");
            return;
        }
        CommonUtils.copyToClipBoard(SubscriptionDetailActivity.this, number);
        ToastUtils.showShort("已复制申购单号：" + number);
    }

    /**
     * Bound to the tv_total_price label; it only shows the offline-payment toast.
     */
    @OnClick(R2.id.tv_total_price)
    public void priceQuestion() {
        ToastUtils.showShort(R.string.toast_pay_offline);
    }

    @Override
    protected void initData() {

    }

    /**
     * The content is restored whatever the outcome; on failure only a toast is shown and the
     * header keeps its current state.
     */
    @Override
    public void showResult(boolean isSuccess) {
        loadService.showSuccess();
        if (!isSuccess) {
            ToastUtils.showShort(getString(R.string.str_status_cancel_failed));
            return;
        }
        ToastUtils.showShort(getString(R.string.str_status_cancel_des));
        // On success the header switches to the cancelled look and the button is disabled with new
        // text; cancelView is set here because a revoke only starts from its button.
        setCancelStatus();
        cancelView.btnCancel.setEnabled(false);
        cancelView.btnCancel.setText(getString(R.string.subscription_cancel));
        // Posts a BaseBus event tagged CLOUD_APPROVE to RxBus subscribers.
        RxBus.getDefault().post(new BaseBus<>(IType.Bus.CLOUD_APPROVE));
    }

    private void setCancelStatus() {
        viewBg.setBackgroundResource(R.color.color_DDDDDD);
        ivStatus.setImageResource(R.mipmap.ic_subscription_cancel);
        tvStatus.setText(getResources().getString(R.string.str_status_cancel));
        tvStatusDes.setText(getResources().getString(R.string.str_status_cancel_des));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the sticky SubscribeGoodsInfo and OrderItem events held by RxBus when the screen
        // is destroyed.
        RxBus.getDefault().removeStickyEvent(SubscribeGoodsInfo.class);
        RxBus.getDefault().removeStickyEvent(OrderItem.class);
    }

    /**
     * Holds the views of the inflated vs_info stub; ButterKnife.bind fills them through
     * SubscriptionDetailActivity$ApprovalInfoView_ViewBinding.
     */
    public static class ApprovalInfoView {
        @BindView(R2.id.tv_phone_data)
        TextView tvPhoneData;
        @BindView(R2.id.tv_nickname_data)
        TextView tvNicknameData;

        public ApprovalInfoView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the cancel button of the inflated vs_cancel stub, bound the same way through its own
     * ViewBinding class.
     */
    public static class CancelView {
        @BindView(R2.id.btn_cancel)
        Button btnCancel;

        public CancelView(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
