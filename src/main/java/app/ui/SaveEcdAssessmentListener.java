/*
 * Dialog Save handler that turns the dialog's score field, grade spinner, chip states and comment
 * text into one saved ECD record. The score is parsed and clamped, a percentage and grade letter
 * are derived, and a comment is assembled from the selected entries in two lists fetched from the
 * screen. Both rows are written through the screen's database, linked by a shared UUID, and the
 * outcome is reported with a toast.
 */
package app.ui;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.List;
import java.util.UUID;

import app.ui2.EditTextHelper;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/**
 * Save button in the ECD single record dialog.
 *
 * <p>Clamps the score to 0..maxMarks, blends the selected strength chips
 * and support chips with any custom comment the teacher typed, and inserts
 * one assessments row plus one assessment_marks row in a single
 * transaction.</p>
 */
public final class SaveEcdAssessmentListener implements DialogInterface.OnClickListener {

    public final REPORT_PREVIEW ctx;
    public final EditText scoreEdit;
    /**
     * Upper bound for the score and the divisor for the percentage; a value of zero or less makes
     * the percentage 0.
     */
    public final double maxMarks;
    public final Spinner gradeSpinner;
    /**
     * Tap states read by index against listEcdStrengths; an entry counts as selected only when it
     * equals Boolean.TRUE, so null or any other value is unselected.
     */
    public final List chips;
    /**
     * Same index rule as chips, matched against getSupportSubjects.
     */
    public final List supportChips;
    public final EditText commentEdit;
    public final String subject;
    public final String studentName;
    public final String grade;
    public final String assessmentType;
    public final String assessmentName;
    public final String term;
    public final String year;

    /**
     * Read as a yyyy-MM-dd string: characters 5 and 6 become assessment_month, and a null or
     * shorter value leaves the month empty.
     */
    public final String assessmentDate;

