/*
 * Attaches AssetsDetailActivity's view fields and click handling to a root view, and later
 * detaches them. The one-argument constructor uses the window's decor view as that root. The
 * two-argument constructor looks up each required view by id, keeps the three buttons, and routes
 * their clicks through debouncing listeners to onViewClicked. unbind clears the target's fields
 * and the listeners, and throws if it is called a second time.
 */
package com.example.lsxwork.ui.workt.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class AssetsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings have already been cleared.
   */
  private AssetsDetailActivity target;

  /**
   * This field and the next two keep the agree, refuse and scrap buttons, so unbind can remove
   * their click listeners.
   */
  private View view2131296313;

  private View view2131296328;

  private View view2131296314;

  @UiThread
  public AssetsDetailActivity_ViewBinding(AssetsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsDetailActivity_ViewBinding(final AssetsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the root view or has the wrong type; the quoted
    // text names the field in that error.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", TextView.class);
    target.textviewAssetsCode = Utils.findRequiredViewAsType(source, R.id.textview_assets_code, "field 'textviewAssetsCode'", TextView.class);
    target.textviewAssetsPrice = Utils.findRequiredViewAsType(source, R.id.textview_assets_price, "field 'textviewAssetsPrice'", TextView.class);
    target.textviewAssetsTime = Utils.findRequiredViewAsType(source, R.id.textview_assets_time, "field 'textviewAssetsTime'", TextView.class);
    target.textviewAssetsYear = Utils.findRequiredViewAsType(source, R.id.textview_assets_year, "field 'textviewAssetsYear'", TextView.class);
    target.textviewAssetsRate = Utils.findRequiredViewAsType(source, R.id.textview_assets_rate, "field 'textviewAssetsRate'", TextView.class);
    target.textviewAssetsStatus = Utils.findRequiredViewAsType(source, R.id.textview_assets_status, "field 'textviewAssetsStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    view2131296313 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start the same
    // request or screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_baofei, "field 'btnBaofei' and method 'onViewClicked'");
    target.btnBaofei = Utils.castView(view, R.id.btn_baofei, "field 'btnBaofei'", Button.class);
    view2131296314 = view;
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
    AssetsDetailActivity target = this.target;
    // A second call fails fast instead of clearing state that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewLeaveTitle = null;
    target.textviewAssetsCode = null;
    target.textviewAssetsPrice = null;
    target.textviewAssetsTime = null;
    target.textviewAssetsYear = null;
    target.textviewAssetsRate = null;
    target.textviewAssetsStatus = null;
    target.btnAgree = null;
    target.btnRefuse = null;
    target.btnBaofei = null;

    // Removing the listeners keeps the views from holding the activity through the listener
    // objects that capture target.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
  }
}
