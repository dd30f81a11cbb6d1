/*
 * Wires AssetsReturnAddActivity to its layout in the same way as the borrow form: annotated views
 * are found under the source view and stored in the activity's fields. Three clickable views
 * forward taps to a single onViewClicked(View), which must branch on the view id. unbind nulls the
 * fields and detaches those listeners.
 */
package com.example.lsxwork.ui.workt.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

/**
 * Binds the @BindView fields and @OnClick handlers of AssetsReturnAddActivity. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class AssetsReturnAddActivity_ViewBinding implements Unbinder {
  private AssetsReturnAddActivity target;
  /**
   * Kept only so unbind can detach the click listeners; they refer to the same views as the
   * matching activity fields.
   */
  private View viewTextviewStatementTimeRi;
  private View viewRelativelayoutSp;
  private View viewBtnChange;

  @UiThread
  public AssetsReturnAddActivity_ViewBinding(AssetsReturnAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsReturnAddActivity_ViewBinding(final AssetsReturnAddActivity target, View source) {
    this.target = target;

    View view;
    // textviewLeaveTitle is bound as an EditText here, so the activity's field must be declared
    // EditText or a supertype of it; any other view type under this id throws at bind time.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", EditText.class);
    target.relativelayoutRi = Utils.findRequiredViewAsType(source, R.id.relativelayout_ri, "field 'relativelayoutRi'", RelativeLayout.class);
    target.textviewLeaveSpName = Utils.findRequiredViewAsType(source, R.id.textview_leave_sp_name, "field 'textviewLeaveSpName'", TextView.class);
    // A missing id throws IllegalStateException whose text names both the field and the click
    // method, pointing at both annotations.
    view = Utils.findRequiredView(source, R.id.textview_statement_time_ri, "field 'textviewStatementTimeRi' and method 'onViewClicked'");
    target.textviewStatementTimeRi = Utils.castView(view, R.id.textview_statement_time_ri, "field 'textviewStatementTimeRi'", TextView.class);
    viewTextviewStatementTimeRi = view;
    // All three listeners share one handler; debouncing means a quick double tap on btnChange
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativelayout_sp, "field 'relativelayoutSp' and method 'onViewClicked'");
    target.relativelayoutSp = Utils.castView(view, R.id.relativelayout_sp, "field 'relativelayoutSp'", RelativeLayout.class);
    viewRelativelayoutSp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewAssetsChuliPeople = Utils.findRequiredViewAsType(source, R.id.textview_assets_chuli_people, "field 'textviewAssetsChuliPeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    viewBtnChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsReturnAddActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewLeaveTitle = null;
    target.relativelayoutRi = null;
    target.textviewLeaveSpName = null;
    target.textviewStatementTimeRi = null;
    target.relativelayoutSp = null;
    target.textviewAssetsChuliPeople = null;
    target.btnChange = null;

    // Without removing these, each view would keep its listener and, through it, the activity.
    viewTextviewStatementTimeRi.setOnClickListener(null);
    viewTextviewStatementTimeRi = null;
    viewRelativelayoutSp.setOnClickListener(null);
    viewRelativelayoutSp = null;
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
  }
}
