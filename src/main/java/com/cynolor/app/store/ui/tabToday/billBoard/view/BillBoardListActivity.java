/*
 * Shows a sales ranking board. initView wraps the content area in a LoadSir status wrapper and
 * creates the list adapter. initData asks the presenter for the ranking, and the presenter answers
 * through onResult. buildData then puts the first three entries in a podium of dedicated views and
 * the rest in the RecyclerView, and fills a personal row for the signed-in user. Every list row,
 * podium slot and the personal row opens the same details route with that entry's userId, and the
 * teach link opens the jumpUrl kept from the last result.
 */
package com.cynolor.app.store.ui.tabToday.billBoard.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.ui.tabToday.billBoard.adapter.BillBoardListAdapter;
import com.cynolor.app.store.ui.tabToday.billBoard.contract.IBillBoardListContract;
import com.cynolor.app.store.ui.tabToday.billBoard.entity.BillBoard;
import com.cynolor.app.store.ui.tabToday.billBoard.presenter.BillBoardListPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Registered with ARouter under this path, so other screens open it by path rather than by class.
 */
@Route(path = "/bixuan/bill_board_list")
public class BillBoardListActivity extends BaseMVPActivity<BillBoardListPresenter> implements IBillBoardListContract.View {
    
    /**
     * Row showing the current user's own ranking; buildData shows it only while isLogin() is true
     * and hides it otherwise.
     */
    @BindView(R2.id.layout_self)
    ConstraintLayout layoutSelf;//给自己的
    /**
     * Top bar; initView pads it by the status bar height because setStatusBar makes the status bar
     * translucent.
     */
    @BindView(R2.id.layout_title)
    ConstraintLayout layoutTitle;//顶部
    
    /**
     * Receives the board title from each result.
     */
    @BindView(R2.id.tv_data)
    TextView tvData;
    
    /**
     * Holds ranks four onward; it is created in initView, so initListener relies on initView
     * having run first.
     */
    private BillBoardListAdapter billBoardAdapter;
    /**
     * Link saved from the latest result for the teach link; it stays null until buildData has run
     * once.
     */
    private String jumpUrl;
    
    /**
     * Left podium slot, filled with the second-ranked entry.
     */
    @BindView(R2.id.iv_left)
    ImageView ivLeft;
    @BindView(R2.id.tv_left_name)
    TextView tvLeftName;
    @BindView(R2.id.tv_left_money)
    TextView tvLeftMoney;
    
    /**
     * Centre podium slot, filled with the first-ranked entry.
     */
    @BindView(R2.id.iv_top)
    ImageView ivTop;
    @BindView(R2.id.tv_middle_name)
    TextView tvMiddleName;
    @BindView(R2.id.tv_middle_money)
    TextView tvMiddleMoney;
    
    
    /**
     * Right podium slot, filled with the third-ranked entry.
     */
    @BindView(R2.id.iv_right)
    ImageView ivRight;
    @BindView(R2.id.tv_right_name)
    TextView tvRightName;
    @BindView(R2.id.tv_right_money)
    TextView tvRightMoney;
    
