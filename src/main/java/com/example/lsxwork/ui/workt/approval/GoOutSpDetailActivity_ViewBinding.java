/*
 * Connects GoOutSpDetailActivity's annotated fields to the views in its layout and routes clicks
 * on the agree and refuse buttons to onViewClicked. The constructor looks up each view by id and
 * fails if any is missing or of the wrong type. It also keeps the two button views so that unbind
 * can later detach their listeners. unbind nulls every bound field on the activity and may be
 * called only once.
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

public class GoOutSpDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second call is
   * detected.
   */
  private GoOutSpDetailActivity target;

  /**
   * The button views are kept here because unbind clears the activity fields and still needs these
   * references to remove their listeners.
   */
  private View btnAgreeView;
  private View btnRefuseView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set when this runs.
   */
  @UiThread
  public GoOutSpDetailActivity_ViewBinding(GoOutSpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoOutSpDetailActivity_ViewBinding(final GoOutSpDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", TextView.class);
    target.textviewLeaveStarttime = Utils.findRequiredViewAsType(source, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime'", TextView.class);
    target.textviewLeaveEndtime = Utils.findRequiredViewAsType(source, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime'", TextView.class);
    target.textviewLeaveTime = Utils.findRequiredViewAsType(source, R.id.textview_leave_time, "field 'textviewLeaveTime'", TextView.class);
    target.relativelayoutTime = Utils.findRequiredViewAsType(source, R.id.relativelayout_time, "field 'relativelayoutTime'", RelativeLayout.class);
    target.relativelayoutCopy = Utils.findRequiredViewAsType(source, R.id.relativelayout_copy, "field 'relativelayoutCopy'", RelativeLayout.class);
    target.textviewLeaveMatter = Utils.findRequiredViewAsType(source, R.id.textview_leave_matter, "field 'textviewLeaveMatter'", TextView.class);
    target.textviewLeaveAnnex = Utils.findRequiredViewAsType(source, R.id.textview_leave_annex, "field 'textviewLeaveAnnex'", TextView.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    target.textviewLeaveCopyName = Utils.findRequiredViewAsType(source, R.id.textview_leave_copy_name, "field 'textviewLeaveCopyName'", TextView.class);
    // If the id is absent, the description string goes into the thrown exception's message.
    // castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so rapid taps do not call onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveUsername = Utils.findRequiredViewAsType(source, R.id.textview_leave_username, "field 'textviewLeaveUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoOutSpDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewLeaveTitle = null;
    target.textviewLeaveStarttime = null;
    target.textviewLeaveEndtime = null;
    target.textviewLeaveTime = null;
    target.relativelayoutTime = null;
    target.relativelayoutCopy = null;
    target.textviewLeaveMatter = null;
    target.textviewLeaveAnnex = null;
    target.llUserS = null;
    target.textviewLeaveCopyName = null;
    target.btnAgree = null;
    target.textviewLeaveUsername = null;
    target.btnRefuse = null;

    // The anonymous listeners capture the activity, so removing them stops the button views from
    // keeping it reachable.
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
  }
}
