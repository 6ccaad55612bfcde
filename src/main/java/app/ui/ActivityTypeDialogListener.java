/*
 * Turns a tap on the host screen's dialog button into a second, single-choice dialog of thirteen
 * activity labels. Picking a label writes that label into the "MyApp_Settings00xbn" preferences
 * under both TOPIC_NAME and SUBJECT, then starts the screen class matched to its list position.
 * Position 9 instead opens a prompt editor prefilled with the stored PROMPT. Only that editor's
 * Save button stores the text and starts AI_CONTENT_CREATOR_AUTO_30. The PDF_AUTO_ADJECTIVES
 * activity given to the constructor supplies the context, the preferences and startActivity for
 * every step.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_ADJECTIVES;

/**
 * Click handler for an outer dialog's button, and the source of both nested dialogs and every
 * screen launch below.
 */
public class ActivityTypeDialogListener implements DialogInterface.OnClickListener {
    /**
     * Host screen used as the dialog context, the preferences owner and the launcher of the chosen
     * screen.
     */
    public final PDF_AUTO_ADJECTIVES activity;
    
    public ActivityTypeDialogListener(PDF_AUTO_ADJECTIVES activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Closes the dialog that was tapped before the activity list appears, so the two are never
        // on screen together.
        dialog.cancel();
        AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
        builder2.setTitle("SELECT ACTIVITY");
        // Array position is the key the switch below uses, so inserting or reordering a label
        // changes which screen opens; e.g. position 8, "MULTIPLE CHOICE 3 (AUTO)", opens
        // AI_CONTENT_CREATOR_3_IMAGES.
        final String activityTypes[] = {"OPEN ENDED",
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
                "MULTIPLE CHOICE 4  RANDOM"};
        // Back press and outside taps cannot dismiss the list, so it closes only through a choice
        // or the CANCEL button.
        builder2.setCancelable(false);

        // No row sits at position 100, so the list opens with nothing checked and the first tap on
        // any row fires this handler.
        builder2.setSingleChoiceItems(activityTypes, 100, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int selectedIndex) {
                // Every case that breaks assigns this before the launch at the end; the cases that
                // return never reach that launch.
                Intent intent;
                switch (selectedIndex) {
                    case 0:
                        dialogInterface.cancel();
                        // commit writes synchronously, so both keys are stored before
                        // startActivity runs; each case stores the visible label itself, here
                        // "OPEN ENDED" under both TOPIC_NAME and SUBJECT.
                        SharedPreferences.Editor editor22 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor22.putString("TOPIC_NAME", activityTypes[selectedIndex]);
                        editor22.putString("SUBJECT", activityTypes[selectedIndex]);
                        editor22.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        break;
                    case 1:
                        dialogInterface.cancel();
                        SharedPreferences.Editor editor3 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor3.putString("TOPIC_NAME", activityTypes[selectedIndex]);
                        editor3.putString("SUBJECT", activityTypes[selectedIndex]);
                        editor3.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                        break;
                    case 2:
                        dialogInterface.cancel();
                        SharedPreferences.Editor editor33 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor33.putString("TOPIC_NAME", activityTypes[selectedIndex]);
                        editor33.putString("SUBJECT", activityTypes[selectedIndex]);
                        editor33.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1.class);
                        break;
                    case 3:
                        dialogInterface.cancel();
                        SharedPreferences.Editor editor34 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor34.putString("TOPIC_NAME", activityTypes[selectedIndex]);
                        editor34.putString("SUBJECT", activityTypes[selectedIndex]);
                        editor34.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        break;
                    case 4:
                        dialogInterface.cancel();
                        SharedPreferences.Editor editor7 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor7.putString("TOPIC_NAME", activityTypes[selectedIndex]);
                        editor7.putString("SUBJECT", activityTypes[selectedIndex]);
                        editor7.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        break;
                    case 5:
                        dialogInterface.cancel();
                        SharedPreferences.Editor editor11 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor11.putString("TOPIC_NAME", activityTypes[selectedIndex]);
                        editor11.putString("SUBJECT", activityTypes[selectedIndex]);
                        editor11.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        break;
                    case 6:
                        dialogInterface.cancel();
                        SharedPreferences.Editor editor88 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor88.putString("TOPIC_NAME", activityTypes[selectedIndex]);
                        editor88.putString("SUBJECT", activityTypes[selectedIndex]);
                        editor88.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                        break;
                    case 7:
                        dialogInterface.cancel();
                        SharedPreferences.Editor editor4 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor4.putString("TOPIC_NAME", activityTypes[selectedIndex]);
                        editor4.putString("SUBJECT", activityTypes[selectedIndex]);
                        editor4.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        break;
                    case 8:
                        dialogInterface.cancel();
                        SharedPreferences.Editor editor6 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor6.putString("TOPIC_NAME", activityTypes[selectedIndex]);
                        editor6.putString("SUBJECT", activityTypes[selectedIndex]);
                        editor6.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        break;
                    case 9:
                        dialogInterface.cancel();
                        SharedPreferences.Editor ed = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        ed.putString("TOPIC_NAME", activityTypes[selectedIndex]);
                        ed.putString("SUBJECT", activityTypes[selectedIndex]);
                        ed.commit();

                        // The empty-string default means the field starts blank until a prompt has
                        // been saved once.
                        SharedPreferences prefs60 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        // TOPIC_NAME and SUBJECT already hold "MULTIPLE CHOICE 4 (AUTO) - 30" at
                        // this point, even if the prompt dialog is cancelled later.
                        String old = prefs60.getString("PROMPT", "");
                        AlertDialog.Builder builder5 = new AlertDialog.Builder(activity);
                        builder5.setTitle("ADD PROMPT");
                        // Uses the builder's themed context so the text field matches the dialog's
                        // styling.
                        final Context context = builder5.getContext();
                        LinearLayout layout5 = new LinearLayout(activity);
                        // The last stored prompt is passed in as old, so the user edits the
                        // previous text rather than retyping it.
                        final EditText promptField = ViewFactory2.addEditText(layout5, 1, context, old);
                        builder5.setView(layout5);
                        // The prompt dialog also ignores back press and outside taps; Save or
                        // Cancel must be pressed.
                        builder5.setCancelable(false);
                        // Save stores the field's text as typed, empty text included, replacing
                        // the previous PROMPT, then opens the auto-30 screen.
                        builder5.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Toast.makeText(activity, "Successfully added",
                                        Toast.LENGTH_LONG).show();
                                String prompt = promptField.getText().toString();
                                SharedPreferences.Editor edter = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                                edter.putString("PROMPT", prompt);
                                edter.commit();
                                // This handler is the only place that starts
                                // AI_CONTENT_CREATOR_AUTO_30.
                                Intent tutorial = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                activity.startActivity(tutorial);
                            }

                        });
                        // Cancel only closes the prompt dialog, leaving PROMPT unchanged and
                        // starting no screen.
                        builder5.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        });
                        builder5.show();
                        // Returns because the launch for this choice happens in the Save handler
                        // and intent is unassigned here.
                        return;
                    case 10:
                        dialogInterface.cancel();
                        SharedPreferences.Editor editor55 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor55.putString("TOPIC_NAME", activityTypes[selectedIndex]);
                        editor55.putString("SUBJECT", activityTypes[selectedIndex]);
                        editor55.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);
                        break;
                    case 11:
                        dialogInterface.cancel();
                        SharedPreferences.Editor edit0232 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        edit0232.putString("TOPIC_NAME", activityTypes[selectedIndex]);
                        edit0232.putString("SUBJECT", activityTypes[selectedIndex]);
                        edit0232.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        break;
                    case 12:
                        dialogInterface.cancel();
                        SharedPreferences.Editor edit0236 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        edit0236.putString("TOPIC_NAME", activityTypes[selectedIndex]);
                        edit0236.putString("SUBJECT", activityTypes[selectedIndex]);
                        edit0236.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        break;
                    // Unreachable for the thirteen labels, but the return keeps intent definitely
                    // assigned at the launch line, which Java requires.
                    default:
                        return;
                }
                // Shared launch for every choice that broke out of the switch.
                activity.startActivity(intent);
            }
        });

        // Closes the list without writing any preference or starting a screen.
        builder2.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder2.show();
    }
}
