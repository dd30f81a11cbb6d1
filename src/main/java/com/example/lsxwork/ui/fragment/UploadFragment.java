/*
 * Uploads one attachment and shows its progress as a row. init reads the "enclosureBean" and
 * "token" arguments, shows the file's base name and starts a POST of the file to the Qiniu upload
 * host. While the upload runs the seek bar shows progress. On success the returned key is stored
 * as the attachment's URL address, updateMessage is sent, and the delete button is shown. Pressing
 * delete removes the fragment and sends the attachment through sendMessage. The listener must be
 * set before the upload can finish.
 */
package com.example.lsxwork.ui.fragment;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseDFragmentF;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.bean.Qiniup;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class UploadFragment extends BaseDFragmentF implements View.OnClickListener {

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.view_line)
    TextView viewLine;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.rl_apps_item)
    RelativeLayout rlAppsItem;
    @BindView(R.id.apk_seekBar)
    SeekBar apkSeekBar;

    AddSP.EnclosureBean enclosureBean;

    /**
     * Holds the text shown as the row title: the part of the file path after the last "/".
     */
    String fileNmae;

    BaseActivity baseActivity;

    public UploadFragment(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    private MyListener listener;

    /**
     * The upload's success callback and the delete click both call this listener without a null
     * check, so it needs to be set right after the fragment is created.
     */
    public void setMyListener(MyListener listener) {
        this.listener = listener;
    }

    public interface MyListener {
        void sendMessage(AddSP.EnclosureBean enclosureBean);

        void updateMessage(AddSP.EnclosureBean enclosureBean);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_upload;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        enclosureBean = (AddSP.EnclosureBean) getArguments().getSerializable("enclosureBean");
        // Example: "/sdcard/pic/a.jpg" gives "a.jpg". A path without "/" gives lastIndexOf -1, so
        // the substring starts at 0 and the whole path is kept.
        fileNmae = enclosureBean.getFileName().substring(enclosureBean.getFileName().lastIndexOf("/") + 1);
        textTitle.setText(fileNmae);

        // The upload starts as soon as the view is set up; the file path and the upload token both
        // come from the arguments.
        upload(enclosureBean.getFileName(), getArguments().getString("token"));
        btnDelete.setOnClickListener(this);
    }

    @Override
    public void loadData() {
    }

    void upload(String url, String token) {
        Map<String, String> maps = new HashMap<>();
        // The token goes in the multipart form as the "token" field; the file itself is passed to
        // post() as url.
        maps.put("token", token);

        OkHttpApi.getInstance().post(baseActivity, "https://up-z1.qiniup.com/", maps, url, new BeanCallBack<Qiniup>(baseActivity) {
            @Override
            public void onError(Response<Qiniup> response) {
                super.onError(response);
                Mylog.INSTANCE.e("https://up-z1.qiniup.com/", response.getException().toString());
                // Errors are reported to the user as "server error" with code 505, and the loading
                // dialog is dismissed in onFailure.
                onFailure(new ApiException(505, "服务器异常"));
                apkSeekBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Response<Qiniup> response) {
                super.onSuccess(response);
                apkSeekBar.setVisibility(View.GONE);
                // An empty key counts as a failure and shows "upload failed, image token wrong".
                // In that case the URL address is not set and the delete button is not shown.
                if (!response.body().getKey().equals("")) {
                    enclosureBean.setUrlAddress(response.body().getKey());
                    listener.updateMessage(enclosureBean);
                    showToast("上传成功");
                    btnDelete.setVisibility(View.VISIBLE);
                } else {
                    onFailure(new ApiException(0, "上传失败,图片token错误"));
                }
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                apkSeekBar.setVisibility(View.VISIBLE);
                // Scaling the fraction to 0..10000 keeps two decimal places of a percent. For
                // example, a fraction of 0.4567 sets progress 4567.
                apkSeekBar.setMax(10000);
                apkSeekBar.setProgress((int) (progress.fraction * 10000));
            }
        });
    }

    void onFailure(ApiException e) {
        // Shows the error's message and dismisses the loading dialog; the seek bar has already
        // been hidden by the caller.
        showToast(e.getMsg());
        ldDismiss();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                // Removing the fragment is only scheduled by commit(). The listener is then given
                // the same enclosureBean, including any URL address set after a successful upload.
                fragmentTransaction.remove(UploadFragment.this);
                fragmentTransaction.commit();
                listener.sendMessage(enclosureBean);
                break;
        }
    }
}
