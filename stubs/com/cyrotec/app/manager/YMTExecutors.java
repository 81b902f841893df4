package com.cyrotec.app.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the host's thread pools: one for background work, one for longer tasks. */
public class YMTExecutors {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static final ExecutorService TASKS = Executors.newCachedThreadPool();

    public static ExecutorService getBackgroundExecutor() {
        return BACKGROUND;
    }

    public static ExecutorService getTaskExecutor() {
        return TASKS;
    }
}
