package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.TeacherSupport.*;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.CheckBox;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/** The attendance register: ticks saved for the day, kept on reopening, printed for the day and the term. */
@RunWith(RobolectricTestRunner.class)
public class TeacherRegisterTest {
    private REPORT_PREVIEW preview;
    private MARK_REGISTER register;

    @Before
    public void openRegister() {
        preview = openTeacher(TEACHER);
        register = open();
        assertTrue(register.students.size() > 1);
    }

    @Test
    public void dayWithOneAbsenceIsSavedPrintedAndShownAgain() throws Exception {
        register.findViewById(R.id.register_all_present).performClick();
        String away = register.students.get(1);
        register.attendanceRows.get(1)[1].setChecked(true); // ABSENT unticks PRESENT
        assertEquals("Present: " + (register.students.size() - 1) + "    Absent: 1    Not marked: 0    (" + register.students.size() + " students)",
                register.summaryText.getText().toString());
        register.findViewById(R.id.register_save).performClick();
        idle();
        shadowOf(latestAlert()).clickOnItem(0); // today's register
        waitFor("the register", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Saved & generated"));
        assertEquals(1, count("SELECT COUNT(*) FROM attendance WHERE status='A' AND student_name=?", away));
        assertEquals(register.students.size() - 1, count("SELECT COUNT(*) FROM attendance WHERE status='P'", null));
        Intent viewer = started(register, PDF_VIEWX.class);
        String text = pdfText(new File(viewer.getStringExtra("PDF_PATH")));
        assertTrue(text, text.contains("DAILY REGISTER") && text.contains(away) && text.contains("ABSENT"));

        MARK_REGISTER again = open();
        CheckBox[] row = again.attendanceRows.get(1);
        assertTrue(row[1].isChecked() && !row[0].isChecked());
    }

    @Test
    public void incompleteRegisterIsNotSavedWhenTheTeacherGoesBack() {
        register.attendanceRows.get(0)[0].setChecked(true);
        register.findViewById(R.id.register_save).performClick();
        idle();
        AlertDialog ask = latestAlert();
        assertEquals("Incomplete register", shadowOf(ask).getTitle().toString());
        press(ask, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, count("SELECT COUNT(*) FROM attendance", null));
    }

    @Test
    public void termRegisterCountsEachStudentsDays() throws Exception {
        register.findViewById(R.id.register_date).performClick();
        idle();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        day.updateDate(2026, 2, 10); // 10 March
        press(day, DialogInterface.BUTTON_POSITIVE);
        register.findViewById(R.id.register_all_present).performClick();
        register.findViewById(R.id.register_save).performClick();
        idle();
        shadowOf(latestAlert()).clickOnItem(1); // term register
        waitFor("the term register", () -> "Register generated".equals(ShadowToast.getTextOfLatestToast()));
        Intent viewer = started(register, PDF_VIEWX.class);
        String text = pdfText(new File(viewer.getStringExtra("PDF_PATH")));
        assertTrue(text, text.contains("TERM 1") && text.contains(register.students.get(0)));
    }

    /** MARK REGISTER, from the report screen's menu. */
    private MARK_REGISTER open() {
        menu(preview, R.id.btn_menu, 3);
        return Robolectric.buildActivity(MARK_REGISTER.class, started(preview, MARK_REGISTER.class)).setup().get();
    }

    private long count(String sql, String arg) {
        try (Cursor c = register.database.rawQuery(sql, arg == null ? null : new String[]{arg})) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }
}
