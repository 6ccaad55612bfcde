/*
 * Turns a tap in a list dialog into the launch of one content-creation screen. The dialog calls
 * onClick with the position of the tapped entry. Each handled position cancels the dialog and
 * starts one activity through the context reached via parent.parent. The position numbers are the
 * only link to the list, so the order of the cases has to stay in step with the order of the
 * entries the dialog shows.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import zw.co.gotronicsafrica.bursys.ADD_COLORING_PAGE;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_PICTURES2;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_PICTURES3;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_3;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_4;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_4_Equations;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_4_RANDOM;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_OPEN;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF2;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_DELL;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_HTML;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_HTML_LANGUAGES;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_NOIMAGES;
import zw.co.gotronicsafrica.bursys.MATHEMATICS_AI;
import zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_PDFF_SETTINGS;

/**
 * Holds no state besides parent, so onClick behaves the same on every call.
 */
public class ActivityChooserListener implements DialogInterface.OnClickListener {
    /**
     * Supplies the Context for every Intent and startActivity call. It is read on each click
     * through parent.parent.context, so it follows whatever that field holds when the user taps.
     */
    public final MenuItemClickListener parent;

    public ActivityChooserListener(MenuItemClickListener menuItemClickListener) {
        parent = menuItemClickListener;
    }

    /**
     * Positions 0 to 16 each map to exactly one activity. For example, a tap on the sixth entry
     * gives i = 5 and opens AI_CONTENT_CREATOR_1_PICTURES2. Case 4 opens the PICTURES3 screen and
     * case 5 the PICTURES2 one, so the class suffixes do not follow the positions.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent;
        // Every handled case runs the same three steps with a different class. Adding a screen
        // means adding a case with the next position and a matching entry in the dialog's list.
        switch (i) {
            case 0:
                // Cancelling first closes the chooser before the next screen appears. Cancel also
                // fires any cancel listener set on the dialog.
                dialogInterface.cancel();
                // No flags are set on the Intent, so the context must be able to start an activity
                // as it is, as an Activity can. A plain application context would need
                // FLAG_ACTIVITY_NEW_TASK.
                intent = new Intent(parent.parent.context, AI_CONTENT_CREATOR_OPEN.class);
                parent.parent.context.startActivity(intent);
                return;
            case 1:
                dialogInterface.cancel();
                intent = new Intent(parent.parent.context, AI_CONTENT_CREATOR_PDF.class);
                parent.parent.context.startActivity(intent);
                return;
            case 2:
                dialogInterface.cancel();
                intent = new Intent(parent.parent.context, AI_CONTENT_CREATOR_1.class);
                parent.parent.context.startActivity(intent);
                return;
            case 3:
                dialogInterface.cancel();
                intent = new Intent(parent.parent.context, AI_CONTENT_CREATOR_3.class);
                parent.parent.context.startActivity(intent);
                return;
            case 4:
                dialogInterface.cancel();
                intent = new Intent(parent.parent.context, AI_CONTENT_CREATOR_1_PICTURES3.class);
                parent.parent.context.startActivity(intent);
                return;
            case 5:
                dialogInterface.cancel();
                intent = new Intent(parent.parent.context, AI_CONTENT_CREATOR_1_PICTURES2.class);
                parent.parent.context.startActivity(intent);
                return;
            case 6:
                dialogInterface.cancel();
                intent = new Intent(parent.parent.context, MULTIPLE_CHOICE_BY_PDFF_SETTINGS.class);
                parent.parent.context.startActivity(intent);
                return;
            case 7:
                dialogInterface.cancel();
                intent = new Intent(parent.parent.context, AI_CONTENT_CREATOR_4.class);
                parent.parent.context.startActivity(intent);
                return;
            case 8:
                dialogInterface.cancel();
                intent = new Intent(parent.parent.context, AI_CONTENT_CREATOR_PDF_DELL.class);
                parent.parent.context.startActivity(intent);
                return;
            case 9:
                dialogInterface.cancel();
                intent = new Intent(parent.parent.context, AI_CONTENT_CREATOR_PDF_NOIMAGES.class);
                parent.parent.context.startActivity(intent);
                return;
            case 10:
                dialogInterface.cancel();
                intent = new Intent(parent.parent.context, AI_CONTENT_CREATOR_4_Equations.class);
                parent.parent.context.startActivity(intent);
                return;
            case 11:
                dialogInterface.cancel();
                intent = new Intent(parent.parent.context, AI_CONTENT_CREATOR_PDF2.class);
                parent.parent.context.startActivity(intent);
                return;
            case 12:
                dialogInterface.cancel();
                intent = new Intent(parent.parent.context, AI_CONTENT_CREATOR_4_RANDOM.class);
                parent.parent.context.startActivity(intent);
                return;
            case 13:
                dialogInterface.cancel();
                intent = new Intent(parent.parent.context, ADD_COLORING_PAGE.class);
                parent.parent.context.startActivity(intent);
                return;
            case 14:
                dialogInterface.cancel();
                intent = new Intent(parent.parent.context, MATHEMATICS_AI.class);
                parent.parent.context.startActivity(intent);
                return;
            case 15:
                dialogInterface.cancel();
                intent = new Intent(parent.parent.context, AI_CONTENT_CREATOR_PDF_HTML.class);
                parent.parent.context.startActivity(intent);
                return;
            case 16:
                dialogInterface.cancel();
                intent = new Intent(parent.parent.context, AI_CONTENT_CREATOR_PDF_HTML_LANGUAGES.class);
                parent.parent.context.startActivity(intent);
                return;
            // Any other position, including a negative one, neither starts an activity nor cancels
            // the dialog.
            default:
                return;
        }
    }
}
