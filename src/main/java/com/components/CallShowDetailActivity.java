/*
 * Screen that hosts one CallShowDetailFragment in R.id.fl_fragment and picks how to build it from
 * the Intent extras that the static startActivity helpers write. initView reuses a fragment the
 * FragmentManager restored; otherwise it creates one and commits it. It also registers a receiver
 * for the system close-dialogs broadcast, which clears the fragment's guide flag. The result,
 * back-press and destroy callbacks forward to the fragment or unregister that receiver.
 */
package com.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.telderix.show.R;

import defaultpackage.BasePresenter;
import defaultpackage.CallShowManager;
import defaultpackage.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public class CallShowDetailActivity extends BaseMvpActivity {

    /**
     * Set in initView and read by the receiver and the forwarding callbacks, so it is null until
     * initView runs.
     */
    public CallShowDetailFragment mFragment;

    /**
     * Checked so initView registers at most one receiver, and onDestroy only unregisters one that
     * exists.
     */
    public InnerReceiver innerReceiver = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_show;
    }

    @Override
    public void createPresenter(List<BasePresenter> presenters) {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // A missing ex_from defaults to 2, which takes the newInstance branch below.
        int from = intent.getIntExtra("ex_from", 2);

        // After recreation the FragmentManager already holds the old fragment, and reusing it
        // avoids stacking a second copy in the container.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        if (restored instanceof CallShowDetailFragment) {
            mFragment = (CallShowDetailFragment) restored;
        } else if (4 == from) {
            mFragment = CallShowDetailFragment.newInstanceFromCustom(
                    (MainClassifyReviewResponse.ShowListBean) intent.getSerializableExtra("ex_video_data"),
                    intent.getBooleanExtra("ex_show_upload", true));
        } else {
            // Defaults are type 1, page 1, position 0, and not first entry. The page record is
            // null when absent, as with the four-argument startActivity.
            mFragment = CallShowDetailFragment.newInstance(
                    intent.getIntExtra("ex_from", from),
                    intent.getIntExtra("ex_type", 1),
                    intent.getIntExtra("ex_page", 1),
                    intent.getIntExtra("ex_position", 0),
                    intent.getIntegerArrayListExtra("ex_page_record"),
                    intent.getBooleanExtra("ex_first", false));
        }

        // A restored fragment is already attached, so only a freshly built one is added.
        if (mFragment != restored) {
            trans.add(R.id.fl_fragment, mFragment);
            // Allowing state loss keeps the commit from throwing if state was already saved.
            trans.commitAllowingStateLoss();
        }

        if (innerReceiver == null) {
            innerReceiver = new InnerReceiver();
            final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            this.registerReceiver(innerReceiver, filter);
            CallShowManager.setHomeKeyListening(true);
        }
    }

    /**
     * When a close-dialogs broadcast carries a reason while the guide layout is flagged as shown,
     * this reports the guide as lost. It then clears the flag, so a later broadcast does not
     * report it again until the flag is set.
     */
    public class InnerReceiver extends BroadcastReceiver {
        public final String SYSTEM_DIALOG_REASON_KEY = "reason";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null) {
                    if (mFragment.mGuideSetLayoutShow) {
                        StatisticsReporter.onEvent("CallshowSetBtnGuideLost",new String[]{"ifFirst","firstin","ifLost","home"});
                        mFragment.mGuideSetLayoutShow = false;
                    }
                }
            }
        }
    }

    /**
     * Each overload fills the extras that initView reads and differs only in which optional extras
     * it sets. Keys that are left out fall back to initView's defaults.
     */
    public static void startActivity(Context context, int from, int type, int page, int position, ArrayList<Integer> pages) {
        Intent intent = new Intent(context, CallShowDetailActivity.class);
        intent.putExtra("ex_from", from);
        intent.putExtra("ex_type", type);
        intent.putExtra("ex_page", page);
        intent.putExtra("ex_position", position);
        intent.putIntegerArrayListExtra("ex_page_record", pages);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int from, int type, int page, int position) {
        Intent intent = new Intent(context, CallShowDetailActivity.class);
        intent.putExtra("ex_from", from);
        intent.putExtra("ex_type", type);
        intent.putExtra("ex_page", page);
        intent.putExtra("ex_position", position);
        context.startActivity(intent);
    }

    public static void startActivityFromCustom(Context context, MainClassifyReviewResponse.ShowListBean show, boolean hasUploadButton) {
        Intent intent = new Intent(context, CallShowDetailActivity.class);
        intent.putExtra("ex_from", 4);
        intent.putExtra("ex_video_data", show);
        intent.putExtra("ex_show_upload", hasUploadButton);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int from, int type, int page, int position, ArrayList<Integer> pages, boolean isFirstin) {
        Intent intent = new Intent(context, CallShowDetailActivity.class);
        intent.putExtra("ex_from", from);
        intent.putExtra("ex_type", type);
        intent.putExtra("ex_page", page);
        intent.putExtra("ex_position", position);
        intent.putIntegerArrayListExtra("ex_page_record", pages);
        intent.putExtra("ex_first", isFirstin);
        context.startActivity(intent);
    }

    /**
     * After the base handling, every result is forwarded to the hosted fragment if one exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("test", "=========> onActivityResult");
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets first claim on Back; a true return consumes it and the activity stays
        // open.
        if (mFragment != null && mFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initView registered the receiver.
        if (innerReceiver != null) {
            this.unregisterReceiver(innerReceiver);
        }
    }

}
