/*
 * Click handler for the ASSESSMENTS screen, where the mode given at construction selects the
 * action. Mode 0 opens the activity's setup dialog with EditStudentDialogCallbacks. Mode 1 builds
 * a school-and-teacher dialog prefilled from the MyApp_Settings00xbn preferences. Any other value
 * shows the class field's dropdown. Saving is delegated to DialogActionListener6, which receives
 * both inputs and the preferences object.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import zw.co.gotronicsafrica.bursys.ASSESSMENTS;

/**
 * View.OnClickListener for the ASSESSMENTS settings affordances; the mode
 * picks the action.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final ASSESSMENTS activity;

    public SettingsClickListener(ASSESSMENTS a, int mode) {
        this.mode = mode;
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                activity.showSetupDialog(new EditStudentDialogCallbacks(activity));
                break;
            }
            case 1: {
                // One-time school and teacher setup dialog.
                SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                // A missing SCHOOL key yields an empty string, so the field starts blank on first
                // run.
                String school = prefs.getString("SCHOOL", "");
                // The teacher field prefills from ASSESS_LAST_TEACHER, falls back to TEACHER, and
                // finally to an empty string.
                String teacher = prefs.getString("ASSESS_LAST_TEACHER",
                        prefs.getString("TEACHER", ""));
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(44, 30, 44, 10);
                TextView intro = new TextView(activity);
                intro.setText("Welcome. Before you begin, please tell us about your school. These details will appear on every report you generate.");
                intro.setTextSize(12.0F);
                intro.setTextColor(Color.parseColor("#5A5A5A"));
                intro.setLineSpacing(1.15F, 1.15F);
                intro.setPadding(0, 0, 0, 14);
                layout.addView(intro);
                layout.addView(activity.createFieldLabel("SCHOOL NAME"));
                EditText schoolInput = new EditText(activity);
                schoolInput.setHint("e.g. HILLVIEW ACADEMY");
                // The school name is capitalised character by character, while the teacher's name
                // below capitalises each word.
                schoolInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                schoolInput.setMaxLines(1);
                schoolInput.setText(school);
                layout.addView(schoolInput);
                layout.addView(activity.createFieldLabel("TEACHER'S FULL NAME"));
                EditText teacherInput = new EditText(activity);
                teacherInput.setHint("e.g. Mrs. J. Doe");
                teacherInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                teacherInput.setMaxLines(1);
                teacherInput.setText(teacher);
                layout.addView(teacherInput);
                // Wrapping the layout in a ScrollView lets the content scroll when it is taller
                // than the dialog.
                ScrollView scroll = new ScrollView(activity);
                scroll.addView(layout);
                // The dialog is not cancelable, so only SAVE or CANCEL closes it. Back presses and
                // outside touches do not.
                new AlertDialog.Builder(activity).setTitle("WELCOME \u2014 ONE-TIME SETUP").setView(scroll)
                        .setCancelable(false).setPositiveButton("SAVE", new DialogActionListener6(schoolInput, teacherInput, prefs))
                        .setNegativeButton("CANCEL", DismissSetupClickListener.INSTANCE).show();
                break;
            }
            default: {
                // This runs for every mode other than 0 and 1.
                activity.classField.showDropDown();
            }
        }
    }
}
