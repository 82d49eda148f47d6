/*
 * Shows the live-section shopping bag by reusing the shared home cart fragment, swapping in its
 * own presenter, adapter, title and bottom layout. When settlement starts outside edit mode,
 * gotSettlement stores the SKU strings of the selected goods in skuListStr. A later PayResultBus
 * event with status 0 asks the presenter to remove exactly those items in one batch, then clears
 * the field. After each cart load the empty view is sized to the refresh layout. A delete result
 * posts a cart refresh event, and destroying the fragment posts the number of cart groups.
 */
package com.cynolor.app.live.ui;

import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.adapter.LiveShoppingCartAdapter;
import com.cynolor.app.live.bus.LiveCartRefreshBus;
import com.cynolor.app.live.bus.LiveOrderCountBus;
import com.cynolor.app.live.presenter.LiveShoppingcartPresenter;
import com.cynolor.app.live.utils.LiveGoodsUtils;
import com.cynolor.app.store.entity.ShoppingCart;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.rxbus.PayResultBus;
import com.cynolor.app.store.ui.tabShopCars.view.HomeShoppingCartFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 购物车
 */
public class LiveShoppingCartFragment extends HomeShoppingCartFragment<LiveShoppingcartPresenter> {
    /**
     * Comma-separated SKU strings captured at settlement; null or empty means nothing is waiting
     * to be removed after payment, and it is set back to null once a batch removal is requested.
     */
    String skuListStr;
    @BindView(R2.id.tv_title)
    TextView tv_title;

    @Override
    protected LiveShoppingcartPresenter createPresenter() {
        return new LiveShoppingcartPresenter();
    }

    @Override
    public void onLazyLoad() {
        getCartData();
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title.setText("购物袋");
        //推荐商品点击不做处理
        mHomeSubShopGoodAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Payment results come through RxBus; the subscription goes into disposables so its
        // lifetime follows the base fragment's disposal.
        disposables.add(RxBus.getDefault().toObservable(PayResultBus.class).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultBus>() {
                    @Override
                    public void accept(PayResultBus result) throws Exception {
                        // Only status 0 goes on; a null event or any other status leaves
                        // skuListStr as it is, so it can still be used by a later successful
                        // result.
                        if (result == null || result.status != 0) {
                            return;
                        }
                        //无有效商品
                        if (TextUtils.isEmpty(skuListStr)) {
                            // An empty string means no selected item outside type-4 groups existed
                            // at settlement, so the user gets a toast instead of a removal call.
                            ToastUtils.showShort(getString(R.string.toast_choose_products));
                            return;
                        }
                        // Cleared right after the request so a repeated payment event cannot
                        // remove the same SKUs twice.
                        mPresenter.removeShoppingCartBatch(skuListStr, "", 0, false);
                        skuListStr = null;
                    }
                }));
    }

    @Override
    public void getShoppingCart(boolean isRefresh, ShoppingCart shoppingCart) {
        super.getShoppingCart(isRefresh, shoppingCart);

        //空布局高度与刷新布局一致
        mRefreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16; older devices need the
                // deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= 16) {
                    mRefreshLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mRefreshLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                ViewGroup.LayoutParams layoutParams = mBottomView.findViewById(R.id.layout_empty).getLayoutParams();
                // The empty view inside mBottomView takes the refresh layout's full height, e.g.
                // 1200 px, so it fills the visible area.
                layoutParams.height = mRefreshLayout.getHeight();
                mBottomView.findViewById(R.id.layout_empty).setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void initAdapter() {
        mShoppingCartAdapter = new LiveShoppingCartAdapter(null);
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.bottom_recommend_goods_live;
    }

    @Override
    public void gotSettlement() {
        super.gotSettlement();

        // In edit mode skuListStr keeps its previous value, so a payment result would act on that
        // older selection.
        if (!mIsEdit) {
            skuListStr = getSelectDel();
        }
    }

    /**
     * Walks every cart group and its goods, joining the SKU strings of selected goods with commas;
     * e.g. selected g1 and g2 in a type-1 group plus g3 in a type-4 group give "sku(g1),sku(g2)".
     * With nothing selected it returns an empty string, never null.
     */
    private String getSelectDel() {
        // This local shadows the field, so the field is only set by the caller.
        String skuListStr = "";
        for (ShoppingCart shoppingCart : mShoppingCartAdapter.getData()) {
            for (Goods goods : shoppingCart.shopping_item_list) {
                if (goods.isSelect) {
                    if (shoppingCart.type != 4) {
                        //跳过type为4的购物车分组
                        if (TextUtils.isEmpty(skuListStr)) {
                            skuListStr += LiveGoodsUtils.getLiveSkuLisStr(goods);
                        } else {
                            skuListStr += "," + LiveGoodsUtils.getLiveSkuLisStr(goods);
                        }
                    }
                }
            }
        }
        return skuListStr;
    }

    @Override
    public void removeShoppingCartBatch(Object result, boolean isUpdateSf) {
        super.removeShoppingCartBatch(result, isUpdateSf);
        // The refresh event is posted only while mIsDelete is true, after the base class has
        // handled the result.
        if (mIsDelete) {
            RxBus.getDefault().post(new LiveCartRefreshBus());
        }
    }

    @Override
    public void onDestroy() {
        // Posted before super.onDestroy while the adapter still holds data; the value is the
        // number of ShoppingCart groups, not the number of goods.
        RxBus.getDefault().post(new LiveOrderCountBus(mShoppingCartAdapter.getData().size()));
        super.onDestroy();
    }
}
