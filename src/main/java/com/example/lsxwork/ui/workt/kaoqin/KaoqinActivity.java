/*
 * Drives a daily attendance punch screen. It loads today's record and the user's sign-in sites
 * through the presenter, tracks the device position with the AMap location client, and decides
 * whether a punch falls inside a site's radius. Each location fix updates juli and distance and,
 * once the record is loaded, asks HhUtil.timeStatus for a status code that statusShow turns into a
 * label plus the start or end code sent to the server. A punch is either submitted directly as a
 * KaoqinSubmission or handed to KaoqinWActivity, and each successful sign reloads the record so
 * startShow and endShow redraw the signed rows. openGPSSettings blocks the screen with a dialog
 * while location is switched off.
 */
package com.example.lsxwork.ui.workt.kaoqin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.bean.Address;
import com.example.lsxwork.bean.Kaoqin;
import com.example.lsxwork.bean.KaoqinSubmission;
import com.example.lsxwork.bean.Qiandao;
import com.example.lsxwork.interfaces.IKaoQin;
import com.example.lsxwork.presenter.KaoqinPresenter;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Screen controller and presenter view callback. It is also the location listener registered in
 * loadData, so onLocationChanged runs on every fix until onDestroy releases the client.
 */
@RequiresApi(api = 21)
public class KaoqinActivity extends BaseActivity<KaoqinPresenter> implements AMapLocationListener, IKaoQin.View {

    /**
     * Created in loadData and released in onDestroy; it is null before loadData runs, which is why
     * onDestroy checks it.
     */
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;

    @BindView(R.id.img_daka)
    ImageView imgDaka;
    @BindView(R.id.relativelayout_1)
    RelativeLayout relativelayout1;
    @BindView(R.id.img_dingwei)
    ImageView imgDingwei;
    @BindView(R.id.textview_daka_time)
    TextView textviewDakaTime;
    @BindView(R.id.textview_daka_time_hour)
    TextClock textviewDakaTimeHour;
    @BindView(R.id.textview_daka_dingwei)
    TextView textviewDakaDingwei;
    @BindView(R.id.textview_daka_worktime)
    TextView textviewDakaWorktime;
    @BindView(R.id.textview_daka_worktime_off)
    TextView textviewDakaWorktimeOff;
    @BindView(R.id.linearlayout_2)
    LinearLayout linearlayout2;
    @BindView(R.id.textview_daka_dingwei_qiantui)
    TextView textviewDakaDingweiQiantui;
    @BindView(R.id.linearlayout_3)
    LinearLayout linearlayout3;
    @BindView(R.id.img_dingwei_qiantui)
    ImageView imgDingweiQiantui;
    @BindView(R.id.textview_daka_name)
    TextView textviewDakaName;
    @BindView(R.id.textview_daka_kaoqin)
    TextView textviewDakaKaoqin;
    @BindView(R.id.textview_daka_qiandao)
    TextView textviewDakaQiandao;
    @BindView(R.id.textview_daka_banci)
    TextView textviewDakaBanci;
    @BindView(R.id.relativelayout_5)
    RelativeLayout relativelayout5;
    @BindView(R.id.textview_daka_qiandaotime)
    TextView textviewDakaQiandaotime;
    @BindView(R.id.textview_daka_qiandao_status)
    TextView textviewDakaQiandaoStatus;
    @BindView(R.id.textview_daka_yichang)
    TextView textviewDakaYichang;
    @BindView(R.id.textview_daka_shenqing)
    TextView textviewDakaShenqing;
    @BindView(R.id.textview_daka_qiantuitime)
    TextView textviewDakaQiantuitime;
    @BindView(R.id.textview_daka_qiantui_status)
    TextView textviewDakaQiantuiStatus;
    @BindView(R.id.textview_daka_shenqing_1)
    TextView textviewDakaShenqing1;
    @BindView(R.id.update_call)
    TextView updateCall;
    @BindView(R.id.update_call_n)
    TextView updateCallN;
    @BindView(R.id.relativelayout_6)
    RelativeLayout relativelayout6;
    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;

    /**
     * Last code returned by HhUtil.timeStatus; statusShow copies it into startStatus or endStatus,
     * which hold the codes actually sent to the server.
     */
    int status;
    /**
     * Server code for the start-of-work sign as set by statusShow: 1 normal, 2 late, 4 outside a
     * site, 5 outside and late. It keeps its old value when the latest status was an end-of-work
     * code.
     */
    int startStatus;
    /**
     * Server code for the end-of-work sign: 1 normal, 2 early leave, 4 outside a site, 5 outside
     * and early.
     */
    int endStatus;

