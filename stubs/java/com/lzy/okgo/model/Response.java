/* Stand-in for OkGo (com.lzy.okgo), which no registry here serves: only the members the app calls. */
package com.lzy.okgo.model;

/** The outcome handed to onSuccess (the converted body) or onError (the exception). */
public class Response<T> {
    private T body;
    private Throwable exception;

    /**
     * No HTTP code or headers are kept here; OkGo's Response also offers code(), headers() and
     * isSuccessful().
     */
    public static <T> Response<T> success(T body) {
        Response<T> response = new Response<>();
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(Throwable exception) {
        Response<T> response = new Response<>();
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
