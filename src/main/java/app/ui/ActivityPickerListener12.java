/*
 * Shows a picker of 27 activity types when the owning dialog's button is clicked, and routes each
 * picked row to a content creator screen. The picker first cancels the dialog that fired it. The
 * inner listener then switches on the row index, stores the row's label under both TOPIC_NAME and
 * SUBJECT in the shared settings file, and starts the matching screen from the PDF_VIEW2 activity.
 * Row 13 stores nothing. Row 9 first asks for a prompt in a second dialog and saves it under
 * PROMPT before opening its screen.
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
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_INFANT;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_INFANT_IMAGES;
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
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_SUGGESTED_ANSWERS;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_VERBS;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_OPEN;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_HTML_EDIT;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO;
import zw.co.gotronicsafrica.bursys.PDF_VIEW2;

/**
 * Click listener bound to one PDF_VIEW2 instance, which serves as the Context for every dialog,
 * preference file and Intent built here.
 */
public class ActivityPickerListener12 implements DialogInterface.OnClickListener {
    public final PDF_VIEW2 activity;

    public ActivityPickerListener12(PDF_VIEW2 activity) {
        this.activity = activity;
    }

    /**
     * The which argument of the clicked button is ignored, so any button wired to this listener
     * opens the same picker.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Closes the dialog that fired this click before the picker is built, so the two are not
        // on screen together.
        dialog.cancel();
        AlertDialog.Builder builderSingle2 = new AlertDialog.Builder(activity);
        builderSingle2.setTitle("SELECT ACTIVITY");

        // The switch below matches on the position in this array, so inserting, removing or
        // reordering a label shifts both the stored label and the screen each row opens. For
        // example, position 2 stores "MULTIPLE CHOICE BY 2" and opens AI_CONTENT_CREATOR_1.
        final String[] options = {"OPEN ENDED","LESSON NOTES","MULTIPLE CHOICE BY 2","MULTIPLE CHOICE BY 3","MULTIPLE CHOICE PICTURES BY 3","MULTIPLE CHOICE PICTURES BY 2","MULTIPLE CHOICE BY 4","MULTIPLE CHOICE BY 4 (AUTO)-10","MULTIPLE CHOICE BY 3 AUTO","MULTIPLE CHOICE BY 4 AUTO - 30","MULTIPLE CHOICE BY 4 - EQUATIONS","MULTIPLE CHOICE BY 4 - EQUATIONS - 30","MULTIPLE CHOICE BY 4 RANDOM","EDIT PDF CONTENT","INFANTS MULTIPLE CHOICE BY 2-IMAGES","AI GOOGLE IMAGES BY 1","AI PREPOSITION","AI ADVERBS","AI VERBS","AI HOMOPHONES","AI ANTONYMS","AI SYNONYMS","AI TENSES","AI CORRECT SENTENCES","AI MULTIPLE BY 4 VERTICAL","MULTIPLE BY 2 AUDIO","PAPER 2 QUESTIONS"};

        // Back presses and outside touches do nothing, so the picker closes only through a row,
        // whose case cancels it, or through the CANCEL button.
        builderSingle2.setCancelable(false);


        // Checked index 100 lies past the last position 26, so no row starts selected and a tap on
        // any row runs the listener at once.
        builderSingle2.setSingleChoiceItems(options, 100, new DialogInterface.OnClickListener() {
            // Holds the Intent of the latest case; each case overwrites it before starting, while
            // case 9 builds its own local Intent inside the Save listener instead.
            Intent in;
            @Override
            public void onClick(DialogInterface dialog, int which) {



                // Most cases follow the same steps: cancel the picker, write options[which] to
                // TOPIC_NAME and SUBJECT in MyApp_Settings00xbn, commit, then start one screen.
                // commit() writes synchronously, so the values are already stored when the new
                // screen starts. Whether cancel comes before or after the write varies by case and
                // does not change the stored values.
                switch (which) {
                    // Row 0, "OPEN ENDED", opens AI_CONTENT_CREATOR_OPEN.
                    case 0:

                        dialog.cancel();

                        // Both keys get the same label string, replacing any topic or subject
                        // stored by an earlier choice; here both become "OPEN ENDED".
                        SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor.putString("TOPIC_NAME",options[which]);
                        editor.putString("SUBJECT",options[which]);
                        editor.commit();
                        in = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);


                        activity.startActivity(in);

                        break;
                    // Row 1, "LESSON NOTES", opens AI_CONTENT_CREATOR_PDF.
                    case 1:

                        dialog.cancel();

                        SharedPreferences.Editor editor5 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor5.putString("TOPIC_NAME",options[which]);
                        editor5.putString("SUBJECT",options[which]);
                        editor5.commit();
                        in = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);


                        activity.startActivity(in);

                        break;
                    // Row 2, "MULTIPLE CHOICE BY 2", opens AI_CONTENT_CREATOR_1.
                    case 2:


                        dialog.cancel();

                        SharedPreferences.Editor editor6 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor6.putString("TOPIC_NAME",options[which]);
                        editor6.putString("SUBJECT",options[which]);
                        editor6.commit();
                        in = new Intent(activity, AI_CONTENT_CREATOR_1.class);


                        activity.startActivity(in);

                        break;
                    // Row 3, "MULTIPLE CHOICE BY 3", opens AI_CONTENT_CREATOR_3. Here the settings
                    // are written before the picker is cancelled, with the same stored result as
                    // the other order.
                    case 3:



                        SharedPreferences.Editor editor7 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor7.putString("TOPIC_NAME",options[which]);
                        editor7.putString("SUBJECT",options[which]);
                        editor7.commit();
                        dialog.cancel();

                        in = new Intent(activity, AI_CONTENT_CREATOR_3.class);


                        activity.startActivity(in);

                        break;

                    // Row 4, "MULTIPLE CHOICE PICTURES BY 3", opens
                    // AI_CONTENT_CREATOR_1_PICTURES3.
                    case 4:
                        SharedPreferences.Editor editor7a = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor7a.putString("TOPIC_NAME",options[which]);
                        editor7a.putString("SUBJECT",options[which]);
                        editor7a.commit();

                        dialog.cancel();

                        in = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);


                        activity.startActivity(in);

                        break;



                    // Row 5, "MULTIPLE CHOICE PICTURES BY 2", opens
                    // AI_CONTENT_CREATOR_1_PICTURES2. Rows 4 and 5 pair the label's 3 or 2 with
                    // the same class suffix, so swapping them swaps the screens.
                    case 5:

                        SharedPreferences.Editor editor8 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor8.putString("TOPIC_NAME",options[which]);
                        editor8.putString("SUBJECT",options[which]);
                        editor8.commit();
                        dialog.cancel();

                        in = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);


                        activity.startActivity(in);

                        break;



                    // Row 6, "MULTIPLE CHOICE BY 4", opens AI_CONTENT_CREATOR_4.
                    case 6:



                        SharedPreferences.Editor editor9 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor9.putString("TOPIC_NAME",options[which]);
                        editor9.putString("SUBJECT",options[which]);
                        editor9.commit();
                        dialog.cancel();

                        in = new Intent(activity, AI_CONTENT_CREATOR_4.class);


                        activity.startActivity(in);

                        break;




                    // Row 7, "MULTIPLE CHOICE BY 4 (AUTO)-10", opens AI_CONTENT_CREATOR_AUTO.
                    case 7:
                        dialog.cancel();

                        SharedPreferences.Editor editored1 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored1.putString("TOPIC_NAME",options[which]);
                        editored1.putString("SUBJECT",options[which]);
                        editored1.commit();

                        in = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);


                        activity.startActivity(in);

                        break;



                    // Row 8, "MULTIPLE CHOICE BY 3 AUTO", opens AI_CONTENT_CREATOR_3_IMAGES.
                    case 8:
                        dialog.cancel();
                        SharedPreferences.Editor editored2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored2.putString("TOPIC_NAME",options[which]);
                        editored2.putString("SUBJECT",options[which]);
                        editored2.commit();

                        in = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);


                        activity.startActivity(in);



                        break;

                    // Row 9, "MULTIPLE CHOICE BY 4 AUTO - 30", is the only row that asks for input
                    // before navigating. The picker is already cancelled, so Cancel in the prompt
                    // dialog returns to the PDF_VIEW2 screen with the label stored but no new
                    // screen started.
                    case 9:
                        dialog.cancel();


                        SharedPreferences.Editor editored = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored.putString("TOPIC_NAME",options[which]);
                        editored.putString("SUBJECT",options[which]);
                        editored.commit();


                        // The same label is written and committed again under the same keys, so
                        // the stored values match those of the first write.
                        SharedPreferences.Editor editored4 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored4.putString("TOPIC_NAME",options[which]);
                        editored4.putString("SUBJECT",options[which]);
                        editored4.commit();
                        // Reads the prompt kept from an earlier Save, or an empty string if none
                        // was saved. It is passed with the layout to ViewFactory2.addEditText,
                        // whose returned EditText is read on Save.
                        SharedPreferences pref44 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        String title3 = pref44.getString("PROMPT", "");

                        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                        alert.setTitle("ADD PROMPT");
                        // The EditText gets the builder's context, while the LinearLayout holding
                        // it is built from the activity.
                        Context context3 = alert.getContext();
                        LinearLayout layout = new LinearLayout(activity);
                        final EditText text = ViewFactory2.addEditText(layout, 1, context3, title3);
                        alert.setView(layout);
                        // Not cancelable, so the prompt dialog closes only through Save or Cancel.
                        alert.setCancelable(false);
                        alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                                // The toast shows before the text is read. An empty field is still
                                // saved as an empty PROMPT and still opens the screen.
                                Toast.makeText(activity, "Successfully added", Toast.LENGTH_LONG).show();

                                String task = text.getText().toString();

                                // PROMPT is committed before the start, so the new value is
                                // already in the settings file when AI_CONTENT_CREATOR_AUTO_30
                                // opens.
                                SharedPreferences.Editor editor34 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                                editor34.putString("PROMPT",task);
                                editor34.commit();


                                // This local Intent shadows the listener field of the same name,
                                // which keeps whatever an earlier case assigned.
                                Intent in = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                activity.startActivity(in);



                            }
                        });
                        // Closes only the prompt dialog; the label committed above stays stored
                        // and PROMPT keeps its previous value.
                        alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // If canceled
                                dialog.cancel();
                            }
                        });
                        alert.show();

                        break;


                    // Row 10, "MULTIPLE CHOICE BY 4 - EQUATIONS", opens
                    // AI_CONTENT_CREATOR_4_Equations.
                    case 10:

                        dialog.cancel();

                        SharedPreferences.Editor editored3 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored3.putString("TOPIC_NAME",options[which]);
                        editored3.putString("SUBJECT",options[which]);
                        editored3.commit();

                        in = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);


                        activity.startActivity(in);

                        break;


                    // Row 11, "MULTIPLE CHOICE BY 4 - EQUATIONS - 30", opens
                    // AI_CONTENT_CREATOR_4_Equations_auto_30 directly, with no prompt dialog,
                    // unlike row 9.
                    case 11:

                        dialog.cancel();

                        SharedPreferences.Editor editored6 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored6.putString("TOPIC_NAME",options[which]);
                        editored6.putString("SUBJECT",options[which]);
                        editored6.commit();

                        in = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);


                        activity.startActivity(in);

                        break;


                    // Row 12, "MULTIPLE CHOICE BY 4 RANDOM", opens AI_CONTENT_CREATOR_4_RANDOM.
                    case 12:

                        dialog.cancel();

                        SharedPreferences.Editor editored8 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored8.putString("TOPIC_NAME",options[which]);
                        editored8.putString("SUBJECT",options[which]);
                        editored8.commit();

                        in = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);


                        activity.startActivity(in);

                        break;
                    // Row 13, "EDIT PDF CONTENT", is the one row that writes nothing to the
                    // settings file, so TOPIC_NAME and SUBJECT keep whatever an earlier choice
                    // stored, or stay unset if none did.
                    case 13:
                        dialog.cancel();

                        in = new Intent(activity, AI_CONTENT_CREATOR_PDF_HTML_EDIT.class);


                        activity.startActivity(in);
                        break;

                    // Row 14, "INFANTS MULTIPLE CHOICE BY 2-IMAGES", opens
                    // AI_CONTENT_CREATOR_1_INFANT.
                    case 14:

                        dialog.cancel();

                        SharedPreferences.Editor editored10 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored10.putString("TOPIC_NAME",options[which]);
                        editored10.putString("SUBJECT",options[which]);
                        editored10.commit();

                        in = new Intent(activity, AI_CONTENT_CREATOR_1_INFANT.class);


                        activity.startActivity(in);

                        break;





                    // Row 15, "AI GOOGLE IMAGES BY 1", opens AI_CONTENT_CREATOR_1_INFANT_IMAGES.
                    case 15:

                        dialog.cancel();

                        SharedPreferences.Editor editored11 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored11.putString("TOPIC_NAME",options[which]);
                        editored11.putString("SUBJECT",options[which]);
                        editored11.commit();

                        in = new Intent(activity, AI_CONTENT_CREATOR_1_INFANT_IMAGES.class);


                        activity.startActivity(in);

                        break;


                    // Row 16, "AI PREPOSITION", opens AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS.
                    case 16:

                        dialog.cancel();

                        SharedPreferences.Editor editored12 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored12.putString("TOPIC_NAME",options[which]);
                        editored12.putString("SUBJECT",options[which]);
                        editored12.commit();

                        in = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS.class);


                        activity.startActivity(in);

                        break;






                    // Row 17, "AI ADVERBS", opens AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.
                    case 17:

                        dialog.cancel();

                        SharedPreferences.Editor editored13 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored13.putString("TOPIC_NAME",options[which]);
                        editored13.putString("SUBJECT",options[which]);
                        editored13.commit();

                        in = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.class);


                        activity.startActivity(in);

                        break;




                    // Row 18, "AI VERBS", opens AI_CONTENT_CREATOR_AUTO_PDF_VERBS.
                    case 18:

                        dialog.cancel();

                        SharedPreferences.Editor editored14 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored14.putString("TOPIC_NAME",options[which]);
                        editored14.putString("SUBJECT",options[which]);
                        editored14.commit();

                        in = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_VERBS.class);


                        activity.startActivity(in);

                        break;



                    // Row 19, "AI HOMOPHONES", opens AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.
                    case 19:

                        dialog.cancel();

                        SharedPreferences.Editor editored15 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored15.putString("TOPIC_NAME",options[which]);
                        editored15.putString("SUBJECT",options[which]);
                        editored15.commit();

                        in = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.class);


                        activity.startActivity(in);

                        break;




                    // Row 20, "AI ANTONYMS", opens AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.
                    case 20:
                        dialog.cancel();


                        SharedPreferences.Editor editored16 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored16.putString("TOPIC_NAME",options[which]);
                        editored16.putString("SUBJECT",options[which]);
                        editored16.commit();
                        in = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.class);


                        activity.startActivity(in);

                        break;


                    // Row 21, "AI SYNONYMS", opens AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS.
                    case 21:

                        dialog.cancel();

                        SharedPreferences.Editor editored17 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored17.putString("TOPIC_NAME",options[which]);
                        editored17.putString("SUBJECT",options[which]);
                        editored17.commit();

                        in = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS.class);


                        activity.startActivity(in);

                        break;



                    // Row 22, "AI TENSES", opens AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE.
                    case 22:
                        dialog.cancel();


                        SharedPreferences.Editor editored18 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored18.putString("TOPIC_NAME",options[which]);
                        editored18.putString("SUBJECT",options[which]);
                        editored18.commit();
                        in = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE.class);


                        activity.startActivity(in);

                        break;


                    // Row 23, "AI CORRECT SENTENCES", opens
                    // AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.
                    case 23:

                        dialog.cancel();

                        SharedPreferences.Editor editored19 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored19.putString("TOPIC_NAME",options[which]);
                        editored19.putString("SUBJECT",options[which]);
                        editored19.commit();

                        in = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.class);


                        activity.startActivity(in);

                        break;



                    // Row 24, "AI MULTIPLE BY 4 VERTICAL", opens
                    // AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL.
                    case 24:

                        dialog.cancel();

                        SharedPreferences.Editor editored20 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored20.putString("TOPIC_NAME",options[which]);
                        editored20.putString("SUBJECT",options[which]);
                        editored20.commit();

                        in = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL.class);


                        activity.startActivity(in);

                        break;


                    // Row 25, "MULTIPLE BY 2 AUDIO", opens MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO,
                    // the same screen AudioSettingsListener2 starts.
                    case 25:

                        dialog.cancel();

                        SharedPreferences.Editor editored22 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored22.putString("TOPIC_NAME",options[which]);
                        editored22.putString("SUBJECT",options[which]);
                        editored22.commit();

                        in = new Intent(activity, MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.class);


                        activity.startActivity(in);

                        break;
                    // Row 26, "PAPER 2 QUESTIONS", opens
                    // AI_CONTENT_CREATOR_AUTO_PDF_SUGGESTED_ANSWERS. It is the last index, so the
                    // 27 labels each have a case and no default is reached.
                    case 26:
                        dialog.cancel();


                        SharedPreferences.Editor editored25 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editored25.putString("TOPIC_NAME",options[which]);
                        editored25.putString("SUBJECT",options[which]);
                        editored25.commit();
                        in = new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_SUGGESTED_ANSWERS.class);


                        activity.startActivity(in);

                        break;
                }
            }
        });
        // Closes the picker without writing any setting or starting a screen; the dialog cancelled
        // at the top of this method stays closed.
        builderSingle2.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int whichButton) {
                // If canceled
                dialog.cancel();
            }
        });
        // show() returns at once, and the row listener runs later, when the user taps a row.
        builderSingle2.show();
    }
}
