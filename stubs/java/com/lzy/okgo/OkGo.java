/* Stand-in for OkGo (com.lzy.okgo), which no registry here serves: only the members the app calls. */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Entry point: one OkHttp client, the headers every request carries, and the request builders
 * {@link #post(String)} and {@link #get(String)}. Callbacks are delivered on the Android main thread.
 */
public class OkGo {
    private static OkGo instance;

    /**
     * This is a plain OkHttpClient with OkHttp's default timeouts, whereas OkGo's own client uses
     * 60-second timeouts.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final Handler delivery = new Handler(Looper.getMainLooper());

    /**
     * This stub needs no init(Application) call; the real OkGo must be initialised in the
     * Application before any request.
     */
    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /** A POST to url; name the callback's type: {@code OkGo.<String>post(url)}. */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** A GET to url; name the callback's type: {@code OkGo.<File>get(url)}. */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /** Adds headers that every later request carries (a request's own headers win on a clash). */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Handler of the main thread, on which the callbacks run. */
    public Handler getDelivery() {
        return delivery;
    }
}
