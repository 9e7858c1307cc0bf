/*
 * Frame view for the idle state that shows a phone number and last call time with close, call and
 * SMS buttons. Every click goes through one onClick and is reported to an optional
 * OnUserActionListener. Dismissal is only reported through onDismiss, so the owner must remove the
 * view itself. updateCallInfo should run before call or SMS taps, since both build their URI from
 * the stored number.
 */
package com.components;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telderix.show.R;

import defaultpackage.TimeFormatUtils;

/**
 * description: 空闲状态下的界面
 */
public class IdleView extends FrameLayout implements View.OnClickListener {

    public View rootView;
    public View idleView;
    public ImageView closeButton;
    public TextView phoneNumberView;
    public TextView callTimeView;
    public ImageView callButton;
    public ImageView smsButton;

    /**
     * Set only by updateCallInfo; null before that, which the call and SMS URIs would then contain
     * as text.
     */
    public String phoneNumber;
    public OnUserActionListener userActionListener;

    public IdleView(@NonNull Context context) {
        super(context);
        init();
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initViews();
    }

    private void initViews() {
        // Inflates without a parent and adds the result as the single child, so the lookups below
        // search that inflated tree.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.idle_view, null));
        rootView = findViewById(R.id.root_view);
        idleView = findViewById(R.id.idle_view);
        closeButton = (ImageView) findViewById(R.id.btn_close);
        phoneNumberView = (TextView) findViewById(R.id.tv_phone_number);
        callTimeView = (TextView) findViewById(R.id.tv_call_time);
        callButton = (ImageView) findViewById(R.id.btn_call);
        smsButton = (ImageView) findViewById(R.id.btn_sms);

        rootView.setOnClickListener(this);
        // idle_view has a listener but no branch in onClick, so taps on it are consumed and do not
        // reach root_view, whose tap would dismiss.
        idleView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the root area dismisses without calling onCloseClick.
        if (id == R.id.root_view) {
            notifyDismiss();
        } else if (id == R.id.btn_close) {
            if (userActionListener != null) {
                userActionListener.onCloseClick();
            }
            notifyDismiss();
        } else if (id == R.id.btn_call) {
            // Opens the dialer with the number filled in but does not report a dismiss, unlike the
            // SMS branch.
            getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
            if (userActionListener != null) {
                userActionListener.onCallClick();
            }
        } else if (id == R.id.btn_sms) {
            getContext().startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber)));
            if (userActionListener != null) {
                userActionListener.onSmsClick();
            }
            // SMS reports both the SMS tap and a dismiss, in that order.
            notifyDismiss();
        }
    }

    public void notifyDismiss() {
        if (userActionListener != null) {
            userActionListener.onDismiss();
        }
    }

    public void setOnUserActionListener(OnUserActionListener userActionListener) {
        this.userActionListener = userActionListener;
    }


    /**
     * 用户事件逻辑
     */
    public interface OnUserActionListener {

        void onCloseClick();

        void onCallClick();

        void onSmsClick();

        /**
         * Empty by default, so implementers override it only when they need to remove the view.
         */
        default void onDismiss() {
        }
    }

    public void updateCallInfo(String phoneNumber, long lastCallTime) {
        this.phoneNumber = phoneNumber;
        phoneNumberView.setText(phoneNumber);
        String text = null;
        // Calls of an hour or more (3,600,000 ms) pass milliseconds to formatDuration; shorter
        // ones pass whole seconds, e.g. 90,500 ms becomes formatSeconds(90).
        if (lastCallTime >= 60 * 60 * 1000) {
            text = TimeFormatUtils.formatDuration(lastCallTime);
        } else {
            text = TimeFormatUtils.formatSeconds(lastCallTime / 1000);
        }
        callTimeView.setText("通话 " + text);
    }
}