    /**
     * Today's attendance record parsed in ClockInSuccess; null until the first reply, and replaced
     * after each successful sign or RESULT_OK return from KaoqinWActivity.
     */
    Kaoqin kaoqin;
    /**
     * Sign-in sites with coordinates and radius; starts as an empty list in loadData and is
     * replaced by AssetsListSuccess.
     */
    List<Address> addressList;

    /**
     * Request code for KaoqinWActivity; a RESULT_OK reply for it reloads today's record.
     */
    static final int KAOQINW = 2910;
    static final int KAOQINRILI = 2920;
    /**
     * Request code for the system location settings screen; returning from it re-runs
     * openGPSSettings.
     */
    static final int KAOQINDW = 2920;

    @BindView(R.id.linearLayout_error)
    LinearLayout linearLayoutError;
    @BindView(R.id.textview_daka_left_icon)
    TextView textviewDakaLeftIcon;

    /**
     * Most recent submission, rebuilt from scratch on each punch so start and end fields from
     * different punches do not mix.
     */
    KaoqinSubmission kaoqinSubmission;

    double isWp;


    /**
     * Called by the location client about every 2000 ms. A fix with error code 0 dismisses the
     * loading indicator, stores the coordinates and reverse-geocoded address, recomputes juli and
     * distance against the sites, and re-evaluates the status label; any other error code leads to
     * the location prompt.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                ldDismiss();
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码
                amapLocation.getAoiName();//获取当前定位点的AOI信息
                amapLocation.getDescription();
                Map<String, String> map = new HashMap<>();
                map.put("latitude", amapLocation.getLatitude() + "");
                map.put("longitude", amapLocation.getLongitude() + "");
                map.put("address", amapLocation.getAddress() + "");
                map.put("country", amapLocation.getCountry() + "");
                map.put("province", amapLocation.getProvince() + "");
                map.put("city", amapLocation.getCity() + "");
                map.put("district", amapLocation.getDistrict() + "");
                map.put("street", amapLocation.getStreet() + "");
                map.put("streetNum", amapLocation.getStreetNum() + "");
                map.put("cityCode", amapLocation.getCityCode() + "");
                map.put("adCode", amapLocation.getAdCode() + "");
                // Description is what later fills the sign address fields of a submission; it
                // stays null until the first successful fix.
                Description=amapLocation.getAddress();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                Date date = new Date(amapLocation.getTime());
                df.format(date);
                Log.e("Amap", amapLocation.toString());

                // These coordinates are shared with the click handlers, which submit them as
                // strings or pass them to KaoqinWActivity as extras.
                longitude = amapLocation.getLongitude();
                latitude = amapLocation.getLatitude();

                if (addressList != null) {

                    // With several sites the loop stops at the first one whose straight-line
                    // distance is inside its own radius, keeping that distance and radius; if none
                    // match, juli and distance hold the last site's distance and radius.
                    if(addressList.size()>1){
                        // For example, with site A of radius 300 m at 450 m and site B of radius
                        // 200 m at 120 m, A leaves juli 450 and distance 300, then B matches and
                        // leaves juli 120 and distance 200 before the break.
                        for (int i = 0; i < addressList.size(); i++) {
                            LatLng l1 = new LatLng(latitude, longitude);
                            LatLng l2 = new LatLng(addressList.get(i).getLatitude(), addressList.get(i).getLongitude());
                            if (AMapUtils.calculateLineDistance(l1, l2) < addressList.get(i).getDistance()) {
                                juli = AMapUtils.calculateLineDistance(l1, l2);
                                distance = addressList.get(i).getDistance();
                                break;
                            } else {
                                juli = AMapUtils.calculateLineDistance(l1, l2);
                                distance = addressList.get(i).getDistance();
                            }
                        }

                    }else if(addressList.size()==1){
                        // A single site always supplies its distance and radius, inside or not. An
                        // empty list leaves juli and distance as they were, so the initial 501 and
                        // 500 still read as out of range.
                        LatLng l1 = new LatLng(latitude, longitude);
                        LatLng l2 = new LatLng(addressList.get(0).getLatitude(), addressList.get(0).getLongitude());
                        juli = AMapUtils.calculateLineDistance(l1, l2);
                        distance = addressList.get(0).getDistance();
                    }



                    // The status is only evaluated once ClockInSuccess has set kaoqin; fixes that
                    // arrive earlier only update position and distance.
                    if (kaoqin != null) {
                        // The time string here comes from HhUtil.longToDate with an empty pattern,
                        // whereas the click handlers pass HhUtil.getTimeHM().
                        status = HhUtil.timeStatus(HhUtil.longToDate(System.currentTimeMillis(), ""), kaoqin, juli, distance);
                        Mylog.INSTANCE.e("hhcall", "status:" + status);
                        statusShow(status);
                    }
                }else{
                    Mylog.INSTANCE.e("hhcall", "addressList is null");
                }

            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                openGPSSettings();
                // The prompt above does nothing when location is on or its dialog is already open,
                // so failures arriving every 2 seconds do not stack dialogs; the error is still
                // logged each time.
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_kaoqin;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Adds the back button, title and a calendar icon in the toolbar that opens
        // KaoqinRiliActivity; loading data happens separately in loadData.
        showBack();
        setTitle("考勤");
        tvPunchcard.setBackgroundResource(R.mipmap.icon_rili);
        tvPunchcard.setVisibility(View.VISIBLE);
        tvPunchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KaoqinActivity.this, KaoqinRiliActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // Starts continuous high-accuracy positioning every 2000 ms with reverse geocoding turned
        // on, so each fix carries an address, and with the location cache turned off.
        mlocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        mLocationOption.setNeedAddress(true);//逆地址编码
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();

        // Fixes that arrive before the site list and record replies see no sites and no record, so
        // they leave distance and status untouched.
        addressList = new ArrayList<>();
        mPresenter.getAddressList(BaseApplication.getInstance().getUserid());

        // Requests today's record with empty first and last arguments and the date as yyyy-MM-dd;
        // the reply lands in ClockInSuccess.
        mPresenter.getClockIn("", HhUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd"), "");

        // Checked right after starting the client so a switched-off location service is prompted
        // at once rather than after the first failed fix.
        openGPSSettings();

        // The loading indicator stays until a successful fix, a failed request or the location
        // prompt dismisses it.
        showLd();

    }

    /**
     * Translates a timeStatus code into the punch label, the abnormal marker, the left icon and a
     * server code. Codes 1, 2, 7 and 8 are start-of-work and set startStatus to 1, 4, 2 and 5;
     * codes 3 to 6 are end-of-work and set endStatus to 1, 4, 2 and 5. Example: code 8, outside
     * and late at start, shows the marker and sets startStatus to 5. Any other code leaves every
     * view and both fields unchanged.
     */
    void statusShow(int status) {
        switch (status) {
            case 1:
                // The abnormal marker is shown exactly for the outside-site codes 2, 4, 6 and 8;
                // INVISIBLE keeps its layout space for the other codes.
                textviewDakaYichang.setVisibility(View.INVISIBLE);
                textviewDakaQiandao.setText("正常签到");
                textviewDakaLeftIcon.setBackground(getResources().getDrawable(R.drawable.shape_left_circle_n));
                startStatus = 1;
                break;
            case 2:
                textviewDakaYichang.setVisibility(View.VISIBLE);
                textviewDakaQiandao.setText("外勤签到");
                textviewDakaLeftIcon.setBackground(getResources().getDrawable(R.drawable.shape_left_circle_n));
                startStatus = 4;
                break;
            case 3:
                textviewDakaYichang.setVisibility(View.INVISIBLE);
                textviewDakaQiandao.setText("正常签退");
                textviewDakaLeftIcon.setBackground(getResources().getDrawable(R.drawable.shape_left_circle));
                endStatus = 1;
                break;
            case 4:
                textviewDakaYichang.setVisibility(View.VISIBLE);
                textviewDakaQiandao.setText("外勤签退");
                textviewDakaLeftIcon.setBackground(getResources().getDrawable(R.drawable.shape_left_circle));
                endStatus = 4;
                break;
            case 5:
                textviewDakaYichang.setVisibility(View.INVISIBLE);
                textviewDakaQiandao.setText("下班早退");
                textviewDakaLeftIcon.setBackground(getResources().getDrawable(R.drawable.shape_left_circle));
                endStatus = 2;
                break;
            case 6:
                textviewDakaYichang.setVisibility(View.VISIBLE);
                textviewDakaQiandao.setText("外勤早退签退");
                textviewDakaLeftIcon.setBackground(getResources().getDrawable(R.drawable.shape_left_circle));
                endStatus = 5;
                break;
            case 7:
                textviewDakaYichang.setVisibility(View.INVISIBLE);
                textviewDakaQiandao.setText("迟到签到");
                textviewDakaLeftIcon.setBackground(getResources().getDrawable(R.drawable.shape_left_circle));
                startStatus = 2;
                break;
            case 8:
                textviewDakaYichang.setVisibility(View.VISIBLE);
                textviewDakaQiandao.setText("外勤迟到签到");
                textviewDakaLeftIcon.setBackground(getResources().getDrawable(R.drawable.shape_left_circle_n));
                startStatus = 5;
                break;


        }

    }

