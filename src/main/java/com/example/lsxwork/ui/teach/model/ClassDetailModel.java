/*
 * Sends three requests to OkHttpApi as POSTs under OkHttpApi.server: the class detail, its ktable
 * list and its student list. All three use the same path rule and the same context, and each reply
 * goes to its own BeanCallBack unparsed. Nothing is kept between calls, so callers may make them
 * in any order.
 */
package com.example.lsxwork.ui.teach.model;

import android.content.Context;

import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.ui.teach.contract.ClassDetailContract;

import java.util.Map;

/**
 * Posts the ClassDetail requests: the presenter gives a path relative to the server (edu/...).
 */
public class ClassDetailModel implements ClassDetailContract.IModel {

    /**
     * Kept from construction and passed to every post, unlike the fragment-based models, which
     * read the activity on each call.
     */
    private Context context;

    public ClassDetailModel(Context context) {
        this.context = context;
    }

    @Override
    public void getKClassDetail(String url, Map<String, String> params, BeanCallBack callBack) {
        OkHttpApi.getInstance().post(context, OkHttpApi.server + "/" + url, params, callBack);
    }

    @Override
    public void getKTableList(String url, Map<String, String> params, BeanCallBack callBack) {
        OkHttpApi.getInstance().post(context, OkHttpApi.server + "/" + url, params, callBack);
    }

    @Override
    public void getStudentList(String url, Map<String, String> params, BeanCallBack callBack) {
        OkHttpApi.getInstance().post(context, OkHttpApi.server + "/" + url, params, callBack);
    }
}
