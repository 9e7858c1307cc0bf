/*
 * Wraps a task with a delay in milliseconds and a thread choice, then dispatches it.
 * runSelfAdaptation checks type and either runs the task inline, posts it through ThreadPool to
 * the main or a background thread, or schedules it on a new one-thread executor. The static run
 * helper wraps a plain Runnable so callers need not subclass.
 */
package com.components;

import android.os.Looper;

import com.zentetec.common.utils.thread.ThreadPool;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 子线程运行类，可以设置延迟执行或立即执行
 * 线程选择策略：可自适应运行在当前线程
 * <p>
 * 可以根据实际情况在构造方法中注明运行在什么线程
 */

public abstract class TaskRunnable implements Runnable {

    /**
     * 运行原来的线程
     */
    public static final int TYPE_POSTING = 0;

    /**
     * 运行在主线程
     */
    public static final int TYPE_MAIN = 1;

    /**
     * 运行在子线程
     */
    public static final int TYPE_BACKGROUND = 2;

    /**
     * 异步运行（单独的线程）
     */
    public static final int TYPE_ASYNC = 3;

    @RunType
    public final int type;
    public final long delay;

    public TaskRunnable(@RunType int type) {
        this(0, type);
    }

    public TaskRunnable(long delayCurrentThread) {
        this(delayCurrentThread, 0);
    }

    public TaskRunnable(long delay, @RunType int type) {
        this.delay = delay;
        this.type = type;
    }

    public void runSelfAdaptation() {
        runSelfAdaptation(delay);
    }

    /**
     * The argument overrides the stored delay for this call only. A type outside 0 to 3 matches no
     * branch, so the task never runs.
     */
    public void runSelfAdaptation(long delay) {
        if (type == TYPE_POSTING) {
            run();
            return;
        }
        if (type == TYPE_MAIN) {
            // Runs inline only when already on the main looper with zero delay; a 100 ms delay
            // from the main thread still posts.
            if ((Looper.getMainLooper() == Looper.myLooper()) && delay == 0l) {
                run();
            } else {
                ThreadPool.postOnMainThread(this, delay);
            }
            return;
        }
        if (type == TYPE_BACKGROUND) {
            ThreadPool.postOnBackgroundThread(this, delay);
            return;
        }
        if (type == TYPE_ASYNC) {
            ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
            scheduledExecutorService.schedule(this, delay, TimeUnit.MILLISECONDS);
            // By default, shutdown still lets the already scheduled delayed task run, then the
            // thread ends.
            scheduledExecutorService.shutdown();
        }
    }


    /**
     * 运行
     *
     * @param runnable 要执行的任务，可为空
     * @param delay    延迟的毫秒数
     * @param type     运行的线程类型
     */
    public static void run(final Runnable runnable, long delay, @RunType int type) {
        new TaskRunnable(delay, type) {
            @Override
            public void run() {
                // A null runnable gives a task that does nothing.
                if (runnable != null) {
                    runnable.run();
                }
            }
        }.runSelfAdaptation();
    }

    /**
     * Source retention only, so the annotation marks int parameters as run types but nothing
     * checks them at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RunType {
    }
}
