/*
 * Screen for filing a card-reissue request on one attendance record. The Intent supplies a Kaoqin
 * record and a flag, where 1 shows the shift start time and 2 the shift end time, and the flag is
 * also sent as the request status. Approvers (ADD_S) and copy recipients (ADD_C) are picked in
 * ContactsSearchActivity, which returns a list. Each new user gets a SaveUserFragment in its
 * container and is appended to the parallel lists. Submitting needs a non-blank reason and at
 * least one approver, then posts an AddSP of type 10 and finishes with RESULT_OK on a systemCode
 * of 200.
 */
package com.example.lsxwork.ui.workt.kaoqin;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.bean.Kaoqin;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.fragment.SaveUserFragment;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

@RequiresApi(api = Build.VERSION_CODES.O)
public class BukaActivity extends BaseActivity {
    /**
     * Request codes that let onActivityResult tell approver picks (ADD_S) from copy-recipient
     * picks (ADD_C).
     */
    public static final int ADD_S = 9678;
    public static final int ADD_C = 9679;
    @BindView(R.id.textview_buka_banci)
    TextView textviewBukaBanci;
    @BindView(R.id.textview_buka_banci_time)
    TextView textviewBukaBanciTime;
    @BindView(R.id.textview_buka_time)
    TextView textviewBukaTime;
    @BindView(R.id.textview_buka_status_time)
    TextView textviewBukaStatusTime;
    @BindView(R.id.edit_buka)
    EditText editBuka;
    @BindView(R.id.textview_leave_title8)
    TextView textviewLeaveTitle8;
    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    @BindView(R.id.img_save_add_s)
    ImageView imgSaveAddS;
    @BindView(R.id.textview_leave_title9)
    TextView textviewLeaveTitle9;
    @BindView(R.id.ll_user)
    LinearLayout llUserC;
    @BindView(R.id.img_save_add_c)
    ImageView imgSaveAddC;
    @BindView(R.id.btn_change)
    Button btnChange;

