/*
 * Shows a second dialog listing thirteen content-creation activities, after first closing the
 * dialog that fired this listener, and launches the screen that matches the chosen row. Every row
 * except row 3 commits its own label to the shared settings file under both TOPIC_NAME and
 * SUBJECT. For those rows the label is committed before the screen starts. Row 9 asks for a prompt
 * in a third dialog and launches its screen only when that prompt is saved. The settings file name
 * and the TOPIC_NAME key also appear in the response listeners, so renaming either changes what
 * those read. The host activity supplies the context for every dialog, preference lookup and
 * launch.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO2;

public class ActivityPickerListener11 implements DialogInterface.OnClickListener {
    /**
     * Host screen used as the context for all three dialogs, for each preference lookup and for
     * each Intent; every launch here is started from it.
     */
    public final PDF_AUTO2 activity;

    public ActivityPickerListener11(PDF_AUTO2 activity){
        this.activity=activity;
    }

    /**
     * The which argument is not read, so whatever button or row of the first dialog was pressed,
     * the same picker opens.
     */
    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // The triggering dialog is cancelled before the picker is built, so only the picker
        // remains on screen.
        dialog.cancel();
        AlertDialog.Builder builder3 = new AlertDialog.Builder(activity);
        builder3.setTitle("SELECT ACTIVITY");

        // A row's position is its case number in the switch below, so inserting or reordering
        // labels changes which creator each row opens; the label text itself is what gets stored.
        // It is final so the inner listener can read it.
        final String options[] = {"OPEN ENDED", "LESSON NOTES",
                "MULTIPLE CHOICE BY 2", "MULTIPLE CHOICE BY 3", "MULTIPLE CHOICE PICTURES BY 3", "MULTIPLE CHOICE PICTURES BY 2", "MULTIPLE CHOICE 4", "MULTIPLE CHOICE 4 (AUTO)",
                "MULTIPLE CHOICE 3 (AUTO)", "MULTIPLE CHOICE 4 (AUTO) - 30", "MULTIPLE CHOICE 4  - EQUATIONS", "MULTIPLE CHOICE 4  - EQUATIONS - 30", "MULTIPLE CHOICE 4  RANDOM"};

        // Not cancelable: Back and taps outside do not close the picker, only a row or the CANCEL
        // button does.
        builder3.setCancelable(false);
        // Index 100 lies past the last of the 13 rows, so no row starts checked; each tap calls
        // onClick at once with item set to the row position, 0 to 12.
        builder3.setSingleChoiceItems(options, 100, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface selected, int item) {
                Intent intent;
                // Each choice stores the selection and opens the matching creator screen
                switch (item) {
                    case 0:
                        // Every branch cancels the picker before doing anything else, so it is
                        // gone whatever the branch does next.
                        selected.cancel();
                        // MODE_PRIVATE limits the file to this app; the same file name is opened
                        // in every branch and in the response listeners, so they all share one
                        // store.
                        SharedPreferences sharedPreferences5 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor5 = sharedPreferences5.edit();
                        // Both keys receive the label; for example, tapping row 0 stores "OPEN
                        // ENDED" as TOPIC_NAME and as SUBJECT.
                        editor5.putString("TOPIC_NAME", options[item]);
                        editor5.putString("SUBJECT", options[item]);
                        // commit() writes synchronously and returns only when it is done, so both
                        // values are stored before startActivity below runs.
                        editor5.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        activity.startActivity(intent);

                        break;
                    case 1:
                        selected.cancel();
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor= sharedPreferences.edit();
                        editor.putString("TOPIC_NAME", options[item]);
                        editor.putString("SUBJECT", options[item]);
                        editor.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                        activity.startActivity(intent);

                        break;
                    case 2:
                        selected.cancel();
                        SharedPreferences sharedPreferences3 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor3= sharedPreferences3.edit();
                        editor3.putString("TOPIC_NAME", options[item]);
                        editor3.putString("SUBJECT", options[item]);
                        editor3.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1.class);
                        activity.startActivity(intent);
                        break;
                    // Row 3 writes no preferences, so TOPIC_NAME and SUBJECT keep whatever they
                    // held before this tap when AI_CONTENT_CREATOR_3 opens.
                    case 3:
                        selected.cancel();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        activity.startActivity(intent);
                        break;
                    case 4:
                        selected.cancel();
                        SharedPreferences sharedPreferences4 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor4= sharedPreferences4.edit();
                        editor4.putString("TOPIC_NAME", options[item]);
                        editor4.putString("SUBJECT", options[item]);
                        editor4.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        activity.startActivity(intent);
                        break;
                    case 5:
                        selected.cancel();
                        SharedPreferences sharedPreferences6 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor6= sharedPreferences6.edit();
                        editor6.putString("TOPIC_NAME", options[item]);
                        editor6.putString("SUBJECT", options[item]);
                        editor6.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        activity.startActivity(intent);
                        break;
                    case 6:
                        selected.cancel();
                        SharedPreferences sharedPreferences7 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor7= sharedPreferences7.edit();
                        editor7.putString("TOPIC_NAME", options[item]);
                        editor7.putString("SUBJECT", options[item]);
                        editor7.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                        activity.startActivity(intent);
                        break;
                    case 7:
                        selected.cancel();
                        SharedPreferences sharedPreferences8 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor8= sharedPreferences8.edit();
                        editor8.putString("TOPIC_NAME", options[item]);
                        editor8.putString("SUBJECT", options[item]);
                        editor8.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        activity.startActivity(intent);
                        break;
                    case 8:
                        selected.cancel();
                        SharedPreferences sharedPreferences9 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor9= sharedPreferences9.edit();
                        editor9.putString("TOPIC_NAME", options[item]);
                        editor9.putString("SUBJECT", options[item]);
                        editor9.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        activity.startActivity(intent);
                        break;
                    // Row 9 stores its label like the other rows, but it defers its launch to the
                    // Save button of the prompt dialog built below.
                    case 9:
                        selected.cancel();
                        SharedPreferences sharedPreferences10 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor10= sharedPreferences10.edit();
                        editor10.putString("TOPIC_NAME", options[item]);
                        editor10.putString("SUBJECT", options[item]);
                        editor10.commit();

                        SharedPreferences sharedPreferences2 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                        // The last saved prompt, or an empty string if none was ever saved, is
                        // passed to the field factory as the field's starting value.
                        String prompt = sharedPreferences2.getString("PROMPT", "");

                        // Ask for a prompt before opening the 30-question creator
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("ADD PROMPT");

                        // The builder's context carries the dialog theme; it goes to the field
                        // factory, while the layout itself is created from the activity.
                        Context context = builder.getContext();
                        LinearLayout layout = new LinearLayout(activity);
                        // 1 is the value of LinearLayout.VERTICAL.
                        int orientation = 1;
                        // Final so that the Save listener can read the field's text when the
                        // button is pressed, which is after this method has returned.
                        final EditText editText = ViewFactory2.addEditText(layout, orientation, context, prompt);
                        builder.setView(layout);
                        // Back does not close this dialog, so the user must choose Save or Cancel.
                        builder.setCancelable(false);
                        // Save takes the text as entered, an empty value included, overwrites
                        // PROMPT and then opens AI_CONTENT_CREATOR_AUTO_30.
                        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The toast is shown before the prompt is written, so it appears
                                // even though the commit below has not yet run.
                                Toast.makeText(activity,  "Successfully added", Toast.LENGTH_LONG).show();
                                String topic = editText.getText().toString();
                                SharedPreferences sharedPreferences = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                                SharedPreferences.Editor editor2= sharedPreferences.edit();
                                editor2.putString("PROMPT", topic);
                                editor2.commit();


                                // PROMPT is committed before this launch, so the new screen can
                                // read it from the same settings file.
                                Intent intent4 = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                activity.startActivity(intent4);
                            }
                        });
                        // Cancel only closes this dialog: PROMPT is unchanged and no screen opens,
                        // though TOPIC_NAME and SUBJECT were already committed above.
                        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        // show() returns at once, so the switch breaks right away; the launch
                        // happens later, from the Save callback.
                        builder.show();
                        break;
                    case 10:
                        selected.cancel();
                        SharedPreferences sharedPreferences11 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor11= sharedPreferences11.edit();
                        editor11.putString("TOPIC_NAME", options[item]);
                        editor11.putString("SUBJECT", options[item]);
                        editor11.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);
                        activity.startActivity(intent);
                        break;
                    case 11:
                        selected.cancel();
                        SharedPreferences sharedPreferences12 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor12= sharedPreferences12.edit();
                        editor12.putString("TOPIC_NAME", options[item]);
                        editor12.putString("SUBJECT", options[item]);
                        editor12.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        activity.startActivity(intent);
                        break;
                    case 12:
                        selected.cancel();
                        SharedPreferences sharedPreferences13 = activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor13= sharedPreferences13.edit();
                        editor13.putString("TOPIC_NAME", options[item]);
                        editor13.putString("SUBJECT", options[item]);
                        editor13.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        activity.startActivity(intent);
                        break;
                }
            }
        });
        // CANCEL closes the picker without writing anything or opening a screen.
        builder3.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        // The picker appears only after its rows and both button handlers are set.
        builder3.show();
    }
}
