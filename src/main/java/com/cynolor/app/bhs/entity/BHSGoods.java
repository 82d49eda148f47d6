/*
 * Describes one goods or promotion tile from the server, with prices, commissions, coupon data and
 * link settings, and is Parcelable so it can be handed between screens. bannerJump reads linkType
 * and the nested adLinkObject to choose which screen a tapped banner, icon or ad item opens.
 * writeToParcel and the Parcel constructor must list fields in the same order. The nested list of
 * goods is written and read through this same class's CREATOR, so nesting recurses.
 */
package com.cynolor.app.bhs.entity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.bhs.activity.view.BHSActivity;
import com.cynolor.app.bhs.activity.view.BHSGoodsDetailsActivity;
import com.cynolor.app.bhs.activity.view.BHSGoodsLabelActivity;
import com.cynolor.app.bhs.activity.view.BHSGoodsListActivity;
import com.cynolor.app.bhs.activity.view.BHSZeroBuyActivity;
import com.cynolor.app.bhs.activity.view.BHSZeroGoodsDetailsActivity;
import com.cynolor.app.member.bean.status.IMemberType;
import com.cynolor.app.store.ui.tabFind.entity.LinkObject;

import java.util.List;

public class BHSGoods implements Parcelable {

    public String id;
    public String title;
    public String discount;
    /**
     * Like id, discount, canJoinSelect, total and totalShareCount, this field is not written to
     * the parcel, so it is back at its default after unparcelling.
     */
    public int bgColor;
    public boolean canJoinSelect;

    /**
     * Paging totals; they are not part of the parcel.
     */
    public int total;
    public int totalShareCount;
    /**
     * Nested goods. They are written first in the parcel with writeTypedList and read back with
     * this class's CREATOR.
     */
    public List<BHSGoods> list;


    public String platform;
    public String shopType;
    public String goodsId;
    public String sellerId;
    public String shopNick;
    public String shopLink;
    /**
     * 到手价，优惠券/立减后价格
     */
    public String price;
    /**
     * 实付金额，商品当前价格（未减优惠券/立即）
     */
    public double actualPrice;
    /**
     * 返利金额
     */
    public double rebateAmount;
    /**
     * 市场价
     */
    public String originalPrice;
    /**
     * The three commission amounts are doubles but commissionRate is a string; all four go into
     * the parcel in this order.
     */
    public double commission;
    public double maxCommission;
    public double diamondCommission;
    public String commissionRate;
    public String goodsLink;
    public String rebateLink;
    public String imageUrl;
    public String detailUrl;
    public String shareDesc;

    /**
     * 一级分类
     */
    public String cid;
    /**
     * 二级分类
     */
    public String secondCid;
    /**
     * Coupon fields; couponDiscount is the only double among them, and the start and end times are
     * kept as strings.
     */
    public String couponId;
    public double couponDiscount;
    public String couponLink;
    public String couponUseStartTime;
    public String couponUseEndTime;
    public String monthSales;
    public String avgServ;
    public String avgLgst;
    public String avgDesc;

    /**
     * LINK_INNER：站内跳转     站内链接
     * LINK_URL：站外跳转       外部链接
     * NONE：无跳转            不需要跳转
     */

    public String linkType;
    /**
     * 页面id
     */
    public String pageId;
    /**
     * 赠送状态
     */
    public String sanGiftRecordStatus;

    /**
     * 0无券，1有券
     */
    public int hasCoupon;
    /**
     * 用户角色，0非渠道用户，1渠道用户
     */
    public int userRole;
    /**
     * 用户等级
     */
    @IMemberType.IType
    public int memberLevel;

    /**
     * 大家还爱买
     */
    public String slideImageUrls;
    /**
     * 列表，数据选中
     */
    public boolean isSelect;

    /**
     * Written last in the parcel, after adLinkObject.
     */
    public int gotoWay;


    /**
     * Link target read by bannerJump: targetType selects the screen, targetValue carries the id or
     * URL, and platform and title are passed along to some screens.
     */
    public LinkObject adLinkObject;