    /**
     * loadData dereferences kaoqin and its getRulesWork() without a check, so the launching Intent
     * must carry a Kaoqin under "kaoqin".
     */
    Kaoqin kaoqin;
    /**
     * Only 1 and 2 set the shift-time label; any other value, including the default 0, leaves it
     * unset but is still sent as the status.
     */
    int flag;
    /**
     * These lists are parallel. Each user added to a list gets a SaveUserFragment in the matching
     * item list (BaseActivity's, which SaveUserFragment reads), and both are filled only by
     * initSaveUserFragmentS/C.
     */
    List<SortModel.RowsBean> listUserInfos, listUserInfoc;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_buka;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("补卡申请");
        kaoqin = (Kaoqin) getIntent().getSerializableExtra("kaoqin");
        flag = getIntent().getIntExtra("flag", 0);
        listUserInfos = new ArrayList<>();
        listUserInfoc = new ArrayList<>();
        // These item lists belong to BaseActivity and are created here, before any picker result
        // can add fragments to them.
        itemUserInfos = new ArrayList<>();
        itemUserInfoc = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        textviewBukaBanci.setText("补卡班次:" + kaoqin.getRulesWork().getName());
        if (flag == 1) {
            textviewBukaBanciTime.setText("上班时间:" + kaoqin.getRulesWork().getStartWorkTime());
        } else if (flag == 2) {
            textviewBukaBanciTime.setText("下班时间:" + kaoqin.getRulesWork().getEndWorkTime());
        }
        // The sign date is shown as yyyy-MM-dd followed directly by the weekday text from
        // HhUtil.getWeek.
        LocalDate l = new LocalDate(kaoqin.getSignDate());
        textviewBukaTime.setText(l.toString() + HhUtil.getWeek(l));
        // Shows the time the screen opened, to the minute, while the request itself carries a
        // fresh System.currentTimeMillis() taken at the moment of submission.
        textviewBukaStatusTime.setText(HhUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.img_save_add_s, R.id.img_save_add_c, R.id.btn_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_save_add_s:
                Intent s = new Intent(this, ContactsSearchActivity.class);
                startActivityForResult(s, ADD_S);
                break;
            case R.id.img_save_add_c:
                Intent c = new Intent(this, ContactsSearchActivity.class);
                startActivityForResult(c, ADD_C);
                break;
            case R.id.btn_change:
                // The reason is trimmed, so a reason of only whitespace counts as empty and blocks
                // submission.
                if (editBuka.getText().toString().trim().equals("")) {
                    showToast("请说明缺卡原因");
                    return;
                }
                // At least one approver is required, but the copy list may be empty.
                if (listUserInfos.size() == 0) {
                    showToast("请选择审批人");
                    return;
                }
                AddSP addSP = new AddSP();
                AddSP.CardReissueBean cardReissue = new AddSP.CardReissueBean();
                // The flag becomes the status, so the request records which of the two shift times
                // is being reissued.
                cardReissue.setStatus(flag);
                cardReissue.setCardReissueTime(System.currentTimeMillis());
                cardReissue.setClockInId(kaoqin.getId());
                addSP.setCardReissue(cardReissue);
                addSP.setSponsorEmpId(BaseApplication.getInstance().getUserid());
                addSP.setTitle(BaseApplication.getInstance().getUserName() + "的补卡申请");
                // The type is fixed at 10 for this screen, and the title is built from the current
                // user's name.
                addSP.setType(10);
                addSP.setExplain(editBuka.getText().toString().trim());
                List<AddSP.ApprovalListBean> slist = new ArrayList<>();
                List<AddSP.CopyListBean> clist = new ArrayList<>();
                // Approvers are sent in the order they were added, which is also the order of
                // their fragments in ll_user_s.
                for (int i = 0; i < listUserInfos.size(); i++) {
                    AddSP.ApprovalListBean approvalListBean = new AddSP.ApprovalListBean();
                    approvalListBean.setApprovalEmpId(listUserInfos.get(i).getId());
                    slist.add(approvalListBean);
                }
                for (int c1 = 0; c1 < listUserInfoc.size(); c1++) {
                    AddSP.CopyListBean copyListBean = new AddSP.CopyListBean();
                    copyListBean.setApprovalViewEmpId(listUserInfoc.get(c1).getId());
                    clist.add(copyListBean);
                }
                addSP.setApprovalList(slist);
                addSP.setCopyList(clist);
                submitBuka(addSP);
                break;
        }
    }

    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    void submitBuka(AddSP addSP) {
        // Unlike the map used by the asset-return screen, the whole AddSP bean is passed as the
        // request body.
        OkHttpApi.getInstance().post(this, "https://api.oa-service.example/oa/application/save", addSP, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/application/save", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));

            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                // A null body is reported as a server error. When the body has a message, that
                // message is shown in place of the generic one.
                if (response.body() != null && response.body().getSystemCode() == 200) {
                    showToast("补卡申请成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (response.body() == null) {
                    onFailure(new ApiException(505, "服务器异常"));
                } else {
                    if (response.body().getMsg() != null) {
                        // Passes the server's own systemCode and message through, so the toast
                        // shows the server's text.
                        onFailure(new ApiException(response.body().getSystemCode(), response.body().getMsg()));
                    } else {
                        onFailure(new ApiException(response.body().getSystemCode(), "服务器异常"));

                    }
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == ADD_S) {
                if (data != null) {
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
                    // Each returned name is compared with a snapshot of the approvers taken before
                    // this result. At the first duplicate, a toast is shown and the method
                    // returns, so users earlier in the result stay added and later ones are
                    // dropped. Example: with approvers [A] and a result of [B, A, C], B is added,
                    // A triggers the toast, and C is never added. Because the snapshot omits users
                    // added from this same result, a name repeated inside one result is not
                    // caught.
                    if (listUserInfos != null && listUserInfos.size() > 0) {
                        if (userinfo != null && userinfo.size() > 0) {
                            List<SortModel.RowsBean> list = new ArrayList<>(listUserInfos);
                            for (int i = 0; i < userinfo.size(); i++) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (userinfo.get(i).getUserName().toString().equals(list.get(j).getUserName().toString())) {
                                        showToast("已添加过" + userinfo.get(i).getUserName().toString());
                                        return;
                                    }
                                }
                                initSaveUserFragmentS(R.id.ll_user_s, userinfo.get(i));
                            }
                        }
                    } else if (userinfo != null && userinfo.size() > 0) {
                        for (int i = 0; i < userinfo.size(); i++) {
                            initSaveUserFragmentS(R.id.ll_user_s, userinfo.get(i));
                        }

                    }
                }
            } else if (requestCode == ADD_C) {
                if (data != null) {
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
                    // Copy-recipient picks use the same snapshot, first-duplicate-stop rule as
                    // approvers, placing fragments in ll_user.
                    if (listUserInfoc != null && listUserInfoc.size() > 0) {
                        List<SortModel.RowsBean> list = new ArrayList<>(listUserInfoc);
                        for (int i = 0; i < userinfo.size(); i++) {
                            for (int j = 0; j < list.size(); j++) {
                                if (userinfo.get(i).getUserName().toString().equals(list.get(j).getUserName().toString())) {
                                    showToast("已添加过" + userinfo.get(i).getUserName().toString());
                                    return;
                                }
                            }
                            initSaveUserFragmentC(R.id.ll_user, userinfo.get(i));
                        }
                    } else if (userinfo != null && userinfo.size() > 0) {
                        for (int i = 0; i < userinfo.size(); i++) {
                            initSaveUserFragmentC(R.id.ll_user, userinfo.get(i));
                        }

                    }
                }
            }
        }


    }

    /**
     * Adds one fragment for the user to the container, marked with type "s". It then appends the
     * fragment and the user at the same index of itemUserInfos and listUserInfos, which keeps the
     * two lists parallel. Each call commits its own transaction.
     */
    void initSaveUserFragmentS(int id, SortModel.RowsBean userinfo) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userinfo", userinfo);
        bundle.putSerializable("type", "s");
        itemfragment.setArguments(bundle);
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commit();
        itemUserInfos.add(itemfragment);
        listUserInfos.add(userinfo);
    }

    /**
     * Copy-recipient twin of initSaveUserFragmentS: the type is "c", and the pair is added to
     * itemUserInfoc and listUserInfoc.
     */
    void initSaveUserFragmentC(int id, SortModel.RowsBean userinfo) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userinfo", userinfo);
        bundle.putSerializable("type", "c");
        itemfragment.setArguments(bundle);
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commit();
        itemUserInfoc.add(itemfragment);
        listUserInfoc.add(userinfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lists are cleared only after super.onDestroy() has run.
        listUserInfoc = null;
        itemUserInfoc = null;
        itemUserInfos = null;
        listUserInfos = null;
    }
}
