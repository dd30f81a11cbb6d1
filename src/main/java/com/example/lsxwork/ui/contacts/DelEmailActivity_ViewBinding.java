/*
 * Binds nine views of a DelEmailActivity layout to that activity's fields by resource id, and
 * clears them again on unbind. Each lookup goes through Butterknife's findRequiredViewAsType. That
 * call throws if the id is missing under the source view or the view is not of the requested
 * class, and it quotes the field text in the message. The stored target is the only state, and
 * unbind consumes it, so the fields hold views only between construction and the first unbind.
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

public class DelEmailActivity_ViewBinding implements Unbinder {
  private DelEmailActivity target;

  @UiThread
  public DelEmailActivity_ViewBinding(DelEmailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelEmailActivity_ViewBinding(DelEmailActivity target, View source) {
    this.target = target;

    // These direct assignments only compile because the activity's fields are non-private and live
    // in the same package as this class.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", TextView.class);
    target.imgIsflag1 = Utils.findRequiredViewAsType(source, R.id.img_isflag1, "field 'imgIsflag1'", ImageView.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.textViewCode = Utils.findRequiredViewAsType(source, R.id.textView_code, "field 'textViewCode'", TextView.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", Button.class);
    target.linearlayoutDel = Utils.findRequiredViewAsType(source, R.id.linearlayout_del, "field 'linearlayoutDel'", LinearLayout.class);
    target.textviewEmail = Utils.findRequiredViewAsType(source, R.id.textview_email, "field 'textviewEmail'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
    target.linearlayoutSuccess = Utils.findRequiredViewAsType(source, R.id.linearlayout_success, "field 'linearlayoutSuccess'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelEmailActivity target = this.target;
    // A second unbind finds target null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above trips on any later call.
    this.target = null;

    target.editPhone = null;
    target.imgIsflag1 = null;
    target.editPwd = null;
    target.textViewCode = null;
    target.btnChange = null;
    target.linearlayoutDel = null;
    target.textviewEmail = null;
    target.btnUpdate = null;
    target.linearlayoutSuccess = null;
  }
}
