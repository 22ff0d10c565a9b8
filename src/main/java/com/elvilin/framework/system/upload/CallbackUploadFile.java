package com.elvilin.framework.system.upload;

import com.elvilin.framework.system.net.RequestCallback;

/**
 * Upload File Callback
 */
public class CallbackUploadFile<T> extends RequestCallback<T>{

}
