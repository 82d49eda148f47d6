/*
 * Shows the user's earnings summary. A commission account is fetched for every user, and a second
 * earnings section is fetched only when the person's level is above 1. Both requests use the
 * cached user id, run on the IO scheduler and write two-decimal amounts into the bound text views
 * on the main thread. One button opens the H5 URL passed to start in a web view, and the other
 * opens BHSEarningsActivity.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.api.retrofit.CommissionRetrofitUtils;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.bhs.activity.contract.IBHSMyEarningsContract;
import com.cynolor.app.bhs.activity.presenter.BHSMyEarningsPresenter;
import com.cynolor.app.bhs.entity.BHSCommissionAccountEntity;
import com.cynolor.app.bhs.entity.PrepareCommission;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BHSMyEarningsActivity extends BaseMVPActivity<BHSMyEarningsPresenter> implements IBHSMyEarningsContract.View {

    @BindView(R.id.tv_accumulated_earnings)
    TextView tvAccumulatedEarnings;//累计收入
    @BindView(R.id.tv_bx_withdraw)
    TextView tvBxWithdraw;
    @BindView(R.id.tv_week_earnings)
    TextView tvWeekEarnings;//本周收入
    @BindView(R.id.tv_month_earnings)
    TextView tvMonthEarnings;//本月收入
    @BindView(R.id.tv_last_month_earnings)
    TextView tvLastMonthEarnings;//上月收入
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;//总预估收入
    @BindView(R.id.tv_earnings_get)
    TextView tv_earnings_get;//可提现
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;//提现按钮
    @BindView(R.id.tv_valid_fee)
    TextView tvValidFee;//订单实付
    @BindView(R.id.tv_take_fee)
    TextView tvTakeFee;//订单佣金
    @BindView(R.id.tv_not_settle_fee)
    TextView tvNotSettleFee;//待结算

    /**
     * H5 page opened by the tv_bx_withdraw button. It stays null unless the intent carries the
     * real-name extra, and while it is empty that button does nothing.
     */
    private String url;

    @Override
    protected BHSMyEarningsPresenter createPresenter() {
        return new BHSMyEarningsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_my_earnings;
    }

    @Override
    protected void getIntent(Intent intent) {
        // The URL is read only when the real-name flag is present; its value is not checked. start
        // always puts both extras, so any launch through start copies h5_url here.
        if (intent.hasExtra("BSNL_real_name"))
            url = intent.getStringExtra("BSNL_h5_url");
    }

    /**
     * Launch helper. getIntent checks only whether realName is present, never its value.
     */
    public static void start(Context context, boolean realName, String h5_url) {
        Intent intent = new Intent(context, BHSMyEarningsActivity.class);
        intent.putExtra("BSNL_real_name", realName);
        intent.putExtra("BSNL_h5_url", h5_url);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getString(R.string.bhs_my_earnings));
    }

    @Override
    protected void initData() {
        // The level check decides both whether the tv_bx/layout_bx section is visible and whether
        // getBHS runs. With no person info, neither visibility is changed nor getBHS called. The
        // commission account request below runs in every case.
        if (getPersonInfo() != null) {
            if (getPersonInfo().level > 1) {
                tvBx.setVisibility(View.VISIBLE);
                layoutBx.setVisibility(View.VISIBLE);
                getBHS();
            } else {
                tvBx.setVisibility(View.GONE);
                layoutBx.setVisibility(View.GONE);
            }
        }
        // A successful result goes to onResult. A non-success result reports failure and shows the
        // server msg without retry. A thrown error shows its message with the flag true and skips
        // hideLoadingDialog.
        CommissionRetrofitUtils.getService().getCommissionAccount(BsnlCacheSDK.getString("tag_cacheuid"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseHttpResult -> {
                    if (baseHttpResult != null && baseHttpResult.isSuccessFul()) {
                        onResult(true, baseHttpResult.getData());
                    } else {
                        onResult(false, baseHttpResult.getData());
                        showError(baseHttpResult.msg, false);
                    }
                    hideLoadingDialog();
                }, throwable -> {
                    showError(throwable.getMessage(), true);
                });
    }

    @BindView(R.id.tv_bx)
    TextView tvBx;
    @BindView(R.id.layout_bx)
    RelativeLayout layoutBx;

    /**
     * Posts {"userId": cached uid} as JSON. On success it fills five labels from total, withdraw,
     * preferential, unWithdraw and confirmedWithdraw. preferential is parsed with Float.valueOf
     * and skipped when null, so the month label keeps its previous text.
     */
    private void getBHS() {
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", BsnlCacheSDK.getString("tag_cacheuid"));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(map));
        CommissionRetrofitUtils.getService().getUserEarning(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseHttpResult -> {
                    if (baseHttpResult != null && baseHttpResult.isSuccessFul()) {
                        //累计收入
                        tvAccumulatedEarnings.setText(StringUtil.format2DecimalPrice(baseHttpResult.getData().total));
                        //本周收入
                        tvWeekEarnings.setText(StringUtil.format2DecimalPrice(baseHttpResult.getData().withdraw));
                        //本月收入
                        if (baseHttpResult.getData().preferential != null) {
                            tvMonthEarnings.setText(StringUtil.format2DecimalPrice(Float.valueOf(baseHttpResult.getData().preferential)));
                        }
                        //上月收入
                        tvLastMonthEarnings.setText(StringUtil.format2DecimalPrice(baseHttpResult.getData().unWithdraw));
                        //可提现
                        tv_earnings_get.setText(StringUtil.format2DecimalPrice(baseHttpResult.getData().confirmedWithdraw));
                    } else {
                        showError(baseHttpResult.msg, false);
                    }
                    hideLoadingDialog();
                }, throwable -> {
                    showError(throwable.getMessage(), true);
                });
    }

    @Override
    protected void initListener() {

    }


    /**
     * The web button does nothing while url is empty. The withdraw button always opens
     * BHSEarningsActivity.
     */
    @OnClick({R.id.tv_bx_withdraw, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_bx_withdraw) {
            if (!TextUtils.isEmpty(url)) {
                ArouterUtils.goToWebView(BHSMyEarningsActivity.this, getString(R.string.my_cash), url, true, false, "home_my", false);
            }
        } else if (view.getId() == R.id.tv_withdraw) {
            BHSEarningsActivity.start(BHSMyEarningsActivity.this);
        }
    }

    @Override
    public void onResult(boolean success, BHSCommissionAccountEntity data) {
        if (success && data != null) {
            //总预估收入(代入账)
            tvTotalFee.setText(StringUtil.format2DecimalPrice(data.validFee));
            //订单实付
            tvValidFee.setText(StringUtil.format2DecimalPrice(data.totalFee));
            //订单佣金
            tvTakeFee.setText(StringUtil.format2DecimalPrice(data.takeFee));
            //待结算佣金
            tvNotSettleFee.setText(StringUtil.format2DecimalPrice(data.notSettleFee));
        }
    }

    /**
     * Required by the contract and left empty here; nothing in this activity requests a prepare
     * list.
     */
    @Override
    public void onPrepareListResult(boolean success, List<PrepareCommission> data) {

    }

}
