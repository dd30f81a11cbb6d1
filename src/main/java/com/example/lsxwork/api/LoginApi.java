/*
 * Holds the two reply fields behind getters only; nothing in the class sets them, so they come
 * only from the parsed reply.
 */
package com.example.lsxwork.api;

/**
 * Reply of the login request. Success is told by the text of msg ("登录成功"), and token is the value
 * that later requests carry in the Authorization header.
 */
public class LoginApi {

    private String msg;
    private String token;

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
