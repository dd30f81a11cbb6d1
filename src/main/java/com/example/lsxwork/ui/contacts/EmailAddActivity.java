/*
 * Lets the user attach an email address to their account and, once one is attached, leads on to
 * unbinding or changing it. Binding has three steps: the user types an address, requests a code
 * through the presenter's sendEmail, then submits the code through email. Each success arrives
 * back as an IEmail.View callback. The fields email and code are shared between the click handlers
 * and those callbacks. A 60-second TimeCount locks the code button after each send. Results from
 * the unbind and change screens are passed back to this activity's caller as an "email" extra, and
 * the activity then finishes.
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
import com.example.lsxwork.util.HhUtil;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class EmailAddActivity extends BaseActivity<EmailPresenter> implements IEmail.View {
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
     * Created once in init and restarted on each sendCodeSuccess; the same instance is reused for
     * every resend.
     */
    TimeCount timeCode;
    /**
     * Both are refreshed on each click from the input fields; emailSuccess later reads email, so
     * it shows the address that was last submitted.
     */
    String code, email;
    NewUserApi user;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_emailadd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("绑定邮箱");
        // 60000 ms in total with a tick every 100 ms; onTick shows whole seconds, so 59950 ms
        // remaining displays as "59秒".
        timeCode = new TimeCount(60000, 100);
        // The type-115 branch of loadData dereferences user, so a caller that passes type 115 must
        // also pass this extra.
        user = (NewUserApi) getIntent().getSerializableExtra("user");
    }

    @Override
    protected void loadData() {
        // The type extra defaults to 0 when absent; only 115 opens straight onto the bound panel,
        // and the code and submit listeners below are attached in either case.
        if (getIntent().getIntExtra("type", 0) == 115) {
            linearlayoutAdd.setVisibility(View.GONE);
            linearlayoutSuccess.setVisibility(View.VISIBLE);
            tvPunchcard.setBackgroundColor(getResources().getColor(R.color.transparent));
            tvPunchcard.setVisibility(View.VISIBLE);
            tvPunchcard.setText("解绑");
            tvPunchcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(EmailAddActivity.this, DelEmailActivity.class);
                    // Concatenating with the empty string turns a null address into the text
                    // "null" rather than throwing.
                    intent.putExtra("email", "" + user.getEMail());
                    // Request code 115 is matched in onActivityResult, which reports the unbinding
                    // to this screen's caller.
                    startActivityForResult(intent, 115);
                }
            });
            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(EmailAddActivity.this, UpdateEmailActivity.class);
                    intent.putExtra("user", user);
                    // Request code 116 is matched in onActivityResult, which forwards the new
                    // address returned by the change screen.
                    startActivityForResult(intent, 116);
                }
            });
            textviewEmail.setText("" + user.getEMail());
        }
        textViewCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                email = editPhone.getText().toString();
                if (email == null || email.equals("")) {
                    showToast("请输入邮箱");
                    return;
                }
                // Only an address that passes HhUtil.isEmail reaches the presenter; on success
                // sendCodeSuccess disables this view and starts the countdown.
                if (HhUtil.isEmail(email)) {
                    mPresenter.sendEmail(BaseApplication.getInstance().getUserid(), email);
                } else {
                    showToast("请输入正确的邮箱");
                }
            }
        });
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                email = editPhone.getText().toString();
                if (email == null || email.equals("")) {
                    showToast("请输入邮箱");
                    return;
                }
                if (HhUtil.isEmail(email)) {
                    // isCodeTest also stores the typed code in the code field, so it has to run
                    // before the presenter call reads code.
                    if (isCodeTest()) {
                        mPresenter.email(BaseApplication.getInstance().getUserid(), email, code);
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
        // Shows the address captured at the last submit click, then switches from the add panel to
        // the bound panel and its unbind action.
        textviewEmail.setText(email);
        linearlayoutAdd.setVisibility(View.GONE);
        linearlayoutSuccess.setVisibility(View.VISIBLE);
        tvPunchcard.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvPunchcard.setVisibility(View.VISIBLE);
        tvPunchcard.setText("解绑");
        tvPunchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EmailAddActivity.this, DelEmailActivity.class);
                intent.putExtra("email", email);
                startActivityForResult(intent, 115);
            }
        });
        // The result is set without finishing, so the caller receives the new address only when
        // the user leaves this screen.
        Intent i = new Intent();
        i.putExtra("email", email);
        setResult(RESULT_OK, i);
    }

    @Override
    public void delEmailSuccess() {

    }

    @Override
    public void sendCodeSuccess() {
        // Stays disabled until TimeCount.onFinish re-enables it, which stops repeat sends during
        // the 60 seconds.
        textViewCode.setEnabled(false);
        timeCode.start();
    }

    @Override
    public void verifEmailSuccess() {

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
     * Accepts a code whose trimmed length is over 3: " 1234 " trims to 4 characters and passes,
     * while "123" fails. The untrimmed text is still what ends up in code.
     */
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
        // A cancelled or failed child result leaves this screen as it is.
        if (resultCode == RESULT_OK) {
            // The child screen at 115 reported an unbinding, so the literal "未绑定" is passed back
            // in place of an address.
            if (requestCode == 115) {
                Intent i = new Intent();
                i.putExtra("email", "未绑定");
                setResult(RESULT_OK, i);
                finish();
            } else if (requestCode == 116) {
                Intent i = new Intent();
                // At 116 a RESULT_OK reply is expected to carry an intent, since data is read
                // without a null check.
                i.putExtra("email", data.getStringExtra("email"));
                setResult(RESULT_OK, i);
                finish();
            }
        }
    }

    @Override
    public void updateEmailSuccess() {

    }

    /**
     * A non-static inner class, so it can reach textViewCode directly on each tick and on finish.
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
            /* millisUntilFinished 剩余时间 millisUntilFinished / 1000*/
            String second = (millisUntilFinished / 1000) + "秒";
            // Integer division drops the fraction, so the label reads "0秒" during the last second
            // before onFinish.
            textViewCode.setText(second);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCode != null) {
            // Calling onFinish directly restores the label and enabled state; cancel then stops
            // any further ticks.
            timeCode.onFinish();
            timeCode.cancel();
        }
    }
}
