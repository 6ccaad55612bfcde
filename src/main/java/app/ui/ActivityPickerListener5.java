/*
 * Shows a non-cancelable list of eight activity kinds after closing the dialog that triggered it,
 * and launches one screen per choice. A tap on row n stores that row's label under both TOPIC_NAME
 * and SUBJECT in the MyApp_Settings00xbn preferences and commits it. It then closes the list and
 * starts the class mapped to n. Rows and switch cases are matched purely by index, so the items
 * array and the cases must stay in the same order. CANCEL closes the list without writing
 * anything.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_PICTURES2;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_PICTURES3;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_3;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_4;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_4_Equations_auto_30;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_OPEN;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF;
import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;

/**
 * Outer listener whose onClick opens the second dialog on the stored activity.
 */
public class ActivityPickerListener5 implements DialogInterface.OnClickListener {
    /**
     * Serves as the Context for the dialog, the preferences and each launched Intent.
     */
    public final MATHEMATICS_GEN_EDIT activity;
    public ActivityPickerListener5(MATHEMATICS_GEN_EDIT activity) {
        this.activity = activity;
    }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog that fired this click is closed first, so only the picker stays on
            // screen.
            dialog.cancel();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("SELECT ACTIVITY");
            // The labels double as the stored values: whatever text a row shows is what gets
            // written to TOPIC_NAME and SUBJECT.
            final CharSequence[] items = {"OPEN ENDED", "LESSON NOTES", "MULTIPLE CHOICE BY 2", "MULTIPLE CHOICE BY 3", "MULTIPLE CHOICE PICTURES BY 3", "MULTIPLE CHOICE PICTURES BY 2", "MULTIPLE CHOICE BY 4","AI_MATHEMATICS ACTIVITY"};
            // With cancel disabled, back presses and outside taps do nothing; the list closes only
            // through a row tap or the CANCEL button.
            builder.setCancelable(false);
            // Index 100 lies beyond the eight rows, so none of them shows as checked when the list
            // opens.
            builder.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int item) {
                    // Stays null for any index outside 0 to 7, and the guard after the switch
                    // turns that case into a no-op.
                    Intent intent = null;
                    switch (item) {
                        case 0:
                            dialog.cancel();
                            // Both keys receive the same label; for row 0 that is OPEN ENDED, and
                            // the screen opened is AI_CONTENT_CREATOR_OPEN.
                            SharedPreferences.Editor editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                            editor.putString("TOPIC_NAME", items[item].toString());
                            editor.putString("SUBJECT", items[item].toString());
                            // commit() writes synchronously, so the values are already saved when
                            // startActivity runs below.
                            editor.commit();
                            intent = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                            break;
                        // Row 1, LESSON NOTES, is the one choice routed to AI_CONTENT_CREATOR_PDF.
                        case 1:
                            dialog.cancel();
                            SharedPreferences.Editor editor1 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                            editor1.putString("TOPIC_NAME", items[item].toString());
                            editor1.putString("SUBJECT", items[item].toString());
                            editor1.commit();
                            intent = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                            break;
                        case 2:
                            dialog.cancel();
                            // Reuses the editor variable declared in case 0, because all cases of
                            // the switch share one scope; this assignment gives it a value on this
                            // path.
                            editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                            editor.putString("TOPIC_NAME", items[item].toString());
                            editor.putString("SUBJECT", items[item].toString());
                            editor.commit();
                            intent = new Intent(activity, AI_CONTENT_CREATOR_1.class);
                            break;
                        case 3:
                            dialog.cancel();
                            editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                            editor.putString("TOPIC_NAME", items[item].toString());
                            editor.putString("SUBJECT", items[item].toString());
                            editor.commit();
                            intent = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                            break;
                        // Row 4, PICTURES BY 3, opens the PICTURES3 class, while row 5, PICTURES
                        // BY 2, opens PICTURES2, so the label digit and the class suffix line up.
                        case 4:
                            dialog.cancel();
                            editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                            editor.putString("TOPIC_NAME", items[item].toString());
                            editor.putString("SUBJECT", items[item].toString());
                            editor.commit();
                            intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                            break;
                        case 5:
                            dialog.cancel();
                            editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                            editor.putString("TOPIC_NAME", items[item].toString());
                            editor.putString("SUBJECT", items[item].toString());
                            editor.commit();
                            intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                            break;
                        case 6:
                            dialog.cancel();
                            editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                            editor.putString("TOPIC_NAME", items[item].toString());
                            editor.putString("SUBJECT", items[item].toString());
                            editor.commit();
                            intent = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                            break;
                        // The last row stores the label AI_MATHEMATICS ACTIVITY, with its
                        // underscore, and opens AI_CONTENT_CREATOR_4_Equations_auto_30.
                        case 7:
                            dialog.cancel();
                            editor = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                            editor.putString("TOPIC_NAME", items[item].toString());
                            editor.putString("SUBJECT", items[item].toString());
                            editor.commit();
                            intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                            break;
                    }
                    if(intent != null)
                        activity.startActivity(intent);
                }
            });
            // The neutral CANCEL button only closes the picker; no preference is written on this
            // path.
            builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog2, int id) {
                    dialog2.cancel();
                }
            });
            // Shows the picker; the choice arrives later in the item listener above, not as a
            // return value.
            builder.show();
        }

}
