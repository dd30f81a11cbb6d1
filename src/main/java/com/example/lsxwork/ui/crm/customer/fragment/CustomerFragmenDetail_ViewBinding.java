/*
 * Connects CustomerFragmenDetail's TextView fields to views in its inflated layout and later
 * disconnects them. The constructor looks up each view by id in the source view and stores it in
 * the matching fragment field; unbind clears the same fields again. A binding object can be
 * unbound only once, and the fragment's setData may run only between these two calls.
 */
package com.example.lsxwork.ui.crm.customer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class CustomerFragmenDetail_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are set; null once unbind has run, which is how a second unbind is
   * detected.
   */
  private CustomerFragmenDetail target;

  @UiThread
  public CustomerFragmenDetail_ViewBinding(CustomerFragmenDetail target, View source) {
    this.target = target;
    // Each lookup is required: if the id is missing from source or the view is not a TextView, it
    // throws, and the quoted field name appears in the error message. All fifteen fields are set,
    // so none stays null after construction.
    target.textviewCustomerCode = (TextView) Utils.findRequiredViewAsType(source, R.id.textview_customer_code, "field 'textviewCustomerCode'", TextView.class);
    target.textviewCustomerSex = (TextView)Utils.findRequiredViewAsType(source, R.id.textview_customer_sex, "field 'textviewCustomerSex'", TextView.class);
    target.textviewCustomerSource = (TextView)Utils.findRequiredViewAsType(source, R.id.textview_customer_source, "field 'textviewCustomerSource'", TextView.class);
    target.textviewCustomerStatus = (TextView)Utils.findRequiredViewAsType(source, R.id.textview_customer_status, "field 'textviewCustomerStatus'", TextView.class);
    target.textviewCustomerGh = (TextView)Utils.findRequiredViewAsType(source, R.id.textview_customer_gh, "field 'textviewCustomerGh'", TextView.class);
    target.textviewCustomerPt = (TextView)Utils.findRequiredViewAsType(source, R.id.textview_customer_pt, "field 'textviewCustomerPt'", TextView.class);
    target.textviewCustomerPhone = (TextView)Utils.findRequiredViewAsType(source, R.id.textview_customer_phone, "field 'textviewCustomerPhone'", TextView.class);
    target.textviewCustomerPhone1 = (TextView)Utils.findRequiredViewAsType(source, R.id.textview_customer_phone1, "field 'textviewCustomerPhone1'", TextView.class);
    target.textviewCustomerHeight = (TextView)Utils.findRequiredViewAsType(source, R.id.textview_customer_height, "field 'textviewCustomerHeight'", TextView.class);
    target.textviewCustomerWeight = (TextView)Utils.findRequiredViewAsType(source, R.id.textview_customer_weight, "field 'textviewCustomerWeight'", TextView.class);
    target.textviewCustomerSchool = (TextView)Utils.findRequiredViewAsType(source, R.id.textview_customer_school, "field 'textviewCustomerSchool'", TextView.class);
    target.textviewCustomerCstime = (TextView)Utils.findRequiredViewAsType(source, R.id.textview_customer_cstime, "field 'textviewCustomerCstime'", TextView.class);
    target.textviewCustomerAddress = (TextView)Utils.findRequiredViewAsType(source, R.id.textview_customer_address, "field 'textviewCustomerAddress'", TextView.class);
    target.textviewCustomerSpeciality = (TextView)Utils.findRequiredViewAsType(source, R.id.textview_customer_speciality, "field 'textviewCustomerSpeciality'", TextView.class);
    target.textviewCustomerMarks = (TextView)Utils.findRequiredViewAsType(source, R.id.textview_customer_marks, "field 'textviewCustomerMarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local so the fields can still be cleared after this.target is set to
    // null.
    CustomerFragmenDetail target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing target first marks the binding as used; the fragment fields are then nulled so
      // the fragment no longer holds the views, and setData would throw a NullPointerException
      // after this.
      this.target = null;
      target.textviewCustomerCode = null;
      target.textviewCustomerSex = null;
      target.textviewCustomerSource = null;
      target.textviewCustomerStatus = null;
      target.textviewCustomerGh = null;
      target.textviewCustomerPt = null;
      target.textviewCustomerPhone = null;
      target.textviewCustomerPhone1 = null;
      target.textviewCustomerHeight = null;
      target.textviewCustomerWeight = null;
      target.textviewCustomerSchool = null;
      target.textviewCustomerCstime = null;
      target.textviewCustomerAddress = null;
      target.textviewCustomerSpeciality = null;
      target.textviewCustomerMarks = null;
    }
  }
}
