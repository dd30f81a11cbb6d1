/*
 * Connects the views of OverTimeAddActivity to its fields and click handler, using Butter Knife's
 * support classes. The constructor looks up each view by id under the source view and writes it
 * into the activity's field. For the five clickable views, it also installs a listener that
 * forwards to onViewClicked and keeps the view so the listener can be removed later. unbind
 * reverses this by clearing every field and listener, and it may run only once per binding.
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

public class OverTimeAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private OverTimeAddActivity target;

  /**
   * These five views carry click listeners, so they are held until unbind detaches them.
   */
  private View viewLeaveStarttime;

  private View viewLeaveEndtime;

  private View viewImgSaveAddS;

  private View viewImgSaveAddC;

  private View viewBtnChange;

  /**
   * Binds against the activity window's decor view, so every id is looked up across the whole
   * window.
   */
  @UiThread
  public OverTimeAddActivity_ViewBinding(OverTimeAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverTimeAddActivity_ViewBinding(final OverTimeAddActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw an IllegalStateException naming the field when the id
    // is not found or the view has the wrong type.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", EditText.class);
    // Looked up untyped first because the same view serves both as a field and as a click source;
    // castView then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime' and method 'onViewClicked'");
    target.textviewLeaveStarttime = Utils.castView(view, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime'", TextView.class);
    viewLeaveStarttime = view;
    // The debouncing listener skips a click that arrives before the previous one's reset has been
    // posted, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime' and method 'onViewClicked'");
    target.textviewLeaveEndtime = Utils.castView(view, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime'", TextView.class);
    viewLeaveEndtime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativelayoutTop = Utils.findRequiredViewAsType(source, R.id.relativelayout_top, "field 'relativelayoutTop'", LinearLayout.class);
    target.llUserTime = Utils.findRequiredViewAsType(source, R.id.ll_user_time, "field 'llUserTime'", LinearLayout.class);
    target.textviewLeaveTime = Utils.findRequiredViewAsType(source, R.id.textview_leave_time, "field 'textviewLeaveTime'", EditText.class);
    target.relativelayoutTime = Utils.findRequiredViewAsType(source, R.id.relativelayout_time, "field 'relativelayoutTime'", RelativeLayout.class);
    target.textviewLeaveMatter = Utils.findRequiredViewAsType(source, R.id.textview_leave_matter, "field 'textviewLeaveMatter'", EditText.class);
    target.textviewLeaveAnnex = Utils.findRequiredViewAsType(source, R.id.textview_leave_annex, "field 'textviewLeaveAnnex'", TextView.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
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
    target.textviewLeaveUsername = Utils.findRequiredViewAsType(source, R.id.textview_leave_username, "field 'textviewLeaveUsername'", EditText.class);
  }

  /**
   * A second call throws, because target is cleared before anything else is done.
   */
  @Override
  @CallSuper
  public void unbind() {
    OverTimeAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared, so the activity holds no view references after unbinding.
    target.textviewLeaveTitle = null;
    target.textviewLeaveStarttime = null;
    target.textviewLeaveEndtime = null;
    target.relativelayoutTop = null;
    target.llUserTime = null;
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

    // Removing the listeners drops the anonymous classes that capture target.
    viewLeaveStarttime.setOnClickListener(null);
    viewLeaveStarttime = null;
    viewLeaveEndtime.setOnClickListener(null);
    viewLeaveEndtime = null;
    viewImgSaveAddS.setOnClickListener(null);
    viewImgSaveAddS = null;
    viewImgSaveAddC.setOnClickListener(null);
    viewImgSaveAddC = null;
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
  }
}
