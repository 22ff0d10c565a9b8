package com.elvilin.framework.system.net;

import java.util.HashMap;
import java.util.Map;

/**
 * One call to a server: a relative URL, its form parameters, the request type that picks the
 * server, and how the answer is unwrapped.
 */
public class Request {

    private final Map<String, String> mRequestParams;
    private final String mRelativeUrl;
    private final int mRequestType;
    private final boolean mWrapperResponse;
    private final boolean mWrapperWholeResponse;

    private Request(Builder builder) {
        mRequestParams = builder.mRequestParams;
        mRelativeUrl = builder.mRelativeUrl;
        mRequestType = builder.mRequestType;
        mWrapperResponse = builder.mWrapperResponse;
        mWrapperWholeResponse = builder.mWrapperWholeResponse;
    }

    public Map<String, String> getRequestParams() {
        return mRequestParams;
    }

    public String getRelativeUrl() {
        return mRelativeUrl;
    }

    public int getRequestType() {
        return mRequestType;
    }

    /**
     * True: the entity is read from the envelope's data. False: the envelope carries no data, and
     * the entity is null.
     */
    public boolean isWrapperResponse() {
        return mWrapperResponse;
    }

    /**
     * True: the entity is read from the whole body, envelope and all.
     */
    public boolean isWrapperWholeResponse() {
        return mWrapperWholeResponse;
    }

    public static class Builder {
        private Map<String, String> mRequestParams = new HashMap<>();
        private String mRelativeUrl;
        private int mRequestType = 1;
        private boolean mWrapperResponse = true;
        private boolean mWrapperWholeResponse;

        public Builder setRequestParams(Map<String, String> requestParams) {
            mRequestParams = requestParams;
            return this;
        }

        public Builder setRelativeUrl(String relativeUrl) {
            mRelativeUrl = relativeUrl;
            return this;
        }

        public Builder setRequestType(int requestType) {
            mRequestType = requestType;
            return this;
        }

        public Builder setWrapperResponse(boolean wrapperResponse) {
            mWrapperResponse = wrapperResponse;
            return this;
        }

        public Builder setWrapperWholeResponse(boolean wrapperWholeResponse) {
            mWrapperWholeResponse = wrapperWholeResponse;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
