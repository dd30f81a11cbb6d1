/*
 * Looks up BaoXiaoSpDetailActivity's layouts, list, buttons and text views under a root view and
 * stores them in its fields. Only the agree and refuse buttons get click listeners, and both are
 * routed to onViewClicked. unbind nulls the fields and detaches those two listeners, and it can
 * run only once.
 */
package com.example.lsxwork.ui.workt.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

/**
 * Binds the @BindView fields and @OnClick handlers of BaoXiaoSpDetailActivity. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class BaoXiaoSpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  private BaoXiaoSpDetailActivity target;
  /**
   * The two clickable views are kept so unbind detaches the listeners from the same objects.
   */
  private View viewBtnAgree;
  private View viewBtnRefuse;

  @UiThread
  public BaoXiaoSpDetailActivity_ViewBinding(BaoXiaoSpDetailActivity target) {
    // Searches from the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoXiaoSpDetailActivity_ViewBinding(final BaoXiaoSpDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.llUserPrice = Utils.findRequiredViewAsType(source, R.id.ll_user_price, "field 'llUserPrice'", LinearLayout.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    target.relativelayoutCopy = Utils.findRequiredViewAsType(source, R.id.relativelayout_copy, "field 'relativelayoutCopy'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The message names both the field and the method, since one lookup serves the btnAgree field
    // and the click binding.
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    viewBtnAgree = view;
    // Agree and refuse share onViewClicked, which receives the clicked view to tell them apart.
    // The debouncing wrapper ignores taps in quick succession, so a fast double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    viewBtnRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text views are bound without listeners, so unbind only nulls them.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", TextView.class);
    target.textviewPriceTotal = Utils.findRequiredViewAsType(source, R.id.textview_price_total, "field 'textviewPriceTotal'", TextView.class);
    target.textviewLeaveUsername = Utils.findRequiredViewAsType(source, R.id.textview_leave_username, "field 'textviewLeaveUsername'", TextView.class);
    target.textviewLeaveCopyName = Utils.findRequiredViewAsType(source, R.id.textview_leave_copy_name, "field 'textviewLeaveCopyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoXiaoSpDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, marking the binding as used.
    this.target = null;

    target.llUserPrice = null;
    target.llUserS = null;
    target.relativelayoutCopy = null;
    target.recyclerView = null;
    target.btnAgree = null;
    target.btnRefuse = null;
    target.textviewLeaveTitle = null;
    target.textviewPriceTotal = null;
    target.textviewLeaveUsername = null;
    target.textviewLeaveCopyName = null;

    // Detaching the listeners stops a pending click from calling into the released activity.
    viewBtnAgree.setOnClickListener(null);
    viewBtnAgree = null;
    viewBtnRefuse.setOnClickListener(null);
    viewBtnRefuse = null;
  }
}
