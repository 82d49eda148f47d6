/*
 * Renders one PackageGoods entry in the nested list of an award package row: image, title with an
 * optional tag, a struck-through price with a currency sign, the chosen spec, the buy count and a
 * mask for unavailable items. initView runs once per created view and adds the strike-through to
 * the price. convert fills the views for each item it is given. The holder is reused across items,
 * so the visibility branches set both the shown and the hidden state.
 */
package com.cynolor.app.store.ui.fullpresent.adapter.holder.bag;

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

public class ComboChildGoodsHolder extends BaseNewViewHolder<PackageGoods> {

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
    //规格
    @BindView(2131495721)
    TextView tv_util;
    @BindView(2131495086)
    TextView tv_count;

    @BindView(R.id.layout_img)
    View layout_img;

    public CompositeDisposable disposables;

    public ComboChildGoodsHolder(ViewGroup parent) {
        super(parent, com.cynolor.app.base.R.layout.item_combo_present);
    }

    @Override
    public void initView() {
        super.initView();
        // Applied once when the view is created, so every bound row shows a struck-through price.
        // The strike-through flag is added to the paint's existing flags.
        tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void convert(PackageGoods t, int pos) {
        int statusIcon = t.getStatusIcon();
        // A zero or negative icon value leaves the current status image in place.
        if (statusIcon > 0) {
            iv_no_goods.setImageResource(statusIcon);
        }
        // Off-shelf goods show the mask and status icon; on-shelf goods hide both.
        if (t.isUpshelf()) {
            v_mask.setVisibility(View.GONE);
            iv_no_goods.setVisibility(View.GONE);
        } else {
            v_mask.setVisibility(View.VISIBLE);
            iv_no_goods.setVisibility(View.VISIBLE);
        }
        // The spec text is shown only when a SKU is selected, using a shortened form of its
        // properties name.
        if (t.getSelectSku() != null) {
            tv_util.setVisibility(View.VISIBLE);
            tv_util.setText(SkuUtils.getSimplePropertiesName(t.getSelectSku().properties_name));
        } else {
            tv_util.setVisibility(View.GONE);
        }
        // Puts the yuan sign and a space in front of the formatted price, which the outer package
        // row does not do.
        tv_price.setText("¥ " + StringUtil.format2BigDecimalPrice(t.getSalePrice()));
        BsnlGlideUtil.load2(iv_img.getContext(), iv_img, t.getGoodsPackageImgUrl());
        // Concatenating with an empty string keeps setText from reading the int as a resource id.
        tv_count.setText(t.getBuyNum() + "");

        // A null or empty tag falls back to the plain package name; otherwise the tag is drawn in
        // black on a black-stroked background.
        if (!TextUtils.isEmpty(t.getTag())) {
            tv_title.setContentAndTag(t.getGoodsPackageName(), t.getTag()
                    , context.getResources().getColor(com.cynolor.app.base.R.color.black)
                    , context.getResources().getDrawable(com.cynolor.app.base.R.drawable.bg_black_stroke_2dp));
        } else {
            tv_title.setText(t.getGoodsPackageName());
        }
    }
}
