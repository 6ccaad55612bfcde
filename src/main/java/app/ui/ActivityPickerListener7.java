/*
 * Runs when any button or row of the dialog it is attached to is clicked. It closes that dialog
 * and opens a non-cancelable list of 13 activity titles. Picking a row closes the list, commits
 * the row's title as both TOPIC_NAME and SUBJECT in MyApp_Settings00xbn, and starts the matching
 * screen. Row 3 skips the write. Row 9 instead opens a second dialog that edits the stored PROMPT
 * and starts its screen only when Save is pressed. The preferences file is the only state passed
 * to the screens opened here.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_PICTURES2;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_PICTURES3;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_3;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_3_IMAGES;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_4;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_4_Equations;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_4_Equations_auto_30;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_4_RANDOM;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_30;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_OPEN;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_SENTENCES;

/**
 * Shows a single-choice dialog of all available activity types and opens
 * the chosen activity. Most launches also write the selection to
 * MyApp_Settings00xbn as TOPIC_NAME and SUBJECT so downstream activities
 * know what is being opened.
 */
public class ActivityPickerListener7 implements DialogInterface.OnClickListener {

    /**
     * Host activity, fixed at construction. Every dialog, preference read or write, and
     * startActivity call in this listener goes through it.
     */
    public final PDF_AUTO_SENTENCES activity;

    /**
     * @param activity the host activity used as context for launching the
     *                 next screen and reading SharedPreferences.
     */
    public ActivityPickerListener7(PDF_AUTO_SENTENCES activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked dialog is closed before the picker is built. The outer `which` is never
        // read, so every button or row of that dialog leads to the same picker.
        dialog.cancel();

        // Built on the host activity, so the picker belongs to that screen's window.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("SELECT ACTIVITY");

        // Ordered items list; each index maps to an activity launched in the
        // single-choice inner listener below.
        final String[] title = new String[]{
                "OPEN ENDED",                       // 0
                "LESSON NOTES",                     // 1
                "MULTIPLE CHOICE BY 2",             // 2
                "MULTIPLE CHOICE BY 3",             // 3
                "MULTIPLE CHOICE PICTURES BY 3",    // 4
                "MULTIPLE CHOICE PICTURES BY 2",    // 5
                "MULTIPLE CHOICE 4",                // 6
                "MULTIPLE CHOICE 4 (AUTO)",         // 7
                "MULTIPLE CHOICE 3 (AUTO)",         // 8
                "MULTIPLE CHOICE 4 (AUTO) - 30",    // 9
                "MULTIPLE CHOICE 4  - EQUATIONS",   // 10
                "MULTIPLE CHOICE 4  - EQUATIONS - 30", // 11
                "MULTIPLE CHOICE 4  RANDOM"         // 12
        };

        // Back and outside taps cannot close the picker. Only a row or the CANCEL button closes
        // it.
        alertDialogBuilder.setCancelable(false);

        // Checked index 100 is out of range, so no row starts checked.
        alertDialogBuilder.setSingleChoiceItems(title, 100, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each case that ends in `break` assigns `intent`. Case 9 and default `return`
                // instead, so `startActivity` at the end never sees an unassigned value.
                Intent intent;
                // `which` is the tapped row's index in `title`. For example, tapping "MULTIPLE
                // CHOICE 4 (AUTO)" gives 7, which commits that title and opens
                // AI_CONTENT_CREATOR_AUTO.
                switch (which) {
                    case 0:
                        // Open ended
                        dialog.cancel();

                        // Both keys get the same label. After this case, TOPIC_NAME and SUBJECT
                        // both read "OPEN ENDED".
                        SharedPreferences.Editor openEnded = activity
                                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit();
                        openEnded.putString("TOPIC_NAME", title[which]);
                        openEnded.putString("SUBJECT", title[which]);
                        // `commit` writes synchronously, so the values are stored before
                        // `startActivity` below creates the next screen that may read them.
                        openEnded.commit();

                        intent = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        break;

                    case 1:
                        // Lesson notes
                        dialog.cancel();

                        SharedPreferences.Editor lessonNotes = activity
                                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit();
                        lessonNotes.putString("TOPIC_NAME", title[which]);
                        lessonNotes.putString("SUBJECT", title[which]);
                        lessonNotes.commit();

                        intent = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                        break;

                    case 2:
                        // Multiple choice by 2
                        dialog.cancel();

                        SharedPreferences.Editor mc2 = activity
                                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit();
                        mc2.putString("TOPIC_NAME", title[which]);
                        mc2.putString("SUBJECT", title[which]);
                        mc2.commit();

                        intent = new Intent(activity, AI_CONTENT_CREATOR_1.class);
                        break;

                    case 3:
                        // Multiple choice by 3 (TOPIC_NAME/SUBJECT are not saved here)
                        dialog.cancel();
                        // Because nothing is written here, the opened screen sees whatever
                        // TOPIC_NAME and SUBJECT an earlier selection or other code left in the
                        // file.
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        break;

                    case 4:
                        // Multiple choice pictures by 3
                        dialog.cancel();

                        SharedPreferences.Editor mcPics3 = activity
                                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit();
                        mcPics3.putString("TOPIC_NAME", title[which]);
                        mcPics3.putString("SUBJECT", title[which]);
                        mcPics3.commit();

                        // Row 4 ("BY 3") opens the PICTURES3 class and row 5 ("BY 2") opens
                        // PICTURES2. The row order in `title` does not follow the class names.
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        break;

                    case 5:
                        // Multiple choice pictures by 2
                        dialog.cancel();

                        SharedPreferences.Editor mcPics2 = activity
                                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit();
                        mcPics2.putString("TOPIC_NAME", title[which]);
                        mcPics2.putString("SUBJECT", title[which]);
                        mcPics2.commit();

                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        break;

                    case 6:
                        // Multiple choice 4
                        dialog.cancel();

                        SharedPreferences.Editor mc4 = activity
                                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit();
                        mc4.putString("TOPIC_NAME", title[which]);
                        mc4.putString("SUBJECT", title[which]);
                        mc4.commit();

                        intent = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                        break;

                    case 7:
                        // Multiple choice 4 (auto)
                        dialog.cancel();

                        SharedPreferences.Editor mc4auto = activity
                                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit();
                        mc4auto.putString("TOPIC_NAME", title[which]);
                        mc4auto.putString("SUBJECT", title[which]);
                        mc4auto.commit();

                        intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        break;

                    case 8:
                        // Multiple choice 3 (auto)
                        dialog.cancel();

                        SharedPreferences.Editor mc3auto = activity
                                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit();
                        mc3auto.putString("TOPIC_NAME", title[which]);
                        mc3auto.putString("SUBJECT", title[which]);
                        mc3auto.commit();

                        // Row 8 opens AI_CONTENT_CREATOR_3_IMAGES.
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        break;

                    case 9:
                        // Multiple choice 4 (auto) - 30
                        // Asks for a prompt before opening the activity.
                        dialog.cancel();

                        // These keys are committed before the prompt dialog appears. If the user
                        // then presses Cancel, they still hold "MULTIPLE CHOICE 4 (AUTO) - 30"
                        // although no screen opens.
                        SharedPreferences.Editor mc4auto30 = activity
                                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit();
                        mc4auto30.putString("TOPIC_NAME", title[which]);
                        mc4auto30.putString("SUBJECT", title[which]);
                        mc4auto30.commit();

                        // The last saved prompt is read so the text box can be prefilled. It is ""
                        // until a prompt has been saved.
                        String prevPrompt = activity
                                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .getString("PROMPT", "");

                        AlertDialog.Builder alert2 = new AlertDialog.Builder(activity);
                        alert2.setTitle("ADD PROMPT");
                        // The builder's context, a new layout and the previous prompt are passed
                        // to ViewFactory2.addEditText. The EditText it returns is read when Save
                        // is pressed.
                        Context promptContext = alert2.getContext();
                        LinearLayout layout = new LinearLayout(activity);
                        final EditText text = ViewFactory2.addEditText(
                                layout, 1, promptContext, prevPrompt);
                        alert2.setView(layout);
                        // The prompt dialog can close only through Save or Cancel.
                        alert2.setCancelable(false);
                        // The inner `dialog` and `which` shadow the picker's parameters. The toast
                        // is shown before the text is stored. Any text, including an empty box, is
                        // saved and the screen is still started.
                        alert2.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(activity, "Successfully added",
                                        Toast.LENGTH_LONG).show();
                                String bodyz = text.getText().toString();

                                SharedPreferences.Editor editorz2 =
                                        activity.getSharedPreferences("MyApp_Settings00xbn",
                                                Context.MODE_PRIVATE).edit();
                                editorz2.putString("PROMPT", bodyz);
                                // The new prompt is committed synchronously before
                                // AI_CONTENT_CREATOR_AUTO_30 is started, so that screen can read
                                // it on creation.
                                editorz2.commit();

                                Intent intentx = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                activity.startActivity(intentx);
                            }
                        });
                        // Cancel closes only the prompt dialog. The picker is already closed, so
                        // nothing else opens and PROMPT keeps its old value.
                        alert2.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        alert2.show();
                        // Uses `return` rather than `break`: here the launch happens later from
                        // the Save button, not from the shared `startActivity` below.
                        return;

