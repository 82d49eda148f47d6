/*
 * Renders one after-sale record in a list: its status, its refund number after a label, the goods
 * involved, and a button that reports the record to a listener. bindHolder fills each bound view
 * that is present. The goods area is rebuilt on every bind through addByFor, which inflates one
 * item_sku row per goods item with SkuItemViewHolder, pack and present items included. Button taps
 * go to the listener given through setActionListener and are also passed to the Sensors analytics
 * tracker.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.refunds.AfterSaleGoods;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 在售后单里面
 */

public class OrderListRefundsViewHolder extends BaseViewHolder<AfterSaleGoods> {


    @BindView(R2.id.tv_order_id)
    public TextView tv_order_id;
    @BindView(R2.id.tv_order_status)
    public TextView tv_order_status;
    @BindView(R2.id.layout_sku_list)
    public LinearLayout layout_sku_list;
    @BindView(R2.id.btn_look)
    public Button btn_look;


    /**
     * When this is null, taps on the button are only tracked and reach no callback.
     */
    public OnActionListener actionListener;

    public OrderListRefundsViewHolder(View view, boolean isOrderInfo) {
        super(view);
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void bindHolder(final Context context, final AfterSaleGoods sales, int position) {
        if (tv_order_status != null) {
            // getRefundsStatus yields a string resource id, which is resolved against the context
            // here.
            String status = context.getString(sales.getRefundsStatus());
            tv_order_status.setText(status);
        }


        if (tv_order_id != null) {
            // The label and refund_no are joined directly, with no separator added between them.
            tv_order_id.setText(context.getString(R.string.refunds_id) + sales.refund_no);
        }

        if (layout_sku_list != null) {
            // Clearing first means rebinding the same holder does not stack rows left over from an
            // earlier record.
            layout_sku_list.removeAllViews();
            List<Goods> goodsList = new ArrayList<>();
            // The record carries one goods item, which is wrapped in a list only so that addByFor
            // can walk it.
            goodsList.add(sales.order_goods_item);
            addByFor(context, layout_sku_list, goodsList);

        }
        if (btn_look != null) {
            // A new listener is set on every bind, capturing this call's sales, so a tap reports
            // the record currently shown.
            btn_look.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onDetail(sales.type, sales.refund_no);
                    }
                    // Tracking runs whether or not a listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }


    }


    /**
     * 添加其他东西
     *
     * @param linearLayout
     */
    private void addByFor(Context context, LinearLayout linearLayout, List<Goods> goodsList) {
        // Rows for each goods item are added in a fixed order: the item itself, then its pack
        // items, then its present items. For example, a type 3 item with two pack items and one
        // present item adds three rows and none for itself.
        for (Goods goods : goodsList) {
            //加个标记，如果是赠品的话
            if (goods.type == 2) {
                // This writes onto the Goods object itself, so the changed showType stays on the
                // model after binding.
                goods.showType = 17;
            }


            // A type 3 item gets no row of its own, but the pack checks below still run for it.
            if (goods.type != 3) {
                View view = getGoodsView(context, goods);
                linearLayout.addView(view);
            }


            if (goods.pack != null && goods.pack.pack_list != null)
                for (Goods packGoods : goods.pack.pack_list) {
                    View view = getGoodsView(context, packGoods);
                    linearLayout.addView(view);
                }
            //捆绑赠品
            if (goods.pack != null && goods.pack.present_list != null)
                for (Goods presentGoods : goods.pack.present_list) {
                    // Present items are marked with showType 34 before they are rendered, and
                    // pack_list items keep their own value.
                    presentGoods.showType = 34;
                    View view = getGoodsView(context, presentGoods);
                    linearLayout.addView(view);
                }
        }
    }


    public View getGoodsView(Context context, Goods goods) {

        // The layout is inflated with no parent, so the layout_ attributes on its root are not
        // applied from a container.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sku, null);

        SkuItemViewHolder skuItemViewHolder = new SkuItemViewHolder(view);
        skuItemViewHolder.bindHolder(context, goods, 0);
        // This runs after bindHolder, so the refund price is applied after the regular binding.
        skuItemViewHolder.setRefundsPrice(goods);

        return view;

    }

    /**
     * A single callback that receives the record's type and its refund number.
     */
    public interface OnActionListener {
        void onDetail(int type, String refundsId);
    }


}
