/*
 * Shows a member card's history as a paged list. initView creates the adapter and the list.
 * initListener wraps the refresh layout in a LoadSir status service and sets the page listener,
 * which asks the presenter for a page. initData starts loading the first page. The presenter
 * answers through getHistoryList, which appends rows, decides whether more pages may follow, and
 * shows the empty state when nothing has loaded.
 */
package com.cynolor.app.member.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.member.adapter.MemberCardHistoryAdapter;
import com.cynolor.app.member.bean.MemberCardHistory;
import com.cynolor.app.member.contract.IMemberCardHistoryContract;
import com.cynolor.app.member.presenter.MemberCardHistoryPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.util.List;

public class MemberCardHistoryActivity extends BaseMVPActivity<MemberCardHistoryPresenter> implements IMemberCardHistoryContract.View {

    @BindView(R2.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecycleView;

    /**
     * Collects the rows of every loaded page; it is cleared only when page 1 is requested.
     */
    MemberCardHistoryAdapter mAdapter;

    @Override
    protected MemberCardHistoryPresenter createPresenter() {
        return new MemberCardHistoryPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_history;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.history_record);

        mAdapter = new MemberCardHistoryAdapter();
        mRecycleView.setLayoutManager(RecycleViewUtil.getLinear(this));
        // A change duration of zero makes updated rows redraw at once, without the cross-fade.
        mRecycleView.getItemAnimator().setChangeDuration(0);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        //全局异常管理
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //点击重试时触发的操作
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
            public void onLoadPage(int page, int rows) {
                // Clearing before the request makes a refresh replace the list instead of
                // appending to stale rows.
                if (page == 1) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                mPresenter.getMemberHistory(page);
            }
        });

    }

    @Override
    protected void initData() {
        refreshLayout.loadFirst();
    }

    @Override
    public void getHistoryList(List<MemberCardHistory> data) {
        if (loadService != null)
            loadService.showSuccess();

        if (!CollectionUtil.isEmptyOrNull(data)) {
            // The flag is false for a page of 10 or more rows and true for fewer, such as 7, or
            // for none, so 10 rows is the size that suggests another page exists.
            if(data.size()>=10){
                refreshLayout.setEnableNoMoreData(false);
            }else{
                refreshLayout.setEnableNoMoreData(true);
            }
            mAdapter.addData(data);
        } else {
            refreshLayout.setEnableNoMoreData(true);
        }

        // This checks the adapter rather than the page, so the empty state appears only when no
        // page has added rows, not when a later page comes back empty.
        if (mAdapter.getData().size() <= 0)
            loadService.showCallback(EmptyCallback.class);
        // Ends the current refresh or load on the layout and passes it the page just received.
        if (refreshLayout != null)
            refreshLayout.finisLoad(true, data);
    }
}
