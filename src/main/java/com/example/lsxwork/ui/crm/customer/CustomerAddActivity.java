/*
 * Lets the user create a customer record or edit an existing one, then posts it to the server.
 * loadData reads the intent. With a "detail" extra it prefills the fields and the holder beans for
 * source, status, high seas, talents, sex and birthday, and it locks code and name; without it,
 * addId stays empty. The source, status, high-seas and talent labels open SelectListActivity for a
 * result, and onActivityResult stores the returned bean and shows its name; sex and birthday use
 * in-place dialogs. The save button checks the labels in a fixed order, builds an AddCustomer from
 * the fields and beans, and setApproval posts it, closing the screen with RESULT_OK on success.
 */
package com.example.lsxwork.ui.crm.customer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.AddCustomer;
import com.example.lsxwork.bean.CustomerDetail;
import com.example.lsxwork.bean.Gh;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.bean.SelectList;
import com.example.lsxwork.ui.SelectListActivity;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.example.lsxwork.util.RegxUtils;
import com.hh.timeselector.timeutil.datedialog.DateListener;
import com.hh.timeselector.timeutil.datedialog.TimeSelectorDialog;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

@RequiresApi(api = Build.VERSION_CODES.O)
public class CustomerAddActivity extends BaseActivity {

    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;
    /**
     * Non-null only in edit mode; its presence decides the title, the locked fields and the
     * prefilled values.
     */
    CustomerDetail customerDetail;
    @BindView(R.id.textview_customer_code)
    EditText textviewCustomerCode;
    @BindView(R.id.textview_customer_name)
    EditText textviewCustomerName;
    @BindView(R.id.textview_customer_sex)
    TextView textviewCustomerSex;
    @BindView(R.id.textview_customer_source)
    TextView textviewCustomerSource;
    @BindView(R.id.textview_customer_status)
    TextView textviewCustomerStatus;
    @BindView(R.id.textview_customer_gh)
    TextView textviewCustomerGh;
    @BindView(R.id.textview_customer_pt)
    EditText textviewCustomerPt;
    @BindView(R.id.textview_customer_height)
    EditText textviewCustomerHeight;
    @BindView(R.id.textview_customer_weight)
    EditText textviewCustomerWeight;
    @BindView(R.id.textview_customer_school)
    EditText textviewCustomerSchool;
    @BindView(R.id.textview_customer_cstime)
    TextView textviewCustomerCstime;
    @BindView(R.id.textview_customer_marks)
    EditText textviewCustomerMarks;
    @BindView(R.id.textview_customer_phone)
    EditText textviewCustomerPhone;
    @BindView(R.id.textview_customer_phone1)
    EditText textviewCustomerPhone1;
    @BindView(R.id.textview_customer_address)
    EditText textviewCustomerAddress;
    @BindView(R.id.textview_customer_speciality)
    TextView textviewCustomerSpeciality;
    /**
     * Hold the last chosen entries. loadData creates them empty and, in edit mode, fills them with
     * the stored ids and names, so a save works without reopening a picker.
     */
    SelectList.RowsBean statusBean, sourceBean;
    Gh.RowsBean ghBean;
    /**
     * Read from the "istotal" extra; it chooses which high-seas list path the picker is given.
     */
    boolean isTotal;
    /**
     * Distinct request codes let onActivityResult tell which picker returned.
     */
    final int SOURCE = 1300;
    final int STATUS = 1301;
    final int GH = 1302;
    final int CY = 1303;
    /**
     * Empty in add mode and the stored customer id in edit mode; it is sent as the record id and
     * used by setApproval to choose the success message.
     */
    String addId;
    /**
     * The chosen talents. Each picker result replaces the whole list; the list is sent to the
     * picker as its "list" extra and turned into id-only entries on save.
     */
    List<SelectList.RowsBean> cyBean;
    /**
     * Starts at 0 (the stored value in edit mode) until the dialog sets it to 1 (男) or 2 (女). At
     * 0, sex - 1 in showSexChooseDialog is -1, and no item is shown as checked.
     */
    int sex;
    private String[] sexArry = new String[]{"男", "女"};
    /**
     * Birthday text that save sends. It starts as the current time, or as the stored birthday in
     * edit mode, formatted by HhUtil.longToDate, and it becomes year-month-day when a date is
     * picked.
     */
    String yearMonth;
    LocalDate localDateLeave;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customeradd;
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    /**
     * One handler for all six clickable labels, told apart by view id.
     */
    @OnClick({R.id.textview_customer_sex, R.id.textview_customer_source, R.id.textview_customer_status, R.id.textview_customer_gh, R.id.textview_customer_speciality, R.id.textview_customer_cstime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textview_customer_sex://客户性别
                showSexChooseDialog();
                break;
            case R.id.textview_customer_source://客户来源
                // Each picker gets a server path in "url", a mode flag in "isgh" and a title. The
                // flag is 0 for source and status, 1 for high seas and 2 for talents. The result
                // comes back in onActivityResult under the matching request code.
                Intent iSource = new Intent(this, SelectListActivity.class);
                iSource.putExtra("url", "crm/customerSource/getList");
                iSource.putExtra("isgh", 0);
                iSource.putExtra("title", getResources().getString(R.string.customer_4));
                startActivityForResult(iSource, SOURCE);
                break;
            case R.id.textview_customer_status://客户状态
                Intent iStatus = new Intent(this, SelectListActivity.class);
                iStatus.putExtra("url", "crm/customerStatus/getList");
                iStatus.putExtra("title", getResources().getString(R.string.customer_5));
                iStatus.putExtra("isgh", 0);
                startActivityForResult(iStatus, STATUS);
                break;
            case R.id.textview_customer_gh://公海
                Intent iGh = new Intent(this, SelectListActivity.class);
                // isTotal picks queryList; otherwise the picker gets myHighSeasList.
                if (isTotal) {
                    iGh.putExtra("url", "crm/highSeas/queryList");
                } else {
                    iGh.putExtra("url", "crm/highSeas/myHighSeasList");
                }
                iGh.putExtra("isgh", 1);
                iGh.putExtra("title", getResources().getString(R.string.customer_6));
                startActivityForResult(iGh, GH);
                break;
            case R.id.textview_customer_speciality://才艺特长
                Intent iCy = new Intent(this, SelectListActivity.class);
                iCy.putExtra("url", "crm/talent/getList");
                iCy.putExtra("isgh", 2);
                // Passes the current talent selection, so the picker receives the existing
                // choices.
                iCy.putExtra("list", (Serializable) cyBean);
                iCy.putExtra("title", getResources().getString(R.string.customer_14));
                startActivityForResult(iCy, CY);
                break;
            case R.id.textview_customer_cstime:
                TimeSelectorDialog dialogtime = new TimeSelectorDialog(this);
                dialogtime.setTimeTitle("选择时间:");
                dialogtime.setIsShowtype(2);
                // Opens the dialog on the current birthday value, not on the label's text.
                dialogtime.setCurrentDate(yearMonth);
                dialogtime.setEmptyIsShow(false);
                // Earliest year offered by the dialog.
                dialogtime.setStartYear(1888);
                dialogtime.setDateListener(new DateListener() {
                    @Override
                    public void onReturnDate(String empty) {

                    }

                    @Override
                    public void onReturnDate(String date, int year, int month, int timeDay, int hour, int minute, int isShowType) {
                        //强制在10以内的都有个0
                        if (month < 10) {
                            // Only the month is zero-padded. For example, month 3 and day 7 end in
                            // "-03-7", and month 11 with day 7 ends in "-11-7".
                            yearMonth = year + "-" + "0" + month + "-" + timeDay;
                        } else {
                            yearMonth = year + "-" + month + "-" + timeDay;
                        }
                        textviewCustomerCstime.setText(yearMonth);
                    }

                });
                dialogtime.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other result code, leaves the previous selection and label
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SOURCE) {
                // Every picker returns its choice under the "name" extra: a single bean, or a list
                // for talents.
                sourceBean = (SelectList.RowsBean) data.getSerializableExtra("name");
                textviewCustomerSource.setText(sourceBean.getName());
            } else if (requestCode == STATUS) {
                statusBean = (SelectList.RowsBean) data.getSerializableExtra("name");
                textviewCustomerStatus.setText(statusBean.getName());
            } else if (requestCode == GH) {
                ghBean = (Gh.RowsBean) data.getSerializableExtra("name");
                textviewCustomerGh.setText(ghBean.getName());
            } else if (requestCode == CY) {
                cyBean = (List<SelectList.RowsBean>) data.getSerializableExtra("name");

                // Joins the names with commas, so talents A and B give "A,B"; a null or empty
                // result clears the label.
                String copyString = "";
                if (cyBean != null && cyBean.size() > 0) {
                    for (int i = 0; i < cyBean.size(); i++) {
                        if (copyString.equals("")) {
                            copyString = cyBean.get(i).getName();
                        } else {
                            copyString += "," + cyBean.get(i).getName();
                        }

                        textviewCustomerSpeciality.setText(copyString);
                    }

                } else {
                    textviewCustomerSpeciality.setText("");
                }
            }
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("新增客户");
        // The title bar's spare text view becomes the save button.
        tvPunchcard.setVisibility(View.VISIBLE);
        tvPunchcard.setText("保存");
        tvPunchcard.setTextColor(0xFF3165EC);
        tvPunchcard.setBackgroundResource(R.color.white);
        tvPunchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, and only the first empty field is reported. The customer
                // phone must also pass RegxUtils.isPhoneLegal. Height, weight, school, remarks,
                // address and the second phone are not checked.
                if (textviewCustomerCode.getText().toString().trim().equals("")) {
                    showToast("请输入客户编号");
                } else if (textviewCustomerName.getText().toString().trim().equals("")) {
                    showToast("请输入客户姓名");
                } else if (textviewCustomerSex.getText().toString().trim().equals("")) {
                    showToast("请选择客户性别");
                } else if (textviewCustomerSource.getText().toString().trim().equals("")) {
                    // Picker labels are filled only together with their bean, in onActivityResult
                    // or in loadData, so a non-empty label means the matching bean holds the
                    // chosen entry.
                    showToast("请选择客户来源");
                } else if (textviewCustomerStatus.getText().toString().trim().equals("")) {
                    showToast("请选择客户状态");
                } else if (textviewCustomerGh.getText().toString().trim().equals("")) {
                    showToast("请选择所属公海");
                } else if (textviewCustomerPt.getText().toString().trim().equals("")) {
                    showToast("请输入陪同人");
                } else if (textviewCustomerPhone.getText().toString().trim().equals("") || !RegxUtils.isPhoneLegal(textviewCustomerPhone.getText().toString().trim())) {
                    showToast("请输入手机号码");
                } else if (textviewCustomerCstime.getText().toString().trim().equals("")) {
                    showToast("请选择出生日期");
                } else if (textviewCustomerSpeciality.getText().toString().trim().equals("")) {
                    showToast("请选择才艺特长");
                } else {
                    AddCustomer customer = new AddCustomer();
                    customer.setId(addId);
                    customer.setCode(textviewCustomerCode.getText().toString().trim());
                    customer.setName(textviewCustomerName.getText().toString().trim());
                    customer.setSex(sex);//sex 1：男，2：女
                    // Ids are taken from the beans, not from the label text.
                    customer.setCustomerSource(sourceBean.getId());
                    customer.setStatus(statusBean.getId());
                    customer.setHighSeasId(ghBean.getId());
                    customer.setAccompanyUser(textviewCustomerPt.getText().toString().trim());
                    // The second phone field is sent as the companion's phone; the first is the
                    // customer's own phone.
                    customer.setAccompanyUserPhone(textviewCustomerPhone1.getText().toString().trim());
                    customer.setHeight(textviewCustomerHeight.getText().toString().trim());
                    customer.setWeight(textviewCustomerWeight.getText().toString().trim());
                    customer.setSchool(textviewCustomerSchool.getText().toString().trim());
                    // Birthday is sent from yearMonth, not from the text field. yearMonth starts as
                    // the current date (the stored birthday in edit mode) and changes when a date
                    // is picked in the dialog.
                    customer.setBirthday(yearMonth);
                    customer.setRemarks(textviewCustomerMarks.getText().toString().trim());
                    customer.setPhone(textviewCustomerPhone.getText().toString().trim());
                    customer.setAddress(textviewCustomerAddress.getText().toString().trim());
                    List<AddCustomer.TalentListBean> listBeans = new ArrayList<>();
                    // Only talent ids are sent; the names stay on screen.
                    for (int i = 0; i < cyBean.size(); i++) {
                        AddCustomer.TalentListBean tBean = new AddCustomer.TalentListBean();
                        tBean.setId(cyBean.get(i).getId());
                        listBeans.add(tBean);
                    }

                    customer.setTalentList(listBeans);
                    // The request runs asynchronously, and the screen closes only from its success
                    // callback.
                    setApproval(customer);
                }
            }
        });
        localDateLeave = new LocalDate();
    }

    @Override
    protected void loadData() {
        // Defaults to false when the extra is absent.
        isTotal = getIntent().getBooleanExtra("istotal", false);
        customerDetail = (CustomerDetail) getIntent().getSerializableExtra("detail");
        // Fresh beans, so later code can set ids and names and read them without null checks.
        sourceBean = new SelectList.RowsBean();
        statusBean = new SelectList.RowsBean();
        cyBean = new ArrayList<>();
        ghBean = new Gh.RowsBean();
        // Add-mode default; in edit mode it is replaced by the stored birthday, formatted by the
        // same call with the same empty pattern.
        yearMonth = HhUtil.longToDate(System.currentTimeMillis(), "");
        if (customerDetail != null) {
            setTitle("编辑客户");
            // Code and name cannot be changed once the record exists.
            textviewCustomerCode.setEnabled(false);
            textviewCustomerName.setEnabled(false);
            sourceBean.setId(customerDetail.getCustomerSource());
            sourceBean.setName(customerDetail.getCustomerSourceName());
            statusBean.setId(customerDetail.getStatus());
            statusBean.setName(customerDetail.getStatusName());
            // Copies each stored talent into cyBean and joins the names for the label, the same
            // form onActivityResult builds after a picker choice.
            if (customerDetail.getTalentList() != null && customerDetail.getTalentList().size() > 0) {
                String copyString = "";
                for (int i = 0; i < customerDetail.getTalentList().size(); i++) {
                    SelectList.RowsBean talen = new SelectList.RowsBean();
                    talen.setId(customerDetail.getTalentList().get(i).getId());
                    talen.setName(customerDetail.getTalentList().get(i).getName());
                    cyBean.add(talen);
                    if (copyString.equals("")) {
                        copyString = customerDetail.getTalentList().get(i).getName();
                    } else {
                        copyString += "," + customerDetail.getTalentList().get(i).getName();
                    }
                }

                textviewCustomerSpeciality.setText(copyString);
            }


            ghBean.setId(customerDetail.getHighSeasId());
            ghBean.setName(customerDetail.getHighSeasName());
            addId = customerDetail.getId();
            // Copied so the sex dialog opens with the stored choice checked and a save resends it
            // unchanged.
            sex = customerDetail.getSex();
            yearMonth = HhUtil.longToDate(customerDetail.getBirthday(), "");
            textviewCustomerCode.setText(customerDetail.getCode());
            textviewCustomerName.setText(customerDetail.getName());
            textviewCustomerAddress.setText(customerDetail.getAddress());
            textviewCustomerCstime.setText(HhUtil.longToDate(customerDetail.getBirthday(), ""));
            textviewCustomerGh.setText(customerDetail.getHighSeasName());
            // Appending "" turns the stored height and weight into text.
            textviewCustomerHeight.setText(customerDetail.getHeight() + "");
            textviewCustomerMarks.setText(customerDetail.getRemarks());
            textviewCustomerPhone.setText(customerDetail.getPhone());
            textviewCustomerPhone1.setText(customerDetail.getAccompanyUserPhone());
            textviewCustomerPt.setText(customerDetail.getAccompanyUser());
            textviewCustomerSchool.setText(customerDetail.getSchool());
            // Any stored value other than 1 shows as 女.
            textviewCustomerSex.setText(customerDetail.getSex() == 1 ? "男" : "女");
            textviewCustomerSource.setText(customerDetail.getCustomerSourceName());
            textviewCustomerWeight.setText(customerDetail.getWeight() + "");
            textviewCustomerStatus.setText(customerDetail.getStatusName());
        } else {
            // Marks add mode; setApproval checks this, and a save sends it as the id.
            addId = "";
        }
    }

    void setApproval(AddCustomer customer) {
        OkHttpApi.getInstance().post(this, "https://api.company.example/crm/customer/saveOrUpdata", customer, new BeanCallBack<Resultlxs>(this, true) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                // Logs the exception text, then reports a generic message with code 505 through
                // onFailure.
                Mylog.INSTANCE.e("crm/customer/saveOrUpdata", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);

                // A systemCode of 200 means success. Any other code shows the server's message, or
                // a fallback message when that one is null or empty.
                if (response.body().getSystemCode() == 200) {
                    // An empty addId means a new record, so the toast reports an addition;
                    // otherwise it reports a change.
                    if (addId.equals("")) {
                        showToast("新增客户成功");
                    } else {
                        showToast("修改客户成功");
                    }
                    // Tells the caller that started this screen for a result that a record was
                    // saved.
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

    /**
     * Shows the exception's message and then calls ldDismiss; used for both transport errors and
     * rejected saves.
     */
    void onFailure(ApiException apiException) {
        showToast(apiException.getMsg());
        ldDismiss();
    }

    private void showSexChooseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // sex - 1 maps 1 to item 0 and 2 to item 1.
        builder.setSingleChoiceItems(sexArry, sex - 1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                textviewCustomerSex.setText(sexArry[which]);
                // The chosen item's text decides the stored code: 男 gives 1, and the other item
                // gives 2.
                if (sexArry[which].toString().equals("男")) {
                    sex = 1;
                } else {
                    sex = 2;
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
