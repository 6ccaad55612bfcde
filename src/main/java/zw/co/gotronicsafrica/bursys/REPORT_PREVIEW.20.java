package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import actions.GenerateReportsConfirmListener;
import listeners.OnLoadCompleteListener;
import listeners.OnLoadCompleteListener2;
import app.ui.ActionClickListener9;
import app.ui.DialogBuilders2;
import app.ui.ReportGenerator;
import app.ui.TextStyler2;
import app.ui.TextViewFactory2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class REPORT_PREVIEW extends Activity implements
        OnLoadCompleteListener2,
        OnLoadCompleteListener {

    public static final String[] TERMS = {"TERM 1", "TERM 2", "TERM 3"};
    /**
     * Indexed by month number minus one.
     */
    public static final String[] MONTHS = {
            "JANUARY", "FEBRUARY", "MARCH", "APRIL",
            "MAY", "JUNE", "JULY", "AUGUST",
            "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER"
    };

    // ─────────────────────────────────────────────────────────────────────────
    // INNER CLASSES

    public static class MarksEntry {
        public String className;
        public String subject;
        public String assessmentName;
        public String assessmentType;
        public String month;
        public String marksObtained;
        public String assessmentDate;
        public String term;

        public double total;
        public double percentage;
        public double average;
    }

    public static class ReportContext {
        public String className = "", address = "", phone = "", motto = "";
    }

    public interface FilterCallback {
        void onFilterApplied(ReportFilter filter);
    }

    public interface FilterCallback2 {
        void onFilter(ReportFilter filter);
    }

    public static class ReportFilter {
        public String term, year, subject, grade, className;
        public String assessmentType, month, fromDate, toDate;

        {
            term = "TERM 1";
            year = "2025";
            subject = "";
            grade = "";
            className = "";
            assessmentType = "";
            month = "";
            fromDate = "";
            toDate = "";
        }

        public boolean isAllTerms() {
            // A null term or "ALL TERMS" in any case drops the term condition entirely.
            return term == null || "ALL TERMS".equalsIgnoreCase(term);
        }

        /**
         * Must add values in the same order that toWhereClause adds its placeholders, and under
         * the same emptiness tests, so each ? binds the right value. toMarkWhereClause adds no
         * placeholder, so this array serves both clauses.
         */
        public String[] toArgs() {
            ArrayList<String> args = new ArrayList<>();
            if (!isAllTerms()) args.add(term);
            if (year != null && !year.isEmpty()) args.add(year);
            if (subject != null && !subject.isEmpty()) args.add(subject);
            if (grade != null && !grade.isEmpty()) args.add(grade);
            if (className != null && !className.isEmpty()) args.add(className);
            if (assessmentType != null && !assessmentType.isEmpty())
                args.add(assessmentType);
            if (month != null && !month.isEmpty()) args.add(month);
            if (fromDate != null && !fromDate.isEmpty())
                args.add(fromDate);
            if (toDate != null && !toDate.isEmpty()) args.add(toDate);
            return args.toArray(new String[0]);
        }

        public String describe() {
            StringBuilder builder = new StringBuilder();
                    builder.append(className.isEmpty() ? "All classes" : "Class " + className);
                    builder.append("  •  ");
                    builder.append(grade.isEmpty() ? "All grades" : "Grade " + grade);
                    builder.append("  •  ");
                    builder.append(isAllTerms() ? "All terms " : term + " ");
                    builder.append(year);
            if (month != null && !month.isEmpty()) {
                int index = 0;
                // A non-numeric month leaves index at 0 and is skipped. Only 1–12 print a name, so
                // "03" gives MARCH.
                try { index = Integer.parseInt(month); } catch (Exception ignored) {}
                if (index >= 1 && index <= 12)
                    builder.append("  •  ").append(MONTHS[index - 1]);
            }
            if (fromDate != null && !fromDate.isEmpty())
                builder.append("  •  From ").append(fromDate);
            if (toDate != null && !toDate.isEmpty())
                builder.append("  •  To ").append(toDate);
            builder.append("  •  ");
            builder.append(subject != null && !subject.isEmpty() ? subject : "All subjects");
            builder.append("  •  ");
            builder.append(assessmentType != null && !assessmentType.isEmpty()
                    ? assessmentType : "All types");
            return builder.toString();
        }

        /**
         * Soft-deleted rows are always excluded. A null deleted counts as not deleted. Each
         * optional filter appends one ? in the order toArgs uses.
         */
        public String toWhereClause() {
            StringBuilder where = new StringBuilder();
            where.append("COALESCE(a.deleted,0)=0");
            if (!isAllTerms()) where.append(" AND a.term=?");
            if (year != null && !year.isEmpty()) where.append(" AND a.year=?");
            if (subject != null && !subject.isEmpty())
                where.append(" AND UPPER(a.subject)=UPPER(?)");
            if (grade != null && !grade.isEmpty())
                where.append(" AND UPPER(a.grade)=UPPER(?)");
            if (className != null && !className.isEmpty())
                where.append(" AND UPPER(a.class_name)=UPPER(?)");
            if (assessmentType != null && !assessmentType.isEmpty())
                where.append(" AND UPPER(a.assessment_type)=UPPER(?)");
            if (month != null && !month.isEmpty())
                where.append(" AND COALESCE(NULLIF(a.assessment_month,''), substr(a.assessment_date,6,2))=?");
            if (fromDate != null && !fromDate.isEmpty())
                where.append(" AND a.assessment_date >= ?");
            if (toDate != null && !toDate.isEmpty())
                where.append(" AND a.assessment_date <= ?");
            return where.toString();
        }

        public String toMarkWhereClause() {
            // Needs a query that aliases assessment_marks as m and assessments as a.
            return "COALESCE(m.deleted,0)=0 AND " + toWhereClause();
        }
    }

    public interface ReportCallback {
        void deliver(String studentName, String className, String grade,
                     String term, String year, String locked, String unlocked);
    }

    public interface StudentPickListener {
        void onStudentPicked(String studentName);
    }

    public interface ConfirmListener {
        void onResult(boolean confirmed);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // FIELDS

    public SQLiteDatabase database;

    public String defaultClass = "";
    public String selectedTerm = "";
    public String selectedYear = "";

    public final void confirmAndGenerate(List<String> studentNames, ReportFilter filter) {
        // The count is the list size as given, so duplicate names are counted twice.
        int count = studentNames.size();
        showConfirmation(count + " report card(s) will be generated.",
                new GenerateReportsConfirmListener(this, studentNames, filter));
    }

    // Counts the students of the selected class that have marks in the selected term and year
    public final int countStudents(String type, String month) {
        // Returns 0 rather than querying when the database is closed or the class, term or year is
        // unset.
        if (database == null || !database.isOpen()) return 0;
        if (defaultClass.isEmpty()) return 0;
        if (selectedTerm.isEmpty()) return 0;
        if (selectedYear.isEmpty()) return 0;

        StringBuilder sql = new StringBuilder();

        sql.append("SELECT COUNT(DISTINCT s.fullname) ");

        sql.append("FROM students s ");

        sql.append("WHERE UPPER(s.class_name)=UPPER(?) ");

        sql.append("  AND COALESCE(s.deleted,0)=0 ");

        sql.append("  AND EXISTS ( ");

        sql.append("      SELECT 1 FROM assessment_marks m ");

        sql.append("      JOIN assessments a ON a.uuid = m.assessment_uuid ");

        // Students are linked to marks by trimmed, case-insensitive name, not by id. Students with
        // the same name count once because of DISTINCT.
        sql.append("      WHERE UPPER(TRIM(m.student_name)) = UPPER(TRIM(s.fullname)) ");

        sql.append("        AND a.term=? AND a.year=? ");

        sql.append("        AND COALESCE(m.deleted,0)=0 ");

        sql.append("        AND COALESCE(a.deleted,0)=0 ");

        ArrayList<String> args = new ArrayList<>();

        // The argument order must follow the placeholders: class, term, year, then the optional
        // type and month.
        args.add(defaultClass);

        args.add(selectedTerm);

        args.add(selectedYear);

        if (type != null && !type.trim().isEmpty()) {

            sql.append(" AND UPPER(a.assessment_type)=UPPER(?) ");

            args.add(type.trim());

        }

        if (month != null && !month.trim().isEmpty()) {

            sql.append(" AND COALESCE(NULLIF(a.assessment_month,''), substr(a.assessment_date,6,2))=? ");

            args.add(month.trim());

        }

        // Closes the EXISTS subquery. The optional type and month filters must be appended before
        // it so they restrict the marks, not the students.
        sql.append(")");

        Cursor cursor = null;
        try {

            cursor = database.rawQuery(sql.toString(),

                    args.toArray(new String[0]));

            if (cursor != null && cursor.moveToFirst())

                return cursor.getInt(0);

        } catch (Exception ignored) {

        } finally {

            if (cursor != null) cursor.close();

        }

        return 0;

    }

    public final void showAddEntryDialog(String fieldLabel, String hint, String keyUsed, Runnable refresh) {
        EditText inputFIeld = new EditText(this);

        inputFIeld.setHint(hint);

        inputFIeld.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

        inputFIeld.setSingleLine(true);

        LinearLayout container = new LinearLayout(this);

        container.setOrientation(LinearLayout.VERTICAL);

        container.setPadding(44, 30, 44, 10);

        TextView hintText = TextViewFactory2
                .createText(
                        this,
                "Type a new entry below. It will be saved and shown in the list from now on.",
                12.0F
        );

        TextStyler2
                .applyTextColorAndPadding("#5A5A5A", hintText, 0, 0, 0, 12);

        android.app.AlertDialog.Builder builder = DialogBuilders2.buildTitledDialog(
                container,
                hintText,
                inputFIeld,
                this,
                fieldLabel
        );

        builder.setView(container)
                .setCancelable(false)
                .setPositiveButton("ADD", new ActionClickListener9(this, inputFIeld
                        ,keyUsed,refresh))
                .setNegativeButton("CANCEL", null)
                .show();
    }

    // ─────────────────────────────────────────────────────────────────────────
    // BUILD CONTINUOUS ASSESSMENT

    public final void buildContinuousAssessment(
            List<String[]> students,
            String subject, String assessmentName, String assessmentType,
            String month, String term, boolean showAverage, boolean showPercent) {
        ProgressDialog progress = new ProgressDialog(this);
        progress.setTitle("Building Continuous Assessment");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The bar counts one step per student.
        progress.setMax(students.size());
        progress.setProgress(0);
        progress.setCancelable(false);
        progress.show();
        // Class and grade are passed empty, so the label covers only subject, type, month and
        // term.
        String scopeLabel = buildScopeLabel("", "", subject, assessmentType, month, term);
        // Generation runs off the UI thread. The progress dialog is handed to the generator
        // because it cannot be cancelled here.
        Thread generatorThread = new Thread(new ReportGenerator(
                this, students, progress, subject, assessmentName, month, term,
                assessmentType, scopeLabel, showPercent, showAverage),
                "ca-build");
        generatorThread.start();
    }

    public final File getReportDirectory() {
        File directory;
        // From Android Q onward, the app-specific external directory is used, which needs no
        // storage permission. Older versions write under the shared storage root.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            directory = new File(
                    getExternalFilesDir(null),
                    "Bursys Database"
            );
        } else {
            directory = new File(
                    Environment.getExternalStorageDirectory(),
                    "Bursys Database"
            );
        }
        // Creates any missing parent folders.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

}
