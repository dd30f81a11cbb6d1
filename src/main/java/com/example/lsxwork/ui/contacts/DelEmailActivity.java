package com.example.lsxwork.ui.contacts;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解绑邮箱: a code is mailed to the bound address ("email" extra), then the address is removed with
 * that code. RESULT_OK tells EmailAddActivity (request 115) that no address is bound any more.
 * The requests are the sendEMail / delEmail ones of EmailPresenter, sent from here because that
 * presenter's activity type is EmailAddActivity.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class DelEmailActivity extends BaseActivity {
    @BindView(R.id.edit_phone)
    TextView editPhone;
    @BindView(R.id.img_isflag1)
    ImageView imgIsflag1;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.textView_code)
    TextView textViewCode;
    @BindView(R.id.btn_change)
    Button btnChange;
    @BindView(R.id.linearlayout_del)
    LinearLayout linearlayoutDel;
    @BindView(R.id.textview_email)
    TextView textviewEmail;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.linearlayout_success)
    LinearLayout linearlayoutSuccess;
    TimeCount timeCode;
    String email, code;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_delemail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("解绑邮箱");
        timeCode = new TimeCount(60000, 100);
        email = getIntent().getStringExtra("email");
        editPhone.setText(email);
        linearlayoutSuccess.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        textViewCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEmail();
            }
        });
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                code = editPwd.getText().toString();
                if (code.trim().length() > 3) {
                    delEmail();
                } else {
                    showToast("请输入正确的验证码");
                }
            }
        });
        btnUpdate.setText("完成");
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    //获取验证码
    void sendEmail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", BaseApplication.getInstance().getUserid());
        map.put("eMail", email);
        OkHttpApi.getInstance().post(this, "https://api.company.example/oa/enterpriseUser/sendEMail", map, new BeanCallBack<String>(this, true) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/enterpriseUser/sendEMail", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if (isOk(response.body())) {
                    textViewCode.setEnabled(false);
                    timeCode.start();
                }
            }
        });
    }

    //删除邮箱
    void delEmail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", BaseApplication.getInstance().getUserid());
        map.put("eMail", email);
        map.put("eMailCode", code);
        OkHttpApi.getInstance().post(this, "https://api.company.example/oa/enterpriseUser/delEmail", map, new BeanCallBack<String>(this) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/enterpriseUser/delEmail", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if (isOk(response.body())) {
                    showToast("解绑成功");
                    textviewEmail.setText("未绑定");
                    linearlayoutDel.setVisibility(View.GONE);
                    linearlayoutSuccess.setVisibility(View.VISIBLE);
                    setResult(RESULT_OK);
                }
            }
        });
    }

    /**
     * systemCode 200 is success; otherwise the server's msg is shown.
     */
    boolean isOk(String body) {
        if (body == null) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(body);
            if (json.getInt("systemCode") == 200) {
                return true;
            }
            onFailure(new ApiException(505, json.getString("msg")));
        } catch (JSONException e) {
            onFailure(new ApiException(505, "服务器异常"));
        }
        return false;
    }

    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            textViewCode.setText("重新发送");
            textViewCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            textViewCode.setText((millisUntilFinished / 1000) + "秒");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCode != null) {
            timeCode.cancel();
        }
    }
}
