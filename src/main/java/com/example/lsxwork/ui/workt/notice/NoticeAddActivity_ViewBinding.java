/*
 * Binds NoticeAddActivity's annotated view fields to views in its layout and clears them again.
 * The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each id under that root and casts the view to the field's type. unbind
 * nulls the target before clearing the fields, so a second call finds no target and throws.
 */
package com.example.lsxwork.ui.workt.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class NoticeAddActivity_ViewBinding implements Unbinder {
  private NoticeAddActivity target;

  @UiThread
  public NoticeAddActivity_ViewBinding(NoticeAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeAddActivity_ViewBinding(NoticeAddActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the layout has no view with that id or
    // the view has another type.
    target.textviewNoticeTitleAdd = Utils.findRequiredViewAsType(source, R.id.textview_notice_title_add, "field 'textviewNoticeTitleAdd'", EditText.class);
    target.textviewLeaveType = Utils.findRequiredViewAsType(source, R.id.textview_leave_type, "field 'textviewLeaveType'", TextView.class);
    target.textviewNoticeContentAdd = Utils.findRequiredViewAsType(source, R.id.textview_notice_content_add, "field 'textviewNoticeContentAdd'", EditText.class);
    target.textviewNoticeTime = Utils.findRequiredViewAsType(source, R.id.textview_notice_time, "field 'textviewNoticeTime'", TextView.class);
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    target.imgSaveAddS = Utils.findRequiredViewAsType(source, R.id.img_save_add_s, "field 'imgSaveAddS'", ImageView.class);
    target.relativeLayoutTime = Utils.findRequiredViewAsType(source, R.id.relativelayout_time, "field 'relativeLayoutTime'", RelativeLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbinding.
    target.textviewNoticeTitleAdd = null;
    target.textviewLeaveType = null;
    target.textviewNoticeContentAdd = null;
    target.textviewNoticeTime = null;
    target.tvPunchcard = null;
    target.llUserS = null;
    target.imgSaveAddS = null;
    target.relativeLayoutTime = null;
    target.spinner = null;
  }
}
