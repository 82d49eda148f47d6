/*
 * Binds one GradeCategory row: it shows the name, and bolds it and shows the check icon only when
 * its id equals the owning FilterGoodsAdapter's selectId.
 */
package com.cynolor.app.base.widget.FilterGoods;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.store.entity.groupbuy.GradeCategory;

public class FilterGoodsHolder extends BaseNewViewHolder<GradeCategory> {
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_select)
    ImageView iv_select;

    public FilterGoodsHolder(ViewGroup view) {
        super(view, com.cynolor.app.base.R.layout.item_filter_goods);

    }

    @Override
    protected void convert(GradeCategory convert, int position) {
        tv_name.setText(convert.getCategoryName());
        // Resets to the unselected style first because holders are reused, so a row would
        // otherwise keep the mark of an earlier item.
        iv_select.setVisibility(View.GONE);
        tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // Under any other adapter no row is ever marked.
        if (getAdapter() instanceof FilterGoodsAdapter) {
            if (((FilterGoodsAdapter) getAdapter()).selectId == convert.getCategoryId()) {
                iv_select.setVisibility(View.VISIBLE);
                tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }

    }
}
