/*
 * Connects each field of the add-schedule form to its view by resource id, and clears those fields
 * on unbind. The name and description fields must be EditText views. unbind runs once, then
 * throws.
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

public class ScheduleAddActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that null to reject a second call.
   */
  private ScheduleAddActivity target;

  @UiThread
  public ScheduleAddActivity_ViewBinding(ScheduleAddActivity target) {
    // Searches the whole window, so binding must wait until the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleAddActivity_ViewBinding(ScheduleAddActivity target, View source) {
    this.target = target;

    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    // Fails, naming the quoted field, unless the view under this id is an EditText.
    target.textviewNoticeTitleAdd = Utils.findRequiredViewAsType(source, R.id.textview_notice_title_add, "field 'textviewNoticeTitleAdd'", EditText.class);
    target.textviewNoticeTime = Utils.findRequiredViewAsType(source, R.id.textview_notice_time, "field 'textviewNoticeTime'", TextView.class);
    target.relativelayoutTime = Utils.findRequiredViewAsType(source, R.id.relativelayout_time, "field 'relativelayoutTime'", RelativeLayout.class);
    target.textviewLeaveMatter = Utils.findRequiredViewAsType(source, R.id.textview_leave_matter, "field 'textviewLeaveMatter'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's hold on its views.
    target.tvPunchcard = null;
    target.textviewNoticeTitleAdd = null;
    target.textviewNoticeTime = null;
    target.relativelayoutTime = null;
    target.textviewLeaveMatter = null;
  }
}
