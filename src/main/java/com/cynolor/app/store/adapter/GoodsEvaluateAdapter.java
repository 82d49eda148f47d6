/*
 * Recycler adapter over GoodsEvaluate items that inflates adapter_goods_evaluate rows and passes
 * each new GoodsEvaluateViewHolder the current Type along with the inflated row.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseBsnlRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.goods.GoodsEvaluate;
import com.cynolor.app.store.entity.viewHolder.GoodsEvaluateViewHolder;

import java.util.List;

public class GoodsEvaluateAdapter extends BaseBsnlRecycleViewAdapter<GoodsEvaluateViewHolder, GoodsEvaluate> {

    public enum Type {
        Goods, Evaluate
    }

    /**
     * Read only when a holder is created, so holders made before setType keep the older value. It
     * stays null if setType is never called.
     */
    public Type type;

    public void setType(Type type) {
        this.type = type;
    }

    public GoodsEvaluateAdapter(List<GoodsEvaluate> list) {
        // The initial items are copied into the base class's lists. A null list makes addAll
        // throw.
        lists.addAll(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_goods_evaluate;
    }

    @Override
    public GoodsEvaluateViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsEvaluateViewHolder(getViewById(parent), type);
    }

}
