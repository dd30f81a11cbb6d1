/* Stand-in for OkGo (com.lzy.okgo), which no registry here serves: only the members the app calls. */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

/**
 * A GET, from {@code OkGo.<T>get(url)}. Example, a download into a folder:
 * <pre>
 * OkGo.&lt;File&gt;get(url).tag(context).execute(new FileCallback(dir, name) { ... });
 * </pre>
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest(AbsCallback<T> callback) {
        // The URL is sent as given; this stub takes no params, whereas OkGo's GetRequest appends
        // them as a query string.
        return new okhttp3.Request.Builder().url(url).get();
    }
}
