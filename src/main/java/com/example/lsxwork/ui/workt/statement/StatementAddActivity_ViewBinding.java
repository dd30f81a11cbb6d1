/*
 * Connects a StatementAddActivity instance to its inflated layout: the constructor looks up each
 * widget by resource id, stores it in the matching field of the activity, and attaches a click
 * listener to nine of them, while unbind later reverses all of this. Every click listener forwards
 * to the activity's single onViewClicked(View) handler, so that handler has to tell the sources
 * apart by view id. The binder keeps the activity in its own field between binding and unbinding.
 * unbind can succeed only once, and only after the constructor has finished.
 */
package com.example.lsxwork.ui.workt.statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class StatementAddActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, set by the constructor and cleared by unbind. Its null check makes a second
   * unbind call fail instead of silently doing nothing.
   */
  private StatementAddActivity target;

  /**
   * Each of the nine ...View fields keeps one clickable view, so unbind can still remove that
   * view's listener after the activity's own field for it has been cleared.
   */
  private View textviewStatementTimeRiView;

  private View textviewLeaveStarttimeView;

  private View textviewLeaveEndtimeView;

  private View textviewStatementTimeYueView;

  private View textviewLeaveAnnexView;

  private View relativelayoutSpView;

  private View relativelayoutCopyView;

  private View btnAgreeView;

  private View btnRefuseView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set. Otherwise the required-view lookups below cannot find their ids and fail.
   */
  @UiThread
  public StatementAddActivity_ViewBinding(StatementAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source or the view is not of the
   * requested class. The quoted description strings only feed those error messages. The order of
   * lookups matters only because the local view variable is reused for each clickable view.
   */
  @UiThread
  public StatementAddActivity_ViewBinding(final StatementAddActivity target, View source) {
    this.target = target;

    View view;
    target.textviewType = Utils.findRequiredViewAsType(source, R.id.textview_type, "field 'textviewType'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.relativelayoutSpinner = Utils.findRequiredViewAsType(source, R.id.relativelayout_spinner, "field 'relativelayoutSpinner'", RelativeLayout.class);
    // Clickable views are first found as a plain View and kept in the local variable. That same
    // object then receives the typed field, the saved reference and the listener, and the cast
    // step checks its type separately.
    view = Utils.findRequiredView(source, R.id.textview_statement_time_ri, "field 'textviewStatementTimeRi' and method 'onViewClicked'");
    target.textviewStatementTimeRi = Utils.castView(view, R.id.textview_statement_time_ri, "field 'textviewStatementTimeRi'", TextView.class);
    textviewStatementTimeRiView = view;
    // The debouncing listener ignores a further click that arrives before its posted re-enable has
    // run on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativelayoutRi = Utils.findRequiredViewAsType(source, R.id.relativelayout_ri, "field 'relativelayoutRi'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime' and method 'onViewClicked'");
    target.textviewLeaveStarttime = Utils.castView(view, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime'", TextView.class);
    textviewLeaveStarttimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime' and method 'onViewClicked'");
    target.textviewLeaveEndtime = Utils.castView(view, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime'", TextView.class);
    textviewLeaveEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativelayoutZhou = Utils.findRequiredViewAsType(source, R.id.relativelayout_zhou, "field 'relativelayoutZhou'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.textview_statement_time_yue, "field 'textviewStatementTimeYue' and method 'onViewClicked'");
    target.textviewStatementTimeYue = Utils.castView(view, R.id.textview_statement_time_yue, "field 'textviewStatementTimeYue'", TextView.class);
    textviewStatementTimeYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativelayoutYue = Utils.findRequiredViewAsType(source, R.id.relativelayout_yue, "field 'relativelayoutYue'", RelativeLayout.class);
    // These three are bound as EditText, so the layout ids must refer to editable fields despite
    // the textview prefix. A type mismatch makes the cast fail at bind time rather than later.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", EditText.class);
    target.textviewLeaveZongjie = Utils.findRequiredViewAsType(source, R.id.textview_leave_zongjie, "field 'textviewLeaveZongjie'", EditText.class);
    target.textviewLeaveJihua = Utils.findRequiredViewAsType(source, R.id.textview_leave_jihua, "field 'textviewLeaveJihua'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textview_leave_annex, "field 'textviewLeaveAnnex' and method 'onViewClicked'");
    target.textviewLeaveAnnex = Utils.castView(view, R.id.textview_leave_annex, "field 'textviewLeaveAnnex'", TextView.class);
    textviewLeaveAnnexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveSpName = Utils.findRequiredViewAsType(source, R.id.textview_leave_sp_name, "field 'textviewLeaveSpName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativelayout_sp, "field 'relativelayoutSp' and method 'onViewClicked'");
    target.relativelayoutSp = Utils.castView(view, R.id.relativelayout_sp, "field 'relativelayoutSp'", RelativeLayout.class);
    relativelayoutSpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveCopyName = Utils.findRequiredViewAsType(source, R.id.textview_leave_copy_name, "field 'textviewLeaveCopyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativelayout_copy, "field 'relativelayoutCopy' and method 'onViewClicked'");
    target.relativelayoutCopy = Utils.castView(view, R.id.relativelayout_copy, "field 'relativelayoutCopy'", RelativeLayout.class);
    relativelayoutCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveZongjieTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_zongjie_title, "field 'textviewLeaveZongjieTitle'", TextView.class);
    target.textviewLeaveJihuaTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_jihua_title, "field 'textviewLeaveJihuaTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.llAnnex = Utils.findRequiredViewAsType(source, R.id.ll_annex, "field 'llAnnex'", LinearLayout.class);
    target.relativelayoutAnnex = Utils.findRequiredViewAsType(source, R.id.relativelayout_annex, "field 'relativelayoutAnnex'", RelativeLayout.class);
  }

  /**
   * Must be called on this binder only once. A second call throws IllegalStateException because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    StatementAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field resets, so every later call reaches the check above.
    this.target = null;

    // Resetting the activity's fields drops its references to the view tree once the bindings are
    // released.
    target.textviewType = null;
    target.spinner = null;
    target.relativelayoutSpinner = null;
    target.textviewStatementTimeRi = null;
    target.relativelayoutRi = null;
    target.textviewLeaveStarttime = null;
    target.textviewLeaveEndtime = null;
    target.relativelayoutZhou = null;
    target.textviewStatementTimeYue = null;
    target.relativelayoutYue = null;
    target.textviewLeaveTitle = null;
    target.textviewLeaveZongjie = null;
    target.textviewLeaveJihua = null;
    target.textviewLeaveAnnex = null;
    target.textviewLeaveSpName = null;
    target.relativelayoutSp = null;
    target.textviewLeaveCopyName = null;
    target.relativelayoutCopy = null;
    target.textviewLeaveZongjieTitle = null;
    target.textviewLeaveJihuaTitle = null;
    target.btnAgree = null;
    target.btnRefuse = null;
    target.linearlayout = null;
    target.llAnnex = null;
    target.relativelayoutAnnex = null;

    // Each listener captured the final target, so the listeners are removed here. A view that
    // outlived the screen would otherwise keep the activity reachable through its listener.
    textviewStatementTimeRiView.setOnClickListener(null);
    textviewStatementTimeRiView = null;
    textviewLeaveStarttimeView.setOnClickListener(null);
    textviewLeaveStarttimeView = null;
    textviewLeaveEndtimeView.setOnClickListener(null);
    textviewLeaveEndtimeView = null;
    textviewStatementTimeYueView.setOnClickListener(null);
    textviewStatementTimeYueView = null;
    textviewLeaveAnnexView.setOnClickListener(null);
    textviewLeaveAnnexView = null;
    relativelayoutSpView.setOnClickListener(null);
    relativelayoutSpView = null;
    relativelayoutCopyView.setOnClickListener(null);
    relativelayoutCopyView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
  }
}
