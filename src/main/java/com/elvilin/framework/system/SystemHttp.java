package com.elvilin.framework.system;

import android.os.Handler;
import android.os.Looper;

import com.elvilin.framework.system.net.Request;
import com.elvilin.framework.system.net.RequestCallback;
import com.elvilin.framework.system.net.Response;
import com.elvilin.xun.app.Profile;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Sends requests to the app's servers (POST, form parameters) off the main thread and answers
 * each callback on the main thread. Type 1 servers answer {success, message, count, data}, type 3
 * servers {code, msg, data} with code 200 for success. Requests are grouped by their tag, and
 * cancel(tag) drops the answers still due to it.
 */
public class SystemHttp {

    private static final int TIMEOUT_MS = 15000;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    private final Map<Object, List<Future<?>>> mCalls = new HashMap<>();

    public <T> void net(Object messageTag, Request request, RequestCallback<T> callback) {
        String url = Profile.URL_SERVER + "/" + request.getRelativeUrl();
        byte[] body = form(request.getRequestParams()).getBytes(StandardCharsets.UTF_8);
        send(messageTag, url, "application/x-www-form-urlencoded; charset=UTF-8", body, request, callback);
    }

    /**
     * Posts body to url and hands the answer, read as the request says, to callback.
     */
    <T> void send(final Object tag, final String url, final String contentType, final byte[] body,
                  final Request request, final RequestCallback<T> callback) {
        callback.onStart();
        final Future<?>[] call = new Future<?>[1];
        synchronized (mCalls) {
            call[0] = mExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    final Response response = new Response();
                    try {
                        post(url, contentType, body, response);
                    } catch (IOException e) {
                        response.mMessage = null;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (forget(tag, call[0])) {
                                deliver(request, response, callback);
                            }
                        }
                    });
                }
            });
            List<Future<?>> calls = mCalls.get(tag);
            if (calls == null) {
                calls = new ArrayList<>();
                mCalls.put(tag, calls);
            }
            calls.add(call[0]);
        }
    }

    /**
     * Drops every request of this tag that has not answered yet.
     */
    public void cancel(Object tag) {
        synchronized (mCalls) {
            List<Future<?>> calls = mCalls.remove(tag);
            if (calls != null) {
                for (Future<?> call : calls) {
                    call.cancel(true);
                }
            }
        }
    }

    /**
     * Takes the call off its tag's list; false if it was cancelled.
     */
    private boolean forget(Object tag, Future<?> call) {
        synchronized (mCalls) {
            List<Future<?>> calls = mCalls.get(tag);
            if (calls == null || !calls.remove(call)) {
                return false;
            }
            if (calls.isEmpty()) {
                mCalls.remove(tag);
            }
            return true;
        }
    }

    private static void post(String url, String contentType, byte[] body, Response response) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            response.mHttpCode = connection.getResponseCode();
            InputStream in = response.mHttpCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                response.mMetadata = read(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private static String form(Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() == null) {
                    continue;
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return form.toString();
    }

    private <T> void deliver(Request request, Response response, RequestCallback<T> callback) {
        T entity = null;
        boolean success = false;
        try {
            if (response.mMetadata != null) {
                JsonObject envelope = JsonParser.parseString(response.mMetadata).getAsJsonObject();
                if (request.getRequestType() == 3) {
                    int code = envelope.get("code").getAsInt();
                    success = code == 200;
                    response.mHttpCode = code;
                    response.mMessage = text(envelope.get("msg"));
                } else {
                    success = envelope.has("success") && envelope.get("success").getAsBoolean();
                    response.mMessage = text(envelope.get("message"));
                }
                if (success && request.isWrapperWholeResponse()) {
                    entity = parse(envelope, callback);
                } else if (success && request.isWrapperResponse()) {
                    entity = parse(envelope.get("data"), callback);
                }
            }
        } catch (RuntimeException e) {
            success = false;
        }
        if (success) {
            callback.onSuccess(entity, response);
        } else {
            callback.onFailure(response);
        }
        callback.onComplete();
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /**
     * Reads the element as the callback's type argument; a String entity takes the element's text.
     */
    @SuppressWarnings("unchecked")
    private <T> T parse(JsonElement element, RequestCallback<T> callback) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        Type superclass = callback.getClass().getGenericSuperclass();
        Type type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
        if (type == String.class) {
            return (T) (element.isJsonPrimitive() ? element.getAsString() : element.toString());
        }
        return mGson.fromJson(element, type);
    }
}