    /**
     * Fills the signed-in row from kaoqin using the server start codes: 1 normal, 2 late, 4
     * outside, 5 outside and late. It needs kaoqin loaded and also shows the punch area. Code 1
     * hides the status tag and both the request and update links; the other codes only set tag
     * text and colour and leave link visibility to the caller.
     */
    void startShow(int status) {
        relativelayout1.setVisibility(View.VISIBLE);

        switch (status) {

            case 1:
                relativelayout5.setVisibility(View.VISIBLE);
                textviewDakaQiandaotime.setText("签到时间:" + HhUtil.getTimeHM(kaoqin.getStartWorkSignTime()));
                textviewDakaDingwei.setText(kaoqin.getStartWorkSignAddress());
                textviewDakaQiandaoStatus.setVisibility(View.GONE);
                textviewDakaShenqing.setVisibility(View.GONE);
                updateCall.setVisibility(View.GONE);
                break;
            case 2:
                relativelayout5.setVisibility(View.VISIBLE);
                textviewDakaQiandaotime.setText("签到时间:" + HhUtil.getTimeHM(kaoqin.getStartWorkSignTime()));
                textviewDakaDingwei.setText(kaoqin.getStartWorkSignAddress());
                textviewDakaQiandaoStatus.setText("迟到");
                // Red marks the late variants and blue the outside-only case, here and in endShow.
                textviewDakaQiandaoStatus.setTextColor(0xFFFF1D1D);
                break;
            case 4:
                relativelayout5.setVisibility(View.VISIBLE);
                textviewDakaQiandaotime.setText("签到时间:" + HhUtil.getTimeHM(kaoqin.getStartWorkSignTime()));
                textviewDakaDingwei.setText(kaoqin.getStartWorkSignAddress());
                textviewDakaQiandaoStatus.setText("外勤");
                textviewDakaQiandaoStatus.setTextColor(0xFF3165EC);
                break;
            case 5:
                relativelayout5.setVisibility(View.VISIBLE);
                textviewDakaQiandaotime.setText("签到时间:" + HhUtil.getTimeHM(kaoqin.getStartWorkSignTime()));
                textviewDakaDingwei.setText(kaoqin.getStartWorkSignAddress());
                textviewDakaQiandaoStatus.setText("外勤迟到");
                textviewDakaQiandaoStatus.setTextColor(0xFFFF1D1D);
                break;

        }
    }

