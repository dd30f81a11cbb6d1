/*
 * Shows a form for creating, viewing and editing a daily, weekly or monthly work summary, and
 * sends it through StatementAddPresenter. A spinner picks the report kind; that choice shows the
 * matching date row, relabels the summary and plan fields, and rebuilds the title from the user
 * name and the chosen dates. When opened with the "update" extra, the screen requests the saved
 * record by detailId, locks the form read-only and fills it in DetailSuccess; a confirmed press on
 * the main button unlocks editing, and the next press resubmits. Approver and copy recipients
 * return from contact pickers through onActivityResult, and each attachment gets an upload token
 * and then a fragment in ll_annex, with enclosureBeanList tracking every attachment for
 * submission.
 */
package com.example.lsxwork.ui.workt.statement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.bean.AddStatement;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.bean.StatementDetail;
import com.example.lsxwork.interfaces.IStatementAdd;
import com.example.lsxwork.presenter.StatementAddPresenter;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.contacts.ContactsSearchDActivity;
import com.example.lsxwork.ui.fragment.UploadFragment;
import com.example.lsxwork.ui.fragment.UploadFragmentS;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.example.lsxwork.util.TimeSelectorDialog;
import com.hh.timeselector.timeutil.datedialog.DateListener;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.joda.time.LocalDate;

