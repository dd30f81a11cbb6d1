/*
 * Connects ReserveAddActivity to its layout. The constructor looks up each annotated view by id,
 * casts it to the field's type and stores it on the activity; for the six clickable views it also
 * installs a listener that forwards the click to onViewClicked. Each clickable view is kept in a
 * field of its own so unbind can remove its listener. unbind clears the activity's view fields and
 * those listeners, and a second call throws IllegalStateException.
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

public class ReserveAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ReserveAddActivity target;

  /**
   * Clickable views are kept here because unbind has already nulled the activity's fields before
   * it removes their listeners.
   */
  private View viewTextviewLeaveStarttime;

  private View viewTextviewLeaveEndtime;

  private View viewImgSaveAddS;

  private View viewImgSaveAddC;

  private View viewBtnChange;

  private View viewRelativelayoutSq;

  /**
   * Uses the window's decor view as the root for every id lookup, so it has to run after the
   * activity's content view is set.
   */
  @UiThread
  public ReserveAddActivity_ViewBinding(ReserveAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveAddActivity_ViewBinding(final ReserveAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // the layout or the view has another type. A layout change therefore fails at bind time rather
    // than leaving a null field.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", EditText.class);
    target.textviewReservePrice = Utils.findRequiredViewAsType(source, R.id.textview_reserve_price, "field 'textviewReservePrice'", EditText.class);
    target.textviewReserveAccount = Utils.findRequiredViewAsType(source, R.id.textview_reserve_account, "field 'textviewReserveAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime' and method 'onViewClicked'");
    target.textviewLeaveStarttime = Utils.castView(view, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime'", TextView.class);
    viewTextviewLeaveStarttime = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post has run on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime' and method 'onViewClicked'");
    target.textviewLeaveEndtime = Utils.castView(view, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime'", TextView.class);
    viewTextviewLeaveEndtime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveMatter = Utils.findRequiredViewAsType(source, R.id.textview_leave_matter, "field 'textviewLeaveMatter'", EditText.class);
    target.textviewLeaveAnnex = Utils.findRequiredViewAsType(source, R.id.textview_leave_annex, "field 'textviewLeaveAnnex'", TextView.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    target.textviewReserveBank = Utils.findRequiredViewAsType(source, R.id.textview_reserve_bank, "field 'textviewReserveBank'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_save_add_s, "field 'imgSaveAddS' and method 'onViewClicked'");
    target.imgSaveAddS = Utils.castView(view, R.id.img_save_add_s, "field 'imgSaveAddS'", ImageView.class);
    viewImgSaveAddS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserC = Utils.findRequiredViewAsType(source, R.id.ll_user_c, "field 'llUserC'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_save_add_c, "field 'imgSaveAddC' and method 'onViewClicked'");
    target.imgSaveAddC = Utils.castView(view, R.id.img_save_add_c, "field 'imgSaveAddC'", ImageView.class);
    viewImgSaveAddC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    viewBtnChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveUsername = Utils.findRequiredViewAsType(source, R.id.textview_leave_username, "field 'textviewLeaveUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativelayout_sq, "field 'relativelayoutSq' and method 'onViewClicked'");
    target.relativelayoutSq = Utils.castView(view, R.id.relativelayout_sq, "field 'relativelayoutSq'", RelativeLayout.class);
    viewRelativelayoutSq = view;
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
    ReserveAddActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views of a layout it no longer uses.
    target.textviewLeaveTitle = null;
    target.textviewReservePrice = null;
    target.textviewReserveAccount = null;
    target.textviewLeaveStarttime = null;
    target.textviewLeaveEndtime = null;
    target.textviewLeaveMatter = null;
    target.textviewLeaveAnnex = null;
    target.llUserS = null;
    target.textviewReserveBank = null;
    target.imgSaveAddS = null;
    target.llUserC = null;
    target.imgSaveAddC = null;
    target.btnChange = null;
    target.textviewLeaveUsername = null;
    target.relativelayoutSq = null;

    // Each anonymous listener holds the activity as its target, so removing it from the view drops
    // that reference.
    viewTextviewLeaveStarttime.setOnClickListener(null);
    viewTextviewLeaveStarttime = null;
    viewTextviewLeaveEndtime.setOnClickListener(null);
    viewTextviewLeaveEndtime = null;
    viewImgSaveAddS.setOnClickListener(null);
    viewImgSaveAddS = null;
    viewImgSaveAddC.setOnClickListener(null);
    viewImgSaveAddC = null;
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
    viewRelativelayoutSq.setOnClickListener(null);
    viewRelativelayoutSq = null;
  }
}
