/*
 * Connects FollowAddActivity's annotated view fields to views found under a root view, and sends
 * taps on the follow-type label and the attachment row to onViewClicked. unbind reverses this by
 * clearing the fields and removing both click listeners.
 */
package com.example.lsxwork.ui.crm.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class FollowAddActivity_ViewBinding implements Unbinder {
  private FollowAddActivity target;

  private View textviewNoticeStatusView;

  private View relativelayoutAnnexView;

  @UiThread
  public FollowAddActivity_ViewBinding(FollowAddActivity target) {
    // Uses the window's decor view as the root, so it works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowAddActivity_ViewBinding(final FollowAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change surfaces here and not later as a null field.
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    target.textviewCustomerWeight = Utils.findRequiredViewAsType(source, R.id.textview_customer_weight, "field 'textviewCustomerWeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textview_notice_status, "field 'textviewNoticeStatus' and method 'onViewClicked'");
    target.textviewNoticeStatus = Utils.castView(view, R.id.textview_notice_status, "field 'textviewNoticeStatus'", TextView.class);
    // The two clickable views are kept in fields only so that unbind can detach their listeners.
    textviewNoticeStatusView = view;
    // The debouncing listener ignores a second tap that arrives in quick succession, so one tap
    // does not open the type picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.textviewLeaveAnnex = Utils.findRequiredViewAsType(source, R.id.textview_leave_annex, "field 'textviewLeaveAnnex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativelayout_annex, "field 'relativelayoutAnnex' and method 'onViewClicked'");
    target.relativelayoutAnnex = Utils.castView(view, R.id.relativelayout_annex, "field 'relativelayoutAnnex'", RelativeLayout.class);
    relativelayoutAnnexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAnnex = Utils.findRequiredViewAsType(source, R.id.ll_annex, "field 'llAnnex'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowAddActivity target = this.target;
    // A second unbind call fails, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPunchcard = null;
    target.textviewCustomerWeight = null;
    target.textviewNoticeStatus = null;
    target.toolbarTitle = null;
    target.textviewLeaveAnnex = null;
    target.relativelayoutAnnex = null;
    target.llAnnex = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous click handlers.
    textviewNoticeStatusView.setOnClickListener(null);
    textviewNoticeStatusView = null;
    relativelayoutAnnexView.setOnClickListener(null);
    relativelayoutAnnexView = null;
  }
}
