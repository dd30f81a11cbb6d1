/*
 * Connects StudentDetailActivity's view fields to the views in its layout and later clears them. A
 * constructor looks up each field's view by id under a root view, checks that it is a TextView and
 * stores it on the activity. unbind reverses this by nulling the target and every field. Binding
 * happens once, after the layout exists, and unbind may be called at most once.
 */
package com.example.lsxwork.ui.teach.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class StudentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while the bindings are live; unbind sets it to null, which is also how a
   * second unbind is detected.
   */
  private StudentDetailActivity target;

  @UiThread
  public StudentDetailActivity_ViewBinding(StudentDetailActivity target) {
    // Searches from the window's decor view, so the lookup covers the whole window. It must run
    // after the activity has set its content view, or the required views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentDetailActivity_ViewBinding(StudentDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent under source or the view is not a TextView. A layout that lacks any of these ids
    // therefore fails here, at bind time, rather than later in detailSuccess.
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    target.textviewStudentCode = Utils.findRequiredViewAsType(source, R.id.textview_student_code, "field 'textviewStudentCode'", TextView.class);
    target.textviewStudentName = Utils.findRequiredViewAsType(source, R.id.textview_student_name, "field 'textviewStudentName'", TextView.class);
    target.textviewStudentSex = Utils.findRequiredViewAsType(source, R.id.textview_student_sex, "field 'textviewStudentSex'", TextView.class);
    target.textviewStudentPt = Utils.findRequiredViewAsType(source, R.id.textview_student_pt, "field 'textviewStudentPt'", TextView.class);
    target.textviewStudentPhone = Utils.findRequiredViewAsType(source, R.id.textview_student_phone, "field 'textviewStudentPhone'", TextView.class);
    target.textviewStudentPhone1 = Utils.findRequiredViewAsType(source, R.id.textview_student_phone1, "field 'textviewStudentPhone1'", TextView.class);
    target.textviewStudentHeight = Utils.findRequiredViewAsType(source, R.id.textview_student_height, "field 'textviewStudentHeight'", TextView.class);
    target.textviewStudentWeight = Utils.findRequiredViewAsType(source, R.id.textview_student_weight, "field 'textviewStudentWeight'", TextView.class);
    target.textviewStudentSchool = Utils.findRequiredViewAsType(source, R.id.textview_student_school, "field 'textviewStudentSchool'", TextView.class);
    target.textviewStudentBtime = Utils.findRequiredViewAsType(source, R.id.textview_student_btime, "field 'textviewStudentBtime'", TextView.class);
    target.textviewStudentAddress = Utils.findRequiredViewAsType(source, R.id.textview_student_address, "field 'textviewStudentAddress'", TextView.class);
    target.textviewStudentSpeciality = Utils.findRequiredViewAsType(source, R.id.textview_student_speciality, "field 'textviewStudentSpeciality'", TextView.class);
    target.textviewStudentRemarks = Utils.findRequiredViewAsType(source, R.id.textview_student_remarks, "field 'textviewStudentRemarks'", TextView.class);
    target.textviewStudentAdduser = Utils.findRequiredViewAsType(source, R.id.textview_student_adduser, "field 'textviewStudentAdduser'", TextView.class);
    target.textviewStudentAddtime = Utils.findRequiredViewAsType(source, R.id.textview_student_addtime, "field 'textviewStudentAddtime'", TextView.class);
    target.textviewStudentFounder = Utils.findRequiredViewAsType(source, R.id.textview_student_founder, "field 'textviewStudentFounder'", TextView.class);
    target.textviewStudentSource = Utils.findRequiredViewAsType(source, R.id.textview_student_source, "field 'textviewStudentSource'", TextView.class);
    target.textviewStudentStatus = Utils.findRequiredViewAsType(source, R.id.textview_student_status, "field 'textviewStudentStatus'", TextView.class);
    target.textviewStudentAge = Utils.findRequiredViewAsType(source, R.id.textview_student_age, "field 'textviewStudentAge'", TextView.class);
    target.textviewStudentGrade = Utils.findRequiredViewAsType(source, R.id.textview_student_grade, "field 'textviewStudentGrade'", TextView.class);
  }

  /**
   * The CallSuper annotation tells lint that any subclass overriding unbind must call this
   * implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudentDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views; after this, any code in
    // the activity that reads these fields gets null.
    target.tvPunchcard = null;
    target.textviewStudentCode = null;
    target.textviewStudentName = null;
    target.textviewStudentSex = null;
    target.textviewStudentPt = null;
    target.textviewStudentPhone = null;
    target.textviewStudentPhone1 = null;
    target.textviewStudentHeight = null;
    target.textviewStudentWeight = null;
    target.textviewStudentSchool = null;
    target.textviewStudentBtime = null;
    target.textviewStudentAddress = null;
    target.textviewStudentSpeciality = null;
    target.textviewStudentRemarks = null;
    target.textviewStudentAdduser = null;
    target.textviewStudentAddtime = null;
    target.textviewStudentFounder = null;
    target.textviewStudentSource = null;
    target.textviewStudentStatus = null;
    target.textviewStudentAge = null;
    target.textviewStudentGrade = null;
  }
}
