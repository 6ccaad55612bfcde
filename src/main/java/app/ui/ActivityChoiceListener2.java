/*
 * Shows a second dialog for picking an activity type once a button on an earlier dialog is
 * pressed. Each of the thirteen list rows writes its own label into the TOPIC_NAME and SUBJECT
 * keys of the MyApp_Settings00xbn preferences and then starts the screen paired with that row, so
 * the label is stored before that screen opens. Row 9 is handled differently: it opens a further
 * dialog that asks for a prompt, saves the text under PROMPT, and starts its screen only when Save
 * is pressed. The selection list is non-cancelable, so it closes only when a row or its CANCEL
 * button is chosen.
 */
package app.ui;

import android.app.Activity;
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

/**
 * Dialog button handler that replaces the dialog it belongs to with the activity picker.
 */
public class ActivityChoiceListener2 implements DialogInterface.OnClickListener {
    /**
     * Context for both dialogs, the preference file and every startActivity call made below.
     */
    public final Activity activity;

    public ActivityChoiceListener2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog whose button was pressed before the picker opens, so the two are not
        // shown stacked.
        dialog.cancel();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("SELECT ACTIVITY");

        // A row's position is the case number handled below, and the label itself is the value
        // stored. Renaming a label changes the stored TOPIC_NAME and SUBJECT values, and
        // reordering rows changes which screen each label opens.
        final String[] activityNames = {
                "OPEN ENDED",
                "LESSON NOTES",
                "MULTIPLE CHOICE BY 2",
                "MULTIPLE CHOICE BY 3",
                "MULTIPLE CHOICE PICTURES BY 3",
                "MULTIPLE CHOICE PICTURES BY 2",
                "MULTIPLE CHOICE BY 4",
                "MULTIPLE CHOICE BY 4 (AUTO)-10",
                "MULTIPLE CHOICE BY 3 AUTO",
                "MULTIPLE CHOICE BY 4 AUTO - 30",
                "MULTIPLE CHOICE BY 4 - EQUATIONS",
                "MULTIPLE CHOICE BY 4 - EQUATIONS - 30",
                "MULTIPLE CHOICE BY 4 RANDOM"
        };

