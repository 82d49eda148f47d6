/*
 * Fills one search-result row from a Goods item: main image, tag image, title, an optional
 * monthly-volume line, the struck-through original price, commission text, member price and a
 * status overlay. The isSelect flag given at construction switches every bind between two modes.
 * Selection mode hides a buy button if the layout has one and shows a checkbox that mirrors
 * entity.isSelect. List mode hides the checkbox. The annotated view fields are filled by
 * SearchResultViewHolder_ViewBinding, which must run before bindHolder dereferences them.
 */
package com.cynolor.app.store.entity.viewHolder.homeHotToday;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;

/**
 * describe：搜索结果列表
 */
public class SearchResultViewHolder extends BaseViewHolder<Goods> {

    @BindView(R2.id.iv_pic)
    ImageView ivPic;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.iv_disable)
    ImageView ivDisable;
    @BindView(R2.id.iv_tag)
    ImageView ivTag;
    @BindView(R2.id.tv_commission)
    TextView tvCommission;
    /**
     * Public so code outside the holder can reach the checkbox. It is visible only in selection
     * mode.
     */
    @BindView(R2.id.checkbox)
    public CheckBox checkbox;
    /**
     * Fixed for the life of the holder and read on every bind to choose selection or list mode.
     */
    boolean isSelect;

    public SearchResultViewHolder(View itemView, boolean isSelect) {
        super(itemView);
        this.isSelect = isSelect;
    }

    @Override
    public void bindHolder(Context context, Goods entity, int position) {

        // Setting the default logo first replaces any image left from an earlier row while the
        // load on the next line is still pending.
        ivPic.setImageResource(R.mipmap.default_logo);
        GlideUtils.loadImage(context, ivPic, entity.pic, R.mipmap.default_logo);
        Glide.with(context).load(entity.tag_img).into(ivTag); //图片语意

        //商品标题
        tvTitle.setText(entity.getTitle());
        // When isVolume is false the subtitle is made GONE rather than emptied, so the row
        // collapses that line.
        if (entity.isVolume()) {
            tvSubTitle.setText(context.getString(R.string.mouth_volume3, entity.volume));
            tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        //原价，划线显示
        tvPrice.setText(context.getString(R.string.price_format, entity.price));
        // ORs in the strike-through flag instead of replacing the paint flags, so other flags
        // survive. Repeating this on a reused row changes nothing further.
        tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //分享赚
        tvCommission.setText(entity.commission > 0 ? context.getString(R.string.max_commission, entity.commission) : "");

        //价格
        tvVipPrice.setText(context.getString(R.string.price_format2, entity.getIconPrice()));

        //商品状态
        int icon = entity.getStatusIcon();
        // A positive value is used as a drawable resource id for the overlay. Zero or less hides
        // the overlay instead.
        if (icon > 0) {
            ivDisable.setImageResource(icon);
            ivDisable.setVisibility(View.VISIBLE);
        } else {
            ivDisable.setVisibility(View.GONE);
        }

        if (isSelect) {
            //选择模式
            View btnBuy = itemView.findViewById(R.id.btn_buy);
            // The layout may lack a btn_buy view, so a null lookup is skipped rather than
            // dereferenced.
            if (btnBuy != null) {
                btnBuy.setVisibility(View.GONE);
            }
            checkbox.setVisibility(View.VISIBLE);
            // The checked state is taken from the entity, not from the view, so a reused checkbox
            // shows this row's own state.
            checkbox.setChecked(entity.isSelect);
        } else {
            //列表模式
            checkbox.setVisibility(View.GONE);
        }
    }

}
