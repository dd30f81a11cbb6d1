/*
 * Presenter contract: create the model, attach a view, detach it.
 */
package com.example.lsxwork.base;

public interface IBasePresenter<V> {

    void initModel();//初始化网络请求等的统一管理类
    void attachView(V view);//注入View
    void detachView();//解绑
}
