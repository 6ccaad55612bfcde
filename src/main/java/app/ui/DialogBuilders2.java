/*
 * Static helper that adds a title view and an input field to a layout, then starts an AlertDialog
 * builder titled with tt.
 */
package app.ui;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import zw.co.gotronicsafrica.bursys.REPORT_PREVIEW;

public final class DialogBuilders2 {
    public static AlertDialog.Builder buildTitledDialog(LinearLayout lay, TextView title, EditText query, REPORT_PREVIEW AI_STUCTURED_QUESTIONS, String tt) {
        // Views are added title first, then field; the layout is not set on the builder, so the
        // caller must attach it and add any buttons.
        lay.addView(title);
        lay.addView(query);
        AlertDialog.Builder b = new AlertDialog.Builder(AI_STUCTURED_QUESTIONS)
                .setTitle(tt);
        return b;
    }

}
