/*
 * Binds CustomerDetailActivity's customer header texts and its four tab radio buttons with their
 * indicator views and containers. It also binds the radio group, the auto-height pager and the
 * change button. All five clickable views report to the one onViewClicked(View). That handler
 * receives the tapped view and must tell the views apart by the view itself or its id. Each
 * clickable view is also kept in its own private field, since unbind removes the listeners after
 * the activity's fields have been nulled.
 */
package com.example.lsxwork.ui.crm.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.AutoHeightViewPager;

/**
 * Binds the @BindView fields and @OnClick handlers of CustomerDetailActivity. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class CustomerDetailActivity_ViewBinding implements Unbinder {
  private CustomerDetailActivity target;
  /**
   * Private copies of the clickable views, kept apart from the activity's fields so unbind can
   * still reach them.
   */
  private View viewRbTab1;
  private View viewRbTab2;
  private View viewRbTab3;
  private View viewRbTab4;
  private View viewBtnChange;

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.textviewCustomerName = Utils.findRequiredViewAsType(source, R.id.textview_customer_name, "field 'textviewCustomerName'", TextView.class);
    target.textviewCustomerAddtime = Utils.findRequiredViewAsType(source, R.id.textview_customer_addtime, "field 'textviewCustomerAddtime'", TextView.class);
    target.textviewCustomerFounder = Utils.findRequiredViewAsType(source, R.id.textview_customer_founder, "field 'textviewCustomerFounder'", TextView.class);
    target.textviewCustomerFounderup = Utils.findRequiredViewAsType(source, R.id.textview_customer_founderup, "field 'textviewCustomerFounderup'", TextView.class);
    // One lookup serves both the typed field and the listener; the description names both so a
    // missing id reports each use.
    view = Utils.findRequiredView(source, R.id.rb_tab1, "field 'rbTab1' and method 'onViewClicked'");
    target.rbTab1 = Utils.castView(view, R.id.rb_tab1, "field 'rbTab1'", RadioButton.class);
    viewRbTab1 = view;
    // Debounced: a further click is ignored until ButterKnife's re-enable step has run on the main
    // thread, so a double tap on a tab gives one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped RadioButton, which is how the shared handler tells which tab was
        // chosen.
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so any view type at view_tab1 is accepted.
    target.viewTab1 = Utils.findRequiredView(source, R.id.view_tab1, "field 'viewTab1'");
    target.relativelayoutRb1 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb1, "field 'relativelayoutRb1'", RelativeLayout.class);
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
    target.relativelayoutRb2 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb2, "field 'relativelayoutRb2'", RelativeLayout.class);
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
    target.relativelayoutRb3 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb3, "field 'relativelayoutRb3'", RelativeLayout.class);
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
    target.relativelayoutRb4 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb4, "field 'relativelayoutRb4'", RelativeLayout.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    // Must be an AutoHeightViewPager, not a plain ViewPager, or this typed lookup throws.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", AutoHeightViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    viewBtnChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the tabs; here p0 is the change button.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewCustomerName = null;
    target.textviewCustomerAddtime = null;
    target.textviewCustomerFounder = null;
    target.textviewCustomerFounderup = null;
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
    target.btnChange = null;

    // Listeners are removed after the fields are nulled, which the private view fields make
    // possible. Removing them drops the views' references back to the activity.
    viewRbTab1.setOnClickListener(null);
    viewRbTab1 = null;
    viewRbTab2.setOnClickListener(null);
    viewRbTab2 = null;
    viewRbTab3.setOnClickListener(null);
    viewRbTab3 = null;
    viewRbTab4.setOnClickListener(null);
    viewRbTab4 = null;
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
  }
}
