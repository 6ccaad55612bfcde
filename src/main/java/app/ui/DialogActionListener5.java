package app.ui;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.List;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

/**
 * Positive-button handlers for the dialogs of ASSESSMENTS, REPORT_PREVIEW and
 * REPORT_PREVIEW_HIGH, selected by kind:
 *   kind 0 - ASSESSMENTS  teacher setup
 *   kind 1 - ASSESSMENTS  add new type
 *   kind 2 - ASSESSMENTS  save edited mark
 *   kind 3 - ASSESSMENTS  edit student
 *   kind 4 - REPORT_PREVIEW  edit student
 *   kind 5 - REPORT_PREVIEW  save edited mark
 *   kind 6 - REPORT_PREVIEW_HIGH  edit student
 *   kind 7 - REPORT_PREVIEW_HIGH  save edited mark
 */
public final class DialogActionListener5 implements DialogInterface.OnClickListener {

    /**
     * Set only by the constructors, each of which fixes one value from 0 to 7. onClick switches on
     * it, and any value without its own case falls into the default branch, which casts host to
     * REPORT_PREVIEW_HIGH.
     */
    public final int kind;
    /**
     * The screen whose methods and database the handler calls. Its runtime type must match kind,
     * or the cast at the top of the branch throws ClassCastException.
     */
    public final Object host;
    /**
     * second, third and fourth are typed Object because their meaning changes with kind. Each
     * branch casts them back in the order its constructor stored them, so a constructor and its
     * branch must be changed together.
     */
    public final Object second;
    /**
     * The field each branch reads first: the teacher name, the new type name, the marks obtained
     * or the student's name, depending on kind.
     */
    public final EditText input;
    public final Object third, fourth;

