/*
 * Builds the feed page: a looping banner of marketing items above a tab strip whose pages each
 * show one note type. initData() asks the presenter once for both lists. onGetDynamicList() then
 * fills the banner, and either rebuilds the tab pages when the number of types changes or sends a
 * refresh event to the visible tab; it then switches the LoadSir layer and ends the refresh.
 * Pull-to-refresh repeats the same request and is enabled only while the app bar is fully
 * expanded. A like event with status 2 plays a burst animation on the ShineButton, which hides
 * again after two seconds.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.widget.NoScrollViewPager;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.base.widget.traviewpager.transformer.UltraScaleTransformer;
import com.cynolor.app.dynamic.adapter.UltraPagerAdapter;
import com.cynolor.app.dynamic.entity.Dynamic;
import com.cynolor.app.dynamic.entity.TabClassify;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract.IDynamicContract;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.presenter.DynamicPresenter;
import com.cynolor.app.dynamic.ui.dynamicIssue.view.DynamicIssueActivity;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.TitleViewPagerAdapter;
import com.cynolor.app.store.entity.rxbus.NoteLikeBus;
import com.cynolor.app.store.entity.rxbus.NoteRefreshBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sackcentury.shinebuttonlib.ShineButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * 动态页面
 *
 */
public class DynamicFragment extends BaseLayzyFragment<DynamicPresenter> implements IDynamicContract.View{

    @BindView(R2.id.tabLayout)
    SmartTabLayout mTabLayout;
    @BindView(R2.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R2.id.tra_viewpager)
    UltraViewPager mTraViewpager;
    @BindView(R2.id.vp_list)
    NoScrollViewPager mVpList;
    @BindView(R2.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R2.id.po_image)
    ShineButton mShineButton;
    /**
     * Recreated each time the tab pages are rebuilt, over noteTypeList and mFragmentList.
     */
    private TitleViewPagerAdapter mViewPagerAdapter;
    /**
     * One page per note type, at the same index as in noteTypeList. Its size decides whether a new
     * response rebuilds the tabs.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private UltraPagerAdapter adapter;
    @BindView(R2.id.banner_line)
    View mBannerLine;

    /**
     * Copy of the last note types, which the pager adapter receives along with the pages.
     */
    private List<TabClassify> noteTypeList = new ArrayList<>();
    @BindView(R2.id.refreshLayout)
    BsnlRefreshLayout refreshLayout;
    /**
     * Posts the delayed hide of the ShineButton.
     */
    Handler handler = new Handler();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected DynamicPresenter createPresenter() {
        return new DynamicPresenter();
    }


