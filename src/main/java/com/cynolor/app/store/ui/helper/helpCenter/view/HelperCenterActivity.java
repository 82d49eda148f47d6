/*
 * Shows the helper's commission summary: totals, withdrawn and not-withdrawn amounts, month, last
 * month, week, today and yesterday. initData asks the presenter for the summary, and the presenter
 * answers through showCommissionHome, which fills the text views and switches the LoadSir state
 * between content and error. Pull to refresh and the error screen's reload both fetch again. Taps
 * on amounts open CommissionActivity with a numeric type, and the two tag labels reuse a single
 * tips popup.
 */
package com.cynolor.app.store.ui.helper.helpCenter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.store.entity.resp.helper.CommissionHome;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperCenterContract;
import com.cynolor.app.store.ui.helper.helpCenter.presenter.HelperCenterPresenter;
import com.cynolor.app.store.ui.tabMy.realnameAuth.view.RealNameAuthActivity;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

@SuppressLint("SetTextI18n")
public class HelperCenterActivity extends BaseMVPActivity<HelperCenterPresenter> implements IHelperCenterContract.View {

    @BindView(R2.id.tv_cash_yest_pay_cash)
    TextView tv_cash_yest_pay_cash;
    @BindView(R2.id.tv_cash_yest_pay_count)
    TextView tv_cash_yest_pay_count;
    @BindView(R2.id.tv_cash_today_pay_cash)
    TextView tv_cash_today_pay_cash;
    @BindView(R2.id.tv_cash_today_pay_count)
    TextView tv_cash_today_pay_count;
    @BindView(R2.id.tv_cash_all)
    TextView tv_cash_all;
    @BindView(R2.id.tv_cash_tab_undraw)
    TextView tv_cash_tab_undraw;
    @BindView(R2.id.tv_cash_tab_withdraw)
    TextView tv_cash_tab_withdraw;

    @BindView(R2.id.layout_content)
    ScrollView layout_content;
    @BindView(R2.id.tv_month_cash)
    TextView tv_month_cash;

    @BindView(R2.id.tv_lashmonth_cash)
    TextView tv_lashmonth_cash;
    @BindView(R2.id.tv_week_cash)
    TextView tv_week_cash;

