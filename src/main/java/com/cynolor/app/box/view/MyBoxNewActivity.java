/*
 * Shows a logged-in user's points and income summary with four order-status counters, and sends
 * taps to detail, gifting, order-list, team and superior-binding screens. The presenter fetches
 * data and reports back through getIntegralInfoResult and onGetBoxUserInfo. The first method
 * stores the latest IntegralInfo, which later taps read, and the second caches the BoxUserInfo and
 * its dialog. Points load once in initData, again on a page-1 pull-to-refresh, and whenever an
 * IntegralRefreshBus with status 1 arrives. A BindSuperiorsRefreshBus with status 1 refetches user
 * info with isClick cleared, so the superior dialog is not shown for that reply.
 */
package com.cynolor.app.box.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.dialog.BindSuperiorsDialog;
import com.cynolor.app.box.bean.BoxUserInfo;
import com.cynolor.app.box.bean.IntegralInfo;
import com.cynolor.app.box.contract.IMyBoxNewContract;
import com.cynolor.app.box.presenter.MyBoxNewPresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.rxbus.BindSuperiorsRefreshBus;
import com.cynolor.app.store.entity.rxbus.IntegralRefreshBus;
import com.cynolor.app.store.ui.order.tablist.OrderListTabActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MyBoxNewActivity extends BaseMVPActivity<MyBoxNewPresenter> implements IMyBoxNewContract.View {

    @BindView(R2.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R2.id.tv_total_income)
    TextView mTvTotalIncome;
    @BindView(R2.id.tv_today_estimate_income)
    TextView mTvTodayIncome;
    @BindView(R2.id.tv_month_estimate_income)
    TextView mTvMonthIncome;
    @BindView(R2.id.tv_unpay_count)
    TextView mTvUnpay;
    @BindView(R2.id.tv_unsend_count)
    TextView mTvUnsend;
    @BindView(R2.id.tv_unget_count)
    TextView mTvUnget;
    @BindView(R2.id.tv_uneval_count)
    TextView mTvUneval;
    @BindView(R2.id.refreshLayout)
    PageSmartRefreshLayout2 mRefreshLayout;
    @BindView(R2.id.tv_my_box_tag)
    TextView tv_my_box_tag;
    /**
     * use_integral truncated and formatted the same way as the points label, rewritten on each
     * non-null load result.
     */
    String integral;
    /**
     * True once the bind-superiors entry is tapped; only gates whether onGetBoxUserInfo shows the
     * dialog, and the bind refresh event resets it to false.
     */
    boolean isClick;
    /**
     * Starts as an empty instance so a donate tap before the first load still passes an object;
     * getIntegralInfoResult only replaces it with non-null results.
     */
    IntegralInfo mIntegralInfo = new IntegralInfo();

    /**
     * At least two and at most three fraction digits; values are cut to scale 2 first, so 5 shows
     * "5.00" and 12.3456 becomes 12.34 and shows "12.34".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00#");
    /**
     * Built on the first successful user-info reply that has a parent, then reused for later
     * replies and taps.
     */
    BindSuperiorsDialog mDialog;
    /**
     * Null until a successful user-info reply with a user; while null, the bind-superiors tap
     * fetches instead of acting.
     */
    BoxUserInfo mUserInfo;

    public static void start(Activity activity) {
        // When PersonInfoUtils.isLogin(true) returns false the screen is not opened at all.
        if (!PersonInfoUtils.isLogin(true))
            return;
        activity.startActivity(new Intent(activity, MyBoxNewActivity.class));
    }

    @Override
    protected MyBoxNewPresenter createPresenter() {
        return new MyBoxNewPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_box_new;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getString(R.string.my_box_plan));
        // Only pull-to-refresh is used; the summary is a single page.
        mRefreshLayout.setDisableLoadMore(true);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int pageNum, int pageSize) {
                // A refresh asks for page 1, so only that page reloads the summary;
                // getIntegralInfoResult then ends the refresh via finisLoad.
                if (pageNum == 1)
                    mPresenter.getIntegralInfo();
            }
        });
        // Kept in disposables along with the second subscription below; any event with a status
        // other than 1 is ignored.
        disposables.add(RxBus.getDefault().toObservable(IntegralRefreshBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IntegralRefreshBus>() {
            @Override
            public void accept(IntegralRefreshBus integralRefreshBus) throws Exception {
                if (integralRefreshBus != null && integralRefreshBus.status == 1) {
                    mPresenter.getIntegralInfo();
                }
            }
        }));
        disposables.add(RxBus.getDefault().toObservable(BindSuperiorsRefreshBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BindSuperiorsRefreshBus>() {
            @Override
            public void accept(BindSuperiorsRefreshBus integralRefreshBus) throws Exception {
                if (integralRefreshBus != null && integralRefreshBus.status == 1) {
                    // Cleared so the refetched user info only updates mUserInfo and the dialog
                    // listener, and the dialog stays hidden.
                    isClick = false;
                    mPresenter.getUserInfo();
                }
            }
        }));
    }

    @Override
    protected void initData() {
        mPresenter.getIntegralInfo();
    }

    @OnClick({R2.id.tv_integral_detail, R2.id.tv_integral_donate
            , R2.id.rl_total_income, R2.id.rl_today_estimate_income, R2.id.rl_month_estimate_income, R2.id.tv_use_integral
            , R2.id.tv_delivery_more, R2.id.layout_unpay, R2.id.layout_unsend, R2.id.layout_unget, R2.id.layout_uneval, R2.id.tv_my_friends, R2.id.tv_bind_superiors})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Branches on the tapped view id; every branch, including the no-op ones, reaches the
        // tracking call at the end.
        if (view.getId() == R.id.tv_integral_detail) {
            //我的积分明细
            startActivity(IntegralDetailActivity.class);
        } else if (view.getId() == R.id.tv_integral_donate) {
            //积分赠送
            Intent intent = new Intent(this, IntegralDonateActivity.class);
            // Passes the latest summary, or the empty starting instance, under the key
            // "BSNL_integral_info".
            if (mIntegralInfo != null)
                intent.putExtra("BSNL_integral_info", mIntegralInfo);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_total_income) {
            //累计收益明细
            Intent intent = new Intent(this, IncomeDetailActivity.class);
            intent.putExtra("BSNL_title", "累计收益");
            // The income list is told its type by number: 2 here, 3 for the write-off list and 1
            // for the monthly list.
            intent.putExtra("BSNL_type", 2);
            startActivity(intent);

        } else if (view.getId() == R.id.rl_today_estimate_income) {
            //累计核销
            Intent intent = new Intent(this, IncomeDetailActivity.class);
            // The today-income row opens the cumulative write-off list, matching the label that
            // getIntegralInfoResult fills from total_write_off.
            intent.putExtra("BSNL_title", "累计核销");
            intent.putExtra("BSNL_type", 3);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_month_estimate_income) {
            //本月收益
            Intent intent = new Intent(this, IncomeDetailActivity.class);
            intent.putExtra("BSNL_title", "本月收益");
            intent.putExtra("BSNL_type", 1);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_use_integral) {
            //可用积分
            if (mIntegralInfo != null && mIntegralInfo.integral != null && mIntegralInfo.stock_integral != null) {
                // Explains available points as earning points plus non-earning points, each
                // truncated to two decimals; when either part is null the tap does nothing.
                new AlertDialogV5.Builder(this).setContent("可用积分=可产生收益积分" + decimalFormat.format(mIntegralInfo.integral.setScale(2, BigDecimal.ROUND_DOWN).doubleValue()) + "+不可产生收益积分" + decimalFormat.format(mIntegralInfo.stock_integral.setScale(2, BigDecimal.ROUND_DOWN).doubleValue())
                        + "\n" + "可产生收益积分：购买后会产生团队收益" + "\n" + "不可产生收益积分：购买后不会产生团队收益（原云仓库存等价转换的积分）")
                        .show();
            }
        } else if (view.getId() == R.id.tv_delivery_more) {
            //我的订单
            goOrderTab(Integer.MAX_VALUE);
        } else if (view.getId() == R.id.layout_unpay) {
            //待付款
            goOrderTab(1);
        } else if (view.getId() == R.id.layout_unsend) {
            //待发货
            goOrderTab(2);
        } else if (view.getId() == R.id.layout_unget) {
            //待收货
            goOrderTab(3);
        } else if (view.getId() == R.id.layout_uneval) {
            //待评价
            goOrderTab(4);
        } else if (view.getId() == R.id.tv_my_friends) {
            //我的团队
            startActivity(MyFriendActivity.class);
        } else if (view.getId() == R.id.tv_bind_superiors) {
            //绑定上级
            isClick = true;
            // With no user info yet, this only fetches; because isClick is now true, the reply
            // either opens the bind screen or shows the dialog.
            if (mUserInfo == null) {
                mPresenter.getUserInfo();
            } else {
                // An empty parent_user_id means no superior is bound, so the bind screen opens;
                // otherwise the cached dialog with the parent's details is shown.
                if (TextUtils.isEmpty(mUserInfo.parent_user_id)) {
                    startActivity(BindSuperiorsActivity.class);
                } else {
                    if (mDialog != null) {
                        mDialog.show();
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Order type is 1 to 4 for the four counter tabs and Integer.MAX_VALUE for the full list; the
     * second argument is always 2 here.
     */
    private void goOrderTab(int type) {
        OrderListTabActivity.startBoxOrderList(this, type, 2);
    }


    @Override
    public void getIntegralInfoResult(IntegralInfo mIntegralInfo) {
        // A null result leaves every label unchanged but still falls through to finish the
        // refresh.
        if (mIntegralInfo != null) {
            this.mIntegralInfo = mIntegralInfo;
            if (!TextUtils.isEmpty(this.mIntegralInfo.box_level_text)) {
                tv_my_box_tag.setVisibility(View.VISIBLE);
                tv_my_box_tag.setText(this.mIntegralInfo.box_level_text);
            } else {
                tv_my_box_tag.setVisibility(View.GONE);
            }
            // Uses ROUND_DOWN, so 3.999 shows "3.99", not "4.00"; the same truncation applies to
            // the three income labels.
            integral = decimalFormat.format(mIntegralInfo.use_integral.setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
            mTvIntegral.setText(decimalFormat.format(mIntegralInfo.use_integral.setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
            mTvTotalIncome.setText(decimalFormat.format(mIntegralInfo.all_integral.setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
            mTvTodayIncome.setText(decimalFormat.format(mIntegralInfo.total_write_off.setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
            mTvMonthIncome.setText(decimalFormat.format(mIntegralInfo.month_integral.setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
            // Each count goes through getNum; an empty result makes the badge INVISIBLE, which
            // keeps its layout space, and a missing count object hides all four.
            if (mIntegralInfo.take_order_number_v_o != null) {
                String unpay = getNum(mIntegralInfo.take_order_number_v_o.take_order_paying_number);
                mTvUnpay.setText(unpay);
                mTvUnpay.setVisibility(TextUtils.isEmpty(unpay) ? View.INVISIBLE : View.VISIBLE);
                String unsend = getNum(mIntegralInfo.take_order_number_v_o.take_order_sending_number);
                mTvUnsend.setText(unsend);
                mTvUnsend.setVisibility(TextUtils.isEmpty(unsend) ? View.INVISIBLE : View.VISIBLE);
                String unget = getNum(mIntegralInfo.take_order_number_v_o.take_order_receiving_number);
                mTvUnget.setText(unget);
                mTvUnget.setVisibility(TextUtils.isEmpty(unget) ? View.INVISIBLE : View.VISIBLE);
                String uneval = getNum(mIntegralInfo.take_order_number_v_o.take_order_completed_number);
                mTvUneval.setText(uneval);
                mTvUneval.setVisibility(TextUtils.isEmpty(uneval) ? View.INVISIBLE : View.VISIBLE);
            } else {
                mTvUnpay.setVisibility(View.INVISIBLE);
                mTvUnsend.setVisibility(View.INVISIBLE);
                mTvUnget.setVisibility(View.INVISIBLE);
                mTvUneval.setVisibility(View.INVISIBLE);
            }
        }
        // Runs for both null and non-null results so the refresh spinner always stops.
        if (mRefreshLayout != null)
            mRefreshLayout.finisLoad(true);
    }

    @Override
    public void onGetBoxUserInfo(boolean isSuccess, String mess, BoxUserInfo user) {
        // A failure toasts the server message; a success with a null user changes nothing.
        if (isSuccess) {
            if (user != null) {
                this.mUserInfo = user;
                if (!TextUtils.isEmpty(mUserInfo.parent_user_id)) {
                    // The dialog is built only once from the first parent seen; later replies only
                    // attach a new phone listener.
                    if (mDialog == null)
                        mDialog = new BindSuperiorsDialog(this, mUserInfo.parent_user_mobile, mUserInfo.parent_nickname, mUserInfo.parent_headimgurl, true);
                    // Copies the parent's mobile to the clipboard, toasts a confirmation and
                    // closes the dialog.
                    mDialog.setPhoneListener(new BindSuperiorsDialog.PhoneListener() {
                        @Override
                        public void onPhoneListener() {
                            CommonUtils.copyToClipBoard(getContext(), mUserInfo.parent_user_mobile);
                            ToastUtils.showShort("手机号复制成功");
                            mDialog.dismiss();
                        }
                    });
                    if (isClick)
                        mDialog.show();
                } else {
                    // Opens the bind screen whenever the parent id is empty, whether or not
                    // isClick is set.
                    startActivity(BindSuperiorsActivity.class);
                }
            }
        } else {
            ToastUtils.showShort(mess);
        }
    }

    /**
     * Turns a count into badge text: 150 gives "99+", 7 gives "7", and 0 or any negative gives ""
     * so the badge is hidden.
     */
    private String getNum(int num) {
        if (num > 99) {
            return "99+";
        } else if (num <= 0) {
            return "";
        } else {
            return String.valueOf(num);
        }
    }

}
