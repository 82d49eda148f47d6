/*
 * Describes a promotion activity with its name, landing link, center page flag and image URLs, and
 * is Parcelable. writeToParcel and the Parcel constructor share an order that differs from the
 * order the fields are declared in.
 */
package com.cynolor.app.bhs.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BHSTBActivity implements Parcelable {

    /**
     * activityId : oThwJ
     * activityName : 互动test
     * centerPage : 1
     * centerPageBgUrl : https://img.alicdn.com/bao/uploaded/O1CN012tSa4p1VR1QYtERPn_!!6000000002660-1-yintai.png
     * centerPageBtnUrl : https://img.alicdn.com/bao/uploaded/O1CN012vyPV91f7q0KDYnRV_!!6000000003969-1-yintai.png
     * link : https://bh2.yintai.com/amphitheater.html#/info/6417018539123592669?theme=2&dynamic=1&innerPage=1&aid=oThwJ&stime=1572512812580&spm=a215s.7406091.keyGoods.d13&scm=1003.20.oThwJ.d13&acm=200806.pvid0_2c14330c-02e7-4080-aed2-the6417018539123592669%24plan_6641662859803417102t0%240002%24pvidthe-1572512812580t6417018539123592669%24pvid
     * platform : taobao_yt
     * shareUrl :
     */

    public String platform;
    public String activityId;

    public String activityName;
    public int centerPage;
    public String centerPageBgUrl;
    public String centerPageBtnUrl;
    public String link;
    public String shareUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel starts with activityId, not with platform as declared. platform goes seventh,
        // between link and shareUrl.
        dest.writeString(this.activityId);
        dest.writeString(this.activityName);
        // centerPage is the only int, and it is third in the stream.
        dest.writeInt(this.centerPage);
        dest.writeString(this.centerPageBgUrl);
        dest.writeString(this.centerPageBtnUrl);
        dest.writeString(this.link);
        dest.writeString(this.platform);
        dest.writeString(this.shareUrl);
    }

    public BHSTBActivity() {
    }

    /**
     * Reads activityId, activityName, centerPage, the two image URLs, link, platform and shareUrl,
     * the same order writeToParcel used.
     */
    protected BHSTBActivity(Parcel in) {
        this.activityId = in.readString();
        this.activityName = in.readString();
        this.centerPage = in.readInt();
        this.centerPageBgUrl = in.readString();
        this.centerPageBtnUrl = in.readString();
        this.link = in.readString();
        this.platform = in.readString();
        this.shareUrl = in.readString();
    }

    /**
     * Declared after the constructors. Android looks it up by the field name CREATOR, so its
     * position in the class does not matter.
     */
    public static final Parcelable.Creator<BHSTBActivity> CREATOR = new Parcelable.Creator<BHSTBActivity>() {
        @Override
        public BHSTBActivity createFromParcel(Parcel source) {
            return new BHSTBActivity(source);
        }

        @Override
        public BHSTBActivity[] newArray(int size) {
            return new BHSTBActivity[size];
        }
    };
}
