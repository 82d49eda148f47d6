/*
 * Shows cloud orders in the shared cloud row layout. Each row maps the order status code to a
 * label and colour, shows the total price, and shows the payment stub and its divider only for
 * orders waiting for payment. The first goods entry supplies the title and box count, and the
 * order number and time are set only when at least one goods entry exists.
 */
package com.cynolor.app.store.adapter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.entity.resp.OrderItem;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CloudOrderAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {


    public CloudOrderAdapter() {
        super(R.layout.item_cloud_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        int status;
        int color;
        // Code 4 is paid, 5 and 7 are cancelled, 8 is refunded and 1 is waiting; any other code
        // shows the unknown label and colour.
        switch (item.status) {
            case 4:
                status = R.string.str_success_pay;
                color = R.color.color_success;
                break;
            case 5:
            case 7:
                status = R.string.str_cancel_pay;
                color = R.color.color_cancel;
                break;
            case 8:
                status = R.string.str_refund;
                color = R.color.color_black;
                break;
            case 1:
                status = R.string.str_wait_pay;
                color = R.color.color_wait;
                break;
            default:
                status = R.string.status_un_know;
                color = R.color.color_un_know;
                break;
        }
        helper.setGone(R.id.vs_pay, item.status == 1);
        helper.setGone(R.id.line, item.status == 1);
        helper.setText(R.id.tv_status, mContext.getResources().getString(status));
        helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(color));
        helper.setGone(R.id.group_apply, false);
        helper.setText(R.id.tv_price, StringUtil.formatPrice2(item.total));
        // 默认点击不生效
        helper.getView(R.id.btn_pay).setClickable(false);
        helper.addOnClickListener(R.id.btn_pay);
        // An empty or null goods list returns here, before the title, count, order number and time
        // are set.
        List<Goods> goods_list = item.shopping_items.item_list;
        if (goods_list == null || goods_list.size() == 0) return;
        Goods good = goods_list.get(0);
        helper.setText(R.id.tv_title, good.getTitle());
        helper.setText(R.id.tv_count_data, String.valueOf(good.num) + "箱");
        helper.setText(R.id.tv_number_data, item.order_no);
        helper.setText(R.id.tv_time_data, DataUtil.getSimpleTime(item.order_time));
    }
}
