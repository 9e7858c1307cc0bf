/*
 * Builds the incoming-call screen. Once the view exists, setupCallView broadcasts a play
 * statistic, picks the number to show and a call-show video URL for the CallView, and sends the
 * view's accept and reject actions to the shared CallManager. Call events arriving on the main
 * thread can replace the number text with a mark name. The phone-area methods fill in province and
 * city, and they check the bound label first because it is null when the views are not bound.
 */
package com.components;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telderix.show.R;
import com.telderix.show.R2;

import defaultpackage.AppContext;
import defaultpackage.AppEventBus;
import defaultpackage.CallEvent;
import defaultpackage.CallManager;
import defaultpackage.CallShowManager;
import defaultpackage.EventSubscriber;
import defaultpackage.PhoneInfo;
import defaultpackage.PhoneTextUtils;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 来电页 fragment
 */
public class InCallFragment extends BaseFragment {

    @BindView(R2.id.call_view)
    public CallView mCallView;
    @BindView(R2.id.tv_phone_area)
    public TextView mTvPhoneArea;
    @BindView(R2.id.tv_phone_number)
    public TextView mTvPhoneNumber;



    /**
     * Broadcasts a statistic whose VALUES extra alternates keys and values. A null or empty
     * message sends CallShowPlay with the current show detail. Any other text sends CallShowFail
     * with that text as the failure reason.
     */
    private void sendCallShowPlayStatistic(String message) {
        Intent intent = new Intent("com.evvemex.camera.ACTION_STATISTIC");

        if (!TextUtils.isEmpty(message)) {
            intent.putExtra("EVENT", "CallShowFail");
            intent.putExtra("VALUES",
                    new String[]{
                            "CallViewLocation", "fragment",
                            "CallViewFail", message});
        } else {
            intent.putExtra("EVENT", "CallShowPlay");
            intent.putExtra("VALUES",
                    new String[]{
                            "CallViewLocation", "fragment",
                            "showDetail", CallShowManager.getShowDetail()
                    });
        }
        AppContext.getContext().sendBroadcast(intent);
    }

    /**
     * 初始化 call view
     */
    public void setupCallView(Bundle bundle) {
        // 上报
        sendCallShowPlayStatistic("");

        // The display number is used when it is present, and the raw phone number otherwise. If
        // both are empty, the view shows a placeholder label and the per-number lookup below is
        // skipped.
        String number;
        if (TextUtils.isEmpty(CallManager.getInstance().getDisplayNumber())) {
            number = CallManager.getInstance().getPhoneNumber();
        } else {
            number = CallManager.getInstance().getDisplayNumber();
        }

        mCallView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(number)) {
            mCallView.setPhoneNumber("未知号码");
        } else {
            mCallView.setPhoneNumber(number);
        }


        // With call show on, a non-empty number with no custom setting takes the global video URL.
        // A number that has a custom setting skips it and falls to the per-number lookup. An empty
        // number takes the global URL directly. With call show off, callSetData is null and the
        // lookup is skipped, so the view gets no URL.
        String resourceUrl = null;
        // With the call show switched off, the call screen shows no theme.
        boolean callShowEnabled = CallShowManager.isCallShowEnabled();
        CallSetData callSetData = callShowEnabled ? CallShowManager.getCallSetData() : null;

        // 取已设置的来电秀资源
        if (!TextUtils.isEmpty(number)) {
            if (!CallShowManager.hasCustomSetting(number)) {
                if (callSetData != null && callSetData.getInfo() != null) {
                    resourceUrl = callSetData.getInfo().getVideoUrl();
                }
            }
        } else {
            if (callSetData != null) {
                if (callSetData.getInfo() != null) {
                    resourceUrl = callSetData.getInfo().getVideoUrl();
                }
            }
        }

        // 没有设置资源时按号码查询
        if (TextUtils.isEmpty(resourceUrl)) {
            mCallView.setType(0);
            if (!TextUtils.isEmpty(number) && callShowEnabled) {
                // Reached only with a non-empty number and call show on. An empty result leaves
                // the view's URL unset.
                resourceUrl = CallShowManager.getResourceUrl(number);
                if (!TextUtils.isEmpty(resourceUrl)) {
                    mCallView.setResourceUrl(resourceUrl);
                }
            }
        } else {
            // 存在资源则直接显示
            mCallView.setType(0);
            mCallView.setResourceUrl(resourceUrl);
        }

        mCallView.setOnUserActionListener(new CallView.UserActionListener() {
            @Override
            public void onAccept() {
                CallManager.getInstance().accept(AppContext.getContext());
            }

            @Override
            public void onReject() {
                CallManager.getInstance().reject(AppContext.getContext());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_in_call;
    }

    /**
     * Because & binds tighter than |, the current flags lose low-profile and gain fullscreen and
     * hide-navigation. Then both immersive flags are stripped, and the three layout flags are
     * added so content is laid out as if the bars were absent.
     */
    @Override
    public void initView(View view) {
        // 隐藏底部虚拟按键
        view.setSystemUiVisibility(
                (view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LOW_PROFILE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                        & ~View.SYSTEM_UI_FLAG_IMMERSIVE
                        & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void initListener(View view) {
    }

    @Override
    public void initData() {

    }

    /**
     * Each new view reconfigures the call view, which also sends another play broadcast.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupCallView(getArguments());
    }

    /**
     * Unregistering from the app bus stops onCallEvent from being called for a fragment that is
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEventBus.getInstance().unregister(this);
    }

    /**
     * Only type 8 is handled, and its data is cast to String, so it must be one. When no mark name
     * is found, the plain string is shown. Other event types are ignored.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onCallEvent(CallEvent event) {
        switch (event.getType()) {
            case 8:
                String name = (String) event.getData();
                CharSequence markName = PhoneTextUtils.getMarkName((String) event.getData(), getActivity());
                mTvPhoneNumber.setText(markName == null ? name : markName);
                if (!TextUtils.isEmpty((CharSequence) event.getData())) {
                }
                break;
        }
    }

    /**
     * Shows "province city" when at least one part is non-empty, e.g. Hunan and Changsha give
     * "Hunan Changsha". If both parts are empty or the label is unbound, the text stays as it was.
     */
    public void refreshPhoneArea(PhoneInfo info) {
        if (mTvPhoneArea == null) {
            return;
        }
        if (TextUtils.isEmpty(info.getProvince()) && TextUtils.isEmpty(info.getCity())) {
            return;
        }
        mTvPhoneArea.setVisibility(View.VISIBLE);
        mTvPhoneArea.setText(info.getProvince() + " " + info.getCity());
    }

    public void showPhoneArea(PhoneInfo info) {
        if (mTvPhoneArea == null) {
            return;
        }
        if (TextUtils.isEmpty(info.getProvince()) && TextUtils.isEmpty(info.getCity())) {
            return;
        }
        mTvPhoneArea.setVisibility(View.VISIBLE);
        mTvPhoneArea.setText(info.getProvince() + " " + info.getCity());
    }

    /**
     * Both layout buttons share this handler: the view id selects accept or reject, and any other
     * id does nothing.
     */
    @OnClick({R2.id.btn_accept, R2.id.btn_reject})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_accept) {
            CallManager.getInstance().accept(getActivity());
        } else if (id == R.id.btn_reject) {
            CallManager.getInstance().reject(getActivity());
        }
    }
}
