/*
 * Shows a paged list of subject-choice goods in a pull-to-refresh RecyclerView. initView creates
 * the adapter, initListener wires LoadSir reload, refresh, load-more and item clicks to it, and
 * initData fires the first request. Every request goes through the presenter and returns in
 * onGetSubjectChoice, which hands the result and refresh layout to the adapter. Paging state (size
 * and offset) lives in the adapter. initListener dereferences adapter, so it relies on initView
 * having run first.
 */
package com.cynolor.app.store.ui.tabToday.homeSubjectChoice.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.store.adapter.HomeSubjectChoiceAdapter;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabToday.homeSubjectChoice.contract.IHomeSubjectChoiceContract;
import com.cynolor.app.store.ui.tabToday.homeSubjectChoice.presenter.HomeSubjectChoicePresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class HomeSubjectChoiceActivity extends BaseMVPActivity<HomeSubjectChoicePresenter> implements IHomeSubjectChoiceContract.View {
    private HomeSubjectChoiceAdapter adapter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;

    private String title;

    /**
     * Puts the subject id, title and first-seat string into the intent under BSNL_ keys with
     * CLEAR_TOP. Only the title is read back in getIntent.
     */
    public static void start(Context context, String subject_id, String title, String firstSeat) {
        Intent starter = new Intent(context, HomeSubjectChoiceActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.putExtra("BSNL_subject_id", subject_id);
        starter.putExtra("BSNL_title", title);
        starter.putExtra("BSNL_firstseat", firstSeat);
        context.startActivity(starter);
    }

    @Override
    protected HomeSubjectChoicePresenter createPresenter() {
        return new HomeSubjectChoicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_subject_choice;
    }

    @Override
    protected void getIntent(Intent intent) {
        // The stored title is applied by setMyTitle in initView.
        title = intent.getStringExtra("BSNL_title");
    }

    @Override
    protected void initListener() {
        // Registers LoadSir on the refresh layout. A reload shows the loading callback and reruns
        // initData with the adapter's current offset.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                initData();
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Refresh resets the adapter's offset before building the request, so the first
                // page is fetched again with the adapter's page size.
                adapter.resetOffset();
                mPresenter.getSubjectChoice(new SubjectRequestBody(adapter.getSize(), adapter.getOffset()));
            }

            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
                // Load-more reuses the adapter's size and current offset without resetting, so the
                // next request follows whatever offset the adapter holds.
                mPresenter.getSubjectChoice(new SubjectRequestBody(adapter.getSize(), adapter.getOffset()));
            }
        });
        adapter.setOnItemClickListener(new BaseRefreshRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // Items are cast to Goods and passed to Banner.bannerJump with the
                // "subject_choice" source tag and the screen title.
                Goods goods = (Goods) o;
                Banner.bannerJump(HomeSubjectChoiceActivity.this, goods, "subject_choice", getMyTitle());
            }
        });
    }

    @Override
    protected void initData() {
        // The first load asks for a fixed 10 items at the adapter's offset, unlike refresh and
        // load-more, which use adapter.getSize().
        mPresenter.getSubjectChoice(new SubjectRequestBody(10, adapter.getOffset()));
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new HomeSubjectChoiceAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);

        setMyTitle(title);
    }

    @Override
    public void onGetSubjectChoice(boolean isSuccess, List<Goods> data, String msg) {
        // On failure the adapter's list is left unchanged; the refresh or load-more still finishes.
        adapter.onGetDataComplete(isSuccess, data, refreshLayout);
        adapter.onLoadSir(loadService);
    }
}
