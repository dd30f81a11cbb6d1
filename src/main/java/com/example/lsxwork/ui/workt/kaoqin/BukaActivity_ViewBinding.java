/*
 * ButterKnife binder for BukaActivity. The constructor looks up every required view by id under a
 * root view, casts it and assigns it to the activity's field. Three of the views, the two add
 * icons and btn_change, get debounced click listeners that forward to onViewClicked. unbind clears
 * the fields, removes those listeners and drops the activity reference, and it throws if called a
 * second time.
 */
package com.example.lsxwork.ui.workt.kaoqin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class BukaActivity_ViewBinding implements Unbinder {
  private BukaActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners even after the
   * activity's fields have been cleared.
   */
  private View viewImgSaveAddS;

  private View viewImgSaveAddC;

  private View viewBtnChange;

  @UiThread
  public BukaActivity_ViewBinding(BukaActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BukaActivity_ViewBinding(final BukaActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // a different type, so a layout change that drops or retypes one of these ids breaks binding
    // here.
    target.textviewBukaBanci = Utils.findRequiredViewAsType(source, R.id.textview_buka_banci, "field 'textviewBukaBanci'", TextView.class);
    target.textviewBukaBanciTime = Utils.findRequiredViewAsType(source, R.id.textview_buka_banci_time, "field 'textviewBukaBanciTime'", TextView.class);
    target.textviewBukaTime = Utils.findRequiredViewAsType(source, R.id.textview_buka_time, "field 'textviewBukaTime'", TextView.class);
    target.textviewBukaStatusTime = Utils.findRequiredViewAsType(source, R.id.textview_buka_status_time, "field 'textviewBukaStatusTime'", TextView.class);
    target.editBuka = Utils.findRequiredViewAsType(source, R.id.edit_buka, "field 'editBuka'", EditText.class);
    target.textviewLeaveTitle8 = Utils.findRequiredViewAsType(source, R.id.textview_leave_title8, "field 'textviewLeaveTitle8'", TextView.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    // Looked up as a plain View first, so the same reference can be both cast into the field and
    // given the click listener.
    View view = Utils.findRequiredView(source, R.id.img_save_add_s, "field 'imgSaveAddS' and method 'onViewClicked'");
    target.imgSaveAddS = Utils.castView(view, R.id.img_save_add_s, "field 'imgSaveAddS'", ImageView.class);
    viewImgSaveAddS = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive before the first one
    // is handled, which guards the submit branch against a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveTitle9 = Utils.findRequiredViewAsType(source, R.id.textview_leave_title9, "field 'textviewLeaveTitle9'", TextView.class);
    target.llUserC = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUserC'", LinearLayout.class);
    // The local view variable is reused for each clickable view; its value is saved into the
    // matching field before it is reassigned.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BukaActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder no longer holds the
    // activity.
    this.target = null;

    target.textviewBukaBanci = null;
    target.textviewBukaBanciTime = null;
    target.textviewBukaTime = null;
    target.textviewBukaStatusTime = null;
    target.editBuka = null;
    target.textviewLeaveTitle8 = null;
    target.llUserS = null;
    target.imgSaveAddS = null;
    target.textviewLeaveTitle9 = null;
    target.llUserC = null;
    target.imgSaveAddC = null;
    target.btnChange = null;

    // Removing the listeners stops the views from calling back into an unbound activity.
    viewImgSaveAddS.setOnClickListener(null);
    viewImgSaveAddS = null;
    viewImgSaveAddC.setOnClickListener(null);
    viewImgSaveAddC = null;
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
  }
}
