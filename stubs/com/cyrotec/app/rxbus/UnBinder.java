package com.cyrotec.app.rxbus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** The subscriptions of one binding; {@link #unbind()} ends them. */
public class UnBinder {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void unbind() {
        subscriptions.clear();
    }
}
