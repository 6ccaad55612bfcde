/*
 * Handles a dialog button tap by checking the learner name typed in the autocomplete field against
 * the class's learner list, then building and showing the ECD assessment entry dialog for that
 * learner. The context fields set at construction (level, group, term, subject, stream, maximum
 * marks, assessment type) fill the dialog's summary text. They are also passed to
 * SaveEcdAssessmentListener, which runs when SAVE is tapped, together with the typed name, the
 * marks and comment fields, the spinner and two tick-flag lists. Each checkbox writes its state
 * into its own slot of a flag list through CheckedListListener.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui2.LayoutFactory;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

/** Validates the picked learner and opens the ECD assessment entry dialog with marks, progress level and strength/support tick lists. */
public final class AssessmentEntryClickListener implements DialogInterface.OnClickListener {
    public final REPORT_PREVIEW reportPreview;
    public final AutoCompleteTextView nameField;
    /**
     * Raw list of learner names; each element is cast to String when compared, so it must hold
     * only strings.
     */
    public final List learnerNames;
    public final String name;
    public final String level;
    public final String group;
    public final String term;
    public final String subject;
    public final String stream;
    /**
     * Maximum marks as a double; it goes to the save listener unchanged and is shown only as a
     * truncated whole number.
     */
    public final double maxMarks;
    public final String assessmentType;

