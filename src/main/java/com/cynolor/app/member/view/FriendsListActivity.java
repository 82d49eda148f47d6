/*
 * Shows the signed-in member's invite and friend lists in two tabs: a header of counts and reward
 * amounts, and below it one paged list that both tabs share. Each page load through mRefresh asks
 * the presenter for member info and for one page of friends, filtered by the current tab's status
 * code and the optional time range in start_time and end_time. The presenter answers through
 * getMemberInfoResult, showFriendList, getFriendStatistics and showVirtualMobile, which fill the
 * header, the adapter and the expanded item rows. initListener uses mAdapter, which initAdapter
 * creates from initView, so initView must run first.
 */
package com.cynolor.app.member.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.base.IMiniUtils;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.base.widget.FilterPopupWindow;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.base.widget.share.bean.ShareDefaultBean;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.bean.MiniProgramCode;
import com.cynolor.app.live.utils.HomeShareUtils;
import com.cynolor.app.member.adapter.BaseFriendAdapter;
import com.cynolor.app.member.bean.FriendBean;
import com.cynolor.app.member.bean.FriendStatistics;
import com.cynolor.app.member.bean.MyMemberInfo;
import com.cynolor.app.member.contract.IFriendsListContract;
import com.cynolor.app.member.presenter.FriendsListPresenter;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.VirtualMobileEntity;
import com.cynolor.app.store.entity.requ.FilterPage;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.rxbus.NewMemberRefreshBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers the screen with ARouter under this path so it can be opened by route rather than by
 * class.
 */
@Route(path = "/bixuan/new_member_friends_list")
public class FriendsListActivity extends BaseMVPActivity<FriendsListPresenter> implements IFriendsListContract.View, FilterPopupWindow.IPickLister {

