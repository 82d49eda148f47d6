/*
 * Shows top-level categories, each with a name, a banner and a three-column grid of its
 * subcategories. Every bind builds a fresh GoodsCategorySubAdapter for the inner RecyclerView.
 * Taps on the header area and on grid items both go to one ClickGoodsCategory, which gets the
 * bound top category and its name plus a position: 0 for the header, or the grid index plus one
 * for a subcategory.
 */
package com.cynolor.app.store.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.homeTodayHot.Category;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GoodsCategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    public GoodsCategoryAdapter() {
        super(R.layout.adapter_goods_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        // Final reference captured by both click handlers below.
        final Category category = item;

        helper.setText(R.id.tv_category_name, item.name);

        ImageView banner = (ImageView) helper.getView(R.id.iv_banner_img);

        GlideUtils.loadImage(mContext, banner, item.banner, R.mipmap.default_logo);

        RecyclerView rvGoods = (RecyclerView) helper.getView(R.id.rv_goods);
        // A new inner adapter and layout manager are set on each bind, so a recycled row drops the
        // previous category's grid.
        GoodsCategorySubAdapter mAdapter = new GoodsCategorySubAdapter();
        rvGoods.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvGoods.setAdapter(mAdapter);

        mAdapter.setNewData(item.categories);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Category category1 = (Category) adapter.getData().get(position);

            if (mClickGoodsCategory != null) {
                // The first subcategory reports 1, which keeps 0 free for the header click below.
                mClickGoodsCategory.onClick(category, position + 1, category.name);
            }
        });

        helper.getView(R.id.layout_category).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (mClickGoodsCategory != null) {
                    mClickGoodsCategory.onClick(category, 0, category.name);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Read when a tap happens, so setting it after rows are bound still takes effect.
     */
    private ClickGoodsCategory mClickGoodsCategory;

    public void setClickGoodsCategory(ClickGoodsCategory clickGoodsCategory) {
        mClickGoodsCategory = clickGoodsCategory;
    }

    public interface ClickGoodsCategory {
        void onClick(Category category, int position, String top_category_name);
    }
}
