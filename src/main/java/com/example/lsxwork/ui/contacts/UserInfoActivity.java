/*
 * Shows a user record passed in the starting intent and lets the user replace its avatar with a
 * camera shot or a gallery image. Tapping the avatar opens a choice dialog, and the picked image
 * returns through onActivityResult. That method previews the image and starts a three-step chain:
 * gettoken fetches an upload token, upload sends the file with it, and Updateava saves the
 * returned key as the avatar, posts an RxBus event and updates the record. From API 23, onResume
 * requests any missing permissions through reflective calls. A refusal shows a dialog that leads
 * to the app settings and stops further checks.
 */
package com.example.lsxwork.ui.contacts;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lsxwork.R;
import com.example.lsxwork.api.NewUserApi;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.api.UserApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.Qiniup;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.event.EventMsg;
import com.example.lsxwork.event.RxBus;
import com.example.lsxwork.interfaces.IUserInfo;
import com.example.lsxwork.presenter.UserInfoPresenter;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.example.lsxwork.util.view.CircleImageView;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements IUserInfo.View {

    @BindView(R.id.textview_number)
    TextView textviewNumber;
    @BindView(R.id.textview_email)
    TextView textviewEmail;
    @BindView(R.id.textview_bumen)
    TextView textviewBumen;
    @BindView(R.id.textview_gangwei)
    TextView textviewGangwei;
    @BindView(R.id.textview_starttime)
    TextView textviewStarttime;
    @BindView(R.id.textview_time)
    TextView textviewTime;
    @BindView(R.id.textview_name)
    TextView textviewName;
    @BindView(R.id.textview_phone)
    TextView textviewPhone;
    @BindView(R.id.iv_ava)
    CircleImageView ivAva;
    /**
     * Set from the "user" intent extra in loadData; Updateava reads its id and writes the new
     * avatar back into it, so it must be set before any upload completes.
     */
    NewUserApi user;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("个人中心");
        /*
         * 系统版本与target SDK均高于P(28)时，需要检查后台定位权限
         * If both the system and the target SDK are above P(28), the background location permission is checked too.
         * */
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P &&
                getApplicationContext().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.P) {
            // The array equals the field's initial value; the effective change is
            // needCheckBackLocation, without which findDeniedPermissions drops the background
            // location entry.
            needPermissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, BACK_LOCATION_PERMISSION};//需要动态申请的权限
            needCheckBackLocation = true;

        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void loadData() {
        // No null check follows the cast, so the starting intent must carry a "user" extra.
        user   =        ( NewUserApi) getIntent().getSerializableExtra("user");
        Glide.with(mContext).load(user.getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.icon_add).error(R.mipmap.icon_add)).into(ivAva);
        textviewNumber.setText(user.getCode());
        textviewEmail.setText(user.getEMail());
        textviewBumen.setText(user.getDeptName());
        textviewGangwei.setText(user.getCorpPostName());
        // An empty entry time is replaced by "0" so Long.parseLong gets a number instead of
        // throwing NumberFormatException; the result is formatted as yyyy-MM-dd.
        textviewStarttime.setText(HhUtil.longToDate(Long.parseLong(user.getEntryTime().equals("")? "0": user.getEntryTime()), "yyyy-MM-dd"));
        // Left unset when empty, so the layout's own text stays; a hire year of "3" is shown as
        // "3年".
        if (!user.getHireYear().equals("")){
            textviewTime.setText(user.getHireYear()+"年");
        }
        textviewName.setText(user.getUserName());
        textviewPhone.setText(user.getPhone());

        ivAva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HhUtil.getPhotoDialog(mContext, new HhUtil.PhotoListener() {
                    @Override
                    public void onReturnDate(int date) {
                        // The dialog reports 2 for camera and 1 for gallery; any other value does
                        // nothing.
                        if (date ==2){
                            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            Date datet = new Date(System.currentTimeMillis());
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                            // The yyyyMMddHHmmss stamp has second precision, so two shots in the
                            // same second get the same name; the file is kept in field f because
                            // with EXTRA_OUTPUT the result intent carries no image.
                            f = new File(HhUtil.getImagePath(), "Camera_" +dateFormat.format(datet)+".jpg");
                            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                            intentCamera.putExtra ("orientation", 0);
                            startActivityForResult(intentCamera,REQ_FROM_CAMERA);

                        }else if (date ==1){
                            //意图对象：动作 + 数据
                            Intent mIntent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            mIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            mIntent.setType("image/*");
                            startActivityForResult(mIntent, REQ_FROM_PHOTO);
                        }
                    }
                });
            }
        });
    }

    @Override
    public UserInfoPresenter initPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void onFailure(ApiException e) {
        // Failures from gettoken, upload and Updateava are all routed here, so this is where the
        // error is shown and the loading dialog is dismissed.
        showToast(e.getMsg());
        ldDismiss();
    }

    /**
     * These IUserInfo.View callbacks have empty bodies; the avatar change is done with direct HTTP
     * calls rather than through the presenter.
     */
    @Override
    public void iconSuccess() {

    }

    @Override
    public void updatePwdSuccess() {

    }

    @Override
    public void updatePhoneMeSuccess() {

    }

    @Override
    public void updatePhoneSuccess() {

    }

    @Override
    public void sendCodeSuccess() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Android 6.0
     * 动态配置权限
     * */
    protected String[] needPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, BACK_LOCATION_PERMISSION
    };

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this screen's request.
     */
    private static final int PERMISSON_REQUESTCODE = 0;

    /**
     * 判断是否需要检测，防止不停的弹框
     */
    private boolean isNeedCheck = true;

    /**
     * 系统与目标版本高于28时，还需要申请后台定位权限
     */
    private static String BACK_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    /**
     * Stays false unless init finds both the system and the target SDK above P.
     */
    private boolean needCheckBackLocation = false;

    /**
     * 应用运行中，提醒用户授权
     */

    @Override
    protected void onResume() {
        // Runs on every return to the screen, including from the settings page, so the check
        // repeats until a refusal clears isNeedCheck.
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try{
                if (isNeedCheck) {
                    checkPermissions(needPermissions);
                }
            }catch(Throwable e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 申请尚未授予的权限
     */
    @TargetApi(23)
    private void checkPermissions(String... permissions) {
        try{
            // Below API 23, or with an older target SDK, there are no runtime permissions to
            // request.
            if(Build.VERSION.SDK_INT< Build.VERSION_CODES.M || getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M){
                return;
            }
            // The list is null if findDeniedPermissions caught an exception, which the null check
            // covers.
            List<String> needRequestPermissonList = findDeniedPermissions(permissions);
            if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
                try {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    // requestPermissions is looked up by name, and getMethod finds it because it
                    // is a public method inherited from Activity; any failure here is swallowed.
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    method.invoke(this, array, PERMISSON_REQUESTCODE);
                } catch (Throwable e) {

                }
            }
        }catch(Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    @TargetApi(23)
    private List<String> findDeniedPermissions(String[] permissions) {
        try{
            List<String> needRequestPermissonList = new ArrayList<String>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                for (String perm : permissions) {
                    // A permission is requested if it is not granted or if a rationale would be
                    // shown. A failed check returns -1, the same value as PERMISSION_DENIED, so it
                    // counts as not granted.
                    if (checkMySelfPermission(perm) != PackageManager.PERMISSION_GRANTED
                            || shouldShowMyRequestPermissionRationale(perm)) {
                        //只有需要检查后台定位时才申请后台定位权限
                        if (!needCheckBackLocation
                                && BACK_LOCATION_PERMISSION.equals(perm)) {
                            continue;
                        }
                        needRequestPermissonList.add(perm);
                    }
                }
            }
            // Empty on older systems or targets, so checkPermissions then requests nothing.
            return needRequestPermissonList;
        }catch(Throwable e){
            e.printStackTrace();
        }
        return null;
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if (requestCode == PERMISSON_REQUESTCODE) {
                    // Clearing isNeedCheck stops onResume from asking again for as long as this
                    // instance lives.
                    if (!verifyPermissions(grantResults)) {
                        showMissingPermissionDialog();
                        isNeedCheck = false;
                    }
                }
            }
        }catch(Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * Calls checkSelfPermission reflectively and returns -1 on any failure.
     */
    private int checkMySelfPermission(String perm){
        try{
            Method method = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
            Integer permissionInt = (Integer) method.invoke(this, perm);
            return permissionInt;
        }catch(Throwable e){
        }
        return -1;
    }

    /**
     * Returns false on any failure, so only a real true from the platform forces a request.
     */
    private boolean shouldShowMyRequestPermissionRationale(String perm){
        try{
            Method method = getClass().getMethod("shouldShowRequestPermissionRationale", new Class[]{String.class});
            Boolean permissionInt = (Boolean) method.invoke(this, perm);
            return permissionInt;
        }catch(Throwable e){

        }
        return false;
    }
    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty results array returns true, so only an explicit non-granted entry shows the
        // dialog.
        try{
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }catch(Throwable e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("当前应用缺少必要权限。" + "\n\n" + "请点击" + "\"" + "设置" + "\"" + "-" + "\"权限\"" + "-打开所需权限");

            // 拒绝, 关闭当前页面
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            try{
                                // Declining closes the screen.
                                finish();
                            }catch(Throwable e){
                                e.printStackTrace();
                            }
                        }
                    });

            builder.setPositiveButton("设置",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            try{
                                // The dialog is left open; on return from the settings page,
                                // onResume no longer checks because isNeedCheck is false.
                                startAppSettings();
                            }catch(Throwable e){
                                e.printStackTrace();
                            }
                        }
                    });

            // With cancel disabled, the user must pick one of the two buttons.
            builder.setCancelable(false);

            builder.show();
        }catch(Throwable e){
            e.printStackTrace();
        }


    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        try{
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" URI makes the settings page open on this app's details.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }catch(Throwable e){
            e.printStackTrace();
        }
    }
    /**
     * File path of the last gallery pick, as resolved in onActivityResult.
     */
    String path;
    /**
     * Destination of the camera shot, chosen before the camera starts; it is saved and restored
     * across recreation.
     */
    File f;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (f != null) {
            // Stored under "camera_file" so onRestoreInstanceState can rebuild f if the activity
            // is recreated while the camera is open.
            outState.putString("camera_file", f.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // No value is saved when no camera shot was started, and f then stays null.
        String saved = savedInstanceState.getString("camera_file");
        if (saved != null) {
            f = new File(saved);
        }
    }
    /**
     * These request codes tell onActivityResult which picker returned.
     */
    private final int REQ_FROM_CAMERA = 1112;//使用相机
    private final int REQ_FROM_PHOTO = 1113;//从相册选择
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and any earlier preview stays.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_FROM_CAMERA) {
                // The preview loads from f, the path chosen before the camera started; if the
                // activity was recreated in between, f is restored from the saved state.
                if (f != null){
                    Glide.with(mContext).load(f.getPath()).into(ivAva);
                    gettoken(f.getPath());
                }else {
                    showToast("文件转换失败");
                }

            }
            if (requestCode == REQ_FROM_PHOTO) {
                // The content URI is turned into a file path for the upload; if that fails, a
                // toast shows, but the preview below still loads from the URI.
                Uri uri = data.getData();
                path = HhUtil.getPath2uri(this, uri);
                if (path != null){
                    gettoken(path);
                }else {
                    showToast("文件转换失败");
                }
                Glide.with(mContext).load(uri).into(ivAva);
            }
        }

    }
    /**
     * First step of the chain: posts sourceType "1" and, on system code 200, takes the token from
     * the response's msg field. The parameter path shadows the field and is passed on to upload.
     */
    void gettoken(String path){
        Map<String, String> map = new HashMap<>();
        map.put("sourceType", "1");
        OkHttpApi.getInstance().post(this, "https://api.company.example/sysCloudResource/getUploadToken", map, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                // Errors are logged under the endpoint name and then reported through onFailure
                // like the other steps.
                Mylog.INSTANCE.e("sysCloudResource/getUploadToken", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                if (response.body().getSystemCode() == 200) {
                    upload(path, response.body().getMsg());
                } else {
                    onFailure(new ApiException(0, "上传失败,图片token错误"));
                }
            }
        });

    }
    /**
     * Second step: posts the file at path with the token as a form field; the response key
     * identifies the stored image.
     */
    void upload(String path, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        OkHttpApi.getInstance().post(this, "https://up-z1.qiniup.com/", map, path, new BeanCallBack<Qiniup>(this,true) {
            @Override
            public void onError(Response<Qiniup> response) {
                super.onError(response);
                Mylog.INSTANCE.e("https://up-z1.qiniup.com/", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Qiniup> response) {
                super.onSuccess(response);
                // Success requires a body with a non-empty key, which Updateava then stores as the
                // avatar value.
                if (response.body() != null && !response.body().getKey().equals("")) {
                    showToast("上传成功");
                    Updateava(response.body().getKey());
                } else {
                    onFailure(new ApiException(0, "上传失败,图片token错误"));
                }
            }
        });
    }
    /**
     * Last step: sends the user's id and the upload key as "avatar" to save the change on the
     * server.
     */
    void Updateava(String path){
        Map<String, String> map = new HashMap<>();
        map.put("id", user.getIdlxs());
        map.put("avatar", path);
        OkHttpApi.getInstance().post(this, "https://api.company.example/oa/enterpriseUser/saveUserAvatar", map, new BeanCallBack<UserApi>(this) {
            @Override
            public void onError(Response<UserApi> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/enterpriseUser/saveUserAvatar", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<UserApi> response) {
                super.onSuccess(response);
                if (response.body() != null && response.body().getId() != null) {
                    showToast("修改头像成功");
                    // The payload joins id and avatar with a hyphen, so id 42 and avatar "abc"
                    // give "42-abc".
                    RxBus.getInstance().post(new EventMsg("updateava",response.body().getId()+"-"+response.body().getAvatar()));
                    // Keeps the in-memory record in step with the server before update(1L) is
                    // called on it.
                    user.setAvatar(response.body().getAvatar());
                    user.update(1L);
                } else {
                    onFailure(new ApiException(0, "上传失败,图片token错误"));
                }
            }
        });
    }
}
