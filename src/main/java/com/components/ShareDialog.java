/*
 * Bottom-anchored share dialog with two modes: video mode when a video path argument is present,
 * image mode when a Bitmap is set on the instance. onCreate reads the arguments and dismisses with
 * a toast if neither a path nor a usable bitmap is present. initView styles the window and hides
 * the timeline targets in video mode. Each button handler sets mClickCancel before dismissing, so
 * onDismiss reports SharePanelShadow only for dismissals no button caused. Every report carries
 * the mStatisticFun label.
 */
package com.components;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.blingbling.show.R;

import defaultpackage.ToastUtil;
import defaultpackage.StatisticsReporter;
import defaultpackage.WeChatShareHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 分享页面
 */
public class ShareDialog extends BaseDialogFragment {
    public String mVideoPath;
    public String mCoverUrl;
    public String mStatisticFun;
    public boolean mClickCancel;
    public Bitmap mBitmap;

    /**
     * show() commits the fragment transaction under the tag "share" before the instance is
     * returned.
     */
    public static ShareDialog showInstance(FragmentActivity activity, String video, String cover, String statisticFun) {
        ShareDialog shareDialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("ex_video", video);
        bundle.putString("ex_cover", cover);
        bundle.putString("ex_fun", statisticFun);
        shareDialog.setArguments(bundle);
        shareDialog.show(activity.getSupportFragmentManager(), "share");
        return shareDialog;
    }

    /**
     * Image variant. The bitmap is handed to the instance directly rather than through the
     * arguments Bundle, and no video path is set, so onCreate picks image mode.
     */
    public static ShareDialog showInstance(FragmentActivity activity, Bitmap mBitmap, String statisticFun) {
        ShareDialog shareDialog = new ShareDialog();
        Bundle bundle = new Bundle();
        shareDialog.mBitmap = mBitmap;
        bundle.putString("ex_fun", statisticFun);
        shareDialog.setArguments(bundle);
        shareDialog.show(activity.getSupportFragmentManager(), "share");
        return shareDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.c3;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sizes the window to full width and content height, pins it to the bottom and gives it a
        // transparent background.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        params.windowAnimations = R.style.n1;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Order matters here. setCanceledOnTouchOutside(true) also makes the dialog cancelable,
        // and the following setCancelable(false) clears that again, so the dialog is closed
        // through its own buttons.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);

        // Video mode hides the two views bound to onWechatTimelineClick, since that handler shares
        // nothing when a video path is set.
        if (!TextUtils.isEmpty(mVideoPath)) {
            view.findViewById(R.id.ju).setVisibility(View.GONE);
            view.findViewById(R.id.u9).setVisibility(View.GONE);
        }
        // mStatisticFun is null when the "ex_fun" key was not supplied.
        StatisticsReporter.report("SharePanelShow", new String[]{"functionItem", mStatisticFun});
    }

    @OnClick({R.id.jt, R.id.u8})
    public void onWechatSessionClick() {
        // Set first so the onDismiss triggered by dismissAllowingStateLoss skips the
        // SharePanelShadow report.
        mClickCancel = true;
        if (WeChatShareHelper.getInstance().getApi().isWXAppInstalled()) {
            if (TextUtils.isEmpty(mVideoPath)) {
                // Image mode passes the bitmap to the helper with 0; the timeline handler passes
                // 1.
                WeChatShareHelper.getInstance().shareImage(mBitmap, 0);
            } else {
                File videoFile = new File(mVideoPath);
                // The authority is the package name plus ".fileprovider". getUriForFile throws
                // IllegalArgumentException if no matching provider is declared or the file lies
                // outside its configured paths.
                Uri uri = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".fileprovider", videoFile);
                Intent i = new Intent();
                // Targets an explicit activity of another app. startActivity throws
                // ActivityNotFoundException if that activity does not exist.
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                i.setComponent(comp);
                i.setAction("android.intent.action.SEND");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Lets the receiving app read the content URI without holding storage permission.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setType("video/*");
                i.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(i);
            }
        } else {
            ToastUtil.show(R.string.mk);
        }
        // Runs on every branch, including the toast branch. The state-loss variant avoids an
        // exception when it is called after state has been saved.
        dismissAllowingStateLoss();
        StatisticsReporter.report("SharePanelWeChatFriend", new String[]{"functionItem", mStatisticFun});

    }

    @OnClick({R.id.ju, R.id.u9})
    public void onWechatTimelineClick() {
        mClickCancel = true;
        if (WeChatShareHelper.getInstance().getApi().isWXAppInstalled()) {
            if (TextUtils.isEmpty(mVideoPath)) {
                WeChatShareHelper.getInstance().shareImage(mBitmap, 1);
            }
        } else {
            ToastUtil.show(R.string.mk);
        }
        dismissAllowingStateLoss();
        StatisticsReporter.report("SharePanelWeChatMoment", new String[]{"functionItem", mStatisticFun});

    }

    @OnClick(R.id.bv)
    public void onCancelClick() {
        mClickCancel = true;
        dismissAllowingStateLoss();
        StatisticsReporter.report("SharePanelCancel", new String[]{"functionItem", mStatisticFun});

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Keys absent from the variant used give "" for the strings. After a restore the
            // bitmap, which the arguments do not carry, is null.
            mVideoPath = bundle.getString("ex_video", "");
            mCoverUrl = bundle.getString("ex_cover", "");
            // Has no default, so this is null when the key is absent.
            mStatisticFun = bundle.getString("ex_fun");
        }
        // Image mode with no bitmap, or a recycled one, dismisses at once, so the panel never
        // appears with nothing to share.
        if (TextUtils.isEmpty(mVideoPath)) {
            if (mBitmap == null || mBitmap.isRecycled()) {
                dismissAllowingStateLoss();
                ToastUtil.show(R.string.k2);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!mClickCancel) {
            StatisticsReporter.report("SharePanelShadow", new String[]{"functionItem", mStatisticFun});
        }

    }

    @Override
    public void initListener(View view) {

    }

    /**
     * Copies a top-left square whose side is the shorter edge into an RGB_565 bitmap and
     * JPEG-encodes it at quality 100. For example, 720x1280 gives i = j = 720. close() on a
     * ByteArrayOutputStream has no effect, so the first pass returns. The square copy is always
     * recycled, and bmp is recycled only when needRecycle is set.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        int i = bmp.getHeight();
        int j = bmp.getHeight();
        if (bmp.getHeight() > bmp.getWidth()) {
            i = bmp.getWidth();
            j = bmp.getWidth();
        }
        Bitmap localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);

        while (true) {
            localCanvas.drawBitmap(bmp, new Rect(0, 0, i, j), new Rect(0, 0, i, j), null);
            if (needRecycle) {
                bmp.recycle();
            }
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, localByteArrayOutputStream);
            localBitmap.recycle();
            byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
            try {
                localByteArrayOutputStream.close();
                return arrayOfByte;
            } catch (Exception e) {
                i = bmp.getHeight();
                j = bmp.getHeight();
            }
        }
    }

    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to type, or returns the milliseconds alone for
        // null.
        return ((type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis()));
    }

    /**
     * On N and later, replaces the process VM policy with one that has no checks. This also drops
     * the file-URI exposure check that the platform may apply by default.
     */
    public static void fixShareFileOnN() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }
}
