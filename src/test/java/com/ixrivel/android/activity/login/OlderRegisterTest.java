package com.ixrivel.android.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ixrivel.android.activity.main.ChoiceMaterialListActivity;
import com.ixrivel.android.activity.main.KnowledgeMapActivity;
import com.ixrivel.android.activity.main.MainPageActivity;
import com.ixrivel.android.activity.splash.GuideActivity;
import com.ixrivel.android.activity.splash.WelcomeActivity;
import com.velvevel.ixrivel.AppGlobals;
import com.velvevel.ixrivel.AppTestSupport;
import com.velvevel.ixrivel.R;
import com.velvevel.ixrivel.activity.login.LoginPageActivity;
import com.velvevel.ixrivel.activity.login.PwdSubmitActivity;
import com.velvevel.ixrivel.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The older app's registration and choice screens against the stand-in: a new student's account,
 * stage, grade, area and phone; the user type; a password reset code; the splash and the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderRegisterTest extends AppTestSupport {

    /**
     * Each test leaves at most one dialog open at a time, so the latest dialog is the one just
     * raised. Idling the main looper runs whatever the confirm button posted before the test reads
     * the next started screen.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of a choice list; the list is laid out again, as the next frame would, which draws the chosen row. */
    private static void pick(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.list_choice_learning);
        // A null view is passed, and the id is set equal to the position.
        list.performItemClick(null, position, position);
        // The width is exact so rows measure at a fixed size. AT_MOST lets the list take its rows'
        // height, capped at 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the choice list an education row opens and picks a row; returns to the education screen. */
    private static void choose(ChoiceStudentEducationActivity education, int row, int position) {
        click(education, row);
        Intent next = nextStarted(education);
        Activity list = start(ChoiceLearningStagesActivity.class, next);
        pick(list, position);
        // The pick is handed back with no data Intent, so what the education screen shows
        // afterwards cannot come from result extras.
        shadowOf(education).receiveResult(next, 190, null);
    }

    @Test
    public void aNewStudentRegistersChoosesStageGradeAndAreaAndBindsAPhone() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginCreateChoiceIdentityActivity.class);
        LoginCreateChoiceIdentityActivity identity = start(LoginCreateChoiceIdentityActivity.class, intent.putExtra("needinfo", 1));
        click(identity, R.id.rl_is_students);
        confirmDialog();
        LoginCreateAccountActivity account = start(LoginCreateAccountActivity.class, nextStarted(identity));
        assertEquals("创建学生账号", textOf(account, R.id.tv_head_context));
        type(account, R.id.tv_input_create_user, "student01");
        type(account, R.id.tv_input_password, "abc123");
        type(account, R.id.tv_input_studentpsd_agin, "abc123");
        // The first attempt reuses the seed account's name, which the server refuses. Only the
        // name is retyped for the second attempt, so the password fields keep their values.
        clickThenWait(account, R.id.btn_parent_create_next, "/detector/api/submit/register");
        assertEquals("该用户名已被注册", textOf(account, R.id.tv_login_create_tip));
        type(account, R.id.tv_input_create_user, "student88");
        clickThenWait(account, R.id.btn_parent_create_next, "/detector/api/submit/register");
        // A next screen is started only when registration succeeds.
        ChoiceStudentPhaseActivity phase = start(ChoiceStudentPhaseActivity.class, nextStarted(account));

        click(phase, R.id.rl_student_choice_middle_chool);
        ChoiceStudentEducationActivity education = start(ChoiceStudentEducationActivity.class, nextStarted(phase));
        // Row 1 of the educational-system list is the one shown below.
        choose(education, R.id.rl_create_student_choice_educational_system, 1);
        assertEquals("初中五四制", textOf(education, R.id.tv_create_account_eductional_systme));
        choose(education, R.id.rl_create_student_choice_class, 1);
        assertEquals("七年级", textOf(education, R.id.tv_create_choice_class_grade));
        // a middle-school area: the province from the bundled database, then its exam area
        click(education, R.id.rl_create_student_choice_examination_district);
        Activity provinces = start(ChoiceLearningStagesActivity.class, nextStarted(education));
        pick(provinces, 0);
        // For a middle-school area, picking a province opens a second list instead of returning a
        // result.
        Activity areas = start(ChoiceLearningStagesTwoActivity.class, nextStarted(provinces));
        assertEquals(2, ((ListView) areas.findViewById(R.id.list_choice_learning)).getAdapter().getCount());
        pick(areas, 0);
        // Picking an area starts the education screen anew rather than returning to the old one,
        // so the variable is rebound to the new instance.
        education = start(ChoiceStudentEducationActivity.class, nextStarted(areas));
        assertEquals("北京市朝阳区", textOf(education, R.id.tv_create_choice_examination_district));

        click(education, R.id.btn_create_student_choice_next);
        LoginBoundPhoneActivity bind = start(LoginBoundPhoneActivity.class, nextStarted(education));
        // The phone screen opens with a dialog that must be confirmed before the fields take
        // input.
        confirmDialog();
        type(bind, R.id.tv_input_create_number, "13900139088");
        clickThenWait(bind, R.id.tv_obtain_verify_number, "/detector/api/submit/sendvalidatecode");
        // The code is read from what the server issued for this number, so the test depends on no
        // fixed code.
        type(bind, R.id.et_input_validatecode, server.lastCode("13900139088"));
        clickThenWait(bind, R.id.btn_parent_create_next, "/detector/api/submit/s/updateuserinfo");
        Intent main = nextStarted(bind);
        assertEquals(MainPageActivity.class.getName(), main.getComponent().getClassName());
        // The account on the server holds the values that the picks above produced.
        assertEquals("2", server.account("student88", "phase"));
        assertEquals("7", server.account("student88", "grade"));
        assertEquals("174", server.account("student88", "area"));
        assertEquals("13900139088", server.account("student88", "mobile"));

        // the new phase's math has textbooks to choose from, on the way to its knowledge map
        int before = server.requestCount("//detector/api/view/s/dbpuserhome");
        MainPageActivity page = start(MainPageActivity.class, main);
        waitForRequest("//detector/api/view/s/dbpuserhome", before);
        ((View) page.findViewById(R.id.vp_main_pager)).findViewById(R.id.im_subject_version).performClick();
        // The new account has no math textbook yet, so a dialog comes before the material list.
        confirmDialog();
        before = server.requestCount("/detector/api/view/getmateriallist");
        Activity books = start(ChoiceMaterialListActivity.class, nextStarted(page));
        waitForRequest("/detector/api/view/getmateriallist", before);
        assertNotNull(viewWithText(books.findViewById(R.id.list_choice_materiallist), "鲁教版六年级数学（五四制）"));
        before = server.requestCount("/detector/api/submit/s/updateMaterial");
        ((ListView) books.findViewById(R.id.list_choice_materiallist)).performItemClick(null, 0, 0);
        waitForRequest("/detector/api/submit/s/updateMaterial", before);
        before = server.requestCount("/detector/api/view/s/getunitlist");
        Activity map = start(KnowledgeMapActivity.class, new Intent(RuntimeEnvironment.getApplication(), KnowledgeMapActivity.class).putExtra("index", 0));
        waitForRequest("/detector/api/view/s/getunitlist", before);
        // This chapter differs from the seed student's, which shows that the map follows the
        // textbook just chosen.
        assertEquals("第1章-丰富的图形世界", textOf(map, R.id.tv_knowledge_chapter_name));
    }

    @Test
    public void aHighSchoolStudentsExamAreaComesFromTheServer() throws Exception {
        loginWith("student01", "abc123");
        ChoiceStudentPhaseActivity phase = start(ChoiceStudentPhaseActivity.class);
        click(phase, R.id.rl_student_choice_high_chool);
        ChoiceStudentEducationActivity education = start(ChoiceStudentEducationActivity.class, nextStarted(phase));
        choose(education, R.id.rl_create_student_choice_educational_system, 1);
        assertEquals("高中理科", textOf(education, R.id.tv_create_account_eductional_systme));
        click(education, R.id.rl_create_student_choice_examination_district);
        Intent next = nextStarted(education);
        int before = server.requestCount("/detector/api/view/getarea");
        Activity areas = start(ChoiceLearningStagesActivity.class, next);
        waitForRequest("/detector/api/view/getarea", before);
        // The area request carries the phase that the high-school tile set.
        assertEquals("4", server.lastRequest("/detector/api/view/getarea").get("phase"));
        pick(areas, 1);
        // A high-school area list returns a result, unlike the middle-school path, which starts
        // the education screen again.
        shadowOf(education).receiveResult(next, 190, null);
        assertEquals("北京市海淀区", textOf(education, R.id.tv_create_choice_examination_district));
        // Picking an area also sets the global area id that later requests use.
        assertEquals("175", AppGlobals.areaId);
    }

    @Test
    public void theUserTypeOnceChosenStays() throws Exception {
        loginWith("student01", "abc123");
        LoginCreateChoiceIdentityActivity identity = start(LoginCreateChoiceIdentityActivity.class);
        click(identity, R.id.rl_is_parents);
        int before = server.requestCount("/detector/api/submit/setusertype");
        confirmDialog();
        waitForRequest("/detector/api/submit/setusertype", before);
        // When setting the type fails, no next screen starts, an error toast is shown and the
        // stored type stays unchanged.
        assertNull(nextStarted(identity));
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.account("student01", "type"));

        // Choosing the type the account already has goes through.
        click(identity, R.id.rl_is_students);
        before = server.requestCount("/detector/api/submit/setusertype");
        confirmDialog();
        waitForRequest("/detector/api/submit/setusertype", before);
        assertEquals(ChoiceStudentPhaseActivity.class.getName(), nextStarted(identity).getComponent().getClassName());
    }

    @Test
    public void aPasswordResetSendsACodeToTheBoundPhone() throws Exception {
        PwdPhoneActivity reset = start(PwdPhoneActivity.class);
        type(reset, R.id.tv_input_create_number, "13800138001");
        clickThenWait(reset, R.id.tv_obtain_verify_number, "/detector/api/submit/SMSecode");
        assertEquals(View.VISIBLE, reset.findViewById(R.id.tv_agin_obtain_number_time).getVisibility());
        // The typed code always differs from the real one: "4321" when the issued code is "1234",
        // otherwise "1234".
        type(reset, R.id.et_input_validatecode, server.lastCode("13800138001").equals("1234") ? "4321" : "1234");
        clickThenWait(reset, R.id.btn_parent_create_next, "/detector/api/submit/validatecode");
        assertEquals("验证码错误", textOf(reset, R.id.tv_username_password_error));
        assertNull(nextStarted(reset));

        type(reset, R.id.et_input_validatecode, server.lastCode("13800138001"));
        clickThenWait(reset, R.id.btn_parent_create_next, "/detector/api/submit/validatecode");
        assertEquals(PwdSubmitActivity.class.getName(), nextStarted(reset).getComponent().getClassName());
        // The checked number is kept globally for the password screen that follows.
        assertEquals("13800138001", AppGlobals.verifiedPhone);
    }

    @Test
    public void theSplashShowsTheGuideOnceThenTheLogin() throws Exception {
        // Without the flag, the splash treats this as a first launch.
        PrefsUtil.remove2(RuntimeEnvironment.getApplication(), "IS_FIRST");
        WelcomeActivity first = start(WelcomeActivity.class);
        // The splash navigates on a delay. Advancing the clock by one second lets it fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent guide = nextStarted(first);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity page = start(GuideActivity.class, guide);
        click(page, R.id.btn_guide_start);
        assertEquals(LoginPageActivity.class.getName(), nextStarted(page).getComponent().getClassName());

        WelcomeActivity again = start(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginPageActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        // The default of true is passed, so false means the guide wrote the flag.
        assertFalse(PrefsUtil.getBoolean(again, "IS_FIRST", true));
    }
}
