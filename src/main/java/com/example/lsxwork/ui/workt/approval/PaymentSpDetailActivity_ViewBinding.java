/*
 * Connects the activity's annotated fields and click handler to its layout. The constructor looks
 * up each view by id in the source view (the window's decor view when only the activity is given)
 * and casts it to the declared type. It also gives the agree and refuse buttons click listeners
 * that forward to onViewClicked. unbind reverses this once: it nulls the fields and removes both
 * listeners, and a second call throws.
 */
package com.example.lsxwork.ui.workt.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class PaymentSpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private PaymentSpDetailActivity target;

  /**
   * Holds the agree button so unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View view2131296313;

  /**
   * Holds the refuse button for the same reason.
   */
  private View view2131296328;

  @UiThread
  public PaymentSpDetailActivity_ViewBinding(PaymentSpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSpDetailActivity_ViewBinding(final PaymentSpDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", TextView.class);
    target.textviewReservePrice = Utils.findRequiredViewAsType(source, R.id.textview_reserve_price, "field 'textviewReservePrice'", TextView.class);
    target.textviewLeaveStarttime = Utils.findRequiredViewAsType(source, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime'", TextView.class);
    target.textviewReservePeople = Utils.findRequiredViewAsType(source, R.id.textview_reserve_people, "field 'textviewReservePeople'", TextView.class);
    target.textviewReserveBank = Utils.findRequiredViewAsType(source, R.id.textview_reserve_bank, "field 'textviewReserveBank'", TextView.class);
    target.textviewReserveAccount = Utils.findRequiredViewAsType(source, R.id.textview_reserve_account, "field 'textviewReserveAccount'", TextView.class);
    target.textviewLeaveMatter = Utils.findRequiredViewAsType(source, R.id.textview_leave_matter, "field 'textviewLeaveMatter'", TextView.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    target.textviewLeaveCopyName = Utils.findRequiredViewAsType(source, R.id.textview_leave_copy_name, "field 'textviewLeaveCopyName'", TextView.class);
    target.relativelayoutCopy = Utils.findRequiredViewAsType(source, R.id.relativelayout_copy, "field 'relativelayoutCopy'", RelativeLayout.class);
    // Lookup and cast are split so that the same View instance is kept for the listener and for
    // later unbinding.
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    view2131296313 = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been handled,
    // so a double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveUsername = Utils.findRequiredViewAsType(source, R.id.textview_leave_username, "field 'textviewLeaveUsername'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSpDetailActivity target = this.target;
    // Guards against a double unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewLeaveTitle = null;
    target.textviewReservePrice = null;
    target.textviewLeaveStarttime = null;
    target.textviewReservePeople = null;
    target.textviewReserveBank = null;
    target.textviewReserveAccount = null;
    target.textviewLeaveMatter = null;
    target.llUserS = null;
    target.textviewLeaveCopyName = null;
    target.relativelayoutCopy = null;
    target.btnAgree = null;
    target.btnRefuse = null;
    target.textviewLeaveUsername = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
