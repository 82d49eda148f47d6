/*
 * Carries a user's commission balances as doubles, plus a user id, and makes them Parcelable so
 * they can be passed between screens. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.cynolor.app.bhs.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BHSCommissionAccountEntity implements Parcelable {

    /**
     * notSettleFee : 35.94394
     * takeFee : 26.76722
     * totalFee : 74.9623
     * userId : 894ec9399d504914b56c5617ecedb02d
     * validFee : 12.25114
     */

    public double notSettleFee;
    public double takeFee;
    public double totalFee;
    public String userId;
    public double validFee;

    public BHSCommissionAccountEntity() {
    }

    /**
     * Rebuilds each instance through the protected Parcel constructor.
     */
    public static final Creator<BHSCommissionAccountEntity> CREATOR = new Creator<BHSCommissionAccountEntity>() {
        @Override
        public BHSCommissionAccountEntity createFromParcel(Parcel source) {
            return new BHSCommissionAccountEntity(source);
        }

        @Override
        public BHSCommissionAccountEntity[] newArray(int size) {
            return new BHSCommissionAccountEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: notSettleFee, takeFee, totalFee, userId, validFee.
        dest.writeDouble(this.notSettleFee);
        dest.writeDouble(this.takeFee);
        dest.writeDouble(this.totalFee);
        dest.writeString(this.userId);
        dest.writeDouble(this.validFee);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Reordering either side
     * shifts every later value into the wrong field.
     */
    protected BHSCommissionAccountEntity(Parcel in) {
        this.notSettleFee = in.readDouble();
        this.takeFee = in.readDouble();
        this.totalFee = in.readDouble();
        this.userId = in.readString();
        this.validFee = in.readDouble();
    }
}
