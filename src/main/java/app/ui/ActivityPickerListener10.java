/*
 * Handles a tap on an earlier dialog by closing it and showing a "SELECT ACTIVITY" list of
 * thirteen labels that cannot be cancelled with back or an outside tap. Tapping a label stores
 * that label under both TOPIC_NAME and SUBJECT in the "MyApp_Settings00xbn" preferences, closes
 * the list and starts the screen mapped to its index. Index 9 instead opens a second dialog that
 * asks for a prompt and stores it as PROMPT, and it starts its screen only from that dialog's Save
 * button. No intent extras are set, so the preferences file is the only data handed to the started
 * screens.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_GOOGLE_IMAGES;

/**
 * Uses the PDF_AUTO_GOOGLE_IMAGES screen as the dialog context, as the owner of the preferences
 * and as the launcher for every started screen.
 */
public class ActivityPickerListener10 implements DialogInterface.OnClickListener {
    /**
     * Set once in the constructor and used by both dialogs and all of their nested listeners.
     */
    public final PDF_AUTO_GOOGLE_IMAGES activity;

    public ActivityPickerListener10(PDF_AUTO_GOOGLE_IMAGES activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog that fired this click before the picker opens, so the two are never on
        // screen together.
        dialog.cancel();
        // Default for the PROMPT lookup in case 9, so the prompt field starts empty when no prompt
        // was saved before.
        final String none = "";

        AlertDialog.Builder subjMb = new AlertDialog.Builder(activity);
        subjMb.setTitle("SELECT ACTIVITY");
        // Array positions are the switch cases below, and each case stores subjName[which], so
        // labels and cases must be reordered together; for example index 9, "MULTIPLE CHOICE BY 4
        // AUTO - 30", goes to the prompt dialog and then AI_CONTENT_CREATOR_AUTO_30.
        final String[] subjName = new String[]{"OPEN ENDED", "LESSON NOTES", "MULTIPLE CHOICE BY 2",
                "MULTIPLE CHOICE BY 3", "MULTIPLE CHOICE PICTURES BY 3", "MULTIPLE CHOICE PICTURES BY 2",
                "MULTIPLE CHOICE BY 4", "MULTIPLE CHOICE BY 4 (AUTO)-10",
                "MULTIPLE CHOICE BY 3 AUTO", "MULTIPLE CHOICE BY 4 AUTO - 30",
                "MULTIPLE CHOICE BY 4 - EQUATIONS", "MULTIPLE CHOICE BY 4 - EQUATIONS - 30",
                "MULTIPLE CHOICE BY 4 RANDOM"};
        // 100 is past the last index, 12, so it matches none of the thirteen rows.
        int checkedItem = 100;
        // With back and outside taps disabled, the list closes only when a row is chosen or CANCEL
        // is pressed.
        subjMb.setCancelable(false);
        // This listener runs as soon as a row is tapped, because the dialog has no confirm button.
        subjMb.setSingleChoiceItems(subjName, checkedItem, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Each case follows the same steps: store the label, close the list, start one
                // screen. Cases 3 to 6 store before cancelling, and the stored values are the same
                // whichever step comes first.
                switch (which) {
                    case 0:
                        dialog.cancel();
                        // commit() writes synchronously, so both keys are saved before
                        // startActivity runs; its boolean result is not checked.
                        SharedPreferences sp11 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mEditor11 = sp11.edit();
                        mEditor11.putString("TOPIC_NAME", subjName[which]);
                        mEditor11.putString("SUBJECT", subjName[which]);
                        mEditor11.commit();

                        activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_OPEN.class));
                        break;
                    case 1:
                        dialog.cancel();
                        SharedPreferences sp1 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mEditor1 = sp1.edit();
                        mEditor1.putString("TOPIC_NAME", subjName[which]);
                        mEditor1.putString("SUBJECT", subjName[which]);
                        mEditor1.commit();

                        // Index 1, "LESSON NOTES", is sent to AI_CONTENT_CREATOR_PDF.
                        activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_PDF.class));
                        break;
                    case 2:
                        dialog.cancel();
                        SharedPreferences sp = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mEditor = sp.edit();
                        mEditor.putString("TOPIC_NAME", subjName[which]);
                        mEditor.putString("SUBJECT", subjName[which]);
                        mEditor.commit();

                        activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_1.class));
                        break;
                    case 3:
                        SharedPreferences sp3 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mEditor3 = sp3.edit();
                        mEditor3.putString("TOPIC_NAME", subjName[which]);
                        mEditor3.putString("SUBJECT", subjName[which]);
                        mEditor3.commit();
                        dialog.cancel();

                        activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_3.class));
                        break;
                    case 4:
                        SharedPreferences sp33 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mEditor33 = sp33.edit();
                        mEditor33.putString("TOPIC_NAME", subjName[which]);
                        mEditor33.putString("SUBJECT", subjName[which]);
                        mEditor33.commit();
                        dialog.cancel();

                        activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES3.class));
                        break;
                    case 5:
                        SharedPreferences sp332 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mEditor332 = sp332.edit();
                        mEditor332.putString("TOPIC_NAME", subjName[which]);
                        mEditor332.putString("SUBJECT", subjName[which]);
                        mEditor332.commit();
                        dialog.cancel();

                        activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_1_PICTURES2.class));
                        break;
                    case 6:
                        SharedPreferences sp34 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mEditor34 = sp34.edit();
                        mEditor34.putString("TOPIC_NAME", subjName[which]);
                        mEditor34.putString("SUBJECT", subjName[which]);
                        mEditor34.commit();
                        dialog.cancel();

                        activity.startActivity(new Intent(activity, AI_CONTENT_CREATOR_4.class));
                        break;
                    case 7:
                        dialog.cancel();
                        SharedPreferences sp33332 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mEditor33332 = sp33332.edit();
                        mEditor33332.putString("TOPIC_NAME", subjName[which]);
                        mEditor33332.putString("SUBJECT", subjName[which]);
                        mEditor33332.commit();

                        // Index 7, "MULTIPLE CHOICE BY 4 (AUTO)-10", opens
                        // AI_CONTENT_CREATOR_AUTO.
                        Intent mm56 = new Intent(activity, AI_CONTENT_CREATOR_AUTO.class);
                        activity.startActivity(mm56);

                        break;
                    case 8:
                        dialog.cancel();
                        //STORE VARIABLES
                        SharedPreferences sp3333 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mEditor3333 = sp3333.edit();
                        mEditor3333.putString("TOPIC_NAME", subjName[which]);
                        mEditor3333.putString("SUBJECT", subjName[which]);
                        mEditor3333.commit();

                        // Index 8, "MULTIPLE CHOICE BY 3 AUTO", opens AI_CONTENT_CREATOR_3_IMAGES.
                        Intent mm = new Intent(activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        activity.startActivity(mm);
                        break;
                    case 9:
                        // Unlike the other cases, this one starts no screen itself; the prompt
                        // dialog's Save button does.
                        dialog.cancel();//auto 30 mcq

                        //STORE VARIABLES
                        SharedPreferences sp334 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mEditor334 = sp334.edit();
                        mEditor334.putString("TOPIC_NAME", subjName[which]);
                        mEditor334.putString("SUBJECT", subjName[which]);
                        mEditor334.commit();

                        SharedPreferences sp4 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mEditor4 = sp4.edit();
                        mEditor4.putString("TOPIC_NAME", subjName[which]);
                        mEditor4.putString("SUBJECT", subjName[which]);
                        mEditor4.commit();

                        SharedPreferences sp3774 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        // Reads the last saved prompt so the field can be prefilled with it for
                        // reuse or editing.
                        String auto_prompt = sp3774.getString("PROMPT", none);

                        // Ask for the prompt to use
                        final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                        alert.setTitle("ADD PROMPT");

                // Create LinearLayout
                        Context ctx = alert.getContext();
                        LinearLayout layout = new LinearLayout(activity);
                        // The returned field is captured as final so the Save handler can read its
                        // text after the dialog closes.
                        final EditText ed1 = EditTextFactory.addEditText(layout,1,ctx,auto_prompt);



                        alert.setView(layout);
                        // The prompt dialog also ignores back and outside taps, so it closes only
                        // through Save or Cancel.
                        alert.setCancelable(false);
                        // On Save, the field text is stored as PROMPT and
                        // AI_CONTENT_CREATOR_AUTO_30 is started. The inner which hides the outer
                        // one, but it is not used here.
                        alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The toast appears before the write, so it shows whatever
                                // commit() returns.
                                Toast.makeText(activity, "Successfully added", Toast.LENGTH_LONG).show();

                                String m_Text = ed1.getText().toString();

                                SharedPreferences sp377 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                SharedPreferences.Editor mEditor377 = sp377.edit();
                                // Overwrites any earlier prompt with the field text as typed,
                                // including an empty string.
                                mEditor377.putString("PROMPT", m_Text);
                                mEditor377.commit();


                                Intent mm = new Intent(activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                activity.startActivity(mm);
                            }
                        });

                        // Cancel leaves PROMPT as it was and starts nothing, yet TOPIC_NAME and
                        // SUBJECT already hold the index 9 label from the writes above.
                        alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Canceled.
                                dialog.cancel();
                            }
                        });

                        // The prompt dialog stays open after break, since the selection list was
                        // already cancelled at the start of this case.
                        alert.show();
                        break;
                    case 10:
                        dialog.cancel();
                        //STORE VARIABLES
                        SharedPreferences siap3f33 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mEditoasr3f333 = siap3f33.edit();
                        mEditoasr3f333.putString("TOPIC_NAME", subjName[which]);
                        mEditoasr3f333.putString("SUBJECT", subjName[which]);
                        mEditoasr3f333.commit();

                        // Index 10, "MULTIPLE CHOICE BY 4 - EQUATIONS", opens
                        // AI_CONTENT_CREATOR_4_Equations.
                        Intent mmf = new Intent(activity, AI_CONTENT_CREATOR_4_Equations.class);
                        activity.startActivity(mmf);
                        break;
                    case 11:
                        dialog.cancel();
                        //STORE VARIABLES
                        SharedPreferences siap3f = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mEditoasr3f33 = siap3f.edit();
                        mEditoasr3f33.putString("TOPIC_NAME", subjName[which]);
                        mEditoasr3f33.putString("SUBJECT", subjName[which]);
                        mEditoasr3f33.commit();
                        // Index 11, the 30-question equations entry, opens
                        // AI_CONTENT_CREATOR_4_Equations_auto_30.
                        activity.startActivity(new Intent(activity,
                                AI_CONTENT_CREATOR_4_Equations_auto_30.class));
                        break;
                    case 12:
                        dialog.cancel();
                        //STORE VARIABLES
                        SharedPreferences oo = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mEditioo = oo.edit();
                        mEditioo.putString("TOPIC_NAME", subjName[which]);
                        mEditioo.putString("SUBJECT", subjName[which]);
                        mEditioo.commit();

                        // Index 12, "MULTIPLE CHOICE BY 4 RANDOM", opens
                        // AI_CONTENT_CREATOR_4_RANDOM.
                        Intent mmff = new Intent(activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        activity.startActivity(mmff);
                        break;
                }
            }
        });

        // CANCEL only closes the list, so no preference is written and no screen is started.
        subjMb.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        subjMb.show();
    }
}
