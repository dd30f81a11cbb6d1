/*
 * Binds TabClassActivity's view fields to the views with matching ids under a root view, and
 * routes clicks on the four tab radio buttons to its onViewClicked. The constructor must run after
 * the activity's layout is set, since each required lookup throws when its id is absent. unbind
 * then clears every bound field and detaches the click listeners, and it may be called only once.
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

public class TabClassActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private TabClassActivity target;

  /**
   * Kept so unbind can remove the click listener from the first tab button; the next three fields
   * do the same for tabs two to four.
   */
  private View view2131296611;

  private View view2131296612;

  private View view2131296613;

  private View view2131296614;

  @UiThread
  public TabClassActivity_ViewBinding(TabClassActivity target) {
    // Uses the window's decor view as root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabClassActivity_ViewBinding(final TabClassActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field in the exception thrown when the id is missing or the view has
    // the wrong type.
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    // One lookup serves both the field and the click binding, then the view is cast to
    // RadioButton.
    view = Utils.findRequiredView(source, R.id.rb_tab1, "field 'rbTab1' and method 'onViewClicked'");
    target.rbTab1 = Utils.castView(view, R.id.rb_tab1, "field 'rbTab1'", RadioButton.class);
    view2131296611 = view;
    // The debouncing listener drops further clicks until the main thread has re-enabled clicking,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewTab1 = Utils.findRequiredView(source, R.id.view_tab1, "field 'viewTab1'");
    view = Utils.findRequiredView(source, R.id.rb_tab2, "field 'rbTab2' and method 'onViewClicked'");
    target.rbTab2 = Utils.castView(view, R.id.rb_tab2, "field 'rbTab2'", RadioButton.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewTab2 = Utils.findRequiredView(source, R.id.view_tab2, "field 'viewTab2'");
    view = Utils.findRequiredView(source, R.id.rb_tab3, "field 'rbTab3' and method 'onViewClicked'");
    target.rbTab3 = Utils.castView(view, R.id.rb_tab3, "field 'rbTab3'", RadioButton.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewTab3 = Utils.findRequiredView(source, R.id.view_tab3, "field 'viewTab3'");
    view = Utils.findRequiredView(source, R.id.rb_tab4, "field 'rbTab4' and method 'onViewClicked'");
    target.rbTab4 = Utils.castView(view, R.id.rb_tab4, "field 'rbTab4'", RadioButton.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewTab4 = Utils.findRequiredView(source, R.id.view_tab4, "field 'viewTab4'");
    // Only the radio buttons get listeners here; the activity sets the group's check listener
    // itself in init.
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
    TabClassActivity target = this.target;
    // Checks and clears target first, so a second call throws instead of touching the fields
    // again.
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

    // Detaching the listeners drops their references to the activity, so the buttons no longer
    // call into it.
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
  }
}
