/*
 * Runnables that open confirmation or choice dialogs on two report screens, chosen by the
 * constructor used and a boolean flag. On the high-level screen the flag picks between a
 * share-scope menu and a student chooser with autocomplete; on the other screen it picks between
 * confirmations to remove or to load the demo data. Each dialog's buttons pass on to separate
 * listener classes that take the screen as their first argument.
 */
package app.ui;

import android.app.AlertDialog;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import java.util.List;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;
import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW_HIGH;

public final class DialogRunnable implements Runnable {
    public final Object activity;
    public final boolean flag;
    /**
     * 1 for the high-level constructor and 0 for the other; only case 0 is named, and 1 falls to
     * default.
     */
    public final int variant;

    @Override
    public final void run() {
        switch (variant) {
            default:
                {
                    REPORT_PREVIEW_HIGH preview = (REPORT_PREVIEW_HIGH) this.activity;
                    if (this.flag) {
                        // DialogChoiceListener receives the index of the tapped item: 0 for the
                        // whole class, 1 for specific students.
                        new AlertDialog.Builder(preview).setTitle("CONTINUOUS ASSESSMENT \u2014 SHARE")
                                .setItems(new String[]{"Whole Class  (max 70 students)", "Pick Specific Students"},
                                        new DialogChoiceListener(preview, 0))
                                .setNegativeButton("CANCEL", null).show();
                    } else {
                        List<String> students = preview.listStudentNames();
                        // An empty register shows a message in place of a chooser that would have
                        // no suggestions.
                        if (students.isEmpty()) {
                            preview.showMessage("No students in the register yet.");
                        } else {
                            AutoCompleteTextView input = new AutoCompleteTextView(preview);
                            // A threshold of 1 starts showing matching names after the first typed
                            // character.
                            input.setThreshold(1);
                            input.setHint("Type or pick a student\u2026");
                            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                            input.setAdapter(new ArrayAdapter<>(preview, android.R.layout.simple_dropdown_item_1line, students));
                            LinearLayout layout = new LinearLayout(preview);
                            layout.setOrientation(LinearLayout.VERTICAL);
                            // Padding values are in raw pixels, so the inset scales with screen
                            // density.
                            layout.setPadding(40, 30, 40, 10);
                            layout.addView(input);
                            // setCancelable(false) means the dialog can only be closed by its
                            // buttons, and NEXT is given the input field itself, not its text at
                            // this moment.
                            new AlertDialog.Builder(preview).setTitle("CONTINUOUS ASSESSMENT \u2014 CHOOSE STUDENT")
                                    .setView(layout).setCancelable(false)
                                    .setPositiveButton("NEXT", new ActionClickListener6(preview, input))
                                    .setNegativeButton("CANCEL", null).show();
                        }
                    }
                    return;
                }
            case 0:
                {
                    REPORT_PREVIEW preview = (REPORT_PREVIEW) this.activity;
                    if (this.flag) {
                        // DemoDataClickListener mode 0 removes the demo data; mode 1 loads it.
                        new AlertDialog.Builder(preview).setTitle("Turn OFF Demo Data")
                                .setMessage("This will remove ONLY the demo students, demo assessments and demo marks.\n\nYour real data is NOT affected.")
                                .setPositiveButton("REMOVE DEMO", new DemoDataClickListener(preview, 0))
                                .setNegativeButton("CANCEL", null).show();
                    } else {
                        new AlertDialog.Builder(preview).setTitle("Turn ON Demo Data")
                                .setMessage("This will load 50 demo students, their assessments and marks for class 6 YELLOW. Your real data is not affected.")
                                .setPositiveButton("LOAD", new DemoDataClickListener(preview, 1))
                                .setNegativeButton("CANCEL", null).show();
                    }
                    return;
                }
        }
    }

    public DialogRunnable(REPORT_PREVIEW_HIGH preview, boolean bl) {
        this.variant = 1;
        this.activity = preview;
        this.flag = bl;
    }

    public DialogRunnable(REPORT_PREVIEW preview, boolean bl) {
        this.variant = 0;
        this.activity = preview;
        this.flag = bl;
    }
}
