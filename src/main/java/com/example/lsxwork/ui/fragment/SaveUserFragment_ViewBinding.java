package com.example.lsxwork.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.view.CircleImageView;

public class SaveUserFragment_ViewBinding implements Unbinder {
  private SaveUserFragment target;

  @UiThread
  public SaveUserFragment_ViewBinding(SaveUserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or if the view is not
    // of the given class, so a layout change breaks the binding immediately.
    target.ivAva = Utils.findRequiredViewAsType(source, R.id.iv_ava, "field 'ivAva'", CircleImageView.class);
    target.textviewSaveName = Utils.findRequiredViewAsType(source, R.id.textview_save_name, "field 'textviewSaveName'", TextView.class);
    target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
    target.relativelayoutSaveUser = Utils.findRequiredViewAsType(source, R.id.relativelayout_save_user, "field 'relativelayoutSaveUser'", RelativeLayout.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveUserFragment target = this.target;
    // A second unbind() call fails loudly instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the fragment drop its views once they are unbound. Any later
    // use of these fields will throw NullPointerException.
    target.ivAva = null;
    target.textviewSaveName = null;
    target.unreadMsgNumber = null;
    target.relativelayoutSaveUser = null;
    target.imgRight = null;
  }
}
