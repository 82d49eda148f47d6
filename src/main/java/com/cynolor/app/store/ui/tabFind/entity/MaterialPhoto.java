/*
 * Describes one image or video resource of a material and is Parcelable, so it can be passed
 * between Android components. The SerializedName alternates let Gson fill resourceUrl from
 * imageUrl, and videoPicUrl from videoPreviewImg or videoCover, so differently named responses map
 * to the same fields.
 */
package com.cynolor.app.store.ui.tabFind.entity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MaterialPhoto implements Parcelable {

    /**
     * height : 238
     * resourceType : 1
     * resourceUrl : 图片地址
     * videoPicUrl : 视频封面地址
     * width : 237
     */

    public int height;
    public int resourceType;
    @SerializedName(value = "resourceUrl", alternate = {"imageUrl"})
    public String resourceUrl;
    @SerializedName(value = "videoPicUrl", alternate = {"videoPreviewImg", "videoCover"})
    public String videoPicUrl;
    public int width;
    public String videoUrl;
    public boolean isSelect;

    /**
     * bounds is written as a nested Parcelable and may be null, and writeParcelable and
     * readParcelable carry that null through.
     */
    public Rect bounds;

    /**
     * The write order must match the constructor's read order field by field. isSelect is not
     * written, so it resets to false after unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.height);
        dest.writeInt(this.resourceType);
        dest.writeString(this.resourceUrl);
        dest.writeString(this.videoPicUrl);
        dest.writeInt(this.width);
        dest.writeString(this.videoUrl);
        dest.writeParcelable(this.bounds, flags);
    }

    public MaterialPhoto() {
    }

    protected MaterialPhoto(Parcel in) {
        this.height = in.readInt();
        this.resourceType = in.readInt();
        this.resourceUrl = in.readString();
        this.videoPicUrl = in.readString();
        this.width = in.readInt();
        this.videoUrl = in.readString();
        // Rect's class loader is passed so the nested Parcelable can be resolved when it is read
        // back.
        this.bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MaterialPhoto> CREATOR = new Creator<MaterialPhoto>() {
        @Override
        public MaterialPhoto createFromParcel(Parcel source) {
            return new MaterialPhoto(source);
        }

        @Override
        public MaterialPhoto[] newArray(int size) {
            return new MaterialPhoto[size];
        }
    };
}
