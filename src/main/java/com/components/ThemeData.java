/*
 * Holds one work item, a video, wallpaper or ad, as Gson fills it from JSON through the
 * SerializedName keys, and carries it between Android components as a Parcelable. The
 * writeToParcel method and the Parcel constructor must read and write the same fields in the same
 * order. The raw type field drives everything else: it is the item type handed to lists, and it
 * decides whether the item is a video or an ad and which title is shown. Equality and hashing
 * depend on id alone, so list and set lookups match items by their server id whatever their other
 * state.
 */
package com.components;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import defaultpackage.ItemTypeProvider;
import com.google.gson.annotations.SerializedName;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Objects;

public class ThemeData implements ItemTypeProvider, Parcelable {
    /**
     * Values stored in type; because getItemType returns type unchanged, they also serve as item
     * view types, and isAd is true only for 3 and 6.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_WALLPAPER = 2;
    public static final int TYPE_ADVERTISEMENT_DETAILS = 3;
    public static final int TYPE_ADVERTISEMENT_FLOW = 6;
    /**
     * 美女、动漫、动画、影视
     */
    public static final String[] TemplateTypeName = new String[]{"美女", "动漫", "动画", "影视"};
    /**
     * 数据库 id
     */
    public long entityId;
    /**
     * 作品ID
     */
    @SerializedName("id")
    public String id;
    /**
     * 封面图URL地址
     */
    @SerializedName("coverUrl")
    public String imageUrl;
    public String path;
    /**
     * 作品名
     */
    @SerializedName(alternate = "title", value = "templateName")
    public String title;
    /**
     * 用于广告显示的文字
     */
    public String showTitle;
    /**
     * 视频地址
     */
    @SerializedName("templateSource")
    public String videoUrl;
    /**
     * 作者
     */
    public String author;
    /**
     * 收到喜欢的数量
     */
    public int likeCount;
    /**
     * 作品类型，1为视频，2为壁纸
     */
    public int type;
    /**
     * 模板类型
     */
    public int templateType;
    /**
     * 当前用户是否喜欢
     */
    public boolean isLike;
    /**
     * 多图 url
     */
    public String[] picUrlList;
    /**
     * 是否为当前主题
     */
    public boolean isCurrentTheme;
    /**
     * 广告
     */
    @SerializedName("redirectDto")
    public Advertisement advertisement;
    /**
     * 显示广告角标文字 1显示 0不显示
     */
    public int adLabel;
    /**
     * 封面颜色
     */
    public int coverColor;
    /**
     * 视频下载ID
     */
    public long videoDownloadID;
    /**
     * 视频下载是否已完成
     */
    public boolean isVideoDownloadSuccess;
    /**
     * 图片下载是否已完成
     */
    public boolean isImageDownloadSuccess;
    /**
     * 是否显示设置按钮
     */
    public boolean isShowSetShowBtn;
    /**
     * 电话号码
     */
    public String phoneNumber;

    /**
     * Gson can create an instance through this no-argument constructor and then fill the fields
     * reflectively.
     */
    public ThemeData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field means inserting
     * it at the same position in both, or every later field is read from the wrong offset.
     * Booleans travel as bytes, and any nonzero byte reads back as true.
     */
    public ThemeData(Parcel in) {
        entityId = in.readLong();
        id = in.readString();
        imageUrl = in.readString();
        title = in.readString();
        showTitle = in.readString();
        videoUrl = in.readString();
        likeCount = in.readInt();
        type = in.readInt();
        author = in.readString();
        templateType = in.readInt();
        picUrlList = in.createStringArray();
        // The Advertisement class loader is passed so the parcel can instantiate the nested
        // Advertisement when unparcelling.
        advertisement = in.readParcelable(Advertisement.class.getClassLoader());
        adLabel = in.readInt();
        path = in.readString();
        isLike = in.readByte() != 0;
        isCurrentTheme = in.readByte() != 0;
        coverColor = in.readInt();
        videoDownloadID = in.readLong();
        isVideoDownloadSuccess = in.readByte() != 0;
        isImageDownloadSuccess = in.readByte() != 0;
        isShowSetShowBtn = in.readByte() != 0;
        phoneNumber = in.readString();
    }

    /**
     * The Parcelable framework looks up this static CREATOR to rebuild ThemeData instances and
     * arrays from a Parcel.
     */
    public static final Creator<ThemeData> CREATOR = new Creator<ThemeData>() {
        @Override
        public ThemeData createFromParcel(Parcel in) {
            return new ThemeData(in);
        }

        @Override
        public ThemeData[] newArray(int size) {
            return new ThemeData[size];
        }
    };

