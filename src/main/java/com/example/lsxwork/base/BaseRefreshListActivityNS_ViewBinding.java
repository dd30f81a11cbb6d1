/*
 * Wires the RecyclerView of BaseRefreshListActivityNS into its mRecyclerView field, and unbind
 * sets it back to null. ButterKnife.bind in BaseActivity.onCreate finds the class by the target's
 * name plus _ViewBinding. Unlike the other activity binding, no refresh layout is bound.
 */
package com.example.lsxwork.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

/**
 * Binds the @BindView fields of BaseRefreshListActivityNS. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class BaseRefreshListActivityNS_ViewBinding implements Unbinder {
  private BaseRefreshListActivityNS target;

  @UiThread
  public BaseRefreshListActivityNS_ViewBinding(BaseRefreshListActivityNS target) {
    // Searches the whole decor view, which contains the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseRefreshListActivityNS_ViewBinding(BaseRefreshListActivityNS target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the layout has no recyclerView id or that
    // view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRefreshListActivityNS target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