    @Override
    public void onClick(DialogInterface d, int w) {
        // The dialog and button index are not used, so behaviour depends only on kind. Every
        // branch returns early on a failed check, before any preferences or database rows are
        // written.
        switch (kind) {

            case 0: {   // ASSESSMENTS  teacher setup
                ASSESSMENTS a   = (ASSESSMENTS) host;
                AutoCompleteTextView schoolInput = (AutoCompleteTextView) second;
                EditText teacherInput            =                        input;
                Runnable afterSave               = (Runnable)             third;
                SharedPreferences prefs          = (SharedPreferences)    fourth;
                // Both values are trimmed, so a field holding only spaces counts as empty and is
                // rejected.
                String s = schoolInput.getText().toString().trim();
                String t = teacherInput.getText().toString().trim();
                if (s.isEmpty() || t.isEmpty()) {
                    a.showToast("Please fill in both fields.");
                    // After the toast, control goes back to ensureSchoolSetup with the same
                    // afterSave. Nothing is stored and afterSave is not run on this path.
                    a.ensureSchoolSetup(afterSave);
                    return;
                }
                // The default "" means that on first setup any non-empty school differs from the
                // stored one, so the verified flag is cleared. Example: stored "" and entered
                // "Alpha High" leads to TEACHER_CODE_OK being set to false. The comparison ignores
                // case, so "alpha high" against "Alpha High" keeps the flag.
                String oldSchool = prefs.getString("SCHOOL", "");
                // A different school invalidates the verified teacher code
                if (!oldSchool.equalsIgnoreCase(s))
                    prefs.edit().putBoolean("TEACHER_CODE_OK", false).apply();
                // The teacher name is written under two keys in one edit. apply writes to disk in
                // the background, but later reads through the same preferences already see the new
                // values.
                prefs.edit()
                     .putString("SCHOOL", s)
                     .putString("ASSESS_LAST_TEACHER", t)
                     .putString("TEACHER", t)
                     .apply();
                // afterSave may be null. When present, it runs only after the new values have been
                // put into preferences.
                if (afterSave != null) afterSave.run();
                break;
            }

            case 1: {   // ASSESSMENTS  add new type
                ASSESSMENTS a    = (ASSESSMENTS) host;
                final EditText etType   = input;
                final Spinner spinner   = (Spinner) second;
                final List types        = (List) third;
                final ArrayAdapter adp  = (ArrayAdapter) fourth;
                // Locale.US keeps upper-casing the same on every device locale. Example: "  quiz "
                // becomes "QUIZ".
                String raw = etType.getText().toString().trim().toUpperCase(java.util.Locale.US);
                // An empty name saves nothing. The spinner and list are handed to selectLastType
                // before returning.
                if (raw.isEmpty()) { a.showToast("Type name cannot be empty."); a.selectLastType(spinner, types); return; }
                if (!raw.trim().isEmpty()) {
                        String typeToAdd  = raw.trim().toUpperCase(java.util.Locale.US);
                        android.content.SharedPreferences prefs =
                                a.getSharedPreferences("MyApp_Settings00xbn", android.content.Context.MODE_PRIVATE);
                        String existing   = prefs.getString("ASSESS_CUSTOM_TYPES", "");
                        // Custom types are stored as one '|'-separated string, order kept, no duplicates
                        java.util.Set<String> typesSet = new java.util.LinkedHashSet<>();
                        // split takes a regular expression, so the pipe is escaped; a bare "|"
                        // would match the empty string. Blank pieces, such as those from "A||B" or
                        // a trailing pipe, are skipped.
                        if (existing != null && !existing.isEmpty())
                                for (String t : existing.split("\\|"))
                                    if (!t.trim().isEmpty()) typesSet.add(t.trim());
                        // The LinkedHashSet keeps the first position of each entry, and matching
                        // is case-sensitive. Example: stored "QUIZ|TEST" plus "QUIZ" stays
                        // "QUIZ|TEST", while plus "ORAL" becomes "QUIZ|TEST|ORAL".
                        typesSet.add(typeToAdd);

                        // The separator is added only before the second and later entries, so the
                        // stored string never starts or ends with a pipe.
                        StringBuilder sb = new StringBuilder();
                        for (String t : typesSet) {
                                if (sb.length() > 0) sb.append("|");
                                sb.append(t);
                        }

                        prefs.edit().putString("ASSESS_CUSTOM_TYPES", sb.toString()).apply();
                }
                // ready is true only while the list is rebuilt and the spinner selection is set,
                // and is reset to false right after.
                a.ready = true;
                // The list object passed in is cleared and refilled in place from
                // getAssessmentTypes, then adp is told the data changed. A new list would not be
                // seen by the code holding this one.
                types.clear();
                types.addAll(a.getAssessmentTypes());
                // The add-new entry is appended after the real types, so it is always the last
                // item.
                types.add("+ ADD NEW TYPE...");
                adp.notifyDataSetChanged();
                // The lookup ignores case. If the new type is not found it returns a negative
                // index, and index 0 is selected instead.
                int newIdx = ASSESSMENTS.indexOfListIgnoreCase(types, raw);
                spinner.setSelection(newIdx >= 0 ? newIdx : 0);
                a.ready = false;
                a.showToast("Added: " + raw);
                break;
            }

            case 2: {   // ASSESSMENTS  save edited mark
                ASSESSMENTS a       = (ASSESSMENTS) host;
                EditText etMarks            = input;
                EditText etTotal            = (EditText)             second;
                final ASSESSMENTS.ReportRow row   = (ASSESSMENTS.ReportRow) third;
                String student              = (String)               fourth;
                double newMarks = ScoreHelper.parseScore(etMarks.getText().toString());
                double newTotal = ScoreHelper.parseScore(etTotal.getText().toString());
                // The total is checked first, so the percentage below never divides by zero or by
                // a negative number.
                if (newTotal <= 0) { a.showToast("Total must be > 0."); return; }
                // Both bounds are inclusive. The message truncates the total, so a total of 25.5
                // shows "between 0 and 25".
                if (newMarks < 0 || newMarks > newTotal) { a.showToast("Marks must be between 0 and " + (int)newTotal + "."); return; }
                // Example: 18 marks out of 25 gives 100 * 18 / 25 = 72.0.
                double pct = 100 * newMarks / newTotal;
                ContentValues cv = new ContentValues();
                cv.put("marks_obtained", newMarks);
                cv.put("percentage", pct);
                cv.put("grade_letter", ScoreHelper.toGrade(pct));
                // synced 0 and the current time in milliseconds mark the row as changed locally.
                cv.put("synced", 0); cv.put("updated_at", System.currentTimeMillis());
                // The row's uuid is bound here, so exactly that one
                // marks row is targeted.
                int updated = a.database.update("assessment_marks", cv, "uuid=?", new String[]{row.uuid});
                // The list is reloaded and the student's marks are shown again only when at least
                // one row was updated.
                if (updated > 0) { a.showToast("Saved."); a.loadAssessments(); a.showStudentMarks(student); }
                else a.showToast("Save failed \u2014 entry not found.");
                break;
            }

            case 3: {   // ASSESSMENTS  edit student
                ASSESSMENTS a  = (ASSESSMENTS) host;
                EditText nameBox            = input;
                AutoCompleteTextView classBox = (AutoCompleteTextView) second;
                AutoCompleteTextView gradeBox = (AutoCompleteTextView) third;
                String originalName_        = (String)               fourth;
                // Class and grade are upper-cased; the name is only trimmed, so its letter case is
                // stored as typed.
                String newName = nameBox.getText().toString().trim();
                String newClass = classBox.getText().toString().trim().toUpperCase(java.util.Locale.US);
                String newGrade = gradeBox.getText().toString().trim().toUpperCase(java.util.Locale.US);
                // Only name and class are required; an empty grade is stored as "".
                if (newName.isEmpty()) { a.showToast("Name required."); return; }
                if (newClass.isEmpty()) { a.showToast("Class required."); return; }
                // The duplicate check is skipped when the new name equals the old one ignoring
                // case. Example: "john smith" to "John Smith" is allowed as a recasing of the same
                // student.
                if (!newName.equalsIgnoreCase(originalName_) && a.studentExists(newName))
                { a.showToast("A student called " + newName + " already exists."); return; }
                ContentValues cv = new ContentValues();
                cv.put("fullname", newName); cv.put("class_name", newClass); cv.put("grade", newGrade);
                cv.put("synced", 0); cv.put("updated_at", System.currentTimeMillis());
                // The match trims and upper-cases both sides and skips rows whose deleted is
                // non-zero; a null deleted counts as 0. If several live rows share the name, all
                // are updated and n counts them.
                int n = a.database.update("students", cv,
                        "UPPER(TRIM(fullname))=UPPER(TRIM(?)) AND COALESCE(deleted,0)=0",
                        new String[]{originalName_});
                // A rename also moves the student's existing marks to the new name
                if (n > 0 && !newName.equalsIgnoreCase(originalName_)) {
                    ContentValues cvm = new ContentValues();
                    cvm.put("student_name", newName); cvm.put("synced", 0);
                    cvm.put("updated_at", System.currentTimeMillis());
                    // This update has no deleted filter, and its row count is not kept; the toast
                    // reflects only the students update.
                    a.database.update("assessment_marks", cvm,
                            "UPPER(TRIM(student_name))=UPPER(TRIM(?))", new String[]{originalName_});
                }
                // The autocomplete setup runs whether or not the update succeeded.
                a.showToast(n > 0 ? "Updated." : "Update failed.");
                a.setupAutoComplete();
                // The form fields are refilled only when the edited student is the one currently
                // typed in subjectInput, compared ignoring case. autoFilling is true around the
                // setText calls and false afterwards.
                if (originalName_.equalsIgnoreCase(a.subjectInput.getText().toString().trim())) {
                    a.autoFilling = true;
                    a.subjectInput.setText(newName);
                    a.classField.setText(newClass);
                    a.gradeField.setText(newGrade);
                    a.className = newClass;
                    a.filledGrade = newGrade;
                    a.autoFilling = false;
                }
                // The assessment list is reloaded on every path that reaches here, including a
                // failed update.
                a.loadAssessments();
                break;
            }

            case 4: {   // REPORT_PREVIEW  edit student
                REPORT_PREVIEW a  = (REPORT_PREVIEW) host;
                EditText nameBox            = input;
                AutoCompleteTextView classBox = (AutoCompleteTextView) second;
                AutoCompleteTextView gradeBox = (AutoCompleteTextView) third;
                String originalName_        = (String)               fourth;
                String newName = nameBox.getText().toString().trim();
                String newClass = classBox.getText().toString().trim().toUpperCase(java.util.Locale.US);
                String newGrade = gradeBox.getText().toString().trim().toUpperCase(java.util.Locale.US);
                if (newName.isEmpty()) { a.showToast("Name required."); return; }
                if (newClass.isEmpty()) { a.showToast("Class required."); return; }
                if (!newName.equalsIgnoreCase(originalName_) && a.studentExists(newName))
                { a.showToast("A student called " + newName + " already exists."); return; }
                ContentValues cv = new ContentValues();
                cv.put("fullname", newName); cv.put("class_name", newClass); cv.put("grade", newGrade);
                cv.put("synced", 0); cv.put("updated_at", System.currentTimeMillis());
                // Same match rule as the ASSESSMENTS edit: trimmed, case-insensitive, non-deleted
                // rows only.
                int n = a.database.update("students", cv,
                        "UPPER(TRIM(fullname))=UPPER(TRIM(?)) AND COALESCE(deleted,0)=0",
                        new String[]{originalName_});
                // The marks rename runs only when the student row changed and the name differs by
                // more than case.
                if (n > 0 && !newName.equalsIgnoreCase(originalName_)) {
                    ContentValues cvm = new ContentValues();
                    cvm.put("student_name", newName); cvm.put("synced", 0);
                    cvm.put("updated_at", System.currentTimeMillis());
                    a.database.update("assessment_marks", cvm,
                            "UPPER(TRIM(student_name))=UPPER(TRIM(?))", new String[]{originalName_});
                }
                a.showToast(n > 0 ? "Updated." : "Update failed.");
                // Unlike the ASSESSMENTS branch, this one refreshes the student search and
                // regenerates the report rather than reloading a list.
                a.setupStudentSearch();
                a.generateReport(null, false);
                break;
            }

            case 5: {   // REPORT_PREVIEW  save edited mark
                REPORT_PREVIEW a       = (REPORT_PREVIEW) host;
                EditText etMarks              = input;
                EditText etTotal              = (EditText)        second;
                final REPORT_PREVIEW.MarkEntry row = (REPORT_PREVIEW.MarkEntry) third;
                String student                = (String)          fourth;
                double newMarks = ScoreHelper.parseScore(etMarks.getText().toString());
                double newTotal = ScoreHelper.parseScore(etTotal.getText().toString());
                // The same checks as the ASSESSMENTS mark edit: total above zero, then marks
                // between 0 and the total.
                if (newTotal <= 0) { a.showToast("Total must be > 0."); return; }
                if (newMarks < 0 || newMarks > newTotal) { a.showToast("Marks must be between 0 and " + (int)newTotal + "."); return; }
                // Example: 7 out of 10 gives 70.0.
                double pct = 100 * newMarks / newTotal;
                ContentValues cv = new ContentValues();
                cv.put("marks_obtained", newMarks); cv.put("percentage", pct);
                cv.put("grade_letter", ScoreHelper.toGrade(pct));
                cv.put("synced", 0); cv.put("updated_at", System.currentTimeMillis());
                // The bound uuid limits the update to the single entry being edited.
                int updated = a.database.update("assessment_marks", cv, "uuid=?", new String[]{row.uuid});
                // On success, the student's entries are shown before the report is rebuilt; on
                // failure neither is refreshed.
                if (updated > 0) { a.showToast("Saved."); a.showStudentEntries(student); a.generateReport(null, false); }
                else a.showToast("Save failed.");
                break;
            }

            case 6: {   // REPORT_PREVIEW_HIGH  edit student
                REPORT_PREVIEW_HIGH a  = (REPORT_PREVIEW_HIGH) host;
                EditText nameBox                    = input;
                AutoCompleteTextView classBox         = (AutoCompleteTextView) second;
                AutoCompleteTextView gradeBox         = (AutoCompleteTextView) third;
                String originalName_                = (String)               fourth;
                String newName = nameBox.getText().toString().trim();
                String newClass = classBox.getText().toString().trim().toUpperCase(java.util.Locale.US);
                String newGrade = gradeBox.getText().toString().trim().toUpperCase(java.util.Locale.US);
                // The same validation order as the other edit-student branches: name, class, then
                // duplicate name.
                if (newName.isEmpty()) { a.showToast("Name required."); return; }
                if (newClass.isEmpty()) { a.showToast("Class required."); return; }
                if (!newName.equalsIgnoreCase(originalName_) && a.studentExists(newName))
                { a.showToast("A student called " + newName + " already exists."); return; }
                ContentValues cv = new ContentValues();
                cv.put("fullname", newName); cv.put("class_name", newClass); cv.put("grade", newGrade);
                cv.put("synced", 0); cv.put("updated_at", System.currentTimeMillis());
                // The students update and the marks rename below use the original name as their
                // only key.
                int n = a.database.update("students", cv,
                        "UPPER(TRIM(fullname))=UPPER(TRIM(?)) AND COALESCE(deleted,0)=0",
                        new String[]{originalName_});
                if (n > 0 && !newName.equalsIgnoreCase(originalName_)) {
                    ContentValues cvm = new ContentValues();
                    cvm.put("student_name", newName); cvm.put("synced", 0);
                    cvm.put("updated_at", System.currentTimeMillis());
                    a.database.update("assessment_marks", cvm,
                            "UPPER(TRIM(student_name))=UPPER(TRIM(?))", new String[]{originalName_});
                }
                a.showToast(n > 0 ? "Updated." : "Update failed.");
                // The refresh steps after the toast run even when n is 0.
                a.setupStudentSearch();
                a.generateReport(null, false);
                break;
            }

            // Only the kind-7 constructor reaches this branch, since every other value has its own
            // case.
            default: {  // REPORT_PREVIEW_HIGH  save edited mark
                REPORT_PREVIEW_HIGH a       = (REPORT_PREVIEW_HIGH) host;
                EditText etMarks                    = input;
                EditText etTotal                    = (EditText)        second;
                final REPORT_PREVIEW_HIGH.ReportRecord row = (REPORT_PREVIEW_HIGH.ReportRecord) third;
                String student                      = (String)          fourth;
                double newMarks = ScoreHelper.parseScore(etMarks.getText().toString());
                double newTotal = ScoreHelper.parseScore(etTotal.getText().toString());
                if (newTotal <= 0) { a.showToast("Total must be > 0."); return; }
                // The marks range check is inclusive at both ends, as in the other mark-edit
                // branches.
                if (newMarks < 0 || newMarks > newTotal) { a.showToast("Marks must be between 0 and " + (int)newTotal + "."); return; }
                double pct = 100 * newMarks / newTotal;
                ContentValues cv = new ContentValues();
                cv.put("marks_obtained", newMarks); cv.put("percentage", pct);
                // This grade uses formatGrade with isAdvancedLevel(row.level), not
                // ScoreHelper.toGrade, so the same percentage can get a different letter here.
                cv.put("grade_letter", REPORT_PREVIEW_HIGH.formatGrade(pct, REPORT_PREVIEW_HIGH.isAdvancedLevel(row.level)));
                cv.put("synced", 0); cv.put("updated_at", System.currentTimeMillis());
                // The record's uuid picks the single row; the level is used only to choose the
                // grade rule.
                int updated = a.database.update("assessment_marks", cv, "uuid=?", new String[]{row.uuid});
                // On success, the entries are refreshed and then the report; on failure nothing is
                // refreshed.
                if (updated > 0) { a.showToast("Saved."); a.showStudentEntries(student); a.generateReport(null, false); }
                else a.showToast("Save failed.");
                break;
            }
        }
    }

