/*
 * Sends every screen's requests through OkGo, and builds each call the same way. The URL is moved
 * onto the configured server, the call is tagged with the calling context, and form fields, a JSON
 * body or a file are attached. The caller's callback gets the reply. The only shared state is the
 * static server address, read at every call, so changing it redirects later requests but not ones
 * already started.
 */
package com.example.lsxwork.api;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * The app's one way to the server, on OkGo. Every request goes to the path (and query) of the URL
 * the caller names, on the server that {@link #server} names; the host of the caller's URL is
 * dropped. The context is the request's tag, and the token travels in OkGo's common headers.
 */
public class OkHttpApi {

    /**
     * Where every request goes, e.g. "http://127.0.0.1:8080". Set by the system property
     * lsxwork.server.
     */
    public static String server = System.getProperty("lsxwork.server", "http://127.0.0.1:8080");

    /**
     * Eager singleton with no instance state; getInstance and this field give the same object.
     */
    public static final OkHttpApi instance = new OkHttpApi();

    private OkHttpApi() {
    }

    public static OkHttpApi getInstance() {
        return instance;
    }

    /**
     * Posts params as form fields.
     */
    public <T> void post(Context context, String url, Map<String, String> params, AbsCallback<T> callback) {
        OkGo.<T>post(toServer(url)).tag(context).params(params).execute(callback);
    }

    /**
     * Posts body as JSON (Gson).
     */
    public <T> void post(Context context, String url, Object body, AbsCallback<T> callback) {
        // A fresh Gson with default settings: null fields are left out of the JSON and field names
        // become the keys.
        OkGo.<T>post(toServer(url)).tag(context).upJson(new Gson().toJson(body)).execute(callback);
    }

    /**
     * Uploads the file at filePath as the multipart field "file", together with params as form fields.
     */
    public <T> void post(Context context, String url, Map<String, String> params, String filePath, AbsCallback<T> callback) {
        OkGo.<T>post(toServer(url)).tag(context).params(params).params("file", new File(filePath)).execute(callback);
    }

    /**
     * Downloads url; the callback says where the file is saved. params is unused: the one caller
     * passes null.
     */
    public void getDownloadFile(Context context, String url, Map<String, String> params, FileCallback callback) {
        OkGo.<File>get(toServer(url)).tag(context).execute(callback);
    }

    /**
     * The address on {@link #server} with the path and query of url.
     */
    private static String toServer(String url) {
        // url must be a full http or https URL; HttpUrl.parse returns null for anything else, and
        // encodedPath then throws NullPointerException.
        HttpUrl parsed = HttpUrl.parse(url);
        String path = parsed.encodedPath();
        if (parsed.encodedQuery() != null) {
            path += "?" + parsed.encodedQuery();
        }
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        return base + path;
    }
}
