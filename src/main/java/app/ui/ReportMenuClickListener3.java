/*
 * Dispatches a report-preview popup menu by item id to REPORT_PREVIEW_HIGH. Ids 0–2 and 4–10 call
 * host dialogs or report generators, and the two share options pass StudentPickerCallback with
 * modes 1 and 0. Id 3 builds a single-student form inline: a name autocomplete plus term, year,
 * assessment-type and month spinners, each preselected from saved filter preferences. GENERATE
 * hands those live views to ReportDialogClickListener, which reads them when pressed. Unknown ids
 * return false.
 */
package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class ReportMenuClickListener3 implements PopupMenu.OnMenuItemClickListener {
    public final      REPORT_PREVIEW_HIGH                    activity;

    public ReportMenuClickListener3(REPORT_PREVIEW_HIGH activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item){

        REPORT_PREVIEW_HIGH       host  = this.activity;
        final String[] TERMS = REPORT_PREVIEW_HIGH.TERMS;
        switch (item.getItemId()) {
            case 0:

            {host.showInvitationLetterDialog();
                return true;}

            // The second StudentPickerCallback argument is 1 here for the whole class, against 0
            // in case 2 for ticking individual students.
            case 1: {
                // Bulk WhatsApp share of report cards for every matching student.
                host.showFilterDialog(
                        "BULK WHATSAPP SHARE — WHOLE CLASS",
                        "Choose class, form, term, assessment type and month. " +
                                "A report card will be generated for every matching student " +
                                "and shared via WhatsApp.",
                        new StudentPickerCallback(host, 1));
                return true; }
            case 2: {
                host.showFilterDialog(
                        "SELECT STUDENTS TO SHARE",
                        "Choose filters, then tick the students whose report cards you want to send.",
                        new StudentPickerCallback(host, 0));
                return true; }


            case 3: {
                List<String>  studentNames = host.listStudentNames();
                // With no students there is nothing to pick, so a toast replaces the form and the
                // item still counts as handled.
                if (studentNames.isEmpty()) {
                    host.showToast("No students in the register yet.");
                    return true;
                }

                AutoCompleteTextView studentInput = new AutoCompleteTextView(host);
                // Threshold 1 shows suggestions after the first typed character. CAP_WORDS
                // capitalises each word of a typed name.
                studentInput.setThreshold(1);
                studentInput.setHint("Type or pick a student…");
                studentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                studentInput.setAdapter(new ArrayAdapter<>(host,
                        android.R.layout.simple_dropdown_item_1line, studentNames));

                final SharedPreferences prefs =
                        host.getSharedPreferences("MyApp_Settings00xbn", Activity.MODE_PRIVATE);
                final Spinner termSpinner = new Spinner(host);
                // "ALL TERMS" sits at index 0, ahead of the terms, so position 0 means no term
                // filter.
                ArrayList<String> termItems = StringLists.startingWith("ALL TERMS");
                Collections.addAll(termItems, TERMS);
                SpinnerHelper3.populateSpinner(host, android.R.layout.simple_spinner_item, termItems,
                        android.R.layout.simple_spinner_dropdown_item, termSpinner);
                String lastTerm = prefs.getString("HS_FILTER_LAST_TERM", "ALL TERMS");
                // A null or empty saved term falls back to "ALL TERMS".
                if (lastTerm == null || lastTerm.isEmpty()) lastTerm = "ALL TERMS";
                // Math.max clamps a negative lookup result to 0, the "ALL TERMS" entry.
                termSpinner.setSelection(Math.max(0,
                        REPORT_PREVIEW_HIGH.indexOfIgnoreCaseInList(termItems, lastTerm)));

                final Spinner yearSpinner = new Spinner(host);
                ArrayAdapter<String> yearAd = new ArrayAdapter<>(host,
                        android.R.layout.simple_spinner_item, REPORT_PREVIEW_HIGH.YEARS);
                yearAd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                yearSpinner.setAdapter(yearAd);
                // With no saved year, host.currentYear() is looked up. A negative index leaves the
                // spinner at its default position rather than being clamped.
                int yIdx = REPORT_PREVIEW_HIGH.indexOfIgnoreCase(REPORT_PREVIEW_HIGH.YEARS,
                        prefs.getString("HS_FILTER_LAST_YEAR", host.currentYear()));
                if (yIdx >= 0) yearSpinner.setSelection(yIdx);

                // "ALL TYPES" comes first, followed by the host's assessment types.
                List<String> typeItems = StringLists.startingWith("ALL TYPES");
                typeItems.addAll(host.listAssessmentTypes());
                final Spinner typeSpinner = new Spinner(host);
                SpinnerHelper3.populateSpinner(host, android.R.layout.simple_spinner_item, typeItems,
                        android.R.layout.simple_spinner_dropdown_item, typeSpinner);
                String lastType = prefs.getString("HS_FILTER_LAST_TYPE", "");
                // The saved type defaults to "", so on first use the spinner falls back to "ALL
                // TYPES".
                if (lastType == null || lastType.isEmpty()) lastType = "ALL TYPES";
                typeSpinner.setSelection(Math.max(0,
                        REPORT_PREVIEW_HIGH.indexOfIgnoreCaseInList(typeItems, lastType)));

                List<String> monthItems = new ArrayList<>();
                monthItems.add("ALL MONTHS");
                Collections.addAll(monthItems, REPORT_PREVIEW_HIGH.MONTHS);
                final Spinner monthSpinner = new Spinner(host);
                SpinnerHelper3.populateSpinner(host, android.R.layout.simple_spinner_item, monthItems,
                        android.R.layout.simple_spinner_dropdown_item, monthSpinner);
                // The month is saved as a number string. Because "ALL MONTHS" is at index 0, that
                // number is also the spinner position: "3" selects index 3. Values outside 1–12,
                // or ones that fail to parse, select 0.
                String lastMonthRaw = prefs.getString("HS_FILTER_LAST_MONTH", "");
                int monthSel = 0;
                if (lastMonthRaw != null && !lastMonthRaw.isEmpty()) {
                    try {
                        int idx = Integer.parseInt(lastMonthRaw);
                        monthSel = (idx >= 1 && idx <= 12) ? idx : 0;
                    } catch (Exception ignored) {}
                }
                monthSpinner.setSelection(monthSel);

                LinearLayout layout = new LinearLayout(host);
                layout.setOrientation(LinearLayout.VERTICAL);
                // Padding values are raw pixels, not dp.
                layout.setPadding(40, 30, 40, 10);

                TextView hint =ViewFactory.createTextView(host,
                                        "Pick the candidate whose Statement of Results you "
                                                + "want to print. Grades follow the ZIMSEC O-Level or "
                                                + "A-Level scale depending on the candidate's form.",
                        12f);
                StyleHelper.applyStyle("#5A5A5A",hint,1.15f,1.15f,layout,hint);
                layout.addView(host.createLabelView("CANDIDATE"));
                layout.addView(studentInput);
                layout.addView(host.createLabelView("TERM"));        layout.addView(termSpinner);
                layout.addView(host.createLabelView("YEAR"));        layout.addView(yearSpinner);
                layout.addView(host.createLabelView("ASSESSMENT TYPE")); layout.addView(typeSpinner);
                layout.addView(host.createLabelView("MONTH"));       layout.addView(monthSpinner);

                ScrollView scroll = new ScrollView(host);
                scroll.addView(layout);

                // The form sits in a ScrollView so it stays usable on short screens. GENERATE
                // passes all five input views plus true to ReportDialogClickListener. CANCEL, with
                // a null listener, just dismisses.
                ScrollDialogFactory.createScrollDialog(host,
                                "SINGLE STUDENT REPORT CARD", scroll, false)
                        .setPositiveButton("GENERATE", new ReportDialogClickListener(host, studentInput, termSpinner, yearSpinner, typeSpinner, monthSpinner, true))
                        .setNegativeButton("CANCEL",null)
                        .show();
                return true; }
            // Ids 4–7 open the scope dialog with a ranking key, 8–9 generate a report directly,
            // and 10 shows the intro dialog.
            case 4: {
                host.showScopeDialog("TOP_5"); return true; }
            case 5: {
                host.showScopeDialog("TOP_10"); return true; }
            case 6: {
                host.showScopeDialog("POOR"); return true; }
            case 7: {
                host.showScopeDialog("BEST"); return true; }
            case 8: {
                host.generateReport("CLASS_PERFORMANCE"); return true; }
            case 9: {
                host.generateReport("GRADE_PERFORMANCE"); return true; }
            case 10: {
                host.showIntroDialog(true); return true; }
        }
        // Returning false tells PopupMenu this item id was not handled here.
        return false;
    }
}
