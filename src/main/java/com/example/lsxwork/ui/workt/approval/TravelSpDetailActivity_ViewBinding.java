/*
 * Binds TravelSpDetailActivity's annotated view fields to views found in a layout and wires the
 * agree and refuse buttons to its onViewClicked. The one-argument constructor searches the
 * window's decor view. The two-argument one looks up each required view by id and casts it to the
 * field's type, keeping the two button views so their listeners can be removed later. unbind
 * clears every bound field and both listeners; calling it a second time throws
 * IllegalStateException.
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

public class TravelSpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private TravelSpDetailActivity target;

  /**
   * Agree button view, kept so that unbind can remove its click listener.
   */
  private View view2131296313;

  /**
   * Refuse button view, kept for the same reason.
   */
  private View view2131296328;

  @UiThread
  public TravelSpDetailActivity_ViewBinding(TravelSpDetailActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelSpDetailActivity_ViewBinding(final TravelSpDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is not found or the
    // view has another type.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", TextView.class);
    target.textviewLeaveStarttime = Utils.findRequiredViewAsType(source, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime'", TextView.class);
    target.textviewLeaveEndtime = Utils.findRequiredViewAsType(source, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime'", TextView.class);
    target.textviewLeaveDay = Utils.findRequiredViewAsType(source, R.id.textview_leave_day, "field 'textviewLeaveDay'", TextView.class);
    target.textviewLeaveMatter = Utils.findRequiredViewAsType(source, R.id.textview_leave_matter, "field 'textviewLeaveMatter'", TextView.class);
    target.textviewStartCity = Utils.findRequiredViewAsType(source, R.id.textview_start_city, "field 'textviewStartCity'", TextView.class);
    target.textviewEndCity = Utils.findRequiredViewAsType(source, R.id.textview_end_city, "field 'textviewEndCity'", TextView.class);
    target.textviewLeaveAnnex = Utils.findRequiredViewAsType(source, R.id.textview_leave_annex, "field 'textviewLeaveAnnex'", TextView.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    target.textviewLeaveCopyName = Utils.findRequiredViewAsType(source, R.id.textview_leave_copy_name, "field 'textviewLeaveCopyName'", TextView.class);
    target.relativelayoutCopy = Utils.findRequiredViewAsType(source, R.id.relativelayout_copy, "field 'relativelayoutCopy'", RelativeLayout.class);
    // Finding and casting are split into two steps so the same View can be both stored in the
    // field and given the click listener.
    View view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    view2131296313 = view;
    // DebouncingOnClickListener ignores a click that comes in before the previous one has been
    // handled, so a quick double tap opens a single remarks dialog.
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
    TravelSpDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewLeaveTitle = null;
    target.textviewLeaveStarttime = null;
    target.textviewLeaveEndtime = null;
    target.textviewLeaveDay = null;
    target.textviewLeaveMatter = null;
    target.textviewStartCity = null;
    target.textviewEndCity = null;
    target.textviewLeaveAnnex = null;
    target.llUserS = null;
    target.textviewLeaveCopyName = null;
    target.relativelayoutCopy = null;
    target.btnAgree = null;
    target.btnRefuse = null;
    target.textviewLeaveUsername = null;

    // The listeners are removed so the buttons no longer hold the anonymous classes that reference
    // the activity.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
