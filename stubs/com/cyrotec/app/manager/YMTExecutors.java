package com.cyrotec.app.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Replacement for the maker's thread pools: one for tasks the user waits on, one for background work. */
public class YMTExecutors {
    private static final ExecutorService TASK = Executors.newCachedThreadPool();
    private static final ExecutorService BACKGROUND = Executors.newFixedThreadPool(2);

    public static ExecutorService getTaskExecutor() {
        return TASK;
    }

    public static ExecutorService getBackgroundExecutor() {
        return BACKGROUND;
    }
}
