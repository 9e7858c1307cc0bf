/*
 * Presents consent to the user agreement and privacy policy as a dialog that cannot be cancelled.
 * Two links open the agreement pages, and a checkbox drives isAgree. Only with the box ticked does
 * the agree button store consent in AppPrefs, post a positive PrivacyAgreementEvent and dismiss.
 * The disagree button shows a toast and posts a negative event but leaves the dialog open for the
 * event's receiver to handle.
 */
package com.components;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blingbling.show.R;

import defaultpackage.AppPrefs;
import defaultpackage.EventBus;
import defaultpackage.PrivacyAgreementEvent;

public class UserAgreementPrivacyFragment extends BaseDialogFragment {
    @BindView(R.id.n9)
    public TextView tvUserAgreement;
    @BindView(R.id.n8)
    public TextView tvPrivacy;
    @BindView(R.id.eb)
    public TextView tvDisAgreement;
    @BindView(R.id.ea)
    public TextView tvAgreement;
    @BindView(R.id.cm)
    public CheckBox cbAgree;

    //是否同意隐私政策
    public boolean isAgree;

    public static UserAgreementPrivacyFragment newInstance(boolean isAgree) {
        UserAgreementPrivacyFragment fragment = new UserAgreementPrivacyFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Set before the base view is created, so neither an outside touch nor the back key can
        // close the dialog; consent has to come through the buttons.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bz;
    }

    @Override
    public void initView(View view) {
        cbAgree.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
                // The agree button's text colour and background follow the checkbox, which signals
                // whether tapping it will be accepted.
                tvAgreement.setTextColor(Color.parseColor(isAgree?"#ffffff":"#c1c1c1"));
                tvAgreement.setBackgroundResource(isAgree?R.drawable.ao:R.drawable.ap);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener(View view) {

    }

    @OnClick({R.id.n9, R.id.n8, R.id.eb, R.id.ea})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.n9:
                UserPrivacyActivity.startActivity(getActivity());
                break;
            case R.id.n8:
                SecurityPrivacyActivity.startActivity(getActivity());
                break;
            case R.id.eb:
                Toast.makeText(getContext(), getResources().getString(R.string.bf), Toast.LENGTH_SHORT).show();

                EventBus.getDefault().post(new PrivacyAgreementEvent(false));
                break;
            case R.id.ea:
                // With the box unticked, only a toast asks the user to read and tick it; nothing
                // is stored or posted.
                if (!isAgree) {
                    Toast.makeText(getContext(),"请仔细阅读并勾选我已阅读", Toast.LENGTH_SHORT).show();
                } else {
                    // The stored consent is written before the event is posted, so receivers of
                    // the true event can already read it from AppPrefs.
                    AppPrefs.setAgreePrivacyAndAgreement("Agree");

                    EventBus.getDefault().post(new PrivacyAgreementEvent(true));
                    dismiss();
                }
                break;
        }
    }
}
