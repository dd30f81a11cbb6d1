/*
 * Connects UserDetailActivity's annotated view fields to the views in its layout and clears them
 * again, under Butter Knife's Unbinder contract. A constructor looks up all seven views by id and
 * assigns them; unbind nulls those fields and throws if called a second time.
 */
package com.example.lsxwork.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // The single-argument form searches from the window's decor view, covering the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, naming the field from
    // the quoted text.
    target.ivAva = Utils.findRequiredViewAsType(source, R.id.iv_ava, "field 'ivAva'", ImageView.class);
    target.textviewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewName'", TextView.class);
    target.textviewBumen = Utils.findRequiredViewAsType(source, R.id.textview_bumen, "field 'textviewBumen'", TextView.class);
    target.textviewZhiwu = Utils.findRequiredViewAsType(source, R.id.textview_zhiwu, "field 'textviewZhiwu'", TextView.class);
    target.textviewPhone = Utils.findRequiredViewAsType(source, R.id.textview_phone, "field 'textviewPhone'", TextView.class);
    target.textviewEmail = Utils.findRequiredViewAsType(source, R.id.textview_email, "field 'textviewEmail'", TextView.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAva = null;
    target.textviewName = null;
    target.textviewBumen = null;
    target.textviewZhiwu = null;
    target.textviewPhone = null;
    target.textviewEmail = null;
    target.btnChange = null;
  }
}
