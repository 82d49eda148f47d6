/*
 * Quick adapter for Goods rows that shows each title, and shows the reward formatted by
 * format1fPrice only when the list holds more than one item.
 */
package com.cynolor.app.store.adapter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * describe: 消息中心收益和浏览抢购商品列表
 */

public class MessageAwardAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public MessageAwardAdapter() {
        super(R.layout.item_message_award);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // With exactly one item in the data, the price text is blanked, so a single-item list
        // shows only the name.
        if (getData().size() == 1) {
            helper.setText(R.id.tv_price, "");
        } else {
            helper.setText(R.id.tv_price, StringUtil.format1fPrice(item.reward));
        }
        helper.setText(R.id.tv_name, item.getTitle());
    }

}
