/*
 * Connects the ten @BindView fields of UpdateEmailNewActivity to views in its layout and clears
 * them again. The constructor looks up each id under a root view and casts the result to the
 * field's type. unbind nulls every field and drops the target, so the binding no longer holds the
 * activity's views.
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

public class UpdateEmailNewActivity_ViewBinding implements Unbinder {
  private UpdateEmailNewActivity target;

  @UiThread
  public UpdateEmailNewActivity_ViewBinding(UpdateEmailNewActivity target) {
    // When only the activity is given, the window's decor view is the lookup root, so the layout
    // must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateEmailNewActivity_ViewBinding(UpdateEmailNewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source; the quoted field name is
    // used in that error message.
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
    UpdateEmailNewActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referencing the activity even though the
    // fields are nulled afterwards.
    this.target = null;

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
