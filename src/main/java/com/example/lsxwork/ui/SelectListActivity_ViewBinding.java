/*
 * ButterKnife view binding for SelectListActivity: after the base binding runs, the constructor
 * looks up the required tv_punchcard TextView in the source view and stores it in the activity's
 * field. unbind clears that field and the target, then calls the base unbind. A second unbind
 * throws.
 */
package com.example.lsxwork.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseRefreshListActivity_ViewBinding;

public class SelectListActivity_ViewBinding extends BaseRefreshListActivity_ViewBinding {
  private SelectListActivity target;

  @UiThread
  public SelectListActivity_ViewBinding(SelectListActivity target) {
    // With only the activity given, the window's decor view is searched for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectListActivity_ViewBinding(SelectListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPunchcard = null;

    super.unbind();
  }
}
