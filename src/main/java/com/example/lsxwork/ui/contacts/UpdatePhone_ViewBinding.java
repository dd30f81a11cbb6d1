/*
 * Binds the four @BindView fields of UpdatePhone to views in its layout by id, casting each one to
 * the field's type, and nulls them again on unbind. The one-argument constructor uses the activity
 * window's decor view as the lookup root. unbind throws if the bindings were already cleared.
 */
package com.example.lsxwork.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class UpdatePhone_ViewBinding implements Unbinder {
  private UpdatePhone target;

  @UiThread
  public UpdatePhone_ViewBinding(UpdatePhone target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhone_ViewBinding(UpdatePhone target, View source) {
    this.target = target;

    target.textviewPhone = Utils.findRequiredViewAsType(source, R.id.textview_phone, "field 'textviewPhone'", TextView.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.textViewCode = Utils.findRequiredViewAsType(source, R.id.textView_code, "field 'textViewCode'", TextView.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so a repeat call is caught by the check above.
    this.target = null;

    target.textviewPhone = null;
    target.editPwd = null;
    target.textViewCode = null;
    target.btnChange = null;
  }
}
