/*
 * Holds share texts and links (download info, goods share link, share image text with link, diy
 * code) and makes them Parcelable, so they can be nested inside BHSPrivilegeUrl.
 */
package com.cynolor.app.bhs.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BHSShareContent implements Parcelable {
    /**
     * Rebuilds each instance through the protected Parcel constructor.
     */
    public static final Creator<BHSShareContent> CREATOR = new Creator<BHSShareContent>() {
        @Override
        public BHSShareContent createFromParcel(Parcel source) {
            return new BHSShareContent(source);
        }

        @Override
        public BHSShareContent[] newArray(int size) {
            return new BHSShareContent[size];
        }
    };
    /**
     * app下载信息
     */
    public String downloadInfo;
    /**
     * 好物店分享商品链接
     */
    public String shareGoodsUrl;
    /**
     * 好物店分享图片文案+链接
     */
    public String goodsInfo;

    /**
     * diy码
     */
    public String diyUrl;

    public BHSShareContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written in declaration order, and the Parcel constructor reads them
        // back in that same order.
        dest.writeString(this.downloadInfo);
        dest.writeString(this.shareGoodsUrl);
        dest.writeString(this.goodsInfo);
        dest.writeString(this.diyUrl);
    }

    protected BHSShareContent(Parcel in) {
        this.downloadInfo = in.readString();
        this.shareGoodsUrl = in.readString();
        this.goodsInfo = in.readString();
        this.diyUrl = in.readString();
    }
}
