/*
 * Connects ScheduleDetailActivity's five view fields to the views with the matching ids, and
 * clears them again on unbind.
 */
package com.example.lsxwork.ui.workt.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class ScheduleDetailActivity_ViewBinding implements Unbinder {
  private ScheduleDetailActivity target;

  @UiThread
  public ScheduleDetailActivity_ViewBinding(ScheduleDetailActivity target) {
    // Without an explicit root view, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleDetailActivity_ViewBinding(ScheduleDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is of another type. The quoted field name
    // is used in that error.
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    target.textviewNoticeTitleAdd = Utils.findRequiredViewAsType(source, R.id.textview_notice_title_add, "field 'textviewNoticeTitleAdd'", EditText.class);
    target.textviewNoticeTime = Utils.findRequiredViewAsType(source, R.id.textview_notice_time, "field 'textviewNoticeTime'", TextView.class);
    target.relativelayoutTime = Utils.findRequiredViewAsType(source, R.id.relativelayout_time, "field 'relativelayoutTime'", RelativeLayout.class);
    target.textviewLeaveMatter = Utils.findRequiredViewAsType(source, R.id.textview_leave_matter, "field 'textviewLeaveMatter'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so later unbind calls hit the
    // check above.
    this.target = null;

    target.tvPunchcard = null;
    target.textviewNoticeTitleAdd = null;
    target.textviewNoticeTime = null;
    target.relativelayoutTime = null;
    target.textviewLeaveMatter = null;
  }
}
