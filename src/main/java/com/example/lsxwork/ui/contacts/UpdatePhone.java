/*
 * First step of a phone change: it shows the current number from the NewUserApi passed under
 * "user", sends a code to that number and checks the code through UserInfoPresenter.updatePhone.
 * When the presenter answers updatePhoneMeSuccess, it opens UpdatePhoneNew with the same user for
 * request code 5 and closes itself once that screen returns RESULT_OK. The code button is locked
 * by a 60-second TimeCount started in sendCodeSuccess.
 */
package com.example.lsxwork.ui.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.api.NewUserApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.interfaces.IUserInfo;
import com.example.lsxwork.presenter.UserInfoPresenter;
import com.example.lsxwork.util.ApiException;

/**
 * 修改手机号
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class UpdatePhone extends BaseActivity<UserInfoPresenter> implements IUserInfo.View {
    //验证码
    String code;
    //是否符合格式
    boolean CodeIs;
    TimeCount timeCode;
    /**
     * Read once in init from the intent; every presenter call here uses its getIdlxs() and
     * getPhone().
     */
    NewUserApi userApi;


    @BindView(R.id.textview_phone)
    TextView textviewPhone;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.textView_code)
    TextView textViewCode;
    @BindView(R.id.btn_change)
    Button btnChange;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_updatephone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("更换手机号码");
        timeCode = new TimeCount(60000, 100);
        // The starter must put a NewUserApi under the "user" key; all later calls read from it.
        userApi = (NewUserApi) getIntent().getSerializableExtra("user");
        // Appending "" turns the phone value into a String for setText.
        textviewPhone.setText(userApi.getPhone() + "");
        textViewCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code always goes to the stored current number; nothing typed on this screen
                // is involved.
                mPresenter.sendCode(userApi.getIdlxs(), userApi.getPhone());
            }
        });
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCodeTest()) {
                    // Only the code comes from the user here; success arrives as
                    // updatePhoneMeSuccess, not updatePhoneSuccess.
                    mPresenter.updatePhone(userApi.getIdlxs(), userApi.getPhone(), code);
                } else {
                    showToast("请输入正确的验证码");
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
        showToast("验证成功");
        Intent intent = new Intent(this, UpdatePhoneNew.class);
        intent.putExtra("user", userApi);
        // Request code 5 is the value matched in onActivityResult.
        startActivityForResult(intent, 5);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a finished change in UpdatePhoneNew (RESULT_OK) closes this screen; backing out of
        // that screen leaves the user here.
        if (resultCode == Activity.RESULT_OK && requestCode==5){
            finish();
        }
    }

    @Override
    public void updatePhoneSuccess() {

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
        // Also records the result in CodeIs; passes when the trimmed text has more than 3
        // characters, so "12345" passes and "12 " fails.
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
            // With 30 400 ms left this shows "30秒"; ticks arrive every 100 ms, so the label
            // changes about once a second.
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
