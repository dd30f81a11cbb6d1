/*
 * Static helpers that build dialogs entirely in code and return results through the three listener
 * interfaces. They also convert dates and times, work out punch status, resolve file paths and
 * MIME types, and check formats. The date dialogs share two private builders: datePicker clamps
 * the starting date into the allowed range, and pickedDate converts the picker's zero-based month
 * back, so a new date dialog should go through both. The getAlertDialog variants only create their
 * Dialog and leave show() to the caller, while the remark, confirmation and photo dialogs show
 * themselves. Every conversion builds a fresh SimpleDateFormat through format(); the millisecond
 * parsers return 0 instead of throwing, while parseServerTime1 throws.
 */
package com.example.lsxwork.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.lsxwork.bean.Kaoqin;

import org.joda.time.LocalDate;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公用工具：日期/时间的格式化与解析、选择日期/时间和填写备注的对话框、文件路径与类型、格式校验。
 * 对话框的界面都在代码里搭建，不依赖布局文件。
 */
public class HhUtil {

    /** 没有给格式（传 ""）时用的日期格式 */
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd";
    /**
     * Finds the first one- or two-digit hour followed by two minute digits anywhere in a string,
     * so it also picks the time out of a "yyyy-MM-dd HH:mm:ss" value; minuteOfDay depends on this.
     */
    private static final Pattern HOUR_MINUTE = Pattern.compile("(\\d{1,2}):(\\d{2})");
    /**
     * Indexed by Joda's day-of-week minus one; Joda numbers Monday 1 through Sunday 7, which is
     * why Monday comes first here.
     */
    private static final String[] WEEKS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    /**
     * 日期选择的回调。timeType：按半天时 0 为上午、1 为下午；hour/minute：按小时时选中的时刻。
     */
    public interface DateListener {
        /**
         * Date-only dialogs always report 0 for timeType, hour and minute, so their callers must
         * ignore those three values.
         */
        void onReturnDate(LocalDate date, int timeType, int hour, int minute);
    }

    /**
     * 文字输入（备注等）的回调
     */
    public interface StringListener {
        void onReturnString(String s);
    }

    /**
     * 头像来源的回调：1 相册，2 拍照
     */
    public interface PhotoListener {
        /**
         * Receives 1 or 2 as mapped in getPhotoDialog, not the raw list position 0 or 1.
         */
        void onReturnDate(int which);
    }

    // ------------------------------------------------------------------ 日期/时间选择

    /**
     * 选择日期再选时间：mode 0 按半天（上午/下午），mode 1 按小时（时:分）。
     */
    public static Dialog getAlertDialog(Context context, int mode, LocalDate date, int timeType, int hour, int minute,
                                        DateListener listener) {
        return getAlertDialog(context, mode, date, timeType, hour, minute, null, null, listener);
    }

