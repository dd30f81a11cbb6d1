/*
 * Sends both ktable list requests to OkHttpApi as identical POSTs under OkHttpApi.server. The two
 * methods differ only in the path and params the presenter passes, and each reply reaches its
 * BeanCallBack unparsed.
 */
package com.example.lsxwork.ui.teach.model;

import android.support.v4.app.Fragment;

import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.ui.teach.contract.ktableContract;

import java.util.Map;

/**
 * Posts the ktable requests: the presenter gives a path relative to the server (edu/...).
 */
public class ktableModel implements ktableContract.IModel {

    private Fragment fragment;

    public ktableModel(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getKtableList(String url, Map<String, String> params, BeanCallBack callBack) {
        // The activity is read from the fragment on each call, not kept from construction.
        OkHttpApi.getInstance().post(fragment.getActivity(), OkHttpApi.server + "/" + url, params, callBack);
    }

    @Override
    public void getKtableListT(String url, Map<String, String> params, BeanCallBack callBack) {
        OkHttpApi.getInstance().post(fragment.getActivity(), OkHttpApi.server + "/" + url, params, callBack);
    }
}
