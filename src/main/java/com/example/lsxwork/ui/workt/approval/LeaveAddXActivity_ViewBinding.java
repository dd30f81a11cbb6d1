/*
 * Binds the views of the LeaveAddXActivity layout to that activity's fields and sends clicks on
 * six of them to target.onViewClicked, then undoes all of this in unbind. The constructor looks up
 * each view by id under a root view, casts it to the field's type and stores it on the target. For
 * each clickable view it also keeps its own reference, so unbind can remove the listener after the
 * target's fields have been cleared. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.example.lsxwork.ui.workt.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class LeaveAddXActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null value means the bindings are already cleared, and
   * unbind checks this to reject a repeat call.
   */
  private LeaveAddXActivity target;

  /**
   * Keeps this clickable view, like the five fields below, so unbind can detach its listener
   * without going through the target's fields, which are nulled first.
   */
  private View view2131296881;

  private View view2131296876;

  private View view2131296872;

  private View view2131296465;

  private View view2131296464;

  private View view2131296316;

  @UiThread
  public LeaveAddXActivity_ViewBinding(LeaveAddXActivity target) {
    // Uses the window's decor view as the search root, so the whole activity hierarchy is
    // searched. setContentView must already have run, or the required lookups below find nothing
    // and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveAddXActivity_ViewBinding(final LeaveAddXActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, so the same instance is
    // cast, stored and given a listener.
    View view;
    // Throws if the id is absent or the view is not an EditText. The quoted text only names the
    // field in that error message.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", EditText.class);
    target.textviewLeaveType = Utils.findRequiredViewAsType(source, R.id.textview_leave_type, "field 'textviewLeaveType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime' and method 'onViewClicked'");
    target.textviewLeaveStarttime = Utils.castView(view, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime'", TextView.class);
    view2131296881 = view;
    // The library's debouncing listener ignores clicks until the main thread has re-enabled it, so
    // a rapid double tap on any bound view reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, so the activity must tell the source apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime' and method 'onViewClicked'");
    target.textviewLeaveEndtime = Utils.castView(view, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime'", TextView.class);
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveTime = Utils.findRequiredViewAsType(source, R.id.textview_leave_time, "field 'textviewLeaveTime'", EditText.class);
    target.relativelayoutTime = Utils.findRequiredViewAsType(source, R.id.relativelayout_time, "field 'relativelayoutTime'", RelativeLayout.class);
    target.textviewLeaveDay = Utils.findRequiredViewAsType(source, R.id.textview_leave_day, "field 'textviewLeaveDay'", EditText.class);
    target.textviewLeaveMatter = Utils.findRequiredViewAsType(source, R.id.textview_leave_matter, "field 'textviewLeaveMatter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textview_leave_annex, "field 'textviewLeaveAnnex' and method 'onViewClicked'");
    target.textviewLeaveAnnex = Utils.castView(view, R.id.textview_leave_annex, "field 'textviewLeaveAnnex'", TextView.class);
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_save_add_s, "field 'imgSaveAddS' and method 'onViewClicked'");
    target.imgSaveAddS = Utils.castView(view, R.id.img_save_add_s, "field 'imgSaveAddS'", ImageView.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveTitle9 = Utils.findRequiredViewAsType(source, R.id.textview_leave_title9, "field 'textviewLeaveTitle9'", TextView.class);
    target.llUserC = Utils.findRequiredViewAsType(source, R.id.ll_user_c, "field 'llUserC'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_save_add_c, "field 'imgSaveAddC' and method 'onViewClicked'");
    target.imgSaveAddC = Utils.castView(view, R.id.img_save_add_c, "field 'imgSaveAddC'", ImageView.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveUsername = Utils.findRequiredViewAsType(source, R.id.textview_leave_username, "field 'textviewLeaveUsername'", EditText.class);
    target.llAnnex = Utils.findRequiredViewAsType(source, R.id.ll_annex, "field 'llAnnex'", LinearLayout.class);
    target.relativelayoutDay = Utils.findRequiredViewAsType(source, R.id.relativelayout_day, "field 'relativelayoutDay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and nulled before anything else, so a second call sees null and throws
    // instead of clearing views twice.
    LeaveAddXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released while the activity object still exists.
    target.textviewLeaveTitle = null;
    target.textviewLeaveType = null;
    target.textviewLeaveStarttime = null;
    target.textviewLeaveEndtime = null;
    target.textviewLeaveTime = null;
    target.relativelayoutTime = null;
    target.textviewLeaveDay = null;
    target.textviewLeaveMatter = null;
    target.textviewLeaveAnnex = null;
    target.llUserS = null;
    target.imgSaveAddS = null;
    target.textviewLeaveTitle9 = null;
    target.llUserC = null;
    target.imgSaveAddC = null;
    target.btnChange = null;
    target.textviewLeaveUsername = null;
    target.llAnnex = null;
    target.relativelayoutDay = null;

    // The anonymous listeners capture target, so each one is removed to stop the views keeping the
    // activity reachable.
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
  }
}
