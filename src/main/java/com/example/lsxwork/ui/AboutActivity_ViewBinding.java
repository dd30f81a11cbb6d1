package com.example.lsxwork.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

/**
 * Binds the @BindView fields of AboutActivity. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.imgLogn = Utils.findRequiredViewAsType(source, R.id.img_logn, "field 'imgLogn'", ImageView.class);
    target.textviewVersion = Utils.findRequiredViewAsType(source, R.id.textview_version, "field 'textviewVersion'", TextView.class);
    target.texthttp = Utils.findRequiredViewAsType(source, R.id.texthttp, "field 'texthttp'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.textviewVersionType = Utils.findRequiredViewAsType(source, R.id.textview_version_type, "field 'textviewVersionType'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogn = null;
    target.textviewVersion = null;
    target.texthttp = null;
    target.text = null;
    target.textviewVersionType = null;
    target.toolbarTitle = null;
    target.tvPunchcard = null;
    target.toolbar = null;
  }
}
