/*
 * Shows a second dialog listing thirteen content activities once a click arrives on the dialog
 * this listener is attached to. Picking a row closes the picker, stores that row's label under
 * both TOPIC_NAME and SUBJECT in one shared-preferences file, and starts the matching creator
 * activity from the host. Row nine instead opens a prompt editor, whose Save button stores PROMPT
 * in the same file and only then starts its activity. Label positions in the array and the switch
 * case numbers must stay aligned, because the chosen index selects both the stored label and the
 * launched class.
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

/**
 * Click listener for the host's dialog. The host is both the context for the new dialogs and the
 * launcher of every intent.
 */
public class ActivityPicker implements DialogInterface.OnClickListener {
    /**
     * Activity that owns the dialogs. All preferences are read and written through it, and all
     * activities start from it.
     */
    public final PdfViewerActivity host;
    public ActivityPicker(PdfViewerActivity host) { this.host = host; }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {

        // Closes the dialog that was clicked before the picker opens, so the two never stack. The
        // clicked position is not used.
        dialog.cancel();


        // Local alias that the nested listeners below use for preferences, toasts and launches.
        final PdfViewerActivity z = host;

        AlertDialog.Builder alert = new AlertDialog.Builder(host);
        alert.setTitle("SELECT ACTIVITY");
        // Label order is the contract here: index 0 maps to case 0 and index 12 to case 12, and
        // the label at the chosen index is the exact string saved. Inserting or reordering a label
        // shifts every later case.
        String[] activities = {"OPEN ENDED","LESSON NOTES","MULTIPLE CHOICE BY 2",
                "MULTIPLE CHOICE BY 3","MULTIPLE CHOICE PICTURES BY 3",
                "MULTIPLE CHOICE PICTURES BY 2",
                "MULTIPLE CHOICE 4","MULTIPLE CHOICE 4 (AUTO)",
                "MULTIPLE CHOICE 3 (AUTO)",
                "MULTIPLE CHOICE 4 (AUTO) - 30",
                "MULTIPLE CHOICE 4  - EQUATIONS",
                "MULTIPLE CHOICE 4  - EQUATIONS - 30",
                "MULTIPLE CHOICE 4  RANDOM"};


        // Back presses and outside taps do not close the picker; only choosing a row or pressing
        // CANCEL dismisses it.
        alert.setCancelable(false);
        // A tap on a row acts at once, with no confirm button. which is the zero-based position in
        // activities.
        alert.setSingleChoiceItems(activities,100, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Assigned in every case that breaks out of the switch. The default branch
                // returns, so the compiler sees in as definitely assigned at the launch below.
                Intent in;
                // Every case cancels the picker before acting. Index 9 launches only from its own
                // prompt dialog.
                switch (which) {


                    // Example: tapping OPEN ENDED stores "OPEN ENDED" as both TOPIC_NAME and
                    // SUBJECT, then launches AI_CONTENT_CREATOR_OPEN.
                    case 0:
                        dialog.cancel();
                        SharedPreferences sp0=z.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor e0=sp0.edit();
                        e0.putString("TOPIC_NAME",activities[which]);
                        e0.putString("SUBJECT",activities[which]);
                        // commit() writes synchronously, so the label is persisted before
                        // startActivity runs after the switch.
                        e0.commit();
                        in = new Intent(z,
                                AI_CONTENT_CREATOR_OPEN.class);

                        break;


                    case 1:
                        dialog.cancel();
                        SharedPreferences sp2=z.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor e2=sp2.edit();
                        e2.putString("TOPIC_NAME",activities[which]);
                        e2.putString("SUBJECT",activities[which]);
                        e2.commit();
                        in = new Intent(z,
                                AI_CONTENT_CREATOR_PDF.class);

                        break;

                        // Index 2, MULTIPLE CHOICE BY 2, opens AI_CONTENT_CREATOR_1.
                        case 2:
                        dialog.cancel();
                        SharedPreferences sp6=z.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor e6=sp6.edit();
                        e6.putString("TOPIC_NAME",activities[which]);
                        e6.putString("SUBJECT",activities[which]);
                        e6.commit();
                        in = new Intent(z,
                                AI_CONTENT_CREATOR_1.class);

                        break;
                    case 3:
                        dialog.cancel();
                        SharedPreferences sp3=z.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor e3=sp3.edit();
                        e3.putString("TOPIC_NAME",activities[which]);
                        e3.putString("SUBJECT",activities[which]);
                        e3.commit();
                        in = new Intent(z,
                                AI_CONTENT_CREATOR_3.class);

                        break;
                    // Index 4, the pictures-by-3 row, opens the PICTURES3 class, and index 5 opens
                    // PICTURES2.
                    case 4:
                        dialog.cancel();
                        SharedPreferences sp4=z.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor e4=sp4.edit();
                        e4.putString("TOPIC_NAME",activities[which]);
                        e4.putString("SUBJECT",activities[which]);
                        e4.commit();
                        in = new Intent(z,
                                AI_CONTENT_CREATOR_1_PICTURES3.class);
                        break;
                    case 5:
                        dialog.cancel();
                        SharedPreferences sp9=z.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor e9=sp9.edit();
                        e9.putString("TOPIC_NAME",activities[which]);
                        e9.putString("SUBJECT",activities[which]);
                        e9.commit();
                        in = new Intent(z,
                                AI_CONTENT_CREATOR_1_PICTURES2.class);

                        break;
                    case 6:
                        dialog.cancel();
                        SharedPreferences spx=z.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ex=spx.edit();
                        ex.putString("TOPIC_NAME",activities[which]);
                        ex.putString("SUBJECT",activities[which]);
                        ex.commit();
                        in = new Intent(z,
                                AI_CONTENT_CREATOR_4.class);

                        break;
                    // Index 7, the four-option auto row, opens AI_CONTENT_CREATOR_AUTO.
                    case 7:
                        dialog.cancel();
                        SharedPreferences spx7=z.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ex7=spx7.edit();
                        ex7.putString("TOPIC_NAME",activities[which]);
                        ex7.putString("SUBJECT",activities[which]);
                        ex7.commit();
                        in = new Intent(z,
                                AI_CONTENT_CREATOR_AUTO.class);

                        break;
                    // Index 8 is labelled as the three-option auto row and opens
                    // AI_CONTENT_CREATOR_3_IMAGES.
                    case 8:
                        dialog.cancel();
                        SharedPreferences spx8=z.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ex8=spx8.edit();
                        ex8.putString("TOPIC_NAME",activities[which]);
                        ex8.putString("SUBJECT",activities[which]);
                        ex8.commit();
                        in = new Intent(z,
                                AI_CONTENT_CREATOR_3_IMAGES.class);

                        break;
                    // The label is stored first, so it stays saved even if the prompt dialog is
                    // then cancelled.
                    case 9:
                        dialog.cancel();
                        SharedPreferences spx9=z.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ex9=spx9.edit();
                        ex9.putString("TOPIC_NAME",activities[which]);
                        ex9.putString("SUBJECT",activities[which]);
                        ex9.commit();

                        SharedPreferences sx_=z.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        // Falls back to an empty string when no prompt has been saved yet. The
                        // value is handed to the text field built below.
                        String subj_=sx_.getString("PROMPT","");




                        final AlertDialog.Builder alert_ = new AlertDialog.Builder(z);
                        alert_.setTitle("ADD PROMPT");


                        // The builder's context carries the dialog's theme and is passed to the
                        // field builder.
                        final Context context_ = alert_.getContext();

                        LinearLayout lay_=new LinearLayout(z);

                        // Returns the field whose text Save reads. It is given the saved prompt
                        // from above.
                        final EditText input_=ViewFactory2.addEditText(lay_,1,context_,subj_);

                        alert_.setView(lay_);




                        // Back presses and outside taps do not close this dialog; only Save or
                        // Cancel does.
                        alert_.setCancelable(false);


                        alert_.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                Toast.makeText(z, "Successfully added", Toast.LENGTH_LONG).show();

                                // The field text is stored as-is, including an empty string. No
                                // trimming or validation happens.
                                String subject_=input_.getText().toString();


                                SharedPreferences sp_=z.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                SharedPreferences.Editor e_=sp_.edit();
                                e_.putString("PROMPT",subject_);

                                // Synchronous commit persists PROMPT before the next activity is
                                // started.
                                e_.commit();


                                Intent in1_ = new Intent(
                                        z,
                                        AI_CONTENT_CREATOR_AUTO_30.class);
                                // This is the only path that launches anything for index 9.
                                z.startActivity(in1_);


                            }
                        });
                        alert_.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Leaves PROMPT unchanged, although TOPIC_NAME and SUBJECT already
                                // hold the index-9 label.
                                dialog.cancel();
                            }
                        });

                        alert_.show();





                        // Returns instead of breaking, which skips the shared startActivity below.
                        // in is never assigned on this path.
                        return;

                    // Indices 10 and 11 open the equation creators: the plain one here and the
                    // auto-30 variant next.
                    case 10:
                        dialog.cancel();
                        SharedPreferences spx10=z.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ex10=spx10.edit();
                        ex10.putString("TOPIC_NAME",activities[which]);
                        ex10.putString("SUBJECT",activities[which]);
                        ex10.commit();
                        in = new Intent(z,
                                AI_CONTENT_CREATOR_4_Equations.class);

                        break;
                    case 11:
                        dialog.cancel();
                        SharedPreferences spx11=z.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ex11=spx11.edit();
                        ex11.putString("TOPIC_NAME",activities[which]);
                        ex11.putString("SUBJECT",activities[which]);
                        ex11.commit();
                        in = new Intent(z,
                                AI_CONTENT_CREATOR_4_Equations_auto_30.class);

                        break;
                        // Index 12, the random row, opens AI_CONTENT_CREATOR_4_RANDOM.
                        case 12:
                        dialog.cancel();
                        SharedPreferences spx13=z.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ex13=spx13.edit();
                        ex13.putString("TOPIC_NAME",activities[which]);
                        ex13.putString("SUBJECT",activities[which]);
                        ex13.commit();
                        in = new Intent(z,
                                AI_CONTENT_CREATOR_4_RANDOM.class);

                        break;
                    // Reached only for a position outside 0 to 12. Returning avoids a launch with
                    // an unassigned intent.
                    default:
                        return;
                }
                // Single launch point for every case that breaks.
                z.startActivity(in);
            }
        });


        // Closes the picker without writing preferences or starting anything.
        alert.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.cancel();
            }
        });

        // Shows the picker. This onClick returns right away, and the selection is handled later by
        // the listener above.
        alert.show();
    }
}
