/*
 * Shows a paged pull-to-refresh list of Plate items for one type. It is opened through startSelf
 * with the type and its display name as intent extras. getIntent reads those extras, initView
 * titles the screen and wires the adapter, initListener hooks refresh, load-more and item taps,
 * and initData asks the presenter for the first page. Results come back through onGetClassifyList,
 * which hands successful pages to the adapter together with the refresh layout. The adapter holds
 * the paging state, and its offset feeds every CourseListRequestBody built here.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.view;

import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.dynamic.adapter.PlateListAdapter;
import com.cynolor.app.dynamic.entity.Plate;
import com.cynolor.app.dynamic.entity.requ.CourseListRequestBody;
import com.cynolor.app.dynamic.ui.dynamicHome.contract.IPlateListContract;
import com.cynolor.app.dynamic.ui.dynamicHome.presenter.PlateListPresenter;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.H5SDK;

import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class PlateListActivity extends BaseMVPActivity<PlateListPresenter> implements IPlateListContract.View {
    /**
     * These extra keys are shared by startSelf and getIntent; changing one without the other
     * leaves the read value null.
     */
    static final String TYPE = "type";
    static final String TYPE_NAME = "type_name";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.refreshLayout)
    public BsnlRefreshLayout refreshLayout;

    private PlateListAdapter mPlateAdapter;
    private String mType;
    private String mTypeName;

    public static void startSelf(Context context, String type, String typeName) {
        Intent intent = new Intent(context, PlateListActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(TYPE_NAME, typeName);
        context.startActivity(intent);
    }

    @Override
    protected PlateListPresenter createPresenter() {
        return new PlateListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plate_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // Relies on mTypeName having been read from the intent before this runs; if the extra is
        // missing the title is set to null.
        setMyTitle(mTypeName);
        mPlateAdapter = new PlateListAdapter();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mPlateAdapter);
    }

    @Override
    protected void getIntent(Intent intent) {
        mType = intent.getStringExtra(TYPE);
        mTypeName = intent.getStringExtra(TYPE_NAME);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Refresh restarts paging: the offset is reset before the request is built, so the
                // request asks for the first page again.
                mPlateAdapter.resetOffset();
                mPresenter.getClassifyList(new CourseListRequestBody(mPlateAdapter.getSize(), mPlateAdapter.getOffset(), mType));
            }

            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
                // Unlike refresh, the offset is not reset here, so the request continues from
                // wherever the adapter's offset currently stands.
                mPresenter.getClassifyList(new CourseListRequestBody(mPlateAdapter.getSize(), mPlateAdapter.getOffset(), mType));
            }
        });

        mPlateAdapter.setOnItemClickListener((BaseRefreshRecycleViewAdapter.OnItemClickListener<Plate>) (position, model) -> {
            // Opens the tapped item's detail_url through H5SDK, passing its title and a fixed
            // source string.
            H5SDK.start(PlateListActivity.this, model.title, model.detail_url, "business_college");
        });
    }

    @Override
    protected void initData() {
        // The first load asks for 10 items at the adapter's current offset; mPlateAdapter is
        // created in initView, so it must exist before this runs.
        mPresenter.getClassifyList(new CourseListRequestBody(10, mPlateAdapter.getOffset(), mType));
    }

    @Override
    public void onGetClassifyList(List<Plate> model, boolean isComplete, String msg) {
        // On failure a toast is shown and refreshLayout is told the load ended. The adapter is not
        // told about the failed load.
        if (!isComplete){
            ToastUtils.showShort(msg);
            refreshLayout.refreshComplete();
            return;
        }
        // isComplete is always true at this point, so the adapter receives the list and the
        // refresh layout and finishes the load itself.
        mPlateAdapter.onGetDataComplete(isComplete, model, refreshLayout);
    }
}
