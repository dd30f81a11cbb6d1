/*
 * Finds a title, a delete button, a line, a seek bar and an item container in UploadFragmentS's
 * root and writes them into its fields. unbind nulls them once and throws if repeated. The binder
 * attaches no click handler, not even to the delete button.
 */
package com.example.lsxwork.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

/**
 * Binds the @BindView fields of UploadFragmentS. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class UploadFragmentS_ViewBinding implements Unbinder {
  private UploadFragmentS target;

  @UiThread
  public UploadFragmentS_ViewBinding(UploadFragmentS target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field, when the id is missing under
    // source or the view has another class.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    // view_line is required to be a TextView, not a bare View. Any other class makes this lookup
    // throw.
    target.viewLine = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'viewLine'", TextView.class);
    target.apkSeekBar = Utils.findRequiredViewAsType(source, R.id.apk_seekBar, "field 'apkSeekBar'", SeekBar.class);
    target.rlAppsItem = Utils.findRequiredViewAsType(source, R.id.rl_apps_item, "field 'rlAppsItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadFragmentS target = this.target;
    // Nulling target before the fields makes a repeated unbind throw here instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the view tree be released while the fragment object lives on. Code
    // that reads them afterwards sees null.
    target.textTitle = null;
    target.btnDelete = null;
    target.viewLine = null;
    target.apkSeekBar = null;
    target.rlAppsItem = null;
  }
}
