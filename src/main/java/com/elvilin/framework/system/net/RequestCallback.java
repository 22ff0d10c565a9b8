package com.elvilin.framework.system.net;

/**
 * The answer to a request, on the main thread: onStart, then onSuccess or onFailure, then
 * onComplete. T is read from the subclass's type argument.
 */
public class RequestCallback<T> {

    public void onStart() {
    }

    public void onSuccess(T entity, Response response) {
    }

    public void onFailure(Response response) {
    }

    public void onComplete() {
    }
}
