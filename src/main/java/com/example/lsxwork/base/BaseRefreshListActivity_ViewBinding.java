/*
 * Wires the list and refresh views of BaseRefreshListActivity into its fields when
 * ButterKnife.bind finds this class by name. unbind clears them so the activity stops referencing
 * its views, and a second unbind throws rather than passing silently.
 */
package com.example.lsxwork.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the @BindView fields of BaseRefreshListActivity. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class BaseRefreshListActivity_ViewBinding implements Unbinder {
  private BaseRefreshListActivity target;

  @UiThread
  public BaseRefreshListActivity_ViewBinding(BaseRefreshListActivity target) {
    // The decor view is the source, so any view in the window's content is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseRefreshListActivity_ViewBinding(BaseRefreshListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Both ids must exist in the layout; each lookup throws IllegalStateException naming the field
    // if its view is missing or has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRefreshListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
