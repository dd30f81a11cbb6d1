/*
 * Attaches NewsTabActivity's two tab RadioButtons, their RadioGroup, the ViewPager and an
 * UnderlinePageIndicator to the activity's fields. By default it looks them up from the window's
 * decor view, and it nulls them on unbind. The binder attaches no listener, so it does no syncing
 * between the tabs, pager and indicator.
 */
package com.example.lsxwork.ui.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.view.UnderlinePageIndicator;

/**
 * Binds the @BindView fields of NewsTabActivity. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class NewsTabActivity_ViewBinding implements Unbinder {
  private NewsTabActivity target;

  @UiThread
  public NewsTabActivity_ViewBinding(NewsTabActivity target) {
    // Looking up from the window's root requires setContentView to have run first, or every
    // required view is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsTabActivity_ViewBinding(NewsTabActivity target, View source) {
    this.target = target;

    target.rbTab1 = Utils.findRequiredViewAsType(source, R.id.rb_tab1, "field 'rbTab1'", RadioButton.class);
    target.rbTab2 = Utils.findRequiredViewAsType(source, R.id.rb_tab2, "field 'rbTab2'", RadioButton.class);
    // A missing id or a mismatched class throws IllegalStateException naming the quoted field, and
    // stops binding at that view.
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // indicator must be the project's UnderlinePageIndicator. The class check inside the lookup
    // throws otherwise.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", UnderlinePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsTabActivity target = this.target;
    // Nulling target first turns a second unbind into an exception here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbTab1 = null;
    target.rbTab2 = null;
    target.rgTab = null;
    target.vpContent = null;
    target.indicator = null;
  }
}
