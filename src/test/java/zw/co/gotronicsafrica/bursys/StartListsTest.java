package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.StartSupport.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/** The lists: the subjects a teacher picks, the student's subject cards and topics, the random and homework lists, the results. */
@RunWith(RobolectricTestRunner.class)
public class StartListsTest {

    @Before
    public void installed() {
        installStudent();
        put("NAME", "LEARNER", "GRADE", "GRADE 4");
    }

    /** A topic as a teacher's creator saves it: title, teacher, exercise type, date, subject. */
    private static void topic(String title, String type, String subject) {
        sql("INSERT INTO work VALUES(?,?,?,?,?)", title, "MR MOYO", type, "2024-05-01 10:00:00", subject);
    }

    /** The subject card (R.id.unit1) that shows this title. */
    private static View card(MY_LIST2 list, String subject) {
        View v = find(list.findViewById(R.id.list), R.id.txt1, subject);
        while (v.getId() != R.id.unit1) v = (View) v.getParent();
        return v;
    }

    @Test
    public void subjectTheTeacherPicksBecomesACardOnTheStudentsList() {
        pickSubject("MATHEMATICS");
        assertEquals(1, count("SELECT COUNT(*) FROM subjects WHERE name='MATHEMATICS' AND topic='0'"));
        MY_LIST2 list = Robolectric.buildActivity(MY_LIST2.class).setup().get();
        assertEquals("[MATHEMATICS]", texts(list.findViewById(R.id.list), R.id.txt1).toString());
        assertEquals("GRADE 4", ((TextView) list.findViewById(R.id.grade2)).getText().toString());
    }

    @Test
    public void aGradeChangedInTheSettingsStaysOnTheStudentsList() {
        Robolectric.buildActivity(MY_LIST2.class).setup(); // keeps the level row: GRADE 4 and the teacher
        put("GRADE", "GRADE 5"); // as the settings form saves a new grade
        MY_LIST2 list = Robolectric.buildActivity(MY_LIST2.class).setup().get();
        assertEquals("GRADE 5", ((TextView) list.findViewById(R.id.grade2)).getText().toString());
        assertEquals("GRADE 5", pref("GRADE"));
    }

