/*
 * Collects a new contract signing for one customer and posts it to the CRM save endpoint. Each
 * picker (signer, inviters, staff, course, customer) is started with startActivityForResult under
 * its own request code. onActivityResult stores the chosen bean in a field and shows its name.
 * Each attachment first needs an upload token, then gets its own UploadFragment, whose callbacks
 * keep enclosureBeanList in step with the fragments. The save button checks the visible fields and
 * that every attachment has a URL, builds an AddSign from the stored beans, and on system code 200
 * returns RESULT_OK and closes.
 */
package com.example.lsxwork.ui.crm.signing;

import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.bean.AddSign;
import com.example.lsxwork.bean.CustomerList;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.bean.SelectList;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.ui.SelectListActivity;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.contacts.ContactsSearchDActivity;
import com.example.lsxwork.ui.fragment.UploadFragment;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

@RequiresApi(api = Build.VERSION_CODES.O)
public class SigningAddActivity extends BaseActivity {
    /**
     * ButterKnife binds these view fields from activity_signingadd; they are usable only after the
     * base class binds the layout.
     */
    @BindView(R.id.linearlayout_xq)
    LinearLayout linearlayoutXq;
    @BindView(R.id.relativelayout__yyr)
    RelativeLayout relativeLayoutYyr;
    @BindView(R.id.textview_customer_name)
    TextView textviewCustomerName;
    @BindView(R.id.textview_customer_kc)
    TextView textviewCustomerKc;
    @BindView(R.id.textview_customer_signing)
    TextView textviewCustomerSigning;
    @BindView(R.id.textview_customer_invite)
    TextView textviewCustomerInvite;
    @BindView(R.id.textview_customer_marks)
    EditText textviewCustomerMarks;
    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;
    @BindView(R.id.textview_customer_price)
    TextView textviewCustomerPrice;
    @BindView(R.id.textview_customer_dealprice)
    EditText textviewCustomerDealprice;
    @BindView(R.id.textview_signing_status)
    TextView textviewSigningStatus;
    @BindView(R.id.textview_customer_code)
    TextView textviewCustomerCode;
    @BindView(R.id.textview_signing_time)
    TextView textviewSigningTime;
    @BindView(R.id.textview_signing_bzr)
    TextView textviewSigningBzr;
    @BindView(R.id.textview_signing_jwzr)
    TextView textviewSigningJwzr;
    @BindView(R.id.textview_signing_qyls)
    TextView textviewSigningQyls;
    @BindView(R.id.textview_leave_annex)
    TextView textviewLeaveAnnex;
    @BindView(R.id.relativelayout_annex)
    RelativeLayout relativelayoutAnnex;
    @BindView(R.id.ll_annex)
    LinearLayout llAnnex;

    //选择条件
    final int SIGNING = 9678;
    /**
     * Request codes for the pickers; each differs from the others and from FILERESULT, so
     * onActivityResult can tell which field a result belongs to.
     */
    final int INVITE = 9679;
    final int BZR = 9680;
    final int JWZR = 9681;
    final int QYLS = 9682;
    final int KC = 9683;
    final int KH = 9684;
    /**
     * The dialog preselects item signingStatus - 1, and the same offset is used when the value is
     * sent, so 1 and 2 become 0 and 1.
     */
    int signingStatus;//1新签2续签
    /**
     * Last date chosen in the date dialog; it starts as today and is where the dialog opens next
     * time.
     */
    LocalDate localDateLeave;

    /**
     * Holds one entry per attachment fragment. urlAddress stays empty until that upload reports
     * back, and save refuses to run until every entry has one.
     */
    List<AddSP.EnclosureBean> enclosureBeanList;
    SortModel.RowsBean userSigning;
    /**
     * Holds the inviters chosen in the multi-select picker; it stays null until that picker first
     * returns OK.
     */
    List<SortModel.RowsBean> userInvite;
    SortModel.RowsBean userBzr;
    SortModel.RowsBean userJwzr;
    SortModel.RowsBean userQyls;
    SelectList.RowsBean kcBean;//课程
    CustomerList.RowsBean khBean;//客户

