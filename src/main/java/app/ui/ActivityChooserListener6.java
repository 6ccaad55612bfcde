/*
 * Replaces the dialog that was clicked with a chooser of thirteen content-creation activities.
 * When one is picked, it writes the chosen label into the shared settings file and opens the
 * matching creator screen. Each label's array index is the switch case that handles it, so the
 * list and the cases must stay in the same order. Every case closes the chooser and stores the
 * label under both TOPIC_NAME and SUBJECT with a synchronous commit. Twelve cases then start their
 * activity at once, while index 9 first opens a second dialog that edits the saved PROMPT setting
 * and starts the 30-question auto creator only from its Save button.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_VERTICAL;

/**
 * Click listener tied to the PDF_AUTO_VERTICAL screen, which is kept so the dialogs are built on
 * it and the settings reads and activity launches run in its context.
 */
public class ActivityChooserListener6 implements DialogInterface.OnClickListener {

    /**
     * Settings file name used for every read and write here; the screens opened next must use the
     * same name to see TOPIC_NAME, SUBJECT and PROMPT.
     */
    private static final String PREFS_NAME = "MyApp_Settings00xbn";

    public final PDF_AUTO_VERTICAL activity;

    public ActivityChooserListener6(PDF_AUTO_VERTICAL activity) {this.activity = activity;}

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Closes the dialog whose button led here before the chooser appears, so the two are not
        // stacked.
        arg0.cancel();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("SELECT ACTIVITY");
        // Index order is the contract with the switch below: for example the tenth label,
        // "MULTIPLE CHOICE 4 (AUTO) - 30", is index 9 and gets the prompt step. The strings are
        // also the values saved, so renaming one changes what later screens read.
        final String[] activities = {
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
                "MULTIPLE CHOICE 4  RANDOM"
        };

        // With back and outside touches ignored, the chooser closes only through a pick or the
        // CANCEL button.
        builder.setCancelable(false);
        // 100 is past the last index, 12, so it matches none of the entries.
        builder.setSingleChoiceItems(
                activities, 100,    //Default Selection
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int choice) {

                        // choice is the tapped row's index and the tap acts at once, with no
                        // confirm button; a value outside 0 to 12 matches no case and does
                        // nothing.
                        switch (choice) {

                            case 0:
                            {
                                // Closing the chooser first keeps it from staying open behind the
                                // launched screen.
                                dialog.cancel();
                                SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                // The same label goes into both keys, overwriting whatever topic
                                // and subject were stored before.
                                editor.putString("TOPIC_NAME", activities[choice]);
                                editor.putString("SUBJECT", activities[choice]);

                                // commit writes synchronously, so the values are saved before the
                                // next activity starts and reads them; apply would return before
                                // the write finished.
                                editor.commit();

                                Intent nextScreen = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class );

                                activity.startActivity(nextScreen);
                            }

                            break;


                            case 1:
                            {
                                dialog.cancel();
                                SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("TOPIC_NAME", activities[choice]);
                                editor.putString("SUBJECT", activities[choice]);

                                editor.commit();

                                // "LESSON NOTES" opens the PDF creator.
                                Intent nextScreen = new Intent(activity, AI_CONTENT_CREATOR_PDF.class );

                                activity.startActivity(nextScreen);
                            }
                            break;


                            case 2:
                            {
                                dialog.cancel();
                                SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("TOPIC_NAME", activities[choice]);
                                editor.putString("SUBJECT", activities[choice]);

                                editor.commit();

                                Intent nextScreen = new Intent(activity, AI_CONTENT_CREATOR_1.class );

                                activity.startActivity(nextScreen);
                            }
                            break;


                            case 3:
                                // Here the cancel sits before the braces, which has the same
                                // effect as in the other cases.
                                dialog.cancel();
                            {
                                SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("TOPIC_NAME", activities[choice]);
                                editor.putString("SUBJECT", activities[choice]);

                                editor.commit();

                                Intent nextScreen = new Intent(activity, AI_CONTENT_CREATOR_3.class );

                                activity.startActivity(nextScreen);
                            }


                            break;


                            case 4:
                            {
                                dialog.cancel();
                                SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("TOPIC_NAME", activities[choice]);
                                editor.putString("SUBJECT", activities[choice]);

                                editor.commit();

                                // Index 4, "PICTURES BY 3", opens PICTURES3 and index 5, "PICTURES
                                // BY 2", opens PICTURES2, so the class suffix follows the number
                                // in the label, not the case order.
                                Intent nextScreen = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class );

                                activity.startActivity(nextScreen);
                            }

                            break;


                            case 5:
                            {
                                dialog.cancel();
                                SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("TOPIC_NAME", activities[choice]);
                                editor.putString("SUBJECT", activities[choice]);

                                editor.commit();

                                Intent nextScreen = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class );

