/*
 * Sends the attendance list request to OkHttpApi as a POST, with the host taken from
 * OkHttpApi.server. The reply reaches the caller's BeanCallBack unparsed.
 */
package com.example.lsxwork.ui.teach.model;

import android.support.v4.app.Fragment;

import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.ui.teach.contract.AttendanceContract;

import java.util.Map;

/**
 * Posts the Attendance requests: the presenter gives a path relative to the server (edu/...).
 */
public class AttendanceModel implements AttendanceContract.IModel {

    private Fragment fragment;

    public AttendanceModel(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getAttendanceList(String url, Map<String, String> params, BeanCallBack callBack) {
        // The activity is read from the fragment at each call. A url of "edu/x" becomes server +
        // "/edu/x".
        OkHttpApi.getInstance().post(fragment.getActivity(), OkHttpApi.server + "/" + url, params, callBack);
    }
}
