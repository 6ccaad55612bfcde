package zw.co.gotronicsafrica.bursys;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import app.ui.ClickHandler;
import app.ui.MultiActionClickListener2;
import app.ui.ViewClickDispatcher;

import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * High-school report screen: the twin of REPORT_PREVIEW for forms (levels) and streams. The
 * reports, dialogs, preview and database are REPORT_PREVIEW's; this screen keeps its own
 * remembered choices (saved under HS_ keys), its own menus, and ZIMSEC O-Level and A-Level grade
 * letters.
 */
public class REPORT_PREVIEW_HIGH extends REPORT_PREVIEW {

    /**
     * Subjects offered when no marks are recorded yet: the subject and its short code on the
     * report sheets.
     */
    public static final String[][] subjectsWithCodes = {
            {"ENGLISH LANGUAGE", "ENG"},
            {"MATHEMATICS", "MATH"},
            {"COMBINED SCIENCE", "CSCI"},
            {"SHONA", "SHO"},
            {"NDEBELE", "NDE"},
            {"HISTORY", "HIST"},
            {"GEOGRAPHY", "GEO"},
            {"HERITAGE STUDIES", "HERS"},
            {"BIOLOGY", "BIO"},
            {"CHEMISTRY", "CHEM"},
            {"PHYSICS", "PHY"},
            {"ACCOUNTING", "ACC"},
            {"COMMERCE", "COMM"},
            {"BUSINESS STUDIES", "BUS"},
            {"COMPUTER SCIENCE", "COMP"},
            {"AGRICULTURE", "AGR"},
            {"LITERATURE IN ENGLISH", "LIT"},
            {"FAMILY AND RELIGIOUS STUDIES", "FRS"}
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as REPORT_PREVIEW; the buttons get this screen's listeners and menus.
        findViewById(R.id.btn_add_marks).setOnClickListener(new MultiActionClickListener2(this));
        findViewById(R.id.btn_share_reports).setOnClickListener(new ViewClickDispatcher(this));
        findViewById(R.id.btn_menu).setOnClickListener(new ClickHandler(this));
    }

    @Override
    public String prefKey(String key) {
        return "HS_" + key;
    }

    /** The demo class is a Form 3 stream. */
    @Override
    public String[] demoClassAndGrade() {
        return new String[]{"FORM 3 BLUE", "FORM 3"};
    }

    /** The demo class writes O-Level subjects. */
    @Override
    public String[] demoSubjects() {
        return new String[]{
                "ENGLISH LANGUAGE", "MATHEMATICS", "COMBINED SCIENCE",
                "SHONA", "HISTORY", "GEOGRAPHY"
        };
    }

    /** Entries carry the student's form, which picks the O-Level or A-Level grade letters. */
    @Override
    public MarkEntry newMarkEntry(String studentName) {
        ReportRecord record = new ReportRecord();
        Cursor c = null;
        try {
            c = database.rawQuery("SELECT COALESCE(grade,'') FROM students WHERE UPPER(TRIM(fullname))=UPPER(TRIM(?)) "
                    + "AND COALESCE(deleted,0)=0 ORDER BY id DESC LIMIT 1", new String[]{studentName});
            if (c != null && c.moveToFirst()) record.level = c.getString(0);
        } catch (Exception e) {
            Log.e("REPORT_PREVIEW_HIGH", "studentForm", e);
        } finally {
            if (c != null) c.close();
        }
        return record;
    }

    /** Forms 5 and 6 (Lower and Upper Sixth) write A-Level; every other form writes O-Level. */
    public static boolean isAdvancedLevel(String level) {
        if (level == null) return false;
        String l = level.trim().toUpperCase(Locale.US);
        return l.contains("FORM 5") || l.contains("FORM 6") || l.contains("SIXTH")
                || l.contains("LOWER 6") || l.contains("UPPER 6") || l.contains("A LEVEL") || l.contains("A-LEVEL");
    }

    /**
     * ZIMSEC grade letter for a percentage. O-Level: A 75+, B 65+, C 50+, D 40+, E 30+, else U.
     * A-Level: A 75+, B 65+, C 55+, D 45+, E 35+, O (subsidiary pass) 25+, else F.
     */
    public static String formatGrade(double percentage, boolean advancedLevel) {
        if (advancedLevel) {
            if (percentage >= 75) return "A";
            if (percentage >= 65) return "B";
            if (percentage >= 55) return "C";
            if (percentage >= 45) return "D";
            if (percentage >= 35) return "E";
            if (percentage >= 25) return "O";
            return "F";
        }
        if (percentage >= 75) return "A";
        if (percentage >= 65) return "B";
        if (percentage >= 50) return "C";
        if (percentage >= 40) return "D";
        if (percentage >= 30) return "E";
        return "U";
    }

    /** Opens the class, form, term, type and period dialog; GENERATE hands the choice to the callback. */
    public final void showReportDialog(String title, ReportCallback callback) {
        showReportDialogFor(title, callback);
    }

    /** Opens the share filter dialog; CONTINUE hands the chosen filter to the option's share step. */
    public final void showFilterDialog(String title, String spinnerHint, ReportOption option) {
        showFilterDialogFor(title, spinnerHint, option);
    }

    /** Receives the values chosen in this screen's report dialog. */
    public interface ReportCallback {
        void onReportSelected(String className, String grade, String term, String year, String section,
                              String subject, String title);
    }

    /**
     * Marks the share step that ReportActionClickListener hands a chosen filter to
     * (StudentPickerCallback: pick students or share the whole class).
     */
    public interface ReportOption {
    }

    /** One recorded mark with the student's form, which decides its grade letter. */
    public static class ReportRecord extends MarkEntry {
        public String level = "";
    }
}
