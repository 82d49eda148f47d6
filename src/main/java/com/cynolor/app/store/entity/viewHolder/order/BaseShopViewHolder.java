/*
 * Abstract base for the order screens' view holders. It adds two callback slots to BaseViewHolder:
 * one for editing an order being placed and one for actions on an existing order's details. Each
 * constructor fills at most one slot and leaves the other null, so a subclass must null-check
 * whichever one it calls from its click or change handlers. The list-aware bindHolder overload
 * ignores the list and calls the three-argument bindHolder that subclasses implement.
 */
package com.cynolor.app.store.entity.viewHolder.order;

import android.content.Context;
import android.view.View;

import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.resp.einvoice.EInvoice;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public abstract class BaseShopViewHolder<T> extends BaseViewHolder<T> {
    public IOnOrderSetter iOnOrderSetter;
    public IOnOrderDetail iOnOrderDetail;

    public BaseShopViewHolder(View view) {
        super(view);
    }

    public BaseShopViewHolder(View view, IOnOrderSetter iOnOrderSetter) {
        super(view);
        this.iOnOrderSetter = iOnOrderSetter;
    }

    public BaseShopViewHolder(View view, IOnOrderDetail iOnOrderDetail) {
        super(view);
        this.iOnOrderDetail = iOnOrderDetail;
    }

    /**
     * 判断有无上一条
     */
    protected boolean hasLastItem(List items, int currentPosition) {
        // A null or empty list has no previous item, and neither does a position of zero or below,
        // so each case returns false before the size check.
        if (CollectionUtil.isEmptyOrNull(items)) {
            return false;
        }
        if (currentPosition <= 0) {
            return false;
        }
        return items.size() >= currentPosition - 1;
    }

    public void bindHolder(Context mContext, T bean, int position, List<LayoutWrapper> list) {
        bindHolder(mContext, bean, position);
    }

    public interface IOnOrderSetter {
        void onBuyNumChange(int type, String goodsId, String skuCode, int num);

        void onMessageInput(String s);

        void onCleanForbid();

        void onEInvoice();
    }

    public interface IOnOrderDetail {
        void onOrderRefunds(Goods goods);

        void onOrderRefundsing(Goods goods);

        //查看发票信息
        void onGoEInvoiceDetail(EInvoice einvoice);
    }

    public interface IOnBuyNumChange2 {
        void onBuyNumChange2(int type, String goodsId, String skuCode, int num, int oldNum);
    }


}
