/*
 * ButterKnife binding for `TabAttendanceActivity`. It binds fifteen views by id and attaches
 * debounced click listeners to the four radio buttons, all of which call `onViewClicked`. Unlike
 * the summary screen's binding, it implements `Unbinder` directly and has no superclass bindings.
 * `unbind` nulls every bound field and then detaches the four listeners.
 */
package com.example.lsxwork.ui.teach.view.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class TabAttendanceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; cleared in `unbind` so that a second call can be detected.
   */
  private TabAttendanceActivity target;

  /**
   * These views are kept so their listeners can be removed after the activity's fields are nulled.
   */
  private View viewRbTab1;
  private View viewRbTab2;
  private View viewRbTab3;
  private View viewRbTab4;

  @UiThread
  public TabAttendanceActivity_ViewBinding(TabAttendanceActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabAttendanceActivity_ViewBinding(final TabAttendanceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a `TextView` makes this throw, naming the field in the
    // message.
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    // The radio buttons are looked up once as plain views and then cast, because the same view
    // also receives a click listener.
    view = Utils.findRequiredView(source, R.id.rb_tab1, "field 'rbTab1' and method 'onViewClicked'");
    target.rbTab1 = Utils.castView(view, R.id.rb_tab1, "field 'rbTab1'", RadioButton.class);
    viewRbTab1 = view;
    // These buttons also sit in `rgTab`, whose check listener is set by the activity, so one tap
    // can reach both `onCheckedChanged` and `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Indicator views need no cast because their fields are declared as `View`.
    target.viewTab1 = Utils.findRequiredView(source, R.id.view_tab1, "field 'viewTab1'");
    view = Utils.findRequiredView(source, R.id.rb_tab2, "field 'rbTab2' and method 'onViewClicked'");
    target.rbTab2 = Utils.castView(view, R.id.rb_tab2, "field 'rbTab2'", RadioButton.class);
    viewRbTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewTab2 = Utils.findRequiredView(source, R.id.view_tab2, "field 'viewTab2'");
    view = Utils.findRequiredView(source, R.id.rb_tab3, "field 'rbTab3' and method 'onViewClicked'");
    target.rbTab3 = Utils.castView(view, R.id.rb_tab3, "field 'rbTab3'", RadioButton.class);
    viewRbTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewTab3 = Utils.findRequiredView(source, R.id.view_tab3, "field 'viewTab3'");
    view = Utils.findRequiredView(source, R.id.rb_tab4, "field 'rbTab4' and method 'onViewClicked'");
    target.rbTab4 = Utils.castView(view, R.id.rb_tab4, "field 'rbTab4'", RadioButton.class);
    viewRbTab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewTab4 = Utils.findRequiredView(source, R.id.view_tab4, "field 'viewTab4'");
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    // The pager is required; `init` calls methods on it at once, so it must be bound before that
    // runs.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.relativelayoutRb1 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb1, "field 'relativelayoutRb1'", RelativeLayout.class);
    target.relativelayoutRb2 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb2, "field 'relativelayoutRb2'", RelativeLayout.class);
    target.relativelayoutRb3 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb3, "field 'relativelayoutRb3'", RelativeLayout.class);
    target.relativelayoutRb4 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb4, "field 'relativelayoutRb4'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabAttendanceActivity target = this.target;
    // Calling `unbind` twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPunchcard = null;
    target.rbTab1 = null;
    target.viewTab1 = null;
    target.rbTab2 = null;
    target.viewTab2 = null;
    target.rbTab3 = null;
    target.viewTab3 = null;
    target.rbTab4 = null;
    target.viewTab4 = null;
    target.rgTab = null;
    target.vpContent = null;
    target.relativelayoutRb1 = null;
    target.relativelayoutRb2 = null;
    target.relativelayoutRb3 = null;
    target.relativelayoutRb4 = null;

    // Listeners are detached through the retained references, because the activity's button fields
    // were nulled above.
    viewRbTab1.setOnClickListener(null);
    viewRbTab1 = null;
    viewRbTab2.setOnClickListener(null);
    viewRbTab2 = null;
    viewRbTab3.setOnClickListener(null);
    viewRbTab3 = null;
    viewRbTab4.setOnClickListener(null);
    viewRbTab4 = null;
  }
}
