/*
 * Shows a second, non-cancelable dialog that lists thirteen content-creation modes. When the user
 * picks one, it records that mode's label in the app's shared preferences and then opens the
 * screen tied to that mode. The handler sits on an earlier dialog belonging to the
 * PDF_AUTO_SYNONYMS activity, and that activity is the context for every dialog, preference access
 * and launch here. Each pick writes the label under both TOPIC_NAME and SUBJECT in the
 * "MyApp_Settings00xbn" file before any screen starts. One entry first asks for a prompt and
 * stores it under PROMPT, and only its Save button launches that entry's screen.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_SYNONYMS;

/**
 * Holds no state besides the host activity, and each onClick builds a fresh dialog, so one
 * instance can serve repeated clicks.
 */
public class ActivitySelectListener implements DialogInterface.OnClickListener {
    /**
     * Host activity used as the Context for building dialogs, opening the preferences file and
     * starting activities.
     */
    public final PDF_AUTO_SYNONYMS activity;

    public ActivitySelectListener(PDF_AUTO_SYNONYMS activity) {
        this.activity = activity;
    }

    /**
     * The index of the pressed button (i) is ignored; any press dismisses the calling dialog and
     * replaces it with the activity list.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The calling dialog is cancelled first so only the new list remains on screen.
        dialogInterface.cancel();
        AlertDialog.Builder listener = new AlertDialog.Builder(this.activity);
        listener.setTitle("SELECT ACTIVITY");
        // An entry's array position is the index the item listener receives and the switch below
        // matches, so reordering or inserting labels changes both the stored label and the screen
        // opened; keep the two in step. Example: "LESSON NOTES" sits at index 1 and opens
        // AI_CONTENT_CREATOR_PDF.
        final String[] activities = {"OPEN ENDED", "LESSON NOTES", "MULTIPLE CHOICE BY 2", "MULTIPLE CHOICE BY 3", "MULTIPLE CHOICE PICTURES BY 3", "MULTIPLE CHOICE PICTURES BY 2", "MULTIPLE CHOICE 4", "MULTIPLE CHOICE 4 (AUTO)", "MULTIPLE CHOICE 3 (AUTO)", "MULTIPLE CHOICE 4 (AUTO) - 30", "MULTIPLE CHOICE 4  - EQUATIONS", "MULTIPLE CHOICE 4  - EQUATIONS - 30", "MULTIPLE CHOICE 4  RANDOM"};
        // Back presses and taps outside cannot dismiss the list; only a pick or CANCEL closes it.
        listener.setCancelable(false);
        // A tap on an item fires this listener at once with no confirm step, so every tap acts as
        // the final choice.
        listener.setSingleChoiceItems(activities, 100, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface2, final int i2) {
                Intent intent;
                // Cases 0–8 and 10–12 share one pattern: close the list, save the label, choose a
                // target class, then break to the single startActivity after the switch.
                switch (i2) {
                    case 0:
                        dialogInterface2.cancel();
                        // commit() writes synchronously, so both keys are stored before
                        // startActivity is called. Example: index 1 stores "LESSON NOTES" as both
                        // TOPIC_NAME and SUBJECT.
                        SharedPreferences.Editor edit = ActivitySelectListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        edit.putString("TOPIC_NAME", activities[i2]);
                        edit.putString("SUBJECT", activities[i2]);
                        edit.commit();
                        // The remaining cases repeat this block and differ only in the target
                        // class.
                        intent = new Intent(ActivitySelectListener.this.activity, AI_CONTENT_CREATOR_OPEN.class);
                        break;
                    case 1:
                        dialogInterface2.cancel();
                        SharedPreferences.Editor edit2 = ActivitySelectListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        edit2.putString("TOPIC_NAME", activities[i2]);
                        edit2.putString("SUBJECT", activities[i2]);
                        edit2.commit();
                        intent = new Intent(ActivitySelectListener.this.activity, AI_CONTENT_CREATOR_PDF.class);
                        break;
                    case 2:
                        dialogInterface2.cancel();
                        SharedPreferences.Editor edit3 = ActivitySelectListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        edit3.putString("TOPIC_NAME", activities[i2]);
                        edit3.putString("SUBJECT", activities[i2]);
                        edit3.commit();
                        intent = new Intent(ActivitySelectListener.this.activity, AI_CONTENT_CREATOR_1.class);
                        break;
                    case 3:
                        dialogInterface2.cancel();
                        SharedPreferences.Editor edit33 = ActivitySelectListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        edit33.putString("TOPIC_NAME", activities[i2]);
                        edit33.putString("SUBJECT", activities[i2]);
                        edit33.commit();
                        intent = new Intent(ActivitySelectListener.this.activity, AI_CONTENT_CREATOR_3.class);
                        break;
                    case 4:
                        dialogInterface2.cancel();
                        SharedPreferences.Editor edit4 = ActivitySelectListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        edit4.putString("TOPIC_NAME", activities[i2]);
                        edit4.putString("SUBJECT", activities[i2]);
                        edit4.commit();
                        intent = new Intent(ActivitySelectListener.this.activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        break;
                    case 5:
                        dialogInterface2.cancel();
                        SharedPreferences.Editor edit5 = ActivitySelectListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        edit5.putString("TOPIC_NAME", activities[i2]);
                        edit5.putString("SUBJECT", activities[i2]);
                        edit5.commit();
                        intent = new Intent(ActivitySelectListener.this.activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        break;
                    case 6:
                        dialogInterface2.cancel();
                        SharedPreferences.Editor edit6 = ActivitySelectListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        edit6.putString("TOPIC_NAME", activities[i2]);
                        edit6.putString("SUBJECT", activities[i2]);
                        edit6.commit();
                        intent = new Intent(ActivitySelectListener.this.activity, AI_CONTENT_CREATOR_4.class);
                        break;
                    case 7:
                        dialogInterface2.cancel();
                        SharedPreferences.Editor edit7 = ActivitySelectListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        edit7.putString("TOPIC_NAME", activities[i2]);
                        edit7.putString("SUBJECT", activities[i2]);
                        edit7.commit();
                        intent = new Intent(ActivitySelectListener.this.activity, AI_CONTENT_CREATOR_AUTO.class);
                        break;
                    case 8:
                        dialogInterface2.cancel();
                        SharedPreferences.Editor edit8 = ActivitySelectListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        edit8.putString("TOPIC_NAME", activities[i2]);
                        edit8.putString("SUBJECT", activities[i2]);
                        edit8.commit();
                        intent = new Intent(ActivitySelectListener.this.activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        break;
                    case 9:
                        dialogInterface2.cancel();
                        SharedPreferences.Editor edit9 = ActivitySelectListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        edit9.putString("TOPIC_NAME", activities[i2]);
                        edit9.putString("SUBJECT", activities[i2]);
                        edit9.commit();
                        // The last saved prompt, or "" when none exists, is passed to the input
                        // builder so the field starts with that text.
                        String string = ActivitySelectListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("PROMPT", "");
                        AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySelectListener.this.activity);
                        builder.setTitle("ADD PROMPT");
                        Context context = builder.getContext();
                        LinearLayout linearLayout = new LinearLayout(ActivitySelectListener.this.activity);
                        // ViewFactory2 places the input into linearLayout, which becomes the
                        // dialog body on the next lines. The returned EditText is final so the
                        // Save handler can read it.
                        final EditText addEditText = ViewFactory2.addEditText(linearLayout, 1, context, string);
                        builder.setView(linearLayout);
                        builder.setCancelable(false);
                        // Only Save stores the prompt and opens AI_CONTENT_CREATOR_AUTO_30. The
                        // labels saved just above stay in preferences even if the user cancels
                        // this dialog.
                        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface3, int i3) {
                                Toast.makeText(ActivitySelectListener.this.activity, "Successfully added", Toast.LENGTH_LONG).show();
                                // The text is read at click time, so an empty field stores ""
                                // under PROMPT and still proceeds to the launch.
                                String prompt = addEditText.getText().toString();
                                SharedPreferences.Editor edit10 = ActivitySelectListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                                edit10.putString("PROMPT", prompt);
                                edit10.commit();
                                // For this entry the prompt dialog starts the screen, not the list
                                // handler, because the list handler has already returned.
                                Intent intent2 = new Intent(ActivitySelectListener.this.activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                ActivitySelectListener.this.activity.startActivity(intent2);
                            }
                        });
                        // Cancel only closes the prompt dialog; the mode list was already
                        // cancelled, so it does not reappear.
                        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface3, int i3) {
                                dialogInterface3.cancel();
                            }
                        });
                        builder.show();
                        // Returns instead of breaking because intent is never assigned on this
                        // path, and reaching startActivity with it unassigned would not compile.
                        return;
                    case 10:
                        dialogInterface2.cancel();
                        SharedPreferences.Editor edit10 = ActivitySelectListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        edit10.putString("TOPIC_NAME", activities[i2]);
                        edit10.putString("SUBJECT", activities[i2]);
                        edit10.commit();
                        intent = new Intent(ActivitySelectListener.this.activity, AI_CONTENT_CREATOR_4_Equations.class);
                        break;
                    case 11:
                        dialogInterface2.cancel();
                        SharedPreferences.Editor edit11 = ActivitySelectListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        edit11.putString("TOPIC_NAME", activities[i2]);
                        edit11.putString("SUBJECT", activities[i2]);
                        edit11.commit();
                        intent = new Intent(ActivitySelectListener.this.activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        break;
                    case 12:
                        dialogInterface2.cancel();
                        SharedPreferences.Editor edit12 = ActivitySelectListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                        edit12.putString("TOPIC_NAME", activities[i2]);
                        edit12.putString("SUBJECT", activities[i2]);
                        edit12.commit();
                        intent = new Intent(ActivitySelectListener.this.activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        break;
                    // Any index outside 0–12 starts nothing and leaves the list open.
                    default:
                        return;
                }
                // Single launch point for every entry except index 9, reached only after a case
                // has assigned intent.
                ActivitySelectListener.this.activity.startActivity(intent);
            }
        });
        // CANCEL is the list's only way out without choosing a mode.
        listener.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface2, int i2) {
                dialogInterface2.cancel();
            }
        });
        // show() returns at once; all further work happens in the listeners above.
        listener.show();
    }
}
