/*
 * Binds a PriceFragment's four views by resource id into its fields, and unbind nulls them again.
 * Every lookup is required, so a missing id or a view of another class fails in the constructor.
 * Unbind clears its own target first, so a second call throws instead of running twice.
 */
package com.example.lsxwork.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class PriceFragment_ViewBinding implements Unbinder {
  private PriceFragment target;

  @UiThread
  public PriceFragment_ViewBinding(PriceFragment target, View source) {
    this.target = target;

    target.textviewReserve = Utils.findRequiredViewAsType(source, R.id.textview_reserve, "field 'textviewReserve'", TextView.class);
    // The price and detail fields must be EditText here, since the fragment reads and edits their
    // text.
    target.textviewReservePrice = Utils.findRequiredViewAsType(source, R.id.textview_reserve_price, "field 'textviewReservePrice'", EditText.class);
    target.textviewReserveDetail = Utils.findRequiredViewAsType(source, R.id.textview_reserve_detail, "field 'textviewReserveDetail'", EditText.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewReserve = null;
    target.textviewReservePrice = null;
    target.textviewReserveDetail = null;
    target.delete = null;
  }
}
