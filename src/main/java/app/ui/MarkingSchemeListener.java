/*
 * Handles a pick from a list of items in PDF_VIEW3. If the chosen item's exercise type is "pdf3",
 * it saves that item's details to preferences and opens PDF_VIEW4. Otherwise it shows a "THIS IS
 * NOT A MARKING SCHEME" message instead.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.PDF_VIEW3;
import zw.co.gotronicsafrica.bursys.PDF_VIEW4;
import zw.co.gotronicsafrica.studsys66666.R;

public class MarkingSchemeListener implements DialogInterface.OnClickListener {

    public final PDF_VIEW3 activity;
    /**
     * exercise, teacher, module and the activity's suggestedAnswers are read at the same index, so
     * each must have an entry at every index the list can report.
     */
    public final String[] exercise;
    public final String[] teacher;
    public final String[] module;


    public MarkingSchemeListener(PDF_VIEW3 activity, String[] exercise, String[] teacher, String[] module) {

        this.activity = activity;
        this.exercise = exercise;
        this.teacher = teacher;
        this.module = module;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The match is exact and case-sensitive; a null entry at this index would throw.
        if (exercise[which].equals("pdf3")) {

            SharedPreferences prfs = activity.getSharedPreferences("MyApp_Settings00xbn",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prfs.edit();

            // The suggested answer at the chosen index is stored under both TOPIC_NAME and
            // SUBJECT.
            editor.putString("TOPIC_NAME", activity.suggestedAnswers[which]);
            editor.putString("SUBJECT", activity.suggestedAnswers[which]);
            editor.putString("TEACHER", teacher[which]);
            editor.putString("MODULE", module[which]);
            editor.putString("EXE", exercise[which]);

            // commit() writes synchronously, so PDF_VIEW4 starts after all five values are stored.
            editor.commit();

            Intent Share = new Intent(activity, PDF_VIEW4.class);
            activity.startActivity(Share);

        } else {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setIcon(R.mipmap.ic_launcher);
            dialogBuilder.setTitle("THIS IS NOT A MARKING SCHEME");
            // This message dialog, unlike the error dialog elsewhere, can be closed with Back or
            // an outside touch.
            dialogBuilder.setCancelable(true);
            dialogBuilder.setMessage("This is not a marking scheme");


            final AlertDialog dialog00 = dialogBuilder.create();
            // The OK button's handler is empty; it writes nothing and starts nothing.
            dialog00.setButton(dialog00.BUTTON_POSITIVE, "0K", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            dialog00.show();
        }
    }
}
