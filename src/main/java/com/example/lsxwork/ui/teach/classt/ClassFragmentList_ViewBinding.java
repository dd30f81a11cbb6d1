/*
 * Looks up the single RecyclerView of ClassFragmentList under the given root, stores it in the
 * fragment, and clears it on a one-time unbind.
 */
package com.example.lsxwork.ui.teach.classt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

/**
 * Binds the @BindView fields of ClassFragmentList. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class ClassFragmentList_ViewBinding implements Unbinder {
  private ClassFragmentList target;

  @UiThread
  public ClassFragmentList_ViewBinding(ClassFragmentList target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if recyclerView is absent from source or is
    // not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassFragmentList target = this.target;
    // A repeated unbind finds target null and throws, and the field is never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
