/*
 * Binds ContactsFragment's views from the root view it is given and hooks three of them (two
 * ImageViews and a Button) to the fragment's onViewClicked(View). Only the two-argument
 * constructor exists, so the caller must pass the fragment's inflated root. Views that carry
 * listeners are also kept in this binder so unbind can detach them after clearing the fragment's
 * fields. unbind may run once.
 */
package com.example.lsxwork.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.SideBar;

/**
 * Binds the @BindView fields and @OnClick handlers of ContactsFragment. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;
  private View viewImgMeShearch;
  private View viewImgMeAdd;
  private View viewTexterror;

  @UiThread
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    // Lookup is split from the class check so one View object can be both the field and the
    // listener's owner. A missing id or a wrong class throws IllegalStateException naming the
    // field and method.
    view = Utils.findRequiredView(source, R.id.img_me_shearch, "field 'imgMeShearch' and method 'onViewClicked'");
    target.imgMeShearch = Utils.castView(view, R.id.img_me_shearch, "field 'imgMeShearch'", ImageView.class);
    viewImgMeShearch = view;
    // All three listeners forward to the same onViewClicked, so the fragment must branch on the
    // view it receives. The debouncing base class swallows a rapid second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_me_add, "field 'imgMeAdd' and method 'onViewClicked'");
    target.imgMeAdd = Utils.castView(view, R.id.img_me_add, "field 'imgMeAdd'", ImageView.class);
    viewImgMeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    // The view with id textview_error is required to be a Button, stored under the field name
    // texterror. castView throws if the layout declares another class there.
    view = Utils.findRequiredView(source, R.id.textview_error, "field 'texterror' and method 'onViewClicked'");
    target.texterror = Utils.castView(view, R.id.textview_error, "field 'texterror'", Button.class);
    viewTexterror = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewMeName = Utils.findRequiredViewAsType(source, R.id.textview_me_name, "field 'textviewMeName'", TextView.class);
    target.relativeLayoutContacts = Utils.findRequiredViewAsType(source, R.id.relativelayout_contacts, "field 'relativeLayoutContacts'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    // A second unbind finds target already null and throws, which exposes a double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMeShearch = null;
    target.imgMeAdd = null;
    target.recyclerView = null;
    target.sideBar = null;
    target.dialog = null;
    target.texterror = null;
    target.textviewMeName = null;
    target.relativeLayoutContacts = null;

    // The fields are cleared first. Then each stored view drops its listener, whose anonymous
    // class captures the fragment, so the fragment is no longer held through the view tree.
    viewImgMeShearch.setOnClickListener(null);
    viewImgMeShearch = null;
    viewImgMeAdd.setOnClickListener(null);
    viewImgMeAdd = null;
    viewTexterror.setOnClickListener(null);
    viewTexterror = null;
  }
}