    /**
     * BANNER 活动列表，BANNER列表
     *
     * @param fullGiveCodeForCart 一个活动 一个代码
     * @return linkType，TAOBAO_ACTIVITY 时返回 adLinkObject.targetType
     */
    public String bannerJump(Context context, String fullGiveCodeForCart) {
        // A null or empty linkType opens nothing and is returned as is.
        if (TextUtils.isEmpty(linkType))
            return linkType;
        // The outer switch chooses between an in-app screen, an external web view and no action.
        // Any unlisted linkType also does nothing and is returned.
        switch (linkType) {
            case "LINK_INNER":
                // In-app jumps need a targetType. With no adLinkObject or an empty targetType,
                // nothing opens and linkType is returned.
                if (adLinkObject == null || TextUtils.isEmpty(adLinkObject.targetType))
                    break;
                // Unlisted target types open nothing and fall out to return linkType.
                switch (adLinkObject.targetType) {
                    // Both tag kinds open the same goods list screen, which is given targetType so
                    // it receives which kind was tapped.
                    case "TAG_TOPIC":
                    case "TAG_ACTIVITY":
                        BHSGoodsListActivity.startSelf(context, adLinkObject.targetValue, adLinkObject.targetType, adLinkObject.platform, adLinkObject.title);
                        break;
                    case "GOODS_BIHUASUAN":
                        BHSGoodsDetailsActivity.startSelf(context, adLinkObject.targetValue, adLinkObject.platform);
                        break;
                    case "GOODS_BIXUAN":
                        // Unlike the neighbouring cases, this one hands navigation to LinkObject
                        // itself, passing the fixed source string "home_material" and an empty
                        // string.
                        adLinkObject.goGoodsDetailsActivity(context, "home_material", "");
                        break;
                    case "MAKE_MONEY":
                        Intent intent = new Intent(context, BHSActivity.class);
                        context.startActivity(intent);
                        break;
                    case "PLATFORM_BIHUASUAN":
                        BHSGoodsLabelActivity.startSelf(context, adLinkObject.targetValue);
                        break;
                    // Reuses the intent variable declared in the MAKE_MONEY case; the switch
                    // shares a single scope.
                    case "ZERO_BUY_BIHUASUAN":
                        intent = new Intent(context, BHSZeroBuyActivity.class);
                        context.startActivity(intent);
                        break;
                    case "ZERO_BUY_GOOD":
                        BHSZeroGoodsDetailsActivity.startSelf(context, adLinkObject.targetValue, adLinkObject.platform);
                        break;
                    // This is the only path that returns targetType instead of linkType. It opens
                    // nothing here, so a caller that wants navigation has to act on the returned
                    // value.
                    case "TAOBAO_ACTIVITY":
                        return adLinkObject.targetType;
                    case "TUANYOU":
                        // Opening the page needs a stored token and a BaseMVPActivity context. If
                        // either is missing, the login screen opens instead.
                        if (!TextUtils.isEmpty(BsnlCacheSDK.getTokenBySP()) && context instanceof BaseMVPActivity) {
                            // The user's mobile number is appended directly to targetValue, with
                            // no separator added, to form the page URL.
                            ArouterUtils.goBHSWebView(context, adLinkObject.targetValue + ((BaseMVPActivity) context).getPersonInfo().mobile, true, false, fullGiveCodeForCart);
                        } else {
                            ArouterUtils.goToLogin(context);
                        }
                        break;
                }
                break;
            case "LINK_URL":
                if (adLinkObject != null) {
                    // Opens targetValue in the web view, passing true as the fourth argument where
                    // the TUANYOU path passes false. A null adLinkObject opens nothing.
                    ArouterUtils.goBHSWebView(context, adLinkObject.targetValue, true, true, fullGiveCodeForCart);
                }
                break;
            case "NONE":
                break;
        }
        // Every path except TAOBAO_ACTIVITY returns linkType, whether or not a screen opened.
        return linkType;
    }


