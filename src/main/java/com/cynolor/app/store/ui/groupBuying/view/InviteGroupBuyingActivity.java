/*
 * Shows the outcome of a group purchase and lets the user share the group, browse more group goods
 * or start a new order. Group id, group-buying id, pay status and order number come from the
 * intent, and blank values fall back to cached ones in initView before initData asks the presenter
 * for the group detail. In onGetGroupBuyDetail, status 0 (paid) shows either the success state or
 * a countdown with an invite prompt; any other status fills the finished-group list. The invite
 * button's label, set in that callback, decides what onClick does. RxBus events reload ads or the
 * detail, and onDestroy releases the countdown and the list adapter's timers.
 */
package com.cynolor.app.store.ui.groupBuying.view;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.AppExtHandle;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.store.adapter.GroupBuyAdsAdapter;
import com.cynolor.app.store.adapter.GroupBuyResultListAdapter;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.Share;
import com.cynolor.app.store.entity.requ.SettlementRequestBody;
import com.cynolor.app.store.entity.resp.GroupDetail;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.rxbus.GroupBuyListRefreshBus;
import com.cynolor.app.store.entity.rxbus.GroupStatusBus;
import com.cynolor.app.store.entity.rxbus.PayResultBus;
import com.cynolor.app.store.ui.groupBuying.contract.IInviteGroupBuyingContract;
import com.cynolor.app.store.ui.groupBuying.presenter.InviteGroupBuyingPresenter;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the contract's View so the presenter can deliver results through onGetGroupBuyDetail
 * and onGetAdsList.
 */
public class InviteGroupBuyingActivity extends BaseMVPActivity<InviteGroupBuyingPresenter> implements IInviteGroupBuyingContract.View {

    @BindView(R2.id.iv_group_buy_success)
    ImageView mIvGroupBuySuccess;
    @BindView(R2.id.iv_master_headimg)
    ImageView mIvMaster;
    @BindView(R2.id.iv_member_headimg)
    ImageView mIvMember;
    @BindView(R2.id.tv_group_buy_status)
    TextView mTvGroupBuyStatus;
    @BindView(R2.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R2.id.tv_group_buy_tips)
    TextView mTvGroupBuyTips;
    @BindView(R2.id.tv_group_buy_wait_tips)
    TextView mTvGroupBuyWaitTips;
    String group_id;
    String group_buying_id;
    String orderNo;
    @BindView(R2.id.tv_invite_group_buy)
    TextView mTvInviteGroupBuy;
    @BindView(R2.id.tv_invite_group_buy_tips)
    TextView mTvInviteGroupBuyTips;
    @BindView(R2.id.tv_participate_in_group_buy)
    TextView mTvParticipateInGroupBuy;
    @BindView(R2.id.refreshLayout)
    PageSmartRefreshLayout2 mRefreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerview;
    GroupBuyResultListAdapter mGroupBuyResultListAdapter;
    GroupBuyAdsAdapter adsAdapter;
    Share mShare;
    String sku_list;
    String userId;
    /**
     * Holds -1 unless payment is known to have succeeded; only the value 0 is ever tested. It is
     * set from the intent or from a PayResultBus event.
     */
    int status = -1;

    /**
     * When true, the back button posts GroupStatusBus(true) before the screen closes.
     */
    boolean groupStatus = false;

    @Override
    protected InviteGroupBuyingPresenter createPresenter() {
        return new InviteGroupBuyingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_group_buying;
    }

    @Override
    protected void getIntent(Intent intent) {
        group_id = intent.getStringExtra("tag_cachegroup_id");
        group_buying_id = intent.getStringExtra("tag_cachegroup_buying_id");
        // A missing extra leaves -1, so the detail is drawn in the finished-group branch.
        status = intent.getIntExtra("tag_cachepay_success", -1);
        orderNo = intent.getStringExtra("BSNL_order_id");

        groupStatus = intent.getBooleanExtra("BSNL_GROUP_STATUS", false);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.app_name);
        // The event is posted before onTitleBack so subscribers get it while this screen is still
        // closing.
        btn_back.setOnClickListener(v -> {
            if (groupStatus) {
                RxBus.getDefault().post(new GroupStatusBus(true));
            }
            onTitleBack();
        });
        mGroupBuyResultListAdapter = new GroupBuyResultListAdapter();
        mRecyclerview.setLayoutManager(RecycleViewUtil.getLinear(this));
        initAdsAdapter();
        mRefreshLayout.setDisableRefresh(true);
        mRefreshLayout.setDisableLoadMore(true);
        // These cache fallbacks run in initView, so the ids are already filled in when initData
        // calls the presenter.
        if (StringUtil.isBlank(group_id)) {
            group_id = BsnlCacheSDK.getString("tag_cachegroup_id");
        }
        if (StringUtil.isBlank(group_buying_id)) {
            group_buying_id = BsnlCacheSDK.getString("tag_cachegroup_buying_id");
        }
        if (StringUtil.isBlank(orderNo)) {
            orderNo = BsnlCacheSDK.getString("tag_cacheorder");
        }
        // The SKU list is always read from the cache; goToOrderDetail only forwards it when it is
        // not blank.
        sku_list = BsnlCacheSDK.getString("BSNL_sku_list");
        userId = BsnlCacheSDK.getString("tag_cacheuid");
    }

    @Override
    protected void initListener() {
        adsAdapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<Goods>() {
            @Override
            public void onItemClick(int position, Goods item) {
                Banner.bannerJump(InviteGroupBuyingActivity.this, item, "pay_success_ad", getString(R.string.pay_detail));
                AppExtHandle.ItemClick.onPayAd(item, position);
            }
        });

        // Only payment status 0 is handled: it switches later detail callbacks to the paid branch
        // and loads the ads list.
        disposables.add(RxBus.getDefault().toObservable(PayResultBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PayResultBus>() {
            @Override
            public void accept(PayResultBus payResultBus) throws Exception {
                switch (payResultBus.status) {
                    case 0://支付成功
                        status = 0;
                        mPresenter.getAdsList();
                        break;
                }
            }
        }));

        disposables.add(RxBus.getDefault().toObservable(GroupBuyListRefreshBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GroupBuyListRefreshBus>() {
            @Override
            public void accept(GroupBuyListRefreshBus bus) throws Exception {
                if (bus.status == 1) {
                    // The adapter's timers are stopped before the refetch so old row countdowns do
                    // not keep running once the list is replaced.
                    mGroupBuyResultListAdapter.cancelAllTimers();
                    mPresenter.getGroupBuyDetail(group_id, orderNo, userId);
                }
            }
        }));
