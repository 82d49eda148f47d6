/*
 * Shows a paged list of goods for one topic, tag type and platform, all passed in through the
 * launching intent. startSelf packs four extras, getIntent reads them back, initView sets up the
 * adapter and a LoadSir wrapper around the list, and initListener turns each page request from the
 * refresh layout into a presenter call. onResult then fills the adapter and picks the loading,
 * empty or error view. The pageId returned with each page is kept and sent with the next request,
 * and it is cleared whenever the first page is requested again. Tapping a row opens the details
 * screen for that goods id and platform.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.bhs.activity.contract.IBHSSearchResultContract;
import com.cynolor.app.bhs.activity.model.requseBody.BHSSearchResultRequestBody;
import com.cynolor.app.bhs.activity.presenter.BHSSearchResultPresenter;
import com.cynolor.app.bhs.adapter.BHSGoodsAdapter;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSRecType;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.util.List;

public class BHSGoodsListActivity extends BaseMVPActivity<BHSSearchResultPresenter> implements IBHSSearchResultContract.View {
    /**
     * These extra keys are shared by startSelf and getIntent. Renaming a key on one side only
     * leaves the matching field null.
     */
    public static final String TAG_TYPE = "tag_type";
    public static final String PLATFORM = "platform";
    public static final String ID = "id";
    public static final String TITLE = "title";
    private BHSGoodsAdapter goodsAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;

    private String platform;
    private String tagType;
    private String topicId;
    /**
     * Cursor from the last successful result. It is null before the first page and after a
     * restart, and it is sent back with the next page request.
     */
    private String pageId;
    private String title;

    /**
     * Puts the id, tag type, platform and title under the keys that getIntent reads, then starts
     * the screen from the given context.
     */
    public static void startSelf(Context context, String id, String tagType, String platform, String title) {
        Intent intent = new Intent(context, BHSGoodsListActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(TAG_TYPE, tagType);
        intent.putExtra(PLATFORM, platform);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected BHSSearchResultPresenter createPresenter() {
        return new BHSSearchResultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_goods_list;
    }

    @Override
    protected void getIntent(Intent intent) {
        platform = intent.getStringExtra(PLATFORM);
        topicId = intent.getStringExtra(ID);
        tagType = intent.getStringExtra(TAG_TYPE);
        title = intent.getStringExtra(TITLE);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(title);
        goodsAdapter = new BHSGoodsAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(goodsAdapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

        // LoadSir wraps the recycler view so that its loading, empty and error views replace the
        // list. A reload shows the loading view and restarts from page one, and the empty view is
        // customised through setListEmpty2.
        loadService = LoadSir.getDefault().register(recyclerview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                refreshLayout.loadFirst();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setListEmpty2(context, view);
            }
        });

    }

    @Override
    protected void initListener() {
        // Called with the page number and size chosen by the layout, both for the first page and
        // for each further page.
        refreshLayout.setListener((pageNum, pageSize) -> {
            // On the first page the cursor is dropped and the old rows are cleared at once, so
            // stale rows never sit under the loading view.
            if (refreshLayout.isFirst()){
                pageId = null;
                loadService.showCallback(LoadingCallback.class);
                if (goodsAdapter != null){
                    goodsAdapter.getData().clear();
                    goodsAdapter.notifyDataSetChanged();
                }
            }

            if (mPresenter != null) {
                mPresenter.getSearchGoodsList(new BHSSearchResultRequestBody(platform, topicId, tagType, pageNum, pageSize, pageId));
            }
        });

        // The row is fetched by position from the adapter's current data, and its goodsId and
        // platform are passed to the details screen.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            BHSGoods item = (BHSGoods) adapter.getData().get(position);
            BHSGoodsDetailsActivity.startSelf(this,item.goodsId,item.platform);
        });
    }

    @Override
    protected void initData() {
        // Goes through the listener set in initListener, so initListener must already have run.
        refreshLayout.loadFirst();
    }

    /**
     * Platform list results are not used on this screen.
     */
    @Override
    public void onPlatformListResult(boolean isSuccess, List<BHSRecType> data) {

    }

    @Override
    public void onResult(boolean isSuccess, BHSGoods result, String msg) {
        // Hides the loading view first. The branches below may then cover the list again with the
        // empty or error view.
        loadService.showSuccess();
        if (isSuccess && result != null) {
            // The cursor is stored even when the page is empty.
            pageId = result.pageId;
            // The first page replaces the rows and later pages append. For example, page 1 with 20
            // rows and then page 2 with 20 rows gives 40 rows.
            if (refreshLayout.isFirst()) {
                goodsAdapter.setNewData(result.list);
            } else {
                goodsAdapter.addData(result.list);
            }
            // Emptiness is checked on all rows, not on this page, so an empty later page keeps the
            // earlier rows visible.
            if (CollectionUtil.isEmptyOrNull(goodsAdapter.getData()))
                loadService.showCallback(EmptyCallback.class);
        } else {
            // A failure covers the list with the error view even if earlier pages had loaded.
            loadService.showCallback(ErrorCallback.class);
        }

        // A failed page finishes loading with the same false second argument as a non-empty one;
        // an empty page signals that there is no more data.
        if (isSuccess && result != null) {
            if (!CollectionUtil.isEmptyOrNull(result.list)) {
                // The flag is switched back off on every non-empty page, so a no-more-data state
                // set by an earlier empty page does not last after a refresh returns rows.
                refreshLayout.setEnableNoMoreData(false);
                refreshLayout.finisLoad(isSuccess, false);
            } else {
                refreshLayout.setEnableNoMoreData(true);
                refreshLayout.finisLoad(isSuccess, true);
            }
        } else {
            refreshLayout.finisLoad(isSuccess, false);
        }
    }

}
