/*
 * Lists the attachments of an SpDetail as item_download rows, each with one button that fetches
 * the file and another that opens the saved copy. Fetching takes two requests. A post with the
 * attachment id returns a resource URL in Resultlxs, and that URL is then downloaded into
 * HhUtil.getDownloadFilePath() under the name localFileName gives. Each row's view is tagged with
 * its item, and the download callbacks compare that tag before they touch the row. The open button
 * rebuilds the same path and picks a viewer by MIME type.
 */
package com.example.lsxwork.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lsxwork.R
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivity
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.Resultlxs
import com.example.lsxwork.bean.SpDetail
import com.example.lsxwork.ui.ImageBigActivity
import com.example.lsxwork.util.HhUtil
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import java.io.File

@SuppressLint("ResourceAsColor")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class DownloadAdapter(data: List<SpDetail.EnclosureBean>) : BaseQuickAdapter<SpDetail.EnclosureBean, DownloadAdapter.ViewHolder>(R.layout.item_download, data) {
    internal var galleryPath: String = (Environment.getExternalStorageDirectory().toString() + File.separator
            + Environment.DIRECTORY_DCIM
            + File.separator + "Camera" + File.separator)

    override fun convert(helper: ViewHolder?, item: SpDetail.EnclosureBean?) {
        helper?.let {
            it.text_title?.text = item?.fileName
            // The tag lets the download callbacks below check that this row still shows the same
            // item before they change its views.
            it.itemView.tag = item
            // Every bind starts from the not-downloaded state: the fetch button is shown and the
            // open button and progress bar are hidden, even when the file is already on disk.
            it.btn_update?.visibility = View.VISIBLE
            it.btn_delete?.visibility = View.GONE
            it.apk_seekBar?.visibility = View.GONE
            it.btn_update?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Resolve the attachment's download URL, then fetch the file
                    val params = HashMap<String, String>()
                    // A null item turns the id into the string "null".
                    params["id"] = item?.id.toString()
                    it.apk_seekBar?.visibility = View.VISIBLE
                    OkHttpApi.getInstance().post(mContext, "https://api.backend.example/sysCloudResource/getResourceUrlById",
                            params, object : BeanCallBack<Resultlxs>(mContext as BaseActivity<*>) {
                        override fun onError(response: Response<Resultlxs>) {
                            super.onError(response)
                            Toast.makeText(mContext, "服务器异常", Toast.LENGTH_LONG).show()
                        }

                        override fun onSuccess(response: Response<Resultlxs>) {
                            super.onSuccess(response)
                            // A null or empty resourceUrl is handled like a server error, and no
                            // download starts.
                            if (response.body().resourceUrl == null || response.body().resourceUrl == ""){
                                Toast.makeText(mContext, "服务器异常", Toast.LENGTH_LONG).show()
                            }else{
                                OkHttpApi.getInstance().getDownloadFile(mContext, response.body().resourceUrl,null, object : FileCallback(HhUtil.getDownloadFilePath(), localFileName(item?.fileName)) {

                                    override fun onSuccess(response: Response<File>) {
                                        // This is an identity check against the tag. If the row
                                        // was rebound to another item during the download, its
                                        // views are left alone.
                                        if (it.itemView.tag !== item) return
                                        it.btn_delete?.visibility = View.VISIBLE
                                        it.btn_update?.visibility = View.GONE
                                        it.apk_seekBar?.visibility = View.GONE
                                        val type = HhUtil.getMIMEType(response.body())
                                        if (type == "*/*") {
                                            Toast.makeText(mContext, "未知文件格式", Toast.LENGTH_LONG).show()
                                            it.btn_delete?.visibility = View.GONE
                                        }
                                    }

                                    override fun onError(response: Response<File>?) {
                                        super.onError(response)
                                        Toast.makeText(mContext, "下载失败", Toast.LENGTH_LONG).show()
                                    }

                                    override fun downloadProgress(progress: Progress?) {
                                        super.downloadProgress(progress)
                                        if (it.itemView.tag !== item) return
                                        // Progress bar uses a 0..10000 scale of the download fraction
                                        it.apk_seekBar?.visibility = View.VISIBLE
                                        it.apk_seekBar?.max = 10000
                                        // For example, a fraction of 0.4567 gives progress 4567
                                        // out of 10000.
                                        it.apk_seekBar?.progress = (progress?.fraction!! * 10000).toInt()
                                    }
                                })
                            }

                        }
                    })
                }

            })
            it.btn_delete?.setOnClickListener(object : View.OnClickListener {

                override fun onClick(p0: View?) {
                    // The path is built the same way as the download target, so it points at the
                    // file the fetch saved.
                    val file = File(HhUtil.getDownloadFilePath() + "/" + localFileName(item?.fileName))
                    val type = HhUtil.getMIMEType(file)
                    if (type == "*/*") {
                        Toast.makeText(mContext, "未知文件格式", Toast.LENGTH_LONG).show()
                    } else if (type == "image/jpeg" || type == "image/jpg" || type == "image/png" ) {
                        val intent = Intent(mContext, ImageBigActivity::class.java)
                        intent.putExtra("url",HhUtil.getDownloadFilePath() + "/" + localFileName(item?.fileName))
                        mContext.startActivity(intent)
                    } else {
                        mContext.startActivity(HhUtil.getFileIntent(mContext, file, type))
                    }
                }

            })
        }

    }

    /**
     * Keeps only the last path segment and treats backslashes as separators, so "a\b\report.pdf"
     * becomes "report.pdf". A name that reduces to empty, "." or "..", and a null name, all give
     * null.
     */
    private fun localFileName(name: String?): String? {
        if (name == null) return null
        val base = File(name.replace('\\', '/')).name
        return if (base.isEmpty() || base == "." || base == "..") null else base
    }

    /**
     * Holds the title, the progress bar and the two buttons, found once when the row view is
     * created.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {

        var text_title: TextView? = null
        var apk_seekBar: SeekBar? = null
        var btn_update: Button? = null
        var btn_delete: Button? = null

        init {
            text_title=view.findViewById(R.id.text_title)
            apk_seekBar =view.findViewById(R.id.apk_seekBar)
            btn_update=view.findViewById(R.id.btn_update)
            btn_delete=view.findViewById(R.id.btn_delete)
        }
    }
}