                                activity.startActivity(nextScreen);
                            }

                            break;


                            case 6:
                            {
                                dialog.cancel();
                                SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("TOPIC_NAME", activities[choice]);
                                editor.putString("SUBJECT", activities[choice]);

                                editor.commit();

                                Intent nextScreen = new Intent(activity, AI_CONTENT_CREATOR_4.class );

                                activity.startActivity(nextScreen);
                            }

                            break;


                            case 7:
                            {
                                dialog.cancel();
                                SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("TOPIC_NAME", activities[choice]);
                                editor.putString("SUBJECT", activities[choice]);

                                editor.commit();

                                Intent nextScreen = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class );

                                activity.startActivity(nextScreen);
                            }

                            break;


                            case 8:
                            {
                                dialog.cancel();
                                SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("TOPIC_NAME", activities[choice]);
                                editor.putString("SUBJECT", activities[choice]);

                                editor.commit();

                                // "MULTIPLE CHOICE 3 (AUTO)" is handled by the 3_IMAGES creator.
                                Intent nextScreen = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class );

                                activity.startActivity(nextScreen);
                            }

                            break;

                            case 9:
                            {
                                dialog.cancel();
                                SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("TOPIC_NAME", activities[choice]);
                                editor.putString("SUBJECT", activities[choice]);

                                editor.commit();

                                // The last saved prompt, or an empty string when none was stored,
                                // is given to the text field so the user can edit it instead of
                                // retyping it.
                                String prompt = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("PROMPT", "");


                                // Ask for a prompt before opening the 30-question creator
                                AlertDialog.Builder builderL = new AlertDialog.Builder(activity);
                                builderL.setTitle("ADD PROMPT");

                                Context contextL = builderL.getContext();
                                // The layout is built on the activity and becomes the dialog body
                                // through setView below.
                                LinearLayout layout = new LinearLayout(activity);
                                final EditText promptA = EditTextFactory.addEditText(layout, 1, contextL, prompt);


                                builderL.setView(layout);
                                // Not cancelable, so only Save or Cancel closes the prompt dialog.
                                builderL.setCancelable(false);
                                builderL.setPositiveButton("Save",
                                        new DialogInterface.OnClickListener(){
                                            @Override
                                            public void onClick(DialogInterface arg0, int arg1) {

                                                // The toast appears before the prompt is read and
                                                // saved.
                                                Toast.makeText(activity, "Successfully added", Toast.LENGTH_LONG).show();


                                                // Whatever the field holds, including an empty
                                                // string, replaces the stored PROMPT.
                                                String promptAS=promptA.getText().toString();


                                                // Mode 0 is MODE_PRIVATE, so this opens the same
                                                // settings file as the other reads.
                                                SharedPreferences settingsA= activity.getSharedPreferences(PREFS_NAME, 0

                                                );
                                                SharedPreferences.Editor editorA = settingsA.edit();
                                                editorA.putString("PROMPT",promptAS );

                                                // Committed before the launch so
                                                // AI_CONTENT_CREATOR_AUTO_30 reads the new prompt.
                                                editorA.commit();

                                                Intent nextScreenA = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class );

                                                activity.startActivity(nextScreenA);

                                            }
                                        }
                                );
                                // Cancel only closes the prompt dialog; TOPIC_NAME and SUBJECT
                                // were already committed above, and no creator screen opens.
                                builderL.setNeutralButton("Cancel",
                                        new DialogInterface.OnClickListener(){
                                            @Override
                                            public void onClick(DialogInterface arg0, int arg1) {

                                                arg0.cancel();
                                            }
                                        }
                                );


                                builderL.show();
                            }
                            break;


                            case 10:
                            {
                                dialog.cancel();
                                SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("TOPIC_NAME", activities[choice]);
                                editor.putString("SUBJECT", activities[choice]);

                                editor.commit();

                                Intent nextScreen = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class );

                                activity.startActivity(nextScreen);
                            }

                            break;


                            case 11:
                            {
                                dialog.cancel();
                                SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("TOPIC_NAME", activities[choice]);
                                editor.putString("SUBJECT", activities[choice]);

                                editor.commit();

                                Intent nextScreen = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class );

                                activity.startActivity(nextScreen);
                            }

                            break;

                            case 12:
                            {
                                dialog.cancel();
                                SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putString("TOPIC_NAME", activities[choice]);
                                editor.putString("SUBJECT", activities[choice]);

                                editor.commit();

                                Intent nextScreen = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class );

                                activity.startActivity(nextScreen);
                            }
                            break;


                        }

                    }


                }
        );
        // Leaves without changing any setting or starting a screen.
        builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                arg0.cancel();
            }
        });
        // Shown only after the items and buttons are set, because the builder applies them when it
        // creates the dialog.
        builder.show();
    }

}
