/*
 * Looks up ContactsList1Activity's title text, contact list, letter side bar and letter overlay
 * text, and nulls them again on unbind. Every lookup is required, so the layout must hold all four
 * ids with matching view types.
 */
package com.example.lsxwork.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.SideBar;

/**
 * Binds the @BindView fields of ContactsList1Activity. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class ContactsList1Activity_ViewBinding implements Unbinder {
  private ContactsList1Activity target;

  @UiThread
  public ContactsList1Activity_ViewBinding(ContactsList1Activity target) {
    // Uses the whole window as the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsList1Activity_ViewBinding(ContactsList1Activity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if its id is missing or
    // the view has another type.
    target.textviewConctsTitle = Utils.findRequiredViewAsType(source, R.id.textview_concts_title, "field 'textviewConctsTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsList1Activity target = this.target;
    // target is cleared before the fields, so a repeated unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewConctsTitle = null;
    target.recyclerView = null;
    target.sideBar = null;
    target.dialog = null;
  }
}
