/*
 * Shows the header of a gift bag section: its name, which is hidden when null or empty, and a
 * select action. initView registers the select action's clicks through addOnClickListener.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder.bag;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBagHead;

public class FullPresentBagHeadHolder extends BaseNewViewHolder<FullPresentBagHead> {


    @BindView(2131495357)
    TextView tv_name;
    @BindView(2131495198)
    TextView tv_go_select;

    public FullPresentBagHeadHolder(ViewGroup parent) {
        super(parent, R.layout.item_full_present_bag_head);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(R.id.tv_go_select);
    }

    @Override
    protected void convert(FullPresentBagHead t, int pos) {
        // TextUtils.isEmpty treats null and "" alike, so both hide the name instead of leaving an
        // empty line.
        if (TextUtils.isEmpty(t.getName())) {
            tv_name.setVisibility(View.GONE);
        } else {
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(t.getName());
        }
    }
}
