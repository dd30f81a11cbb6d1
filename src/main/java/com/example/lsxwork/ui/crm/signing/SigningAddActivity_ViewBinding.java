/*
 * Copies views from a view hierarchy into fields of SigningAddActivity and hooks click listeners
 * on ten of them, all forwarding to the activity's onViewClicked. unbind() undoes this. The
 * constructor looks up every id in the given root and casts each view to its declared type. For
 * each clickable view, it also keeps that View in a private field. unbind() clears the activity's
 * view fields, then removes the listeners through those private fields. It may run only once per
 * binding, and the target field being null is what marks the binding as already cleared.
 */
package com.example.lsxwork.ui.crm.signing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class SigningAddActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value here is how a second unbind() call
   * is detected.
   */
  private SigningAddActivity target;

  /**
   * Held here as well as in the activity so unbind() can still reach the view to remove its
   * listener after the activity's fields have been set to null.
   */
  private View textviewCustomerNameView;

  private View textviewSigningStatusView;

  private View textviewSigningTimeView;

  private View textviewCustomerSigningView;

  private View textviewCustomerInviteView;

  private View textviewCustomerKcView;

  private View textviewSigningBzrView;

  private View textviewSigningJwzrView;

  private View textviewSigningQylsView;

  private View relativelayoutAnnexView;

  @UiThread
  public SigningAddActivity_ViewBinding(SigningAddActivity target) {
    // Searches the whole window decor view, so the activity's layout must already be set;
    // otherwise the required lookups below fail with an exception.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SigningAddActivity_ViewBinding(final SigningAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    target.textviewCustomerCode = Utils.findRequiredViewAsType(source, R.id.textview_customer_code, "field 'textviewCustomerCode'", TextView.class);
    // Clickable views are found untyped first and then cast, so one View object fills the activity
    // field, the private field and the listener; the message names both field and method for the
    // error case.
    view = Utils.findRequiredView(source, R.id.textview_customer_name, "field 'textviewCustomerName' and method 'onViewClicked'");
    target.textviewCustomerName = Utils.castView(view, R.id.textview_customer_name, "field 'textviewCustomerName'", TextView.class);
    textviewCustomerNameView = view;
    // A debouncing listener ignores further clicks on any debounced view until the main thread has
    // handled the current one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method with the clicked view, so the activity must tell
        // them apart by p0.getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_signing_status, "field 'textviewSigningStatus' and method 'onViewClicked'");
    target.textviewSigningStatus = Utils.castView(view, R.id.textview_signing_status, "field 'textviewSigningStatus'", TextView.class);
    textviewSigningStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_signing_time, "field 'textviewSigningTime' and method 'onViewClicked'");
    target.textviewSigningTime = Utils.castView(view, R.id.textview_signing_time, "field 'textviewSigningTime'", TextView.class);
    textviewSigningTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_customer_signing, "field 'textviewCustomerSigning' and method 'onViewClicked'");
    target.textviewCustomerSigning = Utils.castView(view, R.id.textview_customer_signing, "field 'textviewCustomerSigning'", TextView.class);
    textviewCustomerSigningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_customer_invite, "field 'textviewCustomerInvite' and method 'onViewClicked'");
    target.textviewCustomerInvite = Utils.castView(view, R.id.textview_customer_invite, "field 'textviewCustomerInvite'", TextView.class);
    textviewCustomerInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_customer_kc, "field 'textviewCustomerKc' and method 'onViewClicked'");
    target.textviewCustomerKc = Utils.castView(view, R.id.textview_customer_kc, "field 'textviewCustomerKc'", TextView.class);
    textviewCustomerKcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price view is only read or written, not clickable, so no listener or private field is
    // kept for it.
    target.textviewCustomerPrice = Utils.findRequiredViewAsType(source, R.id.textview_customer_price, "field 'textviewCustomerPrice'", TextView.class);
    // Bound as an EditText despite its textview prefix, so the activity field must accept an
    // EditText.
    target.textviewCustomerDealprice = Utils.findRequiredViewAsType(source, R.id.textview_customer_dealprice, "field 'textviewCustomerDealprice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textview_signing_bzr, "field 'textviewSigningBzr' and method 'onViewClicked'");
    target.textviewSigningBzr = Utils.castView(view, R.id.textview_signing_bzr, "field 'textviewSigningBzr'", TextView.class);
    textviewSigningBzrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_signing_jwzr, "field 'textviewSigningJwzr' and method 'onViewClicked'");
    target.textviewSigningJwzr = Utils.castView(view, R.id.textview_signing_jwzr, "field 'textviewSigningJwzr'", TextView.class);
    textviewSigningJwzrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_signing_qyls, "field 'textviewSigningQyls' and method 'onViewClicked'");
    target.textviewSigningQyls = Utils.castView(view, R.id.textview_signing_qyls, "field 'textviewSigningQyls'", TextView.class);
    textviewSigningQylsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the annex row below, this text view gets no listener; only the surrounding
    // relativelayout_annex reacts to taps.
    target.textviewLeaveAnnex = Utils.findRequiredViewAsType(source, R.id.textview_leave_annex, "field 'textviewLeaveAnnex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativelayout_annex, "field 'relativelayoutAnnex' and method 'onViewClicked'");
    target.relativelayoutAnnex = Utils.castView(view, R.id.relativelayout_annex, "field 'relativelayoutAnnex'", RelativeLayout.class);
    relativelayoutAnnexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAnnex = Utils.findRequiredViewAsType(source, R.id.ll_annex, "field 'llAnnex'", LinearLayout.class);
    target.linearlayoutXq = Utils.findRequiredViewAsType(source, R.id.linearlayout_xq, "field 'linearlayoutXq'", LinearLayout.class);
    // The id has two underscores, and the layout must declare it exactly that way or the lookup
    // throws.
    target.relativeLayoutYyr = Utils.findRequiredViewAsType(source, R.id.relativelayout__yyr, "field 'relativeLayoutYyr'", RelativeLayout.class);
    // The remarks field is an EditText, so the user can type into it.
    target.textviewCustomerMarks = Utils.findRequiredViewAsType(source, R.id.textview_customer_marks, "field 'textviewCustomerMarks'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the work, so a repeated call meets null and
    // throws instead of clearing twice.
    SigningAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the views be released even if this binding
    // object is kept.
    target.tvPunchcard = null;
    target.textviewCustomerCode = null;
    target.textviewCustomerName = null;
    target.textviewSigningStatus = null;
    target.textviewSigningTime = null;
    target.textviewCustomerSigning = null;
    target.textviewCustomerInvite = null;
    target.textviewCustomerKc = null;
    target.textviewCustomerPrice = null;
    target.textviewCustomerDealprice = null;
    target.textviewSigningBzr = null;
    target.textviewSigningJwzr = null;
    target.textviewSigningQyls = null;
    target.textviewLeaveAnnex = null;
    target.relativelayoutAnnex = null;
    target.llAnnex = null;
    target.linearlayoutXq = null;
    target.relativeLayoutYyr = null;
    target.textviewCustomerMarks = null;

    // Each anonymous listener captures the activity, so detaching it breaks the link from view to
    // activity; the private fields are used because the activity fields were just cleared.
    textviewCustomerNameView.setOnClickListener(null);
    textviewCustomerNameView = null;
    textviewSigningStatusView.setOnClickListener(null);
    textviewSigningStatusView = null;
    textviewSigningTimeView.setOnClickListener(null);
    textviewSigningTimeView = null;
    textviewCustomerSigningView.setOnClickListener(null);
    textviewCustomerSigningView = null;
    textviewCustomerInviteView.setOnClickListener(null);
    textviewCustomerInviteView = null;
    textviewCustomerKcView.setOnClickListener(null);
    textviewCustomerKcView = null;
    textviewSigningBzrView.setOnClickListener(null);
    textviewSigningBzrView = null;
    textviewSigningJwzrView.setOnClickListener(null);
    textviewSigningJwzrView = null;
    textviewSigningQylsView.setOnClickListener(null);
    textviewSigningQylsView = null;
    relativelayoutAnnexView.setOnClickListener(null);
    relativelayoutAnnexView = null;
  }
}
