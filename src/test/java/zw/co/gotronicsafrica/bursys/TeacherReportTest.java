package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.TeacherSupport.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/** The primary-school teacher's report screen: the demo class, report cards, ranking lists, the register. */
@RunWith(RobolectricTestRunner.class)
public class TeacherReportTest {
    private REPORT_PREVIEW screen;

    @Before
    public void openAsTeacher() {
        screen = openTeacher(TEACHER);
    }

    @Test
    public void teacherAccountShowsPreviewOfTheSeededClass() {
        assertTrue(count("SELECT COUNT(*) FROM students WHERE class_name='6 YELLOW'") > 0);
        assertTrue(count("SELECT COUNT(*) FROM assessment_marks") > 0);
        assertNotNull(screen.currentFile);
        assertTrue(screen.currentFile.length() > 0);
        assertTrue(String.valueOf(screen.statusText.getText()), screen.statusText.getText().toString().startsWith("Showing"));
    }

    @Test
    public void reportCardWithPasswordOpensOnlyWithTheStudentsPdfPassword() throws Exception {
        String student = screen.listStudentNames().get(0);
        AlertDialog form = singleReportForm(student);
        press(form, AlertDialog.BUTTON_POSITIVE);
        press(dialog(), AlertDialog.BUTTON_POSITIVE); // WITH PASSWORD
        File card = new File(screen.getReportDirectory(), REPORT_PREVIEW.sanitizeFileName(student) + " Report Card.pdf");
        waitFor("the report card", () -> "Successfully Generated".equals(ShadowToast.getTextOfLatestToast()));
        try {
            PDDocument.load(card).close();
            fail("a protected card opened without its password");
        } catch (InvalidPasswordException expected) {
        }
        String password = text("SELECT student_id FROM students WHERE fullname=?", student);
        try (PDDocument doc = PDDocument.load(card, password)) {
            assertTrue(new PDFTextStripper().getText(doc).toUpperCase().contains(student.toUpperCase()));
        }
    }

