/*
 * Renders one order-evaluation row: a stack of SKU views for a Goods item and its pack contents,
 * plus a star rating bar. Each bind rebuilds the stack, adding the item itself, then present
 * items, then pack items, each expanded one level deeper. Rating changes are reported to an
 * OnActionListener with the bound item and its position.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Description: 订单评价
 */
public class OrderEvalViewHolder extends BaseViewHolder<Goods> {
    @BindView(R.id.layout_sku_list) LinearLayout layout_sku_list;
    @BindView(R.id.rbar_star) MaterialRatingBar rbar_star;

    public OnActionListener actionListener;

    public OrderEvalViewHolder(View itemView) {
        super(itemView);
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void bindHolder(Context context, final Goods model, final int position) {
        if (layout_sku_list != null) {
            // Holders are reused, so without removeAllViews a recycled row would keep the SKU
            // views of earlier items.
            layout_sku_list.removeAllViews();
            // The main item is passed first = true and gets the top shadow background; every other
            // view gets the middle one.
            layout_sku_list.addView(getGoodsView(context, model, true));
            if (model.pack != null) {
                addByFor(context, layout_sku_list, model.pack.present_list);
                addByFor(context, layout_sku_list, model.pack.pack_list);
            }
        }
        if (rbar_star != null) {
            // The listener captures this bind's model and position and replaces the one set by any
            // earlier bind.
            rbar_star.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                    // actionListener is read when the rating changes, not at bind time, so a
                    // listener set after binding still receives events.
                    if (actionListener != null)
                        actionListener.onStar(model, rating, position);
                }
            });
            rbar_star.performClick();
        }
    }

    /**
     * Walks one list of Goods and appends a view per shown item, changing showType on some items
     * in place. A type 2 item gets showType 17. A type 3 item adds no view of its own, but its
     * nested items still do. Nested present items get showType 34. For example, a type 3 item
     * whose pack_list holds two goods adds two views, not three.
     */
    private void addByFor(Context context, LinearLayout layout, List<Goods> list) {
        if (list == null)
            return;
        for (Goods goods : list) {
            if (goods.type == 2)
                goods.showType = 17;
            if (goods.type != 3)
                layout.addView(getGoodsView(context, goods, false));
            if (goods.pack != null && goods.pack.pack_list != null) {
                for (Goods pGoods : goods.pack.pack_list) {
                    layout.addView(getGoodsView(context, pGoods, false));
                }
            }
            if (goods.pack != null && goods.pack.present_list != null) {
                for (Goods pGoods : goods.pack.present_list) {
                    pGoods.showType = 34;
                    layout.addView(getGoodsView(context, pGoods, false));
                }
            }
        }
    }

    /**
     * Inflates item_sku without a parent, fills it through SkuItemViewHolder at position 0, and
     * picks the top or middle shadow background from first.
     */
    public View getGoodsView(Context context, Goods goods, boolean first) {
        View view = LayoutInflater.from(context).inflate(com.cynolor.app.base.R.layout.item_sku, null);
        SkuItemViewHolder holder = new SkuItemViewHolder(view);
        holder.bindHolder(context, goods, 0);
        view.setBackground(ContextCompat.getDrawable(context, first ? com.cynolor.app.base.R.drawable.bg_white_shadow_top : com.cynolor.app.base.R.drawable.bg_white_shadow_middle));
        return view;
    }

    public interface OnActionListener {
        void onStar(Goods goods, float rating, int position);
    }
}
