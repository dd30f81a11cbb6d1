/*
 * Looks up a RecyclerView, a TextView, a SideBar and a Button in a view tree, writes them into the
 * activity's fields, and sets those fields back to null on unbind. The one-argument constructor
 * binds against the window's decor view. unbind may run only once after construction.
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
 * Binds the @BindView fields of CrmContactsTotalListActivity. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class CrmContactsTotalListActivity_ViewBinding implements Unbinder {
  private CrmContactsTotalListActivity target;

  @UiThread
  public CrmContactsTotalListActivity_ViewBinding(CrmContactsTotalListActivity target) {
    // The decor view is the window's root, so every view placed by setContentView can be found
    // from it. The content view must already be set, or each lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrmContactsTotalListActivity_ViewBinding(CrmContactsTotalListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view is of another class. Fields assigned before the failing lookup stay set.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrmContactsTotalListActivity target = this.target;
    // Because target is nulled right after this check, a second unbind throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.dialog = null;
    target.sideBar = null;
    target.btn = null;
  }
}
