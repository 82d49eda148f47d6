/*
 * Fills one child row of a combo from a PackageGoods item: a grey mask and status badge when the
 * item is off shelf, the SKU label, a struck-through price, the image, the buy count and a title
 * with an optional tag. initView runs once per holder to register the clickable views and style
 * the price. convert runs on every bind and calls setSku, which reads the item through getData()
 * rather than through the argument.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder.present;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.SkuUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.TagTextView;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.ui.fullpresent.bean.PackageGoods;

import io.reactivex.disposables.CompositeDisposable;

public class ComboChildGoodsHolder2 extends BaseNewViewHolder<PackageGoods> {

    @BindView(R.id.layout_img)
    View layout_img;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(2131495647)
    TagTextView tv_title;
    @BindView(2131495453)
    TextView tv_price;
    @BindView(2131495784)
    View v_mask;
    @BindView(R.id.iv_no_goods)
    ImageView iv_no_goods;
    /**
     * Shows either the chosen SKU's short properties name or a prompt to pick one; setSku decides
     * which.
     */
    @BindView(2131495721)
    TextView tv_util;
    /**
     * Shows the buy count as plain text, because this row has no stepper to change it.
     */
    @BindView(2131495086)
    TextView tv_count;


    @Override
    public void initView() {
        super.initView();
        // The parent FullPresentGoodsHolder's other-click listener checks for these two ids, and a
        // tap on tv_util opens its SKU dialog.
        addOnClickListener(com.cynolor.app.base.R.id.layout_img);
        addOnClickListener(com.cynolor.app.base.R.id.tv_util);
        // OR-ing the flag adds the strike-through while keeping the paint's existing flags. It is
        // set once here because the flag stays on the paint across binds.
        tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public ComboChildGoodsHolder2(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_combo_present);
    }

    public CompositeDisposable disposables;

    @Override
    protected void convert(PackageGoods packageGoods, int position) {
        //不可售
        int statusIcon = packageGoods.getStatusIcon();
        // Only a positive resource id is applied; for zero or below, the badge keeps whatever
        // image it already had.
        if (statusIcon > 0) {
            iv_no_goods.setImageResource(statusIcon);
        }
        // Both branches set both views, so a reused row never keeps the previous item's mask
        // state.
        if (packageGoods.isUpshelf()) {
            v_mask.setVisibility(View.GONE);
            iv_no_goods.setVisibility(View.GONE);
        } else {
            v_mask.setVisibility(View.VISIBLE);
            iv_no_goods.setVisibility(View.VISIBLE);
        }
        setSku();
        tv_price.setText("¥ " + StringUtil.format2BigDecimalPrice(packageGoods.getSalePrice()));
        BsnlGlideUtil.load2(iv_img.getContext(), iv_img, packageGoods.getGoodsPackageImgUrl());
        // Appending "" makes the int a String; setText(int) would treat the number as a string
        // resource id.
        tv_count.setText(packageGoods.getBuyNum() + "");

        // With a tag, the title is drawn with the tag in black on a black 2dp stroke background;
        // with a null or empty tag, only the name is shown.
        if (!TextUtils.isEmpty(packageGoods.getTag())) {
            tv_title.setContentAndTag(packageGoods.getGoodsPackageName(), packageGoods.getTag(),
                    context.getResources().getColor(com.cynolor.app.base.R.color.black),
                    context.getResources().getDrawable(com.cynolor.app.base.R.drawable.bg_black_stroke_2dp)
            );
        } else {
            tv_title.setText(packageGoods.getGoodsPackageName());
        }
    }

    /**
     * A selected SKU shows its simplified properties name in grey (#999999); without one, the
     * label shows a prompt in blue (#007FFF).
     */
    public void setSku() {
        if (getData().getSelectSku() != null) {
            tv_util.setText(SkuUtils.getSimplePropertiesName(getData().getSelectSku().properties_name));
            tv_util.setTextColor(Color.parseColor("#999999"));
        } else {
            tv_util.setText("请选择规格");
            tv_util.setTextColor(Color.parseColor("#007FFF"));
        }
    }

}
