/*
 * Connects LeaveSpDetailActivity's view fields to the views in its layout and sends clicks on the
 * agree and refuse buttons to the activity's onViewClicked. unbind undoes this. The constructor
 * fills the fields and saves both button views. unbind then clears the target, nulls every field
 * and detaches the saved buttons' listeners, so it works only once after construction.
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

public class LeaveSpDetailActivity_ViewBinding implements Unbinder {
  /**
   * A null target means the bindings were already cleared, which is what unbind checks.
   */
  private LeaveSpDetailActivity target;

  /**
   * Kept apart from target.btnAgree so unbind can still detach the listener after the activity
   * field has been nulled.
   */
  private View btnAgreeView;

  private View btnRefuseView;

  @UiThread
  public LeaveSpDetailActivity_ViewBinding(LeaveSpDetailActivity target) {
    // Uses the activity's decor view as the root, so every lookup below searches the whole
    // window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveSpDetailActivity_ViewBinding(final LeaveSpDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, and the quoted description names
    // the field in that error.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", TextView.class);
    target.textviewLeaveType = Utils.findRequiredViewAsType(source, R.id.textview_leave_type, "field 'textviewLeaveType'", TextView.class);
    target.textviewLeaveStarttime = Utils.findRequiredViewAsType(source, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime'", TextView.class);
    target.textviewLeaveEndtime = Utils.findRequiredViewAsType(source, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime'", TextView.class);
    target.textviewLeaveTime = Utils.findRequiredViewAsType(source, R.id.textview_leave_time, "field 'textviewLeaveTime'", TextView.class);
    target.relativelayoutCopy = Utils.findRequiredViewAsType(source, R.id.relativelayout_copy, "field 'relativelayoutCopy'", RelativeLayout.class);
    target.relativelayoutTime = Utils.findRequiredViewAsType(source, R.id.relativelayout_time, "field 'relativelayoutTime'", RelativeLayout.class);
    target.textviewLeaveDay = Utils.findRequiredViewAsType(source, R.id.textview_leave_day, "field 'textviewLeaveDay'", TextView.class);
    target.textviewLeaveMatter = Utils.findRequiredViewAsType(source, R.id.textview_leave_matter, "field 'textviewLeaveMatter'", TextView.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    target.textviewLeaveCopyName = Utils.findRequiredViewAsType(source, R.id.textview_leave_copy_name, "field 'textviewLeaveCopyName'", TextView.class);
    // Found and cast in two steps because the same view needs both a field assignment and a click
    // listener, and the description names both.
    View view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    // The debouncing listener drops rapid repeat clicks, and both buttons call the same
    // onViewClicked, so the activity must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reuses the local variable, so the agree button must already be saved in btnAgreeView before
    // this line.
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveUsername = Utils.findRequiredViewAsType(source, R.id.textview_leave_username, "field 'textviewLeaveUsername'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.relativelayoutDay = Utils.findRequiredViewAsType(source, R.id.relativelayout_day, "field 'relativelayoutDay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveSpDetailActivity target = this.target;
    // Reading and clearing target first means a second unbind call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewLeaveTitle = null;
    target.textviewLeaveType = null;
    target.textviewLeaveStarttime = null;
    target.textviewLeaveEndtime = null;
    target.textviewLeaveTime = null;
    target.relativelayoutCopy = null;
    target.relativelayoutTime = null;
    target.textviewLeaveDay = null;
    target.textviewLeaveMatter = null;
    target.llUserS = null;
    target.textviewLeaveCopyName = null;
    target.btnAgree = null;
    target.btnRefuse = null;
    target.textviewLeaveUsername = null;
    target.recyclerView = null;
    target.relativelayoutDay = null;

    // Listeners are cleared through the saved views because the target's button fields were
    // already set to null above.
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
  }
}
