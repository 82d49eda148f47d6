/*
 * Describes a goods link attached to a material and opens its goods detail page through
 * ArouterUtils. It is Parcelable and writes and reads a fixed set of fields in one order. title
 * and type are not in that set, so after a parcel round trip they come back as null and 0.
 */
package com.cynolor.app.store.ui.tabFind.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cynolor.app.base.util.ArouterUtils;

public class LinkObject implements Parcelable {

    /**
     * content : 自定义样式的商品标题
     * marketPrice : 639
     * picUrl : 商品图片地址
     * targetValue : 579410111614
     * targetType : tb
     */

    public String title;
    public int type;
    public String content;
    public float marketPrice;
    public String picUrl;
    public String targetValue;
    public String targetType;
    /** 二卖社群 wx 微信*/
    public String platform;
    public float price;
    public String goodsUrl;

    public int packType;  //商品详情 团购类型

    public int fromType;

    public int goodsType;

    /**
     * A zero in goodsType, fromType or packType counts as unset and is replaced with 1, 1 and 2.
     * For example, a link parsed without packType opens with packType 2. linkId is passed in two
     * argument positions, and both long arguments are fixed at 0.
     */
    public void goGoodsDetailsActivity(Context context, String spm, String linkId){
        ArouterUtils.goToGoodsDetail(context, targetValue, "", goodsType == 0 ? 1 : goodsType,
                fromType == 0 ? 1 : fromType, packType == 0 ? 2 : packType, 0L, 0L, spm, linkId, linkId, "", "");
    }

    public LinkObject() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Parcel stores no field names, so this write order must match the read order in the Parcel
     * constructor. Any new field has to go in at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeFloat(this.marketPrice);
        dest.writeString(this.picUrl);
        dest.writeFloat(this.price);
        dest.writeString(this.targetValue);
        dest.writeString(this.targetType);
        dest.writeString(this.platform);
        dest.writeString(this.goodsUrl);
        dest.writeInt(this.packType);
        dest.writeInt(this.fromType);
        dest.writeInt(this.goodsType);
    }

    protected LinkObject(Parcel in) {
        this.content = in.readString();
        this.marketPrice = in.readFloat();
        this.picUrl = in.readString();
        this.price = in.readFloat();
        this.targetValue = in.readString();
        this.targetType = in.readString();
        this.platform  = in.readString();
        this.goodsUrl = in.readString();
        this.packType = in.readInt();
        this.fromType = in.readInt();
        this.goodsType = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild LinkObject instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<LinkObject> CREATOR = new Parcelable.Creator<LinkObject>() {
        @Override
        public LinkObject createFromParcel(Parcel source) {
            return new LinkObject(source);
        }

        @Override
        public LinkObject[] newArray(int size) {
            return new LinkObject[size];
        }
    };
}
