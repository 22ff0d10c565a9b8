package com.elvilin.xun.system;

import com.elvilin.framework.system.net.RequestCallback;
import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.utils.ZLog;

/**
 * The app's callback: logs what the servers answer. Toasts and dialogs stay with each caller.
 */
public class MyRequestCallback<T> extends RequestCallback<T> {

    @Override
    public void onSuccess(T entity, Response response) {
        super.onSuccess(entity, response);
        ZLog.data(response.mMetadata);
    }

    @Override
    public void onFailure(Response response) {
        super.onFailure(response);
        ZLog.e(response.toString());
    }
}
