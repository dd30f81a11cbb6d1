/*
 * Connects UserInfoActivity's annotated fields to views in its layout. The constructor finds each
 * view by id in the source view and assigns it to the matching field. It fails with the quoted
 * field description if a view is missing or has the wrong type. unbind sets every field to null,
 * and a second call throws.
 */
package com.example.lsxwork.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.view.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Without an explicit source, views are searched from the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.textviewNumber = Utils.findRequiredViewAsType(source, R.id.textview_number, "field 'textviewNumber'", TextView.class);
    target.textviewEmail = Utils.findRequiredViewAsType(source, R.id.textview_email, "field 'textviewEmail'", TextView.class);
    target.textviewBumen = Utils.findRequiredViewAsType(source, R.id.textview_bumen, "field 'textviewBumen'", TextView.class);
    target.textviewGangwei = Utils.findRequiredViewAsType(source, R.id.textview_gangwei, "field 'textviewGangwei'", TextView.class);
    target.textviewStarttime = Utils.findRequiredViewAsType(source, R.id.textview_starttime, "field 'textviewStarttime'", TextView.class);
    target.textviewTime = Utils.findRequiredViewAsType(source, R.id.textview_time, "field 'textviewTime'", TextView.class);
    target.textviewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewName'", TextView.class);
    target.textviewPhone = Utils.findRequiredViewAsType(source, R.id.textview_phone, "field 'textviewPhone'", TextView.class);
    target.ivAva = Utils.findRequiredViewAsType(source, R.id.iv_ava, "field 'ivAva'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewNumber = null;
    target.textviewEmail = null;
    target.textviewBumen = null;
    target.textviewGangwei = null;
    target.textviewStarttime = null;
    target.textviewTime = null;
    target.textviewName = null;
    target.textviewPhone = null;
    target.ivAva = null;
  }
}
