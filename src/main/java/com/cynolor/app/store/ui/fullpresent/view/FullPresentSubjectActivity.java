/*
 * Shows a paged list of full-gift promotion goods under a countdown header, with a floating bag
 * button that carries a red badge. The presenter loads pages through onListLoadPage and reports
 * back through the view methods here. RxBus events hide or show the countdown header, clear the
 * badge, or open a blocking "activity ended" dialog that closes the screen. Adding goods goes from
 * the tv_add tap, past a login check, to presenter.getGoodsDetails, then through showSkuDialog or
 * showComobDialog to addFullPresentBag, and finally addShoppingCart. The bag label hides while the
 * list scrolls and comes back 700 ms after scrolling stops.
 */
package com.cynolor.app.store.ui.fullpresent.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseListActivity;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.dialog.ProductSkuDialog;
import com.cynolor.app.base.widget.dialog.packages.OnPackageClickListener;
import com.cynolor.app.base.widget.dialog.packages.PackageBootomDialog;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.fullpresent.adapter.FullPresentSubjectAdapter;
import com.cynolor.app.store.ui.fullpresent.bean.subject.FullGiftBean;
import com.cynolor.app.store.ui.fullpresent.bean.subject.FullPresentSubjectGoods;
import com.cynolor.app.store.ui.fullpresent.bean.subject.FullPresentSubjectTime;
import com.cynolor.app.store.ui.fullpresent.bus.FullPresentActivityEndBus;
import com.cynolor.app.store.ui.fullpresent.bus.FullPresentBagEmptyBus;
import com.cynolor.app.store.ui.fullpresent.bus.FullPresentCountDownBus;
import com.cynolor.app.store.ui.fullpresent.bus.FullPresentSubjectHoverBus;
import com.cynolor.app.store.ui.fullpresent.contract.IFullPresentSubjectContract;
import com.cynolor.app.store.ui.fullpresent.presenter.FullPresentSubjectPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 满赠专题页
 */
@Route(path = "/bixuan/full_present")
public class FullPresentSubjectActivity extends BaseListActivity<FullPresentSubjectPresenter, FullPresentSubjectAdapter> implements IFullPresentSubjectContract.View {

    /**
     * Container of the bag button. Tapping it runs onClickBag, and setListData shows it only after
     * a refresh that returned rows.
     */
    @BindView(R2.id.layout_bag)
    ViewGroup layout_bag;
    /**
     * Label inside the bag button that the scroll listener hides and shows. The layout transition
     * on layout_bag animates these changes.
     */
    @BindView(R2.id.tv_bag)
    View tv_bag;
    /**
     * Red badge on the bag. It is shown after a successful add and hidden when a
     * FullPresentBagEmptyBus event arrives.
     */
    @BindView(R2.id.iv_red)
    View iv_red;

    /**
     * Countdown header, visible only while the last FullPresentSubjectHoverBus event had hover
     * set.
     */
    @BindView(R2.id.layout_count_down)
    View layout_count_down;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    /**
     * The four time fields below are written only by countDown.
     */
    @BindView(R2.id.tv_day)
    TextView tv_day;
    @BindView(R2.id.tv_hour)
    TextView tv_hour;
    @BindView(R2.id.tv_minute)
    TextView tv_minute;
    @BindView(R2.id.tv_second)
    TextView tv_second;

    /**
     * Replaced by a new dialog each time a goods item with several SKUs is added.
     */
    private ProductSkuDialog productSkuDialog;

