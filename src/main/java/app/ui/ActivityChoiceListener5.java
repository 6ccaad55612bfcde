/*
 * Closes the dialog that was clicked and opens a non-cancellable picker of thirteen activity
 * types. Picking one writes the chosen label to one private preferences file under both TOPIC_NAME
 * and SUBJECT, then starts the matching content-creator activity. Option 9 also asks for a prompt
 * first; its Save button stores PROMPT in the same file and starts the activity. Every preference
 * is written with commit() before startActivity runs, so the new screen starts after the values
 * are already stored. The picker's CANCEL button, and the prompt dialog's Cancel, write nothing
 * themselves.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO;

/**
 * Listens for clicks on a dialog shown over PDF_AUTO and replaces that dialog with the activity
 * picker.
 */
public class ActivityChoiceListener5 implements DialogInterface.OnClickListener {
    /**
     * Used as the Context for both dialogs, for each getSharedPreferences call and for each
     * startActivity call.
     */
    public final PDF_AUTO activity;

    public ActivityChoiceListener5(PDF_AUTO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The triggering dialog is closed before the picker is built, so only one of the two is on
        // screen.
        dialog.cancel();

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("SELECT ACTIVITY");

        // Each index in this array pairs with the case of the same number below, and
        // options[which] is the text written to the preferences. Reordering or inserting labels
        // changes which activity each label opens.
        final String[] options = {"OPEN ENDED", "LESSON NOTES", "MULTIPLE CHOICE BY 2", "MULTIPLE CHOICE BY 3", "MULTIPLE CHOICE PICTURES BY 3", "MULTIPLE CHOICE PICTURES BY 2", "MULTIPLE CHOICE 4", "MULTIPLE CHOICE 4 (AUTO)", "MULTIPLE CHOICE 3 (AUTO)", "MULTIPLE CHOICE 4 (AUTO) - 30", "MULTIPLE CHOICE 4  - EQUATIONS", "MULTIPLE CHOICE 4  - EQUATIONS - 30", "MULTIPLE CHOICE 4  RANDOM"};

        // With cancelling turned off, back presses and outside taps do nothing; only a choice or
        // CANCEL closes the picker.
        alertDialog.setCancelable(false);

        // A choice acts at once on tap, with no separate confirm button.
        alertDialog.setSingleChoiceItems(options, 100, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                Intent intent;
                // Every branch except 9 cancels the picker, stores the chosen label, then
                // starts one activity.
                switch (which) {
                    // Index 0 stores "OPEN ENDED" under both keys and starts
                    // AI_CONTENT_CREATOR_OPEN.
                    case 0:
                        dialog.cancel();
                        SharedPreferences settings00p = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor00p = settings00p.edit();
                        prefEditor00p.putString("TOPIC_NAME", options[which]);
                        prefEditor00p.putString("SUBJECT", options[which]);
                        prefEditor00p.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        activity.startActivity(intent);
                        break;

                    // Index 1 stores "LESSON NOTES" and starts AI_CONTENT_CREATOR_PDF.
                    case 1:
                        dialog.cancel();
                        SharedPreferences settings00 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor00 = settings00.edit();
                        prefEditor00.putString("TOPIC_NAME", options[which]);
                        prefEditor00.putString("SUBJECT", options[which]);
                        prefEditor00.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                        activity.startActivity(intent);
                        break;
                    // Index 2 stores "MULTIPLE CHOICE BY 2" and starts AI_CONTENT_CREATOR_1.
                    case 2:
                        dialog.cancel();
                        SharedPreferences settings00n = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor00n = settings00n.edit();
                        prefEditor00n.putString("TOPIC_NAME", options[which]);
                        prefEditor00n.putString("SUBJECT", options[which]);
                        prefEditor00n.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1.class);
                        activity.startActivity(intent);
                        break;
                    // Index 3 stores "MULTIPLE CHOICE BY 3" and starts AI_CONTENT_CREATOR_3.
                    case 3:
                        dialog.cancel();
                        SharedPreferences settings003 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor003 = settings003.edit();
                        prefEditor003.putString("TOPIC_NAME", options[which]);
                        prefEditor003.putString("SUBJECT", options[which]);
                        prefEditor003.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        activity.startActivity(intent);

                        break;
                    // Index 4 stores "MULTIPLE CHOICE PICTURES BY 3" and starts
                    // AI_CONTENT_CREATOR_1_PICTURES3.
                    case 4:
                        dialog.cancel();
                        SharedPreferences settings00ncvb = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor00ncvb = settings00ncvb.edit();
                        prefEditor00ncvb.putString("TOPIC_NAME", options[which]);
                        prefEditor00ncvb.putString("SUBJECT", options[which]);
                        prefEditor00ncvb.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        activity.startActivity(intent);
                        break;
                    // Index 5 stores "MULTIPLE CHOICE PICTURES BY 2" and starts
                    // AI_CONTENT_CREATOR_1_PICTURES2.
                    case 5:
                        dialog.cancel();
                        SharedPreferences settings00esrt = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor00esrt = settings00esrt.edit();
                        prefEditor00esrt.putString("TOPIC_NAME", options[which]);
                        prefEditor00esrt.putString("SUBJECT", options[which]);
                        prefEditor00esrt.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        activity.startActivity(intent);
                        break;
                    // Index 6 stores "MULTIPLE CHOICE 4" and starts AI_CONTENT_CREATOR_4.
                    case 6:
                        dialog.cancel();
                        SharedPreferences settings00ncv = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor00ncv = settings00ncv.edit();
                        prefEditor00ncv.putString("TOPIC_NAME", options[which]);
                        prefEditor00ncv.putString("SUBJECT", options[which]);
                        prefEditor00ncv.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                        activity.startActivity(intent);
                        break;
                    // Index 7 stores "MULTIPLE CHOICE 4 (AUTO)" and starts
                    // AI_CONTENT_CREATOR_AUTO.
                    case 7:
                        dialog.cancel();
                        SharedPreferences settings00ncres = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor00ncres = settings00ncres.edit();
                        prefEditor00ncres.putString("TOPIC_NAME", options[which]);
                        prefEditor00ncres.putString("SUBJECT", options[which]);
                        prefEditor00ncres.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        activity.startActivity(intent);
                        break;
                    // Index 8 stores "MULTIPLE CHOICE 3 (AUTO)" and starts
                    // AI_CONTENT_CREATOR_3_IMAGES.
                    case 8:
                        dialog.cancel();
                        SharedPreferences settings00ncresvfgbn = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor00ncresvfgbn = settings00ncresvfgbn.edit();
                        prefEditor00ncresvfgbn.putString("TOPIC_NAME", options[which]);
                        prefEditor00ncresvfgbn.putString("SUBJECT", options[which]);
                        prefEditor00ncresvfgbn.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        activity.startActivity(intent);
                        break;
                    // Index 9 commits "MULTIPLE CHOICE 4 (AUTO) - 30" right away, before any
                    // prompt is typed. Those keys stay written even if the prompt dialog is then
                    // cancelled.
                    case 9:
                        dialog.cancel();
                        SharedPreferences settings00ncresvfgbnjh = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor00ncresvfgbnjh = settings00ncresvfgbnjh.edit();
                        prefEditor00ncresvfgbnjh.putString("TOPIC_NAME", options[which]);
                        prefEditor00ncresvfgbnjh.putString("SUBJECT", options[which]);
                        prefEditor00ncresvfgbnjh.commit();


                        // The prompt saved last time is read back with an empty-string default and
                        // passed to ViewFactory2.addEditText along with the layout.
                        SharedPreferences settingsv = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        final String NAME = settingsv.getString("PROMPT", "");


                        //create the view
                        AlertDialog.Builder alertDialog5 = new AlertDialog.Builder(activity);
                        alertDialog5.setTitle("ADD PROMPT");
                        Context context00 = alertDialog5.getContext();
                        LinearLayout layout = new LinearLayout(activity);

                        final EditText titleBox = ViewFactory2.addEditText(layout, 1, context00, NAME);

                        alertDialog5.setView(layout); // use setView
                        // The prompt dialog cannot be dismissed by back or an outside tap, so only
                        // Save or Cancel closes it.
                        alertDialog5.setCancelable(false);

                        alertDialog5.setPositiveButton("Save",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The toast is shown before the text is read. Nothing
                                        // checks the text, so an empty field still stores an empty
                                        // PROMPT and starts the activity.
                                        Toast.makeText(activity, "Successfully added", Toast.LENGTH_LONG).show();

                                        //get name
                                        String fileName = titleBox.getText().toString();
                                        SharedPreferences settings00 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor prefEditor00 = settings00.edit();

                                        // PROMPT is overwritten as typed, without trimming, and
                                        // becomes the starting text the next time index 9 is
                                        // picked.
                                        prefEditor00.putString("PROMPT", fileName);
                                        prefEditor00.commit();

                                        // Started only from Save; this is the one path that
                                        // reaches AI_CONTENT_CREATOR_AUTO_30.
                                        Intent intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                        activity.startActivity(intent);
                                    }
                                });

