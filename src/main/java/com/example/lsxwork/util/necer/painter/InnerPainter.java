/*
 * Draws what MonthCalendar asks for, one weekday label or one day cell at a time, into the
 * rectangle it is given; the calendar works out each cell's flags and the painter only turns them
 * into colours and shapes. Its only state of its own is the set of dates to mark, replaced as a
 * whole by setPointList, which then redraws the calendar it was built for. Sizes are in dp, scaled
 * by the density read once at construction.
 */
package com.example.lsxwork.util.necer.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.example.lsxwork.bean.MyKaoqin;
import com.example.lsxwork.util.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 日历格子的绘制：日期数字，选中日为蓝色圆底白字，今天为蓝字，非本月和范围外的日期为灰字；
 * setPointList 传入的记录中有打卡（签到或签退）的日期下方画一个小圆点。
 */
public class InnerPainter {

    private static final int COLOR_SELECTED = Color.parseColor("#3165EC");
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_OTHER_MONTH = Color.parseColor("#BBBBBB");
    private static final int COLOR_UNAVAILABLE = Color.parseColor("#DDDDDD");
    private static final int COLOR_WEEK = Color.parseColor("#999999");
    private static final int COLOR_POINT = Color.parseColor("#FF9800");

    private final BaseCalendar calendar;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dates with a punch record; contains relies on LocalDate equality, so only year, month and
     * day matter, and several records on one day collapse into a single entry.
     */
    private final Set<LocalDate> points = new HashSet<>();
    private final float density;

    public InnerPainter(BaseCalendar calendar) {
        this.calendar = calendar;
        density = calendar.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 有签到或签退的日期（按 signDate）画点；会重画日历。
     */
    public void setPointList(List<MyKaoqin> list) {
        // Cleared first, so each call replaces the marks instead of adding to them; an empty list
        // removes them all.
        points.clear();
        for (MyKaoqin kaoqin : list) {
            if (punched(kaoqin.getStartWorkSignStatus()) || punched(kaoqin.getEndWorkSignStatus())) {
                points.add(new LocalDate(kaoqin.getSignDate()));
            }
        }
        // The painter has no view of its own, so the calendar it was built with is redrawn to show
        // the new marks.
        calendar.invalidate();
    }

    private static boolean punched(String status) {
        // A status counts as a punch unless it is null, empty or "0"; any other value, such as "1"
        // or "2", marks the day.
        return status != null && !status.equals("") && !status.equals("0");
    }

    public void drawWeekName(Canvas canvas, RectF rect, String name) {
        textPaint.setColor(COLOR_WEEK);
        textPaint.setTextSize(13 * density);
        drawCenteredText(canvas, rect.centerX(), rect.centerY(), name);
    }

    public void drawDay(Canvas canvas, RectF rect, LocalDate date, boolean inMonth, boolean available,
                        boolean selected, boolean today) {
        float cx = rect.centerX();
        float cy = rect.centerY();
        // Branch order sets priority: selected, then out of range, then other month, then today. A
        // selected date outside the page month gets no circle and falls through to the later
        // cases.
        if (selected && inMonth) {
            bgPaint.setColor(COLOR_SELECTED);
            // The circle is inset by 4 dp: a 100 by 80 px cell at density 2 gets a radius of 40 -
            // 8 = 32 px.
            float radius = Math.min(rect.width(), rect.height()) / 2f - 4 * density;
            canvas.drawCircle(cx, cy, radius, bgPaint);
            textPaint.setColor(Color.WHITE);
        } else if (!available) {
            textPaint.setColor(COLOR_UNAVAILABLE);
        } else if (!inMonth) {
            textPaint.setColor(COLOR_OTHER_MONTH);
        } else if (today) {
            textPaint.setColor(COLOR_SELECTED);
        } else {
            textPaint.setColor(COLOR_TEXT);
        }
        textPaint.setTextSize(16 * density);
        drawCenteredText(canvas, cx, cy, String.valueOf(date.getDayOfMonth()));

        // Marks are drawn only on the page month's own cells, 11 dp below the centre, and white on
        // a selected day so they stay visible on the blue circle.
        if (inMonth && points.contains(date)) {
            bgPaint.setColor(selected ? Color.WHITE : COLOR_POINT);
            canvas.drawCircle(cx, cy + 11 * density, 2.5f * density, bgPaint);
        }
    }

    private void drawCenteredText(Canvas canvas, float cx, float cy, String text) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Placing the baseline half of ascent plus descent below cy centres the glyphs vertically;
        // ascent is negative, so with ascent -30 and descent 8 the baseline lands 11 px below cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
