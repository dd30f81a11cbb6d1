/*
 * Connects each view of the schedule screen, including the month calendar and the list, to the
 * matching ScheduleActivity field by resource id, and clears those fields on unbind. The
 * one-argument constructor searches the window's decor view. unbind works once, then throws.
 */
package com.example.lsxwork.ui.workt.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.necer.calendar.MonthCalendar;

public class ScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ScheduleActivity target;

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    // The activity's content view must already be set, because lookups run against the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or the view has another
    // class.
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.textviewCalendarTime = Utils.findRequiredViewAsType(source, R.id.textview_calendar_time, "field 'textviewCalendarTime'", TextView.class);
    target.textviewCalendarNong = Utils.findRequiredViewAsType(source, R.id.textview_calendar_nong, "field 'textviewCalendarNong'", TextView.class);
    // The view under this id must be a MonthCalendar, the type the activity calls for paging and
    // selection.
    target.miui10Calendar = Utils.findRequiredViewAsType(source, R.id.miui10Calendar, "field 'miui10Calendar'", MonthCalendar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleActivity target = this.target;
    // Nulling the target before the fields makes a repeated unbind throw instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPunchcard = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.textviewCalendarTime = null;
    target.textviewCalendarNong = null;
    target.miui10Calendar = null;
    target.recyclerView = null;
  }
}
