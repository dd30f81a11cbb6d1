/*
 * Lets the user change their email: they type a new address, request a verification code for it,
 * then submit the address together with that code. Both buttons re-read the address field and
 * check it with HhUtil.isEmail before calling EmailPresenter, which answers through the
 * IEmail.View callbacks. sendCodeSuccess locks the code button behind a 60-second countdown, and
 * updateEmailSuccess hands the address back to the caller and closes the screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.interfaces.IEmail;
import com.example.lsxwork.presenter.EmailPresenter;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;

/**
 * 修改邮箱
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class UpdateEmailNewActivity extends BaseActivity<EmailPresenter> implements IEmail.View {
    /**
     * Both are overwritten on every button click; email is read again in updateEmailSuccess, so
     * the address returned is the last one submitted.
     */
    String email, code;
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
    /**
     * Built in init with a 60 000 ms span and a 100 ms tick; started by sendCodeSuccess and
     * stopped in onDestroy.
     */
    TimeCount timeCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_emailadd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("变更邮箱");
        timeCode = new TimeCount(60000, 100);
    }

    @Override
    protected void loadData() {
        // Requests a code only for a non-empty address that passes HhUtil.isEmail; the countdown
        // does not start here but in sendCodeSuccess, once the presenter reports that the send
        // worked.
        textViewCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                email = editPhone.getText().toString();
                if (email == null || email.equals("")) {
                    showToast("请输入邮箱");
                    return;
                }
                if (HhUtil.isEmail(email)) {
                    mPresenter.sendEmailNew(BaseApplication.getInstance().getUserid(), email);
                } else {
                    showToast("请输入正确的邮箱");
                }
            }
        });
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                email = editPhone.getText().toString();
                if (email == null || email.equals("")) {
                    showToast("请输入邮箱");
                    return;
                }
                if (HhUtil.isEmail(email)) {
                    if (isCodeTest()) {
                        // Sends the user id, the address and the code in the form isCodeTest
                        // stored it.
                        mPresenter.updateEmail(BaseApplication.getInstance().getUserid(), email, code);
                    } else {
                        showToast("请输入正确的验证码");
                    }
                } else {
                    showToast("请输入正确的邮箱");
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
        //验证码开始计时
        textViewCode.setEnabled(false);
        // Disabling the label blocks repeat requests until TimeCount.onFinish enables it again.
        timeCode.start();
    }

    @Override
    public void verifEmailSuccess() {

    }

    @Override
    public void onFailure(ApiException ex) {
        // The same handler serves a failed send and a failed update; the countdown is left as it
        // is in both cases.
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
     * Ticks every 100 ms and shows whole seconds left: with 59 950 ms remaining, 59950 / 1000 = 59
     * gives "59秒"; onFinish restores the label and makes it clickable again.
     */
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
            String s = millisUntilFinished / 1000 + "秒";
            textViewCode.setText(s);
        }
    }

    /**
     * 验证码是否符合格式（长度大于3位）
     */
    private boolean isCodeTest() {
        // Passes only when the trimmed text has 4 or more characters: "123" fails and " 1234 "
        // passes, but the code field keeps the text untrimmed.
        code = editPwd.getText().toString();
        if (code.trim().length() > 3) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void pwdSuccess() {

    }

    @Override
    public void updateEmailSuccess() {
        showToast("修改成功");
        Intent intent = new Intent();
        // The caller receives the new address under the "email" key with RESULT_OK.
        intent.putExtra("email", email);
        setResult(Activity.RESULT_OK, intent);
        finish();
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
