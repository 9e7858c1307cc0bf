/*
 * Follows the app's chain of screens in Robolectric, starting from the launcher entry. Each pass
 * builds the activity from the current intent and lets 4 seconds of main-looper time pass. It then
 * draws the window and every dialog still showing onto one bitmap, prints the texts and writes the
 * PNG. Finally it takes the next started intent as the input of the following pass. The walk ends
 * when no component is named or after ten screens, so activities that start each other in a cycle
 * cannot loop forever.
 */
package com.blingbling.show;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher does: resolves the MAIN/LAUNCHER activity from the manifest, starts
 * it, and follows each activity that it starts in turn. Each screen's activity and visible texts are
 * printed, and a PNG of it is saved under target/screens/. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Limiting the intent to the app's own package makes the resolver pick this app's launcher
        // activity and nothing else installed in the environment.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest must declare a MAIN/LAUNCHER activity; otherwise resolveActivity returns
        // null and the next line throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Setting the class makes the intent explicit, so the loop's getComponent() check holds
        // for the first screen.
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        new File("target/screens").mkdirs();
        for (int screen = 1; intent != null && intent.getComponent() != null && screen <= 10; screen++) {
            // asSubclass throws ClassCastException if the named class is not an Activity, which
            // stops the walk with an error.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs delayed main-looper messages due within 4 seconds, such as a timer that moves a
            // splash screen on to the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
            System.out.println("Screen " + screen + ": " + type.getName());
            View root = activity.getWindow().getDecorView();
            // The decor view has been laid out by setup(), so its size is known here; a zero width
            // or height would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            printTexts(root);
            // The shown-dialogs list can still hold dialogs that were later dismissed, so
            // isShowing filters them out.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    View dialogRoot = dialog.getWindow().getDecorView();
                    // save/restore keeps one dialog's translation from shifting the next one.
                    canvas.save();
                    // Centres the dialog on the screen: with a 720 by 1280 window and a 600 by 400
                    // dialog, the offset is (60, 440).
                    canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
                    dialogRoot.draw(canvas);
                    canvas.restore();
                    printTexts(dialogRoot);
                }
            }
            try (FileOutputStream out = new FileOutputStream("target/screens/" + screen + "-" + type.getSimpleName() + ".png")) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Returns null when nothing was started, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any ancestor is hidden, so a whole hidden subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped so only visible wording is printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
