/*
 * Shows a non-cancelable list of 27 activity types over the PDF_VIEW2 screen when the dialog
 * owning this listener is clicked, and routes each pick to its own content screen. For nearly
 * every pick, the label text is committed as both TOPIC_NAME and SUBJECT in the
 * MyApp_Settings00xbn preferences before the next activity starts. ApiJsonRequest and
 * ImageSaveTarget2 read that same file. No Intent extras are sent, so the chosen topic travels
 * only through storage. Item 13 writes nothing, and item 9 adds a second dialog that stores a
 * PROMPT before its screen opens.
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
 * Implements DialogInterface.OnClickListener so it can be attached to a button or list of another
 * dialog. The which argument is ignored, so every click on that dialog leads to the same chooser.
 */
public class ActivityChooserListener2 implements DialogInterface.OnClickListener {

    /**
     * Host screen. Every dialog, preference read and startActivity call in this class goes through
     * it, both as Context and as launcher.
     */
    public final PDF_VIEW2 activity;

    /**
     * The activity must still be showing when the click arrives, since it is used later to build
     * and show new dialog windows.
     */
    public ActivityChooserListener2(PDF_VIEW2 activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog that fired this click first, so the chooser below replaces it instead
        // of stacking on top of it.
        dialog.cancel();
        // Built on the activity rather than on the closed dialog, so the chooser's window belongs
        // to the PDF_VIEW2 screen.
        AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
        b.setTitle("SELECT ACTIVITY");
        // Index order matters. The switch below maps each position to a screen, and options[item]
        // is the text stored for it, so inserting or reordering a label shifts every later case.
        // Labels are saved verbatim, double spaces included; for example, item 10 stores "MULTIPLE
        // CHOICE 4  - EQUATIONS".
        final String[] options = {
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
                "MULTIPLE CHOICE 4  RANDOM",
                "EDIT PDF CONTENT",
                "INFANTS MULTIPLE CHOICE BY 2-IMAGES",
                "AI PREPOSITIONS",
                "AI INFANT GOOGLE IMAGES BY 1",
                "AI ADVERBS",
                "AI VERBS",
                "AI HOMOPHONES",
                "AI ANTONYMS",
                "AI SYNONYMS",
                "AI TENSES",
                "AI CORRECT SENTENSES",
                "AI MULTIPLE BY 4 VERTICAL",
                "MULTIPLE CHOICE BY 2 AUDIO",
                "PAPER QUESTIONS"};
        // With cancel disabled, Back and taps outside the dialog do nothing. The chooser closes
        // only through a pick or the CANCEL button.
        b.setCancelable(false);

        // No row sits at position 100 of the 27 rows (0 to 26), so none starts checked. Tapping a
        // single-choice row does not close the dialog by itself, which is why each case below
        // cancels it explicitly.
        b.setSingleChoiceItems(options, 100, new DialogInterface.OnClickListener() {

            // item is the tapped row index. The final options array captured from the enclosing
            // method turns it back into the label that gets stored.
            public void onClick(DialogInterface dialog, int item) {
                // There is no default branch, and each of the indices 0 to 26 has a case, so every
                // row tap leads to a screen.
                switch (item) {
                // Row 0 stores "OPEN ENDED" as both topic and subject.
                case 0:
                    dialog.cancel();
                    SharedPreferences sharedPreferences33;
                    // Each case reopens the preferences file by the same name.
                    // getSharedPreferences returns the one shared instance for that name, so all
                    // these separate locals touch one store.
                    sharedPreferences33=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                    SharedPreferences.Editor edito33r=sharedPreferences33.edit();
                    edito33r.putString("TOPIC_NAME",options[item]);
                    // SUBJECT receives the same label as TOPIC_NAME, overwriting any subject an
                    // earlier screen may have stored there.
                    edito33r.putString("SUBJECT",options[item]);
                    // commit writes synchronously, so both keys are already saved when the next
                    // screen starts. Its boolean result is ignored, so the screen opens even if
                    // the disk write reports failure.
                    edito33r.commit();

                    activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_OPEN.class));

                    break;
                // Row 1 stores "LESSON NOTES" under both keys, following the same store-then-start
                // order.
                case 1:
                    dialog.cancel();
                    SharedPreferences sharedPreferences331;
                    sharedPreferences331=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                    SharedPreferences.Editor edito331r=sharedPreferences331.edit();
                    edito331r.putString("TOPIC_NAME",options[item]);
                    edito331r.putString("SUBJECT",options[item]);
                    edito331r.commit();

                    activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_PDF.class));
                    break;

                // Row 2 stores "MULTIPLE CHOICE BY 2". The opened screen gets no extras, only this
                // stored string.
                case 2:
                    dialog.cancel();
                    SharedPreferences sharedPreferences333;
                    sharedPreferences333=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                    SharedPreferences.Editor edito333r=sharedPreferences333.edit();
                    edito333r.putString("TOPIC_NAME",options[item]);
                    edito333r.putString("SUBJECT",options[item]);
                    edito333r.commit();

                    activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_1.class));

                    break;

                // Row 3 stores "MULTIPLE CHOICE BY 3" as topic and subject.
                case 3:
                    dialog.cancel();
                    SharedPreferences sharedPreferences3330;
                    sharedPreferences3330=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                    SharedPreferences.Editor edito3330r=sharedPreferences3330.edit();
                    edito3330r.putString("TOPIC_NAME",options[item]);
                    edito3330r.putString("SUBJECT",options[item]);
                    edito3330r.commit();

                    activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_3.class));
                    break;
                // Row 4 stores "MULTIPLE CHOICE PICTURES BY 3". ImageSaveTarget2 reads TOPIC_NAME
                // from this file to select quiz rows, and when it finishes it starts
                // AI_CONTENT_CREATOR_1_PICTURES3, the same screen opened here.
                case 4:
                    dialog.cancel();
                    SharedPreferences sharedPreferences3;
                    sharedPreferences3=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                    SharedPreferences.Editor edit3or=sharedPreferences3.edit();
                    edit3or.putString("TOPIC_NAME",options[item]);
                    edit3or.putString("SUBJECT",options[item]);
                    edit3or.commit();

                    activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class));
                    break;

                // Row 5 stores "MULTIPLE CHOICE PICTURES BY 2". Its position after row 4 must keep
                // matching the order of the labels in options.
                case 5:
                    dialog.cancel();
                    SharedPreferences sharedPreferences32;
                    sharedPreferences32=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                    SharedPreferences.Editor edit3o2r=sharedPreferences32.edit();
                    edit3o2r.putString("TOPIC_NAME",options[item]);
                    edit3o2r.putString("SUBJECT",options[item]);
                    edit3o2r.commit();

                    activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class));
                    break;

                // Row 6 stores "MULTIPLE CHOICE 4".
                case 6:
                    dialog.cancel();
                    SharedPreferences sharedPreferences34;
                    sharedPreferences34=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                    SharedPreferences.Editor edito32r=sharedPreferences34.edit();
                    edito32r.putString("TOPIC_NAME",options[item]);
                    edito32r.putString("SUBJECT",options[item]);
                    edito32r.commit();

                    activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_4.class));
                    break;
                
                
                // Row 7 stores "MULTIPLE CHOICE 4 (AUTO)".
                case 7:
                    dialog.cancel();
                    SharedPreferences sharedPreferences335;
                    sharedPreferences335=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                    SharedPreferences.Editor edito335r=sharedPreferences335.edit();
                    edito335r.putString("TOPIC_NAME",options[item]);
                    edito335r.putString("SUBJECT",options[item]);
                    edito335r.commit();

                    activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_AUTO.class));
                    break;

                    // Row 8 stores "MULTIPLE CHOICE 3 (AUTO)" as the topic for the screen it
                    // opens.
                    case 8:
                        dialog.cancel();
                        SharedPreferences sharedPreferences336;
                        sharedPreferences336=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                        SharedPreferences.Editor edito336r=sharedPreferences336.edit();
                        edito336r.putString("TOPIC_NAME",options[item]);
                        edito336r.putString("SUBJECT",options[item]);
                        edito336r.commit();

                        activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class));
                        break;

                    // Row 9 is the only case with a second step. After saving the label, it asks
                    // for a prompt, and AI_CONTENT_CREATOR_AUTO_30 opens only if Save is pressed
                    // in that prompt dialog.
                    case 9:
                        dialog.cancel();
                        SharedPreferences sharedPreferences337;
                        sharedPreferences337=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                        SharedPreferences.Editor edito337r=sharedPreferences337.edit();
                        edito337r.putString("TOPIC_NAME",options[item]);
                        edito337r.putString("SUBJECT",options[item]);
                        // The label is committed before the prompt dialog appears, so TOPIC_NAME
                        // and SUBJECT are already changed even if the user then cancels the
                        // prompt.
                        edito337r.commit();

                        SharedPreferences prefserd;
                        prefserd =activity.getSharedPreferences("MyApp_Settings00xbn",activity.MODE_PRIVATE);
                        // Reads the previously saved prompt to pre-fill the input, falling back to
                        // an empty field when no PROMPT is stored yet.
                        String PROMPT=prefserd.getString("PROMPT","");

                        AlertDialog.Builder builder3 = new AlertDialog.Builder(activity);
                        builder3.setTitle("ADD PROMPT");
                        // The builder's context carries the dialog theme, so the input field is
                        // created with the dialog's styling rather than the activity's.
                        Context context21 = builder3.getContext();
                        LinearLayout layout = new LinearLayout(activity);
                        // text is final so the Save listener below can read what the user typed.
                        // ViewFactory2 receives the layout, the themed context and the stored
                        // prompt.
                        final EditText text=ViewFactory2.addEditText(layout,1,context21, PROMPT);
                        builder3.setView(layout);

                        // Non-cancelable, so the prompt closes only through Save or Cancel, never
                        // through Back.
                        builder3.setCancelable(false);

                        builder3.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The success toast is shown before the text is read or stored.
                                Toast mtoast2 = Toast.makeText(activity, "Successfully added" , Toast.LENGTH_LONG);mtoast2.show();
                                // Whatever is in the field, including an empty string, replaces
                                // the stored PROMPT. No check is made on its content.
                                String PROMPT2=text.getText().toString();
                                SharedPreferences sharedPreferences4;
                                sharedPreferences4=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                                SharedPreferences.Editor editor4=sharedPreferences4.edit();
                                editor4.putString("PROMPT",PROMPT2);
                                // The prompt is committed before AI_CONTENT_CREATOR_AUTO_30
                                // starts, so the new value is already in the file when that screen
                                // opens.
                                editor4.commit();

                                activity.startActivity(new Intent(activity,AI_CONTENT_CREATOR_AUTO_30.class));
                            }
                        });

                        builder3.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Cancel only closes the prompt. The chooser is already gone, so
                                // the user lands back on the PDF screen with the row 9 label still
                                // stored.
                                dialog.cancel();
                            }
                        });


                        // show returns at once. The break below runs while the prompt is still
                        // open, and the rest happens in its button listeners.
                        builder3.show();
                        break;

                        // Rows 10 and 11 differ only by the trailing "- 30" in the stored label
                        // and by the screen they start.
                        case 10:
                            dialog.cancel();
                            SharedPreferences sharedPreferences338;
                            sharedPreferences338=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                            SharedPreferences.Editor edito338r=sharedPreferences338.edit();
                            edito338r.putString("TOPIC_NAME",options[item]);
                            edito338r.putString("SUBJECT",options[item]);
                            edito338r.commit();

                            activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class));
                            break;

                        case 11:
                            dialog.cancel();
                            SharedPreferences sharedPreferences339;
                            sharedPreferences339=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                            SharedPreferences.Editor edito339r=sharedPreferences339.edit();
                            edito339r.putString("TOPIC_NAME",options[item]);
                            edito339r.putString("SUBJECT",options[item]);
                            edito339r.commit();

                            activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class));
                            break;

                        // Row 12 stores "MULTIPLE CHOICE 4  RANDOM", with the doubled space kept.
                        case 12:
                            dialog.cancel();
                            SharedPreferences sharedPreferences340;
                            sharedPreferences340=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                            SharedPreferences.Editor edito340r=sharedPreferences340.edit();
                            edito340r.putString("TOPIC_NAME",options[item]);
                            edito340r.putString("SUBJECT",options[item]);
                            edito340r.commit();

                            activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class));
                            break;

                        // This case writes no preferences, so
                        // AI_CONTENT_CREATOR_PDF_HTML_EDIT works on whatever topic an earlier
                        // choice stored.
                        case 13:
                            dialog.cancel();

                            activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_PDF_HTML_EDIT.class));

                            break;

                        // Row 14 stores "INFANTS MULTIPLE CHOICE BY 2-IMAGES".
                        case 14:
                            dialog.cancel();
                            SharedPreferences sharedPreferences334;
                            sharedPreferences334=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                            SharedPreferences.Editor edito334r=sharedPreferences334.edit();
                            edito334r.putString("TOPIC_NAME",options[item]);
                            edito334r.putString("SUBJECT",options[item]);
                            edito334r.commit();

                            activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_1_INFANT.class));

                            break;

                        // Rows 15 to 24 all follow the save-label-then-start order for the AI
                        // rows. Row 15 stores "AI PREPOSITIONS".
                        case 15:
                            dialog.cancel();
                            SharedPreferences sharedPreferences342;
                            sharedPreferences342=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                            SharedPreferences.Editor edito342r=sharedPreferences342.edit();
                            edito342r.putString("TOPIC_NAME",options[item]);
                            edito342r.putString("SUBJECT",options[item]);
                            edito342r.commit();

                            activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_PREPOSITIONS.class));

                            break;

                        // Row 16 stores "AI INFANT GOOGLE IMAGES BY 1".
                        case 16:
                            dialog.cancel();
                            SharedPreferences sharedPreferences343;
                            sharedPreferences343=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                            SharedPreferences.Editor edito343r=sharedPreferences343.edit();
                            edito343r.putString("TOPIC_NAME",options[item]);
                            edito343r.putString("SUBJECT",options[item]);
                            edito343r.commit();

                            activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_1_INFANT_IMAGES.class));


                            break;

                        // Row 17 stores "AI ADVERBS".
                        case 17:
                            dialog.cancel();
                            SharedPreferences sharedPreferences344;
                            sharedPreferences344=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                            SharedPreferences.Editor edito344r=sharedPreferences344.edit();
                            edito344r.putString("TOPIC_NAME",options[item]);
                            edito344r.putString("SUBJECT",options[item]);
                            edito344r.commit();

                            activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.class));


                            break;

                        // Row 18 stores "AI VERBS".
                        case 18:
                            dialog.cancel();
                            SharedPreferences sharedPreferences345;
                            sharedPreferences345=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                            SharedPreferences.Editor edito345r=sharedPreferences345.edit();
                            edito345r.putString("TOPIC_NAME",options[item]);
                            edito345r.putString("SUBJECT",options[item]);
                            edito345r.commit();

                            activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_VERBS.class));


                            break;

                        // Row 19 stores "AI HOMOPHONES".
                        case 19:
                            dialog.cancel();
                            SharedPreferences sharedPreferences346;
                            sharedPreferences346=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                            SharedPreferences.Editor edito346r=sharedPreferences346.edit();
                            edito346r.putString("TOPIC_NAME",options[item]);
                            edito346r.putString("SUBJECT",options[item]);
                            edito346r.commit();

                            activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_HOMOPHONES.class));


                            break;

                        // Row 20 stores "AI ANTONYMS".
                        case 20:
                            dialog.cancel();
                            SharedPreferences sharedPreferences347;
                            sharedPreferences347=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                            SharedPreferences.Editor edito347r=sharedPreferences347.edit();
                            edito347r.putString("TOPIC_NAME",options[item]);
                            edito347r.putString("SUBJECT",options[item]);
                            edito347r.commit();

                            activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS.class));


                            break;

                        // Row 21 stores "AI SYNONYMS".
                        case 21:
                            dialog.cancel();
                            SharedPreferences sharedPreferences348;
                            sharedPreferences348=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                            SharedPreferences.Editor edito348r=sharedPreferences348.edit();
                            edito348r.putString("TOPIC_NAME",options[item]);
                            edito348r.putString("SUBJECT",options[item]);
                            edito348r.commit();

                            activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_SYNONYMS.class));


                            break;

                        // Row 22 stores "AI TENSES" as topic and subject.
                        case 22:
                            dialog.cancel();
                            SharedPreferences sharedPreferences349;
                            sharedPreferences349=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                            SharedPreferences.Editor edito349r=sharedPreferences349.edit();
                            edito349r.putString("TOPIC_NAME",options[item]);
                            edito349r.putString("SUBJECT",options[item]);
                            edito349r.commit();

                            activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE.class));


                            break;

                        // Row 23 stores "AI CORRECT SENTENSES" spelled exactly as in options, so
                        // anything keyed on TOPIC_NAME sees that exact string.
                        case 23:
                            dialog.cancel();
                            SharedPreferences sharedPreferences350;
                            sharedPreferences350=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                            SharedPreferences.Editor edito350r=sharedPreferences350.edit();
                            edito350r.putString("TOPIC_NAME",options[item]);
                            edito350r.putString("SUBJECT",options[item]);
                            edito350r.commit();

                            activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES.class));


                            break;

                        // Row 24 stores "AI MULTIPLE BY 4 VERTICAL".
                        case 24:
                            dialog.cancel();
                            SharedPreferences sharedPreferences351;
                            sharedPreferences351=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                            SharedPreferences.Editor edito351r=sharedPreferences351.edit();
                            edito351r.putString("TOPIC_NAME",options[item]);
                            edito351r.putString("SUBJECT",options[item]);
                            edito351r.commit();

                            activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL.class));


                            break;

                        // Row 25 stores "MULTIPLE CHOICE BY 2 AUDIO".
                        case 25:
                            dialog.cancel();
                            SharedPreferences sharedPreferences352;
                            sharedPreferences352=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                            SharedPreferences.Editor edito352r=sharedPreferences352.edit();
                            edito352r.putString("TOPIC_NAME",options[item]);
                            edito352r.putString("SUBJECT",options[item]);
                            edito352r.commit();

                            activity.startActivity(new Intent(activity, MULTIPLE_CHOICE_BY_2_SETTINGS_AUDIO.class));


                            break;

                            // Row 26, the last one, stores "PAPER QUESTIONS". Adding a 28th label
                            // needs a new case here: an unmatched index falls through the switch
                            // doing nothing and leaves the chooser open.
                            case 26:
                                dialog.cancel();
                                SharedPreferences sharedPreferences353;
                                sharedPreferences353=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                                SharedPreferences.Editor edito353r=sharedPreferences353.edit();
                                edito353r.putString("TOPIC_NAME",options[item]);
                                edito353r.putString("SUBJECT",options[item]);
                                edito353r.commit();

                                activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_AUTO_PDF_SUGGESTED_ANSWERS.class));


                                break;


            }

        }
    });
    // CANCEL closes the chooser without writing any preference or starting any screen.
    b.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    });

    // show returns immediately. All further work happens in the item and button listeners set
    // above.
    b.show();
}





}
