/*
 * Connects TabCustomerActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the four tab radio buttons to onViewClicked. The constructor fills every field
 * and listener. unbind reverses this by clearing the fields and detaching the listeners, and it
 * may run only once per binding.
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

public class TabCustomerActivity_ViewBinding implements Unbinder {
  private TabCustomerActivity target;

  private View rbTab1View;
  private View rbTab2View;
  private View rbTab3View;
  private View rbTab4View;

  @UiThread
  public TabCustomerActivity_ViewBinding(TabCustomerActivity target) {
    // Uses the activity window's decor view as the root, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabCustomerActivity_ViewBinding(final TabCustomerActivity target, View source) {
    this.target = target;

    View view;
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    // findRequiredView throws when the id is absent, naming the field and method in the message.
    // castView then checks that the view really is a RadioButton.
    view = Utils.findRequiredView(source, R.id.rb_tab1, "field 'rbTab1' and method 'onViewClicked'");
    target.rbTab1 = Utils.castView(view, R.id.rb_tab1, "field 'rbTab1'", RadioButton.class);
    // Kept so that unbind can remove the click listener after the activity field has been cleared.
    rbTab1View = view;
    // The debouncing listener drops a repeated click that arrives before it re-enables, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewTab1 = Utils.findRequiredView(source, R.id.view_tab1, "field 'viewTab1'");
    view = Utils.findRequiredView(source, R.id.rb_tab2, "field 'rbTab2' and method 'onViewClicked'");
    target.rbTab2 = Utils.castView(view, R.id.rb_tab2, "field 'rbTab2'", RadioButton.class);
    rbTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewTab2 = Utils.findRequiredView(source, R.id.view_tab2, "field 'viewTab2'");
    view = Utils.findRequiredView(source, R.id.rb_tab3, "field 'rbTab3' and method 'onViewClicked'");
    target.rbTab3 = Utils.castView(view, R.id.rb_tab3, "field 'rbTab3'", RadioButton.class);
    rbTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewTab3 = Utils.findRequiredView(source, R.id.view_tab3, "field 'viewTab3'");
    view = Utils.findRequiredView(source, R.id.rb_tab4, "field 'rbTab4' and method 'onViewClicked'");
    target.rbTab4 = Utils.castView(view, R.id.rb_tab4, "field 'rbTab4'", RadioButton.class);
    rbTab4View = view;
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
    TabCustomerActivity target = this.target;
    // A second call throws, because the target has already been set to null. Clearing it first
    // also makes any later unbind fail fast instead of nulling fields again.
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

    // Removing each listener drops the anonymous class's reference to the activity held by the
    // button.
    rbTab1View.setOnClickListener(null);
    rbTab1View = null;
    rbTab2View.setOnClickListener(null);
    rbTab2View = null;
    rbTab3View.setOnClickListener(null);
    rbTab3View = null;
    rbTab4View.setOnClickListener(null);
    rbTab4View = null;
  }
}
