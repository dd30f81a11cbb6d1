/*
 * Binds ten views of the layout that UpdateEmailActivity shares with EmailAddActivity to the
 * activity's fields by resource id, and clears them on unbind. Every lookup throws when the id is
 * not under the source view or the view is of another class, and the message names the field. The
 * held target is the only state. The fields hold views only from construction until the single
 * permitted unbind, and any later unbind throws.
 */
package com.example.lsxwork.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class UpdateEmailActivity_ViewBinding implements Unbinder {
  private UpdateEmailActivity target;

  @UiThread
  public UpdateEmailActivity_ViewBinding(UpdateEmailActivity target) {
    // The decor view covers the whole window, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateEmailActivity_ViewBinding(UpdateEmailActivity target, View source) {
    this.target = target;

    // These fields must be non-private and in the same package for these direct assignments to
    // compile.
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.imgIsflag1 = Utils.findRequiredViewAsType(source, R.id.img_isflag1, "field 'imgIsflag1'", ImageView.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.textViewCode = Utils.findRequiredViewAsType(source, R.id.textView_code, "field 'textViewCode'", TextView.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", Button.class);
    target.linearlayoutAdd = Utils.findRequiredViewAsType(source, R.id.linearlayout_add, "field 'linearlayoutAdd'", LinearLayout.class);
    target.textviewEmail = Utils.findRequiredViewAsType(source, R.id.textview_email, "field 'textviewEmail'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
    target.linearlayoutSuccess = Utils.findRequiredViewAsType(source, R.id.linearlayout_success, "field 'linearlayoutSuccess'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateEmailActivity target = this.target;
    // A repeated unbind fails here, because the first call already set the reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, any activity code that touches these views, including the countdown ticks,
    // would throw.
    target.tvPunchcard = null;
    target.editPhone = null;
    target.imgIsflag1 = null;
    target.editPwd = null;
    target.textViewCode = null;
    target.btnChange = null;
    target.linearlayoutAdd = null;
    target.textviewEmail = null;
    target.btnUpdate = null;
    target.linearlayoutSuccess = null;
  }
}
