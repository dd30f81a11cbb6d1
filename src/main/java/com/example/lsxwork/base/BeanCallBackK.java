/*
 * A variant of BeanCallBack for BaseActivityK screens. It parses the body by the subclass's
 * generic type and, on either of two systemCode values, opens the login screen with
 * FLAG_ACTIVITY_NEW_TASK. Its loading dialog is shown at once in onStart, and only when requested
 * through the constructor. onSuccess and onError check the body's systemCode again and start the
 * login screen with a toast. On a matching code the String branch keeps the text and the Gson
 * branch keeps the parsed object; only the JSONObject branch returns null.
 */
package com.example.lsxwork.base;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import cn.quanerex.calligraphyteach.view.base.BaseActivityK;

import com.example.lsxwork.dialog.LoadingDialog;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.example.lsxwork.util.ToastUtils;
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
public abstract class BeanCallBackK<T> extends AbsCallback<T> implements Serializable {
    /**
     * May be null, in which case no dialog or login screen is started.
     */
    BaseActivityK mContext;//activity的对象 传过来
    /**
     * False with the one-argument constructor, so no dialog is shown.
     */
    boolean isShowLoding;
    LoadingDialog ld;

    public BeanCallBackK(BaseActivityK mContext) {
        this.mContext = mContext;
    }

    public BeanCallBackK(BaseActivityK mContext, boolean isShowLoding) {
        this.mContext = mContext;
        this.isShowLoding = isShowLoding;
    }


    /**
     * 该方法是子线程处理，不能做ui相关的工作
     * 主要作用是解析网络返回的 response 对象,生产onSuccess回调中需要的数据对象
     */
    @Override
    public T convertResponse(Response response) throws Exception {
        // Same generic-type lookup as BeanCallBack: T comes from a direct parameterized subclass,
        // otherwise the raw okhttp Response is returned.
        Type type = this.getClass().getGenericSuperclass();
        T data = null;
        ParameterizedType parameterizedType;

        if (type instanceof ParameterizedType) {
            parameterizedType = (ParameterizedType) type;
            Type typeArgument = parameterizedType.getActualTypeArguments()[0];

                /*String类型，直接返回字符串*/
            if (typeArgument == String.class) {
                data = (T) response.body().string();
                /*解析根类型*/
                JSONObject object = null;
                try {
                    object = new JSONObject((String) data);

                    // Here a matching code only triggers the login screen; the body string is
                    // still returned.
                    if (object.optInt("systemCode") == 1000004 || object.optInt("systemCode") == 1000001) {

                        // The app-wide isLogin flag lets a burst of matching responses open a
                        // single login screen, so the extra is always false.
                        if (mContext != null && ! BaseApplication.getInstance ().isLogin){

                            Intent intent = new Intent(mContext, LoginActivityK.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("isfalg", BaseApplication.getInstance ().isLogin);
                            mContext.startActivityForResult(intent, 5683);
                            BaseApplication.getInstance ().isLogin = true;

                        }
                    }
                } catch (JSONException e) {

                }
            } else if (typeArgument == JSONObject.class) {
                data = (T) response.body().string();
                try {
                    JSONObject object = new JSONObject((String) data);

                    if (object.optInt("systemCode") == 1000004 || object.optInt("systemCode") == 1000001) {


                        if (mContext != null && ! BaseApplication.getInstance ().isLogin){

                            Intent intent = new Intent(mContext, LoginActivityK.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("isfalg", BaseApplication.getInstance ().isLogin);
                            mContext.startActivityForResult(intent, 5683);
                            BaseApplication.getInstance ().isLogin = true;
                        }
                        // Returns null directly on a matching code, so onSuccess has no body to
                        // check.
                        return null;
                    } else {
                        data = (T) new JSONObject((String) data);
                    }

                } catch (JSONException e) {
                    // Reparses the text that just failed, so a non-object body makes
                    // convertResponse throw.
                    data = (T) new JSONObject((String) data);
                }

            } else {
                data = (T) response.body().string();
                try {

                    JSONObject object = new JSONObject((String) data);
                    if (object.optInt("systemCode") == 1000004 || object.optInt("systemCode") == 1000001) {

                        if (mContext != null && ! BaseApplication.getInstance ().isLogin){

                            Intent intent = new Intent(mContext, LoginActivityK.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("isfalg", BaseApplication.getInstance ().isLogin);
                            mContext.startActivityForResult(intent, 5683);
                            BaseApplication.getInstance ().isLogin = true;
                        }
                        // On a matching code the Gson result is still returned, so onSuccess
                        // receives it and checks systemCode again.
                        return new Gson().fromJson((String) data, typeArgument);
                    } else {
                        data = new Gson().fromJson((String) data, typeArgument);
                    }

                } catch (JSONException e) {
                    // Valid JSON that is not an object, such as an array, is still handed to Gson.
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

        // Shown immediately rather than after a delay. The ld == null check keeps it to one dialog
        // per callback.
        if (mContext != null && isShowLoding && !mContext.isFinishing() && ld == null) {
            ld = new LoadingDialog(mContext);
            ld.setCancelable(false);
            if (!ld.isShowing()) {
                ld.show();
            }

        }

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
        //添加登录状态 并跳转到登录界面
        if (response.body() != null) {
            try {
                // The parsed body is serialized back to JSON to read systemCode. For a String body
                // Gson writes a quoted string, which JSONObject rejects, so the check is skipped.
                String body = new Gson().toJson(response.body());
                JSONObject jsonObject = new JSONObject(body);
                // getInt throws when systemCode is absent, and the catch ignores that, so bodies
                // without the field pass through.
                if ((jsonObject.getInt("systemCode") == 1000004 || jsonObject.getInt("systemCode") == 1000001)) {
                    // There is no isLogin guard here, so each matching response shows the toast
                    // and starts another login activity.
                    if (mContext != null) {
                        ToastUtils.showLong(mContext, "登陆超时，请重新登陆");
                        Intent intent = new Intent(mContext, LoginActivityK.class);
                        intent.putExtra("isfalg", false);
                        mContext.startActivity(intent);
                    }
                }
            } catch (JSONException e) {
                e.getLocalizedMessage();
            }
        }
    }

    /**
     * 请求失败或者是回调异常的时候
     */
    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        // The dialog is closed before the body check, so it closes even when the login screen is
        // opened.
        if (mContext != null && !mContext.isFinishing()) {
            if (ld != null && ld.isShowing()) {
                ld.dismiss();
            }
        }
        // Same systemCode check as in onSuccess, applied to whatever body the failed response
        // carries.
        if (response.body() != null) {
            try {
                String body = new Gson().toJson(response.body());
                JSONObject jsonObject = new JSONObject(body);
                if ((jsonObject.getInt("systemCode") == 1000004 || jsonObject.getInt("systemCode") == 1000001)) {
                    if (mContext != null) {
                        ToastUtils.showLong(mContext, "登陆超时，请重新登陆");
                        Intent intent = new Intent(mContext, LoginActivityK.class);
                        intent.putExtra("isfalg", false);
                        mContext.startActivity(intent);
                    }
                }
            } catch (JSONException e) {
            }
        }

    }

    /**
     * 请求网络结束后，无论成功或者失败都会回调该方法，一般使用的不多
     */
    @Override
    public void onFinish() {
        super.onFinish();
        // Also runs after success; onSuccess does not close the dialog itself.
        if (mContext != null && !mContext.isFinishing()) {
            if (ld != null && ld.isShowing()) {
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
