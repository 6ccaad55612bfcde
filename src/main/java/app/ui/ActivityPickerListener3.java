/*
 * Reacts to a click in an earlier dialog by closing that dialog and showing a non-cancelable list
 * of thirteen activity types, built on the PDF_AUTO_PROJECTS activity. Choosing an entry closes
 * the list, writes the entry's label under both TOPIC_NAME and SUBJECT in the MyApp_Settings00xbn
 * preferences, and starts the screen mapped to that index. The entry at index 9 instead asks for a
 * prompt first: the prompt is saved as PROMPT, and its screen opens only when Save is pressed.
 * None of the intents carry extras, so the stored preference values are the only data written here
 * for the next screen.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputType;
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_PROJECTS;

public class ActivityPickerListener3 implements DialogInterface.OnClickListener {
    /**
     * The activity that serves as the context for every dialog, preference lookup and activity
     * start made by this listener.
     */
    private final PDF_AUTO_PROJECTS projects;

    public ActivityPickerListener3(PDF_AUTO_PROJECTS projects) {
        this.projects = projects;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog that fired this click is closed first and which is ignored, so any button or
        // item of that dialog leads to the same picker.
        dialog.cancel();
        AlertDialog.Builder fchoicedialogz = new AlertDialog.Builder(projects);
        fchoicedialogz.setTitle("SELECT ACTIVITY");
        // Labels are matched to screens by array index in the switch below, so reordering or
        // inserting an entry changes which screen each label opens. Every index from 0 to 12 has a
        // case. The label itself is what gets stored: picking index 3 stores "MULTIPLE CHOICE BY
        // 3" and opens AI_CONTENT_CREATOR_3.
        final String[] fitemsz = {"OPEN ENDED", "LESSON NOTES", "MULTIPLE CHOICE BY 2", "MULTIPLE CHOICE BY 3", "MULTIPLE CHOICE PICTURES BY 3", "MULTIPLE CHOICE PICTURES BY 2", "MULTIPLE CHOICE BY 4", "MULTIPLE CHOICE BY 4 (AUTO)-10", "MULTIPLE CHOICE BY 3 AUTO", "MULTIPLE CHOICE BY 4 AUTO - 30", "MULTIPLE CHOICE BY 4 - EQUATIONS", "MULTIPLE CHOICE BY 4 - EQUATIONS - 30", "MULTIPLE CHOICE BY 4 RANDOM"};
        // With setCancelable(false), the back key and outside taps do not close the picker; only a
        // choice or the CANCEL button does.
        fchoicedialogz.setCancelable(false);
        // The initial checked index 100 lies outside 0 to 12. The builder adds no confirm button,
        // so a single tap on an entry fires this listener at once.
        fchoicedialogz.setSingleChoiceItems(fitemsz, 100, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialogzz, int item11) {
                Intent i;
                // Every case follows the same pattern: close the picker, store the label, then
                // start the mapped activity. Only case 9 departs from it, showing a prompt dialog
                // instead of starting a screen directly.
                switch (item11) {
                    case (0):
                        dialogzz.cancel();
                        i = new Intent(projects, AI_CONTENT_CREATOR_OPEN.class);
                        // commit() writes synchronously and returns before startActivity is
                        // called, so both keys already hold the new label when the next screen is
                        // created. Any previous TOPIC_NAME and SUBJECT values are overwritten.
                        SharedPreferences uzr3 = projects.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edx3p = uzr3.edit();
                        edx3p.putString("TOPIC_NAME", fitemsz[item11]);
                        edx3p.putString("SUBJECT", fitemsz[item11]);
                        edx3p.commit();
                        projects.startActivity(i);
                        break;
                    case (1):
                        dialogzz.cancel();
                        // Index 1, LESSON NOTES, opens AI_CONTENT_CREATOR_PDF rather than one of
                        // the multiple-choice screens.
                        i = new Intent(projects, AI_CONTENT_CREATOR_PDF.class);
                        SharedPreferences uzr5 = projects.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edx5p = uzr5.edit();
                        edx5p.putString("TOPIC_NAME", fitemsz[item11]);
                        edx5p.putString("SUBJECT", fitemsz[item11]);
                        edx5p.commit();
                        projects.startActivity(i);
                        break;
                    case (2):
                        dialogzz.cancel();
                        i = new Intent(projects, AI_CONTENT_CREATOR_1.class);
                        SharedPreferences uz1 = projects.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edx1 = uz1.edit();
                        edx1.putString("TOPIC_NAME", fitemsz[item11]);
                        edx1.putString("SUBJECT", fitemsz[item11]);
                        edx1.commit();

                        projects.startActivity(i);
                        break;
                    case (3):
                        // Here the preferences are written before the picker is cancelled. The
                        // outcome matches the other cases, because cancel only closes the dialog
                        // and does not touch the preferences.
                        SharedPreferences uz = projects.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edx3 = uz.edit();
                        edx3.putString("TOPIC_NAME", fitemsz[item11]);
                        edx3.putString("SUBJECT", fitemsz[item11]);
                        edx3.commit();
                        dialogzz.cancel();
                        i = new Intent(projects, AI_CONTENT_CREATOR_3.class);
                        projects.startActivity(i);

                        break;
                    case (4):
                        SharedPreferences uz4 = projects.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed4 = uz4.edit();
                        ed4.putString("TOPIC_NAME", fitemsz[item11]);
                        ed4.putString("SUBJECT", fitemsz[item11]);
                        ed4.commit();
                        dialogzz.cancel();
                        // Index 4, labelled PICTURES BY 3, opens the PICTURES3 screen; index 5,
                        // labelled PICTURES BY 2, opens PICTURES2.
                        i = new Intent(projects, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        projects.startActivity(i);
                        break;
                    case (5):
                        SharedPreferences uz41 = projects.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed41 = uz41.edit();
                        ed41.putString("TOPIC_NAME", fitemsz[item11]);
                        ed41.putString("SUBJECT", fitemsz[item11]);
                        ed41.commit();
                        dialogzz.cancel();
                        i = new Intent(projects, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        projects.startActivity(i);
                        break;
                    case (6):
                        SharedPreferences uz4x = projects.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed4x = uz4x.edit();
                        ed4x.putString("TOPIC_NAME", fitemsz[item11]);
                        ed4x.putString("SUBJECT", fitemsz[item11]);
                        ed4x.commit();
                        dialogzz.cancel();
                        i = new Intent(projects, AI_CONTENT_CREATOR_4.class);
                        projects.startActivity(i);
                        break;
                    case (7):
                        dialogzz.cancel();
                        i = new Intent(projects, AI_CONTENT_CREATOR_AUTO.class);
                        SharedPreferences uz3x = projects.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed3x = uz3x.edit();
                        ed3x.putString("TOPIC_NAME", fitemsz[item11]);
                        ed3x.putString("SUBJECT", fitemsz[item11]);
                        ed3x.commit();
                        projects.startActivity(i);
                        break;
                    case (8):
                        dialogzz.cancel();
                        // Index 8, labelled MULTIPLE CHOICE BY 3 AUTO, opens
                        // AI_CONTENT_CREATOR_3_IMAGES.
                        i = new Intent(projects, AI_CONTENT_CREATOR_3_IMAGES.class);
                        SharedPreferences uz4xa = projects.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed4xa = uz4xa.edit();
                        ed4xa.putString("TOPIC_NAME", fitemsz[item11]);
                        ed4xa.putString("SUBJECT", fitemsz[item11]);
                        ed4xa.commit();
                        projects.startActivity(i);
                        break;
                    case (9):
                        // Index 9 stores the label like the other cases but starts no activity at
                        // this point. Its screen is opened only from the prompt dialog's Save
                        // button.
                        dialogzz.cancel();
                        SharedPreferences uz4xsx = projects.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed4xsx = uz4xsx.edit();
                        ed4xsx.putString("TOPIC_NAME", fitemsz[item11]);
                        ed4xsx.putString("SUBJECT", fitemsz[item11]);
                        ed4xsx.commit();

                        // The same two keys are written a second time with the same label, so the
                        // stored values end up unchanged.
                        SharedPreferences uz3xlo = projects.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed3xlo = uz3xlo.edit();
                        ed3xlo.putString("TOPIC_NAME", fitemsz[item11]);
                        ed3xlo.putString("SUBJECT", fitemsz[item11]);
                        ed3xlo.commit();

                        //ASK FOR PROMPT
                        final SharedPreferences uzr4xsa = projects.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        // The last saved PROMPT, or an empty string if none was ever saved, is
                        // passed to EditTextFactory.addEditText along with the layout that becomes
                        // the prompt dialog's view.
                        String pr = uzr4xsa.getString("PROMPT", "");

                        AlertDialog.Builder promptAlert = new AlertDialog.Builder(projects);
                        promptAlert.setTitle("ADD PROMPT");
                        // The builder's context is used for the input field so that the field
                        // takes on the dialog's theme rather than the activity's.
                        Context alertContext = promptAlert.getContext();
                        LinearLayout alertLayout = new LinearLayout(projects);
                        final EditText input = EditTextFactory.addEditText(alertLayout, InputType.TYPE_CLASS_TEXT,
                                alertContext, pr);
                        promptAlert.setView(alertLayout);
                        // Because it is not cancelable, the prompt dialog closes only through Save
                        // or Cancel.
                        promptAlert.setCancelable(
                                false);
                        promptAlert.setPositiveButton(
                                "Save", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        //USER CLICKS OK
                                        Toast.makeText(projects,
                                                "Successfully added",
                                                Toast.LENGTH_LONG)
                                                .show();
                                        // The text is read when Save is pressed, not when the
                                        // dialog opens. An empty field stores an empty PROMPT and
                                        // still opens the screen.
                                        String value = input.getText().toString();
                                        SharedPreferences uzr4xxa = projects.getSharedPreferences(
                                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor ed4xxa = uzr4xxa.edit();
                                        // commit() completes before AI_CONTENT_CREATOR_AUTO_30 is
                                        // started, so the new PROMPT is already stored when that
                                        // screen starts.
                                        ed4xxa.putString("PROMPT", value);
                                        ed4xxa.commit();

                                        Intent i = new Intent(projects, AI_CONTENT_CREATOR_AUTO_30.class);
                                        projects.startActivity(i);
                                    }
                                }
                        );
                        promptAlert.setNeutralButton(
                                "Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        // Cancel only closes the prompt dialog. TOPIC_NAME and
                                        // SUBJECT stay set to the index 9 label, and no screen
                                        // opens.
                                        dialog.cancel();
                                    }
                                }
                        );
                        promptAlert.show();


                        break;
                    case (10):
                        dialogzz.cancel();
                        // Index 10, EQUATIONS, opens AI_CONTENT_CREATOR_4_Equations; index 11,
                        // EQUATIONS - 30, opens the auto_30 variant; index 12 opens the RANDOM
                        // screen.
                        i = new Intent(projects, AI_CONTENT_CREATOR_4_Equations.class);

                        SharedPreferences uz2 = projects.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor e2 = uz2.edit();
                        e2.putString("TOPIC_NAME", fitemsz[item11]);
                        e2.putString("SUBJECT", fitemsz[item11]);
                        e2.commit();
                        projects.startActivity(i);
                        break;

                    case (11):
                        dialogzz.cancel();
                        i = new Intent(projects, AI_CONTENT_CREATOR_4_Equations_auto_30.class);

                        SharedPreferences uzbn2 = projects.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ezbn2 = uzbn2.edit();
                        ezbn2.putString("TOPIC_NAME", fitemsz[item11]);
                        ezbn2.putString("SUBJECT", fitemsz[item11]);
                        ezbn2.commit();
                        projects.startActivity(i);
                        break;
                    case (12):
                        dialogzz.cancel();
                        i = new Intent(projects, AI_CONTENT_CREATOR_4_RANDOM.class);

                        SharedPreferences uzbn2r = projects.getSharedPreferences(
                                "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ezbn2r = uzbn2r.edit();
                        ezbn2r.putString("TOPIC_NAME", fitemsz[item11]);
                        ezbn2r.putString("SUBJECT", fitemsz[item11]);
                        ezbn2r.commit();
                        projects.startActivity(i);
                        break;
                }
            }
        });
        // CANCEL closes the picker without writing any preferences or starting anything.
        fchoicedialogz.setNeutralButton(
                "CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        dialog.cancel();
                    }
                }
        );
        // A new picker is built and shown on every click of the earlier dialog, and no reference
        // to it is kept here.
        fchoicedialogz.
                show();
    }
}