    public SaveEcdAssessmentListener(REPORT_PREVIEW ctx,
                              EditText scoreEdit, double maxMarks, Spinner gradeSpinner,
                              List chips, List supportChips, EditText commentEdit,
                              String subject, String studentName, String grade,
                              String assessmentType, String assessmentName, String term,
                              String year, String assessmentDate) {
        this.ctx            = ctx;
        this.scoreEdit      = scoreEdit;
        this.maxMarks       = maxMarks;
        this.gradeSpinner   = gradeSpinner;
        this.chips          = chips;
        this.supportChips   = supportChips;
        this.commentEdit    = commentEdit;
        this.subject        = subject;
        this.studentName    = studentName;
        this.grade          = grade;
        this.assessmentType = assessmentType;
        this.assessmentName = assessmentName;
        this.term           = term;
        this.year           = year;
        this.assessmentDate = assessmentDate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String scoreText = scoreEdit.getText().toString().trim();
        double marksObtained;
        try {
            // A blank score is saved as 0 rather than rejected; text Double.parseDouble cannot
            // read stops the save with a toast and writes nothing.
            marksObtained = scoreText.isEmpty() ? 0.0 : Double.parseDouble(scoreText);
        } catch (NumberFormatException ex) {
            ctx.showToast("Save failed: score is not a number.");
            return;
        }
        // Out-of-range scores are clamped silently, with no toast.
        if (marksObtained < 0) marksObtained = 0.0;
        if (marksObtained > maxMarks) marksObtained = maxMarks;
        // Example: maxMarks 20 and input 25 clamps to 20 for 100.0 percent; input 7 gives 35.0
        // percent.
        double percent = maxMarks > 0 ? 100.0 * marksObtained / maxMarks : 0.0;

        // String.valueOf turns a null selection into the text "null", which is not blank, so the
        // computed level is used only when the selected item's text is empty or whitespace.
        String gradeLetter = String.valueOf(gradeSpinner.getSelectedItem());
        if (gradeLetter.trim().isEmpty()) {
            gradeLetter = REPORT_PREVIEW.achievementLevel(percent);
        }

        // Build comment from tapped strengths and support subjects plus any custom comment
        List<String> strengths = ctx.listEcdStrengths();
        List<String> supportSubjects = ctx.getSupportSubjects();
        StringBuilder sb = new StringBuilder();

        // Add strengths if any tapped
        StringBuilder strengthsText = new StringBuilder();
        // The loop stops at the shorter list, so extra chips or extra names are ignored; for
        // example chips TRUE, FALSE, TRUE against strengths A, B, C gives "Strengths: A, C. ".
        for (int i = 0; i < chips.size() && i < strengths.size(); i++) {
            if (Boolean.TRUE.equals(chips.get(i))) {
                if (strengthsText.length() > 0) strengthsText.append(", ");
                strengthsText.append(strengths.get(i));
            }
        }
        if (strengthsText.length() > 0) {
            sb.append("Strengths: ").append(strengthsText).append(". ");
        }

        // Add support subjects if any tapped
        StringBuilder supportText = new StringBuilder();
        // Same shorter-list rule; the selected names form one "Needs support in:" sentence after
        // the strengths sentence.
        for (int i = 0; i < supportChips.size() && i < supportSubjects.size(); i++) {
            if (Boolean.TRUE.equals(supportChips.get(i))) {
                if (supportText.length() > 0) supportText.append(", ");
                supportText.append(supportSubjects.get(i));
            }
        }
        if (supportText.length() > 0) {
            sb.append("Needs support in: ").append(supportText).append(". ");
        }

        // Add custom comment if provided
        String custom = EditTextHelper.getText(commentEdit);
        if (!custom.isEmpty()) {
            // The custom text follows any chip sentences after one extra space, and stands alone
            // when no chip was selected.
            if (sb.length() > 0) sb.append(" ");
            sb.append(custom);
        }

        // Fallback to default comment if nothing filled
        if (sb.length() == 0) {
            // Only when no chip is selected and the comment field is empty does the generated
            // comment for subject and grade letter fill in.
            sb.append(REPORT_PREVIEW.buildComment(
                    subject, gradeLetter));
        }

        String comment = sb.toString();

        // rowUuid links the mark row to its assessment through assessment_uuid; the mark row gets
        // its own fresh UUID.
        String rowUuid = UUID.randomUUID().toString();
        // Both rows carry this same updated_at value.
        long nowMs     = System.currentTimeMillis();
        // Month part of a yyyy-MM-dd date
        String monthStr = (assessmentDate == null || assessmentDate.length() < 7)
                ? "" : assessmentDate.substring(5, 7);

        try {
            // Both inserts share one transaction: they are committed together only if
            // setTransactionSuccessful is reached, otherwise endTransaction rolls both back.
            ctx.database.beginTransaction();
            try {
                // 1) Assessment master row.
                ContentValues av = new ContentValues();
                av.put("uuid",              rowUuid);
                // New rows start unsynced, not deleted and not demo, with base_updated_at 0.
                av.put("synced",            0);
                av.put("deleted",           0);
                av.put("demo",              0);
                av.put("updated_at",        nowMs);
                av.put("base_updated_at",   0L);

                av.put("teacher_name",      ctx.teacherName);
                av.put("subject",           subject);
                // The same grade value fills both class_name and grade.
                av.put("class_name",        grade);
                av.put("grade",             grade);
                av.put("term",              term);
                av.put("year",              year);
                av.put("assessment_name",   assessmentName);
                av.put("assessment_type",   assessmentType);
                av.put("max_marks",         maxMarks);
                // A single ECD record carries the full weight of 100.
                av.put("weight_pct",        100);
                av.put("assessment_date",   assessmentDate);
                av.put("assessment_month",  monthStr);
                av.put("description",       "ECD");
                av.put("is_ecd",            1);
                // The subject doubles as the developmental area of this ECD row.
                av.put("developmental_area", subject);
                ctx.database.insert("assessments", null, av);

                // 2) This student's mark + comment.
                ContentValues mv = new ContentValues();
                mv.put("uuid",            UUID.randomUUID().toString());
                mv.put("synced",          0);
                mv.put("deleted",         0);
                mv.put("demo",            0);
                mv.put("updated_at",      nowMs);
                mv.put("base_updated_at", 0L);

                mv.put("assessment_uuid", rowUuid);
                mv.put("student_name",    studentName);
                mv.put("marks_obtained",  marksObtained);
                mv.put("percentage",      percent);
                mv.put("grade_letter",    gradeLetter);
                // The same letter is stored as both grade_letter and progress_level.
                mv.put("progress_level",  gradeLetter);
                mv.put("teacher_comment", comment);
                mv.put("recorded_by",     ctx.teacherName);
                mv.put("recorded_date",   assessmentDate);
                ctx.database.insert("assessment_marks", null, mv);

                ctx.database.setTransactionSuccessful();
                // This toast appears before endTransaction performs the actual commit.
                ctx.showToast("Saved for " + studentName + ".");
            } finally {
                // An exception from endTransaction is swallowed here, so it never reaches the
                // outer handler or its failure toast.
                try { ctx.database.endTransaction(); } catch (Exception ignored) {}
            }
        } catch (Exception ex) {
            // Any exception from beginTransaction or the row writes is logged with its stack trace
            // and its message shown in the failure toast.
            Log.e("REPORT_PREVIEW", "saveSingleEcdRecord", ex);
            ctx.showToast("Save failed: " + ex.getMessage());
        }
    }
}
