/*
 * Handles a click on an existing dialog by closing it and showing a non-cancelable list of
 * thirteen activity types. Picking one writes its label under both TOPIC_NAME and SUBJECT in the
 * MyApp_Settings00xbn preferences, then starts the matching screen from the PDF_AUTO_PREPOSITIONS
 * host. The order of the label array is the contract, because an item's index is the switch case
 * that picks the target class. Index 9 is the exception: it first asks for a prompt in a second
 * dialog, saves it under PROMPT, and starts its screen only from that dialog's Save button.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_PREPOSITIONS;

/**
 * Keeps no state beyond the host activity, and each click builds a fresh selection dialog, so one
 * instance can be attached to several dialogs.
 */
public class ActivityChoiceListener6 implements DialogInterface.OnClickListener {
    /**
     * The host serves as the Context for every dialog, preferences lookup and Intent, and it is
     * the object that calls startActivity.
     */
    public final PDF_AUTO_PREPOSITIONS activity;

    public ActivityChoiceListener6(PDF_AUTO_PREPOSITIONS activity) {
        this.activity = activity;
    }

    /**
     * The which value of the calling dialog is ignored, so any button or item on that dialog leads
     * to the same selection list.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The calling dialog is cancelled before the new one is built, so only the selection list
        // remains on screen.
        dialog.cancel();
        AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
        builder2.setTitle("SELECT ACTIVITY");
        // Position matters here. The list index arrives as which in the listener below, where it
        // is both the switch case and the index used to read the label back. Inserting or
        // reordering an entry therefore shifts every mapping after it. For example, index 7 stores
        // the label MULTIPLE CHOICE BY 4 (AUTO)-10 and opens AI_CONTENT_CREATOR_AUTO.
        String[] analysis_types = {"OPEN ENDED", "LESSON NOTES", "MULTIPLE CHOICE BY 2", "MULTIPLE CHOICE BY 3", "MULTIPLE CHOICE PICTURES BY 3", "MULTIPLE CHOICE PICTURES BY 2", "MULTIPLE CHOICE BY 4", "MULTIPLE CHOICE BY 4 (AUTO)-10", "MULTIPLE CHOICE BY 3 AUTO", "MULTIPLE CHOICE BY 4 AUTO - 30", "MULTIPLE CHOICE BY 4 - EQUATIONS", "MULTIPLE CHOICE BY 4 - EQUATIONS - 30", "MULTIPLE CHOICE BY 4 RANDOM"};
        // Because the dialog is not cancelable, a back press or an outside touch does not close
        // the list; only a choice or the CANCEL button does.
        builder2.setCancelable(false);
        // The checked index 100 lies past the last index, 12, so no entry matches it.
        builder2.setSingleChoiceItems(analysis_types, 100, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Not initialized here. Java's definite-assignment check requires every path that
                // reaches the startActivity call below to set it, which is why case 9 and default
                // return instead of breaking.
                Intent myIntent;

                // Cases 0 to 12 differ mainly in the target class. Some cancel the dialog before
                // writing preferences and some after, which does not change the stored result.
                // Each case stores the tapped label under both TOPIC_NAME and SUBJECT, overwriting
                // any earlier values.
                switch (which) {
                    case 0:
                        dialog.cancel();
                        // Every case uses this same private preferences file, so the most recent
                        // selection wins. commit() writes synchronously, so the values are stored
                        // before startActivity runs.
                        SharedPreferences prefs2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor2 = prefs2.edit();
                        prefsEditor2.putString("TOPIC_NAME", analysis_types[which]);
                        prefsEditor2.putString("SUBJECT", analysis_types[which]);
                        prefsEditor2.commit();
                        // Example: tapping OPEN ENDED (index 0) stores OPEN ENDED under both keys
                        // and opens AI_CONTENT_CREATOR_OPEN.
                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        break;
                    case 1:
                        dialog.cancel();
                        SharedPreferences prefs1 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor1 = prefs1.edit();
                        prefsEditor1.putString("TOPIC_NAME", analysis_types[which]);
                        prefsEditor1.putString("SUBJECT", analysis_types[which]);
                        prefsEditor1.commit();
                        // Example: LESSON NOTES is index 1, so both keys become LESSON NOTES and
                        // AI_CONTENT_CREATOR_PDF is started.
                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                        break;
                    case 2:
                        dialog.cancel();
                        SharedPreferences prefs0 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor0 = prefs0.edit();
                        prefsEditor0.putString("TOPIC_NAME", analysis_types[which]);
                        prefsEditor0.putString("SUBJECT", analysis_types[which]);
                        prefsEditor0.commit();
                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_1.class);

                        break;
                    case 3:
                        SharedPreferences prefs5 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor5 = prefs5.edit();
                        prefsEditor5.putString("TOPIC_NAME", analysis_types[which]);
                        prefsEditor5.putString("SUBJECT", analysis_types[which]);
                        prefsEditor5.commit();
                        dialog.cancel();
                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        break;
                    case 4:
                        SharedPreferences prefs2esl = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor2esl = prefs2esl.edit();
                        prefsEditor2esl.putString("TOPIC_NAME", analysis_types[which]);
                        prefsEditor2esl.putString("SUBJECT", analysis_types[which]);
                        prefsEditor2esl.commit();
                        dialog.cancel();
                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);

                        break;
                    case 5:
                        SharedPreferences prefs2esf = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor2esf = prefs2esf.edit();
                        prefsEditor2esf.putString("TOPIC_NAME", analysis_types[which]);
                        prefsEditor2esf.putString("SUBJECT", analysis_types[which]);
                        prefsEditor2esf.commit();
                        dialog.cancel();
                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        break;
                    case 6:
                        SharedPreferences prefs6 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor6 = prefs6.edit();
                        prefsEditor6.putString("TOPIC_NAME", analysis_types[which]);
                        prefsEditor6.putString("SUBJECT", analysis_types[which]);
                        prefsEditor6.commit();
                        dialog.cancel();
                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                        break;
                    case 7:
                        dialog.cancel();
                        SharedPreferences prefs7 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor7 = prefs7.edit();
                        prefsEditor7.putString("TOPIC_NAME", analysis_types[which]);
                        prefsEditor7.putString("SUBJECT", analysis_types[which]);
                        prefsEditor7.commit();
                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        break;
                    case 8:
                        dialog.cancel();
                        SharedPreferences prefs8 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor8 = prefs8.edit();
                        prefsEditor8.putString("TOPIC_NAME", analysis_types[which]);
                        prefsEditor8.putString("SUBJECT", analysis_types[which]);
                        prefsEditor8.commit();
                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        break;
                    case 9:
                        // Index 9 stores the label like the other cases, but it then opens a
                        // second dialog to collect a prompt instead of reaching the shared
                        // startActivity.
                        dialog.cancel();
                        SharedPreferences prefs15 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor15 = prefs15.edit();
                        prefsEditor15.putString("TOPIC_NAME", analysis_types[which]);
                        prefsEditor15.putString("SUBJECT", analysis_types[which]);
                        prefsEditor15.commit();
                        SharedPreferences prefs9 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor9 = prefs9.edit();
                        prefsEditor9.putString("TOPIC_NAME", analysis_types[which]);
                        prefsEditor9.putString("SUBJECT", analysis_types[which]);
                        prefsEditor9.commit();

                        SharedPreferences prefs18 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        // Reads the prompt saved by an earlier Save, with an empty string as the
                        // default when none has been saved.
                        String prompt = prefs18.getString("PROMPT", "");
                        AlertDialog.Builder alertDialog9 = new AlertDialog.Builder(activity);
                        alertDialog9.setTitle("ADD PROMPT");
                        // Container for the prompt field. addEditText receives this container, the
                        // dialog's context and the stored prompt, and returns the EditText that is
                        // read back on Save.
                        final LinearLayout linearLayout9 = new LinearLayout(activity);
                        Context context9 = alertDialog9.getContext();

                        final EditText text9 = ViewFactory2.addEditText(linearLayout9,1, context9,prompt);

                        alertDialog9.setView(linearLayout9);
                        // The prompt dialog is also non-cancelable, so it closes only through Save
                        // or Cancel.
                        alertDialog9.setCancelable(false);
                        alertDialog9.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            // Save shows the toast, stores the field's current text under PROMPT
                            // (an empty field stores an empty string), and then starts
                            // AI_CONTENT_CREATOR_AUTO_30. The prompt is committed before that
                            // launch.
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Toast.makeText(activity, "Successfully added", Toast.LENGTH_LONG).show();
                                String prompt = text9.getText().toString();
                                SharedPreferences prefs9 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                SharedPreferences.Editor prefs9esl = prefs9.edit();
                                prefs9esl.putString("PROMPT", prompt);
                                prefs9esl.commit();
                                Intent myIntent9 = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                activity.startActivity(myIntent9);

                            }
                        });

                        // Cancel closes only the prompt dialog. The selection list was already
                        // cancelled, so nothing is launched, but the TOPIC_NAME and SUBJECT values
                        // written above stay stored.
                        alertDialog9.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        });
                        alertDialog9.show();
                        // Returning skips the shared startActivity, so this choice launches only
                        // from the Save handler.
                        return;
                    case 10:
                        dialog.cancel();
                        SharedPreferences prefs70 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor70 = prefs70.edit();
                        prefsEditor70.putString("TOPIC_NAME", analysis_types[which]);
                        prefsEditor70.putString("SUBJECT", analysis_types[which]);
                        prefsEditor70.commit();
                        // Example: MULTIPLE CHOICE BY 4 - EQUATIONS is index 10 and opens
                        // AI_CONTENT_CREATOR_4_Equations. The next label, index 11, ends in - 30
                        // and opens the auto_30 variant.
                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);
                        break;
                    case 11:
                        dialog.cancel();
                        SharedPreferences prefs71 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor71 = prefs71.edit();
                        prefsEditor71.putString("TOPIC_NAME", analysis_types[which]);
                        prefsEditor71.putString("SUBJECT", analysis_types[which]);
                        prefsEditor71.commit();
                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        break;
                    case 12:
                        dialog.cancel();
                        SharedPreferences prefs12 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor12 = prefs12.edit();
                        prefsEditor12.putString("TOPIC_NAME", analysis_types[which]);
                        prefsEditor12.putString("SUBJECT", analysis_types[which]);
                        prefsEditor12.commit();
                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        break;

                    // An index outside 0 to 12 launches nothing and leaves the list open, since
                    // this path does not cancel the dialog.
                    default:
                        return;
                }
                // Reached only from cases that assigned myIntent and then broke out of the switch.
                activity.startActivity(myIntent);
            }
        });
        // CANCEL closes the selection list without writing preferences or launching anything.
        builder2.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        builder2.show();
    }
}
