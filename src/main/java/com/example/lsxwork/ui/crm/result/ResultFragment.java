/*
 * Shows CRM achievement figures for one month, either the signed-in user's own figures (status 0)
 * or a department's (status 1 or 2). init sets time to the current month as "yyyy-MM". loadData
 * then fills the header and calls getDetail, which posts queryDate, userId and deptId and writes
 * six counts and sums into the text views. The arrow buttons move time and refetch through
 * upateData. The search button opens ResultSearchActivity with request code 9800, and its result
 * replaces the person or department filter before fetching again. The fields time, userid, deptid,
 * userName and deptName carry the current filter between these calls.
 */
package com.example.lsxwork.ui.crm.result;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.api.NewUserApi;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseDFragment;
import com.example.lsxwork.base.BaseFragmentPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.Achievement;
import com.example.lsxwork.bean.DeptList;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * The lint suppression covers the constructor that takes a status; the no-argument constructor
 * leaves status at 0.
 */
@SuppressLint("ValidFragment")
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ResultFragment extends BaseDFragment {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.textview_calendar_time)
    TextView textviewCalendarTime;
    @BindView(R.id.textview_calendar_nong)
    TextView textviewCalendarNong;
    @BindView(R.id.textview_result_addcount)
    TextView textviewResultAddcount;
    @BindView(R.id.textview_result_follow)
    TextView textviewResultFollow;
    @BindView(R.id.textview_result_dealcount)
    TextView textviewResultDealcount;
    @BindView(R.id.textview_result_dealprice)
    TextView textviewResultDealprice;
    @BindView(R.id.textview_result_talksuccess)
    TextView textviewResultTalksuccess;
    @BindView(R.id.textview_result_talkprice)
    TextView textviewResultTalkprice;
    @BindView(R.id.textview_result_search)
    TextView textviewResultSearch;
    /**
     * Status 0 fetches the user's own figures with search hidden; statuses 1 and 2 fetch
     * department figures with search shown; any other value fetches nothing.
     */
    public ResultFragment(int status) {
        this.status = status;
    }

    public ResultFragment() {
    }

    int status = 0;
    /**
     * Month string in "yyyy-MM" form, sent as queryDate and shown at the end of the header.
     */
    String time;
    String userName;
    String deptName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_result;
    }

    private NewUserApi user;

    @Override
    protected void init(Bundle savedInstanceState) {
        // A null login state is replaced by an empty NewUserApi so the getters called in loadData
        // have an object to run on.
        user = checkLoginState(getContext());
        textviewCalendarTime.setVisibility(View.GONE);
        time = HhUtil.longToDate(System.currentTimeMillis(), "yyyy-MM");
        if (user == null) {
            user = new NewUserApi();
        }

    }

    String deptid;
    DeptList deptinfo;
    String userid;
    SortModel.RowsBean userinfo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the search request (9800) is handled, and data is then
        // expected to be non-null.
        if (resultCode == Activity.RESULT_OK && requestCode == 9800) {
            int type = data.getIntExtra("status", 0);
            // A returned status of 1 means a person was picked and 2 means a department; anything
            // else changes nothing.
            if (type == 1) {
                userinfo = (SortModel.RowsBean) data.getSerializableExtra("userinfo");
                userid=userinfo.getId();
                userName=userinfo.getUserName().toString();
                // Picking a person clears the department filter, but the request still goes to
                // queryDeptAchievement, with the userId set and an empty deptId.
                deptid = "";
                deptName = "";
                textviewCalendarNong.setText(userName + " " + deptName + " " + time);
                getDetail("crm/achievement/queryDeptAchievement", time, userinfo.getId(), "");
            } else if (type == 2) {
                deptinfo = (DeptList) data.getSerializableExtra("deptinfo");
                deptid=deptinfo.getId();
                deptName=deptinfo.getName();
                // Picking a department clears the person filter so only deptId narrows the query.
                userName = "";
                userid = "";
                textviewCalendarNong.setText(userName + " " + deptName + " " + time);
                getDetail("crm/achievement/queryDeptAchievement", time, "", deptinfo.getId());
            }
        }

    }

    @Override
    public void loadData() {
        if (status == 0) {
            textviewResultSearch.setVisibility(View.GONE);
            userName = user.getUserName();
            deptName = "";
            getDetail("crm/achievement/queryMyAchievement", time, "", "");
        } else if (status == 1) {
            textviewResultSearch.setVisibility(View.VISIBLE);
            userid = "";
            deptid = user.getDeptId();
            userName = "";
            deptName = user.getDeptName();
            getDetail("crm/achievement/queryDeptAchievement", time, userid, deptid);
        } else if (status == 2) {
            textviewResultSearch.setVisibility(View.VISIBLE);
            userid = "";
            deptid = user.getDeptId();
            userName = "";
            deptName = user.getDeptName();
            getDetail("crm/achievement/queryDeptAchievement", time, userid, deptid);
        }
        // The header joins userName, deptName and time with spaces, so an empty part leaves a
        // double space, as in status 0: name, two spaces, month.
        textviewCalendarNong.setText(userName + " " + deptName + " " + time);
    }

    Achievement achievement;

    /**
     * "0" and "0.0" become "0"; anything else is parsed as a double and formatted with "#.00", so
     * 1234.5 gives "1234.50" and 0.5 gives ".50". Text that is not numeric throws
     * NumberFormatException.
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

    /**
     * Filters that are not in use are sent as empty strings rather than left out of the form map.
     */
    void getDetail(String url, String time, String userid, String deptId) {
        Map<String, String> map = new HashMap<>();
        map.put("queryDate", time);
        map.put("userId", userid);
        map.put("deptId", deptId);
        OkHttpApi.getInstance().post(getBaseActivity(), "https://api.crm-service.example/" + url, map, new BeanCallBack<String>(getBaseActivity(), true) {
            @Override
            public void onError(Response<String> response) {
                // Errors are logged under the queryMyAchievement path for both endpoints and then
                // shown as a toast with code 505.
                super.onError(response);
                Mylog.INSTANCE.e("crm/achievement/queryMyAchievement", response.getException().toString());
                ResultFragment.this.onFailure(new ApiException(505, "服务器异常"));
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A null body leaves the figures from the previous request on screen.
                if (response.body() != null) {
                    achievement = JSON.parseObject(response.body(), Achievement.class);
                    // Counts become text through string concatenation; the two sums also go
                    // through doubleS.
                    textviewResultAddcount.setText("" + achievement.getAddCustomerCount());
                    textviewResultFollow.setText("" + achievement.getInviteCount());
                    textviewResultDealcount.setText("" + achievement.getSignedCustomerCount());
                    textviewResultDealprice.setText(doubleS("" + achievement.getInviteSumPrice()));
                    textviewResultTalksuccess.setText("" + achievement.getSignedUserCount());
                    textviewResultTalkprice.setText(doubleS("" + achievement.getSignedUserSumPrice()));
                }
            }
        });
    }

    /**
     * Shows the error message and dismisses the loading dialog.
     */
    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    @Override
    public BaseFragmentPresenter initPresenter() {
        // No presenter is used; getDetail calls OkHttpApi directly.
        return null;
    }

    @OnClick({R.id.textview_result_search, R.id.img_left, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textview_result_search:
                // Passes the current names and status on; the choice comes back through
                // onActivityResult under request code 9800.
                Intent intent = new Intent(getActivity(), ResultSearchActivity.class);
                intent.putExtra("username", userName);
                intent.putExtra("deptname", deptName);
                intent.putExtra("status", status);
                startActivityForResult(intent, 9800);
                break;
            case R.id.img_left:
                // Replaces time with what HhUtil.dateFormat returns for it, then redraws the
                // header and refetches.
                time = HhUtil.dateFormat(time);
                upateData();
                break;
            case R.id.img_right:
                time = HhUtil.dateFormat1(time);
                upateData();
                break;
        }
    }

    /**
     * Keeps the current userid and deptid, so a filter picked in search stays in place across
     * month changes; status 0 ignores both.
     */
    void upateData() {
        textviewCalendarNong.setText(userName + " " + deptName + " " + time);
        if (status == 0) {
            getDetail("crm/achievement/queryMyAchievement", time, "", "");
        } else if (status == 1) {
            getDetail("crm/achievement/queryDeptAchievement", time, userid, deptid);
        } else if (status == 2) {
            getDetail("crm/achievement/queryDeptAchievement", time, userid, deptid);
        }
    }

}
