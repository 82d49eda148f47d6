/*
 * Search screen for marketing materials. The text in the search box, or none, drives paged
 * requests through the presenter, and results return in onBusinessCollegeMaterial, which fills the
 * adapter, shows or hides a hot-list header and switches the load state. Row buttons record a
 * counter through the presenter, then copy text, download images or a video, or download and open
 * a share dialog whose WeChat choices share an image or launch WeChat. keyWord, flag, the adapter
 * and loadService are shared across these callbacks. initView must run before initListener and
 * initData, because both use the adapter and loadService it creates.
 */
package com.cynolor.app.store.ui.tabFind.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.listener.ShareButtonListener;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.MaterialUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.edit.ClearEditText;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.pay.WechatSDK;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.ui.tabFind.adapter.MaterialAdapter;
import com.cynolor.app.store.ui.tabFind.contract.IMaterialContract;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeMaterial;
import com.cynolor.app.store.ui.tabFind.entity.MaterialCategory;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;
import com.cynolor.app.store.ui.tabFind.entity.requ.BussinessCollegeMaterialRequestBody;
import com.cynolor.app.store.ui.tabFind.presenter.MaterialPresenter;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MaterialSearchActivity extends BaseMVPActivity<MaterialPresenter> implements IMaterialContract.View {

    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.et_search)
    ClearEditText etSearch;

    private MaterialAdapter materialAdapter;
    /**
     * Channel id sent with every material request, counter call and tracking event from this
     * screen.
     */
    public static final String CHANNEL_ID_MATERIAL = "1"; //固定值
    /**
     * Current search text. It changes only when the search key is pressed, so typing alone does
     * not change what the next page load sends. Empty means the hot list is shown, sorted by
     * orderBy.
     */
    private String keyWord;
    private String groupId;
    private String tagId;
    private WechatSDK wechatSDK;
    private MaterialUtil materialUtil;
    /**
     * Share target passed to wechatSDK.shareImg. showShareDialog sets it to 0 or 1 just before
     * shareWeichat reads it.
     */
    private int flag;
    /**
     * Sort sent only when keyWord is empty; a keyword search sends an empty sort instead.
     */
    private String orderBy = "FAKE_SHARE_NUM DESC";  //按照分享数排序
    /**
     * Header inflated in initView. It is shown above results only when there is no keyword, and
     * hidden when the list is empty.
     */
    View tvHot;

    @Override
    protected void getIntent(Intent intent) {

    }

    /**
     * Opens the screen with the group and tag ids as intent extras. A second tap in quick
     * succession returns without starting anything.
     */
    public static void startSelf(Context context, String group_id, String tag_id) {
        if (isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, MaterialSearchActivity.class);
        intent.putExtra("BSNL_group_id", group_id);
        intent.putExtra("BSNL_tag_id", tag_id);
        context.startActivity(intent);
    }

    @Override
    protected MaterialPresenter createPresenter() {
        return new MaterialPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_search;
    }

    @Override
    protected void initListener() {

        // The search key reloads from page one with the typed text and hides the keyboard.
        // Returning true consumes the action; other editor actions return false and are left to
        // the default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = etSearch.getText().toString();
                    refreshLayout.loadFirst();
                    KeyboardUtil.hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });
        /*上啦刷新*/
        refreshLayout.setListener((pageNum, pageSize) -> {
            // On a first-page load, the old rows are cleared and the loading state is shown before
            // the request, so stale results do not stay visible. The adapter's hot mode follows
            // the keyword: empty text gives setHot(true), while "shoes" gives setHot(false).
            if (refreshLayout.isFirst()) {
                loadService.showCallback(LoadingCallback.class);
                if (materialAdapter != null) {
                    if (!TextUtils.isEmpty(keyWord)) {
                        materialAdapter.setHot(false);
                    } else {
                        materialAdapter.setHot(true);
                    }
                    materialAdapter.getData().clear();
                    materialAdapter.notifyDataSetChanged();
                }
            }
            if (mPresenter != null) {
                // Example: with keyWord empty, the request carries orderBy "FAKE_SHARE_NUM DESC";
                // with keyWord "shoes" it carries that keyword and an empty sort.
                mPresenter.getBusinessCollegeMaterial(new BussinessCollegeMaterialRequestBody(
                        CHANNEL_ID_MATERIAL, groupId, tagId, keyWord, TextUtils.isEmpty(keyWord) ? orderBy : "",
                        pageNum, pageSize));
            }
        });
        /*item按钮点击事件*/
        materialAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            // The branch is chosen by the clicked child's id. Goods, copy and download first
            // record a counter with action code 4, 1 or 2. Share records code 3 only later, when a
            // WeChat choice is made in the dialog.
            BussinessCollegeMaterial business = (BussinessCollegeMaterial) adapter.getData().get(position);
            int i = view.getId();
            if (i == R.id.layout_goods) {// 商品点击
                mPresenter.doBusinessCollegeCounter(CHANNEL_ID_MATERIAL, 4, business);
                BXSensorsDataSDK.Click.onCommunityMaterialClick(3, business.id, business.linkObject);
                if (business.linkObject != null) {
                    // linkType 2 opens targetValue in a web view and linkType 3 opens goods
                    // details. Any other type does nothing beyond the counter and tracking.
                    if (business.linkType == 2) {
                        ArouterUtils.goToWebView(this, "", business.linkObject.targetValue, true, false,
                                "home_material", true);
                    } else if (business.linkType == 3) {
                        business.linkObject.goGoodsDetailsActivity(this, "home_material",
                                getString(R.string.business_college_material_));
                    }
                }
            } else if (i == R.id.tv_copy) {// 复制
                mPresenter.doBusinessCollegeCounter(CHANNEL_ID_MATERIAL, 1, business);
                if (business.linkObject != null) {
                    //复制邀请码
                    PersonInfo personInfo = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
                    // The invite code is added to goodsUrl and the result is written back onto the
                    // item itself, so the copied text carries it.
                    if (personInfo != null && !TextUtils.isEmpty(personInfo.invite_code)) {//防止邀请码没有
                        business.linkObject.goodsUrl = StringUtil.addInviteCode(business.linkObject.goodsUrl, personInfo.invite_code);
                    }
                    // Copied text is content, a newline, then goodsUrl. Without a link object,
                    // only content is copied.
                    CommonUtils.copyToClipBoard(this, business.content + "\n" + business.linkObject.goodsUrl);
                } else {
                    CommonUtils.copyToClipBoard(this, business.content);
                }
                ToastUtils.showShort(getResources().getString(R.string.copy_material_title_succ));
                BXSensorsDataSDK.Click.onCommunityArticle(Type.COPY, business.id + "", business.title, CHANNEL_ID_MATERIAL, "", "");
            } else if (i == R.id.tv_down) {// 下载
                mPresenter.doBusinessCollegeCounter(CHANNEL_ID_MATERIAL, 2, business);
                // No share callback is passed here, so this download is not followed by a share
                // dialog.
                materialUtil.setShareCallBack(null, business);
                // With no resources, the counter has already been recorded, but no dialog or
                // download tracking follows.
                if (CollectionUtil.isEmptyOrNull(business.resourceObjectList)) {
                    return;
                }
                materialUtil.setNum(0);
                // Type 3 is handled as video, and only its first resource is downloaded. Any other
                // type collects every resource URL and downloads them as images.
                if (business.type == 3) {
                    materialUtil.downVideo(business.resourceObjectList.get(0).resourceUrl, false);
                } else {
                    List<String> imgs = new ArrayList<>();
                    for (MaterialPhoto m : business.resourceObjectList) {
                        imgs.add(m.resourceUrl);
                    }
                    materialUtil.setImgs(imgs);
                    materialUtil.downImgs();
                }
                materialUtil.showDownLoadingDialog();
                BXSensorsDataSDK.Click.onCommunityArticle(Type.DOWNLOAD, business.id + "", business.title, CHANNEL_ID_MATERIAL, tagId, groupId);
            } else if (i == R.id.tv_share) {// 分享
                // Share copies content plus targetValue, not goodsUrl as the copy button does, and
                // shows the share toast. This happens even when there is nothing to download.
                shareCopyToast(business);
                if (CollectionUtil.isEmptyOrNull(business.resourceObjectList)) {
                    return;
                }
                materialUtil.setNum(0);
                if (business.type == 3) {
                    materialUtil.downVideo(business.resourceObjectList.get(0).resourceUrl);
                } else {
                    List<String> imgs = new ArrayList<>();
                    for (MaterialPhoto m : business.resourceObjectList) {
                        imgs.add(m.resourceUrl);
                    }
                    materialUtil.setImgs(imgs);
                    materialUtil.downImgs();
                }
                materialUtil.showDownLoadingDialog();
                // When a single file completes, its path is stored as imgPath, which shareWeichat
                // decodes for an image share. When a multi-file download completes, the dialog
                // opens without setting imgPath.
                materialUtil.setShareCallBack(new MaterialUtil.ShareCallBack() {
                    @Override
                    public void onSingleComplete(File file) {
                        business.imgPath = file.getAbsolutePath();
                        showShareDialog(business);
                    }

                    @Override
                    public void onDownloadComplete(List<File> files) {
                        showShareDialog(business);
                    }
                }, business);
            }
            BXSensorsDataSDK.Click.onCommunityArticle(Type.SHARE, business.id + "", business.title, CHANNEL_ID_MATERIAL, tagId, groupId);
        }));

        recyclerview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Playback stops only when the row leaving the window holds the URL of the current
                // global player and that player is not fullscreen. This lets a fullscreen video
                // keep playing while the list scrolls.
                Jzvd jzvd = view.findViewById(R.id.jz_video);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        // 全屏播放时不重置
                        Jzvd.resetAllVideos();
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Inflated without a parent. onBusinessCollegeMaterial later attaches it to the adapter as
        // a header.
        tvHot = LayoutInflater.from(this).inflate(R.layout.header_material_search, null);
        materialUtil = new MaterialUtil(this, getWindow().getDecorView()
                .findViewById(android.R.id.content));
        materialAdapter = new MaterialAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(materialAdapter);
        // 页面加载动画
        loadService = LoadSir.getDefault().register(recyclerview, v -> refreshLayout.loadFirst())
                .setCallBack(EmptyCallback.class, new Transport() {

                    // The empty state's button reloads page one and reports the click to the
                    // Sensors tracking helper.
                    @Override
                    public void order(Context context, View view) {
                        EmptyCallback.setSearchMaterialEmpty(MaterialSearchActivity.this, view, v -> {
                            refreshLayout.loadFirst();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                    }
                });
        wechatSDK = new WechatSDK(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initData() {
        // First load, which runs through the refresh listener set in initListener.
        refreshLayout.loadFirst();
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the soft keyboard as the screen closes.
        CommonUtils.hideKeyboard(this);
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBusinessCollegeMaterial(boolean success, List<BussinessCollegeMaterial> list) {
        // On success, page one replaces the data and later pages append to it; on failure the
        // existing data is kept. The empty check then looks at all loaded rows, not just this
        // page, so a failed later page still shows the earlier items.
        if (success) {
            if (refreshLayout.isFirst()) {
                materialAdapter.setNewData(list);
            } else {
                materialAdapter.addData(list);
            }
        }
        refreshLayout.finisLoad(success, list);
        if (CollectionUtil.isEmptyOrNull(materialAdapter.getData())) {
            loadService.showCallback(EmptyCallback.class);
            //没有数据隐藏热门搜索
            tvHot.setVisibility(View.GONE);
        } else {
            // Example: with an empty keyword and results, the hot header is added once (only while
            // the header count is 0) and the refresh layout is told there is no more data. A
            // keyword search removes the header if it is present.
            if (TextUtils.isEmpty(keyWord)) {
                if (materialAdapter.getHeaderLayoutCount() == 0) {
                    materialAdapter.addHeaderView(tvHot);
                }
                refreshLayout.setEnableNoMoreData(true);
            } else if (materialAdapter.getHeaderLayoutCount() > 0) {
                materialAdapter.removeHeaderView(tvHot);
            }
            loadService.showSuccess();
        }
    }

    @Override
    public void doBusinessCollegeCounter(boolean success, BussinessCollegeMaterial business) {
        if (success) {
            // Redraws every row after a successful counter call; a failure leaves the list
            // unchanged.
            materialAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBusinessCollegeGroup(boolean success, List<MaterialCategory> list) {
    }

    //分享到微信
    private void shareWeichat(BussinessCollegeMaterial business) {
        // Type 1 items share the image decoded from imgPath, and only when WeChat is present. Any
        // other type goes through jumpWeichat, which copies the text and opens WeChat.
        if (business.type == 1) {//图片分享直接图片分享，其余都是链接
            if (wechatSDK != null) {
                if (wechatSDK.isWechatExist()) {
                    wechatSDK.shareImg(flag, BitmapFactory.decodeFile(business.imgPath));
                }
            }
        } else {
            jumpWeichat(business);
        }
    }

    //跳转至微信
    private void jumpWeichat(BussinessCollegeMaterial business) {
        shareCopyToast(business);
        // The launch intent is used only for its component. A new MAIN/LAUNCHER intent with
        // NEW_TASK then opens WeChat in its own task.
        Intent intent_wx = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        // 未安装微信时没有启动入口
        if (intent_wx == null) {
            return;
        }
        Intent back_floating = new Intent(Intent.ACTION_MAIN);
        back_floating.addCategory(Intent.CATEGORY_LAUNCHER);
        back_floating.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName cn = intent_wx.getComponent();
        back_floating.setComponent(cn);
        startActivity(back_floating);
    }

    //分享或复制toast
    private void shareCopyToast(BussinessCollegeMaterial business) {
        if (business.linkObject != null) {
            CommonUtils.copyToClipBoard(this, business.content + "\n" + business.linkObject.targetValue);
        } else {
            CommonUtils.copyToClipBoard(this, business.content);
        }
        ToastUtils.showShort(getResources().getString(R.string.share_title_succ));
    }

    //分享弹窗
    private void showShareDialog(BussinessCollegeMaterial business) {
        // TYPE_WX and TYPE_FRIENDS are passed to setDisableClick. Button codes -1 and -2 both
        // record counter 3 and call shareWeichat, differing only in flag (0 or 1). Other codes do
        // nothing.
        ShareDialog.Builder(this)
                .setLayoutType(BsnlLayoutType.TYPE_NORMAL)
                .setDisableClick(ShareType.TYPE_WX, ShareType.TYPE_FRIENDS)
                .setShareButtonListener(new ShareButtonListener() {
                    @Override
                    public void onClick(@ShareType int shareType, String url) {
                        switch (shareType) {
                            case -1:
                                flag = 0;
                                mPresenter.doBusinessCollegeCounter(CHANNEL_ID_MATERIAL, 3, business);
                                shareWeichat(business);
                                break;
                            case -2:
                                flag = 1;
                                mPresenter.doBusinessCollegeCounter(CHANNEL_ID_MATERIAL, 3, business);
                                shareWeichat(business);
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Action codes sent with the community-article tracking events.
     */
    private static class Type {
        private static final int COPY = 1;
        private static final int DOWNLOAD = 2;
        private static final int SHARE = 3;
    }

    @Override
    public void onResume() {
        super.onResume();
        // While this screen is shown, both fullscreen and normal playback are portrait. These are
        // static Jzvd settings, so they affect every player in the process.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Jzvd.backPress()) {
            return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all playback on leaving. It then sets fullscreen orientation to sensor landscape
        // while this screen is not in front.
        Jzvd.resetAllVideos();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
