/*
 * Connects OverTimeSpDetailActivity's annotated fields to the views in its layout and routes
 * clicks on the agree and refuse buttons to onViewClicked. The constructor looks up each view by
 * id under the given root, and Utils throws if a required view is missing or has the wrong type.
 * It keeps the two clickable views so unbind can detach their listeners. unbind clears every bound
 * field and works only once.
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

public class OverTimeSpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private OverTimeSpDetailActivity target;

  /**
   * Agree button view, kept only so unbind can remove its click listener.
   */
  private View view2131296313;

  /**
   * Refuse button view, kept only so unbind can remove its click listener.
   */
  private View view2131296328;

  /**
   * Uses the activity window's decor view as the root for all lookups.
   */
  @UiThread
  public OverTimeSpDetailActivity_ViewBinding(OverTimeSpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverTimeSpDetailActivity_ViewBinding(final OverTimeSpDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted text names the field in that error.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", TextView.class);
    target.textviewLeaveStarttime = Utils.findRequiredViewAsType(source, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime'", TextView.class);
    target.textviewLeaveEndtime = Utils.findRequiredViewAsType(source, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime'", TextView.class);
    target.relativelayoutTop = Utils.findRequiredViewAsType(source, R.id.relativelayout_top, "field 'relativelayoutTop'", LinearLayout.class);
    target.llUserTime = Utils.findRequiredViewAsType(source, R.id.ll_user_time, "field 'llUserTime'", LinearLayout.class);
    target.textviewLeaveTime = Utils.findRequiredViewAsType(source, R.id.textview_leave_time, "field 'textviewLeaveTime'", TextView.class);
    target.relativelayoutTime = Utils.findRequiredViewAsType(source, R.id.relativelayout_time, "field 'relativelayoutTime'", RelativeLayout.class);
    target.textviewLeaveTitle6 = Utils.findRequiredViewAsType(source, R.id.textview_leave_title6, "field 'textviewLeaveTitle6'", TextView.class);
    target.textviewLeaveMatter = Utils.findRequiredViewAsType(source, R.id.textview_leave_matter, "field 'textviewLeaveMatter'", TextView.class);
    target.relativelayoutCopy = Utils.findRequiredViewAsType(source, R.id.relativelayout_copy, "field 'relativelayoutCopy'", RelativeLayout.class);
    target.textviewLeaveAnnex = Utils.findRequiredViewAsType(source, R.id.textview_leave_annex, "field 'textviewLeaveAnnex'", TextView.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    target.textviewLeaveCopyName = Utils.findRequiredViewAsType(source, R.id.textview_leave_copy_name, "field 'textviewLeaveCopyName'", TextView.class);
    // The button is first found as a plain View so the same reference can be stored, cast and
    // given a listener. The description names both the field and the method, since a missing view
    // breaks both.
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    view2131296313 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before forwarding them
    // to the activity.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    OverTimeSpDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewLeaveTitle = null;
    target.textviewLeaveStarttime = null;
    target.textviewLeaveEndtime = null;
    target.relativelayoutTop = null;
    target.llUserTime = null;
    target.textviewLeaveTime = null;
    target.relativelayoutTime = null;
    target.textviewLeaveTitle6 = null;
    target.textviewLeaveMatter = null;
    target.relativelayoutCopy = null;
    target.textviewLeaveAnnex = null;
    target.llUserS = null;
    target.textviewLeaveCopyName = null;
    target.btnAgree = null;
    target.btnRefuse = null;
    target.textviewLeaveUsername = null;

    // Removes the listeners, which capture target, so the buttons no longer refer to the activity.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
