/*
 * Turns a click in an earlier dialog into a second, non-cancelable dialog that lists thirteen
 * activity types for the PDF_AUTO_MATH screen. Choosing a row stores that row's label as both
 * TOPIC_NAME and SUBJECT in the MyApp_Settings00xbn preferences, then starts the screen matched to
 * that row's index. Row 9 instead asks for a prompt text first, saves it under PROMPT and launches
 * its screen only from the Save button. The switch works on positions, so the label array and the
 * case numbers must stay in the same order.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_MATH;

public class ActivityPickerListener8 implements DialogInterface.OnClickListener {

	/**
	 * Host screen: it is the Context for both dialogs, for the preference file and for every
	 * startActivity call.
	 */
	public final PDF_AUTO_MATH activity;

	public ActivityPickerListener8(PDF_AUTO_MATH activity) {
		this.activity = activity;
	}

	/**
	 * The index of the outer dialog's row is not used, so any click there opens the same picker.
	 */
	@Override
	public void onClick(DialogInterface dialog, int item) {
		// Closes the clicked dialog before the picker is built, so the two are never on screen
		// together.
		dialog.cancel();
		// Create custom dialog object
		AlertDialog.Builder handler = new AlertDialog.Builder(this.activity);
		handler.setTitle("SELECT ACTIVITY");
		// Row labels. The position of each label is its case number in the switch below, and the
		// label itself is what gets stored, so renaming a label also changes the saved TOPIC_NAME
		// and SUBJECT values.
		final String[] activityNames = { "OPEN ENDED",
				"LESSON NOTES",
				"MULTIPLE CHOICE BY 2",
				"MULTIPLE CHOICE BY 3",
				"MULTIPLE CHOICE PICTURES BY 3",
				"MULTIPLE CHOICE PICTURES BY 2",
				"MULTIPLE CHOICE BY 4",
				"MULTIPLE CHOICE BY 4 (AUTO)-10",
				"MULTIPLE CHOICE BY 3 AUTO",
				"MULTIPLE CHOICE BY 4 AUTO - 30",
				"MULTIPLE CHOICE BY 4 - EQUATIONS",
				"MULTIPLE CHOICE BY 4 - EQUATIONS - 30",
				"MULTIPLE CHOICE BY 4 RANDOM"
				};
		// Back presses and outside taps do not close the picker. It goes away only through a row
		// choice or the CANCEL button.
		handler.setCancelable(false);
		// Checked index 100 lies beyond the thirteen rows, so no row appears preselected.
		handler.setSingleChoiceItems(activityNames, 100,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {
						// Most cases follow the same pattern: close the picker, write the label to
						// TOPIC_NAME and SUBJECT, then launch one screen. For example, tapping row
						// 10 stores "MULTIPLE CHOICE BY 4 - EQUATIONS" under both keys and opens
						// AI_CONTENT_CREATOR_4_Equations. An index with no case would do nothing.
						switch (item) {

						case 0:
							dialog.cancel();
							final SharedPreferences.Editor edit = activity
									.getSharedPreferences("MyApp_Settings00xbn",
											Context.MODE_PRIVATE).edit();

							edit.putString("TOPIC_NAME", activityNames[item]);
							edit.putString("SUBJECT", activityNames[item]);
							// commit() writes synchronously, so the values are stored before the
							// next screen starts and reads them.
							edit.commit();

							Intent intent = new Intent(activity,
									AI_CONTENT_CREATOR_OPEN.class);

							activity.startActivity(intent);
							break;
						case 1:
							dialog.cancel();
							final SharedPreferences.Editor edit0 = activity
									.getSharedPreferences("MyApp_Settings00xbn",
											Context.MODE_PRIVATE).edit();

							edit0.putString("TOPIC_NAME", activityNames[item]);
							edit0.putString("SUBJECT", activityNames[item]);
							edit0.commit();

							Intent intent0 = new Intent(activity,
									AI_CONTENT_CREATOR_PDF.class);
							activity.startActivity(intent0);
							break;

						case 2:
							dialog.cancel();
							final SharedPreferences.Editor edit1 = activity
									.getSharedPreferences("MyApp_Settings00xbn",
											Context.MODE_PRIVATE).edit();

							edit1.putString("TOPIC_NAME", activityNames[item]);
							edit1.putString("SUBJECT", activityNames[item]);
							edit1.commit();

							Intent intent1 = new Intent(activity,

							AI_CONTENT_CREATOR_1.class);

							activity.startActivity(intent1);

							break;
						case 3:
							// Here the preferences are written before the picker is closed. The
							// order makes no difference to what is stored or launched.
							final SharedPreferences.Editor edit2 = activity
									.getSharedPreferences("MyApp_Settings00xbn",
											Context.MODE_PRIVATE).edit();
							edit2.putString("TOPIC_NAME", activityNames[item]);
							edit2.putString("SUBJECT", activityNames[item]);
							edit2.commit();

							dialog.cancel();
							Intent intent2 = new Intent(activity,
									AI_CONTENT_CREATOR_3.class);
							activity.startActivity(intent2);
							break;
						case 4:
							final SharedPreferences.Editor edit9 = activity
									.getSharedPreferences("MyApp_Settings00xbn",
											Context.MODE_PRIVATE).edit();

							edit9.putString("TOPIC_NAME", activityNames[item]);
							edit9.putString("SUBJECT", activityNames[item]);
							edit9.commit();

							dialog.cancel();
							Intent intent9 = new Intent(activity,
									AI_CONTENT_CREATOR_1_PICTURES3.class);
							activity.startActivity(intent9);
							break;
						case 5:
							final SharedPreferences.Editor edit3 = activity
									.getSharedPreferences("MyApp_Settings00xbn",
											Context.MODE_PRIVATE).edit();

							edit3.putString("TOPIC_NAME", activityNames[item]);
							edit3.putString("SUBJECT", activityNames[item]);
							edit3.commit();

							dialog.cancel();
							Intent intent3 = new Intent(activity,
									AI_CONTENT_CREATOR_1_PICTURES2.class);
							activity.startActivity(intent3);
							break;
						case 6:
							final SharedPreferences.Editor edit4 = activity
									.getSharedPreferences("MyApp_Settings00xbn",
											Context.MODE_PRIVATE).edit();

							edit4.putString("TOPIC_NAME", activityNames[item]);
							edit4.putString("SUBJECT", activityNames[item]);
							edit4.commit();

							dialog.cancel();
							Intent intent4 = new Intent(activity,
									AI_CONTENT_CREATOR_4.class);
							activity.startActivity(intent4);
							break;
						case 7:
							dialog.cancel();
							final SharedPreferences.Editor edit5 = activity
									.getSharedPreferences("MyApp_Settings00xbn",
											Context.MODE_PRIVATE).edit();

							edit5.putString("TOPIC_NAME", activityNames[item]);
							edit5.putString("SUBJECT", activityNames[item]);
							edit5.commit();

							Intent intent5 = new Intent(activity,
									AI_CONTENT_CREATOR_AUTO.class);
							activity.startActivity(intent5);

							break;
						case 8:
							dialog.cancel();
							final SharedPreferences.Editor edit6 = activity
									.getSharedPreferences("MyApp_Settings00xbn",
											Context.MODE_PRIVATE).edit();

							edit6.putString("TOPIC_NAME", activityNames[item]);
							edit6.putString("SUBJECT", activityNames[item]);
							edit6.commit();

							Intent intent6 = new Intent(activity,
									AI_CONTENT_CREATOR_3_IMAGES.class);
							activity.startActivity(intent6);

							break;

						case 9:
							dialog.cancel();
							final SharedPreferences.Editor edit7 = activity
									.getSharedPreferences("MyApp_Settings00xbn",
											Context.MODE_PRIVATE).edit();

							edit7.putString("TOPIC_NAME", activityNames[item]);
							edit7.putString("SUBJECT", activityNames[item]);
							edit7.commit();

							final SharedPreferences.Editor edita = activity
									.getSharedPreferences("MyApp_Settings00xbn",
											Context.MODE_PRIVATE).edit();

							edita.putString("TOPIC_NAME", activityNames[item]);
							edita.putString("SUBJECT", activityNames[item]);
							edita.commit();

							// Get prompt from Settings
							final String prompt = activity
									.getSharedPreferences("MyApp_Settings00xbn",
											Context.MODE_PRIVATE).getString("PROMPT",
											"");

							// Second dialog for row 9. The saved PROMPT value, or an empty string
							// when none was stored, is shown for editing before
							// AI_CONTENT_CREATOR_AUTO_30 starts.
							AlertDialog.Builder alert = new AlertDialog.Builder(
									activity);

							alert.setTitle("ADD PROMPT");

							final Context ctx = alert.getContext();

							// We need a LinearLayout as the content view
							LinearLayout linear = new LinearLayout(activity);

							// Add the prompt input field to the layout
							final EditText text = EditTextFactory
									.addEditText(linear, 1, ctx, prompt);

							alert.setView(linear);

							// Like the picker, this dialog closes only through its buttons.
							alert.setCancelable(false);

							// Save shows the toast, reads the field, overwrites PROMPT and only
							// then starts the screen. The write happens even when the text is
							// empty.
							alert.setPositiveButton("Save",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int item) {
											Toast.makeText(
													activity,
													"Successfully added",
													Toast.LENGTH_LONG).show();

											String promptx = text.getText()
													.toString();

											final SharedPreferences.Editor edit = activity
													.getSharedPreferences(
															"MyApp_Settings00xbn",
															Context.MODE_PRIVATE).edit();
											edit.putString("PROMPT", promptx);
											edit.commit();

											Intent intent = new Intent(
													activity,
													AI_CONTENT_CREATOR_AUTO_30.class);
											activity.startActivity(intent);
										}
									});

							// Cancel closes the prompt dialog without launching anything, but
							// TOPIC_NAME and SUBJECT were already written above and stay changed.
							alert.setNeutralButton("Cancel",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialogx, int id) {
											dialogx.cancel();
										}
									});
							alert.show();

							break;

						case 10:
							dialog.cancel();
							final SharedPreferences.Editor edit10 = activity
									.getSharedPreferences("MyApp_Settings00xbn",
											Context.MODE_PRIVATE).edit();

							edit10.putString("TOPIC_NAME", activityNames[item]);
							edit10.putString("SUBJECT", activityNames[item]);
							edit10.commit();

							Intent intent10 = new Intent(activity,
									AI_CONTENT_CREATOR_4_Equations.class);
							activity.startActivity(intent10);
							break;
							
						case 11:
							dialog.cancel();
							final SharedPreferences.Editor edit11 = activity
									.getSharedPreferences("MyApp_Settings00xbn",
											Context.MODE_PRIVATE).edit();

							edit11.putString("TOPIC_NAME", activityNames[item]);
							edit11.putString("SUBJECT", activityNames[item]);
							edit11.commit();

							Intent intent11 = new Intent(activity,
									AI_CONTENT_CREATOR_4_Equations_auto_30.class);
							activity.startActivity(intent11);
							break;
							

						case 12:
							dialog.cancel();
							final SharedPreferences.Editor edit12 = activity
									.getSharedPreferences("MyApp_Settings00xbn",
											Context.MODE_PRIVATE).edit();

							edit12.putString("TOPIC_NAME", activityNames[item]);
							edit12.putString("SUBJECT", activityNames[item]);
							edit12.commit();

							Intent intent12 = new Intent(activity,
									AI_CONTENT_CREATOR_4_RANDOM.class);
							activity.startActivity(intent12);
							break;
						}

					}

				});
		// Leaves without writing any preference or starting a screen.
		handler.setNeutralButton("CANCEL",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		handler.show();

	}

}
