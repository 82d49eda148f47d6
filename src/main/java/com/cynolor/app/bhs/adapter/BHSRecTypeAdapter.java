/*
 * Renders BHSRecType items as single-choice chips. The selected item gets the black background
 * with white text, the rest get the grey background with normal text color, and setSelect moves
 * the selection.
 */
package com.cynolor.app.bhs.adapter;

import com.cynolor.app.base.R;
import com.cynolor.app.bhs.entity.BHSRecType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BHSRecTypeAdapter extends BaseQuickAdapter<BHSRecType, BaseViewHolder> {
    public BHSRecTypeAdapter() {
        super(R.layout.adapter_bhs_rec_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, BHSRecType item) {
        if (item.isSelect) {
            helper.setBackgroundRes(R.id.tv_type, R.drawable.btn_bg_black);
            helper.setTextColor(R.id.tv_type, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.tv_type, R.drawable.bg_btn_grey);
            helper.setTextColor(R.id.tv_type, mContext.getResources().getColor(R.color.color_text_normal));
        }
        helper.setText(R.id.tv_type, item.name);
    }

    /**
     * Clears every item's flag before setting item i, so exactly one item is selected afterwards.
     * An out-of-range i throws after the flags were cleared but before notifying.
     */
    public void setSelect(int i) {
        for (int j = 0; j < getData().size(); j++) {
            getData().get(j).isSelect = false;
        }
        getData().get(i).isSelect = true;
        notifyDataSetChanged();
    }

}
