/*
 * Second step of a phone change: the user types a new number, requests a code for it with
 * sendCodeNew, then submits the number and code with updatePhoneNew. Both buttons trim the field
 * and require it to be non-empty and to pass HhUtil.isMobileNO before calling UserInfoPresenter,
 * and submitting also requires isCodeTest. On updatePhoneSuccess it returns RESULT_OK, which makes
 * the UpdatePhone screen that started it finish too.
 */
package com.example.lsxwork.ui.contacts;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.api.NewUserApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.interfaces.IUserInfo;
import com.example.lsxwork.presenter.UserInfoPresenter;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;

/**
 * 更换手机号
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class UpdatePhoneNew extends BaseActivity<UserInfoPresenter> implements IUserInfo.View {
    //验证码
    String code;
    //是否符合格式
    boolean CodeIs;
    TimeCount timeCode;
    /**
     * Passed in by UpdatePhone under "user"; only its getIdlxs() is used here.
     */
    NewUserApi userApi;

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.img_isflag1)
    ImageView imgIsflag1;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.textView_code)
    TextView textViewCode;
    @BindView(R.id.btn_change)
    Button btnChange;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_updatenew;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        timeCode = new TimeCount(60000, 100);
        showBack();
        setTitle("更换手机号码");
        userApi = (NewUserApi) getIntent().getSerializableExtra("user");
        textViewCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input gets "请输入手机号" and a malformed number gets "请输入正确的手机号"; only a valid
                // number reaches sendCodeNew.
                if (editPhone.getText().toString().trim() != null && !editPhone.getText().toString().trim().equals("")) {
                    if (HhUtil.isMobileNO(editPhone.getText().toString().trim())) {
                        // The code is sent to the newly typed number, not to the one stored in
                        // userApi.
                        mPresenter.sendCodeNew(userApi.getIdlxs(), editPhone.getText().toString().trim());
                    } else {
                        showToast("请输入正确的手机号");
                    }
                } else {
                    showToast("请输入手机号");
                }
            }
        });
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same checks run again at submit time because the field can be edited after
                // the code was sent.
                if (editPhone.getText().toString().trim() != null && !editPhone.getText().toString().trim().equals("")) {
                    if (HhUtil.isMobileNO(editPhone.getText().toString().trim())) {
                        if (isCodeTest()) {
                            // The trimmed number is sent with the code as isCodeTest stored it,
                            // untrimmed.
                            mPresenter.updatePhoneNew(userApi.getIdlxs(), editPhone.getText().toString().trim(), code);
                        } else {
                            showToast("请输入正确的验证码");
                        }
                    } else {
                        showToast("请输入正确的手机号");
                    }
                } else {
                    showToast("请输入手机号");
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public UserInfoPresenter initPresenter() {
        return new UserInfoPresenter();
    }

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
        showToast("修改成功");
        // No data is attached; UpdatePhone checks only for RESULT_OK on request code 5.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void sendCodeSuccess() {
        //验证码开始计时
        textViewCode.setEnabled(false);
        timeCode.start();
    }

    @Override
    public void onFailure(ApiException ex) {
        showToast(ex.getMsg());
        ldDismiss();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 验证码是否符合格式（长度大于3位）
     */
    private boolean isCodeTest() {
        // The trimmed length must exceed 3, so a 4-character code is the shortest one accepted;
        // the result is also kept in CodeIs.
        code = editPwd.getText().toString();
        if (code.trim().length() > 3) {
            CodeIs = true;
        } else {
            CodeIs = false;
        }
        return CodeIs;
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
            // Integer division drops the fraction: with 1 500 ms left the label shows "1秒".
            String s = millisUntilFinished / 1000 + "秒";
            textViewCode.setText(s);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCode != null) {
            //如果计时器正在计时，则取消
            timeCode.onFinish();
            timeCode.cancel();
        }
    }
}
