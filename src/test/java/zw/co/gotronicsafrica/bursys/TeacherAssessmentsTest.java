package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.TeacherSupport.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import java.io.File;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/** Marks entry: the test set up, a learner's mark checked, authorised and saved; reports from the marks book. */
@RunWith(RobolectricTestRunner.class)
public class TeacherAssessmentsTest {
    private ASSESSMENTS screen;
    private String learner;

    @Before
    public void openMarksEntry() {
        REPORT_PREVIEW preview = openTeacher(TEACHER);
        learner = preview.listStudentNames().get(0);
        preview.findViewById(R.id.btn_add_marks).performClick();
        screen = Robolectric.buildActivity(ASSESSMENTS.class, started(preview, ASSESSMENTS.class)).setup().get();
        idle();
        AlertDialog setup = latestAlert(); // ASSESSMENT SETUP, shown on opening
        assertEquals("ASSESSMENT SETUP", shadowOf(setup).getTitle().toString());
        List<AutoCompleteTextView> boxes = views(setup.getWindow().getDecorView(), AutoCompleteTextView.class);
        boxes.get(0).setText("Mathematics");
        boxes.get(1).setText("week 3 test");
        press(setup, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void markIsSavedOnceAuthorisedAndConfirmed() {
        fillMark(learner, "15", "20");
        screen.findViewById(R.id.assess_save).performClick();
        idle();
        AlertDialog code = latestAlert();
        views(code.getWindow().getDecorView(), EditText.class).get(0).setText("2222");
        press(code, AlertDialog.BUTTON_POSITIVE);
        AlertDialog confirm = latestAlert();
        assertTrue(shadowOf(confirm).getMessage().toString().contains("MARKS:  15 / 20  =  75.0%"));
        press(confirm, AlertDialog.BUTTON_POSITIVE);
        try (Cursor c = screen.database.rawQuery("SELECT m.percentage, a.subject, a.assessment_name, a.max_marks FROM assessment_marks m "
                + "JOIN assessments a ON a.uuid=m.assessment_uuid WHERE m.student_name=? AND a.assessment_name='WEEK 3 TEST'", new String[]{learner})) {
            assertTrue(c.moveToFirst());
            assertEquals(75.0, c.getDouble(0), 0.001);
            assertEquals("MATHEMATICS", c.getString(1));
            assertEquals(20.0, c.getDouble(3), 0.001);
        }
        assertEquals("1 mark entered", screen.countText.getText().toString());
    }

    @Test
    public void markAboveTheTotalIsRefused() {
        screen.prefs.edit().putBoolean("TEACHER_CODE_OK", true).commit();
        fillMark(learner, "25", "20");
        screen.findViewById(R.id.assess_save).performClick();
        idle();
        assertEquals("Marks cannot exceed the total.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongTeacherCodeSavesNothing() {
        fillMark(learner, "15", "20");
        screen.findViewById(R.id.assess_save).performClick();
        idle();
        AlertDialog code = latestAlert();
        views(code.getWindow().getDecorView(), EditText.class).get(0).setText("9999");
        press(code, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Wrong code — nothing saved.", ShadowToast.getTextOfLatestToast());
        assertEquals("0 marks entered", screen.countText.getText().toString());
    }

    @Test
    public void meritListIsWrittenFromTheMarksBook() throws Exception {
        menu(screen, R.id.btn_report_cards, 10);
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE); // the scope: term, year, subject ...
        waitFor("the merit list", () -> "Successfully Generated".equals(ShadowToast.getTextOfLatestToast()));
        Intent viewer = started(screen, PDF_VIEWX.class);
        File pdf = new File(viewer.getStringExtra("PDF_PATH"));
        String text = pdfText(pdf);
        assertTrue(text, text.toUpperCase().contains("MERIT"));
    }

    @Test
    public void learnersReportCardIsWrittenFromTheMarksBook() throws Exception {
        menu(screen, R.id.btn_report_cards, 15);
        AlertDialog form = latestAlert();
        views(form.getWindow().getDecorView(), AutoCompleteTextView.class).get(0).setText(learner);
        press(form, AlertDialog.BUTTON_POSITIVE);
        File card = new File(started(screen, PDF_VIEWX.class).getStringExtra("PDF_PATH"));
        try (PDDocument doc = PDDocument.load(card, text("SELECT student_id FROM students WHERE fullname=?", learner))) {
            assertTrue(new PDFTextStripper().getText(doc).toUpperCase().contains(learner.toUpperCase()));
        }
    }

    /** In EDIT STUDENT DETAILS a tap on the class box or the grade box lists the classes or grades kept. */
    @Test
    public void editStudentDetailsListsClassesAndGradesOnATap() {
        menu(screen, R.id.btn_report_cards, 19);
        AlertDialog pick = latestAlert();
        views(pick.getWindow().getDecorView(), AutoCompleteTextView.class).get(0).setText(learner);
        press(pick, AlertDialog.BUTTON_POSITIVE);
        AlertDialog edit = latestAlert();
        assertEquals("EDIT STUDENT DETAILS", shadowOf(edit).getTitle().toString());
        for (AutoCompleteTextView box : views(edit.getWindow().getDecorView(), AutoCompleteTextView.class)) {
            box.performClick();
            idle();
            assertTrue(box.isPopupShowing());
            box.dismissDropDown();
        }
    }

    private String text(String sql, String arg) {
        try (Cursor c = screen.database.rawQuery(sql, new String[]{arg})) {
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }

    private void fillMark(String student, String marks, String total) {
        screen.subjectInput.setText(student);
        screen.classField.setText("6 YELLOW");
        screen.fieldInput.setText(marks);
        screen.notesInput.setText(total);
    }
}
