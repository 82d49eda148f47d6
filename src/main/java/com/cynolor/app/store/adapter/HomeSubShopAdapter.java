/*
 * Shows a list of CategoryGoods. Each row has a category image and a horizontal nested list of
 * that category's goods, built by HomeCategoryGoodAdapter. Clicks on the image, on a nested goods
 * row and on the nested more row all go to one OnItemClickListener, together with the
 * CategoryGoods of the row. The listener is read when the click happens, so it may be set after
 * binding.
 */
package com.cynolor.app.store.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshLayoutAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.CategoryGoods;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class HomeSubShopAdapter extends BaseRefreshLayoutAdapter<CategoryGoods, HomeSubShopAdapter.ViewHolder> {
    private OnItemClickListener mItemClickListener;
    private String categoryName;
    private String firstSeat;

    public HomeSubShopAdapter(Context context, List<CategoryGoods> list, String categoryName, String firstSeat) {
        super(context, list);
        this.categoryName = categoryName;
        this.firstSeat = firstSeat;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.item_home_sub_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindHolder(getContext(), getItem(position), position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    @Override
    public int getLayoutId() {
        return 0;
    }

    public class ViewHolder extends BaseViewHolder<CategoryGoods> {
        @BindView(R.id.img_category)
        ImageView img;

        @BindView(R.id.good_list)
        RecyclerView goodList;

        private HomeCategoryGoodAdapter goodsAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindHolder(final Context context, final CategoryGoods model, final int position) {
            // The category picture falls back to default_logo while loading or when it is missing.
            GlideUtils.loadImage(context, img, model.getCategory().getPic(), R.mipmap.default_logo);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mItemClickListener != null)
                        mItemClickListener.onHeadClick(v, getItem(getLayoutPosition()), getLayoutPosition());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            if (goodList != null) {
                // A new nested adapter, layout manager and animator are created on every bind.
                // They replace the ones from the previous bind, so a recycled row shows this
                // category's goods. Because the nested adapter is HomeCategoryGoodAdapter, a
                // category with more than four goods also gets a trailing more row.
                goodsAdapter = new HomeCategoryGoodAdapter(HomeSubShopAdapter.this.getContext(), model.getGoods_list());
                goodList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                goodList.setItemAnimator(new DefaultItemAnimator());
                goodList.setAdapter(goodsAdapter);
                goodsAdapter.setOnItemClickListener(new HomeCategoryGoodAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, Goods model1) {
                        if (mItemClickListener != null)
                            mItemClickListener.onItemClick(view, getItem(getLayoutPosition()), model1, 0);
                    }

                    @Override
                    public void onMore() {
                        if (mItemClickListener != null)
                            mItemClickListener.onMoreClick(view, getItem(getLayoutPosition()), getLayoutPosition());
                    }
                });
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, CategoryGoods categoryGoods, Goods model, int position);

        void onMoreClick(View view, CategoryGoods categoryGoods, int position);

        void onHeadClick(View view, CategoryGoods categoryGoods, int position);
    }
}
