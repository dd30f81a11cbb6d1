/*
 * Connects a StatementDetailActivity to its layout. The constructors look up each widget by
 * resource id and assign it to the activity's fields. Both buttons get click listeners that call
 * the activity's onViewClicked. unbind later clears those fields and listeners. Lookups run at
 * once against the given source view, so binding must happen after the activity's content view is
 * set, and unbind may be called only once per binding.
 */
package com.example.lsxwork.ui.workt.statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

/**
 * Keeps the target until unbind, which uses a null target to detect a repeated call.
 */
public class StatementDetailActivity_ViewBinding implements Unbinder {
  private StatementDetailActivity target;

  /**
   * Holds the agree button so unbind can remove the listener set on it; view2131296328 does the
   * same for the refuse button.
   */
  private View view2131296313;

  private View view2131296328;

  @UiThread
  public StatementDetailActivity_ViewBinding(StatementDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window rather than within one subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatementDetailActivity_ViewBinding(final StatementDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from source
    // or the view is not of the requested class, so a layout change shows up at binding time
    // rather than as a later null.
    target.textviewType = Utils.findRequiredViewAsType(source, R.id.textview_type, "field 'textviewType'", TextView.class);
    target.textviewStatementType = Utils.findRequiredViewAsType(source, R.id.textview_statement_type, "field 'textviewStatementType'", TextView.class);
    target.relativelayoutSpinner = Utils.findRequiredViewAsType(source, R.id.relativelayout_spinner, "field 'relativelayoutSpinner'", RelativeLayout.class);
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", TextView.class);
    target.textviewStatementPeople = Utils.findRequiredViewAsType(source, R.id.textview_statement_people, "field 'textviewStatementPeople'", TextView.class);
    target.textviewLeaveZongjie = Utils.findRequiredViewAsType(source, R.id.textview_leave_zongjie, "field 'textviewLeaveZongjie'", TextView.class);
    target.textviewLeaveJihua = Utils.findRequiredViewAsType(source, R.id.textview_leave_jihua, "field 'textviewLeaveJihua'", TextView.class);
    target.textviewStatementTime = Utils.findRequiredViewAsType(source, R.id.textview_statement_time, "field 'textviewStatementTime'", TextView.class);
    target.textviewLeaveSpName = Utils.findRequiredViewAsType(source, R.id.textview_leave_sp_name, "field 'textviewLeaveSpName'", TextView.class);
    target.relativelayoutSp = Utils.findRequiredViewAsType(source, R.id.relativelayout_sp, "field 'relativelayoutSp'", RelativeLayout.class);
    target.textviewStatementSytime = Utils.findRequiredViewAsType(source, R.id.textview_statement_sytime, "field 'textviewStatementSytime'", TextView.class);
    target.textviewLeaveCopyName = Utils.findRequiredViewAsType(source, R.id.textview_leave_copy_name, "field 'textviewLeaveCopyName'", TextView.class);
    target.relativelayoutCopy = Utils.findRequiredViewAsType(source, R.id.relativelayout_copy, "field 'relativelayoutCopy'", RelativeLayout.class);
    target.textviewLeaveStatusName = Utils.findRequiredViewAsType(source, R.id.textview_leave_status_name, "field 'textviewLeaveStatusName'", TextView.class);
    target.relativelayoutStatus = Utils.findRequiredViewAsType(source, R.id.relativelayout_status, "field 'relativelayoutStatus'", RelativeLayout.class);
    // The button is found once as a plain View, cast for the field and kept for unbind; the
    // listener passes the clicked view on, so onViewClicked must tell agree from refuse by its id.
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    view2131296313 = view;
    // The debouncing listener ignores clicks that arrive before a previous click has finished
    // being handled, which keeps a double tap from running onViewClicked twice.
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
    target.relativelayoutSytime = Utils.findRequiredViewAsType(source, R.id.relativelayout_sytime, "field 'relativelayoutSytime'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatementDetailActivity target = this.target;
    // Clearing target first makes any second call reach this check and throw, instead of touching
    // the already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewType = null;
    target.textviewStatementType = null;
    target.relativelayoutSpinner = null;
    target.textviewLeaveTitle = null;
    target.textviewStatementPeople = null;
    target.textviewLeaveZongjie = null;
    target.textviewLeaveJihua = null;
    target.textviewStatementTime = null;
    target.textviewLeaveSpName = null;
    target.relativelayoutSp = null;
    target.textviewStatementSytime = null;
    target.textviewLeaveCopyName = null;
    target.relativelayoutCopy = null;
    target.textviewLeaveStatusName = null;
    target.relativelayoutStatus = null;
    target.btnAgree = null;
    target.btnRefuse = null;
    target.relativelayoutSytime = null;
    target.recyclerView = null;

    // Detaching the listeners drops their references to the activity, so the buttons no longer
    // keep it reachable.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
