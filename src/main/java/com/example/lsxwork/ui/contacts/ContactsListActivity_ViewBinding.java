/*
 * Binds ContactsListActivity's list, side bar, overlay text and button, and sends taps on the
 * button to onViewClicked. The button is also kept in viewBtn. The activity's btn field is nulled
 * during unbind, so the private copy is what lets unbind still remove the listener.
 */
package com.example.lsxwork.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.SideBar;

/**
 * Binds the @BindView fields and @OnClick handlers of ContactsListActivity. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class ContactsListActivity_ViewBinding implements Unbinder {
  private ContactsListActivity target;
  private View viewBtn;

  @UiThread
  public ContactsListActivity_ViewBinding(ContactsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsListActivity_ViewBinding(final ContactsListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    // Looked up once as a plain View, so the same instance serves both the typed field and the
    // click listener. The description names both uses.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    viewBtn = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable step has run on
    // the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sideBar = null;
    target.dialog = null;
    target.btn = null;

    // Removing the listener drops the inner class's reference back to the activity.
    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
