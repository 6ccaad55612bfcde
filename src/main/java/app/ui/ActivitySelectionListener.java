/*
 * Opens a second dialog for picking an activity when a choice in an earlier dialog is clicked,
 * then sends the picked label on to a content-creator screen. The outer onClick builds a list of
 * 13 labels. The inner listener maps the clicked row index to one screen class, writes the label
 * under TOPIC_NAME and SUBJECT in the MyApp_Settings00xbn preferences file, and starts that screen
 * from the held PDF_AUTO activity. Row 9 first asks for PROMPT text in a third dialog and starts
 * its screen only after Save. In every case the preference writes are committed before
 * startActivity runs.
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
 * Handles a click in whatever dialog it is attached to; the which index is ignored, so any item or
 * button of that dialog leads to the same chooser.
 */
public class ActivitySelectionListener implements DialogInterface.OnClickListener {
    /**
     * Serves as the Context for every dialog built here, as the owner of the preferences file that
     * is written, and as the launcher of every screen started.
     */
    public  final   PDF_AUTO activity;

    public ActivitySelectionListener(PDF_AUTO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog that was clicked before the chooser is built and shown.
        dialog.cancel();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("SELECT ACTIVITY");

        // Row order is the routing key: the switch below matches on the index, not on the text, so
        // inserting or reordering a label here changes which screen each row opens and which label
        // gets stored.
        final String[] nameArray = new String[]{"OPEN ENDED", "LESSON NOTES", "MULTIPLE CHOICE BY 2", "MULTIPLE CHOICE BY 3", "MULTIPLE CHOICE PICTURES BY 3",
                "MULTIPLE CHOICE PICTURES BY 2", "MULTIPLE CHOICE BY 4", "MULTIPLE CHOICE BY 4 (AUTO)-10", "MULTIPLE CHOICE BY 3 AUTO",
                "MULTIPLE CHOICE BY 4 AUTO - 30","MULTIPLE CHOICE BY 4 - EQUATIONS","MULTIPLE CHOICE BY 4 - EQUATIONS - 30","MULTIPLE CHOICE BY 4 RANDOM"};

        // Back presses and outside touches do not close the chooser; it ends only by picking a row
        // or pressing CANCEL.
        alertDialogBuilder.setCancelable(false);



        // Index 100 lies beyond the 13 rows, so no row starts checked; a tap runs the listener at
        // once, since there is no confirm button.
        alertDialogBuilder.setSingleChoiceItems(nameArray, 100, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int gradeLevelPosition) {
                // Most cases write the chosen label to both TOPIC_NAME and SUBJECT in
                // MyApp_Settings00xbn, then start one screen.
                switch (gradeLevelPosition) {

                    //OPEN ENDED
                    case 0:
                        dialog.cancel();
                        // Every case uses this same file name, so all labels, and the PROMPT
                        // below, land in one shared store; a different name would write to a
                        // separate file.
                        SharedPreferences savePreference = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = savePreference.edit();
                        // For row 0 both keys become OPEN ENDED.
                        editor.putString("TOPIC_NAME", nameArray[gradeLevelPosition]);
                        editor.putString("SUBJECT", nameArray[gradeLevelPosition]);

                        // commit writes synchronously and returns only after the store is updated,
                        // so the values are in place before startActivity runs on the next lines.
                        editor.commit();
                        Intent intent = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        activity.startActivity(intent);
                        break;


                    //LESSON NOTES
                    case 1:
                        dialog.cancel();
                        SharedPreferences savePreference5 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor5 = savePreference5.edit();
                        editor5.putString("TOPIC_NAME", nameArray[gradeLevelPosition]);
                        editor5.putString("SUBJECT", nameArray[gradeLevelPosition]);

                        editor5.commit();
                        Intent intent5 = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                        activity.startActivity(intent5);
                        break;


                    //MC 2
                    case 2:
                        dialog.cancel();
                        SharedPreferences savePreference2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor2 = savePreference2.edit();
                        editor2.putString("TOPIC_NAME", nameArray[gradeLevelPosition]);
                        editor2.putString("SUBJECT", nameArray[gradeLevelPosition]);

                        editor2.commit();
                        Intent intent2 = new Intent(activity, AI_CONTENT_CREATOR_1.class);
                        activity.startActivity(intent2);
                        break;


                    //MC 3
                    case 3:
                        SharedPreferences savePreference3 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor3 = savePreference3.edit();
                        editor3.putString("TOPIC_NAME", nameArray[gradeLevelPosition]);
                        editor3.putString("SUBJECT", nameArray[gradeLevelPosition]);

                        editor3.commit();
                        // Rows 3 to 6 close the chooser after committing rather than before;
                        // either order stores the same values and starts the same screen.
                        dialog.cancel();
                        Intent intent3 = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        activity.startActivity(intent3);

                        break;


                    //MC PICTURES 3
                    case 4:
                        SharedPreferences savePreference4 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor4 = savePreference4.edit();
                        editor4.putString("TOPIC_NAME", nameArray[gradeLevelPosition]);
                        editor4.putString("SUBJECT", nameArray[gradeLevelPosition]);

                        editor4.commit();
                        dialog.cancel();
                        Intent intent4 = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        activity.startActivity(intent4);

                        break;


                    //MC PICTURES 2
                    case 5:
                        SharedPreferences savePreference6 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor6 = savePreference6.edit();
                        editor6.putString("TOPIC_NAME", nameArray[gradeLevelPosition]);
                        editor6.putString("SUBJECT", nameArray[gradeLevelPosition]);

                        editor6.commit();
                        dialog.cancel();
                        Intent intent6 = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        activity.startActivity(intent6);

                        break;



                    //MC BY 4
                    case 6:
                        SharedPreferences savePreference7 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor7 = savePreference7.edit();
                        editor7.putString("TOPIC_NAME", nameArray[gradeLevelPosition]);
                        editor7.putString("SUBJECT", nameArray[gradeLevelPosition]);

                        editor7.commit();
                        dialog.cancel();
                        Intent intent7 = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                        activity.startActivity(intent7);

                        break;



                    //MC 4 AUTO 10
                    case 7:
                        dialog.cancel();
                        SharedPreferences savePreference8 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor8 = savePreference8.edit();
                        // Row 7 stores MULTIPLE CHOICE BY 4 (AUTO)-10 in both keys and then opens
                        // AI_CONTENT_CREATOR_AUTO.
                        editor8.putString("TOPIC_NAME", nameArray[gradeLevelPosition]);
                        editor8.putString("SUBJECT", nameArray[gradeLevelPosition]);

                        editor8.commit();
                        Intent intent8 = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        activity.startActivity(intent8);
                        break;


                    //MC 3 AUTO
                    case 8:
                        dialog.cancel();
                        SharedPreferences savePreference9 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor9 = savePreference9.edit();
                        editor9.putString("TOPIC_NAME", nameArray[gradeLevelPosition]);
                        editor9.putString("SUBJECT", nameArray[gradeLevelPosition]);

                        editor9.commit();
                        // Row 8 routes to AI_CONTENT_CREATOR_3_IMAGES; the target class comes from
                        // this line alone, not from the label text MULTIPLE CHOICE BY 3 AUTO.
                        Intent intent9 = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        activity.startActivity(intent9);
                        break;

                        //MC 4 AUTO 30
                    case 9:
                        // Row 9 closes the chooser and stores its label but starts no screen here;
                        // starting waits on the Save button of the prompt dialog built below.
                        dialog.cancel();
                        SharedPreferences savePreference10 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor10 = savePreference10.edit();
                        editor10.putString("TOPIC_NAME", nameArray[gradeLevelPosition]);
                        editor10.putString("SUBJECT", nameArray[gradeLevelPosition]);

                        editor10.commit();


                        // Writes the same two keys with the same label again, so the stored values
                        // come out unchanged by this second commit.
                        SharedPreferences savePreference11 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor11 = savePreference11.edit();
                        editor11.putString("TOPIC_NAME", nameArray[gradeLevelPosition]);
                        editor11.putString("SUBJECT", nameArray[gradeLevelPosition]);

                        editor11.commit();

                        SharedPreferences promptPreference = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        // Reads the last saved PROMPT, falling back to an empty string when none
                        // has been stored, and hands it to the input as its starting text.
                        String currentPrompt = promptPreference.getString("PROMPT", "");

                        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

                        alert.setTitle("ADD PROMPT");

                        // Create prompt input
                        Context mContext = alert.getContext();
                        // The layout is created from the activity, while the field gets the
                        // builder's context; the layout becomes the whole content view of the
                        // prompt dialog.
                        LinearLayout layout = new LinearLayout(activity);

                       // The returned field is final so the Save listener can read what was typed
                       // at the moment the button is pressed.
                       final EditText promptText = EditTextFactory.addEditText(layout, 1,  mContext, currentPrompt);

                        // Set the layout for the dialog
                        alert.setView(layout);




                        // The prompt dialog also ignores back presses and outside touches; only
                        // Save or Cancel closes it.
                        alert.setCancelable(false);

                        // On Press Yes
                        alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The toast is shown before the write, and nothing checks the
                                // text, so an empty field is saved as an empty PROMPT.
                                Toast.makeText(activity, "Successfully added", Toast.LENGTH_LONG).show();

                                String prompt = promptText.getText().toString();

                                // remember the prompt
                                SharedPreferences savePreferences = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                                SharedPreferences.Editor saveEditor = savePreferences.edit();
                                // Overwrites the earlier PROMPT, so the next time row 9 is picked
                                // the input starts with this text.
                                saveEditor.putString("PROMPT", prompt);

                                // Save
                                saveEditor.commit();
                                // open the creator
                                Intent intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                // Only this Save path starts AI_CONTENT_CREATOR_AUTO_30; the
                                // prompt dialog itself closes through the default AlertDialog
                                // button behaviour.
                                activity.startActivity(intent);
                            }
                        });

