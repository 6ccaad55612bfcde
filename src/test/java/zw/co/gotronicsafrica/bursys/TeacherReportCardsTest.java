package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.TeacherSupport.*;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/** The report screen's documents for parents: report cards (one, ticked learners, ECD books), progress and CA reports, letters, password slips. */
@RunWith(RobolectricTestRunner.class)
public class TeacherReportCardsTest {
    private REPORT_PREVIEW screen;
    private String learner;

    @Before
    public void openAsTeacher() {
        screen = openTeacher(TEACHER);
        learner = screen.listStudentNames().get(0);
    }

    @Test
    public void reportCardWithPasswordOpensOnlyWithTheStudentsPdfPassword() throws Exception {
        press(singleReportForm(learner), AlertDialog.BUTTON_POSITIVE);
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE); // WITH PASSWORD
        waitFor("the report card", () -> "Successfully Generated".equals(ShadowToast.getTextOfLatestToast()));
        File card = new File(screen.getReportDirectory(), "Anesu O Nyamandi Report Card.pdf");
        try {
            PDDocument.load(card).close();
            fail("a protected card opened without its password");
        } catch (InvalidPasswordException expected) {
        }
        String password = text("SELECT student_id FROM students WHERE fullname=?", learner);
        try (PDDocument doc = PDDocument.load(card, password)) {
            assertTrue(new PDFTextStripper().getText(doc).toUpperCase().contains(learner.toUpperCase()));
        }
    }

    @Test
    public void reportCardWithoutAStudentIsRefused() {
        press(singleReportForm(""), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Pick a student.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressReportListsTheStudentsMarks() throws Exception {
        menu(screen, R.id.btn_menu, 13);
        AlertDialog pick = latestAlert();
        views(pick.getWindow().getDecorView(), AutoCompleteTextView.class).get(0).setText(learner);
        press(pick, AlertDialog.BUTTON_POSITIVE);
        press(latestAlert(), AlertDialog.BUTTON_NEGATIVE); // WITHOUT PASSWORD
        Intent viewer = started(screen, PDF_VIEWX.class);
        String text = pdfText(new File(viewer.getStringExtra("PDF_PATH")));
        assertTrue(text.contains("STUDENT PROGRESS REPORT") && text.contains(learner));
    }

    @Test
    public void reportCardsOfTickedLearnersAreSharedTogether() {
        menu(screen, R.id.btn_share_reports, 2);
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE); // CONTINUE with the class filter
        AlertDialog tick = latestAlert();
        List<CheckBox> boxes = views(tick.getWindow().getDecorView(), CheckBox.class);
        boxes.get(0).setChecked(true);
        boxes.get(1).setChecked(true);
        press(tick, AlertDialog.BUTTON_POSITIVE);
        press(latestAlert(), AlertDialog.BUTTON_NEGATIVE); // WITHOUT PASSWORD
        Intent share = started(screen, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> cards = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, cards.size());
        assertTrue(new File(new File(screen.getReportDirectory(), "Bulk Reports"),
                "Anesu O Nyamandi Report Card.pdf").length() > 0);
    }

    @Test
    public void ecdObservationIsRecordedAndPrintedInTheLearnersReportBook() throws Exception {
        ecdScore("17");
        assertEquals("Saved for " + learner + ".", ShadowToast.getTextOfLatestToast());
        assertEquals(85.0, Double.parseDouble(text("SELECT m.percentage FROM assessment_marks m JOIN assessments a ON a.uuid=m.assessment_uuid "
                + "WHERE a.is_ecd=1 AND a.assessment_name LIKE 'Counting%' AND m.student_name=?", learner)), 0.001);

        menu(screen, R.id.btn_menu, 6);
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE); // GENERATE
        press(latestAlert(), AlertDialog.BUTTON_NEGATIVE); // WITHOUT PASSWORD
        started(screen, PDF_VIEWX.class);
        File[] books = new File(screen.getReportDirectory(), "ECD Reports").listFiles((d, n) -> n.startsWith("Anesu O Nyamandi"));
        assertEquals(1, books.length);
        assertTrue(pdfText(books[0]).contains("PHYSICAL DEVELOPMENT 85.0%"));
    }

    @Test
    public void ecdScoreThatIsNotANumberIsRefusedWithoutSaving() {
        ecdScore(".");
        assertEquals("Save failed: score is not a number.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("SELECT COUNT(*) FROM assessments WHERE is_ecd=1 AND assessment_name LIKE 'Counting%'"));
    }

    /** Adds the ECD observation "Counting objects 1-10" for the learner with the score typed. */
    private void ecdScore(String score) {
        menu(screen, R.id.btn_menu, 4);
        AlertDialog add = latestAlert();
        views(add.getWindow().getDecorView(), AutoCompleteTextView.class).get(0).setText("Counting objects 1-10");
        press(add, AlertDialog.BUTTON_POSITIVE);
        AlertDialog who = latestAlert();
        views(who.getWindow().getDecorView(), AutoCompleteTextView.class).get(0).setText(learner);
        press(who, AlertDialog.BUTTON_POSITIVE);
        AlertDialog marks = latestAlert();
        views(marks.getWindow().getDecorView(), EditText.class).get(0).setText(score);
        press(marks, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void continuousAssessmentOfTheTermIsWrittenForTheClass() throws Exception {
        menu(screen, R.id.btn_share_reports, 10);
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        shadowOf(latestAlert()).clickOnItem(0); // whole class
        idle();
        AlertDialog form = latestAlert();
        List<Spinner> spinners = views(form.getWindow().getDecorView(), Spinner.class);
        spinners.get(spinners.size() - 1).setSelection(5); // CUSTOM (pick dates)
        idle();
        TextView from = null;
        for (TextView t : views(form.getWindow().getDecorView(), TextView.class)) {
            if (t.getText().toString().startsWith("FROM:")) from = t;
        }
        assertEquals(View.VISIBLE, from.getVisibility());
        from.performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.JANUARY, 1);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        press(form, AlertDialog.BUTTON_POSITIVE);
        press(latestAlert(), AlertDialog.BUTTON_NEGATIVE); // WITHOUT PASSWORD
        File ca = new File(screen.getReportDirectory(), "Continuous Assessment");
        long learners = count("SELECT COUNT(*) FROM students WHERE class_name='6 YELLOW'");
        waitFor("the CA reports", () -> ca.list() != null && ca.list().length == learners);
    }

    @Test
    public void invitationLettersAreWrittenPerLearner() {
        menu(screen, R.id.btn_menu, 0);
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE); // GENERATE & SHARE with today's date
        File letters = new File(screen.getReportDirectory(), "Invitation Letters");
        long learners = count("SELECT COUNT(*) FROM students WHERE class_name='6 YELLOW' AND COALESCE(deleted,0)=0");
        Intent share = started(screen, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(learners, letters.list().length);
    }

    @Test
    public void pdfPasswordSlipsAreWrittenForTheRegister() throws Exception {
        menu(screen, R.id.btn_menu, 39);
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE); // PRINT
        waitFor("the password slips", () -> "Successfully Generated".equals(ShadowToast.getTextOfLatestToast()));
        File slips = new File(screen.getReportDirectory(), screen.schoolName + "_PDF_PASSWORDS.pdf");
        String id = text("SELECT student_id FROM students WHERE COALESCE(deleted,0)=0 ORDER BY class_name, fullname LIMIT 1", null);
        assertTrue(pdfText(slips).contains(id));
    }

    private AlertDialog singleReportForm(String student) {
        menu(screen, R.id.btn_share_reports, 3);
        AlertDialog form = latestAlert();
        views(form.getWindow().getDecorView(), AutoCompleteTextView.class).get(0).setText(student);
        return form;
    }

    private long count(String sql) {
        try (Cursor c = screen.database.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    private String text(String sql, String arg) {
        try (Cursor c = screen.database.rawQuery(sql, arg == null ? null : new String[]{arg})) {
            assertTrue(sql, c.moveToFirst());
            return c.getString(0);
        }
    }
}
