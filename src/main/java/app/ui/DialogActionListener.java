/*
 * One View.OnClickListener serves several screens: each constructor stores a mode number with a
 * screen object and two more inputs, and onClick casts those inputs back according to the mode and
 * runs that screen's action. Modes 0, 2 and 5 build the same marks-editing dialog for three
 * different screen types. Modes 1 and 3 open an add-entry dialog through REPORT_PREVIEW. Mode 4
 * parses pasted student JSON and asks for confirmation, and mode 6 opens a date picker. The fields
 * are final and only the constructors set them, so each mode always receives the object types its
 * case casts to.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.PreviewPercentWatcher;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;
import zw.co.gotronicsafrica.bursys.SCHEME_EDITOR;

// Shared click handler; "mode" selects which screen action runs.
public final class DialogActionListener implements View.OnClickListener {
    /**
     * Set by whichever constructor was used, from 0 to 6; values 0 to 5 have their own case and 6
     * reaches the default branch.
     */
    public final int mode;
    /**
     * The screen the action works on; its runtime type follows the mode, for example
     * REPORT_PREVIEW_HIGH for modes 4 and 5 and SCHEME_EDITOR for mode 6.
     */
    public final Object target;
    /**
     * Holds the second constructor argument as Object so that one class can carry every mode's
     * inputs; onClick casts it back according to the mode.
     */
    public final Object data;
    /**
     * Holds the third constructor argument: the dialog title for modes 0, 2 and 5, and a Spinner,
     * layout, dialog or date field in the other modes.
     */
    public final Object extra;

    /**
     * Runs once per click, and every case returns right after it shows its dialog or message, so
     * no case falls through into the next.
     */
    @Override
    public final void onClick(View view) {
        switch (mode) {
            // Builds the edit dialog for an ASSESSMENTS report row: a grey header, three decimal
            // fields filled from the row, one watcher linking them, and DELETE, SAVE and CANCEL
            // buttons.
            case 0: {
                ASSESSMENTS assessments = (ASSESSMENTS) target;
                ASSESSMENTS.ReportRow entry = (ASSESSMENTS.ReportRow) data;
                String title = (String) extra;
                LinearLayout layout = new LinearLayout(assessments);
                layout.setOrientation(LinearLayout.VERTICAL);
                // setPadding takes raw pixels (left, top, right, bottom), so this spacing is not
                // scaled by screen density.
                layout.setPadding(44, 20, 44, 10);
                TextView header = new TextView(assessments);
                // The header's first line is the title, the second is "name — class" and the third
                // is "subject • term year"; for example, a row for Ann in 4B taking Maths gives
                // "Ann — 4B" and then "Maths • <term> <year>".
                StringBuilder builder = new StringBuilder().append(title).append("\n").append(entry.studentName)
                        .append(" \u2014 ").append(entry.studentClass).append("\n").append(entry.subject)
                        .append("  \u2022  ").append(entry.term).append(" ").append(entry.year);
                String type = entry.assessmentType;
                // The type segment is appended only when assessmentType is non-null and non-empty,
                // so a row without a type ends its third line at the year; the "Dated:" line is
                // always added.
                header.setText(builder.append(type != null && !type.isEmpty()
                        ? "  \u2022  " + ASSESSMENTS.formatType(entry.assessmentType) : "")
                        .append("\nDated: ").append(entry.dateText).toString());
                header.setTextSize(12.0F);
                header.setTextColor(Color.parseColor("#5A5A5A"));
                // The first argument adds 1.15 px of extra space and the second multiplies the
                // line height by 1.15.
                header.setLineSpacing(1.15F, 1.15F);
                header.setPadding(0, 0, 0, 14);
                layout.addView(header);
                layout.addView(assessments.createFieldLabel("MARKS OBTAINED"));
                EditText obtainedField = new EditText(assessments);
                // The decimal flag lets the keyboard offer a decimal point, so marks such as 7.5
                // can be typed; without the signed flag, a minus sign cannot be entered.
                obtainedField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                obtainedField.setText(String.valueOf(entry.marksObtained));
                layout.addView(obtainedField);
                layout.addView(assessments.createFieldLabel("TOTAL MARKS"));
                EditText totalField = new EditText(assessments);
                totalField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                totalField.setText(String.valueOf(entry.totalMarks));
                layout.addView(totalField);
                layout.addView(assessments.createFieldLabel("PERCENTAGE (%)"));
                EditText percentField = new EditText(assessments);
                percentField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // Locale.US keeps '.' as the decimal separator whatever the device language, which
                // matches the decimal keyboard; for example, 66.666 is shown as "66.7".
                percentField.setText(String.format(Locale.US, "%.1f", Double.valueOf(entry.percentage)));
                layout.addView(percentField);
                // The one-element array acts as a mutable boolean that is passed to the watcher by
                // reference; it starts as false.
                boolean[] updating = {false};
                // Recomputes the percentage when either marks field changes
                PreviewPercentWatcher watcher = new PreviewPercentWatcher(assessments, updating,
                        obtainedField, totalField, percentField);
                // One watcher instance listens on both marks fields, so both share the same flag
                // and the same percentage field; the percentage field has no listener of its own.
                obtainedField.addTextChangedListener(watcher);
                totalField.addTextChangedListener(watcher);
                // The ScrollView lets the header and the three fields scroll when they do not all
                // fit, for example when the keyboard is open.
                ScrollView scrollView = new ScrollView(assessments);
                scrollView.addView(layout);
                // Because the dialog is not cancelable, a back press or an outside touch leaves it
                // open. SAVE receives the two marks fields, but not the percentage field, along
                // with the row and the title. CANCEL has no listener, so the button only closes
                // the dialog.
                new AlertDialog.Builder(assessments).setTitle("EDIT ENTRY").setView(scrollView).setCancelable(false)
                        .setNeutralButton("DELETE", new DialogActionListener6(assessments, entry, title))
                        .setPositiveButton("SAVE", new DialogActionListener5(assessments, obtainedField, totalField, entry, title))
                        .setNegativeButton("CANCEL", null).show();
                return;
            }
            // Asks the preview screen to show its add-entry dialog with a title, a hint and the
            // key "ECD_CUSTOM_TYPES"; the BulkAssessmentTask built here receives the adapter and
            // spinner given to the mode-1 constructor.
            case 1: {
                REPORT_PREVIEW preview = (REPORT_PREVIEW) target;
                ArrayAdapter adapter = (ArrayAdapter) data;
                Spinner spinner = (Spinner) extra;
                preview.showAddEntryDialog("ADD ASSESSMENT TYPE", "e.g. SHOW AND TELL", "ECD_CUSTOM_TYPES",
                        new BulkAssessmentTask(preview, adapter, spinner));
                return;
            }
            // Builds the same edit dialog as mode 0 for a REPORT_PREVIEW entry, with labels from
            // createLabelView and the type text from REPORT_PREVIEW.formatType; a layout change
            // must be repeated in modes 0, 2 and 5 to keep them alike.
            case 2: {
                REPORT_PREVIEW preview = (REPORT_PREVIEW) target;
                REPORT_PREVIEW.Entry entry = (REPORT_PREVIEW.Entry) data;
                String title = (String) extra;
                LinearLayout layout = new LinearLayout(preview);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(44, 20, 44, 10);
                TextView header = new TextView(preview);
                StringBuilder builder = new StringBuilder().append(title).append("\n").append(entry.studentName)
                        .append(" \u2014 ").append(entry.studentClass).append("\n").append(entry.subject)
                        .append("  \u2022  ").append(entry.term).append(" ").append(entry.year);
                String type = entry.assessmentType;
                header.setText(builder.append(type != null && !type.isEmpty()
                        ? "  \u2022  " + REPORT_PREVIEW.formatType(entry.assessmentType) : "")
                        .append("\nDated: ").append(entry.dateText).toString());
                header.setTextSize(12.0F);
                header.setTextColor(Color.parseColor("#5A5A5A"));
                header.setLineSpacing(1.15F, 1.15F);
                header.setPadding(0, 0, 0, 14);
                layout.addView(header);
                layout.addView(preview.createLabelView("MARKS OBTAINED"));
                EditText obtainedField = new EditText(preview);
                obtainedField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                obtainedField.setText(String.valueOf(entry.marksObtained));
                layout.addView(obtainedField);
                layout.addView(preview.createLabelView("TOTAL MARKS"));
                EditText totalField = new EditText(preview);
                totalField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                totalField.setText(String.valueOf(entry.totalMarks));
                layout.addView(totalField);
                layout.addView(preview.createLabelView("PERCENTAGE (%)"));
                EditText percentField = new EditText(preview);
                percentField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                percentField.setText(String.format(Locale.US, "%.1f", Double.valueOf(entry.percentage)));
                layout.addView(percentField);
                boolean[] updating = {false};
                // Recomputes the percentage when either marks field changes
                PreviewPercentWatcher watcher = new PreviewPercentWatcher(preview, updating,
                        obtainedField, totalField, percentField);
                obtainedField.addTextChangedListener(watcher);
                totalField.addTextChangedListener(watcher);
                ScrollView scrollView = new ScrollView(preview);
                scrollView.addView(layout);
                new AlertDialog.Builder(preview).setTitle("EDIT ENTRY").setView(scrollView).setCancelable(false)
                        .setNeutralButton("DELETE", new DialogActionListener6(preview, entry, title))
                        .setPositiveButton("SAVE", new DialogActionListener5(preview, obtainedField, totalField, entry, title))
                        .setNegativeButton("CANCEL", null).show();
                return;
            }
            // Works like mode 1 but for skills: it uses the key "ECD_CUSTOM_STRENGTHS" and hands
            // the list and layout to BulkAssessmentTask.
            case 3: {
                REPORT_PREVIEW preview = (REPORT_PREVIEW) target;
                List list = (List) data;
                LinearLayout layout = (LinearLayout) extra;
                preview.showAddEntryDialog("ADD NEW SKILL", "e.g. PUZZLE SOLVING", "ECD_CUSTOM_STRENGTHS",
                        new BulkAssessmentTask(preview, list, layout));
                return;
            }
            // Reads pasted JSON from the input field and turns it into {name, grade, class} rows
            // before any confirmation is shown.
            case 4: {
                REPORT_PREVIEW_HIGH high = (REPORT_PREVIEW_HIGH) target;
                EditText input = (EditText) data;
                AlertDialog dialog = (AlertDialog) extra;
                String json = input.getText().toString().trim();
                // Input that is empty or only whitespace stops here with a message, and the input
                // dialog stays open as it was.
                if (json.isEmpty()) {
                    high.showMessage("Paste the JSON first.");
                    return;
                }
                ArrayList<String[]> students = new ArrayList<>();
                try {
                    String trimmed = json.trim();
                    JSONArray array;
                    // Accepts either an array of objects or one bare object, which is wrapped in a
                    // one-element array so the loop handles both; for example,
                    // {"name":"Ann","class":"4b"} becomes a batch of one.
                    if (trimmed.startsWith("[")) {
                        array = new JSONArray(trimmed);
                    } else {
                        array = new JSONArray();
                        array.put(new JSONObject(trimmed));
                    }
                    for (int i = 0; i < array.length(); i++) {
                        Object item = array.get(i);
                        // Items that are not objects are skipped, so [1, "x"] gives no rows and
                        // ends with "No valid entries found." instead of the invalid-JSON message.
                        if (item instanceof JSONObject) {
                            JSONObject object = (JSONObject) item;
                            // optString with a default of "" makes a missing key read as empty
                            // instead of throwing; each value is passed through cleanText and then
                            // trimmed.
                            String name = REPORT_PREVIEW_HIGH.cleanText(object.optString("name", "")).trim();
                            String gradeRaw = REPORT_PREVIEW_HIGH.cleanText(object.optString("grade", "")).trim();
                            Locale locale = Locale.US;
                            // Grade and class are upper-cased with Locale.US so the result does
                            // not change with the device language; for example, "4b" becomes "4B".
                            String grade = gradeRaw.toUpperCase(locale);
                            String className = REPORT_PREVIEW_HIGH.cleanText(object.optString("class", "")).trim()
                                    .toUpperCase(locale);
                            // A row needs both a name and a class, while the grade may be empty;
                            // each row is stored in the order name, grade, class.
                            if (!name.isEmpty() && !className.isEmpty()) {
                                students.add(new String[]{name, grade, className});
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse error, including text that is neither an array nor an object, ends
                    // the whole batch here: rows already read are discarded and no confirmation is
                    // shown.
                    high.showMessage("Invalid JSON: " + e.getMessage());
                    return;
                }
                if (students.isEmpty()) {
                    high.showMessage("No valid entries found.");
                    return;
                }
                // The message uses the plural except for a count of 1: one row gives "1 student
                // will be added" and three give "3 students will be added". Only REGISTER passes
                // the rows and the original input dialog to DialogActionHandler.
                new AlertDialog.Builder(high).setTitle("CONFIRM REGISTRATION")
                        .setMessage(new StringBuilder().append(students.size()).append(" student")
                                .append(students.size() == 1 ? "" : "s")
                                .append(" will be added to the register.\n\nDuplicates are skipped automatically.\n\nIf this is your first JSON registration, demo data will be removed automatically. Real data is never touched.")
                                .toString()).setCancelable(false)
                        .setPositiveButton("REGISTER", new DialogActionHandler(high, students, dialog))
                        .setNegativeButton("CANCEL", null).show();
                return;
            }
            // Builds the same edit dialog as modes 0 and 2 for a REPORT_PREVIEW_HIGH entry, using
            // that class's createLabelView and formatType.
            case 5: {
                REPORT_PREVIEW_HIGH high = (REPORT_PREVIEW_HIGH) target;
                REPORT_PREVIEW_HIGH.Entry entry = (REPORT_PREVIEW_HIGH.Entry) data;
                String title = (String) extra;
                LinearLayout layout = new LinearLayout(high);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(44, 20, 44, 10);
                TextView header = new TextView(high);
                StringBuilder builder = new StringBuilder().append(title).append("\n").append(entry.studentName)
                        .append(" \u2014 ").append(entry.studentClass).append("\n").append(entry.subject)
                        .append("  \u2022  ").append(entry.term).append(" ").append(entry.year);
                String type = entry.assessmentType;
                header.setText(builder.append(type != null && !type.isEmpty()
                        ? "  \u2022  " + REPORT_PREVIEW_HIGH.formatType(entry.assessmentType) : "")
                        .append("\nDated: ").append(entry.dateText).toString());
                header.setTextSize(12.0F);
                header.setTextColor(Color.parseColor("#5A5A5A"));
                header.setLineSpacing(1.15F, 1.15F);
                header.setPadding(0, 0, 0, 14);
                layout.addView(header);
                layout.addView(high.createLabelView("MARKS OBTAINED"));
                EditText obtainedField = new EditText(high);
                obtainedField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                obtainedField.setText(String.valueOf(entry.marksObtained));
                layout.addView(obtainedField);
                layout.addView(high.createLabelView("TOTAL MARKS"));
                EditText totalField = new EditText(high);
                totalField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                totalField.setText(String.valueOf(entry.totalMarks));
                layout.addView(totalField);
                layout.addView(high.createLabelView("PERCENTAGE (%)"));
                EditText percentField = new EditText(high);
                percentField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                percentField.setText(String.format(Locale.US, "%.1f", Double.valueOf(entry.percentage)));
                layout.addView(percentField);
                boolean[] updating = {false};
                // Recomputes the percentage when either marks field changes
                PreviewPercentWatcher watcher = new PreviewPercentWatcher(high, updating,
                        obtainedField, totalField, percentField);
                obtainedField.addTextChangedListener(watcher);
                totalField.addTextChangedListener(watcher);
                ScrollView scrollView = new ScrollView(high);
                scrollView.addView(layout);
                new AlertDialog.Builder(high).setTitle("EDIT ENTRY").setView(scrollView).setCancelable(false)
                        .setNeutralButton("DELETE", new DialogActionListener6(high, entry, title))
                        .setPositiveButton("SAVE", new DialogActionListener5(high, obtainedField, totalField, entry, title))
                        .setNegativeButton("CANCEL", null).show();
                return;
            }
            // Only mode 6 reaches this branch: it opens a date picker that starts at the date held
            // in selectedDate[0].
            default: {
                SCHEME_EDITOR editor = (SCHEME_EDITOR) target;
                String[] selectedDate = (String[]) data;
                EditText dateField = (EditText) extra;
                // Starts at the current date so the picker still has a valid starting day if
                // parsing fails.
                Calendar calendar = Calendar.getInstance();
                try {
                    // Expects year-month-day separated by dashes; a null, empty or malformed
                    // value, or an empty array, throws, the exception is swallowed, and the picker
                    // opens on today.
                    calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(selectedDate[0]));
                } catch (Exception e) {}
                // Calendar.MONTH is zero-based, which is what DatePickerDialog takes, so no
                // adjustment is needed; DateSetListener2 receives the same array and field
                // objects.
                new DatePickerDialog(editor, new DateSetListener2(selectedDate, dateField),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                        .show();
                return;
            }
        }
    }

    /**
     * Mode 0: the edit dialog for an ASSESSMENTS report row under the given title.
     */
    public DialogActionListener(ASSESSMENTS assessments, ASSESSMENTS.ReportRow entry, String title) {
        mode = 0;
        target = assessments;
        data = entry;
        extra = title;
    }

    /**
     * Mode 1: adding an assessment type, with the adapter and spinner passed on to the task.
     */
    public DialogActionListener(REPORT_PREVIEW preview, ArrayAdapter adapter, Spinner spinner) {
        mode = 1;
        target = preview;
        data = adapter;
        extra = spinner;
    }

    /**
     * Mode 3: adding a skill; the overload is chosen over mode 1 by the List and LinearLayout
     * parameter types.
     */
    public DialogActionListener(REPORT_PREVIEW preview, List list, LinearLayout layout) {
        mode = 3;
        target = preview;
        data = list;
        extra = layout;
    }

    /**
     * Mode 2: the edit dialog for a REPORT_PREVIEW entry.
     */
    public DialogActionListener(REPORT_PREVIEW preview, REPORT_PREVIEW.Entry entry, String title) {
        mode = 2;
        target = preview;
        data = entry;
        extra = title;
    }

    /**
     * Mode 4: the JSON input field and the dialog that contains it, which is passed on when the
     * user confirms registration.
     */
    public DialogActionListener(REPORT_PREVIEW_HIGH high, EditText input, AlertDialog dialog) {
        mode = 4;
        target = high;
        data = input;
        extra = dialog;
    }

    /**
     * Mode 5: the edit dialog for a REPORT_PREVIEW_HIGH entry.
     */
    public DialogActionListener(REPORT_PREVIEW_HIGH high, REPORT_PREVIEW_HIGH.Entry entry, String title) {
        mode = 5;
        target = high;
        data = entry;
        extra = title;
    }

    /**
     * Mode 6: a one-element date holder and the field it belongs to, both handed to the date
     * picker's listener.
     */
    public DialogActionListener(SCHEME_EDITOR editor, String[] selectedDate, EditText dateField) {
        mode = 6;
        target = editor;
        data = selectedDate;
        extra = dateField;
    }
}
