/*
 * Parcelable record for one permission entry: display texts, an icon int, two naming strings, an
 * id and a state that takes one of five STATE_ constants. isOpen treats only STATE_AUTHORIZED as
 * granted, so the checking state and all others count as not open. The parcel layout is three
 * strings, three ints, then two strings, and the Parcel constructor reads them back in exactly
 * that order.
 */
package com.components;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoPermission implements Parcelable {

    /**
     * Values for state; a new object starts at STATE_UNAUTHORIZED.
     */
    public static final int STATE_UNAUTHORIZED = 0;
    public static final int STATE_AUTHORIZED = 1;
    public static final int STATE_CHECKING = 2;
    public static final int STATE_UNABLEFIXAUTOMATICALLY = 3;
    public static final int STATE_WITH = 4;

    public String title;
    public String tips;
    public String permissionName;
    public int permissionId;
    /**
     * The default of 0 holds for objects built from an id or with no arguments; the Parcel
     * constructor overwrites it.
     */
    public int state = STATE_UNAUTHORIZED;
    public int icon;
    public String statisticsName;
    public String gioPermissionName;

    /**
     * Sets only the id; the texts stay null and the icon stays 0 until their setters run.
     */
    public AutoPermission(int permissionId) {
        this.permissionId = permissionId;
    }

    public String getGioPermissionName() {
        return gioPermissionName;
    }

    public int getIcon() {
        return icon;
    }

    public int getPermissionId() {
        return permissionId;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public int getState() {
        return state;
    }

    public String getStatisticsName() {
        return statisticsName;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOpen() {
        // For example, state 2 (STATE_CHECKING) returns false.
        if (this.state == STATE_AUTHORIZED) {
            return true;
        } else {
            return false;
        }
    }

    public void setGioPermissionName(String gioPermissionName) {
        this.gioPermissionName = gioPermissionName;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setPermissionId(int permissionId) {
        this.permissionId = permissionId;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatisticsName(String statisticsName) {
        this.statisticsName = statisticsName;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format; a new field must go at the same position here and in the
        // Parcel constructor.
        dest.writeString(title);
        dest.writeString(tips);
        dest.writeString(permissionName);
        dest.writeInt(permissionId);
        dest.writeInt(state);
        dest.writeInt(icon);
        dest.writeString(statisticsName);
        dest.writeString(this.gioPermissionName);
    }

    public static final Creator<AutoPermission> CREATOR = new Creator<AutoPermission>() {
        @Override
        public AutoPermission createFromParcel(Parcel in) {
            return new AutoPermission(in);
        }

        @Override
        public AutoPermission[] newArray(int size) {
            return new AutoPermission[size];
        }
    };

    /**
     * Leaves every field at its default, including permissionId 0.
     */
    public AutoPermission() {
    }

    public AutoPermission(Parcel parcel) {
        // Reads follow the write order exactly; any mismatch shifts values into the wrong fields.
        title = parcel.readString();
        tips = parcel.readString();
        permissionName = parcel.readString();
        permissionId = parcel.readInt();
        state = parcel.readInt();
        icon = parcel.readInt();
        statisticsName = parcel.readString();
        gioPermissionName = parcel.readString();
    }

}
