/*
 * Binds a CustomerAddActivity's form views to its fields and sends clicks on six of them to the
 * activity's onViewClicked. The constructor looks up each view by id under a root view, checks its
 * type and assigns it to the target. Views that also get a click handler are kept in this object's
 * own fields. unbind later clears both the target's fields and those listeners. The constructor
 * must run after the activity's layout is in place, and unbind may run only once.
 */
package com.example.lsxwork.ui.crm.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class CustomerAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to detect that the bindings
   * were already cleared.
   */
  private CustomerAddActivity target;

  /**
   * These six fields keep the views that carry click listeners, so unbind can detach the listeners
   * without a second lookup; each is set once in the constructor.
   */
  private View sexView;
  private View sourceView;
  private View statusView;
  private View ghView;
  private View cstimeView;
  private View specialityView;

  @UiThread
  public CustomerAddActivity_ViewBinding(CustomerAddActivity target) {
    // Searching from the window's decor view reaches every view in the activity's content, so
    // setContentView must already have run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAddActivity_ViewBinding(CustomerAddActivity target, View source) {
    // A view id missing from the layout, or a view of the wrong class, makes the library lookup
    // throw with the quoted field text, so binding fails at once rather than leaving a null field.
    this.target = target;

    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    target.textviewCustomerCode = Utils.findRequiredViewAsType(source, R.id.textview_customer_code, "field 'textviewCustomerCode'", EditText.class);
    target.textviewCustomerName = Utils.findRequiredViewAsType(source, R.id.textview_customer_name, "field 'textviewCustomerName'", EditText.class);
    // The description names both the field and the handler because this one lookup serves both,
    // and the library puts that text in its error message.
    View view = Utils.findRequiredView(source, R.id.textview_customer_sex, "field 'textviewCustomerSex' and method 'onViewClicked'");
    target.textviewCustomerSex = Utils.castView(view, R.id.textview_customer_sex, "field 'textviewCustomerSex'", TextView.class);
    sexView = view;
    // All six click views call the same target.onViewClicked, which must tell them apart by the id
    // of the view it receives; the debouncing listener drops a repeat tap that arrives while an
    // earlier click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_customer_source, "field 'textviewCustomerSource' and method 'onViewClicked'");
    target.textviewCustomerSource = Utils.castView(view, R.id.textview_customer_source, "field 'textviewCustomerSource'", TextView.class);
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_customer_status, "field 'textviewCustomerStatus' and method 'onViewClicked'");
    target.textviewCustomerStatus = Utils.castView(view, R.id.textview_customer_status, "field 'textviewCustomerStatus'", TextView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_customer_gh, "field 'textviewCustomerGh' and method 'onViewClicked'");
    target.textviewCustomerGh = Utils.castView(view, R.id.textview_customer_gh, "field 'textviewCustomerGh'", TextView.class);
    ghView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewCustomerPt = Utils.findRequiredViewAsType(source, R.id.textview_customer_pt, "field 'textviewCustomerPt'", EditText.class);
    target.textviewCustomerPhone = Utils.findRequiredViewAsType(source, R.id.textview_customer_phone, "field 'textviewCustomerPhone'", EditText.class);
    target.textviewCustomerHeight = Utils.findRequiredViewAsType(source, R.id.textview_customer_height, "field 'textviewCustomerHeight'", EditText.class);
    target.textviewCustomerWeight = Utils.findRequiredViewAsType(source, R.id.textview_customer_weight, "field 'textviewCustomerWeight'", EditText.class);
    target.textviewCustomerSchool = Utils.findRequiredViewAsType(source, R.id.textview_customer_school, "field 'textviewCustomerSchool'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textview_customer_cstime, "field 'textviewCustomerCstime' and method 'onViewClicked'");
    target.textviewCustomerCstime = Utils.castView(view, R.id.textview_customer_cstime, "field 'textviewCustomerCstime'", TextView.class);
    cstimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewCustomerAddress = Utils.findRequiredViewAsType(source, R.id.textview_customer_address, "field 'textviewCustomerAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textview_customer_speciality, "field 'textviewCustomerSpeciality' and method 'onViewClicked'");
    target.textviewCustomerSpeciality = Utils.castView(view, R.id.textview_customer_speciality, "field 'textviewCustomerSpeciality'", TextView.class);
    specialityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewCustomerPhone1 = Utils.findRequiredViewAsType(source, R.id.textview_customer_phone1, "field 'textviewCustomerPhone1'", EditText.class);
    target.textviewCustomerMarks = Utils.findRequiredViewAsType(source, R.id.textview_customer_marks, "field 'textviewCustomerMarks'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAddActivity target = this.target;
    // A second unbind call fails here with IllegalStateException instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before any field is touched, so a later call is always
    // rejected by the check above.
    this.target = null;

    target.tvPunchcard = null;
    target.textviewCustomerCode = null;
    target.textviewCustomerName = null;
    target.textviewCustomerSex = null;
    target.textviewCustomerSource = null;
    target.textviewCustomerStatus = null;
    target.textviewCustomerGh = null;
    target.textviewCustomerPt = null;
    target.textviewCustomerPhone = null;
    target.textviewCustomerHeight = null;
    target.textviewCustomerWeight = null;
    target.textviewCustomerSchool = null;
    target.textviewCustomerCstime = null;
    target.textviewCustomerAddress = null;
    target.textviewCustomerSpeciality = null;
    target.textviewCustomerPhone1 = null;
    target.textviewCustomerMarks = null;

    // Detaching each listener drops the anonymous listener objects, which hold the target
    // activity, before the view references are released.
    sexView.setOnClickListener(null);
    sexView = null;
    sourceView.setOnClickListener(null);
    sourceView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    ghView.setOnClickListener(null);
    ghView = null;
    cstimeView.setOnClickListener(null);
    cstimeView = null;
    specialityView.setOnClickListener(null);
    specialityView = null;
  }
}
