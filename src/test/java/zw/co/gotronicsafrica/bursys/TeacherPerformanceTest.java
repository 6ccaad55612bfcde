package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.TeacherSupport.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.github.mikephil.charting.data.BarDataSet;

import zw.co.gotronicsafrica.studsys66666.R;

/** Performance views: the class ranking from the marks book, and a learner's quiz averages per subject. */
@RunWith(RobolectricTestRunner.class)
public class TeacherPerformanceTest {

    @Test
    public void classRankingFollowsTheAverageMarks() {
        REPORT_PREVIEW preview = openTeacher(TEACHER);
        menu(preview, R.id.btn_menu, 11);
        STUDENTS_PERFORMANCE screen = Robolectric.buildActivity(STUDENTS_PERFORMANCE.class, started(preview, STUDENTS_PERFORMANCE.class)).setup().get();
        String best;
        long learners;
        try (Cursor c = preview.database.rawQuery("SELECT m.student_name, COUNT(*) OVER () FROM assessment_marks m "
                + "JOIN assessments a ON a.uuid=m.assessment_uuid WHERE a.term='TERM 1' AND a.class_name='6 YELLOW' "
                + "GROUP BY m.student_name ORDER BY AVG(m.percentage) DESC", null)) {
            c.moveToFirst();
            best = c.getString(0);
            learners = c.getLong(1);
        }
        assertEquals(learners, screen.studentScores.size());
        assertEquals(best, screen.studentScores.get(0).studentName);
        assertEquals("👥 Total Students: " + learners, screen.tvTotalStudents.getText().toString());
        assertTrue(texts(screen.chartsContainer).startsWith("1.\n" + best));
        for (STUDENTS_PERFORMANCE.StudentScore s : screen.studentScores) assertTrue(s.passes <= s.testsTaken);
    }

    @Test
    public void termWithoutMarksSaysSo() {
        openTeacher(TEACHER);
        put("ASSESS_LAST_TERM", "TERM 3", "ASSESS_LAST_YEAR", "1999");
        Robolectric.buildActivity(STUDENTS_PERFORMANCE.class).setup();
        assertEquals("No performance data available for this scope.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void learnersQuizAveragesAreDrawnPerSubject() {
        installStudent();
        SQLiteDatabase db = db();
        db.execSQL("INSERT INTO subjects VALUES(?,?,'0','0','0','0');", new Object[]{"MATHEMATICS", "maths.png"});
        for (int i = 0; i < 16; i++) db.execSQL("INSERT INTO subjects VALUES('-','-','-','-','-','2024-08-21 16:44:42');");
        db.execSQL("INSERT INTO scores2 VALUES(?,?,?,?,?,?);", new Object[]{"Rudo", "-", "MATHEMATICS", "2", "60", "2026-01-01"});
        db.execSQL("INSERT INTO scores2 VALUES(?,?,?,?,?,?);", new Object[]{"Rudo", "-", "MATHEMATICS", "2", "81", "2026-01-02"});
        db.execSQL("INSERT INTO scores2 VALUES(?,?,?,?,?,?);", new Object[]{"Tino", "-", "MATHEMATICS", "2", "10", "2026-01-02"});
        db.close();
        put("NAME", "Rudo");

        Bar_graph graph = Robolectric.buildActivity(Bar_graph.class).setup().get();
        BarDataSet bars = graph.chart.getData().getDataSets().get(0);
        assertEquals(14, bars.getEntryCount());
        assertEquals("MATHEMATICS", graph.chart.getData().getXLabels().get(0));
        assertEquals(70f, bars.getEntryForIndex(0).getY(), 0.001f);
        assertEquals(0f, bars.getEntryForIndex(1).getY(), 0.001f);
    }

    @Test
    public void aLearnerWithOneSubjectSeesItsAverage() {
        installStudent();
        SQLiteDatabase db = db();
        db.execSQL("INSERT INTO subjects VALUES(?,?,'0','0','0','0');", new Object[]{"MATHEMATICS", "maths.png"});
        db.execSQL("INSERT INTO scores2 VALUES(?,?,?,?,?,?);", new Object[]{"Rudo", "-", "MATHEMATICS", "2", "60", "2026-01-01"});
        db.close();
        put("NAME", "Rudo");

        Bar_graph graph = Robolectric.buildActivity(Bar_graph.class).setup().get();
        assertEquals("MATHEMATICS", graph.chart.getData().getXLabels().get(0));
        assertEquals(60f, graph.chart.getData().getDataSets().get(0).getEntryForIndex(0).getY(), 0.001f);
    }
}
