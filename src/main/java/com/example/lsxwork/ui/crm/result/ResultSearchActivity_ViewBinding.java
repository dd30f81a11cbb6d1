/*
 * Stores ResultSearchActivity's title, a RadioGroup and four clickable views (two TextViews and
 * two RadioButtons) in the activity's fields. Clicks on the four clickable views all go to the one
 * onViewClicked(View), which receives the clicked view and so must tell them apart itself. The
 * binder also keeps its own references to those four views. That way unbind can still detach their
 * listeners after it has cleared the activity's fields. Construct the binder once the content view
 * is set, and unbind it only once.
 */
package com.example.lsxwork.ui.crm.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

/**
 * Binds the @BindView fields and @OnClick handlers of ResultSearchActivity. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class ResultSearchActivity_ViewBinding implements Unbinder {
  private ResultSearchActivity target;
  /**
   * These four hold the views that carry a listener. They are kept apart from the activity's
   * fields because unbind nulls those fields before it removes the listeners.
   */
  private View viewTvPunchcard;
  private View viewTvRight;
  private View viewCheckboxUser;
  private View viewCheckboxDept;

  @UiThread
  public ResultSearchActivity_ViewBinding(ResultSearchActivity target) {
    // The decor view is the window's root, so setContentView must already have run or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultSearchActivity_ViewBinding(final ResultSearchActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and type check are split so the same View can be stored as a field and also given the
    // listener. Either step throws IllegalStateException with the quoted description if the id is
    // missing or the class differs.
    view = Utils.findRequiredView(source, R.id.tv_punchcard, "field 'tvPunchcard' and method 'onViewClicked'");
    target.tvPunchcard = Utils.castView(view, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    viewTvPunchcard = view;
    // The anonymous listener captures target, which is why the parameter is final, so the view
    // keeps the activity reachable until unbind clears it. DebouncingOnClickListener drops a
    // repeated tap that arrives before the previous click has been reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_user, "field 'checkboxUser' and method 'onViewClicked'");
    target.checkboxUser = Utils.castView(view, R.id.checkbox_user, "field 'checkboxUser'", RadioButton.class);
    viewCheckboxUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_dept, "field 'checkboxDept' and method 'onViewClicked'");
    target.checkboxDept = Utils.castView(view, R.id.checkbox_dept, "field 'checkboxDept'", RadioButton.class);
    viewCheckboxDept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No handler is attached to the group here. The two radio buttons report only through their
    // own click listeners above.
    target.group1 = Utils.findRequiredViewAsType(source, R.id.group1, "field 'group1'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultSearchActivity target = this.target;
    // Nulling target right after this check makes a second unbind throw instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPunchcard = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.checkboxUser = null;
    target.checkboxDept = null;
    target.group1 = null;

    // Each stored view loses its listener and is then nulled, so neither the view nor the binder
    // keeps a path back to the activity.
    viewTvPunchcard.setOnClickListener(null);
    viewTvPunchcard = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewCheckboxUser.setOnClickListener(null);
    viewCheckboxUser = null;
    viewCheckboxDept.setOnClickListener(null);
    viewCheckboxDept = null;
  }
}
