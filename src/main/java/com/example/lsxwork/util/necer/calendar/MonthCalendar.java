/*
 * Lays out one month as a weekday header over a 6-by-7 grid that starts on the Sunday on or before
 * the 1st, so the leading and trailing cells show neighbouring months. pageMonth is only ever set
 * from selectDate in onSelectDateChanged, so the page changes only by selecting a day: a tap
 * selects its cell's date, and toLastPager/toNextPager select a day in the adjacent month. onDraw
 * and onTouchEvent use the same header height, cell size and firstCellDate, so a change to one
 * must be made in the other.
 */
package com.example.lsxwork.util.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.joda.time.LocalDate;

/**
 * 月视图：第一行是星期（日 一 … 六），下面 6 行是当月的日期，首尾用上/下月的日期补齐。
 * 点某天即选中它（点到上/下月的日期会翻到那个月）；toLastPager/toNextPager 翻到上/下个月并选中同一天。
 */
public class MonthCalendar extends BaseCalendar {

    private static final int ROWS = 6;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    /** 当前显示的月（该月 1 号） */
    private LocalDate pageMonth = selectDate.withDayOfMonth(1);
    /**
     * One RectF is reused for every cell in onDraw instead of allocating per cell.
     */
    private final RectF rect = new RectF();

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void toLastPager() {
        toMonth(pageMonth.minusMonths(1));
    }

    public void toNextPager() {
        toMonth(pageMonth.plusMonths(1));
    }

    private void toMonth(LocalDate month) {
        LocalDate first = month.withDayOfMonth(1);
        // Last day of the target month; together with first it tests the whole month against the
        // range.
        LocalDate last = first.dayOfMonth().withMaximumValue();
        // A month lying wholly outside the range is not opened; a month that only overlaps it is.
        if (last.isBefore(startDate) || first.isAfter(endDate)) {
            return;
        }
        // The day of month is kept but capped by the month's length: from the 31st into a 30-day
        // month selects the 30th, into a 28-day February the 28th.
        int day = Math.min(selectDate.getDayOfMonth(), last.getDayOfMonth());
        LocalDate target = first.withDayOfMonth(day);
        // In a month the range only partly covers, the kept day can still fall outside it; it is
        // pulled to the nearer end so that select does not reject it.
        if (target.isBefore(startDate)) {
            target = startDate;
        } else if (target.isAfter(endDate)) {
            target = endDate;
        }
        select(target);
    }

    @Override
    protected void onSelectDateChanged() {
        pageMonth = selectDate.withDayOfMonth(1);
    }

    /** 格子里第一个日期：本月 1 号所在周的周日 */
    private LocalDate firstCellDate() {
        // Joda numbers Monday 1 through Sunday 7, so % 7 gives the days back to the previous
        // Sunday: a 1st on Wednesday (3) starts the grid three days earlier, a 1st on Sunday (7 %
        // 7 = 0) starts it on the 1st itself.
        return pageMonth.minusDays(pageMonth.getDayOfWeek() % 7);
    }

    private float headerHeight() {
        return getResources().getDisplayMetrics().density * 30;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Without an exact height the view asks for a 30 dp header plus six 48 dp rows, 318 dp
            // in all.
            height = (int) (headerHeight() + ROWS * getResources().getDisplayMetrics().density * 48);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float header = headerHeight();
        float cellWidth = getWidth() / 7f;
        // Six rows always suffice: a 31-day month starting on a Saturday uses one cell in the
        // first row, four full rows, and two cells in the sixth.
        float cellHeight = (getHeight() - header) / ROWS;
        for (int i = 0; i < 7; i++) {
            rect.set(i * cellWidth, 0, (i + 1) * cellWidth, header);
            calendarPainter.drawWeekName(canvas, rect, WEEK_NAMES[i]);
        }
        LocalDate today = new LocalDate();
        LocalDate date = firstCellDate();
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < 7; col++) {
                rect.set(col * cellWidth, header + row * cellHeight,
                        (col + 1) * cellWidth, header + (row + 1) * cellHeight);
                // Comparing only the month number is enough because the 42 cells never span more
                // than three consecutive months.
                boolean inMonth = date.getMonthOfYear() == pageMonth.getMonthOfYear();
                calendarPainter.drawDay(canvas, rect, date, inMonth, isAvailable(date),
                        date.equals(selectDate), date.equals(today));
                date = date.plusDays(1);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming ACTION_DOWN is what makes the view receive the matching ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                float header = headerHeight();
                if (event.getY() >= header) {
                    int col = (int) (event.getX() / (getWidth() / 7f));
                    // Same cell arithmetic as onDraw: with a width of 700 px each column is 100 px
                    // wide, so a touch at x = 350 is column 3.
                    int row = (int) ((event.getY() - header) / ((getHeight() - header) / ROWS));
                    if (col >= 0 && col < 7 && row >= 0 && row < ROWS) {
                        // row * 7 + col counts days from firstCellDate; a neighbouring-month cell
                        // selects that date, which also moves the page there, and select ignores
                        // dates outside the range.
                        select(firstCellDate().plusDays(row * 7 + col));
                    }
                }
                // Reached for every ACTION_UP, including one in the header row where no day is
                // selected.
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
