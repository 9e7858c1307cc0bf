/*
 * Walks the user through a list of AutoPermission entries, where state 1 means handled.
 * startNextPending opens system settings for the first unhandled entry, and startPermissionSetting
 * remembers that entry as pendingPermission. refreshPermissionStates re-checks every entry,
 * reports grant statistics for the pending one and runs onFinished once none remain.
 * handlePendingPermission then shows a confirmation or failure dialog for the pending entry.
 * Dialog answers mark entries in the shared list and refresh the adapter, store flags in
 * PermissionPreferences, or post a PermissionEvent2. handlePendingPermission does nothing until
 * startPermissionSetting has set a pending entry.
 */
package defaultpackage;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.components.AutoPermission;
import com.components.PermissionGuideActivity2;
import com.components.PermissionSureDialogFragment;
import com.test.rommatch.R;

import java.util.ArrayList;

public class PermissionListHandler {
    public RecyclerView.Adapter adapter;
    /**
     * Set by startPermissionSetting; handlePendingPermission clears it only for permission id 3,
     * so for other ids the same entry stays pending across later calls.
     */
    public AutoPermission pendingPermission;
    public Fragment fragment;
    public Runnable onFinished;
    /**
     * Captured once in the constructor; Fragment.getActivity returns null if the fragment is not
     * yet attached at that moment.
     */
    public Activity activity;

