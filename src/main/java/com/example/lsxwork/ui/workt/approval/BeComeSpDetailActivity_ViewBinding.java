/*
 * Connects BeComeSpDetailActivity's annotated fields to the views in its layout and routes clicks
 * on the agree and refuse buttons to onViewClicked. The constructor looks up every view by id and
 * assigns it to the activity field. unbind reverses this: it clears those fields and detaches the
 * two click listeners. unbind may be called only once per binding.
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

public class BeComeSpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private BeComeSpDetailActivity target;

  /**
   * The button views are kept so unbind can remove their click listeners.
   */
  private View btnAgreeView;
  private View btnRefuseView;

  @UiThread
  public BeComeSpDetailActivity_ViewBinding(BeComeSpDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeComeSpDetailActivity_ViewBinding(final BeComeSpDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or has a different view type.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", TextView.class);
    target.textviewLeaveStarttime = Utils.findRequiredViewAsType(source, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime'", TextView.class);
    target.textviewReservePrice = Utils.findRequiredViewAsType(source, R.id.textview_reserve_price, "field 'textviewReservePrice'", TextView.class);
    target.textviewLeaveEndtime = Utils.findRequiredViewAsType(source, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime'", TextView.class);
    target.textviewBecomeLijie = Utils.findRequiredViewAsType(source, R.id.textview_become_lijie, "field 'textviewBecomeLijie'", TextView.class);
    target.textviewBecomeZongjie = Utils.findRequiredViewAsType(source, R.id.textview_become_zongjie, "field 'textviewBecomeZongjie'", TextView.class);
    target.textviewBecomeJianyi = Utils.findRequiredViewAsType(source, R.id.textview_become_jianyi, "field 'textviewBecomeJianyi'", TextView.class);
    target.textviewLeaveAnnex = Utils.findRequiredViewAsType(source, R.id.textview_leave_annex, "field 'textviewLeaveAnnex'", TextView.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    target.textviewLeaveCopyName = Utils.findRequiredViewAsType(source, R.id.textview_leave_copy_name, "field 'textviewLeaveCopyName'", TextView.class);
    target.relativelayoutCopy = Utils.findRequiredViewAsType(source, R.id.relativelayout_copy, "field 'relativelayoutCopy'", RelativeLayout.class);
    // Each button is looked up once, cast into its field, and given a listener that forwards to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so one
    // double tap does not open the remarks dialog twice.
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
    target.textviewLeaveUsername = Utils.findRequiredViewAsType(source, R.id.textview_leave_username, "field 'textviewLeaveUsername'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeComeSpDetailActivity target = this.target;
    // A second unbind call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.textviewLeaveTitle = null;
    target.textviewLeaveStarttime = null;
    target.textviewReservePrice = null;
    target.textviewLeaveEndtime = null;
    target.textviewBecomeLijie = null;
    target.textviewBecomeZongjie = null;
    target.textviewBecomeJianyi = null;
    target.textviewLeaveAnnex = null;
    target.llUserS = null;
    target.textviewLeaveCopyName = null;
    target.relativelayoutCopy = null;
    target.btnAgree = null;
    target.btnRefuse = null;
    target.textviewLeaveUsername = null;

    // Removing the listeners means the buttons no longer hold a reference back to the activity.
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
  }
}
