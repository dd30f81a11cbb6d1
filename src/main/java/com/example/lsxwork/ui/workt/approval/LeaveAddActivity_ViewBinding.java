/*
 * Connects LeaveAddActivity's fields to the views of its layout. It sends clicks from six views to
 * the activity's single onViewClicked handler: start time, end time, annex, the two add icons and
 * the change button. Each field is found by id and checked against its expected type, and title,
 * time, day, matter and username are bound as EditText. The six clickable views are also stored
 * here, so unbind can detach their listeners after nulling all eighteen activity fields.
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

public class LeaveAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind nulls it to mark the bindings as cleared.
   */
  private LeaveAddActivity target;

  /**
   * The six views that receive click listeners are kept apart from the activity fields so unbind
   * can still reach them after those fields are nulled.
   */
  private View textviewLeaveStarttimeView;
  private View textviewLeaveEndtimeView;
  private View textviewLeaveAnnexView;
  private View imgSaveAddSView;
  private View imgSaveAddCView;
  private View btnChangeView;

  /**
   * Uses the decor view as the search root, so the activity's content must be inflated before this
   * constructor runs.
   */
  @UiThread
  public LeaveAddActivity_ViewBinding(LeaveAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveAddActivity_ViewBinding(final LeaveAddActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and names the field in the message.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", EditText.class);
    target.textviewLeaveType = Utils.findRequiredViewAsType(source, R.id.textview_leave_type, "field 'textviewLeaveType'", TextView.class);
    // All six listeners call the same onViewClicked, so the handler can only tell them apart
    // through the View passed to it.
    view = Utils.findRequiredView(source, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime' and method 'onViewClicked'");
    target.textviewLeaveStarttime = Utils.castView(view, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime'", TextView.class);
    textviewLeaveStarttimeView = view;
    // The debouncing wrapper ignores further clicks until the main thread has handled the current
    // one.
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
    // On this screen, time, day and matter are bound as EditText, while the same ids are bound as
    // TextView in the go-out detail screen.
    target.textviewLeaveTime = Utils.findRequiredViewAsType(source, R.id.textview_leave_time, "field 'textviewLeaveTime'", EditText.class);
    target.relativelayoutTime = Utils.findRequiredViewAsType(source, R.id.relativelayout_time, "field 'relativelayoutTime'", RelativeLayout.class);
    target.textviewLeaveDay = Utils.findRequiredViewAsType(source, R.id.textview_leave_day, "field 'textviewLeaveDay'", EditText.class);
    target.textviewLeaveMatter = Utils.findRequiredViewAsType(source, R.id.textview_leave_matter, "field 'textviewLeaveMatter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textview_leave_annex, "field 'textviewLeaveAnnex' and method 'onViewClicked'");
    target.textviewLeaveAnnex = Utils.castView(view, R.id.textview_leave_annex, "field 'textviewLeaveAnnex'", TextView.class);
    textviewLeaveAnnexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    // Both add icons report to onViewClicked, just like the clickable text views above.
    view = Utils.findRequiredView(source, R.id.img_save_add_s, "field 'imgSaveAddS' and method 'onViewClicked'");
    target.imgSaveAddS = Utils.castView(view, R.id.img_save_add_s, "field 'imgSaveAddS'", ImageView.class);
    imgSaveAddSView = view;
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
    imgSaveAddCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // username is also an EditText here. llAnnex and relativelayoutDay are bound only as
    // containers and get no listener.
    target.textviewLeaveUsername = Utils.findRequiredViewAsType(source, R.id.textview_leave_username, "field 'textviewLeaveUsername'", EditText.class);
    target.llAnnex = Utils.findRequiredViewAsType(source, R.id.ll_annex, "field 'llAnnex'", LinearLayout.class);
    target.relativelayoutDay = Utils.findRequiredViewAsType(source, R.id.relativelayout_day, "field 'relativelayoutDay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveAddActivity target = this.target;
    // A second call throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each listener is reset before its stored reference is dropped, because the anonymous
    // listeners hold the activity.
    textviewLeaveStarttimeView.setOnClickListener(null);
    textviewLeaveStarttimeView = null;
    textviewLeaveEndtimeView.setOnClickListener(null);
    textviewLeaveEndtimeView = null;
    textviewLeaveAnnexView.setOnClickListener(null);
    textviewLeaveAnnexView = null;
    imgSaveAddSView.setOnClickListener(null);
    imgSaveAddSView = null;
    imgSaveAddCView.setOnClickListener(null);
    imgSaveAddCView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
