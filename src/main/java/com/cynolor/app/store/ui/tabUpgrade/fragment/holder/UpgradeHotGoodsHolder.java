/*
 * Renders one product tile: a picture, the title, the VIP price, the sales volume, a status badge
 * and a saving label that depends on the signed-in member's level. initView registers layout_goods
 * as a click target for the base holder and sets up the price format. The item's own position
 * field decides which side shows a padding view.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.widget.CornerTransform;
import com.cynolor.app.member.bean.status.IMemberType;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeSubject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.DecimalFormat;

public class UpgradeHotGoodsHolder extends BaseNewViewHolder<UpgradeSubject.UpgradeGoods> {
    @BindView(R2.id.image)
    ImageView image;
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_price)
    TextView tv_price;
    @BindView(R2.id.tv_buy)
    TextView tv_buy;
    @BindView(R2.id.tv_region_mark)
    TextView tv_region_mark;
    @BindView(R2.id.v_padding_left)
    View v_padding_left;
    @BindView(R2.id.v_padding_right)
    View v_padding_right;
    @BindView(R2.id.iv_no_goods)
    ImageView iv_no_goods;
    /**
     * Formats prices with exactly two decimals, e.g. 12.5 gives 12.50.
     */
    DecimalFormat df;

    public UpgradeHotGoodsHolder(ViewGroup parent) {
        super(parent, R.layout.item_upgrade_hot_goods);
    }

    @Override
    public void initView() {
        super.initView();
        addOnClickListener(R.id.layout_goods);
        df = new DecimalFormat("0.00");
    }

    @Override
    protected void convert(UpgradeSubject.UpgradeGoods data, int position) {
        // The options are rebuilt on each bind with a 12 dp radius, and skipMemoryCache makes each
        // load bypass Glide's memory cache.
        CornerTransform transformation = new CornerTransform(image.getContext(), DensityUtil.dp2px(12));
        transformation.setExceptCorner(false, false, true, true);
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_logo)
                .placeholder(R.mipmap.default_logo)
                .skipMemoryCache(true)
                .transforms(transformation);
        Glide.with(image.getContext())
                .load(data.pic)
                .apply(options)
                .into(image);
        // Uses the item's position field, not the position argument: even values such as 0 or 2
        // show the left padding and hide the right, and odd values do the reverse.
        if (data.position % 2 == 0) {
            v_padding_left.setVisibility(View.VISIBLE);
            v_padding_right.setVisibility(View.GONE);
        } else {
            v_padding_left.setVisibility(View.GONE);
            v_padding_right.setVisibility(View.VISIBLE);
        }

        tv_title.setText(data.title);
        tv_price.setText("￥" + df.format(data.vip_price));
        // The sales line shows only for a positive volume; zero hides it.
        if (data.volume > 0) {
            tv_buy.setText(String.format(context.getResources().getString(R.string.upgrade_region_volume), data.volume));
            tv_buy.setVisibility(View.VISIBLE);
        } else {
            tv_buy.setVisibility(View.GONE);
        }
        int iconId = data.getStatusIcon();
        // A status icon id of 0 or less means there is no badge, so the image is hidden.
        if (iconId > 0) {
            iv_no_goods.setImageResource(iconId);
            iv_no_goods.setVisibility(View.VISIBLE);
        } else {
            iv_no_goods.setVisibility(View.GONE);
        }
        //标价
        float priceMark = 0f;
        // These defaults apply to any other member level: priceMark stays 0, so the label is
        // hidden and the region string is used.
        int markId = R.string.upgrade_region_mark_price;
        // price difference to the VIP price, depending on the user's level
        if (PersonInfoUtils.getLevel() == IMemberType.IType.DIAMOND) {
            // Diamond members see the gap between vip_price and region_price, e.g. 99.00 - 89.00
            // gives 10.00.
            priceMark = data.vip_price - data.region_price;
            markId = R.string.upgrade_region_mark_price;
        } else if (PersonInfoUtils.getLevel() == IMemberType.IType.DIRECTOR) {
            // Director members compare against director_price and get their own label string.
            priceMark = data.vip_price - data.director_price;
            markId = R.string.upgrade_director_mark_price;
        }
        // A zero or negative difference, meaning the member price is not lower, hides the label.
        if (priceMark > 0) {
            tv_region_mark.setVisibility(View.VISIBLE);
        } else {
            tv_region_mark.setVisibility(View.GONE);
        }
        // The text is set even when the label is hidden, with the difference in two decimals, e.g.
        // 10 becomes 10.00 inside the chosen string.
        tv_region_mark.setText(String.format(context.getResources().getString(markId), df.format(priceMark)));
    }
}
