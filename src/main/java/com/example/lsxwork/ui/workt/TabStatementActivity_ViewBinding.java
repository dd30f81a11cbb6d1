/*
 * Fills TabStatementActivity's view fields from a root view and sends taps on its four tab buttons
 * to onViewClicked; unbind reverses both. A missing id or a wrong view type stops binding with an
 * error naming the field. The target and the clickable views are kept only so unbind can reach
 * them again, and unbind may be called only once.
 */
package com.example.lsxwork.ui.workt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

/**
 * Binds the @BindView fields and @OnClick handlers of TabStatementActivity. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class TabStatementActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is what rejects a second call.
   */
  private TabStatementActivity target;
  /**
   * The four tab buttons are remembered as plain Views so unbind can detach their listeners.
   */
  private View viewRbTab1;
  private View viewRbTab2;
  private View viewRbTab3;
  private View viewRbTab4;

  @UiThread
  public TabStatementActivity_ViewBinding(TabStatementActivity target) {
    // The root is the window's decor view, so the search covers the full activity layout,
    // including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabStatementActivity_ViewBinding(final TabStatementActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is absent or the view is
    // not a TextView.
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    // One lookup feeds both the rbTab1 field and its click binding, hence the combined
    // description.
    view = Utils.findRequiredView(source, R.id.rb_tab1, "field 'rbTab1' and method 'onViewClicked'");
    target.rbTab1 = Utils.castView(view, R.id.rb_tab1, "field 'rbTab1'", RadioButton.class);
    viewRbTab1 = view;
    // All four tabs call the same onViewClicked with the tapped view. The debouncing wrapper
    // suppresses taps that arrive in quick succession, so a rapid double tap yields a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept as a plain View, so no type check or cast applies.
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
    // These views only get fields, not listeners, so unbind has nothing to detach for them.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.imgScreen = Utils.findRequiredViewAsType(source, R.id.img_screen, "field 'imgScreen'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabStatementActivity target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field, so the binding counts as spent from this point.
    this.target = null;

    // Nulling each field drops the activity's hold on the old view tree.
    target.tvPunchcard = null;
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
    target.vpContent = null;
    target.rgTab = null;
    target.imgScreen = null;
    target.toolbar = null;
    target.toolbarTitle = null;

    // Listeners come off the remembered views, so a click that arrives later cannot call
    // onViewClicked.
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
