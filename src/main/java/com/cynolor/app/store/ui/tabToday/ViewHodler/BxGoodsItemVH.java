/*
 * Binds one goods card: title, member price, picture, a "more" footer and an optional commission
 * label. Each bind sets every one of these views, so a recycled holder shows nothing from its
 * previous item. Which commission is shown depends on the user's level, read from the profile held
 * in HomeMyFragment.myInfo or else from the PersonInfo cached under "tag_cacheuser".
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.member.bean.status.IMemberType;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.resp.earning.Title;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.ui.tabMy.fragment.view.HomeMyFragment;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;

public class BxGoodsItemVH extends BaseNewViewHolder<Goods> {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.img_icon)
    ImageView img;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.layout_more)
    View layout_more;
    @BindView(R.id.tv_commission)
    TextView tv_commission;

    public BxGoodsItemVH(ViewGroup parent) {
        super(parent, R.layout.bx_item_goods);
    }

    /**
     * Formats commissions to two decimal places; e.g. 3.5 becomes "3.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void convert(final Goods goods, int position) {

        layout_more.setVisibility(goods.bx_home_showMore ? View.VISIBLE : View.GONE);

        // An empty title clears the text from this holder's previous bind. An empty pic does the
        // same for the image.
        if (!TextUtils.isEmpty(goods.title)) {
            title.setText(goods.title);
        } else {
            title.setText("");
        }
        // The "--" placeholder is written as text even when the price is hidden.
        String price = "--";
        float vipPriceFloat = goods.getVipPriceFloat();
        // A price of zero or less hides the price and unit as INVISIBLE, so they keep their space
        // in the layout.
        if (vipPriceFloat > 0) {
            price = StringUtil.formatPrice2(vipPriceFloat);
            tv_price.setVisibility(View.VISIBLE);
            tv_unit.setVisibility(View.VISIBLE);
        } else {
            tv_unit.setVisibility(View.INVISIBLE);
            tv_price.setVisibility(View.INVISIBLE);
        }
        tv_price.setText(price);
        if (!TextUtils.isEmpty(goods.pic)) {
            BsnlGlideUtil.load(context, img, goods.pic);
        } else {
            // Clearing the Glide request cancels any load still pending from an earlier bind, so
            // an old picture cannot arrive in this view later.
            Glide.with(context).clear(img);
            img.setImageDrawable(null);
        }
        // Hidden by default; shown only when the matching commission is nonzero.
        tv_commission.setVisibility(View.GONE);
        Title userTitle = getUserTitle();
        if (userTitle != null) {
            // Levels other than the two listed leave the commission hidden.
            switch (userTitle.level) {
                case IMemberType.IType.DIAMOND:
                    /** 区域店专属佣金*/
                    if (goods.regionCommission != 0) {
                        tv_commission.setVisibility(View.VISIBLE);
                        tv_commission.setText(String.format(context.getResources().getString(R.string.home_commission), df.format(goods.regionCommission)));
                    }
                    break;
                case IMemberType.IType.DIRECTOR:
                    /** 大区经理专属佣金*/
                    if (goods.directorCommission != 0) {
                        tv_commission.setVisibility(View.VISIBLE);
                        tv_commission.setText(String.format(context.getResources().getString(R.string.home_commission), df.format(goods.directorCommission)));
                    }
                    break;
            }
        } else {
            // With no user info at all, the region commission is shown, as for the DIAMOND level.
            if (goods.regionCommission != 0) {
                tv_commission.setVisibility(View.VISIBLE);
                tv_commission.setText(String.format(context.getResources().getString(R.string.home_commission), df.format(goods.regionCommission)));
            }
        }


    }

    /**
     * Prefers the live profile in HomeMyFragment.myInfo, then the cached PersonInfo, and returns
     * null when neither exists; convert reads only the level from the result.
     */
    public Title getUserTitle() {

        if (HomeMyFragment.myInfo != null) {
            return new Title(HomeMyFragment.myInfo.user.head_img, HomeMyFragment.myInfo.user.nickname, HomeMyFragment.myInfo.user.level, "");
        } else {
            /**取缓存*/
            Object o = BsnlCacheSDK.getObject("tag_cacheuser");
            // A cached value of any other type counts as no user.
            if (o != null && o instanceof PersonInfo) {
                PersonInfo info = (PersonInfo) o;
                return new Title(info.head_img, info.nickname, info.level, "");
            } else {
                return null;
            }
        }
    }


}