    /**
     * 同上，日期限制在 minDate 到 maxDate 之间（为 null 时不限）。
     */
    public static Dialog getAlertDialog(Context context, final int mode, LocalDate date, final int timeType,
                                        final int hour, final int minute, LocalDate minDate, LocalDate maxDate,
                                        final DateListener listener) {
        LinearLayout layout = verticalLayout(context);
        final DatePicker datePicker = datePicker(context, date, minDate, maxDate);
        layout.addView(datePicker);

        // Both widgets are always built so the button listener can capture them as finals, but
        // only the one matching mode is added to the layout and read on confirm.
        final RadioGroup halfDay = new RadioGroup(context);
        final TimePicker timePicker = new TimePicker(context);
        if (mode == 0) {
            halfDay.setOrientation(RadioGroup.HORIZONTAL);
            halfDay.setGravity(Gravity.CENTER);
            RadioButton am = new RadioButton(context);
            // Generated ids give each button a distinct id, which check() and
            // getCheckedRadioButtonId() rely on to tell the two apart.
            am.setId(View.generateViewId());
            am.setText("上午");
            RadioButton pm = new RadioButton(context);
            pm.setId(View.generateViewId());
            pm.setText("下午");
            halfDay.addView(am);
            halfDay.addView(pm);
            // Any timeType other than 1 preselects the morning button, so the group always has a
            // checked child when the dialog opens.
            halfDay.check(timeType == 1 ? pm.getId() : am.getId());
            layout.addView(halfDay);
        } else {
            // The 24-hour view keeps the hour in 0 to 23, the same range as the hour passed in and
            // handed back.
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
            layout.addView(timePicker);
        }

        // The content is wrapped in a ScrollView because a DatePicker plus a TimePicker can be
        // taller than the dialog area; the dialog is only created, not shown.
        return new AlertDialog.Builder(context)
                .setTitle(mode == 0 ? "选择日期和上下午" : "选择日期和时间")
                .setView(scroll(context, layout))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LocalDate picked = pickedDate(datePicker);
                        if (mode == 0) {
                            // Converts the checked id back to a position: the morning button was
                            // added first, so it yields 0 and the afternoon button 1, matching the
                            // timeType contract; the caller's hour and minute are echoed back
                            // unchanged.
                            int type = halfDay.indexOfChild(halfDay.findViewById(halfDay.getCheckedRadioButtonId()));
                            listener.onReturnDate(picked, type, hour, minute);
                        } else {
                            // In hour mode the caller's timeType is echoed back untouched.
                            listener.onReturnDate(picked, timeType, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    /**
     * 只选日期
     */
    public static Dialog getAlertDialogL(Context context, LocalDate date, DateListener listener) {
        // Passes null limits, so any date can be chosen.
        return getAlertDialogNo(context, date, null, null, listener);
    }

    /**
     * 只选日期，限制在 minDate 到 maxDate 之间
     */
    public static Dialog getAlertDialogNo(Context context, LocalDate date, LocalDate minDate, LocalDate maxDate,
                                          final DateListener listener) {
        final DatePicker datePicker = datePicker(context, date, minDate, maxDate);
        return new AlertDialog.Builder(context)
                .setTitle("选择日期")
                .setView(datePicker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onReturnDate(pickedDate(datePicker), 0, 0, 0);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    /**
     * 只能在给出的日期里选一个（例如一周内的某天）
     */
    public static Dialog getAlertDialogNo(Context context, LocalDate date, final List<LocalDate> dates,
                                          final DateListener listener) {
        final NumberPicker picker = new NumberPicker(context);
        String[] values = new String[dates.size()];
        // The loop does not break, so if date appears more than once the last match is
        // preselected; if it is absent, the first entry is.
        int selected = 0;
        for (int i = 0; i < dates.size(); i++) {
            // Each label is the ISO date followed by its weekday name, for example "yyyy-MM-dd
            // 星期一" for a Monday.
            values[i] = dates.get(i).toString() + " " + getWeek(dates.get(i));
            if (dates.get(i).equals(date)) {
                selected = i;
            }
        }
        picker.setMinValue(0);
        // Math.max keeps the range from becoming 0 to -1 when the list is empty.
        picker.setMaxValue(Math.max(0, values.length - 1));
        picker.setDisplayedValues(values);
        picker.setValue(selected);
        // Wrapping is off, so scrolling stops at the first and last date instead of cycling round.
        picker.setWrapSelectorWheel(false);
        // Blocks focus on the picker's inner edit field, so the soft keyboard cannot open and
        // typed text cannot replace the displayed labels.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return new AlertDialog.Builder(context)
                .setTitle("选择日期")
                .setView(picker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picker value is a list index, so the callback gets the LocalDate
                        // object itself rather than a parsed label.
                        listener.onReturnDate(dates.get(picker.getValue()), 0, 0, 0);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    // ------------------------------------------------------------------ 备注、确认、头像

    /**
     * 审批意见（同意/拒绝时填写），弹出后点确定回调所填文字
     */
    public static void getAlertDialogRemarks(Context context, StringListener listener) {
        // The entered text is trimmed before the callback, so an untouched field yields an empty
        // string.
        showInputDialog(context, "审批意见", "请输入审批意见（选填）", listener);
    }

    /**
     * 资产报废备注
     */
    public static void getAlertDialogRemarksBF(Context context, StringListener listener) {
        showInputDialog(context, "确定要报废该资产吗?", "请输入报废原因（选填）", listener);
    }

    /**
     * 撤销签约确认，确定后回调 ""
     */
    public static void getAlertDialogSigning(Context context, final StringListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确定要撤销该签约吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The empty string only signals that the user confirmed; cancelling calls
                        // nothing.
                        listener.onReturnString("");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 选择头像来源：相册回调 1，拍照回调 2
     */
    public static void getPhotoDialog(Context context, final PhotoListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("更换头像")
                .setItems(new String[]{"从相册选择", "拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // List position 0 (album) maps to 1 and position 1 (camera) maps to 2.
                        listener.onReturnDate(which == 0 ? 1 : 2);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 用调用方的 Dialog 显示一个确认框（不能点外面或返回键取消）。
     * 两个按钮只调用各自的 listener，不自动关闭对话框，由 listener 决定是否 dismiss。
     */
    public static void showDialog(final Dialog dialog, Context context, String title, String message,
                                  String positiveText, String negativeText,
                                  final DialogInterface.OnClickListener positive,
                                  final DialogInterface.OnClickListener negative) {
        int pad = DensityUtils.dp2px(20);
        LinearLayout layout = verticalLayout(context);
        layout.setPadding(pad, pad, pad, pad / 2);
        layout.setMinimumWidth(DensityUtils.dp2px(280));

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTextColor(0xFF333333);
        layout.addView(titleView);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(15);
        messageView.setTextColor(0xFF666666);
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        layout.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button negativeButton = new Button(context);
        negativeButton.setText(negativeText);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's Dialog is passed through so the listener can dismiss it; nothing
                // here dismisses it.
                negative.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        Button positiveButton = new Button(context);
        positiveButton.setText(positiveText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positive.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        // Negative is added before positive and the row is end-aligned, so the confirm button sits
        // at the far end.
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        layout.addView(buttons);

        // With cancel turned off, back and outside taps do nothing, so the dialog closes only when
        // a listener dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.show();
    }

    // ------------------------------------------------------------------ 日期、时间

    /**
     * 毫秒转字符串，pattern 为 "" 时按 yyyy-MM-dd
     */
    public static String longToDate(long millis, String pattern) {
        // Formatting uses the device's default time zone, unlike getTimeMillisHM, so the resulting
        // day and hour depend on the device's zone.
        return format(pattern).format(new Date(millis));
    }

    /**
     * 字符串转 Date，pattern 为 "" 时按 yyyy-MM-dd
     */
    public static Date parseServerTime1(String date, String pattern) {
        try {
            // Unlike the millisecond helpers below, a string that does not match is not turned
            // into 0; the ParseException is rethrown unchecked with the input as its message.
            return format(pattern).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    /**
     * "HH:mm" 转毫秒（从 0 点算起，与时区无关，用于比较和求差）；空或格式不对时为 0
     */
    public static long getTimeMillisHM(String time) {
        // Example: "01:30" parses in UTC as 01:30 on the epoch day, giving 5,400,000 ms (90
        // minutes).
        return parseTimeOfDay(time, "HH:mm");
    }

    /**
     * "HH:mm:ss" 转毫秒（从 0 点算起，与时区无关，可从某天 0 点的毫秒数中加减）；空或格式不对时为 0
     */
    public static long getTimeMillisHMs(String time) {
        // Example: "00:01:05" gives 65,000 ms; a value without seconds fails this pattern and
        // yields 0.
        return parseTimeOfDay(time, "HH:mm:ss");
    }

    /**
     * "yyyy-MM-dd" 转毫秒（当天 0 点）；带 " HH:mm" 时取到该时刻。空或格式不对时为 0
     */
    public static long getTimeMillisL(String date) {
        // A bare yyyy-MM-dd is exactly 10 characters, so anything longer after trimming is parsed
        // as date plus hours and minutes. Trailing seconds are ignored because parse reads only
        // the leading match. Both branches use the default time zone.
        if (date != null && date.trim().length() > 10) {
            return parseMillis(date.trim(), "yyyy-MM-dd HH:mm");
        }
        return parseMillis(date, "yyyy-MM-dd");
    }

    /**
     * 毫秒转 "HH:mm"
     */
    public static String getTimeHM(long millis) {
        return format("HH:mm").format(new Date(millis));
    }

    /**
     * 现在的 "HH:mm"
     */
    public static String getTimeHM() {
        return getTimeHM(System.currentTimeMillis());
    }

    /**
     * 现在的时间戳（毫秒）字符串，打卡时提交给服务器
     */
    public static String getTimes() {
        // Epoch milliseconds as decimal text, which does not depend on the time zone.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 打卡状态：还没签到时算签到，否则算签退；在打卡范围内（juli < distance）为正常，否则为外勤。
     * 1 正常签到，2 外勤签到，3 正常签退，4 外勤签退，5 早退签退，6 外勤早退签退，7 迟到签到，8 外勤迟到签到。
     * time 里取 "HH:mm" 作为打卡时刻，没有时刻（只有日期）时用现在。
     */
    public static int timeStatus(String time, Kaoqin kaoqin, float juli, float distance) {
        // The comparison is strict, so a distance exactly equal to the allowed range counts as
        // outside (外勤).
        boolean inRange = juli < distance;
        // Minutes since midnight, for example "08:30" gives 510; -1 means time had no H:mm part.
        int now = minuteOfDay(time);
        if (now < 0) {
            now = minuteOfDay(getTimeHM());
        }
        // Start and end times come from the nested rules object when present, otherwise from the
        // Kaoqin fields directly.
        Kaoqin.RulesWorkBean rules = kaoqin.getRulesWork();
        // A sign-in status of 0 means no sign-in yet, so this punch is a sign-in; any other value
        // treats it as a sign-out.
        if (kaoqin.getStartWorkSignStatus() == 0) {
            int start = minuteOfDay(rules != null ? rules.getStartWorkTime() : kaoqin.getStartWorkTime());
            // Late only when strictly after the start minute. With a start of 09:00 (540), a punch
            // at 09:05 (545) in range returns 7, and a punch at exactly 09:00 returns 1. An
            // unreadable start time (-1) never counts as late.
            boolean late = start >= 0 && now > start;
            if (late) {
                return inRange ? 7 : 8;
            }
            return inRange ? 1 : 2;
        } else {
            int end = minuteOfDay(rules != null ? rules.getEndWorkTime() : kaoqin.getEndWorkTime());
            // Early only when strictly before the end minute. With an end of 18:00 (1080), a punch
            // at 17:59 out of range returns 6. An unreadable end time never counts as early.
            boolean early = end >= 0 && now < end;
            if (early) {
                return inRange ? 5 : 6;
            }
            return inRange ? 3 : 4;
        }
    }

    /**
     * 星期几，例如 "星期一"
     */
    public static String getWeek(LocalDate date) {
        return WEEKS[date.getDayOfWeek() - 1];
    }

    /**
     * 所在周的周一（0 点）
     */
    public static Date getThisWeekMonday(Date date) {
        return SWDateUtils.getFirstDateOfThatWeek(date, false);
    }

    /**
     * 所在周的周日（0 点）的毫秒
     */
    public static long getThisWeekSunday(long millis) {
        return SWDateUtils.getLastDateOfThatWeek(new Date(millis), false).getTime();
    }

    /**
     * 下一周的周一（0 点）
     */
    public static Date getNextWeekMonday(Date date) {
        return SWDateUtils.getDate(date, 1, 1, false);
    }

    /**
     * 上一周的周一（0 点）
     */
    public static Date geLastWeekMonday(Date date) {
        return SWDateUtils.getDate(date, -1, 1, false);
    }

    /**
     * from 到 to（yyyy-MM-dd，含两端）之间的每一天
     */
    public static List<LocalDate> betweenDays(String from, String to) {
        List<LocalDate> list = new ArrayList<>();
        LocalDate end = new LocalDate(to);
        // Both ends are included, and if from is after to the list is empty; from a Monday to the
        // following Wednesday gives three dates.
        for (LocalDate d = new LocalDate(from); !d.isAfter(end); d = d.plusDays(1)) {
            list.add(d);
        }
        return list;
    }

    /**
     * 一周期的最后一天：date（yyyy-MM-dd）往后第 6 天，与 date 一起正好 7 天
     */
    public static String dateFormatDay(String date) {
        // The start day plus six more days spans exactly seven.
        return new LocalDate(date).plusDays(6).toString();
    }

    /**
     * 上个月（yyyy-MM）
     */
    public static String dateFormat(String yearMonth) {
        // Appending "-01" makes a full ISO date. Working from the first of the month means the
        // month arithmetic never clamps a day, and January steps back to December of the previous
        // year.
        return new LocalDate(yearMonth + "-01").minusMonths(1).toString("yyyy-MM");
    }

    /**
     * 下个月（yyyy-MM）
     */
    public static String dateFormat1(String yearMonth) {
        // December rolls forward to January of the next year.
        return new LocalDate(yearMonth + "-01").plusMonths(1).toString("yyyy-MM");
    }

    /**
     * 比较两个日期（yyyy-MM-dd）：first 晚于 second 为 1，早于为 -1，相同为 0
     */
    public static int timeCompareymd(String first, String second) {
        int c = new LocalDate(first).compareTo(new LocalDate(second));
        // compareTo only promises a sign, so its result is reduced to exactly 1, -1 or 0.
        return c > 0 ? 1 : (c < 0 ? -1 : 0);
    }

    // ------------------------------------------------------------------ 文件

    /**
     * 选择文件返回的 Uri 转成文件路径，无法得到时为 null
     */
    public static String getPath2uri(Context context, Uri uri) {
        // A file Uri already carries the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Document Uris are resolved by their provider authority; a document from any other
        // provider gives null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Ids here have the form "volume:relative/path"; only the primary volume is
                // mapped, to the external storage root plus the relative part, and other volumes
                // fall through to null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // Ids with this prefix already hold the absolute path after the four-character
                // prefix.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                // A purely numeric id is a download row id, which is looked up through the public
                // downloads content Uri.
                if (docId.matches("\\d+")) {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Media ids have the form "type:rowId"; the type picks the MediaStore table, and
                // the row id is passed as a query argument rather than written into the selection.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null && split.length > 1) {
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
            return null;
        }
        // A plain content Uri is queried directly for its data column.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * 相册返回的图片 Uri 转成文件路径
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        String path = getDataColumn(context, uri, null, null);
        // Falls back to the Uri's own path when the provider returns no data column, which covers
        // file Uris.
        return path != null ? path : uri.getPath();
    }

    /**
     * 拍照图片的保存目录（不存在时创建）
     */
    public static String getImagePath() {
        return makeDir(Path.PATH_CAMERA_PHOTO);
    }

    /**
     * 附件下载目录（不存在时创建）
     */
    public static String getDownloadFilePath() {
        return makeDir(Path.PATH_DOWNLOAD_FILE);
    }

    /**
     * 按扩展名得出 MIME 类型，不认识的返回通配类型
     */
    public static String getMIMEType(File file) {
        String name = file.getName();
        // lastIndexOf takes only the final extension, so "a.tar.gz" gives "gz"; a name ending in a
        // dot gives an empty extension, which matches nothing and returns the wildcard.
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return "*/*";
        }
        // Locale.ROOT keeps lowercasing independent of the device language, so "PDF" always
        // becomes "pdf" and matches the table.
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String[] pair : MIME_TABLE) {
            if (pair[0].equals(ext)) {
                return pair[1];
            }
        }
        return "*/*";
    }

    /**
     * 用其他应用打开文件的 Intent
     */
    public static Intent getFileIntent(Context context, File file, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the Intent be started from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), mimeType);
        return intent;
    }

    // ------------------------------------------------------------------ 校验

    public static boolean isEmail(String email) {
        // The address needs a local part, an @, optional dot-separated domain labels and a final
        // label of at least two letters, so a domain with no dot fails.
        return email != null && email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    }

    public static boolean isMobileNO(String mobile) {
        return RegxUtils.isPhoneLegal(mobile);
    }

    // ------------------------------------------------------------------ 内部

    private static final String[][] MIME_TABLE = {
            {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"}, {"gif", "image/gif"},
            {"bmp", "image/bmp"}, {"txt", "text/plain"}, {"log", "text/plain"}, {"htm", "text/html"},
            {"html", "text/html"}, {"xml", "text/xml"}, {"pdf", "application/pdf"},
            {"doc", "application/msword"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"xls", "application/vnd.ms-excel"},
            {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"ppt", "application/vnd.ms-powerpoint"},
            {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"zip", "application/zip"}, {"rar", "application/x-rar-compressed"},
            {"apk", "application/vnd.android.package-archive"}, {"mp3", "audio/mpeg"}, {"wav", "audio/x-wav"},
            {"mp4", "video/mp4"}, {"3gp", "video/3gpp"}, {"avi", "video/x-msvideo"}};

    private static SimpleDateFormat format(String pattern) {
        // Each call creates a new formatter because SimpleDateFormat keeps mutable state and is
        // not thread-safe; a null or empty pattern falls back to yyyy-MM-dd.
        return new SimpleDateFormat(pattern == null || pattern.equals("") ? DEFAULT_PATTERN : pattern, Locale.CHINA);
    }

    private static long parseTimeOfDay(String text, String pattern) {
        if (text == null) {
            return 0;
        }
        SimpleDateFormat format = format(pattern);
        // UTC puts the parsed epoch day at offset zero, so the result is the plain time of day and
        // is the same on every device.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Parses in the default time zone, so results are local times; null or unparseable text gives
     * 0 rather than an exception.
     */
    private static long parseMillis(String text, String pattern) {
        if (text == null) {
            return 0;
        }
        try {
            return format(pattern).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 文字里第一个 "H:mm" 所表示的当天分钟数，没有时为 -1
     */
    private static int minuteOfDay(String text) {
        if (text == null) {
            return -1;
        }
        Matcher m = HOUR_MINUTE.matcher(text);
        if (!m.find()) {
            return -1;
        }
        // The first match wins, so in "08:30-17:00" only 08:30 is used, giving 8 * 60 + 30 = 510.
        return Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2));
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        // Only the DATA column is requested; selection and its arguments are passed as given, null
        // for whole-Uri lookups.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        // The finally block closes the cursor on every return path, including when no row or no
        // column is found.
        try {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // getColumnIndex returns -1 when the provider lacks the column, and that case
                // yields null instead of an exception.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    private static String makeDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    private static LinearLayout verticalLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        return layout;
    }

    private static View scroll(Context context, View content) {
        android.widget.ScrollView scrollView = new android.widget.ScrollView(context);
        scrollView.addView(content);
        return scrollView;
    }

    private static DatePicker datePicker(Context context, LocalDate date, LocalDate minDate, LocalDate maxDate) {
        DatePicker picker = new DatePicker(context);
        if (minDate != null) {
            picker.setMinDate(minDate.toDate().getTime());
        }
        if (maxDate != null) {
            picker.setMaxDate(maxDate.toDate().getTime());
        }
        // The start date defaults to today and is clamped into [minDate, maxDate], so a date
        // before minDate opens on minDate.
        LocalDate init = date != null ? date : new LocalDate();
        if (minDate != null && init.isBefore(minDate)) {
            init = minDate;
        }
        if (maxDate != null && init.isAfter(maxDate)) {
            init = maxDate;
        }
        // DatePicker months are zero-based, so Joda's 1 to 12 is shifted down here and shifted
        // back up in pickedDate.
        picker.updateDate(init.getYear(), init.getMonthOfYear() - 1, init.getDayOfMonth());
        return picker;
    }

    private static LocalDate pickedDate(DatePicker picker) {
        return new LocalDate(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    private static void showInputDialog(Context context, String title, String hint, final StringListener listener) {
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        // The multi-line flag lets a reason wrap across lines, and setMinLines(2) keeps room for
        // two lines even when the field is empty.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setMinLines(2);
        LinearLayout layout = verticalLayout(context);
        int pad = DensityUtils.dp2px(20);
        layout.setPadding(pad, pad / 2, pad, 0);
        // MATCH_PARENT width stretches the field across the padded layout instead of shrinking to
        // the hint.
        layout.addView(editText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onReturnString(editText.getText().toString().trim());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
