/*
 * An incoming-call screen that shows either a looping muted video or a wallpaper image behind the
 * caller's number, contact name and area, with accept and reject buttons. Callers set the type and
 * resource URL, pass the number to setPhoneNumber and register a UserActionListener. Attaching to
 * a window starts the background, starts the accept button's bounce and sends a statistics
 * broadcast. Detaching destroys the player and stops the bounce.
 */
package com.components;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telderix.show.R;

import defaultpackage.AppContext;
import defaultpackage.ImageLoader2;
import defaultpackage.ImageLoader;
import defaultpackage.LogUtil;
import defaultpackage.PhoneInfo;

import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CallView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener, IMediaPlayer.OnInfoListener {

    public static final String TAG = "CallView";

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_WALLPAPER = 1;
    /**
     * Should be set before attach, because setResourceUrl and onAttachedToWindow both read it to
     * choose between video and wallpaper.
     */
    public int type = TYPE_VIDEO;

    public VideoPlayerView mVideoPlayerView;

    public ImageView ivWallpaper;

    public TextView tvContactName; //联系人姓名
    public TextView tvPhoneNumber; //电话号码
    public TextView tvPhoneArea; //电话归属地

    public ImageView btnReject;
    public ImageView btnAccept;

    /**
     * Created lazily by startJumpAnim and nulled by stopJumpAnim, so each attach builds a fresh
     * animator.
     */
    public ObjectAnimator jumpAnimator;
    /**
     * An empty value means no video plays and the wallpaper falls back to a bundled drawable.
     */
    public String mResourceUrl;
    public UserActionListener userActionListener;

    public TranslateAnimation translateAnimation;

    public AudioManager audioManager;

    public CallView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public VideoPlayerView getVideoPlayerView() {
        return mVideoPlayerView;
    }

    private void closeVideo() {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.destroy();
        }
    }

    /**
     * Reachable from both setResourceUrl and onAttachedToWindow. The guards skip setup when there
     * is no player or URL, or when the player already reports playing.
     */
    private void playVideo() {

        if (mVideoPlayerView == null)
            return;

        if (TextUtils.isEmpty(mResourceUrl))
            return;

        if (mVideoPlayerView.isPlaying())
            return;

        mVideoPlayerView.setVisibility(VISIBLE);
        mVideoPlayerView.setVideoPath(mResourceUrl);
        mVideoPlayerView.setLooping(true);
        mVideoPlayerView.setOnInfoListener(this);
        mVideoPlayerView.setMute(true);
        // prepareAsync returns at once, and preparation completes later inside the player view.
        mVideoPlayerView.prepareAsync();
    }

    private void showWallPaper(){
        ivWallpaper.setVisibility(VISIBLE);
        // An empty URL falls back to the bundled default background.
        if(!TextUtils.isEmpty(mResourceUrl)) {
            ImageLoader.load(mResourceUrl, ivWallpaper);
        }else {
            ImageLoader2.with(AppContext.getContext())
                    .load(R.drawable.call_show_bg_default)
                    .into(ivWallpaper);
        }
    }

    private void startJumpAnim() {
        if (jumpAnimator == null) {
            // Moves the accept button up 100 px and back. With REVERSE and INFINITE repeats, each
            // leg takes 200 ms, so one full bounce lasts 400 ms until it is cancelled.
            jumpAnimator = ObjectAnimator.ofFloat(btnAccept, "translationY", 0, -100);
            jumpAnimator.setInterpolator(new AccelerateInterpolator());
            jumpAnimator.setDuration(200);
            jumpAnimator.setRepeatCount(ValueAnimator.INFINITE);
            jumpAnimator.setRepeatMode(ValueAnimator.REVERSE);
            jumpAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        jumpAnimator.start();
    }

    private void stopJumpAnim() {
        // Does nothing when no animator exists. cancel ends the infinite repeat.
        if (jumpAnimator != null) {
            jumpAnimator.cancel();
            jumpAnimator = null;
        }
    }

    private void initView() {
        // Inflating with a null parent drops the layout root's XML layout parameters, so addView
        // gives it this RelativeLayout's default ones.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.call_view, null));

        mVideoPlayerView = findViewById(R.id.video_view);
        ivWallpaper = findViewById(R.id.iv_wallpaper);
        tvContactName = findViewById(R.id.tv_contact_name);
        tvPhoneNumber = findViewById(R.id.tv_phone_number);
        tvPhoneArea = findViewById(R.id.tv_phone_area);
        btnReject = findViewById(R.id.btn_reject);
        btnAccept = findViewById(R.id.btn_accept);
        // Only touch listeners are set on the buttons, so presses are handled in onTouch.
        btnReject.setOnTouchListener(this);
        btnAccept.setOnTouchListener(this);
    }

    public void showCallInfo(PhoneInfo content) {

        // The area line is shown only when province or city is non-empty, as the two joined by a
        // space. Otherwise it keeps its layout visibility.
        if(!TextUtils.isEmpty(content.getProvince())
                || !TextUtils.isEmpty(content.getCity())) {
            tvPhoneArea.setVisibility(VISIBLE);
            tvPhoneArea.setText(content.getProvince()+" "+content.getCity());
        }

    }

    public void setOnUserActionListener(UserActionListener listener) {
        this.userActionListener = listener;
    }

    public void setPhoneNumber(String phone) {
        // A number that cannot be formatted is shown as it is. The contact lookup matches
        // Phone.NUMBER exactly against the number as given.
        String formatted = PhoneNumberUtils.formatNumber(phone, Locale.getDefault().getCountry());
        tvPhoneNumber.setText(formatted == null ? phone : formatted);

        String displayName = getContactNameFromPhoneBook(getContext(), phone);
        if (TextUtils.isEmpty(displayName)) {
            // Used when the contact lookup finds no name.
            displayName = "未知联系人";
        }
        tvContactName.setText(displayName);
    }

    public void setType(int type) {
        this.type = type;
    }
    /**
     * 查看电话对应的联系人姓名
     *
     * @param context     上下文
     * @param phoneNumber 要查询的电话号码
     */
    public String getContactNameFromPhoneBook(Context context, String phoneNumber) {
        // An empty or null number, or no READ_CONTACTS permission (without it the query throws
        // SecurityException), returns "" without querying.
        if(TextUtils.isEmpty(phoneNumber) || !PermissionUtil.isGranted(Manifest.permission.READ_CONTACTS, context)){
            return "";
        }
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
        // When several contacts match, the first row wins.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?", new String[]{phoneNumber}, null);
        // A failed query or no matching row leaves this "", which setPhoneNumber replaces with the
        // fallback label.
        String contactName = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            }
            cursor.close();
        }
        return contactName;
    }

    public void setResourceUrl(String resourceUrl) {
        mResourceUrl = resourceUrl;
        // For the wallpaper type only the URL is stored, and the image loads on attach.
        if (type == TYPE_VIDEO) {
            playVideo();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.debug(TAG, "onAttachedToWindow");
        // A URL set before attach starts here. For video, a URL set after attach starts playback
        // from setResourceUrl instead.
        if(type == TYPE_VIDEO){
            playVideo();
        }else {
            showWallPaper();
        }
        startJumpAnim();
        //统计广播
        Intent intent = new Intent("com.evvemex.camera.ACTION_STATISTIC");
        intent.putExtra("EVENT", "CallShowRingShow");
        getContext().sendBroadcast(intent);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.debug(TAG, "onDetachedFromWindow");
        // The player is destroyed, not paused, so the next attach prepares the video again from
        // mResourceUrl.
        closeVideo();
        stopJumpAnim();
    }

    @Override
    public void onClick(View view) {
        // Routes by view id: accept and reject reach the listener and other ids are ignored. A
        // null listener makes a press do nothing.
        int id = view.getId();
        if (id == R.id.btn_accept) {
            Log.i("ccb", "accept");
            if (userActionListener != null) {
                userActionListener.onAccept();
            }
        } else if (id == R.id.btn_reject) {
            Log.i("ccb", "reject");
            if (userActionListener != null) {
                userActionListener.onReject();
            }
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Returning false leaves info events unhandled by this view.
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN triggers an action, so a press fires once when the finger goes down,
        // not on release. Returning false lets the button still receive the rest of the gesture.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        int id = view.getId();
        if (id == R.id.btn_accept) {
            LogUtil.info("ccb", "accept");
            if (userActionListener != null) {
                userActionListener.onAccept();
            }
        } else if (id == R.id.btn_reject) {
            LogUtil.info("ccb", "reject");
            if (userActionListener != null) {
                userActionListener.onReject();
            }
        }
        return false;
    }

    /**
     * Only one listener is held, and each setOnUserActionListener call replaces it.
     */
    public interface UserActionListener {
        void onAccept();

        void onReject();
    }

}
