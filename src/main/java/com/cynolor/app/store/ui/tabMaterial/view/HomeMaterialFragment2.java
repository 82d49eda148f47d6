/*
 * Shows the material home screen: a tab strip over a ViewPager with one MaterialListFragment2 per
 * category, plus an avatar, a filter popup and a publish button that slides away while the list
 * scrolls. The first lazy load calls reload, which asks the presenter for data, and initTab and
 * onError are the view callbacks that receive the result; initTab rebuilds the pages and picks the
 * selected one. Tab changes, login changes and filter choices travel over RxBus, and each ends by
 * posting MaterualListRefresh, whose handler passes child filters to the page at selectPosition.
 * selectPosition is the state these paths share, so the order in which they write it matters.
 */
package com.cynolor.app.store.ui.tabMaterial.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifyChild;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifySelect;
import com.cynolor.app.store.ui.tabMaterial.bean.home.HomeMaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bus.MaterualListRefresh;
import com.cynolor.app.store.ui.tabMaterial.contract.IHomeMaterialContract2;
import com.cynolor.app.store.ui.tabMaterial.pop.MaterialClassifyPop;
import com.cynolor.app.store.ui.tabMaterial.presenter.HomeMaterialPresenter2;
import com.cynolor.app.store.ui.tabMaterial.utils.HomeMaterialUtils;
import com.cynolor.app.store.ui.tabMaterial.view.person.PersonDetailsActivity;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view.SmartTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadSir;
import com.lxj.xpopup.XPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 首页 素材
 */
