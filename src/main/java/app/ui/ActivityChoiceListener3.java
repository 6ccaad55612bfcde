/*
 * Shows a second, non-cancellable single-choice dialog of thirteen content activities after
 * closing the dialog that was clicked. Picking a row writes that row's label to both TOPIC_NAME
 * and SUBJECT in the shared preferences file "MyApp_Settings00xbn", then starts the activity
 * mapped to the row. Row 9 does not start an activity at once. It opens a prompt dialog filled
 * with the stored PROMPT, and only its Save button stores the edited text and starts
 * AI_CONTENT_CREATOR_AUTO_30. The row index given in which is the only link between a label and
 * its activity.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_PROJECTS;

/**
 * The host is used as the Context for every dialog, preference read and write, and activity start
 * in this listener.
 */
public class ActivityChoiceListener3 implements DialogInterface.OnClickListener {
    public final PDF_AUTO_PROJECTS projects;
    public ActivityChoiceListener3(PDF_AUTO_PROJECTS projects) {
        this.projects = projects;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked dialog is cancelled first, so only the activity list below stays on screen.
        dialog.cancel();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder((Context) projects);
        alertDialog.setTitle("SELECT ACTIVITY");
        // Index order is a contract with the switch below: which picks the case, and
        // listArray[which] is the label that case stores, so moving a label changes both what is
        // saved and which activity opens.
        final String [] listArray = {"OPEN ENDED", "LESSON NOTES", "MULTIPLE CHOICE BY 2", "MULTIPLE CHOICE BY 3",
                "MULTIPLE CHOICE PICTURES BY 3",
                "MULTIPLE CHOICE PICTURES BY 2", "MULTIPLE CHOICE 4",
                "MULTIPLE CHOICE 4 (AUTO)", "MULTIPLE CHOICE 3 (AUTO)", "MULTIPLE CHOICE 4 (AUTO) - 30",
                "MULTIPLE CHOICE 4  - EQUATIONS", "MULTIPLE CHOICE 4  - EQUATIONS - 30",
                "MULTIPLE CHOICE 4  RANDOM"
        };
        // Back and outside touches cannot close the list; only a row or the CANCEL button closes
        // it.
        alertDialog.setCancelable(false);
        // The checked index 100 is past the last row, 12, so no row matches it as the starting
        // choice.
        alertDialog.setSingleChoiceItems (listArray, 100, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each case that breaks assigns i; case 9 and the default return first, so
                // startActivity below never sees an unassigned intent.
                Intent i;
                // Assigned only once, in case 9, which keeps it effectively final so the Save
                // listener can read it; a second assignment anywhere would stop that listener from
                // compiling.
                EditText text;
                switch (which) {
                    case 0:
                        // Each row closes the list before writing preferences and starting its
                        // activity.
                        dialog.cancel();

                        // Every branch and the Save handler use this same file name, so all of
                        // them share the same TOPIC_NAME, SUBJECT and PROMPT values.
                        SharedPreferences settings00 = projects.getSharedPreferences("MyApp_Settings00xbn",
                                Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor00 = settings00.edit();
                        // The label is stored as both topic and subject, so choosing row 0 stores
                        // "OPEN ENDED" under both keys.
                        editor00.putString ("TOPIC_NAME", listArray[which]);
                        editor00.putString ("SUBJECT", listArray[which]);

                        // commit writes the preferences before returning, so they are stored
                        // before the activity starts.
                        editor00.commit();

                        i = new Intent((Context) projects, AI_CONTENT_CREATOR_OPEN.class);
                        break;
                    case 1:
                        dialog.cancel();

                        SharedPreferences settings11 = projects.getSharedPreferences("MyApp_Settings00xbn",
                                Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor11 = settings11.edit();
                        editor11.putString ("TOPIC_NAME", listArray[which]);
                        editor11.putString ("SUBJECT", listArray[which]);

                        editor11.commit();

                        // Row 1, "LESSON NOTES", opens AI_CONTENT_CREATOR_PDF.
                        i = new Intent((Context) projects, AI_CONTENT_CREATOR_PDF.class);
                        break;
                    case 2:
                        dialog.cancel();

                        SharedPreferences settings000 = projects.getSharedPreferences("MyApp_Settings00xbn",
                                Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor000 = settings000.edit();
                        editor000.putString ("TOPIC_NAME", listArray[which]);
                        editor000.putString ("SUBJECT", listArray[which]);

                        editor000.commit();

                        // Row 2, "MULTIPLE CHOICE BY 2", opens AI_CONTENT_CREATOR_1.
                        i = new Intent((Context) projects, AI_CONTENT_CREATOR_1.class);
                        break;

                    case 3:
                        dialog.cancel();

                        SharedPreferences settings003 = projects.getSharedPreferences("MyApp_Settings00xbn",
                                Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor003 = settings003.edit();
                        editor003.putString ("TOPIC_NAME", listArray[which]);
                        editor003.putString ("SUBJECT", listArray[which]);

                        editor003.commit();

                        // Row 3, "MULTIPLE CHOICE BY 3", opens AI_CONTENT_CREATOR_3.
                        i = new Intent((Context) projects, AI_CONTENT_CREATOR_3.class);
                        break;

                    case 4:
                        dialog.cancel();

                        SharedPreferences settings0000 = projects.getSharedPreferences("MyApp_Settings00xbn",
                                Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor0000 = settings0000.edit();
                        editor0000.putString ("TOPIC_NAME", listArray[which]);
                        editor0000.putString ("SUBJECT", listArray[which]);

                        editor0000.commit();

                        // Row 4, "PICTURES BY 3", opens the PICTURES3 activity, and row 5 below
                        // opens PICTURES2.
                        i = new Intent((Context) projects, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        break;

                    case 5:
                        dialog.cancel();

                        SharedPreferences performancePref = projects.getSharedPreferences("MyApp_Settings00xbn",
                                Activity.MODE_PRIVATE);
                        SharedPreferences.Editor performanceEditor = performancePref.edit();
                        performanceEditor.putString ("TOPIC_NAME", listArray[which]);
                        performanceEditor.putString ("SUBJECT", listArray[which]);

                        performanceEditor.commit();

                        i = new Intent((Context) projects, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        break;

                    case 6:
                        dialog.cancel();

                        SharedPreferences performancePref001 = projects.getSharedPreferences("MyApp_Settings00xbn",
                                Activity.MODE_PRIVATE);
                        SharedPreferences.Editor performanceEditor001 = performancePref001.edit();
                        performanceEditor001.putString ("TOPIC_NAME", listArray[which]);
                        performanceEditor001.putString ("SUBJECT", listArray[which]);

                        performanceEditor001.commit();

                        // Row 6, "MULTIPLE CHOICE 4", opens AI_CONTENT_CREATOR_4.
                        i = new Intent((Context) projects, AI_CONTENT_CREATOR_4.class);
                        break;

                    case 7:
                        dialog.cancel();

                        SharedPreferences performancePref0001 = projects.getSharedPreferences("MyApp_Settings00xbn",
                                Activity.MODE_PRIVATE);
                        SharedPreferences.Editor performanceEditor0001 = performancePref0001.edit();
                        performanceEditor0001.putString ("TOPIC_NAME", listArray[which]);
                        performanceEditor0001.putString ("SUBJECT", listArray[which]);

                        performanceEditor0001.commit();

                        // Row 7, "MULTIPLE CHOICE 4 (AUTO)", opens AI_CONTENT_CREATOR_AUTO.
                        i = new Intent((Context) projects, AI_CONTENT_CREATOR_AUTO.class);
                        break;

                    case 8:
                        dialog.cancel();

                        SharedPreferences performancePref1 = projects.getSharedPreferences("MyApp_Settings00xbn",
                                Activity.MODE_PRIVATE);
                        SharedPreferences.Editor performanceEditor1 = performancePref1.edit();
                        performanceEditor1.putString ("TOPIC_NAME", listArray[which]);
                        performanceEditor1.putString ("SUBJECT", listArray[which]);
                        performanceEditor1.commit();

                        // Row 8, "MULTIPLE CHOICE 3 (AUTO)", opens AI_CONTENT_CREATOR_3_IMAGES.
                        i = new Intent((Context) projects, AI_CONTENT_CREATOR_3_IMAGES.class);
                        break;


                    // Row 9 stores the label like the other rows, but then asks for a prompt
                    // before any activity starts.
                    case 9:

                        dialog.cancel();

                        SharedPreferences performancePref11 = projects.getSharedPreferences("MyApp_Settings00xbn",
                                Activity.MODE_PRIVATE);
                        SharedPreferences.Editor performanceEditor11 = performancePref11.edit();
                        performanceEditor11.putString ("TOPIC_NAME", listArray[which]);
                        performanceEditor11.putString ("SUBJECT", listArray[which]);
                        performanceEditor11.commit();

                        // Reads the stored prompt to fill the field; with no stored value it is
                        // "", so the field starts empty.
                        String prompt = projects.getSharedPreferences("MyApp_Settings00xbn",
                                Activity.MODE_PRIVATE).getString ("PROMPT", "");

                        // create a prompt for user to input a value
                        AlertDialog.Builder warning = new AlertDialog.Builder((Context) projects);
                        warning.setTitle("ADD PROMPT");
                        // The field is built with the builder's context, which carries the
                        // dialog's theme, not with the plain host context.
                        Context context = warning.getContext();

                        //LinearLayout to host the EditText
                        LinearLayout ll = new LinearLayout((Context) projects);

                        // text keeps the field this call returns, and Save later reads what was
                        // typed there.
                        text = EditTextFactory.addEditText(ll, 1, context, prompt);

                        warning.setView (ll);
                        // Only Save or Cancel can close the prompt dialog.
                        warning.setCancelable(false);
                        warning.setPositiveButton("Save",
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // The toast appears before the prompt is saved, and it
                                        // appears on every Save.
                                        Toast.makeText((Context) projects, "Successfully added", Toast.LENGTH_LONG).show();
                                        // Any text is saved as it stands, so an empty field
                                        // replaces the stored prompt with "".
                                        String newPrompt = text.getText().toString();
                                        SharedPreferences settings00 = projects.getSharedPreferences("MyApp_Settings00xbn",
                                                Activity.MODE_PRIVATE);
                                        SharedPreferences.Editor editor00 = settings00.edit();

                                        editor00.putString ("PROMPT", newPrompt);
                                        editor00.commit();

                                        // Starts only after commit, so the new prompt is stored
                                        // before AI_CONTENT_CREATOR_AUTO_30 opens.
                                        Intent i = new Intent((Context) projects, AI_CONTENT_CREATOR_AUTO_30.class);
                                        projects.startActivity(i);
                                    }
                                });
                        warning.setNeutralButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // Cancel neither saves a prompt nor starts an activity,
                                        // but the TOPIC_NAME and SUBJECT stored before this dialog
                                        // opened stay.
                                        dialog.cancel();
                                    }
                                });
                        warning.show();
                        // Returns so the shared startActivity below is skipped; this row's
                        // activity starts only from Save.
                        return;



                    case 10:
                        dialog.cancel();

                        SharedPreferences performancePref111 = projects.getSharedPreferences("MyApp_Settings00xbn",
                                Activity.MODE_PRIVATE);
                        SharedPreferences.Editor performanceEditor111 = performancePref111.edit();
                        performanceEditor111.putString ("TOPIC_NAME", listArray[which]);
                        performanceEditor111.putString ("SUBJECT", listArray[which]);

                        performanceEditor111.commit();

                        // Row 10, the equations choice, opens AI_CONTENT_CREATOR_4_Equations.
                        i = new Intent(projects, AI_CONTENT_CREATOR_4_Equations.class);
                        break;



                    case 11:
                        dialog.cancel();

                        SharedPreferences performancePref3 = projects.getSharedPreferences("MyApp_Settings00xbn",
                                Activity.MODE_PRIVATE);
                        SharedPreferences.Editor performanceEditor3 = performancePref3.edit();
                        performanceEditor3.putString ("TOPIC_NAME", listArray[which]);
                        performanceEditor3.putString ("SUBJECT", listArray[which]);

                        performanceEditor3.commit();

                        // Row 11, equations "- 30", opens AI_CONTENT_CREATOR_4_Equations_auto_30.
                        i = new Intent((Context) projects, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        break;

                    case 12:
                        dialog.cancel();

                        SharedPreferences performancePref4 = projects.getSharedPreferences("MyApp_Settings00xbn",
                                Activity.MODE_PRIVATE);
                        SharedPreferences.Editor performanceEditor4 = performancePref4.edit();
                        performanceEditor4.putString ("TOPIC_NAME", listArray[which]);
                        performanceEditor4.putString ("SUBJECT", listArray[which]);

                        performanceEditor4.commit();

                        // Row 12, "RANDOM", opens AI_CONTENT_CREATOR_4_RANDOM.
                        i = new Intent((Context) projects, AI_CONTENT_CREATOR_4_RANDOM.class);
                        break;



                    // An index outside 0 to 12 does nothing: no preference is written and no
                    // activity starts.
                    default:
                        return;
                }

                // Runs for every row except 9, after that row's preferences are committed.
                projects.startActivity(i);
            }

        });

        alertDialog.setNeutralButton("CANCEL",
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Closes the list without writing preferences or starting anything.
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }
}
