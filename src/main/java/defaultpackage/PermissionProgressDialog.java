/*
 * Shows a full-screen overlay window that lists permissions and the percentage of them that are
 * granted. show builds the view, counts grants through PermissionChecker2, fills the RecyclerView
 * and adds the window. updatePermissionState changes one entry and recounts, and dismiss removes
 * the window. The single shared instance keeps the views, the list and grantedCount between these
 * calls. The list and views are set only by show, so the other methods rely on it having run
 * first.
 */
package defaultpackage;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;

import com.components.AutoPermission;
import com.components.PermissionListFragment;
import com.components.PermissionUtil;
import com.robinhood.ticker.TickerView;
import com.test.rommatch.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class PermissionProgressDialog {

    public WindowManager windowManager;
    public View dialogView;
    public RecyclerView recyclerView;
    public TickerView ticker;
    public ProgressBar progressBar;
    public PermissionAdapter adapter;
    public List<AutoPermission> permissions;
    public boolean showing = false;
    public int grantedCount = 0;
    /**
     * Read only when show builds the list, so calling setShowAll while the overlay is up takes
     * effect on the next show; nothing here resets it.
     */
    public boolean showAll = false;

    public static PermissionProgressDialog instance;

    /**
     * Created on the first call and reused afterwards, so state carries over from one show and
     * dismiss cycle to the next.
     */
    public static PermissionProgressDialog getInstance() {
        if (instance == null) {
            instance = new PermissionProgressDialog();
        }
        return instance;
    }

    public void show() {
        if (isBlocked()) return;
        // Adding the same view to the WindowManager twice would throw, so a second show while the
        // overlay is up does nothing.
        if (dialogView != null) return;

        permissions = showAll ?
                PermissionUtil.getAllPermissionList() :
                PermissionUtil.getPermissionList();
        windowManager = (WindowManager) AppContext.get().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        final int heightPixels = displayMetrics.heightPixels;
        dialogView = LayoutInflater.from(AppContext.get()).inflate(R.layout.dialog_permissionopenprogress2, null);
        recyclerView = dialogView.findViewById(R.id.permissionopenprogress_list);
        ticker = dialogView.findViewById(R.id.permissionopenprogress_schedule);
        ticker.setCharacterLists("0123456789");
        ticker.setAnimationInterpolator(new OvershootInterpolator());
        ticker.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY);
        progressBar = dialogView.findViewById(R.id.pb_persmission_setting_progressbar);
        // States are set before the adapter is built from the list, and the ticker is configured
        // before updateProgress writes its text.
        setupViews();
        refreshPermissionStates();
        setupRecyclerView();
        updateProgress();
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // 8.0新特性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 overlay windows must use TYPE_APPLICATION_OVERLAY; older releases take
            // TYPE_SYSTEM_ALERT.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Not focusable, so key input keeps going to the app behind; not touch modal, so touches
        // outside the window's area pass to windows below.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        layoutParams.format = PixelFormat.RGBA_8888;
        // -1 is MATCH_PARENT, so the overlay fills the screen in both directions.
        layoutParams.width = -1;
        layoutParams.height = -1;
        layoutParams.gravity = Gravity.CENTER;
        windowManager.addView(dialogView, layoutParams);

        showing = true;
    }

    public void setShowAll(){
        showAll = true;
    }

    public boolean isBlocked() {
        return PermissionHelper.isBlockEnabled() && PermissionHelper.isBlockActive();
    }

    public final void setupViews() {

    }

    /**
     * Resets and recounts grantedCount. Id 1 always counts as granted without a check. A checker
     * result of 3 marks a permission granted, and other results leave its state as it was. A
     * statistics event is sent per permission on every call; updateProgress recounts without sending.
     */
    public final void refreshPermissionStates() {
        refreshPermissionStates(true);
    }

    private void refreshPermissionStates(boolean report) {
        grantedCount = 0;
        for (AutoPermission permission : permissions) {

            // Id 1 counts as granted without calling the checker, and the continue also skips the
            // report step below, so no event is sent for it.
            if (permission.getPermissionId() == 1) {
                grantedCount++;
                permission.setState(1);
                continue;
            }
            int permissionSate = PermissionChecker2.checkPermission(AppContext.get(), permission.getPermissionId(), 1);
            // Only a checker result of 3 changes the state. A permission already marked 1 stays 1
            // even if the checker now returns something else, but it is no longer counted.
            if (permissionSate == 3) {
                permission.setState(1);
                grantedCount++;
            }
            if (report) {
                StatisticsReporter.report("PermissionMaskShow", new String[]{"KeyPermission", permission.getGioPermissionName()});
            }

        }
    }

    public void bindFragment(PermissionListFragment fragment) {
        new WeakReference<PermissionListFragment>(fragment);
    }

    public void dismiss() {
        if (dialogView != null) {
            windowManager.removeView(dialogView);
            dialogView = null;
        }
        showing = false;
    }



    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        adapter = new PermissionAdapter(permissions);
        recyclerView.setAdapter(adapter);
    }

    public void updatePermissionState(int permissionId, int state) {
        // Without a shown overlay there is no adapter or ticker to update.
        if (dialogView == null) return;

        for (int i = 0; i < permissions.size(); i++) {
            AutoPermission permission = permissions.get(i);
            if (permission.getPermissionId() == permissionId) {
                permission.setState(state);
                adapter.notifyItemChanged(i);

                // The recount asks the checker and ignores the state just set, so setting a state
                // alone does not move the percentage.
                updateProgress();
                break;
            }
        }
    }

    public final void updateProgress() {
        refreshPermissionStates(false);
        // For example, 3 granted of 4 gives 75.0 and shows "75%". An empty list gives 0.0/0, which
        // is NaN and casts to 0.
        int progress = (int) (grantedCount * 100.0 / permissions.size());
        ticker.setText(String.format(Locale.CHINA, "%d%%", progress));

        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }
}
