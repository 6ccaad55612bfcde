/*
 * Shows a second, non-cancelable chooser dialog listing thirteen activity types when the first
 * dialog is clicked. Picking a row stores the row's label in the "MyApp_Settings00xbn" preferences
 * and starts the screen mapped to that row's index. The label array and the switch cases are tied
 * only by position: index 0 goes to AI_CONTENT_CREATOR_OPEN, index 12 to
 * AI_CONTENT_CREATOR_4_RANDOM, and so on. Index 9 differs: it first asks for a prompt and saves it
 * under "PROMPT" before starting AI_CONTENT_CREATOR_AUTO_30.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_HOMOPHONES;

/**
 * Holds the launching activity, which serves as the Context for the preferences, the dialogs and
 * every Intent built below.
 */
public class ActivityChooserListener3 implements DialogInterface.OnClickListener {

    public final PDF_AUTO_HOMOPHONES activity;

    public ActivityChooserListener3(PDF_AUTO_HOMOPHONES activity) {
        this.activity = activity;
    }

    /**
     * Closes the clicked dialog first, so that only the new activity chooser stays on screen.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        final AlertDialog.Builder Builder = new AlertDialog.Builder(activity);
        Builder.setTitle("SELECT ACTIVITY");
        // The switch below relies on this exact order, so inserting, removing or reordering a
        // label shifts every later index onto another activity unless the matching case changes
        // with it.
        final String[] items = {"OPEN ENDED", "LESSON NOTES","MULTIPLE CHOICE BY 2","MULTIPLE CHOICE BY 3","MULTIPLE CHOICE PICTURES BY 3","MULTIPLE CHOICE PICTURES BY 2","MULTIPLE CHOICE BY 4","MULTIPLE CHOICE BY 4 (AUTO)-10","MULTIPLE CHOICE BY 3 AUTO","MULTIPLE CHOICE BY 4 AUTO - 30","MULTIPLE CHOICE BY 4 - EQUATIONS","MULTIPLE CHOICE BY 4 - EQUATIONS - 30","MULTIPLE CHOICE BY 4 RANDOM"};

        // With cancelling turned off, the Back key and outside touches do not close the chooser;
        // only a row or the CANCEL button does.
        Builder.setCancelable(false);
        Builder.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener() {
            // The item argument is the index into items of the row the user tapped; an index with
            // no case does nothing.
            public void onClick(DialogInterface dialog, int item) {

                switch (item) {
                    case 0:
                        dialog.cancel();

                        // Each case reopens the same preferences file, so every choice overwrites
                        // the values the previous choice left there.
                        SharedPreferences prfs = activity.getSharedPreferences("MyApp_Settings00xbn",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prfs.edit();

                        // The same label goes under both keys; for example, tapping row 2 stores
                        // "MULTIPLE CHOICE BY 2" as TOPIC_NAME and as SUBJECT.
                        editor.putString("TOPIC_NAME", items[item]);

                        editor.putString("SUBJECT", items[item]);

                        // commit() writes synchronously, so the stored label is already in place
                        // when the activity below starts.
                        editor.commit();

                        // Open-ended row; the new screen is started from the chooser's host
                        // activity.
                        Intent OPEN = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        activity.startActivity(OPEN);
                        break;
                    case 1:

                        dialog.cancel();

                        SharedPreferences prfs1 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = prfs1.edit();

                        editor1.putString("TOPIC_NAME", items[item]);

                        editor1.putString("SUBJECT", items[item]);

                        editor1.commit();

                        // Lesson notes row opens the PDF-based creator.
                        Intent LESSON = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                        activity.startActivity(LESSON);
                        break;

                    case 2:

                        dialog.cancel();

                        SharedPreferences prfs2 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = prfs2.edit();

                        editor2.putString("TOPIC_NAME", items[item]);

                        editor2.putString("SUBJECT", items[item]);

                        editor2.commit();

                        // Row 2 opens the two-option multiple-choice creator.
                        Intent BY2 = new Intent(activity, AI_CONTENT_CREATOR_1.class);
                        activity.startActivity(BY2);
                        break;

                    case 3:

                        SharedPreferences prfs3 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor3 = prfs3.edit();

                        editor3.putString("TOPIC_NAME", items[item]);

                        editor3.putString("SUBJECT", items[item]);

                        editor3.commit();

                        // In this case and the next three the preferences are saved before the
                        // chooser is closed; the order of the two steps does not change what gets
                        // stored.
                        dialog.cancel();

                        Intent BY3 = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        activity.startActivity(BY3);
                        break;


                    case 4:

                        SharedPreferences prfs4 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor4 = prfs4.edit();

                        editor4.putString("TOPIC_NAME", items[item]);

                        editor4.putString("SUBJECT", items[item]);

                        editor4.commit();

                        dialog.cancel();

                        // The "PICTURES BY 3" row, index 4, maps to the class whose name ends in
                        // PICTURES3.
                        Intent BY33 = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        activity.startActivity(BY33);
                        break;

                    case 5:

                        SharedPreferences prfs5 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor5 = prfs5.edit();

                        editor5.putString("TOPIC_NAME", items[item]);

                        editor5.putString("SUBJECT", items[item]);

                        editor5.commit();

                        dialog.cancel();

                        // The "PICTURES BY 2" row, index 5, maps to the class whose name ends in
                        // PICTURES2.
                        Intent BY32 = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        activity.startActivity(BY32);
                        break;

                    case 6:

                        SharedPreferences prfs6 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor6 = prfs6.edit();

                        editor6.putString("TOPIC_NAME", items[item]);

                        editor6.putString("SUBJECT", items[item]);

                        editor6.commit();

                        dialog.cancel();

                        // Row 6 opens the four-option creator.
                        Intent BY4 = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                        activity.startActivity(BY4);
                        break;


                    case 7:

                        dialog.cancel();

                        SharedPreferences prfs7 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor7 = prfs7.edit();

                        editor7.putString("TOPIC_NAME", items[item]);

                        editor7.putString("SUBJECT", items[item]);

                        editor7.commit();

                        // Row 7, labelled "(AUTO)-10", opens AI_CONTENT_CREATOR_AUTO.
                        Intent AUTO = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        activity.startActivity(AUTO);
                        break;

                    case 8:

                        dialog.cancel();

                        SharedPreferences prfs8 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor8 = prfs8.edit();

                        editor8.putString("TOPIC_NAME", items[item]);

                        editor8.putString("SUBJECT", items[item]);

                        editor8.commit();

                        // Row 8, labelled "MULTIPLE CHOICE BY 3 AUTO", starts
                        // AI_CONTENT_CREATOR_3_IMAGES.
                        Intent AUTO3 = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        activity.startActivity(AUTO3);
                        break;

                    case 9:

                        // The chooser closes before the prompt dialog opens, so pressing Cancel in
                        // that dialog returns straight to the host activity.
                        dialog.cancel();

                        SharedPreferences prfs9 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor9 = prfs9.edit();

                        editor9.putString("TOPIC_NAME", items[item]);

                        editor9.putString("SUBJECT", items[item]);

                        editor9.commit();

                        // The label is written a second time here, with the same keys and value as
                        // just above.
                        SharedPreferences prfs09 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor09 = prfs09.edit();

                        editor09.putString("TOPIC_NAME", items[item]);

                        editor09.putString("SUBJECT", items[item]);

                        editor09.commit();

                        SharedPreferences prefs09 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                Context.MODE_PRIVATE);
                        // Reads the last saved prompt, falling back to an empty string, so the
                        // prompt dialog can start from it.
                        String prompt00 = prefs09.getString("PROMPT", "");


                        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                        alert.setTitle("ADD PROMPT");

                        Context context = alert.getContext();
                        LinearLayout layout = new LinearLayout(activity);
                        // The edit field is built by ViewFactory2 inside the new layout, with the
                        // dialog's context and the saved prompt passed in; Save reads its text
                        // later.
                        final EditText input = ViewFactory2.addEditText(layout, 1, context, prompt00);

                        alert.setView(layout);
                        // The prompt dialog cannot be dismissed by Back or an outside touch, so
                        // only Save or Cancel ends it.
                        alert.setCancelable(false);
                        alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // The toast appears before the text is read and stored, so it
                                // shows even when the field is empty.
                                Toast.makeText(activity,"Successfully added",Toast.LENGTH_LONG).show();

                                // Whatever the field holds is stored as PROMPT, an empty string
                                // included, replacing the earlier value.
                                String value = input.getText().toString();

                                SharedPreferences prfs = activity.getSharedPreferences("MyApp_Settings00xbn",
                                        Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prfs.edit();

                                editor.putString("PROMPT", value);

                                editor.commit();

                                // AI_CONTENT_CREATOR_AUTO_30 starts only from this Save handler,
                                // after PROMPT has been committed.
                                Intent Auto = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                activity.startActivity(Auto);
                            }
                        });
                        // Cancel leaves PROMPT unchanged and starts nothing, although TOPIC_NAME
                        // and SUBJECT were already written above.
                        alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int button) {
                                dialog.cancel();
                            }
                        });

                        alert.show();

                        break;

                    case 10:

                        dialog.cancel();

                        SharedPreferences prfs10e = activity.getSharedPreferences("MyApp_Settings00xbn",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor10e = prfs10e.edit();

                        editor10e.putString("TOPIC_NAME", items[item]);

                        editor10e.putString("SUBJECT", items[item]);

                        editor10e.commit();

                        // Row 10 opens the equations creator.
                        Intent Eqs = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);
                        activity.startActivity(Eqs);
                        break;

                    case 11:

                        dialog.cancel();

                        SharedPreferences prfs11e = activity.getSharedPreferences("MyApp_Settings00xbn",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor11e = prfs11e.edit();

                        editor11e.putString("TOPIC_NAME", items[item]);

                        editor11e.putString("SUBJECT", items[item]);

                        editor11e.commit();

                        // Row 11 opens the equations creator whose class name ends in auto_30;
                        // unlike row 9, it asks for no prompt.
                        Intent Equations = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        activity.startActivity(Equations);
                        break;

                    case 12:

                        dialog.cancel();

                        SharedPreferences prfs12 = activity.getSharedPreferences("MyApp_Settings00xbn",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor12 = prfs12.edit();

                        editor12.putString("TOPIC_NAME", items[item]);

                        editor12.putString("SUBJECT", items[item]);

                        editor12.commit();

                        // Row 12, the last label, opens the random four-option creator.
                        Intent RANDOM = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        activity.startActivity(RANDOM);
                        break;

                }
            }
        });
        // CANCEL closes the chooser without writing any preferences.
        Builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int button) {
                dialog.cancel();
            }
        });
        AlertDialog alert = Builder.create();
        alert.show();
    }
}
