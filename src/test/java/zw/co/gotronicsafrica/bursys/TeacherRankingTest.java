package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.TeacherSupport.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/** The report screen's class lists: merit list, top five, pass rate at a chosen mark, class performance. */
@RunWith(RobolectricTestRunner.class)
public class TeacherRankingTest {
    private static final String SCOPE = " FROM assessment_marks m JOIN assessments a ON a.uuid=m.assessment_uuid "
            + "WHERE a.term='TERM 1' AND a.class_name='6 YELLOW' AND a.grade='GRADE 6' AND a.year=?";
    private REPORT_PREVIEW screen;

    @Before
    public void openAsTeacher() {
        screen = openTeacher(TEACHER);
    }

    @Test
    public void meritListRanksTheClassByAverage() throws Exception {
        menu(screen, R.id.btn_menu, 14);
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        waitFor("the merit list", () -> "Successfully Generated".equals(ShadowToast.getTextOfLatestToast()));
        String text = pdfText(screen.outputFile);
        assertTrue(text, text.contains(best()));
    }

    @Test
    public void topFiveOfTheChosenClassAreSharedAsAPdf() throws Exception {
        menu(screen, R.id.btn_share_reports, 4);
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE); // the class, grade and term the screen remembers
        Intent share = started(screen, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri pdf = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(pdf.getPath().endsWith("Top 5 Students.pdf"));
        String text = pdfText(new File(screen.getReportDirectory(), "Top 5 Students.pdf"));
        assertTrue(text, text.contains("1 " + best()));
    }

    @Test
    public void passRateCountsTheMarksAtOrAboveThePassMark() throws Exception {
        menu(screen, R.id.btn_menu, 19);
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE); // the remembered filter
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE); // RUN at 50%
        String text = pdfText(new File(started(screen, PDF_VIEWX.class).getStringExtra("PDF_PATH")));
        long passed = count("SELECT COUNT(*)" + SCOPE + " AND m.percentage >= 50");
        long total = count("SELECT COUNT(*)" + SCOPE);
        assertTrue(text, text.contains("OVERALL: " + passed + " / " + total));
    }

    @Test
    public void classPerformanceReportIsWrittenForTheClass() throws Exception {
        menu(screen, R.id.btn_share_reports, 8);
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        waitFor("the class performance report", () -> "Successfully Generated".equals(ShadowToast.getTextOfLatestToast()));
        String text = pdfText(new File(screen.getReportDirectory(), screen.schoolName + " - Class Performance Report.pdf"));
        assertTrue(text, text.contains("CLASS PERFORMANCE REPORT") && text.contains("6 YELLOW") && text.contains(best()));
    }

    /** The learner with the highest average in the remembered scope. */
    private String best() {
        try (Cursor c = screen.database.rawQuery("SELECT m.student_name" + SCOPE + " GROUP BY m.student_name ORDER BY AVG(m.percentage) DESC LIMIT 1",
                new String[]{screen.currentYear()})) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    private long count(String sql) {
        try (Cursor c = screen.database.rawQuery(sql, new String[]{screen.currentYear()})) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }
}
