/*
 * Collects directory path strings used across the app; nothing here creates the directories. All
 * values are computed once when the class is first loaded. The cache and webview paths call
 * BaseApplication.getInstance(), so the application instance must exist before this class is first
 * used.
 */
package com.example.lsxwork.util;

import android.os.Environment;

import com.example.lsxwork.base.BaseApplication;

import java.io.File;

/**
 * description：公用文件路径
 */
public class Path {

    /**
     * Unlike the others, this path is relative, with no storage root in front.
     */
    public static final String PATH_IMAGE_CACHE = "ct/cache/images";

    // SDCard路径
    public static final String PATH_SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator;

    // 下载文件路径
    public static final String PATH_DOWNLOAD_FILE = PATH_SDCARD + "ct/downloads";

    // 二维码图片路径
    public static final String PATH_QR_CODE = PATH_SDCARD + "ct/files";

    // 手机拍照的照片路径
    public static final String PATH_CAMERA_PHOTO = PATH_SDCARD + "DCIM/Camera";

    // 网络请求缓存路径
    public static final String PATH_HTTP_CACHE = BaseApplication.getInstance().getCacheDir()
            + "/http_cache";

    // WebView缓存路径
    public static final String PATH_WEBVIEW_FILE_CACHE = BaseApplication.getInstance().getFilesDir()
            .getAbsolutePath() + "/webview";
    public static final String PATH_WEBVIEW_CACHE = BaseApplication.getInstance().getCacheDir()
            .getAbsolutePath() + "/webview_cache";
    /**
     * 默认下载地址
     */

    public static final String PATH_DOWNLOAD = PATH_SDCARD + "Downloads";

}
