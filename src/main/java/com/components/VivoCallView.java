/*
 * Shows an incoming-call screen: a muted, looping video or a still wallpaper behind the caller's
 * name, number and area. Callers set the resource URL and the display type before the view is
 * attached, because onAttachedToWindow reads both to choose between playVideo and showWallPaper.
 * onDetachedFromWindow destroys the player. setPhoneNumber fills in the number and looks up a
 * contact name when contacts permission is granted, and showCallerInfo fills in the area line.
 */
package com.components;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telderix.show.R;

import defaultpackage.AppContext;
import defaultpackage.CallInfo;
import defaultpackage.ImageLoader;
import defaultpackage.ImageLoader2;
import defaultpackage.LogUtil;
import defaultpackage.PhoneInfo;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 自定义VIVO来电显示
 */

public class VivoCallView extends FrameLayout implements IMediaPlayer.OnInfoListener{

    public static final String TAG = "VivoCallView";

    public VideoPlayerView mVideoPlayerView;
    public ImageView ivWallpaper;//壁纸
    public TextView tvContactName;//联系人名称
    public TextView tvPhoneNumber;//号码
    public TextView tvPhoneArea;//归属地
    public ObjectAnimator fadeAnimator;
    public TranslateAnimation slideAnimation;

    public AudioManager audioManager;
    public CallInfo mInfo;
    public String mResourceUrl;
    /**
     * Any value other than TYPE_VIDEO takes the wallpaper branch in onAttachedToWindow, so
     * TYPE_WALLPAPER is just one of the values that show a still image.
     */
    public int type = TYPE_VIDEO;
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_WALLPAPER = 1;

    public VivoCallView(@NonNull Context context) {
        super(context);
        // Every constructor inflates the layout at once, so the view fields are ready before any
        // setter can run.
        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 视频加载监听
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    /**
     * 关闭视频
     */
    private void closeVideo() {
        // destroy runs on every detach, whether or not playback ever started.
        if (mVideoPlayerView != null){
            mVideoPlayerView.destroy();
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Inflating with a null root ignores the layout root's own layout attributes, and addView
        // then gives the child this FrameLayout's default layout params.
        View childView = LayoutInflater.from(getContext()).inflate(R.layout.vivo_call_view, null);
        addView(childView);
        // The casts assume the layout holds these ids with these view types. A mismatch throws
        // here, while the view is being constructed.
        mVideoPlayerView = (VideoPlayerView) findViewById(R.id.video_view);
        ivWallpaper = (ImageView) findViewById(R.id.iv_wallpaper);
        tvContactName = (TextView) findViewById(R.id.tv_contact_name);
        tvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        tvPhoneArea = (TextView) findViewById(R.id.tv_phone_area);
    }

    /**
     * 播放壁纸视频
     */
    private void playVideo(){
        if (mVideoPlayerView == null) return;
        // With no URL the method returns before making the video view visible. No default is shown
        // in its place, unlike showWallPaper.
        if (TextUtils.isEmpty(mResourceUrl)) return;
        mVideoPlayerView.setVisibility(View.VISIBLE);
        mVideoPlayerView.setVideoPath(mResourceUrl);
        mVideoPlayerView.setLooping(true);
        mVideoPlayerView.setOnInfoListener(this);
        mVideoPlayerView.setMute(true);
        // Playback is muted and looped, and preparation is asynchronous, so attaching does not
        // wait for the stream.
        mVideoPlayerView.prepareAsync();

    }

    /**
     * 显示壁纸
     */
    private void showWallPaper() {
        ivWallpaper.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mResourceUrl)) {//加载壁纸资源
            ImageLoader.load(mResourceUrl, ivWallpaper);
        } else {//默认壁纸
            ImageLoader2.with(AppContext.get())
                    .load(R.drawable.call_show_bg_default).into(ivWallpaper);
        }
    }

    /**
     * 显示来电信息(归属地)
     */
    public void showCallerInfo(PhoneInfo item) {
        // The area line appears when at least one of province or city is non-empty. For example,
        // province "Guangdong" with an empty city gives "Guangdong ". When both are empty, the
        // view keeps its previous visibility and text.
        if (!(TextUtils.isEmpty(item.getProvince()) && TextUtils.isEmpty(item.getCity()))) {
            tvPhoneArea.setVisibility(View.VISIBLE);
            tvPhoneArea.setText(item.getProvince()+" "+item.getCity());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.d(TAG, "onAttachedToWindow");
        // type and mResourceUrl are read only here, so they must be set before the view joins a
        // window.
        if (type == TYPE_VIDEO) {
            playVideo();
        } else{
            showWallPaper();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.d(TAG, "onDetachedFromWindow");
        closeVideo();

    }

    /**
     * 设置联系人号码
     */
    public void setPhoneNumber(String phoneNumber) {
        tvPhoneNumber.setText(phoneNumber);
        // This placeholder stays when permission is missing, the cursor is null, or no row
        // matches.
        String name = "未知联系人";
        // The lookup runs only when every permission in the contacts group is granted.
        if (PermissionUtil.isAllGranted(PermissionUtil.permissionGroup.get(Manifest.permission_group.CONTACTS), AppContext.get())){
            // All phone rows are read with no filter and scanned in order. The first match wins,
            // so a number shared by several contacts resolves to whichever row the provider
            // returns first.
            Cursor cursor = getContext().getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String num = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Only spaces are removed from the stored number before an exact comparison.
                // Stored "138 0000 0000" matches "13800000000", but a stored number with dashes or
                // a country prefix does not.
                if (!TextUtils.isEmpty(num) && TextUtils.equals(phoneNumber, num.replace(" ",""))) {
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    break;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        tvContactName.setText(name);
    }

    public void setResourceUrl(String url) {
        this.mResourceUrl = url;
    }

    public void setType(int type) {
        this.type = type;
    }
}
