/*
 * Carries what a share view needs: an image given as a URL or a drawable resource, prices, a
 * title, two link fields and display flags. Static factories build it from goods, signs, articles,
 * live records or plain arguments. Each factory fills only the fields its source supplies and
 * leaves the rest at Java defaults (null, 0, false). Callers must therefore check which of pic or
 * picResId is set, and which of mini_url or mini_url_net. getVipPriceFloat and getPrice derive
 * display values from the price fields.
 */
package com.cynolor.app.base.widget.share.bean;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.shareDialog.sign.ShareSign;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeArticle;

public class ShareDefaultBean {
    /*图片*/
    public String pic;
    @DrawableRes
    public int picResId;
    /**
     * CENTER_CROP unless a factory overrides it; only the article factory does, switching to
     * MATRIX.
     */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    /*价格*/
    public double price;
    /**
     * A value of 0 is treated as "no VIP price" by getVipPriceFloat.
     */
    public double vip_price;
    /**
     * Set only by convertBHS, from the goods' coupon discount.
     */
    public double coupon;
    public boolean isShowPrice;
    /*标题*/
    public String title;
    /*小程序地址*/
    public String mini_url;
    /*小程序地址 网络*/
    public String mini_url_net;
    /*额外对象*/
    public Object extraData;
    /*是否多平台分享*/
    public boolean isMultiShare;
    /*是否原创*/
    public boolean isOriginal;
    /*是否存在优惠券*/
    public boolean hasCoupon;
    /*渠道对应图片*/
    @DrawableRes
    public int tagResId;

    /***** Function *****/

    public double getVipPriceFloat() {
        // Falls back to price when vip_price is 0. Example: price 59.9 and vip_price 0 give 59.9;
        // vip_price 49.9 gives 49.9.
        return vip_price == 0 ? price : vip_price;
    }

    public String getPrice() {
        // The text format comes from StringUtil.formatPrice.
        return StringUtil.formatPrice(price);
    }

    /***** 参数转换 *****/

    /**
     * 商品详情
     */
    public static ShareDefaultBean convert(Goods goods, String url, String net_url) {
        ShareDefaultBean bean = new ShareDefaultBean();
        bean.isShowPrice = true;
        bean.pic = goods.pic;
        bean.vip_price = goods.vip_price;
        bean.price = goods.price;
        bean.title = goods.name;
        // A null or empty url falls back to the goods' detail_url. net_url is stored as given,
        // including null.
        bean.mini_url = TextUtils.isEmpty(url) ? goods.detail_url : url;
        bean.mini_url_net = net_url;
        return bean;
    }

    /**
     * ShareSign 图片
     */
    public static ShareDefaultBean convert(ShareSign sign, String url) {
        ShareDefaultBean bean = new ShareDefaultBean();
        bean.pic = sign.url;
        // The title is fixed and does not depend on the sign.
        bean.title = "为您专属推荐";
        bean.mini_url = url;
        return bean;
    }

    /**
     * 商学院
     */
    public static ShareDefaultBean convert(BussinessCollegeArticle article, String url) {
        ShareDefaultBean bean = new ShareDefaultBean();
        bean.isShowPrice = false;
        // The image is the resource URL of the article's poster cover; mini_url is left null and
        // only the network link is set.
        bean.pic = article.posterCoverObject.resourceUrl;
        bean.title = "邀请你加入碧选\n分享更多优惠好货";
        bean.mini_url_net = url;
        // MATRIX draws through the ImageView's image matrix instead of cropping to fill.
        bean.scaleType = ImageView.ScaleType.MATRIX;
        return bean;
    }

    /**
     * 直播回顾
     */
    public static ShareDefaultBean convert(LiveRecordsBean liveRecodeBean, String url) {
        ShareDefaultBean bean = new ShareDefaultBean();
        bean.isShowPrice = false;
        bean.pic = liveRecodeBean.getShareImg();
        bean.title = liveRecodeBean.getLiveTitle();
        bean.mini_url_net = url;
        // Keeping the whole record lets the consumer read more than the copied image and title.
        bean.extraData = liveRecodeBean;
        return bean;
    }

    /**
     * 首页
     */
    public static ShareDefaultBean convertHome(String url, @DrawableRes int resId, String title) {
        ShareDefaultBean bean = new ShareDefaultBean();
        bean.isShowPrice = false;
        // The image is a drawable resource here, so pic stays null.
        bean.picResId = resId;
        bean.title = title;
        bean.mini_url_net = url;
        return bean;
    }

    /**
     * 邀请新用户
     */
    public static ShareDefaultBean convertInvite(String url, @DrawableRes int resId, String title) {
        ShareDefaultBean bean = new ShareDefaultBean();
        bean.isShowPrice = false;
        bean.picResId = resId;
        bean.title = title;
        // The same fields as convertHome, except that the link goes to mini_url instead of
        // mini_url_net.
        bean.mini_url = url;
        return bean;
    }

    /**
     * 素材文案
     */
    public static ShareDefaultBean convertMaterial(String pic, String url, String title) {
        ShareDefaultBean bean = new ShareDefaultBean();
        bean.isShowPrice = false;
        bean.pic = pic;
        bean.title = title;
        bean.mini_url = url;
        return bean;
    }

    /**
     * BHS商品详情
     */
    public static ShareDefaultBean convertBHS(BHSGoods goods, String pic, String url, String platform, boolean isOriginal, boolean hasCoupon) {
        ShareDefaultBean bean = new ShareDefaultBean();
        // This is the only factory that sets isMultiShare, coupon, hasCoupon, isOriginal and
        // tagResId.
        bean.isMultiShare = true;
        bean.isShowPrice = true;
        bean.pic = pic;
        bean.vip_price = goods.actualPrice;
        bean.coupon = goods.couponDiscount;
        bean.hasCoupon = hasCoupon;
        bean.isOriginal = isOriginal;
        try {
            // originalPrice is parsed here. If parsing throws, the exception is caught and price
            // stays 0, so getPrice shows a zero price.
            bean.price = Double.valueOf(goods.originalPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bean.title = goods.title;
        bean.mini_url = url;
        // A platform not listed here leaves tagResId at 0.
        switch (platform) {
            case "TAOBAO":           //淘宝
                bean.tagResId = R.mipmap.icon_bhs_tb;
                break;
            case "TMALL":           //天猫
                bean.tagResId = R.mipmap.icon_zero_tmail;
                break;
            case "PDD":             //拼多多
                bean.tagResId = R.mipmap.icon_pdd;
                break;
            case "JD":              //京东
                bean.tagResId = R.mipmap.icon_jd_owner;
                break;
            case "JD_OWNER":        //京东自营
                bean.tagResId = R.mipmap.icon_jd_self;
                break;
            case "VOP":
                bean.tagResId = R.mipmap.icon_small_vop;
                break;
        }
        return bean;
    }

    /**
     * 邀请新用户
     */
    public static ShareDefaultBean convertNewMember(String url, @DrawableRes int resId, String title) {
        // The fields set match convertHome exactly, with the link in mini_url_net.
        ShareDefaultBean bean = new ShareDefaultBean();
        bean.isShowPrice = false;
        bean.picResId = resId;
        bean.title = title;
        bean.mini_url_net = url;
        return bean;
    }

}
