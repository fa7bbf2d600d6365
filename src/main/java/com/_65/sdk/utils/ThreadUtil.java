package com._65.sdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on worker threads without a Looper. The pool grows, because a task may keep its
 * thread (the activation task ends in Looper.loop()).
 */
public enum ThreadUtil {
    INST;

    /**
     * A cached pool adds a thread whenever all are busy, so a task that never returns holds up no
     * other task.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public void excute(Runnable runnable) {
        pool.execute(runnable);
    }
}
