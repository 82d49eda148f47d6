/*
 * Binds one MemberGiftBean as a selectable gift row. Its goods supply the image, price and title,
 * its select flag picks the checkbox image, and its coupon, when present, supplies a validity
 * line. initView registers the checkbox, image and goods area as click targets. convert gives
 * every view it touches a value on each path, so a recycled row shows nothing from its earlier
 * item.
 */
package com.cynolor.app.member.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.member.bean.MemberCouponBean;
import com.cynolor.app.member.bean.MemberGiftBean;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;

import java.text.MessageFormat;

public class MemberGiftHolder extends BaseNewViewHolder<MemberGiftBean> {
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_price)
    TextView tv_price;
    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.v_line)
    View v_line;
    @BindView(R2.id.iv_select)
    ImageView iv_select;
    @BindView(R2.id.iv_img)
    ImageView iv_img;

    public MemberGiftHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_member_gift);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(com.cynolor.app.base.R.id.iv_select);
        addOnClickListener(com.cynolor.app.base.R.id.iv_img);
        addOnClickListener(com.cynolor.app.base.R.id.rl_goods_info);
    }

    @Override
    protected void convert(MemberGiftBean item, int position) {
        MemberCouponBean coupon = item.getCoupon();
        // Goods-dependent views are set when goods is present and cleared otherwise.
        if (item.getGoods() != null) {
            BsnlGlideUtil.load2(context, iv_img, item.getGoods().pic);
            // The price is the goods' vip_price, formatted by StringUtil.format2DecimalPrice
            // behind a ¥ sign.
            tv_price.setText("¥" + StringUtil.format2DecimalPrice(item.getGoods().vip_price));
            tv_title.setText(item.getGoods().title);
        } else {
            iv_img.setImageDrawable(null);
            tv_price.setText("");
            tv_title.setText("");
        }
        // The divider is hidden only at the adapter's last position, so no line trails the final
        // gift.
        v_line.setVisibility(getAdapter().getLastPosition() == position ? View.GONE : View.VISIBLE);
        iv_select.setImageResource(item.isSelect() ? com.cynolor.app.base.R.mipmap.btn_checkbox_selected_v5_3 : com.cynolor.app.base.R.mipmap.btn_checkbox_v5_3);
        // A gift without a coupon hides the validity time.
        if (coupon == null){
            tv_time.setVisibility(View.GONE);
            return;
        }
        // Visibility is set back to VISIBLE before the branches, because an earlier item may have
        // hidden this recycled view.
        tv_time.setVisibility(View.VISIBLE);
        // A day count is used only when the type is BY_DAYS and useDays is above zero. BY_DAYS
        // with 7 fills valid_time with 7, while BY_DAYS with 0 falls through to the start and stop
        // times.
        if (!TextUtils.isEmpty(coupon.getUseTimeType()) && coupon.getUseTimeType().equals("BY_DAYS") && coupon.getUseDays() > 0) {
            tv_time.setText(context.getResources().getString(com.cynolor.app.base.R.string.valid_time, coupon.getUseDays()));
        } else if (!TextUtils.isEmpty(coupon.getUseStartTime()) && !TextUtils.isEmpty(coupon.getUseStopTime())) {
            // Start and stop are parsed as long values, each formatted with DataUtil.getDateByEN3,
            // and joined as start~stop. If either one is empty, the line is hidden instead.
            tv_time.setText(MessageFormat.format("{0}~{1}", DataUtil.getDateByEN3(Long.parseLong(coupon.getUseStartTime())), DataUtil.getDateByEN3(Long.parseLong(coupon.getUseStopTime()))));
        } else {
            tv_time.setVisibility(View.GONE);
        }
    }
}
