/*
 * Shows the total reward already credited and a paged list of reward entries. The refresh layout
 * drives paging: each page request goes to the presenter, which answers through getObtainReward.
 * That callback appends rows, sets the total, decides whether more pages remain, and switches the
 * LoadSir wrapper between the content and the empty view. A reload from the empty view starts
 * again at page one.
 */
package com.cynolor.app.member.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.member.adapter.ObtainRewardAdapter;
import com.cynolor.app.member.bean.ObtainReward;
import com.cynolor.app.member.contract.IAwardOnOrderContract;
import com.cynolor.app.member.presenter.AwardOnOrderPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class AwardOnOrderActivity extends BaseMVPActivity<AwardOnOrderPresenter> implements IAwardOnOrderContract.View {
    @BindView(2131494994)
    TextView mTvAward;
    @BindView(2131494195)
    RecyclerView recyclerview;
    @BindView(2131494207)
    PageSmartRefreshLayout2 refreshLayout;

    /**
     * Applied to a value already cut to two decimal places, so the optional third digit stays
     * unused; 5 is shown as 5.00.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00#");
    ObtainRewardAdapter mObtainAdapter;

    @Override
    protected AwardOnOrderPresenter createPresenter() {
        return new AwardOnOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_award_on_order;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("已到账奖励");
        mObtainAdapter = new ObtainRewardAdapter();
        recyclerview.setAdapter(mObtainAdapter);
        recyclerview.setLayoutManager(RecycleViewUtil.getLinear(this));
        // A zero change duration removes the crossfade when a row is redrawn in place.
        recyclerview.getItemAnimator().setChangeDuration(0);
    }

    @Override
    protected void initListener() {
        // Wraps the list in LoadSir so the empty view can take its place. Tapping that view
        // reloads from page one, and the empty view gets the shared empty styling.
        loadService = LoadSir.getDefault().register(recyclerview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refreshLayout.loadFirst();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setCommonEmpty(context, view);
            }
        });

        refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int page, int pageSize) {
                // Page one is a fresh load, so the old rows are dropped first; otherwise addData
                // in getObtainReward would append the new first page after the stale list.
                if (page == 1) {
                    mObtainAdapter.getData().clear();
                    mObtainAdapter.notifyDataSetChanged();
                }
                mPresenter.getObtainReward(page);
            }
        });
    }

    @Override
    protected void initData() {
        // Requests the first page as soon as the screen opens; the listener set in initListener
        // turns this into a presenter request.
        refreshLayout.loadFirst();
    }

    @Override
    public void getObtainReward(ObtainReward obtainReward) {
        if (loadService != null) {
            // Any answer, even null, first ends the loading state; the empty view may be shown
            // again below.
            loadService.showSuccess();
        }
        if (obtainReward != null) {

            if (obtainReward.all_obtained_reward != null) {
                // Truncates rather than rounds: 12.349 is shown as 12.34, not 12.35.
                mTvAward.setText(decimalFormat.format(obtainReward.all_obtained_reward.setScale(2, BigDecimal.ROUND_DOWN).doubleValue()));
            }

            if (!CollectionUtil.isEmptyOrNull(obtainReward.user_member_reward_v_o_list)) {
                // Ten items count as a full page. Ten or more leave more loading possible, and
                // fewer mark the end of the data.
                if (obtainReward.user_member_reward_v_o_list.size() >= 10) {
                    refreshLayout.setEnableNoMoreData(false);
                } else {
                    refreshLayout.setEnableNoMoreData(true);
                }
                mObtainAdapter.addData(obtainReward.user_member_reward_v_o_list);
            } else {
                refreshLayout.setEnableNoMoreData(true);
            }

            // Checked against all rows loaded so far, not just this page, so an empty later page
            // keeps the earlier rows on screen.
            if (mObtainAdapter.getData().size() <= 0) {
                loadService.showCallback(EmptyCallback.class);
            }

            if (refreshLayout != null) {
                // The raw page list, which may be null or empty, is handed back to the refresh
                // layout along with the load result.
                refreshLayout.finisLoad(true, obtainReward.user_member_reward_v_o_list);
            }


        } else {
            // A null response adds nothing, so the empty view appears only if no rows were loaded
            // before.
            if (mObtainAdapter.getData().size() <= 0) {
                loadService.showCallback(EmptyCallback.class);
            }
        }
    }
}