/**
 * 新建/查看/编辑工作总结（日报、周报、月报）
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class StatementAddActivity extends BaseActivity<StatementAddPresenter> implements IStatementAdd.View {
    /**
     * Request codes that onActivityResult uses to tell the file chooser, approver picker and copy
     * picker apart, so the three values must stay distinct.
     */
    private static final int FILERESULT = 1345;
    public static final int ADD_S = 9678;//审批人选择
    public static final int ADD_C = 9679;//抄送人选择
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.relativelayout_spinner)
    RelativeLayout relativelayoutSpinner;
    @BindView(R.id.textview_leave_title)
    EditText textviewLeaveTitle;

    @BindView(R.id.relativelayout_zhou)
    RelativeLayout relativelayoutZhou;
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    @BindView(R.id.textview_leave_endtime)
    TextView textviewLeaveEndtime;
    @BindView(R.id.relativelayout_yue)
    RelativeLayout relativelayoutYue;
    @BindView(R.id.textview_statement_time_yue)
    TextView textviewStatementTimeYue;
    @BindView(R.id.textview_leave_zongjie)
    EditText textviewLeaveZongjie;
    @BindView(R.id.textview_leave_jihua)
    EditText textviewLeaveJihua;
    @BindView(R.id.textview_leave_annex)
    TextView textviewLeaveAnnex;

    @BindView(R.id.relativelayout_ri)
    RelativeLayout relativelayoutRi;
    @BindView(R.id.textview_statement_time_ri)
    TextView textviewStatementTimeRi;

    /**
     * Every attachment currently on the form, both new uploads and ones loaded from a saved
     * record; submission turns each entry into a CloudRelevanceListBean and refuses to send while
     * any entry still lacks a URL.
     */
    List<AddSP.EnclosureBean> enclosureBeanList;
    @BindView(R.id.ll_annex)
    LinearLayout llAnnex;
    @BindView(R.id.relativelayout_annex) RelativeLayout relativelayoutAnnex;
    /**
     * Date for a daily report; it defaults to today in init and is replaced by the day picker or
     * by the loaded record.
     */
    LocalDate localDateLeaveRi;
    /**
     * Start of the weekly range; picking a new start also resets localDateLeave1 to the same day.
     */
    LocalDate localDateLeave;
    /**
     * End of the weekly range, chosen from a list of dates that HhUtil derives from the start
     * date.
     */
    LocalDate localDateLeave1;
    /**
     * Month for a monthly report as a "yyyy-MM" string, set from the clock in loadData and later
     * by the month picker or the loaded record.
     */
    String yearMonth;
    /**
     * Spinner index of the report kind: 0 daily, 1 weekly, 2 monthly. It is sent as status + 1, so
     * the server type is 1, 2 or 3.
     */
    int status;
    @BindView(R.id.textview_leave_sp_name)
    TextView textviewLeaveSpName;
    @BindView(R.id.relativelayout_sp)
    RelativeLayout relativelayoutSp;
    /**
     * Chosen approver; only its id is sent. For a loaded record, DetailSuccess fills in just the
     * id.
     */
    SortModel.RowsBean userinfo;

    @BindView(R.id.textview_leave_copy_name)
    TextView textviewLeaveCopyName;
    @BindView(R.id.relativelayout_copy)
    RelativeLayout relativelayoutCopy;
    /**
     * Copy recipients; each one becomes a MyViewListBean holding only the user id.
     */
    List<SortModel.RowsBean> listUserInfoc;
    /**
     * spName holds the approver name shown on screen, and an empty value means no approver has
     * been chosen, which blocks submission; copyName is the comma-joined list of copy recipient
     * names.
     */
    String spName = "",copyName="";

    /**
     * Id of the record being viewed; it stays empty for a new summary and is sent as the id of the
     * submitted statement and of a delete request.
     */
    String detailId = "";
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    /**
     * Non-cancelable dialog handed to HhUtil.showDialog for the delete confirmation; the cancel
     * handler dismisses this same instance.
     */
    Dialog dialog;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.textview_leave_zongjie_title)
    TextView textviewLeaveZongjieTitle;
    @BindView(R.id.textview_leave_jihua_title)
    TextView textviewLeaveJihuaTitle;
    @BindView(R.id.textview_type)
    TextView textviewType;

    /**
     * True while the form is locked read-only; isExits sets it, and the main button checks it to
     * choose between asking to unlock and submitting.
     */
    boolean isEdit = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_statementadd;
    }

    /**
     * Only prepares state: a locked dialog for deletes, an empty approver, empty lists and today's
     * date in all three LocalDate fields, so loadData can show defaults and later code never meets
     * a null list while the activity lives.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("新建总结");

        dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        userinfo = new SortModel.RowsBean();
        listUserInfoc = new ArrayList<>();
        localDateLeaveRi = new LocalDate();
        localDateLeave = new LocalDate();
        localDateLeave1 = new LocalDate();
        enclosureBeanList = new ArrayList<>();
        uploadFragmentSList = new ArrayList<>();
    }

    /**
     * Fills every date label with today's defaults, wires the report-kind spinner, and in update
     * mode asks the presenter for the saved record.
     */
    @Override
    protected void loadData() {
        long time = System.currentTimeMillis();
        // Keeps only year and month, because a monthly report is keyed by month.
        yearMonth = HhUtil.longToDate(time, "yyyy-MM");
        textviewStatementTimeRi.setText(localDateLeave.toString());
        textviewStatementTimeYue.setText(yearMonth);
        textviewLeaveStarttime.setText(localDateLeave.toString());
        textviewLeaveEndtime.setText(localDateLeave.toString());


        // Each selection swaps the visible date row and field captions and overwrites the title,
        // so a title typed by hand is lost when the kind changes.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                status = i;
                if (status == 0) {
                    textviewLeaveZongjieTitle.setText("今日总结");
                    textviewLeaveJihuaTitle.setText("明日计划");
                    relativelayoutRi.setVisibility(View.VISIBLE);
                    relativelayoutZhou.setVisibility(View.GONE);
                    relativelayoutYue.setVisibility(View.GONE);
                    // For a daily report the title is user name + date + "日报". For example, user A
                    // with date D gives "AD日报".
                    textviewLeaveTitle.setText(BaseApplication.getInstance().getUserName() + localDateLeaveRi.toString() + "日报");
                } else if (status == 1) {
                    textviewLeaveZongjieTitle.setText("本周总结");
                    textviewLeaveJihuaTitle.setText("下周计划");
                    relativelayoutRi.setVisibility(View.GONE);
                    relativelayoutZhou.setVisibility(View.VISIBLE);
                    relativelayoutYue.setVisibility(View.GONE);
                    // For a weekly report the title joins start and end with "~". For example,
                    // user A with start S and end E gives "AS~E周报".
                    textviewLeaveTitle.setText(BaseApplication.getInstance().getUserName() +
                            localDateLeave.toString() + "~" + localDateLeave1.toString() + "周报");
                } else if (status == 2) {
                    textviewLeaveZongjieTitle.setText("本月总结");
                    textviewLeaveJihuaTitle.setText("下月计划");
                    relativelayoutRi.setVisibility(View.GONE);
                    relativelayoutZhou.setVisibility(View.GONE);
                    relativelayoutYue.setVisibility(View.VISIBLE);
                    textviewLeaveTitle.setText(BaseApplication.getInstance().getUserName() + yearMonth + "月报");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Update mode: the record id comes from the intent, and the form is locked read-only right
        // after the detail request is issued, so nothing can be edited until the user confirms.
        if (getIntent().getBooleanExtra("update", false)) {
            detailId = getIntent().getStringExtra("detailId");
            //通过id查询详情
            mPresenter.getDetail(detailId);
            isExits(getIntent().getBooleanExtra("update", false));
        }
    }

    @Override
    public StatementAddPresenter initPresenter() {
        return new StatementAddPresenter();
    }

    /**
     * Presenter callback after a successful submit; it reports RESULT_OK to the starting activity
     * and closes this screen.
     */
    @Override
    public void Success() {
        showToast("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shared error path for the presenter, the token request and the delete request; it shows the
     * message and calls ldDismiss from the base class.
     */
    @Override
    public void onFailure(ApiException apiException) {
        showToast(apiException.getMsg());
        ldDismiss();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Single click handler for the buttons and the pickers. The main button either validates and
     * submits the form or, while the form is locked, asks to unlock it.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.btn_agree, R.id.btn_refuse, R.id.relativelayout_copy, R.id.relativelayout_sp,
            R.id.textview_leave_annex,R.id.textview_leave_endtime, R.id.textview_leave_starttime, R.id.textview_statement_time_ri, R.id.textview_statement_time_yue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree://提交或编辑
                // Validation runs in the order summary, approver, plan, and only the first missing
                // item is reported.
                if (!isEdit) {
                    if (textviewLeaveZongjie.getText().toString().trim().equals("")) {
                        showToast("请输入总结");
                    } else if (spName.equals("")) {
                        showToast("请选择审批人");
                    } else if (textviewLeaveJihua.getText().toString().trim().equals("")) {
                        showToast("请输入计划");
                    } else {
                        AddStatement statement = new AddStatement();
                        statement.setId(detailId);
                        statement.setTitle(textviewLeaveTitle.getText().toString().trim());
                        statement.setApproval(userinfo.getId());
                        // Maps the spinner index to the server type. For example, index 1 (weekly)
                        // is sent as 2.
                        statement.setType(status + 1);
                        statement.setSummary(textviewLeaveZongjie.getText().toString().trim());
                        statement.setPlan(textviewLeaveJihua.getText().toString().trim());
                        // All three date kinds are always sent, whatever the report kind; the
                        // fields for the other kinds keep their defaults or loaded values.
                        statement.setDailyDate(localDateLeaveRi.toString());
                        statement.setWeeklyStartDate(localDateLeave.toString());
                        statement.setWeeklyEndDate(localDateLeave1.toString());
                        statement.setMonthlyDate(yearMonth);
                        List<AddStatement.MyViewListBean> myViewListBeanList = new ArrayList<>();
                        for (int i = 0; i < listUserInfoc.size(); i++) {
                            AddStatement.MyViewListBean myViewListBean = new AddStatement.MyViewListBean();
                            myViewListBean.setCcUserId(listUserInfoc.get(i).getId());
                            myViewListBeanList.add(myViewListBean);
                        }
                        List<AddStatement.CloudRelevanceListBean> cloudRelevanceListBeanList = new ArrayList<>();
                        for (int i = 0; i < enclosureBeanList.size(); i++) {
                            // A null URL means the upload for that attachment has not finished, so
                            // the whole submit is aborted instead of sending a partial list.
                            if (enclosureBeanList.get(i).getUrlAddress() == null) {
                                showToast("附件正在上传,请稍候");
                                return;
                            }
                            AddStatement.CloudRelevanceListBean cloudRelevanceListBean = new AddStatement.CloudRelevanceListBean();
                            cloudRelevanceListBean.setFileName(enclosureBeanList.get(i).getFileName());
                            cloudRelevanceListBean.setUrlAddress(enclosureBeanList.get(i).getUrlAddress());
                            cloudRelevanceListBeanList.add(cloudRelevanceListBean);
                        }
                        statement.setCloudRelevanceList(cloudRelevanceListBeanList);
                        statement.setMyViewList(myViewListBeanList);
                        mPresenter.statementAdd(statement);
                    }
                } else {
                    // This local builder shadows the dialog field only inside this branch.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle("提示");
                    dialog.setMessage("确定要编辑修改吗?");
                    dialog.setNegativeButton("取消", null);
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // 切换为可编辑状态
                            isEdit = false;
                            btnAgree.setText("更新");
                            isExits(isEdit);
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }
                break;
            case R.id.btn_refuse://删除
                // The delete request is only sent from the positive button; the negative one
                // dismisses the dialog field passed in here.
                HhUtil.showDialog(dialog, this, "提示", "确定要删除吗?", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteDetail(detailId);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.relativelayout_copy:
                Intent intent = new Intent(this, ContactsSearchActivity.class);
                // The current copy list is passed along so the picker can start from the existing
                // selection; the result replaces the list completely.
                intent.putExtra("list", (Serializable) listUserInfoc);
                startActivityForResult(intent, ADD_C);
                break;
            case R.id.relativelayout_sp:
                Intent intent1 = new Intent(this, ContactsSearchDActivity.class);
                startActivityForResult(intent1, ADD_S);
                break;
            case R.id.textview_leave_annex:
                // Opens any openable file type; a missing handler is caught and reported instead
                // of crashing.
                Intent intent0 = new Intent(Intent.ACTION_GET_CONTENT);
                intent0.setType("*/*");
                intent0.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent0, "选择文件"), FILERESULT);
                } catch (ActivityNotFoundException ex) {
                    showToast("请安装一个文件管理器.");
                }
                break;
            case R.id.textview_leave_endtime://结束日期
                // The end picker is offered only the dates HhUtil computes from the current start,
                // and it starts at the current end.
                List<LocalDate> dList1 = HhUtil.betweenDays(localDateLeave.toString(), HhUtil.dateFormatDay(localDateLeave.toString()));
                HhUtil.getAlertDialogNo(mContext, localDateLeave1, dList1, new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate startTime, int dateType, int starAndEnd, int onClick) {
                        localDateLeave1 = startTime;
                        textviewLeaveEndtime.setText(localDateLeave1.toString());
                        textviewLeaveTitle.setText(BaseApplication.getInstance().getUserName() +
                                localDateLeave.toString() + "~" + localDateLeave1.toString() + "周报");
                    }
                }).show();
                break;
            case R.id.textview_leave_starttime://开始日期
                // Picking a start also resets the end to that same day and rebuilds the weekly
                // title, so the range never keeps an end from an earlier start.
                HhUtil.getAlertDialogL(mContext, localDateLeave, new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate startTime, int dateType, int starAndEnd, int onClick) {
                        localDateLeave = startTime;
                        textviewLeaveStarttime.setText(localDateLeave.toString());
                        localDateLeave1 = new LocalDate(localDateLeave);
                        textviewLeaveEndtime.setText(localDateLeave1.toString());
                        textviewLeaveTitle.setText(BaseApplication.getInstance().getUserName() +
                                localDateLeave.toString() + "~" + localDateLeave1.toString() + "周报");
                    }
                }).show();
                break;
            case R.id.textview_statement_time_ri:
                HhUtil.getAlertDialogL(mContext, localDateLeaveRi, new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate startTime, int dateType, int starAndEnd, int onClick) {
                        localDateLeaveRi = startTime;
                        textviewStatementTimeRi.setText(localDateLeaveRi.toString());
                        textviewLeaveTitle.setText(BaseApplication.getInstance().getUserName() + localDateLeaveRi.toString() + "日报");
                    }
                }).show();
                break;
            case R.id.textview_statement_time_yue:
                // Month picker; it runs in display mode 4 and may not return an empty value.
                TimeSelectorDialog dialogtime = new TimeSelectorDialog(this);
                dialogtime.setTimeTitle("选择时间:");
                dialogtime.setIsShowtype(4);
                dialogtime.setCurrentDate(yearMonth + "-00");
                dialogtime.setEmptyIsShow(false);
                //限制起始年份
                dialogtime.setStartYear(1888);
                dialogtime.setDateListener(new DateListener() {
                    @Override
                    public void onReturnDate(String time, int currentYears, int months, int day, int hour, int minute, int tag) {
                        // Pads one-digit months so yearMonth keeps the "yyyy-MM" shape. For
                        // example, year Y with month 3 gives "Y-03", and month 11 gives "Y-11".
                        if (months < 10) {
                            yearMonth = currentYears + "-0" + months;
                        } else {
                            yearMonth = currentYears + "-" + months;
                        }
                        textviewStatementTimeYue.setText(yearMonth);
                        textviewLeaveTitle.setText(BaseApplication.getInstance().getUserName() + yearMonth + "月报");
                    }

                    @Override
                    public void onReturnDate(String empty) {

                    }
                });
                dialogtime.show();
                break;
        }
    }

    /**
     * Switches the form between read-only (true) and editable (false) and stores the mode in
     * isEdit. Every input, picker and selector row is enabled or disabled together, and the
     * attachment label changes between "add" and plain wording.
     */
    void isExits(boolean is) {
        isEdit = is;
        if (!is) {//可编辑
            linearlayout.setEnabled(true);
            spinner.setEnabled(true);
            textviewStatementTimeRi.setEnabled(true);
            textviewLeaveStarttime.setEnabled(true);
            textviewLeaveEndtime.setEnabled(true);
            textviewStatementTimeYue.setEnabled(true);
            textviewLeaveZongjie.setEnabled(true);
            textviewLeaveJihua.setEnabled(true);
            textviewLeaveAnnex.setEnabled(true);
            relativelayoutSp.setEnabled(true);
            relativelayoutCopy.setEnabled(true);

            textviewLeaveAnnex.setText(" 添加附件");
            // Loaded attachments only offer deletion once the form is editable, so each
            // UploadFragmentS collected so far is told to show its delete control.
            for (int i = 0; i < uploadFragmentSList.size(); i++) {
                uploadFragmentSList.get(i).showDelete();
            }
        } else {//只读查看
            linearlayout.setEnabled(false);
            spinner.setEnabled(false);
            textviewStatementTimeRi.setEnabled(false);
            textviewLeaveStarttime.setEnabled(false);
            textviewLeaveEndtime.setEnabled(false);
            textviewStatementTimeYue.setEnabled(false);
            textviewLeaveZongjie.setEnabled(false);
            textviewLeaveJihua.setEnabled(false);
            textviewLeaveAnnex.setEnabled(false);
            relativelayoutSp.setEnabled(false);
            relativelayoutCopy.setEnabled(false);

            textviewLeaveAnnex.setText(" 附件");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled pickers change nothing.
        if (-1 == resultCode) {
            if (requestCode == ADD_S) {//审批人
                if (data != null) {
                    // userinfo is replaced before the duplicate check. If the same approver name
                    // is picked again, the toast appears and the label stays as it was; a null
                    // result leaves spName unchanged.
                    userinfo = (SortModel.RowsBean) data.getSerializableExtra("userinfo");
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
            } else if (requestCode == ADD_C) {//抄送人
                // The copy list is cleared first, so the returned selection replaces the old one
                // rather than adding to it.
                listUserInfoc = new ArrayList<>();
                if (data != null) {
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
                    if (userinfo != null && userinfo.size() > 0) {
                        copyName = "";
                        listUserInfoc.addAll(userinfo);
                        // Builds a comma-separated name string. For example, picks A, B and C give
                        // "A,B,C", and an empty pick clears the label.
                        for (int i = 0; i < userinfo.size(); i++) {
                            if (copyName.equals("")) {
                                copyName = userinfo.get(i).getUserName().toString();
                            } else {
                                copyName = copyName + "," + userinfo.get(i).getUserName();
                            }
                        }
                    } else {
                        copyName = "";
                    }
                    textviewLeaveCopyName.setText(copyName);
                }
            } else if (requestCode == FILERESULT) {
                // Turns the content Uri into a file-system path; a null path is reported as a
                // conversion failure further down.
                Uri uri = data.getData();
                String Path = HhUtil.getPath2uri(this, uri);
                // Only attachments whose upload has finished carry a filePath, so this check
                // matches files already uploaded, not ones still in progress.
                for (int i = 0; i < enclosureBeanList.size(); i++) {//判断文件是否添加
                    if (enclosureBeanList.get(i).getFilePath() != null && enclosureBeanList.get(i).getFilePath().equals(Path)) {
                        showToast(Path.substring(Path.lastIndexOf("/") + 1) + "已上传");
                        return;
                    }
                }
                if (Path != null) {
                    File file = new File(Path);
                    // The size limit is in bytes, decimal: a 4,999,999-byte file goes on to the
                    // token request and a 5,000,000-byte file is refused.
                    if (file.length() < 5 * 1000 * 1000) {
                        gettoken("3", Path);
                    } else {
                        showToast("文件大小不超过5MB");
                    }
                } else {
                    showToast("文件转换失败");
                }
            }
        }
    }

    /**
     * Asks the server for an upload token for the given source type. On code 200 it creates an
     * attachment whose fileName is still the full local path and hands it, with the token taken
     * from the message field, to initUploadFragment; any other code or a network error goes
     * through onFailure.
     */
    void gettoken(String content, String Path) {
        Map<String, String> map = new HashMap<>();
        map.put("sourceType", content);
        OkHttpApi.getInstance().post(this, "https://api.oa-server.example/sysCloudResource/getUploadToken", map, new BeanCallBack<Resultlxs>(this) {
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
                    AddSP.EnclosureBean enclosureBeanu = new AddSP.EnclosureBean();
                    enclosureBeanu.setFileName(Path);
                    initUploadFragment(R.id.ll_annex, enclosureBeanu, response.body().getMsg());
                } else {
                    onFailure(new ApiException(0, "上传失败,图片token错误"));
                }
            }
        });
    }

    //将待上传的附件变成fragment并添加进布局
    void initUploadFragment(int id, AddSP.EnclosureBean enclosureBean, String token) {
        // enclosureBeanList is null only after onDestroy, so a token reply that arrives after the
        // screen closed adds nothing.
        if (enclosureBeanList == null) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        UploadFragment itemFragment = new UploadFragment(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("enclosureBean", enclosureBean);
        bundle.putSerializable("token", token);
        itemFragment.setArguments(bundle);
        itemFragment.setMyListener(new UploadFragment.MyListener() {
            @Override
            public void sendMessage(AddSP.EnclosureBean userInfo) {
                // Removing a finished or cancelled upload drops it from the submit list by
                // equality on the bean.
                if (enclosureBeanList != null && enclosureBeanList.size() > 0) {
                    enclosureBeanList.remove(userInfo);
                }
            }

            @Override
            public void updateMessage(AddSP.EnclosureBean userInfo) {
                if (enclosureBeanList != null && enclosureBeanList.size() > 0) {
                    for (int i = 0; i < enclosureBeanList.size(); i++) {
                        // Matching relies on the entry's fileName still being the full path given
                        // in gettoken. The path is copied into filePath before fileName is cut to
                        // its last segment; in the other order filePath would get the short name.
                        // For example, ".../Download/a.pdf" becomes filePath ".../Download/a.pdf"
                        // and fileName "a.pdf".
                        if (enclosureBeanList.get(i).getFileName().equals(userInfo.getFileName())) {
                            enclosureBeanList.get(i).setUrlAddress(userInfo.getUrlAddress());
                            enclosureBeanList.get(i).setFilePath(enclosureBeanList.get(i).getFileName());
                            enclosureBeanList.get(i).setFileName(userInfo.getFileName().substring(userInfo.getFileName().lastIndexOf("/") + 1));
                        }
                    }
                }
            }
        });
        transaction.add(id, itemFragment);
        transaction.commit();
        // The bean is added to the list only after the fragment is committed, and it is the same
        // object passed in the bundle.
        enclosureBeanList.add(enclosureBean);
    }

    /**
     * Fragments for attachments loaded from a saved record; isExits walks this list to reveal
     * their delete controls when editing is unlocked.
     */
    List<UploadFragmentS> uploadFragmentSList;

    //将已有附件变成fragment并添加进布局
    void initUploadFragmentS(int id, AddSP.EnclosureBean enclosureBean) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        UploadFragmentS itemFragment = new UploadFragmentS(this);
        //给fragment传递参数
        Bundle bundle = new Bundle();
        bundle.putSerializable("enclosureBean", enclosureBean);
        itemFragment.setArguments(bundle);
        //接收fragment中删除和更新附件的回调
        itemFragment.setMyListener(new UploadFragmentS.MyListener() {
            @Override
            public void sendMessage(AddSP.EnclosureBean userInfo, UploadFragmentS fragmentS) {
                if (enclosureBeanList != null && enclosureBeanList.size() > 0) {
                    // A removed loaded attachment leaves the submit list, so it is not sent back
                    // on the next update.
                    enclosureBeanList.remove(userInfo);
                    uploadFragmentSList.add(fragmentS);
                }
            }

            @Override
            public void updateMessage(AddSP.EnclosureBean userInfo) {
                if (enclosureBeanList != null && enclosureBeanList.size() > 0) {
                    for (int i = 0; i < enclosureBeanList.size(); i++) {
                        // Same rename step as for new uploads: the full name moves into filePath,
                        // and fileName keeps only the part after the last "/".
                        if (enclosureBeanList.get(i).getFileName().equals(userInfo.getFileName())) {
                            enclosureBeanList.get(i).setUrlAddress(userInfo.getUrlAddress());
                            enclosureBeanList.get(i).setFilePath(enclosureBeanList.get(i).getFileName());
                            enclosureBeanList.get(i).setFileName(userInfo.getFileName().substring(userInfo.getFileName().lastIndexOf("/") + 1));
                        }
                    }
                }
            }
        });
        transaction.add(id, itemFragment);
        transaction.commit();
        enclosureBeanList.add(enclosureBean);
        uploadFragmentSList.add(itemFragment);
    }


    /**
     * Drops the lists after the base teardown. The null checks in the upload callbacks and in
     * initUploadFragment then make late replies do nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listUserInfoc != null) {
            listUserInfoc = null;
        }
        itemUserInfoc = null;
        if (enclosureBeanList != null) {
            enclosureBeanList = null;
        }
        if (uploadFragmentSList != null) {
            uploadFragmentSList = null;
        }
    }

    /**
     * Posts the record id to the delete endpoint. On code 200 it reports RESULT_OK and closes; any
     * other code, or a network error, is reported through onFailure with a generic server message.
     */
    void deleteDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpApi.getInstance().post(this, "https://api.oa-server.example/oa/workStatement/delete", map, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/workStatement/delete", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                if (response.body().getSystemCode() == 200) {
                    showToast("删除成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    onFailure(new ApiException(0, "服务器异常"));
                }
            }
        });
    }

    /**
     * Fills the locked form from the saved record and shows both the edit and delete buttons.
     * Server types 1, 2 and 3 map back to spinner positions 0, 1 and 2, the reverse of status + 1
     * on submit.
     */
    @Override
    public void DetailSuccess(@NotNull StatementDetail detailBeanResultlxs) {
        if (detailBeanResultlxs != null) {
            btnAgree.setText("编辑");
            btnAgree.setVisibility(View.VISIBLE);
            btnRefuse.setVisibility(View.VISIBLE);

            textviewLeaveTitle.setText(detailBeanResultlxs.getTitle());
            if (detailBeanResultlxs.getType() == 1) {
                spinner.setSelection(0, true);
            } else if (detailBeanResultlxs.getType() == 2) {
                spinner.setSelection(1, true);
            } else if (detailBeanResultlxs.getType() == 3) {
                spinner.setSelection(2, true);
            }

            // An empty date field keeps today's default. Otherwise the value is parsed as a
            // millisecond count, formatted by HhUtil and read back as a LocalDate; the monthly
            // value is used as it is.
            if (!detailBeanResultlxs.getDailyDate().equals("")) {
                localDateLeaveRi = new LocalDate(HhUtil.longToDate(Long.parseLong(detailBeanResultlxs.getDailyDate()), ""));
                textviewStatementTimeRi.setText(localDateLeaveRi.toString());
            }
            if (!detailBeanResultlxs.getMonthlyDate().equals("")) {
                yearMonth = detailBeanResultlxs.getMonthlyDate();
                textviewStatementTimeYue.setText(yearMonth);
            }
            if (!detailBeanResultlxs.getWeeklyStartDate().equals("")) {
                localDateLeave = new LocalDate(HhUtil.longToDate(Long.parseLong(detailBeanResultlxs.getWeeklyStartDate()), ""));
                textviewLeaveStarttime.setText(localDateLeave.toString());
            }
            if (!detailBeanResultlxs.getWeeklyEndDate().equals("")) {
                localDateLeave1 = new LocalDate(HhUtil.longToDate(Long.parseLong(detailBeanResultlxs.getWeeklyEndDate()), ""));
                textviewLeaveEndtime.setText(localDateLeave1.toString());
            }

            textviewLeaveZongjie.setText(detailBeanResultlxs.getSummary());
            textviewLeaveJihua.setText(detailBeanResultlxs.getPlan());

            textviewLeaveSpName.setText(detailBeanResultlxs.getApprovalName());
            // Restoring the name and id means an untouched approver passes validation and is sent
            // again on update.
            spName = detailBeanResultlxs.getApprovalName();
            userinfo.setId(detailBeanResultlxs.getApproval());
            // Copy recipients are appended to the list and name string, both of which start empty
            // for this screen.
            if (detailBeanResultlxs.getMyViewList() != null && detailBeanResultlxs.getMyViewList().size() > 0) {
                relativelayoutCopy.setVisibility(View.VISIBLE);
                for (int i = 0; i < detailBeanResultlxs.getMyViewList().size(); i++) {
                    SortModel.RowsBean bean = new SortModel.RowsBean();
                    bean.setId(detailBeanResultlxs.getMyViewList().get(i).getCcUserId());
                    bean.setUserName(detailBeanResultlxs.getMyViewList().get(i).getCcUserName());
                    listUserInfoc.add(bean);
                    if (copyName.equals("")) {
                        copyName = detailBeanResultlxs.getMyViewList().get(i).getCcUserName();
                    } else {
                        copyName = copyName + "," + detailBeanResultlxs.getMyViewList().get(i).getCcUserName();
                    }
                }
                textviewLeaveCopyName.setText(copyName);
            }
            //显示上传控件
            if (detailBeanResultlxs.getCloudRelevanceList() != null && detailBeanResultlxs.getCloudRelevanceList().size() > 0) {
                // Each saved attachment goes through initUploadFragmentS, so it enters
                // enclosureBeanList with a URL already set and does not block resubmission.
                for (int i = 0; i < detailBeanResultlxs.getCloudRelevanceList().size(); i++) {
                    AddSP.EnclosureBean enclosBean = new AddSP.EnclosureBean();
                    enclosBean.setFileName(detailBeanResultlxs.getCloudRelevanceList().get(i).getFileName());
                    enclosBean.setUrlAddress(detailBeanResultlxs.getCloudRelevanceList().get(i).getUrlAddress());
                    initUploadFragmentS(R.id.ll_annex, enclosBean);
                }
            }
        }
    }
}
