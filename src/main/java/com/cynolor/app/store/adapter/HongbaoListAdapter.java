/*
 * Quick adapter for a list of HongbaoItem rows showing price, type, a validity date range and a
 * selected state. setSelect moves the selection flag onto the entries matching a given id and
 * redraws, and onLoadSir switches a LoadService between its success view and its empty view
 * depending on whether the data is empty.
 */
package com.cynolor.app.store.adapter;

import android.util.TypedValue;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.store.entity.resp.goods.HongbaoItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.core.LoadService;

public class HongbaoListAdapter extends BaseQuickAdapter<HongbaoItem, BaseViewHolder> {

    public HongbaoListAdapter() {
        super(R.layout.item_order_redpacket);
    }

    @Override
    protected void convert(BaseViewHolder helper, HongbaoItem item) {
        TextView textView = helper.getView(R.id.tv_price);
        textView.setText(mContext.getString(R.string.price_format2, item.price));
        // Font size shrinks with the length of the formatted price: four characters or fewer get
        // 30sp, exactly five get 25sp, and six or more get 20sp.
        int num = textView.getText().toString().trim().length();
        if (num <= 4) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        } else if (num > 4 && num < 6) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }

        helper.setText(R.id.tv_type, R.string.hongbao_cash);
        // The validity period is shown as start and stop dates joined by a tilde.
        helper.setText(R.id.tv_date, DataUtil.getDateByEN3(item.use_start_time) + "~" + DataUtil.getDateByEN3(item.use_stop_time));
        // Selection is shown by swapping both the right-hand background and the tick icon.
        if (item.isSelect) {
            helper.setBackgroundRes(R.id.layout_right, R.mipmap.bg_item_red_right_select);
            helper.setImageResource(R.id.iv_gou, R.mipmap.ic_gou);
        } else {
            helper.setBackgroundRes(R.id.layout_right, R.mipmap.bg_item_red_right);
            helper.setImageResource(R.id.iv_gou, R.mipmap.ic_gou_n);
        }
    }

    /**
     * @param item 要选中的红包
     */
    public void setSelect(HongbaoItem item) {
        // Every entry is cleared, and then any entry whose hongbao_id equals the given one is
        // marked, so duplicate ids all end up selected; each entry needs a non-null id for equals
        // to be called on it.
        for (HongbaoItem hongbaoItem : getData()) {
            hongbaoItem.isSelect = false;
            if (hongbaoItem.hongbao_id.equals(item.hongbao_id)) {
                hongbaoItem.isSelect = true;
            }
        }
        // A full refresh is used because the previously selected row can be anywhere in the list.
        notifyDataSetChanged();
    }

    /**
     * With no LoadService nothing happens; a null or empty list shows the empty callback and
     * otherwise success is shown.
     */
    public void onLoadSir(LoadService mLoadService) {
        if (mLoadService == null) {
            return;
        }
        if (getData() != null && !getData().isEmpty()) {
            mLoadService.showSuccess();
        } else {
            mLoadService.showCallback(EmptyCallback.class);
        }
    }
}
