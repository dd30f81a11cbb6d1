/*
 * Attaches KTableDetailActivity's view fields to the views with matching ids under a root view,
 * and detaches them again later. The one-argument constructor uses the activity window's decor
 * view as the root. Each lookup is required and typed, so a missing id, or a view of another
 * class, throws at bind time with a message naming the field. unbind sets every field back to null
 * and may run only once per binding.
 */
package com.example.lsxwork.ui.teach.ktable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class KTableDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null in unbind, which is how a repeated unbind is detected.
   */
  private KTableDetailActivity target;

  @UiThread
  public KTableDetailActivity_ViewBinding(KTableDetailActivity target) {
    // Searches the whole window, so the activity's layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KTableDetailActivity_ViewBinding(KTableDetailActivity target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when the id is missing or the
    // view has the wrong class.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    KTableDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views, so none are held after
    // unbinding.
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
  }
}
