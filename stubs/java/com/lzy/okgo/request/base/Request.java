/* Stand-in for OkGo (com.lzy.okgo), which no registry here serves: only the members the app calls. */
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A request being built. Get one from {@code OkGo.<T>post(url)} or {@code OkGo.<T>get(url)}, chain
 * {@link #tag} (and the body methods of {@link com.lzy.okgo.request.PostRequest}), then call
 * {@link #execute} once:
 * <pre>
 * OkGo.&lt;T&gt;post(url).tag(context).params(map).execute(callback);
 * </pre>
 * The request carries OkGo's common headers. execute returns at once; the call runs on OkHttp's
 * threads and the callback is driven as described in {@link AbsCallback}.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    /** Any object (e.g. the calling Context) to mark the call with; it becomes the OkHttp request tag. */
    public R tag(Object tag) {
        // There is no cancelTag in this stub; OkGo uses this tag to cancel calls through
        // OkGo.getInstance().cancelTag(tag).
        this.tag = tag;
        return (R) this;
    }

    /** The method, URL and body of the call; headers and tag are added by execute. */
    protected abstract okhttp3.Request.Builder generateRequest(AbsCallback<T> callback);

    /** Sends the request; callback.onStart is posted to the main thread first. */
    public void execute(final AbsCallback<T> callback) {
        // This stub has no cache modes, so the network is always used; OkGo can also deliver a
        // cached body through onCacheSuccess.
        final Handler main = OkGo.getInstance().getDelivery();
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = generateRequest(callback);
            for (Map.Entry<String, String> e : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            request = builder.tag(tag).build();
        } catch (RuntimeException e) {
            // A malformed URL, or a null parameter value.
            deliverError(callback, e);
            return;
        }
        // The call is sent only once, with no retry; by default OkGo retries a failed call up to
        // three times.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    int code = raw.code();
                    if (code == 404 || code >= 500) {
                        deliverError(callback, new IOException("HTTP " + code + " " + raw.message()));
                        return;
                    }
                    deliver(callback, Response.success(callback.convertResponse(raw)), true);
                } catch (Throwable e) {
                    deliverError(callback, e);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void deliverError(AbsCallback<T> callback, Throwable e) {
        deliver(callback, Response.<T>error(e), false);
    }

    private void deliver(final AbsCallback<T> callback, final Response<T> response, final boolean success) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }

    /** Wraps body so that writing it reports callback.uploadProgress on the main thread. */
    protected RequestBody withUploadProgress(final RequestBody body, final AbsCallback<T> callback) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long done;
                    long lastReport;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        done += byteCount;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= 100 || done == total) {
                            lastReport = now;
                            final Progress progress = new Progress(done, total);
                            OkGo.getInstance().getDelivery().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.uploadProgress(progress);
                                }
                            });
                        }
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }
}
