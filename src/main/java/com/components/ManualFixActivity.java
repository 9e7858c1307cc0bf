/*
 * Screen that shows a permission fix view and, when the user starts a one-key fix, runs a
 * PermissionFixClient that reports through a static finish callback. onCreate finishes at once if
 * RepairStatus says repair is done; otherwise it reads fix type and scene id from the intent,
 * builds the fix view and wires its listener. Cancelling reports code 3 to the callback and
 * closes; coming back to the stopped activity refreshes service state, reports the client's result
 * if a fix was started, and closes. release and onDestroy both stop the client, destroy the view
 * and drop the static callback.
 */
package com.components;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.test.rommatch.R;

import defaultpackage.AccessibilityClient;
import defaultpackage.PermissionController;
import defaultpackage.PermissionFixClient;
import defaultpackage.PermissionFixView;
import defaultpackage.PermissionItem;
import defaultpackage.PermissionPreferences;
import defaultpackage.RepairStatus;
import defaultpackage.ServiceStateHelper;

public class ManualFixActivity extends AppCompatActivity {
    /**
     * Static, so shared by every instance; startFix hands it to the client, and release and
     * onDestroy set it to null.
     */
    public static AccessibilityClient.FinishCallback sOnAccessibilityClientCallback;
    /**
     * Default 1, replaced in onCreate by the "fix_type" intent extra, and passed to the client
     * with mSceneId.
     */
    public int mFixType = 1;



    public int mSceneId = 0;
    public PermissionController mAutoFixView = null;
    public PermissionFixClient mPermissionFixClient = null;
    public ImageView mCloseImageView = null;
    public Context mContext;


    public static void showActivity(Context context, int sceneId, AccessibilityClient.FinishCallback callback) {
    }

    /**
     * Stops and detaches the client, clears the stored permission preferences, drops the static
     * callback and destroys the fix view; only mAutoFixView is nulled here.
     */
    private void release() {
        if (mPermissionFixClient != null) {
            mPermissionFixClient.stop();
            mPermissionFixClient.setCallback(null);
        }

        PermissionPreferences.getInstance(getApplicationContext()).clear();
        sOnAccessibilityClientCallback = null;
        if (mAutoFixView != null) {
            mAutoFixView.destroy();
        }
        mAutoFixView = null;
    }

    /**
     * A non-null client means a fix has already started, so each activity starts at most one;
     * callback and view are handed over before start().
     */
    private void startFix() {
        if (mPermissionFixClient != null) {
            return;
        }

        mPermissionFixClient = new PermissionFixClient(mSceneId, mFixType);
        mPermissionFixClient.setCallback(sOnAccessibilityClientCallback);
        mPermissionFixClient.init(this, mAutoFixView);
        mPermissionFixClient.start();
        // The close button is hidden once a fix is running.
        mCloseImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Nothing is shown when repair is already marked done; returning skips all setup below.
        if (RepairStatus.getInstance(this).isRepaired()) {
            finish();
            return;
        }

        mContext = this;
        setContentView(R.layout.activity_one_repair);
        mCloseImageView = (ImageView) findViewById(R.id.close_imageview);

        mCloseImageView.setVisibility(View.VISIBLE);
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFixType = getIntent().getIntExtra("fix_type", 1);
        mSceneId = getIntent().getIntExtra("sceneId", 0);
        // Used through the PermissionController type; its container is the container_rel view of
        // the inflated layout.
        mAutoFixView = new PermissionFixView(this, 0);
        mAutoFixView.setContainerView(findViewById(R.id.container_rel));
        mAutoFixView.setMode(0);
        mAutoFixView.setListener(new PermissionController.Listener() {
            @Override
            public void onStartOneKeyFix() {
                startFix();
            }

            @Override
            public void onItemClick(PermissionItem item, int position) {

            }

            public void onStateChanged(boolean isEnabled) {

            }

            @Override
            public void onCancel(boolean isEnabled) {
                // Code 3 is what this screen reports on cancel.
                if (sOnAccessibilityClientCallback != null) {
                    sOnAccessibilityClientCallback.onFinish(3);
                }

                // release runs right away, before onDestroy, which calls stop and destroy again on
                // the same objects.
                finish();
                release();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sOnAccessibilityClientCallback = null;

        if (mPermissionFixClient != null) {
            mPermissionFixClient.stop();
        }

        if (mAutoFixView != null) {
            mAutoFixView.destroy();
        }

    }

    /**
     * Runs when the stopped activity returns to the foreground; any such return reports and ends
     * the screen.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        ServiceStateHelper.getInstance(getApplicationContext()).refresh();

        if (sOnAccessibilityClientCallback != null && mPermissionFixClient != null) {
            sOnAccessibilityClientCallback.onFinish(mPermissionFixClient.getResult());
        }

        finish();
        release();
    }
}
