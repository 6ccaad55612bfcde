package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/** The report screen's register of learners: the demo class, adding, importing, renaming, removing, backing up. */
@RunWith(RobolectricTestRunner.class)
public class TeacherStudentsTest {
    private REPORT_PREVIEW screen;

    @Before
    public void openAsTeacher() {
        screen = openTeacher(TEACHER);
    }

    @Test
    public void teacherAccountShowsAPreviewOfTheSeededClass() {
        assertTrue(count("SELECT COUNT(*) FROM students WHERE class_name='6 YELLOW'") > 0);
        assertTrue(count("SELECT COUNT(*) FROM assessment_marks") > 0);
        assertNotNull(screen.currentFile);
        assertTrue(screen.currentFile.length() > 0);
        assertTrue(String.valueOf(screen.statusText.getText()), screen.statusText.getText().toString().startsWith("Showing"));
    }

    @Test
    public void newStudentIsAddedOnceTheTeacherCodeIsGiven() {
        press(addStudentForm("Tariro", "Moyo", "7 blue"), AlertDialog.BUTTON_POSITIVE);
        AlertDialog code = latestAlert();
        views(code.getWindow().getDecorView(), EditText.class).get(0).setText("2222");
        press(code, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, count("SELECT COUNT(*) FROM students WHERE fullname='Tariro Moyo' AND class_name='7 BLUE'"));
        // the next student is offered the same class
        menu(screen, R.id.btn_menu, 23);
        assertEquals("7 BLUE", views(latestAlert().getWindow().getDecorView(), AutoCompleteTextView.class).get(2).getText().toString());
    }

    @Test
    public void newStudentIsNotSavedWithAWrongTeacherCode() {
        press(addStudentForm("Tariro", "Moyo", "7 BLUE"), AlertDialog.BUTTON_POSITIVE);
        AlertDialog code = latestAlert();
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
        AlertDialog form = latestAlert();
        views(form.getWindow().getDecorView(), EditText.class).get(0).setText(
                "[{\"name\":\"Rudo Banda\",\"grade\":\"grade 5\",\"class\":\"5 red\"},"
                        + "{\"name\":\"Tino Dube\",\"grade\":\"GRADE 5\",\"class\":\"5 RED\"},{\"name\":\"No Class\"}]");
        press(form, AlertDialog.BUTTON_POSITIVE);
        AlertDialog confirm = latestAlert();
        assertTrue(String.valueOf(shadowOf(confirm).getMessage()).startsWith("2 students"));
        press(confirm, AlertDialog.BUTTON_POSITIVE);
        waitFor("the registration", () -> count("SELECT COUNT(*) FROM students WHERE class_name='5 RED' AND grade='GRADE 5'") == 2);
        assertEquals(0, count("SELECT COUNT(*) FROM students WHERE COALESCE(demo,0)=1 AND COALESCE(deleted,0)=0"));
    }

    @Test
    public void brokenJsonRegistersNobody() {
        long before = count("SELECT COUNT(*) FROM students");
        menu(screen, R.id.btn_menu, 2);
        AlertDialog form = latestAlert();
        views(form.getWindow().getDecorView(), EditText.class).get(0).setText("[{\"name\":");
        press(form, AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Invalid JSON"));
        assertEquals(before, count("SELECT COUNT(*) FROM students"));
    }

    @Test
    public void renamedStudentKeepsTheirMarks() {
        String learner = screen.listStudentNames().get(0);
        long marks = count("SELECT COUNT(*) FROM assessment_marks WHERE student_name='" + learner.replace("'", "''") + "'");
        pickStudent(25, learner);
        AlertDialog edit = latestAlert();
        views(edit.getWindow().getDecorView(), EditText.class).get(0).setText("Anesu Nyamandi-Moyo");
        press(edit, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Updated.", ShadowToast.getTextOfLatestToast());
        assertEquals(marks, count("SELECT COUNT(*) FROM assessment_marks WHERE student_name='Anesu Nyamandi-Moyo'"));
        assertEquals(1, count("SELECT COUNT(*) FROM students WHERE fullname='Anesu Nyamandi-Moyo' AND class_name='6 YELLOW'"));
    }

    @Test
    public void deletedStudentLeavesTheRegisterAndTheLists() {
        String learner = screen.listStudentNames().get(0);
        pickStudent(26, learner);
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE); // DELETE
        assertEquals("Deleted: " + learner, ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.listStudentNames().contains(learner));
        assertEquals(0, count("SELECT COUNT(*) FROM assessment_marks WHERE COALESCE(deleted,0)=0 AND student_name='"
                + learner.replace("'", "''") + "'"));
    }

    @Test
    public void demoClassIsRemovedWithTheTeachersPin() {
        menu(screen, R.id.btn_menu, 32);
        AlertDialog pin = latestAlert();
        views(pin.getWindow().getDecorView(), EditText.class).get(0).setText("2222");
        press(pin, AlertDialog.BUTTON_POSITIVE);
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE); // REMOVE DEMO
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Demo OFF."));
        assertEquals(0, count("SELECT COUNT(*) FROM students WHERE COALESCE(deleted,0)=0"));
    }

    @Test
    public void removingAllStudentsRefusesAWrongPin() {
        long before = count("SELECT COUNT(*) FROM students WHERE COALESCE(deleted,0)=0");
        menu(screen, R.id.btn_menu, 27);
        AlertDialog pin = latestAlert();
        views(pin.getWindow().getDecorView(), EditText.class).get(0).setText("0000");
        press(pin, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Wrong PIN.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, count("SELECT COUNT(*) FROM students WHERE COALESCE(deleted,0)=0"));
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

    private AlertDialog addStudentForm(String name, String surname, String className) {
        menu(screen, R.id.btn_menu, 23);
        AlertDialog form = latestAlert();
        List<AutoCompleteTextView> fields = views(form.getWindow().getDecorView(), AutoCompleteTextView.class);
        fields.get(0).setText(name);
        fields.get(1).setText(surname);
        fields.get(2).setText(className);
        fields.get(3).setText("GRADE 7");
        return form;
    }

    /** A menu item that first asks for a learner (edit, delete ...), with this learner picked. */
    private void pickStudent(int item, String learner) {
        menu(screen, R.id.btn_menu, item);
        AlertDialog pick = latestAlert();
        views(pick.getWindow().getDecorView(), AutoCompleteTextView.class).get(0).setText(learner);
        press(pick, AlertDialog.BUTTON_POSITIVE);
    }

    private long count(String sql) {
        try (Cursor c = screen.database.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }
}
