/*
 * Shows a subject's goods as a vertical, pull-to-refresh list with an optional header image.
 * Launch extras supply the subject id, title and type. initData builds a request from the
 * adapter's page size and offset plus the subject id, and sends it to the activity endpoint for
 * type 5 or to the subject endpoint otherwise. Refresh, load-more and LoadSir reload all re-enter
 * initData, and every result comes back through onGetSubjectHot, which sets the title and header
 * and hands the goods to the adapter. currentActivityId, taken from a type 5 response, is stamped
 * onto a tapped item before its details open.
 */
package com.cynolor.app.store.ui.tabToday.homeSubjectHot.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.adapter.HomeSubjectHotAdapter;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.ui.tabToday.homeSubjectHot.contract.IHomeSubjectHotContract;
import com.cynolor.app.store.ui.tabToday.homeSubjectHot.presenter.HomeSubjectHotPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class HomeSubjectHotActivity extends BaseMVPActivity<HomeSubjectHotPresenter> implements IHomeSubjectHotContract.View {
    @BindView(R2.id.iv_top)
    ImageView ivTop;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;

    /**
     * Holds the paging state (size and offset) as well as the rows; it is created in initView, and
     * initListener and initData both dereference it.
     */
    private HomeSubjectHotAdapter adapter;

    private String subjectId;
    private String title;
    /**
     * Stays null until a type 5 response carries a non-empty banner; only after that do tapped
     * items have their activity_id replaced.
     */
    private String currentActivityId;
    private int type;//5为精选精彩活动

    /**
     * Type is stored as an int extra and the other values as strings; with CLEAR_TOP, if this
     * screen is already in the task, the activities above it are closed rather than another copy
     * being stacked on top.
     */
    public static void start(final Context activity, final String subjectId, final String title, final int type, final String firstSeat) {
        Intent intent = new Intent(activity, HomeSubjectHotActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("BSNL_subject_id", subjectId);
        intent.putExtra("BSNL_title", title);
        intent.putExtra("BSNL_type", type);
        intent.putExtra("BSNL_firstseat", firstSeat);
        activity.startActivity(intent);
    }

    @Override
    protected HomeSubjectHotPresenter createPresenter() {
        return new HomeSubjectHotPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_subject_hot;
    }

    @Override
    protected void getIntent(Intent intent) {
        subjectId = intent.getStringExtra("BSNL_subject_id");
        title = intent.getStringExtra("BSNL_title");
        // A missing type extra reads as 0, which sends initData to the subject endpoint.
        type = intent.getIntExtra("BSNL_type", 0);
    }

    @Override
    protected void initListener() {
        // Wraps the refresh layout in a LoadSir service; a reload shows the loading state and
        // repeats the request at the adapter's current offset.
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
                // 刷新
                adapter.resetOffset();
                // resetOffset has to come before initData, so the request it builds starts from
                // the reset offset instead of continuing from the last page.
                initData();
            }

            @Override
            public void onLoadingMore() {
                // Unlike a refresh, the offset is left as it is, so initData requests from
                // wherever the adapter's offset now stands.
                super.onLoadingMore();
                // 更多
                initData();
            }
        });

        adapter.setOnItemClickListener(new BaseRefreshRecycleViewAdapter.OnItemClickListener<Goods>() {
            @Override
            public void onItemClick(int position, Goods goods) {
                // A non-empty activity id from the last type 5 response overrides whatever
                // activity_id the item came with.
                if (!TextUtils.isEmpty(currentActivityId))
                    goods.activity_id = currentActivityId;

                goods.goGoodsDetailsActivity(HomeSubjectHotActivity.this, "subject_hot", getMyTitle(),
                        firstSeat);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The title may still be null or empty here; onGetSubjectHot can fill it in from the
        // response later.
        setMyTitle(title);

        adapter = new HomeSubjectHotAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // Both branches send the same three request fields: the adapter's page size, its current
        // offset and the subject id.
        if (type == 5) {
            mPresenter.getGoodsActivity(new SubjectRequestBody(adapter.getSize(), adapter.getOffset(), subjectId));
        } else
            mPresenter.getSubjectHot(new SubjectRequestBody(adapter.getSize(), adapter.getOffset(), subjectId));
    }

    @Override
    public void onGetSubjectHot(boolean success, SubjectInfo subjectInfo, String msg) {
        if (success) {
            // The response name is used only when the launch title was empty; because it is then
            // stored in title, later pages leave the title alone.
            if (TextUtils.isEmpty(title) && subjectInfo != null && subjectInfo.subject != null && !TextUtils.isEmpty(subjectInfo.subject.name)) {
                title = subjectInfo.subject.name;
                setMyTitle(title);
            }

            List<String> images = new ArrayList<>();

            // For type 5 the header shows the activity banner and records its activity id, and it
            // is hidden when there is no banner; other types use the subject banner the same way.
            // On failure the header keeps its last state.
            if (type == 5) {
                ivTop.setVisibility(View.VISIBLE);
                if (subjectInfo != null && subjectInfo.activity != null && !TextUtils.isEmpty(subjectInfo.activity.banner)) {
                    images.add(subjectInfo.activity.banner);
                    GlideUtils.loadImage(this, ivTop, subjectInfo.activity.banner, R.mipmap.default_logo);
                    currentActivityId = subjectInfo.activity.activity_id;
                } else
                    ivTop.setVisibility(View.GONE);
            } else if (subjectInfo != null && subjectInfo.subject != null && !TextUtils.isEmpty(subjectInfo.subject.banner)) {
                ivTop.setVisibility(View.VISIBLE);
                images.add(subjectInfo.subject.banner);
                GlideUtils.loadImage(this, ivTop, subjectInfo.subject.banner, R.mipmap.default_logo);
            } else
                ivTop.setVisibility(View.GONE);
        }
        // Hands the goods list (none on failure) and the refresh layout to the adapter, so the
        // refresh or load-more finishes either way.
        adapter.onGetDataComplete(success, subjectInfo != null ? subjectInfo.goods_list : null, refreshLayout);
        // Runs after every result, success or failure, using the LoadSir service that was
        // registered in initListener.
        adapter.onLoadSir(loadService);
    }
}
