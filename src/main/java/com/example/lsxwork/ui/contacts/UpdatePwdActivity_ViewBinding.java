/*
 * Connects UpdatePwdActivity's annotated view fields to the views in its layout and clears them
 * again, under Butter Knife's Unbinder contract. A constructor looks up every required view by id
 * and assigns it to the activity; unbind nulls the same fields and may run only once.
 */
package com.example.lsxwork.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.imgIsflag = Utils.findRequiredViewAsType(source, R.id.img_isflag, "field 'imgIsflag'", ImageView.class);
    target.editNewpwd = Utils.findRequiredViewAsType(source, R.id.edit_newpwd, "field 'editNewpwd'", EditText.class);
    target.imgIsflag1 = Utils.findRequiredViewAsType(source, R.id.img_isflag1, "field 'imgIsflag1'", ImageView.class);
    target.editNewpwdY = Utils.findRequiredViewAsType(source, R.id.edit_newpwd_y, "field 'editNewpwdY'", EditText.class);
    target.imgIsflag2 = Utils.findRequiredViewAsType(source, R.id.img_isflag2, "field 'imgIsflag2'", ImageView.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields means this binding no longer holds the
    // activity.
    this.target = null;

    target.editPwd = null;
    target.imgIsflag = null;
    target.editNewpwd = null;
    target.imgIsflag1 = null;
    target.editNewpwdY = null;
    target.imgIsflag2 = null;
    target.btnChange = null;
  }
}
