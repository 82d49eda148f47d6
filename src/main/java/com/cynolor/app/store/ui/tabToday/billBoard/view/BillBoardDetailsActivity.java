/*
 * Shows one ranking entry's detail page. The id comes from the "BSNL_id" intent extra, initData
 * asks the presenter for that entry, and onResult either fills the header, ranked list and
 * experience HTML or switches the LoadSir content area to its error state. initView has to run
 * before any result arrives, because it creates loadService and the adapter that onResult and
 * buildData use. A click on the ranking-list area either closes this page when a list screen is
 * already open or opens the list route.
 */
package com.cynolor.app.store.ui.tabToday.billBoard.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.store.ui.tabToday.billBoard.adapter.BillBoardDetailsAdapter;
import com.cynolor.app.store.ui.tabToday.billBoard.contract.IBillBoardDetailsContract;
import com.cynolor.app.store.ui.tabToday.billBoard.entity.BillBoard;
import com.cynolor.app.store.ui.tabToday.billBoard.presenter.BillBoardDetailsPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.WebView;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Reached through ARouter at this path; callers pass the entry id as the "BSNL_id" extra.
 */
@Route(path = "/bixuan/bill_board_details")
public class BillBoardDetailsActivity extends BaseMVPActivity<BillBoardDetailsPresenter> implements IBillBoardDetailsContract.View {

    @BindView(R.id.btn_left_1)
    ImageView btnLeft1;
    @BindView(R.id.layout_title)
    ConstraintLayout layoutTitle;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_name_blow)
    TextView tvNameBlow;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_teach_url)
    TextView tvTeachUrl;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Created in initView and bound to rvList; buildData replaces its data with each response's
     * rakingList.
     */
    private BillBoardDetailsAdapter billBoardAdapter;
    /**
     * Set only by buildData from the latest response, so it stays null until a detail has loaded.
     */
    private String jumpUrl;
    /**
     * Read once from the intent; a missing extra leaves it null, and that null is passed on to
     * every request.
     */
    private String billBoardId;

    @Override
    protected BillBoardDetailsPresenter createPresenter() {
        return new BillBoardDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_board_details;
    }


    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        billBoardId = intent.getStringExtra("BSNL_id");
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Makes the status bar translucent over the header image with alpha 0 and no offset view,
        // then switches the bar to light mode.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initView() {
        super.initView();
        BsnlStatusBarUtil.addBarHeigh(this, findViewById(R.id.layout_title));
        // Wraps layout_content in LoadSir; a reload from the error or empty state shows
        // LoadingCallback and calls initData again, repeating the request with the same
        // billBoardId.
        loadService = LoadSir.getDefault().register(findViewById(R.id.layout_content), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                initData();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setListEmpty2(context, view);
            }
        });

        // The adapter has to exist before the first onResult, since buildData calls setNewData on
        // it.
        billBoardAdapter = new BillBoardDetailsAdapter();
        billBoardAdapter.bindToRecyclerView(rvList);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Each call starts a new request, both on first load and on every LoadSir reload.
        mPresenter.saleTopRankingDetail(billBoardId);
    }


    @OnClick({R.id.tv_teach_url, R.id.layout_ranking_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_teach_url:
                // Opens jumpUrl in the web page screen with this screen's title; before the first
                // successful load jumpUrl is still null.
                ArouterUtils.goWebView(this, "", jumpUrl, true, getMyTitle(), false);
                break;
            case R.id.layout_ranking_list:
                // Return to the list if it is already open, otherwise open it
                if (AppManager.getInstance().getActivity(BillBoardListActivity.class) != null) {
                    finish();
                } else {
                    ARouter.getInstance()
                            .build("/bixuan/bill_board_list")
                            .navigation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(boolean success, BillBoard billBoard) {
        // The loading state is cleared in both cases; a failure or a null entry then replaces the
        // content with ErrorCallback, whose reload runs initData again.
        loadService.showSuccess();
        if (success && billBoard != null) {
            buildData(billBoard);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    private void buildData(BillBoard billBoard) {
        // Kept for the tv_teach_url click handler.
        jumpUrl = billBoard.jumpUrl;
        billBoardAdapter.setNewData(billBoard.rakingList);
        // The photo is first loaded as a Drawable only to learn whether it loads. On success it is
        // requested twice more, once rounded for the avatar and once blurred for the background;
        // on failure the app logo is used for both images.
        GlideApp.with(this).load(billBoard.imagePhotoUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // RoundedCorners(10) rounds the avatar corners with a 10-pixel radius, and
                // BlurTransformation(60) blurs the background copy with radius 60.
                Glide.with(context).load(billBoard.imagePhotoUrl).apply(new RequestOptions().transform(new RoundedCorners(10))).into(ivAvatar);
                Glide.with(context).load(billBoard.imagePhotoUrl).apply(RequestOptions.bitmapTransform(new BlurTransformation(60))).into(ivBg);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Glide.with(context).load(R.mipmap.icon_app_logo).apply(new RequestOptions().transform(new RoundedCorners(10))).into(ivAvatar);
                Glide.with(context).load(R.mipmap.icon_app_logo).apply(RequestOptions.bitmapTransform(new BlurTransformation(60))).into(ivBg);
            }
        });
        tvNickname.setText(billBoard.userName);
        // TextUtils.isEmpty treats null and "" alike, so either one leads to the signature hint.
        if (!TextUtils.isEmpty(billBoard.slogan)) {
            tvSignature.setText(billBoard.slogan);
        } else {
            tvSignature.setHint(getString(R.string.hint_signature_str));
        }
        billBoardAdapter.setNewData(billBoard.rakingList);
        // A non-empty experience string is rendered as HTML in the WebView and tvExperience is
        // hidden; otherwise the WebView is hidden and tvExperience shows its hint.
        if (!TextUtils.isEmpty(billBoard.experience)) {
            webview.setVisibility(View.VISIBLE);
            tvExperience.setVisibility(View.GONE);
            // The helper takes the WebView as its first argument and loads the HTML with a null
            // base URL, MIME type text/html, UTF-8 encoding and a null history URL.
            SensorsDataAutoTrackHelper.loadDataWithBaseURL(webview, null, billBoard.experience, "text/html", "UTF-8", null);
        } else {
            tvExperience.setHint(getString(R.string.hint_experience_str));
            webview.setVisibility(View.GONE);
            tvExperience.setVisibility(View.VISIBLE);
        }
    }

}
