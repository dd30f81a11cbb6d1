/*
 * Connects AssetsAddActivity's bound fields to views and clears them again. The one-argument
 * constructor searches the activity's window decor view, while the two-argument one looks up each
 * id under the given root, checks the view's type and assigns it to the matching field. unbind
 * nulls the stored target and then every view field. It works once per binding: a second call
 * finds the target already null and throws.
 */
package com.example.lsxwork.ui.workt.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class AssetsAddActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private AssetsAddActivity target;

  @UiThread
  public AssetsAddActivity_ViewBinding(AssetsAddActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsAddActivity_ViewBinding(AssetsAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the stated class;
    // the quoted field description only serves the error message.
    target.textviewAssetsTitle = Utils.findRequiredViewAsType(source, R.id.textview_assets_title, "field 'textviewAssetsTitle'", EditText.class);
    target.textviewAssetsCode = Utils.findRequiredViewAsType(source, R.id.textview_assets_code, "field 'textviewAssetsCode'", TextView.class);
    target.textviewAssetsSelect = Utils.findRequiredViewAsType(source, R.id.textview_assets_select, "field 'textviewAssetsSelect'", TextView.class);
    target.textviewAssetsMill = Utils.findRequiredViewAsType(source, R.id.textview_assets_mill, "field 'textviewAssetsMill'", EditText.class);
    target.textviewAssetsPrice = Utils.findRequiredViewAsType(source, R.id.textview_assets_price, "field 'textviewAssetsPrice'", EditText.class);
    target.textviewAssetsTime = Utils.findRequiredViewAsType(source, R.id.textview_assets_time, "field 'textviewAssetsTime'", TextView.class);
    target.textviewAssetsYear = Utils.findRequiredViewAsType(source, R.id.textview_assets_year, "field 'textviewAssetsYear'", EditText.class);
    target.textviewLeaveAnnex1 = Utils.findRequiredViewAsType(source, R.id.textview_leave_annex1, "field 'textviewLeaveAnnex1'", EditText.class);
    target.textviewAssetsPeople = Utils.findRequiredViewAsType(source, R.id.textview_assets_people, "field 'textviewAssetsPeople'", TextView.class);
    target.textviewAssetsStatus = Utils.findRequiredViewAsType(source, R.id.textview_assets_status, "field 'textviewAssetsStatus'", TextView.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsAddActivity target = this.target;
    // Guards against a second unbind, because the first one sets the target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's own reference first, so it no longer keeps the activity reachable.
    this.target = null;

    // Nulling every view field lets the view tree be released even if the activity object itself
    // lives on.
    target.textviewAssetsTitle = null;
    target.textviewAssetsCode = null;
    target.textviewAssetsSelect = null;
    target.textviewAssetsMill = null;
    target.textviewAssetsPrice = null;
    target.textviewAssetsTime = null;
    target.textviewAssetsYear = null;
    target.textviewLeaveAnnex1 = null;
    target.textviewAssetsPeople = null;
    target.textviewAssetsStatus = null;
    target.btnChange = null;
  }
}
