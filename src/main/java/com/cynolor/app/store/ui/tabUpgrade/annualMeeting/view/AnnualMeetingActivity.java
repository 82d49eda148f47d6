/*
 * Shows an annual-meeting page: a list with an optional banner row followed by one row per goods
 * item, plus a title-bar link to the activity rules. The presenter fetches data and calls back
 * showAnnualMeeting or showActivityRule. The activity turns each response into LayoutWrapper rows
 * for AnnualMeetingRecycleViewAdapter. The first load and every refresh request the whole meeting
 * again, and the subject id saved from the latest response is what a later rule request sends.
 */
package com.cynolor.app.store.ui.tabUpgrade.annualMeeting.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.AnnualMeetingRecycleViewAdapter;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.resp.earning.AnnualMeeting;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabUpgrade.annualMeeting.contract.IAnnualMeetingContract;
import com.cynolor.app.store.ui.tabUpgrade.annualMeeting.presenter.AnnualMeetingPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AnnualMeetingActivity extends BaseMVPActivity<AnnualMeetingPresenter> implements IAnnualMeetingContract.View {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    @BindView(R.id.refreshLayout)
    public PageSmartRefreshLayout2 refreshLayout;

    public AnnualMeetingRecycleViewAdapter adapter;

    /**
     * Set only by showActivityRule, so once the rules have been fetched, later taps open the page
     * without asking the presenter again.
     */
    public String ruleUrl;//规则地址...

    /**
     * Taken from the last response that had a subject; stays null until then, and while null a tap
     * on the rule button does nothing.
     */
    private String subjectId;

    @Override
    protected AnnualMeetingPresenter createPresenter() {
        return new AnnualMeetingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_annual_meeting;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads as soon as the activity is created, before any refresh gesture.
        if (mPresenter != null) {
            mPresenter.getAnnualMeeting();//加载活动信息和商品列表...
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.annual_meeting);
        // Prefers the cached URL; otherwise asks the presenter, whose answer comes back through
        // showActivityRule, which caches it and opens the page.
        setRightText(R.string.activity_rule, v -> {
            if (!TextUtils.isEmpty(ruleUrl)) {
                goRule(ruleUrl);
            } else {
                if (!TextUtils.isEmpty(subjectId)) {
                    mPresenter.getActivityRule(subjectId);//获取活动规则...
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void initListener() {
        // The page and pageSize arguments are not passed on: every refresh reloads the whole
        // meeting.
        refreshLayout.setListener((page, pageSize) -> {
            if (refreshLayout.isFirst()) {//第一页...
                if (adapter != null) {
                    adapter.clearList();//清空列表...
                }
            }
            if (mPresenter != null) {
                mPresenter.getAnnualMeeting();
            }
        });
    }


    @Override
    public void showActivityRule(String ruleUrl) {//展示活动规则...
        this.ruleUrl = ruleUrl;
        goRule(this.ruleUrl);
    }

    public void goRule(String ruleUrl){//查看规则...
        ArouterUtils.goToWebView(context, getString(R.string.activity_rule), ruleUrl, true, false, "rule", true);
    }

    @Override//转成统一相应的数据...
    public void showAnnualMeeting(AnnualMeeting annualMeeting) {
        // Rows are rebuilt from scratch on each response; the banner, when present, is always
        // first and the goods follow in response order.
        List<LayoutWrapper> datas = new ArrayList<>();
        // A null response or subject leaves subjectId as it was and adds no banner, but goods can
        // still be listed.
        if (annualMeeting != null && annualMeeting.subject != null) {
            subjectId = annualMeeting.subject.subject_id;
            if (annualMeeting.subject.banner != null) {
                datas.add(new LayoutWrapper(IType.AnnualMeetingType.Banner, annualMeeting.subject.banner));//数据源添加显示的类型...
            }
        }
        if (annualMeeting != null && annualMeeting.goods_list != null) {
            for (Goods goods : annualMeeting.goods_list) {
                datas.add(new LayoutWrapper(IType.AnnualMeetingType.Goods, goods));//数据源添加显示的类型...
            }
        }
        // The adapter and layout manager are attached once, on the first response; later responses
        // replace the adapter's rows.
        if (adapter == null) {
            adapter = new AnnualMeetingRecycleViewAdapter();
            adapter.addSourceLists(datas);
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            recyclerview.setAdapter(adapter);
        } else {
            adapter.updateToSource(datas);
        }
        // Rebound on every response, replacing the previous listener; only goods rows react,
        // banner rows are ignored.
        adapter.setiItemClickListener((position, item) -> {
            if (adapter.getItemViewType(position) == IType.AnnualMeetingType.Goods) {
                //点击了商品...
                ToastUtils.showShort(((Goods)((LayoutWrapper)item).data).getTitle() + "----");
            }
        });
        // Ends the refresh or load indicator once the rows are in place.
        refreshLayout.finisLoad(true);
    }

}
