/*
 * Binds fourteen views of a MeFragment's layout to that fragment's fields and later releases them.
 * The constructor looks up each view by resource id inside source and writes it straight into the
 * matching field, so the layout must already be inflated and must hold every id. Unbind then nulls
 * the same fields and its own target reference, and it may run only once per binding.
 */
package com.example.lsxwork.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.view.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind treats null here as a sign that it has already run.
   */
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another class, fails with an error that
    // names the quoted field. The layout ids and the field types must stay in step.
    target.textviewMeName = Utils.findRequiredViewAsType(source, R.id.textview_me_name, "field 'textviewMeName'", TextView.class);
    target.textviewMePhone = Utils.findRequiredViewAsType(source, R.id.textview_me_phone, "field 'textviewMePhone'", TextView.class);
    target.ivAva = Utils.findRequiredViewAsType(source, R.id.iv_ava, "field 'ivAva'", CircleImageView.class);
    target.imgMeMima = Utils.findRequiredViewAsType(source, R.id.img_me_mima, "field 'imgMeMima'", ImageView.class);
    target.relativelayoutMePwd = Utils.findRequiredViewAsType(source, R.id.relativelayout_me_pwd, "field 'relativelayoutMePwd'", RelativeLayout.class);
    target.imgMePhone = Utils.findRequiredViewAsType(source, R.id.img_me_phone, "field 'imgMePhone'", ImageView.class);
    target.relativelayoutMePhone = Utils.findRequiredViewAsType(source, R.id.relativelayout_me_phone, "field 'relativelayoutMePhone'", RelativeLayout.class);
    target.imgMeMail = Utils.findRequiredViewAsType(source, R.id.img_me_mail, "field 'imgMeMail'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    target.relativelayoutMeMail = Utils.findRequiredViewAsType(source, R.id.relativelayout_me_mail, "field 'relativelayoutMeMail'", RelativeLayout.class);
    target.textviewMeEmil = Utils.findRequiredViewAsType(source, R.id.textview_me_emil, "field 'textviewMeEmil'", TextView.class);
    // The About field takes the view whose id is relativelayout_me_about, so the field name and
    // the id name differ here.
    target.About = Utils.findRequiredViewAsType(source, R.id.relativelayout_me_about, "field 'About'", RelativeLayout.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind finds target already null and throws, rather than silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.textviewMeName = null;
    target.textviewMePhone = null;
    target.ivAva = null;
    target.imgMeMima = null;
    target.relativelayoutMePwd = null;
    target.imgMePhone = null;
    target.relativelayoutMePhone = null;
    target.imgMeMail = null;
    target.right = null;
    target.imgEdit = null;
    target.relativelayoutMeMail = null;
    target.textviewMeEmil = null;
    target.About = null;
    target.btnExit = null;
  }
}
