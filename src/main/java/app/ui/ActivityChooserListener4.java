/*
 * Shows a non-cancelable list of thirteen activity types when a button on the surrounding dialog
 * is pressed, then opens the content-creator screen for the chosen entry. Picking an entry closes
 * the list, writes that entry's label under both TOPIC_NAME and SUBJECT in a private preferences
 * file, and starts the activity class tied to that index. Index 9 alone adds a step: it shows a
 * second dialog to edit the text stored under PROMPT, and its screen starts only after Save. The
 * case numbers in the switch must stay in step with the order of the label array.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_ANTONYMS;

/**
 * Click listener for a dialog button shown over PDF_AUTO_ANTONYMS; that activity serves as the
 * context for every dialog, preferences read and Intent made here.
 */
public class ActivityChooserListener4 implements DialogInterface.OnClickListener {

    /**
     * Host activity, used both as the Context for building dialogs and as the source of each
     * started Intent.
     */
    public final PDF_AUTO_ANTONYMS activity;

    public ActivityChooserListener4(PDF_AUTO_ANTONYMS activity) {
        this.activity = activity;
    }

    /**
     * The button index passed in is ignored, so any button wired to this listener leads to the
     * same chooser.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Closes the dialog whose button was pressed before the chooser is built, so the two
        // dialogs are not shown on top of each other.
        dialog.cancel();
        AlertDialog.Builder chooserBuilder = new android.app.AlertDialog.Builder(this.activity);
        chooserBuilder.setTitle("SELECT ACTIVITY");
        // Each label's position is the case number handled below, and the label text itself is
        // what gets saved, so renaming an entry changes the stored TOPIC_NAME and SUBJECT values
        // and reordering entries needs the cases reordered too.
        final String[] activityNames = { //Activity names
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

        // Back presses and outside touches do not close the chooser, so it ends only by tapping an
        // entry or the CANCEL button.
        chooserBuilder.setCancelable(false);
        // The starting choice 100 lies beyond the thirteen entries, so none of the listed rows is
        // given as preselected; the listener acts on the first tap, as there is no confirm button.
        chooserBuilder.setSingleChoiceItems(activityNames, 100, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, int which) {
                Intent intent;
                // Every case follows the same order: close the chooser, commit the label, then
                // start the screen; commit writes synchronously, so the stored strings are already
                // saved when startActivity runs.
                switch (which) {
                    case 0:


                        // Here dialog is the chooser itself, not the dialog canceled in the outer
                        // onClick.
                        dialog.cancel();
                        SharedPreferences.Editor edit4 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                activity.MODE_PRIVATE).edit();
                        // For index 0 both keys become "OPEN ENDED"; the keys are written to the
                        // same preferences file every other case uses.
                        edit4.putString("TOPIC_NAME", activityNames[which]);
                        edit4.putString("SUBJECT", activityNames[which]);
                        edit4.commit();

                        intent = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        activity.startActivity(intent);

                        break;

                    case 1:


                        dialog.cancel();
                        SharedPreferences.Editor edit5 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                activity.MODE_PRIVATE).edit();
                        edit5.putString("TOPIC_NAME", activityNames[which]);
                        edit5.putString("SUBJECT", activityNames[which]);
                        edit5.commit();

                        intent = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                        activity.startActivity(intent);

                        break;

                    case 2:


                        dialog.cancel();
                        SharedPreferences.Editor edit1 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                activity.MODE_PRIVATE).edit();
                        edit1.putString("TOPIC_NAME", activityNames[which]);
                        edit1.putString("SUBJECT", activityNames[which]);
                        edit1.commit();

                        intent = new Intent(activity, AI_CONTENT_CREATOR_1.class);
                        activity.startActivity(intent);

                        break;
                    case 3:

                        dialog.cancel();


                        SharedPreferences.Editor edit8 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                activity.MODE_PRIVATE).edit();
                        edit8.putString("TOPIC_NAME", activityNames[which]);
                        edit8.putString("SUBJECT", activityNames[which]);
                        edit8.commit();

                        intent = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        activity.startActivity(intent);

                        break;

                    case 4:

                        dialog.cancel();
                        SharedPreferences.Editor edit2 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                activity.MODE_PRIVATE).edit();
                        edit2.putString("TOPIC_NAME", activityNames[which]);
                        edit2.putString("SUBJECT", activityNames[which]);
                        edit2.commit();

                        // Label "BY 3" at index 4 opens AI_CONTENT_CREATOR_1_PICTURES3, while "BY
                        // 2" at index 5 opens AI_CONTENT_CREATOR_1_PICTURES2.
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        activity.startActivity(intent);

                        break;

                    case 5:

                        dialog.cancel();
                        SharedPreferences.Editor edit3 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                activity.MODE_PRIVATE).edit();
                        edit3.putString("TOPIC_NAME", activityNames[which]);
                        edit3.putString("SUBJECT", activityNames[which]);
                        edit3.commit();

                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        activity.startActivity(intent);

                        break;




                    case 6:

                        dialog.cancel();
                        SharedPreferences.Editor edit13 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                activity.MODE_PRIVATE).edit();
                        edit13.putString("TOPIC_NAME", activityNames[which]);
                        edit13.putString("SUBJECT", activityNames[which]);
                        edit13.commit();

                        intent = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                        activity.startActivity(intent);



                        break;

                    case 7:

                        dialog.cancel();
                        SharedPreferences.Editor edit6 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                activity.MODE_PRIVATE).edit();
                        edit6.putString("TOPIC_NAME", activityNames[which]);
                        edit6.putString("SUBJECT", activityNames[which]);
                        edit6.commit();

                        intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        activity.startActivity(intent);



                        break;

                    case 8:

                        dialog.cancel();
                        SharedPreferences.Editor edit7 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                activity.MODE_PRIVATE).edit();
                        edit7.putString("TOPIC_NAME", activityNames[which]);
                        edit7.putString("SUBJECT", activityNames[which]);
                        edit7.commit();

                        // Index 8, labeled "MULTIPLE CHOICE 3 (AUTO)", opens
                        // AI_CONTENT_CREATOR_3_IMAGES.
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        activity.startActivity(intent);



                        break;



                    case 9:  // asks for a prompt before opening the 30-question creator


                        // The chooser closes and TOPIC_NAME and SUBJECT are committed before the
                        // prompt dialog appears, so those values stay saved even if the prompt
                        // dialog is then canceled.
                        dialog.cancel();
                        SharedPreferences.Editor edit9 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                activity.MODE_PRIVATE).edit();
                        edit9.putString("TOPIC_NAME", activityNames[which]);
                        edit9.putString("SUBJECT", activityNames[which]);
                        edit9.commit();


                        // Reads the last saved prompt from the same file; the given default is
                        // returned when PROMPT has never been stored.
                        final String savedPrompt = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE).getString("PROMPT", "");

                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                            builder.setTitle("ADD PROMPT");
                            // The text field gets the builder's context, which carries the dialog
                            // theme, while the layout is created from the activity.
                            Context context = builder.getContext();
                            LinearLayout layout3 = new LinearLayout(activity);

                            // The saved prompt is passed to ViewFactory2.addEditText with the
                            // layout, and the returned field is what the Save handler reads later,
                            // which is why it is final.
                            final EditText text = ViewFactory2.addEditText(layout3, 1, context, savedPrompt);




                            builder.setView(layout3);
                            // Back and outside touches are ignored, so the user must choose Save
                            // or Cancel.
                            builder.setCancelable(false);
                            builder.setPositiveButton("Save",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // The toast appears before the text is read and
                                            // stored.
                                            Toast.makeText(activity,
                                                    "Successfully added", Toast.LENGTH_LONG).show();
                                            // Whatever the field holds at this moment, including
                                            // no text at all, replaces the stored PROMPT.
                                            String prompt = text.getText().toString();
                                            SharedPreferences.Editor promptEditor = activity.getSharedPreferences("MyApp_Settings00xbn",
                                                    activity.MODE_PRIVATE).edit();

                                            promptEditor.putString("PROMPT", prompt);

                                            // The new prompt is saved synchronously, so it is
                                            // already written when AI_CONTENT_CREATOR_AUTO_30
                                            // starts.
                                            promptEditor.commit();

                                            Intent intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                            activity.startActivity(intent);


                                        }
                                    });
                            builder.setNeutralButton("Cancel",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {


                                            // Closes only the prompt dialog: no screen starts and
                                            // PROMPT keeps its earlier value, but TOPIC_NAME and
                                            // SUBJECT written before the dialog remain changed.
                                            dialog.cancel();
                                        }
                                    });


                            // show returns at once, so the break below runs before the user
                            // answers; the rest happens in the button handlers.
                            builder.show();
                        }



                        break;



                    case 10:


                        dialog.cancel();
                        SharedPreferences.Editor edit10 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                activity.MODE_PRIVATE).edit();
                        edit10.putString("TOPIC_NAME", activityNames[which]);
                        edit10.putString("SUBJECT", activityNames[which]);
                        edit10.commit();

                        // Indexes 10 and 11 run the same steps and differ only in their label and
                        // target class.
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);
                        activity.startActivity(intent);



                        break;

                    case 11:


                        dialog.cancel();
                        SharedPreferences.Editor edit11 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                activity.MODE_PRIVATE).edit();
                        edit11.putString("TOPIC_NAME", activityNames[which]);
                        edit11.putString("SUBJECT", activityNames[which]);
                        edit11.commit();

                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        activity.startActivity(intent);



                        break;

                    case 12:  // 4 RANDOM


                        dialog.cancel();
                        SharedPreferences.Editor edit12 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                activity.MODE_PRIVATE).edit();
                        edit12.putString("TOPIC_NAME", activityNames[which]);
                        edit12.putString("SUBJECT", activityNames[which]);
                        edit12.commit();

                        // Index 12 is the last entry; a label added to the array needs a matching
                        // case here, or tapping it closes nothing, saves nothing and opens
                        // nothing.
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        activity.startActivity(intent);



                        break;

                }

            }
        });
        // Closes the chooser without writing preferences or starting any screen.
        chooserBuilder.setNeutralButton("CANCEL",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        chooserBuilder.show();


    }

}
