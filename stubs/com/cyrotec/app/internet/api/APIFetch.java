package com.cyrotec.app.internet.api;

import com.cyrotec.app.internet.API;

import rx.Observable;
import rx.schedulers.Schedulers;

/** A screen's (or plug-in's) handle on the API: requests answered through a callback or as an Observable. */
public class APIFetch {
    private final String tag;

    APIFetch(Object owner) {
        tag = owner.getClass().getSimpleName();
    }

    public void fetch(IAPIRequest request, APICallback callback) {
        API.fetch(request, callback, tag);
    }

    /** The answer, posted on an io thread. */
    @SuppressWarnings("unchecked")
    public <R extends YmtResponse> Observable<R> fetch(YmtRequest<R> request) {
        return Observable.fromCallable(() -> (R) API.call(request)).subscribeOn(Schedulers.io());
    }
}