    @Test
    public void reportCardWithoutAStudentIsRefused() {
        AlertDialog form = singleReportForm("");
        press(form, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Pick a student.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressReportListsTheStudentsMarks() throws Exception {
        String student = screen.listStudentNames().get(0);
        menu(screen, R.id.btn_menu, 13);
        AlertDialog pick = dialog();
        views(pick.getWindow().getDecorView(), AutoCompleteTextView.class).get(0).setText(student);
        press(pick, AlertDialog.BUTTON_POSITIVE);
        press(dialog(), AlertDialog.BUTTON_NEGATIVE); // WITHOUT PASSWORD
        waitFor("the progress report", () -> "Successfully Generated".equals(ShadowToast.getTextOfLatestToast()));
        Intent viewer = started(screen, PDF_VIEWX.class);
        try (PDDocument doc = PDDocument.load(new File(viewer.getStringExtra("PDF_PATH")))) {
            String text = new PDFTextStripper().getText(doc);
            assertTrue(text.contains("STUDENT PROGRESS REPORT"));
            assertTrue(text.contains(student));
        }
    }

    @Test
    public void newStudentIsAddedOnceTheTeacherCodeIsGiven() {
        AlertDialog form = addStudentForm("Tariro", "Moyo", "7 blue");
        press(form, AlertDialog.BUTTON_POSITIVE);
        AlertDialog code = dialog();
        views(code.getWindow().getDecorView(), EditText.class).get(0).setText("2222");
        press(code, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, count("SELECT COUNT(*) FROM students WHERE fullname='Tariro Moyo' AND class_name='7 BLUE'"));
        // the next student is offered the same class
        menu(screen, R.id.btn_menu, 23);
        assertEquals("7 BLUE", views(dialog().getWindow().getDecorView(), AutoCompleteTextView.class).get(2).getText().toString());
    }

    @Test
    public void newStudentIsNotSavedWithAWrongTeacherCode() {
        press(addStudentForm("Tariro", "Moyo", "7 BLUE"), AlertDialog.BUTTON_POSITIVE);
        AlertDialog code = dialog();
        views(code.getWindow().getDecorView(), EditText.class).get(0).setText("1234");
        press(code, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, count("SELECT COUNT(*) FROM students WHERE fullname='Tariro Moyo'"));
    }

    @Test
    public void newStudentWithoutASurnameIsRefused() {
        press(addStudentForm("Tariro", "", "7 BLUE"), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Enter the surname.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void studentsRegisteredFromJsonReplaceTheDemoClass() {
        menu(screen, R.id.btn_menu, 2);
        AlertDialog form = dialog();
        views(form.getWindow().getDecorView(), EditText.class).get(0).setText(
                "[{\"name\":\"Rudo Banda\",\"grade\":\"grade 5\",\"class\":\"5 red\"},"
                        + "{\"name\":\"Tino Dube\",\"grade\":\"GRADE 5\",\"class\":\"5 RED\"},{\"name\":\"No Class\"}]");
        press(form, AlertDialog.BUTTON_POSITIVE);
        AlertDialog confirm = dialog();
        assertTrue(String.valueOf(shadowOf(confirm).getMessage()).startsWith("2 students"));
        press(confirm, AlertDialog.BUTTON_POSITIVE);
        waitFor("the registration", () -> count("SELECT COUNT(*) FROM students WHERE class_name='5 RED' AND grade='GRADE 5'") == 2);
        assertEquals(0, count("SELECT COUNT(*) FROM students WHERE COALESCE(demo,0)=1 AND COALESCE(deleted,0)=0"));
    }

    @Test
    public void brokenJsonRegistersNobody() {
        long before = count("SELECT COUNT(*) FROM students");
        menu(screen, R.id.btn_menu, 2);
        AlertDialog form = dialog();
        views(form.getWindow().getDecorView(), EditText.class).get(0).setText("[{\"name\":");
        press(form, AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Invalid JSON"));
        assertEquals(before, count("SELECT COUNT(*) FROM students"));
    }

    @Test
    public void meritListRanksTheClassByAverage() throws Exception {
        menu(screen, R.id.btn_menu, 14);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        waitFor("the merit list", () -> "Successfully Generated".equals(ShadowToast.getTextOfLatestToast()));
        String text = pdfText(screen.outputFile);
        String best = text("SELECT m.student_name FROM assessment_marks m GROUP BY m.student_name ORDER BY AVG(m.percentage) DESC LIMIT 1", null);
        assertTrue(text, text.contains(best));
    }

    @Test
    public void pdfPasswordSlipsAreWrittenForTheRegister() throws Exception {
        menu(screen, R.id.btn_menu, 39);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        press(dialog(), AlertDialog.BUTTON_POSITIVE); // PRINT
        File slips = new File(screen.getReportDirectory(), screen.schoolName + "_PDF_PASSWORDS.pdf");
        waitFor("the password slips", () -> "Successfully Generated".equals(ShadowToast.getTextOfLatestToast()));
        String id = text("SELECT student_id FROM students WHERE COALESCE(deleted,0)=0 ORDER BY class_name, fullname LIMIT 1", null);
        assertTrue(pdfText(slips).contains(id));
    }

    @Test
    public void invitationLettersAreWrittenPerLearner() {
        menu(screen, R.id.btn_menu, 0);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        press(dialog(), AlertDialog.BUTTON_POSITIVE); // GENERATE & SHARE with today's date
        File letters = new File(screen.getReportDirectory(), "Invitation Letters");
        long learners = count("SELECT COUNT(*) FROM students WHERE class_name='6 YELLOW' AND COALESCE(deleted,0)=0");
        waitFor("the letters", () -> letters.list() != null && letters.list().length == learners);
        Intent share = started(screen, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
    }

    private AlertDialog addStudentForm(String name, String surname, String className) {
        menu(screen, R.id.btn_menu, 23);
        AlertDialog form = dialog();
        java.util.List<AutoCompleteTextView> fields = views(form.getWindow().getDecorView(), AutoCompleteTextView.class);
        fields.get(0).setText(name);
        fields.get(1).setText(surname);
        fields.get(2).setText(className);
        fields.get(3).setText("GRADE 7");
        return form;
    }

    @Test
    public void backupSharesACopyOfTheMarksDatabase() {
        menu(screen, R.id.btn_menu, 22);
        Intent share = started(screen, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        File[] copies = screen.getReportDirectory().listFiles((d, n) -> n.startsWith("assessment_backup_"));
        assertEquals(1, copies.length);
        assertEquals(new File(screen.getReportDirectory(), "assessment.db").length(), copies[0].length());
    }

    @Test
    public void removingAllStudentsRefusesAWrongPin() {
        long before = count("SELECT COUNT(*) FROM students WHERE COALESCE(deleted,0)=0");
        menu(screen, R.id.btn_menu, 27);
        AlertDialog pin = dialog();
        views(pin.getWindow().getDecorView(), EditText.class).get(0).setText("0000");
        press(pin, AlertDialog.BUTTON_POSITIVE);
        assertEquals(before, count("SELECT COUNT(*) FROM students WHERE COALESCE(deleted,0)=0"));
    }

    private AlertDialog singleReportForm(String student) {
        menu(screen, R.id.btn_share_reports, 3);
        AlertDialog form = dialog();
        views(form.getWindow().getDecorView(), AutoCompleteTextView.class).get(0).setText(student);
        return form;
    }

    private long count(String sql) {
        try (Cursor c = screen.database.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    private static String pdfText(File pdf) throws Exception {
        try (PDDocument doc = PDDocument.load(pdf)) {
            return new PDFTextStripper().getText(doc);
        }
    }

    private String text(String sql, String arg) {
        try (Cursor c = screen.database.rawQuery(sql, arg == null ? null : new String[]{arg})) {
            assertTrue(c.moveToFirst());
            return c.getString(0);
        }
    }
}
