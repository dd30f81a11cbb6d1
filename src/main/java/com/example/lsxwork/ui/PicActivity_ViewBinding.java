package com.example.lsxwork.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

/**
 * Binds the @BindView fields and @OnClick handlers of PicActivity. Written by hand in the form ButterKnife
 * generates, as no annotation processor runs; ids, names and view types follow the annotations.
 */
public class PicActivity_ViewBinding implements Unbinder {
  private PicActivity target;
  private View viewLinearlayoutCameraFinish;
  private View viewLinearlayoutUsersettingCancel;
  private View viewLinearlayoutUsersettingTakephoto;
  private View viewLinearlayoutUsersettingUpload;

  @UiThread
  public PicActivity_ViewBinding(PicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicActivity_ViewBinding(final PicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linearlayout_camera_finish, "field 'linearlayoutCameraFinish' and method 'onClick'");
    target.linearlayoutCameraFinish = Utils.castView(view, R.id.linearlayout_camera_finish, "field 'linearlayoutCameraFinish'", LinearLayout.class);
    viewLinearlayoutCameraFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_usersetting_cancel, "field 'linearlayoutUsersettingCancel' and method 'onClick'");
    target.linearlayoutUsersettingCancel = Utils.castView(view, R.id.linearlayout_usersetting_cancel, "field 'linearlayoutUsersettingCancel'", LinearLayout.class);
    viewLinearlayoutUsersettingCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_usersetting_takephoto, "field 'linearlayoutUsersettingTakephoto' and method 'onClick'");
    target.linearlayoutUsersettingTakephoto = Utils.castView(view, R.id.linearlayout_usersetting_takephoto, "field 'linearlayoutUsersettingTakephoto'", LinearLayout.class);
    viewLinearlayoutUsersettingTakephoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_usersetting_upload, "field 'linearlayoutUsersettingUpload' and method 'onClick'");
    target.linearlayoutUsersettingUpload = Utils.castView(view, R.id.linearlayout_usersetting_upload, "field 'linearlayoutUsersettingUpload'", LinearLayout.class);
    viewLinearlayoutUsersettingUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearlayoutCameraFinish = null;
    target.linearlayoutUsersettingCancel = null;
    target.linearlayoutUsersettingTakephoto = null;
    target.linearlayoutUsersettingUpload = null;

    viewLinearlayoutCameraFinish.setOnClickListener(null);
    viewLinearlayoutCameraFinish = null;
    viewLinearlayoutUsersettingCancel.setOnClickListener(null);
    viewLinearlayoutUsersettingCancel = null;
    viewLinearlayoutUsersettingTakephoto.setOnClickListener(null);
    viewLinearlayoutUsersettingTakephoto = null;
    viewLinearlayoutUsersettingUpload.setOnClickListener(null);
    viewLinearlayoutUsersettingUpload = null;
  }
}