    public AssessmentEntryClickListener(REPORT_PREVIEW reportPreview, AutoCompleteTextView nameField, List learnerNames, String name, String level, String group, String term, String subject, String stream, double maxMarks, String assessmentType) {
        this.reportPreview = reportPreview;
        this.nameField = nameField;
        this.learnerNames = learnerNames;
        this.name = name;
        this.level = level;
        this.group = group;
        this.term = term;
        this.subject = subject;
        this.stream = stream;
        this.maxMarks = maxMarks;
        this.assessmentType = assessmentType;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        REPORT_PREVIEW report_preview = this.reportPreview;
        AutoCompleteTextView autoCompleteTextView = this.nameField;
        List list = this.learnerNames;
        String str = this.name;
        String str2 = this.level;
        String str3 = this.group;
        String str4 = this.term;
        String str5 = this.subject;
        String str6 = this.stream;
        double d = this.maxMarks;
        String str7 = this.assessmentType;
        String[] strArr = REPORT_PREVIEW.TERMS;
        // The typed name is trimmed, so surrounding spaces neither block the match nor reach the
        // dialog title or the save listener.
        String strValueOf = autoCompleteTextView.getText().toString().trim();
        if (strValueOf.isEmpty()) {
            report_preview.showToast("Pick a learner.");
            return;
        }
        // Linear scan with a case-insensitive comparison. The first matching entry ends the loop,
        // so duplicate names do no harm, and an empty list goes straight to the not-found toast.
        // From here on the code uses the typed text, not the list entry, so the casing the user
        // typed is what gets shown and saved.
        Iterator it = list.iterator();
        while (true) {
            boolean zHasNext = it.hasNext();
            int i3 = 0;
            if (!zHasNext) {
                report_preview.showToast("Learner not found in this class.");
                return;
            }
            if (((String) it.next()).equalsIgnoreCase(strValueOf)) {
                // Both lists are cast to ArrayList below, so these methods must return ArrayList
                // instances or the cast throws.
                List<String> listC = report_preview.listEcdStrengths();
                List<String> listSupportSubjects = report_preview.getSupportSubjects();
                // One Boolean flag per strength and per support item, all starting FALSE. Each
                // flag's index matches the index of the checkbox built for it, and that is how the
                // save listener knows what was ticked.
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                int i4 = 0;
                ArrayList<String> strengthList;
                while (true) {
                    strengthList = (ArrayList) listC;
                    if (i4 >= strengthList.size()) {
                        break;
                    }
                    arrayList.add(Boolean.FALSE);
                    i4++;
                }
                ArrayList<String> supportList;
                while (true) {
                    supportList = (ArrayList) listSupportSubjects;
                    if (i3 >= supportList.size()) {
                        break;
                    }
                    arrayList2.add(Boolean.FALSE);
                    i3++;
                }
                LinearLayout linearLayoutCreate = LayoutFactory.createLayout(report_preview, LinearLayout.VERTICAL);
                linearLayoutCreate.setPadding(24, 16, 24, 8);
                TextView textView = new TextView(report_preview);
                // The summary reads name, term, level • group, then subject stream • Max n • type.
                // For example, level ECD A, group Blue, subject Maths, stream Main, max 20 and
                // type Test give a third line "ECD A  •  Blue" and a fourth "Maths Main  •  Max 20
                // •  Test".
                StringBuilder sb = new StringBuilder().append(strValueOf).append("\n").append(str4).append("\n").append(str2);
                sb.append("  •  ").append(str3).append("\n").append(str5);
                sb.append(" ").append(str6).append("  •  Max ");
                // The cast truncates toward zero, so a maximum of 12.5 shows as "Max 12" and
                // "marks /12", while the save listener still gets 12.5.
                int maxMarksWhole = (int) d;
                textView.setText(sb.append(maxMarksWhole).append("  •  ").append(str7).toString());
                textView.setTextSize(12.0f);
                textView.setTypeface(null, Typeface.BOLD);
                textView.setTextColor(Color.parseColor("#803932"));
                textView.setPadding(0, 0, 0, 12);
                linearLayoutCreate.addView(textView);
                linearLayoutCreate.addView(report_preview.createLabelView("MARKS OBTAINED"));
                EditText editTextText = new EditText(report_preview);
                editTextText.setHint("marks /" + maxMarksWhole);
                // The field takes numbers with a decimal point.
                editTextText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                linearLayoutCreate.addView(editTextText);
                linearLayoutCreate.addView(report_preview.createLabelView("PROGRESS LEVEL"));
                Spinner spinner = new Spinner(report_preview);
                // Progress level choices come from the shared REPORT_PREVIEW.LEVELS array; the
                // save listener reads the spinner's selection.
                ArrayAdapter adapter = new ArrayAdapter(report_preview, android.R.layout.simple_spinner_item, REPORT_PREVIEW.LEVELS);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                linearLayoutCreate.addView(spinner);
                LinearLayout strengthHeader = new LinearLayout(report_preview);
                // The header is a label and a button on one row.
                strengthHeader.setOrientation(LinearLayout.HORIZONTAL);
                strengthHeader.setGravity(Gravity.CENTER_VERTICAL);
                strengthHeader.setPadding(0, 16, 0, 4);
                TextView textView2 = new TextView(report_preview);
                textView2.setText("✔ TICK STRENGTHS  (where the child is good)");
                textView2.setTextSize(11.0f);
                textView2.setTypeface(null, Typeface.BOLD);
                textView2.setTextColor(Color.parseColor("#2E7D32"));
                // Zero width with weight 1 and WRAP_CONTENT height makes the label take all the
                // row width the button does not need.
                textView2.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
                // Returns the vertical box that holds the strength checkboxes; the add-skill
                // button is given this box before the checkboxes are added.
                LinearLayout strengthBox = SectionLayoutFactory.addAndCreate(strengthHeader, textView2, report_preview, 1);
                Button addSkillButton = new Button(report_preview);
                addSkillButton.setText("+ ADD SKILL");
                addSkillButton.setAllCaps(true);
                addSkillButton.setTextSize(9.0f);
                addSkillButton.setPadding(14, 2, 14, 2);
                // Both minimum-width setters are cleared so the small button is not widened to the
                // default Button minimum.
                addSkillButton.setMinWidth(0);
                addSkillButton.setMinimumWidth(0);
                // The add-skill handler gets the same strength flag list and box that the checkbox
                // loop below fills.
                addSkillButton.setOnClickListener(new DialogActionListener(report_preview, arrayList, strengthBox));
                strengthHeader.addView(addSkillButton);
                linearLayoutCreate.addView(strengthHeader);
                for (int i5 = 0; i5 < strengthList.size(); i5++) {
                    CheckBox checkBox = new CheckBox(report_preview);
                    checkBox.setText(strengthList.get(i5));
                    checkBox.setTextSize(12.0f);
                    // Each listener holds its checkbox's index, so toggling box i5 writes only
                    // slot i5 of the strength flags.
                    checkBox.setOnCheckedChangeListener(new CheckedListListener(arrayList, i5, 0));
                    strengthBox.addView(checkBox);
                }
                linearLayoutCreate.addView(strengthBox);
                LinearLayout supportHeader = new LinearLayout(report_preview);
                supportHeader.setOrientation(LinearLayout.HORIZONTAL);
                supportHeader.setGravity(Gravity.CENTER_VERTICAL);
                supportHeader.setPadding(0, 16, 0, 4);
                TextView textView3 = new TextView(report_preview);
                textView3.setText("✖ TICK AREAS NEEDING SUPPORT");
                textView3.setTextSize(11.0f);
                textView3.setTypeface(null, Typeface.BOLD);
                textView3.setTextColor(Color.parseColor("#C62828"));
                textView3.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
                LinearLayout supportBox = SectionLayoutFactory.addAndCreate(supportHeader, textView3, report_preview, 1);
                Button addAreaButton = new Button(report_preview);
                addAreaButton.setText("+ ADD AREA");
                addAreaButton.setAllCaps(true);
                addAreaButton.setTextSize(9.0f);
                addAreaButton.setPadding(14, 2, 14, 2);
                addAreaButton.setMinWidth(0);
                addAreaButton.setMinimumWidth(0);
                addAreaButton.setOnClickListener(new DialogClickHandler(report_preview, arrayList2, supportBox));
                supportHeader.addView(addAreaButton);
                linearLayoutCreate.addView(supportHeader);
                for (int i5 = 0; i5 < supportList.size(); i5++) {
                    CheckBox checkBox = new CheckBox(report_preview);
                    checkBox.setText(supportList.get(i5));
                    checkBox.setTextSize(12.0f);
                    // The support checkboxes are bound the same way, but write into the support
                    // flag list.
                    checkBox.setOnCheckedChangeListener(new CheckedListListener(arrayList2, i5, 1));
                    supportBox.addView(checkBox);
                }
                linearLayoutCreate.addView(supportBox);
                linearLayoutCreate.addView(report_preview.createLabelView("EXTRA TEACHER COMMENT (optional)"));
                EditText editTextText2 = new EditText(report_preview);
                editTextText2.setHint("Optional free-form comment…");
                editTextText2.setTextSize(12.0f);
                editTextText2.setMaxLines(3);
                linearLayoutCreate.addView(editTextText2);
                // The form is wrapped in a ScrollView so that a long form with many tick boxes can
                // still be scrolled into view.
                ScrollView scrollView = new ScrollView(report_preview);
                scrollView.addView(linearLayoutCreate);
                // The dialog is non-cancelable, so back or an outside tap will not close it; only
                // SAVE or CANCEL does. CANCEL has a null listener, so it just dismisses without
                // saving. The typed name goes to the save listener alongside the constructor's
                // name field.
                new AlertDialog.Builder(report_preview).setTitle("ECD ASSESSMENT — " + REPORT_PREVIEW.truncateWithEllipsis(strValueOf)).setView(scrollView).setCancelable(false).setPositiveButton("SAVE", new SaveEcdAssessmentListener(report_preview, editTextText, d, spinner, arrayList, arrayList2, editTextText2, str2, strValueOf, str, str3, str4, str5, str6, str7)).setNegativeButton("CANCEL", (DialogInterface.OnClickListener) null).show();
                return;
            }
        }
    }
}
