/*
 * Shows a month calendar with the schedule entries for the selected day, and opens screens to add
 * an entry or view one. localDatereturn holds the selected date: it starts as today, each calendar
 * change replaces it, and both launched intents carry it. Every date change and every loadData
 * call posts that date and puts the parsed response into the adapter. Both child screens start
 * with request code 9800, and onActivityResult reloads the list whenever that code comes back.
 */
package com.example.lsxwork.ui.workt.schedule;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.ScheduleList;
import com.example.lsxwork.ui.adapter.ScheduleListAdapter;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.example.lsxwork.util.necer.calendar.BaseCalendar;
import com.example.lsxwork.util.necer.calendar.MonthCalendar;
import com.example.lsxwork.util.necer.entity.CalendarDate;
import com.example.lsxwork.util.necer.enumeration.SelectedModel;
import com.example.lsxwork.util.necer.listener.OnCalendarChangedListener;
import com.example.lsxwork.util.necer.utils.CalendarUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

@RequiresApi(api = Build.VERSION_CODES.O)
public class ScheduleActivity extends BaseActivity {
    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.textview_calendar_time)
    TextView textviewCalendarTime;
    @BindView(R.id.textview_calendar_nong)
    TextView textviewCalendarNong;
    @BindView(R.id.miui10Calendar)
    MonthCalendar miui10Calendar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ScheduleListAdapter adapter;
    /**
     * Reassigned on each successful load and passed to setNewData, so the item click handler reads
     * the same list the adapter shows.
     */
    List<ScheduleList> rowsBeanList;
    /**
     * Selected calendar date, set to today in init and replaced by the calendar change listener.
     */
    LocalDate localDatereturn;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_schedule;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("日程");
        // Gives the add button and the first list request a date before the user picks one.
        localDatereturn = new LocalDate();
        tvPunchcard.setVisibility(View.VISIBLE);
        tvPunchcard.setBackgroundResource(R.mipmap.icon_tianjia);
        tvPunchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ScheduleActivity.this, ScheduleAddActivity.class);
                // Joda LocalDate is Serializable, so the date travels as an extra;
                // ScheduleAddActivity uses it to prefill its date field.
                i.putExtra("localDatere", localDatereturn);
                // 9800 is the request code that onActivityResult matches to reload the list.
                startActivityForResult(i, 9800);
            }
        });

        //列表
        rowsBeanList = new ArrayList<>();
        adapter = new ScheduleListAdapter(rowsBeanList);
        LinearLayoutManager ms = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(ms);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i=new Intent(ScheduleActivity.this,ScheduleDetailActivity.class);
                // position indexes rowsBeanList, which matches the adapter's rows because each
                // load passes that same list to setNewData.
                i.putExtra("schedule",rowsBeanList.get(position));
                i.putExtra("localDatere",localDatereturn);
                startActivityForResult(i,9800);
            }
        });
        //日历
        miui10Calendar.setSelectedMode(SelectedModel.SINGLE_SELECTED);
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {

            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                // Converts the date to calendar data, whose lunar month and day strings fill the
                // second header line.
                CalendarDate calendarDate = CalendarUtil.getCalendarDate(localDate);
                localDatereturn = localDate;
                // LocalDate.toString gives the ISO form yyyy-MM-dd, followed by two spaces and the
                // weekday from HhUtil.getWeek.
                textviewCalendarTime.setText(localDate.toString() + "  " + HhUtil.getWeek(localDate));
                textviewCalendarNong.setText(calendarDate.lunar.lunarMonthStr + calendarDate.lunar.lunarOnDrawStr);
                // Fetches the list again on every date change.
                submitBuka(localDate.toString().toString());
            }
        });
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows only page the calendar, and this handler requests no data itself.
                miui10Calendar.toLastPager();
            }
        });
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                miui10Calendar.toNextPager();
            }
        });
    }

    /**
     * Requests the list for the current selected date, and is also the reload path after a child
     * screen returns.
     */
    @Override
    protected void loadData() {
        //日程列表
        submitBuka(localDatereturn.toString().toString());
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    /**
     * Posts time under the key yearsMonth; both callers pass the ISO string of a full date, such
     * as yyyy-MM-dd.
     */
    void submitBuka(String time) {
        Map<String, String> map = new HashMap<>();
        map.put("yearsMonth", time);
        OkHttpApi.getInstance().post(this, "https://api.oa-backend.example/oa/schedule/getList", map, new BeanCallBack<String>(this) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Logs the transport exception under the endpoint path, then reports a fixed code
                // 505 with a generic message.
                Mylog.INSTANCE.e("oa/schedule/getList", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A null body keeps the current list. Otherwise the body is parsed as a JSON array
                // of ScheduleList, and an empty array empties the list.
                if (response.body() != null) {
                    rowsBeanList = JSON.parseArray(response.body(), ScheduleList.class);
                    adapter.setNewData(rowsBeanList);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, so backing out of the add or detail screen also refreshes
        // the list.
        if (requestCode == 9800) {
            loadData();
        }
    }
}
