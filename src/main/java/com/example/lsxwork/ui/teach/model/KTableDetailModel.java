/*
 * Sends the ktable detail request to OkHttpApi as a POST under OkHttpApi.server, using the context
 * given at construction. The reply reaches the caller's BeanCallBack unparsed.
 */
package com.example.lsxwork.ui.teach.model;

import android.content.Context;

import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.ui.teach.contract.KTableDetailContract;

import java.util.Map;

/**
 * Posts the KTableDetail requests: the presenter gives a path relative to the server (edu/...).
 */
public class KTableDetailModel implements KTableDetailContract.IModel {

    private Context context;

    public KTableDetailModel(Context context) {
        this.context = context;
    }

    @Override
    public void getKtableDetail(String url, Map<String, String> params, BeanCallBack callBack) {
        // A url of "edu/x" becomes server + "/edu/x", so the path must not begin with a slash.
        OkHttpApi.getInstance().post(context, OkHttpApi.server + "/" + url, params, callBack);
    }
}