                        // On Press No
                        alert.setNeutralButton("Cancel",  new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel leaves PROMPT as it was and starts no screen, but the
                                // TOPIC_NAME and SUBJECT values already committed for row 9 stay
                                // stored.
                                dialog.cancel();
                            }
                        });

                        // Shows the prompt dialog and returns at once; everything after this
                        // happens inside the two button listeners.
                        alert.show();

                        break;


                        // Rows 10 to 12 follow the same close, store and start pattern; row 10
                        // opens AI_CONTENT_CREATOR_4_Equations.
                        case 10:
                        dialog.cancel();
                        SharedPreferences savePreference13 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor13 = savePreference13.edit();
                        editor13.putString("TOPIC_NAME", nameArray[gradeLevelPosition]);
                        editor13.putString("SUBJECT", nameArray[gradeLevelPosition]);

                        editor13.commit();
                        Intent intent13 = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);
                        activity.startActivity(intent13);
                        break;

                        case 11:
                        dialog.cancel();
                        SharedPreferences savePreference12 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor12 = savePreference12.edit();
                        editor12.putString("TOPIC_NAME", nameArray[gradeLevelPosition]);
                        editor12.putString("SUBJECT", nameArray[gradeLevelPosition]);

                        editor12.commit();
                        Intent intent12 = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        activity.startActivity(intent12);
                        break;

                    case 12:
                        dialog.cancel();
                        SharedPreferences savePreference12x = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor12x = savePreference12x.edit();
                        editor12x.putString("TOPIC_NAME", nameArray[gradeLevelPosition]);
                        editor12x.putString("SUBJECT", nameArray[gradeLevelPosition]);

                        editor12x.commit();
                        Intent intent12x = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        activity.startActivity(intent12x);
                        break;

                    // Indices outside 0 to 12 cannot come from the 13 rows; they land here and do
                    // nothing.
                    default:
                        break;


                }

            }
        });

        // On Press No
        alertDialogBuilder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // CANCEL closes the chooser without writing any preference or starting a screen.
                dialog.cancel();
            }
        });

        // Builds the chooser and shows it; the selection listener above then runs once for each
        // tap on a row.
        alertDialogBuilder.show();
    }
}
