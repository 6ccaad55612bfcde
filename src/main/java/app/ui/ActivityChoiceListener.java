/*
 * Responds to a click in an earlier dialog by closing it and offering a list of thirteen activity
 * types for PDF_AUTO_TENSES. Picking an entry closes the list, writes that entry's label under
 * both TOPIC_NAME and SUBJECT in the MyApp_Settings00xbn preferences, and starts the creator
 * screen tied to that position. Position 9 differs: after the same write it asks for a prompt,
 * prefilled with the stored PROMPT, and only its Save button stores the prompt and starts the
 * screen. Each write is committed before startActivity, so the label is stored before the next
 * screen starts.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_TENSES;

public class ActivityChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Host activity for both dialogs; it supplies the preferences and starts every screen, and it
     * is the context of every Intent built here.
     */
    public final PDF_AUTO_TENSES activity;

    public ActivityChoiceListener(PDF_AUTO_TENSES activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dia, int which) {
        dia.cancel();
        // The builder takes the activity as its context, so the list is tied to that activity's
        // window.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("SELECT ACTIVITY");
        // Each label's position is the case number in the switch below, so reordering, adding or
        // removing labels changes which screen opens. The label text itself is what gets stored:
        // picking position 2 stores "MULTIPLE CHOICE BY 2".
        final String[] types = {"OPEN ENDED", "LESSON NOTES", "MULTIPLE CHOICE BY 2", "MULTIPLE CHOICE BY 3", "MULTIPLE CHOICE PICTURES BY 3", "MULTIPLE CHOICE PICTURES BY 2", "MULTIPLE CHOICE BY 4", "MULTIPLE CHOICE BY 4 (AUTO)-10", "MULTIPLE CHOICE BY 3 AUTO", "MULTIPLE CHOICE BY 4 AUTO - 30", "MULTIPLE CHOICE BY 4 - EQUATIONS", "MULTIPLE CHOICE BY 4 - EQUATIONS - 30", "MULTIPLE CHOICE BY 4 RANDOM"};
        // Back and outside taps do not close the list; only choosing an entry or pressing CANCEL
        // does.
        builder.setCancelable(false);
        // 100 is past the last index, 12, so no entry starts checked, and the first tap on any
        // entry fires this listener at once, with no confirm step.
        builder.setSingleChoiceItems(types, 100, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which2) {
                // There is no default branch, so any position other than 0 to 12 does nothing.
                switch (which2) {
                    case 0:
                        dialog.cancel();
                        // The same file name is used for the prompt below and in SaveQuizTask, so
                        // renaming it here splits the stored values.
                        SharedPreferences prefs = ActivityChoiceListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        // Both keys receive the same label, so whichever key a later reader uses,
                        // it sees the same text.
                        editor.putString("TOPIC_NAME", types[which2]);
                        editor.putString("SUBJECT", types[which2]);
                        // commit finishes the write before it returns, so the values are stored
                        // before the next screen is started.
                        editor.commit();
                        // Position 0, open ended, opens AI_CONTENT_CREATOR_OPEN.
                        Intent intent = new Intent(ActivityChoiceListener.this.activity, AI_CONTENT_CREATOR_OPEN.class);
                        ActivityChoiceListener.this.activity.startActivity(intent);
                        break;
                    case 1:
                        dialog.cancel();
                        SharedPreferences prefs2 = ActivityChoiceListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = prefs2.edit();
                        editor2.putString("TOPIC_NAME", types[which2]);
                        editor2.putString("SUBJECT", types[which2]);
                        editor2.commit();
                        // Position 1, lesson notes, opens AI_CONTENT_CREATOR_PDF.
                        Intent intent2 = new Intent(ActivityChoiceListener.this.activity, AI_CONTENT_CREATOR_PDF.class);
                        ActivityChoiceListener.this.activity.startActivity(intent2);
                        break;
                    case 2:
                        dialog.cancel();
                        SharedPreferences prefs3 = ActivityChoiceListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor3 = prefs3.edit();
                        editor3.putString("TOPIC_NAME", types[which2]);
                        editor3.putString("SUBJECT", types[which2]);
                        editor3.commit();
                        // Position 2 opens AI_CONTENT_CREATOR_1.
                        Intent intent3 = new Intent(ActivityChoiceListener.this.activity, AI_CONTENT_CREATOR_1.class);
                        ActivityChoiceListener.this.activity.startActivity(intent3);
                        break;
                    case 3:
                        // From this case to case 6 the preferences are committed before the list
                        // is cancelled; cancel does not touch the preferences, so the stored
                        // values are the same either way.
                        SharedPreferences prefs4 = ActivityChoiceListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor4 = prefs4.edit();
                        editor4.putString("TOPIC_NAME", types[which2]);
                        editor4.putString("SUBJECT", types[which2]);
                        editor4.commit();
                        dialog.cancel();
                        // Position 3 opens AI_CONTENT_CREATOR_3.
                        Intent intent4 = new Intent(ActivityChoiceListener.this.activity, AI_CONTENT_CREATOR_3.class);
                        ActivityChoiceListener.this.activity.startActivity(intent4);
                        break;
                    case 4:
                        SharedPreferences prefs5 = ActivityChoiceListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor5 = prefs5.edit();
                        editor5.putString("TOPIC_NAME", types[which2]);
                        editor5.putString("SUBJECT", types[which2]);
                        editor5.commit();
                        dialog.cancel();
                        // Position 4, pictures by 3, opens the PICTURES3 screen, while position 5
                        // opens PICTURES2, so these two blocks must stay matched to their labels.
                        Intent intent5 = new Intent(ActivityChoiceListener.this.activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
                        ActivityChoiceListener.this.activity.startActivity(intent5);
                        break;
                    case 5:
                        SharedPreferences prefs6 = ActivityChoiceListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor6 = prefs6.edit();
                        editor6.putString("TOPIC_NAME", types[which2]);
                        editor6.putString("SUBJECT", types[which2]);
                        editor6.commit();
                        dialog.cancel();
                        Intent intent6 = new Intent(ActivityChoiceListener.this.activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
                        ActivityChoiceListener.this.activity.startActivity(intent6);
                        break;
                    case 6:
                        SharedPreferences prefs7 = ActivityChoiceListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor7 = prefs7.edit();
                        editor7.putString("TOPIC_NAME", types[which2]);
                        editor7.putString("SUBJECT", types[which2]);
                        editor7.commit();
                        dialog.cancel();
                        // Position 6 opens AI_CONTENT_CREATOR_4.
                        Intent intent7 = new Intent(ActivityChoiceListener.this.activity, AI_CONTENT_CREATOR_4.class);
                        ActivityChoiceListener.this.activity.startActivity(intent7);
                        break;
                    case 7:
                        dialog.cancel();
                        SharedPreferences prefs8 = ActivityChoiceListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor8 = prefs8.edit();
                        editor8.putString("TOPIC_NAME", types[which2]);
                        editor8.putString("SUBJECT", types[which2]);
                        editor8.commit();
                        // Position 7, the auto set labelled 10, opens AI_CONTENT_CREATOR_AUTO.
                        Intent intent8 = new Intent(ActivityChoiceListener.this.activity, AI_CONTENT_CREATOR_AUTO.class);
                        ActivityChoiceListener.this.activity.startActivity(intent8);
                        break;
                    case 8:
                        dialog.cancel();
                        SharedPreferences prefs9 = ActivityChoiceListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor9 = prefs9.edit();
                        editor9.putString("TOPIC_NAME", types[which2]);
                        editor9.putString("SUBJECT", types[which2]);
                        editor9.commit();
                        // Position 8 opens AI_CONTENT_CREATOR_3_IMAGES.
                        Intent intent9 = new Intent(ActivityChoiceListener.this.activity, AI_CONTENT_CREATOR_3_IMAGES.class);
                        ActivityChoiceListener.this.activity.startActivity(intent9);
                        break;
                    case 9:
                        // Unlike the other cases, nothing is started here yet: the list closes
                        // now, and whether a screen opens depends on the prompt dialog built
                        // below.
                        dialog.cancel();
                        SharedPreferences prefs10 = ActivityChoiceListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor10 = prefs10.edit();
                        editor10.putString("TOPIC_NAME", types[which2]);
                        editor10.putString("SUBJECT", types[which2]);
                        editor10.commit();
                        SharedPreferences prefs11 = ActivityChoiceListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor11 = prefs11.edit();
                        editor11.putString("TOPIC_NAME", types[which2]);
                        editor11.putString("SUBJECT", types[which2]);
                        editor11.commit();
                        SharedPreferences pref = ActivityChoiceListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        // Empty when no prompt has been saved before, so the field starts blank
                        // the first time.
                        String sp_note1 = pref.getString("PROMPT", "");
                        // ask for a prompt before opening the 30-question creator
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(ActivityChoiceListener.this.activity);
                        builder2.setTitle("ADD PROMPT");
                        // The field is built with the builder's context, which carries the
                        // dialog's theme.
                        Context cntxt = builder2.getContext();
                        LinearLayout linear = new LinearLayout(ActivityChoiceListener.this.activity);
                        // final so the Save handler can read the text typed into this field.
                        final EditText userInput = EditTextFactory.addEditText(linear, 1, cntxt, sp_note1);
                        builder2.setView(linear);
                        // Not cancelable, so the prompt dialog closes only through Save or Cancel.
                        builder2.setCancelable(false);
                        builder2.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            @Override // android.content.DialogInterface.OnClickListener
                            public void onClick(DialogInterface dio4, int wich4) {
                                // The toast is shown before the prompt is actually written.
                                Toast.makeText(ActivityChoiceListener.this.activity, "Successfully added", Toast.LENGTH_LONG).show();
                                // Whatever is typed, including an empty field, replaces the stored
                                // PROMPT.
                                String name4 = userInput.getText().toString();
                                SharedPreferences prefs12 = ActivityChoiceListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor12 = prefs12.edit();
                                editor12.putString("PROMPT", name4);
                                editor12.commit();
                                // The 30-question screen starts only from Save, after the prompt
                                // has been committed.
                                Intent intent10 = new Intent(ActivityChoiceListener.this.activity, AI_CONTENT_CREATOR_AUTO_30.class);
                                ActivityChoiceListener.this.activity.startActivity(intent10);
                            }
                        });
                        builder2.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override // android.content.DialogInterface.OnClickListener
                            public void onClick(DialogInterface dio4, int wich4) {
                                // Cancel closes only the prompt dialog: TOPIC_NAME and SUBJECT
                                // written above stay, PROMPT keeps its old value, and no screen
                                // starts.
                                dio4.cancel();
                            }
                        });
                        // show returns at once, so the break below runs while the prompt dialog is
                        // still open.
                        builder2.show();
                        break;
                    case 10:
                        dialog.cancel();
                        SharedPreferences prefs13 = ActivityChoiceListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor13 = prefs13.edit();
                        editor13.putString("TOPIC_NAME", types[which2]);
                        editor13.putString("SUBJECT", types[which2]);
                        editor13.commit();
                        // Position 10 opens the equations screen, and position 11 below opens its
                        // 30-question variant.
                        Intent intent11 = new Intent(ActivityChoiceListener.this.activity, AI_CONTENT_CREATOR_4_Equations.class);
                        ActivityChoiceListener.this.activity.startActivity(intent11);
                        break;
                    case 11:
                        dialog.cancel();
                        SharedPreferences prefs14 = ActivityChoiceListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor14 = prefs14.edit();
                        editor14.putString("TOPIC_NAME", types[which2]);
                        editor14.putString("SUBJECT", types[which2]);
                        editor14.commit();
                        Intent intent12 = new Intent(ActivityChoiceListener.this.activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
                        ActivityChoiceListener.this.activity.startActivity(intent12);
                        break;
                    case 12:
                        dialog.cancel();
                        SharedPreferences prefs15 = ActivityChoiceListener.this.activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor15 = prefs15.edit();
                        editor15.putString("TOPIC_NAME", types[which2]);
                        editor15.putString("SUBJECT", types[which2]);
                        editor15.commit();
                        // Position 12 opens AI_CONTENT_CREATOR_4_RANDOM.
                        Intent intent13 = new Intent(ActivityChoiceListener.this.activity, AI_CONTENT_CREATOR_4_RANDOM.class);
                        ActivityChoiceListener.this.activity.startActivity(intent13);
                        break;
                }
            }
        });
        // CANCEL closes the list without writing any preferences or starting a screen.
        builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dia, int which2) {
                dia.cancel();
            }
        });
        builder.show();
    }
}
