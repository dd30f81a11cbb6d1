/*
 * Connects SelectAnnexActivity's recyclerView field to the view with that id and clears it again
 * on unbind. The one-argument constructor searches the whole window's decor view for it.
 */
package com.example.lsxwork.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

/**
 * Binds the @BindView fields of SelectAnnexActivity. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class SelectAnnexActivity_ViewBinding implements Unbinder {
  private SelectAnnexActivity target;

  @UiThread
  public SelectAnnexActivity_ViewBinding(SelectAnnexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAnnexActivity_ViewBinding(SelectAnnexActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming 'recyclerView' if the id is absent or the view is not a
    // RecyclerView, so a layout mismatch fails here rather than later as a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAnnexActivity target = this.target;
    // Because target is nulled right after this check, a second unbind always fails here instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
