/*
 * Connects CustomerFragmentList's recyclerView to the view with that id under the given root, and
 * nulls it on unbind. There is only the two-argument constructor, so the fragment must pass its
 * own inflated view as source.
 */
package com.example.lsxwork.ui.crm.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

/**
 * Binds the @BindView fields of CustomerFragmentList. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class CustomerFragmentList_ViewBinding implements Unbinder {
  private CustomerFragmentList target;

  @UiThread
  public CustomerFragmentList_ViewBinding(CustomerFragmentList target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view found is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFragmentList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