    @BindView(R2.id.smart_tab)
    public SmartTabLayout smart_tab;
    @BindView(R2.id.tv_tips)
    TextView mTvTips;
    @BindView(R2.id.tv_member_num)
    TextView mTvMemberNum;
    @BindView(R2.id.tv_way_award)
    TextView mTvWayAward;
    @BindView(R2.id.tv_account_award)
    TextView mTvAccountAward;
    @BindView(R2.id.tv_friend_num)
    TextView mTvFriendNum;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R2.id.refresh)
    PageSmartRefreshLayout2 mRefresh;

    /**
     * One empty placeholder Fragment per tab, so the pager has pages for the tab strip. The list
     * itself lives in mRecycleView, which both tabs share.
     */
    public List<Fragment> fragmentList = new ArrayList<>();
    MyViewPagerAdapter adapter;
    FilterPopupWindow popupWindow;
    BaseFriendAdapter mAdapter;
    /**
     * Set from member info only when the server sends non-empty text, so the last non-empty value
     * is kept. Until one arrives, the matching header taps show no dialog.
     */
    String rule, transitRewardExp;

    /**
     * Zero in both fields means no range is picked. Both are reset to zero in initData and on
     * every tab switch.
     */
    public long start_time;//筛选按钮时间范围开始时间
    public long end_time;//筛选按钮时间范围结束时间

    /**
     * At least two and at most three decimals. The amounts are already cut to two places before
     * formatting, so 5 prints as "5.00" and 12.3 prints as "12.30".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00#");
    /**
     * Read once, when the adapter is built. Later tab changes reach the adapter through setMyType
     * instead.
     */
    public int currentType;
    /**
     * title and status are parallel arrays indexed by tab position. Tab 0 requests friends with
     * status 0, and tab 1 requests status 3.
     */
    int[] title = new int[]{R.string.my_invite, R.string.str_my_friend};
    int[] status = new int[]{0, 3};
    /**
     * Index of the selected tab. onLoadPage reads it to pick the status code and the adapter type.
     */
    int mPosition = 0;

    @Override
    protected FriendsListPresenter createPresenter() {
        return new FriendsListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("好友列表");
        // Rebuilt here so the list holds exactly one placeholder per entry in title.
        fragmentList = new ArrayList<>();
        String[] titles = new String[title.length];
        for (int i = 0; i < title.length; i++) {
            titles[i] = getString(title[i]);
            fragmentList.add(new Fragment());
        }
        // The pager is created in code and never added to the layout. It only supplies pages and
        // titles to smart_tab.
        ViewPager pager = new ViewPager(this);
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), titles, position -> fragmentList.get(position));
        // The limit equals the tab count, so no placeholder page is ever destroyed.
        pager.setOffscreenPageLimit(fragmentList.size());
        pager.setAdapter(adapter);
        smart_tab.setViewPager(pager);
        // Starts with tab 0 in bold to match the initial mPosition of 0. onTabClicked repeats this
        // styling for later switches.
        for (int i = 0; i < title.length; i++) {
            TextView tabAt = (TextView) smart_tab.getTabAt(i);
            if (i == 0) {
                tabAt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tabAt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        pager.setCurrentItem(0, true);
        popupWindow = new FilterPopupWindow(getActivity(), this);
        // Wires the popup's hide callback to close the filter popup. The two pay callbacks are
        // left empty.
        if (popupWindow.commonPopupWindow != null)
            popupWindow.commonPopupWindow.setListener(new CommonPopupWindow.DialogStatusListener() {
                @Override
                public void hide(boolean clearn) {
                    popupWindow.hide();
                }

                @Override
                public void clickMicPay() {

                }

                @Override
                public void preClickMicPay() {

                }
            });
        // Must run before initListener, which attaches listeners to mAdapter.
        initAdapter();
    }

    private void initAdapter() {
        // Guarded so the adapter and its listeners are created only once.
        if (mAdapter == null) {
            mAdapter = new BaseFriendAdapter(getActivity(), currentType);
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    FriendBean.Bean bean = (FriendBean.Bean) adapter.getData().get(position);
                    // The arrow toggles an item's statistics panel. Collapsing only redraws the
                    // row. The first expansion requests the statistics, and getFriendStatistics
                    // sets isShow when they arrive. Later expansions reuse the cached statistics.
                    if (view.getId() == R.id.iv_arrow_down) {
                        if (bean != null)
                            if (bean.isShow) {
                                bean.isShow = false;
                                adapter.notifyItemChanged(position);
                            } else {
                                if (bean.statistics == null) {
                                    mPresenter.getFriendStatistics(bean.user_id, position);
                                } else {
                                    bean.isShow = true;
                                    adapter.notifyItemChanged(position);
                                }
                            }
                    } else if (view.getId() == R.id.iv_mobile) {
                        // Asks for confirmation before requesting a virtual number for this
                        // friend, together with the cached user id. showVirtualMobile then opens
                        // the dialer.
                        new AlertDialogV5.Builder(FriendsListActivity.this)
                                .setTitle(getString(R.string.sophinx_title))
                                .setContent(R.string.tip_call_phone)
                                .setConfirmButton(R.string.affirm)
                                .setCancelButton(R.string.cancel)
                                .setOnConfirmListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        if (bean != null) {
                                            String cacheUid = BsnlCacheSDK.getString("tag_cacheuid");
                                            mPresenter.virtualMobile(bean.user_id, cacheUid);
                                        }
                                        // Reports the click to the analytics SDK once the confirm
                                        // action has run.
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                }).show();
                    }
                }
            });
            mRecycleView.setLayoutManager(RecycleViewUtil.getLinear(getActivity()));
            mRecycleView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void initListener() {
        // Wraps the list in a LoadSir container. Retrying from the error view reloads page 1, and
        // the empty view gets the app's common empty layout.
        loadService = LoadSir.getDefault().register(mRecycleView, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mRefresh.loadFirst();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setCommonEmpty(context, view);
            }
        });
        // Shows the real list first. showFriendList swaps in the empty or error view later when
        // needed.
        loadService.showSuccess();
        // showFriendList posts a status-1 event for every non-empty page, so each such page also
        // causes one more header refresh. The subscription is kept in disposables.
        disposables.add(RxBus.getDefault().toObservable(NewMemberRefreshBus.class)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NewMemberRefreshBus>() {
                    @Override
                    public void accept(NewMemberRefreshBus bus) throws Exception {
                        if (bus != null && bus.status == 1) {
                            mPresenter.getMemberInfo();
                        }
                    }
                }));

        mRefresh.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int page, int pageSize) {
                // Page 1 clears the old rows at once, so a tab or filter change never shows stale
                // items while loading. Example: tab 1, page 2 sends FilterPage(2, pageSize, 3,
                // start_time, end_time).
                if (page == 1) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                // The header is requested on every page load, not only the first.
                mPresenter.getMemberInfo();
                mPresenter.getFriendList(new FilterPage(page, pageSize, status[mPosition], start_time, end_time));
                mAdapter.setMyType(mPosition);
            }
        });

        // Type 1 shares the pay page with type "diamond" and poster 3. Any other type shares the
        // VIP page with no type parameter and poster 2.
        mAdapter.setOnClickListener(new BaseFriendAdapter.OnClickListener() {
            @Override
            public void onClickRemind(int type, String shareTips) {
                if (type == 1) {//开通会员
                    share(context, FriendsListActivity.this, "/pagesMember/pay/index", "diamond", shareTips, R.mipmap.investment_promotion_poster_3);
                } else {
                    share(context, FriendsListActivity.this, "/pagesMine/myBuddy/myVip/index", "", shareTips, R.mipmap.investment_promotion_poster_2);
                }
            }
        });

        // Only the clicked tab is drawn bold.
        smart_tab.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                for (int i = 0; i < title.length; i++) {
                    TextView tabAt = (TextView) smart_tab.getTabAt(i);
                    if (position == i) {
                        tabAt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tabAt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
                start_time=0;
                end_time=0;
                if (popupWindow != null) {
                    popupWindow.reset();
                }

                // A tab switch drops the picked time range and resets the popup, then loads page 1
                // of the new tab through mRefresh.
                mPosition = position;
                // Clears the rows and switches the adapter type before loadFirst, whose page-1
                // handler clears and redraws again.
                mAdapter.getData().clear();
                mAdapter.setMyType(position);
                mRefresh.loadFirst();
            }
        });
    }


    @Override
    protected void initData() {
        // loadFirst also calls getMemberInfo through onLoadPage, so the header is requested twice
        // on start.
        mPresenter.getMemberInfo();

        start_time = 0;
        end_time = 0;
        if (mRefresh != null)
            mRefresh.loadFirst();
    }

    @OnClick({R2.id.tv_tips, R2.id.rl_member_num, R2.id.rl_obtain_reward, R2.id.rl_transit_reward, R2.id.tv_filtrate, R2.id.tv_invite_friend})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The two explanation dialogs open only after member info has supplied their text.
        if (view.getId() == R.id.tv_tips) {//邀请规则
            if (!TextUtils.isEmpty(rule))
                new AlertDialogV5.Builder(context)
                        .setTitle("邀请规则")
                        .setContent(rule)
                        .setConfirmButton("好哒")
                        .setCancelButton("")
                        .show();
        } else if (view.getId() == R.id.rl_member_num) {//会员
            // The member and obtained-reward rows simply open their detail screens.
            startActivity(MyVipMemberActivity.class);
        } else if (view.getId() == R.id.rl_obtain_reward) {//已获得奖励
            startActivity(AwardOnOrderActivity.class);
        } else if (view.getId() == R.id.rl_transit_reward) {//在途奖励
            if (!TextUtils.isEmpty(transitRewardExp))
                new AlertDialogV5.Builder(context)
                        .setTitle("在途奖励说明")
                        .setContent(transitRewardExp)
                        .setConfirmButton("好哒")
                        .setCancelButton("")
                        .show();
        } else if (view.getId() == R.id.tv_filtrate) {
            // The picked time range comes back through onTimePick or onTimePickError.
            showFilterDialog();
        } else if (view.getId() == R.id.tv_invite_friend) {//邀请
            // Invites through HomeShareUtils, unlike the per-friend reminders, which go through
            // share.
            new HomeShareUtils().share(context, this);
        }
        // Tracks every click handled here, including the ones that open no dialog.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void showFilterDialog() {
        if (popupWindow != null) {
            // The popup is anchored to the refresh layout.
            popupWindow.show(mRefresh);
        }
    }


    @Override
    public void getMemberInfoResult(MyMemberInfo info) {
        // A null result leaves the header unchanged.
        if (info != null) {
            mTvMemberNum.setText(String.valueOf(info.member_card_num));
            if (info.transit_reward != null)
                mTvWayAward.setText(decimalFormat.format(info.transit_reward.setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
            if (info.obtained_reward != null)
                mTvAccountAward.setText(decimalFormat.format(info.obtained_reward.setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
            mTvFriendNum.setText(String.valueOf(info.friends_total));

            // Overwrites the tab titles set in initView with ones that include the counts.
            setSmartTabCount(info.invite_total, info.friends_total);

            // Blank fields keep the previous text, so a refresh never clears a rule that was
            // already loaded.
            if (!TextUtils.isEmpty(info.rule)) {
                rule = info.rule;
            }
            if (!TextUtils.isEmpty(info.transit_reward_exp)) {
                transitRewardExp = info.transit_reward_exp;
            }
            if (!TextUtils.isEmpty(info.question)) {
                mTvTips.setText(info.question);
            }
        }
    }

    @Override
    public void showFriendList(boolean success, FriendBean bean) {
        // Resets any earlier empty or error view before this result decides which view to show.
        if (loadService != null) {
            loadService.showSuccess();
        }
        if (success) {
            if (!CollectionUtil.isEmptyOrNull(bean.friends_info_v_o_s)) {
                // Tells the RxBus subscriber in initListener to reload the header.
                RxBus.getDefault().post(new NewMemberRefreshBus(1));
                // On page 1 the first friend opens expanded, and its statistics are requested for
                // position 0. The result is applied only if that row still holds the same user.
                if (mRefresh.isFirst()) {
                    FriendBean.Bean bean1 = bean.friends_info_v_o_s.get(0);
                    bean1.isShow = true;
                    bean.friends_info_v_o_s.set(0, bean1);
                    mPresenter.getFriendStatistics(bean1.user_id, 0);
                }
                // The fixed threshold of 10 decides whether more pages exist. A page of 7 items
                // turns on the no-more-data state.
                if (bean.friends_info_v_o_s.size() >= 10) {
                    mRefresh.setEnableNoMoreData(false);
                } else {
                    mRefresh.setEnableNoMoreData(true);
                }
                // Page 1 replaces the rows and later pages append to them.
                if (mRefresh.isFirst()) {
                    mAdapter.setNewData(bean.friends_info_v_o_s);
                } else {
                    mAdapter.addData(bean.friends_info_v_o_s);
                }
            } else {
                mRefresh.setEnableNoMoreData(true);
            }
            // Checked after the update, so an empty later page still shows the rows already
            // loaded.
            if (mAdapter.getData().size() <= 0) {
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            // A failed request shows the error view, whose reload calls loadFirst.
            loadService.showCallback(ErrorCallback.class);
        }
        if (mRefresh != null) {
            // Ends the refresh or load-more animation. A null list is passed when no bean came
            // back.
            mRefresh.finisLoad(true, bean == null ? null : bean.friends_info_v_o_s);
        }
    }

    @Override
    public void showVirtualMobile(boolean success, VirtualMobileEntity entity) {
        // A failed request or a null entity is ignored without any message.
        if (success && entity != null) {
            if (!entity.isSuccess()) {
                ToastUtils.showShort(entity.getErrorMessage());
            } else {
                // ACTION_DIAL only fills in the dialer. The user still has to start the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entity.getVirtualMobile())));
            }
        }
    }

    /**
     * Writes into the item at the position captured when the request was made, only while that item
     * is still the friend asked about; otherwise the result is dropped.
     */
    @Override
    public void getFriendStatistics(FriendStatistics bean, String userId, int position) {
        // Guards against the list being cleared or reordered while the request was in flight.
        if (mAdapter.getItem(position) == null || !TextUtils.equals(mAdapter.getItem(position).user_id, userId)) {
            return;
        }
        // Also marks the row expanded, which completes the arrow's first expansion.
        mAdapter.getItem(position).isShow = true;
        mAdapter.getItem(position).statistics = bean;
        mAdapter.notifyItemChanged(position);
    }

    public void setSmartTabCount(int invite_total, int friends_total) {
        // Tab 0 shows the invite count and tab 1 the friend count. The instanceof checks skip any
        // tab whose view is not a TextView.
        View tabAt = smart_tab.getTabAt(0);
        if (tabAt instanceof TextView) {
            ((TextView) tabAt).setText("我的邀请(" + invite_total + ")");
        }
        tabAt = smart_tab.getTabAt(1);
        if (tabAt instanceof TextView) {
            ((TextView) tabAt).setText("我的好友(" + friends_total + ")");
        }
    }

    @Override
    public void onTimePick(long start_time, long end_time) {
        // Stores the new range, then reloads page 1 so the next FilterPage carries it.
        this.start_time = start_time;
        this.end_time = end_time;
        if (mRefresh != null)
            mRefresh.loadFirst();
    }

    @Override
    public void onTimePickError(String message) {
        // On a pick error the stored range stays as it was.
        ToastUtils.showShort(message);
    }

    private void showShareDialog(String path, @DrawableRes int layoutRes, String shareTitle) {
        List<ShareDefaultBean> defaultShares = new ArrayList<>();
        // Builds one share entry with the new-member layout. The path is the mini-program code
        // image returned by the server.
        defaultShares.add(ShareDefaultBean.convertNewMember(path, layoutRes, shareTitle));
        ShareDialog.Builder(getActivity())
                .setLayoutType(BsnlLayoutType.TYPE_DEFAULT_NEW_MEMBER)
                .setLayoutData(defaultShares)
                .show();
    }

    public void share(Context context, IView mView, String mPath, String type, String shareTips, @DrawableRes int layoutRes) {
        // Replaces the activity's shared context field, which the onClick dialogs also use.
        this.context = context;
        // If the cached user is missing or not a PersonInfo, the exception skips the share_code
        // and type parameters and the path goes on unchanged.
        try {
            PersonInfo cacheUser = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
            mPath = StringUtil.addUrlParam(mPath, "share_code", cacheUser.invite_code);
            if (!TextUtils.isEmpty(type)) {
                mPath = StringUtil.addUrlParam(mPath, "type", type);
            }
        } catch (Exception e) {
            // keep the path built so far
        }
        // The platform parameter is added whether or not the try block succeeded.
        mPath = StringUtil.addPlatformH5(mPath);
        // Requests a mini-program code of 63 dp, converted to pixels, for the built path. The
        // request is tied to the view's lifecycle when one is available.
        RetrofitUtils.getLiveService().getMiniProgramCode(IMiniUtils.getSharePath(), mPath, DensityUtil.dp2px(63), null)
                .compose(RxSchedulers.<BaseHttpResult<MiniProgramCode>>applySchedulers(getLifecycleProvider(mView)))
                .subscribe(new MyBaseObserver<MiniProgramCode>(mView, true) {
                    @Override
                    public void onSuccess(BaseHttpResult<MiniProgramCode> baseData) {
                        super.onSuccess(baseData);
                        // The dialog opens only once the code image path has arrived.
                        showShareDialog(baseData.getData().getFile_path(), layoutRes, shareTips);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // Failures only show a toast.
                        ToastUtils.showShort(msg);
                    }
                });

    }

    protected <T> LifecycleProvider<T> getLifecycleProvider(IView mView) {

        LifecycleProvider<T> lifecycleProvider = null;
        // Returns null when the view does not provide a lifecycle. The cast is unchecked, so T is
        // taken from the caller.
        if (mView instanceof LifecycleProvider) {
            lifecycleProvider = (LifecycleProvider<T>) mView;
        }
        return lifecycleProvider;
    }

}
