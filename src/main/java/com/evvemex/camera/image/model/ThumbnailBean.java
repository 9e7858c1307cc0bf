/*
 * Holds one local image entry (its file path, timestamp, selection flag, uri, sort order and sub
 * type) and lets Android pass it between components as a Parcel. The Parcel constructor and
 * writeToParcel must stay in step: each reads or writes the same fields in the same order.
 */
package com.evvemex.camera.image.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ThumbnailBean implements Parcelable {

  private String path;
  private long timestamp;
  private boolean selected = false;
  private Uri uri;
  private int sortOrder = 0;
  private int subType = 0;
  private int count = 0;

  public ThumbnailBean() {
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them. The selected flag comes back true
   * only for the int 1.
   */
  public ThumbnailBean(Parcel in) {
    path = in.readString();
    timestamp = in.readLong();
    selected = in.readInt() == 1;
    uri = Uri.parse(in.readString());
    sortOrder = in.readInt();
    subType = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(path);
    dest.writeLong(timestamp);
    dest.writeInt(selected ? 1 : 0);
    // The uri travels as its string form and is rebuilt with Uri.parse on the way back in.
    dest.writeString(uri.toString());
    dest.writeInt(sortOrder);
    dest.writeInt(subType);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android uses this Creator to rebuild instances from a Parcel; newArray returns an array of
   * nulls of the requested size.
   */
  public static final Creator<ThumbnailBean> CREATOR = new Creator<ThumbnailBean>() {
    @Override
    public ThumbnailBean createFromParcel(Parcel in) {
      return new ThumbnailBean(in);
    }

    @Override
    public ThumbnailBean[] newArray(int size) {
      return new ThumbnailBean[size];
    }
  };

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setUri(Uri uri) {
    this.uri = uri;
  }

  public void setSortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
  }

  public void setSubType(int subType) {
    this.subType = subType;
  }
}
