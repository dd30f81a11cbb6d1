/*
 * Connects GoOutAddActivity to its layout. The constructor looks up each view by id and stores it
 * in the activity's matching field. For the five clickable views it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this by nulling every
 * field and detaching those listeners, and it may run only once. The single-argument constructor
 * searches from the window's decor view, so it must run after the layout has been set.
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

public class GoOutAddActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings were already cleared.
   */
  private GoOutAddActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners even after it has
   * nulled the activity's own fields.
   */
  private View textviewLeaveStarttimeView;
  private View textviewLeaveEndtimeView;
  private View imgSaveAddSView;
  private View imgSaveAddCView;
  private View btnChangeView;

  @UiThread
  public GoOutAddActivity_ViewBinding(GoOutAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoOutAddActivity_ViewBinding(final GoOutAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The
    // description string only appears in that error.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", EditText.class);
    // Views bound to both a field and onViewClicked are found once and then cast, so the field and
    // the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime' and method 'onViewClicked'");
    target.textviewLeaveStarttime = Utils.castView(view, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime'", TextView.class);
    textviewLeaveStarttimeView = view;
    // The debouncing listener ignores further clicks until its re-enable, posted to the main
    // thread, has run. A quick double tap on btn_change therefore does not submit twice.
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
    target.textviewLeaveTime = Utils.findRequiredViewAsType(source, R.id.textview_leave_time, "field 'textviewLeaveTime'", EditText.class);
    target.relativelayoutTime = Utils.findRequiredViewAsType(source, R.id.relativelayout_time, "field 'relativelayoutTime'", RelativeLayout.class);
    target.textviewLeaveMatter = Utils.findRequiredViewAsType(source, R.id.textview_leave_matter, "field 'textviewLeaveMatter'", EditText.class);
    target.textviewLeaveAnnex = Utils.findRequiredViewAsType(source, R.id.textview_leave_annex, "field 'textviewLeaveAnnex'", TextView.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_save_add_s, "field 'imgSaveAddS' and method 'onViewClicked'");
    target.imgSaveAddS = Utils.castView(view, R.id.img_save_add_s, "field 'imgSaveAddS'", ImageView.class);
    imgSaveAddSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.textviewLeaveUsername = Utils.findRequiredViewAsType(source, R.id.textview_leave_username, "field 'textviewLeaveUsername'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second call hits the
    // exception instead of touching views again.
    GoOutAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewLeaveTitle = null;
    target.textviewLeaveStarttime = null;
    target.textviewLeaveEndtime = null;
    target.textviewLeaveTime = null;
    target.relativelayoutTime = null;
    target.textviewLeaveMatter = null;
    target.textviewLeaveAnnex = null;
    target.llUserS = null;
    target.imgSaveAddS = null;
    target.llUserC = null;
    target.imgSaveAddC = null;
    target.btnChange = null;
    target.textviewLeaveUsername = null;

    // Removing the listeners means the views no longer keep the activity reachable through the
    // anonymous listener classes.
    textviewLeaveStarttimeView.setOnClickListener(null);
    textviewLeaveStarttimeView = null;
    textviewLeaveEndtimeView.setOnClickListener(null);
    textviewLeaveEndtimeView = null;
    imgSaveAddSView.setOnClickListener(null);
    imgSaveAddSView = null;
    imgSaveAddCView.setOnClickListener(null);
    imgSaveAddCView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