    public BHSGoods() {
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; nested list items also come
     * through here.
     */
    public static final Creator<BHSGoods> CREATOR = new Creator<BHSGoods>() {
        @Override
        public BHSGoods createFromParcel(Parcel source) {
            return new BHSGoods(source);
        }

        @Override
        public BHSGoods[] newArray(int size) {
            return new BHSGoods[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes list first and gotoWay last; the Parcel constructor must read in exactly this
        // order.
        dest.writeTypedList(this.list);
        dest.writeString(this.platform);
        dest.writeString(this.shopType);
        dest.writeString(this.goodsId);
        dest.writeString(this.title);
        dest.writeString(this.sellerId);
        dest.writeString(this.shopNick);
        dest.writeString(this.shopLink);
        dest.writeString(this.price);
        dest.writeDouble(this.actualPrice);
        dest.writeDouble(this.rebateAmount);
        dest.writeString(this.originalPrice);
        dest.writeDouble(this.commission);
        dest.writeDouble(this.maxCommission);
        dest.writeDouble(this.diamondCommission);
        dest.writeString(this.commissionRate);
        dest.writeString(this.goodsLink);
        dest.writeString(this.rebateLink);
        dest.writeString(this.imageUrl);
        dest.writeString(this.detailUrl);
        dest.writeString(this.shareDesc);
        dest.writeString(this.cid);
        dest.writeString(this.secondCid);
        dest.writeString(this.couponId);
        dest.writeDouble(this.couponDiscount);
        dest.writeString(this.couponLink);
        dest.writeString(this.couponUseStartTime);
        dest.writeString(this.couponUseEndTime);
        dest.writeString(this.monthSales);
        dest.writeString(this.avgServ);
        dest.writeString(this.avgLgst);
        dest.writeString(this.avgDesc);
        dest.writeString(this.linkType);
        dest.writeString(this.pageId);
        dest.writeString(this.sanGiftRecordStatus);
        dest.writeInt(this.hasCoupon);
        dest.writeInt(this.userRole);
        dest.writeInt(this.memberLevel);
        dest.writeString(this.slideImageUrls);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        // Nested Parcelable; a null adLinkObject is written as null and read back as null.
        dest.writeParcelable(this.adLinkObject, flags);
        dest.writeInt(this.gotoWay);
    }

    /**
     * Mirrors writeToParcel field for field; any change on one side must be made on the other.
     */
    protected BHSGoods(Parcel in) {
        // Uses this class's own CREATOR, so each nested goods item is rebuilt by this same
        // constructor.
        this.list = in.createTypedArrayList(BHSGoods.CREATOR);
        this.platform = in.readString();
        this.shopType = in.readString();
        this.goodsId = in.readString();
        this.title = in.readString();
        this.sellerId = in.readString();
        this.shopNick = in.readString();
        this.shopLink = in.readString();
        this.price = in.readString();
        this.actualPrice = in.readDouble();
        this.rebateAmount = in.readDouble();
        this.originalPrice = in.readString();
        this.commission = in.readDouble();
        this.maxCommission = in.readDouble();
        this.diamondCommission = in.readDouble();
        this.commissionRate = in.readString();
        this.goodsLink = in.readString();
        this.rebateLink = in.readString();
        this.imageUrl = in.readString();
        this.detailUrl = in.readString();
        this.shareDesc = in.readString();
        this.cid = in.readString();
        this.secondCid = in.readString();
        this.couponId = in.readString();
        this.couponDiscount = in.readDouble();
        this.couponLink = in.readString();
        this.couponUseStartTime = in.readString();
        this.couponUseEndTime = in.readString();
        this.monthSales = in.readString();
        this.avgServ = in.readString();
        this.avgLgst = in.readString();
        this.avgDesc = in.readString();
        this.linkType = in.readString();
        this.pageId = in.readString();
        this.sanGiftRecordStatus = in.readString();
        this.hasCoupon = in.readInt();
        this.userRole = in.readInt();
        this.memberLevel = in.readInt();
        this.slideImageUrls = in.readString();
        // Any non-zero byte reads as true.
        this.isSelect = in.readByte() != 0;
        // LinkObject's class loader is passed so readParcelable can find that class's CREATOR.
        this.adLinkObject = in.readParcelable(LinkObject.class.getClassLoader());
        this.gotoWay = in.readInt();
    }
}
