/*
 * Opens a second dialog, "SELECT ACTIVITY", when a button on the host dialog is pressed, and
 * starts one of thirteen activities based on the row the user picks. Before starting it, the
 * chosen label is saved under both TOPIC_NAME and SUBJECT in the private preferences file
 * MyApp_Settings00xbn, so the started activity can read which option was picked. The activity that
 * is started depends only on the row index. Row 9 is different: it first shows an "ADD PROMPT"
 * dialog and only starts its activity after Save stores the PROMPT entry.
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
 * Dialog button handler that opens the activity picker from a PDF_AUTO_ANTONYMS screen.
 */
public class ActivityPickerListener6 implements DialogInterface.OnClickListener {

    /**
     * Host activity, used as the Context for every dialog, preferences lookup and Intent created
     * here.
     */
    public final PDF_AUTO_ANTONYMS activity;

    public ActivityPickerListener6(PDF_AUTO_ANTONYMS activity) {
        this.activity = activity;
    }

    /**
     * The button index is not read, so any button this listener is attached to opens the same
     * picker.
     */
    @Override
    public void onClick(DialogInterface dialog, int freetime) {

        // Closes the host dialog first, so the picker does not stack on top of it.
        dialog.cancel();


        AlertDialog.Builder timebuilder = new AlertDialog.Builder(activity);
        timebuilder.setTitle("SELECT ACTIVITY");


        // Position in this array is the switch key below, and the same label is the value stored
        // in preferences. Reordering or inserting labels changes which activity each row opens
        // unless the cases are renumbered to match.
        String[] freetimes = {"OPEN ENDED", "LESSON NOTES", "MULTIPLE CHOICE BY 2", "MULTIPLE CHOICE BY 3", "MULTIPLE CHOICE PICTURES BY 3", "MULTIPLE CHOICE PICTURES BY 2", "MULTIPLE CHOICE BY 4",  "MULTIPLE CHOICE BY 4 (AUTO)-10", "MULTIPLE CHOICE BY 3 AUTO","MULTIPLE CHOICE BY 4 AUTO - 30","MULTIPLE CHOICE BY 4 - EQUATIONS","MULTIPLE CHOICE BY 4 - EQUATIONS - 30", "MULTIPLE CHOICE BY 4 RANDOM"};

        // Back presses and outside touches do not close the picker, so it can only be left by
        // picking a row or pressing CANCEL.
        timebuilder.setCancelable(false);

        // 100 lies outside the valid positions 0–12, so no row starts out checked. A row click
        // acts at once, with no confirm button.
        timebuilder.setSingleChoiceItems(freetimes, 100, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                // Declared once and assigned separately in each case; cases that never assign it
                // never read it.
                Intent showCC;

                // Every case writes the same file and keys. Each case then either starts an
                // activity directly or, for row 9, opens a prompt dialog first. A position above
                // 12 matches no case and does nothing.
                switch (item) {

                    // "OPEN ENDED" opens AI_CONTENT_CREATOR_OPEN.
                    case 0:
                        dialog.cancel();

                        // Same file name in every case; TOPIC_NAME and SUBJECT always receive the
                        // same label.
                        SharedPreferences MyPrefs00 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor00 = MyPrefs00.edit();
                        editor00.putString("TOPIC_NAME", freetimes[item]);
                        editor00.putString("SUBJECT", freetimes[item]);
                        // commit() writes synchronously and returns only once the values are
                        // stored, so they are in place before startActivity runs.
                        editor00.commit();


                        showCC = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        activity.startActivity(showCC);
                        break;
                    // "LESSON NOTES" opens AI_CONTENT_CREATOR_PDF.
                    case 1:
                        dialog.cancel();

                        SharedPreferences MyPrefs01 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor01 = MyPrefs01.edit();
                        editor01.putString("TOPIC_NAME", freetimes[item]);
                        editor01.putString("SUBJECT", freetimes[item]);
                        editor01.commit();


                        showCC = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                        activity.startActivity(showCC);
                        break;
                    // "MULTIPLE CHOICE BY 2" opens AI_CONTENT_CREATOR_1.
                    case 2:
                        dialog.cancel();

                        SharedPreferences MyPrefs0 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor0 = MyPrefs0.edit();
                        editor0.putString("TOPIC_NAME", freetimes[item]);
                        editor0.putString("SUBJECT", freetimes[item]);
                        editor0.commit();


                        showCC = new Intent(activity, AI_CONTENT_CREATOR_1.class);
                        activity.startActivity(showCC);
                        break;

                    // Here the preferences are written before the picker is cancelled; the order
                    // makes no difference, because the write finishes before the activity starts
                    // in either order.
                    case 3:
                        SharedPreferences MyPrefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = MyPrefs.edit();
                        editor.putString("TOPIC_NAME", freetimes[item]);
                        editor.putString("SUBJECT", freetimes[item]);
                        editor.commit();



                        dialog.cancel();

                        showCC = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        activity.startActivity(showCC);
                        break;

                    // "MULTIPLE CHOICE PICTURES BY 3" opens AI_CONTENT_CREATOR_1_PICTURES3.
                    case 4:
                        SharedPreferences MyPrefs1323 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor1323 = MyPrefs1323.edit();
                        editor1323.putString("TOPIC_NAME", freetimes[item]);
                        editor1323.putString("SUBJECT", freetimes[item]);
                        editor1323.commit();


                        dialog.cancel();

                        showCC = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        activity.startActivity(showCC);
                        break;
                    // "MULTIPLE CHOICE PICTURES BY 2" opens AI_CONTENT_CREATOR_1_PICTURES2.
                    case 5:
                        SharedPreferences MyPrefs1324 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor1324 = MyPrefs1324.edit();
                        editor1324.putString("TOPIC_NAME", freetimes[item]);
                        editor1324.putString("SUBJECT", freetimes[item]);
                        editor1324.commit();


                        dialog.cancel();

                        showCC = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        activity.startActivity(showCC);
                        break;

                    // "MULTIPLE CHOICE BY 4" opens AI_CONTENT_CREATOR_4.
                    case 6:
                        SharedPreferences MyPrefs13241 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor13241 = MyPrefs13241.edit();
                        editor13241.putString("TOPIC_NAME", freetimes[item]);
                        editor13241.putString("SUBJECT", freetimes[item]);
                        editor13241.commit();


                        dialog.cancel();

                        showCC = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                        activity.startActivity(showCC);
                        break;

                    // "MULTIPLE CHOICE BY 4 (AUTO)-10" opens AI_CONTENT_CREATOR_AUTO.
                    case 7:

                        dialog.cancel();

                        SharedPreferences MyPrefs001 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor001 = MyPrefs001.edit();
                        editor001.putString("TOPIC_NAME", freetimes[item]);
                        editor001.putString("SUBJECT", freetimes[item]);
                        editor001.commit();


                        showCC = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        activity.startActivity(showCC);
                        break;

                    // "MULTIPLE CHOICE BY 3 AUTO" opens AI_CONTENT_CREATOR_3_IMAGES.
                    case 8:
                        dialog.cancel();

                        SharedPreferences MyPrefs003 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor003 = MyPrefs003.edit();
                        editor003.putString("TOPIC_NAME", freetimes[item]);
                        editor003.putString("SUBJECT", freetimes[item]);
                        editor003.commit();


                        showCC = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        activity.startActivity(showCC);
                        break;

                    // "MULTIPLE CHOICE BY 4 AUTO - 30" stores the label, then asks for a prompt
                    // before opening AI_CONTENT_CREATOR_AUTO_30. The label is committed before the
                    // prompt appears, so it stays saved even if the prompt is cancelled.
                    case 9:

                        dialog.cancel();

                        SharedPreferences MyPrefs0033 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor0033 = MyPrefs0033.edit();
                        editor0033.putString("TOPIC_NAME", freetimes[item]);
                        editor0033.putString("SUBJECT", freetimes[item]);
                        editor0033.commit();

                        // Writes the same two values a second time, so the stored result is
                        // unchanged.
                        SharedPreferences MyPrefs23 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor23 = MyPrefs23.edit();
                        editor23.putString("TOPIC_NAME", freetimes[item]);
                        editor23.putString("SUBJECT", freetimes[item]);
                        editor23.commit();

                        SharedPreferences MyPrefs234 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        // Reads the previously saved prompt so the text box starts with it; on
                        // first use it starts as "".
                        String str234 = MyPrefs234.getString("PROMPT", "");


                        final AlertDialog.Builder builder =
                                new AlertDialog.Builder(activity);

                        builder.setTitle("ADD PROMPT");

                        // Uses the builder's Context, which carries the dialog theme, for the text
                        // box styling.
                        Context ctx = builder.getContext();

                        LinearLayout lay = new LinearLayout(activity);
                        // The returned EditText is the one read when Save is pressed.
                        final EditText text = ViewFactory2.addEditText(lay, 1, ctx, str234);

                        builder.setView(lay);

                        // The prompt can only be closed with Save or Cancel.
                        builder.setCancelable(false);

                        // Save stores whatever text is in the box, including an empty string, and
                        // then starts the activity. The toast is shown before the save happens.
                        builder.setPositiveButton(
                                "Save", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        Toast.makeText(activity, "Successfully added", Toast.LENGTH_LONG).show();

                                        String textboxText = text.getText().toString();

                                        SharedPreferences MyPrefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = MyPrefs.edit();
                                        editor.putString("PROMPT", textboxText);
                                        editor.commit();

                                        // Only this path opens AI_CONTENT_CREATOR_AUTO_30;
                                        // pressing Cancel leaves the user on the host screen with
                                        // nothing started.
                                        Intent showCC = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                        activity.startActivity(showCC);
                                    }
                                });


                        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });


                        // No activity is started in this case until Save is pressed, so the break
                        // leaves only the prompt on screen.
                        AlertDialog alert = builder.create();
                        alert.show();
                        break;



                    // "MULTIPLE CHOICE BY 4 - EQUATIONS" opens AI_CONTENT_CREATOR_4_Equations.
                    case 10:
                        dialog.cancel();

                        SharedPreferences MyPrefs00335 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor00335 = MyPrefs00335.edit();
                        editor00335.putString("TOPIC_NAME", freetimes[item]);
                        editor00335.putString("SUBJECT", freetimes[item]);
                        editor00335.commit();


                        showCC = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);
                        activity.startActivity(showCC);
                        break;
                    // "MULTIPLE CHOICE BY 4 - EQUATIONS - 30" opens
                    // AI_CONTENT_CREATOR_4_Equations_auto_30.
                    case 11:


                        dialog.cancel();

                        SharedPreferences MyPrefs003352 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor003352 = MyPrefs003352.edit();
                        editor003352.putString("TOPIC_NAME", freetimes[item]);
                        editor003352.putString("SUBJECT", freetimes[item]);
                        editor003352.commit();


                        showCC = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        activity.startActivity(showCC);
                        break;

                    // "MULTIPLE CHOICE BY 4 RANDOM" opens AI_CONTENT_CREATOR_4_RANDOM.
                    case 12:
                        dialog.cancel();

                        SharedPreferences MyPrefs003352134 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor003352134 = MyPrefs003352134.edit();
                        editor003352134.putString("TOPIC_NAME", freetimes[item]);
                        editor003352134.putString("SUBJECT", freetimes[item]);
                        editor003352134.commit();


                        showCC = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        activity.startActivity(showCC);
                        break;

                }

            }
        });

        // Because the picker cannot be cancelled otherwise, this button is the only way out
        // without choosing; it writes nothing to preferences.
        timebuilder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog timealert = timebuilder.create();
        timealert.show();

    }
}
