/*
 * Sends both class list requests to OkHttpApi as identical POSTs under OkHttpApi.server. The two
 * methods differ only in the path and params the presenter passes, and each reply reaches its
 * BeanCallBack unparsed.
 */
package com.example.lsxwork.ui.teach.model;

import android.support.v4.app.Fragment;

import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.ui.teach.contract.ClassContract;

import java.util.Map;

/**
 * Posts the Class requests: the presenter gives a path relative to the server (edu/...).
 */
public class ClassModel implements ClassContract.IModel {

    private Fragment fragment;

    public ClassModel(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getClassList(String url, Map<String, String> params, BeanCallBack callBack) {
        // The activity is taken from the fragment at call time, so a request goes out with
        // whatever activity hosts the fragment then.
        OkHttpApi.getInstance().post(fragment.getActivity(), OkHttpApi.server + "/" + url, params, callBack);
    }

    @Override
    public void getClassListT(String url, Map<String, String> params, BeanCallBack callBack) {
        OkHttpApi.getInstance().post(fragment.getActivity(), OkHttpApi.server + "/" + url, params, callBack);
    }
}
