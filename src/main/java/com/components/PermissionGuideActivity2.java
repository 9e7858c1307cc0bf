/*
 * Shows a full-screen guide telling the user which setting to turn on, with a looping animation of
 * a finger scrolling a list and flipping a switch. The static launchers set the shared
 * guideShowing flag and pass the tip text. handleIntent shows that text and scans it to set the
 * shared isAccessibility flag. Together the two static flags decide which popup-show, button-click
 * and exit counts are stored in SharedPrefs and reported. Closing paths post BackClickEvent or
 * ButtonClickEvent carrying fromObj, and onDestroy stops the animation loop and the receiver.
 */
package com.components;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.rommatch.R;

import defaultpackage.AppInfoUtil;
import defaultpackage.ButtonClickEvent;
import defaultpackage.BackClickEvent;
import defaultpackage.DisplayUtils;
import defaultpackage.EventMessage;
import defaultpackage.EventPoster;
import defaultpackage.GuideShowEvent;
import defaultpackage.GuideTipsStore;
import defaultpackage.OverlayPermissionUtils;
import defaultpackage.SharedPrefs;
import defaultpackage.StatisticsReporter;
import defaultpackage.EventBus;

public class PermissionGuideActivity2 extends AppCompatActivity {
    public ImageView mIvFinger;
    public Switch mSwitchButton;
    public TextView mTvTips;
    public NestedScrollView mScrollView;
    public ValueAnimator mValueAnimator;
    public AnimatorSet mAnimatorSet;
    /**
     * Runs the delayed restart of the animation loop; onDestroy clears its queue so no restart
     * fires after the activity is gone.
     */
    public Handler mHander = new Handler();
    public InnerReceiver innerReceiver = null;
    /**
     * Static, so it outlives any one instance: once a tip mentioning accessibility has been shown
     * it stays true for later guides and for the PermissionListActivity stats that read it.
     */
    public  static boolean isAccessibility = false;
    /**
     * Static flag set by the string launchers before the activity starts; together with
     * isAccessibility it gates the popup-show and button-click counts.
     */
    public static boolean guideShowing = false;
    public Group mGroupView;

