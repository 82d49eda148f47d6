/*
 * Shows a paged feed of material items and, when the presenter reports tag data, attaches a second
 * list as the last footer row. That second list is held by a MaterialListFragment from the
 * activity. Refreshes are driven through RxBus: login changes, publishing and classify picks all
 * post a MATERIAL_LIST_REFRESH event. The handler for that event resets paging and either has the
 * child fragment re-select the current classify or asks the presenter for the first page. The
 * presenter answers through setListData and getCategorySuc. Scroll listeners on both lists share
 * the state and scrollStateOld fields and a Handler that hides the publish button while scrolling
 * and shows it again once scrolling stops. The listeners on the child list and the
 * ParentRecyclerView are only attached if initView has already set materialListFragment and
 * parentRecyclerView.
 */
package com.cynolor.app.store.ui.tabMaterial.view;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.R2;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseListFragment;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.nestedrecyclerview.ParentRecyclerView;
import com.cynolor.app.base.widget.stack.PreCachingLayoutManager;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.adapter.HomeMaterialAdapter;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifyChild;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifySelect;
import com.cynolor.app.store.ui.tabMaterial.contract.IHomeMaterialContract;
import com.cynolor.app.store.ui.tabMaterial.pop.MaterialClassifyPop;
import com.cynolor.app.store.ui.tabMaterial.presenter.HomeMaterialPresenter;
import com.cynolor.app.store.ui.tabMaterial.view.person.PersonDetailsActivity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 首页--数据素材
 */
