/*
 * Shows one channel's marketing materials in a paged list, filtered by a main category tab and an
 * optional sub-category tab, and lets users buy, copy, download or share each entry. Loading runs
 * in two stages: onLazyLoad/refresh asks the presenter for the category groups;
 * onBusinessCollegeGroup builds both tab strips, which fixes groupId and tagId; then
 * refreshLayout.loadFirst triggers the paging listener, which requests materials that arrive in
 * onBusinessCollegeMaterial. Changing a tab, picking a sub-category in the popup, or a login or
 * tab-change bus event re-enters this chain. The selected tab indexes and names are shared state,
 * kept so a rebuilt tab strip lands on the same category again.
 */
package com.cynolor.app.store.ui.tabFind.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.cynolor.app.R;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.listener.ShareButtonListener;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.MaterialUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.FilterGroupPopupWindow;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.frame.base.BaseLazyFragment;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.pay.WechatSDK;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.entity.rxbus.TabChangeBus;
import com.cynolor.app.store.ui.tabFind.adapter.MaterialAdapter;
import com.cynolor.app.store.ui.tabFind.adapter.MaterialCategoryAdapter;
import com.cynolor.app.store.ui.tabFind.contract.IMaterialContract;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeMaterial;
import com.cynolor.app.store.ui.tabFind.entity.MaterialCategory;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.cynolor.app.store.ui.tabFind.entity.requ.BussinessCollegeMaterialRequestBody;
import com.cynolor.app.store.ui.tabFind.presenter.MaterialPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.lxj.xpopup.XPopup;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lazy-loading view half of the material contract; the presenter calls back into the on* methods
 * below on the result of each request.
 */
public class MaterialFragment extends BaseLazyFragment<MaterialPresenter> implements IMaterialContract.View {
    public static final String CHANNEL_ID = "channelId";

    /**
     * Wraps the list container so it can switch between loading, empty, error and content views;
     * created in initListener, so any callback before that would find it null.
     */
    private LoadService loadService;
    /**
     * Holds both RxBus subscriptions so onDestroy can drop them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private MaterialAdapter materialAdapter;
    /**
     * Read from the arguments in initData and sent with every group, material and counter request;
     * it stays null if the fragment was built without arguments.
     */
    String channelId;
    @BindView(R.id.layout_tab)
    LinearLayout layoutTab;
    @BindView(R.id.layout_recyclerview)
    View layout_recyclerview;
    @BindView(R.id.tab)
    ViewGroup tab;//头部tab + viewpager
    @BindView(R.id.tab_sub)
    ViewGroup tabSub;//头部tab + viewpager

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;//list
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;//下拉刷新
    @BindView(R.id.iv_category)
    ImageView ivCategory;