    @Override
    protected void initView() {
        mTraViewpager.setMultiScreen(0.92f);
        mTraViewpager.setPageTransformer(false,new UltraScaleTransformer());
        mTraViewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        adapter = new UltraPagerAdapter(getActivity());
        mTraViewpager.setAdapter(adapter);
        mTraViewpager.setInfiniteLoop(true);
        // The banner loops endlessly and auto-scrolls with an interval of 3000.
        mTraViewpager.setAutoScroll(3000);
        mTraViewpager.refresh();
        // This page only refreshes as a whole, so load-more and over-scroll are off.
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setDisableLoadMore(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        loadService = LoadSir.getDefault().register(mView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload layer sends the same request as the first load.
                mPresenter.getDynamicListInfo();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // The empty view's button shows the loading state and sends the request again.
                EmptyCallback.setUpgradEmpty(context, view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        mPresenter.getDynamicListInfo();
                    }
                });

            }
        });
        return loadService.getLoadLayout();
    }
    @Override
    protected void initData() {
        // The first request is sent here rather than in onLazyLoad(), which is left empty.
        mPresenter.getDynamicListInfo();
    }

    @Override
    protected void initListener() {
        mShineButton.init(getActivity());
        disposables.add(RxBus.getDefault().toObservable(NoteLikeBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NoteLikeBus>() {
                    @Override
                    public void accept(NoteLikeBus noteLikeBus) throws Exception {
                        // Only status 2 triggers the animation; other like events are ignored.
                        if(noteLikeBus != null && noteLikeBus.status == 2){
                            mShineButton.setVisibility(View.VISIBLE);
                            mShineButton.setChecked(true);
                            mShineButton.showAnim();
                            // Each event posts its own hide. If a second like arrives inside the
                            // window, the first event's hide still fires 2000 ms after the first
                            // event.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mShineButton.setVisibility(View.GONE);
                                }
                            },2000);
                        }
                    }
                }));

        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                mPresenter.getDynamicListInfo();
            }

            @Override
            public void onLoadingMore() {
                // Load-more is disabled in initView(), so nothing more is done here.
                super.onLoadingMore();
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means the app bar is fully expanded. Once it is scrolled, for example
                // to -120, refresh is disabled, so the pull gesture does not start a reload
                // mid-page.
                if(verticalOffset == 0){
                    refreshLayout.setDisableRefresh(false);
                }else {
                    refreshLayout.setDisableRefresh(true);
                }
            }
        });

    }

    @OnClick(R2.id.btn_issue)
    public void onViewClicked() {
        // The publish button opens the issue screen.
        startActivity(DynamicIssueActivity.class);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onGetDynamicList(Dynamic dynamic, boolean isSuc, String msg) {
        // A failure only shows the message; the banner and tabs keep what they showed before.
        if(!isSuc){
            ToastUtils.showShort(msg);
        }else {

            // The no-data text appears when the response is null or when both lists are null or
            // empty.
            if(dynamic == null || ((dynamic.marketing_list == null || dynamic.marketing_list.size() == 0) && (dynamic.note_type == null || dynamic.note_type.size() == 0))){
                mTvNoData.setVisibility(View.VISIBLE);
            }

            if(dynamic != null && dynamic.marketing_list != null && dynamic.marketing_list.size()>0){
                // The banner gets the new items and is refreshed before it and its divider line
                // are shown.
                adapter.setDataSource(dynamic.marketing_list);
                mTraViewpager.refresh();
                mTraViewpager.setVisibility(View.VISIBLE);
                mBannerLine.setVisibility(View.VISIBLE);
            }

            if(dynamic != null && dynamic.note_type != null && dynamic.note_type.size()>0){

                // The tabs are treated as unchanged when only the count matches, and the types are
                // not compared. In that case no fragments are rebuilt. Instead a status 0 refresh
                // event carrying the type of the visible tab is posted (for the 活动 tab, its name,
                // which its list answers to), and only that tab reloads.
                if(dynamic.note_type.size() == mFragmentList.size()){

                    // The visible index is valid in the new list, because the counts match.
                    TabClassify shown = dynamic.note_type.get(mVpList.getCurrentItem());
                    RxBus.getDefault().post(new NoteRefreshBus(0,shown.type_name.equals("活动") ? shown.type_name : shown.type));
                }else {
                    // The old pages get onDestroy() called directly before the list is emptied.
                    // Then one page is built per type: the 活动 type gets the common page, and any
                    // other type gets the page keyed by its type.
                    for(Fragment fragment : mFragmentList){
                        fragment.onDestroy();
                    }
                    mFragmentList.clear();
                    for(int i =0;i<dynamic.note_type.size();i++) {
                        if(dynamic.note_type.get(i).type_name.equals("活动")){
                            mFragmentList.add(new DynamicTabCommonFragment());
                        }else {
                            mFragmentList.add(DynamicTabFragmentFragment.newInstance(dynamic.note_type.get(i).type));
                        }
                    }
                    noteTypeList.clear();
                    noteTypeList.addAll(dynamic.note_type);
                    // A new adapter over the copied types and new pages is set, and the tab strip
                    // is bound to the pager after that.
                    mViewPagerAdapter = new TitleViewPagerAdapter(getChildFragmentManager(),noteTypeList, mFragmentList);
                    mVpList.setAdapter(mViewPagerAdapter);
                    mTabLayout.setViewPager(mVpList);
                    // Keeps every page besides the visible one alive; for example, 4 types give a
                    // limit of 3.
                    mVpList.setOffscreenPageLimit(mFragmentList.size()-1);
                }

            }
        }

        // Without a load layer the method returns here, before the status is switched and before
        // the refresh is ended.
        if(loadService == null){
            return;
        }
        // Only a null response shows the empty callback. For example, a failed request with a null
        // response shows the toast and then the empty callback.
        if(dynamic == null){
            loadService.showCallback(EmptyCallback.class);
        }else {
            loadService.showSuccess();
        }
        // Ends the refresh with the request's result.
        refreshLayout.finisLoad(isSuc);
    }

}
