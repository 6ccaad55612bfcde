package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.TeacherSupport.*;

import android.app.AlertDialog;
import android.database.Cursor;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/** The high-school teacher's report screen: its own Form 3 demo class and folder, ZIMSEC grade letters. */
@RunWith(RobolectricTestRunner.class)
public class TeacherHighSchoolTest {
    private REPORT_PREVIEW_HIGH screen;

    @Before
    public void openAsHighSchoolTeacher() {
        screen = (REPORT_PREVIEW_HIGH) openTeacher(HIGH_SCHOOL_TEACHER);
    }

    @Test
    public void highSchoolAccountShowsItsFormClass() {
        assertTrue(count("SELECT COUNT(*) FROM students WHERE class_name='FORM 3 BLUE' AND grade='FORM 3'") > 0);
        assertEquals(0, count("SELECT COUNT(*) FROM students WHERE class_name='6 YELLOW'"));
        assertTrue(screen.statusText.getText().toString().startsWith("Showing"));
    }

    @Test
    public void markEnteredFromTheHighSchoolScreenReachesItsMarkBook() {
        String candidate = screen.listStudentNames().get(0);
        screen.findViewById(R.id.btn_add_marks).performClick();
        ASSESSMENTS entry = Robolectric.buildActivity(ASSESSMENTS.class, started(screen, ASSESSMENTS.class)).setup().get();
        idle();
        AlertDialog setup = latestAlert();
        List<AutoCompleteTextView> boxes = views(setup.getWindow().getDecorView(), AutoCompleteTextView.class);
        boxes.get(0).setText("Biology");
        boxes.get(1).setText("Cells test");
        press(setup, AlertDialog.BUTTON_POSITIVE);
        entry.prefs.edit().putBoolean("TEACHER_CODE_OK", true).commit();
        entry.subjectInput.setText(candidate);
        entry.classField.setText("FORM 3 BLUE");
        entry.fieldInput.setText("33");
        entry.notesInput.setText("40");
        entry.findViewById(R.id.assess_save).performClick();
        idle();
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE); // SAVE
        assertEquals(1, count("SELECT COUNT(*) FROM assessment_marks m JOIN assessments a ON a.uuid=m.assessment_uuid "
                + "WHERE a.subject='BIOLOGY' AND m.marks_obtained=33 AND m.student_name='" + candidate.replace("'", "''") + "'"));
    }

    @Test
    public void candidatesReportCardIsWrittenInTheHighSchoolFolder() {
        String candidate = screen.listStudentNames().get(0);
        menu(screen, R.id.btn_share_reports, 3);
        AlertDialog form = latestAlert();
        views(form.getWindow().getDecorView(), AutoCompleteTextView.class).get(0).setText(candidate);
        press(form, AlertDialog.BUTTON_POSITIVE);
        waitFor("the report card", () -> "Successfully Generated".equals(ShadowToast.getTextOfLatestToast()));
        File card = new File(screen.getDatabaseDir(), "Anesu O Nyamandi Report Card.pdf");
        assertEquals(card, screen.outputFile);
        assertTrue(card.length() > 0);
    }

    @Test
    public void formsMeritListIsHeadedByTheBestCandidate() throws Exception {
        menu(screen, R.id.btn_menu, 7);
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE); // the remembered form, stream and term
        String text = pdfText(new File(started(screen, PDF_VIEWX.class).getStringExtra("PDF_PATH")));
        try (Cursor c = screen.database.rawQuery("SELECT m.student_name FROM assessment_marks m JOIN assessments a ON a.uuid=m.assessment_uuid "
                + "WHERE a.class_name='FORM 3 BLUE' AND a.term='TERM 1' GROUP BY m.student_name ORDER BY AVG(m.percentage) DESC LIMIT 1", null)) {
            c.moveToFirst();
            assertTrue(text, text.contains(c.getString(0)));
        }
    }

    @Test
    public void correctedMarkTakesTheOLevelLetter() {
        assertEquals("C", editFirstMark(52));
    }

    @Test
    public void sixthFormMarkTakesTheALevelLetter() {
        String candidate = screen.listStudentNames().get(0);
        screen.database.execSQL("UPDATE students SET grade='FORM 5' WHERE fullname=?", new Object[]{candidate});
        assertEquals("D", editFirstMark(52));
    }

    @Test
    public void markAboveTheTotalIsRefused() {
        assertEquals(null, editFirstMark(120));
        assertEquals("Marks must be between 0 and 100.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void classPerformanceReportHoldsTheClassReport() throws Exception {
        menu(screen, R.id.btn_menu, 29);
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE); // the remembered form, stream and term
        waitFor("the class performance report", () -> "Successfully Generated".equals(ShadowToast.getTextOfLatestToast()));
        String text = pdfText(new File(screen.getReportDirectory(), screen.schoolName + "_CLASS.pdf"));
        assertTrue(text, text.contains("CLASS PERFORMANCE REPORT"));
    }

    @Test
    public void demoDataIsTurnedOffBehindThePin() {
        assertTrue(count("SELECT COUNT(*) FROM students WHERE demo=1") > 0);
        menu(screen, R.id.btn_menu, 25);
        AlertDialog pin = latestAlert();
        findEdit(pin.getWindow().getDecorView()).setText("2222");
        press(pin, AlertDialog.BUTTON_POSITIVE);
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE); // REMOVE DEMO
        assertEquals(0, count("SELECT COUNT(*) FROM students WHERE demo=1"));
    }

    /** View / Edit Student Marks: the first candidate's first entry set to marks out of 100; the stored letter. */
    private String editFirstMark(int marks) {
        String candidate = screen.listStudentNames().get(0);
        menu(screen, R.id.btn_menu, 17);
        AlertDialog pick = latestAlert();
        views(pick.getWindow().getDecorView(), AutoCompleteTextView.class).get(0).setText(candidate);
        press(pick, AlertDialog.BUTTON_POSITIVE);
        List<Button> entries = views(latestAlert().getWindow().getDecorView(), Button.class);
        entries.get(0).performClick();
        idle();
        AlertDialog edit = latestAlert();
        List<EditText> fields = views(edit.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText(String.valueOf(marks));
        fields.get(1).setText("100");
        press(edit, AlertDialog.BUTTON_POSITIVE);
        try (Cursor c = screen.database.rawQuery("SELECT grade_letter FROM assessment_marks WHERE student_name=? AND marks_obtained=?",
                new String[]{candidate, String.valueOf(marks)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private long count(String sql) {
        try (Cursor c = screen.database.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }
}
