/*
 * Shows a paged list of best-selling items with a countdown to the next round, loaded through the
 * presenter into a RecyclerView. A load starts at the refresh layout (loadFirst from initData, a
 * pull or a retry), whose listener asks the presenter for a page. The presenter answers through
 * onGetListBestSeller, which replaces or appends the list data, switches the load-state overlay
 * and restarts the countdown. When the countdown runs out it reloads the first page, so the cycle
 * repeats. Tapping an item first records a statistic and navigates only after onAddStatisticRecord
 * reports success.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.bhs.DateUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.store.adapter.BxPushTodayV5Adapter;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoSeller;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.contract.IPushTodayContract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.presenter.PushTodayPresenter;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

@Route(path = "/bixuan/push_today")
public class PushTodayActivity extends BaseMVPActivity<PushTodayPresenter> implements IPushTodayContract.View {

    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(2131495233)
    TextView tvHour;
    @BindView(2131495327)
    TextView tvMinute;
    @BindView(2131495530)
    TextView tvSecond;
    @BindView(2131495373)
    TextView tvNextTime;

    @BindView(2131494195)
    RecyclerView recyclerview;
    @BindView(2131494207)
    PageSmartRefreshLayout2 refreshLayout;

    /**
     * Subscription of the running countdown. setDisposable cancels the old one before a new one
     * starts and on destroy, so at most one runs at a time.
     */
    private Disposable disposable;
    private BxPushTodayV5Adapter bxPushTodayV5Adapter;
    /**
     * Taken from the latest successful response and passed along with item clicks and navigation;
     * it stays null until the first page with data arrives.
     */
    private String crushId;

    public static void self(Context context) {
        Intent intent = new Intent(context, PushTodayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PushTodayPresenter createPresenter() {
        return new PushTodayPresenter();
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.activity_push_today;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getString(com.cynolor.app.base.R.string.push_today));

        // The adapter is created here, so initView must run before initListener, which attaches
        // the click listener to it without a null check.
        bxPushTodayV5Adapter = new BxPushTodayV5Adapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(bxPushTodayV5Adapter);

        // Wraps the root layout in a load-state overlay. Tapping the error or empty view shows the
        // loading state again and reloads from page one.
        loadService = LoadSir.getDefault().register(findViewById(com.cynolor.app.base.R.id.layout_root), new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                refreshLayout.loadFirst();
            }
        })
                .setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        EmptyCallback.setListEmpty2(context, view);
                    }
                });
    }

    @Override
    protected void initListener() {
        refreshLayout.setListener((page, pageSize) -> {
            // For the first page the old items are cleared up front, so a refresh never shows
            // stale rows under the loading overlay.
            if (refreshLayout.isFirst()) {
                if (bxPushTodayV5Adapter != null) {
                    bxPushTodayV5Adapter.getData().clear();
                    bxPushTodayV5Adapter.notifyDataSetChanged();
                }
                loadService.showCallback(LoadingCallback.class);
            }
            if (mPresenter != null) {
                // The presenter takes the page size first, then the page number.
                mPresenter.getListBestSeller(pageSize, page);
            }
        });
        bxPushTodayV5Adapter.setOnItemClickListener((holder, data) -> {
            BestSeller bestSeller = ((BestSeller) data);
            if (bestSeller != null) {
                // Navigation waits for the statistic call to finish; see onAddStatisticRecord.
                mPresenter.addStatisticRecord(bestSeller, crushId, bestSeller.goodsType);
            }
        });
    }

    @Override
    protected void initData() {
        refreshLayout.loadFirst();
    }

    @Override
    public void onGetListBestSeller(HomeInfoSeller homeInfoSeller, boolean isSuccess, String msg) {
        loadService.showSuccess();
        if (isSuccess) {
            if (homeInfoSeller != null) {
                crushId = homeInfoSeller.crushId;
                //倒计时
                setDisposable();
                if (homeInfoSeller.nextStartTime > 0) {
                    tvNextTime.setText(DateUtil.getDateToString(homeInfoSeller.nextStartTime, 0));
                } else {
                    tvNextTime.setText("");
                }
                long remainingTime = homeInfoSeller.remainingTime;
                if (remainingTime > 0) {
                    // intervalRange emits 0, 1, … up to remainingTime − 1, the first at once and
                    // then one per second, and the display reads remainingTime − delay. For
                    // remainingTime 3 it shows 3, 2, 1 seconds and completes after the last tick,
                    // so 0 is never shown.
                    disposable = Flowable
                            .intervalRange(0, remainingTime, 0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(delay -> {
                                // Only the first three colon-separated pieces are used. If fewer
                                // come back, the remaining views keep their previous text.
                                String times = DataUtil.getTimeShow(remainingTime - delay);
                                String[] timess = times.split(":");
                                if (!CollectionUtil.isEmptyOrNull(timess)) {
                                    for (int i = 0; i < timess.length; i++) {
                                        switch (i) {
                                            case 0:
                                                tvHour.setText(timess[i]);
                                                break;
                                            case 1:
                                                tvMinute.setText(timess[i]);
                                                break;
                                            case 2:
                                                tvSecond.setText(timess[i]);
                                                break;
                                        }
                                    }
                                }
                            })
                            .doOnComplete(() -> {
                                // When the round ends, the first page is reloaded to fetch the
                                // next round, and the fresh response starts a new countdown.
                                refreshLayout.loadFirst();
                                setDisposable();
                            })
                            .doOnError(throwable -> {
                                throwable.printStackTrace();
                                setDisposable();
                            })
                            .subscribe();
                }
                // The first page replaces the adapter data; later pages append to it.
                if (refreshLayout.isFirst()) {
                    bxPushTodayV5Adapter.setNewData(homeInfoSeller.bestSellerRespDTOs);
                } else {
                    bxPushTodayV5Adapter.addData(homeInfoSeller.bestSellerRespDTOs);
                }
            }
            // Empty versus content is judged from everything the adapter holds, not just this
            // page, so an empty later page still shows the rows already loaded.
            if (CollectionUtil.isEmptyOrNull(bxPushTodayV5Adapter.getData())) {
                loadService.showCallback(EmptyCallback.class);
            } else {
                loadService.showSuccess();
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
        // Hands the outcome and this page's items to the refresh layout so it can end its loading
        // state; failed or null responses pass null.
        refreshLayout.finisLoad(isSuccess, homeInfoSeller != null ? homeInfoSeller.bestSellerRespDTOs : null);
    }

    @Override
    public void onAddStatisticRecord(boolean success, BestSeller data) {
        if (success) {
            // Only a successful statistic record opens the item's detail screen; on failure the
            // tap shows nothing.
            data.goGoodsDetailsActivity(context, crushId, fromPage, scFromPage);
        }
    }

    @Override
    protected void destory() {
        super.destory();
        // Stops the countdown so it neither updates views nor triggers a reload after the activity
        // is gone.
        setDisposable();
    }

    /**
     * Disposes and forgets the current countdown; does nothing when none is running.
     */
    private void setDisposable() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
