/*
 * Lets the user record borrowing an item. The screen shows a title and detail id taken from the
 * launching intent, a borrow date and a return date that both start at today, and the current
 * user's name as handler. Tapping a date opens a date dialog whose choice replaces that date, and
 * tapping the selection row starts a contact search whose returned person becomes the borrower.
 * The button checks that a borrower is chosen and that the dates pass a comparison, then posts the
 * borrower id, both dates and the detail id. A reply with system code 200 sets the OK result and
 * closes.
 */
package com.example.lsxwork.ui.workt.assets;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.ui.contacts.ContactsSearchDActivity;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDate;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class AssetsBorrowAddActivity extends BaseActivity {
    int status;
    @BindView(R.id.textview_leave_title)
    TextView textviewLeaveTitle;

    @BindView(R.id.relativelayout_ri)
    RelativeLayout relativelayoutRi;
    @BindView(R.id.textview_statement_time_ri)
    TextView textviewStatementTimeRi;

    @BindView(R.id.relativelayout_endtime)
    RelativeLayout relativelayoutEndtime;
    @BindView(R.id.textview_assets_endtime)
    TextView textviewAssetsEndtime;

    @BindView(R.id.textview_assets_chuli_people)
    TextView textviewAssetsChuliPeople;

    @BindView(R.id.relativelayout_sp)
    RelativeLayout relativelayoutSp;
    @BindView(R.id.textview_leave_sp_name)
    TextView textviewLeaveSpName;
    @BindView(R.id.btn_change)
    Button btnChange;
    /**
     * Request code for the contact search; onActivityResult acts only on results that come back
     * with this code.
     */
    public static final int ADD_S = 9678;
    /**
     * Name of the chosen borrower; the empty string means none chosen yet, and the button refuses
     * to submit until it is set.
     */
    String spName = "";
    /**
     * Starts as an empty bean so it is non-null before any pick; after a pick it holds the person
     * whose id is posted.
     */
    SortModel.RowsBean userinfo;
    /**
     * Joda LocalDate's toString gives the yyyy-MM-dd text used both on screen and in the request.
     */
    LocalDate localDateLeaveRi;
    LocalDate localDateLeaveEndTime;
    /**
     * Read from the launching intent in loadData and sent unchanged as porpertypeId; it is null
     * when the intent has no such extra.
     */
    String detailId = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_assetsborrow;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("资产借用");
        // The dates must exist before loadData formats them; both default to the current local
        // date, so an untouched form sends the same day for borrow and return.
        userinfo = new SortModel.RowsBean();
        localDateLeaveRi = new LocalDate();
        localDateLeaveEndTime = new LocalDate();
    }

    @Override
    protected void loadData() {

        textviewLeaveTitle.setText(getIntent().getStringExtra("title"));
        textviewStatementTimeRi.setText(localDateLeaveRi.toString());
        textviewAssetsEndtime.setText(localDateLeaveEndTime.toString());
        detailId = getIntent().getStringExtra("detailId");
        // The handler label shows the application's current user name, while the borrower is
        // picked separately.
        textviewAssetsChuliPeople.setText(BaseApplication.getInstance().getUserName());
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    /**
     * Shared failure path for a non-200 reply and for a transport error: shows the exception's
     * message and calls ldDismiss.
     */
    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    /**
     * Requires API 26, a higher level than the class's own 21, so lint flags calls from code built
     * below that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.btn_change, R.id.relativelayout_sp, R.id.textview_statement_time_ri, R.id.textview_assets_endtime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textview_statement_time_ri:
                // The dialog opens at the current borrow date; the callback keeps only the
                // LocalDate and ignores the index, hour and minute it also receives.
                HhUtil.getAlertDialogL(mContext, localDateLeaveRi, new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate l, int index, int hour, int minute) {
                        localDateLeaveRi = l;
                        textviewStatementTimeRi.setText(localDateLeaveRi.toString());

                    }
                }).show();
                break;
            case R.id.textview_assets_endtime:
                HhUtil.getAlertDialogL(mContext, localDateLeaveEndTime, new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate l, int index, int hour, int minute) {
                        localDateLeaveEndTime = l;
                        textviewAssetsEndtime.setText(localDateLeaveEndTime.toString());

                    }
                }).show();
                break;

            case R.id.relativelayout_sp:
                Intent intent = new Intent(this, ContactsSearchDActivity.class);
                startActivityForResult(intent, ADD_S);
                break;
            case R.id.btn_change:
                // Checks run in order, borrower first and then dates, and the request is sent only
                // when both pass.
                if (spName.equals("")) {
                    showToast("请选择借用人");
                } else {
                    // A comparison result of exactly 1 blocks submission with the message that the
                    // return time cannot be earlier than the borrow time; any other result goes on
                    // to send.
                    if (HhUtil.timeCompareymd(localDateLeaveRi.toString(), localDateLeaveEndTime.toString()) == 1) {
                        showToast("归还时间不能小于借用时间");
                    } else {
                        // Sends the picked person's id; prefixing with an empty string leaves the
                        // date texts as they are.
                        JIEYONG(userinfo.getId(),
                                "" + localDateLeaveRi.toString(),
                                "" + localDateLeaveEndTime.toString(),
                                detailId);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker is ignored, keeping the previous borrower.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case ADD_S:
                    if (null != data) {
                        userinfo = (SortModel.RowsBean) data.getSerializableExtra("userinfo");
                        if (!spName.equals("")) {
                            if (null != userinfo) {
                                // Picking the same name again shows an already-added toast and
                                // returns before the label refresh; a different name replaces the
                                // old one, so only one borrower is kept.
                                if (userinfo.getUserName().toString().equals(spName)) {
                                    showToast("已添加过" + userinfo.getUserName().toString());
                                    return;
                                } else {
                                    spName = userinfo.getUserName().toString();
                                }
                            }
                        } else {
                            if (null != userinfo) {
                                spName = userinfo.getUserName().toString();
                            }
                        }
                        // Refreshes the label, which keeps the older name when the returned bean
                        // was null.
                        textviewLeaveSpName.setText(spName);
                    }
                    break;
            }
        }
    }

    /**
     * Posts the borrow record as form parameters to the flow save endpoint, with the keys sent
     * exactly as written.
     */
    void JIEYONG(String employEmpId,
                 String employ_time,
                 String anticipatedReturnTime,
                 String porpertypeId) {
        Map<String, String> params = new HashMap<>();
        params.put("employEmpId", employEmpId);
        params.put("employ_time", employ_time);
        params.put("anticipatedReturnTime", anticipatedReturnTime);
        params.put("porpertypeId", porpertypeId);
        OkHttpApi.getInstance().post(this, "https://api.oa-service.example/oa/corpPropertyFlow/saveOrUpdate", params, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                // Success is judged by the body's system code, not the HTTP status: 200 sets
                // result -1, which is RESULT_OK, and closes; any other code reports a server error
                // with code 0.
                if (response.body().getSystemCode() == 200) {
                    showToast("借用成功");
                    setResult(-1);
                    finish();
                } else {
                    onFailure(new ApiException(0, "服务器异常"));
                }
            }

            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                // Logs the exception text under the endpoint path before reporting a server error
                // with code 505.
                Mylog.INSTANCE.e("oa/corpPropertyFlow/saveOrUpdate", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }
        });
    }

}
