/*
 * Shows the detail of one return-and-refund request and lets the user cancel it, reapply after a
 * refusal, or enter and change the return shipment. The refund number comes in as an intent extra
 * and is passed to the presenter, whose getRefundsInfo callback stores the request's goods,
 * shipment and status, then sends the status code to one handler per state. Each handler sets the
 * step indicator, the status header, the amount line and which shipment and button blocks are
 * visible. The shared action button carries an integer tag (1, 20 or 21) that its click handler
 * reads to pick what to do. The courier spinner is filled in two steps: a local placeholder item
 * first, then the presenter's list appended by showExpressList.
 */
package com.cynolor.app.store.ui.refunds.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyachi.stepview.bean.StepBean;
import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.stepview.HorizontalStepView;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.SpinnerAdapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.refunds.ExpressItem;
import com.cynolor.app.store.entity.resp.refunds.ExpressMessage;
import com.cynolor.app.store.entity.resp.refunds.RefundDetail;
import com.cynolor.app.store.entity.resp.refunds.RefundsExpress;
import com.cynolor.app.store.entity.rxbus.OrderRefundsStatusBus;
import com.cynolor.app.store.entity.viewHolder.RefundsGoodsViewHolder;
import com.cynolor.app.store.ui.order.action.view.ExpressActivity;
import com.cynolor.app.store.ui.refunds.contract.IRefundsMoneyGoodsContract;
import com.cynolor.app.store.ui.refunds.presenter.RefundsMoneyGoodsPresenter;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP view for the return-and-refund detail screen; every network call goes through the presenter
 * and comes back through the contract callbacks below.
 */
public class RefundsMoneyGoodsActivity extends BaseMVPActivity<RefundsMoneyGoodsPresenter> implements IRefundsMoneyGoodsContract.View {


