/*
 * Links SpDetailFragment's seven view fields to the views in an inflated layout and clears them
 * again on unbind. The constructor looks up each id in the source view and checks its type before
 * storing it. unbind works only once: it drops the target reference and sets every field back to
 * null. The id list must match the fragment's @BindView fields one for one.
 */
package com.example.lsxwork.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.view.CircleImageView;

/**
 * Holds the fragment only between binding and unbind, and the target field is the flag that unbind
 * checks.
 */
public class SpDetailFragment_ViewBinding implements Unbinder {
  private SpDetailFragment target;

  @UiThread
  public SpDetailFragment_ViewBinding(SpDetailFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the inflated layout or the view has
    // the wrong class. That includes textview_save_time, which the fragment fills only when an
    // approval time exists.
    target.ivAva = Utils.findRequiredViewAsType(source, R.id.iv_ava, "field 'ivAva'", CircleImageView.class);
    target.textviewSaveName = Utils.findRequiredViewAsType(source, R.id.textview_save_name, "field 'textviewSaveName'", TextView.class);
    target.textviewSaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_save_title, "field 'textviewSaveTitle'", TextView.class);
    target.textviewRemarks = Utils.findRequiredViewAsType(source, R.id.textview_remarks, "field 'textviewRemarks'", TextView.class);
    target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
    target.relativelayoutSaveUser = Utils.findRequiredViewAsType(source, R.id.relativelayout_save_user, "field 'relativelayoutSaveUser'", RelativeLayout.class);
    target.textviewSaveTime = Utils.findRequiredViewAsType(source, R.id.textview_save_time, "field 'textviewSaveTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpDetailFragment target = this.target;
    // Calling unbind a second time throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven bound fields are cleared, and code that touches them after unbind will throw
    // NullPointerException.
    target.ivAva = null;
    target.textviewSaveName = null;
    target.textviewSaveTitle = null;
    target.textviewRemarks = null;
    target.unreadMsgNumber = null;
    target.relativelayoutSaveUser = null;
    target.textviewSaveTime = null;
  }
}