    /**
     * Caller tag read from the fromObj extra, 0 when absent, and sent back in BackClickEvent and
     * ButtonClickEvent.
     */
    public int mFromObj = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_open_guide2);
        // initView must run before handleIntent, because handleIntent overwrites the default tip
        // text that initView puts in mTvTips.
        initView();
        handleIntent(getIntent());
        startAnimation();
        // Announces on the event bus that the guide is on screen.
        EventBus.getDefault().post(new GuideShowEvent());

        // Listens for ACTION_CLOSE_SYSTEM_DIALOGS, which the system sends when keys such as home
        // close dialogs, so leaving that way is counted as a loss.
        if (innerReceiver == null) {
            innerReceiver = new InnerReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            registerReceiver(innerReceiver, filter);
        }
        // Checked after handleIntent because that call sets isAccessibility from the tip text.
        // Example: a stored count of 2 reports frequency 3 and then stores 3.
        if(guideShowing && isAccessibility) {
            int current = SharedPrefs.getInstance().getInt("CallshowWzaPupupShowCount", 0) + 1;
            StatisticsReporter.report("CallshowWzaPupupShow", new String[]{"frequency", current + ""});
            SharedPrefs.getInstance().putInt("CallshowWzaPupupShowCount", current);
        }
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            // An absent or empty tips extra leaves the default text from initView in place.
            String tips = intent.getStringExtra("tips");
            mFromObj = intent.getIntExtra("fromObj",0);
            if (!TextUtils.isEmpty(tips)){
                mTvTips.setText(tips);
                // Any tip containing 无障碍 (accessibility) marks this as the accessibility guide.
                if(tips != null && tips.contains("无障碍")){
                    isAccessibility = true;
                }
                // Tips containing 自动设置 are replaced by a fixed text, and the span from 8 to 10
                // covers characters 8 and 9, 自动, colouring them red.
                if(tips != null && tips.contains("自动设置")){
                    SpannableString spannableString = new SpannableString("开启无障碍权限，自动设置");
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                    spannableString.setSpan(redSpan, 8, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    mTvTips.setText(spannableString);
                }
            }
        }
    }

    private void initView() {
        String appName = AppInfoUtil.getAppLabel(getApplicationContext(), getPackageName());
        Drawable icon = AppInfoUtil.getAppIcon(getApplicationContext(), getPackageName());
        mGroupView = findViewById(R.id.group);
        mTvTips = findViewById(R.id.tips_tv1);
        mScrollView = findViewById(R.id.scroll_view);
        mIvFinger = findViewById(R.id.guide_finger);
        mSwitchButton = findViewById(R.id.switch_btn);
        // Default tip naming this app, kept when the intent carries no tips.
        mTvTips.setText("进入【更多已下载的服务】-【" + appName + "】，开启服务");
        ((TextView)findViewById(R.id.app_name_tv)).setText(appName);
        ((ImageView)findViewById(R.id.app_icon_iv)).setImageDrawable(icon);
        // Passes four colours to the custom switch's setColor; their roles are defined by that
        // class.
        mSwitchButton.setColor(
            Color.parseColor("#EFC1DB"),
            Color.parseColor("#EB23A1"),
            Color.parseColor("#ffffff"),
            Color.parseColor("#ffffff")
        );
    }

    /**
     * 打开权限引导页
     */
    public static void startPermissionGuideActivity(Context context, String tips) {
        // Set before startActivity so that onCreate, which runs later on the main thread, sees the
        // guide as showing.
        guideShowing = true;
        Intent intent = new Intent(context, PermissionGuideActivity2.class);
        // NEW_TASK lets a non-activity Context, such as a service, start the guide.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tips", tips);
        context.startActivity(intent);
    }

    public static void startPermissionGuideActivity(Context context, String tips, int fromObj) {
        guideShowing = true;
        Intent intent = new Intent(context, PermissionGuideActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tips", tips);
        intent.putExtra("fromObj",fromObj);
        context.startActivity(intent);
    }

    /**
     * Maps a permission type code to a statistics key and a tip text; a code not listed in the
     * switch leaves tips empty, so nothing is posted, reported or launched.
     */
    public static void startPermissionGuideActivity(int permissionType, Context context) {
        String keyPermission = "";
        String tips = "";
        switch (permissionType) {
            case 2:
                keyPermission = "ReadNotify";
                tips = String.format("%s，打开开关允许读取通知", AppInfoUtil.getAppLabel(context, context.getPackageName()));
                break;
            case 1:
                // Type 1 picks between two wordings of the overlay tip, depending on whether the
                // overlay permission is already held.
                if (!OverlayPermissionUtils.hasOverlayPermission()) {
                    tips = "找到【悬浮窗】并打开";
                } else {
                    tips = "找到【允许显示在其他应用上层或悬浮窗】并打开";
                }
                keyPermission = "FloatWindow";
                break;
            case 31:
                tips = "点击【修改系统设置】并打开";
                keyPermission = "SystemSetting";
                break;
            case 100:
                tips = "点击【后台弹出界面】并打开";
                keyPermission = "BackgroundActivity";
                break;
            case 3:
                tips = "点击【自动启动】并打开";
                keyPermission = "AutoStart";
                break;
            case 32:
                tips = "点击【锁屏显示】并打开";
                keyPermission = "LockScreenShow";
                break;
        }

        if (!TextUtils.isEmpty(tips)) {
            // Posts code -1 with the type as payload before the guide is launched.
            EventPoster.post(new EventMessage<>(-1, permissionType));
            StatisticsReporter.report("PermissionGuideShow", new String[]{"KeyPermission", keyPermission});
            PermissionGuideActivity2.startPermissionGuideActivity(context, tips);
            // Cleared as soon as the launch call returns, before the new activity's onCreate runs,
            // so a guide started through this overload sees guideShowing as false unless another
            // launch has set it again.
            guideShowing = false;
        }
    }

    @Override
    public void finish() {
        // The tip is saved unless this is an accessibility guide opened while guideShowing is
        // true.
        if(!guideShowing  ||!isAccessibility){
            GuideTipsStore.saveTips(mTvTips.getText());
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, which runs finish and saves the tip; the exit
        // is then counted as back.
        super.onBackPressed();
        callshowWzaPupupShowLost("back");
        //点击返回键
        EventBus.getDefault().post(new BackClickEvent(mFromObj));
    }

    /**
     * For an accessibility guide with guideShowing set, a click on R.id.button counts the click in
     * SharedPrefs and posts ButtonClickEvent.
     */
    public void onClick(View view) {
        if(guideShowing && isAccessibility && view.getId() == R.id.button) {
            int current = SharedPrefs.getInstance().getInt("CallshowWzaSetBtnClickCount", 0) + 1;
            StatisticsReporter.report("CallshowWzaSetBtnClick", new String[]{"frequency", current + ""});
            SharedPrefs.getInstance().putInt("CallshowWzaSetBtnClickCount", current);
            //点击设置
            EventBus.getDefault().post(new ButtonClickEvent(mFromObj));
        }else {
            // While guideShowing is set, clicks on any other view count as leaving by back; a
            // click on R.id.button outside the accessibility case only closes the guide.
            if(guideShowing  && view.getId() != R.id.button) {
                callshowWzaPupupShowLost("back");
                //点击返回键
                EventBus.getDefault().post(new BackClickEvent(mFromObj));
            }
        }
       // Every click closes the guide, whichever branch ran.
       finish();
    }

    public class InnerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any close-dialogs broadcast counts as home here; the reason extra is not read.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                callshowWzaPupupShowLost("home");
            }
        }
    }

    private void callshowWzaPupupShowLost(String ifLost) {
        // Only accessibility guides are counted. Example: a stored 4 reports frequency 5 with
        // ifLost home, then stores 5.
        if(isAccessibility) {
            int current = SharedPrefs.getInstance().getInt("CallshowWzaPupupShowLostCount", 0) + 1;
            StatisticsReporter.report("CallshowWzaPupupShowLost", new String[]{"frequency", current + "", "ifLost", ifLost});
            SharedPrefs.getInstance().putInt("CallshowWzaPupupShowLostCount", current);
        }
    }

    /**
     * 重置动画
     */
    public void startAnimation() {
        // Puts the finger, scroll position and switch back to their start state; onCreate calls
        // this first, and it runs again one second after each cycle ends.
        mIvFinger.setTranslationX(0);
        mIvFinger.setTranslationY(0);
        mScrollView.scrollTo(0, 0);
        mSwitchButton.setChecked(false);
        // Animators are built once and reused; each later call only restarts them.
        if (mValueAnimator == null) {
            // Scrolls the list from 0 to 54dp over 700ms, matching the finger's 700ms upward move
            // in animator0 so the two look linked.
            mValueAnimator = ValueAnimator.ofInt(0, DisplayUtils.dp2px(54f));
            mValueAnimator.setInterpolator(new LinearInterpolator());
            mValueAnimator.setDuration(700);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mScrollView.smoothScrollTo(0, (int) animation.getAnimatedValue());
                }
            });
        }
        if (mAnimatorSet == null) {
            mAnimatorSet = new AnimatorSet();
            mAnimatorSet.setInterpolator(new LinearInterpolator());
            ObjectAnimator animator0 = ObjectAnimator.ofFloat(mIvFinger, "translationY", 0, -DisplayUtils.dp2px(54f));
            animator0.setDuration(700);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(mIvFinger, "translationX", 0, DisplayUtils.dp2px(100f));
            animator1.setDuration(800);
            // Moves the finger from 54dp above its start to 27dp below it while it slides 100dp
            // right, both over 800ms.
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(mIvFinger, "translationY", -DisplayUtils.dp2px(54f), DisplayUtils.dp2px(27f));
            animator2.setDuration(800);
            // animator0 runs first (700ms), then animator1 and animator2 run together (800ms), so
            // one pass takes about 1.5s before the 1s pause.
            mAnimatorSet.play(animator1).with(animator2).after(animator0);
            mAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Shows the switch as turned on, then restarts after 1000ms, which sets it
                    // back to off; this repeats until onDestroy.
                    mSwitchButton.setChecked(true);
                    mHander.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startAnimation();
                        }
                    }, 1000);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        mAnimatorSet.start();
        mValueAnimator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending restart so the loop ends.
        mHander.removeCallbacksAndMessages(null);
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        if (mAnimatorSet != null) {
            // Listeners are removed before cancel because cancelling reports onAnimationEnd, which
            // would otherwise post a new restart after the handler was cleared.
            mAnimatorSet.removeAllListeners();
            mAnimatorSet.cancel();
        }
        // innerReceiver is set in onCreate, so it is unregistered here.
        if(innerReceiver != null) {
            unregisterReceiver(innerReceiver);
        }
    }
}