    @BindView(R.id.tv_complete_express_company)
    TextView tv_complete_express_company;
    @BindView(R.id.tv_express_time)
    TextView tv_express_time;
    @BindView(R.id.tv_express_phone)
    TextView tv_express_phone;
    @BindView(R.id.tv_express_info_new)
    TextView tv_express_info_new;
    @BindView(R.id.ll_express_new)
    LinearLayout ll_express_new;
    @BindView(R.id.tv_express_info)
    TextView tv_express_info;
    @BindView(R.id.stepsView)
    HorizontalStepView stepsView;
    @BindView(R.id.tv_status_title)
    TextView tv_status_title;
    @BindView(R.id.tv_status_title_right)
    TextView tv_status_title_right;
    @BindView(R.id.tv_status_sub_title)
    TextView tv_status_sub_title;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_amount_title)
    TextView tv_amount_title;
    @BindView(R.id.tv_amount_sub_title)
    TextView tv_amount_sub_title;
    @BindView(R.id.layout_refunds_detail)
    View layout_refunds_detail;
    @BindView(R.id.layout_refunds_amount)
    View layout_refunds_amount;
    @BindView(R.id.layout_express_root)
    View layout_express_root;
    @BindView(R.id.layout_express_show)
    View layout_express_show;
    @BindView(R.id.layout_express_input)
    View layout_express_input;
    @BindView(R.id.btn_express_name)
    Spinner btn_express_name;
    @BindView(R.id.edt_express_no)
    EditText edt_express_no;
    @BindView(R.id.tv_express_company)
    TextView tv_express_company;
    @BindView(R.id.tv_express_no)
    TextView tv_express_no;
    @BindView(R.id.edt_express_phone)
    EditText edt_express_phone;
    @BindView(R.id.btn_action)
    Button btn_action;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.layout_btn_action)
    View layout_btn_action;
    @BindView(R.id.layout_refunds_history)
    View layout_refunds_history;
    /**
     * Default four-step progress labels, filled lazily by getStepList and reused by setStepView.
     */
    List<StepBean> stepBeanList = new ArrayList<>();
    String refundsNo;
    RefundsGoodsViewHolder goodsViewHolder;
    SpinnerAdapter spExpressNameadapter;
    /**
     * Set only in the send-back state when a shipment exists; getExpressList reads it to prefill
     * the inputs and showExpressList reads it to preselect the courier.
     */
    RefundDetail mDetail;// 暂存物流状态 方便拿数据
    private String mExpressNo;
    private String mExpressCompany;
    private String mPhone;

    /**
     * Read by onExpressDetail to decide whether the shipment tracking page can open.
     */
    private RefundsExpress refundsExpress;

    /**
     * Passed to the resubmit screen when a refused request is reapplied.
     */
    private Goods goods;
    private int refundsStatus;

    /**
     * The extra key must match the one read in getIntent, or refundsNo stays null and the detail
     * request gets no number.
     */
    public static void start(Context context, String refundsNo) {
        Intent intent = new Intent(context, RefundsMoneyGoodsActivity.class);
        intent.putExtra("BSNL_refunds_id", refundsNo);
        context.startActivity(intent);
    }

    @Override
    protected RefundsMoneyGoodsPresenter createPresenter() {
        return new RefundsMoneyGoodsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refunds_money_goods;
    }

    @Override
    protected void initView() {
        super.initView();
        // LoadSir wraps the root layout so a failed load can show the error page; its retry
        // callback calls initData, which repeats the detail request.
        loadService = LoadSir.getDefault().register(findViewById(R.id.layout_root), view -> initData());
        setMyTitle(R.string.refunds_goods_detail);
        // Draws the default four steps before any data arrives; setStepView later updates their
        // states or swaps them for the two-step cancel list.
        initStepView(getStepList());
    }

    @Override
    protected void initListener() {

    }

    private List<StepBean> getStepList() {
        // Adds the labels only when the list is empty, so later calls return the same four entries
        // instead of appending duplicates.
        if (CollectionUtil.isEmptyOrNull(stepBeanList)) {
            stepBeanList.add(new StepBean(getString(R.string.refunds_goods_apply), -1));
            stepBeanList.add(new StepBean(getString(R.string.send_back), -1));
            stepBeanList.add(new StepBean(getString(R.string.bixuan_receiver), -1));
            stepBeanList.add(new StepBean(getString(R.string.refunds_complete), -1));
        }
        return stepBeanList;
    }

    /**
     * Both entries have state 1, so a cancelled request shows as two completed steps, apply and
     * cancel.
     */
    private List getBaseCancelStep() {
        List list = new ArrayList();
        list.add(new StepBean(getString(R.string.apply_refunds), 1));
        list.add(new StepBean(getString(R.string.refunds_cancel), 1));
        return list;
    }

    private void initStepView(List stepBeanList) {
        stepsView.setStepViewTexts(stepBeanList)//总步骤
                .setTextSize(12)//set textSize
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(context, R.color.colorAccent))//设置StepsViewIndicator完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(context, R.color.colorAccent))//设置StepsView text完成线的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(context, R.color.color_text_search))//设置StepsView text未完成线的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(context, R.mipmap.btn_checkbox_selected))//设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(context, R.drawable.default_icon))//设置StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(context, R.drawable.default_icon));//设置StepsViewIndicator AttentionIcon
    }

    @Override
    protected void getIntent(Intent intent) {
        if (intent.hasExtra("BSNL_refunds_id")) {
            refundsNo = intent.getStringExtra("BSNL_refunds_id");
        }
    }

    @Override
    protected void initData() {
        mPresenter.getRefundsInfo(refundsNo);
    }

    /**
     * The presenter's detail callback; every status handler below is reached only from here.
     */
    @Override
    public void getRefundsInfo(boolean succ, RefundDetail data) {
        if (succ) {
            if (loadService != null) {
                loadService.showSuccess();
            }
            if (data != null) {
                // Overwrites refundsNo with the server's value, which later cancel, submit and
                // history actions use.
                refundsNo = data.refund_no;
                goods = data.order_goods_item;
                refundsExpress = data.express;
                refundsStatus = data.status;
                // The listener reads the refundsNo field when tapped, so it uses whatever number
                // the latest load stored.
                layout_refunds_history.setOnClickListener(v -> {
                    ExchangeRecordActivity.start(context, refundsNo);
                });
                goodsViewHolder = new RefundsGoodsViewHolder(layout_refunds_detail);
                goodsViewHolder.bindHolder(context, data, 0);
                // Codes 1 and 3 share the in-review layout; codes not listed, such as 6, leave the
                // screen as it was before this load.
                switch (data.status) {
                    case 1://审核中
                    case 3:
                        onRefundsing(data);
                        break;
                    case 2://退款成功
                        onRefundsSuccess(data);
                        break;
                    case 4://待售后退货
                        onRefundsSendBack(data);
                        break;
                    case 5://售后收货
                        onRefundsReceive(data);
                        break;
                    case 7://审核通过
                        onRefundsPass(data);
                        break;
                    case 8://审核拒绝
                        onRefundsRefuse(data);
                        break;
                    case 9: //退款退货取消
                        onRefundsCancel(data.status_time);
                        break;

                    default:
                        break;
                }
            }
        } else {
            // On failure the error page replaces the content, and its retry runs initData again.
            if (loadService != null) {
                loadService.showCallback(ErrorCallback.class);
            }
        }
    }

    /**
     * 撤销退款
     */
    @OnClick(R.id.btn_cancel)
    public void onRefundsActionCancel() {
        // Cancels only after the user confirms; the result returns through cancelRefunds.
        new CommonDialog(context, R.string.tip, R.string.cancel_refunds_tips, R.string.cancel, R.string.sure, new BaseCommonDialog.IBaseDialogAction() {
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
        }).showDialog();
    }

    @OnClick(R.id.btn_action)
    public void onRefundsAction() {
        // The tag is set by the status handlers and getExpressList; with no tag set, a click does
        // nothing.
        if (btn_action != null && btn_action.getTag() != null) {
            int tag = (int) btn_action.getTag();
            switch (tag) {
                case 1: { // 重新申请售后
                    // Opens the resubmit screen with the same goods and closes this one, so the
                    // old detail is not left in the back stack.
                    RefundSubmitActivity.startMoneyGoods(context, refundsNo, goods, true);
                    finish();
                }
                break;
                case 20: { // 填写物流
                    // Tag 20 is the send-back state's modify button: it swaps the read-only
                    // shipment block for the inputs, and getExpressList turns the button into
                    // submit mode with tag 21.
                    layout_express_input.setVisibility(View.VISIBLE);
                    layout_express_show.setVisibility(View.GONE);
                    getExpressList(null, mDetail);
                }
                break;
                case 21: {  // 提交物流
                    if (btn_express_name != null) {
                        ExpressItem selectedItem = (ExpressItem) btn_express_name.getSelectedItem();
                        // Position 0 is the placeholder added by getExpressList, so its label
                        // equal to the select-courier text means no real courier was chosen.
                        if (selectedItem != null && selectedItem.showValue().equals(getString(R.string.select_express))) {
                            ToastUtils.showShort(R.string.select_express);
                            return;
                        }
                        mExpressCompany = selectedItem.showValue();
                        mExpressNo = edt_express_no.getText().toString().trim();
                        if (TextUtils.isEmpty(mExpressNo)) {
                            ToastUtils.showShort(R.string.hint_express_no);
                            return;
                        }
                        mPhone = edt_express_phone.getText().toString().trim();
                        // Couriers whose display name contains this literal also need the sender
                        // phone; for the rest the phone may be blank and is sent as typed.
                        if (selectedItem.showValue().contains("顺丰")){ // 顺丰必填
                            if (StringUtil.isBlank(mPhone)){
                                ToastUtils.showShort(R.string.hint_shunfeng_phone_num);
                                return;
                            }
                        }
                        // Sends the courier's display name, its code, the tracking number, the
                        // refund number and the phone; submitExpressInfo receives the result.
                        mPresenter.submitExpressInfo(selectedItem.showValue(), selectedItem.code, mExpressNo,
                                refundsNo, mPhone);
                    }
                }
                break;
                default:

                    break;
            }
        }
    }

    @OnClick(2131493986)
    public void onExpressDetail() {
        // Tracking opens only when a shipment exists and the status is not 2.
        if (refundsExpress != null && refundsStatus != 2) { // 退款成功不能查看物流信息
            ExpressActivity.start(this, refundsNo);
        }
    }

    /**
     * 审核中
     */
    private void onRefundsing(RefundDetail data) {
        // Step 1 marks only the first step, the application, as completed.
        setStepView(1);
        // The button bar stays visible so the cancel button can be used while only the action
        // button is hidden.
        layout_btn_action.setVisibility(View.VISIBLE);
        btn_action.setVisibility(View.GONE);
        setRefundsStatus("退款退货申请审核中", "", "", R.mipmap.ic_refunds_goods, 0L);
        setRefundsAmount(data);
    }

    /**
     * 审核失败
     *
     */
    private void onRefundsRefuse(RefundDetail data) {
        setStepView(1);
        layout_btn_action.setVisibility(View.VISIBLE);
        btn_action.setVisibility(View.VISIBLE);
        // Tag 1 makes the action button reapply for after-sales service.
        btn_action.setTag(1);
        setRefundsAmount(data);
        // The server remark is shown as the refusal reason in the subtitle, which setRefundsStatus
        // makes visible because it is not empty.
        setRefundsStatus("退款退货申请已拒绝", "", "拒绝原因：" + data.remark, R.mipmap.ic_refunds_goods, 0L);
    }

    /**
     * 审核通过
     */
    private void onRefundsPass(RefundDetail data) {
        setStepView(1);
        layout_btn_action.setVisibility(View.VISIBLE);
        btn_action.setVisibility(View.VISIBLE);
        btn_action.setText(R.string.submit_express_info);
        // Tag 21 makes the first click submit the shipment entered in the inputs that are made
        // visible below.
        btn_action.setTag(21);
        layout_express_root.setVisibility(View.VISIBLE);
        layout_express_input.setVisibility(View.VISIBLE);
        setRefundsStatus("退款退货申请审核通过，请退货到碧选", "", "", R.mipmap.ic_refunds_goods, 0L);
        setRefundsAmount(data);
        // No detail is passed, so the inputs are not prefilled; this only builds the courier
        // spinner and requests the list.
        getExpressList(null, null);
    }

    /**
     * 待售后退货
     */
    private void onRefundsSendBack(RefundDetail data) {
        // Step 2 marks apply and send-back as completed and leaves the receive and complete steps
        // open.
        setStepView(2);
        layout_express_root.setVisibility(View.VISIBLE);
        layout_express_show.setVisibility(View.VISIBLE);
        layout_express_input.setVisibility(View.GONE);
        layout_refunds_amount.setVisibility(View.VISIBLE);
        btn_action.setText(R.string.modify_express_info);
        btn_action.setVisibility(View.VISIBLE);
        // Tag 20 first reveals the inputs instead of submitting anything.
        btn_action.setTag(20);
        setRefundsStatus("用户已寄回商品，等待碧选收货", "", "", R.mipmap.ic_refunds_goods, 0L);
        setRefundsAmount(data);
        // Without a shipment the method stops here, so mDetail stays unset and the shipment text
        // views keep their layout defaults.
        if (data.express == null) {
            return;
        } else {
            setExpressInfo(data);
        }
        // Stored so that a later tap on modify can prefill the tracking number, phone and courier
        // from this shipment.
        mDetail = data;
        tv_express_info.setText("物流单号：" + data.express.express_no);
        tv_complete_express_company.setText("物流公司：" + data.express.express_company);
        // The phone line is set only when a sender mobile exists, so a blank value does not show
        // an empty label.
        if (!StringUtil.isBlank(data.express.sender_mobile)) {
            tv_express_phone.setText("手机号码：" + data.express.sender_mobile);
        }
    }

    /**
     * 售后收货
     */
    private void onRefundsReceive(RefundDetail data) {
        // Step 3 marks the first three steps completed, leaving only the complete step open.
        setStepView(3);
        layout_express_root.setVisibility(View.VISIBLE);
        layout_express_show.setVisibility(View.VISIBLE);
        layout_express_input.setVisibility(View.GONE);
        // The whole button bar is hidden, so neither cancel nor shipment changes are offered once
        // the goods have arrived.
        layout_btn_action.setVisibility(View.GONE);
        setRefundsStatus("碧选已收货，用户请等待商品过审", "", "", R.mipmap.ic_refunds_goods, 0L);
        layout_refunds_amount.setVisibility(View.VISIBLE);
        setRefundsAmount(data);
        if (data.express == null) {
            return;
        } else {
            setExpressInfo(data);
        }
        tv_express_info.setText("物流单号：" + data.express.express_no);
        tv_complete_express_company.setText("物流公司：" + data.express.express_company);
        if (!StringUtil.isBlank(data.express.sender_mobile)) {
            tv_express_phone.setText("手机号码：" + data.express.sender_mobile);
        }
    }

    /**
     * 退款成功
     */
    private void onRefundsSuccess(RefundDetail data) {
        // Step 4 equals the number of default steps, so the loop in setStepView marks all four
        // steps completed.
        setStepView(4);
        layout_express_root.setVisibility(View.VISIBLE);
        layout_express_show.setVisibility(View.VISIBLE);
        layout_express_input.setVisibility(View.GONE);
        btn_action.setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);
        setRefundsStatus("验货无误，退货退款流程已完成，等待发放退款", "", "", R.mipmap.ic_refunds_goods, 0L);
        setRefundsAmount(data);
        // The latest-update block is reused here for a fixed refund notice, stamped with the
        // status time instead of a tracking time.
        ll_express_new.setVisibility(View.VISIBLE);
        tv_express_info_new.setText("财务将在15个工作日内审核，审核完成后将原路返还订单金额。银行处理后有可能会延迟1-2天到账，请耐心等待！");
        tv_express_time.setText(String.valueOf(DataUtil.getSimpleFullTime(data.status_time)));
        if (data.express != null) {
            tv_express_info.setText("物流单号：" + data.express.express_no);
            tv_complete_express_company.setText("物流公司：" + data.express.express_company);
            if (!StringUtil.isBlank(data.express.sender_mobile)) {
                tv_express_phone.setText("手机号码：" + data.express.sender_mobile);
            }
        }

    }

    /**
     * 退款取消
     * @param statusTime
     */
    private void onRefundsCancel(long statusTime) {
        // -1 makes setStepView replace the four default steps with the two cancel steps.
        setStepView(-1);
        btn_action.setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);
        layout_refunds_amount.setVisibility(View.GONE);
        // A nonzero status time makes setRefundsStatus show the formatted cancel time on the right
        // of the title.
        setRefundsStatus(getString(R.string.had_refunds_cancel), "", "", R.mipmap.ic_refunds_cancel, statusTime);
    }

    /**
     * 退款金额
     */
    private void setRefundsAmount(RefundDetail data) {
        tv_amount_title.setText("退款原路退回");
        // The total is the quantity times the paid unit price, joined to the text as it is, while
        // the freight goes through formatPrice; for example 2 items at a paid price of 15 give a
        // total of 30.
        tv_amount_sub_title.setText("订单总金额¥" + data.order_goods_item.num * data.order_goods_item.paid + ",扣除运费" + StringUtil.formatPrice(data.express_price));
    }

    private void setExpressInfo(RefundDetail data) {
        // Shows only the first message in the list as the latest update; when the list is empty,
        // the update block keeps its previous visibility.
        if (CollectionUtil.isEmptyOrNull(data.express.express_message_list)) return;
        ll_express_new.setVisibility(View.VISIBLE);
        ExpressMessage expressMessage = data.express.express_message_list.get(0);
        tv_express_info_new.setText(expressMessage.msg);
        tv_express_time.setText(String.valueOf(DataUtil.getSimpleFullTime(expressMessage.createTime)));
    }

    /**
     * 退款退货状态
     *
     * @param statusTitle
     * @param statusTitleRight
     * @param statusSubTitle
     * @param iconRes
     * @param cancelTime
     */
    private void setRefundsStatus(String statusTitle, String statusTitleRight, String statusSubTitle, int iconRes, long cancelTime) {
        tv_status_title.setText(statusTitle);
        // The subtitle and the right-hand title are hidden when their text is empty, so states
        // with no reason or time leave no blank row.
        if (TextUtils.isEmpty(statusSubTitle)) {
            tv_status_sub_title.setVisibility(View.GONE);
        } else {
            tv_status_sub_title.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(statusTitleRight)) {
            tv_status_title_right.setVisibility(View.GONE);
        } else {
            tv_status_title_right.setVisibility(View.VISIBLE);
        }
        tv_status_title_right.setText(statusTitleRight);
        // A nonzero cancel time replaces any right-hand text passed in with the formatted
        // cancel-time string and forces it visible; only the cancel state passes a nonzero time.
        if (cancelTime != 0L) {
            tv_status_title_right.setVisibility(View.VISIBLE);
            tv_status_title_right.setText(context.getString(R.string.refunds_cancel_time,
                    String.valueOf(DataUtil.getSimpleFullTime(cancelTime))));
        }
        tv_status_sub_title.setText(statusSubTitle);
        // Only positive resource ids are applied, so passing 0 keeps the current icon.
        if (iconRes > 0) {
            iv_icon.setImageResource(iconRes);
        }


    }

    private void setStepView(int status) {
        if (stepsView != null) {
            // The cancel case swaps in a new two-step list and returns without running the state
            // loop.
            if (status == -1) {
                List list = getBaseCancelStep();
                stepsView.setStepViewTexts(list);
                return;
            }
            // Steps before the index become completed (1), and the step at the index and those
            // after it stay open (-1); for example, status 2 completes steps 0 and 1 and leaves 2
            // and 3 open.
            for (int i = 0; i < stepsView.geteStepList().size(); i++) {
                if (i < status) {
                    stepsView.geteStepList().get(i).setState(1);
                } else if (i == status) {
                    stepsView.geteStepList().get(i).setState(-1);
                } else if (i > status) {
                    stepsView.geteStepList().get(i).setState(-1);
                }
            }
            // Passing the list back to the step view makes it redraw with the new states.
            stepsView.setStepViewTexts(stepsView.geteStepList());
        }

    }


    /**
     * Applies one visibility value to the amount, shipment and button blocks together.
     */
    private void disableAllView(int status) {
        layout_refunds_amount.setVisibility(status);
        layout_express_root.setVisibility(status);
        layout_btn_action.setVisibility(status);
    }

    private void getExpressList(List<ExpressItem> list, RefundDetail data) {
        // Every call puts the action button into submit mode with tag 21, whatever tag it had
        // before.
        btn_action.setText(R.string.submit_express_info);
        btn_action.setVisibility(View.VISIBLE);
        btn_action.setTag(21);
        // Prefills the inputs from a stored shipment; blank tracking numbers and phones leave the
        // fields as they are.
        if (data != null) {
            if (!StringUtil.isBlank(data.express.express_no)) {
                edt_express_no.setText(data.express.express_no);
            }
            if (!StringUtil.isBlank(data.express.sender_mobile)) {
                edt_express_phone.setText(data.express.sender_mobile);
            }
        }
        // More than one item means the courier list was already appended after the placeholder, so
        // the adapter is not rebuilt and the list is not requested again.
        if (spExpressNameadapter != null && spExpressNameadapter.getCount() > 1) {
            return;
        }
        // With no list passed in, the spinner starts with a single placeholder item, which the
        // submit check treats as no courier chosen.
        if (CollectionUtil.isEmptyOrNull(list)) {
            list = new ArrayList<>();
            list.add(new ExpressItem("", getString(R.string.select_express)));
        }
        spExpressNameadapter = new SpinnerAdapter<ExpressItem>(context, list);
        // The listener only reads the selected item; the choice is read from the spinner again at
        // submit time.
        btn_express_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ExpressItem item = (ExpressItem) parent.getAdapter().getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btn_express_name.setAdapter(spExpressNameadapter);
        // The presenter answers through showExpressList, which appends the couriers after the
        // placeholder.
        mPresenter.getExpressList();
    }

    @Override
    public void showExpressList(boolean success, List<ExpressItem> expressItemList) {
        if (success) {
            // Appends only while the adapter holds just the placeholder, so a repeated callback
            // does not add the couriers twice.
            if (!CollectionUtil.isEmptyOrNull(expressItemList) && spExpressNameadapter.getCount() <= 1) {
                spExpressNameadapter.addData(expressItemList);
                if (mDetail != null) {
                    for (int i = 0; i < expressItemList.size(); ++i) {
                        // The placeholder sits at position 0, so server item i is shown at spinner
                        // position i + 1; a stored courier matching item 2 selects position 3.
                        if (mDetail.express.express_company.equals(expressItemList.get(i).showValue())) {
                            btn_express_name.setSelection(i + 1);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void cancelRefunds(boolean succ) {
        if (succ) {
            ToastUtils.showShort(R.string.cancel_succ);
            // Posts a refund-status event so other screens can refresh their orders before this
            // screen closes.
            RxBus.getDefault().post(new OrderRefundsStatusBus(true));
            finish();
        }
    }

    @Override
    public void submitExpressInfo(boolean successs) {
        if (successs) {
            ToastUtils.showShort(R.string.modify_success);
            // After a successful submit the detail is loaded again, so the screen is redrawn from
            // the status and shipment the server now returns.
            mPresenter.getRefundsInfo(refundsNo);
        }
    }
}
