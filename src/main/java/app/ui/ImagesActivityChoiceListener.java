/*
 * Offers a thirteen-entry activity menu over a PDF_AUTO_GOOGLE_IMAGES screen after closing the
 * dialog that triggered it. Choosing an entry stores its label under TOPIC_NAME and SUBJECT in the
 * preferences file MyApp_Settings00xbn and starts the content-creator screen for that index. Each
 * case only commits the label and builds the Intent, and one startActivity after the switch
 * launches it. Index 9 leaves that path: it shows a prompt dialog whose Save button stores PROMPT
 * and starts AI_CONTENT_CREATOR_AUTO_30 itself.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_GOOGLE_IMAGES;

/**
 * Keeps only the screen given to the constructor, with no per-click state, so one instance can
 * handle repeated clicks.
 */
public class ImagesActivityChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Serves as the Context for the dialogs, preferences and Intents, and is the object that calls
     * startActivity; it is assigned once in the constructor.
     */
    public final PDF_AUTO_GOOGLE_IMAGES activity;

    public ImagesActivityChoiceListener(PDF_AUTO_GOOGLE_IMAGES activity) {
        this.activity = activity;
    }


    /**
     * The index from the triggering dialog is ignored; that dialog is cancelled so the menu
     * replaces it.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("SELECT ACTIVITY");

        // Positions must match the case numbers below. The labels are stored verbatim and differ
        // from those in ActivityChoiceListener7: index 6 stores "MULTIPLE CHOICE 4" here and
        // "MULTIPLE CHOICE BY 4" there, although both open AI_CONTENT_CREATOR_4. The double spaces
        // in the last three labels are stored as they stand.
        final String[] options = {"OPEN ENDED", "LESSON NOTES", "MULTIPLE CHOICE BY 2", "MULTIPLE CHOICE BY 3", "MULTIPLE CHOICE PICTURES BY 3", "MULTIPLE CHOICE PICTURES BY 2", "MULTIPLE CHOICE 4", "MULTIPLE CHOICE 4 (AUTO)", "MULTIPLE CHOICE 3 (AUTO)", "MULTIPLE CHOICE 4 (AUTO) - 30", "MULTIPLE CHOICE 4  - EQUATIONS","MULTIPLE CHOICE 4  - EQUATIONS - 30","MULTIPLE CHOICE 4  RANDOM"};

        // Back presses and outside touches leave the menu open; it closes only through a choice or
        // CANCEL.
        builder.setCancelable(false);

        // The initial checked index 100 lies past the last option, 12, so no row starts checked. A
        // tap fires this listener immediately, with no confirm step.
        builder.setSingleChoiceItems(options, 100, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declared without a value. The compiler accepts the single startActivity after
                // the switch because every case that breaks assigns it, and both case 9 and
                // default return before that call.
                Intent intent;
                switch (which) {

                    case 0:
                        dialog.cancel();

                        // Tapping index 3, for example, stores "MULTIPLE CHOICE BY 3" under both
                        // keys, replacing any earlier values, and prepares an Intent for
                        // AI_CONTENT_CREATOR_3.
                        SharedPreferences prefs23 = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor23 = prefs23.edit();
                        editor23.putString("TOPIC_NAME", options[which]);
                        editor23.putString("SUBJECT", options[which]);
                        // commit writes synchronously, so the values are stored before the launch
                        // that follows the switch.
                        editor23.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        // break leaves the Intent for the shared startActivity below, rather than
                        // starting it inside the case.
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
                        break;
                    case 3:
                        dialog.cancel();

                        SharedPreferences prefs233 = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor233 = prefs233.edit();
                        editor233.putString("TOPIC_NAME", options[which]);
                        editor233.putString("SUBJECT", options[which]);
                        editor233.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        break;
                    case 4:
                        dialog.cancel();

                        SharedPreferences prefs233ssd = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor233ssd = prefs233ssd.edit();
                        editor233ssd.putString("TOPIC_NAME", options[which]);
                        editor233ssd.putString("SUBJECT", options[which]);
                        editor233ssd.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        break;
                    case 5:
                        dialog.cancel();

                        SharedPreferences prefs233ssdfs = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor233ssdfs = prefs233ssdfs.edit();
                        editor233ssdfs.putString("TOPIC_NAME", options[which]);
                        editor233ssdfs.putString("SUBJECT", options[which]);
                        editor233ssdfs.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        break;
                    case 6:
                        dialog.cancel();

                        SharedPreferences prefs233sxs = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor233sxs = prefs233sxs.edit();
                        editor233sxs.putString("TOPIC_NAME", options[which]);
                        editor233sxs.putString("SUBJECT", options[which]);
                        editor233sxs.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                        break;
                    case 7:
                        dialog.cancel();

                        SharedPreferences prefs23aqwersdf = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor23aqwersdf = prefs23aqwersdf.edit();
                        editor23aqwersdf.putString("TOPIC_NAME", options[which]);
                        editor23aqwersdf.putString("SUBJECT", options[which]);
                        editor23aqwersdf.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        break;
                    case 8:
                        dialog.cancel();

                        SharedPreferences prefs230asd = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor230asd = prefs230asd.edit();
                        editor230asd.putString("TOPIC_NAME", options[which]);
                        editor230asd.putString("SUBJECT", options[which]);
                        editor230asd.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        break;
                    // Unlike the other cases, this one launches nothing through the shared call;
                    // it stores the label and then asks for a prompt first.
                    case 9:
                        dialog.cancel();

                        SharedPreferences prefs233sad = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor233sad = prefs233sad.edit();
                        editor233sad.putString("TOPIC_NAME", options[which]);
                        editor233sad.putString("SUBJECT", options[which]);
                        editor233sad.commit();

                        SharedPreferences prefs233sad0 = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        // Reads the last saved PROMPT, or an empty string if the key is absent,
                        // and passes it to ViewFactory2.addEditText together with the layout and
                        // the builder's themed context.
                        final String PROMPT = prefs233sad0.getString("PROMPT", "");

                        // This builder is local to case 9 and distinct from the menu builder,
                        // which was already cancelled at the top of this case.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("ADD PROMPT");
                        final Context context = builder.getContext();
                        final LinearLayout layout = new LinearLayout(activity);

                        final EditText text = ViewFactory2.addEditText(layout,1,context,PROMPT);

                        builder.setView(layout);
                        // Not cancelable, so the prompt closes only through Save or Cancel.
                        builder.setCancelable(false);

                        // Add action buttons
                        builder.setPositiveButton("Save",
                                new DialogInterface.OnClickListener() {
                                    // The typed text, even when empty, overwrites PROMPT.
                                    // AI_CONTENT_CREATOR_AUTO_30 is started only after the commit,
                                    // so the value is written first.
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
                                    // Cancel closes only the prompt: the labels stored for index 9
                                    // remain, PROMPT is unchanged, and nothing is launched.
                                    @Override
                                    public void onClick(DialogInterface dialog_survey_or_form, int id) {

                                        dialog_survey_or_form.cancel();


                                    }
                                });

                        builder.show();
                        // return rather than break skips the shared startActivity, which would
                        // otherwise use an Intent this case never assigns.
                        return;
                    case 10:
                        dialog.cancel();

                        SharedPreferences prefs23aqwersdfx = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor23aqwersdfx = prefs23aqwersdfx.edit();
                        editor23aqwersdfx.putString("TOPIC_NAME", options[which]);
                        editor23aqwersdfx.putString("SUBJECT", options[which]);
                        editor23aqwersdfx.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);
                        break;
                    case 11:
                        dialog.cancel();

                        SharedPreferences prefs23aqwersdfxq23w4 = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor23aqwersdfxq23w4 = prefs23aqwersdfxq23w4.edit();
                        editor23aqwersdfxq23w4.putString("TOPIC_NAME", options[which]);
                        editor23aqwersdfxq23w4.putString("SUBJECT", options[which]);
                        editor23aqwersdfxq23w4.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        break;
                 // Index 12 is the last label; a new entry appended to the array needs its own
                 // case here, or it reaches default and does nothing.
                 case 12:
                dialog.cancel();

                SharedPreferences prefs23aqwer13q23 = activity.getSharedPreferences(
                        "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor23aqwer13q23 = prefs23aqwer13q23.edit();
                editor23aqwer13q23.putString("TOPIC_NAME", options[which]);
                editor23aqwer13q23.putString("SUBJECT", options[which]);
                editor23aqwer13q23.commit();
                intent = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                break;
                    // Any index without a case returns before startActivity, so no write and no
                    // launch take place.
                    default:
                        return;

                }
                // The single launch point for every case that breaks: cases 0 to 8 and 10 to 12.
                activity.startActivity(intent);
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

        // show() returns immediately; selection, storage and launch all happen later in the
        // listeners above.
        builder.show();
    }
}
