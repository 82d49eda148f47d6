/*
 * Shows one paged list of courses for a single division, whose id arrives through the fragment
 * arguments. newInstance() stores the id, onLazyLoad() reads it and sends the first request, and
 * the presenter answers through onGetCourseList(). That method fills the adapter and switches the
 * LoadSir layer between the list and the empty view. Later requests come from load-more, the
 * reload layer or a matching refresh event, and they take their size and offset from the adapter,
 * so the adapter holds the paging state all these paths share. Item clicks open the course's
 * detail page in the H5 screen.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallbackDynamic;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.dynamic.adapter.CourseAdapter;
import com.cynolor.app.dynamic.entity.Plate;
import com.cynolor.app.dynamic.entity.requ.CourseListRequestBody;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract.IBusinessCollegeTabFragmentContract;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.presenter.BusinessCollegeTabFragmentPresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.H5SDK;
import com.cynolor.app.store.entity.rxbus.NoteRefreshBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * 课程列表
 */
public class BusinessCollegeTabFragment extends BaseLayzyFragment<BusinessCollegeTabFragmentPresenter> implements IBusinessCollegeTabFragmentContract.View{


    @BindView(R2.id.rv_list)
    RecyclerView mRecyclerview;
    @BindView(R2.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;
    /**
     * Holds the shown rows in lists, plus the paging size and offset used by every request after
     * the first.
     */
    private CourseAdapter mCourseAdapter;
    /**
     * Only read by the first request, which passes 10 and this page value. It is never changed
     * here.
     */
    private int currentPage = 1;
    /**
     * Null until onLazyLoad() reads the arguments. Every request and the refresh-event filter use
     * it.
     */
    private String mDivision_id;

    public static BusinessCollegeTabFragment newInstance(String division_id){
        BusinessCollegeTabFragment fragment = new BusinessCollegeTabFragment();
        Bundle bundle = new Bundle();
        // Stored under the key that onLazyLoad() reads back.
        bundle.putString("division_id",division_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BusinessCollegeTabFragmentPresenter createPresenter() {
        return new BusinessCollegeTabFragmentPresenter();
    }

    @Override
    protected void initView() {
        mCourseAdapter = new CourseAdapter();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mCourseAdapter);
        // Pull-to-refresh is turned off here, so the list only changes through load-more, the
        // reload layer and refresh events.
        refreshLayout.setDisableRefresh(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_layout_dynamic;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);

        // Wraps the inflated view in a LoadSir layer and returns the layer's layout in place of
        // the view, so the status callbacks cover the whole list.
        loadService = LoadSir.getDefault().register(mView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows the loading state, rewinds the adapter's offset and requests the first
                // page again.
                loadService.showCallback(LoadingCallback.class);
                mCourseAdapter.resetOffset();
                mPresenter.getCourseList(new CourseListRequestBody(mCourseAdapter.getSize(),mCourseAdapter.getOffset(), mDivision_id));
            }
        });
        return loadService.getLoadLayout();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Reloads this tab only for status 0 events whose type equals this tab's division id. An
        // event for another id, a blank id or another status is ignored.
        disposables.add(RxBus.getDefault().toObservable(NoteRefreshBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NoteRefreshBus>() {
                    @Override
                    public void accept(NoteRefreshBus noteRefreshBus) throws Exception {
                        if(noteRefreshBus != null && !StringUtil.isBlank(mDivision_id) && noteRefreshBus.status == 0  && !StringUtil.isBlank(noteRefreshBus.type)  && mDivision_id.equals(noteRefreshBus.type)){
                            // The rows are cleared before the offset is reset, so the new first
                            // page is not appended after the old rows.
                            mCourseAdapter.lists.clear();
                            mCourseAdapter.notifyDataSetChanged();
                            mCourseAdapter.resetOffset();
                            mPresenter.getCourseList(new CourseListRequestBody(mCourseAdapter.getSize(),mCourseAdapter.getOffset(), mDivision_id));

                        }
                    }
                }));

        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                mCourseAdapter.resetOffset();
                mPresenter.getCourseList(new CourseListRequestBody(mCourseAdapter.getSize(),mCourseAdapter.getOffset(), mDivision_id));
            }

            @Override
            public void onLoadingMore() {
                // Load-more keeps the adapter's current offset, so the next page follows the rows
                // already shown.
                super.onLoadingMore();
                mPresenter.getCourseList(new CourseListRequestBody(mCourseAdapter.getSize(),mCourseAdapter.getOffset(), mDivision_id));
            }
        });

        // Opens the clicked course's detail URL under its title, tagged with the business_college
        // source.
        mCourseAdapter.setOnItemClickListener((BaseRefreshRecycleViewAdapter.OnItemClickListener<Plate>) (position, item) -> H5SDK.start(getActivity(),  item.title, item.detail_url, "business_college"));
    }

    @Override
    public void onLazyLoad() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mDivision_id = arguments.getString("division_id");
        }
        // The first request uses a fixed 10 and currentPage rather than the adapter's size and
        // offset.
        CourseListRequestBody body = new CourseListRequestBody(10,currentPage, mDivision_id);
        mPresenter.getCourseList(body);
    }

    @Override
    public void onGetCourseList(List<Plate> plates, boolean isSuc, String msg) {
        // A failed request shows a toast, finishes the refresh state and shows the empty callback
        // when no rows are shown. A successful request with a null or empty list shows the empty
        // callback only when no rows are shown; otherwise the adapter finishes the load-more.
        if(isSuc){
            // Example: a page of 10 rows hands the rows and the refresh layout to the adapter,
            // then shows the list.
            if(plates != null && plates.size()>0){

                mCourseAdapter.onGetDataComplete(isSuc,plates,refreshLayout);
                loadService.showSuccess();
            }else if(mCourseAdapter.lists.size()>0){
                // A null list is swapped for an empty one, so the adapter can finish the load-more
                // with no new rows.
                mCourseAdapter.onGetDataComplete(isSuc,plates != null ? plates : new ArrayList<Plate>(),refreshLayout);
            }else {
                loadService.showCallback(EmptyCallbackDynamic.class);
            }

        }else {
            ToastUtils.showShort(msg);
            refreshLayout.refreshComplete();
            // On failure the rows already shown stay visible. Only an empty list falls back to the
            // empty view.
            if(mCourseAdapter.lists.size()>0){
                loadService.showSuccess();
            }else {
                loadService.showCallback(EmptyCallbackDynamic.class);
            }
        }
    }
}
