/*
 * Sends both student list requests to OkHttpApi as identical POSTs under OkHttpApi.server. The
 * methods differ only in the path and params the presenter passes, and replies reach each
 * BeanCallBack unparsed.
 */
package com.example.lsxwork.ui.teach.model;

import android.support.v4.app.Fragment;

import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.ui.teach.contract.StudentContract;

import java.util.Map;

/**
 * Posts the Student requests: the presenter gives a path relative to the server (edu/...).
 */
public class StudentModel implements StudentContract.IModel {

    private Fragment fragment;

    public StudentModel(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getStudentList(String url, Map<String, String> params, BeanCallBack callBack) {
        // The activity comes from the fragment at call time. A url of "edu/x" becomes server +
        // "/edu/x".
        OkHttpApi.getInstance().post(fragment.getActivity(), OkHttpApi.server + "/" + url, params, callBack);
    }

    @Override
    public void getStudentListT(String url, Map<String, String> params, BeanCallBack callBack) {
        OkHttpApi.getInstance().post(fragment.getActivity(), OkHttpApi.server + "/" + url, params, callBack);
    }
}
