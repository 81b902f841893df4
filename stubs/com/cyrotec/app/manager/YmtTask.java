package com.cyrotec.app.manager;

/** Replacement for the maker's named background task: runs {@link #runTask()} under its name. */
public abstract class YmtTask implements Runnable {
    private final String name;

    public YmtTask(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    protected abstract void runTask();

    @Override
    public void run() {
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
