/*
 * Shows one approver's entry in an approval detail screen. The title comes from the constructor
 * and the remarks come from the "spdetail" argument. The avatar comes from the local LitePal
 * UserList table, matched on the approval employee id. The time line is filled only when an
 * approval time is present. The status number picks a mark and a suffix for the name: 2 means
 * agreed, 3 means rejected, and anything else shows the plain name with no mark. loadData and
 * onClick are wired up but do nothing.
 */
package com.example.lsxwork.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseDFragmentF;
import com.example.lsxwork.bean.SpDetail;
import com.example.lsxwork.bean.UserList;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.view.CircleImageView;

import java.util.List;

import org.litepal.LitePal;

@SuppressLint("ValidFragment")
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class SpDetailFragment extends BaseDFragmentF implements View.OnClickListener {


    @BindView(R.id.iv_ava)
    CircleImageView ivAva;
    @BindView(R.id.textview_save_name)
    TextView textviewSaveName;
    @BindView(R.id.textview_save_title)
    TextView textviewSaveTitle;
    @BindView(R.id.textview_remarks)
    TextView textviewRemarks;
    @BindView(R.id.unread_msg_number)
    TextView unreadMsgNumber;
    @BindView(R.id.relativelayout_save_user)
    RelativeLayout relativelayoutSaveUser;

    @BindView(R.id.textview_save_time)
    TextView textviewSaveTime;


    SpDetail.ApprovalListBean userInfo;

    BaseActivity activity;

    String title;

    /**
     * title is shown as the entry's heading in init, so a value set here appears unchanged on
     * screen.
     */
    public SpDetailFragment(BaseActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    List<UserList> newsList;

    /**
     * Holds the avatar of the matching UserList row. It stays null when no row matches, and Glide
     * then loads a null model into ivAva.
     */
    String ava;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_user;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        userInfo = (SpDetail.ApprovalListBean) getArguments().getSerializable("spdetail");
        textviewSaveTitle.setText(title);
        // The prefix reads "Remarks:" and is followed by the raw feedback value.
        textviewRemarks.setText("备注:" + userInfo.getFeedbackf());

        // Every UserList row is loaded, and the loop does not break on a match, so when several
        // rows share the same id the last one's avatar is used.
        newsList = LitePal.findAll(UserList.class);
        for (int i = 0; i < newsList.size(); i++) {
            if (newsList.get(i).getIds().equals(userInfo.getApprovalEmpId())) {
                ava = newsList.get(i).getAvatar();
            }
        }

        Glide.with(getActivity())
                .load(ava)
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                .into(ivAva);

        // Null, empty and "0" times leave the time line blank. Any other value is parsed as a long
        // and passed with the "yyyy-MM-dd HH:mm" pattern, and a non-numeric value throws
        // NumberFormatException.
        if (userInfo.getApprovalTime() != null && !userInfo.getApprovalTime().equals("") && !userInfo.getApprovalTime().equals("0")) {
            textviewSaveTime.setText(HhUtil.longToDate(Long.parseLong(userInfo.getApprovalTime()), "yyyy-MM-dd HH:mm"));
        }

        // Status 2 shows the check mark and appends "(agreed)", and status 3 shows the cross and
        // appends "(rejected)". For example, status 2 with user name A displays "A(同意)".
        if (userInfo.getStatus() == 2) {
            unreadMsgNumber.setBackgroundResource(R.mipmap.dui);
            unreadMsgNumber.setVisibility(View.VISIBLE);
            textviewSaveName.setText(userInfo.getUserName() + "(同意)");
        } else if (userInfo.getStatus() == 3) {
            unreadMsgNumber.setBackgroundResource(R.mipmap.icon_x);
            unreadMsgNumber.setVisibility(View.VISIBLE);
            textviewSaveName.setText(userInfo.getUserName() + "(拒绝)");
        } else {
            // GONE, unlike INVISIBLE, also frees the mark's space so the name can use it.
            unreadMsgNumber.setVisibility(View.GONE);
            textviewSaveName.setText(userInfo.getUserName());
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void loadData() {
        updateRight();
    }


    /**
     * Left empty, so the updateRight call in loadData has no effect.
     */
    void updateRight() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
