/*
 * ButterKnife binding for `SummaryListActivity`. It looks up six views by id, and three of them
 * also get a debounced click listener that calls `onViewClicked`. The constructor lets the
 * superclass bind its own views first. `unbind` nulls this class's fields, detaches the three
 * listeners and only then calls the superclass `unbind`.
 */
package com.example.lsxwork.ui.teach.summary;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseRefreshListActivityNS_ViewBinding;

public class SummaryListActivity_ViewBinding extends BaseRefreshListActivityNS_ViewBinding {
  /**
   * Activity being bound; set to null in `unbind`, and that null is how a second `unbind` call is
   * detected.
   */
  private SummaryListActivity target;

  /**
   * The clickable views are kept here as well as in the activity's fields, so `unbind` can still
   * remove their listeners after it has nulled those fields.
   */
  private View viewTextviewZhouUp;
  private View viewTextviewZhou;
  private View viewTextviewZhouDown;

  @UiThread
  public SummaryListActivity_ViewBinding(SummaryListActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public SummaryListActivity_ViewBinding(final SummaryListActivity target, View source) {
    super(target,source);

    this.target = target;

    View view;
    // `findRequiredView` throws if the id is missing from the layout; the description string only
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.textview_zhou_up, "field 'textviewZhouUp' and method 'onViewClicked'");
    target.textviewZhouUp = Utils.castView(view, R.id.textview_zhou_up, "field 'textviewZhouUp'", TextView.class);
    viewTextviewZhouUp = view;
    // The debouncing listener ignores a second tap that arrives before the first one's reset has
    // run, so a quick double tap on a month button reloads only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_zhou, "field 'textviewZhou' and method 'onViewClicked'");
    target.textviewZhou = Utils.castView(view, R.id.textview_zhou, "field 'textviewZhou'", TextView.class);
    viewTextviewZhou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_zhou_down, "field 'textviewZhouDown' and method 'onViewClicked'");
    target.textviewZhouDown = Utils.castView(view, R.id.textview_zhou_down, "field 'textviewZhouDown'", TextView.class);
    viewTextviewZhouDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views only display text, so they are bound with a type check and get no
    // listener.
    target.textviewZhouTime = Utils.findRequiredViewAsType(source, R.id.textview_zhou_time, "field 'textviewZhouTime'", TextView.class);
    target.textviewKetableCourse = Utils.findRequiredViewAsType(source, R.id.textview_ketable_course, "field 'textviewKetableCourse'", TextView.class);
    target.textviewKetableTime = Utils.findRequiredViewAsType(source, R.id.textview_ketable_time, "field 'textviewKetableTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SummaryListActivity target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewZhouUp = null;
    target.textviewZhou = null;
    target.textviewZhouDown = null;
    target.textviewZhouTime = null;
    target.textviewKetableCourse = null;
    target.textviewKetableTime = null;

    viewTextviewZhouUp.setOnClickListener(null);
    viewTextviewZhouUp = null;
    viewTextviewZhou.setOnClickListener(null);
    viewTextviewZhou = null;
    viewTextviewZhouDown.setOnClickListener(null);
    viewTextviewZhouDown = null;

    // The superclass is unbound last, after this class's own fields and listeners have been
    // cleared.
    super.unbind();
  }
}
