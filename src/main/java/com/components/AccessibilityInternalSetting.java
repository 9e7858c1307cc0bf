/*
 * Parcelable holder for a scene id and an untyped rule list. Only the scene id crosses a Parcel:
 * writeToParcel writes that one int, and the creator reads it back into a new object, so the list
 * is null after a round trip.
 */
package com.components;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AccessibilityInternalSetting implements Parcelable {

    public List getPermissionRuleBeanList() {
        return mPermissionRuleBeanList;
    }

    public int getSceneId() {
        return mSceneId;
    }

    public void setPermissionRuleBeanList(List permissionRuleBeanList) {
        mPermissionRuleBeanList = permissionRuleBeanList;
    }

    public void setSceneId(int sceneId) {
        mSceneId = sceneId;
    }

    /**
     * Raw List with no element type enforced; it is not written to the parcel.
     */
    public List mPermissionRuleBeanList = null;

    public int mSceneId;

    /**
     * Raw Creator; createFromParcel delegates to callCreateFromParcel, whose reads must follow the
     * order that writeToParcel writes.
     */
    public static final Creator CREATOR = new AccessibilityInternalSettingCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSceneId);
    }

    public static class AccessibilityInternalSettingCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel source) {
            return callCreateFromParcel(source);
        }

        public AccessibilityInternalSetting callCreateFromParcel(Parcel source) {
            AccessibilityInternalSetting setting = new AccessibilityInternalSetting();
            setting.setSceneId(source.readInt());
            return setting;
        }

        @Override
        public Object[] newArray(int size) {
            return callNewArray(size);
        }

        public AccessibilityInternalSetting[] callNewArray(int size) {
            return null;
        }
    }

}
