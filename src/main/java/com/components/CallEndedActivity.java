/*
 * Post-call screen that shows the number and call time from a CallEndedData extra, and closes on a
 * call tap, a dismiss or the hide button. A static flag lets only one instance show at a time. The
 * instance that sets the flag clears it in onDestroy, while a duplicate finishes at once without
 * touching it.
 */
package com.components;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.telderix.show.R;

import defaultpackage.AppContext;
import defaultpackage.PermissionChecker2;
import defaultpackage.WindowHelper;
import defaultpackage.DeviceUtil;

public class CallEndedActivity extends BaseActivity {

    public static boolean alreadyShown;

    public static boolean shouldShowEndedScreen() {
        // && binds tighter than ||, so this is true on any ROM other than the three checked, or
        // whenever the permission check returns 3.
        return !DeviceUtil.isMiui()&&!DeviceUtil.isFlyme()&&!DeviceUtil.isEmui() ||(PermissionChecker2.check(AppContext.get(),
                100,
                1)
    == 3);
    }


    public static boolean isSuppressed() {
        // Always false, so the onCreate gate rests only on alreadyShown.
        return false;
    }


    public static void launch(Context context, CallEndedData data) {
        // NEW_TASK lets callers start this screen from a non-activity context. The data travels
        // under the "data1" key that initView reads.
        context.startActivity(new Intent(context, CallEndedActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("data1", data));

    }

    @BindView(R.id.activity_call_ended_idleview) public IdleView mIdleView;

    public CallEndedData callEndedData;

    /**
     * True only for the instance that set alreadyShown, so a duplicate's onDestroy cannot reset
     * the flag held by the visible screen.
     */
    private boolean mOwnsShownFlag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_ended;
    }

    @Override
    public void initView() {
        callEndedData = getIntent().getParcelableExtra("data1");

        // A missing extra closes the screen before any view is used. The owning instance still
        // clears the flag in onDestroy.
        if (callEndedData == null) {
            finish();
            return;
        }

        mIdleView.setOnUserActionListener(createIdleListener());
        mIdleView.updateCallInfo(callEndedData.getPhoneNumber(), callEndedData.getCallTime());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        WindowHelper.setup(this);
        // The window background is made transparent before super.onCreate runs.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);

        if (alreadyShown || isSuppressed()) {
            // Ensure only one screen shows up at any time
            finish();
        } else {
            alreadyShown = true;
            mOwnsShownFlag = true;
            initView();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOwnsShownFlag) {
            alreadyShown = false;
        }
    }

    public void finishActivity() {
        finish();
    }

    private IdleView.OnUserActionListener createIdleListener() {
        return new IdleView.OnUserActionListener() {

            // SMS and close taps do nothing. Only call and dismiss end the screen.
            @Override
            public void onSmsClick() {

            }


            @Override
            public void onCallClick() {
                finishActivity();
            }

            @Override
            public void onDismiss() {
                finishActivity();
            }

            @Override
            public void onCloseClick() {

            }
        };
    }


    @OnClick(com.blingbling.show.R.id.bm)
    public void hide(View view) {
        finishActivity();
    }
}
