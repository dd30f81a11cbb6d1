/*
 * Reads the day's attendance record, the punch areas and the position from the intent, finds the
 * nearest area, and on a tap of the button builds a KaoqinSubmission and posts it. init must run
 * before loadData, because init fills juli and distance, which loadData and sign pass to
 * HhUtil.timeStatus. loadData closes the screen when no record arrived. The code from timeStatus
 * drives both the label shown and, through two lookup tables, the status code that is sent.
 */
package com.example.lsxwork.ui.workt.kaoqin;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.Address;
import com.example.lsxwork.bean.Kaoqin;
import com.example.lsxwork.bean.KaoqinSubmission;
import com.example.lsxwork.bean.Qiandao;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 外勤打卡: opened by KaoqinActivity when the position is outside every punch area. Shows the time,
 * the kind of punch and how far the nearest area is; the punch goes to oa/clockIn/sign like
 * KaoqinActivity's, with the place the user gives and a remark. RESULT_OK makes KaoqinActivity
 * reload the day.
 */
@RequiresApi(api = 21)
public class KaoqinWActivity extends BaseActivity {

    /**
     * Views are looked up in init with findViewById rather than bound, so they are null until init
     * runs.
     */
    TextView textviewTime;
    TextView textviewStatus;
    TextView textviewPosition;
    EditText editAddress;
    EditText editRemarks;
    Button btnSign;

    Kaoqin kaoqin;
    /**
     * Taken from the intent extras; 0 when the caller sent none.
     */
    double latitude;
    double longitude;
    /**
     * Distance to the nearest punch area and that area's radius; 501/500 (out of range) without
     * areas, as in KaoqinActivity.
     */
    float juli = 501;
    float distance = 500;
    /**
     * Last code from HhUtil.timeStatus; sign uses it to index nine-entry tables, so it must stay
     * within 0 to 8.
     */
    int status;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_kaoqinw;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("外勤打卡");
        textviewTime = findViewById(R.id.textview_kaoqinw_time);
        textviewStatus = findViewById(R.id.textview_kaoqinw_status);
        textviewPosition = findViewById(R.id.textview_kaoqinw_position);
        editAddress = findViewById(R.id.edit_kaoqinw_address);
        editRemarks = findViewById(R.id.edit_kaoqinw_remarks);
        btnSign = findViewById(R.id.btn_kaoqinw_sign);

        kaoqin = (Kaoqin) getIntent().getSerializableExtra("kaoqin");
        List<Address> addressList = (List<Address>) getIntent().getSerializableExtra("address");
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        // Without an address list, juli and distance keep their defaults, so the punch is judged
        // out of range.
        if (addressList != null) {
            LatLng here = new LatLng(latitude, longitude);
            for (int i = 0; i < addressList.size(); i++) {
                float d = AMapUtils.calculateLineDistance(here, new LatLng(addressList.get(i).getLatitude(), addressList.get(i).getLongitude()));
                // i == 0 takes the first area whatever the 501 default, then any nearer area
                // replaces it, and the radius travels with the chosen area. Example: areas at 800
                // m (radius 300) and 620 m (radius 200) give juli 620 and distance 200.
                if (i == 0 || d < juli) {
                    juli = d;
                    distance = addressList.get(i).getDistance();
                }
            }
        }
        btnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign();
            }
        });
    }

    @Override
    protected void loadData() {
        // Without a record neither the status nor the sign-in or sign-out branch can be worked
        // out, so the screen closes.
        if (kaoqin == null) {
            showToast("未获取到考勤信息");
            finish();
            return;
        }
        textviewTime.setText(HhUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        status = HhUtil.timeStatus(HhUtil.getTimeHM(), kaoqin, juli, distance);
        textviewStatus.setText(statusText(status));
        // The distance is rounded to whole metres, e.g. 620.4 becomes 620.
        textviewPosition.setText("当前位置: " + latitude + ", " + longitude + "\n距最近考勤地点: " + Math.round(juli) + "米");
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    /**
     * The label of a timeStatus result, as KaoqinActivity shows it.
     */
    String statusText(int status) {
        // Codes 1 to 7 have their own label; 8 and any other value fall to the last one.
        switch (status) {
            case 1:
                return "正常签到";
            case 2:
                return "外勤签到";
            case 3:
                return "正常签退";
            case 4:
                return "外勤签退";
            case 5:
                return "下班早退";
            case 6:
                return "外勤早退签退";
            case 7:
                return "迟到签到";
            default:
                return "外勤迟到签到";
        }
    }

    /**
     * Without a sign-in today the punch is a sign-in, otherwise a sign-out; the status codes sent
     * are KaoqinActivity's (start: 1 normal, 2 late, 4 field, 5 field and late; end: 1 normal,
     * 2 early, 4 field, 5 field and early).
     */
    void sign() {
        // The place is required for a field punch; whitespace alone counts as empty.
        String address = editAddress.getText().toString().trim();
        if (address.equals("")) {
            showToast("请填写外勤地点");
            return;
        }
        // Recomputed at tap time, since time has passed since loadData showed the label.
        status = HhUtil.timeStatus(HhUtil.getTimeHM(), kaoqin, juli, distance);
        KaoqinSubmission kaoqinSubmission = new KaoqinSubmission();
        kaoqinSubmission.setCurrentTime(HhUtil.getTimes());
        kaoqinSubmission.setSignDate(HhUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd"));
        // A start status of 0 means no sign-in yet today, so this punch fills the start fields;
        // any other value fills the end fields.
        if (kaoqin.getStartWorkSignStatus() == 0) {
            // Indexed by the timeStatus code: e.g. 7 sends 2 and 8 sends 5, while the sign-out
            // codes 3 to 6 map to 0.
            int[] startStatus = {0, 1, 4, 0, 0, 0, 0, 2, 5};
            kaoqinSubmission.setStartWorkSignStatus(startStatus[status]);
            kaoqinSubmission.setStartWorkSignTime(HhUtil.getTimes());
            kaoqinSubmission.setStartWorkLatitude(latitude + "");
            kaoqinSubmission.setStartWorkLongitude(longitude + "");
            kaoqinSubmission.setStartWorkSignAddress(address);
            kaoqinSubmission.setStartWorkSignRemarks(editRemarks.getText().toString().trim());
        } else {
            // E.g. code 5 sends 2 and 6 sends 5; the sign-in codes 1, 2, 7 and 8 map to 0 here.
            int[] endStatus = {0, 0, 0, 1, 4, 2, 5, 0, 0};
            kaoqinSubmission.setEndWorkSignStatus(endStatus[status]);
            kaoqinSubmission.setEndWorkSignTime(HhUtil.getTimes());
            kaoqinSubmission.setEndWorkLatitude(latitude + "");
            kaoqinSubmission.setEndWorkLongitude(longitude + "");
            kaoqinSubmission.setEndWorkSignAddress(address);
            kaoqinSubmission.setEndWorkSignRemarks(editRemarks.getText().toString().trim());
        }
        OkHttpApi.getInstance().post(this, "https://api.company.example/oa/clockIn/sign", kaoqinSubmission, new BeanCallBack<String>(this, true) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/clockIn/sign", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A null body counts as a failure, the same as a systemCode other than 200.
                Qiandao data = response.body() != null ? JSON.parseObject(response.body(), Qiandao.class) : null;
                if (data != null && data.getSystemCode() == 200) {
                    showToast("打卡成功");
                    // RESULT_OK tells the caller the punch was stored.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    onFailure(new ApiException(0, "服务器打卡异常"));
                }
            }
        });
    }

    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }
}
