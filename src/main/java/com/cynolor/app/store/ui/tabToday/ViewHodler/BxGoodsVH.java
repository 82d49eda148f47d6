/*
 * Displays a model's goods list as a horizontal RecyclerView row with a scroll indicator
 * underneath. initView builds the inner adapter on its first call, using a horizontal
 * LinearLayoutManager and a 16dp item decoration, and attaches a scroll listener. convert then
 * stores the parent position, resets the scroll range and pushes the list into that adapter. As
 * the inner list scrolls, the listener slides layout_index across layout_index_bg in proportion to
 * the scroll offset. Item taps go to the shared click listener with the goods and the stored
 * parent position.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ItemDecoration.HomeGoodsItemDecoration;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.store.adapter.BxGoodsV5Adapter;
import com.cynolor.app.store.adapter.BxHomeV5Adapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.Home16Item;
import com.cynolor.app.store.ui.tabToday.entity.BxGoodsModel;

public class BxGoodsVH extends BaseNewViewHolder<BxGoodsModel> {
    @BindView(R2.id.lv_list)
    RecyclerView lv_list;
    @BindView(R2.id.layout_index_bg)
    View layout_index_bg;
    @BindView(R2.id.layout_index)
    View layout_index;
    /**
     * Largest horizontal scroll range seen so far. It is reset to 20 on each bind and only grows
     * while that list scrolls, so the indicator's scale does not shrink while scrolling.
     */
    int range = 20;

    private BxGoodsV5Adapter goodsV5Adapter;

    /**
     * Copied from the bound model's data on each convert, so item clicks always report the
     * position of the most recent bind.
     */
    private int fatherPosition = 0;

    BxHomeV5Adapter.IChildItemClickListener childItemClickListener;

    public BxGoodsVH(ViewGroup viewGroup, BxHomeV5Adapter.IChildItemClickListener childItemClickListener) {
        super(viewGroup, R.layout.item_bx_goods);
        this.childItemClickListener = childItemClickListener;
    }

    @Override
    public void initView() {
        super.initView();
        // Only the first call finds the adapter null and sets up adapter, layout manager and
        // decoration; convert skips setNewData while the adapter is still null.
        if (goodsV5Adapter == null)
            initFunctionAdapter(context);
        lv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Despite its name this is the total content width; range keeps the largest width
                // seen since the last bind.
                int offset = lv_list.computeHorizontalScrollRange();
                if (offset > range) {
                    range = offset;
                }
                int scrollXDistance = lv_list.computeHorizontalScrollOffset();
                int extent = lv_list.computeHorizontalScrollExtent();
                // Move the indicator across its background in proportion to the list's scroll
                double factor = scrollXDistance * 1.0 / (range - extent);
                // Example: offset 300 with range 1300 and extent 1000 gives factor 1.0, so with a
                // 60 px background and a 20 px indicator the indicator moves the full 40 px.
                float ableScrollRange = layout_index_bg.getWidth() - layout_index.getWidth();
                layout_index.setTranslationX(ableScrollRange * (float) factor);
            }
        });
    }

    @Override
    protected void convert(BxGoodsModel baseAdapterModel, final int position) {
        if (baseAdapterModel.data == null) {
            return;
        }
        fatherPosition = baseAdapterModel.data.position;
        // Resets the range so a width measured for the list this recycled holder showed earlier
        // does not skew the new one.
        range = 20;

        // The indicator background is shown only for four or more goods; with three or fewer it is
        // GONE.
        if (baseAdapterModel.data.list.size() > 3) {
            layout_index_bg.setVisibility(View.VISIBLE);
        } else {
            layout_index_bg.setVisibility(View.GONE);
        }

        if (goodsV5Adapter != null)
            goodsV5Adapter.setNewData(baseAdapterModel.data.list);
    }

    private void initFunctionAdapter(Context context) {
        if (goodsV5Adapter == null) {
            goodsV5Adapter = new BxGoodsV5Adapter();
            // Looks the goods up by position in the adapter's current data and reports it twice:
            // once as a plain goods click and once with fatherPosition.
            goodsV5Adapter.setOnItemClickListener((adapter, view, position) -> {
                if (childItemClickListener != null) {
                    Goods goods = (Goods) adapter.getData().get(position);
                    childItemClickListener.onBaseGoodsClick(goods);
                    childItemClickListener.onSimpleBannerGoodsClick(goods, fatherPosition);
                }
            });
        }
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        lv_list.addItemDecoration(new HomeGoodsItemDecoration(DisplayUtils.dip2px(context, 16F)));
        lv_list.setLayoutManager(layoutManager1);
        lv_list.setAdapter(goodsV5Adapter);
    }


}
