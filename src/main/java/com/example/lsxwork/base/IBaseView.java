/*
 * View contract for presenters: toggle a loading indicator and report API failures.
 */
package com.example.lsxwork.base;

import com.example.lsxwork.util.ApiException;

public interface IBaseView {
    void showLoading();//展示一个loading

    void hideLoading();//隐藏loading

    void onFailure(ApiException e);//请求失败，显示错误信息
}
