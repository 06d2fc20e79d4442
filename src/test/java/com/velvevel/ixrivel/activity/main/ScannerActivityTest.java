/*
 * Checks how the scanner handles each kind of decoded text, reaching it as a user would from the
 * star map's header. Each scan opens a scanner with the intent the map started and passes a QR
 * result straight to handleDecode, with no camera involved. Book-point links fetch the point and
 * hand it back to the map, which shows the point's test dialog. Class codes join a class once,
 * strong-practice codes open the improve-score task, test-book links open a unit or special answer
 * page, and anything else is refused with a toast. One map is shared by the scans of a test and
 * torn down after it.
 */
package com.velvevel.ixrivel.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.main.discover.TestBook.TestBookSpecialAnswerAcitivity;
import com.velvevel.ixrivel.activity.main.discover.TestBook.TestBookUnitAnswerActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoresTasksActivity;
import com.velvevel.ixrivel.activity.main.learningtasks.ImproveScoresTasksDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest extends AppTestSupport {
    /**
     * Paths whose request counts show whether a scan reached the server.
     */
    private static final String GET_POINT = "/detector/api/view/s/getpoint";
    private static final String JOIN_CLASS = "/detector/api/submit/s/usergroup/BuildRelationships";
    private static final String RAISE_TASK = "/detector/api/view/v4/scanCodeIntoRaiseTask";

    /**
     * Created lazily by scan and reused by every scan in the same test, so several scans open from
     * one map.
     */
    private ActivityController<SpaceActivity> map;
    /**
     * Intent of the latest scanner started, kept so a result can be handed back to the map against
     * that request.
     */
    private Intent opened;

    /** The phone is on vibrate, so the scanner only vibrates (Robolectric plays no sound files). */
    @Before
    public void phoneOnVibrate() {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    }

    @After
    public void closeMap() {
        // Tests leave the map open, so its lifecycle is run to destroy here; tests that never
        // scanned leave it null.
        if (map != null) {
            map.pause().stop().destroy();
        }
    }

    /** Opens the scanner from the star map's header and hands it the text as its decoder does. */
    private ScannerActivity scan(String text) throws Exception {
        if (map == null) {
            map = openStarMap();
        }
        click(map.get(), R.id.rl_space_activity_scanner_head);
        opened = nextStarted(map.get());
        ScannerActivity scanner = start(ScannerActivity.class, opened);
        // Raw bytes, points and bitmap are null; only the text and the QR format are supplied.
        scanner.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        return scanner;
    }

    @Test
    public void aBookPointCodeOpensThePointsTestOnTheMap() throws Exception {
        int before = server.requestCount(GET_POINT);
        ScannerActivity scanner = scan("http://download.scan.example/point?point=1010103&book=101");
        waitForRequest(GET_POINT, before);
        assertEquals("101", server.lastRequest(GET_POINT).get("book"));
        // A point code starts no screen; the scanner finishes with result code 110 and leaves the
        // point to the map.
        assertTrue(scanner.isFinishing());
        assertEquals(110, shadowOf(scanner).getResultCode());

        // The result is passed to the map by hand, and the map then opens a dialog naming the
        // scanned point.
        shadowOf(map.get()).receiveResult(opened, 110, shadowOf(scanner).getResultIntent());
        TextView name = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_point_name_test);
        assertEquals("有理数的加法", name.getText().toString());
    }

    @Test
    public void aClassCodeJoinsTheClassOnce() throws Exception {
        int before = server.requestCount(JOIN_CLASS);
        // After the first scan the account holds two classes, the new one joined after the one it
        // had.
        scan("youpuclass:7002");
        waitForRequest(JOIN_CLASS, before);
        assertEquals("绑定班级成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("七年级(3)班,七年级(5)班", server.account("student01", "classes"));

        // A repeat scan still calls the server, which now answers that the student is already in
        // the class.
        scan("youpuclass:7002");
        waitForRequest(JOIN_CLASS, before + 1);
        assertEquals("你已经在该班级中", ShadowToast.getTextOfLatestToast());

        // A class code with nothing after the colon is refused on the device, so only the two
        // earlier joins reach the server.
        ScannerActivity scanner = scan("youpuclass:");
        assertEquals("参数错误，请确认扫描的二维码是否正确", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
        assertEquals(before + 2, server.requestCount(JOIN_CLASS));
    }

    @Test
    public void aStrongPracticeCodeOpensTheHomeworksImproveTask() throws Exception {
        int before = server.requestCount(RAISE_TASK);
        ScannerActivity scanner = scan("strongPractice@studentId:10001,homeworkInfoId:9003");
        waitForRequest(RAISE_TASK, before);
        Intent task = nextStarted(scanner);
        assertEquals(ImproveScoresTasksActivity.class.getName(), task.getComponent().getClassName());
        // The task id 7001 comes from the server's answer; the scanned text names only student
        // 10001 and homework 9003.
        assertEquals(7001, task.getLongExtra("taskid", 0));
        int info = server.requestCount("/detector/api/view/v4/getRaisetaskInfo");
        ImproveScoresTasksActivity older = start(ImproveScoresTasksActivity.class, task);
        waitForRequest("/detector/api/view/v4/getRaisetaskInfo", info);
        assertEquals("第二章 整式的加减 月测", textOf(older, R.id.tv_improves_scores_tasks_name));
        // The two leading spaces are part of the text the screen shows.
        assertEquals("  共有2道错题", textOf(older, R.id.tv_improves_scores_tasks_item1_question));
        assertEquals("72.0分", textOf(older, R.id.tv_improves_scores_tasks_score_number));
        assertEquals("B", textOf(older, R.id.tv_improves_scores_tasks_evaluate_number));

        click(older, R.id.tv_improves_scores_tasks_detail);
        int points = server.requestCount("/detector/api/view/v4/gethomeworkPointinfo");
        ImproveScoresTasksDetailActivity detail = start(ImproveScoresTasksDetailActivity.class, nextStarted(older));
        waitForRequest("/detector/api/view/v4/gethomeworkPointinfo", points);
        assertEquals("张小明", textOf(detail, R.id.tv_activity_improve_detail_name));
        assertEquals("七年级(3)班", textOf(detail, R.id.tv_activity_improve_detail_class_name));
        assertNotNull(row((RecyclerView) detail.findViewById(R.id.rv_activity_improve_detail_row3), "同类项"));

        // An unknown homework id makes the server fail, so the scanner shows an error toast and
        // starts nothing.
        scanner = scan("strongPractice@studentId:10001,homeworkInfoId:9999");
        waitForRequest(RAISE_TASK, before + 1);
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(scanner));
    }

    @Test
    public void aTestBookLinkOpensTheUnitOrTheSpecialAnswerPage() throws Exception {
        // Here a=1 leads to the unit answer page and a=2 below to the special one; b and fid
        // arrive as string extras, and the scanner flag is set to true.
        Intent unit = nextStarted(scan("http://download.scan.example/books?a=1&b=101011&fid=33"));
        assertEquals(TestBookUnitAnswerActivity.class.getName(), unit.getComponent().getClassName());
        assertEquals("101011", unit.getStringExtra("b"));
        assertEquals("33", unit.getStringExtra("fid"));
        assertTrue(unit.getBooleanExtra("scanner", false));

        Intent special = nextStarted(scan("http://download.scan.example/books?a=2&b=101012&fid=34"));
        assertEquals(TestBookSpecialAnswerAcitivity.class.getName(), special.getComponent().getClassName());
        assertEquals("101012", special.getStringExtra("b"));
    }

    @Test
    public void textItDoesNotKnowIsRefused() throws Exception {
        // Text in none of the known forms gets the same refusal toast as an empty class code, and
        // no screen is started.
        ScannerActivity scanner = scan("hello");
        assertEquals("参数错误，请确认扫描的二维码是否正确", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
        assertEquals(null, nextStarted(scanner));
    }
}