public class HomeMaterialFragment2 extends BaseLayzyFragment<HomeMaterialPresenter2>
        implements IHomeMaterialContract2.View, ViewPager.OnPageChangeListener {
    @BindView(R.id.layout_home_material)
    View layout_home_material;
    @BindView(R.id.tabLayout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.v_top)
    View v_top;
    @BindView(R.id.iv_publish)
    View iv_publish;
    @BindView(R.id.layout_publish)
    View layout_publish;

    /**
     * Replaced on each initTab; the previous adapter, if any, is cleared against the pager and
     * notified before the new one is built.
     */
    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Index of the current tab. Written by onPageSelected, by initTab from classify.isSelect(),
     * and by the BaseBus type 12 handler when the parent id has a tab.
     */
    private int selectPosition = 0;
    /**
     * Pages in tab order: index i matches tab i and category i of the list given to initTab, so
     * every lookup by selectPosition or the current item first checks the index against the size.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set once onLazyLoad runs; onResume restyles the status bar only after that.
     */
    public boolean isLazyLoad = false;//懒加载

    public HomeMaterialFragment2() {
    }

    /**
     * First-load entry point: marks the fragment as loaded, then starts the fetch.
     */
    @Override
    public void onLazyLoad() {
        isLazyLoad = true;
        reload();
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.fragment_home_material2;
    }

    @Override
    protected HomeMaterialPresenter2 createPresenter() {
        return new HomeMaterialPresenter2();
    }

    @Override
    protected void initData() {

    }
    /**
     * Restyles the status bar only after lazy load, and only when the host activity's current
     * index is inside its fragment list and that entry is a HomeMaterialFragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        //如果是当前tab则刷新状态栏
        if (isLazyLoad && HomeV5Activity.instance != null
                && HomeV5Activity.instance.mFragmentList != null
                && (HomeV5Activity.instance.currIndex < HomeV5Activity.instance.mFragmentList.size())
                && HomeV5Activity.instance.mFragmentList.get(HomeV5Activity.instance.currIndex) instanceof HomeMaterialFragment){
            setStatusBar();
        }
    }

    /**
     * Makes the status bar translucent with zero alpha and switches it to light mode; any
     * exception from either call is ignored.
     */
    private void setStatusBar() {
        try {
            StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, null);
            StatusBarUtil.setLightMode(getActivity());
        }catch (Exception e){

        }
    }

    /**
     * Re-applies the status bar style each time the page becomes visible to the user, without
     * checking the lazy-load flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            setStatusBar();
        }
    }

    @Override
    protected void initView() {
        tabLayout.setSelectBold(true);
    }

    /**
     * Handles the category list: a null or empty list hides publish and shows the empty page.
     * Otherwise it builds one list page per category, wires the tabs and moves to the category
     * flagged as selected. If several categories are flagged, the last one wins; if none is,
     * selectPosition keeps its earlier value.
     */
    @Override
    public void initTab(List<MaterialClassify> list) {
        hideLoading();
        if (CollectionUtil.isEmptyOrNull(list)) {
            layout_publish.setVisibility(View.GONE);
            loadService.showCallback(EmptyCallback.class);
            return;
        } else {
            layout_publish.setVisibility(View.VISIBLE);
            loadService.showCallback(SuccessCallback.class);
        }
        // Clears the old adapter's pages from the pager before new pages are added.
        if (myViewPagerAdapter != null) {
            myViewPagerAdapter.clear(viewPager);
            myViewPagerAdapter.notifyDataSetChanged();
        }

        //重组数据
        String[] ss = new String[list.size()];
        // Fills titles and pages in one pass, so index i of ss, fragmentList and list all refer to
        // the same category.
        for (int i = 0; i < list.size(); i++) {
            MaterialClassify classify = list.get(i);
            ss[i] = classify.getTitle();
            MaterialListFragment2 materialListFragment2 = MaterialListFragment2.getInstance(classify.getId(), classify);
            fragmentList.add(materialListFragment2);
            if (classify.isSelect()) {
                selectPosition = i;
            }
        }
        myViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), ss, fragmentList);
        viewPager.setAdapter(myViewPagerAdapter);
        // Keeps every page alive. With 5 tabs the limit is 4, so no page is ever destroyed; a
        // single tab gives 0, which ViewPager raises to its default of 1.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        tabLayout.setViewPager(viewPager);
        // The callback returns true only for a tap on the FOLLOW tab while isLogin(true) is false;
        // every other tap returns false.
        tabLayout.setCustomTapClick(index -> list.get(index).getId() == IMaterialType.TabId.FOLLOW && !isLogin(true));

        // Removing before adding keeps a single registration when initTab runs again.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        if(selectPosition==0){
            //选中位置不变时不会回调，手动调用处理状态（刷新数据请使用RXBUS机制）
            onPageSelected(selectPosition);
        }
        // Jumps without animation. When the index differs from the current item, this fires
        // onPageSelected, which runs the login check, clears the tag and posts the refresh.
        viewPager.setCurrentItem(selectPosition, false);
    }


    /**
     * Any failure shows the error page; the message itself is not displayed.
     */
    @Override
    public void onError(String msg) {
        loadService.showCallback(ErrorCallback.class);
    }

    /**
     * Wraps the content layout in the load-state service, whose retry calls reload. Then it adds
     * three RxBus subscriptions to disposables: one for login changes, one for list refreshes and
     * one for BaseBus events.
     */
    @Override
    protected void initListener() {
        loadService = LoadSir.getDefault().register(layout_home_material, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reload();
            }
        });
        //登录
        disposables.add(
                RxBus.getDefault().toObservable(LoginStatusBus.class)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(loginStatusBus -> {
                            // Waits 500 ms, then refreshes the avatar and re-applies the current
                            // page's own filters.
                            if (loginStatusBus == null) return;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //避免fragment未加到activity，获取资源为空的情况
                                    if (getActivity() == null || getActivity().isFinishing()) {
                                        return;
                                    }
                                    showAvatar();
                                    RxBus.getDefault().post(new MaterualListRefresh(getSelectClassifyChild()));

                                    //未登录时若选中的是需登录的分类，切换到分类 1 并刷新列表
                                    if (!loginStatusBus.isLogin && getSelectClassify()!=null && getSelectClassify().getId() == IMaterialType.TabId.FOLLOW){
                                        // Requests parent id 1 with no child filters through the
                                        // same BaseBus path a filter tap uses, so the
                                        // MATERIAL_CLASSIFY_ID case below performs the switch and
                                        // the refresh.
                                        MaterialClassifySelect classifySelect = new MaterialClassifySelect();
                                        classifySelect.setParentId(1);
                                        classifySelect.setListClassifyChild(null);
                                        RxBus.getDefault().post(new BaseBus<>(IType.Bus.MATERIAL_CLASSIFY_ID, classifySelect));
                                    }
                                }
                            }, 500);

                        })
        );

        //02.拉取数据
        disposables.add(
                RxBus.getDefault().toObservable(MaterualListRefresh.class)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(bus -> {
                            if (bus == null) return;
                            // Captures the tab index now. The delayed run drops the request if
                            // selectPosition has changed within 100 ms, so a refresh never lands
                            // on a tab the user has already left.
                            final int position = selectPosition;
                            if (!CollectionUtil.isEmptyOrNull(fragmentList) && fragmentList.size() > position && fragmentList.get(position) instanceof MaterialListFragment2) {
                                viewPager.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(position!=selectPosition){
                                            return;
                                        }
                                        try {
                                            // When isRefreshCurrent is set, the page's existing
                                            // filters are reused; otherwise the filters carried by
                                            // the bus are used, including the null sent by
                                            // onPageSelected.
                                            List<MaterialClassifyChild> childList = bus.isRefreshCurrent() ? getSelectClassifyChild() : bus.getListClassifyChild();
                                            ((MaterialListFragment2) fragmentList.get(position)).select(childList);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }, 100);
                            }
                        })
        );

        //分栏切换、登陆刷新
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    if (bus == null) return;
                    switch (bus.type) {
                        case IType.Bus.MATERIAL_CLASSIFY_ID:
                            //点击筛选
                            MaterialClassifySelect data = (MaterialClassifySelect) bus.data;
                            // The presenter maps the parent id to a tab index. A negative result
                            // means the category is not among the current tabs, so a toast is
                            // shown and reload runs after 300 ms instead of a switch.
                            int newPosition = mPresenter.getSelectPosition(data.getParentId());
                            if (newPosition < 0) {
                                ToastUtils.showShort("暂无该分类，自动刷新获取");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //避免fragment未加到activity，获取资源为空的情况
                                        if (getActivity() == null || getActivity().isFinishing()) {
                                            return;
                                        }

                                        reload();
                                    }
                                }, 300);

                                return;
                            }
                            selectPosition = newPosition;

                            int old = viewPager.getCurrentItem();
                            //如果有切换则删除标签
                            if (selectPosition != old) {
                                //切换新的栏目需清空tag（类型）
                                clearChildTag(old);
                            }
                            // The listener is detached around setCurrentItem so onPageSelected
                            // does not run. If it ran, it would skip the login check here and
                            // would also post a refresh with null filters next to the filtered
                            // refresh posted below.
                            viewPager.removeOnPageChangeListener(this);
                            viewPager.setCurrentItem(selectPosition);
                            viewPager.addOnPageChangeListener(this);
                            RxBus.getDefault().post(new MaterualListRefresh(data.getListClassifyChild()));
                            break;
                        // After a publish, re-requests the current page with the filters it
                        // already has.
                        case IType.Bus.MATERIAL_PUBLISH:
                            //更新列表
                            RxBus.getDefault().post(new MaterualListRefresh(getSelectClassifyChild()));
                            break;
                    }

                }));
    }

    /**
     * Shows the loading overlay only while the success page is current, then asks the presenter
     * for fresh data with both arguments 0 and refreshes the avatar.
     */
    private void reload() {
        if(loadService.getCurrentCallback() == SuccessCallback.class){
            showLoading();
        }
        mPresenter.getRefresh(0,0);
        showAvatar();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Reads the categories from HomeMaterialUtils, not from the list given to initTab, and does
     * nothing if they are missing or shorter than position. Selecting FOLLOW while isLogin(true)
     * is false snaps back to selectPosition, and that setCurrentItem re-enters this method with
     * the old index. Otherwise it clears the old tab's tag, records the new index, attaches the
     * scroll listener and posts a refresh with null filters.
     */
    @Override
    public void onPageSelected(int position) {
        //未登录时不能切换到需登录的分类
        HomeMaterialBean homeMaterialBean = HomeMaterialUtils.getHomeMaterialBean();
        if (homeMaterialBean == null) return;
        List<MaterialClassify> sencond_categorys = homeMaterialBean.getSencond_categorys();
        if (CollectionUtil.isEmptyOrNull(sencond_categorys))return;
        if (sencond_categorys.size()<=position)return;

        if (sencond_categorys.get(position).getId()== IMaterialType.TabId.FOLLOW && !isLogin(true)){
            viewPager.setCurrentItem(selectPosition);
            return;
        }
        //切换新的栏目需清空tag（类型）
        clearChildTag(selectPosition);
        selectPosition = position;

        // setScrollListener
        if (!CollectionUtil.isEmptyOrNull(fragmentList) && fragmentList.size() > selectPosition && fragmentList.get(selectPosition) instanceof MaterialListFragment2) {
            ((MaterialListFragment2) fragmentList.get(selectPosition)).recyclerview.removeOnScrollListener(childScrollListener);
            ((MaterialListFragment2) fragmentList.get(selectPosition)).recyclerview.addOnScrollListener(childScrollListener);
        }
        //刷新数据
        RxBus.getDefault().post(new MaterualListRefresh(null));

    }
    /**
     * After 200 ms on the pager's queue, calls delTagChild(-1, false) on the page at oldPosition.
     * It skips an index past the list or a page of another type, and prints any exception instead
     * of throwing it.
     */
    private void clearChildTag(final int oldPosition) {
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!CollectionUtil.isEmptyOrNull(fragmentList) && fragmentList.size() > oldPosition && fragmentList.get(oldPosition) instanceof MaterialListFragment2) {
                        ((MaterialListFragment2) fragmentList.get(oldPosition)).delTagChild(-1, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Anchors a MaterialClassifyPop at the given view and fills it with the categories and the top
     * categories. It marks the current tab and child filters, then shows the popup. If the bean is
     * null, the top-data call throws; the error is caught and printed.
     */
    @Override
    public void getCategorySuc(View view, List<MaterialClassify> list) {
        MaterialClassifyPop cityPop = (MaterialClassifyPop) new XPopup.Builder(getContext())
                .atView(view)
                .asCustom(new MaterialClassifyPop(getContext()));
        cityPop.setList(list);
        try {
            cityPop.setTopData(HomeMaterialUtils.getHomeMaterialBean().getTop_categorys());

        }catch (Exception e){
            e.printStackTrace();
        }
        cityPop.setSelectTab(getSelectClassify(), getSelectClassifyChild());
        cityPop.show();
    }

    /**
     * Skips the work when the view is not bound. Logged-in users get their head image, with the
     * launcher icon as the fallback; everyone else gets the default avatar drawable.
     */
    private void showAvatar() {
        if (iv_avatar != null) {
            if (isLogin()) {
                BsnlGlideUtil.load(iv_avatar.getContext(), iv_avatar, PersonInfoUtils.getHeadImg(), com.cynolor.app.base.R.mipmap.ic_launcher_n);
            } else {
                BsnlGlideUtil.loadDrawable(iv_avatar.getContext(), iv_avatar, getContext().getResources().getDrawable(com.cynolor.app.base.R.mipmap.ic_default_avatar2));
            }
        }
    }


    /**
     * Asks the presenter for categories anchored at v_top; the popup itself is built in
     * getCategorySuc.
     */
    @OnClick(R.id.tv_filter)
    public void onClickFilter() {
        mPresenter.getCategory(v_top);
    }


    @OnClick(R.id.btn_left_1)
    public void onClickFinish() {
        getActivity().finish();
    }

    @OnClick(R.id.iv_search)
    public void onClickSearch() {
        MaterialSearchActivity.start(getContext());
    }

    @OnClick(R.id.iv_avatar)
    public void onClickAvatar() {
        PersonDetailsActivity.start(getContext());
    }

    //发布
    @OnClick(R.id.iv_publish)
    public void onClickPublish() {
        PublishActivity.start(getContext());
    }

    /**
     * Looks up the page at the pager's current item, not at selectPosition. Returns null when
     * there are no pages, when the index is out of range or when the page is not a list page.
     */
    @Override
    public MaterialClassify getSelectClassify() {
        if (fragmentList == null || CollectionUtil.isEmptyOrNull(fragmentList)) {
            return null;
        }
        if (fragmentList.size() <= viewPager.getCurrentItem()) {
            return null;
        }

        if (fragmentList.get(viewPager.getCurrentItem()) instanceof MaterialListFragment2) {
            return ((MaterialListFragment2) fragmentList.get(viewPager.getCurrentItem())).getSelectClassify();
        }
        return null;
    }

    /**
     * Uses the same lookup as getSelectClassify but returns that page's selected child filters.
     */
    @Override
    public List<MaterialClassifyChild> getSelectClassifyChild() {
        if (fragmentList == null || CollectionUtil.isEmptyOrNull(fragmentList)) {
            return null;
        }
        if (fragmentList.size() <= viewPager.getCurrentItem()) {
            return null;
        }

        if (fragmentList.get(viewPager.getCurrentItem()) instanceof MaterialListFragment2) {
            return ((MaterialListFragment2) fragmentList.get(viewPager.getCurrentItem())).getSelectClassifyChild();
        }
        return null;
    }

    /**
     * Latest RecyclerView scroll state from the listener; the show message acts only while it is
     * still idle (0).
     */
    private int state;
    private final int MSG_PUBLISH_SHOW = 1111;
    private final int MSG_PUBLISH_HIDE = 2222;
    /**
     * True while the publish button is shown. Each animation flips it, so show runs only when the
     * button is hidden and hide only when it is shown.
     */
    private boolean scrollStateOld = true;//true 显示
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PUBLISH_SHOW:
                    try {
                        if(state==0 && !scrollStateOld){
                            showPublishSVGA(com.cynolor.app.base.R.anim.bottom_slide_in);

                        }
                    }catch (Exception e){
                    }

                    break;
                case MSG_PUBLISH_HIDE:
                    if(scrollStateOld)
                    showPublishSVGA(com.cynolor.app.base.R.anim.bottom_slide_out);
                    break;
            }
        }
    };


    private ChildScrollListener childScrollListener = new ChildScrollListener();
    /**
     * Each state change cancels pending show and hide messages before scheduling one, so only the
     * latest state counts. Example: a drag hides the button at once, idle schedules show in 500
     * ms, and a new drag within those 500 ms cancels the show.
     */
    private class ChildScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            state = newState;

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    //停止滚动 显示
                    handler.removeMessages(MSG_PUBLISH_SHOW);
                    handler.removeMessages(MSG_PUBLISH_HIDE);
                    handler.sendEmptyMessageDelayed(MSG_PUBLISH_SHOW, 500);
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    //正在滚动 影藏按钮 定时器清空
                    handler.removeMessages(MSG_PUBLISH_SHOW);
                    handler.removeMessages(MSG_PUBLISH_HIDE);
                    handler.sendEmptyMessageDelayed(MSG_PUBLISH_HIDE, 0);
                    break;
            }
        }

    }

    /**
     * Plays the given slide animation with fill-after so the button stays at its end position,
     * then flips the shown flag. Nothing happens when the view is not bound.
     */
    private void showPublishSVGA(int animShow) {
        if(iv_publish==null){
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), animShow);
        animation.setFillAfter(true);
        iv_publish.startAnimation(animation);
        scrollStateOld = !scrollStateOld;
    }

    /**
     * Drops all pending show and hide messages before the views are torn down.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