    // Constructors
    public DialogActionListener5(ASSESSMENTS host, AutoCompleteTextView schoolInput, EditText teacherInput, Runnable afterSave, SharedPreferences prefs) { this.kind = 0; this.host = host; this.second = schoolInput; this.input = teacherInput; this.third = afterSave; this.fourth = prefs; }
    /**
     * Each constructor fixes kind and fills the fields in the order its branch reads them. For
     * kind 1 the type field goes in input, the spinner in second, the list in third and the
     * adapter in fourth.
     */
    public DialogActionListener5(ASSESSMENTS host, final EditText etType, final Spinner spinner, final List types, final ArrayAdapter adp) { this.kind = 1; this.host = host; this.input = etType; this.second = spinner; this.third = types; this.fourth = adp; }
    /**
     * The mark-edit constructors store the marks field in input, the total in second, the row
     * whose uuid is updated in third, and the student name used for the refresh in fourth.
     */
    public DialogActionListener5(ASSESSMENTS host, EditText etMarks, EditText etTotal, final ASSESSMENTS.ReportRow row, String student) { this.kind = 2; this.host = host; this.input = etMarks; this.second = etTotal; this.third = row; this.fourth = student; }
    /**
     * The edit-student constructors store the original name in fourth, and it is used as the match
     * key for both updates.
     */
    public DialogActionListener5(ASSESSMENTS host, EditText nameBox, AutoCompleteTextView classBox, AutoCompleteTextView gradeBox, String originalName_) { this.kind = 3; this.host = host; this.input = nameBox; this.second = classBox; this.third = gradeBox; this.fourth = originalName_; }
    public DialogActionListener5(REPORT_PREVIEW host, EditText nameBox, AutoCompleteTextView classBox, AutoCompleteTextView gradeBox, String originalName_) { this.kind = 4; this.host = host; this.input = nameBox; this.second = classBox; this.third = gradeBox; this.fourth = originalName_; }
    public DialogActionListener5(REPORT_PREVIEW host, EditText etMarks, EditText etTotal, final REPORT_PREVIEW.MarkEntry row, String student) { this.kind = 5; this.host = host; this.input = etMarks; this.second = etTotal; this.third = row; this.fourth = student; }
    public DialogActionListener5(REPORT_PREVIEW_HIGH host, EditText nameBox, AutoCompleteTextView classBox, AutoCompleteTextView gradeBox, String originalName_) { this.kind = 6; this.host = host; this.input = nameBox; this.second = classBox; this.third = gradeBox; this.fourth = originalName_; }
    public DialogActionListener5(REPORT_PREVIEW_HIGH host, EditText etMarks, EditText etTotal, final REPORT_PREVIEW_HIGH.ReportRecord row, String student) { this.kind = 7; this.host = host; this.input = etMarks; this.second = etTotal; this.third = row; this.fourth = student; }
}
