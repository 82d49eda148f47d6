/*
 * Reuses the store's shopping cart adapter inside the live screen. Each override runs the base
 * rendering step first and then changes the views it produced. Ordinary and invalid goods rows get
 * a do-nothing click listener, while combo goods rows open the goods detail screen. The collect
 * control on ordinary rows is hidden.
 */
package com.cynolor.app.live.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.cynolor.app.base.R;
import com.cynolor.app.store.adapter.ShoppingCartAdapter;
import com.cynolor.app.store.entity.ShoppingCart;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveShoppingCartAdapter extends ShoppingCartAdapter {

    public LiveShoppingCartAdapter(List<ShoppingCart> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCart item) {
        super.convert(helper, item);
    }

    /**
     * 渲染普通商品
     */
    @Override
    public void initGoods(BaseViewHolder holder, int groupPosition, int position, LinearLayout linearLayout, ShoppingCart shoppingCart, Goods goods, boolean isVip) {
        super.initGoods(holder, groupPosition, position, linearLayout, shoppingCart, goods, isVip);
        // Runs after the super call so it acts on the views the base has just set up. GONE also
        // frees the space the collect view took.
        linearLayout.findViewById(R.id.tv_collect).setVisibility(View.GONE);
        // setOnClickListener replaces any listener set on item_layout before, so taps on an
        // ordinary goods row trigger no action.
        linearLayout.findViewById(R.id.item_layout).setOnClickListener(v -> {
        });
    }

    @Override
    public void initFailureGoods(LinearLayout llGoodsContainer, Goods goods, boolean isStatus, boolean isNumityPurchase, boolean isDirect) {
        super.initFailureGoods(llGoodsContainer, goods, isStatus, isNumityPurchase, isDirect);
        llGoodsContainer.findViewById(R.id.item_layout).findViewById(R.id.item_layout).setOnClickListener(v -> {
        });
    }

    @Override
    public void initComboGoods(boolean abs, int gNum, LinearLayout linearLayout, Goods goods, boolean isSingleInvalid) {
        super.initComboGoods(abs, gNum, linearLayout, goods, isSingleInvalid);
        // Combo rows keep a working tap that opens goods details, passing the shopping_cars source
        // tag and the localized cart title.
        linearLayout.findViewById(R.id.item_layout).setOnClickListener(v -> goods.goGoodsDetailsActivity(mContext, "shopping_cars", mContext.getString(R.string.shopcar)));
    }

}
