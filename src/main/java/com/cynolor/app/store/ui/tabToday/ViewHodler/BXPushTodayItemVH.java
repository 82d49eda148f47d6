/*
 * Binds one best-seller entry into a row: the image loads through Glide, and the name, member
 * price, share count and struck-through original price go to their text views.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;
import com.bumptech.glide.Glide;

import java.math.RoundingMode;

public class BXPushTodayItemVH extends BaseNewViewHolder<BestSeller> {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.tv_sharing_makes)
    TextView tvSharingMakes;

    public BXPushTodayItemVH(ViewGroup parent) {
        super(parent, R.layout.item_bx_push_today);
    }

    @Override
    protected void convert(BestSeller item, int position) {
        Glide.with(context).asBitmap().load(item.commodityImgUrl).into(ivImg);
        tvName.setText(item.commodityName);
        // Prices are cut to two decimals without rounding up, so 12.349 shows as 12.34 and 5 shows
        // as 5.00.
        tvVipPrice.setText(item.lanMiPrice.setScale(2, RoundingMode.DOWN).toString());
        tvShareNum.setText(context.getString(R.string.hot_share_num, StringUtil.conversion(item.shareNum, 2)));
        // The original price gets a fixed text prefix before the same two-decimal value; both
        // price fields must be non-null for binding to complete.
        tvOriginalPrice.setText("原价￥" + item.originalPrice.setScale(2, RoundingMode.DOWN).toString());
        // Strike-through is added to the view's existing paint flags.
        tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
