/*
 * Turns a click on an outer dialog into a second, non-cancelable dialog listing thirteen activity
 * types, and opens the screen that matches the chosen row. The one field holds the hosting
 * activity, which serves as the dialog context, the source of the shared preferences and the
 * launcher of every new screen. Each choice first writes its own label under the TOPIC_NAME and
 * SUBJECT keys of one preferences file, then starts its activity. The auto-30 row instead opens a
 * prompt popup, and only that popup's Save button starts the next screen, after storing the
 * prompt.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_STRUCTURED_QUESTIONS;

public class ActivityChooserListener5 implements DialogInterface.OnClickListener {
    /**
     * Context for both dialogs and every Intent, and owner of the preferences file; set once in
     * the constructor and never reassigned.
     */
    public final PDF_AUTO_STRUCTURED_QUESTIONS questionsActivity;
    public ActivityChooserListener5(PDF_AUTO_STRUCTURED_QUESTIONS activity) {
        this.questionsActivity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

        // The outer dialog is closed first, whichever of its buttons was pressed, since the which
        // argument is never read; the chooser then takes its place on screen.
        dialog.cancel();
        AlertDialog.Builder builder = new AlertDialog.Builder(questionsActivity);
        builder.setTitle("SELECT ACTIVITY");
        // Row order matters: the switch below maps each position, 0 to 12, to a target screen, so
        // inserting or reordering labels means moving the matching case too. The stored TOPIC_NAME
        // and SUBJECT come straight from these strings; for example, tapping row 10 stores
        // "MULTIPLE CHOICE BY 4 - EQUATIONS" under both keys.
        final String[] activities = {"OPEN ENDED","LESSON NOTES","MULTIPLE CHOICE BY 2","MULTIPLE CHOICE BY 3","MULTIPLE CHOICE PICTURES BY 3","MULTIPLE CHOICE PICTURES BY 2",
                "MULTIPLE CHOICE BY 4","MULTIPLE CHOICE BY 4 (AUTO)-10","MULTIPLE CHOICE BY 3 AUTO","MULTIPLE CHOICE BY 4 AUTO - 30","MULTIPLE CHOICE BY 4 - EQUATIONS", "MULTIPLE CHOICE BY 4 - EQUATIONS - 30","MULTIPLE CHOICE BY 4 RANDOM"};

        // Back presses and outside touches are ignored, so the user leaves only by picking a row
        // or pressing CANCEL.
        builder.setCancelable(false);
        // The preselected index 100 lies beyond the last index, 12, so no listed row starts as the
        // selected one; a tap fires the listener at once, with no confirm button.
        builder.setSingleChoiceItems(activities, 100, new DialogInterface.OnClickListener()
        {
            public void onClick(final DialogInterface dialog, final int which)
            {
                // Stays null only on the default path, which returns before startActivity is
                // reached.
                Intent intent = null;
                switch (which) {
                    case 0:
                        // Each case repeats one pattern: open the preferences file in private
                        // mode, put the row label under TOPIC_NAME and SUBJECT, and commit. commit
                        // writes synchronously, so the values are stored before the next screen
                        // starts and can read them. Some cases cancel the chooser before writing
                        // and some after; that order does not change what is stored.
                        dialog.cancel();SharedPreferences sp = questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);SharedPreferences.Editor editor = sp.edit();
                        editor.putString("TOPIC_NAME",activities[which]);editor.putString("SUBJECT",activities[which]);editor.commit();
                        intent = new Intent(questionsActivity,AI_CONTENT_CREATOR_OPEN.class);
                        break;
                    case 1:
                        dialog.cancel();SharedPreferences sp01 = questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);SharedPreferences.Editor editor1 = sp01.edit();
                        editor1.putString("TOPIC_NAME",activities[which]);editor1.putString("SUBJECT",activities[which]);editor1.commit();
                        // Row 1, labelled LESSON NOTES, opens AI_CONTENT_CREATOR_PDF.
                        intent = new Intent(questionsActivity,AI_CONTENT_CREATOR_PDF.class);
                        break;
                    case 2:
                        dialog.cancel();SharedPreferences sp00 = questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);SharedPreferences.Editor editor00 = sp00.edit();
                        editor00.putString("TOPIC_NAME",activities[which]);editor00.putString("SUBJECT",activities[which]);editor00.commit();
                        intent = new Intent(questionsActivity,AI_CONTENT_CREATOR_1.class);
                        break;
                    case 3:
                        SharedPreferences sp001 = questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);SharedPreferences.Editor editor001 = sp001.edit();
                        editor001.putString("TOPIC_NAME",activities[which]);editor001.putString("SUBJECT",activities[which]);editor001.commit();
                        dialog.cancel();
                        intent = new Intent(questionsActivity,AI_CONTENT_CREATOR_3.class);
                        break;
                    case 4:
                        SharedPreferences sp0011 = questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);SharedPreferences.Editor editor0011 = sp0011.edit();
                        editor0011.putString("TOPIC_NAME",activities[which]);editor0011.putString("SUBJECT",activities[which]);editor0011.commit();
                        // Rows 4 and 5 pair with PICTURES3 and PICTURES2 respectively, in line
                        // with their by-3 and by-2 labels.
                        dialog.cancel();intent = new Intent(questionsActivity,AI_CONTENT_CREATOR_1_PICTURES3.class);
                        break;
                    case 5:
                        SharedPreferences sp00111 = questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);SharedPreferences.Editor editor00111 = sp00111.edit();
                        editor00111.putString("TOPIC_NAME",activities[which]);editor00111.putString("SUBJECT",activities[which]);editor00111.commit();
                        dialog.cancel();intent = new Intent(questionsActivity,AI_CONTENT_CREATOR_1_PICTURES2.class);
                        break;
                    case 6:
                        SharedPreferences sp1 = questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);SharedPreferences.Editor editor11 = sp1.edit();
                        editor11.putString("TOPIC_NAME",activities[which]);editor11.putString("SUBJECT",activities[which]);editor11.commit();
                        dialog.cancel();intent = new Intent(questionsActivity,AI_CONTENT_CREATOR_4.class);
                        break;
                    case 7:
                        dialog.cancel();SharedPreferences sp02 = questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);SharedPreferences.Editor editor02 = sp02.edit();
                        editor02.putString("TOPIC_NAME",activities[which]);editor02.putString("SUBJECT",activities[which]);editor02.commit();
                        intent = new Intent(questionsActivity,AI_CONTENT_CREATOR_AUTO.class);
                        break;
                    case 8:
                        dialog.cancel();SharedPreferences sp002 = questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);SharedPreferences.Editor editor002 = sp002.edit();
                        editor002.putString("TOPIC_NAME",activities[which]);editor002.putString("SUBJECT",activities[which]);editor002.commit();
                        // Row 8, labelled as the by-3 auto activity, opens
                        // AI_CONTENT_CREATOR_3_IMAGES.
                        intent = new Intent(questionsActivity,AI_CONTENT_CREATOR_3_IMAGES.class);
                        break;
                    case 9:
                        // Row 9 does not launch directly: it stores its label, asks for a prompt
                        // in a further popup, and returns, so the shared startActivity after the
                        // switch is skipped.
                        dialog.cancel();
                        SharedPreferences sp5 = questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);SharedPreferences.Editor editor5 = sp5.edit();
                        editor5.putString("TOPIC_NAME",activities[which]);
                        editor5.putString("SUBJECT",activities[which]);
                        editor5.commit();
                        // Keeps a handle on the same preferences file, from which the saved prompt
                        // is read next.
                        final SharedPreferences sp55 = questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);SharedPreferences.Editor editor55 = sp55.edit();
                        editor55.putString("TOPIC_NAME",activities[which]);
                        editor55.putString("SUBJECT",activities[which]);
                        editor55.commit();
                        // Loads the last saved prompt, or an empty string when none has been
                        // saved, and hands it to the edit-field factory together with the new
                        // layout.
                        String prompt = sp55.getString("PROMPT","");
                        AlertDialog.Builder popup = new AlertDialog.Builder(questionsActivity);
                        popup.setTitle("ADD PROMPT");
                        Context context = popup.getContext();
                        LinearLayout grp = new LinearLayout(questionsActivity);
                        // Declared final so the Save handler can read the typed text after the
                        // popup is shown.
                        final EditText text = ViewFactory2.addEditText(grp, 1, context,prompt);
                        popup.setView(grp);
                        // The popup also ignores back presses and outside touches; only Save or
                        // Cancel closes it.
                        popup.setCancelable(false);
                        popup.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The toast appears before the prompt is read and saved.
                                Toast.makeText(questionsActivity, "Successfully added",
                                        Toast.LENGTH_LONG).show();
                                // Whatever is typed, including an empty string, replaces the
                                // stored PROMPT; the text is stored as typed.
                                String prompt = text.getText().toString();
                                SharedPreferences sp55 = questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor55 = sp55.edit();
                                editor55.putString("PROMPT",prompt);
                                editor55.commit();
                                // The next screen is started only here, after commit, so it can
                                // read the new prompt along with the TOPIC_NAME and SUBJECT
                                // written before the popup opened.
                                Intent intent = new Intent(questionsActivity, AI_CONTENT_CREATOR_AUTO_30.class);
                                questionsActivity. startActivity(intent);
                            }
                        });
                        popup.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Closes only the popup; the chooser is already gone, so no screen
                                // opens, and the label written for row 9 stays in the preferences.
                                dialog.cancel();
                            }
                        });
                        popup.show();
                        // Returning here skips the shared startActivity below, where intent would
                        // still be null.
                        return;
                    case 10:
                        dialog.cancel();
                        SharedPreferences sp6 = questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor6 = sp6.edit();
                        editor6.putString("TOPIC_NAME",activities[which]);
                        editor6.putString("SUBJECT",activities[which]);
                        editor6.commit();
                        intent = new Intent(questionsActivity,AI_CONTENT_CREATOR_4_Equations.class);
                        break;
                    case 11:
                        dialog.cancel();
                        SharedPreferences sp7 = questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor7 = sp7.edit();
                        editor7.putString("TOPIC_NAME",activities[which]);
                        editor7.putString("SUBJECT",activities[which]);
                        editor7.commit();
                        intent = new Intent(questionsActivity,AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        break;
                    case 12:
                        // Row 12 follows the same pattern on one line and opens
                        // AI_CONTENT_CREATOR_4_RANDOM.
                        dialog.cancel(); SharedPreferences sp3 = questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);SharedPreferences.Editor editor12 = sp3.edit();editor12.putString("TOPIC_NAME",activities[which]);editor12.putString("SUBJECT",activities[which]);editor12.commit();
                        intent = new Intent(questionsActivity,AI_CONTENT_CREATOR_4_RANDOM.class);
                        break;
                    default:
                        // Any position outside 0 to 12 returns here instead of passing a null
                        // intent to startActivity.
                        return;
                }
                // Shared launch for every case that breaks out of the switch; each of those cases
                // has already cancelled the chooser.
                questionsActivity. startActivity(intent);
            }
        });
        // Closes the chooser without touching the preferences or starting anything.
        builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Shown from inside the outer dialog's click callback, after that dialog was cancelled.
        builder.show();
    }
}
