/*
 * Helpers shared by the Robolectric tests: they start the catalogue server once per JVM, put the
 * app into its consented state, and move time forward by idling the main looper, sleeping in real
 * time when background threads must also progress. Touch helpers dispatch events and then drain
 * the main looper, so their effects are visible as soon as they return. Two query-only content
 * providers serve fixed contacts and media rows built from files under stubs/catalogue. The
 * ringing helpers reset CallReceiver's static state, broadcast and set the phone state, and find
 * the ringing CallView among the windows added through the WindowManager.
 */
package com.components;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.telephony.TelephonyManager;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import defaultpackage.AppPrefs;
import defaultpackage.CallShowManager;

import server.CatalogueServer;

/**
 * Test helpers: the catalogue stand-in on this machine, and waiting while the main looper and the
 * background threads run.
 */
final class TestApp {
    /**
     * Static so that one server outlives each test; startCatalogue only starts it while this is
     * null, and stopCatalogue clears it.
     */
    private static CatalogueServer sServer;

    static void startCatalogue() throws IOException {
        if (sServer == null) {
            // Serves the stubs/catalogue folder on port 8090.
            sServer = CatalogueServer.start(new File("stubs/catalogue"), 8090);
        }
    }

    /**
     * The app as after the user's consent, with the catalogue stand-in up and no theme waiting to open.
     */
    static void startAgreed() throws IOException {
        startCatalogue();
        AppPrefs.setAgreePrivacyAndAgreement("Agree");
        CallShowManager.clearPendingDetail();
    }

    /**
     * Stops the catalogue stand-in, as if the network were gone; startCatalogue starts it again.
     */
    static void stopCatalogue() {
        // Throws if the catalogue was never started, because sServer is then null.
        sServer.stop();
        sServer = null;
    }

    /**
     * Runs the main looper until the condition holds, for at most 10 s of real time.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds, each with 50 ms of looper time and a 50 ms real sleep, give at most 10 s of
        // each before fail is reached.
        for (int i = 0; i < 200; i++) {
            // Idling runs main-thread work due within the next 50 ms, which includes results
            // posted back from background threads.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            // The real sleep lets pool threads finish work that the simulated clock cannot
            // advance.
            Thread.sleep(50);
        }
        fail("condition not reached");
    }

    /**
     * Advances the main looper clock by millis and runs everything that becomes due, such as
     * delayed posts and animations.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * A finger drag from the view's centre, dy pixels down (negative: up).
     */
    static void drag(View view, float dy) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // The gesture is one DOWN at the centre, ten MOVEs spaced 16 ms apart that each add dy/10,
        // and an UP at 200 ms. For dy = -300 the MOVEs go to y-30 through y-300, and the UP
        // repeats y-300.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Drains the main looper so that handlers posted during the gesture run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        // Clicks often post work, such as fragment transactions, that only runs once the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static final String NUMBER = "13800138000";
    /**
     * These absolute paths match the _data column that the Media provider reports, so tests can
     * compare them directly.
     */
    static final String CLIP = new File("stubs/catalogue/files/video1.mp4").getAbsolutePath();
    static final String CLIP2 = new File("stubs/catalogue/files/video3.mp4").getAbsolutePath();
    static final String PHOTO = new File("stubs/catalogue/files/wp2.png").getAbsolutePath();

    /**
     * A content provider that answers nothing but queries.
     */
    abstract static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The phone's contacts: one person, id 1, with the number.
     */
    public static class Contacts extends Provider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A null projection falls back to these five columns, so a caller gets every field the
            // row below fills.
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection
                    : new String[]{"_id", "display_name", "data1", "contact_id", "has_phone_number"});
            // Matching on the first argument means a lookup by the number and a lookup by contact
            // id "1" both find the one person; any other first argument gives an empty cursor.
            if (args == null || NUMBER.equals(args[0]) || "1".equals(args[0])) {
                cursor.newRow().add("_id", 1).add("display_name", "张三").add("data1", NUMBER).add("contact_id", 1)
                        .add("has_phone_number", "1");
            }
            return cursor;
        }
    }

    /**
     * The device's MediaStore: two short clips and a 30 s one, each with a thumbnail row, and one
     * photo.
     */
    public static class Media extends Provider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // MatrixCursor's RowBuilder.add(column, value) skips columns that are not in the
            // projection, so every row below can offer all its fields whatever the caller asked
            // for.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The URI path chooses the table: thumbnails give one row for video 1, images give the
            // single photo with id 7, and anything else gives the three clips.
            if (uri.getPath().contains("thumbnails")) {
                cursor.newRow().add("video_id", 1);
            } else if (uri.getPath().contains("images")) {
                cursor.newRow().add("_id", 7).add("_data", PHOTO).add("date_added", 5);
            } else {
                clip(cursor, 1, CLIP, 8000L);
                clip(cursor, 2, new File("stubs/catalogue/files/video2.mp4").getAbsolutePath(), 30000L);
                clip(cursor, 3, CLIP2, 10000L);
            }
            return cursor;
        }
    }

    private static void clip(MatrixCursor cursor, int id, String path, long duration) {
        // date_added is 10 - id, so clips 1, 2 and 3 get 9, 8 and 7, and newest first keeps id
        // order. _size is the real file length, which File.length gives as 0 for a missing file.
        cursor.newRow().add("_id", id).add("_data", path).add("title", "clip" + id).add("mime_type", "video/mp4")
                .add("duration", duration).add("date_added", 10 - id).add("_size", new File(path).length())
                .add("mini_thumb_magic", 0);
    }

    static void phoneState(int state, String number) {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow TelephonyManager stores the state and number and tells registered listeners;
        // idle(10) then runs whatever they post.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, number);
        idle(10);
    }

    static CallView ringingView() {
        // Robolectric's WindowManager records every view added to it; the ringing overlay is found
        // there because it lives in no activity.
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof CallView) {
                return (CallView) view;
            }
        }
        // A null return means no CallView is currently added.
        return null;
    }

    /**
     * A call from the number rings: the phone-state broadcast, then the ringing state.
     */
    static void ring(String number) {
        // CallReceiver keeps its state in static fields, which would otherwise carry over from an
        // earlier ring or test; resetting them makes every ring start as the first call.
        CallReceiver.mTelManager = null;
        CallReceiver.lastTelephonyState = -1;
        CallReceiver.lastCallState = TelephonyManager.CALL_STATE_IDLE;
        CallReceiver.callController = null;
        // The broadcast goes first and the call-state change follows, the order in which a real
        // ringing call shows up.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING).putExtra("incoming_number", number));
        idle(10);
        phoneState(TelephonyManager.CALL_STATE_RINGING, number);
    }

    /**
     * Rings from the number, returns the video that the ringing screen plays and hangs up.
     */
    static String ringingVideo(String number) {
        ring(number);
        // The URL is read while the phone is still ringing; if no CallView was added, ringingView
        // gives null and this line throws.
        String video = ringingView().mResourceUrl;
        // Returning to idle ends the call, so the next ring in the same test starts from a quiet
        // phone.
        phoneState(TelephonyManager.CALL_STATE_IDLE, number);
        return video;
    }
}
