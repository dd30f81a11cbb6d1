/*
 * Builds and submits an approval request of type 4 from a form with a main amount and detail,
 * extra detail lines, approvers, copy recipients and file attachments. Clicks are dispatched
 * through onViewClicked. Picks of people or files come back through onActivityResult, which adds
 * one fragment per person, line or attachment and records its data in the activity's lists. Each
 * attachment first fetches an upload token from the server; its UploadFragment then reports back
 * when the upload finishes and fills in the URL that submission requires. Submission checks the
 * fields, assembles an AddSP and hands it to LeavePresenter.leave, whose outcome arrives in
 * Success or onFailure.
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
import com.example.lsxwork.ui.fragment.PriceFragment;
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
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDate;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class BaoXiaoAddActivity extends BaseActivity<LeavePresenter> implements ILeave.View {
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell approver picks
     * (ADD_S), copy-recipient picks (ADD_C) and file picks (FILERESULT) apart.
     */
    public static final int ADD_S = 9678;
    public static final int ADD_C = 9679;
    private static final int FILERESULT = 1345;

    @BindView(R.id.btn_change)
    Button btnChange;
    @BindView(R.id.linearlayout_price)
    LinearLayout linearlayoutPrice;
    @BindView(R.id.textview_reserve)
    TextView textviewReserve;
    @BindView(R.id.textview_reserve_price)
    EditText textviewReservePrice;
    @BindView(R.id.textview_price_total)
    TextView textviewPriceTotal;
    @BindView(R.id.textview_reserve_detail)
    EditText textviewReserveDetail;
    @BindView(R.id.textview_leave_title)
    EditText textviewLeaveTitle;
    @BindView(R.id.textview_leave_username)
    EditText textviewLeaveUsername;
    @BindView(R.id.textview_leave_annex)
    TextView textviewLeaveAnnex;
    LocalDate localDateLeave, localDateLeave1;


    @BindView(R.id.ll_annex)
    LinearLayout llAnnex;
    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    @BindView(R.id.img_save_add_s)
    ImageView imgSaveAddS;
    @BindView(R.id.ll_user_c)
    LinearLayout llUserC;
    @BindView(R.id.img_save_add_c)
    ImageView imgSaveAddC;
    @BindView(R.id.ll_user_price)
    LinearLayout llUserPrice;
    /**
     * initSaveUserFragmentS adds entries here and its fragment's listener removes them; an empty
     * list blocks submission.
     */
    List<SortModel.RowsBean> listUserInfos;//审批人list
    List<SortModel.RowsBean> listUserInfoc;//抄送人list
    /**
     * An entry's urlAddress stays null until its UploadFragment reports success, and submission
     * refuses to go on while any entry has a null urlAddress.
     */
    List<AddSP.EnclosureBean> enclosureBeanList;//附件list
    /**
     * Static, so it outlives this instance; init resets it to 0 for each new screen. It holds the
     * main amount field's value only while that field lacks focus (see loadData).
     */
    public static double totalPrice = 0; //总价

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_baoxiaoadd;
    }

    /**
     * Creates every list used by the pick, upload and submit paths, and clears the static total
     * left over from an earlier screen.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("报销申请");
        listUserInfos = new ArrayList<>();
        listUserInfoc = new ArrayList<>();
        localDateLeave = new LocalDate();
        localDateLeave1 = new LocalDate();
        itemUserInfos = new ArrayList<>();
        itemUserInfoc = new ArrayList<>();
        itemPriceList = new ArrayList<>();
        enclosureBeanList = new ArrayList<>();
        totalPrice = 0;
    }

    @Override
    protected void loadData() {
        textviewLeaveTitle.setText(BaseApplication.getInstance().getUserName() + "的报销");
        // Keeps totalPrice in step with the main amount field. Losing focus adds the value rounded
        // to two decimals, and gaining focus subtracts it again so that editing does not count it
        // twice. For example, with total 0 and field 12.5, blur shows 12.50 in the total view and
        // refocus brings the total back to 0.
        textviewReservePrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!textviewReservePrice.getText().toString().equals("")) {
                        // Non-numeric text makes parseDouble throw NumberFormatException here;
                        // only an empty field is skipped.
                        Double d = new Double(Double.parseDouble(textviewReservePrice.getText().toString()));
                        // 四舍五入保留位数
                        totalPrice = totalPrice + Double.parseDouble(String.format(Locale.US, "%.2f", d));
                        textviewPriceTotal.setText("" + String.format("%.2f", totalPrice));
                    }
                } else {
                    if (!textviewReservePrice.getText().toString().equals("")) {
                        totalPrice = totalPrice - Double.parseDouble(textviewReservePrice.getText().toString());
                    }
                }
            }
        });


        textviewLeaveUsername.setText(BaseApplication.getInstance().getUserName());
    }

    @Override
    public LeavePresenter initPresenter() {
        return new LeavePresenter();
    }

    /**
     * Called by the presenter once leave succeeds; RESULT_OK tells the launching activity that the
     * request was created.
     */
    @Override
    public void Success() {
        showToast("提交成功");
        setResult(RESULT_OK);
        finish();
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
     * Dispatches the five clickable views: submit, add a detail line, pick approvers, pick copy
     * recipients and pick an attachment.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.btn_change, R.id.linearlayout_price, R.id.img_save_add_s, R.id.img_save_add_c, R.id.textview_leave_annex})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_change:
                // The checks run in order and stop at the first failure: detail text, then at
                // least one approver, then the main amount.
                if (textviewReserveDetail.getText().toString().trim().equals("")) {
                    showToast("请输入费用明细");
                } else if (listUserInfos.size() == 0) {
                    showToast("请选择审批人");
                } else if (textviewReservePrice.getText().toString().trim().equals("")) {
                    showToast("请输入报销金额");
                } else {
                    AddSP addSP = new AddSP();
                    AddSP.ReportForDeletionBean bean = new AddSP.ReportForDeletionBean();
                    // The amount sent is the running totalPrice, plus the value of the price field
                    // that still has focus.
                    double amount = totalPrice;
                    if (textviewReservePrice.hasFocus())
                        amount = amount + Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(textviewReservePrice.getText().toString())));
                    // Each added detail line adds its amountInEdit() on top, so the sum covers the
                    // main field and every PriceFragment line.
                    for (PriceFragment line : itemPriceList)
                        amount = amount + line.amountInEdit();
                    // "" + amount uses Double's default string form rather than the two-decimal
                    // format of the total view, e.g. 15.75 or 20.0.
                    bean.setAmount("" + amount);
                    // The main field's amount and detail always form the first entry of
                    // explainsList; extra lines follow in the order they were added.
                    if (itemPriceList.size() > 0) {
                        List<AddSP.ReportForDeletionBean.ExplainsListBean> listBeans = new ArrayList<>();
                        AddSP.ReportForDeletionBean.ExplainsListBean addbean = new AddSP.ReportForDeletionBean.ExplainsListBean();
                        addbean.setAmount(textviewReservePrice.getText().toString().trim());
                        addbean.setExplain(textviewReserveDetail.getText().toString().trim());
                        listBeans.add(addbean);
                        for (int i = 0; i < itemPriceList.size(); i++) {
                            // A line is added only when getStatus() is 0. A status of 1 or 2
                            // aborts the whole submission with the matching toast, and any other
                            // value skips the line without a message.
                            if (itemPriceList.get(i).getStatus() == 0)
                                listBeans.add(itemPriceList.get(i).getData());
                            else {
                                if (itemPriceList.get(i).getStatus() == 1) {
                                    showToast("请输入报销金额");
                                    return;
                                } else if (itemPriceList.get(i).getStatus() == 2) {
                                    showToast("请输入费用明细");
                                    return;
                                }
                            }
                        }
                        bean.setExplainsList(listBeans);
                    } else {
                        // Without extra lines, explainsList holds only the main entry.
                        List<AddSP.ReportForDeletionBean.ExplainsListBean> listBeans = new ArrayList<>();
                        AddSP.ReportForDeletionBean.ExplainsListBean addbean = new AddSP.ReportForDeletionBean.ExplainsListBean();
                        addbean.setAmount(textviewReservePrice.getText().toString().trim());
                        addbean.setExplain(textviewReserveDetail.getText().toString().trim());
                        listBeans.add(addbean);
                        bean.setExplainsList(listBeans);
                    }
                    addSP.setReportForDeletion(bean);
                    addSP.setSponsorEmpId(BaseApplication.getInstance().getUserid());
                    addSP.setTitle(textviewLeaveTitle.getText().toString());
                    addSP.setType(4);
                    addSP.setExplain("");
                    List<AddSP.ApprovalListBean> slist = new ArrayList<>();
                    List<AddSP.CopyListBean> clist = new ArrayList<>();
                    // Approvers and copy recipients are sent by id, in the order they were picked.
                    for (int i = 0; i < listUserInfos.size(); i++) {
                        AddSP.ApprovalListBean listBean = new AddSP.ApprovalListBean();
                        listBean.setApprovalEmpId(listUserInfos.get(i).getId());
                        slist.add(listBean);
                    }
                    for (int i = 0; i < listUserInfoc.size(); i++) {
                        AddSP.CopyListBean bean1 = new AddSP.CopyListBean();
                        bean1.setApprovalViewEmpId(listUserInfoc.get(i).getId());
                        clist.add(bean1);
                    }
                    addSP.setApprovalList(slist);
                    addSP.setCopyList(clist);
                    // Every attachment needs its upload URL before submission. If one is still
                    // uploading, nothing is sent here and the user must press submit again later.
                    for (int i = 0; i < enclosureBeanList.size(); i++) {
                        if (enclosureBeanList.get(i).getUrlAddress() == null) {
                            showToast("附件正在上传,请稍候");
                            return;
                        }
                    }
                    addSP.setEnclosure(enclosureBeanList);
                    mPresenter.leave(addSP);

                }
                break;

            case R.id.textview_leave_annex:
                // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for any openable file. The
                // chooser wraps the request, and ActivityNotFoundException means no app can handle
                // it.
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(
                            Intent.createChooser(intent, "选择文件"),
                            FILERESULT);
                } catch (ActivityNotFoundException ex) {
                    showToast("请安装一个文件管理器.");
                }
                break;
            case R.id.img_save_add_s:
                // The picked users come back in onActivityResult as a serializable list under the
                // "userinfo" extra.
                intent = new Intent(this, ContactsSearchActivity.class);
                startActivityForResult(intent, ADD_S);
                break;
            case R.id.img_save_add_c:
                intent = new Intent(this, ContactsSearchActivity.class);
                startActivityForResult(intent, ADD_C);
                break;
            case R.id.linearlayout_price:
                // Each click adds one more PriceFragment line under ll_user_price.
                initTimeListFragment(R.id.ll_user_price);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picks ending with any result other than RESULT_OK are ignored.
        if (RESULT_OK == resultCode) {
            if (requestCode == ADD_S) {
                if (data != null) {
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
                    // Duplicates are checked by user name against a snapshot of the approvers
                    // taken before the loop, so names repeated within one pick are not compared
                    // with each other.
                    if ((listUserInfos != null && listUserInfos.size() > 0) && (userinfo != null && userinfo.size() > 0)) {
                        List<SortModel.RowsBean> list = new ArrayList<>(listUserInfos);
                        for (int i = 0; i < userinfo.size(); i++) {
                            for (int m = 0; m < list.size(); m++) {
                                if (userinfo.get(i).getUserName().toString().equals(list.get(m).getUserName().toString())) {
                                    // The first duplicate ends processing: users before it in the
                                    // pick are already added, and users after it are dropped. For
                                    // example, with [A] already added, picking [B, A, C] adds only
                                    // B.
                                    showToast("已添加过" + userinfo.get(i).getUserName().toString());
                                    return;
                                }
                            }
                            initSaveUserFragmentS(R.id.ll_user_s, userinfo.get(i));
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
                    // Copy recipients follow the same duplicate rule as approvers.
                    if (listUserInfoc != null && listUserInfoc.size() > 0) {
                        List<SortModel.RowsBean> list = new ArrayList<>(listUserInfoc);
                        for (int i = 0; i < userinfo.size(); i++) {
                            for (int m = 0; m < list.size(); m++) {
                                if (userinfo.get(i).getUserName().toString().equals(list.get(m).getUserName().toString())) {
                                    showToast("已添加过" + userinfo.get(i).getUserName().toString());
                                    return;
                                }
                            }
                            initSaveUserFragmentC(R.id.ll_user_c, userinfo.get(i));
                        }
                    } else if (userinfo != null && userinfo.size() > 0) {
                        for (int i = 0; i < userinfo.size(); i++) {
                            initSaveUserFragmentC(R.id.ll_user_c, userinfo.get(i));
                        }
                    }
                }
            } else if (requestCode == FILERESULT) {
                Uri uri = data.getData();
                // getPath2uri turns the content Uri into a file path; a null result is reported
                // below as a conversion failure.
                String Path = HhUtil.getPath2uri(this, uri);
                for (int i = 0; i < enclosureBeanList.size(); i++) {
                    // an attachment's file path is only set once its upload has finished
                    if (Path != null && Path.equals(enclosureBeanList.get(i).getFilePath())) {
                        showToast(Path.substring(Path.lastIndexOf("/") + 1) + "已上传");
                        return;
                    }
                }
                if (Path != null) {
                    File mFile = new File(Path);
                    // 5 * 1000 * 1000 is 5,000,000 bytes, and files of that size or larger are
                    // refused. "3" is passed as the sourceType of the token request.
                    if (mFile.length() < 5 * 1000 * 1000)
                        gettoken("3", Path);
                    else
                        showToast("文件大小不超过5MB");
                } else
                    showToast("文件转换失败");
            }
        }

    }

    /**
     * 获取传送token
     */
    void gettoken(String flag, String Path) {
        // Requests an upload token with sourceType set to flag. On systemCode 200, the response's
        // msg is used as the token, and the chosen path becomes the new attachment's fileName
        // until the upload completes.
        Map<String, String> params = new HashMap<>();
        params.put("sourceType", flag);
        OkHttpApi.getInstance().post(this, "https://api.host.example/sysCloudResource/getUploadToken", params, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                if (response.body().getSystemCode() == 200) {
                    AddSP.EnclosureBean enclosureBean = new AddSP.EnclosureBean();
                    enclosureBean.setFileName(Path);
                    initUploadFragment(R.id.ll_annex, enclosureBean, response.body().getMsg());
                } else {
                    // A non-200 systemCode and a transport error both end in onFailure with an
                    // ApiException, and no attachment entry is created.
                    onFailure(new ApiException(0, "上传失败,图片token错误"));
                }
            }

            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("sysCloudResource/getUploadToken", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

        });
    }

    /**
     * 添加新审批人布局
     */
    void initSaveUserFragmentS(int containerViewId, SortModel.RowsBean userinfo) {
        // Each approver gets its own SaveUserFragment in the given container, tagged with type
        // "s". The fragment and the user are recorded together, so the submit path sees the user.
        FragmentTransaction t = getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userinfo", userinfo);
        bundle.putSerializable("type", "s");
        itemfragment.setArguments(bundle);
        itemfragment.setMyListener(new SaveUserFragment.MyListener() {
            @Override
            public void sendMessage(SortModel.RowsBean userinfo) {
                // When the fragment sends its user back, that user is dropped from listUserInfos
                // and so from the approval list. The null check covers callbacks that arrive after
                // onDestroy cleared the list.
                if (listUserInfos != null && listUserInfos.size() > 0)
                    listUserInfos.remove(userinfo);
            }
        });
        t.add(containerViewId, itemfragment);
        t.commit();
        itemUserInfos.add(itemfragment);
        listUserInfos.add(userinfo);
    }

    /**
     * 添加明细
     */
    void initTimeListFragment(int containerViewId) {
        // PriceFragment receives the total view and this activity. It is kept in itemPriceList so
        // that submission can read its status, data and amountInEdit.
        FragmentTransaction t = getFragmentManager().beginTransaction();
        PriceFragment itemfragment = new PriceFragment(textviewPriceTotal, BaoXiaoAddActivity.this);
        Bundle bundle = new Bundle();
        itemfragment.setArguments(bundle);
        t.add(containerViewId, itemfragment);
        t.commit();
        itemPriceList.add(itemfragment);
    }

    /**
     * 添加新抄送人布局
     */
    void initSaveUserFragmentC(int containerViewId, SortModel.RowsBean userinfo) {
        // Works like initSaveUserFragmentS, but with type "c" and the copy-recipient lists.
        FragmentTransaction t = getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userinfo", userinfo);
        bundle.putSerializable("type", "c");
        itemfragment.setArguments(bundle);
        itemfragment.setMyListener(new SaveUserFragment.MyListener() {
            @Override
            public void sendMessage(SortModel.RowsBean userinfo) {
                if (listUserInfoc != null && listUserInfoc.size() > 0)
                    listUserInfoc.remove(userinfo);
            }
        });
        t.add(containerViewId, itemfragment);
        t.commit();
        itemUserInfoc.add(itemfragment);
        listUserInfoc.add(userinfo);
    }

    /**
     * 加载文件类型布局
     */
    void initUploadFragment(int containerViewId, AddSP.EnclosureBean enclosureBean, String token) {
        // The token request can answer after onDestroy has set the list to null; returning here
        // avoids adding a fragment to a finished screen.
        if (enclosureBeanList == null) {
            return;
        }
        FragmentTransaction t = getFragmentManager().beginTransaction();
        UploadFragment itemfragment = new UploadFragment(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("enclosureBean", enclosureBean);
        bundle.putSerializable("token", token);
        itemfragment.setArguments(bundle);
        // sendMessage removes the attachment, and updateMessage fills it in once its upload
        // succeeds.
        itemfragment.setMyListener(new UploadFragment.MyListener() {
            @Override
            public void sendMessage(AddSP.EnclosureBean userinfo) {
                if (enclosureBeanList != null && enclosureBeanList.size() > 0)
                    enclosureBeanList.remove(userinfo);
            }

            @Override
            public void updateMessage(AddSP.EnclosureBean userInfo) {//附件上传成功
                if (enclosureBeanList != null && enclosureBeanList.size() > 0) {
                    for (int i = 0; i < enclosureBeanList.size(); i++) {
                        // Entries are matched by fileName, which still holds the full path at this
                        // point. For example, "/x/y/a.pdf" gets its URL, keeps the full path in
                        // filePath, and its fileName becomes "a.pdf".
                        if (enclosureBeanList.get(i).getFileName().equals(userInfo.getFileName())) {
                            enclosureBeanList.get(i).setUrlAddress(userInfo.getUrlAddress());
                            enclosureBeanList.get(i).setFilePath(enclosureBeanList.get(i).getFileName());
                            enclosureBeanList.get(i).setFileName(userInfo.getFileName().substring(userInfo.getFileName().lastIndexOf("/") + 1));
                        }
                    }
                }
            }
        });
        t.add(containerViewId, itemfragment);
        t.commit();
        // The entry is added with a null urlAddress, which blocks submission until updateMessage
        // sets it.
        enclosureBeanList.add(enclosureBean);
    }

    @Override
    protected void onDestroy() {
        // Clearing the lists makes the late-callback null checks in the fragment listeners and in
        // initUploadFragment return early.
        super.onDestroy();
        listUserInfoc = null;
        itemUserInfoc = null;
        itemUserInfos = null;
        listUserInfos = null;
        itemPriceList = null;
        enclosureBeanList = null;
    }
}
