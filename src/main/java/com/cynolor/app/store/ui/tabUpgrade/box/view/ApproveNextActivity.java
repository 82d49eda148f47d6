/*
 * Shows one purchase application and lets a reviewer approve or reject it while it is pending.
 * Data comes only from a sticky RxBus SubscribeGoodsInfo event, so a caller posts that event
 * before start; initListener receives it on the main thread and initApply fills the header,
 * applicant, remark, price and first goods item. initApproveStatus picks icon, text and background
 * by status and, for a pending one, inflates the approve bar whose handlers call the presenter or
 * open a restock page. showResult reports the presenter's answer and redraws the status, and
 * onDestroy drops the sticky event.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.dialog.box.PassConfirmDialog;
import com.cynolor.app.base.widget.dialog.box.RejectConfirmDialog;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.BoxApplyGoodsDTOSBean;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IApproveNextContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;
import com.cynolor.app.store.ui.tabUpgrade.box.presenter.ApproveNextPresenter;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.List;

/**
 * 申购审批详情，1待审批 2通过 3驳回 4取消
 */
public class ApproveNextActivity extends BaseMVPActivity<ApproveNextPresenter> implements IApproveNextContract.View {
    @BindView(R.id.vs_approve)
    ViewStub vsApprove;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_des)
    TextView tvStatusDes;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_number_data)
    TextView tvNumberData;
    @BindView(R.id.tv_time_data)
    TextView tvTimeData;
    /**
     * Bound to a click on the phone number; dials whatever text initApply last wrote into
     * tvPhoneData.
     */
    @OnClick(R.id.tv_phone_data)
    public void callPhone() {
        CommonUtils.startActionDial(this, tvPhoneData.getText().toString());
    }
    @BindView(R.id.tv_phone_data)
    TextView tvPhoneData;
    @BindView(R.id.tv_nickname_data)
    TextView tvNicknameData;
    @BindView(R.id.tv_title_product)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.tv_total_price_pre)
    TextView tvTotalPricePre;
    @BindView(R.id.tv_total_price_data)
    TextView tvTotalPriceData;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.view_bg)
    View viewBg;
    /**
     * Stays null until a pending status inflates the approve bar; initApproveStatus checks it to
     * know whether there is a bar to hide.
     */
    private ApproveView approveView;

    /**
     * Carries no extras: the screen stays empty unless a SubscribeGoodsInfo was posted sticky on
     * RxBus beforehand.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ApproveNextActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approve_next;
    }

    @Override
    protected ApproveNextPresenter createPresenter() {
        return new ApproveNextPresenter();
    }

    @Override
    protected void initListener() {
        // A sticky subscription delivers the last posted info even though it was posted before
        // this activity existed; delivery is moved to the main thread because initApply touches
        // views, and the disposable is kept in disposables.
        Disposable disposable = RxBus.getDefault().toObservableSticky(SubscribeGoodsInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> initApply(info));
        disposables.add(disposable);
    }

    private void initApply(SubscribeGoodsInfo info) {
        initApproveStatus(info);

        tvNumberData.setText(info.getApplyNo());
        tvTimeData.setText(DataUtil.getSimpleTime(info.getCreatedAt()));
        tvNicknameData.setText(info.getApplyNickname());
        tvPhoneData.setText(info.getApplyMobile());
        etMessage.setText(info.getApplyRemark());

        // The total and its label are struck through by OR-ing the flag into the existing paint
        // flags, so flags already set stay on.
        String priceTotal = StringUtil.formatPrice2(info.getGoodsTotalAmt());
        tvTotalPriceData.setText(MessageFormat.format("{0}", priceTotal));
        tvTotalPriceData.getPaint().setFlags(tvTotalPriceData.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvTotalPricePre.getPaint().setFlags(tvTotalPricePre.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        List<BoxApplyGoodsDTOSBean> boxApplyGoodsDTOS = info.getBoxApplyGoodsDTOS();
        // With no goods list the goods row keeps its layout defaults; only the first item is ever
        // shown.
        if (boxApplyGoodsDTOS == null || boxApplyGoodsDTOS.size() == 0)
            return;

        BoxApplyGoodsDTOSBean bean = boxApplyGoodsDTOS.get(0);
        tvTitle.setText(bean.getGoodsName());
        tvPrice.setText(MessageFormat.format("{0}", StringUtil.formatPrice2(bean.getGoodsPrice())));
        // The pattern {0,number,#} prints the count as a plain integer, so 1200 shows as 1200
        // rather than 1,200.
        tvCount.setText(MessageFormat.format("{0,number,#}", bean.getGoodsNumber()));
        GlideUtils.loadImage(this, iv, bean.getImage(), R.mipmap.default_logo);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getString(R.string.title_approve));
        // The overlay is registered on the loading view and switched to content at once; approve
        // actions switch it to LoadingCallback and showResult switches it back.
        loadService = LoadSir.getDefault().register(loading);
        loadService.showSuccess();
    }


    /**
     * Runs from initApply and again from showResult with updated info, so each branch sets icon,
     * text, description and background afresh.
     */
    private void initApproveStatus(SubscribeGoodsInfo info) {
        int iconRes, approvalStatus = info.getApprovalStatus();
        String statusText;
        String statusDes;
        switch (approvalStatus) {
            case IType.SubscriptionStatusType.WAIT:
                iconRes = R.mipmap.ic_subscription_wait;
                statusText = getResources().getString(R.string.subscription_wait);
                // Only the pending state builds the approve bar.
                initWaitApprove(info);
                viewBg.setBackgroundResource(R.color.color_E21536);
                statusDes = "";
                break;
            case IType.SubscriptionStatusType.SUCCESS:
                iconRes = R.mipmap.ic_subscription_success;
                statusText = getResources().getString(R.string.str_status_success_approve);
                statusDes = "审批时间：" + DataUtil.getSimpleTime(info.getApprovaledAt());
                viewBg.setBackgroundResource(R.color.color_E21536);
                break;
            case IType.SubscriptionStatusType.REJECT:
                String rejectReason = info.getRejectReason();
                iconRes = R.mipmap.ic_subscription_reject;
                // A non-empty reason X gives "审批已驳回 (原因：X)"; a null or empty reason gives the bare
                // text.
                statusText = TextUtils.isEmpty(rejectReason) ? "审批已驳回" : "审批已驳回 (原因：" + rejectReason + ")";
                statusDes = "审批时间：" + DataUtil.getSimpleTime(info.getApprovaledAt());
                viewBg.setBackgroundResource(R.color.color_DDDDDD);
                break;
            case IType.SubscriptionStatusType.CANCEL:
                iconRes = R.mipmap.ic_subscription_cancel;
                statusText = getResources().getString(R.string.subscription_cancel);
                statusDes = "";
                viewBg.setBackgroundResource(R.color.color_DDDDDD);
                break;
            default:
                iconRes = R.mipmap.ic_subscription_wait;
                statusText = getResources().getString(R.string.status_un_know);
                statusDes = "";
                viewBg.setBackgroundResource(R.color.color_DDDDDD);
                break;
        }

        ivStatus.setImageResource(iconRes);
        tvStatus.setText(statusText);
        // An empty description hides its line rather than leaving a blank row.
        if (TextUtils.isEmpty(statusDes))
            tvStatusDes.setVisibility(View.GONE);
        else {
            tvStatusDes.setVisibility(View.VISIBLE);
            tvStatusDes.setText(statusDes);
        }

        // When a result moves the status off pending, the bar inflated earlier is hidden; once a
        // stub is inflated its setVisibility acts on the inflated view. A null approveView means
        // nothing was inflated.
        if (approvalStatus != IType.SubscriptionStatusType.WAIT && approveView != null) {
            vsApprove.setVisibility(View.GONE);
        }
    }

    /**
     * 申请审批 批准 按钮
     */
    private void initWaitApprove(SubscribeGoodsInfo info) {
        // The id is captured up front so every click lambda sends this application's id; a stub
        // can be inflated only once, so a second inflate throws and lands in the catch.
        try {
            int id = info.getId();
            View view = vsApprove.inflate();
            approveView = new ApproveView(view);
            approveView.tvReject.setOnClickListener(view1 -> {
                // Reject asks for a reason, then shows loading and sends status 3, the reject code
                // in the class comment; the presenter answers through showResult.
                new RejectConfirmDialog(this, reason -> {
                    loadService.showCallback(LoadingCallback.class);
                    mPresenter.approve(3, id, reason);
                }).show();
            });

            List<BoxApplyGoodsDTOSBean> boxApplyGoodsDTOS = info.getBoxApplyGoodsDTOS();
            // Without goods the reject handler is already set, but pass gets no listener.
            if (boxApplyGoodsDTOS == null || boxApplyGoodsDTOS.size() == 0)
                return;

            BoxApplyGoodsDTOSBean bean = boxApplyGoodsDTOS.get(0);
            int stockNumber = bean.getStockNumber(), goodsNumber = bean.getGoodsNumber();
            // Pass is offered only when stock covers the requested quantity; otherwise the button
            // shows how many units are missing and opens a restock flow instead.
            if (stockNumber >= goodsNumber) {
                approveView.tvPass.setOnClickListener(view1 -> {
                    new PassConfirmDialog(this, v -> {
                        loadService.showCallback(LoadingCallback.class);
                        // Status 2 is the approve code in the class comment; no reason is sent.
                        mPresenter.approve(2, id, "");
                    }).show();
                });
                approveView.tvPass.setText(getString(R.string.str_pass));
            } else {
                // For example stock 3 and requested 5 give needNumber 2, which is formatted into
                // str_need_number.
                int needNumber = goodsNumber - stockNumber;
                String needStr = MessageFormat.format(getString(R.string.str_need_number), needNumber);
                approveView.tvPass.setText(needStr);
                approveView.tvPass.setOnClickListener(view1 -> {
                    loadService.showCallback(LoadingCallback.class);
                    // The page opened depends on whether the cached cloud-box permissions contain
                    // 2: the order page gets the SKU list built from info, while the other path
                    // re-posts info sticky for ConfirmSubscriptionActivity to read.
                    if (BsnlCacheSDK.getCloudBoxPermissions().contains(2)) {
                        DeliveryPageActivity.startOrder(this, StringUtil.getSkuList(info), "", "",
                                fromPage, null, firstSeat, 1);//需要申购商品
                    } else {
                        RxBus.getDefault().postSticky(info);
                        ConfirmSubscriptionActivity.start(this);
                    }
                    // Both branches only start another activity, so the loading overlay is reset
                    // straight away.
                    loadService.showSuccess();
                });
            }

        } catch (Exception e) {
            // On any exception the stub is set visible, which inflates it if inflate had not yet
            // run.
            vsApprove.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showResult(boolean success, SubscribeGoodsInfo info) {
        // Loading is cleared on both outcomes; on failure the shown status stays, on success it is
        // redrawn from the returned info and a non-sticky APPROVE event is posted for other
        // subscribers.
        loadService.showSuccess();
        if (!success) {
            ToastUtils.showShort(getString(R.string.str_approve_failed));
        } else {
            initApproveStatus(info);
            RxBus.getDefault().post(new BaseBus<>(IType.Bus.APPROVE));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the sticky event keeps a later screen from receiving this application again.
        RxBus.getDefault().removeStickyEvent(SubscribeGoodsInfo.class);
    }

    @OnClick(R.id.tv_copy)
    public void copyMyInviteCode() {
        // Copies the application number shown in tvNumberData; an empty one only raises a toast.
        String str = tvNumberData.getText().toString();
        if (TextUtils.isEmpty(str)) {
            ToastUtils.showShort("申购单号为空");
            return;
        }

        CommonUtils.copyToClipBoard(this, str);
        ToastUtils.showShort("已复制申购单号：" + str);
    }

    @OnClick(R.id.tv_total_price)
    public void priceQuestion() {
        ToastUtils.showShort(R.string.toast_pay_offline);
    }

    /**
     * Holder for the inflated approve bar's reject and pass buttons, bound by ButterKnife in the
     * constructor from the given inflated view.
     */
    public static class ApproveView {
        @BindView(R.id.tv_reject)
        TextView tvReject;
        @BindView(R.id.tv_pass)
        TextView tvPass;

        public ApproveView(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
