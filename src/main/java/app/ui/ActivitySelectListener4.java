/*
 * Shows a non-cancelable list of thirteen activity labels when a button of an earlier dialog is
 * pressed, and turns the tapped row index into a launch of the matching content screen. Each row
 * first stores its own label under both TOPIC_NAME and SUBJECT in the private preferences file
 * "MyApp_Settings00xbn", so the launched screen can find it there. Row 9 does not launch at once:
 * it opens a second dialog that edits the stored PROMPT value, and it launches only when Save is
 * pressed. The hosting activity supplies the context for both dialogs, for the preferences and for
 * every launch.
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

/**
 * Attached as a button listener on an existing dialog; the index of the pressed button is ignored.
 */
public class ActivitySelectListener4 implements DialogInterface.OnClickListener
{
	/**
	 * Host screen whose context builds the dialogs, opens the preferences and starts the chosen
	 * screen.
	 */
	public final PDF_AUTO_MATH activity;

	public ActivitySelectListener4(PDF_AUTO_MATH _activity)
	{
		this.activity = _activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{

		// Closes the dialog that fired this listener before the selection list is built, so the
		// two are not left open together.
		dialog.cancel();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("SELECT ACTIVITY");

		// Labels are tied to screens only by position, because the switch below uses the tapped
		// index. Inserting or reordering a label therefore shifts which screen every later row
		// opens. The label text itself is what gets saved as TOPIC_NAME and SUBJECT.
		final String[] items =
						{"OPEN ENDED",
						"LESSON NOTES",
						"MULTIPLE CHOICE BY 2",
						"MULTIPLE CHOICE BY 3",
						"MULTIPLE CHOICE PICTURES BY 3",
						"MULTIPLE CHOICE PICTURES BY 2",
						"MULTIPLE CHOICE 4",
						"MULTIPLE CHOICE 4 (AUTO)",
						"MULTIPLE CHOICE 3 (AUTO)",
						"MULTIPLE CHOICE 4 (AUTO) - 30",
						"MULTIPLE CHOICE 4  - EQUATIONS",
						"MULTIPLE CHOICE 4  - EQUATIONS - 30",
						"MULTIPLE CHOICE 4  RANDOM"
						};

		// With cancel disabled, the back key or an outside tap does not close the list; only a row
		// or the CANCEL button does.
		builder.setCancelable(false);
		// The checked index 100 lies past the last of the 13 rows (0 to 12), so no row starts out
		// selected. Tapping a row runs this listener straight away, with no confirm step.
		builder.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface d, int item)
			{
				Intent intent;
				SharedPreferences SaveStatus;
				SharedPreferences.Editor Editor00;

				// Every case cancels the list and commits the label synchronously before the
				// shared launch at the bottom, so the new screen reads the fresh values. Cases
				// that set intent break to that launch; case 9 and default return instead.
				switch(item)
				{
					case 0:
						d.cancel();
						SaveStatus = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						Editor00 = SaveStatus.edit();
						Editor00.putString("TOPIC_NAME", items[item]);
						Editor00.putString("SUBJECT", items[item]);
						Editor00.commit();
						intent = new Intent(activity,AI_CONTENT_CREATOR_OPEN.class);
					break;
					case 1:
						d.cancel();
						SaveStatus = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						Editor00 = SaveStatus.edit();
						Editor00.putString("TOPIC_NAME", items[item]);
						Editor00.putString("SUBJECT", items[item]);
						Editor00.commit();
						intent = new Intent(activity,AI_CONTENT_CREATOR_PDF.class);
					break;
					case 2:
						d.cancel();
						SaveStatus = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						Editor00 = SaveStatus.edit();
						Editor00.putString("TOPIC_NAME", items[item]);
						Editor00.putString("SUBJECT", items[item]);
						Editor00.commit();
						intent = new Intent(activity,AI_CONTENT_CREATOR_1.class);
					break;
					case 3:
						d.cancel();
						SaveStatus = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						Editor00 = SaveStatus.edit();
						Editor00.putString("TOPIC_NAME", items[item]);
						Editor00.putString("SUBJECT", items[item]);
						Editor00.commit();
						intent = new Intent(activity,AI_CONTENT_CREATOR_3.class);
					break;
					case 4:
						d.cancel();
						SaveStatus = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						Editor00 = SaveStatus.edit();
						Editor00.putString("TOPIC_NAME", items[item]);
						Editor00.putString("SUBJECT", items[item]);
						Editor00.commit();
						intent = new Intent(activity,AI_CONTENT_CREATOR_1_PICTURES3.class);
					break;
					case 5:
						d.cancel();
						SaveStatus = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						Editor00 = SaveStatus.edit();
						Editor00.putString("TOPIC_NAME", items[item]);
						Editor00.putString("SUBJECT", items[item]);
						Editor00.commit();
						intent = new Intent(activity,AI_CONTENT_CREATOR_1_PICTURES2.class);
					break;
					case 6:
						d.cancel();
						SaveStatus = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						Editor00 = SaveStatus.edit();
						Editor00.putString("TOPIC_NAME", items[item]);
						Editor00.putString("SUBJECT", items[item]);
						Editor00.commit();
						intent = new Intent(activity,AI_CONTENT_CREATOR_4.class);	
					break;
					case 7:
						d.cancel();
						SaveStatus = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						Editor00 = SaveStatus.edit();
						Editor00.putString("TOPIC_NAME", items[item]);
						Editor00.putString("SUBJECT", items[item]);
						Editor00.commit();
						intent = new Intent(activity,AI_CONTENT_CREATOR_AUTO.class);						
					break;
					case 8:
						d.cancel();
						SaveStatus = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						Editor00 = SaveStatus.edit();
						Editor00.putString("TOPIC_NAME", items[item]);
						Editor00.putString("SUBJECT", items[item]);
						Editor00.commit();
						intent = new Intent(activity,AI_CONTENT_CREATOR_3_IMAGES.class);
					break;	
					case 9:
						d.cancel();
						SaveStatus = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						Editor00 = SaveStatus.edit();
						Editor00.putString("TOPIC_NAME", items[item]);
						Editor00.putString("SUBJECT", items[item]);
						Editor00.commit();
						
						// The label is stored here like in the other cases, but the launch waits
						// for the prompt dialog. The current PROMPT is read first, falling back to
						// an empty string when none was saved, and it is passed to the edit-field
						// helper.
						String number = (activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE)).getString("PROMPT", "");

						AlertDialog.Builder alert = new AlertDialog.Builder(activity);

						alert.setTitle("ADD PROMPT");

						final Context context = alert.getContext();
						// Create a LinearLayout in which to add the EditText
						
						LinearLayout layout = new LinearLayout(activity);
						// Kept final so the Save handler can read what the user typed.
						final EditText text = ViewFactory2.addEditText(layout,1,context,number);
						
						alert.setView(layout);	
						alert.setCancelable(false);

						alert.setPositiveButton("Save", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog2, int id)
							{
								// The toast appears before the text is read, so it shows even for
								// an empty entry, which is then saved as an empty PROMPT.
								Toast.makeText(activity, "Successfully added", Toast.LENGTH_LONG).show();

								String msg = "";
								msg = text.getText().toString();

								SharedPreferences SaveStatus = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
								SharedPreferences.Editor Editor00 = SaveStatus.edit();
								// PROMPT is overwritten and committed before the launch so that
								// AI_CONTENT_CREATOR_AUTO_30 sees the new value.
								Editor00.putString("PROMPT", msg);
								Editor00.commit();
								
								Intent intent = new Intent(activity,AI_CONTENT_CREATOR_AUTO_30.class);
								activity.startActivity(intent);	
							}
						});
						// Cancel only closes the prompt dialog. TOPIC_NAME and SUBJECT were
						// already committed, but nothing is launched and PROMPT keeps its old
						// value.
						alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int id)
							{
							  dialog.cancel();// Canceled.
							}
						});

						alert.show();	
					// Returns instead of breaking because intent is not assigned on this path; the
					// launch happens only inside the Save handler.
					return;

					case 10:
						d.cancel();
						SaveStatus = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						Editor00 = SaveStatus.edit();
						Editor00.putString("TOPIC_NAME", items[item]);
						Editor00.putString("SUBJECT", items[item]);
						Editor00.commit();
						intent = new Intent(activity,AI_CONTENT_CREATOR_4_Equations.class);	
					break;
					case 11:
						d.cancel();
						SaveStatus = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						Editor00 = SaveStatus.edit();
						Editor00.putString("TOPIC_NAME", items[item]);
						Editor00.putString("SUBJECT", items[item]);
						Editor00.commit();
						intent = new Intent(activity,AI_CONTENT_CREATOR_4_Equations_auto_30.class);	
					break;
					case 12:
						d.cancel();
						SaveStatus = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						Editor00 = SaveStatus.edit();
						Editor00.putString("TOPIC_NAME", items[item]);
						Editor00.putString("SUBJECT", items[item]);
						Editor00.commit();
						intent = new Intent(activity,AI_CONTENT_CREATOR_4_RANDOM.class);	
					break;
									
					// An index outside 0 to 12 returns without writing preferences, so the launch
					// below is skipped.
					default: 
						return;						
				}			

				activity.startActivity(intent);
			}
		});

		// CANCEL closes the list without touching preferences or launching anything.
		builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
			  dialog.cancel();// Canceled.
			}
		});
		builder.show();
	}
}
