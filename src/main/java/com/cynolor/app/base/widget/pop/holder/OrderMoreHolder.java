/*
 * Binds one string per list row into the tv_name text view of the item_order_more layout; tv_name
 * is a ButterKnife-bound field, and convert sets its text for each position.
 */
package com.cynolor.app.base.widget.pop.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;

public class OrderMoreHolder extends BaseNewViewHolder<String> {

    @BindView(R.id.tv_name)
    TextView tv_name;

    public OrderMoreHolder(ViewGroup parent) {
        super(parent, R.layout.item_order_more);
    }

    @Override
    protected void convert(String item, int position) {
        tv_name.setText(item);
    }
}