    /**
     * Sent as signedCustomer; it comes from the launching intent unless the customer picker
     * replaces it.
     */
    String customerId;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_signingadd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("新增签约");
        // The toolbar text view doubles as the save button.
        tvPunchcard.setVisibility(View.VISIBLE);
        tvPunchcard.setText("保存");
        tvPunchcard.setTextColor(0xff3165ec);
        tvPunchcard.setBackgroundResource(R.color.white);
        // The checks run in a fixed order and stop at the first empty field, so one tap shows at
        // most one toast. Nothing is built until every required text view has content.
        tvPunchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(textviewSigningStatus.getText().toString().trim().equals("")){
                    showToast("请选择签约类型");
                }else if(textviewSigningTime.getText().toString().trim().equals("")){
                    showToast("请选择签约时间");
                }else if(textviewCustomerSigning.getText().toString().trim().equals("")){
                    showToast("请选择签约人");
                }else if(textviewCustomerKc.getText().toString().trim().equals("")){
                    showToast("请选择课程");
                }else if(textviewCustomerDealprice.getText().toString().trim().equals("")){
                    showToast("请输入成交金额");
                }else {
                    // A renewal (2) needs the academic director and signing teacher; a new signing
                    // (1) needs inviters. These are the sections showSexChooseDialog makes visible
                    // for each type.
                    if(signingStatus==2){
                        if(textviewSigningJwzr.getText().toString().trim().equals("")){
                            showToast("请选择教务主任");
                            return;
                        }else if(textviewSigningQyls.getText().toString().trim().equals("")){
                            showToast("请选择签约老师");
                            return;
                        }
                    }else {
                        if(textviewCustomerInvite.getText().toString().trim().equals("")){
                            showToast("请选择邀约人");
                            return;
                        }
                    }
                    AddSign addSign = new AddSign();
                    addSign.setRemarks(textviewCustomerMarks.getText().toString());
                    addSign.setSignedTime(textviewSigningTime.getText().toString());
                    // The UI uses 1 for a new signing and 2 for a renewal, so the server receives
                    // 0 or 1.
                    addSign.setSignedStatus(signingStatus-1);
                    // kcBean and the user beans are the ones stored by onActivityResult. Their
                    // text views are filled only when a pick returns, which the checks above rely
                    // on to avoid sending the empty placeholders made in init.
                    addSign.setCurriculum(kcBean.getId());
                    if(signingStatus==2){
                        addSign.setRegistrar(userJwzr.getId());
                        addSign.setTeacher(userQyls.getId());
                    }else {
                        // Only the ids of the chosen inviters are copied, in the order the picker
                        // returned them.
                        List<AddSign.InviteListBean> inviteListBeans = new ArrayList<>();
                        for (int i = 0; i < userInvite.size(); i++) {
                            AddSign.InviteListBean invite = new AddSign.InviteListBean();
                            invite.setId(userInvite.get(i).getId());
                            inviteListBeans.add(invite);
                        }
                        addSign.setInviteList(inviteListBeans);
                    }
                    // The price goes out as typed text, already cut to at most two decimals by the
                    // watcher set up in init.
                    addSign.setPurchasePrice(textviewCustomerDealprice.getText().toString());
                    addSign.setSignedCustomer(customerId);
                    addSign.setSignedUser(userSigning.getId());

                    List<AddSign.CloudRelevanceListBean> listBeans = new ArrayList<>();
                    // Only the file name and upload URL of each attachment are sent. Saving waits
                    // until every upload has reported back through updateMessage with its URL.
                    for (int i = 0; i < enclosureBeanList.size(); i++) {
                        String url = enclosureBeanList.get(i).getUrlAddress();
                        if (url == null || url.trim().equals("")) {
                            showToast("附件正在上传，请稍后保存");
                            return;
                        }
                        AddSign.CloudRelevanceListBean bean = new AddSign.CloudRelevanceListBean();
                        bean.setFileName(enclosureBeanList.get(i).getFileName());
                        bean.setUrlAddress(enclosureBeanList.get(i).getUrlAddress());
                        listBeans.add(bean);
                    }
                    addSign.setCloudRelevanceList(listBeans);
                    setApproval(addSign);
                }
            }
        });
        // Defaults: a new signing, today as the date picker start, and empty beans so these
        // single-choice fields are non-null before any picker returns.
        signingStatus = 1;
        localDateLeave = new org.joda.time.LocalDate();
        userSigning = new SortModel.RowsBean();
        userBzr = new SortModel.RowsBean();
        userJwzr = new SortModel.RowsBean();
        userQyls = new SortModel.RowsBean();
        kcBean = new SelectList.RowsBean();
        khBean = new CustomerList.RowsBean();
        enclosureBeanList = new ArrayList<>();

        // The caller supplies customerCode, customerName and the customer id; the customer picker
        // can later replace all three.
        textviewCustomerCode.setText(getIntent().getStringExtra("customerCode"));
        textviewCustomerName.setText(getIntent().getStringExtra("customerName"));
        customerId = getIntent().getStringExtra("customer");

        //价格的监听
        textviewCustomerDealprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("")) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps at most two digits after the first dot. For "12.345", posDot is 2 and 6 -
                // 2 - 1 = 3 > 2, so the character at index 5 is deleted, giving "12.34". Each
                // delete re-enters this watcher, so a pasted "1.23456" loses one digit per pass
                // until "1.23" remains.
                String editStr = editable.toString().trim();
                int posDot = editStr.indexOf(".");
                if (posDot >= 0) {
                    //只能输入两个小数
                    if (editStr.length() - posDot - 1 > 2) {
                        editable.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    //签约接口
    void setApproval(AddSign addSign) {
        // On system code 200 the caller receives RESULT_OK and this screen finishes. Otherwise the
        // server's msg is shown, or a fixed fallback when msg is null or empty.
        OkHttpApi.getInstance().post(this, "https://api.service.example/crm/signed/save", addSign, new BeanCallBack<Resultlxs>(this, true) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                // Transport errors are logged under the endpoint path and shown through onFailure
                // as code 505 with a generic message.
                Mylog.INSTANCE.e("crm/signed/save", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                if (response.body().getSystemCode() == 200) {
                    showToast("新增签约成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    if (response.body().getMsg() != null && !response.body().getMsg().equals("")) {
                        onFailure(new ApiException(0, response.body().getMsg()));
                    } else {
                        onFailure(new ApiException(0, "服务器异常"));
                    }
                }
            }
        });
    }

    //自定义异常错误接口使用
    void onFailure(ApiException e) {
        // Both network requests end here on failure: it shows the ApiException message and calls
        // ldDismiss.
        showToast(e.getMsg());
        ldDismiss();
    }

    /**
     * Index 0 maps to signingStatus 1 and index 1 to signingStatus 2, matching the which value the
     * dialog passes back.
     */
    private String[] sexArry = new String[]{"新签", "续签"};// 签约类型选择

    // 签约类型选择
    private void showSexChooseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(sexArry, signingStatus - 1,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textviewSigningStatus.setText(sexArry[which]);
                        if (sexArry[which].toString().equals("新签")) {
                            signingStatus = 1;
                            // Switching type swaps the visible section: linearlayout_xq for a
                            // renewal or the inviter row for a new signing. The save checks follow
                            // the same split.
                            linearlayoutXq.setVisibility(View.GONE);
                            relativeLayoutYyr.setVisibility(View.VISIBLE);
                        } else {
                            signingStatus = 2;
                            linearlayoutXq.setVisibility(View.VISIBLE);
                            relativeLayoutYyr.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.textview_signing_status, R.id.textview_signing_time, R.id.textview_customer_signing, R.id.textview_customer_invite,
            R.id.textview_signing_jwzr, R.id.textview_signing_bzr, R.id.textview_signing_qyls, R.id.textview_customer_kc,R.id.textview_customer_name, R.id.relativelayout_annex})
    public void onViewClicked(View view) {
        Intent intent;
        LocalDate localDate;
        // Each branch launches its picker with its own request code; the matching branch in
        // onActivityResult fills the field.
        switch (view.getId()) {
            //选择签约时间
            case R.id.textview_signing_time:
                localDate = localDateLeave;
                // The dialog opens on the last chosen date and shows the result in LocalDate's
                // yyyy-MM-dd form. That text is what save sends as signedTime.
                HhUtil.getAlertDialogL(mContext, localDate, new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate localDate, int type, int hour, int minute) {
                        localDateLeave = localDate;
                        textviewSigningTime.setText(localDateLeave.toString());
                    }
                }).show();
                break;
            //选择签约人
            case R.id.textview_customer_signing:
                // All single-person pickers use ContactsSearchDActivity and differ only in request
                // code.
                intent = new Intent(this, ContactsSearchDActivity.class);
                startActivityForResult(intent, SIGNING);
                break;
            //选择签约类型
            case R.id.textview_signing_status:
                showSexChooseDialog();
                break;
            case R.id.textview_signing_bzr:
                intent = new Intent(this, ContactsSearchDActivity.class);
                startActivityForResult(intent, BZR);
                break;
            //选择教务主任
            case R.id.textview_signing_jwzr:
                intent = new Intent(this, ContactsSearchDActivity.class);
                startActivityForResult(intent, JWZR);
                break;
            //选择签约老师
            case R.id.textview_signing_qyls:
                intent = new Intent(this, ContactsSearchDActivity.class);
                startActivityForResult(intent, QYLS);
                break;
            //选择课程
            case R.id.textview_customer_kc:
                // SelectListActivity receives the list endpoint, a title and an isgh value;
                // courses use 0 and customers use 3.
                intent = new Intent(this, SelectListActivity.class);
                intent.putExtra("url", "crm/curriculum/getList");
                intent.putExtra("title", "选择课程");
                intent.putExtra("isgh", 0);
                startActivityForResult(intent, KC);
                break;
            //选择邀约人
            case R.id.textview_customer_invite:
                intent = new Intent(this, ContactsSearchActivity.class);
                // The current inviter list, which is null before the first pick, is passed as the
                // list extra.
                intent.putExtra("list", (Serializable) userInvite);
                startActivityForResult(intent, INVITE);
                break;
            //选择附件
            case R.id.relativelayout_annex:
                //界面选择附件
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Any MIME type that can be opened as a stream is offered. If no app can handle
                // the chooser, ActivityNotFoundException becomes a toast instead of a crash.
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent, "选择文件"), FILERESULT);
                } catch (android.content.ActivityNotFoundException ex) {
                    showToast("请安装一个文件管理器.");
                }
                break;

            //选择客户
            case R.id.textview_customer_name:
                intent = new Intent(this, SelectListActivity.class);
                intent.putExtra("url", "crm/customer/queryList");
                intent.putExtra("title", "选择客户");
                intent.putExtra("isgh", 3);
                startActivityForResult(intent, KH);
                break;
        }
    }

    ;

    //拿到上传文件要用的token值
    void gettoken(String type, String path) {
        Map<String, String> map = new HashMap<>();
        map.put("sourceType", type);
        OkHttpApi.getInstance().post(this, "https://api.service.example/sysCloudResource/getUploadToken", map, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("sysCloudResource/getUploadToken", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                if (response.body().getSystemCode() == 200) {
                    // fileName starts as the full local path; updateMessage later uses that path
                    // to find this bean.
                    AddSP.EnclosureBean enclosureBean = new AddSP.EnclosureBean();
                    enclosureBean.setFileName(path);
                    initUploadFragment(R.id.ll_annex, enclosureBean, response.body().getMsg());
                } else {
                    onFailure(new ApiException(0, "上传失败,图片token错误"));
                }
            }
        });
    }

    /**
     * Adds one UploadFragment into the given container and records its bean in enclosureBeanList,
     * so the list and the fragments grow together.
     */
    void initUploadFragment(int id, AddSP.EnclosureBean userinfo, String token) {
        // The token reply can arrive after the activity is gone. In that case this returns without
        // adding a fragment or a list entry.
        if (isDestroyed()) {
            return;
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        UploadFragment itemfragment = new UploadFragment(this);
        Bundle arguments = new Bundle();
        arguments.putSerializable("enclosureBean", userinfo);
        arguments.putSerializable("token", token);
        itemfragment.setArguments(arguments);
        itemfragment.setMyListener(new UploadFragment.MyListener() {
            @Override
            public void sendMessage(AddSP.EnclosureBean userInfo) {
                //这儿的接口的功能就是我们删除的时候触发的，在这里对于list列表的数据，删除当前删除的数据内容
                if (enclosureBeanList != null && enclosureBeanList.size() > 0) {
                    // List.remove matches by equals, so the entry this fragment was given is the
                    // one dropped.
                    enclosureBeanList.remove(userInfo);
                }
            }

            @Override
            public void updateMessage(AddSP.EnclosureBean userInfo) {
                //更新列表中对应附件的地址、路径和文件名
                if (enclosureBeanList != null && enclosureBeanList.size() > 0) {
                    for (int i = 0; i < enclosureBeanList.size(); i++) {
                        if (enclosureBeanList.get(i).getFileName().equals(userInfo.getFileName())) {
                            enclosureBeanList.get(i).setUrlAddress(userInfo.getUrlAddress());
                            // Order matters here: filePath is copied from fileName before fileName
                            // is cut to its last segment. For example, /sdcard/docs/plan.pdf keeps
                            // that full path in filePath and becomes plan.pdf in fileName.
                            enclosureBeanList.get(i).setFilePath(enclosureBeanList.get(i).getFileName());
                            enclosureBeanList.get(i).setFileName(userInfo.getFileName().substring(userInfo.getFileName().lastIndexOf("/") + 1));
                        }
                    }
                }
            }
        });
        // commit only schedules the transaction, so the bean added just after is already in the
        // list when the fragment is attached.
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commit();
        //不管怎样都要把图片放到集合中，因为我要接收当前的图片的路径放到集合中
        enclosureBeanList.add(userinfo);
    }

    //返回的结果
    String copyName = "";
    /**
     * Request code for the file chooser, kept apart from the picker codes 9678 to 9684.
     */
    private  final static int FILERESULT = 1345;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK; a cancelled picker leaves every field as it was.
        if (-1 == resultCode) {
            if (requestCode == SIGNING) {
                if (data != null) {
                    userSigning = (SortModel.RowsBean) data.getSerializableExtra("userinfo");
                    textviewCustomerSigning.setText(userSigning.getUserName().toString());
                }
            } else if (requestCode == INVITE) {
                // The inviter list is replaced on every OK result for this request, even when no
                // data comes back.
                userInvite = new ArrayList<>();
                if (data != null) {
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
                    if (userinfo != null && userinfo.size() > 0) {
                        copyName = "";
                        userInvite.addAll(userinfo);
                        // Names are joined with commas; picks named A then B show "A,B". An empty
                        // pick clears the text, which then blocks saving a new signing.
                        for (int i = 0; i < userinfo.size(); i++) {
                            if (copyName.equals("")) {
                                copyName = userinfo.get(i).getUserName().toString();
                            } else {
                                copyName = copyName + "," + userinfo.get(i).getUserName();
                            }
                        }
                        textviewCustomerInvite.setText(copyName);
                    } else {
                        copyName = "";
                        textviewCustomerInvite.setText(copyName);
                    }
                }
            } else if (requestCode == BZR) {
                if (data != null) {
                    userBzr = (SortModel.RowsBean) data.getSerializableExtra("userinfo");
                    textviewSigningBzr.setText(userBzr.getUserName().toString());
                }
            } else if (requestCode == JWZR) {
                if (data != null) {
                    userJwzr = (SortModel.RowsBean) data.getSerializableExtra("userinfo");
                    textviewSigningJwzr.setText(userJwzr.getUserName().toString());
                }
            } else if (requestCode == QYLS) {
                if (data != null) {
                    userQyls = (SortModel.RowsBean) data.getSerializableExtra("userinfo");
                    textviewSigningQyls.setText(userQyls.getUserName().toString());
                }
            } else if (requestCode == KC) {
                if (data != null) {
                    // Picking a course also fills the list price, formatted by doubleS.
                    kcBean = (SelectList.RowsBean) data.getSerializableExtra("name");
                    textviewCustomerKc.setText(kcBean.getName());
                    textviewCustomerPrice.setText(doubleS(kcBean.getPrice() + ""));
                }
            } else if (requestCode == KH) {
                if (data != null) {
                    khBean = (CustomerList.RowsBean) data.getSerializableExtra("name");
                    // Picking a customer replaces the id sent as signedCustomer, along with the
                    // code and name shown.
                    customerId=khBean.getId();
                    textviewCustomerCode.setText(khBean.getCode());
                    textviewCustomerName.setText(khBean.getName());
                }
            }else if (requestCode == FILERESULT) {
                //返回的结果
                Uri uri = data.getData();
                // HhUtil.getPath2uri turns the chosen content Uri into a file path; a null path
                // ends with a toast further down.
                final String Path = HhUtil.getPath2uri(this, uri);
                // The duplicate check compares against filePath. updateMessage fills filePath only
                // after an upload reports back, so it matches files whose upload has finished.
                for (int i = 0; i < enclosureBeanList.size(); i++) {
                    if (enclosureBeanList.get(i).getFilePath() != null) {
                        if (enclosureBeanList.get(i).getFilePath().equals(Path)) {
                            showToast(Path.substring(Path.lastIndexOf("/") + 1) + "已上传");
                            return;
                        }
                    }
                }
                if (Path != null) {
                    File file = new File(Path);
                    // The limit is strict: a file must be under 5,000,000 bytes, so one of exactly
                    // that size is rejected. Accepted files request a token with source type 3.
                    if (file.length() < 5000000) {
                        gettoken("3", Path);
                    } else {
                        showToast("文件大小不超过5MB");
                        return;
                    }
                } else {
                    showToast("文件转换失败");
                    return;
                }
            }
        }
    }

    /**
     * Formats a price string with DecimalFormat("#.00"), so "1500.0" gives "1500.00" and "12.5"
     * gives "12.50". "0" and "0.0" return "0" directly, since the pattern has no required integer
     * digit and would yield ".00". Non-numeric input makes parseDouble throw.
     */
    String doubleS(String amount) {
        String s;
        if (amount.equals("0") || amount.equals("0.0")) {
            s = "0";
        } else {
            DecimalFormat df = new DecimalFormat("#.00");
            s = df.format(Double.parseDouble(amount));
        }
        return s;
    }

}
