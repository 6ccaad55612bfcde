/*
 * Handles the positive button of the report filter dialogs; which constructor was used fixes the
 * behaviour. Modes 0 and 2 read four spinners and turn ALL selections into empty strings. They
 * save the last choice under FILTER_LAST_ or HS_FILTER_LAST_ keys and hand the values and both
 * date strings to the matching report callback. Mode 1 reads the same spinners plus a name field
 * and a score field, then loads the learners of the chosen class. It opens a second dialog whose
 * NEXT button passes everything to AssessmentEntryClickListener.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

/**
 * Positive-button listener. In modes 0 and 2 it reads the filter spinners,
 * persists the choice to SharedPreferences and passes it to the report
 * callback; in mode 1 it asks which ECD learner to assess.
 */
public final class FilterSaveClickListener implements DialogInterface.OnClickListener {
    /**
     * Set only by the constructors: 0 for the REPORT_PREVIEW callback, 2 for the
     * REPORT_PREVIEW_HIGH callback, 1 for the learner-choice path. onClick switches on it, and any
     * value other than 0 or 1 takes the default branch.
     */
    public final int mode;
    public final Spinner classSpinner, gradeSpinner, termSpinner, typeSpinner;
    public final Spinner periodSpinner;
    public final SharedPreferences prefs;
    /**
     * Typed as Object because two callback types share the field. onClick casts it to the type
     * that matches mode, so both must come from the same constructor.
     */
    public final Object callback;
    /**
     * One-element arrays read only when the button is pressed, so whatever index 0 holds at that
     * moment is delivered. In mode 1, fromDateRef holds the entry array and toDateRef is null.
     */
    public final String[] fromDateRef, toDateRef;
    public final Object eclass;     // AutoCompleteTextView in mode 1
    public final Object etx;        // EditText in mode 1
    public final Object goals;      // REPORT_PREVIEW in mode 1

    public FilterSaveClickListener(Spinner classSpinner, Spinner gradeSpinner,
                            Spinner termSpinner, Spinner typeSpinner,
                            Spinner periodSpinner, SharedPreferences prefs,
                            REPORT_PREVIEW.ReportCallback callback,
                            String[] fromDateRef, String[] toDateRef) {
        this.mode = 0;
        this.classSpinner  = classSpinner;
        this.gradeSpinner  = gradeSpinner;
        this.termSpinner   = termSpinner;
        this.typeSpinner   = typeSpinner;
        this.periodSpinner = periodSpinner;
        this.prefs         = prefs;
        this.callback      = callback;
        this.fromDateRef   = fromDateRef;
        this.toDateRef     = toDateRef;
        this.eclass = this.etx = this.goals = null;
    }

    public FilterSaveClickListener(Spinner classSpinner, Spinner gradeSpinner,
                            Spinner termSpinner, Spinner typeSpinner,
                            Spinner periodSpinner, SharedPreferences prefs,
                            REPORT_PREVIEW_HIGH.ReportCallback callback,
                            String[] fromDateRef, String[] toDateRef) {
        this.mode = 2;
        this.classSpinner  = classSpinner;
        this.gradeSpinner  = gradeSpinner;
        this.termSpinner   = termSpinner;
        this.typeSpinner   = typeSpinner;
        this.periodSpinner = periodSpinner;
        this.prefs         = prefs;
        this.callback      = callback;
        this.fromDateRef   = fromDateRef;
        this.toDateRef     = toDateRef;
        this.eclass = this.etx = this.goals = null;
    }

    public FilterSaveClickListener(REPORT_PREVIEW preview,
                            Spinner classSpinner, Spinner gradeSpinner, Spinner termSpinner,
                            AutoCompleteTextView nameField, Spinner typeSpinner, Spinner periodSpinner,
                            EditText scoreField, String[] entryRef) {
        this.mode = 1;
        this.goals        = preview;
        this.classSpinner = classSpinner;
        this.gradeSpinner = gradeSpinner;
        this.termSpinner  = termSpinner;
        this.eclass       = nameField;
        this.typeSpinner  = typeSpinner;
        this.periodSpinner= periodSpinner;
        this.etx          = scoreField;
        this.fromDateRef  = entryRef;
        // Mode 1 keeps no preferences or callback, and its branch never reads prefs, callback or
        // toDateRef.
        this.prefs         = null;
        this.callback      = null;
        this.toDateRef     = null;
    }

