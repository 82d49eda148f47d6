/*
 * Builds the pending-shipment order page from LayoutWrapper entries, where each entry's type picks
 * the row layout and holder. Listener and order-type fields are handed to holders when they are
 * created, so setBoxOrderType and the listener setters must be called before rows are created for
 * the values to reach them. At bind time, shop-style holders receive the entry's data together
 * with the whole list.
 */
package com.cynolor.app.store.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.viewHolder.order.BaseShopViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderAddressViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderDeliveryGoodsItemViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderDeliveryIntegralViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderDeliveryPriceViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderDeliveryStatusViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderDetailViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderDivideViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderExpressViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderMessageViewHolder;

/**
 * 订单待发货
 */
public class DeliveryPageOrderRecyclerViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, LayoutWrapper> {


    /**
     * Passed to no holder created in this adapter.
     */
    BaseShopViewHolder.IOnOrderDetail iOnOrderDetail;

    /**
     * Given to the goods and message holders at creation; holders created earlier keep the value
     * they got.
     */
    BaseShopViewHolder.IOnOrderSetter iOnOrderSetter;

    /**
     * Given only to the goods row holder.
     */
    BaseShopViewHolder.IOnBuyNumChange2 iOnBuyNumChange2;

    public void setOnOrderDetail(BaseShopViewHolder.IOnOrderDetail iOnOrderDetail) {
        this.iOnOrderDetail = iOnOrderDetail;
    }

    public void setOnOrderSetter(BaseShopViewHolder.IOnOrderSetter iOnOrderSetter) {
        this.iOnOrderSetter = iOnOrderSetter;
    }

    public void setiOnBuyNumChange2(BaseShopViewHolder.IOnBuyNumChange2 iOnBuyNumChange2) {
        this.iOnBuyNumChange2 = iOnBuyNumChange2;
    }


    /**
     * Inflates without attaching to the parent, so RecyclerView can attach the row itself.
     */
    public View getLayout(int id, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
    }


    @NonNull
    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type values: 1 status, 2 detail, 3 address, 4 goods, 5 message, 7 price, 8 express, 9
        // integral, and 256 a divider.
        switch (viewType) {
            case 1:
                return new OrderDeliveryStatusViewHolder(getLayout(R.layout.item_deliver_order_status, parent), boxOrderType);
            case 2:
                return new OrderDetailViewHolder(getLayout(R.layout.item_order_detail, parent), boxOrderType);
            case 3:
                return new OrderAddressViewHolder(getLayout(R.layout.item_delivery_order_address, parent));
            case 4:
                return new OrderDeliveryGoodsItemViewHolder(getLayout(R.layout.item_delivery_order_goods, parent),iOnOrderSetter, boxOrderType,iOnBuyNumChange2);
            case 5:
                return new OrderMessageViewHolder(getLayout(R.layout.item_delivery_order_message, parent), iOnOrderSetter, boxOrderType);
            case 6:
                // Type 6 has no holder of its own and falls through to the empty placeholder
                // below.
                break;
            case 7:
                return new OrderDeliveryPriceViewHolder(getLayout(R.layout.item_delivery_order_price, parent), boxOrderType, orderDetailType);
            case 8:
                return new OrderExpressViewHolder(getLayout(R.layout.item_order_express, parent));
            case 9:
                return new OrderDeliveryIntegralViewHolder(getLayout(R.layout.item_box_buy_other, parent));
            case 256:
                return new OrderDivideViewHolder(getLayout(R.layout.item_order_divide, parent));
        }

        // An unmatched type gets a bare empty view whose bind does nothing, so unknown rows take
        // up no content.
        return new BaseViewHolder(new View(context)) {
            @Override
            public void bindHolder(Context context, Object data, int position) {

            }
        };
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only BaseShopViewHolder rows bind here, each receiving its own data plus the full list
        // for context.
        if (holder instanceof BaseShopViewHolder) {
            ((BaseShopViewHolder) holder).bindHolder(context, lists.get(position).data, position, lists);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Each entry's own type becomes the view type, which links the data list to the switch in
        // onMyCreateViewHolder.
        return lists.get(position).type;

    }

    /**
     * Read in onMyCreateViewHolder, so it only affects holders created after setBoxOrderType.
     */
    private int boxOrderType;
    private int orderDetailType;

    public void setBoxOrderType(int orderType,int detailType) {
        this.boxOrderType = orderType;
        this.orderDetailType = detailType;
    }
}
