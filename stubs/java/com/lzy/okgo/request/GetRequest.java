/* Stand-in for OkGo (com.lzy.okgo), which no registry here serves: only the members the app calls. */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * A GET, from {@code OkGo.<T>get(url)}; the params are appended to the URL's query. Example, a
 * download into a folder:
 * <pre>
 * OkGo.&lt;File&gt;get(url).tag(context).params(map).execute(new FileCallback(dir, name) { ... });
 * </pre>
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest(AbsCallback<T> callback) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder withParams = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            withParams.addQueryParameter(e.getKey(), e.getValue());
        }
        return new okhttp3.Request.Builder().url(withParams.build()).get();
    }
}
