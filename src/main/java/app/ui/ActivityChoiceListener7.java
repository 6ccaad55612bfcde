/*
 * Shows a non-cancelable single-choice menu of thirteen activity types over a PDF_AUTO_ADJECTIVES
 * screen, after closing the dialog that triggered it. Picking an entry stores its label under both
 * TOPIC_NAME and SUBJECT in the private preferences file MyApp_Settings00xbn, then starts the
 * content-creator screen mapped to that index. Index 9 is the exception: it opens a second dialog
 * to edit the stored PROMPT value, and starts its screen only when Save is pressed. In every
 * branch the preference write is committed before startActivity is called.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_ADJECTIVES;

/**
 * Keeps only the screen passed to the constructor and no per-click state, so one instance can
 * serve repeated clicks; every dialog, preference read or write, and Intent it creates is tied to
 * that screen.
 */
public class ActivityChoiceListener7 implements DialogInterface.OnClickListener {
    /**
     * Serves as the Context for AlertDialog.Builder, getSharedPreferences and each Intent, and is
     * the object that calls startActivity; it is assigned once in the constructor.
     */
    public final PDF_AUTO_ADJECTIVES activity;

    public ActivityChoiceListener7(PDF_AUTO_ADJECTIVES activity) {
        this.activity = activity;
    }


