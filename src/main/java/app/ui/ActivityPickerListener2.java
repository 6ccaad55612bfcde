/*
 * Shows a fixed picker of thirteen content-creator activities after closing the dialog that
 * triggered it, and starts the screen matched to the tapped entry by its index. Before starting a
 * screen, each entry writes its own label as both TOPIC_NAME and SUBJECT into the
 * MyApp_Settings00xbn preferences, so the label is stored before the next screen opens. Entry 9
 * works differently: it opens a second dialog to edit a stored PROMPT, and its screen starts only
 * when Save is pressed. The picker can be closed only by a choice or by its CANCEL button.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_PREPOSITIONS;

/**
 * Click handler for an outer dialog; it does not read the button index, so any button that fires
 * it closes that dialog and builds the same picker.
 */
public class ActivityPickerListener2 implements DialogInterface.OnClickListener {

    /**
     * The host acts as the Context for every dialog, preference file and intent here, and is the
     * component that starts each chosen screen.
     */
    public final PDF_AUTO_PREPOSITIONS activity;

    public ActivityPickerListener2(PDF_AUTO_PREPOSITIONS activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Closes the dialog that fired this click before the picker is built, so the picker
        // replaces it instead of appearing on top of it.
        paramDialogInterface.cancel();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("SELECT ACTIVITY");

        // Labels are matched to screens only by their index in the switch below, so reordering or
        // inserting a label changes which screen it opens; the label text is also the value
        // stored, e.g. tapping index 2 stores MULTIPLE CHOICE BY 2 under both keys.
        final String[] activityNames = new String[]{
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
        // Back presses and touches outside do not dismiss the picker, so the user must pick an
        // entry or press CANCEL.
        builder.setCancelable(false);
        // Tapping an item calls this listener at once with the item's index; there is no separate
        // confirm step before the chosen screen starts.
        builder.setSingleChoiceItems(activityNames, 100, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Stays null until a case assigns a target; case 9 and the default return before
                // the shared startActivity call, so that call is reached only with an assigned
                // intent.
                Intent i = null;
                SharedPreferences.Editor pre_edit;
                // Index to screen: 0 OPEN, 1 PDF, 2 AI_CONTENT_CREATOR_1, 3 AI_CONTENT_CREATOR_3,
                // 4 PICTURES3, 5 PICTURES2, 6 AI_CONTENT_CREATOR_4, 7 AUTO, 8 3_IMAGES, 10
                // 4_Equations, 11 4_Equations_auto_30, 12 4_RANDOM; index 9 goes through the
                // prompt dialog instead.
                switch (item) {
                    case 0:
                        // Each case closes the picker first, then saves the label, and only then
                        // sets its target, so the settings are committed before the screen starts.
                        dialog.cancel();
                        // commit() writes synchronously, so the next screen reads the new values.
                        pre_edit = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        // Both keys get the same label, replacing whatever an earlier choice left
                        // under them.
                        pre_edit.putString("TOPIC_NAME", activityNames[item]);
                        pre_edit.putString("SUBJECT", activityNames[item]);
                        pre_edit.commit();
                        i = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);

                        break;

                    case 1:
                        dialog.cancel();
                        pre_edit = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        pre_edit.putString("TOPIC_NAME", activityNames[item]);
                        pre_edit.putString("SUBJECT", activityNames[item]);
                        pre_edit.commit();
                        i = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);

                        break;

                    case 2:
                        dialog.cancel();
                        pre_edit = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        pre_edit.putString("TOPIC_NAME", activityNames[item]);
                        pre_edit.putString("SUBJECT", activityNames[item]);
                        pre_edit.commit();
                        i = new Intent(activity, AI_CONTENT_CREATOR_1.class);

                        break;

                    case 3:
                        dialog.cancel();
                        pre_edit = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        pre_edit.putString("TOPIC_NAME", activityNames[item]);
                        pre_edit.putString("SUBJECT", activityNames[item]);
                        pre_edit.commit();
                        i = new Intent(activity, AI_CONTENT_CREATOR_3.class);

                        break;

                    case 4:
                        dialog.cancel();
                        pre_edit = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        pre_edit.putString("TOPIC_NAME", activityNames[item]);
                        pre_edit.putString("SUBJECT", activityNames[item]);
                        pre_edit.commit();
                        i = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);

                        break;

                    case 5:
                        dialog.cancel();
                        pre_edit = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        pre_edit.putString("TOPIC_NAME", activityNames[item]);
                        pre_edit.putString("SUBJECT", activityNames[item]);
                        pre_edit.commit();
                        i = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);

