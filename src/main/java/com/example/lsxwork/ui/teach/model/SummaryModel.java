/*
 * Sends the summary list and summary detail requests to OkHttpApi as POSTs under OkHttpApi.server,
 * both with the context from construction. They share no state, so either may be called first.
 */
package com.example.lsxwork.ui.teach.model;

import android.content.Context;

import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.ui.teach.contract.SummaryContract;

import java.util.Map;

/**
 * Posts the Summary requests: the presenter gives a path relative to the server (edu/...).
 */
public class SummaryModel implements SummaryContract.IModel {

    private Context context;

    public SummaryModel(Context context) {
        this.context = context;
    }

    @Override
    public void getSummaryList(String url, Map<String, String> params, BeanCallBack callBack) {
        OkHttpApi.getInstance().post(context, OkHttpApi.server + "/" + url, params, callBack);
    }

    @Override
    public void getSummaryDetailList(String url, Map<String, String> params, BeanCallBack callBack) {
        // Uses the same path rule as the list call: "edu/x" becomes server + "/edu/x".
        OkHttpApi.getInstance().post(context, OkHttpApi.server + "/" + url, params, callBack);
    }
}