    /**
     * The clicked index of the triggering dialog is ignored, so any button or item of that dialog
     * leads to the same menu. That dialog is cancelled first, so only the new menu stays on
     * screen.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("SELECT ACTIVITY");

        // Array positions are the case numbers in the switch below, so inserting, removing or
        // reordering a label changes both the stored text and the screen it opens. For example,
        // index 10 is "MULTIPLE CHOICE BY 4 - EQUATIONS" and opens AI_CONTENT_CREATOR_4_Equations.
        final String[] options = {"OPEN ENDED", "LESSON NOTES", "MULTIPLE CHOICE BY 2", "MULTIPLE CHOICE BY 3", "MULTIPLE CHOICE PICTURES BY 3", "MULTIPLE CHOICE PICTURES BY 2", "MULTIPLE CHOICE BY 4", "MULTIPLE CHOICE BY 4 (AUTO)-10", "MULTIPLE CHOICE BY 3 AUTO", "MULTIPLE CHOICE BY 4 AUTO - 30", "MULTIPLE CHOICE BY 4 - EQUATIONS","MULTIPLE CHOICE BY 4 - EQUATIONS - 30","MULTIPLE CHOICE BY 4 RANDOM"};

        // With cancelling disabled, the back key and outside touches leave the menu open; it
        // closes only through a choice or the CANCEL button.
        builder.setCancelable(false);

        // The initial checked index 100 lies past the last option, 12, so it matches no row. A
        // single tap calls this listener at once; there is no separate confirm step.
        builder.setSingleChoiceItems(options, 100, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                // Cases exist only for 0 to 12, one per label; any other index falls through the
                // switch and nothing is stored or started.
                switch (which) {

                    case 0:
                        dialog.cancel();

                        // Both keys receive the same label. Tapping index 0, for instance, stores
                        // "OPEN ENDED" as TOPIC_NAME and as SUBJECT, replacing any earlier values
                        // for those keys in this file.
                        SharedPreferences prefs23 = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor23 = prefs23.edit();
                        editor23.putString("TOPIC_NAME", options[which]);
                        editor23.putString("SUBJECT", options[which]);
                        // commit writes synchronously, so the new values are stored before the
                        // next screen is started on the following lines.
                        editor23.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        activity.startActivity(intent);
                        break;

                    case 1:
                        dialog.cancel();

                        SharedPreferences prefs230 = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor230 = prefs230.edit();
                        editor230.putString("TOPIC_NAME", options[which]);
                        editor230.putString("SUBJECT", options[which]);
                        editor230.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                        activity.startActivity(intent);
                        break;
                    case 2:
                        dialog.cancel();

                        SharedPreferences prefs2330 = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor2330 = prefs2330.edit();
                        editor2330.putString("TOPIC_NAME", options[which]);
                        editor2330.putString("SUBJECT", options[which]);
                        editor2330.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1.class);
                        activity.startActivity(intent);
                        break;
                    case 3:
                        SharedPreferences prefs233 = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor233 = prefs233.edit();
                        editor233.putString("TOPIC_NAME", options[which]);
                        editor233.putString("SUBJECT", options[which]);
                        editor233.commit();
                        // Cases 3 to 6 cancel the menu after the commit rather than before it, but
                        // the write still precedes the launch, as in the other cases.
                        dialog.cancel();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        activity.startActivity(intent);
                        break;
                    case 4:
                        SharedPreferences prefs233ssdf = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor233ssdf = prefs233ssdf.edit();
                        editor233ssdf.putString("TOPIC_NAME", options[which]);
                        editor233ssdf.putString("SUBJECT", options[which]);
                        editor233ssdf.commit();
                        dialog.cancel();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        activity.startActivity(intent);
                        break;
                    case 5:
                        SharedPreferences prefs233ssd = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor233ssd = prefs233ssd.edit();
                        editor233ssd.putString("TOPIC_NAME", options[which]);
                        editor233ssd.putString("SUBJECT", options[which]);
                        editor233ssd.commit();
                        dialog.cancel();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        activity.startActivity(intent);
                        break;
                    case 6:
                        SharedPreferences prefs233x = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor233x = prefs233x.edit();
                        editor233x.putString("TOPIC_NAME", options[which]);
                        editor233x.putString("SUBJECT", options[which]);
                        editor233x.commit();
                        dialog.cancel();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                        activity.startActivity(intent);
                        break;
                    case 7:
                        dialog.cancel();

                        SharedPreferences prefs23aqwer = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor23aqwer = prefs23aqwer.edit();
                        editor23aqwer.putString("TOPIC_NAME", options[which]);
                        editor23aqwer.putString("SUBJECT", options[which]);
                        editor23aqwer.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        activity.startActivity(intent);
                        break;
                    // Index 8, "MULTIPLE CHOICE BY 3 AUTO", opens AI_CONTENT_CREATOR_3_IMAGES; the
                    // mapping is by position, not by any match between the label and the class.
                    case 8:
                        dialog.cancel();

                        SharedPreferences prefs230asd = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor230asd = prefs230asd.edit();
                        editor230asd.putString("TOPIC_NAME", options[which]);
                        editor230asd.putString("SUBJECT", options[which]);
                        editor230asd.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        activity.startActivity(intent);
                        break;
                    // Index 9 launches nothing directly. It stores the label, then asks for a
                    // prompt and leaves the launch to the Save button of that prompt dialog.
                    case 9:

                        dialog.cancel();

                        SharedPreferences prefs233sad = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor233sad = prefs233sad.edit();
                        editor233sad.putString("TOPIC_NAME", options[which]);
                        editor233sad.putString("SUBJECT", options[which]);
                        editor233sad.commit();

                        SharedPreferences prefs233sad0x = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor233sad0x = prefs233sad0x.edit();
                        editor233sad0x.putString("TOPIC_NAME", options[which]);
                        editor233sad0x.putString("SUBJECT", options[which]);
                        editor233sad0x.commit();

                        SharedPreferences prefs233sad0 = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        // Reads the last saved PROMPT, defaulting to an empty string when the key
                        // is absent, and passes it to ViewFactory2.addEditText together with the
                        // layout and the builder's themed context.
                        final String PROMPT = prefs233sad0.getString("PROMPT", "");

                        // This builder is local to case 9 and separate from the menu builder. The
                        // menu was already cancelled at the top of the case, so the prompt dialog
                        // takes its place.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("ADD PROMPT");
                        final Context context = builder.getContext();
                        final LinearLayout layout = new LinearLayout(activity);

                        final EditText text = ViewFactory2.addEditText(layout, 1, context, PROMPT);

                        builder.setView(layout);
                        // Not cancelable, so the prompt closes only through Save or Cancel.
                        builder.setCancelable(false);

                        // Add action buttons
                        builder.setPositiveButton("Save",
                                new DialogInterface.OnClickListener() {
                                    // The typed text, even when empty, overwrites PROMPT.
                                    // AI_CONTENT_CREATOR_AUTO_30 is started only after that
                                    // commit, so the stored value is written first.
                                    @Override
                                    public void onClick(DialogInterface dialog_survey_or_form, int id) {
                                        Toast.makeText(activity, "Successfully added", Toast.LENGTH_LONG).show();

                                        final String PROMPT = text.getText().toString();

                                        SharedPreferences prefs = activity.getSharedPreferences(
                                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putString("PROMPT", PROMPT);
                                        editor.commit();


                                        Intent intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                        activity.startActivity(intent);
                                    }
                                });
                        builder.setNeutralButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    // Cancel closes only the prompt dialog: the labels stored for
                                    // index 9 stay in preferences, PROMPT keeps its old value, and
                                    // no screen is launched.
                                    @Override
                                    public void onClick(DialogInterface dialog_survey_or_form, int id) {

                                        dialog_survey_or_form.cancel();
                                    }
                                });

                        builder.show();
                        break;
                    case 10:
                        dialog.cancel();

                        SharedPreferences prefs23aqwerybm = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor23aqwerybm = prefs23aqwerybm.edit();
                        editor23aqwerybm.putString("TOPIC_NAME", options[which]);
                        editor23aqwerybm.putString("SUBJECT", options[which]);
                        editor23aqwerybm.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);
                        activity.startActivity(intent);
                        break;
                    case 11:
                        dialog.cancel();

                        SharedPreferences prefs23aqwerafm = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor23aqwerafm = prefs23aqwerafm.edit();
                        editor23aqwerafm.putString("TOPIC_NAME", options[which]);
                        editor23aqwerafm.putString("SUBJECT", options[which]);
                        editor23aqwerafm.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        activity.startActivity(intent);
                        break;
                    // Index 12, "MULTIPLE CHOICE BY 4 RANDOM", is the last entry; a new option
                    // appended to the array would need a matching case 13 here.
                    case 12:
                        dialog.cancel();

                        SharedPreferences prefs23aqwer13q23 = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor23aqwer13q23 = prefs23aqwer13q23.edit();
                        editor23aqwer13q23.putString("TOPIC_NAME", options[which]);
                        editor23aqwer13q23.putString("SUBJECT", options[which]);
                        editor23aqwer13q23.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        activity.startActivity(intent);
                        break;

                   
                        }
                }
            });

        // Set the neutral/cancel button click listener
        builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only dismisses the dialog when the cancel button is clicked.
                dialog.cancel();
            }
        });

        // show() returns at once; all further work happens in the listeners above when the user
        // taps.
        builder.show();
    }
}
