/*
 * Broadcast receiver that records the incoming number and registers one static PhoneStateListener
 * on first use. It does this for every action except the launch action and outgoing-call
 * broadcasts. The listener turns telephony state changes into app actions: ringing posts
 * RingingEvent, shows the ringing window and sends a statistics broadcast. Off-hook and idle both
 * post CallEvent type 3, and idle may open HangUpActivity and the call-ended screen. All state is
 * static, so it is shared by every receiver instance and the listener within the process.
 */
package com.components;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telecom.Call;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import defaultpackage.AppContext;
import defaultpackage.CallEvent;
import defaultpackage.CallShowManager;
import defaultpackage.RingingEvent;
import defaultpackage.LogUtil;
import defaultpackage.EventDispatcher;
import defaultpackage.CallManager;
import defaultpackage.CallWindowController;

import java.util.List;

/**
 * Call receiver.
 */
public class CallReceiver extends BroadcastReceiver {

  public static final String TAG = "CallReceiver";
  public static final String ACTION = "com.telderix.intent.action.CALL_IN";
  public static final String ACTION_LAUNCH = "com.telderix.intent.action.LAUNCH";

  /**
   * Starts IDLE and is set on ringing and off-hook, so an idle counts as a hang-up only after one
   * of those.
   */
  public static int lastCallState = TelephonyManager.CALL_STATE_IDLE;

  /**
   * -1 matches no real state, so the first callback always passes the repeat check.
   */
  public static int lastTelephonyState = -1;

  public static CallWindowController callController;

  /**
   * Non-null once the listener is registered. Both branches of onReceive check it so registration
   * happens once.
   */
  public static TelephonyManager mTelManager;

  /**
   * Set on off-hook. The call-ended duration is measured from it.
   */
  public static long callStartTime;
  public static boolean callAnswered;
  /**
   * Set only by ACTION. Together with callAnswered it decides whether idle shows the call-ended
   * screen, and idle clears both.
   */
  public static boolean callInReceived;

