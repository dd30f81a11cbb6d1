/*
 * Shows one attachment row for a single file. init reads the EnclosureBean argument and shows the
 * last path segment of its file name. upload posts a file with a token and drives the seek bar
 * from progress callbacks, and the result goes back through the registered MyListener. On success
 * the returned key is written into the same EnclosureBean and the delete button appears. Tapping
 * delete removes this fragment and hands the bean and the fragment to the listener. setMyListener
 * must be called before an upload succeeds or delete is tapped, since both paths call the
 * listener.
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
public class UploadFragmentS extends BaseDFragmentF implements View.OnClickListener {
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.view_line)
    TextView viewLine;
    @BindView(R.id.apk_seekBar)
    SeekBar apkSeekBar;
    @BindView(R.id.rl_apps_item)
    RelativeLayout rlAppsItem;
    /**
     * Set by setMyListener and read with no null check in onSuccess and onClick.
     */
    private MyListener listener;
    AddSP.EnclosureBean enclosureBean;
    String fileNmae;
    /**
     * The host activity passed in through the constructor; it is the context for the upload
     * request and its callback.
     */
    BaseActivity baseActivity;

    public UploadFragmentS(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void setMyListener(MyListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_upload;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Requires a Serializable EnclosureBean under the key "enclosureBean" in the arguments
        // bundle.
        enclosureBean = (AddSP.EnclosureBean) getArguments().getSerializable("enclosureBean");
        // Keeps the text after the last slash, e.g. "docs/a/photo.jpg" gives "photo.jpg"; with no
        // slash lastIndexOf returns -1, so the start index is 0 and the whole name is kept.
        fileNmae = enclosureBean.getFileName().substring(enclosureBean.getFileName().lastIndexOf("/") + 1);
        textTitle.setText(fileNmae);
        btnDelete.setOnClickListener(this);
        // Delete stays hidden until showDelete is called or an upload succeeds.
        btnDelete.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {

    }

    //显示删除
    public void showDelete() {
        btnDelete.setVisibility(View.VISIBLE);
    }

    void upload(String path, String token) {
        Map<String, String> map = new HashMap<>();
        // The token is sent as a form field beside the file at path.
        map.put("token", token);
        OkHttpApi.getInstance().post(baseActivity, "https://up-z1.qiniup.com/", map, path, new BeanCallBack<Qiniup>(baseActivity) {
            @Override
            public void onError(Response<Qiniup> response) {
                super.onError(response);
                Mylog.INSTANCE.e("https://up-z1.qiniup.com/", response.getException().toString());
                UploadFragmentS.this.onFailure(new ApiException(505, "服务器异常"));
                apkSeekBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Response<Qiniup> response) {
                super.onSuccess(response);
                apkSeekBar.setVisibility(View.GONE);

                // An empty key is reported through onFailure instead of being stored.
                if (!response.body().getKey().equals("")) {
                    enclosureBean.setUrlAddress(response.body().getKey());
                    // The listener receives the same bean object, now carrying the key as its URL
                    // address.
                    listener.updateMessage(enclosureBean);
                    showToast("上传成功");
                    btnDelete.setVisibility(View.VISIBLE);
                } else {
                    UploadFragmentS.this.onFailure(new ApiException(0, "上传失败,图片token错误"));

                }
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                apkSeekBar.setVisibility(View.VISIBLE);
                // Scales the 0-to-1 fraction onto 0..10000, e.g. a fraction of 0.4567 becomes
                // progress 4567 of 10000.
                apkSeekBar.setMax(10000);
                apkSeekBar.setProgress((int) (progress.fraction * 10000));
            }
        });
    }

    void onFailure(final ApiException e) {
        showToast(e.getMsg());
        // Also closes the loading dialog; both the error path and the empty-key path end here.
        ldDismiss();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                // Uses the platform fragment manager, not the support one, so this fragment must
                // have been added through getFragmentManager.
                FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                fragmentTransaction.remove(this);
                fragmentTransaction.commit();
                // Runs once the removal is scheduled, so the listener gets the bean together with
                // the fragment being removed.
                listener.sendMessage(enclosureBean, this); // 呼叫回傳資料的方法來傳遞資料
                break;
        }
    }


    public interface MyListener {
        // 遵从这个合约的对象才能被注册成为监听器
        public void sendMessage(AddSP.EnclosureBean statr, UploadFragmentS uff);

        public void updateMessage(AddSP.EnclosureBean statr);

    }
}
