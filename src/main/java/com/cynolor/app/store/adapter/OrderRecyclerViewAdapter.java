/*
 * Builds an order screen from a list of LayoutWrapper rows, where each row's type picks both the
 * layout to inflate and the view holder that renders it. RecyclerView first asks getItemViewType
 * for the row's type, then onMyCreateViewHolder maps that number to a holder, then
 * onBindViewHolder runs the base binding and hands shop holders the row's data, its position and
 * the whole list. The two callbacks and the integral flag are passed into holders only when they
 * are created. They must therefore be set before the list is first laid out, because holders built
 * earlier keep the values they were given.
 */
package com.cynolor.app.store.adapter;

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
import com.cynolor.app.store.entity.viewHolder.order.OrderBalanceViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderCouponViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderDeliveryIntegralViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderDetailViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderDivideViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderEInvoiceDetailViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderEInvoiceViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderExpressViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderGoodsItemViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderHongbaoViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderMessageViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderNotifyViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderPriceViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderPromotionViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderStageLawViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderStageViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderStatusViewHolder;
import com.cynolor.app.store.entity.viewHolder.order.OrderZoneViewHolder;

public class OrderRecyclerViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, LayoutWrapper> {
    /**
     * Handed only to the e-invoice detail holder (type 18) at creation.
     */
    BaseShopViewHolder.IOnOrderDetail iOnOrderDetail;

    public void setOnOrderDetail(BaseShopViewHolder.IOnOrderDetail iOnOrderDetail) {
        this.iOnOrderDetail = iOnOrderDetail;
    }

    /**
     * Handed to the goods-item, message, e-invoice and zone holders (types 4, 5, 17, 66) at
     * creation.
     */
    BaseShopViewHolder.IOnOrderSetter iOnOrderSetter;

    public void setOnOrderSetter(BaseShopViewHolder.IOnOrderSetter iOnOrderSetter) {
        this.iOnOrderSetter = iOnOrderSetter;
    }

    /**
     * Passed by value to each goods-item holder when it is built, so a later setIntegral call does
     * not reach holders that already exist.
     */
    private boolean integral;

    /**
     * Inflates against the parent so the root gets the parent's layout params, but with
     * attachToRoot false because RecyclerView adds the item view itself.
     */
    public View getLayout(int id, ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(id, viewGroup, false);
    }

    /**
     * The case numbers are the LayoutWrapper types and are not contiguous; a type with no case
     * falls through to the null return.
     */
    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the LayoutWrapper type of the row
        switch (viewType) {
            case 0:
                return new OrderNotifyViewHolder(getLayout(R.layout.item_order_notify, parent));
            case 1:
                return new OrderStatusViewHolder(getLayout(R.layout.item_deliver_order_status, parent));
            case 2:
                return new OrderDetailViewHolder(getLayout(R.layout.item_order_detail, parent));
            case 3:
                return new OrderAddressViewHolder(getLayout(R.layout.item_order_address, parent));
            case 4:
                // Goods rows are the only holders that also receive the integral flag.
                return new OrderGoodsItemViewHolder(getLayout(R.layout.item_order_goods, parent),iOnOrderSetter, integral);
            case 5:
                return new OrderMessageViewHolder(getLayout(R.layout.item_order_message, parent), iOnOrderSetter);
            case 6:
                return new OrderCouponViewHolder(getLayout(R.layout.item_order_coupon, parent));
            case 7:
                return new OrderPriceViewHolder(getLayout(R.layout.item_order_price_item, parent));
            case 8:
                return new OrderExpressViewHolder(getLayout(R.layout.item_order_express, parent));
            case 9:
                return new OrderDeliveryIntegralViewHolder(getLayout(R.layout.item_box_buy_other, parent));
            case 17:
                return new OrderEInvoiceViewHolder(getLayout(R.layout.item_order_einvoice, parent), iOnOrderSetter);
            case 18:
                return new OrderEInvoiceDetailViewHolder(getLayout(R.layout.item_order_einvoice_detail, parent), iOnOrderDetail);
            case 19:
                return new OrderBalanceViewHolder(getLayout(R.layout.item_order_yue, parent));
            case 66:
                return new OrderZoneViewHolder(getLayout(R.layout.item_order_zone, parent), iOnOrderSetter);
            case 80:
                return new OrderPromotionViewHolder(getLayout(R.layout.item_order_promotion, parent));
            case 97:
                return new OrderHongbaoViewHolder(getLayout(R.layout.item_order_hongbao, parent));
            case 49:
                return new OrderStageViewHolder(getLayout(R.layout.item_order_stage, parent));
            case 50:
                return new OrderStageLawViewHolder(getLayout(R.layout.item_order_stage_law, parent));
            case 256:
                return new OrderDivideViewHolder(getLayout(R.layout.item_order_divide, parent));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base binding runs first. Shop holders then also get the context, the row's payload
        // and the full list, so they can look at neighbouring rows.
        super.onBindViewHolder(holder, position);
        if (holder instanceof BaseShopViewHolder) {
            ((BaseShopViewHolder) holder).bindHolder(context, lists.get(position).data, position, lists);
        }
    }

    /**
     * Each wrapper's type field is used directly as the view type, so it must match one of the
     * case numbers above.
     */
    @Override
    public int getItemViewType(int position) {
        return lists.get(position).type;
    }

    public boolean isIntegral() {
        return integral;
    }

    public void setIntegral(boolean integral) {
        this.integral = integral;
    }
}
