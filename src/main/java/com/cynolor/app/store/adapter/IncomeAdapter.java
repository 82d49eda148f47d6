/*
 * Quick adapter for IncomeItem rows that shows the goods name, paid amount, expected reward, order
 * number, pay time, buyer and referrer. The goods picture is loaded with Glide through the context
 * given to the constructor.
 */
package com.cynolor.app.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.entity.resp.helper.IncomeItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IncomeAdapter extends BaseQuickAdapter<IncomeItem,BaseViewHolder> {
    /**
     * Image loading uses this context, the one passed to the constructor, rather than the
     * adapter's inherited mContext.
     */
    public Context context;

    public IncomeAdapter(Context context) {
        super(R.layout.item_income);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeItem item) {
        helper.setText(R.id.tv_title,item.goods_name);
        // The paid amount and the reward are both passed through StringUtil.formatPrice before
        // display.
        helper.setText(R.id.tv_price, StringUtil.formatPrice(item.paid));
        helper.setText(R.id.tv_maybe_income, StringUtil.formatPrice(item.reward));
        helper.setText(R.id.tv_order_id,item.order_no);
        helper.setText(R.id.tv_time, DataUtil.getSimpleFullTime(item.pay_time));
        helper.setText(R.id.tv_buy,item.buyer_nickname);
        helper.setText(R.id.tv_referral,item.referrer);

        // The picture is loaded as a bitmap only when goods_pic is non-null and non-empty;
        // otherwise the image view is left as it is.
        if(item.goods_pic!=null){
            ImageView imageView = helper.getView(R.id.iv_img);
            if (!TextUtils.isEmpty(item.goods_pic)) {
                Glide.with(context).asBitmap().load(item.goods_pic).into(imageView);
            }
        }
    }
}
