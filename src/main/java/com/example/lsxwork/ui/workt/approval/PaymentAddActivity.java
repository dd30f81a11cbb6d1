/*
 * Collects a payment request (title, amount, date, payee, bank, account and reason), lets the user
 * add approvers, copy recipients and attachments, and submits them as one AddSP through
 * LeavePresenter.leave. Approvers and copy recipients come back from ContactsSearchActivity
 * through onActivityResult. Each picked person gets a SaveUserFragment in its container and is
 * appended to listUserInfos or listUserInfoc, and that fragment's listener can remove them again.
 * An attachment first fetches an upload token, then gets an UploadFragment whose updateMessage
 * callback fills in the uploaded address on the matching enclosureBeanList entry, and submission
 * waits until every attachment has one. onDestroy nulls the shared lists, so late callbacks check
 * for null first.
 */
package com.example.lsxwork.ui.workt.approval;

import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.interfaces.ILeave;
import com.example.lsxwork.presenter.LeavePresenter;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.fragment.SaveUserFragment;
import com.example.lsxwork.ui.fragment.UploadFragment;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

/**
 * 付款申请页面
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class PaymentAddActivity extends BaseActivity<LeavePresenter> implements ILeave.View {

    /**
     * Request codes that onActivityResult uses to tell an approver pick (ADD_S) from a
     * copy-recipient pick (ADD_C); both open the same contact search screen.
     */
    public static final int ADD_S = 9678;
    public static final int ADD_C = 9679;
    /**
     * Request code for the system file chooser; its result starts an attachment upload.
     */
    private static final int FILERESULT = 1345;
    @BindView(R.id.textview_leave_title)
    EditText textviewLeaveTitle;
    @BindView(R.id.textview_reserve_price)
    EditText textviewReservePrice;
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    @BindView(R.id.textview_reserve_people)
    EditText textviewReservePeople;
    @BindView(R.id.textview_reserve_bank)
    EditText textviewReserveBank;
    @BindView(R.id.textview_reserve_account)
    EditText textviewReserveAccount;
    @BindView(R.id.textview_leave_matter)
    EditText textviewLeaveMatter;
    @BindView(R.id.textview_leave_annex)
    TextView textviewLeaveAnnex;
    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    @BindView(R.id.img_save_add_s)
    ImageView imgSaveAddS;
    @BindView(R.id.ll_user_c)
    LinearLayout llUserC;
    @BindView(R.id.img_save_add_c)
    ImageView imgSaveAddC;
    @BindView(R.id.btn_change)
    Button btnChange;
    @BindView(R.id.textview_leave_username)
    EditText textviewLeaveUsername;
    @BindView(R.id.ll_annex)
    LinearLayout llAnnex;
    /**
     * Approvers picked so far, in pick order; submission needs at least one and turns each into an
     * ApprovalListBean by id.
     */
    List<SortModel.RowsBean> listUserInfos;
    /**
     * Copy recipients picked so far; this list may stay empty at submission.
     */
    List<SortModel.RowsBean> listUserInfoc;
    /**
     * Attachments in the order their fragments were added; an entry whose urlAddress is still null
     * is still uploading.
     */
    List<AddSP.EnclosureBean> enclosureBeanList;
    /**
     * Payment date picked in the dialog; this value, not the text shown, is what submission sends.
     */
    LocalDate localDateLeave;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_paymentadd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("付款申请");
        listUserInfos = new ArrayList<>();
        listUserInfoc = new ArrayList<>();

        // Defaults to today's date, so submission works without the date dialog ever being opened.
        localDateLeave = new LocalDate();
        itemUserInfos = new ArrayList<>();
        itemUserInfoc = new ArrayList<>();
        enclosureBeanList = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        // Prefills the title from the signed-in user's name plus a suffix; the user may edit it,
        // and submission sends it untrimmed.
        textviewLeaveTitle.setText(BaseApplication.getInstance().getUserName() + "的付款");
        textviewLeaveUsername.setText(BaseApplication.getInstance().getUserName());

        // Shows the current time formatted by HhUtil, while the submitted payment time comes from
        // localDateLeave.
        textviewLeaveStarttime.setText(HhUtil.longToDate(System.currentTimeMillis(), ""));
    }

    @Override
    public LeavePresenter initPresenter() {
        return new LeavePresenter();
    }

    @Override
    public void Success() {
        // Called by the presenter after a successful submit; it returns RESULT_OK to the starting
        // activity and closes this screen.
        showToast("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 失败回调
     *
     * @param e
     */
    @Override
    public void onFailure(ApiException e) {
        // Also reached from gettoken on token errors, so every failure shows its message and calls
        // ldDismiss.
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
     * Single click handler for the five bound views, dispatched by view id. The submit branch
     * validates the form, builds the AddSP and hands it to the presenter.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.textview_leave_starttime, R.id.img_save_add_s, R.id.img_save_add_c, R.id.btn_change, R.id.textview_leave_annex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textview_leave_starttime:
                // Opens a date dialog seeded with the current choice; the callback stores the
                // picked date and shows it in LocalDate's year-month-day form.
                HhUtil.getAlertDialogL(mContext, localDateLeave, new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate localDate, int tag, int flag, int min) {
                        localDateLeave = localDate;
                        textviewLeaveStarttime.setText(localDateLeave.toString());
                    }
                }).show();
                break;
            case R.id.img_save_add_s:
                // Both picker buttons start the same screen; only the request code differs, and it
                // routes the result to approvers or copy recipients.
                Intent it = new Intent(this, ContactsSearchActivity.class);
                startActivityForResult(it, ADD_S);
                break;
            case R.id.img_save_add_c:
                Intent its = new Intent(this, ContactsSearchActivity.class);
                startActivityForResult(its, ADD_C);
                break;
            case R.id.textview_leave_annex:
                // Accepts any MIME type but only openable content, so the returned Uri can be
                // resolved to a file path later.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // createChooser's launch throws ActivityNotFoundException when no app can handle
                // the request, and the toast covers that case.
                try {
                    startActivityForResult(Intent.createChooser(intent, "选择文件"), FILERESULT);
                } catch (ActivityNotFoundException ex) {
                    showToast("请安装一个文件管理器.");
                }

                break;
            case R.id.btn_change:
                // Checks run in this order and stop at the first failure: reason, approvers,
                // amount, account, bank, payee. Fields are only tested for being empty after
                // trimming.
                if (textviewLeaveMatter.getText().toString().trim().equals("")) {
                    showToast("请输入付款事由");
                    return;
                }
                if (listUserInfos.size() == 0) {
                    showToast("请选择审批人");
                    return;
                }
                if (textviewReservePrice.getText().toString().trim().equals("")) {
                    showToast("请输入付款金额");
                    return;
                }
                if (textviewReserveAccount.getText().toString().trim().equals("")) {
                    showToast("请输入银行账号");
                    return;
                }
                if (textviewReserveBank.getText().toString().trim().equals("")) {
                    showToast("请输入开户银行");
                    return;
                }
                if (textviewReservePeople.getText().toString().trim().equals("")) {
                    showToast("请输入收款人");
                    return;
                }

                AddSP addSP = new AddSP();
                AddSP.PaymentBean revolvingFundBean = new AddSP.PaymentBean();

                revolvingFundBean.setBankName(textviewReserveBank.getText().toString().trim());
                revolvingFundBean.setBankAccount(textviewReserveAccount.getText().toString().trim());
                // The picked date's year-month-day string is parsed back by HhUtil into a Date and
                // sent as epoch milliseconds.
                revolvingFundBean.setPaymentTime(HhUtil.parseServerTime1(localDateLeave.toString(), "").getTime());
                revolvingFundBean.setPayeeName(textviewReservePeople.getText().toString().trim());
                // The amount is sent as the trimmed text, not converted to a number.
                revolvingFundBean.setAmount(textviewReservePrice.getText().toString().trim());
                addSP.setPayment(revolvingFundBean);

                addSP.setSponsorEmpId(BaseApplication.getInstance().getUserid());
                addSP.setTitle(textviewLeaveTitle.getText().toString());
                addSP.setType(3);
                addSP.setExplain(textviewLeaveMatter.getText().toString().trim());

                List<AddSP.ApprovalListBean> slist = new ArrayList<>();
                List<AddSP.CopyListBean> clist = new ArrayList<>();
                // Approvers keep their pick order, and only each contact's id is sent.
                for (int i = 0; i < listUserInfos.size(); i++) {
                    AddSP.ApprovalListBean approvalListBean = new AddSP.ApprovalListBean();
                    approvalListBean.setApprovalEmpId(listUserInfos.get(i).getId());
                    slist.add(approvalListBean);
                }
                for (int i = 0; i < listUserInfoc.size(); i++) {
                    AddSP.CopyListBean copyListBean = new AddSP.CopyListBean();
                    copyListBean.setApprovalViewEmpId(listUserInfoc.get(i).getId());
                    clist.add(copyListBean);
                }

                addSP.setApprovalList(slist);
                addSP.setCopyList(clist);

                // A null urlAddress means updateMessage has not yet run for that attachment, so
                // submission stops here and the user must press again once uploads finish.
                for (int i = 0; i < enclosureBeanList.size(); i++) {
                    if (enclosureBeanList.get(i).getUrlAddress() == null) {
                        showToast("附件正在上传,请稍候");
                        return;
                    }
                }
                addSP.setEnclosure(enclosureBeanList);
                // The presenter reports back through Success or onFailure.
                mPresenter.leave(addSP);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers are ignored entirely.
        if (RESULT_OK == resultCode) {
            if (requestCode == ADD_S) {
                if (null != data) {
                    // The search screen returns a serializable list of contacts under the userinfo
                    // key.
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
                    // When approvers already exist, each new pick is compared by user name against
                    // a snapshot of the current list.
                    if (listUserInfos != null && listUserInfos.size() > 0) {
                        if (null == userinfo || userinfo.size() <= 0) {
                            return;
                        }
                        int temp = 0;
                        List<SortModel.RowsBean> list = new ArrayList<>();
                        list.addAll(listUserInfos);

                        // At the first pick whose name is already present, a toast names it and
                        // the loop stops. Picks before it are added, and it and later ones are
                        // not. Example: existing [A] and picked [B, A, C] adds only B.
                        for (int x = 0; x < userinfo.size(); x++) {
                            for (int y = 0; y < list.size(); y++) {
                                if (userinfo.get(x).getUserName().toString().equals(list.get(y).getUserName().toString())) {
                                    showToast("已添加过" + userinfo.get(x).getUserName().toString());
                                    temp++;
                                    break;
                                }
                            }
                            if (temp != 0) {
                                break;
                            } else {
                                initSaveUserFragmentS(R.id.ll_user_s, userinfo.get(x));
                            }
                        }
                        temp = 0;
                    } else {
                        // With no approvers yet, every pick is added without a name check.
                        if (null == userinfo || userinfo.size() <= 0) {
                            return;
                        }
                        for (int x = 0; x < userinfo.size(); x++) {
                            initSaveUserFragmentS(R.id.ll_user_s, userinfo.get(x));
                        }
                    }
                }
            } else if (requestCode == ADD_C) {
                if (null != data) {
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
                    // Applies the same name-based duplicate rule as the approver branch, this time
                    // against the copy-recipient list.
                    if (listUserInfoc != null && listUserInfoc.size() > 0) {
                        int temp = 0;
                        List<SortModel.RowsBean> list = new ArrayList<>();
                        list.addAll(listUserInfoc);

                        for (int x = 0; x < userinfo.size(); x++) {
                            for (int y = 0; y < list.size(); y++) {
                                if (userinfo.get(x).getUserName().toString().equals(list.get(y).getUserName().toString())) {
                                    showToast("已添加过" + userinfo.get(x).getUserName().toString());
                                    temp++;
                                    break;
                                }
                            }
                            if (temp != 0) {
                                break;
                            } else {
                                initSaveUserFragmentC(R.id.ll_user_c, userinfo.get(x));
                            }
                        }
                        temp = 0;
                    } else {
                        if (null == userinfo || userinfo.size() <= 0) {
                            return;
                        }
                        for (int x = 0; x < userinfo.size(); x++) {
                            initSaveUserFragmentC(R.id.ll_user_c, userinfo.get(x));
                        }
                    }
                }
            } else if (requestCode == FILERESULT) {
                // HhUtil turns the chosen Uri into a filesystem path; a null path means it could
                // not be resolved.
                Uri uri = data.getData();
                String Path = HhUtil.getPath2uri(this, uri);
                // Compares against filePath, which updateMessage sets only after an upload
                // completes, so this catches re-picking an already uploaded file.
                for (int i = 0; i < enclosureBeanList.size(); i++) {
                    if (Path != null && Path.equals(enclosureBeanList.get(i).getFilePath())) {
                        showToast(Path.substring(Path.lastIndexOf("/") + 1) + "已上传");
                        return;
                    }
                }
                if (Path != null) {
                    File file = new File(Path);
                    // Files of 5,000,000 bytes or more are refused; smaller ones first fetch an
                    // upload token with "3" as the source type.
                    if (file.length() < 5000000f) {
                        gettoken("3", Path);
                    } else {
                        showToast("文件大小不超过5MB");
                    }
                } else {
                    showToast("文件转换失败");
                }

            }
        }
    }

    /**
     * Posts sourceType to the token endpoint through OkHttpApi. On success the response message is
     * taken as the token and an UploadFragment is started for the path; otherwise onFailure is
     * called.
     */
    void gettoken(String type, String path) {
        Map<String, String> map = new HashMap<>();
        map.put("sourceType", type);
        OkHttpApi.getInstance().post(this, "https://api.company.example/sysCloudResource/getUploadToken", map, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                // Logs the transport exception, then reports it through the same onFailure path as
                // presenter errors.
                Mylog.INSTANCE.e("sysCloudResource/getUploadToken", response.getException().toString());
                PaymentAddActivity.this.onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                // Only systemCode 200 counts as success, and the token travels in the message
                // field.
                if (response.body().getSystemCode() == 200) {
                    AddSP.EnclosureBean enclosureBean = new AddSP.EnclosureBean();
                    // The full path is stored in fileName for now; updateMessage later moves it to
                    // filePath and shortens fileName.
                    enclosureBean.setFileName(path);
                    initUploadFragment(R.id.ll_annex, enclosureBean, response.body().getMsg());
                } else {
                    PaymentAddActivity.this.onFailure(new ApiException(0, "上传失败,图片token错误"));
                }
            }
        });
    }

    /**
     * 审批人
     *
     * @param id
     * @param userinfo
     */
    void initSaveUserFragmentS(int id, SortModel.RowsBean userinfo) {
        // Adds a SaveUserFragment tagged type s into the given container and appends the contact
        // to listUserInfos, which is the list submission reads.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(this);
        Bundle arguments = new Bundle();
        arguments.putSerializable("userinfo", userinfo);
        arguments.putSerializable("type", "s");
        itemfragment.setArguments(arguments);

        // When the fragment reports this contact through sendMessage, it is removed from
        // listUserInfos by equals. The null check covers calls that arrive after onDestroy has
        // cleared the list.
        itemfragment.setMyListener(new SaveUserFragment.MyListener() {
            @Override
            public void sendMessage(SortModel.RowsBean userInfo) {
                if (null != listUserInfos && listUserInfos.size() > 0) {
                    listUserInfos.remove(userInfo);
                }
            }
        });
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commit();
        // The fragment is kept in itemUserInfos, while the contact itself goes into listUserInfos
        // for submission.
        itemUserInfos.add(itemfragment);
        listUserInfos.add(userinfo);
    }

    /**
     * 抄送
     *
     * @param id
     * @param userinfo
     */
    void initSaveUserFragmentC(int id, SortModel.RowsBean userinfo) {
        // Works like initSaveUserFragmentS, but tags the fragment c and feeds listUserInfoc.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(this);
        Bundle arguments = new Bundle();
        arguments.putSerializable("userinfo", userinfo);
        arguments.putSerializable("type", "c");
        itemfragment.setArguments(arguments);

        itemfragment.setMyListener(new SaveUserFragment.MyListener() {
            @Override
            public void sendMessage(SortModel.RowsBean userInfo) {
                if (null != listUserInfoc && listUserInfoc.size() > 0) {
                    listUserInfoc.remove(userInfo);
                }
            }
        });
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commit();
        itemUserInfoc.add(itemfragment);
        listUserInfoc.add(userinfo);
    }

    /**
     * 文件
     *
     * @param id
     * @param userinfo
     */
    void initUploadFragment(int id, AddSP.EnclosureBean userinfo, String token) {
        // enclosureBeanList is null after onDestroy, and the token callback can arrive after that,
        // so this returns without adding a fragment.
        if (enclosureBeanList == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // The fragment receives the bean and the token and reports results through the two
        // listener methods below.
        UploadFragment itemfragment = new UploadFragment(this);
        Bundle arguments = new Bundle();
        arguments.putSerializable("enclosureBean", userinfo);
        arguments.putSerializable("token", token);
        itemfragment.setArguments(arguments);
        itemfragment.setMyListener(new UploadFragment.MyListener() {
            @Override
            public void sendMessage(AddSP.EnclosureBean userInfo) {
                // Drops the attachment from the list, so submission neither sends it nor waits for
                // it.
                if (null != enclosureBeanList && enclosureBeanList.size() > 0) {
                    enclosureBeanList.remove(userInfo);
                }
            }

            @Override
            public void updateMessage(AddSP.EnclosureBean userInfo) {
                // Matches by fileName, which still holds the full path here. Example: /x/y/a.pdf
                // ends with filePath /x/y/a.pdf, fileName a.pdf and urlAddress taken from the
                // upload.
                if (null != enclosureBeanList && enclosureBeanList.size() > 0) {
                    for (int i = 0; i < enclosureBeanList.size(); i++) {
                        if (enclosureBeanList.get(i).getFileName().equals(userInfo.getFileName())) {
                            enclosureBeanList.get(i).setUrlAddress(userInfo.getUrlAddress());
                            enclosureBeanList.get(i).setFilePath(enclosureBeanList.get(i).getFileName());
                            enclosureBeanList.get(i).setFileName(userInfo.getFileName().substring(userInfo.getFileName().lastIndexOf("/") + 1));
                        }
                    }
                }
            }
        });
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commit();
        // Added after the fragment is committed; until updateMessage runs, its null urlAddress
        // blocks submission.
        enclosureBeanList.add(userinfo);
    }

    @Override
    protected void onDestroy() {
        // Nulls the lists so that pending callbacks from fragments or the token request find them
        // gone; each of those callbacks checks for null.
        super.onDestroy();
        listUserInfoc = null;
        itemUserInfoc = null;
        itemUserInfos = null;
        listUserInfos = null;
        enclosureBeanList = null;
    }
}
