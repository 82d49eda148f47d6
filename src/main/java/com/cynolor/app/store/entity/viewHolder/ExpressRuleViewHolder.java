/*
 * Shows one row of a freight rule table: the goods number range, the first fee and the
 * continuation fee of a FreightIntervalDetail. The constructor hands the parent and the
 * item_express_rule layout to BaseNewViewHolder. convert fills the three text views bound by
 * ExpressRuleViewHolder_ViewBinding.
 */
package com.cynolor.app.store.entity.viewHolder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.entity.resp.FreightIntervalDetail;

public class ExpressRuleViewHolder extends BaseNewViewHolder<FreightIntervalDetail> {
    @BindView(R.id.tv_count)
    public TextView tv_count;
    @BindView(R.id.tv_first)
    public TextView tv_first;
    @BindView(R.id.tv_second)
    public TextView tv_second;


    public ExpressRuleViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_express_rule);
    }

    @Override
    protected void convert(FreightIntervalDetail item, int position) {
        tv_count.setText(item.getGoodsNumberRange());
        tv_first.setText(item.getFirstFeeStr() + "");
        tv_second.setText(item.getContinuationFeeStr() + "");
    }
}
