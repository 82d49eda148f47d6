/*
 * Shows a horizontally scrolling, auto-polling row of brand goods. initView creates one
 * BxBrandV5Adapter per holder and attaches it with a horizontal LinearLayoutManager; each convert
 * then swaps in the model's list, starts polling and passes the item count to the list view. A tap
 * on a brand item reaches the listener as a goods click followed by a brand click with that item's
 * position.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.widget.viewpager.AutoPollRecyclerView;
import com.cynolor.app.store.adapter.BxBrandV5Adapter;
import com.cynolor.app.store.adapter.BxHomeV5Adapter;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabToday.entity.BxBrandModel;

public class BxBrandVH extends BaseNewViewHolder<BxBrandModel> {

    BxHomeV5Adapter.IChildItemClickListener iChildItemClickListener;
    private BxBrandV5Adapter bxBrandV5Adapter;

    public BxBrandVH(ViewGroup parent, BxHomeV5Adapter.IChildItemClickListener iChildItemClickListener) {
        super(parent, R.layout.item_bx_brand);
        this.iChildItemClickListener = iChildItemClickListener;
    }

    @BindView(R.id.lv_brand)
    AutoPollRecyclerView lv_brand;

    @Override
    public void initView() {
        super.initView();
        if (bxBrandV5Adapter == null) {
            initFunctionAdapter(context);
        }
    }

    @Override
    protected void convert(BxBrandModel model, int position) {
        // convert depends on initView having created the adapter; without it no data is bound.
        if (bxBrandV5Adapter != null) {
            bxBrandV5Adapter.setNewData(model.data);
            if (lv_brand != null) {
                lv_brand.start();
            }
            // The list view is told how many brand items the model holds.
            lv_brand.setList(model.data.size());
        }
    }

    private void initFunctionAdapter(Context context) {
        if (bxBrandV5Adapter == null) {
            bxBrandV5Adapter = new BxBrandV5Adapter();
            bxBrandV5Adapter.setOnItemClickListener((adapter, view, position) -> {
                if (iChildItemClickListener != null) {
                    // The position indexes the adapter's current data, which is the list set by
                    // the last convert.
                    Goods item = (Goods) adapter.getData().get(position);
                    iChildItemClickListener.onBaseGoodsClick(item);
                    iChildItemClickListener.onBrandClick(item, position);
                }
            });
        }
        // Because initView calls this only while the adapter is null, the layout manager and
        // adapter are set once per holder.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lv_brand.setLayoutManager(linearLayoutManager);
        lv_brand.setAdapter(bxBrandV5Adapter);
    }

}
