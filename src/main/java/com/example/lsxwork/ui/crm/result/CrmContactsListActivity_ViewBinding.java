/*
 * Binds CrmContactsListActivity's button, letter overlay text, list and side bar from its layout,
 * and nulls them on unbind. Unlike ContactsListActivity's binding, no click listener is attached
 * to btn, so any tap handling for it must be set in the activity.
 */
package com.example.lsxwork.ui.crm.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.SideBar;

/**
 * Binds the @BindView fields of CrmContactsListActivity. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class CrmContactsListActivity_ViewBinding implements Unbinder {
  private CrmContactsListActivity target;

  @UiThread
  public CrmContactsListActivity_ViewBinding(CrmContactsListActivity target) {
    // Searches the whole window, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrmContactsListActivity_ViewBinding(CrmContactsListActivity target, View source) {
    this.target = target;

    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrmContactsListActivity target = this.target;
    // A repeated unbind throws rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.dialog = null;
    target.recyclerView = null;
    target.sideBar = null;
  }
}
