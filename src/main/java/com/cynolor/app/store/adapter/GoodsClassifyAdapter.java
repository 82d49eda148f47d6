/*
 * Renders a list of Category names in which one entry is marked selected. The selected row gets an
 * accent-coloured name, a visible line and a white background, and the unselected rows directly
 * above and below it get shadow drawables that face it. setSelect stores the position, moves the
 * isSelect flag to that item and redraws every row.
 */
package com.cynolor.app.store.adapter;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.resp.homeTodayHot.Category;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsClassifyAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    /**
     * Position last passed to setSelect. It starts at 0, so before any setSelect call the row at
     * position 1 already gets the top-shadow background.
     */
    private int mSelectPosition;

    public GoodsClassifyAdapter() {
        super(R.layout.adapter_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        helper.setText(R.id.tv_name, item.name);
        if (item.isSelect) {
            helper.setGone(R.id.view_line, true);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.colorAccent));
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            helper.setGone(R.id.view_line, false);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_text_normal));
            // With mSelectPosition 3, row 2 gets the bottom-shadow drawable and row 4 gets the
            // top-shadow one. All other unselected rows use the plain act_bg_shadow colour.
            if (helper.getLayoutPosition() == mSelectPosition - 1) {
                helper.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_white_shadow_bottom_no_padding_grey));
            } else if (helper.getLayoutPosition() == mSelectPosition + 1) {
                helper.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_white_shadow_top_no_padding_grey));
            } else {
                helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.act_bg_shadow));
            }
        }
    }

    public void setSelect(int mSelectPosition) {
        this.mSelectPosition = mSelectPosition;
        for (Category data : getData()) {
            data.isSelect = false;
        }
        // Clearing every flag first leaves exactly one selected item. A position outside the data
        // list makes get throw before notifyDataSetChanged runs.
        getData().get(mSelectPosition).isSelect = true;
        notifyDataSetChanged();
    }
}
