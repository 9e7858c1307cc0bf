/*
 * Relays the pause, resume and destroy events of a LifecycleOwner to a LifecycleCallBack whose
 * hooks do nothing by default. The observer registers itself in the constructor and unregisters on
 * destroy, so one instance follows one owner's lifetime.
 */
package com.components;

import android.arch.lifecycle.Lifecycle;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

public class ALifecycleObserver implements LifecycleObserver {
    public LifecycleOwner mLifecycleOwner;
    public LifecycleCallBack callBack;

    public ALifecycleObserver(LifecycleOwner lifecycleOwner, LifecycleCallBack callBack) {
        this.mLifecycleOwner = lifecycleOwner;
        this.callBack = callBack;
        // With a null owner nothing is registered and no callback ever fires.
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().addObserver(this);
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mLifecycleOwner != null) {
            // The observer removes itself before calling back, so no further events reach it after
            // destroy.
            mLifecycleOwner.getLifecycle().removeObserver(this);
        }
        if (callBack != null) {
            callBack.onDestroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (callBack != null) {
            callBack.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (callBack != null) {
            callBack.onResume();
        }
    }

    /**
     * Subclass this and override only the hooks you need.
     */
    public static class LifecycleCallBack {
        public void onPause(){}
        public void onResume(){}
        public void onDestroy(){}
    }
}