    /**
     * Index and name of the selected main tab; the name lets initTab find the same category again
     * after the group list is reloaded, even if its position moved.
     */
    private int currentTabPosition;
    private String currentTabName;
    /**
     * Sub-category pager, rebuilt by initTabSub; the popup moves it so the sub tab strip follows a
     * popup pick.
     */
    private ViewPager viewPagerSub;
    private int currentTabSubPosition;
    private String currentTabSubName;
    private FilterGroupPopupWindow mPopupWindow;
    private MaterialCategoryAdapter mMaterialCategoryAdapter;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Current main group and sub tag ids sent with each material request; groupId stays null until
     * the first group list arrives, and tagId is set to an empty string when the selected group
     * has no sub tags.
     */
    public String groupId;
    public String tagId;
    /**
     * Sub-categories of the selected main tab, used as the data for the filter popup.
     */
    private List<MaterialCategory> busTagList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material;
    }

    @Override
    protected MaterialPresenter createPresenter() {
        return new MaterialPresenter();
    }

    /**
     * Stores the channel id in the argument bundle so it survives re-creation of the fragment;
     * initData reads it back.
     */
    public static MaterialFragment newInstance(String channelId) {
        MaterialFragment fragment = new MaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets up a single-column list and the helper objects used for media download and WeChat
     * sharing; materialUtil is tied to the activity and this fragment's root view, so it must be
     * built after the view exists.
     */
    @Override
    protected void initView() {
        refreshLayout.setShare();
        materialAdapter = new MaterialAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(materialAdapter);
        refreshLayout.setDisableWhenAnotherDirectionMove(true);
        materialUtil = new MaterialUtil(getActivity(), getView());
        wechatSDK = new WechatSDK(getActivity(), "YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initListener() {
        // Retry from the error view shows loading and refetches the groups, rebuilding the tabs;
        // retry from the empty view, set through the transport, only reloads the first material
        // page for the current filters.
        loadService = LoadSir.getDefault().register(layout_recyclerview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //重新加载逻辑
                loadService.showCallback(LoadingCallback.class);
                refresh();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setMaterialEmpty(context, view, v -> {
                    loadService.showCallback(LoadingCallback.class);
                    refreshLayout.loadFirst();
                });
            }
        });
        // Stops playback when a row holding the playing video scrolls off: it resets all players
        // only if the detached row's source contains the current player's URL and the current
        // player's screen mode is not 1.
        recyclerview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzVideoPlayerStandard = view.findViewById(R.id.jz_video);
                if (jzVideoPlayerStandard != null && Jzvd.CURRENT_JZVD != null &&
                        jzVideoPlayerStandard.jzDataSource != null &&
                        jzVideoPlayerStandard.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                        && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                    Jzvd.resetAllVideos();
                }
            }
        });
        // Each row button records a counter action through the presenter; the numeric action codes
        // used here are 4 for buy, 1 for copy, 2 for download and 3 for a WeChat share.
        materialAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BussinessCollegeMaterial item = (BussinessCollegeMaterial) adapter.getData().get(position);
            switch (view.getId()) {
                // Buying opens the link by type: 2 opens targetValue in a web view, 3 opens the
                // goods detail page; any other type, or a missing link, only records the counter
                // and analytics.
                case R.id.layout_goods://去购买
                    mPresenter.doBusinessCollegeCounter(channelId, 4, item);
                    BXSensorsDataSDK.Click.onCommunityMaterialClick(3, item.id, item.linkObject);
                    if (item.linkObject != null) {
                        if (item.linkType == 2) {//短链
                            ArouterUtils.goToWebView(getActivity(), "", item.linkObject.targetValue, true, false, "home_material", true);
                        } else if (item.linkType == 3) {
                            item.linkObject.goGoodsDetailsActivity(getActivity(), "home_material", getString(R.string.business_college_material_));
                        }
                    }
                    break;
                // Copies the text plus the link, after appending the cached user's invite code
                // when one exists. The rewritten URL is stored back into the item's link object,
                // so later copy, share or buy actions on the same row use the modified link.
                case R.id.tv_copy://复制
                    mPresenter.doBusinessCollegeCounter(channelId, 1, item);
                    if (item.linkObject != null) {
                        PersonInfo userCache = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
                        if (item.linkType == 2) {
                            if (userCache != null && !TextUtils.isEmpty(userCache.invite_code)) {
                                item.linkObject.targetValue = StringUtil.addInviteCode(item.linkObject.targetValue, userCache.invite_code);
                            }
                            CommonUtils.copyToClipBoard(getActivity(), item.content + '\n' + item.linkObject.targetValue);
                        } else {
                            if (userCache != null && !TextUtils.isEmpty(userCache.invite_code)) {
                                item.linkObject.goodsUrl = StringUtil.addInviteCode(item.linkObject.goodsUrl, userCache.invite_code);
                            }
                            CommonUtils.copyToClipBoard(getActivity(), item.content + '\n' + item.linkObject.goodsUrl);
                        }
                    } else {
                        CommonUtils.copyToClipBoard(getActivity(), item.content);
                    }
                    ToastUtils.showShort(getActivity().getResources().getString(R.string.copy_material_title_succ));
                    BXSensorsDataSDK.Click.onCommunityArticle(1, item.id + "", item.title, channelId + "", tagId, groupId);
                    break;
                // Clearing the share callback first makes the download end without opening the
                // share dialog. Type 3 items download only the first resource as a video; other
                // types download every resource URL as images, with the counter reset to 0 first.
                case R.id.tv_down://下载
                    mPresenter.doBusinessCollegeCounter(channelId, 2, item);
                    materialUtil.setShareCallBack(null, item);
                    // Returning here leaves the whole lambda, so items without resources also skip
                    // the shared analytics event at the bottom.
                    if (CollectionUtil.isEmptyOrNull(item.resourceObjectList))
                        return;
                    materialUtil.setNum(0);
                    if (item.type == 3) {
                        materialUtil.downVideo(item.resourceObjectList.get(0).resourceUrl, false);
                    } else {
                        List<String> imgs = new ArrayList<>();
                        for (MaterialPhoto photo : item.resourceObjectList) {
                            imgs.add(photo.resourceUrl);
                        }
                        materialUtil.setImgs(imgs);
                        materialUtil.downImgs();
                    }
                    materialUtil.showDownLoadingDialog();
                    BXSensorsDataSDK.Click.onCommunityArticle(2, item.id + "", item.title, channelId + "", tagId, groupId);
                    break;
                // Sharing copies the text first, then downloads the media in the same way as the
                // download button; the callback opens the share dialog once downloading finishes.
                case R.id.tv_share://分享
                    shareCopyToast(item);
                    if (CollectionUtil.isEmptyOrNull(item.resourceObjectList))
                        return;
                    materialUtil.setNum(0);
                    if (item.type == 3) {
                        materialUtil.downVideo(item.resourceObjectList.get(0).resourceUrl);
                    } else {
                        List<String> imgs = new ArrayList<>();
                        for (MaterialPhoto photo : item.resourceObjectList) {
                            imgs.add(photo.resourceUrl);
                        }
                        materialUtil.setImgs(imgs);
                        materialUtil.downImgs();
                    }
                    materialUtil.showDownLoadingDialog();
                    materialUtil.setShareCallBack(new MaterialUtil.ShareCallBack() {
                        @Override
                        public void onSingleComplete(File file) {
                            item.imgPath = file.getAbsolutePath();
                            showShareDialog(item);
                        }

                        @Override
                        public void onDownloadComplete(List<File> imgFiles) {
                            showShareDialog(item);
                        }
                    }, item);
                    break;
            }
            // Runs after every case that did not return early, so copy and download log their own
            // event and then this one as well.
            BXSensorsDataSDK.Click.onCommunityArticle(3, item.id + "", item.title, channelId + "", tagId, groupId);
        });
        // The popup is anchored to the divider view, below the tabs.
        ivCategory.setOnClickListener(v -> {
            showPop(getView().findViewById(R.id.line_material));
        });
        // Paging callback for both first load and load-more. Before any group has been chosen
        // there is nothing to filter by, so it fetches the groups instead; that path ends in
        // loadFirst again once groupId is set.
        refreshLayout.setListener((page, limit) -> {
            if (groupId == null) {
                refresh();
                return;
            }
            // On a first-page load, the old rows are cleared right away so stale materials from
            // the previous filter are not shown under the loading view.
            if (refreshLayout.isFirst()) {
                loadService.showCallback(LoadingCallback.class);
                if (materialAdapter != null) {
                    materialAdapter.getData().clear();
                    materialAdapter.notifyDataSetChanged();
                }
            }
            if (mPresenter != null) {
                mPresenter.getBusinessCollegeMaterial(new BussinessCollegeMaterialRequestBody(channelId + "", groupId, tagId, "", "", page, limit));
            }
        });
        // A login event reloads the groups, since the content may depend on the signed-in user;
        // logout events are ignored.
        mDisposables.add(RxBus.getDefault()
                .toObservable(LoginStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())// 主线程，处理UI
                .subscribe(loginStatusBus -> {
                    if (loginStatusBus.isLogin){
                        onLazyLoad();
                    }
                }));
        // Reloads only when the bus reports a real change to tab position 1.
        mDisposables.add(RxBus.getDefault()
                .toObservable(TabChangeBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())// 主线程，处理UI
                .subscribe(bus -> {
                    //刷新列表
                    if (bus != null && bus.isChange && bus.tabPosition == 1) {
                        onLazyLoad();
                    }
                }));
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            channelId = getArguments().getString(CHANNEL_ID);
        }
    }

    @Override
    public void onLazyLoad() {
        refresh();
    }

    private void refresh() {
        mPresenter.getBusinessCollegeGroup(channelId);
    }

    /**
     * Copies the share text, then brings WeChat to the front through its launcher component so the
     * user can paste. NEW_TASK starts it in its own task; if the package has no launch intent,
     * nothing is opened, but the text has already been copied.
     */
    private void jumpWeichat(BussinessCollegeMaterial item) {
        shareCopyToast(item);
        PackageManager packageManager = getActivity().getPackageManager();
        Intent intent_wechat = packageManager.getLaunchIntentForPackage("com.tencent.mm");
        // 未安装微信时无法启动
        if (intent_wechat == null) {
            return;
        }
        Intent it = new Intent(Intent.ACTION_MAIN);
        it.addCategory(Intent.CATEGORY_LAUNCHER);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setComponent(intent_wechat.getComponent());
        startActivity(it);
    }

    /**
     * Same link and invite-code logic as the copy button, including writing the changed URL back
     * into the item, but it shows the share toast and records no counter.
     */
    private void shareCopyToast(BussinessCollegeMaterial item) {
        if (item.linkObject != null) {
            PersonInfo userCache = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
            if (item.linkType == 2) {
                if (userCache != null && !TextUtils.isEmpty(userCache.invite_code)) {
                    item.linkObject.targetValue = StringUtil.addInviteCode(item.linkObject.targetValue, userCache.invite_code);
                }
                CommonUtils.copyToClipBoard(getActivity(), item.content + '\n' + item.linkObject.targetValue);
            } else {
                if (userCache != null && !TextUtils.isEmpty(userCache.invite_code)) {
                    item.linkObject.goodsUrl = StringUtil.addInviteCode(item.linkObject.goodsUrl, userCache.invite_code);
                }
                CommonUtils.copyToClipBoard(getActivity(), item.content + '\n' + item.linkObject.goodsUrl);
            }
        } else {
            CommonUtils.copyToClipBoard(getActivity(), item.content);
        }
        ToastUtils.showShort(getActivity().getResources().getString(R.string.share_title_succ));
    }

    /**
     * Only the two WeChat targets are handled: -1 (friends) and -2 (moments) set flag to 0 or 1
     * before sharing, and both count as action 3; any other share type does nothing.
     */
    private void showShareDialog(BussinessCollegeMaterial item) {
        ShareDialog.Builder(getContext())
                .setLayoutType(BsnlLayoutType.TYPE_NORMAL)
                .setDisableClick(ShareType.TYPE_WX, ShareType.TYPE_FRIENDS)
                .setShareButtonListener(new ShareButtonListener() {
                    @Override
                    public void onClick(@ShareType final int shareType, final String title) {
                        switch (shareType) {
                            case -1://微信好友
                                flag = 0;
                                mPresenter.doBusinessCollegeCounter(channelId, 3, item);
                                shareWeichat(item);
                                break;
                            case -2://微信朋友圈
                                flag = 1;
                                mPresenter.doBusinessCollegeCounter(channelId, 3, item);
                                shareWeichat(item);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * The Jzvd orientation settings are static and shared by every player in the process, so this
     * fragment forces portrait only while it is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;//全屏时竖屏
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;//竖屏
    }

    /**
     * Clearing the disposables stops bus events from reaching a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDisposables.clear();
        if (Jzvd.backPress()) {
            return;
        }
    }


    /**
     * Stops playback when leaving, and restores landscape fullscreen for players shown by other
     * screens.
     */
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.resetAllVideos();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;//横屏
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;//竖屏
    }

    /**
     * When groups load, the tab strip is shown and rebuilt, then the sub tabs of the chosen group
     * are built, or hidden if it has none. After that, loadFirst starts the material request. An
     * empty or failed result ends the refresh and shows the empty or error view without touching
     * the old tabs.
     */
    @Override
    public void onBusinessCollegeGroup(boolean requestSuccess, List<MaterialCategory> list) {
        if (requestSuccess) {
            if (!CollectionUtil.isEmptyOrNull(list)) {
                if (layoutTab.getVisibility() == View.GONE) {
                    layoutTab.setVisibility(View.VISIBLE);
                }
                //初始化tab
                initTab(list);
                //初始化子类
                if (!CollectionUtil.isEmptyOrNull(list.get(currentTabPosition).busTagList)) {
                    getView().findViewById(R.id.layout_sub_tab).setVisibility(View.VISIBLE);
                    initTabSub(list.get(currentTabPosition).busTagList);
                    busTagList = list.get(currentTabPosition).busTagList;
                } else {
                    getView().findViewById(R.id.layout_sub_tab).setVisibility(View.GONE);
                }
                refreshLayout.loadFirst();
            } else {
                refreshLayout.refreshComplete();
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            refreshLayout.refreshComplete();
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * The first page replaces the rows and later pages append. Emptiness is judged on all rows,
     * not on this page, so an empty later page keeps the list visible. finisLoad always gets the
     * outcome so the refresh layout can end its spinner and decide whether more pages exist.
     */
    @Override
    public void onBusinessCollegeMaterial(boolean requestSuccess, List<BussinessCollegeMaterial> list) {
        if (requestSuccess) {
            if (refreshLayout.isFirst()) {
                //第一页没数据显示空视图
                materialAdapter.setNewData(list);
            } else {
                materialAdapter.addData(list);
            }
            if (CollectionUtil.isEmptyOrNull(materialAdapter.getData())) {
                loadService.showCallback(EmptyCallback.class);
            } else {
                loadService.showSuccess();
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
        refreshLayout.finisLoad(requestSuccess, list);
    }

    /**
     * Redraws every row after a successful counter call, so any change the presenter made to the
     * item appears.
     */
    @Override
    public void doBusinessCollegeCounter(boolean requestSuccess, BussinessCollegeMaterial item) {
        if (requestSuccess) {
            materialAdapter.notifyDataSetChanged();
        }
    }

    private WechatSDK wechatSDK;
    private int flag;//0：分享给微信好友；1：分享到朋友圈

    /**
     * Only single-image items (type 1) are sent straight to WeChat as a bitmap decoded from the
     * downloaded file, and only when the SDK reports WeChat as present. Multi-image and video
     * items instead copy the text and open WeChat.
     */
    private void shareWeichat(BussinessCollegeMaterial item) {
        if (item.type == 1) {//单图
            if (wechatSDK != null && wechatSDK.isWechatExist()) {
                wechatSDK.shareImg(flag, BitmapFactory.decodeFile(item.imgPath));
            }
        } else {//多图和视频跳转微信页面
            jumpWeichat(item);
        }
    }

    /**
     * Runs on a main tab switch, after onPageSelected has reset the sub selection to index 0 and
     * an empty name, so initTabSub picks the first sub tag. A group without sub tags clears tagId
     * so the material request is not filtered by tag.
     */
    private void setTabSelectedData(int position, MaterialCategory item) {
        currentTabPosition = position;
        currentTabName = item.name;
        groupId = item.id;
        if (!CollectionUtil.isEmptyOrNull(item.busTagList)) {
            busTagList = item.busTagList;
            getView().findViewById(R.id.layout_sub_tab).setVisibility(View.VISIBLE);
            initTabSub(item.busTagList);
        } else {
            tagId = "";
            getView().findViewById(R.id.layout_sub_tab).setVisibility(View.GONE);
        }
        refreshLayout.loadFirst();
        BXSensorsDataSDK.Click.onCommunityChannelId(tagId, groupId, channelId + "");

    }

    /**
     * Rebuilds the main tab strip from scratch. The new ViewPager is never added to the layout; it
     * only holds the titles and selected index that SmartTabLayout shows, and its page listener is
     * how a tab tap reaches this fragment. The placeholder fragments exist only because the pager
     * adapter needs one page per title.
     */
    private void initTab(List<MaterialCategory> list) {
        List<Fragment> mFragments = new ArrayList<>();
        String[] mTitles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mTitles[i] = list.get(i).name;
            mFragments.add(new Fragment());
            // The previous tab is found again by name. For example, if "B" was selected and the
            // new list is [A, B, C], the index becomes 1 whatever it was before. If the name is
            // missing, the old index is kept unless it is out of range.
            if (!TextUtils.isEmpty(currentTabName) && currentTabName.equals(list.get(i).name)) {
                currentTabPosition = i;
            }
        }
        // For example, an old index of 2 with a one-item list falls back to 0, which avoids an
        // out-of-range get.
        if (currentTabPosition >= list.size()) {
            currentTabPosition = 0;
        }
        groupId = list.get(currentTabPosition).id;
        tab.removeAllViews();
        View customTabView = LayoutInflater.from(getActivity()).inflate(R.layout.smart_magerial_tab, tab, false);
        tab.addView(customTabView);
        ViewPager viewPager = new ViewPager(getActivity());
        SmartTabLayout viewPagerTab = customTabView.findViewById(R.id.viewpagertab);
        viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), mTitles, mFragments));
        viewPagerTab.setViewPager(viewPager);
        // The starting page is set before the listener is added, so restoring the selection does
        // not trigger setTabSelectedData and another load.
        viewPager.setCurrentItem(currentTabPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //切换tab重置
                currentTabSubPosition = 0;
                currentTabSubName = "";
                setTabSelectedData(position, list.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private MaterialUtil materialUtil;

    /**
     * Sub-tab version of initTab: it restores the selection by name, clamps the index to the list
     * size, and sets tagId from the chosen entry. Its pager is likewise used only to drive the tab
     * strip.
     */
    private void initTabSub(List<MaterialCategory> list) {
        List<Fragment> mFragments = new ArrayList<>();
        String[] mTitles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mTitles[i] = list.get(i).name;
            mFragments.add(new Fragment());
            if (!TextUtils.isEmpty(currentTabSubName) && currentTabSubName.equals(list.get(i).name)) {
                currentTabSubPosition = i;
            }
        }
        if (currentTabSubPosition >= list.size()) {
            currentTabSubPosition = 0;
        }
        tagId = list.get(currentTabSubPosition).id;
        tabSub.removeAllViews();
        View customTabView = LayoutInflater.from(getActivity()).inflate(R.layout.smart_magerial_tab_sub, tabSub, false);
        tabSub.addView(customTabView);
        if (viewPagerSub != null) {
            viewPagerSub = null;
        }
        viewPagerSub = new ViewPager(getActivity());
        SmartTabLayout viewPagerTab = customTabView.findViewById(R.id.viewpagertab);
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getChildFragmentManager(), mTitles, mFragments);
        viewPagerSub.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPagerSub);
        viewPagerSub.setCurrentItem(currentTabSubPosition);
        viewPagerSub.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setTabSubSelectedData(position, list.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Updates the sub selection and reloads the first material page under the new tag, keeping the
     * current group.
     */
    private void setTabSubSelectedData(int position, MaterialCategory item) {
        currentTabSubPosition = position;
        tagId = item.id;
        currentTabSubName = item.name;
        refreshLayout.loadFirst();
        BXSensorsDataSDK.Click.onCommunityChannelId(tagId, groupId, channelId + "");
    }

    /**
     * The popup and its four-column grid are built once and reused. Each time it opens, it gets
     * the current group's sub tags and selection, so it follows main tab changes made since it was
     * last shown.
     */
    private void showPop(View view) {
        if (mPopupWindow == null) {
            mPopupWindow = (FilterGroupPopupWindow) new XPopup.Builder(getActivity()).
                    atView(view).
                    autoOpenSoftInput(true).
                    asCustom(new FilterGroupPopupWindow(getActivity()));
            RecyclerView rv_account_type = mPopupWindow.getPopupContentView().findViewById(R.id.rv_sub_category);
            mMaterialCategoryAdapter = new MaterialCategoryAdapter();
            rv_account_type.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            rv_account_type.setAdapter(mMaterialCategoryAdapter);
            mMaterialCategoryAdapter.setOnItemClickListener((adapter, view1, position) -> {
                MaterialCategory item = (MaterialCategory) adapter.getData().get(position);
                // Besides setting tagId, moving the sub pager keeps the tab strip in step with the
                // popup; through its page listener it also updates the stored sub index and name.
                mMaterialCategoryAdapter.setSelect(position);
                tagId = item.id;

                if (null != viewPagerSub) {
                    viewPagerSub.setCurrentItem(position);
                }

                refreshLayout.loadFirst();
                dissPopupWindow();
            });

            mPopupWindow.getPopupContentView().findViewById(R.id.iv_arrow_right).setOnClickListener(view1 -> {
                dissPopupWindow();
            });
        }
        mMaterialCategoryAdapter.setNewData(busTagList);
        mMaterialCategoryAdapter.setSelect(currentTabSubPosition);
        mPopupWindow.show();
    }

    private void dissPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShow()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void showError(String code, boolean flag) {

    }

    /**
     * Opens search within the current group and sub tag.
     */
    @OnClick(R.id.view_search)
    public void onClickSearch() {
        MaterialSearchActivity.startSelf(getActivity(), groupId, tagId);
    }
}
