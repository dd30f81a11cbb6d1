/*
 * An okgo callback that turns an HTTP response into the subclass's generic type and shows a
 * loading dialog for slow requests. convertResponse reads T from the subclass's generic
 * superclass, reads the body as text and checks its systemCode. Either of two codes yields null
 * and, guarded by an app-wide flag, opens the login screen for a result. onStart schedules the
 * dialog 500 ms later, and onSuccess or onError clear isShowLoding so that quick requests never
 * show it. onFinish dismisses the dialog if it appeared.
 */
package com.example.lsxwork.base;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;

import com.example.lsxwork.dialog.LoadingDialog;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public abstract class BeanCallBack<T> extends AbsCallback<T> implements Serializable {
    /**
     * Activity used for the dialog and the login intent. When it is null, neither happens.
     */
    BaseActivity mContext;//activity的对象 传过来
    /**
     * onStart always sets this to true, so the value passed to the constructor is replaced when a
     * request starts.
     */
    boolean isShowLoding;
    LoadingDialog ld;

    public BeanCallBack(BaseActivity mContext) {
        this.mContext = mContext;
    }

    public BeanCallBack(BaseActivity mContext, boolean isShowLoding) {
        this.mContext = mContext;
        this.isShowLoding = isShowLoding;
    }


    /**
     * 该方法是子线程处理，不能做ui相关的工作
     * 主要作用是解析网络返回的 response 对象,生产onSuccess回调中需要的数据对象
     */
    @Override
    public T convertResponse(Response response) throws Exception {
        // Only a direct parameterized subclass, such as an anonymous new
        // BeanCallBack<Foo>(activity){}, yields a ParameterizedType here. Otherwise the raw okhttp
        // Response is returned as T.
        Type type = this.getClass().getGenericSuperclass();
        T data = null;
        ParameterizedType parameterizedType;

        if (type instanceof ParameterizedType) {
            parameterizedType = (ParameterizedType) type;
            Type typeArgument = parameterizedType.getActualTypeArguments()[0];

                /*String类型，直接返回字符串*/
            if (typeArgument == String.class) {
                // The body is read once and kept as text. A body that is not a JSON object leaves
                // that string as the result.
                data = (T) response.body().string();
                                /*解析根类型*/
                JSONObject object = null;
                try {
                    object = new JSONObject((String) data);
                    // Either matching systemCode makes the result null.
                    if (object.optInt("systemCode") == 1000004 || object.optInt("systemCode") == 1000001) {

                        data = null;
                        // The app-wide isLogin flag lets only the first matching response open the
                        // login screen, and it is set true right after. The extra therefore always
                        // carries false here.
                        if (mContext != null && ! BaseApplication.getInstance ().isLogin){
                            Intent intent = new Intent(mContext, LoginActivityK.class);
                            intent.putExtra("isfalg", BaseApplication.getInstance ().isLogin);
                            mContext.startActivityForResult(intent, 5683);
                            BaseApplication.getInstance ().isLogin = true;

                        }
                    }
                } catch (JSONException e) {

                }
            } else if (typeArgument == JSONObject.class) {
                // Yields a parsed JSONObject, or null when systemCode matches.
                data = (T) response.body().string();
                try {
                    JSONObject object = new JSONObject((String) data);

                    if (object.optInt("systemCode") == 1000004 || object.optInt("systemCode") == 1000001) {

                        data = null;
                        if (mContext != null && ! BaseApplication.getInstance ().isLogin){

                            Intent intent = new Intent(mContext, LoginActivityK.class);
                            intent.putExtra("isfalg", BaseApplication.getInstance ().isLogin);
                            mContext.startActivityForResult(intent, 5683);
                            BaseApplication.getInstance ().isLogin = true;
                        }
                    } else {
                        data = (T) new JSONObject((String) data);
                    }

                } catch (JSONException e) {
                    // Reparses the same text that just failed, so for a non-object body the
                    // JSONException leaves convertResponse.
                    data = (T) new JSONObject((String) data);
                }

            } else {
                data = (T) response.body().string();
                try {

                    JSONObject object = new JSONObject((String) data);
                    if (object.optInt("systemCode") == 1000004 || object.optInt("systemCode") == 1000001) {
                        data = null;
                        if (mContext != null && ! BaseApplication.getInstance ().isLogin){
                            Intent intent = new Intent(mContext, LoginActivityK.class);
                            intent.putExtra("isfalg", BaseApplication.getInstance ().isLogin);
                            mContext.startActivityForResult(intent, 5683);
                            BaseApplication.getInstance ().isLogin = true;

                        }
                    } else {
                        // Gson maps the text onto typeArgument, so the fields of T must match the
                        // JSON keys.
                        data = new Gson().fromJson((String) data, typeArgument);
                    }

                } catch (JSONException e) {
                    // Text that is valid JSON but not an object, such as an array, fails the
                    // JSONObject parse and is still handed to Gson.
                    data = new Gson().fromJson((String) data, typeArgument);
                }
            }
        } else {
            data = (T) response;
        }
        return data;
    }

    /**
     * 网络请求之前的预处理，一般对请求参数做公共处理，此方法已经处于ui线程中了，可以
     * 做一些 loading 的显示
     */
    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        isShowLoding = true;
        Handler handler = new Handler(Looper.getMainLooper());
        // After 500 ms the dialog appears only if the request is still pending, no dialog exists
        // yet, and the activity's own ld dialog is not showing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContext != null && isShowLoding && ! mContext.isFinishing() && ld == null) {
                    ld = new LoadingDialog(mContext);
                    ld.setCancelable(false);
                    if (!ld.isShowing() && !mContext.ld.isShowing() && isShowLoding){
                        ld.show();
                    }
                }
            }
        } , 500);

    }

    @Override
    public void uploadProgress(Progress progress) {
        super.uploadProgress(progress);
    }

    /**
     * 请求成功，可以做该请求的后续处理
     */
    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        // Clearing the flag stops a still-pending delayed dialog from appearing.
        isShowLoding = false;
    }

    /**
     * 请求失败或者是回调异常的时候
     */
    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        if (mContext != null && ! mContext.isFinishing()) {
            // Only this callback's dialog is dismissed, and only while the activity's own dialog
            // is hidden.
            if( ld != null && !mContext.ld.isShowing() && ld.isShowing()){
            ld.dismiss();
            }
        }
        isShowLoding = false;
    }

    /**
     * 请求网络结束后，无论成功或者失败都会回调该方法，一般使用的不多
     */
    @Override
    public void onFinish() {
        super.onFinish();
        // Dismisses the dialog whatever the outcome. ld is kept, so onStart will not create
        // another one for this callback.
        if (mContext != null && ! mContext.isFinishing()) {
            if( ld != null && ld.isShowing()){
                ld.dismiss();
            }
        }

    }

    /**
     * 下载的进度回调，一般使用的不多
     */
    @Override
    public void downloadProgress(Progress progress) {
        super.downloadProgress(progress);
    }
}
