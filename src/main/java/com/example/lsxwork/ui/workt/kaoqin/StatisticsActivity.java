/*
 * Keeps one month as a Joda LocalDate, shows it as yyyy-MM and posts it as queryClockInDate; count
 * folds the returned day records into label/value rows for the adapter. The month buttons change
 * the month and reload, and each response is used only if the label still shows the month it was
 * asked for. loadData needs month, which init sets.
 */
package com.example.lsxwork.ui.workt.kaoqin;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.Kaoqin;
import com.example.lsxwork.bean.MyKaoqin;
import com.example.lsxwork.bean.StatisticsA;
import com.example.lsxwork.ui.adapter.StatisticsAdapter;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 月汇总: the month's punch records (oa/clockIn/queryMySignPage) counted up: days at work, rest
 * days, late, early leave, field punches and missing punches. Opens on the month of the "kaoqin"
 * record shown in the calendar (this month without one); 上月/下月 move the month.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class StatisticsActivity extends BaseActivity {

    TextView textviewMonth;
    RecyclerView recyclerView;
    StatisticsAdapter adapter;
    Kaoqin kaoqin;
    /**
     * Only its year and month matter; the day part is dropped once it is formatted as yyyy-MM.
     */
    LocalDate month;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("月汇总");
        textviewMonth = findViewById(R.id.textview_statistics_month);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StatisticsAdapter(new ArrayList<StatisticsA>());
        recyclerView.setAdapter(adapter);
        kaoqin = (Kaoqin) getIntent().getSerializableExtra("kaoqin");
        // A signDate of 0 is treated as no date, falling back to today.
        month = kaoqin != null && kaoqin.getSignDate() != 0 ? new LocalDate(kaoqin.getSignDate()) : new LocalDate();
        findViewById(R.id.textview_statistics_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joda handles the year roll, e.g. January minus one month gives December of the
                // year before.
                month = month.minusMonths(1);
                loadData();
            }
        });
        findViewById(R.id.textview_statistics_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month = month.plusMonths(1);
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // Declared final so the callback can compare it with the label when the reply arrives.
        final String yearMonth = month.toString("yyyy-MM");
        textviewMonth.setText(yearMonth);
        HashMap<String, String> params = new HashMap<>();
        params.put("queryClockInDate", yearMonth);
        OkHttpApi.getInstance().post(this, "https://api.oa-service.example/oa/clockIn/queryMySignPage", params, new BeanCallBack<List<MyKaoqin>>(this, true) {
            @Override
            public void onError(Response<List<MyKaoqin>> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/clockIn/queryMySignPage", response.getException().toString());
                showToast("服务器异常");
                ldDismiss();
            }

            @Override
            public void onSuccess(Response<List<MyKaoqin>> response) {
                super.onSuccess(response);
                // Replies for a month the user has already left are dropped: after two quick taps
                // on 上月, the first reply no longer matches the label and is ignored.
                if (response.body() != null && yearMonth.equals(textviewMonth.getText().toString())) {
                    adapter.setNewData(count(response.body()));
                }
            }
        });
    }

    /**
     * Start status 2/5 is late and 4/5 a field punch, end status 2/5 early leave and 4/5 a field
     * punch; an empty or "0" status on a past working day is a missing punch.
     */
    List<StatisticsA> count(List<MyKaoqin> list) {
        // Each counter counts days, except field and missing, which count punches, so one day can
        // add 2 to either of them.
        int work = 0, rest = 0, late = 0, early = 0, field = 0, missing = 0;
        String today = HhUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd");
        for (MyKaoqin k : list) {
            // A rest day counts only as rest, whatever punches it has.
            if (k.isRestFlag()) {
                rest++;
                continue;
            }
            String start = signStatus(k.getStartWorkSignStatus());
            String end = signStatus(k.getEndWorkSignStatus());
            // A day is worked if either punch exists, e.g. start "1" with no end still adds one
            // day.
            if (!start.equals("0") || !end.equals("0")) {
                work++;
            }
            if (start.equals("2") || start.equals("5")) {
                late++;
            }
            if (end.equals("2") || end.equals("5")) {
                early++;
            }
            if (start.equals("4") || start.equals("5")) {
                field++;
            }
            if (end.equals("4") || end.equals("5")) {
                field++;
            }
            // Only days before today can miss a punch, so an unpunched today is not counted yet;
            // the yyyy-MM-dd strings compare in date order. Example: a past day with start "2" and
            // end "" adds one worked day, one late and one missing.
            if (HhUtil.longToDate(k.getSignDate(), "yyyy-MM-dd").compareTo(today) < 0) {
                if (start.equals("0")) {
                    missing++;
                }
                if (end.equals("0")) {
                    missing++;
                }
            }
        }
        List<StatisticsA> rows = new ArrayList<>();
        // The group row comes first, and only when the passed record names a group.
        if (kaoqin != null && kaoqin.getWorkGroupName() != null) {
            rows.add(row("考勤组", kaoqin.getWorkGroupName()));
        }
        rows.add(row("出勤天数", work + "天"));
        rows.add(row("休息天数", rest + "天"));
        rows.add(row("迟到", late + "次"));
        rows.add(row("早退", early + "次"));
        rows.add(row("外勤", field + "次"));
        rows.add(row("缺卡", missing + "次"));
        return rows;
    }

    private String signStatus(String status) {
        // Maps null and empty to "0", so the checks in count can use equals without a null check.
        return status == null || status.equals("") ? "0" : status;
    }

    private StatisticsA row(String left, String right) {
        StatisticsA a = new StatisticsA();
        a.setLeft(left);
        a.setRgiht(right);
        return a;
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }
}
