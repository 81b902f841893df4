package com.cyrotec.app.internet.api;

import com.cyrotec.app.internet.API;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The API client as a page or plug-in holds it: each fetch posts the request like {@link API#a}, or, for an
 * {@link IAPICallback}, like {@link API#fetch}; or the answer comes as an Observable, posted on an io thread.
 */
public class APIFetch {
    public void fetch(IAPIRequest request, APICallback callback) {
        API.a(request, callback, "");
    }

    public void fetch(IAPIRequest request, IAPICallback<?> callback) {
        API.fetch(request, callback);
    }

    @SuppressWarnings("unchecked")
    public <R extends YmtResponse> Observable<R> fetch(YmtRequest<R> request) {
        return Observable.fromCallable(() -> (R) API.call(request)).subscribeOn(Schedulers.io());
    }
}
