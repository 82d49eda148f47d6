/*
 * Runs the lucky-draw screen: it loads the activity config for the cached uid, shows the prize
 * wheel, the remaining draw count and a looping list of winners, and drives each draw.
 * getLuckdrawConfigResult stores the activity id, status, draw count, prizes and rules, then
 * requests the draw record. Tapping go starts the wheel and requests a draw result; three seconds
 * after that result arrives, the wheel stops on the prize with the matching id and a winning
 * dialog opens whose action button routes by prize type. The result callbacks write mActivityId,
 * mActivityStatus, mDrawTimes and mPrizeItemList, and the click handler reads them.
 */
package com.cynolor.app.lottery.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.dialog.ActivityRuleDialog;
import com.cynolor.app.base.widget.dialog.LotteryTipsDialog;
import com.cynolor.app.base.widget.dialog.SystemUpdateDialog;
import com.cynolor.app.base.widget.dialog.WinningDialog;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.lottery.contract.ILotteryContract;
import com.cynolor.app.lottery.entity.DrawRecord;
import com.cynolor.app.lottery.entity.LotteryInfo;
import com.cynolor.app.lottery.entity.PrizeActivityConfig;
import com.cynolor.app.lottery.entity.PrizeInfo;
import com.cynolor.app.lottery.presenter.LotteryPresenter;
import com.cynolor.app.lottery.widget.AutoScrollRecyclerView;
import com.cynolor.app.lottery.widget.LuckyMonkeyPanelView;
import com.cynolor.app.lottery.widget.ScrollSpeedLinearLayoutManger;
import com.cynolor.app.sdks.EnvConfig;
import com.cynolor.app.store.ui.coupon.view.CouponListActivity;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Registered with ARouter under this path so other screens can open it by route.
 */
