/*
 * Lets the signed-in user change their password, in steps guarded by flags. When the old-password
 * field loses focus, its text goes to the presenter to be checked; selectpwdSuccess records it and
 * sets PassWordIs, and onFailure hides the tick. The two new-password fields are read and
 * format-checked by isVerifyPwdTest on every text change and on focus loss. The change button
 * sends the update only when the confirmed old password is still in the field, the last focus-loss
 * check passed, and both new entries match; on success the screen closes.
 */
package com.example.lsxwork.ui.contacts;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.interfaces.IPwd;
import com.example.lsxwork.presenter.UpdatePwdPresenter;
import com.example.lsxwork.util.ApiException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class UpdatePwdActivity extends BaseActivity<UpdatePwdPresenter> implements IPwd.View {


    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.img_isflag)
    ImageView imgIsflag;
    @BindView(R.id.edit_newpwd)
    EditText editNewpwd;
    @BindView(R.id.img_isflag1)
    ImageView imgIsflag1;
    @BindView(R.id.btn_change)
    Button btnChange;
    @BindView(R.id.edit_newpwd_y)
    EditText editNewpwdY;
    @BindView(R.id.img_isflag2)
    ImageView imgIsflag2;

    /**
     * Set by isVerifyPwdTest alongside its return value, so it tracks the latest format check of
     * the first new-password field.
     */
    boolean isPwd;

    /**
     * Static, but reset to false when the screen starts and each time the old password is sent
     * to be checked again.
     */
    private static boolean PassWordIs = false;
    /**
     * Holds the result of isVerifyPwdTest from the last time either new-password field lost focus;
     * the change button requires it.
     */
    private static boolean AffirPassWordIs = false;
    /**
     * Old password as accepted by the server, and the two new-password texts as last read by
     * isVerifyPwdTest; all start empty, so the button's checks fail until those steps have run.
     */
    String registPwd = "", registPwdNew = "", registVerifyPwd = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_updatepwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("修改密码");
        isPwd = false;
        // Clears a success left in the static flag, so each visit must confirm the old password
        // again.
        PassWordIs = false;

        editPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    PassWordIs = false;
                    // The check runs only when focus leaves the field; PassWordIs is cleared first
                    // so an earlier success cannot count while the new request is pending.
                    mPresenter.selectpwd(BaseApplication.getInstance().getUserid(), editPwd.getText().toString());
                }
            }
        });


        editNewpwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    AffirPassWordIs = isVerifyPwdTest();
                }
            }
        });

        editNewpwdY.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    AffirPassWordIs = isVerifyPwdTest();
                }
            }
        });

        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // registPwd is the text that passed the check, so editing the field afterwards
                // fails this test: confirming "abc123" and then typing "abc124" without leaving
                // the field shows the old-password error.
                if (PassWordIs && registPwd.equals(editPwd.getText().toString())) {
                    if (AffirPassWordIs) {
                        // Both entries are compared after trimming, so "abc123 " and "abc123"
                        // match; the untrimmed confirmation text is what gets sent.
                        if (registPwdNew.trim().equals(registVerifyPwd.trim())) {
                            // Arguments go as user id, new password, then the old password that
                            // passed the check.
                            mPresenter.updatePwd(BaseApplication.getInstance().getUserid(), registVerifyPwd, registPwd);
                        } else {
                            showToast("两次密码不一致");
                        }

                    } else {
                        showToast("密码由数字字母组成不能有特殊字符，且长度大于6位");
                    }
                } else {
                    showToast("旧密码输入错误");
                }

            }
        });
    }

    @Override
    protected void loadData() {
        // Keeps the new-password texts and isPwd current while typing; AffirPassWordIs itself
        // changes only in the focus listeners.
        editNewpwd.addTextChangedListener(PassWordtextWatcher);

        editNewpwdY.addTextChangedListener(AffirPassWordtextWatcher);

    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public UpdatePwdPresenter initPresenter() {
        return new UpdatePwdPresenter();
    }

    @Override
    public void selectpwdSuccess() {
        // Stores the field's text at the moment the server accepted it, for the button's later
        // comparison.
        registPwd = editPwd.getText().toString();
        PassWordIs = true;
        imgIsflag.setImageResource(R.mipmap.dui);
        imgIsflag.setVisibility(View.VISIBLE);
    }

    @Override
    public void updatePwdSuccess() {
        showToast("修改成功");
        // Closing the screen on success means the flags and texts are not reused for a second
        // change here.
        finish();
    }


    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
        // A failed request hides the old-password tick; PassWordIs stays false, as it was reset
        // when the check was sent.
        imgIsflag.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    //判断特殊字符串

    public static boolean isCharacterNO(String mobiles) {
        boolean flag = false;
        if (mobiles != null) {
            String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(mobiles);
            if (!m.find()) {
                flag = true;
            }
        }
        return flag;
    }

    //判断字母数字匹配
    public static boolean isCharactersz(String mobiles) {
        boolean flag = false;
        if (mobiles != null) {
            String regex = "^(?=.*[0-9])(?=.*[a-zA-Z])(.{6,20})$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(mobiles);
            if (m.matches()) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Reads both new-password fields into registPwdNew and registVerifyPwd, then checks only the
     * first one's format; whether the two match is tested later by the button.
     */
    private boolean isVerifyPwdTest() {
        boolean flag = false;
        registPwdNew = editNewpwd.getText().toString();
        registVerifyPwd = editNewpwdY.getText().toString();
        if (isCharacterNO(registPwdNew) && isCharactersz(registPwdNew)) {
            flag = true;
            isPwd = true;
        } else {
            isPwd = false;
        }
        return flag;
    }


    /**
     * Only onTextChanged does work; the other two callbacks are required by TextWatcher and left
     * empty.
     */
    private TextWatcher PassWordtextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            isVerifyPwdTest();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher AffirPassWordtextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            isVerifyPwdTest();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