        // Back presses and touches outside the dialog do not close the picker; only a row tap or
        // CANCEL does.
        builder.setCancelable(false);
        // 100 is past the last row index, 12, so no row starts out checked. A tap on any row fires
        // this listener at once, with no confirm button.
        builder.setSingleChoiceItems(activityNames, 100, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent;
                // i is the tapped row. A single-choice list stays open after a tap, so every case
                // calls cancel itself. With only 13 rows, no value outside 0 to 12 can arrive, and
                // there is no default branch.
                switch (i) {
                    case 0:
                        dialogInterface.cancel();
                        // Every row uses the same private preference file, and both keys receive
                        // the row label. For example, row 0 stores OPEN ENDED under both
                        // TOPIC_NAME and SUBJECT.
                        SharedPreferences.Editor editor0 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor0.putString("TOPIC_NAME", activityNames[i]);
                        editor0.putString("SUBJECT", activityNames[i]);
                        // commit writes synchronously and returns before the next screen is
                        // started.
                        editor0.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        activity.startActivity(intent);
                        break;
                    case 1:
                        dialogInterface.cancel();
                        SharedPreferences.Editor editor1 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor1.putString("TOPIC_NAME", activityNames[i]);
                        editor1.putString("SUBJECT", activityNames[i]);
                        editor1.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                        activity.startActivity(intent);
                        break;
                    case 2:
                        dialogInterface.cancel();
                        SharedPreferences.Editor editor2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor2.putString("TOPIC_NAME", activityNames[i]);
                        editor2.putString("SUBJECT", activityNames[i]);
                        editor2.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1.class);
                        activity.startActivity(intent);
                        break;
                    case 3:
                        // Rows 3 to 6 write the preferences before cancelling the list; this order
                        // makes no difference to what is stored.
                        SharedPreferences.Editor editor3 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor3.putString("TOPIC_NAME", activityNames[i]);
                        editor3.putString("SUBJECT", activityNames[i]);
                        editor3.commit();
                        dialogInterface.cancel();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        activity.startActivity(intent);
                        break;
                    case 4:
                        SharedPreferences.Editor editor4 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor4.putString("TOPIC_NAME", activityNames[i]);
                        editor4.putString("SUBJECT", activityNames[i]);
                        editor4.commit();
                        dialogInterface.cancel();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        activity.startActivity(intent);
                        break;
                    case 5:
                        SharedPreferences.Editor editor5 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor5.putString("TOPIC_NAME", activityNames[i]);
                        editor5.putString("SUBJECT", activityNames[i]);
                        editor5.commit();
                        dialogInterface.cancel();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        activity.startActivity(intent);
                        break;
                    case 6:
                        SharedPreferences.Editor editor6 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor6.putString("TOPIC_NAME", activityNames[i]);
                        editor6.putString("SUBJECT", activityNames[i]);
                        editor6.commit();
                        dialogInterface.cancel();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                        activity.startActivity(intent);
                        break;
                    case 7:
                        dialogInterface.cancel();
                        SharedPreferences.Editor editor7 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor7.putString("TOPIC_NAME", activityNames[i]);
                        editor7.putString("SUBJECT", activityNames[i]);
                        editor7.commit();
                        // Row 7, whose label ends in -10, starts AI_CONTENT_CREATOR_AUTO. The
                        // 30-item screen AI_CONTENT_CREATOR_AUTO_30 is reached only through row
                        // 9's prompt dialog.
                        intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        activity.startActivity(intent);
                        break;
                    case 8:
                        dialogInterface.cancel();
                        SharedPreferences.Editor editor8 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor8.putString("TOPIC_NAME", activityNames[i]);
                        editor8.putString("SUBJECT", activityNames[i]);
                        editor8.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        activity.startActivity(intent);
                        break;
                    // Row 9 stores its label like the other rows, but it starts its screen only
                    // after a prompt is saved in a second dialog.
                    case 9:
                        dialogInterface.cancel();
                        SharedPreferences.Editor editor9 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor9.putString("TOPIC_NAME", activityNames[i]);
                        editor9.putString("SUBJECT", activityNames[i]);
                        editor9.commit();

                        SharedPreferences.Editor editor90 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor90.putString("TOPIC_NAME", activityNames[i]);
                        editor90.putString("SUBJECT", activityNames[i]);
                        editor90.commit();

                        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        // The previously saved PROMPT text, or an empty string if none was saved,
                        // is passed to the input-field factory below.
                        String searchDates = prefs.getString("PROMPT", "");

                        AlertDialog.Builder b = new AlertDialog.Builder(activity);
                        b.setTitle("ADD PROMPT");
                        // The builder's themed context is used for the input field, so the field
                        // is styled like the dialog it sits in.
                        Context c = b.getContext();
                        final LinearLayout ll = new LinearLayout(activity);

                        // The Save handler captures text and reads its contents when pressed; ll
                        // is the view the dialog displays.
                        final EditText text = ViewFactory2.addEditText(ll, 1, c, searchDates);


                        b.setView(ll);
                        // Non-cancelable, so the prompt dialog closes only through Save or Cancel.
                        b.setCancelable(false);

                        // Save stores whatever was typed under PROMPT, even an empty string,
                        // replacing the earlier value, and then starts AI_CONTENT_CREATOR_AUTO_30.
                        b.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                Toast.makeText(activity, "Successfully added", Toast.LENGTH_LONG).show();
                                String value = text.getText().toString();
                                SharedPreferences.Editor prefsEditor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                                prefsEditor.putString("PROMPT", value);
                                // Synchronous write, so PROMPT is stored before
                                // AI_CONTENT_CREATOR_AUTO_30 starts.
                                prefsEditor.commit();

                                Intent intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                activity.startActivity(intent);


                            }
                        });
                        // Cancel closes only the prompt dialog. The picker is already gone,
                        // TOPIC_NAME and SUBJECT stay written, PROMPT keeps its old value, and no
                        // screen starts.
                        b.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        // show returns at once; everything after this happens in the button
                        // handlers.
                        b.show();
                        break;

                    case 10:
                        dialogInterface.cancel();
                        SharedPreferences.Editor editor10 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor10.putString("TOPIC_NAME", activityNames[i]);
                        editor10.putString("SUBJECT", activityNames[i]);
                        editor10.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);
                        activity.startActivity(intent);
                        break;
                    case 11:
                        dialogInterface.cancel();
                        SharedPreferences.Editor editor11 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor11.putString("TOPIC_NAME", activityNames[i]);
                        editor11.putString("SUBJECT", activityNames[i]);
                        editor11.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        activity.startActivity(intent);
                        break;
                    case 12:
                        dialogInterface.cancel();
                        SharedPreferences.Editor editor12 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        editor12.putString("TOPIC_NAME", activityNames[i]);
                        editor12.putString("SUBJECT", activityNames[i]);
                        editor12.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        activity.startActivity(intent);
                        break;
                }
            }
        });
        // Closes the picker without writing preferences or starting a screen.
        builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int y) {
                dialogInterface.cancel();
            }
        });
        builder.show();
    }
}
