/*
 * Shows one user's profile, loaded by the id passed in the "userid" intent extra. loadData asks
 * the presenter for the user, or shows a toast and closes when the extra is missing. Success
 * stores the returned User, fills the text views and loads the avatar with Glide. The button opens
 * EaseIMActivity for that user, but only after Success has stored it.
 */
package com.example.lsxwork.ui.contacts;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.bean.User;
import com.example.lsxwork.interfaces.IUserDetail;
import com.example.lsxwork.presenter.UserDetailPresenter;
import com.example.lsxwork.ui.im.EaseIMActivity;
import com.example.lsxwork.util.ApiException;

import org.jetbrains.annotations.NotNull;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class UserDetailActivity extends BaseActivity<UserDetailPresenter> implements IUserDetail.View {

    @BindView(R.id.iv_ava)
    ImageView ivAva;
    @BindView(R.id.textview_name)
    TextView textviewName;
    @BindView(R.id.textview_bumen)
    TextView textviewBumen;
    @BindView(R.id.textview_zhiwu)
    TextView textviewZhiwu;
    @BindView(R.id.textview_phone)
    TextView textviewPhone;
    @BindView(R.id.textview_email)
    TextView textviewEmail;
    @BindView(R.id.btn_change)
    Button btnChange;

    User mUser;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_userdetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("");
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mUser stays null until Success runs, so a click before the profile loads, or
                // after a failed load, does nothing.
                if (mUser!=null) {
                    Intent intent =new Intent(UserDetailActivity.this, EaseIMActivity.class);
                    // The outgoing keys are "userId" and "username", which differ from the
                    // "userid" key this screen reads.
                    intent.putExtra("userId",mUser.getId());
                    intent.putExtra("username",mUser.getUserName().toString());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Without the "userid" extra no request is made and the screen closes at once.
        if (getIntent().getStringExtra("userid")!=null){
            mPresenter.userDetail(getIntent().getStringExtra("userid"));
        }else{
            showToast("用户id为空");
            finish();
        }
    }

    @Override
    public UserDetailPresenter initPresenter() {
        return new UserDetailPresenter();
    }

    @Override
    public void Success(@NotNull User mUser) {
        // Kept for the button, which needs the id and name to start the chat screen.
        this.mUser = mUser;
        textviewName.setText(mUser.getUserName());
        textviewBumen.setText(mUser.getDeptName());
        textviewZhiwu.setText(mUser.getCorpPostName());
        textviewPhone.setText(mUser.getPhone());
        textviewEmail.setText(mUser.geteMail());
        // Glide loads the avatar into ivAva using the request options shared through
        // BaseApplication.
        Glide.with(mContext).load(mUser.getAvatar()).apply(BaseApplication.getInstance().getRequestOptions()).into(ivAva);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        // A failed load leaves mUser null and the fields as laid out, so the button stays inert.
        ldDismiss();
    }
}
