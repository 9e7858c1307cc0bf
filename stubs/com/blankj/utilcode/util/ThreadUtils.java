package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small replacement for utilcode's ThreadUtils (the library is served only for AndroidX):
 * executeByCached(task) runs the task's doInBackground() on a background thread and hands its
 * result to onSuccess, or its failure to onFail, on the main thread; cancel() stops that and calls
 * onCancel() instead.
 */
public class ThreadUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract static class Task<T> {
        private volatile boolean mCancelled;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onFail(Throwable t);

        public abstract void onCancel();

        public void cancel() {
            if (!mCancelled) {
                mCancelled = true;
                MAIN.post(this::onCancel);
            }
        }

        private void run() {
            try {
                final T result = doInBackground();
                MAIN.post(() -> {
                    if (!mCancelled) {
                        onSuccess(result);
                    }
                });
            } catch (final Throwable t) {
                MAIN.post(() -> {
                    if (!mCancelled) {
                        onFail(t);
                    }
                });
            }
        }
    }

    public static <T> void executeByCached(final Task<T> task) {
        POOL.execute(task::run);
    }
}
