/*
 * Connects RecruitSpDetailActivity's annotated fields and click handler to its layout using
 * ButterKnife. The constructor looks up each view id under a root view, casts it and stores it in
 * the matching activity field. It wires the agree and refuse buttons to onViewClicked through
 * debouncing listeners. unbind reverses all of this, so it must run exactly once after binding.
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

public class RecruitSpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RecruitSpDetailActivity target;

  /**
   * Keeps the two clickable views so unbind can still detach their listeners after the activity's
   * fields are cleared.
   */
  private View btnAgreeView;
  private View btnRefuseView;

  @UiThread
  public RecruitSpDetailActivity_ViewBinding(RecruitSpDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitSpDetailActivity_ViewBinding(final RecruitSpDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // or the view has another type.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", TextView.class);
    target.textviewCorppostName = Utils.findRequiredViewAsType(source, R.id.textview_corppost_name, "field 'textviewCorppostName'", TextView.class);
    target.textviewReserveAccount = Utils.findRequiredViewAsType(source, R.id.textview_reserve_account, "field 'textviewReserveAccount'", TextView.class);
    target.textviewReserveAccount1 = Utils.findRequiredViewAsType(source, R.id.textview_reserve_account1, "field 'textviewReserveAccount1'", TextView.class);
    target.textviewLeaveStarttime = Utils.findRequiredViewAsType(source, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime'", TextView.class);
    target.textviewLeaveMatter = Utils.findRequiredViewAsType(source, R.id.textview_leave_matter, "field 'textviewLeaveMatter'", TextView.class);
    target.textviewLeaveAnnex = Utils.findRequiredViewAsType(source, R.id.textview_leave_annex, "field 'textviewLeaveAnnex'", TextView.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    target.textviewLeaveCopyName = Utils.findRequiredViewAsType(source, R.id.textview_leave_copy_name, "field 'textviewLeaveCopyName'", TextView.class);
    target.relativelayoutCopy = Utils.findRequiredViewAsType(source, R.id.relativelayout_copy, "field 'relativelayoutCopy'", RelativeLayout.class);
    View view;
    // The view is found and cast in separate steps because the same view also receives a click
    // listener; the description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before forwarding them to
    // onViewClicked.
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
    RecruitSpDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewLeaveTitle = null;
    target.textviewCorppostName = null;
    target.textviewReserveAccount = null;
    target.textviewReserveAccount1 = null;
    target.textviewLeaveStarttime = null;
    target.textviewLeaveMatter = null;
    target.textviewLeaveAnnex = null;
    target.llUserS = null;
    target.textviewLeaveCopyName = null;
    target.relativelayoutCopy = null;
    target.btnAgree = null;
    target.btnRefuse = null;
    target.textviewLeaveUsername = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
  }
}
