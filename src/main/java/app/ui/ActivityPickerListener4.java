/*
 * Closes the dialog that was clicked and opens a second dialog that lists thirteen activity types
 * and cannot be cancelled. Picking one writes the chosen label under both TOPIC_NAME and SUBJECT
 * in the MyApp_Settings00xbn preferences and then starts the screen for that type. Every pick
 * except position 9 starts its screen directly once the switch breaks. Position 9 first opens a
 * prompt dialog and starts its screen only when Save is pressed. All writes use commit, so they
 * are saved before the matching startActivity call is made.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_GOOGLE_IMAGES_EDIT;

public class ActivityPickerListener4 implements DialogInterface.OnClickListener {
    /**
     * Host activity for all three dialogs; it also supplies the preferences and launches the next
     * screen.
     */
    public final PDF_AUTO_GOOGLE_IMAGES_EDIT activity;
    public ActivityPickerListener4(PDF_AUTO_GOOGLE_IMAGES_EDIT editActivity) { this.activity = editActivity; }

    /**
     * The outer dialog's which value is ignored, so any of its buttons leads to the same picker.
     */
    @Override public void onClick(final DialogInterface dialog, int which) {
        // The outer dialog is closed first, so only the new picker stays on screen.
        dialog.cancel();
        AlertDialog.Builder dialog2 = new AlertDialog.Builder(activity);
        dialog2.setTitle("SELECT ACTIVITY");
        // Each label's position in this array is the which value the inner switch acts on.
        // Reordering entries changes which screen a label opens, and the label text itself is what
        // gets stored as topic and subject.
        final String[] items = {"OPEN ENDED", "LESSON NOTES", "MULTIPLE CHOICE BY 2", "MULTIPLE CHOICE BY 3",
                "MULTIPLE CHOICE PICTURES BY 3", "MULTIPLE CHOICE PICTURES BY 2", "MULTIPLE CHOICE 4", "MULTIPLE CHOICE 4 (AUTO)", "MULTIPLE CHOICE 3 (AUTO)", "MULTIPLE CHOICE 4 (AUTO) - 30","MULTIPLE CHOICE 4  - EQUATIONS","MULTIPLE CHOICE 4  - EQUATIONS - 30","MULTIPLE CHOICE 4  RANDOM"};
        // Back and outside touches do not close the picker; only the CANCEL button or a pick does.
        dialog2.setCancelable(false);
        // 100 lies outside the positions 0 to 12, so it matches none of the entries.
        dialog2.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                // Each case cancels the picker, commits the label, then chooses the target class.
                // For example, position 6 stores "MULTIPLE CHOICE 4" under both keys and opens
                // AI_CONTENT_CREATOR_4.
                switch (which) {
                    case 0:
                        dialog.cancel();
                        // The same label goes into both keys, so later screens read identical
                        // TOPIC_NAME and SUBJECT values.
                        SharedPreferences.Editor e0 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        e0.putString("TOPIC_NAME", items[which]);
                        e0.putString("SUBJECT", items[which]);
                        e0.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        break;
                    case 1:
                        dialog.cancel();
                        SharedPreferences.Editor e1 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        e1.putString("TOPIC_NAME", items[which]);
                        e1.putString("SUBJECT", items[which]);
                        e1.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                        break;
                    case 2:
                        dialog.cancel();
                        SharedPreferences.Editor e2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        e2.putString("TOPIC_NAME", items[which]);
                        e2.putString("SUBJECT", items[which]);
                        e2.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1.class);
                        break;
                    case 3:
                        dialog.cancel();
                        SharedPreferences.Editor e03 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        e03.putString("TOPIC_NAME", items[which]);
                        e03.putString("SUBJECT", items[which]);
                        e03.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        break;
                    case 4:
                        dialog.cancel();
                        SharedPreferences.Editor e3 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        e3.putString("TOPIC_NAME", items[which]);
                        e3.putString("SUBJECT", items[which]);
                        e3.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        break;
                    case 5:
                        dialog.cancel();
                        SharedPreferences.Editor e4 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        e4.putString("TOPIC_NAME", items[which]);
                        e4.putString("SUBJECT", items[which]);
                        e4.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        break;
                    case 6:
                        dialog.cancel();
                        SharedPreferences.Editor e5 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        e5.putString("TOPIC_NAME", items[which]);
                        e5.putString("SUBJECT", items[which]);
                        e5.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                        break;
                    case 7:
                        dialog.cancel();
                        SharedPreferences.Editor e6 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        e6.putString("TOPIC_NAME", items[which]);
                        e6.putString("SUBJECT", items[which]);
                        e6.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        break;
                    case 8:
                        dialog.cancel();
                        SharedPreferences.Editor e7 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        e7.putString("TOPIC_NAME", items[which]);
                        e7.putString("SUBJECT", items[which]);
                        e7.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        break;
                    case 9:
                    {
                        // Topic and subject are committed before the prompt dialog appears. They
                        // stay changed even if the user then presses Cancel and no screen opens.
                        dialog.cancel();
                        SharedPreferences.Editor e8 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        e8.putString("TOPIC_NAME", items[which]);
                        e8.putString("SUBJECT", items[which]);
                        e8.commit();
                        // Reads the previously saved prompt, or an empty string if none exists, so
                        // the field opens with the last value ready to edit.
                        String p = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("PROMPT", "");
                        AlertDialog.Builder pd = new AlertDialog.Builder(activity);
                        pd.setTitle("ADD PROMPT");
                        // The builder's context carries the dialog theme, so the field is styled
                        // to match the dialog.
                        final Context ctx = pd.getContext();
                        LinearLayout lay = new LinearLayout(activity);
                        // The returned field is held in a final local so the Save handler can read
                        // what was typed.
                        final EditText ed = ViewFactory2.addEditText(lay, 1, ctx, p);
                        pd.setView(lay);
                        pd.setCancelable(false);
                        // Save shows the toast, commits the typed text as PROMPT, then starts
                        // AI_CONTENT_CREATOR_AUTO_30. The commit runs before the launch, so the
                        // new screen can read the saved prompt.
                        pd.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface d, int w) {
                                Toast.makeText(activity, "Successfully added", Toast.LENGTH_LONG).show();
                                String text = ed.getText().toString();
                                SharedPreferences.Editor ed2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                                ed2.putString("PROMPT", text);
                                ed2.commit();
                                Intent intent2 = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                activity.startActivity(intent2);
                            }
                        });
                        // Cancel closes only the prompt dialog; the picker was already cancelled
                        // above.
                        pd.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface d, int w) { d.cancel(); }
                        });
                        pd.show();
                        // This path never assigns intent, so it must return here rather than fall
                        // through to the shared startActivity below.
                        return;
                    }
                    case 10:
                        dialog.cancel();
                        SharedPreferences.Editor e10 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        e10.putString("TOPIC_NAME", items[which]);
                        e10.putString("SUBJECT", items[which]);
                        e10.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);
                        break;
                    case 11:
                        dialog.cancel();
                        SharedPreferences.Editor e11 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        e11.putString("TOPIC_NAME", items[which]);
                        e11.putString("SUBJECT", items[which]);
                        e11.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        break;
                    case 12:
                        dialog.cancel();
                        SharedPreferences.Editor e12 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        e12.putString("TOPIC_NAME", items[which]);
                        e12.putString("SUBJECT", items[which]);
                        e12.commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        break;
                    // Any which value outside 0 to 12 leaves intent unassigned, so the listener
                    // returns without writing preferences or launching anything.
                    default:
                        return;
                }
                // Reached only from the cases that assigned an intent and broke out of the switch.
                activity.startActivity(intent);
            }
        });
        // CANCEL closes the picker without writing any preference.
        dialog2.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int whichButton) { dialog.cancel(); }
        });
        dialog2.show();
    }
}
