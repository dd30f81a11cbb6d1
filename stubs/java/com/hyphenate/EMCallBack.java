/* Stand-in for the Hyphenate chat client's EMCallBack (com.hyphenate), which no registry here serves: the
 * callbacks the app implements. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
