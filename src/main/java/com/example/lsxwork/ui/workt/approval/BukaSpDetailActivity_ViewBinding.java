/*
 * Connects BukaSpDetailActivity's annotated fields to views in its layout and routes clicks on the
 * agree and refuse buttons to onViewClicked. The constructor looks up each view by id under the
 * given root and fails if any is missing or has the wrong type. It keeps the two button views so
 * unbind can detach their listeners. unbind clears every field and listener, and may run only
 * once.
 */
package com.example.lsxwork.ui.workt.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class BukaSpDetailActivity_ViewBinding implements Unbinder {
  private BukaSpDetailActivity target;

  private View btnAgreeView;
  private View btnRefuseView;

  @UiThread
  public BukaSpDetailActivity_ViewBinding(BukaSpDetailActivity target) {
    // With no explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BukaSpDetailActivity_ViewBinding(final BukaSpDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view is
    // not of the given class.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", EditText.class);
    target.textviewLeaveUsername = Utils.findRequiredViewAsType(source, R.id.textview_leave_username, "field 'textviewLeaveUsername'", TextView.class);
    target.textviewBukaStatusTime = Utils.findRequiredViewAsType(source, R.id.textview_buka_status_time, "field 'textviewBukaStatusTime'", TextView.class);
    target.editBuka = Utils.findRequiredViewAsType(source, R.id.edit_buka, "field 'editBuka'", TextView.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    target.textviewLeaveCopyName = Utils.findRequiredViewAsType(source, R.id.textview_leave_copy_name, "field 'textviewLeaveCopyName'", TextView.class);
    target.relativelayoutCopy = Utils.findRequiredViewAsType(source, R.id.relativelayout_copy, "field 'relativelayoutCopy'", RelativeLayout.class);
    // Each button is found once, cast into its field, and kept in btnAgreeView for unbind. It is
    // then given a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    // DebouncingOnClickListener ignores a click arriving while a previous click is still pending,
    // so a quick double tap opens one remark dialog.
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
    target.textviewLeaveStatus = Utils.findRequiredViewAsType(source, R.id.textview_leave_status, "field 'textviewLeaveStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BukaSpDetailActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.textviewLeaveTitle = null;
    target.textviewLeaveUsername = null;
    target.textviewBukaStatusTime = null;
    target.editBuka = null;
    target.llUserS = null;
    target.textviewLeaveCopyName = null;
    target.relativelayoutCopy = null;
    target.btnAgree = null;
    target.btnRefuse = null;
    target.textviewLeaveStatus = null;

    // Removing the listeners stops the stored button views from referring back to the activity.
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
  }
}
