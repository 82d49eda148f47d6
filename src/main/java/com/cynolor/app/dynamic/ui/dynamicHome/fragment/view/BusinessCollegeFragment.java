/*
 * Lazy-loading fragment for the business college page. The page has a looping banner pager, a
 * four-column grid of categories, and a tabbed pager with one BusinessCollegeTabFragment per
 * division. College info is requested from BusinessCollegePresenter in initData, on
 * pull-to-refresh, and on reload or empty-state taps. onGetCollegeInfo then fills each section
 * that has data, toggles a no-data label and switches the LoadSir state. Pull-to-refresh is
 * enabled only while the app bar is fully expanded.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.base.widget.traviewpager.transformer.UltraScaleTransformer;
import com.cynolor.app.dynamic.adapter.ClassifyAdapter;
import com.cynolor.app.dynamic.adapter.DivisionAdapter;
import com.cynolor.app.dynamic.adapter.UltraPagerAdapter;
import com.cynolor.app.dynamic.entity.Banner;
import com.cynolor.app.dynamic.entity.College;
import com.cynolor.app.dynamic.entity.TabClassify;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract.IBusinessCollegeContract;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.presenter.BusinessCollegePresenter;
import com.cynolor.app.dynamic.ui.dynamicHome.view.PlateListActivity;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.rxbus.NoteRefreshBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class BusinessCollegeFragment extends BaseLayzyFragment<BusinessCollegePresenter> implements IBusinessCollegeContract.View {

    @BindView(R2.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;
    @BindView(R2.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R2.id.tra_viewpager)
    UltraViewPager mTraViewpager;
    @BindView(R2.id.rec_plate)
    RecyclerView mRecPlate;
    @BindView(R2.id.classify_bottom_line)
    View mClassifyBottomLine;
    @BindView(R2.id.tab_layout)
    SmartTabLayout mTabLayout;
    @BindView(R2.id.vp_list)
    ViewPager mVpList;
    @BindView(R2.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Supplies Banner items to the looping pager; new data takes effect through setDataSource
     * followed by refresh on the pager.
     */
    private UltraPagerAdapter mAdapter;
    private ClassifyAdapter mClassifyAdapter;
    private DivisionAdapter mViewPagerAdapter;
    /**
     * Holds one tab fragment per division and is kept across refreshes, so a response with the
     * same division count reuses these fragments instead of rebuilding them.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.fragment_business_college;
    }

    @Override
    protected BusinessCollegePresenter createPresenter() {
        return new BusinessCollegePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Wraps the inflated layout with LoadSir, and the load layout becomes the fragment's root
        // view; reloading re-requests college info.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getCollegeInfo();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setUpgradEmpty(context, view, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadService.showCallback(LoadingCallback.class);
                        mPresenter.getCollegeInfo();
                    }
                });
            }
        });
        return loadService.getLoadLayout();
    }

    @Override
    protected void initView() {
        mTraViewpager.setMultiScreen(0.92f);
        mTraViewpager.setPageTransformer(false, new UltraScaleTransformer());
        mTraViewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        mAdapter = new UltraPagerAdapter(getActivity());
        mTraViewpager.setAdapter(mAdapter);
        mTraViewpager.setInfiniteLoop(true);
        // The interval is in milliseconds, so the looping banners advance every 3 seconds.
        mTraViewpager.setAutoScroll(3000);

        mClassifyAdapter = new ClassifyAdapter();
        mRecPlate.setAdapter(mClassifyAdapter);
        mRecPlate.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped category's type and type_name open PlateListActivity for that
                // category.
                TabClassify classify = (TabClassify) adapter.getData().get(position);
                PlateListActivity.startSelf(getActivity(), classify.type, classify.type_name);
            }
        });

        // Over-scroll and load-more are both off, leaving only pull-to-refresh of the whole page.
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setDisableLoadMore(true);

    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                mPresenter.getCollegeInfo();
            }

            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 only when the app bar is fully expanded; any collapse, such
                // as an offset of -120, disables refresh.
                refreshLayout.setDisableRefresh(verticalOffset != 0);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getCollegeInfo();
    }

    /**
     * This is empty, so loading starts only from initData, refresh and the reload handlers.
     */
    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onGetCollegeInfo(College college, boolean isSuccess, String msg) {
        // On failure only a toast is shown, and the existing sections and the no-data label stay
        // as they were.
        if (!isSuccess) {
            ToastUtils.showShort(msg);
        } else {
            // && binds tighter than ||, so a null college short-circuits before any field is read;
            // otherwise the label shows only when all three lists are null or empty.
            if (college == null || (college.marketing_list == null || college.marketing_list.size() == 0)
                    && (college.division_list == null || college.division_list.size() == 0)
                    && (college.college_type_list == null || college.college_type_list.size() == 0)) {
                mTvNoData.setVisibility(View.VISIBLE);
            } else {
                mTvNoData.setVisibility(View.GONE);
            }
            //轮播图
            if (college != null && college.marketing_list != null && college.marketing_list.size() > 0) {
                // Each marketing entry becomes a Banner with only its picture and type 1. An empty
                // list does not hide the pager, so earlier banners remain.
                List<Banner> banners = new ArrayList<>();
                for (int i = 0; i < college.marketing_list.size(); i++) {
                    Banner banner = new Banner();
                    banner.pic = college.marketing_list.get(i).pic;
                    banner.type = 1;
                    banners.add(banner);
                }
                mAdapter.setDataSource(banners);
                mTraViewpager.refresh();
                mTraViewpager.setVisibility(View.VISIBLE);
            }
            //课程，服务分类区域
            if (college != null && college.college_type_list != null && college.college_type_list.size() > 0) {
                // The category grid is shown and its data replaced only when the list is
                // non-empty.
                mRecPlate.setVisibility(View.VISIBLE);
                mClassifyBottomLine.setVisibility(View.VISIBLE);
                mClassifyAdapter.replaceData(college.college_type_list);
            }
            //品类列表区域
            if (college != null && college.division_list != null && college.division_list.size() > 0) {
                // With the same count as the existing fragments, nothing is rebuilt. Instead a
                // NoteRefreshBus posts the division_id at the pager's current index; for example,
                // with three tabs and tab 1 selected, it posts the second division's id.
                if (college.division_list.size() == mFragmentList.size() ) {
                    RxBus.getDefault().post(new NoteRefreshBus(0,college.division_list.get(mVpList.getCurrentItem()).division_id)); //刷新
                } else {
                    // Otherwise the old fragments are destroyed and cleared, and new ones are
                    // created in list order, so their indices line up with division_list.
                    for (Fragment fragment : mFragmentList) {
                        fragment.onDestroy();
                    }
                    mFragmentList.clear();
                    for (int i = 0; i < college.division_list.size(); i++) {
                        mFragmentList.add(BusinessCollegeTabFragment.newInstance(college.division_list.get(i).division_id));
                    }
                    // The adapter pairs division_list with the fragments on the child fragment
                    // manager, and the tab strip is then rebound to the pager.
                    mViewPagerAdapter = new DivisionAdapter(getChildFragmentManager(), college.division_list, mFragmentList);
                    mVpList.setAdapter(mViewPagerAdapter);
                    mTabLayout.setViewPager(mVpList);
                    //保持所有fragment生命周期
                    mVpList.setOffscreenPageLimit(mFragmentList.size() - 1);
                }

            }

        }

        // Without a LoadSir wrapper the method returns here, before finisLoad, so the refresh
        // indicator is not ended.
        if (loadService == null) return;
        // A null college, which every failure passes, shows the empty state; a non-null college
        // shows the content even if all its lists are empty.
        if (college == null) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
        // Ends the refresh animation and passes whether the request succeeded.
        refreshLayout.finisLoad(isSuccess);
    }
}
