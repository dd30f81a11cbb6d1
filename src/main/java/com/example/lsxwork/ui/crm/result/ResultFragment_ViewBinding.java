/*
 * Connects ResultFragment's fields to the views in its layout and sends clicks on the search text
 * and both arrow images to onViewClicked. The constructor looks up every view by id, checks its
 * type and attaches a debouncing click listener to the three clickable ones. unbind clears the
 * fields and removes those listeners, and it can run only once per binding.
 */
package com.example.lsxwork.ui.crm.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class ResultFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the guard against unbinding twice.
   */
  private ResultFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296947;

  private View view2131296447;

  private View view2131296462;

  @UiThread
  public ResultFragment_ViewBinding(final ResultFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup fails with an exception whose message names
    // the field and method.
    view = Utils.findRequiredView(source, R.id.textview_result_search, "field 'textviewResultSearch' and method 'onViewClicked'");
    // Fails if the view is not a TextView, rather than leaving a wrongly typed field.
    target.textviewResultSearch = Utils.castView(view, R.id.textview_result_search, "field 'textviewResultSearch'", TextView.class);
    view2131296947 = view;
    // The debouncing listener ignores rapid repeat taps, so a burst of taps calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that are not clickable are found and type-checked in a single call, and no listener is
    // kept for them.
    target.textviewCalendarTime = Utils.findRequiredViewAsType(source, R.id.textview_calendar_time, "field 'textviewCalendarTime'", TextView.class);
    target.textviewCalendarNong = Utils.findRequiredViewAsType(source, R.id.textview_calendar_nong, "field 'textviewCalendarNong'", TextView.class);
    target.textviewResultAddcount = Utils.findRequiredViewAsType(source, R.id.textview_result_addcount, "field 'textviewResultAddcount'", TextView.class);
    target.textviewResultFollow = Utils.findRequiredViewAsType(source, R.id.textview_result_follow, "field 'textviewResultFollow'", TextView.class);
    target.textviewResultDealcount = Utils.findRequiredViewAsType(source, R.id.textview_result_dealcount, "field 'textviewResultDealcount'", TextView.class);
    target.textviewResultDealprice = Utils.findRequiredViewAsType(source, R.id.textview_result_dealprice, "field 'textviewResultDealprice'", TextView.class);
    target.textviewResultTalksuccess = Utils.findRequiredViewAsType(source, R.id.textview_result_talksuccess, "field 'textviewResultTalksuccess'", TextView.class);
    target.textviewResultTalkprice = Utils.findRequiredViewAsType(source, R.id.textview_result_talkprice, "field 'textviewResultTalkprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the fragment drop its references to the views.
    target.textviewResultSearch = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.textviewCalendarTime = null;
    target.textviewCalendarNong = null;
    target.textviewResultAddcount = null;
    target.textviewResultFollow = null;
    target.textviewResultDealcount = null;
    target.textviewResultDealprice = null;
    target.textviewResultTalksuccess = null;
    target.textviewResultTalkprice = null;

    // Removing the listeners means the views no longer hold a reference to the fragment through
    // their click handlers.
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
  }
}
