/*
 * Holds one wallpaper entry. It stores a category type, a preview as either a URL or a drawable
 * resource id, a full-size URL, like and download counts, like and locked flags, a list position,
 * and whether the source is an image or a video. The constructors set different subsets of these
 * fields. The rest start at Java defaults, except srcType, which starts as SRC_TYPE_IMG.
 */
package com.components;

import defaultpackage.BaseBean;

import java.io.Serializable;

/**
 * Being Serializable, the whole bean, including like and lock state, can pass through Java
 * serialization, so any field added here must also be serializable.
 */
public class WallPaperBean extends BaseBean implements Serializable {

    public static final int SRC_TYPE_IMG = 0;
    public static final int SRC_TYPE_VIDEO = 1;
    /**
     * Counts are stored as strings, so callers must parse them before doing any arithmetic.
     */
    public String likeCount;
    public String downloadCount;
    /**
     * type is stored as given, with no range check, and is independent of srcType.
     */
    public int type;
    public String previewUrl;
    /**
     * Stays 0 when a constructor without resId is used.
     */
    public int preViewResId;
    public String largeUrl;
    public boolean like;
    public boolean locked;
    /**
     * No constructor sets this; it stays 0 until setPosition is called.
     */
    public int position;
    public int srcType = SRC_TYPE_IMG;//资源类型

    public WallPaperBean(int type,String previewUrl,int resId,String largeUrl){
        this.type = type;
        this.previewUrl = previewUrl;
        this.preViewResId = resId;
        this.largeUrl = largeUrl;
    }

    /**
     * Leaves srcType as SRC_TYPE_IMG and preViewResId as 0.
     */
    public WallPaperBean(int type,String previewUrl,String largeUrl){
        this.type = type;
        this.previewUrl = previewUrl;
        this.largeUrl = largeUrl;
    }

    /**
     * The only constructor that sets srcType. It stores any int, not just SRC_TYPE_IMG or
     * SRC_TYPE_VIDEO.
     */
    public WallPaperBean(int type,String previewUrl,String largeUrl,int srcType){
        this.type = type;
        this.previewUrl = previewUrl;
        this.largeUrl = largeUrl;
        this.srcType = srcType;
    }

    /**
     * Every field keeps its default: null strings, false flags, zero ints, and srcType
     * SRC_TYPE_IMG.
     */
    public WallPaperBean(){

    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public String getLargeUrl() {
        return largeUrl;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public int getPosition() {
        return position;
    }

    public int getPreViewResId() {
        return preViewResId;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public int getSrcType() {
        return srcType;
    }

    public int getType() {
        return type;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setLargeUrl(String largeUrl) {
        this.largeUrl = largeUrl;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPreViewResId(int preViewResId) {
        this.preViewResId = preViewResId;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setSrcType(int srcType) {
        this.srcType = srcType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
