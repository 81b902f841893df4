package com.cyrotec.app.manager;

/** Replacement for the maker's named task: runs {@link #runTask()} on a thread named after the task. */
public abstract class YmtTask implements Runnable {
    private final String name;

    public YmtTask(String name) {
        this.name = name;
    }

    protected abstract void runTask();

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String old = thread.getName();
        thread.setName(name);
        try {
            runTask();
        } finally {
            thread.setName(old);
        }
    }
}
