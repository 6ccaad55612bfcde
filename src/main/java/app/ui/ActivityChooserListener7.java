/*
 * Shows a follow-up chooser when a button of an earlier dialog is clicked: that dialog is closed
 * and a non-cancelable single-choice list of thirteen activity types opens on the host screen.
 * Picking a row writes its label under both TOPIC_NAME and SUBJECT in the "MyApp_Settings00xbn"
 * preferences and then starts the screen for that row, using the host as the context. Row 9 takes
 * a different path: it opens a second dialog to edit the stored PROMPT value, and only that
 * dialog's Save button starts its screen. All preference writes use commit, so they are stored
 * before the next screen is started.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputType;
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_SYNONYMS;

/**
 * Click handler for the earlier dialog; every dialog, preference read and launch goes through the
 * held host activity.
 */
public class ActivityChooserListener7 implements DialogInterface.OnClickListener {
    /**
     * Host screen, used as the dialog context, the preferences source and the launcher of every
     * next screen.
     */
    public final PDF_AUTO_SYNONYMS activity;

    public ActivityChooserListener7(PDF_AUTO_SYNONYMS activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Closes the dialog that was clicked, so only the new chooser stays on screen.
        dialog.cancel();
        final AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
        builder2.setTitle("SELECT ACTIVITY");
        // Each row's position in this array is the case number in the switch below, so reordering
        // or inserting labels means renumbering the cases to match.
        final String[] topics = {"OPEN ENDED", "LESSON NOTES", "MULTIPLE CHOICE BY 2","MULTIPLE CHOICE BY 3","MULTIPLE CHOICE PICTURES BY 3","MULTIPLE CHOICE PICTURES BY 2","MULTIPLE CHOICE BY 4","MULTIPLE CHOICE BY 4 (AUTO)-10","MULTIPLE CHOICE BY 3 AUTO","MULTIPLE CHOICE BY 4 AUTO - 30","MULTIPLE CHOICE BY 4 - EQUATIONS","MULTIPLE CHOICE BY 4 - EQUATIONS - 30","MULTIPLE CHOICE BY 4 RANDOM"};
        // Not cancelable, so back or an outside tap cannot close it; only a row or CANCEL does.
        builder2.setCancelable(false);
        // 100 is past the last index (12), so no row starts out checked and the first tap always
        // picks a row.
        builder2.setSingleChoiceItems(topics, 100, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface currentDialog, int which1) {
                // Each of cases 0 to 12 except 9 assigns this before break, and 9 and default
                // return early, so startActivity below never receives null.
                Intent goa = null;
                switch (which1) {

                    case 0:
                        // Closes the chooser before the next screen starts; the steps are the same
                        // in every case, and cases 3 to 6 only close it after the write.
                        currentDialog.cancel();

                        // The same label goes under both keys; for example, tapping row 2 stores
                        // "MULTIPLE CHOICE BY 2" as both TOPIC_NAME and SUBJECT.
                        SharedPreferences.Editor editor1 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE).edit();
                        editor1.putString("TOPIC_NAME", topics[which1]);
                        editor1.putString("SUBJECT", topics[which1]);
                        // commit writes synchronously and returns a success flag, which is ignored
                        // here, so a failed write still goes on to the launch.
                        editor1.commit();

                        goa = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        break;
                    case 1:
                        currentDialog.cancel();

                        SharedPreferences.Editor editor2 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE).edit();
                        editor2.putString("TOPIC_NAME", topics[which1]);
                        editor2.putString("SUBJECT", topics[which1]);
                        editor2.commit();

                        goa = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                        break;
                    case 2:
                        currentDialog.cancel();

                        SharedPreferences.Editor editor3 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE).edit();
                        editor3.putString("TOPIC_NAME", topics[which1]);
                        editor3.putString("SUBJECT", topics[which1]);
                        editor3.commit();

