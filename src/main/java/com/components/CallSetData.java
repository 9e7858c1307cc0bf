package com.components;

/**
 * A call show as the user set it: the theme, the contact's number when it is for one contact,
 * and whether the system ringtone plays instead of the theme's sound.
 */
public class CallSetData {
    private MainClassifyReviewResponse.ShowListBean info;
    public String phoneNumber;
    private boolean useSystemSound;

    public MainClassifyReviewResponse.ShowListBean getInfo() {
        return info;
    }

    public void setInfo(MainClassifyReviewResponse.ShowListBean info) {
        this.info = info;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUseSystemSound(boolean useSystemSound) {
        this.useSystemSound = useSystemSound;
    }
}
