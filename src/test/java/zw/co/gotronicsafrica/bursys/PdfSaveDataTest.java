package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zw.co.gotronicsafrica.studsys66666.R;

/** A homework item kept as saved work (work3.db), which the saved-work list shows, and its assignment read in the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class PdfSaveDataTest {
    @Before
    public void student() throws Exception {
        PdfSupport.firstState("student");
    }

    /** The homework as the list item opens it: its work row and questions in work2.db, TOPIC_NAME and its teacher. */
    static void homework(String teacherKey) {
        PdfSupport.sql("INSERT INTO work VALUES(?,?,?,?,?)", "Fractions", "Mrs Dube", "1", "2026-01-01", "MATHS");
        for (int i = 1; i <= 3; i++) {
            PdfSupport.sql("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?)", "Fractions", "1/" + i + " of 6?", "6", "3", "2", "1",
                    String.valueOf(6 / i), "download.jpg");
        }
        PdfSupport.prefs().edit().putString("TOPIC_NAME", "Fractions").putString(teacherKey, "Mrs Dube").commit();
    }

    static int saved(String sql) {
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(PdfSupport.dbDir(), "work3.db"), null);
             android.database.Cursor c = db.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    @Test
    public void homeworkIsSavedAndListed() throws Exception {
        homework("DATABASES");
        SAVE_DATA save = Robolectric.buildActivity(SAVE_DATA.class).setup().get();
        assertEquals("FROM Mrs Dube\n3 QUESTIONS", ((TextView) save.findViewById(R.id.details)).getText().toString());
        save.findViewById(R.id.save).performClick();
        save.findViewById(R.id.save).performClick();
        assertEquals("SAVED 3 QUESTIONS", ShadowToast.getTextOfLatestToast());
        assertEquals(3, saved("SELECT COUNT(*) FROM quizzz WHERE title='Fractions'"));
        assertEquals(1, saved("SELECT COUNT(*) FROM work WHERE name='Fractions'"));

        SAVE_DATA_VIEW view = Robolectric.buildActivity(SAVE_DATA_VIEW.class, shadowOf(save).getNextStartedActivity()).setup().get();
        assertEquals("SAVED WORK (1)", ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals(1, view.adapter.getItemCount());
    }

    @Test
    public void anItemWithoutQuestionsIsNotSaved() throws Exception {
        PdfSupport.prefs().edit().putString("TOPIC_NAME", "Decimals").commit();
        SAVE_DATA save = Robolectric.buildActivity(SAVE_DATA.class).setup().get();
        save.findViewById(R.id.save).performClick();
        assertEquals("NO DATA FOUND", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(save).getNextStartedActivity());
        assertEquals(0, saved("SELECT COUNT(*) FROM work"));
    }

    /**
     * A PDF assignment made through CREATE > ASSIGNMENT, opened from the list as homework: the viewer loads its PDF, and
     * so does the item's open button once SAVE FOR LATER has listed it under SAVED WORK. Each list's row buttons say what
     * they do there.
     */
    @Test
    public void theLearnerReadsTheAssignmentsPdfFromTheHomeworkItem() throws Exception {
        PdfSupport.device();
        AuthorSupport.put("NAME", "Tendai", "SCHOOL", "Hillside", "LEARNING_AREA", "Geography");
        byte[] pdf = Base64.decode(PdfSupport.pdfBase64("Rivers flow to the sea.", "Name three rivers."), Base64.DEFAULT);
        MULTIPLE_CHOICE_BY_ASSIGNMENT_SETTINGS s = AuthorCreateTest.create("ASSIGNMENT", MULTIPLE_CHOICE_BY_ASSIGNMENT_SETTINGS.class);
        AuthorSupport.click(s, R.id.picture1);
        AuthorSupport.fileAnswer(s, "rivers.pdf", pdf);
        AuthorSupport.type(s, R.id.edit_title, "Rivers homework");
        MY_LIST list = AuthorCreateTest.saved(s);
        assertEquals("Open Export", words(list.recyclerView));

        SAVE_DATA2 homework = AuthorSupport.open(SAVE_DATA2.class, QuizTestSupport.openFromList(list, "Rivers homework"));
        PdfViewTest.newPdf().delete();
        AuthorSupport.click(homework, R.id.open);
        PDF_VIEW2 viewer = AuthorSupport.open(PDF_VIEW2.class, AuthorCreateTest.next(homework, PDF_VIEW2.class));
        PdfSupport.idleAll();
        assertEquals("Agric1a.pdf 1 / 2", viewer.getTitle().toString());
        assertArrayEquals(pdf, Files.readAllBytes(PdfViewTest.newPdf().toPath()));

        AuthorSupport.click(homework, R.id.save);
        SAVE_DATA_VIEW saved = AuthorSupport.open(SAVE_DATA_VIEW.class, AuthorCreateTest.next(homework, SAVE_DATA_VIEW.class));
        assertEquals("Open Share", words(saved.recyclerView));
        PdfViewTest.newPdf().delete();
        saved.getSharedPreferences("MyApp_Settings00xbn", 0).edit().remove("TOPIC_NAME").commit();
        AuthorSupport.row(saved.recyclerView, 0, R.id.button).performClick();
        AuthorSupport.open(PDF_VIEW2.class, AuthorCreateTest.next(saved, PDF_VIEW2.class));
        PdfSupport.idleAll();
        assertArrayEquals(pdf, Files.readAllBytes(PdfViewTest.newPdf().toPath()));
    }

    /** The words of a list's first row's open and second buttons. */
    static String words(ViewGroup list) {
        return ((TextView) AuthorSupport.row(list, 0, R.id.button)).getText() + " " + ((TextView) AuthorSupport.row(list, 0, R.id.button2)).getText();
    }

    @Test
    public void aWorkListItemNamesItsTeacher() throws Exception {
        homework("TEACHER");
        SAVE_DATA2 save = Robolectric.buildActivity(SAVE_DATA2.class).setup().get();
        assertEquals("FROM Mrs Dube\n3 QUESTIONS", ((TextView) save.findViewById(R.id.details)).getText().toString());
    }
}
