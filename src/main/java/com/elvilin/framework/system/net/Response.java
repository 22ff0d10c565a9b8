package com.elvilin.framework.system.net;

/**
 * What came back: the server's code (the HTTP status, or the envelope's own code when it is not a
 * success), its message (null when no server answered), and the whole body as text.
 */
public class Response {

    public int mHttpCode;
    public String mMessage;
    public String mMetadata;

    @Override
    public String toString() {
        return "Response{code=" + mHttpCode + ", message=" + mMessage + ", body=" + mMetadata + "}";
    }
}
