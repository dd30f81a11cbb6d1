/*
 * Connects a TabSigningActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also gives the four tab radio buttons debounced click
 * listeners that all call the activity's onViewClicked with the clicked view. unbind reverses this
 * once: it nulls the activity's fields and detaches those listeners. The binding keeps its own
 * references to the four buttons, so the listeners can still be removed after the activity's
 * fields are cleared.
 */
package com.example.lsxwork.ui.crm;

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

/**
 * Single use: target is non-null from construction until the first unbind, and a second unbind
 * throws.
 */
public class TabSigningActivity_ViewBinding implements Unbinder {
  private TabSigningActivity target;

  /**
   * Kept apart from target.rbTab1 so that unbind can detach the listener after the activity's
   * field has been nulled.
   */
  private View viewRbTab1;

  private View viewRbTab2;

  private View viewRbTab3;

  private View viewRbTab4;

  @UiThread
  public TabSigningActivity_ViewBinding(TabSigningActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found; the window must already hold the layout when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabSigningActivity_ViewBinding(final TabSigningActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field, so a layout change shows up at bind time and not as a later null.
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_tab1, "field 'rbTab1' and method 'onViewClicked'");
    target.rbTab1 = Utils.castView(view, R.id.rb_tab1, "field 'rbTab1'", RadioButton.class);
    viewRbTab1 = view;
    // The debouncing listener drops repeat clicks that come too quickly, so one tap gives one
    // onViewClicked call; all four tabs share that handler, which tells them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.relativelayoutRb1 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb1, "field 'relativelayoutRb1'", RelativeLayout.class);
    target.relativelayoutRb2 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb2, "field 'relativelayoutRb2'", RelativeLayout.class);
    target.relativelayoutRb3 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb3, "field 'relativelayoutRb3'", RelativeLayout.class);
    target.relativelayoutRb4 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb4, "field 'relativelayoutRb4'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabSigningActivity target = this.target;
    // Reading target before clearing it lets the method detect a repeated call and still null the
    // activity's fields.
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

    // Removing the listeners stops the anonymous classes, which hold the activity, from staying
    // reachable through these views.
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
