/*
 * Shows call details (the phone number, formatted when possible, an optional area and carrier
 * line, a card number and the call time) above a child container that holds a menu fragment.
 * initView fills the number from CallManager and starts a phone-info lookup, whose result comes
 * back through onPhoneNumber to setInfo. Later changes arrive as CallEvent objects on the main
 * thread, keyed by an integer type. They update the time, card number or number, or swap the
 * container between the menu and a keyboard fragment, found by the tags "menu" and "keyboard". The
 * action button ends the call through CallManager.
 */
package com.components;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telderix.show.R;
import com.telderix.show.R2;

import defaultpackage.CallEvent;
import defaultpackage.EventSubscriber;
import defaultpackage.CallManager;
import defaultpackage.PhoneInfo;
import defaultpackage.PhoneTextUtils;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe: 来电UI
 */

public class DialFragment extends BaseFragment implements PhoneTextUtils.PhoneNumberListener {

    public static final String TAG = "DialFragment";

    /**
     * These fields are filled by the view binding and set back to null on unbind, which is why
     * setInfo and the call-time update check for null first.
     */
    @BindView(R2.id.inCallTimeTv)
    public TextView mCallTimeTv;
    @BindView(R2.id.inCallCardNoTv)
    public TextView mCardNoTv;
    @BindView(R2.id.inCallPhoneNumberTv)
    public TextView mPhoneNumberTv;
    @BindView(R2.id.tv_phone_area)
    public TextView mTvPhoneArea;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dial;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // The menu is added under the tag "menu" so onCallEvent can later find it and hide or show
        // it beside the keyboard; commitAllowingStateLoss avoids the exception a plain commit
        // throws once state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.inCallContainer, new InCallMenuFragment(), "menu").commitAllowingStateLoss();
        String number = CallManager.getInstance().getPhoneNumber();
        String name = PhoneTextUtils.formatNumber(number, getActivity());
        // formatNumber may return null, in which case the raw number is shown.
        mPhoneNumberTv.setText(name == null ? number : name);
        if (!TextUtils.isEmpty(number)) {
            // A null or empty number skips the lookup, and its result is delivered to
            // onPhoneNumber.
            PhoneTextUtils.queryPhoneInfo(getActivity(), number, this);
        }
    }

    @Override
    public void initListener(View view) {

    }



    private void setInfo(PhoneInfo info) {
        if (mTvPhoneArea == null) return;
        // The line is shown only when area or carrier is non-empty, and otherwise its visibility
        // is left unchanged; area "A" with carrier "B" gives "A B".
        if (!TextUtils.isEmpty(info.getArea()) || !TextUtils.isEmpty(info.getCarrier())) {
            mTvPhoneArea.setText(info.getArea() + " " + info.getCarrier());
            mTvPhoneArea.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R2.id.inCallActionIv})
    public void onClick(View view) {
        if (view.getId() == R.id.inCallActionIv) {
            CallManager.getInstance().endCall();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onCallEvent(CallEvent event) {
        switch (event.getType()) {
            case 21://更新通话时间
                if (mCallTimeTv != null)
                    mCallTimeTv.setText((CharSequence) event.getData());
                return;
            case 7:
                mCardNoTv.setVisibility(View.VISIBLE);
                // The data is a numeric string shown one higher, so "0" displays as "1"; a
                // non-numeric string throws NumberFormatException.
                mCardNoTv.setText(String.valueOf(Integer.valueOf((String) event.getData()) + 1));
                break;
            case 8:
                // Same steps as initView: show the formatted text or the raw number, then look up
                // the number when it is non-empty.
                String number = PhoneTextUtils.formatNumber((String) event.getData(), getActivity());
                mPhoneNumberTv.setText(number == null ? (CharSequence) event.getData() : number);
                if (!TextUtils.isEmpty((CharSequence) event.getData())) {
                    PhoneTextUtils.queryPhoneInfo(getActivity(), (String) event.getData(), this);
                }
                break;
            case 5:
                // The keyboard is created only once and added beside the hidden menu, and after
                // that it is only shown again, so neither fragment is rebuilt.
                if (getChildFragmentManager().findFragmentByTag("keyboard")==null){
                    getChildFragmentManager().beginTransaction().add(R.id.inCallContainer, new KeyboardFragment(), "keyboard")
                            .hide(getChildFragmentManager().findFragmentByTag("menu")).commitAllowingStateLoss();
                }else {
                    getChildFragmentManager().beginTransaction().hide(getChildFragmentManager().findFragmentByTag("menu"))
                            .show(getChildFragmentManager().findFragmentByTag("keyboard")).commitAllowingStateLoss();
                }
                break;
            case 4:
                getChildFragmentManager().beginTransaction().hide(getChildFragmentManager().findFragmentByTag("keyboard"))
                        .show(getChildFragmentManager().findFragmentByTag("menu")).commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPhoneNumber(PhoneInfo info) {
        setInfo(info);
    }
}
