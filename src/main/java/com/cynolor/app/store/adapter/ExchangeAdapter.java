/*
 * Lists exchange options with a single-choice checkbox, an image, a series name, a conversion
 * ratio and a price per unit. The selection is kept as an adapter position, which counts header
 * rows, so it is converted back to a data index when the selected item is read.
 */
package com.cynolor.app.store.adapter;

import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.ExchangeChildBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.MessageFormat;

public class ExchangeAdapter extends BaseQuickAdapter<ExchangeChildBean, BaseViewHolder> {

    /**
     * 选中的position
     */
    private int selectPosition = 1;

    public ExchangeAdapter() {
        super(R.layout.item_exchange);
    }

    /**
     * 设置选中index
     *
     * @param position
     */
    public void setSelectPosition(int position) {
        if (selectPosition == position)
            return;
        int oldPosition = selectPosition;
        selectPosition = position;
        // Only the old and new rows are rebound, which clears one check and sets the other.
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectPosition);
    }

    public ExchangeChildBean getSelectItem() {
        // With one header and selectPosition 1, the index is 0, the first data item; a position
        // outside the data returns null.
        int index = selectPosition - getHeaderLayoutCount();
        if (index < 0 || index > getData().size() - 1)
            return null;
        return getItem(index);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeChildBean mItem) {
        // The checkbox compares adapter positions, which matches how selectPosition is stored.
        helper.setChecked(R.id.cb_select, helper.getAdapterPosition() == selectPosition);
        GlideUtils.loadImage(mContext, (ImageView) helper.getView(R.id.img),
                mItem.getImg(), R.mipmap.ic_launcher);
        helper.setText(R.id.tv_name, mItem.getSeriesName());
        //兑换比例
        helper.setText(R.id.tv_exchange_ratio, MessageFormat.format(mContext.getResources().getString(R.string.str_conversion_ratio), mItem.getFromNumber(), mItem.getToNumber()));
        helper.setText(R.id.tv_price, MessageFormat.format("{0}/{1}", StringUtil.formatPrice2(mItem.getPrice()), mItem.getUnit()));
        // Hides the divider on the last data row; with 3 items and one header, the row at adapter
        // position 3 has no line.
        helper.setVisible(R.id.view_line, helper.getAdapterPosition() != getData().size() - 1 + getHeaderLayoutCount());

    }
}
