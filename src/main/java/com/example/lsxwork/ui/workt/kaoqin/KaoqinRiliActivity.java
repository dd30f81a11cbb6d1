/*
 * Shows the user's attendance on a month calendar. Picking a date asks the presenter for that
 * day's clock-in record, and moving to another month also asks for that month's list, which goes
 * to the calendar's painter as markers. ClockInSuccess parses the day record into the shared
 * kaoqin field, then startShow and endShow fill the sign-in and sign-out rows from it. The monthly
 * summary button and the two make-up request buttons pass that same field on, so they carry
 * whichever day was loaded last. loadData registers the calendar listener first, then requests
 * today's record.
 */
package com.example.lsxwork.ui.workt.kaoqin;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.bean.Kaoqin;
import com.example.lsxwork.bean.MyKaoqin;
import com.example.lsxwork.interfaces.IKaoQinRili;
import com.example.lsxwork.presenter.KaoqinRiliPresenter;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.necer.calendar.BaseCalendar;
import com.example.lsxwork.util.necer.calendar.MonthCalendar;
import com.example.lsxwork.util.necer.entity.CalendarDate;
import com.example.lsxwork.util.necer.enumeration.SelectedModel;
import com.example.lsxwork.util.necer.listener.OnCalendarChangedListener;
import com.example.lsxwork.util.necer.painter.InnerPainter;
import com.example.lsxwork.util.necer.utils.CalendarUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.joda.time.LocalDate;

