/*
 * Binds a payment-result list with three row kinds. A header shows the paid amount and has home
 * and order-list buttons, title rows use their layout as inflated with nothing bound, and goods
 * rows show an image, a retail price and a member price. Each LayoutWrapper's item type picks the
 * layout registered in the constructor, and convert casts its data field to CharSequence for the
 * header or to Goods for goods rows. Button and row taps go to the OnAction listener given to
 * setOnAction and are ignored while it is null. In a GridLayoutManager, goods rows take one span
 * and every other row takes two.
 */
package com.cynolor.app.store.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PayResultAdapter extends BaseMultiItemQuickAdapter<LayoutWrapper, BaseViewHolder> {

    /**
     * Callbacks for leaving the result screen: to home, to the order list, or to the detail page
     * of a tapped goods row.
     */
    public interface OnAction {
        void goHome();

        void goOrderList();

        void goGoodsDetail(Goods goods);
    }

    public Context context;
    public OnAction onAction;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Span sizes are changed only when the attached RecyclerView already has a
        // GridLayoutManager, so the layout manager must be set before the adapter is attached.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a two-span grid, two goods rows (type 3) share a line, while a header
                    // or title row fills a line on its own.
                    return getItemViewType(position) != 3 ? 2 : 1;
                }
            });
        }
    }

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    public PayResultAdapter(Context context, List<LayoutWrapper> data) {
        super(data);
        this.context = context;
        //总头部
        addItemType(1, R.layout.sublayout_payresult_head);
        //title
        addItemType(2, R.layout.sublayout_payresult_title);
        //商品
        addItemType(3, R.layout.sublayout_payresult_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LayoutWrapper item) {

        switch (helper.getItemViewType()) {
            case 1:
                // For a type 1 row, item.data must be a CharSequence holding the price text, or
                // this cast throws ClassCastException.
                helper.setText(R.id.tv_pay_price, (CharSequence) item.data);
                helper.itemView.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAction != null)
                            onAction.goHome();
                    }
                });
                helper.getView(R.id.btn_look_order).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAction != null)
                            onAction.goOrderList();
                    }
                });
                break;
            case 3:
                // The listener is set again on every bind and captures the final item, so a
                // recycled holder always reports the Goods it currently shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAction != null)
                            onAction.goGoodsDetail((Goods) item.data);
                    }
                });
                helper.setText(R.id.title, ((Goods) item.data).getTitle());
                // The retail price is shown after a fixed label, with StringUtil.formatPrice
                // producing the number text.
                helper.setText(R.id.tv_price, "零售价:" + StringUtil.formatPrice(((Goods) item.data).price));

                ImageView imageView = helper.getView(R.id.img_good);
                Glide.with(context).asBitmap().load(((Goods) item.data).pic).into(imageView);
                helper.setText(R.id.tv_vip_price, StringUtil.formatPrice(((Goods) item.data).getIconPrice()));
                // The icon next to the member price comes from LoginSDK.getLevelIcon() and is read
                // again on every bind.
                helper.setImageResource(R.id.img_vip_price, LoginSDK.getLevelIcon());
                break;
        }

    }
}
