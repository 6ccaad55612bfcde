/*
 * Runs one of six screen-specific actions when a dialog button is pressed, picked by the kind that
 * the constructor set. Each constructor pairs a host activity with the value its action needs: a
 * student name, a backup Uri, an ID input, a content list, a student input or a scheme week.
 * onClick casts target and argument back to those types for the matching kind, so both fields must
 * come from the same constructor. The actions soft-delete database rows and refresh the host
 * screen, open a follow-up dialog, or start a background report thread.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.OPEN_WITH;
import zw.co.gotronicsafrica.bursys.PDF_OPEN_VIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.SCHEME_EDITOR;

public final class ActionClickListener6 implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick, 0 to 5, and is fixed by the constructor; any other value makes
     * onClick do nothing.
     */
    public final int kind;
    /**
     * Host activity whose fields and methods the chosen action uses; its runtime type depends on
     * kind.
     */
    public final Object target;
    /**
     * Per-kind payload that onClick casts back, e.g. the student name to delete for kind 0 or the
     * week to remove for kind 5.
     */
    public final Object argument;

    /**
     * Kind 0: soft-delete the named student and their marks.
     */
    public ActionClickListener6(ASSESSMENTS assessments, String studentName) { this.kind = 0; this.target = assessments; this.argument = studentName; }

    /**
     * Kind 1: ask for confirmation before restoring the assessment database from this Uri.
     */
    public ActionClickListener6(OPEN_WITH openWith, Uri uri) { this.kind = 1; this.target = openWith; this.argument = uri; }

    /**
     * Kind 2: check the student ID typed into this input.
     */
    public ActionClickListener6(PDF_OPEN_VIEW pdfOpenView, EditText input) { this.kind = 2; this.target = pdfOpenView; this.argument = input; }

    /**
     * Kind 3: build the sheet from this content on a background thread.
     */
    public ActionClickListener6(REPORT_PREVIEW rpAct, List content) { this.kind = 3; this.target = rpAct; this.argument = content; }

    /**
     * Kind 4: open the report filter dialog for the student typed here.
     */
    public ActionClickListener6(REPORT_PREVIEW_HIGH rp, AutoCompleteTextView etStudent) { this.kind = 4; this.target = rp; this.argument = etStudent; }

    /**
     * Kind 5: remove this week from the scheme editor and renumber the rest.
     */
    public ActionClickListener6(SCHEME_EDITOR editor, SchemeWeek week) { this.kind = 5; this.target = editor; this.argument = week; }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 has no body inside the switch and falls through to the code after it, while every
        // other case returns first.
        switch (this.kind) {
            default: {
                return;
            }
            case 5: {
                SCHEME_EDITOR editor = (SCHEME_EDITOR)this.target;
                SchemeWeek week = (SchemeWeek)this.argument;
                String uuid = week.uuid;
                // With a null or empty uuid there is no row to match, so the database step is
                // skipped but the week is still removed from the list below.
                if (uuid != null && !uuid.isEmpty()) {
                    try {
                        // The database handle is private to the repository, so it is read via reflection.
                        Field field = SchemeDatabase.class.getDeclaredField("db");
                        field.setAccessible(true);
                        SQLiteDatabase database = (SQLiteDatabase)field.get(editor.repository);
                        // The row is soft-deleted rather than removed: deleted becomes 1 and
                        // synced is reset to 0 with a fresh timestamp, so the change is marked as
                        // not yet synced.
                        if (database != null && database.isOpen()) {
                            ContentValues contentValues = new ContentValues();
                            Integer deletedFlag = 1;
                            contentValues.put("deleted", deletedFlag);
                            Integer syncedFlag = 0;
                            contentValues.put("synced", syncedFlag);
                            contentValues.put("updated_at", System.currentTimeMillis());
                            database.update("scheme_weeks", contentValues, "uuid=?", new String[]{uuid});
                        }
                    }
                    catch (Exception exception) {
                        Log.e("SCHEME_EDITOR", "softDeleteWeek", exception);
                    }
                }
                editor.weeks.remove(week);
                // Renumbers the remaining weeks 1..n in list order and writes only those whose
                // number changed; e.g. weeks 1,2,3,4 minus week 2 leaves 1,3,4, which become 1,2,3
                // with two updateWeek calls.
                int index = 0;
                while (index < editor.weeks.size()) {
                    SchemeWeek schemeWeek = editor.weeks.get(index);
                    int position = index + 1;
                    if (schemeWeek.weekNo != position) {
                        schemeWeek.weekNo = position;
                        editor.repository.updateWeek(schemeWeek);
                    }
                    index = position;
                }
                // The adapter is refreshed only after removal and renumbering, so it sees the
                // final order.
                editor.adapter.notifyDataSetChanged();
                editor.showToast("Week deleted.");
                return;
            }
            case 4: {
                REPORT_PREVIEW_HIGH reportPreview = (REPORT_PREVIEW_HIGH)this.target;
                AutoCompleteTextView studentInput = (AutoCompleteTextView)this.argument;
                String studentName = studentInput.getText().toString().trim();
                // A blank name stops here with a toast, and no dialog is shown.
                if (studentName.isEmpty()) {
                    reportPreview.showToast("Pick a student.");
                    return;
                }
                // This is the same preferences file that ExerciseClickListener writes to; here it
                // remembers the last filter choices.
                SharedPreferences sharedPreferences = reportPreview.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                LinearLayout linearLayout = new LinearLayout(reportPreview);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setPadding(40, 24, 40, 10);
                // Term choices are ALL TERMS followed by the TERMS constants, so index 0 always
                // means no term filter.
                ArrayList<String> arrayList = new ArrayList<String>();
                arrayList.add("ALL TERMS");
                Collections.addAll(arrayList, REPORT_PREVIEW_HIGH.TERMS);
                linearLayout.addView(reportPreview.createLabelView("TERM"));
                Spinner spinner = new Spinner(reportPreview);
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(reportPreview, 17367048, arrayList);
                arrayAdapter.setDropDownViewResource(17367049);
                spinner.setAdapter(arrayAdapter);
                String lastTerm = sharedPreferences.getString("HS_FILTER_LAST_TERM", "ALL TERMS");
                if (lastTerm == null || lastTerm.isEmpty()) {
                    lastTerm = "ALL TERMS";
                }
                // Restores the last saved term; a negative result from the lookup falls back to
                // index 0, the ALL TERMS entry.
                spinner.setSelection(Math.max(0, REPORT_PREVIEW_HIGH.indexOfIgnoreCaseInList(arrayList, lastTerm)));
                linearLayout.addView(spinner);
                ArrayList<String> arrayList2 = new ArrayList<String>();
                arrayList2.add("ALL TYPES");
                arrayList2.addAll(reportPreview.listAssessmentTypes());
                linearLayout.addView(reportPreview.createLabelView("ASSESSMENT TYPE"));
                Spinner spinner2 = new Spinner(reportPreview);
                ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<String>(reportPreview, 17367048, arrayList2);
                arrayAdapter2.setDropDownViewResource(17367049);
                spinner2.setAdapter(arrayAdapter2);
                // Unlike the term, the saved type defaults to an empty string, which is then
                // mapped to ALL TYPES, and a null is handled the same way.
                String lastType = sharedPreferences.getString("HS_FILTER_LAST_TYPE", "");
                if (lastType == null || lastType.isEmpty()) {
                    lastType = "ALL TYPES";
                }
                spinner2.setSelection(Math.max(0, REPORT_PREVIEW_HIGH.indexOfIgnoreCaseInList(arrayList2, lastType)));
                linearLayout.addView(spinner2);
                linearLayout.addView(reportPreview.createLabelView("REPORTING PERIOD"));
                String[] periods = new String[]{"TODAY", "THIS WEEK  (last 7 days)", "LAST 2 WEEKS  (last 14 days)", "LAST 3 WEEKS  (last 21 days)", "THIS MONTH", "CUSTOM  (pick dates)"};
                Spinner spinner3 = new Spinner(reportPreview);
                ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<String>(reportPreview, 17367048, periods);
                arrayAdapter3.setDropDownViewResource(17367049);
                spinner3.setAdapter(arrayAdapter3);
                // Preselects index 2, which is LAST 2 WEEKS (last 14 days) in the periods array.
                spinner3.setSelection(2);
                linearLayout.addView(spinner3);
                // Dates are yyyy-MM-dd strings kept in one-element arrays, so the click and
                // spinner listeners can replace them in place and the GENERATE handler gets the
                // current values.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Calendar calendar = Calendar.getInstance();
                calendar.add(5, -13);
                String[] fromDate = new String[]{simpleDateFormat.format(calendar.getTime())};
                String[] toDate = new String[]{simpleDateFormat.format(new Date())};
                TextView textView = new TextView(reportPreview);
                textView.setTextSize(13.0f);
                textView.setTextColor(Color.parseColor("#1976D2"));
                textView.setPadding(24, 22, 24, 22);
                textView.setBackgroundColor(Color.parseColor("#F5F5F5"));
                textView.setText("FROM:  " + fromDate[0]);
                // Both date rows start hidden, and the period spinner listener receives them
                // together with both date arrays.
                textView.setVisibility(View.GONE);
                TextView textView2 = new TextView(reportPreview);
                textView2.setTextSize(13.0f);
                textView2.setTextColor(Color.parseColor("#1976D2"));
                textView2.setPadding(24, 22, 24, 22);
                textView2.setBackgroundColor(Color.parseColor("#F5F5F5"));
                textView2.setText("TO:  " + toDate[0]);
                textView2.setVisibility(View.GONE);
                // The FROM and TO rows get separate click listeners, each given its own date array
                // and the row it labels.
                DatePickerClickListener3 fromClickListener = new DatePickerClickListener3(reportPreview, simpleDateFormat, fromDate, textView, 2);
                textView.setOnClickListener(fromClickListener);
                ReportActionListener toClickListener = new ReportActionListener(reportPreview, simpleDateFormat, toDate, textView2);
                textView2.setOnClickListener(toClickListener);
                linearLayout.addView(textView);
                linearLayout.addView(textView2);
                spinner3.setOnItemSelectedListener(new DateRangeSpinnerListener2(reportPreview, textView, textView2, fromDate, simpleDateFormat, toDate));
                ScrollView scrollView = new ScrollView(reportPreview);
                scrollView.addView(linearLayout);
                // The dialog cannot be cancelled by back or an outside touch; GENERATE hands the
                // three spinners, the preferences, the name and both date arrays to the next
                // listener, and CANCEL just closes it.
                new AlertDialog.Builder(reportPreview).setTitle("CONTINUOUS ASSESSMENT \u2014 " + REPORT_PREVIEW_HIGH.truncateWithEllipsis(studentName)).setView(scrollView).setCancelable(false).setPositiveButton("GENERATE", new ActionClickListener10(reportPreview, spinner, spinner2, spinner3, sharedPreferences, studentName, fromDate, toDate)).setNegativeButton("CANCEL", null).show();
                return;
            }
            case 3: {
                REPORT_PREVIEW reportPreview = (REPORT_PREVIEW)this.target;
                List list = (List)this.argument;
                // This non-cancelable progress dialog stays up while the sheet is built on a
                // separate thread named id-sheets, which keeps the work off the UI thread; the
                // task receives the dialog along with the list.
                ProgressDialog progressDialog = new ProgressDialog(reportPreview);
                progressDialog.setMessage("Building PDF Password sheet\u2026");
                progressDialog.setCancelable(false);
                progressDialog.show();
                new Thread(new ReportGenerateTask(reportPreview, list, progressDialog, 1), "id-sheets").start();
                return;
            }
            case 2: {
                PDF_OPEN_VIEW pdfOpenView = (PDF_OPEN_VIEW)this.target;
                EditText editText = (EditText)this.argument;
                // An empty entry shows a toast and reopens the ID dialog with null; any length
                // other than 8 characters reopens it with the text kept; only an entry of exactly
                // 8 characters goes to verifyStudentId.
                String studentId = editText.getText().toString().trim();
                if (studentId.isEmpty()) {
                    Toast.makeText(pdfOpenView, "Enter the student ID.", Toast.LENGTH_SHORT).show();
                    studentId = null;
                } else if (studentId.length() != 8) {
                    Toast.makeText(pdfOpenView, "Student ID must be 8 digits.", Toast.LENGTH_SHORT).show();
                } else {
                    pdfOpenView.verifyStudentId(studentId);
                    return;
                }
                pdfOpenView.showStudentIdDialog(studentId);
                return;
            }
            case 1: {
                OPEN_WITH openWith = (OPEN_WITH)this.target;
                Uri uri = (Uri)this.argument;
                // The target is assessment.db in the app's database directory; nothing is replaced
                // until RESTORE is pressed, which passes the file, the directory and the Uri on.
                File databaseDir = openWith.getDatabaseDir();
                File databaseFile = new File(databaseDir, "assessment.db");
                new AlertDialog.Builder(openWith).setTitle("RESTORE DATABASE").setCancelable(false).setMessage("This will REPLACE your current Bursys data with the chosen backup.\n\nYour elearning database (work2.db) is NOT affected.\n\nContinue?").setPositiveButton("RESTORE", new ActionClickListener9(openWith, databaseFile, databaseDir, uri)).setNegativeButton("CANCEL", new DismissActionListener(openWith)).show();
                return;
            }
            case 0: 
        }
        ASSESSMENTS assessments = (ASSESSMENTS)this.target;
        String studentName = (String)this.argument;
        // Both updates share one timestamp, so the student and marks rows carry the same
        // updated_at.
        long now = System.currentTimeMillis();
        ContentValues contentValues = new ContentValues();
        Integer deletedFlag = 1;
        contentValues.put("deleted", deletedFlag);
        Integer syncedFlag = 0;
        contentValues.put("synced", syncedFlag);
        contentValues.put("updated_at", now);
        // Names match without regard to case or outer spaces, and only student rows not already
        // deleted (a null counts as 0) are updated; the number of those rows decides the toast.
        int updated = assessments.database.update("students", contentValues, "UPPER(TRIM(fullname))=UPPER(TRIM(?)) AND COALESCE(deleted,0)=0", new String[]{studentName});
        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("deleted", deletedFlag);
        contentValues2.put("synced", syncedFlag);
        contentValues2.put("updated_at", now);
        // Marks are matched by name the same way but with no deleted filter, so rows already
        // deleted are stamped again; this count is not checked.
        assessments.database.update("assessment_marks", contentValues2, "UPPER(TRIM(student_name))=UPPER(TRIM(?))", new String[]{studentName});
        assessments.showToast(updated > 0 ? "Deleted: " + studentName : "Delete failed.");
        // If the deleted student is the name in the input, the input and the form are cleared so
        // the removed name does not stay on screen.
        if (studentName.equalsIgnoreCase(assessments.subjectInput.getText().toString().trim())) {
            assessments.subjectInput.setText("");
            assessments.clearForm();
        }
        // Autocomplete and the list are reloaded in both outcomes, even when nothing matched.
        assessments.setupAutoComplete();
        assessments.loadAssessments();
    }
}
