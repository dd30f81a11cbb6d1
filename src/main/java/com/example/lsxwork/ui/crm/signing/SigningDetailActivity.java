/*
 * Shows one signing record read-only and lets the user void it. The record id comes from the
 * intent extra "signingid". loadData() posts that id to the get endpoint, and the success callback
 * parses the JSON into Signed. It then fills the text views, toggles the void button and an extra
 * section, and lists attachments in a RecyclerView. Tapping the button opens a confirmation
 * dialog, and only the dialog's callback posts the same id to the cancel endpoint. On a 200 reply
 * the screen returns RESULT_OK and finishes; transport or code errors go through onFailure.
 */
package com.example.lsxwork.ui.crm.signing;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.bean.Signed;
import com.example.lsxwork.bean.SpDetail;
import com.example.lsxwork.ui.adapter.DownloadAdapter;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Marked as needing API level 26 (Android O) or newer.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class SigningDetailActivity extends BaseActivity {

    @BindView(R.id.textview_signing_status)
    TextView textviewSigningStatus;
    @BindView(R.id.textview_signing_time)
    TextView textviewSigningTime;
    @BindView(R.id.textview_customer_signing)
    TextView textviewCustomerSigning;
    @BindView(R.id.textview_customer_invite)
    TextView textviewCustomerInvite;
    @BindView(R.id.textview_customer_kc)
    TextView textviewCustomerKc;
    @BindView(R.id.textview_customer_price)
    TextView textviewCustomerPrice;
    @BindView(R.id.textview_customer_dealprice)
    TextView textviewCustomerDealprice;
    @BindView(R.id.textview_signing_qyls)
    TextView textviewSigningQyls;
    @BindView(R.id.textview_customer_name)
    TextView textviewCustomerName;
    @BindView(R.id.textview_signing_bzr)
    TextView textviewSigningBzr;
    @BindView(R.id.textview_customer_code)
    TextView textviewCustomerCode;
    @BindView(R.id.textview_customer_marks)
    TextView textviewCustomerMarks;
    @BindView(R.id.textview_signing_jwzr)
    TextView textviewSigningJwzr;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.linearlayout_xq)
    LinearLayout linearLayoutXq;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textview_status)
    TextView textviewStatus;
    /**
     * Starts as an empty object in init() and is replaced as a whole by each successful parse.
     */
    Signed signed;
    /**
     * A new adapter is built on every load that has attachments.
     */
    DownloadAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_signingdetail;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        showBack();
        setTitle("签约详情");
        signed = new Signed();
    }

    @Override
    protected void loadData() {
        // The same extra is read again when voiding, so both requests use the id the screen was
        // opened with.
        String id = getIntent().getStringExtra("signingid");
        getDetail(id);
    }

    /**
     * Common error path for both requests; the toast text comes from the ApiException the caller
     * builds (code 505 for transport errors, 0 for a non-200 cancel reply).
     */
    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    void getDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The body arrives as a raw String and is parsed below with fastjson.
        OkHttpApi.getInstance().post(this, "https://api.company.example/crm/signed/get", map, new BeanCallBack<String>(this, true) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Logs the transport exception under the endpoint path before showing a generic
                // server-error toast.
                Mylog.INSTANCE.e("crm/signed/get", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A null body leaves the screen unchanged and shows no toast.
                if (response.body() != null) {
                    signed = JSON.parseObject(response.body(), Signed.class);
                    // Any systemCode other than 1000003 is treated as a usable record; 1000003
                    // shows a toast naming the code and leaves the fields empty.
                    if (signed.getSystemCode() != 1000003) {
                        textviewCustomerCode.setText(signed.getSignedCustomerCode());
                        textviewCustomerName.setText(signed.getSignedCustomerName());
                        // signedStatus 0 shows "新签"; every other value shows "续签", so for example
                        // 2 is labelled the same as 1.
                        textviewSigningStatus.setText(signed.getSignedStatus() == 0 ? "新签" : "续签");
                        // Only status "0" shows "有效" and the void button; any other value, e.g.
                        // "1", shows "作废" and hides the button, so a voided record cannot be
                        // voided again from here.
                        textviewStatus.setText(signed.getStatus().equals("0") ? "有效" : "作废");
                        if (signed.getStatus().equals("0")) {
                            btnAgree.setVisibility(View.VISIBLE);
                        } else {
                            btnAgree.setVisibility(View.GONE);
                        }
                        textviewSigningTime.setText(HhUtil.longToDate(signed.getSignedTime(), ""));
                        textviewCustomerSigning.setText(signed.getSignedUserName());
                        // Joins invitee names with commas: A, B, C gives "A,B,C". A null or empty
                        // list leaves "". If the first name is "", the next name starts the string
                        // without a leading comma.
                        String copyString = "";
                        if (signed.getInviteList() != null && signed.getInviteList().size() > 0) {
                            for (int i = 0; i < signed.getInviteList().size(); i++) {
                                if (copyString.equals("")) {
                                    copyString = signed.getInviteList().get(i).getUserName();
                                } else {
                                    copyString = copyString + "," + signed.getInviteList().get(i).getUserName();
                                }
                            }
                        }
                        textviewCustomerInvite.setText(copyString);
                        // Only signedStatus exactly 1 shows the extra section with its three
                        // names; a value such as 2 gets the "续签" label but the section stays
                        // hidden.
                        if (signed.getSignedStatus() == 1) {
                            textviewSigningBzr.setText(signed.getClassTeacherName());
                            textviewSigningJwzr.setText(signed.getRegistrarName());
                            textviewSigningQyls.setText(signed.getTeacherName());
                            linearLayoutXq.setVisibility(View.VISIBLE);
                        } else {
                            linearLayoutXq.setVisibility(View.GONE);
                        }
                        textviewCustomerKc.setText(signed.getCurriculumName());
                        textviewCustomerPrice.setText(signed.getCurriculumPrice());
                        textviewCustomerDealprice.setText(signed.getPurchasePrice());
                        textviewCustomerMarks.setText(signed.getRemarks());
                        // Attachments are copied into SpDetail.EnclosureBean, the type
                        // DownloadAdapter takes; cloudId becomes the bean's id.
                        if (signed.getCloudRelevanceList() != null && signed.getCloudRelevanceList().size() > 0) {
                            List<SpDetail.EnclosureBean> enclosureBeanList = new ArrayList<>();
                            for (int i = 0; i < signed.getCloudRelevanceList().size(); i++) {
                                SpDetail.EnclosureBean enclosureBean = new SpDetail.EnclosureBean();
                                enclosureBean.setFileName(signed.getCloudRelevanceList().get(i).getFileName());
                                enclosureBean.setUrlAddress(signed.getCloudRelevanceList().get(i).getUrlAddress());
                                enclosureBean.setId(signed.getCloudRelevanceList().get(i).getCloudId());
                                enclosureBeanList.add(enclosureBean);

                            }
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView.setLayoutManager(new LinearLayoutManager(SigningDetailActivity.this));
                            recyclerView.setHasFixedSize(true);
                            // Nested scrolling is turned off so the list does not run its own
                            // nested scroll.
                            recyclerView.setNestedScrollingEnabled(false);
                            mAdapter = new DownloadAdapter(enclosureBeanList);
                            recyclerView.setAdapter(mAdapter);
                        } else {
                            // With no attachments, the list is hidden; an adapter from an earlier
                            // load stays attached but unseen.
                            recyclerView.setVisibility(View.GONE);
                        }

                    } else {
                        showToast("服务器异常1000003");
                    }
                }
            }
        });
    }


    void deleteDetail(String id) {
        // The body key "ids" carries a one-element list, so the cancel endpoint takes ids as a
        // batch.
        Map<String, List<String>> map = new HashMap<>();
        List<String> ids = new ArrayList<>();
        ids.add(id);
        map.put("ids", ids);
        // Unlike getDetail, this callback is typed Resultlxs, so the body is parsed before
        // onSuccess runs.
        OkHttpApi.getInstance().post(this, "https://api.company.example/crm/signed/cancelSigned", map, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("crm/signed/cancelSigned", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                // Only systemCode 200 counts as success; RESULT_OK tells the activity that opened
                // this screen that the record was voided.
                if (response.body().getSystemCode() == 200) {
                    showToast("作废成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Every other code is reported as a generic server error with code 0.
                    onFailure(new ApiException(0, "服务器异常"));
                }
            }
        });


    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.btn_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                // Voiding waits for the dialog's callback, so nothing is sent until the user
                // confirms; the returned string is ignored.
                HhUtil.getAlertDialogSigning(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String str) {
                        deleteDetail(getIntent().getStringExtra("signingid"));
                    }
                });
                break;
        }
    }
}
