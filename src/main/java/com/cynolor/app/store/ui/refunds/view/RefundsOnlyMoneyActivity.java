/*
 * Shows one money-only refund request and lets the user cancel it or edit and resubmit it. The
 * refund id comes from the launch intent, and initData asks the presenter for the detail.
 * showRefundsInfo gets the result, binds the goods card and picks a status branch. Each branch
 * sets the two buttons, moves the step indicator through setStepViewStatus and fills the status
 * header through setRefundsStatus. A cancel goes through a confirmation dialog to the presenter,
 * and its result comes back through cancelRefunds.
 */
package com.cynolor.app.store.ui.refunds.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyachi.stepview.bean.StepBean;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.stepview.HorizontalStepView;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.resp.refunds.RefundDetail;
import com.cynolor.app.store.entity.rxbus.OrderRefundsStatusBus;
import com.cynolor.app.store.entity.viewHolder.RefundsGoodsViewHolder;
import com.cynolor.app.store.ui.refunds.contract.IRefundsOnlyMoneyContract;
import com.cynolor.app.store.ui.refunds.presenter.RefundsOnlyMoneyPresenter;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

public class RefundsOnlyMoneyActivity extends BaseMVPActivity<RefundsOnlyMoneyPresenter> implements IRefundsOnlyMoneyContract.View {
    @BindView(R2.id.stepsView)
    HorizontalStepView stepsView;
    @BindView(R2.id.btn_cancel)
    Button btn_cancel;
    @BindView(R2.id.btn_action)
    Button btn_action;
    @BindView(R2.id.layout_refunds_history)
    View layout_refunds_history;
    @BindView(R2.id.layout_refunds_detail)
    View layout_refunds_detail;
    @BindView(R2.id.tv_status_title)
    TextView tv_status_title;
    @BindView(R2.id.tv_status_title_right)
    TextView tv_status_title_right;
    @BindView(R2.id.tv_status_sub_title)
    TextView tv_status_sub_title;
    @BindView(R2.id.ic_status)
    ImageView iv_icon;

    /**
     * Created again on every successful load, wrapping layout_refunds_detail.
     */
    RefundsGoodsViewHolder goodsViewHolder;

    /**
     * Set only by a successful showRefundsInfo; refundsModify reads its order_goods_item, so it
     * needs a loaded detail.
     */
    private RefundDetail mDetail;
    int refundsType = -1;
    /**
     * Refund number sent to the presenter: the intent extra at first, empty if that extra is
     * missing, then replaced by detail.refund_no after a load, so later cancel, edit and history
     * actions use the loaded value.
     */
    String refundsNo = "";