                    case 10:
                        // Multiple choice 4 - Equations
                        dialog.cancel();

                        SharedPreferences.Editor mcEq = activity
                                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit();
                        mcEq.putString("TOPIC_NAME", title[which]);
                        mcEq.putString("SUBJECT", title[which]);
                        mcEq.commit();

                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);
                        break;

                    case 11:
                        // Multiple choice 4 - Equations - 30
                        dialog.cancel();

                        SharedPreferences.Editor mcEq30 = activity
                                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit();
                        mcEq30.putString("TOPIC_NAME", title[which]);
                        mcEq30.putString("SUBJECT", title[which]);
                        mcEq30.commit();

                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        break;

                    case 12:
                        // Multiple choice 4 - Random
                        dialog.cancel();

                        SharedPreferences.Editor mcRand = activity
                                .getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit();
                        mcRand.putString("TOPIC_NAME", title[which]);
                        mcRand.putString("SUBJECT", title[which]);
                        mcRand.commit();

                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        break;

                    // An index outside 0–12 starts nothing. It also leaves the picker open, since
                    // no `cancel` runs on this path.
                    default:
                        return;
                }

                // Single launch point for cases 0–8 and 10–12, reached only after that case has
                // closed the picker and, where applicable, committed its preferences.
                activity.startActivity(intent);
            }
        });

        // Closes the picker without writing any preference or starting a screen.
        alertDialogBuilder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();
    }
}