    /**
     * Personal-row views, filled from the top-level fields of the result rather than from the
     * ranking list.
     */
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_ranking)
    TextView tvRanking;
    @BindView(R2.id.tv_money)
    TextView tvMoney;
    
    /**
     * Bound to billBoardAdapter in initView.
     */
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    
    
    @Override
    protected BillBoardListPresenter createPresenter() {
        return new BillBoardListPresenter();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_board_list;
    }
    
    /**
     * Makes the status bar translucent with zero alpha and switches to dark status bar icons for a
     * light background.
     */
    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }
    
    @Override
    protected void initView() {
        super.initView();
        // Without this padding the title would sit under the translucent status bar.
        BsnlStatusBarUtil.addBarHeigh(this, findViewById(R.id.layout_title));
        // Wraps layout_content so the loading, empty and error pages replace only that area and
        // leave the title bar visible.
        loadService = LoadSir.getDefault()
                .register(findViewById(R.id.layout_content), new Callback.OnReloadListener() {
                            @Override
                            public void onReload(View v) {
                                // A tap on a status page shows the spinner again and repeats the
                                // request, and the new answer arrives through onResult.
                                loadService.showCallback(LoadingCallback.class);
                                initData();
                            }
                        })
                .setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        // Customizes the empty page through EmptyCallback.setListEmpty2.
                        EmptyCallback.setListEmpty2(context, view);
                        
                    }
                });
        billBoardAdapter = new BillBoardListAdapter();
        billBoardAdapter.bindToRecyclerView(rvList);
    }
    
    @Override
    protected void initListener() {
        // Position indexes the adapter's data, which starts at rank four, so tapping row 0 opens
        // the fourth-ranked user.
        billBoardAdapter.setOnItemClickListener((adapter, view, position) -> {
            BillBoard BillBoard = (BillBoard) adapter.getData().get(position);

            ARouter.getInstance().build("/bixuan/bill_board_details")
                    .withString("BSNL_id", BillBoard.userId)
                    .navigation(BillBoardListActivity.this);
        });
    }
    
    @Override
    protected void initData() {
        // The answer comes back asynchronously through onResult.
        mPresenter.saleTopRankingList();
    }
    
    @Override
    public void onResult(boolean result, BillBoard data) {
        loadService.showSuccess();
        if (result && data != null) {
            buildData(data);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }
    
    
    /**
     * Fills the screen from one result in this order: title and link, then the list, then the
     * podium, then the personal row. The podium block runs only when the ranking has at least
     * three entries.
     */
    private void buildData(BillBoard data) {
        jumpUrl = data.jumpUrl;
        tvData.setText(data.title);
        List<BillBoard> rakingList = null;
        // entries after the top three go to the list; the top three get their own views
        if (data.rakingList != null && data.rakingList.size() > 3) {
            // Example: with ten entries, subList(3, 10) gives the seven entries ranked four to
            // ten; subList is a view over the result's list, not a copy.
            rakingList = data.rakingList.subList(3, data.rakingList.size());
            billBoardAdapter.setNewData(rakingList);
        }
        
        // Index 0 is rank one, 1 is rank two and 2 is rank three; the layout puts rank one in the
        // middle, two on the left and three on the right.
        if (!CollectionUtil.isEmptyOrNull(data.rakingList) && data.rakingList.size() >= 3) {
            
            BillBoard first = data.rakingList.get(0);
            BillBoard second = data.rakingList.get(1);
            BillBoard three = data.rakingList.get(2);
            
            // Each podium area opens the details page for its own entry and reports the click to
            // the Sensors Data SDK.
            findViewById(R.id.layout_second).setOnClickListener(v -> {
                ARouter.getInstance().build("/bixuan/bill_board_details")
                        .withString("BSNL_id", second.userId).navigation(this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            
            findViewById(R.id.laout_top).setOnClickListener(v -> {
                ARouter.getInstance().build("/bixuan/bill_board_details")
                        .withString("BSNL_id", first.userId).navigation(this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                
            });
            
            findViewById(R.id.layout_three).setOnClickListener(v -> {
                ARouter.getInstance().build("/bixuan/bill_board_details")
                        .withString("BSNL_id", three.userId).navigation(this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            
            // Draws circular avatars with ic_launcher_n as the fallback; the Glide requests below
            // load the same URLs into the same views.
            GlideUtils.loadCircleImage(this, ivTop, first.imagePhotoUrl, com.cynolor.app.base.R.mipmap.ic_launcher_n);
            GlideUtils.loadCircleImage(this, ivLeft, second.imagePhotoUrl, com.cynolor.app.base.R.mipmap.ic_launcher_n);
            GlideUtils.loadCircleImage(this, ivRight, three.imagePhotoUrl, com.cynolor.app.base.R.mipmap.ic_launcher_n);
            
            // Loads the avatar cropped to a circle into a custom target; when loading fails, a
            // circular ic_launcher_n is loaded into the view instead, so a broken URL still shows
            // the launcher icon.
            Glide.with(context)
                    .load(first.imagePhotoUrl)
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ivTop.setImageDrawable(resource);
                        }
                        
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Glide.with(context)
                                    .load(com.cynolor.app.base.R.mipmap.ic_launcher_n)
                                    .apply(new RequestOptions().transform(new CircleCrop()))
                                    .into(ivTop);
                        }
                    });
            Glide.with(context)
                    .load(second.imagePhotoUrl)
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ivLeft.setImageDrawable(resource);
                        }
                        
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Glide.with(context)
                                    .load(com.cynolor.app.base.R.mipmap.ic_launcher_n)
                                    .apply(new RequestOptions().transform(new CircleCrop()))
                                    .into(ivLeft);
                        }
                    });
            
            Glide.with(context)
                    .load(three.imagePhotoUrl)
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ivRight.setImageDrawable(resource);
                        }
                        
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Glide.with(context)
                                    .load(com.cynolor.app.base.R.mipmap.ic_launcher_n)
                                    .apply(new RequestOptions().transform(new CircleCrop()))
                                    .into(ivRight);
                        }
                    });
            
            tvMiddleName.setText(first.userName);
            tvLeftName.setText(second.userName);
            tvRightName.setText(three.userName);
            // formatPrice turns each sales volume into display text.
            tvMiddleMoney.setText(StringUtil.formatPrice(first.salesVolume));
            tvLeftMoney.setText(StringUtil.formatPrice(second.salesVolume));
            tvRightMoney.setText(StringUtil.formatPrice(three.salesVolume));
        }
        
        
        // Login state is read when the result arrives, not when the screen is created.
        if (isLogin()) {
            if (layoutSelf.getVisibility() == View.GONE) {
                layoutSelf.setVisibility(View.VISIBLE);
            }
            Glide.with(this)
                    .load(data.imagePhotoUrl)
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ivAvatar.setImageDrawable(resource);
                        }
                        
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Glide.with(context)
                                    .load(com.cynolor.app.base.R.mipmap.ic_launcher_n)
                                    .apply(new RequestOptions().transform(new CircleCrop()))
                                    .into(ivAvatar);
                        }
                    });
            
            
            // Medal icons from an earlier result are cleared first; otherwise a user who dropped
            // below third place would still show one.
            tvRanking.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Ranking 0 means unranked and shows a text label. Rankings 1 to 3 show a medal icon
            // on the left instead of a number. Any other value shows the number itself, for
            // example 7 becomes "7".
            if (data.ranking == 0) {
                tvRanking.setText(getString(com.cynolor.app.base.R.string.str_unranking));
            } else if (data.ranking < 4 && data.ranking > 0) {
                switch (data.ranking) {
                    case 1: {
                        tvRanking.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.cynolor.app.base.R.mipmap.icon_sale_one), null, null, null);
                    }
                    break;
                    
                    case 2: {
                        tvRanking.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.cynolor.app.base.R.mipmap.icon_sale_two), null, null, null);
                    }
                    break;
                    
                    case 3: {
                        tvRanking.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.cynolor.app.base.R.mipmap.icon_sale_three), null, null, null);
                    }
                    break;
                }
            } else {
                tvRanking.setText(data.ranking + "");
            }
            tvName.setText(data.userName);
            tvMoney.setText(StringUtil.formatPrice(data.salesVolume));
            // Uses the same details route as the list and the podium, with the user's own userId
            // from the result.
            layoutSelf.setOnClickListener(v -> {
                ARouter.getInstance().build("/bixuan/bill_board_details")
                        .withString("BSNL_id", data.userId).navigation(this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            if (layoutSelf.getVisibility() == View.VISIBLE) {
                layoutSelf.setVisibility(View.GONE);
            }
        }
    }
    
    
    /**
     * Opens jumpUrl in the app's web view under this screen's title; before the first result
     * arrives, jumpUrl is null.
     */
    @OnClick(R2.id.tv_teach_url)
    public void onViewClicked() {
        ArouterUtils.goWebView(this, "", jumpUrl, true, getMyTitle(), false);
    }
}