    /**
     * Puts the id under the same extra key that getIntent reads, so both must change together.
     */
    public static void start(Context context, String refunds_id) {
        Intent intent = new Intent(context, RefundsOnlyMoneyActivity.class);
        intent.putExtra("BSNL_refunds_id", refunds_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refunds_only_money;
    }

    @Override
    protected RefundsOnlyMoneyPresenter createPresenter() {
        return new RefundsOnlyMoneyPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Wraps the root layout so loading, success and error states can be swapped in; tapping
        // the error state runs initData again to retry.
        loadService = LoadSir.getDefault().register(findViewById(R.id.layout_root), view -> {
            initData();
        });
        setMyTitle(R.string.refunds_detail);
        // Starts with the three-step outline, no step finished, until a loaded status moves it.
        initStepView(getBaseStep());
    }

    /**
     * Three steps labelled apply, pass and success, each starting in state -1; setStepViewStatus
     * later rewrites the states by index.
     */
    private List getBaseStep() {
        List list = new ArrayList();
        StepBean bean = new StepBean(getString(R.string.apply_refunds), -1);
        StepBean bean1 = new StepBean(getString(R.string.apply_refuse_pass2), -1);
        StepBean bean2 = new StepBean(getString(R.string.apply_refuse_succ), -1);
        list.add(bean);
        list.add(bean1);
        list.add(bean2);
        return list;
    }

    /**
     * Two-step outline used only for a cancelled refund, with both steps already in state 1 so the
     * whole path shows as finished.
     */
    private List getBaseCancelStep() {
        List list = new ArrayList();
        StepBean bean = new StepBean(getString(R.string.apply_refunds), 1);
        StepBean bean1 = new StepBean(getString(R.string.refunds_cancel), 1);
        list.add(bean);
        list.add(bean1);
        return list;
    }

    /**
     * Does nothing if the step view is not bound; colours and icons are set here once, and later
     * calls only swap the step list.
     */
    private void initStepView(List stepsBeanList) {
        if (stepsView != null) {
            stepsView
                    .setStepViewTexts(stepsBeanList)//总步骤
                    .setTextSize(12)//set textSize
                    .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(context, R.color.colorAccent))//设置StepsViewIndicator完成线的颜色
                    .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(context, R.color.color_text_search))//设置StepsViewIndicator未完成线的颜色
                    .setStepViewComplectedTextColor(ContextCompat.getColor(context, R.color.colorAccent))//设置StepsView text完成线的颜色
                    .setStepViewUnComplectedTextColor(ContextCompat.getColor(context, R.color.color_text_search))//设置StepsView text未完成线的颜色
                    .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(context, R.mipmap.btn_checkbox_selected))//设置StepsViewIndicator CompleteIcon
                    .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(context, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                    .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(context, R.drawable.default_icon));//设置StepsViewIndicator AttentionIcon
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void getIntent(Intent intent) {
        // Without the extra refundsNo stays the empty string, and the first request goes out with
        // it.
        if (intent.hasExtra("BSNL_refunds_id"))
            refundsNo = intent.getStringExtra("BSNL_refunds_id");
    }

    @Override
    protected void initData() {
        // Also runs as the retry action of the error page; the answer arrives in showRefundsInfo.
        mPresenter.getRefundsInfo(refundsNo);
    }

    @OnClick(R2.id.btn_action)
    public void refundsModify() {
        // Opens the submit screen to edit this refund with the loaded goods item, then finishes
        // this screen.
        RefundSubmitActivity.start(context, refundsNo, 1, mDetail.order_goods_item, true);
        finish();
    }