    @Override public void onClick(DialogInterface d, int w) {
        switch (mode) {
            case 0: {
                String clsVal  = String.valueOf(classSpinner.getSelectedItem());
                String mkVal   = String.valueOf(gradeSpinner.getSelectedItem());
                String ptVal   = String.valueOf(termSpinner.getSelectedItem());
                String perf    = String.valueOf(typeSpinner.getSelectedItem());
                // An ALL class or grade becomes an empty string for the callback, and so does ALL
                // TYPES. Matching ignores case, so All also counts.
                if ("ALL".equalsIgnoreCase(clsVal)) clsVal = "";
                if ("ALL".equalsIgnoreCase(mkVal)) mkVal = "";
                if ("ALL TERMS".equalsIgnoreCase(ptVal)) ptVal = "ALL TERMS";
                if ("ALL TYPES".equalsIgnoreCase(perf)) perf = "";
                String tn = cl(periodSpinner);

                // The saved class and grade are never empty: class ALL is delivered as an empty
                // string but stored as ALL. The type is stored as delivered, so ALL TYPES is saved
                // as an empty string. apply writes in the background.
                prefs.edit()
                        .putString("FILTER_LAST_CLASS", clsVal.isEmpty() ? "ALL" : clsVal)
                        .putString("FILTER_LAST_GRADE", mkVal.isEmpty() ? "ALL" : mkVal)
                        .putString("FILTER_LAST_TERM",  ptVal)
                        .putString("FILTER_LAST_TYPE",  perf)
                        .apply();

                // With no callback the choice is still saved and nothing else happens.
                if (callback != null) {
                    ((REPORT_PREVIEW.ReportCallback) callback).deliver(clsVal, mkVal, ptVal, perf, tn,
                            fromDateRef[0], toDateRef[0]);
                }
                break;
            }
            case 1: {
                final REPORT_PREVIEW preview = (REPORT_PREVIEW) goals;
                String ecls   = String.valueOf(classSpinner.getSelectedItem());
                // ALL becomes an empty string here, and that is the class passed to
                // loadStudentNames and to the next listener.
                String eclsN  = "ALL".equalsIgnoreCase(ecls) ? "" : ecls;
                String mkV    = String.valueOf(gradeSpinner.getSelectedItem());
                String ptV    = String.valueOf(termSpinner.getSelectedItem());
                String eCount = ((AutoCompleteTextView) eclass).getText().toString().trim();
                // A blank name falls back to term and grade, so Term 1 and Grade A give Term 1 —
                // Grade A, and that fallback is not saved. A typed name is saved through
                // saveSavedValue before use.
                if (eCount.isEmpty()) eCount = ptV + " — " + mkV;
                else preview.saveSavedValue("ECD_CUSTOM_EXERCISE_NAMES", eCount);
                String tx = String.valueOf(typeSpinner.getSelectedItem());
                String tn = String.valueOf(periodSpinner.getSelectedItem());
                String mxStr = ((EditText) etx).getText().toString();
                double parseD = ScoreHelper.parseScore(mxStr);
                // A parsed score of zero or below falls back to 20, so 0 or -5 give 20 while 25
                // stays 25.
                double mk3 = (parseD <= 0) ? 20 : parseD;
                String entry = fromDateRef[0];

                List layout = preview.loadStudentNames(eclsN, "");
                // With no learners the second dialog is never built. A toast explains why, and the
                // click ends here.
                if (layout.isEmpty()) {
                    preview.showToast("No students in that ECD class.");
                    return;
                }

                LinearLayout content = new LinearLayout(preview);
                content.setOrientation(LinearLayout.VERTICAL);
                content.setPadding(40, 30, 40, 10);

                TextView hint = new TextView(preview);
                hint.setText("Search for the learner you want to assess. "
                        + "Marks will be recorded for that learner only.");
                hint.setTextSize(12);
                hint.setTextColor(Color.parseColor("#5A5A5A"));
                hint.setLineSpacing(1.15f, 1.15f);
                content.addView(hint);

                content.addView(preview.createLabelView("LEARNER"));
                final AutoCompleteTextView acv =
                        new AutoCompleteTextView(preview);
                // A threshold of 1 starts suggestions after the first typed character. They come
                // from the same learner list that is handed to the next listener.
                acv.setThreshold(1);
                acv.setHint("Type learner's name…");
                acv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                acv.setAdapter(new ArrayAdapter<String>(preview,
                        android.R.layout.simple_dropdown_item_1line, layout));
                content.addView(acv);

                ScrollView sv = new ScrollView(preview);
                sv.addView(content);

                // The dialog is not cancelable, so only NEXT or CANCEL closes it. CANCEL has no
                // listener and only dismisses. NEXT receives the learner field, the list and every
                // value gathered above.
                new AlertDialog.Builder(preview)
                        .setTitle("CHOOSE LEARNER")
                        .setView(sv)
                        .setCancelable(false)
                        .setPositiveButton("NEXT →",
                                new AssessmentEntryClickListener(preview, acv, layout, eclsN,
                                        mkV, ptV, eCount, tx, tn, mk3, entry))
                        .setNegativeButton("CANCEL", null)
                        .show();
                break;
            }
            default: {
                // Same steps as mode 0, except the choice is saved under the HS_ keys and
                // delivered through onReportSelected of the REPORT_PREVIEW_HIGH callback.
                String clsVal  = String.valueOf(classSpinner.getSelectedItem());
                String mkVal   = String.valueOf(gradeSpinner.getSelectedItem());
                String ptVal   = String.valueOf(termSpinner.getSelectedItem());
                String perf    = String.valueOf(typeSpinner.getSelectedItem());
                if ("ALL".equalsIgnoreCase(clsVal)) clsVal = "";
                if ("ALL".equalsIgnoreCase(mkVal)) mkVal = "";
                if ("ALL TERMS".equalsIgnoreCase(ptVal)) ptVal = "ALL TERMS";
                if ("ALL TYPES".equalsIgnoreCase(perf)) perf = "";
                String tn = cl(periodSpinner);

                prefs.edit()
                        .putString("HS_FILTER_LAST_CLASS", clsVal.isEmpty() ? "ALL" : clsVal)
                        .putString("HS_FILTER_LAST_GRADE", mkVal.isEmpty() ? "ALL" : mkVal)
                        .putString("HS_FILTER_LAST_TERM",  ptVal)
                        .putString("HS_FILTER_LAST_TYPE",  perf)
                        .apply();

                if (callback != null) {
                    ((REPORT_PREVIEW_HIGH.ReportCallback) callback).onReportSelected(clsVal, mkVal, ptVal, perf, tn,
                            fromDateRef[0], toDateRef[0]);
                }
                break;
            }
        }
    }

    /**
     * String.valueOf turns an empty selection into the text null instead of throwing.
     */
    private static String cl(Spinner s) {
        return String.valueOf(s.getSelectedItem());
    }
}
