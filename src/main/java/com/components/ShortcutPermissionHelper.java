/*
 * Picks a shortcut-permission strategy for the running ROM, opens that ROM's permission screen,
 * and tells registered listeners once the permission shows up. A strategy is chosen once, by
 * matching the ROM name and version against each enum constant. requestShortcutPermission starts
 * the permission activity and registers a listener. Registering starts a one-second polling loop
 * on mHandler. Polling stops, and the listener list is cleared, when the permission is granted or
 * the last listener is removed. Each listener is dropped again one minute after it is registered.
 */
package com.components;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import defaultpackage.AppContextProvider;
import defaultpackage.IntentResolveUtils;
import defaultpackage.RomInfoProvider;
import defaultpackage.VivoPermissionChecker;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class ShortcutPermissionHelper {

    /**
     * True while the polling runnable is scheduled; it stops postDelayed from starting a second
     * chain and makes interrupt a no-op when nothing is pending.
     */
    public boolean isPosted;

    public Context mContext;
    public Handler mHandler;
    public Runnable mRunnable;
    /**
     * Registered listeners, stored as a raw list so entries are cast when read; every mutation and
     * iteration here synchronizes on the list itself.
     */
    public CopyOnWriteArrayList mCopyOnWriteArrayList;
    /**
     * Cached ROM match; it stays null when no constant matches, and
     * addOnShortcutPermissionListener then ignores every registration.
     */
    public ShortcutPermissionSolver mShortcutPermissionSolver;

    public ShortcutPermissionHelper(Context context) {
        mContext = context;
        // The field is still null here, so this call performs the ROM matching rather than
        // returning a cached value.
        mShortcutPermissionSolver = getShortcutPermissionSolver();
        // A no-argument Handler binds to the calling thread's Looper, so the helper must be built
        // on a thread that has one; polls and timeouts run on that thread.
        mHandler = new Handler();
        mRunnable = new ShortcutPermissionRunnable();
        mCopyOnWriteArrayList = new CopyOnWriteArrayList();
    }

    /**
     * Creates the shared instance from the application context on the first call and returns the
     * same object on later calls.
     */
    public static ShortcutPermissionHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ShortcutPermissionHelper(AppContextProvider.getInstance().getContext());
        }
        return sInstance;
    }

    public static ShortcutPermissionHelper sInstance;

    /**
     * Constants are tried in declaration order, and the first whose name and version pattern both
     * match is used.
     */
    public enum ShortcutPermissionSolver {

        MIUI_V8("MIUI", "v8") {
            @Override
            public Intent getIntent() {
                return null;
            }

            @Override
            public boolean hasShortcutPermission() {
                return false;
            }
        },
        /**
         * Example: ROM version "Funtouch OS_2.6" is lower-cased to "funtouch os_2.6" and matches
         * here; "funtouch os_3.1" matches VIVO_V3X instead.
         */
        VIVO_V2_5X("VIVO", "funtouch os_2\\.[5-9](.*)") {
            @Override
            public Intent getIntent() {
                return createIntent("com.bbk.launcher2", "com.bbk.launcher2.installshortcut.PurviewActivity");
            }

            @Override
            public boolean hasShortcutPermission() {
                return VivoPermissionChecker.hasShortcutPermission();
            }
        },
        VIVO_V3X("VIVO", "funtouch os_[3-9]\\.[0-9](.*)") {
            @Override
            public Intent getIntent() {
                return createIntent("com.bbk.launcher2", "com.bbk.launcher2.installshortcut.PurviewActivity");
            }

            @Override
            public boolean hasShortcutPermission() {
                return VivoPermissionChecker.hasShortcutPermission();
            }
        },
        EMUI_V4_X("EMUI", "emotionui_4\\.[1|0](.*)") {
            @Override
            public Intent getIntent() {
                return null;
            }

            @Override
            public boolean hasShortcutPermission() {
                return false;
            }
        };

        ShortcutPermissionSolver(String os, String version) {
            mOSName = os;
            mOSVersion = version;
        }

        /**
         * An explicit component plus FLAG_ACTIVITY_NEW_TASK, so the intent can be started from a
         * non-Activity context such as the application context.
         */
        public static Intent createIntent(String pckgName, String clsName) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName(pckgName, clsName);
            return intent;
        }

        public abstract Intent getIntent();

        public abstract boolean hasShortcutPermission();

        public String mOSName;
        public String mOSVersion;
    }

    /**
     * Returns the cached solver if one is set. A null result is not cached, so a later call runs
     * the matching again.
     */
    public ShortcutPermissionSolver getShortcutPermissionSolver() {
        if (mShortcutPermissionSolver != null) {
            return mShortcutPermissionSolver;
        }
        RomInfoProvider.RomInfo romInfo = RomInfoProvider.getRomInfo();
        ShortcutPermissionSolver[] solverArray = ShortcutPermissionSolver.values();
        for (ShortcutPermissionSolver solver : solverArray) {
            // matches() must fit the whole lower-cased version string, which is why each pattern
            // ends in (.*) to absorb any suffix.
            if (romInfo.getName().equalsIgnoreCase(solver.mOSName)
                    && romInfo.getVersion().toLowerCase().matches(solver.mOSVersion)) {
                mShortcutPermissionSolver = solver;
                break;
            }
        }
        return mShortcutPermissionSolver;
    }

    public boolean isShortcutPermissionSolverExist() {
        return mShortcutPermissionSolver != null;
    }

    /**
     * The solver must be non-null. If the activity cannot be started, this returns false and
     * registers nothing. With a null listener it still returns true.
     */
    public boolean requestShortcutPermission(Context context, ShortcutPermissionSolver solver, final OnShortcutPermissionListener onShortcutPermissionListener) {
        Intent intent = solver.getIntent();
        boolean requestSuccess = IntentResolveUtils.startActivitySafely(context, intent);
        if (requestSuccess) {
            if (solver.mOSName.equalsIgnoreCase("VIVO")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 500);
            }
            if (onShortcutPermissionListener == null) {
                return true;
            }
            addOnShortcutPermissionListener(onShortcutPermissionListener);
            // 1 min后移除引用
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // One minute after registration the listener is dropped; if it was the last
                    // one, removal also calls interrupt and polling stops.
                    removeOnShortcutPermissionListener(onShortcutPermissionListener);
                }
            }, TimeUnit.MINUTES.toMillis(1));
        }
        return requestSuccess;
    }


    /**
     * Schedules the first poll one second out. Later listeners join the running chain instead of
     * posting another.
     */
    private void postDelayed() {
        if (isPosted) {
            return;
        }
        isPosted = true;
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * Cancels the pending poll and discards all listeners. It also runs while the caller already
     * holds the list lock, which is allowed because Java monitors are reentrant.
     */
    private void interrupt() {
        if (!isPosted) {
            return;
        }
        isPosted = false;
        mHandler.removeCallbacks(mRunnable);
        synchronized (mCopyOnWriteArrayList) {
            mCopyOnWriteArrayList.clear();
        }
    }

    public interface OnShortcutPermissionListener {
        void callBack();
    }

    /**
     * Skips the call when no solver matched or the listener is null. Duplicates are detected with
     * contains and ignored. Any accepted listener ensures polling is running.
     */
    public void addOnShortcutPermissionListener(OnShortcutPermissionListener onShortcutPermissionListener) {
        if (!isShortcutPermissionSolverExist()) {
            return;
        }
        if (onShortcutPermissionListener == null) {
            return;
        }
        synchronized (mCopyOnWriteArrayList) {
            if (mCopyOnWriteArrayList.contains(onShortcutPermissionListener)) {
                return;
            }
            mCopyOnWriteArrayList.add(onShortcutPermissionListener);
        }
        postDelayed();
    }

    /**
     * The entry is found by identity and then removed; emptying the list stops polling.
     */
    public void removeOnShortcutPermissionListener(OnShortcutPermissionListener onShortcutPermissionListener) {
        if (onShortcutPermissionListener == null) {
            return;
        }
        OnShortcutPermissionListener replaceListener = null;
        synchronized (mCopyOnWriteArrayList) {
            for (Object shortcutPermissionListenerTemp : mCopyOnWriteArrayList) {
                if (shortcutPermissionListenerTemp == null) {
                    continue;
                }
                if (shortcutPermissionListenerTemp == onShortcutPermissionListener) {
                    replaceListener = (OnShortcutPermissionListener) shortcutPermissionListenerTemp;
                }
            }
        }
        if (replaceListener == null) {
            return;
        }
        synchronized (mCopyOnWriteArrayList) {
            mCopyOnWriteArrayList.remove(replaceListener);
            if (mCopyOnWriteArrayList.size() == 0) {
                interrupt();
            }
        }
    }

    /**
     * Each tick asks the solver whether permission is granted. If it is, every non-null listener
     * is called once, then interrupt stops polling and clears the list. If it is not, the runnable
     * reposts itself one second later and isPosted stays true.
     */
    public class ShortcutPermissionRunnable implements Runnable {

        @Override
        public void run() {
            if (mShortcutPermissionSolver == null) {
                interrupt();
                return;
            }
            boolean hasShortcutPermission = mShortcutPermissionSolver.hasShortcutPermission();
            boolean noCallBack = false;
            if (hasShortcutPermission) {
                synchronized (mCopyOnWriteArrayList) {
                    for (Object shortcutPermissionListenerTemp : mCopyOnWriteArrayList) {
                        if (shortcutPermissionListenerTemp == null) {
                            continue;
                        }
                        OnShortcutPermissionListener listener = (OnShortcutPermissionListener) shortcutPermissionListenerTemp;
                        // The loop walks a snapshot of the copy-on-write list, so a callback that
                        // adds or removes listeners does not disturb the iteration.
                        listener.callBack();
                    }
                    if (mCopyOnWriteArrayList.size() == 0) {
                        noCallBack = true;
                    }
                }
            }
            if (noCallBack || hasShortcutPermission) {
                interrupt();
            } else {
                mHandler.postDelayed(mRunnable, 1000);
            }
        }
    }

}