    @OnClick(R2.id.btn_cancel)
    public void refundsCancel() {
        // Only the confirm button sends the cancel request; its outcome arrives in cancelRefunds.
        CommonDialog commonDialog = new CommonDialog(context, R.string.tip, R.string.cancel_refunds_tips, R.string.cancel, R.string.sure, new BaseCommonDialog.IBaseDialogAction() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                mPresenter.cancelRefunds(refundsNo);
            }

            @Override
            public boolean isDismiss() {
                return true;
            }
        });
        commonDialog.showDialog();
    }

    /**
     * In progress: only cancel is offered and the indicator marks the first step done.
     */
    private void onRefundsing() {
        btn_action.setVisibility(View.GONE);
        btn_cancel.setVisibility(View.VISIBLE);
        setStepViewStatus(1);
        setRefundsStatus(getString(R.string.apply_refundsing), "", "", R.mipmap.ic_refunds_apply, 0);
    }

    /**
     * Rejected: both edit and cancel are offered, and the sub-title shows the detail's remark
     * after a fixed label.
     */
    private void onRefundsRefuse(RefundDetail detail) {
        btn_action.setVisibility(View.VISIBLE);
        btn_cancel.setVisibility(View.VISIBLE);
        setStepViewStatus(1);
        setRefundsStatus(getString(R.string.apply_refuse), "", "拒绝原因：" + detail.remark, R.mipmap.ic_refunds_apply, 0);
    }

    private void onRefundsPass() {
        btn_action.setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);
        setStepViewStatus(2);
        setRefundsStatus(getString(R.string.apply_refuse_pass), "", "", R.mipmap.ic_refunds_apply, 0);
    }

    /**
     * Final success: no buttons, all three steps done, and the right title carries a fixed notice
     * text.
     */
    private void onRefundsSuccess() {
        btn_action.setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);
        setStepViewStatus(3);
        setRefundsStatus(getString(R.string.apply_refuse_succ), "订单金额将在7个工作日内原路返还", "", R.mipmap.ic_refunds_apply, 0);
    }

    /**
     * Cancelled: swaps in the two-step cancel outline and passes the status time so the header
     * shows when it was cancelled.
     */
    private void onRefundsCancel(long time) {
        btn_action.setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);
        setStepViewStatus(-1);
        setRefundsStatus(getString(R.string.had_refunds_cancel), "", "", R.mipmap.ic_refunds_cancel, time);
    }

    /**
     * step is the number of finished steps: indices below it get state 1 and the rest get -1. With
     * the three base steps, 1 marks the first done, 2 the first two and 3 all three, while -1
     * replaces the list with the cancel outline. The list is passed back to setStepViewTexts so
     * the view redraws.
     */
    private void setStepViewStatus(int step) {
        if (stepsView != null && stepsView.geteStepList() != null) {
            if (step == -1) {
                stepsView.setStepViewTexts(getBaseCancelStep());
                return;
            }
            for (int i = 0; i < stepsView.geteStepList().size(); i++) {
                if (i < step) {
                    stepsView.geteStepList().get(i).setState(1);
                } else if (i == step) {
                    stepsView.geteStepList().get(i).setState(-1);
                } else if (i > step) {
                    stepsView.geteStepList().get(i).setState(-1);
                }
            }
            stepsView.setStepViewTexts(stepsView.geteStepList());
        }

    }

    @Override
    public void showRefundsInfo(boolean isSuccess, RefundDetail detail) {
        // A failed call and a null detail both lead to the error page, whose tap retries.
        if (isSuccess && detail != null) {
            if (loadService != null)
                loadService.showSuccess();
            mDetail = detail;
            refundsNo = detail.refund_no;
            // The listener reads refundsNo when tapped, so it uses the number just taken from the
            // detail.
            layout_refunds_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExchangeRecordActivity.start(context, refundsNo);
                }
            });
            goodsViewHolder = new RefundsGoodsViewHolder(layout_refunds_detail);
            goodsViewHolder.bindHolder(context, detail, 0);
            // Status 1 or 3 goes to the in-progress branch, 2 to success, 7 to pass, 8 to refuse
            // and 9 to cancel; any other value leaves the buttons, header and indicator as they
            // were.
            switch (detail.status) {
                case 1:
                case 3:
                    onRefundsing();
                    break;
                case 2:
                    onRefundsSuccess();
                    break;
                case 7:
                    onRefundsPass();
                    break;
                case 8:
                    onRefundsRefuse(detail);
                    break;
                case 9:
                    onRefundsCancel(detail.status_time);
                    break;
            }
        } else {
            if (loadService != null)
                loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * An empty right title or sub-title hides that view. A non-zero time overrides the right
     * title: it is shown with the formatted time inside the cancel-time string, as onRefundsCancel
     * does. With time 0 and an empty right title, as in most branches, it stays hidden. The icon
     * changes only for a positive resource id.
     */
    private void setRefundsStatus(String status_title, String status_title_right, String status_sub_title, int ic_status, long status_title_right_time) {
        tv_status_title.setText(status_title);
        if (TextUtils.isEmpty(status_sub_title)) {
            tv_status_sub_title.setVisibility(View.GONE);
        } else {
            tv_status_sub_title.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(status_title_right)) {
            tv_status_title_right.setVisibility(View.GONE);
        } else {
            tv_status_title_right.setVisibility(View.VISIBLE);
        }
        tv_status_title_right.setText(status_title_right);
        if (status_title_right_time != 0) {
            tv_status_title_right.setVisibility(View.VISIBLE);
            tv_status_title_right.setText(context.getString(R.string.refunds_cancel_time, "" + DataUtil.getSimpleFullTime(status_title_right_time)));
        }
        tv_status_sub_title.setText(status_sub_title);
        if (ic_status > 0) {
            iv_icon.setImageResource(ic_status);
        }
    }

    @Override
    public void cancelRefunds(boolean isSuccess) {
        // A failed cancel does nothing. On success it shows a toast, posts an
        // OrderRefundsStatusBus carrying true to RxBus subscribers, then closes the screen.
        if (isSuccess) {
            ToastUtils.showShort(R.string.cancel_succ);
            RxBus.getDefault().post(new OrderRefundsStatusBus(true));
            finish();
        }
    }
}
