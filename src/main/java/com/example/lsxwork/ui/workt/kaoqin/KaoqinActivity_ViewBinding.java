/*
 * Finds each widget of a KaoqinActivity layout by resource id under a root view, stores it in a
 * field of the activity, and sends clicks on five of those widgets to the activity's single
 * onViewClicked handler. The one-argument constructor uses the activity's window decor view as
 * that root, so it has to run after the activity's content view is set, or the required lookups
 * fail. The bindings stay until unbind is called. unbind nulls the activity fields and detaches
 * the click listeners, and calling it a second time throws.
 */
package com.example.lsxwork.ui.workt.kaoqin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class KaoqinActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Null means unbind has already run, and unbind checks for that.
   */
  private KaoqinActivity target;

  /**
   * These five fields keep each view that got a click listener, so unbind can detach it. The
   * activity's typed fields are cleared separately.
   */
  private View imgDakaView;

  private View updateCallView;

  private View updateCallNView;

  private View textviewDakaShenqingView;

  private View textviewDakaShenqing1View;

  @UiThread
  public KaoqinActivity_ViewBinding(KaoqinActivity target) {
    // The decor view is the top of the window hierarchy, so every id in the activity's content
    // view is found somewhere below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaoqinActivity_ViewBinding(final KaoqinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not under source or the view is not of the given
    // class. The quoted text names the field in that error.
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    target.textviewDakaName = Utils.findRequiredViewAsType(source, R.id.textview_daka_name, "field 'textviewDakaName'", TextView.class);
    target.textviewDakaTime = Utils.findRequiredViewAsType(source, R.id.textview_daka_time, "field 'textviewDakaTime'", TextView.class);
    target.textviewDakaKaoqin = Utils.findRequiredViewAsType(source, R.id.textview_daka_kaoqin, "field 'textviewDakaKaoqin'", TextView.class);
    target.textviewDakaBanci = Utils.findRequiredViewAsType(source, R.id.textview_daka_banci, "field 'textviewDakaBanci'", TextView.class);
    target.textviewDakaQiandao = Utils.findRequiredViewAsType(source, R.id.textview_daka_qiandao, "field 'textviewDakaQiandao'", TextView.class);
    // The layout element for this id must be a TextClock, not just any TextView, or the typed
    // lookup fails.
    target.textviewDakaTimeHour = Utils.findRequiredViewAsType(source, R.id.textview_daka_time_hour, "field 'textviewDakaTimeHour'", TextClock.class);
    // For clickable views, lookup and cast are split so the raw view can be kept for listener
    // removal. The description names both the field and the method, so a failure points at both.
    view = Utils.findRequiredView(source, R.id.img_daka, "field 'imgDaka' and method 'onViewClicked'");
    target.imgDaka = Utils.castView(view, R.id.img_daka, "field 'imgDaka'", ImageView.class);
    imgDakaView = view;
    // DebouncingOnClickListener ignores clicks that arrive again before the first has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onViewClicked and pass themselves as the argument, so the
        // handler must tell them apart itself, for example by view id.
        target.onViewClicked(p0);
      }
    });
    target.relativelayout1 = Utils.findRequiredViewAsType(source, R.id.relativelayout_1, "field 'relativelayout1'", RelativeLayout.class);
    target.linearlayout2 = Utils.findRequiredViewAsType(source, R.id.linearlayout_2, "field 'linearlayout2'", LinearLayout.class);
    target.textviewDakaQiandaotime = Utils.findRequiredViewAsType(source, R.id.textview_daka_qiandaotime, "field 'textviewDakaQiandaotime'", TextView.class);
    target.imgDingwei = Utils.findRequiredViewAsType(source, R.id.img_dingwei, "field 'imgDingwei'", ImageView.class);
    target.textviewDakaDingwei = Utils.findRequiredViewAsType(source, R.id.textview_daka_dingwei, "field 'textviewDakaDingwei'", TextView.class);
    target.relativelayout5 = Utils.findRequiredViewAsType(source, R.id.relativelayout_5, "field 'relativelayout5'", RelativeLayout.class);
    target.linearlayout3 = Utils.findRequiredViewAsType(source, R.id.linearlayout_3, "field 'linearlayout3'", LinearLayout.class);
    target.textviewDakaWorktime = Utils.findRequiredViewAsType(source, R.id.textview_daka_worktime, "field 'textviewDakaWorktime'", TextView.class);
    target.textviewDakaWorktimeOff = Utils.findRequiredViewAsType(source, R.id.textview_daka_worktime_off, "field 'textviewDakaWorktimeOff'", TextView.class);
    target.textviewDakaLeftIcon = Utils.findRequiredViewAsType(source, R.id.textview_daka_left_icon, "field 'textviewDakaLeftIcon'", TextView.class);
    target.textviewDakaYichang = Utils.findRequiredViewAsType(source, R.id.textview_daka_yichang, "field 'textviewDakaYichang'", TextView.class);
    // The same pattern as the image above, so a tap here also ends in onViewClicked.
    view = Utils.findRequiredView(source, R.id.update_call, "field 'updateCall' and method 'onViewClicked'");
    target.updateCall = Utils.castView(view, R.id.update_call, "field 'updateCall'", TextView.class);
    updateCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_call_n, "field 'updateCallN' and method 'onViewClicked'");
    target.updateCallN = Utils.castView(view, R.id.update_call_n, "field 'updateCallN'", TextView.class);
    updateCallNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_daka_shenqing, "field 'textviewDakaShenqing' and method 'onViewClicked'");
    target.textviewDakaShenqing = Utils.castView(view, R.id.textview_daka_shenqing, "field 'textviewDakaShenqing'", TextView.class);
    textviewDakaShenqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here down that are only displayed are bound without listeners and have no
    // saved raw view.
    target.textviewDakaQiantuitime = Utils.findRequiredViewAsType(source, R.id.textview_daka_qiantuitime, "field 'textviewDakaQiantuitime'", TextView.class);
    target.imgDingweiQiantui = Utils.findRequiredViewAsType(source, R.id.img_dingwei_qiantui, "field 'imgDingweiQiantui'", ImageView.class);
    target.textviewDakaDingweiQiantui = Utils.findRequiredViewAsType(source, R.id.textview_daka_dingwei_qiantui, "field 'textviewDakaDingweiQiantui'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_daka_shenqing_1, "field 'textviewDakaShenqing1' and method 'onViewClicked'");
    target.textviewDakaShenqing1 = Utils.castView(view, R.id.textview_daka_shenqing_1, "field 'textviewDakaShenqing1'", TextView.class);
    textviewDakaShenqing1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativelayout6 = Utils.findRequiredViewAsType(source, R.id.relativelayout_6, "field 'relativelayout6'", RelativeLayout.class);
    target.textviewDakaQiandaoStatus = Utils.findRequiredViewAsType(source, R.id.textview_daka_qiandao_status, "field 'textviewDakaQiandaoStatus'", TextView.class);
    target.textviewDakaQiantuiStatus = Utils.findRequiredViewAsType(source, R.id.textview_daka_qiantui_status, "field 'textviewDakaQiantuiStatus'", TextView.class);
    // If any id in this constructor is missing, construction stops at that point, and the fields
    // after it stay unassigned.
    target.linearLayoutError = Utils.findRequiredViewAsType(source, R.id.linearLayout_error, "field 'linearLayoutError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so this.target can be cleared right away while the
    // method still reaches the activity's fields.
    KaoqinActivity target = this.target;
    // Throwing here makes a double unbind fail loudly instead of dereferencing views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, activity code that reads a bound field gets null, so it must not
    // touch these widgets once unbind has run.
    target.tvPunchcard = null;
    target.textviewDakaName = null;
    target.textviewDakaTime = null;
    target.textviewDakaKaoqin = null;
    target.textviewDakaBanci = null;
    target.textviewDakaQiandao = null;
    target.textviewDakaTimeHour = null;
    target.imgDaka = null;
    target.relativelayout1 = null;
    target.linearlayout2 = null;
    target.textviewDakaQiandaotime = null;
    target.imgDingwei = null;
    target.textviewDakaDingwei = null;
    target.relativelayout5 = null;
    target.linearlayout3 = null;
    target.textviewDakaWorktime = null;
    target.textviewDakaWorktimeOff = null;
    target.textviewDakaLeftIcon = null;
    target.textviewDakaYichang = null;
    target.updateCall = null;
    target.updateCallN = null;
    target.textviewDakaShenqing = null;
    target.textviewDakaQiantuitime = null;
    target.imgDingweiQiantui = null;
    target.textviewDakaDingweiQiantui = null;
    target.textviewDakaShenqing1 = null;
    target.relativelayout6 = null;
    target.textviewDakaQiandaoStatus = null;
    target.textviewDakaQiantuiStatus = null;
    target.linearLayoutError = null;

    // Each listener captures the activity, so removing it stops the view from keeping the activity
    // reachable. setOnClickListener must come before the field is nulled, or the call hits null.
    imgDakaView.setOnClickListener(null);
    imgDakaView = null;
    updateCallView.setOnClickListener(null);
    updateCallView = null;
    updateCallNView.setOnClickListener(null);
    updateCallNView = null;
    textviewDakaShenqingView.setOnClickListener(null);
    textviewDakaShenqingView = null;
    textviewDakaShenqing1View.setOnClickListener(null);
    textviewDakaShenqing1View = null;
  }
}