                        alertDialog5.setNeutralButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Closes only the prompt dialog. The picker is already
                                        // gone, so the user is left on the PDF_AUTO screen.
                                        dialog.cancel();
                                    }
                                });

                        alertDialog5.show();

                        break;
                    case 10:
                        // Index 10 stores "MULTIPLE CHOICE 4  - EQUATIONS" and starts
                        // AI_CONTENT_CREATOR_4_Equations.
                        dialog.cancel();
                        SharedPreferences settings00ncresvfgbnjhsyu = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor00ncresvfgbnjhsyu = settings00ncresvfgbnjhsyu.edit();
                        prefEditor00ncresvfgbnjhsyu.putString("TOPIC_NAME", options[which]);
                        prefEditor00ncresvfgbnjhsyu.putString("SUBJECT", options[which]);
                        prefEditor00ncresvfgbnjhsyu.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);
                        activity.startActivity(intent);
                        break;
                    case 11:
                        // Index 11 stores "MULTIPLE CHOICE 4  - EQUATIONS - 30" and starts
                        // AI_CONTENT_CREATOR_4_Equations_auto_30.
                        dialog.cancel();
                        SharedPreferences settings00ncresvfgbnjhsyuert = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor00ncresvfgbnjhsyuert = settings00ncresvfgbnjhsyuert.edit();
                        prefEditor00ncresvfgbnjhsyuert.putString("TOPIC_NAME", options[which]);
                        prefEditor00ncresvfgbnjhsyuert.putString("SUBJECT", options[which]);
                        prefEditor00ncresvfgbnjhsyuert.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        activity.startActivity(intent);
                        break;
                    case 12:
                        // Index 12 stores "MULTIPLE CHOICE 4  RANDOM" and starts
                        // AI_CONTENT_CREATOR_4_RANDOM.
                        dialog.cancel();
                        SharedPreferences settings00ncresvfgbnjhsyuertghgh = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor00ncresvfgbnjhsyuertghgh = settings00ncresvfgbnjhsyuertghgh.edit();
                        prefEditor00ncresvfgbnjhsyuertghgh.putString("TOPIC_NAME", options[which]);
                        prefEditor00ncresvfgbnjhsyuertghgh.putString("SUBJECT", options[which]);
                        prefEditor00ncresvfgbnjhsyuertghgh.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        activity.startActivity(intent);
                        break;
                }
            }
        });

        // Closes the picker without touching the preferences.
        alertDialog.setNeutralButton("CANCEL",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        alertDialog.show();
    }
}
