/*
 * Stores TimeListFragment's TextView time and EditText hour, found under the given root, into the
 * fragment's fields, and nulls both on a single unbind.
 */
package com.example.lsxwork.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

/**
 * Binds the @BindView fields of TimeListFragment. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class TimeListFragment_ViewBinding implements Unbinder {
  private TimeListFragment target;

  @UiThread
  public TimeListFragment_ViewBinding(TimeListFragment target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // hour is required to be an EditText. The lookup throws IllegalStateException if the layout
    // has another class under that id.
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeListFragment target = this.target;
    // Clearing target first means a second unbind fails at the check above rather than nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.hour = null;
  }
}
