/*
 * Binds a BHSGoods entity to a search-result cell. The caller supplies the already inflated view,
 * and bindHolder receives the Context as a parameter. bindHolder sets the shared fields first:
 * image, actual price, sales, coupon badge, price label and earnings. It then branches on the
 * vertical flag. One form tags the title and strikes through the original price; the other tags
 * the store name and leaves the title plain. The order matters, because the plain store name set
 * early is overwritten by the tagged form only when a platform is present.
 */
package com.cynolor.app.store.entity.viewHolder.homeHotToday;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.bhs.BHSGoodsDetailsTagTextView;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.frame.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class BHSSearchResultViewHolder extends BaseViewHolder<BHSGoods> {
    @BindView(R.id.img_good)
    ImageView imgGood;
    @BindView(R.id.tv_title)
    BHSGoodsDetailsTagTextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_ticket)
    TextView tvTicket;
    @BindView(R.id.tv_earn)
    TextView tvEarn;
    @BindView(R.id.tv_unit_desc)
    TextView tvUnitDesc;
    @BindView(R.id.tv_store_name)
    BHSGoodsDetailsTagTextView tvStoreName;



    /**
     * Set once in the constructor and read on each bind; it must match the layout the caller
     * inflated into itemView.
     */
    private boolean isVertical;

    public BHSSearchResultViewHolder(View itemView, boolean isVertical) {
        // The view is used as given, so the caller is responsible for inflating a layout that has
        // every bound id.
        super(itemView);
        this.isVertical = isVertical;
    }

    @Override
    public void bindHolder(Context context, BHSGoods goods, int position) {
        GlideUtils.loadImage(context, imgGood, goods.imageUrl, R.mipmap.default_logo);
        tvVipPrice.setText(StringUtil.subZeroAndDot(StringUtil.format2DecimalPrice(goods.actualPrice)));
        // Values containing the str_wan string or a plus sign are shown unchanged. Any other
        // non-empty value must parse as an int, for example "350"; otherwise Integer.valueOf
        // throws NumberFormatException.
        if (!TextUtils.isEmpty(goods.monthSales)) {
            if (goods.monthSales.contains(context.getString(R.string.str_wan)) || goods.monthSales.contains("+"))
                tvSales.setText(context.getResources().getString(R.string.bhs_sales, goods.monthSales));
            else
                tvSales.setText(context.getResources().getString(R.string.bhs_sales,StringUtil.conversion(Integer.valueOf(goods.monthSales),1)));
        } else {
            // Null or empty sales fall back to conversion of zero, giving the same format as a
            // real count.
            tvSales.setText(context.getResources().getString(R.string.bhs_sales,StringUtil.conversion(Integer.valueOf("0"),1)));
        }

        // A discount string takes priority: when present, hasCoupon and couponDiscount are not
        // consulted.
        if (!TextUtils.isEmpty(goods.discount)) {
            tvTicket.setVisibility(View.VISIBLE);
            tvTicket.setText(context.getString(R.string.coupon_discount, goods.discount));
            tvTicket.setBackground(context.getResources().getDrawable(R.mipmap.icon_vop_ticket));
        } else {
            // Reset on every non-discount bind, so a recycled view does not keep the discount
            // background.
            tvTicket.setBackground(context.getResources().getDrawable(R.mipmap.bg_bhs_quan));
            // The amount badge appears only when hasCoupon is exactly 1; otherwise GONE removes
            // the badge from the layout.
            if (goods.hasCoupon == 1) {
                tvTicket.setVisibility(View.VISIBLE);
                tvTicket.setText(context.getString(R.string.coupon_yuan, StringUtil.subZeroAndDot(StringUtil.format2DecimalPrice(goods.couponDiscount))));
            } else
                tvTicket.setVisibility(View.GONE);
        }
        //商品类型
        if ("VOP".equals(goods.platform)) {
            // Only "VOP" gets the discount-price label, and a null platform falls through to the
            // after-coupon label.
            tvUnitDesc.setText("折扣价");
        } else {
            tvUnitDesc.setText("券后价");
        }



        // The login state decides the amount shown: commission when logged in, diamondCommission
        // otherwise.
        tvEarn.setText(context.getString(R.string.make_yuan2, StringUtil.format2DecimalPrice(PersonInfoUtils.isLogin() ? goods.commission : goods.diamondCommission)));
        // This untagged name stays visible when the horizontal branch finds no platform.
        tvStoreName.setText(goods.shopNick);//店铺

        // One-entry tag list handed to the tag-text view.
        List<String> list =new ArrayList<>();
        // Made visible again on every bind, because the VOP cases below hide sales.
        tvSales.setVisibility(View.VISIBLE);
        if (isVertical) {
            if (!TextUtils.isEmpty(goods.platform)) {
                switch (goods.platform) {
                    // JD and ALI use shopType as the tag; VOP and unknown platforms use the
                    // platform name.
                    case "JD":
                        list.add(goods.shopType);
                        tvTitle.setContentAndTag(goods.title,list);
                        break;
                    case "ALI":
                        list.add(goods.shopType);
                        tvTitle.setContentAndTag(goods.title, list);
                        break;
                    // VOP hides sales with INVISIBLE, which keeps the space it occupies.
                    case "VOP":
                        list.add(goods.platform);
                        tvTitle.setContentAndTag(goods.title,list);
                        tvSales.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        list.add(goods.platform);
                        tvTitle.setContentAndTag(goods.title,list);

                        break;
                }
            } else {
                // No platform means no tag, only the title text.
                tvTitle.setText(goods.title);
            }

            //店铺
            tvStoreName.setText(goods.shopNick);
            // originalPrice is parsed by Double.valueOf before formatting, then trailing zeros are
            // handled by subZeroAndDot.
            tvPrice.setText(StringUtil.subZeroAndDot(StringUtil.format2DecimalPrice1(Double.valueOf(goods.originalPrice))));
            // Strike-through is added to the existing paint flags. The horizontal layout leaves
            // tvPrice untouched.
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Same tag rules as above but applied to the store name, with setContentStoreAndTag
            // used only for VOP.
            if (!TextUtils.isEmpty(goods.platform)) {
                switch (goods.platform) {
                    case "JD":
                        list.add(goods.shopType);
                        tvStoreName.setContentAndTag(goods.shopNick,list);

                        break;
                    case "ALI":
                        list.add(goods.shopType);
                        tvStoreName.setContentAndTag(goods.shopNick,list);

                        break;
                    case "VOP":
                        list.add(goods.platform);
                        tvStoreName.setContentStoreAndTag(goods.shopNick,list);
                        tvSales.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        list.add(goods.platform);
                        tvStoreName.setContentAndTag(goods.shopNick,list);

                        break;
                }
            }
            // The title is untagged in this layout whatever the platform.
            tvTitle.setText(goods.title);
        }
    }

}