@Deprecated
public class HomeMaterialFragment extends BaseListFragment<HomeMaterialPresenter, HomeMaterialAdapter>
        implements IHomeMaterialContract.View {

    /**
     * Found by container id in the activity's fragment manager, not the child manager. Its
     * childRecyclerView becomes the inner list once the footer is attached.
     */
    private MaterialListFragment materialListFragment;
    /**
     * Holds the same object as recyclerview when that view is a ParentRecyclerView. Otherwise it
     * stays null and every nested-scroll hook is skipped.
     */
    private ParentRecyclerView parentRecyclerView;
    /**
     * Inflated once in initView with recyclerview as the parent, so it gets layout params that
     * setFooterHeight can change. It is added or removed in setListData depending on isTagData.
     */
    private View footer;
    /**
     * Stops the footer from being added twice across loads; it is cleared again when the footer is
     * removed.
     */
    private boolean isAddFooter; //是否已添加底部布局

    /**
     * Set by onLazyLoad. onResume only restyles the status bar after the first lazy load has
     * happened.
     */
    public boolean isLazyLoad = false;
    /**
     * Vertical distance the parent list has scrolled, in pixels. It is only reset to 0 when the
     * list can no longer scroll up.
     */
    private int totalDy = 0;
    @BindView(R2.id.view)
    View view;
    /**
     * The latest scroll state reported by either the parent or the child list. The delayed show
     * message reads it, so the button reappears only if the last list to report is idle.
     */
    private int state;
    /**
     * True while the publish button is shown. It starts true and is flipped by every
     * showPublishSVGA call.
     */
    private boolean scrollStateOld = true;

    @BindView(R2.id.iv_publish)
    View iv_publish;
    @BindView(R2.id.layout_publish)
    View layout_publish;
    @BindView(R2.id.v_top)
    View v_top;

    ObjectAnimator animTagLayour;
    ObjectAnimator animTagLayour2;

    private final int MSG_PUBLISH_SHOW = 1111; //发布按钮显示
    private final int MSG_PUBLISH_HIDE = 2222; //发布按钮隐藏
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. Each scroll-state change removes pending show and hide messages before posting
     * one, so only the latest request runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PUBLISH_SHOW:
                    try {
                        //静止且按钮当前为隐藏时显示
                        if (state == RecyclerView.SCROLL_STATE_IDLE && !scrollStateOld) {
                            // Plays the slide-in only when the button is hidden, which flips
                            // scrollStateOld back to true.
                            showPublishSVGA(com.cynolor.app.base.R.anim.bottom_slide_in);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case MSG_PUBLISH_HIDE:
                    //按钮当前为显示时隐藏
                    if (scrollStateOld) {
                        // Flips scrollStateOld to false, so repeated hide messages during one
                        // scroll don't replay the slide-out.
                        showPublishSVGA(com.cynolor.app.base.R.anim.bottom_slide_out);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.fragment_home_material;
    }

    @Override
    protected HomeMaterialPresenter createPresenter() {
        return new HomeMaterialPresenter();
    }

    @Override
    protected HomeMaterialAdapter createAdapter() {
        return new HomeMaterialAdapter(this, getChildFragmentManager());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restyles the status bar only if this fragment is the currently selected tab of the
        // host's static instance. The size check keeps get() from throwing on a stale index.
        if (isLazyLoad && null != HomeV5Activity.instance && null != HomeV5Activity.instance.mFragmentList && HomeV5Activity.instance.currIndex < HomeV5Activity.instance.mFragmentList.size() &&
                HomeV5Activity.instance.mFragmentList.get(HomeV5Activity.instance.currIndex) instanceof HomeMaterialFragment) {
            setStatusBar();
        }
    }

    /**
     * Makes the status bar translucent with zero alpha and switches it to light mode. Any
     * exception is swallowed, so a styling failure never stops resume or visibility handling.
     */
    private void setStatusBar() {
        try {
            StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, null);
            StatusBarUtil.setLightMode(getActivity());
        } catch (Exception e) {
        }
    }

    @Override
    public void onLazyLoad() {
        // Set before reload so that later onResume calls may restyle the status bar.
        isLazyLoad = true;
        reload();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //当Fragment可见时，调用
        if (isVisibleToUser) {
            setStatusBar();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Pads the top view by the status bar height, since the status bar is made translucent
        // over the content.
        com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view.StatusBarUtil.setPaddingSmart(getContext(), v_top);
        //第二个tablayout
        footer = LayoutInflater.from(recyclerview.getContext()).inflate(com.cynolor.app.base.R.layout.view_material_list, recyclerview, false);
        //第二个tablayout代替的布局
        if (materialListFragment == null) {
            // Runs only while the field is null, so the lookup and hand-off happen once. The child
            // fragment is given this fragment's refresh layout.
            materialListFragment = (MaterialListFragment) getActivity().getSupportFragmentManager().
                    findFragmentById(com.cynolor.app.base.R.id.layout_material_list);
            materialListFragment.setParentRefreshLayout(refreshLayout);
        }
        // Only the BsnlRefreshLayout subtype gets these two settings; any other refresh layout is
        // left as is.
        if (refreshLayout instanceof BsnlRefreshLayout) {
            ((BsnlRefreshLayout) refreshLayout).setNestHorizontal(true);
            ((BsnlRefreshLayout) refreshLayout).setDisableFloatButton(false);
        }
        if (recyclerview instanceof ParentRecyclerView) {
            parentRecyclerView = (ParentRecyclerView) recyclerview;
            parentRecyclerView.initLayoutManager(getContext());
            // Sets the layout manager's extra layout space to one screen height in pixels.
            if (parentRecyclerView.getLayoutManager() instanceof PreCachingLayoutManager) {
                ((PreCachingLayoutManager) parentRecyclerView.getLayoutManager()).setExtraLayoutSpace(DisplayUtils.getScreenHeight(getContext()));
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        //登录状态改变刷新页面
        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    // A login change becomes a refresh event with data true, so the BaseBus
                    // handler below shows loading before reloading.
                    if (bus != null) {
                        RxBus.getDefault().post(new BaseBus(IType.Bus.MATERIAL_LIST_REFRESH, true));
                    }
                })
        );

        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBus -> {
                    if (baseBus == null) {
                        return;
                    }
                    // BaseBus events can come from other screens; any type not listed here is
                    // ignored.
                    switch (baseBus.type) {
                        case IType.Bus.MATERIAL_LIST_REFRESH: //重置分页并刷新
                            // Paging is reset before either branch, so the request below starts
                            // from the adapter's first page.
                            getAdapter().resetPage();
                            // Loading is shown only when the data is Boolean true; false or
                            // non-Boolean data refreshes silently.
                            if (baseBus.data instanceof Boolean) {
                                if ((boolean) baseBus.data) {
                                    showLoading();
                                }
                            }
                            // Once the presenter holds a tag model and the child fragment exists,
                            // the refresh goes through the child fragment with the stored
                            // selection. Otherwise the presenter fetches the reset page.
                            if (mPresenter.materialTagModel != null && materialListFragment != null) {
                                materialListFragment.select(mPresenter.selectClassify, mPresenter.selectListClassifyChild);
                            } else {
                                mPresenter.getRefresh(getAdapter().page_no, getAdapter().page_size);
                            }
                            break;
                        case IType.Bus.MATERIAL_PUBLISH:
                            // Publishing reloads the feed with a loading indicator shown.
                            RxBus.getDefault().post(new BaseBus(IType.Bus.MATERIAL_LIST_REFRESH, true));
                            break;
                        case IType.Bus.MATERIAL_CLASSIFY_ID:
                            // The data must be a MaterialClassifySelect. The selection is stored
                            // in the presenter before the refresh is posted, so the refresh branch
                            // passes the new parent id and children to the child fragment.
                            MaterialClassifySelect data = (MaterialClassifySelect) baseBus.data;
                            mPresenter.selectClassify(data.getParentId());
                            mPresenter.selectClassifyChild(data.getListClassifyChild());
                            RxBus.getDefault().post(new BaseBus(IType.Bus.MATERIAL_LIST_REFRESH, true));
                            break;
                        case IType.Bus.MATERIAL_FOOT_HEIGHT: //布局完成后设置底部高度
                            // The footer height depends on recyclerview.getHeight(), so it is
                            // applied after the next layout pass. The listener removes itself on
                            // its first callback and runs once per event; the API 16 check picks
                            // the removal method available on that level.
                            recyclerview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    if (Build.VERSION.SDK_INT >= 16) {
                                        recyclerview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    } else {
                                        recyclerview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    }
                                    try {
                                        // The data is expected to be an Integer distance. A wrong
                                        // type or null fails the cast or unboxing, and that
                                        // exception is caught and printed.
                                        setFooterHeight((int) baseBus.data);
                                    } catch (Exception e) {
                                        ThrowableExtension.printStackTrace(e);
                                    }
                                }
                            });
                            break;
                    }
                })
        );

        //第二个tablayout外层的recyclerview，为了控制首页主recyclerview的滑动
        if (materialListFragment != null && materialListFragment.childRecyclerView != null) {
            // Feeds the child list's scroll states into the same handler as the parent, so the
            // button hides while either list moves.
            materialListFragment.childRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    state = newState;
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE://滑动停止

                            handler.removeMessages(MSG_PUBLISH_SHOW);
                            handler.removeMessages(MSG_PUBLISH_HIDE);
                            // Showing waits 500 ms. For example, if the list goes idle at 0 ms and
                            // dragging starts at 300 ms, the pending show is removed and only the
                            // hide runs.
                            handler.sendEmptyMessageDelayed(MSG_PUBLISH_SHOW, 500);
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING: // 滑动开始
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            handler.removeMessages(MSG_PUBLISH_SHOW);
                            handler.removeMessages(MSG_PUBLISH_HIDE);
                            // Hiding goes through the queue with no delay, so it stays ordered
                            // after the removal of any pending show.
                            handler.sendEmptyMessageDelayed(MSG_PUBLISH_HIDE, 0);
                            break;
                    }
                }
            });
        }
        if (parentRecyclerView != null) {
            // When the parent reports a child scroll, this re-checks which list may currently
            // scroll.
            parentRecyclerView.setOnScrollChildListener(new ParentRecyclerView.onScrollChildListener() {
                @Override
                public void onScrollChild() {
                    onScrolledTabLayout();
                }
            });
        }
        //父滑动事件，控制发布按钮的显示和隐藏
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is positive when scrolling down. The sum drives the pull-to-refresh threshold
                // in onScrolled.
                totalDy += dy;
                HomeMaterialFragment.this.onScrolled();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                state = newState;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://滑动停止

                        handler.removeMessages(MSG_PUBLISH_SHOW);
                        handler.removeMessages(MSG_PUBLISH_HIDE);
                        handler.sendEmptyMessageDelayed(MSG_PUBLISH_SHOW, 500);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 滑动开始
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        handler.removeMessages(MSG_PUBLISH_SHOW);
                        handler.removeMessages(MSG_PUBLISH_HIDE);
                        handler.sendEmptyMessageDelayed(MSG_PUBLISH_HIDE, 0);
                        break;
                }
            }
        });
        // Handles clicks on inner views of adapter items. The filter view fetches categories, and
        // the popup is later anchored at v_top in getCategorySuc.
        getAdapter().setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener() {
            @Override
            public void onItemOtherClick(BaseNewViewHolder holder, View v, Object item) {
                int id = v.getId();
                if (id == com.cynolor.app.base.R.id.iv_search) {
                    MaterialSearchActivity.start(getContext());
                } else if (id == com.cynolor.app.base.R.id.iv_avatar) {
                    PersonDetailsActivity.start(getContext());
                } else if (id == com.cynolor.app.base.R.id.tv_filter) {
                    mPresenter.getCategory(v_top);
                }
            }
        });
        getAdapter().setOnClickListener(new HomeMaterialAdapter.OnClickListener() {
            @Override
            public void onTabClick(boolean isParentClick, MaterialClassify materialClassify, List<MaterialClassifyChild> list) {
                // A parent-tab click navigates away. A child-tab click posts the classify
                // selection, except for the FILTER tab id, which opens the filter popup instead.
                if (isParentClick) {
                    onTabParentClick(materialClassify);
                } else {
                    if (materialClassify.getId() != IMaterialType.TabId.FILTER) {
                        MaterialClassifySelect classifySelect = new MaterialClassifySelect();
                        classifySelect.setParentId(materialClassify.getId());
                        classifySelect.setListClassifyChild(list);
                        RxBus.getDefault().post(new BaseBus(IType.Bus.MATERIAL_CLASSIFY_ID, classifySelect));
                    } else {
                        mPresenter.getCategory(v_top);
                    }
                }
            }

            @Override
            public void onClickBanner(BannerV5 bannerV5) {
                // Passes the page name as both source arguments plus a label. For a banner titled
                // X, the label is "素材圈_中部广告_X".
                Banner.bannerJump(getContext(), bannerV5, getFromPage(), getFromPage(), getFromPage() + "_中部广告_" + bannerV5.getTitleOrName());
            }
        });
    }


    /**
     * A direct URL takes priority over routing by id. Ids 3 and 4 share one route with different
     * titles, and any id other than 2 to 5 does nothing.
     */
    private void onTabParentClick(MaterialClassify materialClassify) {
        //是否有直接跳转
        if (materialClassify.isHaveUrl() && !TextUtils.isEmpty(materialClassify.getDirectUrl())) {
            ArouterUtils.goToWebView(getActivity(), materialClassify.getTitle(), materialClassify.getDirectUrl(), false, false, "", true);
            return;
        }
        switch (materialClassify.getId()) {
            case 2:
                ARouter.getInstance().build("/bixuan/product_material")
                        .withLong("BSNL_id", materialClassify.getId())
                        .navigation();
                break;
            case 3:
                ARouter.getInstance().build("/bixuan/approach")
                        .withLong("BSNL_id", materialClassify.getId())
                        .withString("BSNL_title", getString(com.cynolor.app.base.R.string.approach))
                        .navigation();
                break;
            case 4:
                ARouter.getInstance().build("/bixuan/approach")
                        .withLong("BSNL_id", materialClassify.getId())
                        .withString("BSNL_title", getString(com.cynolor.app.base.R.string.entrepreneurial))
                        .navigation();
                break;
            case 5:
                ARouter.getInstance().build("/bixuan/commerce_academy")
                        .withLong("BSNL_id", materialClassify.getId())
                        .navigation();
                break;
        }
    }

    @Override
    protected void onListLoadPage(boolean refresh, int pageNo, int pageSize) {
        // Only refresh requests reach the presenter; a load-more call with refresh false issues no
        // request here.
        if (refresh) {
            mPresenter.getRefresh(pageNo, pageSize);
        }
    }

    @Override
    public void setListData(boolean isRefresh, List list, boolean hasMore) {
        // The flag is cleared on the adapter before the base class applies the new list.
        getAdapter().setShowDixian(false);
        super.setListData(isRefresh, list, hasMore);

        if (isRefresh) {
            // After a refresh, load-more is disabled and no-more-data is enabled on the outer
            // refresh layout.
            refreshLayout.setDisableLoadMore(true);
            refreshLayout.setEnableNoMoreData(true);
        }
        // The publish layout only changes on refresh, and it follows the presenter's tag-data
        // flag.
        if (isRefresh && mPresenter.isTagData()) {
            layout_publish.setVisibility(View.VISIBLE);
        } else if (isRefresh && !mPresenter.isTagData()) {
            layout_publish.setVisibility(View.GONE);
        }

        // The publish button is only ever made visible here, on a refresh that returns at least
        // one item.
        if (!CollectionUtil.isEmptyOrNull(list) && isRefresh) {
            iv_publish.setVisibility(View.VISIBLE);
        }

        // With tag data, the footer first gets its default height until a MATERIAL_FOOT_HEIGHT
        // event gives the real distance. It is added once, and the parent list is then linked to
        // the child list.
        if (mPresenter.isTagData()) {
            setFooterHeight(0);
            if (!isAddFooter) {
                getAdapter().setFooterView(footer);
                isAddFooter = true;
                if (parentRecyclerView != null) {
                    parentRecyclerView.setChildRecyclerView(materialListFragment.childRecyclerView);
                }
            }
            if (isRefresh && materialListFragment != null) {
                materialListFragment.select(mPresenter.selectClassify, mPresenter.selectListClassifyChild);
            }
        } else {
            // Clearing the flag together with removing the footer lets the next tag-data load add
            // it again.
            isAddFooter = false;
            getAdapter().removeFooterView(footer);
        }
    }

    @Override
    public void getCategorySuc(View v, List<MaterialClassify> list) {
        // The popup is anchored at the given view and filled with the categories, the top
        // categories from homeMaterialBean and the current selection. It therefore needs
        // homeMaterialBean to be loaded first.
        MaterialClassifyPop materialClassifyPop = (MaterialClassifyPop) new XPopup.Builder(getContext())
                .atView(v)
                .asCustom(new MaterialClassifyPop(getContext()));
        materialClassifyPop.setList(list);
        materialClassifyPop.setTopData(mPresenter.homeMaterialBean.getTop_categorys());
        materialClassifyPop.setSelectTab(mPresenter.selectClassify, mPresenter.selectListClassifyChild);
        materialClassifyPop.show();
    }

    /**
     * 显示 隐藏 SVGA
     */
    private void showPublishSVGA(int anim_in_out) {
        // Handler messages can arrive after the bound view is gone, so a null button skips the
        // animation and leaves scrollStateOld unchanged.
        if (iv_publish == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), anim_in_out);
        // Fill-after keeps the button at the animation's final frame; visibility itself is not
        // changed here.
        animation.setFillAfter(true);
        iv_publish.startAnimation(animation);
        // The flag flips on any call. The show and hide cases in the handler check it first so
        // that in and out animations alternate.
        scrollStateOld = !scrollStateOld;
    }

    @OnClick(R2.id.iv_publish)
    public void onClickPublish() {
        PublishActivity.start(getContext());
    }

    @Override
    public void onDestroy() {
        // Drops every pending message, so no show or hide animation runs after the fragment is
        // destroyed.
        super.onDestroy();
        if (animTagLayour != null)
            animTagLayour.cancel();
        if (animTagLayour2 != null)
            animTagLayour2.cancel();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void onScrolled() {
        //滑到顶部时重置滑动距离
        if (!recyclerview.canScrollVertically(-1)) {
            totalDy = 0;
        }
        //下拉刷新是否可用
        if (totalDy >= 20) {
            refreshLayout.setDisableRefresh(true);
        } else {
            refreshLayout.setDisableRefresh(false);
        }
        if (totalDy != 0) {
            onScrolledTabLayout();
        }
    }

    private void onScrolledTabLayout() {
        //第二个tablayout外层的recyclerview的滑动，第一个recyclerview不动，使第二个recyclerview滑动
        if (!recyclerview.canScrollVertically(1) && mPresenter.isTagData()) {
            if (materialListFragment != null) {
                materialListFragment.setCanScrollVertically(true);
            }
        } else {
            if (materialListFragment != null) {
                materialListFragment.setCanScrollVertically(false);
            }
        }
    }

    private void setFooterHeight(int distance) {//为0时预留100dp
        ViewGroup.LayoutParams para = footer.getLayoutParams();
        // The footer fills the list height minus the distance. For example, a 1920 px list at
        // density 3 with distance 0 reserves 300 px and gives 1620 px; a distance of 400 gives
        // 1520 px.
        para.height = recyclerview.getHeight() - (distance == 0 ? DensityUtil.dp2px(100) : distance);
        footer.setLayoutParams(para);
    }

    private String getFromPage() {
        // A fixed page name, used only as the source and label prefix in banner jumps.
        return "素材圈";
    }

}