    @Test
    public void teacherAddsASubjectOfHisOwnToTheChoices() {
        Robolectric.buildActivity(SELECT_SUBJECTS.class).setup(); // the first visit fills the subject choices
        SELECT_SUBJECTS picker = Robolectric.buildActivity(SELECT_SUBJECTS.class).setup().get();
        forgetStarted();
        shadowOf(picker).clickMenuItem(R.id.add_subject);
        AlertDialog ask = latestAlert();
        findEdit(ask.getWindow().getDecorView()).setText("robotics");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, count("SELECT COUNT(*) FROM subjects2 WHERE name='ROBOTICS' AND topic='0'"));
        assertEquals(SELECT_SUBJECTS.class, nextStarted(picker));
        SELECT_SUBJECTS again = Robolectric.buildActivity(SELECT_SUBJECTS.class).setup().get();
        assertNotNull(find(again.findViewById(R.id.list), R.id.uid, "ROBOTICS"));
    }

    @Test
    public void subjectCardsBandTheAverageScore() {
        pickSubject("ENGLISH");
        pickSubject("HISTORY");
        pickSubject("MUSIC");
        pickSubject("ART");
        // rows as the quizzes save a result: name, level, subject, type, score, date
        sql("INSERT INTO scores2 VALUES('LEARNER','-','ENGLISH','2','40','2024-05-01')");
        sql("INSERT INTO scores2 VALUES('LEARNER','-','HISTORY','2','60','2024-05-01')");
        sql("INSERT INTO scores2 VALUES('LEARNER','-','MUSIC','2','75','2024-05-01')");
        MY_LIST2 list = Robolectric.buildActivity(MY_LIST2.class).setup().get();
        View cards = list.findViewById(R.id.list);
        assertEquals("FAIL 40%", percentOf(cards, "ENGLISH"));
        assertEquals("PASS 60%", percentOf(cards, "HISTORY"));
        assertEquals("PASS 75%", percentOf(cards, "MUSIC"));
        assertEquals("\u2014", percentOf(cards, "ART"));
    }

    private static String percentOf(View cards, String subject) {
        View v = find(cards, R.id.txt1, subject);
        while (v.getId() != R.id.unit1) v = (View) v.getParent();
        return ((TextView) v.findViewById(R.id.txt_percent)).getText().toString();
    }

    @Test
    public void subjectCardListsItsTopicsAndATopicOpensItsQuiz() {
        pickSubject("MATHEMATICS");
        topic("FRACTIONS", "4", "MATHEMATICS");
        MY_LIST2 list = Robolectric.buildActivity(MY_LIST2.class).setup().get();
        card(list, "MATHEMATICS").performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the topics popup", popup);
        ListView topics = popup.getContentView().findViewById(R.id.listViewPopup);
        assertEquals(1, topics.getAdapter().getCount());
        topics.performItemClick(null, 0, 0);
        assertEquals(MULTIPLE_44.class, nextStarted(list));
        assertEquals("FRACTIONS", pref("TOPIC_NAME"));
    }

    @Test
    public void subjectWithoutTopicsOffersTheAiCreator() {
        pickSubject("HISTORY");
        MY_LIST2 list = Robolectric.buildActivity(MY_LIST2.class).setup().get();
        card(list, "HISTORY").performClick();
        assertEquals("NO TOPICS OR SUBTITLES FOUND", ShadowToast.getTextOfLatestToast());
        assertEquals(AI_CONTENT_CREATOR_1.class, nextStarted(list));
        assertEquals(1, count("SELECT COUNT(*) FROM work WHERE name='ADD LESSON ACTIVITY' AND database_code='HISTORY'"));
    }

    @Test
    public void studentListWithoutSubjectsSendsToTheContentList() {
        MY_LIST2 list = Robolectric.buildActivity(MY_LIST2.class).setup().get();
        AlertDialog alert = latestAlert();
        assertTrue(alertMessage().startsWith("NO LEARNING CONTENT AVAILABLE."));
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(MY_LIST.class, nextStarted(list));
    }

    @Test
    public void exerciseQueuedOnTheContentListIsOpenedFromTheRandomList() {
        topic("FRACTIONS", "4", "MATHEMATICS");
        MY_LIST content = Robolectric.buildActivity(MY_LIST.class).setup().get();
        find(content.findViewById(R.id.list), R.id.uid, "FRACTIONS").performClick();
        assertEquals("SUCCESSFULLY ADDED TO RANDOM EXERCISES", ShadowToast.getTextOfLatestToast());
        forgetStarted();

        MY_LIST2_RANDOM random = Robolectric.buildActivity(MY_LIST2_RANDOM.class).setup().get();
        if (Calendar.getInstance().get(Calendar.YEAR) == 2026) {
            assertEquals(MULTIPLE_44.class, nextStarted(random));
            assertEquals("FRACTIONS", pref("TOPIC_NAME"));
        } else {
            // the list's date check: past its year the exercise is not opened
            assertEquals("Something is wrong contact developer.", alertMessage());
        }
    }

    @Test
    public void randomListOpensItsPickOnceForAllItsRows() {
        topic("FRACTIONS", "4", "MATHEMATICS");
        topic("SHAPES", "4", "MATHEMATICS");
        topic("NUMBERS", "4", "MATHEMATICS");
        sql("UPDATE work SET date='que'");
        forgetStarted();
        MY_LIST2_RANDOM random = Robolectric.buildActivity(MY_LIST2_RANDOM.class).setup().get();
        int opened = 0;
        while (nextStarted(random) != null) {
            opened++;
        }
        // the list's date check: past its year nothing is opened
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) == 2026 ? 1 : 0, opened);
    }

    @Test
    public void randomListCanPickTheFirstQueuedExercise() {
        topic("FRACTIONS", "4", "MATHEMATICS");
        topic("SHAPES", "4", "MATHEMATICS");
        sql("UPDATE work SET date='que'");
        boolean first = false;
        // a fair draw of two misses the first forty times in 2^40
        for (int i = 0; i < 40 && !first; i++) {
            MY_LIST2_RANDOM random = Robolectric.buildActivity(MY_LIST2_RANDOM.class).setup().get();
            first = ((TextView) random.recyclerView.findViewById(R.id.uid)).getText().toString().equals("FRACTIONS");
        }
        assertTrue("the first queued exercise is never picked", first);
    }

    @Test
    public void contentListShowsTheRandomQueueAndClearsIt() {
        topic("FRACTIONS", "4", "MATHEMATICS");
        topic("SHAPES", "3", "MATHEMATICS");
        MY_LIST content = Robolectric.buildActivity(MY_LIST.class).setup().get();
        find(content.findViewById(R.id.list), R.id.uid, "SHAPES").performClick();
        content.findViewById(R.id.random).performClick();
        AlertDialog queue = latestAlert();
        assertEquals(1, queue.getListView().getAdapter().getCount());
        assertEquals("SHAPES", queue.getListView().getAdapter().getItem(0));
        queue.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("RANDOM EXERCISES CLEARED", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("SELECT COUNT(*) FROM work WHERE date='que'"));
    }

    @Test
    public void contentExportWithAWrongCodeSharesNothing() {
        MY_LIST content = Robolectric.buildActivity(MY_LIST.class).setup().get();
        forgetStarted();
        content.findViewById(R.id.share).performClick();
        AlertDialog ask = latestAlert();
        findEdit(ask.getWindow().getDecorView()).setText("0000");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(null, shadowOf(content).getNextStartedActivity());
        assertEquals(0, dbFile().getParentFile().list((dir, name) -> name.endsWith("LEARNING CONTENT.txt")).length);
    }

    @Test
    public void randomListWithNothingQueuedSendsToTheSubjects() {
        topic("FRACTIONS", "4", "MATHEMATICS");
        MY_LIST2_RANDOM random = Robolectric.buildActivity(MY_LIST2_RANDOM.class).setup().get();
        assertTrue(alertMessage().startsWith("NO RANDOM EXERCISES AVAILABLE."));
        latestAlert().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(MY_LIST2.class, nextStarted(random));
    }

    /** Taps a button of the student's home and opens the screen it starts. */
    static <T extends android.app.Activity> T fromHome(MY_LIST2_RANDOM home, int button, Class<T> screen) {
        forgetStarted();
        home.findViewById(button).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void homeworkListsCountTheirLoadingThenReadTheHomework() {
        topic("FRACTIONS", "4", "MATHEMATICS");
        topic("SHAPES", "3", "MATHEMATICS");
        sql("UPDATE work SET date='que'");

        MY_RANDOM today = Robolectric.buildActivity(MY_RANDOM.class).setup().get();
        assertEquals("LOADING TODAY HOMEWORK.....", ((TextView) today.findViewById(R.id.title)).getText().toString());
        idle(1000);
        assertTrue(MY_RANDOM.loadingProgress > 0 && MY_RANDOM.loadingProgress < 100);
        idle(3000);
        assertEquals(100, MY_RANDOM.loadingProgress);
        assertEquals(2, today.items.size());

        // the other homework lists open from the buttons of the student's home, the random list
        MY_LIST2_RANDOM home = Robolectric.buildActivity(MY_LIST2_RANDOM.class).setup().get();
        MY_RANDOM_1 one = fromHome(home, R.id.homework1, MY_RANDOM_1.class);
        idle(400);
        assertEquals("FRACTIONS", MY_RANDOM_1.homeworkTitle);
        MY_RANDOM_2 two = fromHome(home, R.id.homework2, MY_RANDOM_2.class);
        idle(400);
        assertEquals(2, MY_RANDOM_2.homeworkId);
        assertEquals(2, two.recyclerView.getAdapter().getItemCount());
        fromHome(home, R.id.homework3, MY_RANDOM_3.class);
        idle(400);
        assertEquals(2, MY_RANDOM_3.homeworkNumber);
        assertEquals(2, one.items.size());
    }

    @Test
    public void homeworkListsTitleTheHomeworkTheyFound() {
        topic("SHAPES", "3", "MATHEMATICS");
        sql("UPDATE work SET date='que'");
        MY_LIST2_RANDOM home = Robolectric.buildActivity(MY_LIST2_RANDOM.class).setup().get();
        int[] buttons = {R.id.homework1, R.id.homework2, R.id.homework3};
        Class<?>[] lists = {MY_RANDOM_1.class, MY_RANDOM_2.class, MY_RANDOM_3.class};
        String[] titles = {"LOADING HOMEWORK.....SHAPES", "LOADING HOMEWORK.....1", "LOADING HOMEWORK.....1"};
        for (int i = 0; i < lists.length; i++) {
            android.app.Activity list = fromHome(home, buttons[i], lists[i].asSubclass(android.app.Activity.class));
            idle(400);
            assertEquals(titles[i], ((TextView) list.findViewById(R.id.title)).getText().toString());
        }
    }

    @Test
    public void resultsListTheLearnersScoresAndOpenTheAnsweredQuestions() {
        // rows as a quiz saves them: the score row and one row per answered question
        sql("INSERT INTO scores VALUES('LEARNER','Very Good','FRACTIONS','4','4 / 5','2024-05-01 10:00:00')");
        sql("INSERT INTO scores VALUES('OTHER','Work Hard','SHAPES','4','1 / 5','2024-05-01 10:00:00')");
        sql("INSERT INTO quizzz3 VALUES('FRACTIONS','1/2 + 1/2 ?','1','2','3','4','1','pic','1','correct_mark','LEARNER')");
        MY_LIST3 results = Robolectric.buildActivity(MY_LIST3.class).setup().get();
        assertEquals(1, results.items.size());
        View list = results.findViewById(R.id.list);
        String shown = texts(list, R.id.uid).get(0);
        assertTrue(shown.startsWith("FRACTIONS\nMarks: 4 / 5"));
        ((View) find(list, R.id.uid, shown).getParent()).findViewById(R.id.button).performClick();
        assertEquals(MY_WORK.class, nextStarted(results));
        assertEquals("FRACTIONS", pref("TOPIC_NAME"));
        MY_WORK work = Robolectric.buildActivity(MY_WORK.class).setup().get();
        assertEquals(1, work.items.size());
        assertEquals("1/2 + 1/2 ?", work.items.get(0).question);
    }

    @Test
    public void answeredQuestionsStayOpenAtThePermissionPrompt() {
        shadowOf(app()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the storage prompt comes over the learner's answered questions and pauses them
        MY_WORK work = Robolectric.buildActivity(MY_WORK.class).setup().pause().get();
        assertFalse(work.isFinishing());
    }

    @Test
    public void performanceReportIsWrittenAndShared() throws Exception {
        sql("INSERT INTO scores VALUES('LEARNER','Very Good','FRACTIONS','4','4 / 5','2024-05-01 10:00:00')");
        sql("INSERT INTO quizzz3 VALUES('FRACTIONS','1/2 + 1/2 ?','1','2','3','4','1','pic','1','correct_mark','LEARNER')");
        MY_LIST3 results = Robolectric.buildActivity(MY_LIST3.class).setup().get();
        forgetStarted();
        results.findViewById(R.id.btn1).performClick();
        idle(1100);
        Intent chooser = shadowOf(results).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri report = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(report.getPath().contains("LEARNER_PERFORMANCE_"));
        try (InputStream in = results.getContentResolver().openInputStream(report)) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // the score row and the answered question, as JSON (which writes '/' as '\/')
            assertTrue(json, json.contains("\"score\":\"4 \\/ 5\""));
            assertTrue(json, json.contains("\"question\":\"1\\/2 + 1\\/2 ?\""));
        }
    }

    @Test
    public void performanceReportOfALearnerWithoutScoresHoldsNoneOfTheLearnerBefore() throws Exception {
        sql("INSERT INTO scores VALUES('LEARNER','Very Good','FRACTIONS','4','4 / 5','2024-05-01 10:00:00')");
        MY_LIST3 results = Robolectric.buildActivity(MY_LIST3.class).setup().get();
        results.findViewById(R.id.btn1).performClick();
        idle(1100);
        put("NAME", "RUDO");
        forgetStarted();
        results.findViewById(R.id.btn1).performClick();
        idle(1100);
        Intent share = shadowOf(results).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri report = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(report.getPath().contains("RUDO_PERFORMANCE_"));
        try (InputStream in = results.getContentResolver().openInputStream(report)) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertFalse(json, json.contains("FRACTIONS"));
        }
    }
}
