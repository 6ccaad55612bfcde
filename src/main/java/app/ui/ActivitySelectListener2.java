/*
 * Replaces the dialog it is attached to with a non-cancelable single-choice list of thirteen
 * activity types. Tapping an entry writes that entry's label into both TOPIC_NAME and SUBJECT of
 * the "MyApp_Settings00xbn" preferences, then starts the matching content-creator activity from
 * the PDF_AUTO_SENTENCES host. One entry instead opens a second dialog that collects a PROMPT
 * string, and its activity starts only after that prompt is saved. Every branch reads the one
 * options array, so the label order must match the case numbers.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_SENTENCES;

/**
 * Click handler for an existing dialog, whatever button was pressed; the outer which argument is
 * never read.
 */
public class ActivitySelectListener2 implements DialogInterface.OnClickListener {
    /**
     * Host activity used as the Context for both dialogs, the preferences file and every launch
     * Intent.
     */
    public final PDF_AUTO_SENTENCES activity;

    public ActivitySelectListener2(PDF_AUTO_SENTENCES activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The triggering dialog is cancelled first so it is gone before the selection list
        // appears.
        dialog.cancel();
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle("SELECT ACTIVITY");
        // Position in this array is the which value the switch receives. For example, tapping
        // "MULTIPLE CHOICE BY 3" gives which 3, stores that label and starts AI_CONTENT_CREATOR_3.
        // Reordering or inserting labels needs the cases moved to match.
        final String[] options = {"OPEN ENDED", "LESSON NOTES", "MULTIPLE CHOICE BY 2", "MULTIPLE CHOICE BY 3", "MULTIPLE CHOICE PICTURES BY 3", "MULTIPLE CHOICE PICTURES BY 2", "MULTIPLE CHOICE BY 4", "MULTIPLE CHOICE BY 4 (AUTO)-10", "MULTIPLE CHOICE BY 3 AUTO", "MULTIPLE CHOICE BY 4 AUTO - 30", "MULTIPLE CHOICE BY 4 - EQUATIONS", "MULTIPLE CHOICE BY 4 - EQUATIONS - 30", "MULTIPLE CHOICE BY 4 RANDOM"};
        // Back and outside taps do not close the list; only a choice or the CANCEL button does.
        alert.setCancelable(false);
        // Single-choice items fire on tap with no confirm button, so each case both records the
        // choice and navigates; 100 is passed as the initially checked index.
        alert.setSingleChoiceItems(options, 100, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // which indexes options; each case 0 to 12 pairs one label with one target
                // activity.
                switch (which) {
                    case 0 -> {
                        dialog.cancel();
                        // All branches share this preferences file, so a later choice overwrites
                        // the TOPIC_NAME and SUBJECT of an earlier one.
                        SharedPreferences pref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("TOPIC_NAME", options[which]);
                        editor.putString("SUBJECT", options[which]);
                        // commit() writes synchronously and returns once stored, so the values are
                        // saved before startActivity is issued.
                        editor.commit();
                        Intent x = new Intent(activity, AI_CONTENT_CREATOR_OPEN.class);
                        activity.startActivity(x);
                    }
                    case 1 -> {
                        dialog.cancel();
                        SharedPreferences pref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("TOPIC_NAME", options[which]);
                        editor.putString("SUBJECT", options[which]);
                        editor.commit();
                        Intent x = new Intent(activity, AI_CONTENT_CREATOR_PDF.class);
                        activity.startActivity(x);
                    }
                    case 2 -> {
                        dialog.cancel();
                        SharedPreferences pref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("TOPIC_NAME", options[which]);
                        editor.putString("SUBJECT", options[which]);
                        editor.commit();
                        Intent x = new Intent(activity, AI_CONTENT_CREATOR_1.class);
                        activity.startActivity(x);
                    }
                    case 3 -> {
                        // Same writes as the other cases, but the list is cancelled after the
                        // commit rather than before; the stored values are identical either way.
                        SharedPreferences pref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("TOPIC_NAME", options[which]);
                        editor.putString("SUBJECT", options[which]);
                        editor.commit();
                        dialog.cancel();
                        Intent x = new Intent(activity, AI_CONTENT_CREATOR_3.class);
                        activity.startActivity(x);
                    }
                    case 4 -> {
                        SharedPreferences pref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("TOPIC_NAME", options[which]);
                        editor.putString("SUBJECT", options[which]);
                        editor.commit();
                        dialog.cancel();
                        Intent x = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        activity.startActivity(x);
                    }
                    case 5 -> {
                        SharedPreferences pref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("TOPIC_NAME", options[which]);
                        editor.putString("SUBJECT", options[which]);
                        editor.commit();
                        dialog.cancel();
                        Intent x = new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        activity.startActivity(x);
                    }
                    case 6 -> {
                        SharedPreferences pref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("TOPIC_NAME", options[which]);
                        editor.putString("SUBJECT", options[which]);
                        editor.commit();
                        dialog.cancel();
                        Intent x = new Intent(activity, AI_CONTENT_CREATOR_4.class);
                        activity.startActivity(x);
                    }
                    // The "(AUTO)-10" label leads to AI_CONTENT_CREATOR_AUTO.
                    case 7 -> {
                        dialog.cancel();
                        SharedPreferences pref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("TOPIC_NAME", options[which]);
                        editor.putString("SUBJECT", options[which]);
                        editor.commit();
                        Intent x = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        activity.startActivity(x);
                    }
                    case 8 -> {
                        dialog.cancel();
                        SharedPreferences pref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("TOPIC_NAME", options[which]);
                        editor.putString("SUBJECT", options[which]);
                        editor.commit();
                        Intent x = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        activity.startActivity(x);
                    }
                    // Unlike the other cases, this one starts no activity directly; it stores the
                    // label and then asks for a prompt first.
                    case 9 -> {
                        dialog.cancel();
                        SharedPreferences pref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("TOPIC_NAME", options[which]);
                        editor.putString("SUBJECT", options[which]);
                        editor.commit();
                        // A second editor writes the same two values to the same file, so the
                        // stored result equals what the commit above already saved.
                        SharedPreferences pref1 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = pref1.edit();
                        editor1.putString("TOPIC_NAME", options[which]);
                        editor1.putString("SUBJECT", options[which]);
                        editor1.commit();
                        // PROMPT defaults to "" when never saved, so the first time the prompt
                        // field starts from an empty string.
                        String audio = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("PROMPT", "");
                        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                        alert.setTitle("ADD PROMPT");
                        // The builder's context carries the dialog theme and is what the input
                        // field is created with.
                        Context context = alert.getContext();
                        LinearLayout layout = new LinearLayout(activity);
                        // The stored prompt is handed to EditTextFactory together with the layout;
                        // the returned field is read only when Save is pressed.
                        final EditText promptInput = EditTextFactory.addEditText(layout, 1, context, audio);
                        alert.setView(layout);
                        // The prompt dialog, too, can only be left through its buttons.
                        alert.setCancelable(false);
                        // Save shows the toast before reading the field, stores the text exactly
                        // as typed (an empty field stores ""), and then launches
                        // AI_CONTENT_CREATOR_AUTO_30. AlertDialog dismisses itself after a
                        // positive-button click.
                        alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {

                            // These dialog and which parameters belong to the prompt dialog and
                            // shadow the outer ones.
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(activity,"Successfully added",Toast.LENGTH_LONG).show();
                                String inputPrompt = promptInput.getText().toString();
                                SharedPreferences pref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putString("PROMPT", inputPrompt);
                                // Committed synchronously so the new PROMPT is stored before the
                                // next activity is started.
                                editor.commit();

                                Intent x = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                activity.startActivity(x);
                            }
                        });

                        // Cancel closes only the prompt dialog. TOPIC_NAME and SUBJECT stay as
                        // already written, PROMPT keeps its old value, and no activity starts.
                        alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        alert.show();


                    }
                    // Equations variant leads to AI_CONTENT_CREATOR_4_Equations.
                    case 10 -> {
                        dialog.cancel();
                        SharedPreferences pref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("TOPIC_NAME", options[which]);
                        editor.putString("SUBJECT", options[which]);
                        editor.commit();
                        Intent x = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);
                        activity.startActivity(x);
                    }
                    // The "- 30" equations label leads to AI_CONTENT_CREATOR_4_Equations_auto_30.
                    case 11 -> {
                        dialog.cancel();
                        SharedPreferences pref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("TOPIC_NAME", options[which]);
                        editor.putString("SUBJECT", options[which]);
                        editor.commit();
                        Intent x = new Intent(activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        activity.startActivity(x);
                    }
                    // Random variant leads to AI_CONTENT_CREATOR_4_RANDOM.
                    case 12 -> {
                        dialog.cancel();
                        SharedPreferences pref = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("TOPIC_NAME", options[which]);
                        editor.putString("SUBJECT", options[which]);
                        editor.commit();
                        Intent x = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        activity.startActivity(x);
                    }
                    // Any index outside 0 to 12 leaves the list open and writes nothing.
                    default -> {
                    }
                }

            }
        });
        // Closes the list without writing any preference or starting an activity.
        alert.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alert.show();
    }
}
