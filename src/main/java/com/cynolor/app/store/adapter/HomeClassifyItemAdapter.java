/*
 * Renders a list of BxCategory titles in which the entries with isSelect true are bold on bg_gray
 * with the line view shown, and all others are normal weight on white with the line hidden.
 * setSelect moves the selection by clearing every flag, marking one entry and redrawing the whole
 * list.
 */
package com.cynolor.app.store.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.store.ui.tabToday.entity.BxCategory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeClassifyItemAdapter extends BaseQuickAdapter<BxCategory, BaseViewHolder> {

    public HomeClassifyItemAdapter() {
        super(R.layout.item_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, BxCategory item) {
        TextView tvName = helper.getView(R.id.tv_name);
        helper.setText(R.id.tv_name, item.getTitle());
        if (item.isSelect) {
            // In BaseQuickAdapter's holder, setGone with true makes the view visible and with
            // false sets it to GONE, so the line shows only under the selected entry.
            helper.setGone(R.id.line, true);
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
        } else {
            helper.setGone(R.id.line, false);
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public void setSelect(int position) {
        for (BxCategory item : getData()) {
            item.isSelect = false;
        }
        // position must be a valid index into getData(), or get throws. After the loop above,
        // exactly this entry is selected.
        getData().get(position).isSelect = true;
        notifyDataSetChanged();
    }

}
