/*
 * Connects ReserveSpDetailActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's fields, and gives the agree and refuse buttons click listeners that forward
 * to onViewClicked. unbind reverses this by nulling the fields and detaching the listeners, and it
 * may run only once.
 */
package com.example.lsxwork.ui.workt.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class ReserveSpDetailActivity_ViewBinding implements Unbinder {
  private ReserveSpDetailActivity target;

  /**
   * Kept apart from the activity fields so unbind can still remove the listeners after those
   * fields are nulled.
   */
  private View viewBtnAgree;
  private View viewBtnRefuse;

  @UiThread
  public ReserveSpDetailActivity_ViewBinding(ReserveSpDetailActivity target) {
    // Without an explicit source view, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveSpDetailActivity_ViewBinding(final ReserveSpDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the given field description if the id is absent or the
    // view has the wrong type. A layout missing any of these views therefore fails here rather
    // than later.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", TextView.class);
    target.textviewReservePrice = Utils.findRequiredViewAsType(source, R.id.textview_reserve_price, "field 'textviewReservePrice'", TextView.class);
    target.textviewReserveBank = Utils.findRequiredViewAsType(source, R.id.textview_reserve_bank, "field 'textviewReserveBank'", TextView.class);
    target.textviewReserveAccount = Utils.findRequiredViewAsType(source, R.id.textview_reserve_account, "field 'textviewReserveAccount'", TextView.class);
    target.textviewLeaveStarttime = Utils.findRequiredViewAsType(source, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime'", TextView.class);
    target.textviewLeaveEndtime = Utils.findRequiredViewAsType(source, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime'", TextView.class);
    target.textviewLeaveMatter = Utils.findRequiredViewAsType(source, R.id.textview_leave_matter, "field 'textviewLeaveMatter'", TextView.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    target.textviewLeaveCopyName = Utils.findRequiredViewAsType(source, R.id.textview_leave_copy_name, "field 'textviewLeaveCopyName'", TextView.class);
    target.relativelayoutCopy = Utils.findRequiredViewAsType(source, R.id.relativelayout_copy, "field 'relativelayoutCopy'", RelativeLayout.class);
    // The buttons are first found as plain views, so the same reference can be cast into the field
    // and also receive a click listener.
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    viewBtnAgree = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap should not
    // open two remarks dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    viewBtnRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveUsername = Utils.findRequiredViewAsType(source, R.id.textview_leave_username, "field 'textviewLeaveUsername'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveSpDetailActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewLeaveTitle = null;
    target.textviewReservePrice = null;
    target.textviewReserveBank = null;
    target.textviewReserveAccount = null;
    target.textviewLeaveStarttime = null;
    target.textviewLeaveEndtime = null;
    target.textviewLeaveMatter = null;
    target.llUserS = null;
    target.textviewLeaveCopyName = null;
    target.relativelayoutCopy = null;
    target.btnAgree = null;
    target.btnRefuse = null;
    target.textviewLeaveUsername = null;

    // Listeners are removed so the buttons no longer hold a reference back to the activity.
    viewBtnAgree.setOnClickListener(null);
    viewBtnAgree = null;
    viewBtnRefuse.setOnClickListener(null);
    viewBtnRefuse = null;
  }
}
