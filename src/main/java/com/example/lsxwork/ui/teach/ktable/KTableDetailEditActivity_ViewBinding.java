/*
 * Attaches KTableDetailEditActivity's view fields, including the submit button btnChange, to the
 * views with matching ids under a root view, and detaches them again later. The one-argument
 * constructor searches the activity window's decor view. Every lookup is required and typed, so a
 * missing id, or a view of another class, throws at bind time with a message naming the field.
 * unbind sets all fields back to null and may run only once per binding.
 */
package com.example.lsxwork.ui.teach.ktable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class KTableDetailEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null in unbind, which lets a repeated unbind be detected.
   */
  private KTableDetailEditActivity target;

  @UiThread
  public KTableDetailEditActivity_ViewBinding(KTableDetailEditActivity target) {
    // Searches the whole window, so the edit layout must already be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KTableDetailEditActivity_ViewBinding(KTableDetailEditActivity target, View source) {
    this.target = target;

    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    target.textviewKetableCourse = Utils.findRequiredViewAsType(source, R.id.textview_ketable_course, "field 'textviewKetableCourse'", TextView.class);
    target.textviewKetableClass = Utils.findRequiredViewAsType(source, R.id.textview_ketable_class, "field 'textviewKetableClass'", TextView.class);
    target.textviewKetableTeach = Utils.findRequiredViewAsType(source, R.id.textview_ketable_teach, "field 'textviewKetableTeach'", TextView.class);
    target.textviewKetableClassroom = Utils.findRequiredViewAsType(source, R.id.textview_ketable_classroom, "field 'textviewKetableClassroom'", TextView.class);
    target.textviewKetableTime = Utils.findRequiredViewAsType(source, R.id.textview_ketable_time, "field 'textviewKetableTime'", TextView.class);
    target.textviewKetableTimeHm = Utils.findRequiredViewAsType(source, R.id.textview_ketable_time_hm, "field 'textviewKetableTimeHm'", TextView.class);
    target.textviewKetableTotal = Utils.findRequiredViewAsType(source, R.id.textview_ketable_total, "field 'textviewKetableTotal'", TextView.class);
    target.textviewKetableAbsent = Utils.findRequiredViewAsType(source, R.id.textview_ketable_absent, "field 'textviewKetableAbsent'", TextView.class);
    target.textviewKetableAbsentN = Utils.findRequiredViewAsType(source, R.id.textview_ketable_absent_n, "field 'textviewKetableAbsentN'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The submit button is looked up like the text views. init later attaches its click listener
    // to this field.
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KTableDetailEditActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above fails on any later call.
    this.target = null;

    target.tvPunchcard = null;
    target.textviewKetableCourse = null;
    target.textviewKetableClass = null;
    target.textviewKetableTeach = null;
    target.textviewKetableClassroom = null;
    target.textviewKetableTime = null;
    target.textviewKetableTimeHm = null;
    target.textviewKetableTotal = null;
    target.textviewKetableAbsent = null;
    target.textviewKetableAbsentN = null;
    target.recyclerView = null;
    // After this, the activity holds no reference to the button or to any other bound view.
    target.btnChange = null;
  }
}