                        goa = new Intent(activity, AI_CONTENT_CREATOR_1.class);
                        break;
                    case 3:
                        // This case writes first and closes the chooser after; the order has no
                        // effect on what is stored or launched.
                        SharedPreferences.Editor editor404 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE).edit();
                        editor404.putString("TOPIC_NAME", topics[which1]);
                        editor404.putString("SUBJECT", topics[which1]);
                        editor404.commit();

                        currentDialog.cancel();
                        goa = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        break;
                    case 4:
                        SharedPreferences.Editor editor5 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE).edit();
                        editor5.putString("TOPIC_NAME", topics[which1]);
                        editor5.putString("SUBJECT", topics[which1]);
                        editor5.commit();

                        currentDialog.cancel();
                        goa = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        break;
                    case 5:
                        SharedPreferences.Editor editor8 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE).edit();
                        editor8.putString("TOPIC_NAME", topics[which1]);
                        editor8.putString("SUBJECT", topics[which1]);
                        editor8.commit();

                        currentDialog.cancel();
                        goa = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        break;
                    case 6:
                        SharedPreferences.Editor editor9 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE).edit();
                        editor9.putString("TOPIC_NAME", topics[which1]);
                        editor9.putString("SUBJECT", topics[which1]);
                        editor9.commit();

                        currentDialog.cancel();
                        goa = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                        break;
                    case 7:
                        currentDialog.cancel();

                        SharedPreferences.Editor editor10 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE).edit();
                        editor10.putString("TOPIC_NAME", topics[which1]);
                        editor10.putString("SUBJECT", topics[which1]);
                        editor10.commit();

                        goa = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        break;
                    case 8:
                        currentDialog.cancel();

                        SharedPreferences.Editor editor14 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE).edit();
                        editor14.putString("TOPIC_NAME", topics[which1]);
                        editor14.putString("SUBJECT", topics[which1]);
                        editor14.commit();

                        goa = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        break;
                    case 9:
                        // The chooser closes at once, even though the prompt dialog may later be
                        // cancelled without launching anything.
                        currentDialog.cancel();

                        SharedPreferences.Editor editor15 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE).edit();
                        editor15.putString("TOPIC_NAME", topics[which1]);
                        editor15.putString("SUBJECT", topics[which1]);
                        editor15.commit();


                        SharedPreferences.Editor editor16 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE).edit();
                        editor16.putString("TOPIC_NAME", topics[which1]);
                        editor16.putString("SUBJECT", topics[which1]);
                        editor16.commit();

                        // Reads the last saved prompt and falls back to an empty string when none
                        // has been saved yet; it is handed to the input field below.
                        final SharedPreferences pref = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                        String addtional_instructions = pref.getString("PROMPT", "");


                        final AlertDialog.Builder au2 = new AlertDialog.Builder(activity);
                        au2.setTitle("ADD PROMPT");
                        // The builder's themed context is used to build the field, so the field
                        // matches the dialog's styling.
                        final Context context2 = au2.getContext();
                        // Holds the single prompt input field
                        LinearLayout layout2 = new LinearLayout(activity);
                        // The returned field is the one whose text is read when Save is pressed.
                        final EditText text = EditTextFactory.addEditText(layout2, InputType.TYPE_CLASS_TEXT, context2, addtional_instructions);

                        au2.setView(layout2);
                        // Only Save or Cancel can close the prompt dialog.
                        au2.setCancelable(false);
                        au2.setPositiveButton("Save", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // The toast is shown before the value is saved, so it appears even
                                // if the commit below fails.
                                Toast toast = Toast.makeText(activity, "Successfully added", Toast.LENGTH_LONG);
                                toast.show();

                                // The text is read at click time; an empty field stores an empty
                                // string and overwrites any earlier prompt.
                                String topic = text.getText().toString();

                                SharedPreferences.Editor editor17 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE).edit();
                                editor17.putString("PROMPT", topic);
                                editor17.commit();

                                // Row 9's screen starts only here, after the prompt has been
                                // committed, so it runs after the new PROMPT is stored.
                                Intent goa = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                activity.startActivity(goa);


                            }
                        });
                        // Cancelling saves nothing and starts nothing; because the chooser is
                        // already closed, the user goes back to the host screen, while the label
                        // written above stays stored.
                        au2.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                        au2.show();

                        // The activity is started from the prompt dialog instead
                        return;

                    case 10:
                        currentDialog.cancel();

                        SharedPreferences.Editor editor20 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE).edit();
                        editor20.putString("TOPIC_NAME", topics[which1]);
                        editor20.putString("SUBJECT", topics[which1]);
                        editor20.commit();

                        goa = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);
                        break;
                    case 11:
                        currentDialog.cancel();

                        SharedPreferences.Editor editor11 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE).edit();
                        editor11.putString("TOPIC_NAME", topics[which1]);
                        editor11.putString("SUBJECT", topics[which1]);
                        editor11.commit();

                        goa = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        break;
                    case 12:
                        currentDialog.cancel();

                        SharedPreferences.Editor editor21 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE).edit();
                        editor21.putString("TOPIC_NAME", topics[which1]);
                        editor21.putString("SUBJECT", topics[which1]);
                        editor21.commit();

                        goa = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        break;

                    // Any index outside 0 to 12 returns without writing or launching anything.
                    default:
                        return;
                }

                // A single launch point shared by every case that breaks out of the switch.
                activity.startActivity(goa);
            }
        });
        // Closes the chooser without writing any preference or starting a screen.
        builder2.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder2.show();

    }
}
