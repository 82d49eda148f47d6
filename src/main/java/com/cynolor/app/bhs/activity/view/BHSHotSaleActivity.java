/*
 * Shows a paged list of hot-sale goods for one id, with an hour, minute and second countdown for
 * the current round and the start time of the next one. Each page request from the refresh layout
 * goes to the presenter's getSuperHot. onGetSuperHot then writes the next start time, restarts the
 * countdown from the remaining seconds, fills the adapter and picks the loading, empty or error
 * view. When the countdown completes, the layout refreshes itself, which requests page one again
 * and so starts a fresh countdown. Tapping a row first reports a share count through the
 * presenter, and the details screen opens only when that report succeeds. The running countdown is
 * held in disposable and is cancelled before each restart and on destroy.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.bhs.DateUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.bhs.activity.contract.IBHSHotSaleContract;
import com.cynolor.app.bhs.activity.presenter.BHSHotSalePresenter;
import com.cynolor.app.bhs.adapter.BHSHotSaleAdapter;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSSuperHot;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class BHSHotSaleActivity extends BaseMVPActivity<BHSHotSalePresenter> implements IBHSHotSaleContract.View {

    private BHSHotSaleAdapter hotSaleAdapter;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_next_time)
    TextView tvNextTime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;

    /**
     * Read from the "BSNL_id" extra and sent with every page request.
     */
    private String hotId;
    /**
     * The running countdown subscription, or null when no countdown is running.
     */
    private Disposable disposable;

    @Override
    protected BHSHotSalePresenter createPresenter() {
        return new BHSHotSalePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_hot_sale;
    }

    /**
     * Stores the id under "BSNL_id", the same key getIntent reads.
     */
    public static void self(Context context, String id) {
        Intent intent = new Intent(context, BHSHotSaleActivity.class);
        intent.putExtra("BSNL_id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // A fixed title, with no extra needed.
        setMyTitle("超级爆品");
        hotSaleAdapter = new BHSHotSaleAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(hotSaleAdapter);

        // Registered on layout_root rather than on the list, so the loading, empty and error views
        // also cover the countdown header.
        loadService = LoadSir.getDefault().register(findViewById(R.id.layout_root), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                refreshLayout.loadFirst();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setListEmpty2(context, view);
            }
        });

    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);

        // A null intent leaves hotId null, and null is then sent with each request.
        if (intent == null) return;

        hotId = intent.getStringExtra("BSNL_id");
    }

    @Override
    protected void initListener() {
        refreshLayout.setListener((pageNum, pageSize) -> {
            // On the first page the old rows are cleared before the loading view shows, so a
            // refresh starts from an empty list.
            if (refreshLayout.isFirst()) {
                if (hotSaleAdapter != null) {
                    hotSaleAdapter.getData().clear();
                    hotSaleAdapter.notifyDataSetChanged();
                }
                loadService.showCallback(LoadingCallback.class);
            }
            if (mPresenter != null)
                mPresenter.getSuperHot(hotId, pageNum, pageSize);

        });

        // Navigation is not done here. It waits for onAddShareCount, which receives the same item
        // back.
        hotSaleAdapter.setOnItemClickListener((adapter, view, position) -> {
            BHSGoods item = (BHSGoods) adapter.getData().get(position);
            mPresenter.addShareCount(item, item.id);
        });
    }

    @Override
    protected void initData() {
        refreshLayout.loadFirst();
    }

    @Override
    public void onGetSuperHot(BHSSuperHot entity, boolean isSuccess) {
        if (isSuccess && entity != null) {
            tvNextTime.setText(DateUtil.getDateToString(entity.nextHotStartTime, 1));
            long remainSeco = entity.currentHotRemainSecond;
            // Any running countdown is disposed before a new one can start. Every successful
            // result, later pages included, restarts the timer instead of leaving two running side
            // by side.
            setDisposable();

            //下次开始时间
            if (entity.nextHotStartTime > 0)
                tvNextTime.setText(DateUtil.getDateToString(entity.nextHotStartTime, 1));
            else
                tvNextTime.setText("");

            // When the remaining time is zero or negative, no new countdown starts and the labels
            // keep their last text.
            if (remainSeco > 0) {
                // Emits 0 to remainSeco, the first at once and then one per second, on the main
                // thread because it updates views. remainSeco - time counts down: with
                // remainSeco=3 it shows 3, 2, 1, 0 and then completes.
                disposable = Flowable.intervalRange(0, remainSeco + 1, 0,
                        1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread(
                )).doOnNext(time -> {
                    // remainSeco - time is the seconds left. Its formatted text is split on
                    // colons, and pieces 0, 1 and 2 go to the hour, minute and second labels. Any
                    // further pieces are ignored, and a label with no piece keeps its old text.
                    String time1 = DataUtil.getTimeShow(remainSeco - time);
                    String[] split = time1.split(":");

                    if (!CollectionUtil.isEmptyOrNull(split)) {
                        for (int i = 0; i < split.length; i++) {
                            switch (i) {
                                case 0:
                                    tvHour.setText(split[i]);
                                    break;
                                case 1:
                                    tvMinute.setText(split[i]);
                                    break;
                                case 2:
                                    tvSecond.setText(split[i]);
                                    break;
                            }
                        }
                    }
                }).doOnComplete(() -> {
                    // Runs after the final tick that shows 0. The refresh reloads page one, and
                    // that result starts the next countdown.
                    refreshLayout.autoRefresh();
                }).doOnError(e -> {
                    e.printStackTrace();
                    setDisposable();
                }).subscribe();
            }
            // Rows change only when this page has goods. An empty page leaves the current rows as
            // they are.
            if (entity.goodsList != null && !CollectionUtil.isEmptyOrNull(entity.goodsList.list)) {
                if (refreshLayout.isFirst()) {
                    hotSaleAdapter.setNewData(entity.goodsList.list);
                } else {
                    hotSaleAdapter.addData(entity.goodsList.list);
                }
            }

            // Emptiness is judged on all rows, so an empty later page does not hide rows that are
            // already loaded.
            if(CollectionUtil.isEmptyOrNull(hotSaleAdapter.getData())){
                loadService.showCallback(EmptyCallback.class);
            }else{
                loadService.showSuccess();
            }
        } else {
            // A failure or a null entity shows the error view over the whole root layout, header
            // included.
            loadService.showCallback(ErrorCallback.class);
        }
        // The page list itself is passed, and it is null when the entity or its goodsList is
        // missing.
        refreshLayout.finisLoad(isSuccess, (entity == null || entity.goodsList == null) ? null : entity.goodsList.list);
    }

    @Override
    public void onAddShareCount(BHSGoods bhsGoods, boolean isSuccess) {
        // If the share count fails, nothing happens and the screen stays where it is.
        if (isSuccess)
            BHSGoodsDetailsActivity.startSelf(this, bhsGoods.goodsId, bhsGoods.platform);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from writing to the views of a screen that has been destroyed.
        setDisposable();
    }

    /**
     * Calling this with no countdown running does nothing, so it can run before any timer has
     * started.
     */
    private void setDisposable() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }


}
