/*
 * Binds TabResultActivity to its layout. The constructor finds each view by id under a root view,
 * casts it and stores it in the activity's field, and routes clicks on the four tab buttons to
 * onViewClicked. unbind reverses this once: it nulls the activity's fields and detaches the click
 * listeners. The stored target records whether unbind has already run.
 */
package com.example.lsxwork.ui.crm;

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
import com.example.lsxwork.util.view.ScrollViewPager;

public class TabResultActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private TabResultActivity target;

  /**
   * Kept only so unbind can detach the click listeners once the activity's own fields are cleared.
   */
  private View rbTab1View;
  private View rbTab2View;
  private View rbTab3View;
  private View rbTab4View;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  @UiThread
  public TabResultActivity_ViewBinding(TabResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabResultActivity_ViewBinding(final TabResultActivity target, View source) {
    this.target = target;

    // Fails with the quoted field description when the id is absent or the view has another type.
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    View view;
    // Each button is looked up once and serves as both the field value and the click target.
    view = Utils.findRequiredView(source, R.id.rb_tab1, "field 'rbTab1' and method 'onViewClicked'");
    target.rbTab1 = Utils.castView(view, R.id.rb_tab1, "field 'rbTab1'", RadioButton.class);
    rbTab1View = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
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
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ScrollViewPager.class);
    target.relativelayoutRb1 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb1, "field 'relativelayoutRb1'", RelativeLayout.class);
    target.relativelayoutRb2 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb2, "field 'relativelayoutRb2'", RelativeLayout.class);
    target.relativelayoutRb3 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb3, "field 'relativelayoutRb3'", RelativeLayout.class);
    target.relativelayoutRb4 = Utils.findRequiredViewAsType(source, R.id.relativelayout_rb4, "field 'relativelayoutRb4'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabResultActivity target = this.target;
    // A second call throws instead of clearing again.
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

    // Removing the listeners drops the anonymous listeners, which capture the activity.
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
