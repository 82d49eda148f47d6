/*
 * Shows material details as a vertical list that snaps one item at a time, with the first load
 * done by id. The start overloads route to "/bixuan/material_detail" with id and isMyMaterial
 * extras, and getIntent injects those into the fields and passes the flag to the presenter. reload
 * and refresh ask the presenter for the detail by id, while onListLoadPage fetches further pages.
 * Bus subscriptions keep the title in step with the item settled on after scrolling and refresh
 * when a login arrives. Item child clicks go to MaterialItemUtils, which is created in initData.
 */
package com.cynolor.app.store.ui.tabMaterial.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.R;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseListActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.VideoUtils;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.cynolor.app.store.ui.tabMaterial.adapter.HomeMaterialDetailsAdapter;
import com.cynolor.app.store.ui.tabMaterial.adapter.holder.details.MaterialDetailBaseHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialResource;
import com.cynolor.app.store.ui.tabMaterial.contract.IMaterialDetailsContract;
import com.cynolor.app.store.ui.tabMaterial.presenter.MaterialDetailsPresenter;
import com.cynolor.app.store.ui.tabMaterial.utils.MaterialItemUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jaeger.library.StatusBarUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

@Route(path = "/bixuan/material_detail")
public class MaterialDetailsActivity extends BaseListActivity<MaterialDetailsPresenter, HomeMaterialDetailsAdapter>
        implements IMaterialDetailsContract.View {
    /**
     * Filled from the "id" extra by the injector, and later overwritten by the login handler with
     * the id of the item on screen, so a refresh reloads from that item.
     */
    @Autowired(name = "id")
    String id;
    /**
     * 是否为我的素材查询
     */
    @Autowired(name = "isMyMaterial")
    boolean isMyMaterial;
    @BindView(R.id.layout_title)
    View layout_title;
    @BindView(R.id.layout)
    View layout;

    /**
     * Stays null until initData, and the click listener checks for null, so clicks before that do
     * nothing.
     */
    private MaterialItemUtils materialItemUtils;
    /**
     * Opens the detail as a normal query, with isMyMaterial false.
     */
    public static void start(Context context, String id) {
        start(context, id, false);
    }

    public static void start(Context context, String id, boolean isMyMaterial) {
        ARouter.getInstance()
                .build("/bixuan/material_detail")
                .withString("id", id)
                .withBoolean("isMyMaterial", isMyMaterial)
                .navigation(context);
    }

    /**
     * Before routing, this preloads the first resource's URL when the bean is a video type or the
     * URL looks like a video. Any failure there, such as an empty resource list, is printed and
     * skipped, so navigation still happens. The data itself must be non-null, because getId is
     * called outside the try.
     */
    public static void start(Context context, MaterialBean data, boolean isMyMaterial) {
        try {
            String url = data.getResource_object_list().get(0).getResourceUrl();
            if (IMaterialType.Type.TYPE_VIDEO == data.getType() ||
                    VideoUtils.isVideo(url)) {
                VideoUtils.preloadingVideo(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        start(context, data.getId(), isMyMaterial);
    }


    @Override
    protected void setStatusBar() {
        try {
            // Status bar errors are swallowed so that a styling failure cannot stop the screen
            // from opening.
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
            StatusBarUtil.setDarkMode(this);
        } catch (Exception e) {

        }
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.activity_material_detail;
    }

    @Override
    protected HomeMaterialDetailsAdapter createAdapter() {
        return new HomeMaterialDetailsAdapter();
    }

    @Override
    protected MaterialDetailsPresenter createPresenter() {
        return new MaterialDetailsPresenter();
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        // Injection runs after super.getIntent, and the presenter only gets isMyMaterial once the
        // field has been filled.
        ARouter.getInstance().inject(this);
        mPresenter.setMyMaterial(isMyMaterial);
    }

    @Override
    protected void initView() {
        super.initView();
        // Pads the title bar below the status bar, using the StatusBarUtil from the tabToday
        // package rather than the imported library class.
        com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view.StatusBarUtil.setPaddingSmart(this, layout_title);
        // Only a BsnlRefreshLayout gets its float button disabled and nested horizontal handling
        // switched on; other refresh layouts are left unchanged.
        if (refreshLayout instanceof BsnlRefreshLayout) {
            ((BsnlRefreshLayout) refreshLayout).setDisableFloatButton(true);
            ((BsnlRefreshLayout) refreshLayout).setNestHorizontal(true);
        }

        // PagerSnapHelper makes scrolling settle on one item at a time, so the first visible item
        // when idle is the one being viewed, which the title listener relies on.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // On a login event, this remembers the id of the first visible item if it is a
        // MaterialBean and then refreshes, so the detail reloads from that item. A failed lookup
        // is printed, and the refresh then uses the previous id.
        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(loginStatusBus -> {
                if (loginStatusBus != null && loginStatusBus.isLogin) {
                    try {
                        MultiItemEntity mi = getAdapter().getData().get(getAdapter().getFirstVisibleItem());
                        if (mi instanceof MaterialBean){
                            MaterialBean materialBean = (MaterialBean) mi;
                            id = materialBean.getId();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    refresh();
                }
        }));

        // When scrolling stops, this posts the first visible holder's title on the bus as
        // MATERIAL_DETAILS_TITLE, and the BaseBus subscriber below turns it into the screen title.
        // Holders that are not MaterialDetailBaseHolder post nothing.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        int firstVisibleItem = getAdapter().getFirstVisibleItem();
                        BaseNewViewHolder viewHolder = getAdapter().getViewHolder(firstVisibleItem);
                        if (viewHolder instanceof MaterialDetailBaseHolder) {
                            RxBus.getDefault()
                                    .post(new BaseBus<>(IType.Bus.MATERIAL_DETAILS_TITLE, ((MaterialDetailBaseHolder) viewHolder).getData().getTitle()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });

        // Every BaseBus event reaches this subscriber. Only MATERIAL_DETAILS_TITLE is acted on,
        // and a payload that is not a String is dropped by the empty catch.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus bsnlBus) throws Exception {
                        if (bsnlBus == null) return;
                        try {
                            if (bsnlBus.type == IType.Bus.MATERIAL_DETAILS_TITLE) {
                                //设置title标题
                                setMyTitle((String) bsnlBus.data);
                            }
                        } catch (Exception e) {

                        }
                    }
                }));

        //点击监听
        getAdapter().setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<MaterialDetailBaseHolder, MaterialBean>() {
            @Override
            public void onItemOtherClick(MaterialDetailBaseHolder holder, View view, MaterialBean data) {
                // Dispatches on the clicked view's id: header, follow, praise, download and share
                // each go to the matching MaterialItemUtils method, with share tagged as the
                // DETAIL source. Any other id is ignored.
                if (com.cynolor.app.base.R.id.iv_header == view.getId()) {
                    if (materialItemUtils != null) {
                        materialItemUtils.onClickHead(data);
                    }
                } else if (com.cynolor.app.base.R.id.iv_add == view.getId()) {
                    if (materialItemUtils != null) {
                        materialItemUtils.onClickFollow(data, view);
                    }
                } else if (com.cynolor.app.base.R.id.layout_praise == view.getId()) {
                    if (materialItemUtils != null) {
                        materialItemUtils.onClickPraise(data, view);
                    }
                } else if (com.cynolor.app.base.R.id.layout_download == view.getId()) {
                    if (materialItemUtils != null) {
                        materialItemUtils.onClickDown(data, view);
                    }
                } else if (com.cynolor.app.base.R.id.layout_share == view.getId()) {
                    if (materialItemUtils != null) {
                        materialItemUtils.onClickShare(data, view, IMaterialType.Source.DETAIL);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        materialItemUtils = new MaterialItemUtils(context);
        reload();
    }

    /**
     * reload shows the loading callback over the whole page, while refresh only shows the loading
     * indicator. Both request the detail with the adapter's current page_no and page_size.
     */
    @Override
    public void reload() {
        loadService.showCallback(LoadingCallback.class);
        mPresenter.getDetail(id, getAdapter().page_no, getAdapter().page_size);
    }

    @Override
    public void refresh() {
        showLoading();
        mPresenter.getDetail(id, getAdapter().page_no, getAdapter().page_size);
    }

    @Override
    protected void onListLoadPage(boolean isRefresh, int page, int pageSize) {
        // Further pages are requested with a null first argument and the detail id.
        mPresenter.getList(null, id, isRefresh, page, pageSize);
    }

    @Override
    public void setListData(boolean isRefresh, List list, boolean isNoMore) {
        // On refresh the list jumps back to the top before the new data goes in, so snapping
        // starts from the first item.
        if (isRefresh) {
            recyclerview.scrollToPosition(0);
        }
        super.setListData(isRefresh, list, isNoMore);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any playing video along with the activity; onDestroy releases all videos after
        // the base teardown.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
