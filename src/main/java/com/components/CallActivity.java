/*
 * Full-screen in-call screen that shows a ringing or dialing fragment, chosen from the launch
 * intent's extras, counts call time once per second and reacts to hang-up and phone-number events
 * from EventDispatcher. onCreate sets the window flags, registers for events, picks the fragment
 * and prepares the proximity sensor and wake lock that blank the screen when something is near.
 * While the call is live and this screen is stopped, an overlay bubble and a notification show the
 * running time and lead back here. onResume, finish and the hang-up event remove both.
 */
package com.components;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telecom.Call;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.telderix.show.R;

import defaultpackage.AppContext;
import defaultpackage.PermissionChecker2;
import defaultpackage.CallEvent;
import defaultpackage.EventSubscriber;
import defaultpackage.WindowHelper;
import defaultpackage.DeviceUtil;
import defaultpackage.EventDispatcher;
import defaultpackage.CallManager;
import defaultpackage.CallWindowController;
import defaultpackage.CallNotificationPresenter;
import defaultpackage.PhoneAccountAdapter;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CallActivity extends BaseActivity implements SensorEventListener {
    @Override
    public int getLayoutId() {
        // The returned layout must contain fragment_call_container, because showCallFragment
        // replaces fragments into it.
        return R.layout.activity_call;
    }

    /**
     * onCreate calls this explicitly after super.onCreate. The presenter built here must exist
     * before showNotification dereferences it or onCallEvent updates it.
     */
    @Override
    public void initView() {
        WindowHelper.setup(this, false);

        // create notification presenter
        notificationPresenter = new CallNotificationPresenter(new RemoteViews(getPackageName(), R.layout.notification_layout), this);

        // refresh status
        CallWindowController.getInstance(this).update();
    }

    //region sensor
    public final String logTag = CallActivity.class.getSimpleName();

    /**
     * Null when the sensor service is unavailable. proximitySensor then stays null and onResume
     * registers no listener.
     */
    public SensorManager sensorManager;

    public Sensor proximitySensor;

    public PowerManager powerManager;

    /**
     * Proximity wake lock. onSensorChanged holds it while an object is near and releases it when
     * the object moves away, and onDestroy releases it too.
     */
    public PowerManager.WakeLock wakeLock;
    //endregion

    public Handler handler = new Handler();

    /**
     * Non-null only while the call notification is posted. refreshNotification and
     * clearNotificationAndFloatView use it as that marker.
     */
    public Notification notification;

    /**
     * Supplies the RemoteViews used as the notification's custom content. Type 8 events update its
     * number and status.
     */
    public CallNotificationPresenter notificationPresenter;

    /**
     * Fetched lazily on the first showNotification call.
     */
    public NotificationManager notificationManager;

    /**
     * 已经挂断电话
     */
    public boolean hungUp;

    /**
     * 当前activity已经结束
     */
    public boolean activityFinished;

    /**
     * 计时时长
     */
    public String callDuration;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On the listed special ROM with that one device model, when the permission check does not
        // return 3, only turn-screen-on is added. Everywhere else the window is also shown over
        // the lock screen.
        if (DeviceUtil.isSpecialRom() && Build.MODEL.equals("vivo X9")
                && PermissionChecker2.check(AppContext.get(), 32, 4) != 3) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        // Window features must be requested before content is added, so this runs ahead of
        // super.onCreate and initView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        initView();

        // Stays registered until onDestroy. Through it onCallEvent receives hang-up (type 3) and
        // phone-number (type 8) events.
        EventDispatcher.getDefault().register(this);

        // The fragment is chosen from the launching intent. onNewIntent repeats this for later
        // intents.
        showCallFragment();

        //region 初始化sensor
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // 获取距离传感器
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }

        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            // The lock is only created here, and onSensorChanged decides when to hold it. A null
            // power service leaves wakeLock null, and proximity readings are then ignored.
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, logTag);
        }
        //endregion
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to a destroyed screen.
        EventDispatcher.getDefault().unregister(this);
        // unregister sensor
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        // Releasing a held proximity lock keeps the screen from staying blank after the activity
        // is gone.
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
        if(handler != null){
            // Removing all callbacks stops the self-rescheduling timing task. handler is nulled
            // right after, so nothing may post to it from here on.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        wakeLock = null;
        powerManager = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the base handling never runs. All other keys fall
        // through.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            // 防止用户在挂起状态按返回键关掉通话界面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes showCallFragment read the new extras instead of the
        // ones the activity was created with.
        setIntent(intent);

        showCallFragment();
    }

    /**
     * 显示通话界面
     */
    private void showCallFragment() {
        // Extras are tested in the order ring, state, select, dial, and only the first one present
        // acts. For example, an intent with both "ring" and "state" shows the ringing fragment
        // without starting the timer, and an intent with none leaves the current fragment in
        // place. commitAllowingStateLoss lets the replace go through even after state was saved,
        // as when onNewIntent arrives while stopped.
        Intent intent = getIntent();
        if (intent.hasExtra("ring")) {      // 响铃
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new InCallFragment(), "incall").commitAllowingStateLoss();
        } else if (intent.hasExtra("state")) { // 拨打电话
            // Only the "state" extra starts the timer, and each such intent restarts it from zero.
            startTiming();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new DialFragment(), "dial").commitAllowingStateLoss();
        } else if (intent.hasExtra("select")) { // 跳转sim卡选择
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new DialFragment(), "dial").commitAllowingStateLoss();
            // The dial fragment sits behind the account picker sheet.
            showSelectAccountDialog();
        } else if (intent.hasExtra("ring")) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new InCallFragment(), "incall").commitAllowingStateLoss();
        } else if (intent.hasExtra("dial")) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_call_container, new DialFragment(), "dial").commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Becoming visible again clears the finished mark and removes the bubble and notification
        // that onStop posted.
        activityFinished = false;
        clearNotificationAndFloatView();
        if (proximitySensor != null) {
            // Readings arrive only when a proximity sensor exists. The listener is unregistered in
            // onDestroy.
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 计算通话时长
     */
    public int timingSeconds;

    /**
     * Built once by startTiming and reused. It reposts itself every second.
     */
    public Runnable timingTask;

    /**
     * 开始通话计时
     */
    private void startTiming() {
        // Resetting the counter and posting "00:00" as type 21 restarts the shown time on every
        // new dial.
        timingSeconds = 0;
        EventDispatcher.getDefault().post(new CallEvent(21, "00:00"));  // 重置通话时长
        if (timingTask == null) {
            timingTask = new Runnable() {
                @Override
                public void run() {
                    // For example, after 75 ticks minute is 1 and second is 15, giving "01:15",
                    // and after 600 ticks it is "10:00". Minutes are not capped, so 6000 ticks
                    // gives "100:00".
                    timingSeconds++;
                    int second = timingSeconds % 60;
                    int minute = timingSeconds / 60;
                    callDuration = "" + ((minute > 9) ? minute : ("0" + minute)) + ":" + ((second > 9) ? second : ("0" + second));
                    EventDispatcher.getDefault().post(new CallEvent(21, callDuration));
                    // refreshNotification reposts only while a notification already exists, so
                    // ticks never post one while this screen is in front.
                    refreshNotification();
                    if (floatView != null) {
                        floatView.setTime(callDuration);
                    }
                    // Rescheduling from inside run keeps the one-second chain going until the
                    // handler's callbacks are removed.
                    handler.postDelayed(this, 1000);
                }
            };
        }
        // Removing any pending run first keeps a second startTiming from starting a parallel chain
        // that would count twice per second.
        handler.removeCallbacks(timingTask);
        handler.postDelayed(timingTask, 1000);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onCallEvent(CallEvent event) {
        // Only types 3 and 8 are handled. Others, such as the type 21 timer events this class
        // posts, fall through.
        int type = event.getType();
        if (type == 3) {
            // hungUp stops onStop from posting the bubble and notification while the screen
            // closes. CallManager receives the elapsed whole seconds counted by the timer.
            hungUp = true;
            // store call duration
            CallManager.getInstance().setCallDuration(timingSeconds);
            clearNotificationAndFloatView();
            // close activity
            finish();
            CallWindowController.getInstance(getApplicationContext()).update();
        } else if (type == 8) {
            // 更新通知
            if (notificationPresenter != null) {
                // The type 8 payload is cast to String, so it must be the number or null. The
                // status shows the ringing text when CallManager reports STATE_RINGING and the
                // dialing text otherwise.
                notificationPresenter.setPhoneNumber((String) event.getData());
                notificationPresenter.setStatus(CallManager.getInstance().getCallState() == Call.STATE_RINGING ? "来电中" : "拨号中");
            }
            if (floatView != null) {
                // The bubble's time slot shows the same status until the next timer tick
                // overwrites it.
                floatView.setTime(CallManager.getInstance().getCallState() == Call.STATE_RINGING ? "来电中" : "拨号中");
            }
        }
    }

    //region Sensor
    @Override
    public void onSensorChanged(SensorEvent event) {
        // With no wake lock, proximity readings change nothing.
        if (wakeLock == null) {
            return;
        }
        if (event.values != null && event.values.length != 0) {
            float proximity = event.values[0];
            // Only a reading of exactly 0 counts as near, and any other value counts as far. The
            // 10 * 60 * 1000 = 600000 ms timeout lets the lock lapse after ten minutes even if it
            // is never released, and the isHeld checks keep at most one acquire outstanding.
            if (proximity == 0) {
                if (!wakeLock.isHeld()) {
                    // turn off screen
                    this.wakeLock.acquire(10 * 60 * 1000L);
                }
            } else {
                if (wakeLock.isHeld()) {
                    // turn on screen
                    this.wakeLock.release();
                }
            }
        }
    }

    /**
     * Accuracy changes do not affect the near/far decision.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    //endregion

    /**
     * 显示悬浮窗 和 通知, 提示用户通话中
     */
    @Override
    public void onStop() {
        super.onStop();
        // The bubble and notification appear only while the call is live and the activity is not
        // on its way out. Stopping during finish or destroy shows neither.
        if (!hungUp && !activityFinished && !isDestroyed() && !isFinishing()) {
            showFloatView();
            showNotification();
        }
    }

    //region 悬浮窗和通知管理;
    public InCallFloatView floatView;

    /**
     * The floatView null check means at most one bubble is added. clearNotificationAndFloatView
     * and onFloatViewClick null the field again.
     */
    private void showFloatView() {
        if (floatView == null) {
            floatView = new InCallFloatView(this);
            floatView.setTime(CallManager.getInstance().getCallState() == Call.STATE_RINGING ? "来电中" : "拨号中");
            final WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // From Android O on, apps must use TYPE_APPLICATION_OVERLAY for overlays.
            // TYPE_SYSTEM_ALERT serves earlier versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // NOT_TOUCH_MODAL passes touches outside the bubble on to the windows beneath it.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE  // 不能抢占聚焦点
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            params.format = PixelFormat.RGBA_8888;

            params.gravity = Gravity.TOP | Gravity.END;  // 悬浮窗聚焦在右上角
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFloatViewClick(windowManager, v);
                }
            });
            windowManager.addView(floatView, params);
        }
    }

    // 点击处理
    public void onFloatViewClick(WindowManager windowManager, View view) {
        // The bubble is removed and nulled before relaunching, so onResume's clear finds nothing
        // left. The relaunch intent carries no extras, so showCallFragment matches no branch for
        // it and the current fragment stays.
        if (!isFinishing() && !isDestroyed()) { // activity 没有 destroyed, finished 时才重新启动
            windowManager.removeView(floatView);
            floatView = null;
            startActivity(new Intent(this, CallActivity.class));
        }
    }

    /**
     * Rebuilds the whole notification each time and posts it under id 1001, so every timer refresh
     * replaces the same entry. The content text is callDuration, which stays null until the first
     * tick.
     */
    private void showNotification() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getPackageName());
        Intent intent = new Intent(this, CallActivity.class);
        // CLEAR_TOP with SINGLE_TOP routes a tap to an existing instance of this activity through
        // onNewIntent rather than stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        builder.setContentTitle("正在通话")
                .setContentText(callDuration)
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, 0))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOnlyAlertOnce(true)
                .setChannelId(getPackageName())
                .setTicker("正在通话中")
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCustomContentView(notificationPresenter.getRemoteViews());
        // The channel id equals the package name, matching setChannelId. Creating a channel that
        // already exists does not add a second one, so repeating this on each refresh leaves one
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0 以上, 需要添加到要NotificationChannel;
            notificationManager.createNotificationChannel(new NotificationChannel(getPackageName(), getPackageName(), NotificationManager.IMPORTANCE_DEFAULT));
        }
        notification = builder.build();
        // AUTO_CANCEL removes the notification when its content is tapped.
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(1001, notification);
    }

    public void refreshNotification() {
        // notification is non-null only between showNotification and
        // clearNotificationAndFloatView. Timer ticks therefore refresh an existing notification
        // but never create the first one.
        if (notificationManager == null || notification == null) {
            return;
        }
        showNotification();
    }

    @Override
    public void finish() {
        // activityFinished is set here so that the later onStop skips the bubble and notification.
        super.finish();
        // remove floatView & notification
        activityFinished = true;
        clearNotificationAndFloatView();
    }

    private void clearNotificationAndFloatView() {
        // A non-null notification implies notificationManager was set, since only showNotification
        // assigns notification and it fetches the manager first. Nulling the fields makes repeat
        // calls do nothing.
        if (notification != null) {
            notificationManager.cancel(1001);
            notification = null;
        }
        if (floatView != null) {
            final WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            windowManager.removeView(floatView);
            floatView = null;
        }
    }
    //endregion

    @TargetApi(Build.VERSION_CODES.M)
    private void showSelectAccountDialog() {
        TelecomManager manager = (TelecomManager) getSystemService(TELECOM_SERVICE);
        // getCallCapablePhoneAccounts needs READ_PHONE_STATE. Without it no picker appears and the
        // dial fragment stays alone.
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        final List<PhoneAccountHandle> callCapablePhoneAccounts = manager.getCallCapablePhoneAccounts();
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        // Back presses and outside touches cannot dismiss the sheet, so the user must pick an
        // account or cancel.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_phone_select, null);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PhoneAccountAdapter adapter = new PhoneAccountAdapter(callCapablePhoneAccounts, this);
        // Adapter positions index the same callCapablePhoneAccounts list, so get(position) returns
        // the tapped account. It is passed to the phone account manager with true.
        adapter.setOnItemClickListener(new PhoneAccountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // select account and dismiss dialog
                CallManager.getInstance().getPhoneAccountManager().phoneAccountSelected(callCapablePhoneAccounts.get(position), true);
                bottomSheetDialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        TextView btnCancel = dialogView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel ends the call through CallManager and closes this screen along with the
                // sheet.
                CallManager.getInstance().endCall();
                finish();
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
    }
}
