/*
 * Responds to a dialog click by closing that dialog and showing a non-cancelable "SELECT ACTIVITY"
 * single-choice list of thirteen entries. Tapping an entry closes the list, writes the entry's
 * label into both TOPIC_NAME and SUBJECT in the shared preferences file, and starts the creator
 * activity that the switch maps to that index. Every entry except index 9 ends at one shared
 * startActivity call. Index 9 instead opens an "ADD PROMPT" dialog pre-filled from the stored
 * PROMPT, and its creator starts only after Save stores the new prompt. Because the label text is
 * what gets stored, editing a label changes the value saved under both keys.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_VERBS;

/** AI Content Creator activity picker for {@link PDF_AUTO_VERBS}. Stores the chosen entry
 * under {@code TOPIC_NAME}/{@code SUBJECT} and opens the
 * matching creator; the AUTO - 30 entry first asks for a prompt. */
public class ActivitySelectListener3 implements DialogInterface.OnClickListener {
    /**
     * Host activity. It is the Context for both dialogs, the preferences lookup and every Intent,
     * and it is the activity that starts the chosen creator.
     */
    public final PDF_AUTO_VERBS activity;

    public ActivitySelectListener3(PDF_AUTO_VERBS activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog whose click triggered this listener before the picker opens, so the
        // two dialogs are not stacked.
        dialog.cancel();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("SELECT ACTIVITY");

        // Each entry's position in this array is its case index in the switch below. Reordering,
        // inserting or removing an entry shifts which creator each label launches. For example,
        // inserting a new entry at 0 makes "LESSON NOTES" index 2, so it would open
        // AI_CONTENT_CREATOR_1.
        final String[] items = {
                "OPEN ENDED",
                "LESSON NOTES",
                "MULTIPLE CHOICE BY 2",
                "MULTIPLE CHOICE BY 3",
                "MULTIPLE CHOICE PICTURES BY 3",
                "MULTIPLE CHOICE PICTURES BY 2",
                "MULTIPLE CHOICE 4",
                "MULTIPLE CHOICE 4 (AUTO)",
                "MULTIPLE CHOICE 3 (AUTO)",
                "MULTIPLE CHOICE 4 (AUTO) - 30",
                "MULTIPLE CHOICE 4  - EQUATIONS",
                "MULTIPLE CHOICE 4  - EQUATIONS - 30",
                "MULTIPLE CHOICE 4  RANDOM",
        };

        // With cancelable turned off, back presses and outside taps do not close the picker. It
        // closes only through the CANCEL button or a tap on an entry.
        builder.setCancelable(false);
        // The second argument is the index shown as initially checked; with 13 entries, valid
        // indices are 0 to 12. Tapping an entry does not close a single-choice list by itself,
        // which is why each case cancels the dialog first.
        builder.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Left unassigned here. Each case that breaks sets it, and every other path
                // returns, so it is definitely assigned when control reaches the startActivity at
                // the end.
                Intent intent;
                switch (item) {
                    case 0: {
                        dialog.cancel();
                        // Case 0 is braced, so its prefs and editor locals are private to it and
                        // do not clash with the declarations in case 1.
                        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("TOPIC_NAME", items[item]);
                        editor.putString("SUBJECT", items[item]);
                        // commit writes synchronously and returns only after the write, so both
                        // keys hold the new label before the creator starts at the end of the
                        // switch.
                        editor.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        break;
                    }
                    case 1:
                        dialog.cancel();
                        // Declared without braces, so these two variables stay in scope for every
                        // later case in the switch block. Cases 2 to 12 assign them without
                        // declaring them, so removing case 1 or wrapping it in braces breaks those
                        // cases.
                        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("TOPIC_NAME", items[item]);
                        editor.putString("SUBJECT", items[item]);
                        editor.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                        break;
                    case 2:
                        dialog.cancel();
                        prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        editor = prefs.edit();
                        editor.putString("TOPIC_NAME", items[item]);
                        editor.putString("SUBJECT", items[item]);
                        editor.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1.class);
                        break;
                    case 3:
                        dialog.cancel();
                        prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        editor = prefs.edit();
                        editor.putString("TOPIC_NAME", items[item]);
                        editor.putString("SUBJECT", items[item]);
                        editor.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        break;
                    case 4:
                        dialog.cancel();
                        prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        editor = prefs.edit();
                        editor.putString("TOPIC_NAME", items[item]);
                        editor.putString("SUBJECT", items[item]);
                        editor.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        break;
                    case 5:
                        dialog.cancel();
                        prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        editor = prefs.edit();
                        editor.putString("TOPIC_NAME", items[item]);
                        editor.putString("SUBJECT", items[item]);
                        editor.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        break;
                    case 6:
                        dialog.cancel();
                        prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        editor = prefs.edit();
                        editor.putString("TOPIC_NAME", items[item]);
                        editor.putString("SUBJECT", items[item]);
                        editor.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                        break;
                    case 7:
                        dialog.cancel();
                        prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        editor = prefs.edit();
                        editor.putString("TOPIC_NAME", items[item]);
                        editor.putString("SUBJECT", items[item]);
                        editor.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        break;
                    case 8:
                        dialog.cancel();
                        prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        editor = prefs.edit();
                        editor.putString("TOPIC_NAME", items[item]);
                        editor.putString("SUBJECT", items[item]);
                        editor.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        break;
                    // Index 9 ("MULTIPLE CHOICE 4 (AUTO) - 30") stores the label like the other
                    // entries, then collects a prompt before anything is started.
                    case 9: {
                        dialog.cancel();
                        prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        editor = prefs.edit();
                        editor.putString("TOPIC_NAME", items[item]);
                        editor.putString("SUBJECT", items[item]);
                        editor.commit();
                        // Read after the commit from the same preferences. If no PROMPT has been
                        // saved yet, the field starts from the empty default.
                        String existingPrompt = prefs.getString("PROMPT", "");

                        AlertDialog.Builder promptBuilder = new AlertDialog.Builder(activity);
                        promptBuilder.setTitle("ADD PROMPT");
                        Context promptCtx = promptBuilder.getContext();
                        LinearLayout promptLayout = new LinearLayout(activity);
                        // Kept final so the Save callback can read it later. The builder's context
                        // is passed for the view, while the layout itself is built on the
                        // activity.
                        final EditText input = ViewFactory2.addEditText(promptLayout, 1, promptCtx, existingPrompt);

                        promptBuilder.setView(promptLayout);
                        // Not cancelable, so this dialog closes only through Save or Cancel.
                        promptBuilder.setCancelable(false);
                        // An AlertDialog button closes its dialog after this callback returns, so
                        // Save needs no explicit cancel.
                        promptBuilder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(activity, "Successfully added", Toast.LENGTH_LONG).show();
                                String promptValue = input.getText().toString();
                                SharedPreferences editSettings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                SharedPreferences.Editor otherEditor = editSettings.edit();
                                // Replaces any earlier prompt, with an empty string if the field
                                // was cleared. It is committed before AI_CONTENT_CREATOR_AUTO_30
                                // starts, so the stored value is already in place.
                                otherEditor.putString("PROMPT", promptValue);
                                otherEditor.commit();
                                Intent intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                activity.startActivity(intent);
                            }
                        });
                        // Cancel only closes the prompt dialog. TOPIC_NAME and SUBJECT already
                        // hold this entry's label and the previous PROMPT is kept, but no creator
                        // starts.
                        promptBuilder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        promptBuilder.show();
                        // Returns instead of breaking, so the shared startActivity below does not
                        // run with an unset intent. For this entry the creator starts only from
                        // Save.
                        return;
                    }
                    case 10:
                        dialog.cancel();
                        prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        editor = prefs.edit();
                        editor.putString("TOPIC_NAME", items[item]);
                        editor.putString("SUBJECT", items[item]);
                        editor.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);
                        break;
                    case 11:
                        dialog.cancel();
                        prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        editor = prefs.edit();
                        editor.putString("TOPIC_NAME", items[item]);
                        editor.putString("SUBJECT", items[item]);
                        editor.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        break;
                    case 12:
                        dialog.cancel();
                        prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        editor = prefs.edit();
                        editor.putString("TOPIC_NAME", items[item]);
                        editor.putString("SUBJECT", items[item]);
                        editor.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        break;
                    // Handles any other index. Returning here keeps intent definitely assigned at
                    // the shared start below.
                    default:
                        return;
                }
                // Single start point for every case that breaks; the picker has already been
                // cancelled by then.
                activity.startActivity(intent);
            }
        });
        // CANCEL closes the picker without storing anything or starting an activity.
        builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
}
