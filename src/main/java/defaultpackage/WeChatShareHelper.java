package defaultpackage;

import android.graphics.Bitmap;

import com.blingbling.show.R;
import com.components.ShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to WeChat through its SDK, registered under the app id of the setting wechat_app_id.
 */
public class WeChatShareHelper {
    private static WeChatShareHelper sInstance;
    private final IWXAPI mApi;

    private WeChatShareHelper() {
        String appId = AppContext.get().getString(R.string.wechat_app_id);
        mApi = WXAPIFactory.createWXAPI(AppContext.get(), appId, true);
        mApi.registerApp(appId);
    }

    public static synchronized WeChatShareHelper getInstance() {
        if (sInstance == null) {
            sInstance = new WeChatShareHelper();
        }
        return sInstance;
    }

    public IWXAPI getApi() {
        return mApi;
    }

    /**
     * Sends the image to a chat (scene 0) or to the moments (scene 1).
     */
    public boolean shareImage(Bitmap bitmap, int scene) {
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.thumbData = ShareDialog.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, 150, 150, true), true);
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = "img" + System.currentTimeMillis();
        request.message = message;
        request.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        return mApi.sendReq(request);
    }

    /**
     * A WeChat sign-in answer; the app offers no WeChat sign-in, so it is only logged.
     */
    public void sendAuthResult(String code, String state) {
        LogUtil.d("WeChatShareHelper", "sign-in answer " + state);
    }
}