    /**
     * Compares only id, so two items with different titles or like state but the same id are
     * equal, and two items whose ids are both null are also equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof ThemeData) {
            return Objects.equals(id, ((ThemeData) obj).id);
        } else {
            return false;
        }
    }


    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public void cancelAdWorker() {
    }

    public String getAuthor() {
        return author;
    }

    public int getCoverColor() {
        return coverColor;
    }

    public long getEntityId() {
        return entityId;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the raw type, so a list adapter can pick a layout per TYPE_ constant.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getPath() {
        return path;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String[] getPicUrlList() {
        return picUrlList;
    }

    /**
     * Counts of 10000 or more are shown in units of 10000 with one decimal and a "w" suffix: 15000
     * gives "1.5w", 19990 gives 1.999, which rounds half up to "2.0w"; 9999 stays "9999".
     */
    public String getShowLikeCount() {
        if (likeCount >= 10000) {
            // The pattern always prints one decimal place, and DecimalFormat built this way uses
            // the default locale's decimal separator.
            DecimalFormat format = new DecimalFormat("0.0");
            format.setRoundingMode(RoundingMode.HALF_UP);
            double result = likeCount * 1d / 10000d;
            return format.format(result) + "w";
        } else {
            return String.valueOf(likeCount);
        }
    }

    public String getShowTitle() {
        return showTitle;
    }

    public int getTemplateType() {
        return templateType;
    }

    /**
     * templateType is 1-based: 1 maps to the first entry of TemplateTypeName and 4 to the last; 0,
     * negatives or values above 4 yield an empty string.
     */
    public String getTemplateTypeName() {
        int index = templateType - 1;
        if (index >= 0 && index < TemplateTypeName.length) {
            return TemplateTypeName[index];
        }
        return "";
    }

    public String getTitle() {
        // Flow ads show showTitle instead of title; every other type shows title.
        return isFlowAd() ? showTitle : title;
    }

    public int getType() {
        return type;
    }

    public long getVideoDownloadID() {
        return videoDownloadID;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * @return true 表示这个作品是广告
     */
    public boolean isAd() {
        return isDetailsAd() || isFlowAd();
    }

    public boolean isCurrentTheme() {
        return isCurrentTheme;
    }

    /**
     * @return true 表示这个广告在详情页展示
     */
    public boolean isDetailsAd() {
        return TYPE_ADVERTISEMENT_DETAILS == type;
    }

    /**
     * @return true 表示这个广告在信息流展示
     */
    public boolean isFlowAd() {
        return TYPE_ADVERTISEMENT_FLOW == type;
    }

    public boolean isImageDownloadSuccess() {
        return isImageDownloadSuccess;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isShowLabel() {
        // Only the exact value 1 shows the ad label; 0 or any other value hides it.
        return adLabel == 1;
    }

    public boolean isShowSetShowBtn() {
        return isShowSetShowBtn;
    }

    /**
     * @return true 表示这个作品是视频作品
     */
    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    /**
     * @return true 表示这个视频已经下载完成
     */
    public boolean isVideoDownloadSuccess() {
        return isVideoDownloadSuccess ? true : false;
    }

    public void setCoverColor(int coverColor) {
        this.coverColor = coverColor;
    }

    public void setCurrentTheme(boolean currentTheme) {
        isCurrentTheme = currentTheme;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageDownloadSuccess(boolean imageDownloadSuccess) {
        isImageDownloadSuccess = imageDownloadSuccess;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setShowSetShowBtn(boolean showSetShowBtn) {
        isShowSetShowBtn = showSetShowBtn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoDownloadID(long videoDownloadID) {
        this.videoDownloadID = videoDownloadID;
    }

    public void setVideoDownloadSuccess(boolean videoDownloadSuccess) {
        isVideoDownloadSuccess = videoDownloadSuccess;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only id, with null mapped to 0, so equal items always share a
        // hash.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(entityId);
        parcel.writeString(id);
        parcel.writeString(imageUrl);
        parcel.writeString(title);
        parcel.writeString(showTitle);
        parcel.writeString(videoUrl);
        parcel.writeInt(likeCount);
        parcel.writeInt(type);
        parcel.writeString(author);
        parcel.writeInt(templateType);
        parcel.writeStringArray(picUrlList);
        // The flags given to this method are passed on to the nested advertisement.
        parcel.writeParcelable(advertisement, i);
        parcel.writeInt(adLabel);
        parcel.writeString(path);
        parcel.writeByte((byte) (isLike ? 1 : 0));
        parcel.writeByte((byte) (isCurrentTheme ? 1 : 0));
        parcel.writeInt(coverColor);
        parcel.writeLong(videoDownloadID);
        parcel.writeByte((byte) (isVideoDownloadSuccess ? 1 : 0));
        parcel.writeByte((byte) (isImageDownloadSuccess ? 1 : 0));
        parcel.writeByte((byte) (isShowSetShowBtn ? 1 : 0));
        parcel.writeString(phoneNumber);
    }
}
