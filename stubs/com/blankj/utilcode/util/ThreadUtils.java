package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small replacement for utilcode's ThreadUtils under the short member names the app calls (the
 * library is not served with them): rW(task) runs the task's rW() on a background thread and
 * hands its result to rW(result), or its failure to rW(throwable), on the main thread; Mq()
 * cancels it, which calls vu() instead.
 */
public class ThreadUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract static class rW {
        private volatile boolean mCancelled;

        public abstract Object rW() throws Throwable;

        public abstract void rW(Object result);

        public abstract void rW(Throwable t);

        public abstract void vu();

        public void Mq() {
            if (!mCancelled) {
                mCancelled = true;
                MAIN.post(this::vu);
            }
        }

        private void run() {
            try {
                final Object result = rW();
                MAIN.post(() -> {
                    if (!mCancelled) {
                        rW(result);
                    }
                });
            } catch (final Throwable t) {
                MAIN.post(() -> {
                    if (!mCancelled) {
                        rW(t);
                    }
                });
            }
        }
    }

    public static void rW(final rW task) {
        POOL.execute(task::run);
    }
}
