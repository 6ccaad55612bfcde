/*
 * Turns a press on an existing dialog into a second dialog that lists eight activity types, then
 * opens the screen that matches the user's pick. The outer onClick closes the first dialog and
 * builds the list. The inner listener maps the picked index to a target screen. Before starting
 * that screen from the held activity, it writes the picked label into shared preferences under
 * both TOPIC_NAME and SUBJECT. A neutral CANCEL button closes the list without opening anything.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_PICTURES2;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_PICTURES3;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_3;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_4;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_4_Equations_auto_30;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_OPEN;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF;
import zw.co.gotronicsafrica.bursys.MATHEMATICS_GEN_EDIT;

public class ActivitySelectorListener implements AlertDialog.OnClickListener {
    /**
     * Host screen that supplies the dialog context, the shared preferences and startActivity; both
     * dialogs and every launch go through it.
     */
    public final MATHEMATICS_GEN_EDIT activity;
    public ActivitySelectorListener(MATHEMATICS_GEN_EDIT activity) { this.activity = activity; }

    /**
     * Runs when a button of the first dialog is pressed; which is ignored here, so any button
     * wired to this listener leads to the same activity list.
     */
    @Override public void onClick(DialogInterface dialog, int which) {
        // The first dialog is cancelled before the list is built, so only one of the two is on
        // screen at a time.
        dialog.cancel();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("SELECT ACTIVITY");

        // Each label's position is the which value the list reports, and each case below is tied
        // to that position, so reordering labels changes which screen a label opens.
        final String[] activities = {
            "OPEN ENDED",
            "LESSON NOTES",
            "MULTIPLE CHOICE BY 2",
            "MULTIPLE CHOICE BY 3",
            "MULTIPLE CHOICE PICTURES BY 3",
            "MULTIPLE CHOICE PICTURES BY 2",
            "MULTIPLE CHOICE BY 4",
            "MULTIPLE CHOICE BY 4 - EQUATIONS"
        };

        // Back presses and outside touches don't close the list; it closes only through a pick or
        // the CANCEL button.
        builder.setCancelable(false);
        // No entry has index 100, so no row starts out selected; a tap fires the inner listener at
        // once, with no confirm button.
        builder.setSingleChoiceItems(activities, 100, new AlertDialog.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                final Intent intent;
                // Example: tapping MULTIPLE CHOICE PICTURES BY 3 gives which 4, stores that label
                // as both TOPIC_NAME and SUBJECT, and opens AI_CONTENT_CREATOR_1_PICTURES3.
                switch (which) {
                    case 0:
                        dialog.cancel();
                        // commit writes synchronously, so the stored label is already in the
                        // preference file when the started screen reads that same file.
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit().putString("TOPIC_NAME", activities[which]).putString("SUBJECT", activities[which]).commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        break;
                    case 1:
                        dialog.cancel();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit().putString("TOPIC_NAME", activities[which]).putString("SUBJECT", activities[which]).commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                        break;
                    case 2:
                        dialog.cancel();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit().putString("TOPIC_NAME", activities[which]).putString("SUBJECT", activities[which]).commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1.class);
                        break;
                    case 3:
                        dialog.cancel();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit().putString("TOPIC_NAME", activities[which]).putString("SUBJECT", activities[which]).commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        break;
                    case 4:
                        dialog.cancel();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit().putString("TOPIC_NAME", activities[which]).putString("SUBJECT", activities[which]).commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        break;
                    case 5:
                        dialog.cancel();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit().putString("TOPIC_NAME", activities[which]).putString("SUBJECT", activities[which]).commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        break;
                    case 6:
                        dialog.cancel();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit().putString("TOPIC_NAME", activities[which]).putString("SUBJECT", activities[which]).commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                        break;
                    case 7:
                        dialog.cancel();
                        activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)
                                .edit().putString("TOPIC_NAME", activities[which]).putString("SUBJECT", activities[which]).commit();
                        intent = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        break;
                    // An index outside 0 to 7 leaves the list open and starts nothing; the return
                    // is what lets intent stay unassigned on this path.
                    default:
                        return;
                }
                // Reached only from a case that assigned intent, so the launch always has a
                // target.
                activity.startActivity(intent);
            }
        });

        // CANCEL only closes the list: nothing is written to preferences and no screen starts.
        builder.setNeutralButton("CANCEL", new AlertDialog.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) { dialog.cancel(); }
        });

        builder.show();
    }
}
