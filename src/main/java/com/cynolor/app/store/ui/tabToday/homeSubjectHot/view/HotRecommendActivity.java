/*
 * Shows a subject's goods as a vertical, pull-to-refresh list, using the same presenter and view
 * contract as the subject screen but with no header image. Launch extras supply the subject id,
 * title and type. initData sends the adapter's page size, offset and the subject id to the
 * activity endpoint for type 5, or to the subject endpoint otherwise. Refresh, load-more and
 * LoadSir reload all re-run initData, and onGetSubjectHot sets the title, records a type 5
 * activity id and passes the goods to the adapter.
 */
package com.cynolor.app.store.ui.tabToday.homeSubjectHot.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.store.adapter.HotRecommendAdapter;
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

public class HotRecommendActivity extends BaseMVPActivity<HomeSubjectHotPresenter> implements IHomeSubjectHotContract.View {
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;

    /**
     * Holds both the rows and the paging state; it is created in initView, and initListener and
     * initData both dereference it.
     */
    private HotRecommendAdapter adapter;

    private String subjectId;
    private String title;
    /**
     * Stays null until a type 5 response carries a non-empty activity banner.
     */
    private String currentActivityId;
    private int type;//5为精选精彩活动

    /**
     * Writes a firstseat extra in addition to the three that getIntent reads back; CLEAR_TOP
     * closes any activities above an existing instance of this screen in the task.
     */
    public static void startSelf(final Context activity, final String subjectId, final String title, final int type, final String firstSeat) {
        Intent intent = new Intent(activity, HotRecommendActivity.class);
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
        return R.layout.activity_hot_recommend;
    }

    @Override
    protected void getIntent(Intent intent) {
        subjectId = intent.getStringExtra("BSNL_subject_id");
        title = intent.getStringExtra("BSNL_title");
        // A missing type extra reads as 0, which sends requests to the subject endpoint.
        type = intent.getIntExtra("BSNL_type", 0);
    }

    @Override
    protected void initListener() {
        // A reload shows the loading state, then repeats the request at the adapter's current
        // offset.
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
                // resetOffset has to run first, so the request built in initData starts over
                // instead of continuing.
                initData();
            }

            @Override
            public void onLoadingMore() {
                // The offset is left untouched, so the next request continues from the adapter's
                // current position.
                super.onLoadingMore();
                // 更多
                initData();
            }
        });

        adapter.setOnItemClickListener(new BaseRefreshRecycleViewAdapter.OnItemClickListener<Goods>() {
            @Override
            public void onItemClick(int position, Goods goods) {
                // A non-empty activity id from a type 5 response replaces the item's own
                // activity_id.
                if (!TextUtils.isEmpty(currentActivityId))
                    goods.activity_id = currentActivityId;
                // Unlike the subject screen, this passes getFirstSeat() and no title to the
                // details page.
                goods.goGoodsDetailsActivity(HotRecommendActivity.this, "subject_hot",
                        getFirstSeat());
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The title may be empty at this point; onGetSubjectHot can replace it with the subject
        // name later.
        setMyTitle(title);

        adapter = new HotRecommendAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // Both branches send the adapter's page size, its current offset and the subject id.
        if (type == 5) {
            mPresenter.getGoodsActivity(new SubjectRequestBody(adapter.getSize(), adapter.getOffset(), subjectId));
        } else
            mPresenter.getSubjectHot(new SubjectRequestBody(adapter.getSize(), adapter.getOffset(), subjectId));
    }

    @Override
    public void onGetSubjectHot(boolean success, SubjectInfo subjectInfo, String msg) {
        if (success) {
            // Applies the subject name only when no title came in the extras; once it is stored,
            // later pages skip this.
            if (TextUtils.isEmpty(title) && subjectInfo != null && subjectInfo.subject != null && !TextUtils.isEmpty(subjectInfo.subject.name)) {
                setMyTitle(subjectInfo.subject.name);
                title = subjectInfo.subject.name;
            }
            List<String> images = new ArrayList<>();

            // Only type 5 responses with a non-empty activity banner change state here, by setting
            // currentActivityId; other responses change nothing beyond the title.
            if (type == 5) {
                if (subjectInfo != null && subjectInfo.activity != null && !TextUtils.isEmpty(subjectInfo.activity.banner)) {
                    images.add(subjectInfo.activity.banner);
                    currentActivityId = subjectInfo.activity.activity_id;
                }
            } else if (subjectInfo != null && subjectInfo.subject != null && !TextUtils.isEmpty(subjectInfo.subject.banner)) {
                images.add(subjectInfo.subject.banner);
            }
        }
        // Hands the goods list (none on failure) and the refresh layout to the adapter, so the
        // refresh or load-more finishes either way.
        adapter.onGetDataComplete(success, subjectInfo != null ? subjectInfo.goods_list : null, refreshLayout);
        // Runs after every result, success or failure, using the LoadSir service that was
        // registered in initListener.
        adapter.onLoadSir(loadService);
    }
}
