/*
 * Sends both leave audit list requests to OkHttpApi as identical POSTs under OkHttpApi.server. The
 * two methods differ only in the path and params the presenter supplies, and neither keeps state
 * between calls.
 */
package com.example.lsxwork.ui.teach.model;

import android.support.v4.app.Fragment;

import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.ui.teach.contract.LeaveAuditContract;

import java.util.Map;

/**
 * Posts the LeaveAudit requests: the presenter gives a path relative to the server (edu/...).
 */
public class LeaveAuditModel implements LeaveAuditContract.IModel {

    private Fragment fragment;

    public LeaveAuditModel(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getLeaveAuditList(String url, Map<String, String> params, BeanCallBack callBack) {
        // The host activity is read from the fragment on each call rather than cached.
        OkHttpApi.getInstance().post(fragment.getActivity(), OkHttpApi.server + "/" + url, params, callBack);
    }

    @Override
    public void getLeaveAuditListT(String url, Map<String, String> params, BeanCallBack callBack) {
        OkHttpApi.getInstance().post(fragment.getActivity(), OkHttpApi.server + "/" + url, params, callBack);
    }
}
