/*
 * Fills UpdatePhoneNew's phone and code inputs, flag image, code label and submit button from its
 * layout, and nulls them on unbind. No click listeners are attached here, so any handlers for
 * these views are set by UpdatePhoneNew itself.
 */
package com.example.lsxwork.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

/**
 * Binds the @BindView fields of UpdatePhoneNew. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class UpdatePhoneNew_ViewBinding implements Unbinder {
  private UpdatePhoneNew target;

  @UiThread
  public UpdatePhoneNew_ViewBinding(UpdatePhoneNew target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneNew_ViewBinding(UpdatePhoneNew target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if its id is absent or
    // its type differs; edit_phone must be an EditText here.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.imgIsflag1 = Utils.findRequiredViewAsType(source, R.id.img_isflag1, "field 'imgIsflag1'", ImageView.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.textViewCode = Utils.findRequiredViewAsType(source, R.id.textView_code, "field 'textViewCode'", TextView.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneNew target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.imgIsflag1 = null;
    target.editPwd = null;
    target.textViewCode = null;
    target.btnChange = null;
  }
}