@Route(path = "/bixuan/lucky_draw")
public class LotteryActivity extends BaseMVPActivity<LotteryPresenter>
        implements ILotteryContract.View, View.OnClickListener {
    @BindView(R2.id.ll_winning_list)
    LinearLayout mLlWinningList;
    @BindView(R2.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R2.id.recycler_view)
    AutoScrollRecyclerView mRecyclerView;
    @BindView(R2.id.iv_go)
    ImageView mIvGo;
    @BindView(R2.id.tv_times)
    TextView mTvTimes;
    @BindView(R2.id.tv_joined_num)
    TextView mTvJoinedNum;
    @BindView(R2.id.refresh)
    PageSmartRefreshLayout2 mRefresh;
    @BindView(R2.id.tv_my_reward)
    TextView mTvMyReward;
    @BindView(R2.id.panel)
    LuckyMonkeyPanelView mLuckyPanel;

    /**
     * Prize slots in the order given to the wheel; index i here is the slot passed to tryToStop
     * when a draw result's prizeId matches.
     */
    List<PrizeInfo> mPrizeItemList = new ArrayList<>();
    List<DrawRecord.AwardUser> mAwardUsers = new ArrayList<>();
    /**
     * Set only when config carries a non-empty activity id, so an earlier id survives a config
     * without one.
     */
    String mActivityId;
    /**
     * Compared with "going" to decide whether a draw may start; any other value is passed to the
     * tips dialog.
     */
    String mActivityStatus;
    /**
     * Remaining draws, set from config and again from each draw result, and checked before the
     * wheel starts.
     */
    int mDrawTimes;
    /**
     * Random slot 0–7 used when go is tapped while the wheel is still spinning.
     */
    int stayIndex;
    /**
     * Prize from the latest draw; the winning dialog's action button branches on its prizeType.
     */
    PrizeInfo mPrizeInfo;
    LotteryTipsDialog tipsDialog;
    String mActivityRule;
    String mUrlAddr;
    ActivityRuleDialog ruleDialog;
    WinningDialog winningDialog;
    SystemUpdateDialog systemUpdateDialog;
    /**
     * Posts the delayed stop-and-show-winner step on the main thread; cleared in onDestroy.
     */
    Handler mHandler = new Handler();

    @Override
    protected LotteryPresenter createPresenter() {
        return new LotteryPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery;
    }

    @Override
    protected void initView() {
        super.initView();
        // Built once here and reused for every out-of-draws or closed-status tap.
        if (tipsDialog == null) tipsDialog = new LotteryTipsDialog(context, this);
        ScrollSpeedLinearLayoutManger layoutManager = new ScrollSpeedLinearLayoutManger(this);
        // The slow speed turns the long smooth scroll in getLuckdrawRecordResult into a steady
        // crawl of winners.
        layoutManager.setSpeedSlow();
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mTvMyReward.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initListener() {
        // LoadSir wraps the refresh layout; tapping the empty page calls loadFirst, which fires
        // onLoadPage and requests config again.
        loadService = LoadSir.getDefault()
                .register(mRefresh, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        mRefresh.loadFirst();
                    }
                })
                .setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        EmptyCallback.setCommonEmpty(context, view);
                    }
                });

        // Only pull-to-refresh is used, since the screen has no further pages.
        mRefresh.setDisableLoadMore(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRefresh.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int pageIndex, int pageSize) {
                // pageIndex and pageSize are ignored; a refresh is just another config request for
                // the cached uid.
                mPresenter.getLuckdrawConfig(BsnlCacheSDK.getString("tag_cacheuid"));
            }
        });

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pull-to-refresh is allowed only at the top (scrollY of 0 or 1), so dragging
                // inside scrolled content scrolls it instead of refreshing.
                if (scrollY <= 1) {
                    mRefresh.setDisableRefresh(false);
                } else {
                    mRefresh.setDisableRefresh(true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getLuckdrawConfig(BsnlCacheSDK.getString("tag_cacheuid"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Config is also requested in initData, so opening the screen sends two requests whose
        // results overwrite the same fields; each later resume refreshes the draw count and
        // status.
        mPresenter.getLuckdrawConfig(BsnlCacheSDK.getString("tag_cacheuid"));
    }

    @Override
    protected void onDestroy() {
        // Removes a pending stop-and-show-winner runnable so it cannot touch views or show a
        // dialog after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Besides the three ids bound here, tv_check_rule and tv_action taps arrive through the
     * dialogs that are given this activity.
     */
    @Override
    @OnClick({R2.id.iv_go, R2.id.tv_my_reward, R2.id.tv_rule})
    public void onClick(View v) {
        // Login is checked before status, so a logged-out user goes to login even when the
        // activity is not running.
        if (v.getId() == R.id.iv_go) {
            //登陆
            if (!PersonInfoUtils.isLogin()) {
                ArouterUtils.goToLogin(context);
                return;
            }
            //判断状态
            if ("going".equals(mActivityStatus)) {
                if (mDrawTimes > 0) {
                    // A first tap starts the spin and requests a draw; the real stop comes later
                    // from getLotteryInfoResult.
                    if (!mLuckyPanel.isGameRunning()) {
                        mLuckyPanel.startGame();
                        mLuckyPanel.startMarquee();
                        mPresenter.getLotteryInfo(mActivityId, BsnlCacheSDK.getString("tag_cacheuid"));
                        // Shows the unpressed go image while spinning; the result handler restores
                        // the pressed image.
                        mIvGo.setImageResource(R.mipmap.ic_go_unpress);
                    } else {
                        Random random = new Random(); //生成一个0到7的随机数
                        // nextInt(8) yields 0 to 7 inclusive, one value per wheel slot.
                        stayIndex = random.nextInt(8);
                        mLuckyPanel.tryToStop(stayIndex);
                    }
                } else {
                    //没有次数了
                    if (tipsDialog != null) {
                        // An empty status with true selects the tips dialog's out-of-draws
                        // message.
                        tipsDialog.setStatus("", true);
                        tipsDialog.show();
                    }
                }
            } else {
                if (tipsDialog != null) {
                    // Any status other than "going", including null before config loads, is passed
                    // on so the dialog can say why drawing is closed.
                    tipsDialog.setStatus(mActivityStatus, false);
                    tipsDialog.show();
                }
            }
        } else if (v.getId() == R.id.tv_my_reward) {
            //登陆
            if (!PersonInfoUtils.isLogin()) {
                ArouterUtils.goToLogin(context);
                return;
            }
            Intent intent = new Intent(this, MyRewardActivity.class);
            // The extra is null if config has not yet supplied an activity id.
            intent.putExtra("BSNL_activity_id", mActivityId);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_rule || v.getId() == R.id.tv_check_rule) {
            // Reached both from the rule text on this screen and from the rule link inside a
            // dialog.
            checkRule(mUrlAddr, mActivityRule);
        } else if (v.getId() == R.id.tv_action) {
            //解析奖励类型跳转
            if (mPrizeInfo == null)
                return;
            // For a no-prize result the button means draw again and repeats the go-button logic
            // without the image swap; when the status is not "going" it only closes the dialog.
            if ("THANK".equals(mPrizeInfo.prizeType)) {
                if (winningDialog != null) {
                    winningDialog.dismiss();
                    //判断状态
                    if ("going".equals(mActivityStatus)) {
                        if (mDrawTimes > 0) {
                            if (!mLuckyPanel.isGameRunning()) {
                                mLuckyPanel.startGame();
                                mLuckyPanel.startMarquee();
                                mPresenter.getLotteryInfo(mActivityId, BsnlCacheSDK.getString("tag_cacheuid"));
                            } else {
                                Random random = new Random(); //生成一个0到7的随机数
                                stayIndex = random.nextInt(8);
                                mLuckyPanel.tryToStop(stayIndex);
                            }
                        } else {
                            //没有次数了
                            if (tipsDialog != null) {
                                tipsDialog.setStatus("", true);
                                tipsDialog.show();
                            }
                        }
                    }
                }
            } else if ("HONG_BAO".equals(mPrizeInfo.prizeType)) {
                // Red-packet prizes open the red-packet page in a web view, then close the dialog.
                ArouterUtils.goToWebView(context, "", EnvConfig.H5.getH5Url() + "pagesMine/my-red-packets/index?active=1", true, false, "", false);
                if (winningDialog != null) winningDialog.dismiss();
            } else if ("COUPON".equals(mPrizeInfo.prizeType)) {
                // Coupon prizes open the coupon list; prize types other than the four handled here
                // do nothing.
                startActivity(CouponListActivity.class);
                if (winningDialog != null) winningDialog.dismiss();
            } else if ("CASH".equals(mPrizeInfo.prizeType)) {
                ArouterUtils.goToWebView(context, "余额明细", EnvConfig.H5.getH5Url() + "pagesEarnings/balance/detail", false, false, "", false);
                if (winningDialog != null) winningDialog.dismiss();
            }
        }
    }

    private void checkRule(String urlAddr, String activityRule) {
        // A non-empty URL takes priority and opens the rules as a web page; otherwise non-empty
        // rule text is shown in a dialog; with both empty nothing happens.
        if (!TextUtils.isEmpty(urlAddr)) {
            ArouterUtils.goToWebView(context, "", urlAddr, true, false, "", false);
            if (ruleDialog != null) ruleDialog.dismiss();
        } else if (!TextUtils.isEmpty(activityRule)) {
            if (tipsDialog != null) tipsDialog.dismiss();
            // The dialog is built once with the first rule text, so later config changes to
            // mActivityRule do not reach an existing dialog.
            if (ruleDialog == null) ruleDialog = new ActivityRuleDialog(this, activityRule);
            ruleDialog.show();
        }
    }

    /**
     * Handles both outcomes of the config request: the loading state is cleared first, then data
     * fills the screen, or null shows the empty page.
     */
    @Override
    public void getLuckdrawConfigResult(PrizeActivityConfig data) {
        if (mRefresh != null) {
            mRefresh.finisLoad(true);
        }
        if (loadService != null) {
            loadService.showSuccess();
        }
        String str;
        if (data != null) {
            if (!TextUtils.isEmpty(data.activityId)) {
                // The record request is chained here because it needs the activity id from config.
                mPresenter.getLuckdrawRecord(data.activityId);
                mActivityId = data.activityId;
            }
            mActivityStatus = data.activityStatus;
            mDrawTimes = data.drawNum;
            if (mLuckyPanel != null) {
                mLuckyPanel.setLotteryInfo(data.prizeItemList);
                mPrizeItemList.clear();
                // Keeps its own copy of the list given to the panel, so index i still matches
                // wheel slot i when the draw result arrives.
                mPrizeItemList.addAll(data.prizeItemList);
            }
            // For example, drawNum 3 reads 您还有3次抽奖机会.
            str = "您还有" + data.drawNum + "次抽奖机会";
            mTvTimes.setText(str);
            mActivityRule = data.activityRule;
            mUrlAddr = data.urlAddr;
            if (!TextUtils.isEmpty(data.luckDrawTitle)) {
                setMyTitle(data.luckDrawTitle);
            }
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void getLuckdrawRecordResult(DrawRecord data) {
        if (data != null) {
            String str = "已有" + data.joinedNum + "人参与抽奖";
            SpannableString spannableString = new SpannableString(str);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF000"));
            // The highlight runs from after the two-character prefix to before the five-character
            // suffix, covering just the digits: joinedNum 123 gives a 10-character string and a
            // span from 2 to 5.
            spannableString.setSpan(foregroundColorSpan, 2, spannableString.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvJoinedNum.setText(spannableString);

            // The joined count and winners block are shown only when there is at least one winner.
            if (!CollectionUtil.isEmptyOrNull(data.awardUsers)) {
                mTvJoinedNum.setVisibility(View.VISIBLE);
                mLlWinningList.setVisibility(View.VISIBLE);
                if (data.awardUsers.size() <= 4) {
                    mAwardUsers.addAll(data.awardUsers);
                } else {
                    for (int i = 0; i < 4; i++) {
                        mAwardUsers.add(data.awardUsers.get(i));
                    }
                }
                // The adapter wraps the full winners list and repeats it endlessly.
                Adapter adapter = new Adapter(this, data.awardUsers);
                mRecyclerView.setAdapter(adapter);
                // Posting waits until the list is laid out; scrolling toward position 1000000 of
                // the near-endless adapter, at the slow speed set in initView, keeps the winners
                // rolling.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.smoothScrollToPosition(1000000);
                    }
                });
            } else {
                mTvJoinedNum.setVisibility(View.GONE);
                mLlWinningList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getLotteryInfoResult(LotteryInfo data) {
        if (data != null) {
            mDrawTimes = data.drawNum;
            String str = "您还有" + data.drawNum + "次抽奖机会";
            mTvTimes.setText(str);
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    if (!CollectionUtil.isEmptyOrNull(mPrizeItemList)) {
                        for (int i = 0; i < mPrizeItemList.size(); i++) {
                            // Every listed prize needs a non-null prizeId, because equals is
                            // called on it.
                            if (mPrizeItemList.get(i).prizeId.equals(data.prizeId)) {
                                mPrizeInfo = mPrizeItemList.get(i);
                                mLuckyPanel.tryToStop(i);
                                mLuckyPanel.stopMarquee();
                                mIvGo.setImageResource(R.mipmap.ic_go_pressed);
                                // A new dialog is built for each win so it shows the current
                                // prize.
                                winningDialog = null;
                                if (winningDialog == null)
                                    winningDialog = new WinningDialog(context, mPrizeItemList.get(i), LotteryActivity.this);
                                winningDialog.show();
                            }
                        }
                    }
                }
            }, 3000);
        } else {
            // A null result (failed draw request) shows the update dialog and halts the wheel on
            // slot 0 without the delay.
            if (systemUpdateDialog == null) systemUpdateDialog = new SystemUpdateDialog(this);
            systemUpdateDialog.show();
            if (mLuckyPanel != null) {
                mLuckyPanel.tryToStop(0);
                mLuckyPanel.stopMarquee();
            }
            mIvGo.setImageResource(R.mipmap.ic_go_pressed);
        }

    }

    /**
     * Holds one winners row's two text views, user title and prize title.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSubTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
        }
    }

    /**
     * Endless winners adapter: it reports Integer.MAX_VALUE rows and maps each position onto the
     * real list by modulo.
     */
    class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private Context context;
        private List<DrawRecord.AwardUser> list;

        public Adapter(Context context, List<DrawRecord.AwardUser> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_winning_list, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // For example, with 3 winners, position 7 shows winner 7 % 3 = 1; the empty check
            // prevents a modulo by zero.
            if (!list.isEmpty()) {
                holder.tvTitle.setText(list.get(position % list.size()).userTitle);
                holder.tvSubTitle.setText(list.get(position % list.size()).prizeTitle);
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives no rows; a non-null list reports Integer.MAX_VALUE rows, which
            // stay blank if the list is empty.
            return list == null ? 0 : Integer.MAX_VALUE;
        }
    }
}
