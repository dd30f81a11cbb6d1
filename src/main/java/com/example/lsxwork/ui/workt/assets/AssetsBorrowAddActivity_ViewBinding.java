/*
 * Wires AssetsBorrowAddActivity to its layout: each annotated view is looked up under the source
 * view and written into the activity's field. The four clickable views all forward taps to the one
 * onViewClicked(View), which must tell them apart by view id. The click views are also kept here
 * so that unbind can detach their listeners. Build it after setContentView, on the main thread,
 * and call unbind once.
 */
package com.example.lsxwork.ui.workt.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

/**
 * Binds the @BindView fields and @OnClick handlers of AssetsBorrowAddActivity. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class AssetsBorrowAddActivity_ViewBinding implements Unbinder {
  private AssetsBorrowAddActivity target;
  /**
   * Each view with a listener is held here so unbind can clear its listener; the activity's own
   * fields are only nulled and never reach the listeners.
   */
  private View viewTextviewStatementTimeRi;
  private View viewTextviewAssetsEndtime;
  private View viewRelativelayoutSp;
  private View viewBtnChange;

  @UiThread
  public AssetsBorrowAddActivity_ViewBinding(AssetsBorrowAddActivity target) {
    // The decor view holds the whole content, so every id below is searched in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsBorrowAddActivity_ViewBinding(final AssetsBorrowAddActivity target, View source) {
    this.target = target;

    View view;
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", TextView.class);
    target.relativelayoutRi = Utils.findRequiredViewAsType(source, R.id.relativelayout_ri, "field 'relativelayoutRi'", RelativeLayout.class);
    // Views with a handler are found untyped first, then cast, so the error text can name both the
    // field and the method; a missing id or a wrong view type throws IllegalStateException with
    // that text.
    view = Utils.findRequiredView(source, R.id.textview_statement_time_ri, "field 'textviewStatementTimeRi' and method 'onViewClicked'");
    target.textviewStatementTimeRi = Utils.castView(view, R.id.textview_statement_time_ri, "field 'textviewStatementTimeRi'", TextView.class);
    viewTextviewStatementTimeRi = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativelayoutEndtime = Utils.findRequiredViewAsType(source, R.id.relativelayout_endtime, "field 'relativelayoutEndtime'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.textview_assets_endtime, "field 'textviewAssetsEndtime' and method 'onViewClicked'");
    target.textviewAssetsEndtime = Utils.castView(view, R.id.textview_assets_endtime, "field 'textviewAssetsEndtime'", TextView.class);
    viewTextviewAssetsEndtime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewAssetsChuliPeople = Utils.findRequiredViewAsType(source, R.id.textview_assets_chuli_people, "field 'textviewAssetsChuliPeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativelayout_sp, "field 'relativelayoutSp' and method 'onViewClicked'");
    target.relativelayoutSp = Utils.castView(view, R.id.relativelayout_sp, "field 'relativelayoutSp'", RelativeLayout.class);
    viewRelativelayoutSp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveSpName = Utils.findRequiredViewAsType(source, R.id.textview_leave_sp_name, "field 'textviewLeaveSpName'", TextView.class);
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
    AssetsBorrowAddActivity target = this.target;
    // Clearing target first makes any second call hit the null check and throw, instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewLeaveTitle = null;
    target.relativelayoutRi = null;
    target.textviewStatementTimeRi = null;
    target.relativelayoutEndtime = null;
    target.textviewAssetsEndtime = null;
    target.textviewAssetsChuliPeople = null;
    target.relativelayoutSp = null;
    target.textviewLeaveSpName = null;
    target.btnChange = null;

    // Listeners are removed because each anonymous listener holds the activity; without this, a
    // view that outlives the binding would keep the activity reachable and could still call
    // onViewClicked.
    viewTextviewStatementTimeRi.setOnClickListener(null);
    viewTextviewStatementTimeRi = null;
    viewTextviewAssetsEndtime.setOnClickListener(null);
    viewTextviewAssetsEndtime = null;
    viewRelativelayoutSp.setOnClickListener(null);
    viewRelativelayoutSp = null;
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
  }
}
