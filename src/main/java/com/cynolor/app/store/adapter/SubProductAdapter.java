/*
 * Binds each ProductEntity as a titled section that holds its own three-column grid of
 * MaterialEntity tiles. For every bound row, convert puts a fresh SubProductItemAdapter into the
 * row's nested RecyclerView and feeds it the entity's material list. A tap on a tile is passed to
 * the single Action4 given through setAction. A tap that arrives before any action is set does
 * nothing.
 */
package com.cynolor.app.store.adapter;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.functions.Actions;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.entity.ProductEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SubProductAdapter extends BaseQuickAdapter<ProductEntity, BaseViewHolder> {

    /**
     * Tap callback that receives the tapped material's id, show type, title and cover, in that
     * order. It stays null until setAction is called. It is read at tap time, so a later setAction
     * also applies to rows already bound.
     */
    private Actions.Action4<Long, Integer, String, String> action;

    public SubProductAdapter() {
        super(R.layout.item_sub_product);
    }

    public void setAction(Actions.Action4<Long, Integer, String, String> action) {
        this.action = action;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductEntity item) {
        helper.setText(R.id.tv_title, item.getCategoryTitle());
        // The title view is shown only when the category title is not blank, so an empty title
        // leaves no gap above the grid.
        helper.setGone(R.id.tv_title, !StringUtil.isBlank(item.getCategoryTitle()));

        RecyclerView rlv_product = helper.getView(R.id.rlv_product);
        rlv_product.setHasFixedSize(true);
        rlv_product.setNestedScrollingEnabled(false);//禁用滚动冲突
        rlv_product.setItemViewCacheSize(20);//item缓存个数

        // Each bind gets a new pool, so this nested grid shares no recycled tiles with the grids
        // of other rows.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        rlv_product.setRecycledViewPool(pool);

        // A new inner adapter is created on every bind, so a recycled row drops the previous
        // product's adapter, click listener and data instead of reusing them.
        SubProductItemAdapter productAdapter = new SubProductItemAdapter();
        rlv_product.setLayoutManager(new GridLayoutManager(mContext, 3));
        rlv_product.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The null check covers the case where getItem yields no entity for the tapped
            // position.
            MaterialEntity productEntity = productAdapter.getItem(position);
            if (action != null && productEntity != null) {
                action.run(productEntity.getId(), productEntity.getShowType(), productEntity.getTitle(), productEntity.getCover());
            }
        });
        // The grid shows the product's material list. When that list is empty, the empty view set
        // below is shown instead.
        productAdapter.setNewData(item.getSocialMaterialVOS());
        // The empty view is inflated on each bind because each new inner adapter needs its own
        // view instance.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_loadsir_empty, null, false);
        ((ImageView) emptyView.findViewById(R.id.loadsir_iv_logo)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.img_empty_list));
        ((TextView) emptyView.findViewById(R.id.loadsir_tv_title)).setText(R.string.no_data);
        productAdapter.setEmptyView(emptyView);
        // add the spacing decoration only once per recycled RecyclerView
        if (rlv_product.getItemDecorationCount() == 0) {
            rlv_product.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Every tile gets a 10dp gap on its right and no other offset, so the tiles in
                    // the third column also carry that gap.
                    outRect.set(0, 0, DisplayUtils.dip2px(mContext, 10), 0);
                }
            });
        }
    }
}
