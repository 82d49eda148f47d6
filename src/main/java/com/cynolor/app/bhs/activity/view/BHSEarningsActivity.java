/*
 * Shows the user's commission balance, earnings for a chosen period, and entry points to
 * settlement details, withdrawal records and withdrawing. Three requests go straight to the
 * commission service on an IO thread and deliver on the main thread. The account totals load in
 * initData and again on every onResume. The period list reloads on each tab click with that tab's
 * start and end dates. The withdraw info reply sets isAuth, and the withdraw button reads isAuth,
 * so until that reply arrives a tap shows the real-name prompt instead of opening withdrawal.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.retrofit.CommissionRetrofitUtils;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.bhs.activity.contract.IBHSMyEarningsContract;
import com.cynolor.app.bhs.activity.presenter.BHSMyEarningsPresenter;
import com.cynolor.app.bhs.entity.BHSCommissionAccountEntity;
import com.cynolor.app.bhs.entity.BHSWithdrawInfo;
import com.cynolor.app.bhs.entity.PrepareCommission;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.ui.tabMy.realnameAuth.view.RealNameAuthActivity;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BHSEarningsActivity extends BaseMVPActivity<BHSMyEarningsPresenter> implements IBHSMyEarningsContract.View {
    /**
     * Launches the screen with no extras; getIntent ignores whatever intent arrives.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BHSEarningsActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.tv_withdraw)//去提现
            TextView tvWithdraw;
    @BindView(R.id.tv_valid_fee)
    TextView tvValidFee;
    @BindView(R.id.tv_take_fee)
    TextView tvTakeFee;
    @BindView(R.id.tv_not_settle_fee)
    TextView tvNotSettleFee;
    @BindView(R.id.smartlayout)
    SmartTabLayout smartlayout;
    @BindView(R.id.tv_self_total_num)
    TextView tvSelfTotalNum;
    @BindView(R.id.tv_self_total_commission)
    TextView tvSelfTotalCommission;
    @BindView(R.id.tv_fans_total_num)
    TextView tvFansTotalNum;
    @BindView(R.id.team_line)
    View teamLine;
    @BindView(R.id.tv_fans_total_commission)
    TextView tvFansTotalCommission;
    /**
     * False until getWithdrawInfo sees a bank card with status 3; nothing here sets it back to
     * false, and it is not saved across recreation.
     */
    private boolean isAuth;

    @Override
    protected BHSMyEarningsPresenter createPresenter() {
        return new BHSMyEarningsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_earnings;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getString(R.string.bhs_earnings));
        setRightText(R.string.general_question, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestionTip();
            }
        });
        // Puts the question icon at the end of the right-hand title text.
        tv_right_1.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_bhs_question), null);
        // The fragments are blank and the ViewPager is not added to any layout here: it exists
        // only so SmartTabLayout can build one tab per entry of mTabTitles, while every tab's
        // figures go to the shared text views on this screen.
        List<Fragment> list = new ArrayList<>();
        String[] title = new String[mTabTitles.length];
        for (int i = 0; i < mTabTitles.length; i++) {
            title[i] = getString(mTabTitles[i]);
            list.add(new Fragment());
        }
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), title, position -> list.get(position));
        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(adapter);
        smartlayout.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        // Tab indexes follow the order of mTabTitles. The two day tabs multiply getTodaySecond by
        // 1000 before formatting, while the month bounds are passed as returned; the day offsets 0
        // and 1 and the month offsets 0 and -1 line up with the four tabs in order.
        smartlayout.setOnTabClickListener(position -> {
            switch (position) {
                case 0://今天
                    getData(DataUtil.getDateByCN3(DataUtil.getTodaySecond(0, true) * 1000l),
                            DataUtil.getDateByCN3(DataUtil.getTodaySecond(0, false) * 1000l));
                    break;
                case 1://昨日
                    getData(DataUtil.getDateByCN3(DataUtil.getTodaySecond(1, true) * 1000l),
                            DataUtil.getDateByCN3(DataUtil.getTodaySecond(1, false) * 1000l));
                    break;
                case 2://本月
                    getData(DataUtil.getDateByCN3(DataUtil.getMonthStart(0)),
                            DataUtil.getDateByCN3(DataUtil.getMonthEnd(0)));
                    break;
                case 3://上月
                    getData(DataUtil.getDateByCN3(DataUtil.getMonthStart(-1)),
                            DataUtil.getDateByCN3(DataUtil.getMonthEnd(-1)));
                    break;
            }
        });
    }

    /**
     * Order matters: the tab switch in initListener maps positions 0 to 3 to today, yesterday,
     * this month and last month, so reordering here must be mirrored there.
     */
    int[] mTabTitles = new int[]{R.string.bhs_today, R.string.bhs_yest, R.string.bhs_this_month, R.string.bhs_last_month};

    @Override
    protected void initData() {
        // Simulating a click on the first tab loads today's figures through the listener from
        // initListener, so that listener must already be set when this runs.
        smartlayout.getTabAt(0).performClick();
        getCommissionAccount();
        getWithdrawInfo();
    }

    private void getCommissionAccount() {
        // The user id comes from the cached tag_cacheuid entry; the entity goes to onResult, which
        // updates the four balance views only on success with a non-null entity.
        CommissionRetrofitUtils.getService().getCommissionAccount(BsnlCacheSDK.getString("tag_cacheuid"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.isSuccessFul()) {
                        onResult(true, result.getData());
                    } else {
                        onResult(false, result.getData());
                    }
                    hideLoadingDialog();
                }, throwable -> {
                    showError(throwable.getMessage(), true);
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the balances whenever the screen returns to the foreground, for example after
        // a withdrawal screen started from here closes.
        getCommissionAccount();
    }

    /**
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    private void getData(String startTime, String endTime) {
        // The loading dialog shown here is hidden on success, on failure and on a network error
        // alike.
        showLoadingDialog();
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", BsnlCacheSDK.getString("tag_cacheuid"));
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // The body is a JSON object with the keys userId, startTime and endTime, both dates
        // already formatted by DataUtil.getDateByCN3.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(map));
        CommissionRetrofitUtils.getService().getPrepareList(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result != null && result.isSuccessFul()) {
                onPrepareListResult(true, result.getData());
            } else {
                onPrepareListResult(false, result.getData());
                showError(result.msg, false);
            }
            hideLoadingDialog();
        }, throwable -> {
            hideLoadingDialog();
            showError(throwable.getMessage(), true);
        });
    }

    /**
     * 取款信息
     */
    private void getWithdrawInfo() {
        // Only a reply whose userBankCard has status 3 sets isAuth. Any other status, or a missing
        // card, shows the real-name dialog right away. A successful reply with null data leaves
        // isAuth false and shows nothing.
        CommissionRetrofitUtils.getService().getWithdrawInfo(BsnlCacheSDK.getString("tag_cacheuid"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result != null && result.isSuccessFul()) {
                BHSWithdrawInfo data = result.getData();
                if (data != null) {
                    if (data.userBankCard != null && data.userBankCard.status == 3) {
                        isAuth = true;
                    } else {
                        showAuthTip();
                    }
                }
            } else {
                showError(result.msg, false);
            }
        }, throwable -> {
            showError(throwable.getMessage(), true);
        });
    }

    /**
     * tv_withdraw is gated on isAuth, so a tap made before getWithdrawInfo has answered, or after
     * a failed reply, opens the real-name prompt instead of the withdrawal screen.
     */
    @OnClick({R.id.tv_returns_deposit, R.id.tv_withdraw_deposit, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_returns_deposit:
                startActivity(BHSIncomeSettlementDetailsActivity.class);
                break;
            case R.id.tv_withdraw_deposit:
                startActivity(BHSWithdrawDepositActivity.class);
                break;
            case R.id.tv_withdraw:
                if (isAuth) {
                    BHSWithdrawalActivity.start(context);
                } else {
                    showAuthTip();//提现前是否实名认证
                }
                break;
        }
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    private void showAuthTip() {
        // Confirming opens real-name authentication; the cancel callback does nothing further.
        new CommonDialog(context, R.string.realname_auth, R.string.real_auth_0, R.string.i_konw, R.string.to_auth, new BaseCommonDialog.IBaseDialogAction() {
            @Override
            public void onConfirm() {
                RealNameAuthActivity.start(context);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public boolean isDismiss() {
                return true;
            }
        }).showDialog();
    }

    @Override
    public void onResult(boolean isSuccess, BHSCommissionAccountEntity result) {
        // A failed or null reply leaves the previous figures on screen; each amount is formatted
        // to two decimals by StringUtil.format2DecimalPrice.
        if (isSuccess && result != null) {
            tvTotalFee.setText(StringUtil.format2DecimalPrice(result.validFee));
            tvValidFee.setText(StringUtil.format2DecimalPrice(result.totalFee));
            tvTakeFee.setText(StringUtil.format2DecimalPrice(result.takeFee));
            tvNotSettleFee.setText(StringUtil.format2DecimalPrice(result.notSettleFee));
        }
    }

    @Override
    public void onPrepareListResult(boolean isSuccess, List<PrepareCommission> result) {
        // On failure or an empty list the previous totals stay. Rows with buyerType SELF_BUYING or
        // FANS_BUYING both add into one count and one amount, and rows with any other or an empty
        // type are skipped. For example, a self row of 2 items earning 1.5 and a fans row of 3
        // items earning 2.0 give 5.0 items and 3.50.
        if (isSuccess && !CollectionUtil.isEmptyOrNull(result)) {
            // 自购和粉丝购买合并统计
            double totalNum = 0;
            double totalMoney = 0;
            for (PrepareCommission commission : result) {
                if (!TextUtils.isEmpty(commission.buyerType) && commission.buyerType.equals("SELF_BUYING")) {
                    totalNum += commission.totalNum;
                    totalMoney += commission.totalCommission;
                } else if (!TextUtils.isEmpty(commission.buyerType) && commission.buyerType.equals("FANS_BUYING")) {
                    totalNum += commission.totalNum;
                    totalMoney += commission.totalCommission;
                }
            }
            // totalNum is a double, so String.valueOf shows a count of 5 as 5.0.
            tvFansTotalNum.setText(String.valueOf(totalNum));
            tvFansTotalCommission.setText(StringUtil.format2DecimalPrice(totalMoney));
        }
    }

    private void showQuestionTip() {
        // Information-only dialog: both action callbacks are empty, so it only shows the question
        // tip text.
        new CommonDialog(context, R.string.general_question, R.string.question_tip, 0, R.string.got_it, 2, new BaseCommonDialog.IBaseDialogAction() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }

            @Override
            public boolean isDismiss() {
                return true;
            }
        }).showDialog();
    }
}
