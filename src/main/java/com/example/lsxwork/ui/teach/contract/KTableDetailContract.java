/*
 * Declares the view, model and presenter interfaces for loading one KTableDetail by token and
 * ktableId, the same key name the list fragment puts into its intent.
 */
package com.example.lsxwork.ui.teach.contract;

import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.base.IBaseView;
import com.example.lsxwork.bean.KTableDetail;

import java.util.Map;

public interface KTableDetailContract {

    interface IView extends IBaseView {

        /**
         * 获取课次详情
         * @param data
         */
        void detailSuccess(KTableDetail data);
    }

    interface IModel {
        void getKtableDetail(String url, Map<String, String> params, BeanCallBack callBack);
    }

    interface IPresenter {
        void getKtableDetail(String token, String ktableId);
    }
}
