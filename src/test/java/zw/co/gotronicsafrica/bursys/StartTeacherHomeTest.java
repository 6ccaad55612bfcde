package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.StartSupport.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/** The teacher's lists: his subject home with the class results, the learning areas, all learners' results and their answers. */
@RunWith(RobolectricTestRunner.class)
public class StartTeacherHomeTest {

    @Before
    public void installed() {
        installStudent();
        put("NAME", "MR MOYO", "GRADE", "GRADE 4");
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void teacherHomeShowsHisSubjectsWithTheClassResults() {
        pickSubject("MATHEMATICS");
        // rows as the quizzes save a result: name, level, subject, type, score, date
        sql("INSERT INTO scores2 VALUES('RUDO','-','MATHEMATICS','2','70','2024-05-01')");
        sql("INSERT INTO scores2 VALUES('TAPIWA','-','MATHEMATICS','2','90','2024-05-02')");
        MY_LIST2_TEACHERS home = Robolectric.buildActivity(MY_LIST2_TEACHERS.class).setup().get();
        assertEquals("2 EXERCISES ATTEMPTED  \u2022  1 SUBJECT", text(home, R.id.results_subtitle));
        assertEquals("PASS 80%", text(home, R.id.results_overall_percent));
        assertEquals("[PASS 80%]", texts(home.findViewById(R.id.list), R.id.txt_percent).toString());

        home.findViewById(R.id.results_header).performClick();
        AlertDialog breakdown = latestAlert();
        java.util.List<String> shown = texts(breakdown.getWindow().getDecorView(), View.NO_ID);
        assertTrue(shown.toString(), shown.contains("OVERALL PERFORMANCE") && shown.contains("PASS  80%"));
    }

    @Test
    public void teacherHomeWithoutSubjectsOffersToLoadOrCreateContent() {
        MY_LIST2_TEACHERS home = Robolectric.buildActivity(MY_LIST2_TEACHERS.class).setup().get();
        shadowOf(latestAlert()).clickOnItem(1);
        assertEquals(SELECT_SUBJECTS.class, nextStarted(home));
        assertEquals("NO EXERCISES ATTEMPTED YET", text(home, R.id.results_subtitle));
    }

    @Test
    public void teacherHomeRefusesAWrongTeachersCode() {
        pickSubject("MATHEMATICS");
        MY_LIST2_TEACHERS home = Robolectric.buildActivity(MY_LIST2_TEACHERS.class).setup().get();
        forgetStarted();
        home.findViewById(R.id.create_content).performClick();
        AlertDialog ask = latestAlert();
        findEdit(ask.getWindow().getDecorView()).setText("1234");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("WRONG PIN", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void learningAreasListTheSubjectsAndShareTheContentFile() throws Exception {
        pickSubject("SCIENCE");
        LEARNING_AREAS areas = AuthorCreateTest.create("LEARNING AREAS HOME", LEARNING_AREAS.class);
        assertEquals("[SCIENCE]", texts(areas.findViewById(R.id.list), R.id.txt1).toString());
        forgetStarted();
        areas.findViewById(R.id.share_fab).performClick();
        Intent share = shadowOf(areas).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(file.getPath().endsWith("Mr Doe GRADE 4 - STUDSYS LEARNING CONTENT.txt"));
        try (InputStream in = areas.getContentResolver().openInputStream(file)) {
            assertEquals(dbFile().length(), in.readAllBytes().length);
        }
    }

    @Test
    public void studentListSharesTheContentFileOfItsTeacher() {
        MY_LIST2 list = Robolectric.buildActivity(MY_LIST2.class).setup().get(); // keeps the level row: grade and teacher
        forgetStarted();
        list.findViewById(R.id.share_fab).performClick();
        Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(file.getPath().endsWith("MR MOYO GRADE 4 - STUDSYS LEARNING CONTENT.txt"));
        assertEquals(1, count("SELECT COUNT(*) FROM level WHERE grade='GRADE 4' AND teacher='MR MOYO'"));
    }

    @Test
    public void allResultsListOpensTheAnswersOfTheChosenLearner() {
        // what a quiz saves: the score row and one row per answered question, for two learners
        sql("INSERT INTO scores VALUES('RUDO','Very Good','FRACTIONS','4','4 / 5','2024-05-01 10:00:00')");
        sql("INSERT INTO scores VALUES('TAPIWA','Work Hard','FRACTIONS','4','1 / 5','2024-05-02 10:00:00')");
        sql("INSERT INTO quizzz3 VALUES('FRACTIONS','1/2 + 1/2 ?','1','2','3','4','1','pic','1','correct_mark','RUDO')");
        sql("INSERT INTO quizzz3 VALUES('FRACTIONS','1/2 + 1/2 ?','1','2','3','4','1','pic','3','wrong_mark','TAPIWA')");
        ADMIN_LIST all = Robolectric.buildActivity(ADMIN_LIST.class).setup().get();
        assertEquals(2, all.students.size());
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(all);
        all.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) menu.findItem(R.id.actionSearch).getActionView();
        search.setQuery("zzz", false);
        assertEquals("No Data Found..", ShadowToast.getTextOfLatestToast());
        assertEquals(2, all.adapter.getItemCount());
        View list = all.findViewById(R.id.list);
        String tapiwa = texts(list, R.id.uid).get(0);
        assertTrue(tapiwa, tapiwa.startsWith("FRACTIONS\nMarks: 1 / 5"));
        forgetStarted();
        ((View) find(list, R.id.uid, tapiwa).getParent()).findViewById(R.id.button).performClick();
        assertEquals(MY_WORK_ADMIN.class, nextStarted(all));
        MY_WORK_ADMIN answers = Robolectric.buildActivity(MY_WORK_ADMIN.class).setup().get();
        assertEquals("TAPIWA", String.valueOf(answers.getActionBar().getTitle()));
        assertEquals(1, answers.workList.size());
        assertEquals("3", answers.workList.get(0).answer);
        String shown = texts(answers.findViewById(R.id.list), R.id.question_text).get(0);
        assertTrue(shown, shown.contains("OPTION D: 4") && shown.contains("CORRECT ANSWER: 1"));
    }

    @Test
    public void resultsListsStayOpenAtThePermissionPrompt() {
        shadowOf(app()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the storage prompt comes over each list and pauses it: all results, then a learner's answers
        for (Class<? extends android.app.Activity> list : java.util.Arrays.asList(ADMIN_LIST.class, MY_WORK_ADMIN.class)) {
            android.app.Activity screen = Robolectric.buildActivity(list).setup().pause().get();
            assertFalse(list.getSimpleName(), screen.isFinishing());
        }
    }
}
