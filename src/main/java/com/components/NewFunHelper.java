/*
 * Holds a lazily created shared flag for whether new features are on, set to the inverse of the
 * special-channel check. When its broadcast arrives, it recomputes the flag and posts a
 * NewFunEvent so listeners can read isNewFunOpen again.
 */
package com.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.a.b.MyApplication;

import defaultpackage.EventDispatcher;
import defaultpackage.NewFunEvent;

/**
 * 新功能管理类，用于管理新功能的一切配置！
 */
public class NewFunHelper extends BroadcastReceiver {

    public static volatile NewFunHelper sNewFunHelper;
    public boolean mNewFunOpen = false;


    /**
     * Double-checked locking; the volatile field makes other threads see a fully constructed
     * instance.
     */
    public static NewFunHelper getInstance(){
        if (sNewFunHelper == null) {
            synchronized (NewFunHelper.class) {
                if (sNewFunHelper == null) {
                    sNewFunHelper = new NewFunHelper();
                }
            }
        }
        return sNewFunHelper;
    }

    public NewFunHelper() {
        updateNewFunOpen();
    }

    private void updateNewFunOpen(){
        //注意，渠道取反了
        mNewFunOpen = !MyApplication.isSpecialChannel();
    }
    /**
     * 新功能是否开启
     */
    public boolean isNewFunOpen() {
        return mNewFunOpen;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Recomputing before posting means listeners of the event read the updated value.
        updateNewFunOpen();
        EventDispatcher.getInstance().post(new NewFunEvent());
    }
}
