/*
 * Pools objects in FIFO queues keyed by an int size; put creates a size's queue on first use, and
 * obtain returns null when that size has no queue or its queue is empty.
 */
package com.cyrotec.app.mass.tools.recorder.media.hard;

import android.util.SparseArray;

import java.util.concurrent.LinkedBlockingQueue;

class Recycler<T> {
    private SparseArray<LinkedBlockingQueue<T>> queues =
        new SparseArray<>();

    public void put(int size, T data) {
        if (queues.indexOfKey(size) < 0) {
            queues.append(size, new LinkedBlockingQueue<>());
        }
        queues.get(size).add(data);
    }

    public T obtain(int size) {
        T data = null;
        if (queues.indexOfKey(size) >= 0) {
            data = queues.get(size).poll();
        }
        return data;
    }

    public void clear() {
        queues.clear();
    }
}
