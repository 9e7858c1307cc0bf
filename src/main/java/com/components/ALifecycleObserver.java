package com.components;

import android.arch.lifecycle.Lifecycle;

import defaultpackage.Eu;
import defaultpackage.GT;
import defaultpackage.zF;

/**
 * Forwards the owner's pause, resume and destroy events to callBack and registers itself in the
 * constructor.
 */
public class ALifecycleObserver implements GT {
    public zF mLifecycleOwner;
    public LifecycleCallBack callBack;

    public ALifecycleObserver(zF lifecycleOwner, LifecycleCallBack callBack) {
        this.mLifecycleOwner = lifecycleOwner;
        this.callBack = callBack;
        // With a null owner the observer is never registered, so no callbacks fire.
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().ay(this);
        }
    }


    @Eu(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mLifecycleOwner != null) {
            // Deregisters before notifying callBack, so the owner keeps no reference after
            // destroy.
            mLifecycleOwner.getLifecycle().bf(this);
        }
        if (callBack != null) {
            callBack.onDestroy();
        }
    }

    @Eu(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (callBack != null) {
            callBack.onPause();
        }
    }

    @Eu(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (callBack != null) {
            callBack.onResume();
        }
    }

    /**
     * Empty defaults, so a subclass overrides only the events it needs.
     */
    public static class LifecycleCallBack {
        public void onPause(){}
        public void onResume(){}
        public void onDestroy(){}
    }
}