    /**
     * fragment must be non-null here because getActivity is called on it immediately.
     */
    public PermissionListHandler(RecyclerView.Adapter adapter, Fragment fragment, Runnable onFinished) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.onFinished = onFinished;
        activity = fragment.getActivity();
    }

    public AutoPermission getPendingPermission() {
        return pendingPermission;
    }

    /**
     * Returns true once a settings screen has been started for the first entry whose state is not
     * 1. For example, states [1, 1, 0] launch the third entry; an empty list or one where every
     * state is 1 returns false.
     */
    public boolean startNextPending(ArrayList<AutoPermission> classifyData) {
        boolean start = false;
        for (AutoPermission pendingItem : classifyData) {
            if (pendingItem.getState() == 1) continue;
            startPermissionSetting(pendingItem);
            start = true;
            break;
        }
        return start;
    }


    /**
     * Picks a dialog by the pending id: id 3 shows the auto-start confirmation and clears the
     * pending entry. Id 1, only when the device runs API 26 exactly, shows the overlay
     * confirmation unless already handled. Any other case shows the failure dialog, which returns
     * false itself when the state is 1. The result tells the caller whether a dialog went up.
     */
    public boolean handlePendingPermission(ArrayList<AutoPermission> classifyData) {
        boolean dialogShow = false;
        if (pendingPermission == null) return dialogShow;
        if (pendingPermission.getPermissionId() == 3) {
            dialogShow = showAutoStartDialog(classifyData, pendingPermission);
            pendingPermission = null;
        } else if (pendingPermission.getPermissionId() == 1 && Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (pendingPermission.getState() == 1) {
                return false;
            }
            dialogShow = showOverlayDialog(classifyData, pendingPermission);
        } else {
            dialogShow = showFailDialog(pendingPermission);
        }
        return dialogShow;
    }

    public void startPermissionSetting(AutoPermission permission) {
        // The in-settings flag is raised before the state check, so it is set even when the entry
        // is already handled and nothing is launched.
        PermissionSettings.setInSettings(true);
        Log.i("PermissionListFragment", "startPermissionSetting");
        if (permission.getState() == 1) return;
        // Recorded before launching so the later refresh and dialog steps know which entry the
        // user went to set.
        pendingPermission = permission;
        Intent intent = PermissionSettings.getInstance().getSettingIntent(permission.getPermissionId());
        if (intent != null) {
            // If the specific settings screen cannot be started, the generic default settings
            // intent is used instead.
            try {
                fragment.startActivity(intent);
            } catch (Exception e) {
                fragment.startActivity(PermissionSettings.getInstance().getDefaultIntent());
            }
        } else {
            // With no specific intent, one ROM type opens a vendor permission manager; all others
            // get the default settings screen.
            if (OverlayPermissionUtils.isRomTypeFour()) {
                openHuaweiManager();
            } else {
                fragment.startActivity(PermissionSettings.getInstance().getDefaultIntent());
            }
        }
        // The guide screen is started 300 ms later, after the settings activity launch has been
        // requested, and reads the fragment's activity at that time rather than the cached one.
        MainThreadPoster.postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionGuideActivity2.startPermissionGuideActivity(permission.getPermissionId(),
                        fragment.getActivity());
            }
        }, 300L);
    }

    /**
     * Counts a success only when the entry is handled and the overlay permission check passes,
     * whatever the entry's id. Each of ids 1, 31, 3, 2, 32 and 100 has its own counter: a stored 2
     * reports frequency "3" and stores 3. Any other id records nothing.
     */
    public void recordSuccess(AutoPermission permission) {
        if (permission == null) return;
        if (permission.getState() == 1 && OverlayPermissionChecker.isGranted(AppContext.get())) {
            if (permission.getPermissionId() == 1) {
                int successtime = SharedPrefs.getInstance().getInt("CallshowWzaSet1SucCount", 0);
                StatisticsReporter.report("CallshowWzaSet1Suc", new String[]{"frequency", successtime + 1 + ""});
                SharedPrefs.getInstance().putInt("CallshowWzaSet1SucCount", successtime + 1);
            } else if (permission.getPermissionId() == 31) {
                int successtime = SharedPrefs.getInstance().getInt("CallshowWzaSet2SucCount", 0);
                StatisticsReporter.report("CallshowWzaSet2Suc", new String[]{"frequency", successtime + 1 + ""});
                SharedPrefs.getInstance().putInt("CallshowWzaSet2SucCount", successtime + 1);
            } else if (permission.getPermissionId() == 3) {
                int successtime = SharedPrefs.getInstance().getInt("CallshowWzaSet3SucCount", 0);
                StatisticsReporter.report("CallshowWzaSet3Suc", new String[]{"frequency", successtime + 1 + ""});
                SharedPrefs.getInstance().putInt("CallshowWzaSet3SucCount", successtime + 1);
            } else if (permission.getPermissionId() == 2) {
                int successtime = SharedPrefs.getInstance().getInt("CallshowWzaSet4SucCount", 0);
                StatisticsReporter.report("CallshowWzaSet4Suc", new String[]{"frequency", successtime + 1 + ""});
                SharedPrefs.getInstance().putInt("CallshowWzaSet4SucCount", successtime + 1);
            } else if (permission.getPermissionId() == 32) {
                int successtime = SharedPrefs.getInstance().getInt("CallshowWzaSet5SucCount", 0);
                StatisticsReporter.report("CallshowWzaSet5Suc", new String[]{"frequency", successtime + 1 + ""});
                SharedPrefs.getInstance().putInt("CallshowWzaSet5SucCount", successtime + 1);
            } else if (permission.getPermissionId() == 100) {
                int successtime = SharedPrefs.getInstance().getInt("CallshowWzaSet6SucCount", 0);
                StatisticsReporter.report("CallshowWzaSet6Suc", new String[]{"frequency", successtime + 1 + ""});
                SharedPrefs.getInstance().putInt("CallshowWzaSet6SucCount", successtime + 1);
            }
        }

    }


    /**
     * A check result of 3 counts as granted and marks the entry handled; other results leave the
     * state as it was but count the entry as still pending. Grant or denial statistics are
     * reported only for the entry whose id matches the given permission, which may be null.
     * onFinished runs before the adapter refresh, and it also runs when the list is empty.
     */
    public void refreshPermissionStates(ArrayList<AutoPermission> classifyData, AutoPermission permission) {
        int pendingCount = 0;
        for (AutoPermission item : classifyData) {
            int state = PermissionChecker2.checkPermission(activity, item.getPermissionId(), 1);
            if (state == 3) {
                item.setState(1);
                if (permission != null && permission.getPermissionId() == item.getPermissionId()) {

                    recordSuccess(item);
                    StatisticsReporter.report("PermissionGrant", new String[]{"KeyPermission", item.getGioPermissionName(), "KeyPermissionIfOpen", "grant"});
                }
            } else {
                pendingCount++;
                if (permission != null && permission.getPermissionId() == item.getPermissionId()) {
                    StatisticsReporter.report("PermissionGrant", new String[]{"KeyPermission", item.getGioPermissionName(), "KeyPermissionIfOpen", "disGrant"});
                }
            }
        }
        if (pendingCount == 0) {
            onFinished.run();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns false only when there is no fragment; otherwise it shows the dialog and returns true
     * at once, while the answer arrives later through the listener.
     */
    public final boolean showAutoStartDialog(ArrayList<AutoPermission> classifyData, AutoPermission permission) {
        if (fragment == null) return false;
        StatisticsReporter.report("permiPopAShow", new String[]{"KeyPermission", permission.getGioPermissionName()});
        final PermissionSureDialogFragment dialog = PermissionSureDialogFragment.newInstance(AppContext.get().getString(R.string.has_open_auto_start), AppContext.get().getString(R.string.aready_open), AppContext.get().getString(R.string.no_open));
        dialog.show(fragment.getChildFragmentManager(), "PermissionSureDialogFragment");
        dialog.setOnMyClickListener(new PermissionSureDialogFragment.OnMyClickListener() {
            @Override
            public void positiveClick() {
                // A confirmed answer is stored as a flag because this setting cannot be checked;
                // every entry with id 3 is then marked handled, and the adapter is refreshed once
                // per matching entry.
                PermissionPreferences.getInstance(activity).init(activity);
                PermissionPreferences.getInstance(activity).putBoolean("cm_permission_auto_start", true);
                for (AutoPermission p : classifyData) {
                    if (p.getPermissionId() == 3) {
                        p.setState(1);
                        StatisticsReporter.report("PermissionGrant", new String[]{"KeyPermission", "AutoStart", "KeyPermissionIfOpen", "grant"});
                        adapter.notifyDataSetChanged();
                    }
                }
                StatisticsReporter.report("permiPopAOpen", new String[]{"KeyPermission", permission.getGioPermissionName()});

            }

            @Override
            public void cancelClick() {
                StatisticsReporter.report("PermissionGrant", new String[]{"KeyPermission", "AutoStart", "KeyPermissionIfOpen", "disGrant"});
                StatisticsReporter.report("permiPopAClose", new String[]{"KeyPermission", permission.getGioPermissionName()});
            }
        });
        return true;
    }

    /**
     * Same flow as the auto-start dialog but with a fixed title, the float flag and entries with
     * id 1; this path has no fragment null check.
     */
    public final boolean showOverlayDialog(ArrayList<AutoPermission> classifyData, AutoPermission permission) {
        StatisticsReporter.report("permiPopAShow", new String[]{"KeyPermission", permission.getGioPermissionName()});
        final PermissionSureDialogFragment dialog = PermissionSureDialogFragment.newInstance("是否已经开启【在其他应用上层或悬浮窗】权限", AppContext.get().getString(R.string.aready_open), AppContext.get().getString(R.string.no_open));
        dialog.show(fragment.getChildFragmentManager(), "PermissionSureDialogFragment");
        dialog.setOnMyClickListener(new PermissionSureDialogFragment.OnMyClickListener() {
            @Override
            public void positiveClick() {
                PermissionPreferences.getInstance(activity).init(activity);
                PermissionPreferences.getInstance(activity).putBoolean("cm_permission_float", true);
                for (AutoPermission p : classifyData) {
                    if (p.getPermissionId() == 1) {
                        p.setState(1);
                        adapter.notifyDataSetChanged();
                    }
                }
                StatisticsReporter.report("permiPopAOpen", new String[]{"KeyPermission", permission.getGioPermissionName()});
            }

            @Override
            public void cancelClick() {
                StatisticsReporter.report("permiPopAClose", new String[]{"KeyPermission", permission.getGioPermissionName()});
            }
        });
        return true;
    }


    /**
     * Declines to show anything for a missing fragment or an already handled entry. The title
     * joins the entry's own title with the failure tip, and each answer posts a PermissionEvent2
     * carrying true for go-open or false for wait.
     */
    public final boolean showFailDialog(AutoPermission permission) {
        if (fragment == null) return false;
        if (permission.getState() == 1) return false;
        StatisticsReporter.report("permiPopAShow", new String[]{"KeyPermission", permission.getGioPermissionName()});
        final PermissionSureDialogFragment dialog = PermissionSureDialogFragment.newInstance(permission.getTitle() + AppContext.get().getString(R.string.permission_fail_tips), AppContext.get().getString(R.string.go_open), AppContext.get().getString(R.string.wait_minute));
        dialog.show(fragment.getChildFragmentManager(), "PermissionSureDialogFragment");
        dialog.setOnMyClickListener(new PermissionSureDialogFragment.OnMyClickListener() {
            @Override
            public void positiveClick() {
                StatisticsReporter.report("permiPopAOpen", new String[]{"KeyPermission", permission.getGioPermissionName()});
                EventBus.getDefault().post(new PermissionEvent2(true));
            }

            @Override
            public void cancelClick() {
                EventBus.getDefault().post(new PermissionEvent2(false));
                StatisticsReporter.report("permiPopAClose", new String[]{"KeyPermission", permission.getGioPermissionName()});
            }
        });
        return true;
    }

    /**
     * Starts a fixed vendor system-manager component in a new task and passes this app's package
     * name; if starting it throws, the trace is printed and the default settings intent is used.
     */
    public final void openHuaweiManager() {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            intent.putExtra("packageName", AppContext.get().getPackageName());
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.startActivity(PermissionSettings.getInstance().getDefaultIntent());
        }
    }

}
