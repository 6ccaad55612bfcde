/*
 * Shows a non-cancelable list of thirteen activity types after closing the dialog that triggered
 * it, and launches the content-creator screen that matches the picked entry. Each pick first
 * stores the entry's label as both TOPIC_NAME and SUBJECT in the "MyApp_Settings00xbn"
 * preferences. It then picks a target class by list index, and one shared startActivity call at
 * the end of the switch launches it. Index 9 works differently: it asks for prompt text in a
 * second dialog, saves it as PROMPT, and launches its screen only from that dialog's Save button.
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

public class ActivityPickerListener9 implements DialogInterface.OnClickListener {
    /**
     * The host activity, used as the Context for every dialog, for the preferences and for each
     * launched Intent.
     */
    public final PDF_AUTO_VERTICAL activity;

    public ActivityPickerListener9(PDF_AUTO_VERTICAL activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Closes the dialog whose button fired this listener before the activity picker is built,
        // so the two are never shown together.
        dialog.cancel();

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity);
        alertDialogBuilder.setTitle("SELECT ACTIVITY");
        // Labels in display order. The index passed to the item listener is a position in this
        // array, and the same label is what gets stored in preferences, so reordering entries
        // changes both the target screen and the stored text.
        final String[] ACTIVITY_NAME = new String[]{"OPEN ENDED",
                "LESSON NOTES","MULTIPLE CHOICE BY 2", "MULTIPLE CHOICE BY 3", "MULTIPLE CHOICE PICTURES BY 3","MULTIPLE CHOICE PICTURES BY 2", "MULTIPLE CHOICE BY 4",
                "MULTIPLE CHOICE BY 4 (AUTO)-10", "MULTIPLE CHOICE BY 3 AUTO", "MULTIPLE CHOICE BY 4 AUTO - 30", "MULTIPLE CHOICE BY 4 - EQUATIONS", "MULTIPLE CHOICE BY 4 - EQUATIONS - 30", "MULTIPLE CHOICE BY 4 RANDOM"};


        // Back presses and outside taps are ignored, so the picker closes only through a pick that
        // reaches dialog.cancel or through the CANCEL button.
        alertDialogBuilder.setCancelable(false);
        // A tap on a row fires this listener at once; there is no separate OK button.
        alertDialogBuilder.setSingleChoiceItems(ACTIVITY_NAME, 100, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                Intent myIntent;
                // Each case maps one index to one activity class. For example, tapping "MULTIPLE
                // CHOICE BY 4" (index 6) stores that label under both keys and opens
                // AI_CONTENT_CREATOR_4.
                switch (item) {


                    case 0: {
                        dialog.cancel();


                        // Every case and the prompt flow use this same preferences file name; a
                        // different name would write to a separate store.
                        SharedPreferences Settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = Settings.edit();
                        myEdit.putString("TOPIC_NAME",ACTIVITY_NAME[item]);
                        myEdit.putString("SUBJECT",ACTIVITY_NAME[item]);
                        // commit() writes synchronously, so both values are stored before
                        // startActivity runs below.
                        myEdit.commit();

                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        break;
                    }



                    case 1: {
                        dialog.cancel();


                        SharedPreferences Settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = Settings.edit();
                        myEdit.putString("TOPIC_NAME",ACTIVITY_NAME[item]);
                        myEdit.putString("SUBJECT",ACTIVITY_NAME[item]);
                        myEdit.commit();

                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                        break;
                    }

                    case 2: {
                        dialog.cancel();

                        SharedPreferences Settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = Settings.edit();
                        myEdit.putString("TOPIC_NAME",ACTIVITY_NAME[item]);
                        myEdit.putString("SUBJECT",ACTIVITY_NAME[item]);
                        myEdit.commit();


                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_1.class);
                        break;

                    }


                    // Here and in cases 4 to 6 the picker is cancelled after the preference write
                    // rather than before it; the stored values and the launched screen are the
                    // same either way.
                    case 3: {


                        SharedPreferences Settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = Settings.edit();
                        myEdit.putString("TOPIC_NAME",ACTIVITY_NAME[item]);
                        myEdit.putString("SUBJECT",ACTIVITY_NAME[item]);
                        myEdit.commit();


                        dialog.cancel();

                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        break;
                    }



                    case 4: {


                        SharedPreferences Settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = Settings.edit();
                        myEdit.putString("TOPIC_NAME",ACTIVITY_NAME[item]);
                        myEdit.putString("SUBJECT",ACTIVITY_NAME[item]);
                        myEdit.commit();


                        dialog.cancel();
                        // Index 4 ("PICTURES BY 3") opens AI_CONTENT_CREATOR_1_PICTURES3, and
                        // index 5 ("PICTURES BY 2") opens AI_CONTENT_CREATOR_1_PICTURES2.
                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        break;
                    }


                    case 5: {


                        SharedPreferences Settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = Settings.edit();
                        myEdit.putString("TOPIC_NAME",ACTIVITY_NAME[item]);
                        myEdit.putString("SUBJECT",ACTIVITY_NAME[item]);
                        myEdit.commit();


                        dialog.cancel();
                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        break;
                    }


                    case 6: {

                        SharedPreferences Settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = Settings.edit();
                        myEdit.putString("TOPIC_NAME",ACTIVITY_NAME[item]);
                        myEdit.putString("SUBJECT",ACTIVITY_NAME[item]);
                        myEdit.commit();

                        dialog.cancel();
                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_4.class);

                        break;
                    }


                    case 7: {
                        dialog.cancel();

                        SharedPreferences Settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = Settings.edit();
                        myEdit.putString("TOPIC_NAME",ACTIVITY_NAME[item]);
                        myEdit.putString("SUBJECT",ACTIVITY_NAME[item]);
                        myEdit.commit();



                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        break;
                    }

                    case 8: {
                        dialog.cancel();

                        SharedPreferences Settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = Settings.edit();
                        myEdit.putString("TOPIC_NAME",ACTIVITY_NAME[item]);
                        myEdit.putString("SUBJECT",ACTIVITY_NAME[item]);
                        myEdit.commit();


                        // Index 8 opens AI_CONTENT_CREATOR_3_IMAGES.
                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        break;
                    }


                    // Index 9 does not reach the shared launch: it opens a prompt editor and
                    // starts AI_CONTENT_CREATOR_AUTO_30 only when Save is pressed.
                    case 9: {
                        dialog.cancel();

                        SharedPreferences Settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = Settings.edit();
                        myEdit.putString("TOPIC_NAME",ACTIVITY_NAME[item]);
                        myEdit.putString("SUBJECT",ACTIVITY_NAME[item]);
                        myEdit.commit();


                        SharedPreferences Settings2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit2 = Settings2.edit();
                        myEdit2.putString("TOPIC_NAME",ACTIVITY_NAME[item]);
                        myEdit2.putString("SUBJECT",ACTIVITY_NAME[item]);
                        myEdit2.commit();


                        // Reads the prompt saved by an earlier Save so that the editor starts with
                        // it.
                        final String whatsapp1 = Settings.getString("PROMPT", "");


                        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

                        alert.setTitle("ADD PROMPT");

                        Context context = alert.getContext();
                        LinearLayout layout = new LinearLayout(activity);

                        // EditTextFactory adds the input field to layout with the saved prompt as
                        // its starting text; the returned field is read again when Save is
                        // pressed.
                        final EditText text = EditTextFactory.addEditText(layout, 1, context, whatsapp1);

                        alert.setView(layout);

                        // The prompt editor can be left only through Save or Cancel.
                        alert.setCancelable(false);

                        alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The toast appears before the text is read and stored, so it does
                                // not report the result of the write.
                                Toast.makeText(activity, "Successfully added", Toast.LENGTH_LONG).show();

                                String srt = text.getText().toString();


                                SharedPreferences Settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                SharedPreferences.Editor myEdit = Settings.edit();
                                // Overwrites PROMPT with the current text, even an empty string if
                                // the field was cleared; commit finishes before the next screen
                                // starts.
                                myEdit.putString("PROMPT", srt);
                                myEdit.commit();

                                Intent myIntent = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                activity.startActivity(myIntent);


                            }
                        });

                        // Cancel closes the prompt editor without saving or launching anything,
                        // but the TOPIC_NAME and SUBJECT values written above stay changed.
                        alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();

                            }
                        });
                        alert.show();

                        // Returns so that control skips the shared startActivity below; myIntent
                        // is never assigned on this path.
                        return;


                    }


                    case 10: {

                        dialog.cancel();

                        SharedPreferences Settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = Settings.edit();
                        myEdit.putString("TOPIC_NAME",ACTIVITY_NAME[item]);
                        myEdit.putString("SUBJECT",ACTIVITY_NAME[item]);
                        myEdit.commit();


                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);

                        break;
                    }

                    case 11: {

                        dialog.cancel();

                        SharedPreferences Settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = Settings.edit();
                        myEdit.putString("TOPIC_NAME",ACTIVITY_NAME[item]);
                        myEdit.putString("SUBJECT",ACTIVITY_NAME[item]);
                        myEdit.commit();


                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);

                        break;
                    }


                    case 12: {

                        dialog.cancel();

                        SharedPreferences Settings = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = Settings.edit();
                        myEdit.putString("TOPIC_NAME",ACTIVITY_NAME[item]);
                        myEdit.putString("SUBJECT",ACTIVITY_NAME[item]);
                        myEdit.commit();


                        myIntent = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);

                        break;
                    }

                    // Any other index returns before startActivity. Without this return myIntent
                    // would not be definitely assigned and the code would not compile.
                    default: {
                        return;

                    }

                }

                // Reached by every case except 9 and the default, and each of those cases has set
                // myIntent.
                activity.startActivity(myIntent);


            }
        });

        // CANCEL closes the picker without writing preferences or launching anything.
        alertDialogBuilder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });


        // Builds and displays the picker, and this listener then returns; all further work happens
        // in the callbacks.
        alertDialogBuilder.show();
    }


}
