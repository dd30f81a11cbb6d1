/*
 * Drives a two-step unbind screen. Tapping the code label asks the presenter to mail a code, and
 * sendCodeSuccess then locks the label behind a 60-second countdown. Tapping btnChange sends the
 * typed code. delEmailSuccess hides the entry panel, shows the success panel and sets the result;
 * the activity stays open until 完成 is tapped. TimeCount writes into textViewCode on every tick,
 * which is why onDestroy cancels it.
 */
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
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.interfaces.IEmail;
import com.example.lsxwork.presenter.EmailPresenter;
import com.example.lsxwork.util.ApiException;

/**
 * 解绑邮箱: a code is mailed to the bound address ("email" extra), then the address is removed with
 * that code. RESULT_OK tells EmailAddActivity (request 115) that no address is bound any more.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class DelEmailActivity extends BaseActivity<EmailPresenter> implements IEmail.View {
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
    /**
     * Created once in init. The label is disabled while it runs, so a new send can only start
     * after onFinish re-enables it.
     */
    TimeCount timeCode;
    /**
     * email comes from the intent and is passed to both requests; code holds the text last read
     * when btnChange was tapped.
     */
    String email, code;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_delemail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("解绑邮箱");
        // 60 s in total, with a tick every 100 ms.
        timeCode = new TimeCount(60000, 100);
        email = getIntent().getStringExtra("email");
        editPhone.setText(email);
        // Only the entry panel shows until delEmailSuccess swaps the two.
        linearlayoutSuccess.setVisibility(View.GONE);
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
                code = editPwd.getText().toString();
                // Length is counted after trimming: "1234" is sent, while "123" or " 12 " only
                // shows a toast.
                if (code.trim().length() > 3) {
                    mPresenter.delEmail(BaseApplication.getInstance().getUserid(), email, code);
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
    public EmailPresenter initPresenter() {
        return new EmailPresenter();
    }

    @Override
    public void sendCodeSuccess() {
        // Stays disabled until TimeCount.onFinish, so no new code can be asked for during the
        // countdown.
        textViewCode.setEnabled(false);
        timeCode.start();
    }

    @Override
    public void delEmailSuccess() {
        showToast("解绑成功");
        textviewEmail.setText("未绑定");
        linearlayoutDel.setVisibility(View.GONE);
        linearlayoutSuccess.setVisibility(View.VISIBLE);
        // No finish here: the success panel stays until 完成 is tapped, and the caller gets
        // RESULT_OK when the activity closes.
        setResult(RESULT_OK);
    }

    @Override
    public void emailSuccess() {

    }

    @Override
    public void verifEmailSuccess() {

    }

    @Override
    public void updateEmailSuccess() {

    }

    @Override
    public void pwdSuccess() {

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

    /**
     * An inner class, so its callbacks can write to the enclosing activity's textViewCode.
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
            // Whole seconds left, rounded down: 59950 ms shows "59秒". With a 100 ms tick, the same
            // text is set about ten times per second.
            textViewCode.setText((millisUntilFinished / 1000) + "秒");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCode != null) {
            // Removes pending ticks, so onTick and onFinish stop arriving once the activity is
            // destroyed.
            timeCode.cancel();
        }
    }
}
