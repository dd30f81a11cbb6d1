/*
 * Changes the bound email address in two stages: first it proves ownership of the current address,
 * then it hands off to UpdateEmailNewActivity. The current address comes from the "user" extra and
 * is locked into the input. The code button sends a code to that fixed address, and submitting
 * calls the presenter's verifEmail with the typed code. On verifEmailSuccess the next screen
 * opens. Its RESULT_OK reply is passed on to this screen's caller, and this screen finishes.
 */
package com.example.lsxwork.ui.contacts;

import android.content.Intent;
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
import com.example.lsxwork.api.NewUserApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.interfaces.IEmail;
import com.example.lsxwork.presenter.EmailPresenter;
import com.example.lsxwork.util.ApiException;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class UpdateEmailActivity extends BaseActivity<EmailPresenter> implements IEmail.View {
    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;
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
    @BindView(R.id.linearlayout_add)
    LinearLayout linearlayoutAdd;
    @BindView(R.id.textview_email)
    TextView textviewEmail;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.linearlayout_success)
    LinearLayout linearlayoutSuccess;
    TimeCount timeCode;
    String code, email;
    NewUserApi user;

    @Override
    protected int getLayoutResId() {
        // Reuses the add-email layout, so all ten bound views exist here even though only the
        // address, code and submit controls are wired.
        return R.layout.activity_emailadd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("变更邮箱");
        // 60000 ms total with 100 ms ticks, so the label counts down from "59秒" to "0秒".
        timeCode = new TimeCount(60000, 100);
        user = (NewUserApi) getIntent().getSerializableExtra("user");
        // user is dereferenced immediately, so starting this screen without a "user" extra fails
        // here.
        editPhone.setText(user.getEMail());
        editPhone.setEnabled(false);
        // email is set once and never changes, so it needs no validation before the presenter
        // calls below.
        email = user.getEMail();
    }

    @Override
    protected void loadData() {
        textViewCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.sendEmail(BaseApplication.getInstance().getUserid(), email);
            }
        });
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCodeTest fills code as a side effect; a code of 4 or more non-space characters
                // passes, and a shorter one only shows a toast.
                if (isCodeTest()) {
                    mPresenter.verifEmail(BaseApplication.getInstance().getUserid(), email, code);
                } else {
                    showToast("请输入正确的验证码");
                }
            }
        });
    }

    @Override
    public EmailPresenter initPresenter() {
        return new EmailPresenter();
    }

    @Override
    public void emailSuccess() {

    }

    @Override
    public void delEmailSuccess() {

    }

    @Override
    public void sendCodeSuccess() {
        // The button stays disabled until TimeCount.onFinish, which blocks further sends for 60
        // seconds.
        textViewCode.setEnabled(false);
        timeCode.start();
    }

    @Override
    public void verifEmailSuccess() {
        // Request code 115 here belongs to the new-address screen and is matched in
        // onActivityResult below.
        Intent intent = new Intent(UpdateEmailActivity.this, UpdateEmailNewActivity.class);
        startActivityForResult(intent, 115);
    }

    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private boolean isCodeTest() {
        code = editPwd.getText().toString();
        return code.trim().length() > 3;
    }

    @Override
    public void pwdSuccess() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a RESULT_OK reply from the new-address screen is forwarded; any other result
            // leaves this screen open.
            if (requestCode == 115) {
                Intent i = new Intent();
                // The new address is passed through unchanged; the intent is assumed present
                // because the result is RESULT_OK.
                i.putExtra("email", data.getStringExtra("email"));
                setResult(RESULT_OK, i);
                finish();
            }
        }
    }

    @Override
    public void updateEmailSuccess() {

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
            /* millisUntilFinished 剩余时间 millisUntilFinished / 1000*/
            String second = (millisUntilFinished / 1000) + "秒";
            textViewCode.setText(second);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCode != null) {
            // onFinish resets the code view's text and enabled state before cancel stops any
            // remaining ticks.
            timeCode.onFinish();
            timeCode.cancel();
        }
    }
}
