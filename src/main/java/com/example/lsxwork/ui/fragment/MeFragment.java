/*
 * Shows the signed-in user's name, phone, email and avatar, and links to screens that edit them,
 * change the password, show the about page, or sign out. Every onResume calls loadData, which
 * rereads the user through checkLoginState, fills the views and logs the user in to the EMClient
 * chat service. The listeners set in init read the user field at click time, so they pass whatever
 * user was loaded last. Email editing comes back through onActivityResult with request code 115,
 * which updates both the stored user and the label. Signing out ends the chat session, clears the
 * stored account, closes all activities and opens the login screen.
 */
package com.example.lsxwork.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lsxwork.R;
import com.example.lsxwork.api.NewUserApi;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.base.BaseDFragment;
import com.example.lsxwork.base.BaseFragmentPresenter;
import com.example.lsxwork.event.EventMsg;
import com.example.lsxwork.event.RxBus;
import com.example.lsxwork.ui.AboutActivity;
import com.example.lsxwork.ui.contacts.EmailAddActivity;
import com.example.lsxwork.ui.contacts.UpdatePhone;
import com.example.lsxwork.ui.contacts.UpdatePwdActivity;
import com.example.lsxwork.ui.contacts.UserInfoActivity;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.example.lsxwork.util.AccountPreferences;
import com.example.lsxwork.util.view.CircleImageView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import io.reactivex.functions.Consumer;

@SuppressLint("ValidFragment")
@RequiresApi(api = Build.VERSION_CODES.O)
public class MeFragment extends BaseDFragment {
    @BindView(R.id.iv_ava)
    CircleImageView ivAva;
    @BindView(R.id.textview_me_name)
    TextView textviewMeName;
    @BindView(R.id.textview_me_emil)
    TextView textviewMeEmil;
    @BindView(R.id.textview_me_phone)
    TextView textviewMePhone;
    @BindView(R.id.relativelayout_me_mail)
    RelativeLayout relativelayoutMeMail;
    @BindView(R.id.relativelayout_me_pwd)
    RelativeLayout relativelayoutMePwd;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.relativelayout_me_about)
    RelativeLayout About;
    /**
     * Set by loadData on every resume. It stays null before that, or when checkLoginState finds no
     * login, and every click listener reads it.
     */
    private NewUserApi user;

    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.img_me_mima)
    ImageView imgMeMima;
    @BindView(R.id.img_me_mail)
    ImageView imgMeMail;
    @BindView(R.id.img_me_phone)
    ImageView imgMePhone;
    @BindView(R.id.relativelayout_me_phone)
    RelativeLayout relativelayoutMePhone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        mDisposable = RxBus.getInstance().toObservable(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg msg) throws Exception {
            }
        });
        ivAva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);
            }
        });
        relativelayoutMePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), UpdatePwdActivity.class);
                startActivity(intent);
            }
        });
        About.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
            }
        });
        relativelayoutMePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), UpdatePhone.class);
                intent.putExtra("user", user);
                startActivity(intent);
            }
        });

        relativelayoutMeMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), EmailAddActivity.class);
                // A present, non-empty email opens the screen with type 115, otherwise with type
                // 0, so null and empty are treated the same.
                if (user.getEMail() != null && !user.getEMail().equals("")) {
                    intent.putExtra("type", 115);
                } else {
                    intent.putExtra("type", 0);
                }
                intent.putExtra("user", user);
                // REORDER_TO_FRONT brings an existing EmailAddActivity forward instead of stacking
                // another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Request code 115 is what onActivityResult checks before applying the returned
                // address.
                startActivityForResult(intent, 115);
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
                builder.setTitle("提示");
                builder.setMessage("确定要退出登陆吗?");
                builder.setNegativeButton("取消", null);
                // Only the positive button signs out, and since the dialog is not cancelable, back
                // or an outside tap cannot dismiss it without a choice.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loginOut();
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        });
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("user", user);
                startActivity(intent);
            }
        });
    }

    void loginOut() {
        // Order matters: the chat session ends first, then stored account data is cleared, and
        // every tracked activity is finished before the login screen starts, so back cannot return
        // into the old session.
        EMClient.getInstance().logout(true);
        AccountPreferences preferences = new AccountPreferences(getActivity());
        preferences.signOut();
        BaseApplication.ActivityCollector.finishAll();
        startActivity(new Intent(getActivity(), LoginActivityK.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK together with request 115 changes anything; a cancelled email screen
        // leaves the user as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 115) {
                // The label '未绑定' means no address is bound. It is stored as an empty string but
                // still shown as label text, which matches what loadData displays for an empty
                // email.
                if (data.getStringExtra("email").equals("未绑定")) {
                    user.setEMail("");
                } else {
                    user.setEMail(data.getStringExtra("email"));
                }
                // Persists the changed address for the user record.
                user.saveOrUpdate();
                textviewMeEmil.setText(data.getStringExtra("email"));
            }
        }
    }

    @Override
    public void loadData() {
        // checkLoginState may return null; then no view is refreshed and no chat login is tried.
        user = checkLoginState(getContext());
        if (user != null) {
            textviewMeName.setText(user.getUserName());
            BaseApplication.getInstance().setUserName(user.getUserName());
            textviewMePhone.setText(user.getPhone());
            if (user.getEMail() != null && !user.getEMail().equals("")) {
                textviewMeEmil.setText(user.getEMail());
            } else {
                textviewMeEmil.setText("未绑定");
            }
            // The launcher icon shows while the avatar loads.
            Glide.with(this)
                    .load(user.getAvatar())
                    .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                    .into(ivAva);

            // The chat login uses getIdlxs as both name and password. Since loadData runs on each
            // resume, this login is tried every time the fragment returns to view.
            EMClient.getInstance().login(user.getIdlxs(), user.getIdlxs(), new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    // Groups and conversations are loaded only after login succeeds, and the
                    // avatar is then stored in shared preferences under the key 'avatar'.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    BaseApplication.getInstance().setSharedPreferencesValue("avatar",user.getAvatar());
                }

                @Override
                public void onProgress(int progress, String status) {
                    showToast("环信登录失败");
                    ldDismiss();
                }

                @Override
                public void onError(int code, final String error) {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here is what brings the shown profile in line with the user that
        // checkLoginState returns after another screen closes.
        loadData();
    }

    @Override
    public BaseFragmentPresenter initPresenter() {
        // No presenter; this screen calls checkLoginState and EMClient directly.
        return null;
    }

}
