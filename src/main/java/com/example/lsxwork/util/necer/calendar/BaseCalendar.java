/*
 * Holds the state any calendar page shares: the selected day, the inclusive selectable range, the
 * selection mode, the listener, and the InnerPainter that subclasses draw cells with. A selection
 * always goes through select, which checks the range, stores the day, lets the subclass move its
 * page in onSelectDateChanged, redraws and only then notifies the listener. setDateInterval clamps
 * a selection that falls outside the new range to the nearer end. The listener also gets one
 * callback posted to the view's message queue when it is registered.
 */
package com.example.lsxwork.util.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.example.lsxwork.util.necer.enumeration.SelectedModel;
import com.example.lsxwork.util.necer.listener.OnCalendarChangedListener;
import com.example.lsxwork.util.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

/**
 * 日历的公共部分：选中的日期、可选的日期范围、选择方式、日期变化的监听和绘制日期格子的 painter。
 * 子类负责按页（月）排布和点选。
 */
public abstract class BaseCalendar extends View {

    protected LocalDate selectDate = new LocalDate();
    protected LocalDate startDate = new LocalDate(1901, 1, 1);
    protected LocalDate endDate = new LocalDate(2099, 12, 31);
    protected SelectedModel selectedModel = SelectedModel.SINGLE_SELECTED;
    protected InnerPainter calendarPainter;
    private OnCalendarChangedListener onCalendarChangedListener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The painter reads display density from this view in its own constructor, so it is
        // created here, after the View constructor has run.
        calendarPainter = new InnerPainter(this);
    }

    public void setSelectedMode(SelectedModel selectedModel) {
        this.selectedModel = selectedModel;
    }

    /**
     * 可选的日期范围（yyyy-MM-dd，含两端），范围外的日期不能选，翻页也不会翻到范围外的月份。
     */
    public void setDateInterval(String startFormatDate, String endFormatDate) {
        startDate = new LocalDate(startFormatDate);
        endDate = new LocalDate(endFormatDate);
        // A selection after the new range becomes endDate and one before it becomes startDate; the
        // page follows through onSelectDateChanged, but the listener is not called on this path.
        if (!isAvailable(selectDate)) {
            selectDate = selectDate.isBefore(startDate) ? startDate : endDate;
            onSelectDateChanged();
        }
        invalidate();
    }

    /**
     * 设置监听后会先回调一次当前选中的日期。
     */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.onCalendarChangedListener = listener;
        // Posting delays the first callback until the view's queue runs, after the caller's setup,
        // and it reports whatever selectDate holds at that moment.
        post(new Runnable() {
            @Override
            public void run() {
                notifyCalendarChanged();
            }
        });
    }

    public InnerPainter getCalendarPainter() {
        return calendarPainter;
    }

    protected boolean isAvailable(LocalDate date) {
        return !date.isBefore(startDate) && !date.isAfter(endDate);
    }

    /**
     * 选中某天：范围外的忽略；选中后重画并回调。
     */
    protected void select(LocalDate date) {
        if (!isAvailable(date)) {
            return;
        }
        selectDate = date;
        // The page is moved before invalidate and the callback, so both the redraw and the
        // listener already see the new month.
        onSelectDateChanged();
        invalidate();
        notifyCalendarChanged();
    }

    /**
     * 选中的日期变了，子类据此调整显示的页
     */
    protected abstract void onSelectDateChanged();

    private void notifyCalendarChanged() {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, selectDate.getYear(),
                    selectDate.getMonthOfYear(), selectDate);
        }
    }
}
