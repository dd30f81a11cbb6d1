/*
 * Binds the views of a BaoXiaoAddActivity to its fields and routes clicks on five of them to the
 * activity's onViewClicked. The constructor looks up every view under one root, assigns it to the
 * matching field, and keeps a private reference to each clickable view. unbind later clears the
 * activity's fields and detaches those listeners. It must therefore follow a successful
 * construction and can run only once.
 */
package com.example.lsxwork.ui.workt.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

/**
 * Implements ButterKnife's Unbinder, so the holder of this object calls unbind to drop every view
 * reference it set.
 */
public class BaoXiaoAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null in unbind, and that null is how a
   * second unbind call is detected.
   */
  private BaoXiaoAddActivity target;

  /**
   * This field and the four after it each hold one view that was given a click listener, so unbind
   * can remove that listener without looking the view up again.
   */
  private View view2131296525;

  private View view2131296872;

  private View view2131296465;

  private View view2131296464;

  private View view2131296316;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the activity's
   * whole layout.
   */
  @UiThread
  public BaoXiaoAddActivity_ViewBinding(BaoXiaoAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread. Each lookup searches source by id.
   */
  @UiThread
  public BaoXiaoAddActivity_ViewBinding(final BaoXiaoAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at once if the id is absent from source or the view is not of
    // the given class. The quoted text names the field in that error.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", EditText.class);
    target.textviewReserve = Utils.findRequiredViewAsType(source, R.id.textview_reserve, "field 'textviewReserve'", TextView.class);
    target.textviewReservePrice = Utils.findRequiredViewAsType(source, R.id.textview_reserve_price, "field 'textviewReservePrice'", EditText.class);
    target.textviewReserveDetail = Utils.findRequiredViewAsType(source, R.id.textview_reserve_detail, "field 'textviewReserveDetail'", EditText.class);
    target.llUserPrice = Utils.findRequiredViewAsType(source, R.id.ll_user_price, "field 'llUserPrice'", LinearLayout.class);
    // Clickable views are found with findRequiredView first and then cast separately, so that one
    // view object can be both stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.linearlayout_price, "field 'linearlayoutPrice' and method 'onViewClicked'");
    target.linearlayoutPrice = Utils.castView(view, R.id.linearlayout_price, "field 'linearlayoutPrice'", LinearLayout.class);
    view2131296525 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. All five listeners call the same
    // target.onViewClicked, which must tell them apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_leave_annex, "field 'textviewLeaveAnnex' and method 'onViewClicked'");
    target.textviewLeaveAnnex = Utils.castView(view, R.id.textview_leave_annex, "field 'textviewLeaveAnnex'", TextView.class);
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler take the single-step lookup.
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_save_add_s, "field 'imgSaveAddS' and method 'onViewClicked'");
    target.imgSaveAddS = Utils.castView(view, R.id.img_save_add_s, "field 'imgSaveAddS'", ImageView.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserC = Utils.findRequiredViewAsType(source, R.id.ll_user_c, "field 'llUserC'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_save_add_c, "field 'imgSaveAddC' and method 'onViewClicked'");
    target.imgSaveAddC = Utils.castView(view, R.id.img_save_add_c, "field 'imgSaveAddC'", ImageView.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewPriceTotal = Utils.findRequiredViewAsType(source, R.id.textview_price_total, "field 'textviewPriceTotal'", TextView.class);
    target.textviewLeaveUsername = Utils.findRequiredViewAsType(source, R.id.textview_leave_username, "field 'textviewLeaveUsername'", EditText.class);
    target.llAnnex = Utils.findRequiredViewAsType(source, R.id.ll_annex, "field 'llAnnex'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoXiaoAddActivity target = this.target;
    // A second call finds target already null and throws, so unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy is nulled after this point so the field assignments below can still reach the
    // activity.
    this.target = null;

    target.textviewLeaveTitle = null;
    target.textviewReserve = null;
    target.textviewReservePrice = null;
    target.textviewReserveDetail = null;
    target.llUserPrice = null;
    target.linearlayoutPrice = null;
    target.textviewLeaveAnnex = null;
    target.llUserS = null;
    target.imgSaveAddS = null;
    target.llUserC = null;
    target.imgSaveAddC = null;
    target.btnChange = null;
    target.textviewPriceTotal = null;
    target.textviewLeaveUsername = null;
    target.llAnnex = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds the final target and would otherwise keep the activity reachable from the view.
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
  }
}
