/* Stand-in for OkGo (com.lzy.okgo), which no registry here serves: only the members the app calls. */
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A POST, from {@code OkGo.<T>post(url)}. The body is, in this order of precedence:
 * <ul>
 * <li>{@link #upJson(String)}: that text as application/json (params are then not sent);</li>
 * <li>any {@link #params(String, File)}: multipart/form-data with the string params as fields and
 *     each file as a file part under its key;</li>
 * <li>otherwise the string params as an application/x-www-form-urlencoded form.</li>
 * </ul>
 * Examples:
 * <pre>
 * OkGo.&lt;T&gt;post(url).tag(context).params(map).execute(callback);                  // form
 * OkGo.&lt;T&gt;post(url).tag(context).upJson(new Gson().toJson(bean)).execute(callback); // JSON
 * OkGo.&lt;T&gt;post(url).tag(context).params(map).params("file", new File(path)).execute(callback); // multipart
 * </pre>
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private String json;
    private final LinkedHashMap<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    /** Adds all entries as string params; a null map adds nothing. */
    public PostRequest<T> params(Map<String, String> params) {
        if (params != null) {
            // Null values are kept and later make the request fail; OkGo's HttpParams skips a key
            // or value that is null.
            this.params.putAll(params);
        }
        return this;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        // A second file under the same key replaces the first here, whereas OkGo's HttpParams
        // keeps a list of files for each key.
        files.put(key, file);
        return this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest(AbsCallback<T> callback) {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(JSON, json);
        } else if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                File file = e.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        }
        return new okhttp3.Request.Builder().url(url).post(withUploadProgress(body, callback));
    }
}
