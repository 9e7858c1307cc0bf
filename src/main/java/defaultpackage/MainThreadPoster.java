package defaultpackage;

import com.zentetec.common.utils.thread.ThreadPool;

/**
 * Runs work on the main thread, now or after a delay.
 */
public class MainThreadPoster {
    public static void post(Runnable runnable) {
        ThreadPool.postDelayed(runnable, 0);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ThreadPool.postDelayed(runnable, delayMillis);
    }
}
