/*
 * Parcelable pair of phone number and call time, carried in an intent extra to CallEndedActivity.
 * writeToParcel writes the number and then the time, and the Parcel constructor reads them back in
 * that same order. Changing one order without the other swaps or corrupts the fields.
 */
package com.components;

import android.os.Parcel;
import android.os.Parcelable;

public class CallEndedData implements Parcelable {

    public long callTime;
    public String phoneNumber;

    public CallEndedData(String phoneNumber, long callTime) {
        this.phoneNumber = phoneNumber;
        this.callTime = callTime;
    }

    /**
     * Leaves the number null and the time 0.
     */
    public CallEndedData() {
    }

    public CallEndedData(Parcel in) {
        phoneNumber = in.readString();
        callTime = in.readLong();
    }



    public long getCallTime() {
        return callTime;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
        dest.writeLong(callTime);
    }

    public static final Creator<CallEndedData> CREATOR = new Creator<CallEndedData>() {
        @Override
        public CallEndedData createFromParcel(Parcel in) {
            return new CallEndedData(in);
        }

        @Override
        public CallEndedData[] newArray(int size) {
            return new CallEndedData[size];
        }
    };
}
