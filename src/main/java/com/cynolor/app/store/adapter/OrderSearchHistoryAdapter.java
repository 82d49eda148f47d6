/*
 * Shows past order-search keywords, one string per row, in the history layout's key text view.
 */
package com.cynolor.app.store.adapter;

import android.text.TextUtils;

import com.cynolor.app.base.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OrderSearchHistoryAdapter() {
        super(R.layout.item_search_order_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // A null or empty keyword skips setText, so the text view keeps whatever it showed when it
        // was last bound.
        if (!TextUtils.isEmpty(item))
            helper.setText(R.id.tv_search_key, item);
    }
}
