package com.cyrotec.app.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Replacement for the maker's shared thread pools: one for tasks, one for background work (daemon threads). */
public class YMTExecutors {
    private static final ThreadFactory DAEMON = r -> {
        Thread thread = new Thread(r);
        thread.setDaemon(true);
        return thread;
    };
    private static final ExecutorService TASKS = Executors.newCachedThreadPool(DAEMON);
    private static final ExecutorService BACKGROUND = Executors.newFixedThreadPool(2, DAEMON);

    public static ExecutorService getTaskExecutor() {
        return TASKS;
    }

    public static ExecutorService getBackgroundExecutor() {
        return BACKGROUND;
    }
}