/**
 * 考勤日历
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class KaoqinRiliActivity extends BaseActivity<KaoqinRiliPresenter> implements IKaoQinRili.View {


    /**
     * Last day record parsed by ClockInSuccess. It is null until the first response, and
     * startShow, endShow and every navigation intent read it.
     */
    Kaoqin kaoqin;
    @BindView(R.id.miui10Calendar)
    MonthCalendar miui10Calendar;
    @BindView(R.id.textview_calendar_nong)
    TextView textviewCalendarNong;
    @BindView(R.id.textview_calendar_time)
    TextView textviewCalendarTime;
    @BindView(R.id.textview_daka_time)
    TextView textviewDakaTime;
    @BindView(R.id.textview_daka_name)
    TextView textviewDakaName;
    @BindView(R.id.textview_daka_banci)
    TextView textviewDakaBanci;
    @BindView(R.id.textview_daka_qiantui_status)
    TextView textviewDakaQiantuiStatus;
    @BindView(R.id.textview_daka_qiantuitime)
    TextView textviewDakaQiantuitime;
    @BindView(R.id.textview_daka_dingwei_qiantui)
    TextView textviewDakaDingweiQiantui;
    @BindView(R.id.relativelayout_5)
    RelativeLayout relativelayout5;
    @BindView(R.id.relativelayout_6)
    RelativeLayout relativelayout6;

    @BindView(R.id.textview_daka_qiandao_status)
    TextView textviewDakaQiandaoStatus;
    @BindView(R.id.textview_daka_qiandaotime)
    TextView textviewDakaQiandaotime;
    @BindView(R.id.textview_daka_dingwei)
    TextView textviewDakaDingwei;
    @BindView(R.id.textview_daka_shenqing)
    TextView textviewDakaShenqing;
    @BindView(R.id.textview_daka_shenqing_1)
    TextView textviewDakaShenqing1;
    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;
    /**
     * Date last reported by the calendar listener; it is only written here.
     */
    LocalDate localDatereturn;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_dingwei)
    ImageView imgDingwei;
    @BindView(R.id.img_dingwei_qiantui)
    ImageView imgDingweiQiantui;
    @BindView(R.id.textview_daka_starttime)
    TextView textviewDakaStarttime;
    @BindView(R.id.textview_daka_endtime)
    TextView textviewDakaEndtime;
    @BindView(R.id.textview_daka_kaoqin)
    TextView textviewDakaKaoqin;
    @BindView(R.id.linearlayout_buka)
    LinearLayout linearlayoutBuka;
    @BindView(R.id.textview_daka_buka)
    TextView textviewDakaBuka;
    @BindView(R.id.linearLayout_error)
    LinearLayout linearLayoutError;
  /**
   * Year and month from the previous calendar change. They start at 0, and selectable years begin
   * at 1901, so the first change always counts as a new month and requests that month's list.
   */
  int yearS,monthS;
  /**
   * Month key for getList, built as year, dash and two-digit month.
   */
  String queryClockInDate;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_kaoqin_rili;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("考勤日历");
        // The shared title-bar text view is reused as a 月汇总 button. It opens StatisticsActivity
        // with the current kaoqin field, which is still null if no record has arrived yet.
        tvPunchcard.setVisibility(View.VISIBLE);
        tvPunchcard.setText("月汇总");
        tvPunchcard.setTextColor(0xFF3165EC);
        tvPunchcard.setBackgroundResource(R.color.white);
        tvPunchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(KaoqinRiliActivity.this, StatisticsActivity.class);
                i.putExtra("kaoqin", kaoqin);
                startActivity(i);

            }
        });
    }


    @Override
    protected void loadData() {
        miui10Calendar.setSelectedMode(SelectedModel.SINGLE_SELECTED);//日历选择样式，多选还是单选  多选表示一次性选择多个日期
        // Selectable dates run from 1901-01-01 up to today. Both bounds are passed as the ISO
        // strings that LocalDate.toString produces.
        miui10Calendar.setDateInterval(new LocalDate("1901-01-01").toString(), new LocalDate().toString());
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                // The calendar date supplies the lunar month and lunar day text shown next to the
                // Gregorian date.
                CalendarDate calendarDate = CalendarUtil.getCalendarDate(localDate);
                localDatereturn = localDate;
                textviewCalendarTime.setText(localDate.toString() + "  " + HhUtil.getWeek(localDate));
                textviewCalendarNong.setText(calendarDate.lunar.lunarMonthStr + calendarDate.lunar.lunarOnDrawStr);
                textviewDakaTime.setText(localDate.toString());
                // Every change asks for the record of that exact day, with the other two arguments
                // left empty, whether or not the month changed.
                mPresenter.getClockIn("", localDate.toString(), "");

                // 切换到其他月份时重新请求该月的打卡标记
                if (yearS != year || monthS != month){
                    // Pads the month to two digits: month 3 of year Y becomes Y-03, and month 11
                    // becomes Y-11.
                    if (localDate.getMonthOfYear() < 10) {
                        queryClockInDate = localDate.getYear() + "-0" + localDate.getMonthOfYear();
                    }   else {
                        queryClockInDate = localDate.getYear() + "-" + localDate.getMonthOfYear();
                    }
                    // The month's records come back through listSuccess, which hands them to the
                    // painter.
                    mPresenter.getList(queryClockInDate,1,31);
                }
                // Saved after the check so the next change is compared against this month. Another
                // date in the same month refreshes only the day record.
                yearS = year;
                monthS = month;
            }
        });

        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only pages the calendar back one month; any data loading is left to the change
                // listener.
                miui10Calendar.toLastPager();
            }
        });
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                miui10Calendar.toNextPager();
            }
        });
        /**
         * 请求考勤信息
         */
        mPresenter.getClockIn("", HhUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd"), "");
    }


    @Override
    public KaoqinRiliPresenter initPresenter() {
        return new KaoqinRiliPresenter();
    }

    /**
     * This screen shows no loading indicator, so both callbacks are empty.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Chooses row visibility in two branches: no shift rule (null rule or empty rule name) versus
     * a named shift. In each branch, a nonzero end status shows both rows. Otherwise, a nonzero
     * start status shows only the sign-in row plus the sign-out prompts. Otherwise both detail
     * rows are hidden, so a status of 0 is treated as no record. A last check then overrides this
     * for today's record.
     */
    @Override
    public void ClockInSuccess(@NotNull String kaoqin1) {
        // If parsing yields null, no view is updated, and the previous day's rows stay on screen.
        kaoqin = JSON.parseObject(kaoqin1, Kaoqin.class);

        if (kaoqin != null) {

            // In this branch the shift name is left blank, and the start and end time labels keep
            // whatever they showed before.
            if (kaoqin.getRulesWork() == null || kaoqin.getRulesWork().getName().equals("")) {
                textviewDakaBanci.setText("考勤班次: ");
                textviewDakaKaoqin.setText("考勤组:" + kaoqin.getWorkGroupName());
                relativelayout5.setVisibility(View.GONE);
                relativelayout6.setVisibility(View.GONE);
                textviewDakaShenqing.setVisibility(View.GONE);
                textviewDakaShenqing1.setVisibility(View.GONE);
                textviewQueka.setVisibility(View.GONE);
                textviewQueka1.setVisibility(View.GONE);
                linearLayoutError.setVisibility(View.VISIBLE);
                linearlayout2.setVisibility(View.GONE);
                linearlayout3.setVisibility(View.GONE);
                textviewDakaName.setText(BaseApplication.getInstance().getUserName());
                // The error panel is shown by default here and hidden once a nonzero sign-in time
                // exists.
                if (kaoqin.getStartWorkSignTime() != 0) {
                    linearLayoutError.setVisibility(View.GONE);
                }
                // This branch also excludes end status 3. The inner test excludes it again, so
                // with end 3 and start 1 both detail rows end up hidden.
                if (kaoqin.getEndWorkSignStatus() != 0&&kaoqin.getEndWorkSignStatus() != 3) {
                    endShow(kaoqin.getEndWorkSignStatus());
                    startShow(kaoqin.getStartWorkSignStatus());
                    textviewQueka1.setVisibility(View.GONE);
                    textviewQueka.setVisibility(View.GONE);
                    linearlayout3.setVisibility(View.VISIBLE);
                    linearlayout2.setVisibility(View.VISIBLE);
                } else {
                    if (kaoqin.getStartWorkSignStatus() != 0&&kaoqin.getEndWorkSignStatus() != 3) {
                        startShow(kaoqin.getStartWorkSignStatus());
                        textviewQueka.setVisibility(View.GONE);
                        linearlayout2.setVisibility(View.VISIBLE);
                        textviewQueka1.setVisibility(View.VISIBLE);
                        relativelayout6.setVisibility(View.GONE);
                        textviewDakaShenqing1.setVisibility(View.VISIBLE);
                    } else {
                        relativelayout5.setVisibility(View.GONE);
                        relativelayout6.setVisibility(View.GONE);
                    }

                }
            } else {
                // A named shift fills name, group and both scheduled times, and shows both
                // sections before the status checks narrow them down.
                textviewDakaName.setText(BaseApplication.getInstance().getUserName());
                textviewDakaBanci.setText("考勤班次: " + kaoqin.getRulesWork().getName());
                textviewDakaStarttime.setText("上班时间: " + kaoqin.getRulesWork().getStartWorkTime());
                textviewDakaEndtime.setText("下班时间: " + kaoqin.getRulesWork().getEndWorkTime());
                textviewDakaKaoqin.setText("考勤组:" + kaoqin.getWorkGroupName());
                linearlayout2.setVisibility(View.VISIBLE);
                linearlayout3.setVisibility(View.VISIBLE);
                linearLayoutError.setVisibility(View.GONE);
                // Unlike the no-rule branch, any nonzero end status reaches endShow, including 3.
                // endShow has no case for 3, so only its location icon changes.
                if (kaoqin.getEndWorkSignStatus() != 0) {
                    endShow(kaoqin.getEndWorkSignStatus());
                    startShow(kaoqin.getStartWorkSignStatus());
                    textviewQueka1.setVisibility(View.GONE);
                    textviewQueka.setVisibility(View.GONE);
                    linearlayout3.setVisibility(View.VISIBLE);
                    linearlayout2.setVisibility(View.VISIBLE);
                } else {
                    if (kaoqin.getStartWorkSignStatus() != 0) {
                        //如果上班有数据，下班没数据
                        startShow(kaoqin.getStartWorkSignStatus());
                        textviewQueka.setVisibility(View.GONE);
                        linearlayout2.setVisibility(View.VISIBLE);
                        textviewQueka1.setVisibility(View.VISIBLE);
                        relativelayout6.setVisibility(View.GONE);
                        textviewDakaShenqing1.setVisibility(View.VISIBLE);
                    } else {
                        // Neither sign exists: both make-up buttons and both missing labels are
                        // shown, and both detail rows are hidden.
                        textviewDakaShenqing.setVisibility(View.VISIBLE);
                        textviewDakaShenqing1.setVisibility(View.VISIBLE);
                        textviewQueka.setVisibility(View.VISIBLE);
                        textviewQueka1.setVisibility(View.VISIBLE);
                        relativelayout5.setVisibility(View.GONE);
                        relativelayout6.setVisibility(View.GONE);
                    }

                }
            }
            // 当天还未签退时，隐藏签退相关信息
            if (HhUtil.longToDate(System.currentTimeMillis(), "").equals(HhUtil.longToDate(kaoqin.getSignDate(), "")) && kaoqin.getEndWorkSignStatus() == 0) {
                // Both timestamps are formatted by HhUtil.longToDate with the same pattern and
                // then compared. This runs after both branches, so for today with end status 0 it
                // wins over anything they set.
                relativelayout6.setVisibility(View.GONE);
                linearlayout3.setVisibility(View.GONE);
                textviewDakaShenqing1.setVisibility(View.GONE);
                textviewQueka1.setVisibility(View.GONE);
                textviewQueka.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Bound like the fields above; ClockInSuccess toggles these to show the missing-sign labels
     * and the two row sections.
     */
    @BindView(R.id.textview_queka1)
    TextView textviewQueka1;
    @BindView(R.id.textview_queka)
    TextView textviewQueka;
    @BindView(R.id.linearlayout_3)
    LinearLayout linearlayout3;
    @BindView(R.id.textview_r4_text1)
    TextView textviewR4Text1;
    @BindView(R.id.linearlayout_2)
    LinearLayout linearlayout2;

    /**
     * Fills the sign-in row for status codes 1, 2, 4 and 5, and requires kaoqin to be non-null.
     * Code 1 shows time and address with no tag and hides the make-up button. Code 2 tags it red
     * 迟到, 4 blue 外勤 and 5 red 外勤迟到, and these three show the make-up button. Any other code leaves
     * the row as it was.
     */
    void startShow(int workSignStatusStart) {
        switch (workSignStatusStart) {
            case 1:
                relativelayout5.setVisibility(View.VISIBLE);
                // The sign-in time is formatted by HhUtil.getTimeHM from the record's start sign
                // time.
                textviewDakaQiandaotime.setText("签到时间:" + HhUtil.getTimeHM(kaoqin.getStartWorkSignTime()));
                textviewDakaDingwei.setText(kaoqin.getStartWorkSignAddress());
                textviewDakaQiandaoStatus.setVisibility(View.GONE);
                textviewDakaShenqing.setVisibility(View.GONE);
                break;
            case 2:
                relativelayout5.setVisibility(View.VISIBLE);
                textviewDakaQiandaotime.setText("签到时间:" + HhUtil.getTimeHM(kaoqin.getStartWorkSignTime()));
                textviewDakaDingwei.setText(kaoqin.getStartWorkSignAddress());
                textviewDakaQiandaoStatus.setText("迟到");
                textviewDakaQiandaoStatus.setTextColor(0xFFFF1D1D);
                textviewDakaQiandaoStatus.setVisibility(View.VISIBLE);
                textviewDakaShenqing.setVisibility(View.VISIBLE);
                break;
            case 4:
                relativelayout5.setVisibility(View.VISIBLE);
                textviewDakaQiandaotime.setText("签到时间:" + HhUtil.getTimeHM(kaoqin.getStartWorkSignTime()));
                textviewDakaDingwei.setText(kaoqin.getStartWorkSignAddress());
                textviewDakaQiandaoStatus.setText("外勤");
                textviewDakaQiandaoStatus.setTextColor(0xFF3165EC);
                textviewDakaQiandaoStatus.setVisibility(View.VISIBLE);
                textviewDakaShenqing.setVisibility(View.VISIBLE);
                break;
            case 5:
                relativelayout5.setVisibility(View.VISIBLE);
                textviewDakaQiandaotime.setText("签到时间:" + HhUtil.getTimeHM(kaoqin.getStartWorkSignTime()));
                textviewDakaDingwei.setText(kaoqin.getStartWorkSignAddress());
                textviewDakaQiandaoStatus.setText("外勤迟到");
                textviewDakaQiandaoStatus.setTextColor(0xFFFF1D1D);
                textviewDakaQiandaoStatus.setVisibility(View.VISIBLE);
                textviewDakaShenqing.setVisibility(View.VISIBLE);
                break;
        }
        // The location icon depends only on the address being non-empty. It is set for every
        // status code, even ones the switch ignores.
        if (kaoqin.getStartWorkSignAddress() != null && !kaoqin.getStartWorkSignAddress().equals("")) {
            imgDingwei.setVisibility(View.VISIBLE);
        } else {
            imgDingwei.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors startShow for the sign-out row. Code 1 is plain and hides the sign-out make-up
     * button. Code 2 is red 早退, 4 blue 外勤 and 5 red 外勤早退, and these show that button. Other codes
     * leave the row unchanged.
     */
    void endShow(int workSignStatusEnd) {
        switch (workSignStatusEnd) {
            case 1:
                relativelayout6.setVisibility(View.VISIBLE);
                // The sign-out time comes from the record's end sign time, in the same format as
                // sign-in.
                textviewDakaQiantuitime.setText("签退时间:" + HhUtil.getTimeHM(kaoqin.getEndWorkSignTime()));
                textviewDakaDingweiQiantui.setText(kaoqin.getEndWorkSignAddress());
                textviewDakaQiantuiStatus.setVisibility(View.GONE);
                textviewDakaShenqing1.setVisibility(View.GONE);
                break;
            case 2:
                relativelayout6.setVisibility(View.VISIBLE);
                textviewDakaQiantuitime.setText("签退时间:" + HhUtil.getTimeHM(kaoqin.getEndWorkSignTime()));
                textviewDakaDingweiQiantui.setText(kaoqin.getEndWorkSignAddress());
                textviewDakaQiantuiStatus.setText("早退");
                textviewDakaQiantuiStatus.setTextColor(0xFFFF1D1D);
                textviewDakaShenqing1.setVisibility(View.VISIBLE);
                textviewDakaQiantuiStatus.setVisibility(View.VISIBLE);
                break;
            case 4:
                relativelayout6.setVisibility(View.VISIBLE);
                textviewDakaQiantuitime.setText("签退时间:" + HhUtil.getTimeHM(kaoqin.getEndWorkSignTime()));
                textviewDakaDingweiQiantui.setText(kaoqin.getEndWorkSignAddress());
                textviewDakaQiantuiStatus.setText("外勤");
                textviewDakaQiantuiStatus.setTextColor(0xFF3165EC);
                textviewDakaQiantuiStatus.setVisibility(View.VISIBLE);
                textviewDakaShenqing1.setVisibility(View.VISIBLE);
                break;
            case 5:
                relativelayout6.setVisibility(View.VISIBLE);
                textviewDakaQiantuitime.setText("签退时间:" + HhUtil.getTimeHM(kaoqin.getEndWorkSignTime()));
                textviewDakaDingweiQiantui.setText(kaoqin.getEndWorkSignAddress());
                textviewDakaQiantuiStatus.setText("外勤早退");
                textviewDakaQiantuiStatus.setTextColor(0xFFFF1D1D);
                textviewDakaShenqing1.setVisibility(View.VISIBLE);
                textviewDakaQiantuiStatus.setVisibility(View.VISIBLE);
                break;
        }

        // As with sign-in, the icon follows only whether the sign-out address is non-empty.
        if (kaoqin.getEndWorkSignAddress() != null && !kaoqin.getEndWorkSignAddress().equals("")) {
            imgDingweiQiantui.setVisibility(View.VISIBLE);
        } else {
            imgDingweiQiantui.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the server message and dismisses the progress dialog. The rows keep their previous
     * content.
     */
    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    /**
     * Both buttons open BukaActivity with the current record. The only difference is the flag: 1
     * from the sign-in button, 2 from the sign-out button.
     */
    @OnClick({R.id.textview_daka_shenqing, R.id.textview_daka_shenqing_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textview_daka_shenqing:
                Intent starti = new Intent(KaoqinRiliActivity.this, BukaActivity.class);
                starti.putExtra("kaoqin", kaoqin);
                starti.putExtra("flag", 1);
                startActivity(starti);
                break;
            case R.id.textview_daka_shenqing_1:
                Intent endi = new Intent(KaoqinRiliActivity.this, BukaActivity.class);
                endi.putExtra("kaoqin", kaoqin);
                endi.putExtra("flag", 2);
                startActivity(endi);
                break;
        }
    }

    /**
     * A null or empty list leaves the painter's current points in place. The cast assumes the
     * month calendar's painter is an InnerPainter.
     */
    @Override
    public void listSuccess(@NotNull List<MyKaoqin> list) {
        if (list!=null&&list.size()>0){
            InnerPainter innerPainter = (InnerPainter) miui10Calendar.getCalendarPainter();
            innerPainter.setPointList(list);
        }
    }

    /**
     * Only delegates to the base class. Nothing is reloaded here when a launched screen returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
