/*
 * Shows the picker of content-creator activities when a button of an earlier dialog is clicked.
 * onClick cancels that dialog and opens a non-cancelable single-choice list of thirteen labels.
 * Picking one commits the label under TOPIC_NAME and SUBJECT in the "MyApp_Settings00xbn"
 * preferences, closes the list and starts the creator activity matched to that index, using the
 * held PDF_AUTO_VERBS activity as the context. Index 9 is handled differently. It opens a second
 * dialog that edits the stored PROMPT text, and only that dialog's Save button starts its creator.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

public class ActivityPickListener implements DialogInterface.OnClickListener {
    /**
     * Context for every dialog, preferences lookup, toast and activity start in this listener.
     */
    public final PDF_AUTO_VERBS activity;

    public ActivityPickListener(PDF_AUTO_VERBS activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The clicked index i is ignored. Any button of the calling dialog leads here, and that
        // dialog is cancelled before the picker appears.
        dialog.cancel();
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle("SELECT ACTIVITY");

        // Each label's position is the case number in the switch below. Inserting or reordering
        // labels therefore changes which activity each label starts, and also which text is saved
        // as TOPIC_NAME and SUBJECT.
        final String[] items = new String[]{"OPEN ENDED", "LESSON NOTES", "MULTIPLE CHOICE BY 2",

                "MULTIPLE CHOICE BY 3", "MULTIPLE CHOICE PICTURES BY 3", "MULTIPLE CHOICE PICTURES BY 2", "MULTIPLE CHOICE BY 4",

                "MULTIPLE CHOICE BY 4 (AUTO)-10", "MULTIPLE CHOICE BY 3 AUTO", "MULTIPLE CHOICE BY 4 AUTO - 30",

                "MULTIPLE CHOICE BY 4 - EQUATIONS","MULTIPLE CHOICE BY 4 - EQUATIONS - 30","MULTIPLE CHOICE BY 4 RANDOM"};

        // Back presses and outside touches cannot close the picker, so it closes only by choosing
        // an entry or pressing CANCEL.
        alert.setCancelable(false);

        // Index 100 matches none of the thirteen entries, so the list opens with nothing marked. A
        // tap starts an activity at once, with no confirm step.
        alert.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                Intent intent;

                // Each case commits the chosen label before the activity starts. commit() writes
                // synchronously, so the values are on disk by the time startActivity runs. For
                // example, tapping index 10 stores "MULTIPLE CHOICE BY 4 - EQUATIONS" under both
                // keys and opens AI_CONTENT_CREATOR_4_Equations.
                switch (item) {

                    case 0:

                        dialog.cancel();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("TOPIC_NAME", items[item]).putString("SUBJECT", items[item]).commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        break;

                    case 1:

                        dialog.cancel();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("TOPIC_NAME", items[item]).putString("SUBJECT", items[item]).commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                        break;

                    case 2:
                        dialog.cancel();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("TOPIC_NAME", items[item]).putString("SUBJECT", items[item]).commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1.class);
                        break;

                    case 3:

                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("TOPIC_NAME", items[item]).putString("SUBJECT", items[item]).commit();
                        dialog.cancel();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        break;

                    case 4:
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("TOPIC_NAME", items[item]).putString("SUBJECT", items[item]).commit();
                        dialog.cancel();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);

                        break;

                    case 5:
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("TOPIC_NAME", items[item]).putString("SUBJECT", items[item]).commit();
                        dialog.cancel();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        break;

                    case 6:
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("TOPIC_NAME", items[item]).putString("SUBJECT", items[item]).commit();
                        dialog.cancel();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                        break;

                    case 7:
                        dialog.cancel();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("TOPIC_NAME", items[item]).putString("SUBJECT", items[item]).commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        break;

                    case 8:

                        dialog.cancel();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("TOPIC_NAME", items[item]).putString("SUBJECT", items[item]).commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        break;

                    // This path writes TOPIC_NAME and SUBJECT right away, before any prompt is
                    // entered. They stay written even if the prompt dialog is later cancelled.
                    case 9:
                        dialog.cancel();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("TOPIC_NAME", items[item]).putString("SUBJECT", items[item]).commit();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("TOPIC_NAME", items[item]).putString("SUBJECT", items[item]).commit();
                        // The previously saved prompt, or "" when none exists yet, is used as the
                        // initial text of the edit field.
                        final String PROMPT = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("PROMPT", "");
                        // Instantiating an alert dialog box
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                        // Setting title for the alert dialog
                        builder.setTitle("ADD PROMPT");
                        // Initializing a new linear layout
                        LinearLayout ln = new LinearLayout(activity);
                        // Setting context
                        Context context = builder.getContext();
                        //EDIT TEXT
                        final EditText text = ViewFactory2.addEditText(ln, 1, context, PROMPT);
                        // Setting linear layout
                        builder.setView(ln);
                        // Cancelling the possibility of tapping outside of the alert dialog box
                        builder.setCancelable(false);
                        // Setting positive button of alert dialog
                        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Saving the entered prompt and opening the creator
                                Toast.makeText(activity, "Successfully added", Toast.LENGTH_LONG).show();
                                // Shadows the outer PROMPT with whatever the user typed, which may
                                // be empty. The toast is shown before the value is stored.
                                final String PROMPT = text.getText().toString();
                                activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("PROMPT", PROMPT).commit();

                                // Only this Save button starts AI_CONTENT_CREATOR_AUTO_30. The
                                // Cancel button below closes the prompt dialog and starts nothing.
                                Intent intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                activity.startActivity(intent);

                            }
                        });
                        // Setting neutral button of alert dialog
                        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

                            // Only the prompt dialog is cancelled here. The picker list stays open
                            // behind it because this case never cancels it.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Closing the dialog box
                                dialog.cancel();
                            }
                        });
                        // Creating a new alert dialog
                        final android.app.AlertDialog dialog2 = builder.create();
                        dialog2.show();
                        // intent is never assigned on this path, so returning is needed both to
                        // skip the shared startActivity call and to satisfy Java's
                        // definite-assignment check.
                        return;

                    case 10:
                        dialog.cancel();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("TOPIC_NAME", items[item]).putString("SUBJECT", items[item]).commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);
                        break;

                    case 11:
                        dialog.cancel();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("TOPIC_NAME", items[item]).putString("SUBJECT", items[item]).commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        break;

                    case 12:
                        dialog.cancel();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("TOPIC_NAME", items[item]).putString("SUBJECT", items[item]).commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        break;

                        // Reached only for an index outside 0 to 12. Returning keeps intent
                        // definitely assigned before it is used below.
                        default:
                        return;

                }
                // Shared launch point for every case except 9 and default.
                activity.startActivity(intent);

            }
        });

        // Closes the picker without writing any preference or starting an activity.
        alert.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }

        });

        AlertDialog alert11 = alert.create();
        alert11.show();
    }
}
