/*
 * Looks up each view of a KaoqinRiliActivity layout by id, stores it in the matching field of the
 * activity, and gives two text views click handlers that forward to the activity's onViewClicked.
 * The constructor must run after the activity's content view is set, because every lookup is
 * required and fails when an id is absent. unbind undoes all of this: it nulls every bound field,
 * detaches both listeners and drops its own reference to the activity, so it works once per
 * binding.
 */
package com.example.lsxwork.ui.workt.kaoqin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.necer.calendar.MonthCalendar;

public class KaoqinRiliActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; the null value is how a second unbind call is
   * detected.
   */
  private KaoqinRiliActivity target;

  /**
   * The same view object as target.textviewDakaShenqing, kept here so unbind can still detach its
   * listener after the activity field has been nulled.
   */
  private View clickViewShenqing;

  /**
   * Kept for the same reason as clickViewShenqing, for the second clickable view.
   */
  private View clickViewShenqing1;

  @UiThread
  public KaoqinRiliActivity_ViewBinding(KaoqinRiliActivity target) {
    // Searches from the window's decor view, so any id anywhere in the activity's window can be
    // found, including those outside its own content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaoqinRiliActivity_ViewBinding(final KaoqinRiliActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException whose message includes the quoted
    // description string if the id is missing or the view has a different type, so a layout change
    // that drops one of these ids fails here rather than with a later NullPointerException.
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    target.textviewDakaName = Utils.findRequiredViewAsType(source, R.id.textview_daka_name, "field 'textviewDakaName'", TextView.class);
    target.textviewDakaTime = Utils.findRequiredViewAsType(source, R.id.textview_daka_time, "field 'textviewDakaTime'", TextView.class);
    target.textviewDakaKaoqin = Utils.findRequiredViewAsType(source, R.id.textview_daka_kaoqin, "field 'textviewDakaKaoqin'", TextView.class);
    target.textviewDakaBanci = Utils.findRequiredViewAsType(source, R.id.textview_daka_banci, "field 'textviewDakaBanci'", TextView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.textviewCalendarTime = Utils.findRequiredViewAsType(source, R.id.textview_calendar_time, "field 'textviewCalendarTime'", TextView.class);
    target.textviewCalendarNong = Utils.findRequiredViewAsType(source, R.id.textview_calendar_nong, "field 'textviewCalendarNong'", TextView.class);
    target.miui10Calendar = Utils.findRequiredViewAsType(source, R.id.miui10Calendar, "field 'miui10Calendar'", MonthCalendar.class);
    target.linearlayout2 = Utils.findRequiredViewAsType(source, R.id.linearlayout_2, "field 'linearlayout2'", LinearLayout.class);
    target.textviewDakaQiandaotime = Utils.findRequiredViewAsType(source, R.id.textview_daka_qiandaotime, "field 'textviewDakaQiandaotime'", TextView.class);
    target.imgDingwei = Utils.findRequiredViewAsType(source, R.id.img_dingwei, "field 'imgDingwei'", ImageView.class);
    target.textviewDakaDingwei = Utils.findRequiredViewAsType(source, R.id.textview_daka_dingwei, "field 'textviewDakaDingwei'", TextView.class);
    target.relativelayout5 = Utils.findRequiredViewAsType(source, R.id.relativelayout_5, "field 'relativelayout5'", RelativeLayout.class);
    target.linearlayout3 = Utils.findRequiredViewAsType(source, R.id.linearlayout_3, "field 'linearlayout3'", LinearLayout.class);
    target.textviewR4Text1 = Utils.findRequiredViewAsType(source, R.id.textview_r4_text1, "field 'textviewR4Text1'", TextView.class);
    target.linearLayoutError = Utils.findRequiredViewAsType(source, R.id.linearLayout_error, "field 'linearLayoutError'", LinearLayout.class);
    target.textviewDakaQiandaoStatus = Utils.findRequiredViewAsType(source, R.id.textview_daka_qiandao_status, "field 'textviewDakaQiandaoStatus'", TextView.class);
    View view;
    // Found as a plain View first because the same object is needed three ways: cast into the
    // activity field, remembered for unbind, and given a click listener.
    view = Utils.findRequiredView(source, R.id.textview_daka_shenqing, "field 'textviewDakaShenqing' and method 'onViewClicked'");
    target.textviewDakaShenqing = Utils.castView(view, R.id.textview_daka_shenqing, "field 'textviewDakaShenqing'", TextView.class);
    clickViewShenqing = view;
    // The debouncing listener ignores a further click that arrives before the current one has been
    // handled, which guards the handler against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onViewClicked, so the activity has to tell them
        // apart, for example by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.textviewQueka = Utils.findRequiredViewAsType(source, R.id.textview_queka, "field 'textviewQueka'", TextView.class);
    target.textviewDakaBuka = Utils.findRequiredViewAsType(source, R.id.textview_daka_buka, "field 'textviewDakaBuka'", TextView.class);
    target.linearlayoutBuka = Utils.findRequiredViewAsType(source, R.id.linearlayout_buka, "field 'linearlayoutBuka'", LinearLayout.class);
    target.textviewQueka1 = Utils.findRequiredViewAsType(source, R.id.textview_queka1, "field 'textviewQueka1'", TextView.class);
    target.textviewDakaQiantuitime = Utils.findRequiredViewAsType(source, R.id.textview_daka_qiantuitime, "field 'textviewDakaQiantuitime'", TextView.class);
    target.textviewDakaQiantuiStatus = Utils.findRequiredViewAsType(source, R.id.textview_daka_qiantui_status, "field 'textviewDakaQiantuiStatus'", TextView.class);
    target.imgDingweiQiantui = Utils.findRequiredViewAsType(source, R.id.img_dingwei_qiantui, "field 'imgDingweiQiantui'", ImageView.class);
    target.textviewDakaDingweiQiantui = Utils.findRequiredViewAsType(source, R.id.textview_daka_dingwei_qiantui, "field 'textviewDakaDingweiQiantui'", TextView.class);
    // Reuses the local view variable; clickViewShenqing already holds the earlier view, so
    // overwriting it here loses nothing.
    view = Utils.findRequiredView(source, R.id.textview_daka_shenqing_1, "field 'textviewDakaShenqing1' and method 'onViewClicked'");
    target.textviewDakaShenqing1 = Utils.castView(view, R.id.textview_daka_shenqing_1, "field 'textviewDakaShenqing1'", TextView.class);
    clickViewShenqing1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativelayout6 = Utils.findRequiredViewAsType(source, R.id.relativelayout_6, "field 'relativelayout6'", RelativeLayout.class);
    target.textviewDakaStarttime = Utils.findRequiredViewAsType(source, R.id.textview_daka_starttime, "field 'textviewDakaStarttime'", TextView.class);
    target.textviewDakaEndtime = Utils.findRequiredViewAsType(source, R.id.textview_daka_endtime, "field 'textviewDakaEndtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local first so the field can be cleared before the activity's fields are
    // nulled.
    KaoqinRiliActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected along with the old layout even if the
    // activity object outlives it.
    target.tvPunchcard = null;
    target.textviewDakaName = null;
    target.textviewDakaTime = null;
    target.textviewDakaKaoqin = null;
    target.textviewDakaBanci = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.textviewCalendarTime = null;
    target.textviewCalendarNong = null;
    target.miui10Calendar = null;
    target.linearlayout2 = null;
    target.textviewDakaQiandaotime = null;
    target.imgDingwei = null;
    target.textviewDakaDingwei = null;
    target.relativelayout5 = null;
    target.linearlayout3 = null;
    target.textviewR4Text1 = null;
    target.linearLayoutError = null;
    target.textviewDakaQiandaoStatus = null;
    target.textviewDakaShenqing = null;
    target.textviewQueka = null;
    target.textviewDakaBuka = null;
    target.linearlayoutBuka = null;
    target.textviewQueka1 = null;
    target.textviewDakaQiantuitime = null;
    target.textviewDakaQiantuiStatus = null;
    target.imgDingweiQiantui = null;
    target.textviewDakaDingweiQiantui = null;
    target.textviewDakaShenqing1 = null;
    target.relativelayout6 = null;
    target.textviewDakaStarttime = null;
    target.textviewDakaEndtime = null;

    // The anonymous listener captures the activity, so removing it stops the view from keeping the
    // activity reachable after unbind.
    clickViewShenqing.setOnClickListener(null);
    clickViewShenqing = null;
    clickViewShenqing1.setOnClickListener(null);
    clickViewShenqing1 = null;
  }
}
