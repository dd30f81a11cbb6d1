/*
 * Menu screen for starting an application. Seven entries open their forms directly, while 补卡 first
 * fetches today's clock-in record and opens its form only if the user belongs to a work group.
 * Every form uses the same request code, so onActivityResult cannot tell which one finished. No
 * presenter is used: init wires the listeners and loadData has nothing to fetch.
 */
package com.example.lsxwork.ui.workt;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.Kaoqin;
import com.example.lsxwork.ui.workt.approval.BaoXiaoAddActivity;
import com.example.lsxwork.ui.workt.approval.GoOutAddActivity;
import com.example.lsxwork.ui.workt.approval.LeaveStatusListActivity;
import com.example.lsxwork.ui.workt.approval.OverTimeAddActivity;
import com.example.lsxwork.ui.workt.approval.PaymentAddActivity;
import com.example.lsxwork.ui.workt.approval.RecruitAddActivity;
import com.example.lsxwork.ui.workt.approval.ReserveAddActivity;
import com.example.lsxwork.ui.workt.kaoqin.BukaActivity;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 发起申请: picks the kind of application and opens its form with request code 9800; a form that
 * returns RESULT_OK (submitted) closes this screen with RESULT_OK so the 审批中心 lists reload.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class AuditActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_audit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("发起申请");
        // Every entry shares this activity as its listener, and onClick tells them apart by view
        // id. A new entry therefore needs both a listener here and a case in onClick.
        findViewById(R.id.textview_audit_leave).setOnClickListener(this);
        findViewById(R.id.textview_audit_overtime).setOnClickListener(this);
        findViewById(R.id.textview_audit_goout).setOnClickListener(this);
        findViewById(R.id.textview_audit_payment).setOnClickListener(this);
        findViewById(R.id.textview_audit_baoxiao).setOnClickListener(this);
        findViewById(R.id.textview_audit_recruit).setOnClickListener(this);
        findViewById(R.id.textview_audit_reserve).setOnClickListener(this);
        findViewById(R.id.textview_audit_buka).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        // There is no presenter; the only request, in buka, goes straight through OkHttpApi.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_audit_leave:
                // 请假: the leave type is chosen first, then LeaveAddActivity / LeaveAddXActivity
                startActivityForResult(new Intent(this, LeaveStatusListActivity.class), 9800);
                break;
            case R.id.textview_audit_overtime:
                startActivityForResult(new Intent(this, OverTimeAddActivity.class), 9800);
                break;
            case R.id.textview_audit_goout:
                startActivityForResult(new Intent(this, GoOutAddActivity.class), 9800);
                break;
            case R.id.textview_audit_payment:
                startActivityForResult(new Intent(this, PaymentAddActivity.class), 9800);
                break;
            case R.id.textview_audit_baoxiao:
                startActivityForResult(new Intent(this, BaoXiaoAddActivity.class), 9800);
                break;
            case R.id.textview_audit_recruit:
                startActivityForResult(new Intent(this, RecruitAddActivity.class), 9800);
                break;
            case R.id.textview_audit_reserve:
                startActivityForResult(new Intent(this, ReserveAddActivity.class), 9800);
                break;
            case R.id.textview_audit_buka:
                // No form opens here directly; buka opens BukaActivity only after its request
                // succeeds.
                buka();
                break;
        }
    }

    /**
     * 补卡 needs today's clock-in record ("kaoqin"): without a sign-in it asks for the sign-in
     * (flag 1), otherwise for the sign-out (flag 2).
     */
    void buka() {
        // signDate is today in yyyy-MM-dd form, taken from the device clock.
        Map<String, String> map = new HashMap<>();
        map.put("id", "");
        map.put("signDate", HhUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        map.put("userId", "");
        // This request uses a fixed absolute URL instead of a path under OkHttpApi.server, so
        // changing the server setting does not move it.
        OkHttpApi.getInstance().post(this, "https://api.company.example/oa/clockIn/get", map, new BeanCallBack<String>(this, true) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/clockIn/get", response.getException().toString());
                showToast("服务器异常");
                ldDismiss();
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A null body becomes a null record here, so the check below handles it together
                // with the other missing cases.
                Kaoqin kaoqin = response.body() != null ? JSON.parseObject(response.body(), Kaoqin.class) : null;
                // 补卡 is refused unless the record exists, has work rules and names a non-empty
                // work group. If any of these is missing, the toast shows and nothing opens.
                if (kaoqin == null || kaoqin.getRulesWork() == null || kaoqin.getWorkGroupName() == null
                        || kaoqin.getWorkGroupName().equals("")) {
                    showToast("未加入考勤组，无法补卡");
                    return;
                }
                Intent intent = new Intent(AuditActivity.this, BukaActivity.class);
                // The whole record travels to BukaActivity as an extra, which requires Kaoqin to
                // be Serializable or Parcelable.
                intent.putExtra("kaoqin", kaoqin);
                // A start-work sign status of 0 gives flag 1, so the form targets the sign-in. Any
                // other value, for example 1, gives flag 2 for the sign-out.
                intent.putExtra("flag", kaoqin.getStartWorkSignStatus() == 0 ? 1 : 2);
                // Uses 9800 like the other forms, so a completed 补卡 also ends this screen in
                // onActivityResult.
                startActivityForResult(intent, 9800);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the code and RESULT_OK are required. A cancelled form, or any other request code,
        // leaves this menu open for another choice.
        if (resultCode == RESULT_OK && requestCode == 9800) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
