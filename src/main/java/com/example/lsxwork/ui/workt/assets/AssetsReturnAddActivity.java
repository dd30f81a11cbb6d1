/*
 * Screen that records the return of one asset. The launching Intent supplies the title and the
 * detail id. The return date starts as today and can be changed in a date dialog. The person is
 * picked in ContactsSearchDActivity, whose result arrives in onActivityResult. Submitting sends
 * the detail id, the date text and the picked user's id to the returnProperty endpoint, and only a
 * systemCode of 200 sets RESULT_OK and closes the screen.
 */
package com.example.lsxwork.ui.workt.assets;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
public class AssetsReturnAddActivity extends BaseActivity {
    /**
     * Request code for the contact picker; onActivityResult handles only results that carry it.
     */
    public static final int ADD_S = 9678;
    @BindView(R.id.textview_leave_title)
    EditText textviewLeaveTitle;
    @BindView(R.id.relativelayout_ri)
    RelativeLayout relativelayoutRi;
    @BindView(R.id.textview_leave_sp_name)
    TextView textviewLeaveSpName;
    @BindView(R.id.textview_statement_time_ri)
    TextView textviewStatementTimeRi;
    @BindView(R.id.relativelayout_sp)
    RelativeLayout relativelayoutSp;
    @BindView(R.id.textview_assets_chuli_people)
    TextView textviewAssetsChuliPeople;
    @BindView(R.id.btn_change)
    Button btnChange;

    /**
     * An empty spName means no person has been picked yet, and the btn_change branch refuses to
     * submit while it stays empty.
     */
    String spName = "";
    /**
     * Joda LocalDate holds no time of day, and its toString gives yyyy-MM-dd, which is both shown
     * and sent as returnTime.
     */
    LocalDate localDateLeaveRi;
    String detailId = "";
    /**
     * Starts as an empty bean so that userinfo.getId() can be called, but submission is blocked
     * until a picker result replaces it.
     */
    SortModel.RowsBean userinfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_assetsreturn;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("资产归还");
        userinfo = new SortModel.RowsBean();
        localDateLeaveRi = new LocalDate();

    }

    @Override
    protected void loadData() {
        textviewLeaveTitle.setText(getIntent().getStringExtra("title"));
        // Uses localDateLeaveRi, so this relies on init having created it first.
        textviewStatementTimeRi.setText(localDateLeaveRi.toString());
        // getStringExtra returns null when the extra is absent, and that replaces the empty
        // default.
        detailId = getIntent().getStringExtra("detailId");
        // Shows the signed-in user's name for display only; GUIHUAN does not send it.
        textviewAssetsChuliPeople.setText(BaseApplication.getInstance().getUserName());
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.relativelayout_sp, R.id.textview_statement_time_ri, R.id.btn_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativelayout_sp:
                Intent s = new Intent(this, ContactsSearchDActivity.class);
                startActivityForResult(s, ADD_S);
                break;
            case R.id.textview_statement_time_ri:
                // The listener keeps only the date; the type, hour and minute it receives are
                // ignored.
                HhUtil.getAlertDialogL(mContext, localDateLeaveRi, new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate localDate, int type, int hour, int minute) {
                        localDateLeaveRi = localDate;
                        textviewStatementTimeRi.setText(localDateLeaveRi.toString());
                    }

                }).show();
                break;
            case R.id.btn_change:
                if (spName.equals("")) {
                    showToast("请选择归还人");
                    return;
                }
                // Sends the stored detail id, the chosen date as yyyy-MM-dd and the id of the last
                // bean taken from the picker.
                GUIHUAN(detailId, localDateLeaveRi.toString(), userinfo.getId());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == ADD_S) {
                if (data != null) {
                    // A null extra leaves the current choice and spName as they are.
                    SortModel.RowsBean picked = (SortModel.RowsBean) data.getSerializableExtra("userinfo");
                    if (picked == null) {
                        return;
                    }
                    // The bean is replaced before the name check, so picking the same name again
                    // still swaps in the new bean, whose id is then submitted.
                    userinfo = picked;
                    if (!spName.equals("") && userinfo != null) {
                        if (userinfo.getUserName().toString().equals(spName)) {
                            showToast("已添加过" + userinfo.getUserName().toString());
                            return;
                        } else {
                            spName = userinfo.getUserName().toString();
                        }
                    } else if (userinfo != null) {
                        spName = userinfo.getUserName().toString();
                    }
                    textviewLeaveSpName.setText(spName);
                }
            }

        }


    }

    /**
     * The three values go out as form fields in a string map under the keys id, returnTime and
     * returnEmpId.
     */
    void GUIHUAN(String id, String returnTime, String returnEmpId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("returnTime", returnTime);
        map.put("returnEmpId", returnEmpId);
        OkHttpApi.getInstance().post(this, "https://api.oa-service.example/oa/corpPropertyFlow/returnProperty", map, new BeanCallBack<Resultlxs>(this) {

            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                // Logs the transport exception under the endpoint path, then reports a fixed 505
                // message through onFailure.
                Mylog.INSTANCE.e("oa/corpPropertyFlow/returnProperty", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));

            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                // Any systemCode other than 200 is reported with code 0 and the same generic
                // message, and the screen stays open.
                if (response.body().getSystemCode() == 200) {
                    showToast("归还成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    onFailure(new ApiException(0, "服务器异常"));

                }
            }
        });


    }
}
