/*
 * Robolectric tests of report attachments, end to end. A file on a temporary disk is handed to the
 * form as the system picker's answer, and the test waits until each row shows its delete button as
 * proof of upload. After saving, the reviewer's account downloads each file on the detail screen,
 * and the bytes are compared with what went up. The second test covers the size limit, repeated
 * files, and removal before and after saving. Navigation, list and result helpers come from
 * ReportJobsTest.
 */
package com.example.lsxwork.ui.workt.statement;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.example.lsxwork.JobTestBase;
import com.example.lsxwork.R;
import com.example.lsxwork.ui.ImageBigActivity;
import com.example.lsxwork.ui.workt.TabStatementActivity;
import com.example.lsxwork.util.HhUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static com.example.lsxwork.ui.workt.statement.ReportJobsTest.finishInto;
import static com.example.lsxwork.ui.workt.statement.ReportJobsTest.list;
import static com.example.lsxwork.ui.workt.statement.ReportJobsTest.openRow;
import static com.example.lsxwork.ui.workt.statement.ReportJobsTest.showTab;
import static com.example.lsxwork.ui.workt.statement.ReportJobsTest.pickReviewer;
import static com.example.lsxwork.ui.workt.statement.ReportJobsTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Attachments as the forms use them, on the report form: the system picker's answer,
 * the upload (getUploadToken, the cloud upload), the saved list, and on the detail screen the
 * download (getResourceUrlById, the file) and opening it.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentJobsTest extends JobTestBase {
    /**
     * A PNG kept as Base64 and decoded with the default flags; the same bytes are compared after
     * download.
     */
    static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);

    /**
     * A fresh folder for each test, removed afterwards, to hold the files handed to the picker.
     */
    @Rule
    public TemporaryFolder disk = new TemporaryFolder();

    File file(String name, byte[] bytes) throws Exception {
        // newFile fails if the name already exists, so each name is used only once per test.
        File f = disk.newFile(name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    TabStatementActivity openReports(String phone) throws Exception {
        // Returns only once the first tab's list has arrived.
        TabStatementActivity tabs = next(openWorkItem(phone, "工作汇报"), TabStatementActivity.class);
        waitFor(() -> list(tabs).size() > 0);
        return tabs;
    }

    /** A new report with its text and reviewer filled in; returns its title. */
    static String fillIn(StatementAddActivity add) throws Exception {
        enter(add, R.id.textview_leave_zongjie, "上传课件");
        enter(add, R.id.textview_leave_jihua, "整理题库");
        pickReviewer(add, "李华");
        // The title is generated by the form, not typed, so it is read back to find the report in
        // lists later.
        return ((TextView) add.findViewById(R.id.textview_leave_title)).getText().toString();
    }

    /** "添加附件" → the system picker answers with the file. */
    static void attach(StatementAddActivity add, File f) {
        tap(add, R.id.textview_leave_annex);
        Intent chooser = shadowOf(add).getNextStartedActivity();
        // The form must start a chooser. The chooser never really opens; its answer is just a URI
        // pointing at the file.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** The attachment rows under the form, once n of them show their delete button (uploaded). */
    static List<String> uploaded(StatementAddActivity add, int n) throws Exception {
        // A row counts as uploaded once its delete button appears, so the wait ends when exactly n
        // rows show "删除".
        waitFor(() -> Collections.frequency(texts(add.findViewById(R.id.ll_annex)), "删除") == n);
        return texts(add.findViewById(R.id.ll_annex));
    }

    /** The button of the attachment row that shows this file name. */
    static View rowButton(Activity a, String name, int id) {
        // Climbs from the file name until an ancestor contains the button id, stopping at the row
        // level. findViewById also searches the view itself.
        View row = findText(a.getWindow().getDecorView(), name);
        while (!(row.getParent() instanceof RecyclerView) && row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    /** 下载 then 打开 on the detail screen; returns the opened file, checked against what went up. */
    static Intent download(Activity detail, String name, byte[] expected) throws Exception {
        // btn_update is the row's download button. Once the download is done, btn_delete becomes
        // visible and opens the file.
        rowButton(detail, name, R.id.btn_update).performClick();
        waitFor(() -> rowButton(detail, name, R.id.btn_delete).getVisibility() == View.VISIBLE);
        rowButton(detail, name, R.id.btn_delete).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        // The opened path comes from the "url" extra when present, or else from the intent's data
        // URI.
        File local = new File(opened.hasExtra("url") ? opened.getStringExtra("url") : opened.getData().getPath());
        // Downloads land in HhUtil's download folder under the original name.
        assertEquals(new File(HhUtil.getDownloadFilePath(), name), local);
        assertArrayEquals(expected, Files.readAllBytes(local.toPath()));
        return opened;
    }

    @Test
    public void uploadSaveAndOpenOnTheDetailScreen() throws Exception {
        // 300,000 random bytes from a fixed seed, so every run uploads the same content. The
        // file's type is taken from its name.
        byte[] pdf = new byte[300_000];
        new Random(7).nextBytes(pdf);
        File photo = file("photo.png", PNG);
        File notes = file("notes.pdf", pdf);

        // The first account writes the report and picks the second account as reviewer.
        TabStatementActivity tabs = openReports("13800000001");
        // The toolbar icon opens a new report form.
        tap(tabs, R.id.tv_punchcard);
        StatementAddActivity add = next(tabs, StatementAddActivity.class);
        String title = fillIn(add);
        attach(add, photo);
        attach(add, notes);
        List<String> rows = uploaded(add, 2);
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("photo.png", "notes.pdf")));
        tap(add, R.id.btn_agree);
        finishInto(tabs, add);

        // The reviewer opens it and gets both files back as they went up.
        TabStatementActivity reviewer = openReports("13800000002");
        // The reviewer finds the new report in the tab of reports waiting for them.
        showTab(reviewer, R.id.rb_tab3, title);
        StatementDetailActivity detail = openRow(reviewer, title, StatementDetailActivity.class);
        waitFor(() -> texts(detail).contains("notes.pdf"));
        Intent picture = download(detail, "photo.png", PNG);
        // The image intent is started as the large-image screen; it staying open shows that it
        // accepted the downloaded file.
        ImageBigActivity big = start(ImageBigActivity.class, picture);
        assertFalse(big.isFinishing());
        Intent viewer = download(detail, "notes.pdf", pdf);
        // The PDF opens through ACTION_VIEW with a MIME type matching its extension.
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
    }

    @Test
    public void tooBigAndRepeatedFilesAreRefusedAndRemovedOnesAreNotSaved() throws Exception {
        File big = disk.newFile("big.zip");
        try (RandomAccessFile r = new RandomAccessFile(big, "rw")) {
            // setLength gives the file its size without writing content.
            r.setLength(5_000_000);
        }
        File list = file("list.txt", "名单".getBytes("UTF-8"));
        File photo = file("photo.png", PNG);

        TabStatementActivity tabs = openReports("13800000001");
        tap(tabs, R.id.tv_punchcard);
        StatementAddActivity add = next(tabs, StatementAddActivity.class);
        String title = fillIn(add);
        attach(add, big);
        // The oversized file is refused with a toast and never gets a row.
        assertEquals("文件大小不超过5MB", toast());
        attach(add, list);
        attach(add, photo);
        // Only the two accepted files end up uploaded.
        uploaded(add, 2);
        attach(add, list);
        // Picking a file that is already uploaded is refused, and the toast names the file.
        assertEquals("list.txt已上传", toast());
        // A fresh upload removed before saving.
        ((View) findText(add.findViewById(R.id.ll_annex), "list.txt").getParent()).findViewById(R.id.btn_delete).performClick();
        ShadowLooper.idleMainLooper();
        // After the removal, the picture is the first attachment row.
        assertEquals(Collections.singletonList("photo.png"), texts(add.findViewById(R.id.ll_annex)).subList(0, 1));
        tap(add, R.id.btn_agree);
        finishInto(tabs, add);

        // Stored with the picture only; in the editor a stored attachment can be removed too.
        waitFor(() -> list(tabs).contains(title));
        StatementAddActivity edit = openRow(tabs, title, StatementAddActivity.class);
        waitFor(() -> texts(edit.findViewById(R.id.ll_annex)).contains("photo.png"));
        assertFalse(texts(edit.findViewById(R.id.ll_annex)).contains("list.txt"));
        // Stored attachments show no delete button until editing is confirmed.
        assertFalse(texts(edit.findViewById(R.id.ll_annex)).contains("删除"));
        // The first press asks whether to edit; confirming it makes the stored attachment
        // removable.
        tap(edit, R.id.btn_agree);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((View) findText(edit.findViewById(R.id.ll_annex), "photo.png").getParent()).findViewById(R.id.btn_delete).performClick();
        tapText(edit, "更新");
        finishInto(tabs, edit);
        waitFor(() -> list(tabs).contains(title));
        StatementAddActivity again = openRow(tabs, title, StatementAddActivity.class);
        waitFor(() -> texts(again).contains("上传课件"));
        // Removing the only stored attachment and then updating leaves the report with no
        // attachment rows.
        assertTrue(texts(again.findViewById(R.id.ll_annex)).isEmpty());
    }
}