//拼团结果列表点击
        mGroupBuyResultListAdapter.setOnBuyClick(new GroupBuyResultListAdapter.onListBuyClick() {
            @Override
            public void onItemClick(GroupDetail item) {
//拼团参与按钮点击
                BXSensorsDataSDK.Click.onGroupJoinIn(InviteGroupBuyingActivity.this.getString(R.string.group_buy_finish));
                // Passes the clicked row's group id so the new order joins that group, while the
                // "initiate" button passes an empty id instead.
                goToOrderDetail(String.valueOf(item.groupId));
            }
        });
    }


    @Override
    protected void initData() {
//拼团详情
        if (StringUtil.isBlank(group_id))
            mPresenter.getGroupBuyDetail(group_id, orderNo, userId);
        else mPresenter.getGroupBuyDetail(group_id, "", userId);
//广告列表
        if (status == 0)//支付成功，status是否是0，0说明支付成功了，我们需要推荐一些其他商品
            mPresenter.getAdsList();
    }

    /**
     * The ads adapter is created here but attached only in onGetAdsList, once a non-empty list
     * arrives.
     */
    private void initAdsAdapter() {
        adsAdapter = new GroupBuyAdsAdapter();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
    }


    @OnClick(R2.id.tv_invite_group_buy)
    public void onClick() {
        // The action is picked by comparing the button's current text with the labels set in
        // onGetGroupBuyDetail: invite when paid and still short of people, more goods when paid
        // and the group is full, and initiate for every other status.
        if (mTvInviteGroupBuy.getText().equals(getString(R.string.invite_friends_to_make_lists))) {
//邀请好友拼团点击
            BXSensorsDataSDK.Click.onGroupInviteFriend(getString(R.string.invite_friends_to_make_lists));
            if (mShare != null) {
                // The share dialog opens only if a detail response has supplied inviteBtn.
                ShareDialog.Builder(context).setLayoutType(BsnlLayoutType.TYPE_NORMAL).setLayoutData(mShare).show();
            }
        } else if (mTvInviteGroupBuy.getText().equals(getString(R.string.more_group_buy_goods))) {
//            更多拼团商品按钮点击
            BXSensorsDataSDK.Click.onGroupMoreGoods();
            ArouterUtils.isVaildUrl(context, "/bixuan/bx_home_group_buy", null);
            // The screen closes after routing, so it does not stay under the group-buy home page.
            finish();
        } else if (mTvInviteGroupBuy.getText().equals(getString(R.string.initiate_group_buy))) {
//            重新拼团按钮点击

            BXSensorsDataSDK.Click.onGroupInitiate(getString(R.string.initiate_group_buy));
            goToOrderDetail("");
        }
    }

    /**
     * Opens order detail in ADD mode, with the rebuilt SKU JSON attached only when a cached SKU
     * list exists.
     */
    private void goToOrderDetail(String groupId) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("BSNL_order_detail", IType.OrderDetail.ADD);
        if (!StringUtil.isBlank(sku_list))
            intent.putExtra("BSNL_sku_list", toJson(sku_list, groupId));
        startActivity(intent);
    }

    /**
     * Keeps only the first cached SKU entry and sets its group_id. For example, "[A,B]" with id
     * "42" becomes "[A with group_id 42]". A parse failure or an empty list yields "[]".
     */
    public String toJson(String sku_list, String group_id) {
        List<SettlementRequestBody> list = new ArrayList<>();
        try {
            List<SettlementRequestBody> list1 = new Gson().fromJson(sku_list, new TypeToken<List<SettlementRequestBody>>() {
            }.getType());
            if (!CollectionUtil.isEmptyOrNull(list1)) {
                SettlementRequestBody requestBody = list1.get(0);
                requestBody.group_id = group_id;
                list.add(requestBody);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Gson().toJson(list);
    }

    @Override
    public void onGetGroupBuyDetail(GroupDetail groupDetail, boolean success, String msg) {
        // A failed call or a null detail leaves the screen unchanged.
        if (success && groupDetail != null) {
            if (!CollectionUtil.isEmptyOrNull(groupDetail.picList)) {
                GlideUtils.loadCircleImage(this, mIvMaster, groupDetail.picList.get(0), R.mipmap.icon_wait_group_buy);
                // The master head image is the first picture. The member slot shows the waiting
                // icon while people are still missing, and otherwise the last picture, so three
                // pictures with diffPeopleNum 0 show picList[2].
                if (groupDetail.diffPeopleNum > 0) {
                    mIvMember.setImageResource(R.mipmap.icon_wait_group_buy);
                } else {
                    GlideUtils.loadCircleImage(this, mIvMember, groupDetail.picList.get(groupDetail.picList.size() - 1), R.mipmap.icon_wait_group_buy);
                }
            }

            if (groupDetail.inviteBtn != null) {
                // A response without inviteBtn keeps the previous share data.
                this.mShare = groupDetail.inviteBtn;
            }
            if (status == 0) {//代表支付成功
                if (groupDetail.diffPeopleNum == 0) {//代表拼团成功
//显示拼团成功
                    mIvGroupBuySuccess.setVisibility(View.VISIBLE);
                    mTvGroupBuyStatus.setVisibility(View.VISIBLE);
                    mTvGroupBuyStatus.setText(R.string.group_buy_success);
                    mTvGroupBuyTips.setText(R.string.group_buy_goods_sending);
                    mTvGroupBuyTips.setVisibility(View.VISIBLE);
                    mTvInviteGroupBuy.setText(R.string.more_group_buy_goods);//更多拼团商品
                } else {//我们这里需要进行倒计时进行操作
//显示还差几个人就拼团成功了，赶快邀请好友来拼单吧
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    // intervalRange(0, secondLeft, 0, 1s) emits 0 to secondLeft-1, one per second
                    // and starting at once. The label shows secondLeft minus the tick, so
                    // secondLeft 3 shows 3, 2, 1 and never 0. A secondLeft of 0 emits nothing, so
                    // the countdown text is never set.
                    disposable = Flowable.intervalRange(0, groupDetail.secondLeft, 0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(aLong -> {
                                long time = groupDetail.secondLeft - aLong;
                                mTvCountDown.setText("距离拼团结束还剩" + DataUtil.countDownHMS(time));
                            })
                            .doOnComplete(() -> {
                            })
                            .doOnError(throwable -> {
                                LogSDK.d("InviteGroupBuyingActivity" + throwable.getLocalizedMessage());
                                throwable.printStackTrace();
                            }).subscribe();
                    mTvCountDown.setVisibility(View.VISIBLE);
                    mTvGroupBuyWaitTips.setVisibility(View.VISIBLE);
                    mTvGroupBuyWaitTips.setText("还差" + groupDetail.diffPeopleNum + "人，赶快邀请好友来拼单吧");
                    mTvInviteGroupBuy.setText(R.string.invite_friends_to_make_lists);//邀请好友拼单
                    mTvInviteGroupBuyTips.setVisibility(View.VISIBLE);

                }
            } else {
//数据显示
                if (!CollectionUtil.isEmptyOrNull(groupDetail.groupHeadVOList)) {
                    mGroupBuyResultListAdapter.setNewData(groupDetail.groupHeadVOList);
                    mRecyclerview.setAdapter(mGroupBuyResultListAdapter);
                }
                mTvGroupBuyStatus.setText(R.string.group_buy_finish);
                mTvGroupBuyStatus.setVisibility(View.VISIBLE);
                mTvGroupBuyStatus.setTextColor(getResources().getColor(R.color.black));
                mTvGroupBuyTips.setText(R.string.more_group_buy_goods_waitting_for_you);
                mTvGroupBuyTips.setVisibility(View.VISIBLE);
                mTvInviteGroupBuy.setText(R.string.initiate_group_buy);
                mTvParticipateInGroupBuy.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onGetAdsList(boolean success, List<Goods> list, String msg) {
        // The ads adapter replaces whatever adapter the recycler shows, so only one of the two
        // lists is visible at a time.
        if (success)
            if (!CollectionUtil.isEmptyOrNull(list)) {
                adsAdapter.updateSource(list);//更新数据源接口
                mRecyclerview.setAdapter(adsAdapter);
            }
    }


    /**
     * Holds the countdown subscription that onGetGroupBuyDetail replaces and onDestroy releases.
     */
    private Disposable disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops ticks that would otherwise keep updating the countdown view after
        // destroy.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // Stops the result list's timers, which are not tied to the disposable above.
        mGroupBuyResultListAdapter.cancelAllTimers();
    }


}
