/*
 * Builds click handlers for two report screens and a scheme editor, chosen by the constructor
 * used. Two variants open the preview's add-entry dialog for a custom developmental area or
 * support area and pass a CustomAreaCallback bound to the adapter and spinner, or to the list and
 * layout. Another parses pasted JSON into student rows of name, grade and class, then asks for
 * confirmation before passing the rows and the paste dialog to DialogActionHandler. The last opens
 * a date picker seeded from a shared one-element date array.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.SCHEME_EDITOR;

public final class DialogClickHandler implements View.OnClickListener {
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;
    /**
     * Only the constructors set this, to 0 through 3; 3 falls to the default branch.
     */
    public final int variant;

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                {
                    REPORT_PREVIEW preview = (REPORT_PREVIEW) this.firstValue;
                    ArrayAdapter adapter = (ArrayAdapter) this.secondValue;
                    Spinner spinner = (Spinner) this.thirdValue;
                    // The third argument differs between areas (ECD_CUSTOM_AREAS here,
                    // ECD_CUSTOM_SUPPORT in case 2), so the two kinds of entries are kept apart.
                    preview.showAddEntryDialog("ADD DEVELOPMENTAL AREA", "e.g. MUSIC AND MOVEMENT", "ECD_CUSTOM_AREAS",
                            new CustomAreaCallback(preview, adapter, spinner));
                    return;
                }
            case 1:
                {
                    REPORT_PREVIEW preview = (REPORT_PREVIEW) this.firstValue;
                    EditText editText = (EditText) this.secondValue;
                    AlertDialog alertDialog = (AlertDialog) this.thirdValue;
                    String input = editText.getText().toString().trim();
                    // An empty or whitespace-only paste stops here with a message, before any JSON
                    // parsing is attempted.
                    if (input.isEmpty()) {
                        preview.showMessage("Paste the JSON first.");
                        return;
                    }
                    ArrayList<String[]> students = new ArrayList<>();
                    try {
                        String json = input.trim();
                        JSONArray array;
                        // a single object is accepted as well as an array of objects
                        if (json.startsWith("[")) {
                            array = new JSONArray(json);
                        } else {
                            array = new JSONArray();
                            array.put(new JSONObject(json));
                        }
                        // Items that are not objects, such as bare strings or numbers inside the
                        // array, are skipped without an error.
                        for (int i = 0; i < array.length(); i++) {
                            Object item = array.get(i);
                            if (item instanceof JSONObject) {
                                JSONObject object = (JSONObject) item;
                                // optString returns the given default when a key is absent, so a
                                // missing field becomes an empty string instead of throwing.
                                String name = REPORT_PREVIEW.cleanText(object.optString("name", "")).trim();
                                String grade = REPORT_PREVIEW.cleanText(object.optString("grade", "")).trim()
                                        .toUpperCase(Locale.US);
                                String className = REPORT_PREVIEW.cleanText(object.optString("class", "")).trim()
                                        .toUpperCase(Locale.US);
                                // Name and class are required and grade may be empty; for example
                                // an object with "name" but no "class" key is dropped, while one
                                // with both keys and no grade is kept.
                                if (!name.isEmpty() && !className.isEmpty()) {
                                    students.add(new String[]{name, grade, className});
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse failure abandons the whole paste, including rows already
                        // collected from earlier items, so nothing partial is registered.
                        preview.showMessage("Invalid JSON: " + e.getMessage());
                        return;
                    }
                    // This also covers a valid array whose objects all lacked a name or class.
                    if (students.isEmpty()) {
                        preview.showMessage("No valid entries found.");
                        return;
                    }
                    // The count drives the plural: 1 gives "1 student", 3 gives "3 students".
                    new AlertDialog.Builder(preview).setTitle("CONFIRM REGISTRATION")
                            .setMessage(students.size() + " student" + (students.size() != 1 ? "s" : "")
                                    + " will be added to the register.\n\nDuplicates are skipped automatically.\n\nIf this is your first JSON registration, demo data will be removed automatically. Real data is never touched.")
                            .setCancelable(false)
                            .setPositiveButton("REGISTER", new DialogActionHandler(preview, students, alertDialog))
                            .setNegativeButton("CANCEL", null).show();
                    return;
                }
            case 2:
                {
                    REPORT_PREVIEW preview = (REPORT_PREVIEW) this.firstValue;
                    List list = (List) this.secondValue;
                    LinearLayout layout = (LinearLayout) this.thirdValue;
                    // Case 0 passes an adapter and spinner, while this case passes a list and
                    // layout, so CustomAreaCallback is built over different views.
                    preview.showAddEntryDialog("ADD SUPPORT AREA", "e.g. PRONUNCIATION", "ECD_CUSTOM_SUPPORT",
                            new CustomAreaCallback(preview, list, layout));
                    return;
                }
            default:
                {
                    SCHEME_EDITOR editor = (SCHEME_EDITOR) this.firstValue;
                    // date is a one-element array used as a shared mutable holder, and
                    // DatePickedListener2 receives the same array. Its value is read as
                    // yyyy-MM-dd.
                    String[] date = (String[]) this.secondValue;
                    EditText editText = (EditText) this.thirdValue;
                    Calendar calendar = Calendar.getInstance();
                    try {
                        // A null or malformed date[0] throws inside this try, and the picker falls
                        // back to today.
                        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date[0]));
                    } catch (Exception e) {
                        // an unparsable date leaves the picker on today
                    }
                    // Calendar.MONTH is zero-based like the month DatePickerDialog expects, so it
                    // is passed through unchanged.
                    new DatePickerDialog(editor, new DatePickedListener2(date, editText), calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                    return;
                }
        }
    }

    public DialogClickHandler(REPORT_PREVIEW preview, ArrayAdapter adapter, Spinner spinner) {
        this.variant = 0;
        this.firstValue = preview;
        this.secondValue = adapter;
        this.thirdValue = spinner;
    }

    public DialogClickHandler(REPORT_PREVIEW preview, EditText editText, AlertDialog alertDialog) {
        this.variant = 1;
        this.firstValue = preview;
        this.secondValue = editText;
        this.thirdValue = alertDialog;
    }

    public DialogClickHandler(REPORT_PREVIEW preview, List list, LinearLayout linearLayout) {
        this.variant = 2;
        this.firstValue = preview;
        this.secondValue = list;
        this.thirdValue = linearLayout;
    }

    public DialogClickHandler(SCHEME_EDITOR editor, String[] date, EditText editText) {
        this.variant = 3;
        this.firstValue = editor;
        this.secondValue = date;
        this.thirdValue = editText;
    }
}
