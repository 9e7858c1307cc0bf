/*
 * Opens the system live-wallpaper picker, preselected on VideoWallpaperService, from an invisible
 * screen and records what the user chose. start stores the video path and source in the
 * WallpaperManagerHelper singleton, then launches this activity with the path also passed as an
 * extra. initView makes the window translucent and starts the picker with request code 1000.
 * onActivityResult commits the helper's pending state and path only when the user confirmed,
 * reports either success or back-out, and finishes in every case so the transparent screen does
 * not stay open.
 */
package com.a.b.wallpaper;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.blingbling.show.R;
import com.components.BaseMvpActivity;
import com.evvemex.camera.wallpaper.VideoWallpaperService;

import defaultpackage.AppPrefs;
import defaultpackage.BasePresenter;
import defaultpackage.LockSetEvent;
import defaultpackage.LogUtil;
import defaultpackage.StatisticsReporter;
import defaultpackage.WallpaperManagerHelper;
import defaultpackage.EventBus;

import java.lang.reflect.Method;
import java.util.List;

public class WallPaperTranslateActivity extends BaseMvpActivity {
    /**
     * Filled from the "videoPath" extra in initView and handed to the helper only after a
     * confirmed result; it stays null if the intent carried no such extra.
     */
    public String videoPath;

    /**
     * The pending values reach the helper before the activity starts, so they are in place when
     * onActivityResult reads the pending state. No FLAG_ACTIVITY_NEW_TASK is added, so the context
     * must be one that can start an activity without it.
     */
    public static void start(Context context, String path, String from) {
        WallpaperManagerHelper managerHelper = WallpaperManagerHelper.getInstance();
        managerHelper.setPendingVideoPath(path);
        managerHelper.setPendingSource(from);
        Intent intent = new Intent(context, WallPaperTranslateActivity.class);
        intent.putExtra("videoPath", path);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ar;
    }

    @Override
    public void createPresenter(List<BasePresenter> presenter) {
    }

    @Override
    public void initView() {
        // Translucency is applied first so the screen shows nothing of its own while the picker
        // opens over it.
        makeTranslucent(this);
        if (getIntent() != null) {
            videoPath = getIntent().getStringExtra("videoPath");
        }
        Intent peaceIntent = new Intent();
        // ACTION_CHANGE_LIVE_WALLPAPER with the component extra opens the preview for this app's
        // video wallpaper service instead of the general chooser.
        peaceIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        peaceIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(getPackageName(), VideoWallpaperService.class.getCanonicalName()));
        // 1000 must match the request-code check in onActivityResult.
        startActivityForResult(peaceIntent, 1000);
        StatisticsReporter.report("setWallpShow", new String[]{"sort", WallpaperManagerHelper.getInstance().getSort(),
                "entrance", "callshow"});
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log("wsLog", "WallPaperTranslateActivity onActivityResult");
        // Any other request code skips all bookkeeping but still finishes.
        if (requestCode == 1000) {
            WallpaperManagerHelper helper = WallpaperManagerHelper.getInstance();
            // Only a confirmed set persists anything; on a cancel or back press the pending state
            // is left untouched and only the back event is reported.
            if (resultCode == RESULT_OK) {
                helper.saveState(helper.getPendingState());
                helper.setVideoPath(videoPath);
                AppPrefs.markWallpaperSet(Integer.MAX_VALUE);

                // Tells subscribers that a wallpaper has just been set.
                EventBus.getDefault().post(new LockSetEvent());
                StatisticsReporter.report("setWallpSucc", new String[]{"sort", WallpaperManagerHelper.getInstance().getSort(),
                        "entrance", "callshow"});
            }else{
                StatisticsReporter.report("setWallpBack", new String[]{"sort", WallpaperManagerHelper.getInstance().getSort(),
                        "entrance", "callshow"});
            }
        }
        // Finishing unconditionally keeps the invisible activity from covering the screen once the
        // picker returns.
        this.finish();
    }

    /**
     * 通过反射将 Activity 转为透明
     */
    public final void makeTranslucent(Activity activity) {
        try {
            // The transparent window background and the null decor background already hide the
            // frame, even if the reflective step below fails.
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            activity.getWindow().getDecorView().setBackground(null);
            Class<?> translucentConversionListenerClazz = null;
            // getActivityOptions and convertToTranslucent are hidden Activity members reached by
            // reflection; the launch options are passed on so the conversion keeps them.
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            // Picks the nested listener type by a name match; if nothing matches, the class stays
            // null and getDeclaredMethod below throws, which the outer catch absorbs.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // A null listener means no callback arrives when the conversion completes.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