    /**
     * Fills the signed-out row with codes 1 normal, 2 early, 4 outside, 5 outside and early. It
     * hides the punch area, so once the record has an end sign the punch button is gone, and it
     * always switches the left icon to the end-of-work shape.
     */
    void endShow(int status) {
        relativelayout1.setVisibility(View.GONE);
        textviewDakaLeftIcon.setBackground(getResources().getDrawable(R.drawable.shape_left_circle));

        switch (status) {

            case 1:
                relativelayout6.setVisibility(View.VISIBLE);
                textviewDakaQiantuitime.setText("签退时间:" + HhUtil.getTimeHM(kaoqin.getEndWorkSignTime()));
                textviewDakaDingweiQiantui.setText(kaoqin.getEndWorkSignAddress());
                textviewDakaQiantuiStatus.setVisibility(View.GONE);
                textviewDakaShenqing1.setVisibility(View.GONE);
                updateCallN.setVisibility(View.GONE);
                break;
            case 2:
                relativelayout6.setVisibility(View.VISIBLE);
                textviewDakaQiantuitime.setText("签退时间:" + HhUtil.getTimeHM(kaoqin.getEndWorkSignTime()));
                textviewDakaDingweiQiantui.setText(kaoqin.getEndWorkSignAddress());
                textviewDakaQiantuiStatus.setText("早退");
                textviewDakaQiantuiStatus.setTextColor(0xFFFF1D1D);
                break;
            case 4:
                relativelayout6.setVisibility(View.VISIBLE);
                textviewDakaQiantuitime.setText("签退时间:" + HhUtil.getTimeHM(kaoqin.getEndWorkSignTime()));
                textviewDakaDingweiQiantui.setText(kaoqin.getEndWorkSignAddress());
                textviewDakaQiantuiStatus.setText("外勤");
                textviewDakaQiantuiStatus.setTextColor(0xFF3165EC);
                break;
            case 5:
                relativelayout6.setVisibility(View.VISIBLE);
                textviewDakaQiantuitime.setText("签退时间:" + HhUtil.getTimeHM(kaoqin.getEndWorkSignTime()));
                textviewDakaDingweiQiantui.setText(kaoqin.getEndWorkSignAddress());
                textviewDakaQiantuiStatus.setText("外勤早退");
                textviewDakaQiantuiStatus.setTextColor(0xFFFF1D1D);
                break;

        }
    }