                        break;

                    case 6:
                        dialog.cancel();
                        pre_edit = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        pre_edit.putString("TOPIC_NAME", activityNames[item]);
                        pre_edit.putString("SUBJECT", activityNames[item]);
                        pre_edit.commit();
                        i = new Intent(activity, AI_CONTENT_CREATOR_4.class);

                        break;

                    case 7:
                        dialog.cancel();
                        pre_edit = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        pre_edit.putString("TOPIC_NAME", activityNames[item]);
                        pre_edit.putString("SUBJECT", activityNames[item]);
                        pre_edit.commit();
                        i = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);

                        break;

                    case 8:
                        dialog.cancel();
                        pre_edit = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        pre_edit.putString("TOPIC_NAME", activityNames[item]);
                        pre_edit.putString("SUBJECT", activityNames[item]);
                        pre_edit.commit();
                        i = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);

                        break;

                    // The label is saved as in the other cases, but this case does not start a
                    // screen itself; it shows a prompt editor, and the screen is started from that
                    // editor's Save button.
                    case 9:
                        dialog.cancel();
                        pre_edit = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        pre_edit.putString("TOPIC_NAME", activityNames[item]);
                        pre_edit.putString("SUBJECT", activityNames[item]);
                        pre_edit.commit();

                        // Reads from the same file that was just committed; this case does not
                        // write PROMPT before this point, so it holds the last saved prompt, or an
                        // empty string when the key is absent.
                        SharedPreferences prefsP = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);

                        String numbers = prefsP.getString("PROMPT", "");

                        final AlertDialog.Builder baUpdate = new AlertDialog.Builder(activity);
                        baUpdate.setTitle("ADD PROMPT");

                        Context context = baUpdate.getContext();
                        // ViewFactory2.addEditText is given this container, the builder's context
                        // and the saved prompt; the EditText it returns is the one read when Save
                        // is pressed.
                        LinearLayout layout = new LinearLayout(activity);

                        final EditText text = ViewFactory2.addEditText(layout, 1, context, numbers);

                        // The layout becomes the body of the prompt dialog.
                        baUpdate.setView(layout);

                        // The prompt dialog cannot be dismissed by back or by an outside touch,
                        // only by Save or Cancel.
                        baUpdate.setCancelable(false);
                        baUpdate.setPositiveButton("Save",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {

                                        // The toast is shown before the text is read and stored,
                                        // and it appears whatever was typed, even if the field is
                                        // empty.
                                        Toast.makeText(activity,
                                                "Successfully added",
                                                Toast.LENGTH_LONG).show();

                                        // Empty input is stored as it is and replaces any earlier
                                        // prompt.
                                        String fdd = text.getText().toString();
                                        SharedPreferences.Editor promptEdit = activity.getSharedPreferences(
                                                "MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                                        promptEdit.putString("PROMPT", fdd);
                                        // The new PROMPT is committed before startActivity, so it
                                        // is in place when AI_CONTENT_CREATOR_AUTO_30 opens.
                                        promptEdit.commit();

                                        Intent account = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                        activity.startActivity(account);

                                    }
                                });

                        // Cancel closes only the prompt dialog and starts nothing, but the
                        // TOPIC_NAME and SUBJECT values written for this entry stay saved.
                        baUpdate.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();

                            }
                        });

                        baUpdate.show();

                        // Returns instead of breaking because i is still null here; for this
                        // entry, the screen can only be started by the Save handler.
                        return;

                    case 10:
                        dialog.cancel();
                        pre_edit = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        pre_edit.putString("TOPIC_NAME", activityNames[item]);
                        pre_edit.putString("SUBJECT", activityNames[item]);
                        pre_edit.commit();
                        i = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);

                        break;

                    case 11:
                        dialog.cancel();
                        pre_edit = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        pre_edit.putString("TOPIC_NAME", activityNames[item]);
                        pre_edit.putString("SUBJECT", activityNames[item]);
                        pre_edit.commit();
                        i = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);

                        break;

                    case 12:
                        dialog.cancel();
                        pre_edit = activity.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        pre_edit.putString("TOPIC_NAME", activityNames[item]);
                        pre_edit.putString("SUBJECT", activityNames[item]);
                        pre_edit.commit();
                        i = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);

                        break;

                    // Any index outside 0 to 12 starts nothing and writes nothing.
                    default:
                        return;
                }

                // Reached only from cases that assigned i after committing their label.
                activity.startActivity(i);
            }
        });

        // CANCEL just closes the picker; no preferences are written and no screen starts.
        builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                arg0.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
