/*
 * Ad redirect record that Gson maps from JSON and that also travels as a Parcelable. writeToParcel
 * and the Parcel constructor must keep the same field order (int type, string array of URLs,
 * string id), or the fields read back shifted.
 */
package com.components;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Advertisement implements Parcelable {

    /**
     * 广告跳转类型，2 为视频广告
     */
    @SerializedName("redirectType")
    public int  redirectType;
    /**
     *重定向目标地址
     */
    @SerializedName("redirectUrl")
    public String[]  redirectUrl;
    /**
     *重定向id
     */
    @SerializedName("redirectId")
    public String redirectId;

    public String getRedirectId() {
        return redirectId;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String[] getRedirectUrl() {
        return redirectUrl;
    }

    //视频广告
    public boolean isVideoAd(){
        return (redirectType == 2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(redirectType);
        // writeStringArray writes a length before the entries, -1 for null, and createStringArray
        // reads it back, so a null array comes back as null.
        parcel.writeStringArray(redirectUrl);
        parcel.writeString(redirectId);
    }

    public static final Creator<Advertisement> CREATOR = new Creator<Advertisement>() {
        @Override
        public Advertisement createFromParcel(Parcel in) {
            return new Advertisement(in);
        }

        @Override
        public Advertisement[] newArray(int size) {
            // Returns empty slots for the platform to fill.
            return new Advertisement[size];
        }
    };

    /**
     * No-argument constructor for Gson or for code that fills the fields directly.
     */
    public Advertisement() {
    }

    public Advertisement(Parcel parcel) {
        redirectType = parcel.readInt();
        redirectUrl = parcel.createStringArray();
        redirectId = parcel.readString();
    }
}
