/* Stand-in for OkGo (com.lzy.okgo), which no registry here serves: only the members the app calls. */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/** HTTP header names and values, in the order they were put. */
public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }
}
