/*
 * Holds the buy and share links returned for a goods item, its authorization state and a nested
 * BHSShareContent, and is Parcelable so it can be handed between screens. writeToParcel and the
 * Parcel constructor move the same fourteen fields in the same order. shareContent is nested
 * through its own Parcelable support.
 */
package com.cynolor.app.bhs.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BHSPrivilegeUrl implements Parcelable {


    /**
     * Rebuilds each object through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<BHSPrivilegeUrl> CREATOR = new Parcelable.Creator<BHSPrivilegeUrl>() {
        @Override
        public BHSPrivilegeUrl createFromParcel(Parcel source) {
            return new BHSPrivilegeUrl(source);
        }

        @Override
        public BHSPrivilegeUrl[] newArray(int size) {
            return new BHSPrivilegeUrl[size];
        }
    };

    /**
     * buyerUrl : mocwapquan.1688.com/work/coupon/showcoupon.htm?b=lquvwaadp6b&e=BBITl1xonUtnrKWIl6pI7WqUAnMrLWTw1_mSYnsdfnBS4KpGDKwtio91cCcGFCzEhak9MBlA
     * channelId : test
     * createdAt : 1539847074000
     * deleteFlag : 0
     * goodsId : 545582327480
     * id : ifb-5bcf1c623ed4c679e5e87ee5
     * platform : 1688
     * shareUrl :
     * updatedAt : 1539847074000
     * userId : 50d73f381c774fd6bcf9cceb17ebbdcc
     */

    public String buyerUrl;
    public String channelId;
    public String createdAt;
    public int deleteFlag;
    public String goodsId;
    public String id;
    public String platform;
    public String shareUrl;
    public String updatedAt;
    public String userId;


    //授权信息
    public int hasOauth; // 是否授权：1=是，0=否
    /**
     * Stored alongside hasOauth and appOauthUrl; all three are written to the parcel after userId.
     */
    public String h5AppOauthUrl;//h5页面重新授权的地址

    public String appOauthUrl; //直接请求授权，如打开了淘宝授权页面，授权后请求监听的接口uri，参考如下
    /**
     * appOauthUrl : https://amos.alicdn.com/getcid.aw?v=1.0&groupname=%E6%B8%A0%E9%81%93A&code=test&logo=
     * {"channelInfo":{"createDate":"2018-10-22","parentId":"50de4a2be8dd4ff891eb10ddc46e0557","partnerName":"B_initial","partnerPid":"<PARTNER_PID>","payMemberRate":50.0,"payMemberSecondRate":2.0,"photoUrl":"","relationId":"88d955062429473a9f6ccac4b40d2f63","userId":"66c5cd7c767a4bd89cc2fa4c9f50a07a","userLevel":2},"code":"success","success":true}
     */


    public BHSShareContent shareContent;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. The int fields deleteFlag and hasOauth sit among the
        // strings, so a type or position mismatch on the read side corrupts every field after it.
        dest.writeString(this.buyerUrl);
        dest.writeString(this.channelId);
        dest.writeString(this.createdAt);
        dest.writeInt(this.deleteFlag);
        dest.writeString(this.goodsId);
        dest.writeString(this.id);
        dest.writeString(this.platform);
        dest.writeString(this.shareUrl);
        dest.writeString(this.updatedAt);
        dest.writeString(this.userId);
        dest.writeInt(this.hasOauth);
        dest.writeString(this.h5AppOauthUrl);
        dest.writeString(this.appOauthUrl);
        // The nested share content is written last; a null value is written as null and read back
        // as null.
        dest.writeParcelable(this.shareContent, flags);
    }

    /**
     * Leaves every field at its default; only the Parcel constructor fills fields itself.
     */
    public BHSPrivilegeUrl() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them.
     */
    protected BHSPrivilegeUrl(Parcel in) {
        this.buyerUrl = in.readString();
        this.channelId = in.readString();
        this.createdAt = in.readString();
        this.deleteFlag = in.readInt();
        this.goodsId = in.readString();
        this.id = in.readString();
        this.platform = in.readString();
        this.shareUrl = in.readString();
        this.updatedAt = in.readString();
        this.userId = in.readString();
        this.hasOauth = in.readInt();
        this.h5AppOauthUrl = in.readString();
        this.appOauthUrl = in.readString();
        // BHSShareContent's class loader is passed so readParcelable can find its CREATOR.
        this.shareContent = in.readParcelable(BHSShareContent.class.getClassLoader());
    }
}