    @Override
    public KaoqinPresenter initPresenter() {
        return new KaoqinPresenter();
    }

    /**
     * Distance in metres from the chosen site and that site's radius. Starting at 501 against 500
     * reads as out of range, so a tap before any usable fix opens KaoqinWActivity instead of
     * submitting.
     */
    float juli = 501;
    float distance = 500;
    double latitude;
    double longitude;
    LinearLayout linearlayoutBuka;
    String Description;


    /**
     * Handles the punch button, the two request links and the two update links; every submission
     * path ends in mPresenter.sign.
     */
    @OnClick({R.id.img_daka, R.id.textview_daka_shenqing, R.id.textview_daka_shenqing_1, R.id.update_call, R.id.update_call_n})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_daka:
                // Inside the radius the punch is submitted here; otherwise the flow moves to
                // KaoqinWActivity.
                if (juli < distance) {

                    // statusShow has to run before the submission is built because it is what sets
                    // startStatus or endStatus.
                    status = HhUtil.timeStatus(HhUtil.getTimeHM(), kaoqin, juli, distance);

                    Mylog.INSTANCE.e("hhcall", "status:" + status);

                    statusShow(status);

                    kaoqinSubmission = new KaoqinSubmission();
                    kaoqinSubmission.setCurrentTime(HhUtil.getTimes());
                    kaoqinSubmission.setSignDate(HhUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd"));
                    // A start status of 0 means no sign-in yet today, so this punch is the
                    // sign-in; otherwise only the end-of-work fields are filled.
                    if (kaoqin.getStartWorkSignStatus() == 0) {
                        kaoqinSubmission.setStartWorkSignStatus(startStatus);
                        kaoqinSubmission.setStartWorkSignTime(HhUtil.getTimes());
                        kaoqinSubmission.setStartWorkLatitude(latitude + "");
                        kaoqinSubmission.setStartWorkLongitude(longitude + "");
                        kaoqinSubmission.setStartWorkSignAddress(Description);
                    } else {
                        kaoqinSubmission.setEndWorkSignStatus(endStatus);
                        kaoqinSubmission.setEndWorkSignTime(HhUtil.getTimes());
                        kaoqinSubmission.setEndWorkLatitude(latitude + "");
                        kaoqinSubmission.setEndWorkLongitude(longitude + "");
                        kaoqinSubmission.setEndWorkSignAddress(Description);
                    }
                    // The reply arrives in signSuccess or onFailure.
                    mPresenter.sign(kaoqinSubmission);
                } else {
                    // The current record, site list and coordinates travel as extras; a RESULT_OK
                    // return reloads the record in onActivityResult.
                    Intent intent = new Intent(KaoqinActivity.this, KaoqinWActivity.class);
                    intent.putExtra("kaoqin", kaoqin);
                    intent.putExtra("address", (Serializable) addressList);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    startActivityForResult(intent, KAOQINW);
                }

                break;
            case R.id.textview_daka_shenqing:
                // Flag 1 is sent from the start row's request link and flag 2 from the end row's
                // link in the next case.
                Intent starti = new Intent(KaoqinActivity.this, BukaActivity.class);
                starti.putExtra("kaoqin", kaoqin);
                starti.putExtra("flag", 1);
                startActivity(starti);
                break;
            case R.id.textview_daka_shenqing_1:
                Intent endi = new Intent(KaoqinActivity.this, BukaActivity.class);
                endi.putExtra("kaoqin", kaoqin);
                endi.putExtra("flag", 2);
                startActivity(endi);
                break;
            case R.id.update_call:
                // Re-sends the start-of-work sign with the current time and position. It needs
                // location on but does not compare juli with distance first; both are passed to
                // timeStatus instead.
                if (!isLocationEnabled()) {
                    openGPSSettings();
                } else {
                    status = HhUtil.timeStatus(HhUtil.getTimeHM(), kaoqin, juli, distance);
                    Mylog.INSTANCE.e("hhcall", "status:" + status);
                    statusShow(status);
                    kaoqinSubmission = new KaoqinSubmission();
                    kaoqinSubmission.setCurrentTime(HhUtil.getTimes());
                    kaoqinSubmission.setSignDate(HhUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd"));
                    // If the latest timeStatus code was an end-of-work one, startStatus keeps the
                    // value set by an earlier statusShow call.
                    kaoqinSubmission.setStartWorkSignStatus(startStatus);
                    kaoqinSubmission.setStartWorkSignTime(HhUtil.getTimes());
                    kaoqinSubmission.setStartWorkLatitude(latitude + "");
                    kaoqinSubmission.setStartWorkLongitude(longitude + "");
                    kaoqinSubmission.setStartWorkSignAddress(Description);
                    mPresenter.sign(kaoqinSubmission);
                }

                break;
            case R.id.update_call_n:
                // Same resubmission for the end-of-work sign, filling only the end fields.
                if (!isLocationEnabled()) {
                    openGPSSettings();
                } else {
                    status = HhUtil.timeStatus(HhUtil.getTimeHM(), kaoqin, juli, distance);
                    Mylog.INSTANCE.e("hhcall", "status:" + status);
                    statusShow(status);
                    kaoqinSubmission = new KaoqinSubmission();
                    kaoqinSubmission.setCurrentTime(HhUtil.getTimes());
                    kaoqinSubmission.setSignDate(HhUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd"));
                    kaoqinSubmission.setEndWorkSignStatus(endStatus);
                    kaoqinSubmission.setEndWorkSignTime(HhUtil.getTimes());
                    kaoqinSubmission.setEndWorkLatitude(latitude + "");
                    kaoqinSubmission.setEndWorkLongitude(longitude + "");
                    kaoqinSubmission.setEndWorkSignAddress(Description);
                    mPresenter.sign(kaoqinSubmission);
                }

                break;
        }
    }

    /**
     * Blocks the screen with a non-cancelable prompt while the location service is off. Cancel
     * closes the whole screen; Settings opens the system location settings with request code
     * KAOQINDW, and returning re-runs this check so the prompt comes back if location is still
     * off. Keeping mGpsDialog stops a second dialog while one is visible.
     */
    private void openGPSSettings() {
        if (!isLocationEnabled() && (mGpsDialog == null || !mGpsDialog.isShowing())) {
            // The loading indicator is dismissed before the prompt appears.
            ldDismiss();
            mGpsDialog = new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("请打卡获取位置信息功能，GPS")
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                            startActivityForResult(intent, KAOQINDW); // 此为设置完成后返回到获取界面

                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * On KitKat and later, reads the secure LOCATION_MODE setting and treats anything but off as
     * enabled, with a missing setting counted as disabled; on older versions it checks for a
     * non-empty list of allowed providers.
     */
    public boolean isLocationEnabled() {
        int locationMode;
        String locationProviders;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            locationProviders = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }


    /**
     * Replaces the site list used by onLocationChanged; the next fix recomputes the distance
     * against it.
     */
    @Override
    public void AssetsListSuccess(@NotNull List<Address> addresslist) {
        addressList = addresslist;
    }

    /**
     * Parses today's record and redraws the screen. A null record or one without a work group name
     * is treated as not assigned: the error panel replaces all punch rows and the calendar icon is
     * hidden. Otherwise the header gets times, shift and group, and the rows follow the record's
     * progress.
     */
    @Override
    public void ClockInSuccess(@NotNull String kaoqinJson) {
        kaoqin = JSON.parseObject(kaoqinJson, Kaoqin.class);

        if (kaoqin != null && kaoqin.getWorkGroupName() != null && !kaoqin.getWorkGroupName().equals("")) {
            textviewDakaWorktime.setText("上班时间:" + kaoqin.getRulesWork().getStartWorkTime());
            textviewDakaWorktimeOff.setText("下班时间:" + kaoqin.getRulesWork().getEndWorkTime());
            textviewDakaName.setText(BaseApplication.getInstance().getUserName());
            textviewDakaBanci.setText("考勤班次:" + kaoqin.getRulesWork().getName());
            textviewDakaKaoqin.setText("考勤组:" + kaoqin.getWorkGroupName());
            textviewDakaTime.setText(HhUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd"));

            // A non-zero end status means both signs exist: the start row is drawn first and
            // endShow second, so endShow's hiding of the punch area wins, and the start update
            // link is hidden.
            if (kaoqin.getEndWorkSignStatus() != 0) {

                startShow(kaoqin.getStartWorkSignStatus());
                updateCall.setVisibility(View.GONE);
                endShow(kaoqin.getEndWorkSignStatus());
                if (kaoqin.getEndWorkSignStatus() == 2 && kaoqin.getEndWorkSignStatus() == 5) {
                    updateCallN.setVisibility(View.GONE);
                } else {

                    updateCallN.setVisibility(View.VISIBLE);

                }

            } else {
                // Only signed in: the start row is shown and the punch area stays visible for
                // signing out.
                if (kaoqin.getStartWorkSignStatus() != 0) {

                    startShow(kaoqin.getStartWorkSignStatus());
                    if (kaoqin.getStartWorkSignStatus() == 2 && kaoqin.getStartWorkSignStatus() == 5) {
                        updateCall.setVisibility(View.GONE);
                    } else {
                        updateCall.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Nothing signed yet: the status comes from the time the TextClock currently
                    // shows and whatever juli and distance the latest fix left, and the punch area
                    // is shown.
                    status = HhUtil.timeStatus(textviewDakaTimeHour.getText().toString(), kaoqin, juli, distance);
                    statusShow(status);
                    relativelayout1.setVisibility(View.VISIBLE);
                }
            }


        } else {
            linearLayoutError.setVisibility(View.VISIBLE);
            relativelayout1.setVisibility(View.GONE);
            linearlayout2.setVisibility(View.GONE);
            linearlayout3.setVisibility(View.GONE);
            textviewDakaKaoqin.setText("考勤组:未分组");
            textviewDakaName.setText(BaseApplication.getInstance().getUserName());
            tvPunchcard.setVisibility(View.GONE);

        }


    }

    /**
     * KAOQINW with RESULT_OK refreshes the record after the outside-site flow; KAOQINDW re-checks
     * location after the settings screen, whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == KAOQINW) {
            mPresenter.getClockIn("", HhUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd"), "");

        }

        if (requestCode == KAOQINDW) {
            openGPSSettings();
        }
    }

    /**
     * Failure callback from the presenter: shows the server message and drops the loading
     * indicator so the screen is usable again.
     */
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
     * A systemCode of 200 counts as success: it confirms with a toast and a dialog and reloads
     * today's record so the signed rows appear. Any other code or a body that parses to null only
     * shows a toast, leaving the record unchanged.
     */
    @Override
    public void signSuccess(@NotNull String dataString) {
        Qiandao data = JSON.parseObject(dataString, Qiandao.class);
        if (data != null) {
            if (data.getSystemCode() == 200) {
                showToast("打卡成功");
                openAppSettingDialog("打卡成功");
                mPresenter.getClockIn("", HhUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd"), "");
            } else {

                showToast("\"服务器打卡异常\"");
            }

        } else {
            showToast("服务器打卡异常");
        }
    }

    /**
     * Held so openAppSettingDialog and openGPSSettings can tell whether their dialog is already
     * showing and avoid opening a second copy.
     */
    AlertDialog mAlertDialog = null;
    AlertDialog mGpsDialog = null;

    /**
     * Shows one non-cancelable confirmation; a call while one is still visible does nothing.
     */
    private void openAppSettingDialog(String message) {

        if (mAlertDialog == null || !mAlertDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("考勤打卡").setMessage(message).setCancelable(false).setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mAlertDialog.dismiss();
                        }
                    });
            mAlertDialog = builder.create();
            mAlertDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the location client stops the periodic fixes and their callbacks into this
        // screen.
        if (mlocationClient != null)
            mlocationClient.onDestroy();
    }
}
