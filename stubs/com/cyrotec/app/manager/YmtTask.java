package com.cyrotec.app.manager;

/** Stand-in for the host's named task: {@link #runTask()} runs on a thread that bears the task's name. */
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
