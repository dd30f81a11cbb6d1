/*
 * Pairs a paged asset request, filtered by status and sent to a url the caller gives, with a view
 * callback that takes an AssetsList.
 */
package com.example.lsxwork.interfaces

import com.example.lsxwork.base.IBaseView
import com.example.lsxwork.bean.AssetsList

interface IAssets {
    interface View: IBaseView{
        fun Success(assetsList: AssetsList)
    }

    interface Presenter{
        fun getAssetsList(url:String,status: Int, pageOn: Int, pageSize: Int)
    }
}
