package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zw.co.gotronicsafrica.bursys.TeacherSupport.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.ui.SchemeRecord;
import zw.co.gotronicsafrica.studsys66666.R;

/** Schemes of work: a new scheme saved and shown as a PDF, its header edited and its PDF rebuilt. */
@RunWith(RobolectricTestRunner.class)
public class TeacherSchemesTest {

    @Test
    public void newSchemeIsSavedAndOpenedAsAPdf() throws Exception {
        SCHEMES schemes = openSchemes();
        Intent viewer = createMathsScheme(schemes);
        assertEquals("4 schemes  •  tap to open PDF", schemes.countView.getText().toString()); // 3 seeded from the bundled syllabus
        SchemeRecord saved = schemes.schemes.get(0);
        assertEquals(saved.uuid, viewer.getStringExtra("SCHEME_UUID"));
        assertEquals("MANUAL", saved.generatedBy);
        assertTrue(pdfText(new File(viewer.getStringExtra("PDF_PATH"))).contains("MATHEMATICS"));
    }

    @Test
    public void schemeIsCopiedToAnotherTermAndDeleted() {
        SCHEMES schemes = openSchemes();
        createMathsScheme(schemes);
        schemeMenu(schemes, 2); // Duplicate for another term
        AlertDialog copy = latestAlert();
        ((Spinner) copy.findViewById(R.id.sp_term)).setSelection(1);
        press(copy, AlertDialog.BUTTON_POSITIVE);
        assertEquals("5 schemes  •  tap to open PDF", schemes.countView.getText().toString());
        assertTrue(schemes.schemes.stream().anyMatch(s -> "TERM 2".equals(s.term) && "MATHEMATICS".equals(s.subject)));

        schemeMenu(schemes, 3); // Delete
        press(latestAlert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("4 schemes  •  tap to open PDF", schemes.countView.getText().toString());
    }

    @Test
    public void schemeOfABundledSyllabusHasItsWeeks() throws Exception {
        SCHEMES schemes = openSchemes();
        schemes.findViewById(R.id.fab_new_scheme).performClick();
        idle();
        AlertDialog form = latestAlert();
        ((Spinner) form.findViewById(R.id.sp_subject)).setSelection(0); // SCIENCE AND TECHNOLOGY
        ((Spinner) form.findViewById(R.id.sp_grade)).setSelection(5); // GRADE 4
        press(form, AlertDialog.BUTTON_POSITIVE);
        Intent viewer = started(schemes, PDF_VIEWX_SCHEME.class);
        assertTrue(texts(schemes.recyclerView).contains("12 weeks  •  syllabus"));
        assertTrue(pdfText(new File(viewer.getStringExtra("PDF_PATH"))).contains("Parts of a plant"));
        Intent edit = new Intent().putExtra("SCHEME_UUID", viewer.getStringExtra("SCHEME_UUID"));
        SCHEME_EDITOR editor = Robolectric.buildActivity(SCHEME_EDITOR.class, edit).setup().get();
        assertEquals(12, editor.weeks.size());
        assertTrue(texts(editor.weekList).contains("Living and non-living things"));
    }

    @Test
    public void backButtonLeavesTheSchemeList() {
        SCHEMES schemes = openSchemes();
        schemes.findViewById(R.id.btn_back).performClick();
        assertTrue(schemes.isFinishing());
    }

    @Test
    public void editedHeaderIsSavedAndPrintedInTheSchemesPdf() throws Exception {
        SCHEMES schemes = openSchemes();
        Intent viewer = createMathsScheme(schemes);
        Intent edit = new Intent().putExtra("SCHEME_UUID", viewer.getStringExtra("SCHEME_UUID"));
        SCHEME_EDITOR editor = Robolectric.buildActivity(SCHEME_EDITOR.class, edit).setup().get();

        editor.findViewById(R.id.btn_edit_header).performClick();
        idle();
        AlertDialog header = latestAlert();
        ((EditText) header.findViewById(R.id.et_weeks)).setText("10");
        ((EditText) header.findViewById(R.id.et_aim)).setText("Count and order numbers to 100");
        press(header, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Header saved.", ShadowToast.getTextOfLatestToast());
        SchemeRecord stored = editor.repository.loadSchemeHeader(editor.scheme.uuid);
        assertEquals(10, stored.teachingWeeks);

        editor.findViewById(R.id.btn_preview_pdf).performClick();
        Intent shown = started(editor, PDF_VIEWX_SCHEME.class);
        assertTrue(pdfText(new File(shown.getStringExtra("PDF_PATH"))).contains("Count and order numbers to 100"));
    }

    @Test
    public void editorWithoutASchemeCloses() {
        SCHEME_EDITOR editor = Robolectric.buildActivity(SCHEME_EDITOR.class).setup().get();
        assertEquals("Missing scheme UUID.", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    /** My Schemes, from the teacher's report screen menu. */
    private static SCHEMES openSchemes() {
        REPORT_PREVIEW preview = openTeacher(TEACHER);
        menu(preview, R.id.btn_menu, 35);
        return Robolectric.buildActivity(SCHEMES.class, started(preview, SCHEMES.class)).setup().get();
    }

    /** The new-scheme button: Mathematics, Grade 3, no bundled syllabus, created by hand; the viewer it opens. */
    private static Intent createMathsScheme(SCHEMES schemes) {
        View fab = schemes.findViewById(R.id.fab_new_scheme);
        fab.performClick();
        idle();
        AlertDialog form = latestAlert();
        ((Spinner) form.findViewById(R.id.sp_subject)).setSelection(1);
        ((Spinner) form.findViewById(R.id.sp_grade)).setSelection(4);
        press(form, AlertDialog.BUTTON_POSITIVE);
        AlertDialog noSyllabus = latestAlert();
        assertEquals("Syllabus not bundled", shadowOf(noSyllabus).getTitle().toString());
        press(noSyllabus, AlertDialog.BUTTON_POSITIVE);
        return started(schemes, PDF_VIEWX_SCHEME.class);
    }

    /** Long-presses the first scheme's row and picks an item of its menu. */
    private static void schemeMenu(SCHEMES schemes, int item) {
        for (TextView t : views(schemes.recyclerView, TextView.class)) {
            if (!"MATHEMATICS".contentEquals(t.getText())) continue;
            View row = t;
            while (!row.hasOnClickListeners()) row = (View) row.getParent();
            row.performLongClick();
            idle();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
            idle();
            return;
        }
        throw new AssertionError("no scheme row");
    }
}
