/*
 * Handles the add-student button for three screens, with the screen chosen by which constructor
 * built the listener. Each constructor records a mode number and six inputs as plain objects, and
 * onClick casts them back by mode. On the assessments screen (mode 0) it opens a date picker that
 * starts on the current date text. On the two report screens it checks the typed names, rejects
 * duplicates, remembers the last class and grade, and then either runs the add task at once or
 * first asks for a teacher code. The two report branches differ only in screen type and preference
 * keys.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class AddStudentClickListener implements View.OnClickListener {

    // Unified storage for all possible fields to handle various contexts
    // 0: ASSESSMENTS, 1: REPORT_PREVIEW, 2: REPORT_PREVIEW_HIGH
    public final int mode;
    
    // Context target (ASSESSMENTS, REPORT_PREVIEW, or REPORT_PREVIEW_HIGH)
    public final Object target;
    
    // Captured values for the selected mode (six per mode)
    public final Object input1, input2, input3, input4, input5, input6;

    // Mode 0: ASSESSMENTS
    public AddStudentClickListener(ASSESSMENTS target, 
                                   SimpleDateFormat input1, 
                                   String[] input2, 
                                   EditText input3, 
                                   Spinner input4, 
                                   Spinner input5, 
                                   Spinner input6) {
        // The six inputs are stored untyped and cast back in case 0 of onClick, so their order
        // must match: date format, an array whose element 0 holds the current date text, a text
        // field, then three spinners.
        this.mode = 0;
        this.target = target;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
        this.input5 = input5;
        this.input6 = input6;
    }

    // Mode 1: REPORT_PREVIEW
    public AddStudentClickListener(REPORT_PREVIEW target, 
                                   AutoCompleteTextView input1, 
                                   AutoCompleteTextView input2, 
                                   AutoCompleteTextView input3, 
                                   AutoCompleteTextView input4, 
                                   SharedPreferences input5, 
                                   AlertDialog input6) {
        // The inputs are the first-name, surname, class and grade fields, the preferences that
        // keep the last class and grade, and the dialog passed on to AddStudentTask. Their order
        // must match the casts in case 1.
        this.mode = 1;
        this.target = target;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
        this.input5 = input5;
        this.input6 = input6;
    }

    // Mode 2: REPORT_PREVIEW_HIGH
    public AddStudentClickListener(REPORT_PREVIEW_HIGH target, 
                                   AutoCompleteTextView input1, 
                                   AutoCompleteTextView input2, 
                                   AutoCompleteTextView input3, 
                                   AutoCompleteTextView input4, 
                                   SharedPreferences input5, 
                                   AlertDialog input6) {
        // Same inputs as the REPORT_PREVIEW constructor, but they are read back by the default
        // branch of onClick, which uses the HS_-prefixed keys.
        this.mode = 2;
        this.target = target;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.input4 = input4;
        this.input5 = input5;
        this.input6 = input6;
    }

    @Override
    public final void onClick(View v) {
        // Any mode other than 0 or 1 falls to the default branch and is cast to
        // REPORT_PREVIEW_HIGH. Only the third constructor sets mode 2.
        switch (mode) {
            case 0: { // ASSESSMENTS
                ASSESSMENTS assessments = (ASSESSMENTS) target;
                SimpleDateFormat sdf = (SimpleDateFormat) input1;
                String[] dateText = (String[]) input2;
                EditText editText = (EditText) input3;
                Spinner spinner = (Spinner) input4;
                Spinner spinner2 = (Spinner) input5;
                Spinner spinner4 = (Spinner) input6;

                // Start the picker on the current date, if it parses
                Calendar parsedDateCalendar = Calendar.getInstance();
                // A null or unparsable dateText[0], or an empty array, throws here. The exception
                // is swallowed, so the picker opens on today instead.
                try {
                    parsedDateCalendar.setTime(sdf.parse(dateText[0]));
                } catch (Exception e) {}

                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is
                // zero-based, as DatePickerDialog expects, so March is passed as 2.
                new DatePickerDialog(assessments, new DatePickerListener(dateText, sdf, editText, spinner, spinner2, spinner4),
                        parsedDateCalendar.get(1),
                        parsedDateCalendar.get(2),
                        parsedDateCalendar.get(5)).show();
                break;
            }
            case 1: { // REPORT_PREVIEW
                REPORT_PREVIEW preview = (REPORT_PREVIEW) target;
                AutoCompleteTextView firstNameField = (AutoCompleteTextView) input1;
                AutoCompleteTextView lastNameField = (AutoCompleteTextView) input2;
                AutoCompleteTextView classEt = (AutoCompleteTextView) input3;
                AutoCompleteTextView gradeEt = (AutoCompleteTextView) input4;
                SharedPreferences prefs = (SharedPreferences) input5;
                AlertDialog dialog = (AlertDialog) input6;

                // Trimming makes whitespace-only input count as empty. Class and grade are
                // upper-cased with Locale.US, so "form 2a" and "FORM 2A" are stored alike.
                String first = firstNameField.getText().toString().trim();
                String last = lastNameField.getText().toString().trim();
                String cls = classEt.getText().toString().trim().toUpperCase(Locale.US);
                String grade = gradeEt.getText().toString().trim().toUpperCase(Locale.US);

                // The checks run in this order and stop at the first missing value with a toast.
                // Grade is not checked, so an empty grade is still saved and remembered.
                if (first.isEmpty()) { preview.showToast("Enter the first name."); return; }
                if (last.isEmpty()) { preview.showToast("Enter the surname."); return; }
                if (cls.isEmpty()) { preview.showToast("Enter the class."); return; }

                // The duplicate check uses the trimmed first and last names joined by one space:
                // first "A" and last "B" give "A B".
                String fullName = first + " " + last;
                if (preview.studentExists(fullName)) { preview.showToast("Student already exists: " + fullName); return; }

                // This is written before the code check, so the class and grade are remembered
                // even if the teacher then cancels the code dialog.
                prefs.edit().putString("ADD_LAST_CLASS", cls).putString("ADD_LAST_GRADE", grade).apply();

                // The task is built once so the same instance can either run now or be handed to
                // the verify listener.
                AddStudentTask task = new AddStudentTask(preview, fullName, cls, grade, dialog);
                SharedPreferences appPrefs = preview.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                // The approval flag is read from the app settings file, not from the prefs passed
                // in. It defaults to false, so a flag that was never set leads to the code dialog.
                if (appPrefs.getBoolean("TEACHER_CODE_OK", false)) {
                    task.run();
                } else {
                    EditText codeInput = new EditText(preview);
                    // The number keypad with the password variation masks digits as they are
                    // typed.
                    codeInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    codeInput.setGravity(Gravity.CENTER);
                    codeInput.setHint("\u2022\u2022\u2022\u2022");
                    LinearLayout wrapper = new LinearLayout(preview);
                    wrapper.setOrientation(LinearLayout.VERTICAL);
                    wrapper.setPadding(44, 30, 44, 10);
                    TextView msg = new TextView(preview);
                    msg.setText("First-time setup. Enter the teacher code to authorise saving student records and marks.");
                    msg.setTextSize(12.0f);
                    msg.setTextColor(Color.parseColor("#5A5A5A"));
                    msg.setLineSpacing(1.15f, 1.15f);
                    msg.setPadding(0, 0, 0, 12);
                    wrapper.addView(msg);
                    wrapper.addView(codeInput);
                    // Back and outside taps cannot close this dialog. CANCEL has no listener, so
                    // it only dismisses it, and this click then adds nothing.
                    new AlertDialog.Builder(preview)
                            .setTitle("TEACHER CODE REQUIRED")
                            .setView(wrapper)
                            .setCancelable(false)
                            .setPositiveButton("VERIFY", new TeacherCodeVerifyListener(preview, codeInput, appPrefs, task))
                            .setNegativeButton("CANCEL", null)
                            .show();
                }
                break;
            }
            // Same flow as case 1, but for REPORT_PREVIEW_HIGH.
            default: { // REPORT_PREVIEW_HIGH
                REPORT_PREVIEW_HIGH preview = (REPORT_PREVIEW_HIGH) target;
                AutoCompleteTextView firstNameField = (AutoCompleteTextView) input1;
                AutoCompleteTextView lastNameField = (AutoCompleteTextView) input2;
                AutoCompleteTextView classEt = (AutoCompleteTextView) input3;
                AutoCompleteTextView gradeEt = (AutoCompleteTextView) input4;
                SharedPreferences prefs = (SharedPreferences) input5;
                AlertDialog dialog = (AlertDialog) input6;

                String first = firstNameField.getText().toString().trim();
                String last = lastNameField.getText().toString().trim();
                String cls = classEt.getText().toString().trim().toUpperCase(Locale.US);
                String grade = gradeEt.getText().toString().trim().toUpperCase(Locale.US);

                if (first.isEmpty()) { preview.showToast("Enter the first name."); return; }
                if (last.isEmpty()) { preview.showToast("Enter the surname."); return; }
                if (cls.isEmpty()) { preview.showToast("Enter the class."); return; }

                String fullName = first + " " + last;
                if (preview.studentExists(fullName)) { preview.showToast("Student already exists: " + fullName); return; }

                // The HS_ keys keep this screen's last class and grade apart from those of the
                // REPORT_PREVIEW screen.
                prefs.edit().putString("HS_ADD_LAST_CLASS", cls).putString("HS_ADD_LAST_GRADE", grade).apply();

                AddStudentTask task = new AddStudentTask(preview, fullName, cls, grade, dialog);
                SharedPreferences appPrefs = preview.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                // This reads HS_TEACHER_CODE_OK, a different key from the TEACHER_CODE_OK read in
                // case 1.
                if (appPrefs.getBoolean("HS_TEACHER_CODE_OK", false)) {
                    task.run();
                } else {
                    EditText codeInput = new EditText(preview);
                    codeInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    codeInput.setGravity(Gravity.CENTER);
                    codeInput.setHint("\u2022\u2022\u2022\u2022");
                    LinearLayout wrapper = new LinearLayout(preview);
                    wrapper.setOrientation(LinearLayout.VERTICAL);
                    wrapper.setPadding(44, 30, 44, 10);
                    TextView msg = new TextView(preview);
                    msg.setText("First-time setup. Enter the teacher code to authorise saving student records and marks.");
                    msg.setTextSize(12.0f);
                    msg.setTextColor(Color.parseColor("#5A5A5A"));
                    msg.setLineSpacing(1.15f, 1.15f);
                    msg.setPadding(0, 0, 0, 12);
                    wrapper.addView(msg);
                    wrapper.addView(codeInput);
                    new AlertDialog.Builder(preview)
                            .setTitle("TEACHER CODE REQUIRED")
                            .setView(wrapper)
                            .setCancelable(false)
                            .setPositiveButton("VERIFY", new TeacherCodeVerifyListener(preview, codeInput, appPrefs, task))
                            .setNegativeButton("CANCEL", null)
                            .show();
                }
                break;
            }
        }
    }
}