    LinearLayout.LayoutParams layoutParams;

    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean isRealName) {
        Intent intent = new Intent(context, HelperCenterActivity.class);
        intent.putExtra("BSNL_real_name", isRealName);
        context.startActivity(intent);
    }

    @BindView(R2.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;

    @Override
    protected HelperCenterPresenter createPresenter() {
        return new HelperCenterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper_center;
    }


    /**
     * Built once on first use and then shared. Width matches the parent, height wraps content, and
     * the weight is 1.
     */
    public LinearLayout.LayoutParams getLayoutParams() {
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        }
        return layoutParams;
    }

    /**
     * LoadSir wraps layout_content, so the empty and error screens replace only the scroll area.
     * Reload calls the presenter directly, while the Transport lets EmptyCallback restyle its view
     * for earnings.
     */
    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.my_cash);
        // 注册 loadService
        loadService = LoadSir.getDefault()
                .register(layout_content, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        mPresenter.getCommissionHome();
                    }
                }).setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        EmptyCallback.setEarningsEmpty(context, view);
                    }
                });
        // The refresh layout scrolls layout_content, and it only pulls to refresh: load more and
        // overscroll are off. Each refresh re-runs initData, which fetches the summary again.
        if (refreshLayout != null) {
            refreshLayout.setScrollTargetView(layout_content);
            refreshLayout.setDisableLoadMore(true);
            refreshLayout.setEnableOverScroll(false);
            refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefreshing() {
                    initData();
                }

                @Override
                public void onLoadingMore() {

                }
            });
        }
    }

    /**
     * The flag is read only if the extra is present and defaults to false. When it is true, a
     * dialog offers to go to real-name authentication, and confirming opens RealNameAuthActivity.
     */
    @Override
    protected void getIntent(Intent intent) {
        boolean isRealName = false;
        if (intent.hasExtra("BSNL_real_name")) {
            isRealName = intent.getBooleanExtra("BSNL_real_name", false);
        }
        if (isRealName) {
            new CommonDialog(context, R.string.realname_auth,
                    R.string.real_auth_0, R.string.i_konw, R.string.to_auth, new BaseCommonDialog.IBaseDialogAction() {
                @Override
                public boolean isDismiss() {
                    return true;
                }

                @Override
                public void onConfirm() {
                    RealNameAuthActivity.start(context);
                }

                @Override
                public void onCancel() {

                }
            }).showDialog();
        }
    }

    @Override
    protected void initData() {
        // Skipped if no presenter exists, so nothing is fetched and the load state stays as it
        // was.
        if (mPresenter != null) {
            mPresenter.getCommissionHome();
        }
    }

    @Override
    public void showCommissionHome(boolean isSuccess, CommissionHome model) {
        if (isSuccess && model != null) {
            setHeadView(model);
            setTodayCash(model);
            setYestCash(model);
            if (loadService != null) {
                loadService.showSuccess();
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
        refreshLayout.finisLoad(isSuccess);
    }

    /**
     * Each field is written only if its view was bound. Totals and period sums use formatPrice2,
     * while the withdrawn and not-withdrawn amounts use formatPrice.
     */
    private void setHeadView(CommissionHome model) {
        if (tv_cash_all != null) {
            tv_cash_all.setText(StringUtil.formatPrice2(model.total));
        }
        if (tv_cash_tab_withdraw != null) {
            tv_cash_tab_withdraw.setText(StringUtil.formatPrice(model.withdraw));
        }
        if (tv_cash_tab_undraw != null) {
            tv_cash_tab_undraw.setText(StringUtil.formatPrice(model.unwithdraw));
        }
        if (tv_month_cash != null) {
            tv_month_cash.setText(StringUtil.formatPrice2(model.current_month));
        }
        if (tv_lashmonth_cash != null) {
            tv_lashmonth_cash.setText(StringUtil.formatPrice2(model.lash_month));
        }
        if (tv_week_cash != null) {
            tv_week_cash.setText(StringUtil.formatPrice2(model.current_week));
        }
    }

    private void setYestCash(CommissionHome model) {
        if (tv_cash_yest_pay_count != null) {
            // Adding the count to "" turns it into text before it reaches setText.
            tv_cash_yest_pay_count.setText("" + model.yesterday_num);
        }
        if (tv_cash_yest_pay_cash != null) {
            tv_cash_yest_pay_cash.setText(StringUtil.formatPrice2(model.yesterday));
        }
    }

    private void setTodayCash(CommissionHome model) {
        if (tv_cash_today_pay_count != null) {
            tv_cash_today_pay_count.setText("" + model.today_num);
        }
        if (tv_cash_today_pay_cash != null) {
            tv_cash_today_pay_cash.setText(StringUtil.formatPrice2(model.today));
        }
    }

    /**
     * Both tag handlers pass fixed title and message strings to the shared tips popup.
     */
    @OnClick(R2.id.tv_tag_withdraw)
    public void onTagWithDraw(View view) {
        showTipsDialog("已提现", "您目前的金额已提现");
    }

    @OnClick(R2.id.tv_tag_undraw)
    public void onTagUnDraw(View view) {
        showTipsDialog("未提现", "您目前的金额未提现");
    }

    /**
     * Builds a cancelable dialog with only a confirm button labelled with R.string.sure. Both
     * actions do nothing, and -1 is passed as the cancel text.
     */
    private void buildTagDialog(int title, int content) {
        CommonDialog dialog = new CommonDialog(context, title,
                content, -1, R.string.sure, new BaseCommonDialog.IBaseDialogAction() {
            @Override
            public boolean isDismiss() {
                return true;
            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setCancelable(true);
        dialog.showDialog();
    }


    CommonPopupWindow popupWindow;

    /**
     * The popup is built on the first call and reused. Its got-it button dismisses it, and each
     * call rewrites the title and content before showing it centered over refreshLayout.
     */
    public void showTipsDialog(String title, String content) {
        if (popupWindow == null) {
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setContentView(R.layout.dialog_feedback)
                    .setFouse(true)
                    .setOutSideCancel(true)
                    .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.bind_dialog_anim_style)
                    .setFouse(true)
                    .builder();
            popupWindow.getItemView(R.id.tv_got_it).setOnClickListener(view -> {
                popupWindow.dismiss();
            });
        }
        if (popupWindow != null) {
            TextView tvTitle = (TextView) popupWindow.getItemView(R.id.tv_title);
            TextView tvContent = (TextView) popupWindow.getItemView(R.id.tv_content);
            tvTitle.setText(title);
            tvContent.setText(content);
            popupWindow.showAsLaction(refreshLayout, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * The month total opens CommissionActivity with type 1. The withdrawn and not-withdrawn
     * amounts below pass 2 and 3.
     */
    @OnClick(R2.id.tv_month_cash)
    public void monthCashClick(View view) {
        CommissionActivity.startSelf(context, 1);
    }

    public void onTodayCashClick(View view) {
        CommissionActivity.startSelf(context, 4);//今日奖励
    }

    public void onYestCashClick(View view) {
        CommissionActivity.startSelf(context, 5);//昨日奖励
    }

    /**
     * Opens HelperCashHistoryActivity, not HelperCashTabActivity.
     */
    @OnClick(R2.id.tv_go_cash_history)
    public void cashHistory() {
        HelperCashHistoryActivity.start(context);
    }

    @OnClick(R2.id.tv_go_detail)
    public void goDetial() {
        CommissionTabActivity.start(context);
    }

    @OnClick(R2.id.tv_cash_tab_withdraw)
    public void gotoCashWithdraw() {
        CommissionActivity.startSelf(context, 2);
    }

    @OnClick(R2.id.tv_cash_tab_undraw)
    public void gotoCashUnDraw() {
        CommissionActivity.startSelf(context, 3);
    }

    @Override
    protected void initListener() {
    }
}
