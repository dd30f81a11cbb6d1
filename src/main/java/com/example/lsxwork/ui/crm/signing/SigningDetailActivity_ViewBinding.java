/*
 * Wires a SigningDetailActivity to its layout. The constructor looks up each required view by id,
 * checks its type and stores it in the matching field of the activity. It also sends the agree
 * button's clicks to the activity's onViewClicked. unbind undoes all of that by nulling the fields
 * and removing the click listener, and it may run only once per binding. Both halves share the
 * target and btnAgreeView fields, so every view assigned in the constructor has a matching clear
 * in unbind.
 */
package com.example.lsxwork.ui.crm.signing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class SigningDetailActivity_ViewBinding implements Unbinder {
  private SigningDetailActivity target;

  /**
   * Kept apart from target.btnAgree so that unbind can still detach the click listener after the
   * activity's field has been nulled.
   */
  private View btnAgreeView;

  @UiThread
  public SigningDetailActivity_ViewBinding(SigningDetailActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SigningDetailActivity_ViewBinding(final SigningDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id, or a view of another class, throws with the quoted
    // field name in the message instead of leaving the field null.
    target.textviewCustomerCode = Utils.findRequiredViewAsType(source, R.id.textview_customer_code, "field 'textviewCustomerCode'", TextView.class);
    target.textviewCustomerName = Utils.findRequiredViewAsType(source, R.id.textview_customer_name, "field 'textviewCustomerName'", TextView.class);
    target.textviewSigningStatus = Utils.findRequiredViewAsType(source, R.id.textview_signing_status, "field 'textviewSigningStatus'", TextView.class);
    target.textviewSigningTime = Utils.findRequiredViewAsType(source, R.id.textview_signing_time, "field 'textviewSigningTime'", TextView.class);
    target.textviewCustomerSigning = Utils.findRequiredViewAsType(source, R.id.textview_customer_signing, "field 'textviewCustomerSigning'", TextView.class);
    target.textviewCustomerInvite = Utils.findRequiredViewAsType(source, R.id.textview_customer_invite, "field 'textviewCustomerInvite'", TextView.class);
    target.textviewSigningBzr = Utils.findRequiredViewAsType(source, R.id.textview_signing_bzr, "field 'textviewSigningBzr'", TextView.class);
    target.textviewSigningJwzr = Utils.findRequiredViewAsType(source, R.id.textview_signing_jwzr, "field 'textviewSigningJwzr'", TextView.class);
    target.textviewSigningQyls = Utils.findRequiredViewAsType(source, R.id.textview_signing_qyls, "field 'textviewSigningQyls'", TextView.class);
    target.textviewCustomerKc = Utils.findRequiredViewAsType(source, R.id.textview_customer_kc, "field 'textviewCustomerKc'", TextView.class);
    target.textviewCustomerPrice = Utils.findRequiredViewAsType(source, R.id.textview_customer_price, "field 'textviewCustomerPrice'", TextView.class);
    target.textviewCustomerDealprice = Utils.findRequiredViewAsType(source, R.id.textview_customer_dealprice, "field 'textviewCustomerDealprice'", TextView.class);
    target.textviewCustomerMarks = Utils.findRequiredViewAsType(source, R.id.textview_customer_marks, "field 'textviewCustomerMarks'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The agree button is first fetched as a plain View because the same view serves both the
    // btnAgree field and the click hook, and the description names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewStatus = Utils.findRequiredViewAsType(source, R.id.textview_status, "field 'textviewStatus'", TextView.class);
    target.linearLayoutXq = Utils.findRequiredViewAsType(source, R.id.linearlayout_xq, "field 'linearLayoutXq'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SigningDetailActivity target = this.target;
    // A second unbind on the same binding throws here, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewCustomerCode = null;
    target.textviewCustomerName = null;
    target.textviewSigningStatus = null;
    target.textviewSigningTime = null;
    target.textviewCustomerSigning = null;
    target.textviewCustomerInvite = null;
    target.textviewSigningBzr = null;
    target.textviewSigningJwzr = null;
    target.textviewSigningQyls = null;
    target.textviewCustomerKc = null;
    target.textviewCustomerPrice = null;
    target.textviewCustomerDealprice = null;
    target.textviewCustomerMarks = null;
    target.recyclerView = null;
    target.btnAgree = null;
    target.textviewStatus = null;
    target.linearLayoutXq = null;

    // The anonymous listener holds the activity, so it must be removed here; otherwise the view
    // would keep the activity reachable after unbinding.
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
  }
}