  public static String mIncomingNumber;
  @Override
  public void onReceive(Context context, Intent intent) {
      if (intent == null) {
          return;
      }
      String action = intent.getAction();
      LogUtil.d(TAG, "action = " + action);
      // Launch and outgoing-call broadcasts are ignored entirely.
      if (!(TextUtils.equals(ACTION_LAUNCH, action) ||  //启动
              TextUtils.equals(Intent.ACTION_NEW_OUTGOING_CALL, action))){ //自主呼出
          String number = intent.getStringExtra("incoming_number");
          LogUtil.d(TAG, "number = " + number);
          // A missing or empty extra keeps the previously saved number.
          if (!TextUtils.isEmpty(number)) {
              mIncomingNumber = number;
              CallManager.getInstance().setPhoneNumber(mIncomingNumber);
          }
          // Both branches set up the controller and listener in the same way. Only ACTION also
          // marks callInReceived.
          if (TextUtils.equals(ACTION, action)) {
              //正常路径接收电话
              callInReceived = true;
              if (callController == null) {
                  callController = CallWindowController.getInstance(context);
              }
              if(mTelManager==null){
                  LogUtil.i(TAG,action+":启动监听");
                  mTelManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                  mTelManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
              }
          } else {
              if (callController == null) {
                  callController = CallWindowController.getInstance(context);
              }

              if (mTelManager == null) {
                  mTelManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                  LogUtil.i(TAG, action + ":启动监听");
                  mTelManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
              }
          }
      }
  }
  public static boolean isBackground(Context context) {
      // Starts true, so the result is background when no process of this package is listed. Only
      // FOREGROUND and VISIBLE importance make it foreground.
      boolean isBackground = true;
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
      String str = "empty";
      // the last process of this package decides the result
      for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
          if (processInfo.processName.equals(context.getPackageName())) {
              str = processInfo.processName;
              switch (processInfo.importance) {
                  case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND:
                      isBackground = false;
                      break;
                  case ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE:
                      isBackground = false;
                      break;
                  case ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE:
                      isBackground = true;
                      break;
                  case ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND:
                      isBackground = true;
                      break;
                  case ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY:
                      isBackground = true;
                      break;
                  default:
                      isBackground = true;
                      break;
              }
          }
      }
      if (isBackground){
          LogUtil.i("wsLog", "后台:" + str);
      }else{
          LogUtil.i("wsLog", "前台+" + str);
      }
      return isBackground;
  }
  public static PhoneStateListener phoneStateListener = new PhoneStateListener() {//这里进行监听，然后更新ui
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
      super.onCallStateChanged(state, incomingNumber);
      String realIncomingPhoneNumber = incomingNumber;
      // An empty callback number falls back to CallManager's incoming number. A given number has
      // its spaces removed, so "12 34" becomes "1234".
      if (TextUtils.isEmpty(realIncomingPhoneNumber)) {
        realIncomingPhoneNumber = CallManager.getInstance().getIncomingNumber();
      } else {
        realIncomingPhoneNumber = realIncomingPhoneNumber.replace(" ", "");
      }
      if (!TextUtils.isEmpty(realIncomingPhoneNumber)) {
          CallManager.getInstance().setPhoneNumber(realIncomingPhoneNumber);
      }

      // When CallManager has a phone account manager, only the number is recorded and all state
      // handling below is skipped.
      if (CallManager.getInstance().getPhoneAccountManager() != null) {
        return;
      }

      // The state is reread from TelephonyManager rather than taken from the callback argument. A
      // repeat of the last handled state is ignored.
      int curState = mTelManager.getCallState();
      LogUtil.d(TAG, "state = " + curState + ", phone = " + realIncomingPhoneNumber);

      if (lastTelephonyState == curState) return;

      lastTelephonyState = curState;

      switch (curState) {
        case TelephonyManager.CALL_STATE_RINGING:
          lastCallState = TelephonyManager.CALL_STATE_RINGING;
          LogUtil.d(TAG, "响铃");
          EventDispatcher.getDefault().post(new RingingEvent());
          // Falls back to the number saved by onReceive when neither source gave one.
          callController.showRinging(TextUtils.isEmpty(realIncomingPhoneNumber) ? mIncomingNumber : realIncomingPhoneNumber);
          if (TextUtils.isEmpty(realIncomingPhoneNumber)) {
            realIncomingPhoneNumber = mIncomingNumber;
          }
          Intent wIntent = new Intent("com.evvemex.camera.ACTION_STATISTIC");
          wIntent.putExtra("EVENT", "ringring");
          // VALUES holds alternating keys and values: whether a video is set, then the detail
          // setting.
          wIntent.putExtra("VALUES", new String[]{"ifSetVideo", CallShowManager.isVideoSet() ? "set" : "unset", "showDetail", CallShowManager.getShowDetail()});
          AppContext.get().sendBroadcast(wIntent);


          break;

        case TelephonyManager.CALL_STATE_OFFHOOK:
          lastCallState = TelephonyManager.CALL_STATE_OFFHOOK;
          // Off-hook posts the same type 3 event as idle, so an open CallActivity finishes when a
          // call is answered or placed as well as when it ends.
          EventDispatcher.getDefault().post(new CallEvent(3));
          LogUtil.d(TAG, "接听或拨打");
          callAnswered = true;
          // Answer time in milliseconds, used for the later duration.
          callStartTime = System.currentTimeMillis();
          callController.update();
          break;

        case TelephonyManager.CALL_STATE_IDLE:
          EventDispatcher.getDefault().post(new CallEvent(3));
          LogUtil.d(TAG, "挂断");
          //region 挂断电话的判断
          if (lastCallState != TelephonyManager.CALL_STATE_IDLE) {
            // This runs only after ringing or off-hook, so a repeated idle skips it.
            // HangUpActivity opens while the stored hangup_count, shared across processes, is
            // below 2. This code only reads that count.
            lastCallState = TelephonyManager.CALL_STATE_IDLE;

              int hangupCount = MMKV.mmkvWithID("hangup_data", MMKV.MULTI_PROCESS_MODE).decodeInt("hangup_count", 0);
              LogUtil.i("wsLog", "挂断电话次数：" + hangupCount);
              if (hangupCount < 2) {
                  HangUpActivity.startActivity(AppContext.get());
              }
          }
          //endregion

          if (CallManager.getInstance().getCallState() == Call.STATE_RINGING) {
            // Runs only while CallManager still reports STATE_RINGING. The call-ended screen also
            // needs both ACTION and an off-hook in this call, and its duration is the time since
            // off-hook: a call answered 90 seconds before idle passes 90000 ms.
            callController.update();
            if (callInReceived && callAnswered) {
              callController.showCallEnded(realIncomingPhoneNumber, System.currentTimeMillis() - callStartTime);
            }
          }
          // Both flags reset on every idle so the next call starts clean.
          callInReceived = false;
          callAnswered = false;
          break;
      }
    }
  };

}
