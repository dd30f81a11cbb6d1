/*
 * Binds ClassDetailActivity's annotated fields to views in its layout and routes clicks on the
 * four tab buttons to onViewClicked, and unbind undoes all of it. The constructor looks up every
 * view by id under a root view and fails if one is missing or of the wrong type. It keeps the four
 * button views so their listeners can be removed later. unbind may run only once: it clears the
 * stored target first, then nulls each bound field and detaches the listeners.
 */
package com.example.lsxwork.ui.teach.classt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.AutoHeightViewPager;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ClassDetailActivity target;

  /**
   * These four views are kept only so unbind can remove the click listeners set on them.
   */
  private View rbTab1View;
  private View rbTab2View;
  private View rbTab3View;
  private View rbTab4View;

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
    this.target = target;

    // Reused for each of the four tab buttons, which need both a field and a click listener.
    View view;
    // A required lookup throws IllegalStateException naming the field when the id is absent, and
    // the typed form also fails when the view is not of the given class.
    target.textviewCustomerName = Utils.findRequiredViewAsType(source, R.id.textview_customer_name, "field 'textviewCustomerName'", TextView.class);
    target.textviewCustomerFounder = Utils.findRequiredViewAsType(source, R.id.textview_customer_founder, "field 'textviewCustomerFounder'", TextView.class);
    target.textviewCustomerAddtime = Utils.findRequiredViewAsType(source, R.id.textview_customer_addtime, "field 'textviewCustomerAddtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_tab1, "field 'rbTab1' and method 'onViewClicked'");
    target.rbTab1 = Utils.castView(view, R.id.rb_tab1, "field 'rbTab1'", RadioButton.class);
    rbTab1View = view;
    // The debouncing listener ignores further clicks until the main thread has run the re-enable
    // it posts, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewTab1 = Utils.findRequiredView(source, R.id.view_tab1, "field 'viewTab1'");
    target.relativelayoutRb1 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb1, "field 'relativelayoutRb1'", RelativeLayout.class);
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
    target.relativelayoutRb2 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb2, "field 'relativelayoutRb2'", RelativeLayout.class);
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
    target.relativelayoutRb3 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb3, "field 'relativelayoutRb3'", RelativeLayout.class);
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
    target.relativelayoutRb4 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb4, "field 'relativelayoutRb4'", RelativeLayout.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    // The pager is bound as AutoHeightViewPager, so the view with this id must be of that class.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", AutoHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailActivity target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so bound views are not reached after unbinding.
    target.textviewCustomerName = null;
    target.textviewCustomerFounder = null;
    target.textviewCustomerAddtime = null;
    target.rbTab1 = null;
    target.viewTab1 = null;
    target.relativelayoutRb1 = null;
    target.rbTab2 = null;
    target.viewTab2 = null;
    target.relativelayoutRb2 = null;
    target.rbTab3 = null;
    target.viewTab3 = null;
    target.relativelayoutRb3 = null;
    target.rbTab4 = null;
    target.viewTab4 = null;
    target.relativelayoutRb4 = null;
    target.rgTab = null;
    target.vpContent = null;

    // Removing each listener drops the activity reference it captured through the final target.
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
