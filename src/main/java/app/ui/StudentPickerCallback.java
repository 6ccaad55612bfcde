/*
 * Collects up to 70 non-deleted students, optionally filtered by class and grade, and builds a
 * checkbox picker for sending their continuous assessment reports. One boolean array, indexed like
 * the name list, is shared by each checkbox listener, the SELECT ALL and CLEAR buttons and the
 * GENERATE & SHARE action, so it is the one record of which students are ticked. An empty result,
 * including one caused by a query error, shows a message instead of the picker.
 */
package app.ui;

import android.app.AlertDialog;
import android.database.Cursor;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import app.ui.TextStyler;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import app.ui2.LayoutFactory;

public final class StudentPickerCallback implements REPORT_PREVIEW_HIGH.ReportOption, REPORT_PREVIEW_HIGH.ReportCallback {
    public final int mode;

    public final REPORT_PREVIEW_HIGH high;

    /**
     * Both branches store the same reference, so the code value affects only mode.
     */
    public StudentPickerCallback(REPORT_PREVIEW_HIGH high, int code) {
        this.mode = code;
        if (code != 1) {
            this.high = high;
        } else {
            this.high = high;
        }
    }

    @Override
    public void onReportSelected(String className, String grade, String term, String year, String section, String subject, String title) {
        REPORT_PREVIEW_HIGH _thisHigh = high;
        String[] ADAPTER_ITEMS = REPORT_PREVIEW_HIGH.TERMS;

        _thisHigh.getClass();
        ArrayList namesLocal = new ArrayList();

            Cursor cLocal = null;
        try {
            StringBuilder sqlLocal = new StringBuilder();
            sqlLocal.append("SELECT fullname FROM students ");
            // Each fragment ends or begins with a space, so the pieces join into valid SQL
            // whichever filters are added.
            sqlLocal.append("WHERE COALESCE(deleted,0)=0 AND TRIM(fullname)<>'' ");
            ArrayList argsLocal = new ArrayList();
            // className and grade must be non-null; a null throws inside the try, is logged, and
            // ends as the no-students message.
            if (!className.isEmpty()) {
                sqlLocal.append(" AND UPPER(TRIM(class_name))=UPPER(?) ");
                argsLocal.add(className);
            }

            if (!grade.isEmpty()) {
                sqlLocal.append(" AND UPPER(TRIM(grade))=UPPER(?) ");
                argsLocal.add(grade);
            }

            // The limit of 70 matches the figure in the hint text shown to the user.
            sqlLocal.append("ORDER BY fullname LIMIT 70");
            // With no filters the arguments are null; for example, class 4A with an empty grade
            // gives one clause and the single argument 4A, matched case-insensitively against the
            // trimmed stored value.
            cLocal = _thisHigh.database.rawQuery(sqlLocal.toString(), argsLocal.isEmpty() ? null : (String[])argsLocal.toArray(new String[0]));

            while(cLocal != null && cLocal.moveToNext()) {
                namesLocal.add(cLocal.getString(0));
            }
        } catch (Exception e) {
            Log.e("REPORT_PREVIEW_HIGH", "showCaStudentCheckboxPicker", e);
        } finally {
            if (cLocal != null) {
                cLocal.close();
            }
        }

        if (namesLocal.isEmpty()) {
            _thisHigh.showMessage("No students match this filter.");
        } else {
            // Position i in this array tracks the checkbox for namesLocal.get(i); all start
            // unticked.
            boolean[] checkedLocal = new boolean[namesLocal.size()];
            LinearLayout rootLocal = LayoutFactory.createLayout(_thisHigh, 1);
            rootLocal.setPadding(28, 18, 28, 10);
            TextView hintLocal = new TextView(_thisHigh);
            StringBuilder textLocal = new StringBuilder("Tick up to 70 students whose Continuous Assessment Reports you want to send.\n\nShowing ");
            textLocal = textLocal.append(namesLocal.size());
            textLocal.append(" student(s).");
            hintLocal.setText(textLocal.toString());
            hintLocal.setTextSize(12.0F);
            TextStyler.apply("#5A5A5A", hintLocal, 1.15F, 1.15F);
            hintLocal.setPadding(0, 0, 0, 12);
            rootLocal.addView(hintLocal);
            LinearLayout tools = new LinearLayout(_thisHigh);
            tools.setOrientation(LinearLayout.HORIZONTAL);
            tools.setPadding(0, 0, 0, 12);
            Button allLocal = new Button(_thisHigh);
            allLocal.setText("SELECT ALL");
            allLocal.setAllCaps(true);
            allLocal.setTextSize(11.0F);
            tools.addView(allLocal);
            Button clearLocal = new Button(_thisHigh);
            clearLocal.setText("CLEAR");
            clearLocal.setAllCaps(true);
            clearLocal.setTextSize(11.0F);
            tools.addView(clearLocal);
            rootLocal.addView(tools);
            ArrayList cbs = new ArrayList();

            for(int i = 0; i < namesLocal.size(); ++i) {
                CheckBox cb = new CheckBox(_thisHigh);
                cb.setText((CharSequence)namesLocal.get(i));
                cb.setTextSize(13.0F);
                // Each listener receives the shared array and this checkbox's index i.
                cb.setOnCheckedChangeListener(new CheckedStateListener(checkedLocal, i,3));
                cbs.add(cb);
                rootLocal.addView(cb);
            }

            allLocal.setOnClickListener(new CheckAllListener(cbs, checkedLocal,1));
            clearLocal.setOnClickListener(new ClearCheckBoxesListener(cbs, checkedLocal, 1));
            ScrollView scroll = new ScrollView(_thisHigh);
            scroll.addView(rootLocal);
            AlertDialog.Builder b = (new AlertDialog.Builder(_thisHigh)).setTitle("PICK STUDENTS \u2014 CONTINUOUS ASSESSMENT").setView(scroll).setCancelable(false);
            // Only term, year, section, subject and title reach the action, together with the
            // names and ticks; class and grade served only as query filters.
            DialogButtons.setButtons(b, "GENERATE & SHARE", new ActionClickListener10(_thisHigh, namesLocal, checkedLocal, term, year, section, subject, title), "CANCEL", null);
        }
    }

}