    /**
     * Opens the page with no extras; the page loads everything through the presenter.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FullPresentSubjectActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_present;
    }

    @Override
    protected FullPresentSubjectAdapter createAdapter() {
        return new FullPresentSubjectAdapter();
    }

    @Override
    protected FullPresentSubjectPresenter createPresenter() {
        return new FullPresentSubjectPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // The 400 ms transition animates tv_bag appearing and disappearing, because those changes
        // happen inside layout_bag.
        LayoutTransition transition = new LayoutTransition();//一个帮助类，它定义动画在相容容器的对象/孩子的变化
        transition.setDuration(400);
        transition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            }
        });
        layout_bag.setLayoutTransition(transition);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The hover flag decides whether the countdown header is visible or fully removed from
        // layout (GONE).
        disposables.add(RxBus.getDefault().toObservable(FullPresentSubjectHoverBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    if (bus == null) {
                        return;
                    }
                    layout_count_down.setVisibility(bus.hover ? View.VISIBLE : View.GONE);
                }));

        // Any bag-empty event clears the badge; the event's content is not read.
        disposables.add(RxBus.getDefault().toObservable(FullPresentBagEmptyBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    if (bus == null) {
                        return;
                    }
                    setRedVisibility(View.GONE);
                }));

        disposables.add(RxBus.getDefault().toObservable(FullPresentActivityEndBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    if (bus == null) {
                        return;
                    }
                    // Skips the dialog when the screen is already closing, so no dialog is
                    // attached to a dying window.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // The dialog cannot be cancelled, so confirming it and finishing the screen is
                    // the only way out.
                    new AlertDialogV5.Builder(context)
                            .setTitle(R.string.activity_ended)
                            .setContent(R.string.activity_ended_tips)
                            .setImageUrl(R.mipmap.icon_activity_end2)
                            .setImgWidth(DisplayUtils.dip2px(context, 130))
                            .setImageHeight(DisplayUtils.dip2px(context, 130))
                            .setCancelable(false)
                            .setOnConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            })
                            .show();
                }));

        getAdapter().setOnItemClickListener(new BaseNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseNewViewHolder holder, Object item) {
                // Only goods rows react to taps, and goods that are not on shelf ignore them.
                if (item instanceof FullPresentSubjectGoods) {
                    FullPresentSubjectGoods full = (FullPresentSubjectGoods) item;
                    if (!full.isUpshelf()) {return;}
                    // Opens goods details and tags the visit with the promotion's association id
                    // from the presenter and the source "full_present".
                    ArouterUtils.goToGoodsDetail(getContext(), full.getGoodsId(),
                            mPresenter.getFullGiftBean().getAssociationId(),
                            full.getType(), full.getFromType(),
                            full.getPackageType(), "full_present", "");
                }
            }
        });

        getAdapter().setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener() {
            @Override
            public void onItemOtherClick(BaseNewViewHolder holder, View view, Object item) {
                // The rule dialog shows whatever rule text the presenter currently holds.
                if (R.id.tv_activity_rule == view.getId()) {
                    new AlertDialogV5.Builder(context)
                            .setTitle(R.string.activity_rule)
                            .setContent(mPresenter.getActivityRule())
                            .show();
                } else if (R.id.tv_add == view.getId()) {
                    // Nothing is fetched for a user who is not logged in. The rest of the add flow
                    // continues from the presenter's details callback.
                    if (!PersonInfoUtils.isLogin(true)) {
                        return;
                    }
                    if (item instanceof FullPresentSubjectGoods) {
                        mPresenter.getGoodsDetails((FullPresentSubjectGoods) item);
                    }
                }
            }
        });

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each state change first drops any pending delayed show, so a drag that starts
                // within 700 ms of going idle keeps the label hidden.
                handler.removeCallbacksAndMessages(null);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The label comes back only after the list has stayed idle for 700 ms.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showBagAnimator();
                            }
                        }, 700);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        hideBagAnimator();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        hideBagAnimator();
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void initData() {
        reload();
    }

    @Override
    protected void onListLoadPage(boolean isRefresh, int page, int pageSize) {
        mPresenter.getData(isRefresh, page, pageSize);
    }

    //刷新标题
    @Override
    public void setListData(boolean isRefresh, List data, boolean isHasMore) {
        super.setListData(isRefresh, data, isHasMore);
        // Only a refresh changes the bag's visibility: non-empty data shows it and empty data
        // hides it. Load-more pages leave it as it is.
        if (isRefresh && !CollectionUtil.isEmptyOrNull(data)) {
            layout_bag.setVisibility(View.VISIBLE);
        } else if (isRefresh && CollectionUtil.isEmptyOrNull(data)) {
            layout_bag.setVisibility(View.GONE);
        }
        if (isRefresh) {
            // The title is reloaded only on refresh, taken from what the presenter holds after
            // that load.
            setMyTitle(mPresenter.getTitle());
        }
    }

    /**
     * Main-thread handler shared by the scroll listener's delayed show and onDestroy's cleanup.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    // 购物车的隐藏动画
    private void hideBagAnimator() {
        if (tv_bag.getVisibility() != View.GONE) {
            tv_bag.setVisibility(View.GONE);
        }
    }

    // 购物车的显示动画
    private void showBagAnimator() {
        if (tv_bag.getVisibility() != View.VISIBLE) {
            tv_bag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending showBagAnimator so it cannot touch views after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void showSkuDialog(GoodsDetails goodsDetails, FullPresentSubjectGoods fullPresentSubjectGoods) {
        // Without goods data there is nothing to choose from, so the add request ends quietly.
        if (goodsDetails == null || goodsDetails.goods == null) {
            return;
        }
        // When exactly one SKU exists, the goods are added at once with quantity 1 and no dialog
        // appears.
        if (CollectionUtil.getSize(goodsDetails.goods.sku_list) == 1) {
            mPresenter.addFullPresentBag(fullPresentSubjectGoods, goodsDetails.goods.sku_list.get(0), 1);
            return;
        }
        productSkuDialog = new ProductSkuDialog(this, goodsDetails.goods.pic, goodsDetails.goods.getIconPrice(), false);
        // The callback passes the chosen SKU and count, together with the original list item, to
        // the presenter.
        productSkuDialog.setCallback(new ProductSkuDialog.Callback() {
            @Override
            public void onAdded(Sku sku, int count) {
                mPresenter.addFullPresentBag(fullPresentSubjectGoods, sku, count);
            }
        });
        if (!CollectionUtil.isEmptyOrNull(goodsDetails.goods.sku_list)) {
            productSkuDialog.setData(goodsDetails.goods.sku_list);
            if (goodsDetails.goods.sku_list.size() == 1) {
                productSkuDialog.updateSkuData();
            }
        }
        // Touching outside the dialog dismisses it without adding anything.
        productSkuDialog.setCanceledOnTouchOutside(true);
        productSkuDialog.show();
    }

    @Override
    public void showComobDialog(GoodsDetails goodsDetails, FullPresentSubjectGoods fullPresentSubjectGoods) {
        if (goodsDetails == null) {
            return;
        }
        // Bundle goods use a package chooser instead of the SKU dialog, and its confirm button is
        // relabelled.
        PackageBootomDialog packageBootomDialog = new PackageBootomDialog(context, goodsDetails, 1);
        packageBootomDialog.setAddCarName("确定");
        packageBootomDialog.setOnPackageClickListener(new OnPackageClickListener() {
            @Override
            public void onClickAddCar(Goods goods, List<Goods> goodsList, List<Goods> promotionGoodsList, int selectCount) {
                // Sends the chosen goods, promotion goods and count to the presenter, then closes
                // the chooser.
                mPresenter.addFullPresentBag(fullPresentSubjectGoods, goodsList, promotionGoodsList, selectCount);
                packageBootomDialog.dismiss();
            }
        });
        packageBootomDialog.asShow();
    }

    @Override
    public void addShoppingCart(boolean success) {
        // A failed add shows nothing; a successful one shows a toast and turns the badge on.
        if (success) {
            ToastUtils.showShort("加入成功");
            setRedVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRedVisibility(int visibility) {
        // Writes the visibility only when it differs from the current value.
        if (visibility != iv_red.getVisibility()) {
            iv_red.setVisibility(visibility);
        }
    }

    @OnClick(R2.id.layout_bag)
    public void onClickBag() {
        // While the presenter has no gift bean loaded, a tap on the bag does nothing.
        FullGiftBean fullGiftBean = mPresenter.getFullGiftBean();
        if (fullGiftBean != null) {
            FullPresentBagActivity.start(getContext(), fullGiftBean.getAssociationId());
        }
    }

    //活动名
    @Override
    public void setFullPresentTips(FullPresentSubjectTime time) {
        tv_name.setText(time.getTitle());
    }

    //倒计时
    @Override
    public void countDown(long date_diff) {
        // date_diff is in milliseconds and is split by removing whole units from largest to
        // smallest. For example, 90061000 gives 1 day (86400000), then 1 hour from the remaining
        // 3661000, then 1 minute from 61000, then 1 second from 1000.
        long diffDay = date_diff / (1000 * 24 * 60 * 60);
        date_diff -= (diffDay * (1000 * 24 * 60 * 60));
        long diffHours = date_diff / (1000 * 60 * 60);
        date_diff -= (diffHours * (1000 * 60 * 60));
        long diffMinutes = date_diff / (1000 * 60);
        date_diff -= (diffMinutes * (1000 * 60));
        long diffSeconds = date_diff / (1000);
        tv_day.setText(String.valueOf(diffDay));
        tv_hour.setText(String.valueOf(diffHours));
        tv_minute.setText(String.valueOf(diffMinutes));
        tv_second.setText(String.valueOf(diffSeconds));

        // Posted as sticky, so subscribers that register later still receive the latest split
        // values.
        RxBus.getDefault().postSticky(new FullPresentCountDownBus(diffDay, diffHours, diffMinutes, diffSeconds));
    }

}
