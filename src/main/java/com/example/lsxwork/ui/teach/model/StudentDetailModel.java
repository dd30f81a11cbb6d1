/*
 * Sends the student detail request to OkHttpApi as a POST under OkHttpApi.server, with the context
 * from construction. Parsing and errors are left to the caller's BeanCallBack.
 */
package com.example.lsxwork.ui.teach.model;

import android.content.Context;

import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.ui.teach.contract.StudentDetailContract;

import java.util.Map;

/**
 * Posts the StudentDetail requests: the presenter gives a path relative to the server (edu/...).
 */
public class StudentDetailModel implements StudentDetailContract.IModel {

    private Context context;

    public StudentDetailModel(Context context) {
        this.context = context;
    }

    @Override
    public void getKStudentDetail(String url, Map<String, String> params, BeanCallBack callBack) {
        // For a url of "edu/x", the request goes to server + "/edu/x".
        OkHttpApi.getInstance().post(context, OkHttpApi.server + "/" + url, params, callBack);
    }
}
