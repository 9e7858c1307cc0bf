/*
 * Receives WeChat SDK callbacks: on create or on a new intent it passes the intent to the shared
 * IWXAPI from WeChatShareHelper, which calls back onReq or onResp on this handler. onResp sends
 * login responses to onSendAuthResp, which forwards the code and state to WeChatShareHelper on
 * success. Share responses go to handleSendMessageResp, which posts a WxRespEvent. Failures in
 * either case go to handleErrCode. After handling a response, the activity finishes itself. A
 * static helper sets the system bars transparent before super.onCreate runs.
 */
package com.zentetec.common.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import defaultpackage.EventDispatcher;
import defaultpackage.WeChatShareHelper;
import defaultpackage.WxRespEvent;

public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Assigned in onCreate; onNewIntent uses it without a null check, so it depends on onCreate
     * having run first.
     */
    public IWXAPI api;

    public final void handleErrCode(int errCode) {

    }

    public final void handleSendMessageResp(SendMessageToWX.Resp resp) {
        // The response fields are read but the posted event carries none of them
        WxRespEvent event = new WxRespEvent();
        String transaction = resp.transaction;
        int errCode = resp.errCode;
        String errStr = resp.errStr;
        EventDispatcher.getInstance().post(event);

        if (resp.errCode != BaseResp.ErrCode.ERR_OK){
            handleErrCode(resp.errCode);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        makeStatusBarTransparent(this);
        super.onCreate(savedInstanceState);

        api = WeChatShareHelper.getInstance().getApi();

        // Exceptions from handling the launch intent are only logged, and onCreate does not finish
        // the activity in that case.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent, which is then handled the
        // same way as the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        try {
            // A null response is passed on as error code 1 and closes the activity at once.
            if (resp == null){
                handleErrCode(1);
                finish();
                return;
            }
            if (resp instanceof SendAuth.Resp) {

                onSendAuthResp((SendAuth.Resp) resp);

            } else if (resp instanceof SendMessageToWX.Resp) {

                handleSendMessageResp((SendMessageToWX.Resp) resp);

            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // finish sits after the try block, so the activity closes even when handling throws;
        // response types other than auth and share are ignored.
        finish();
    }

    public final void onSendAuthResp(SendAuth.Resp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WeChatShareHelper.getInstance().sendAuthResult(resp.code, resp.state);
        } else {
            handleErrCode(resp.errCode);
        }
    }

    /**
     * On API 21 and above, content is laid out under both bars and the bars are painted with color
     * 0, which is fully transparent ARGB. On 19 and 20 the translucent bar flags are used instead,
     * and below 19 nothing changes.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window
                        .getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0);
                window.setNavigationBarColor(0);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
    }
}
