/*
 * Connects each view of the notice detail screen to the matching NoticeDetailActivity field by
 * resource id, and clears those fields on unbind. The one-argument constructor searches the
 * window's decor view. The two-argument constructor assigns every field from the given root.
 * unbind can run only once, because it nulls the stored target and a second call then throws.
 */
package com.example.lsxwork.ui.workt.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private NoticeDetailActivity target;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // Looks through the whole window, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent from source or the view is
    // not of the given class.
    target.textviewNoticeTitleAdd = Utils.findRequiredViewAsType(source, R.id.textview_notice_title_add, "field 'textviewNoticeTitleAdd'", TextView.class);
    target.textviewLeaveType = Utils.findRequiredViewAsType(source, R.id.textview_leave_type, "field 'textviewLeaveType'", TextView.class);
    // This field is bound to a WebView, so the layout must hold a WebView under this id.
    target.textviewNoticeContentAdd = Utils.findRequiredViewAsType(source, R.id.textview_notice_content_add, "field 'textviewNoticeContentAdd'", WebView.class);
    target.textviewLeaveSpName = Utils.findRequiredViewAsType(source, R.id.textview_leave_sp_name, "field 'textviewLeaveSpName'", TextView.class);
    target.relativelayoutSp = Utils.findRequiredViewAsType(source, R.id.relativelayout_sp, "field 'relativelayoutSp'", RelativeLayout.class);
    target.textviewNoticeTime = Utils.findRequiredViewAsType(source, R.id.textview_notice_time, "field 'textviewNoticeTime'", TextView.class);
    target.relativelayoutTime = Utils.findRequiredViewAsType(source, R.id.relativelayout_time, "field 'relativelayoutTime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.textviewNoticeTitleAdd = null;
    target.textviewLeaveType = null;
    target.textviewNoticeContentAdd = null;
    target.textviewLeaveSpName = null;
    target.relativelayoutSp = null;
    target.textviewNoticeTime = null;
    target.relativelayoutTime = null;
  }
}
