/*
 * Shows a chooser of thirteen content-creation modes when the dialog it listens on is clicked, and
 * starts the matching screen from the PDF_AUTO_STRUCTURED_QUESTIONS activity. Every choice first
 * cancels the chooser and writes its label into both TOPIC_NAME and SUBJECT in the
 * "MyApp_Settings00xbn" preferences, so the started screen can read them from there. Most choices
 * start their screen at once. Position 9 instead opens a prompt dialog, stores the typed text
 * under PROMPT, and starts its screen only when Save is pressed.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_STRUCTURED_QUESTIONS;

public class ActivityChooserDialog
		implements DialogInterface.OnClickListener {
	/**
	 * Host activity, used as the Context for every dialog, preferences lookup, Intent and
	 * startActivity call in this class.
	 */
	public final PDF_AUTO_STRUCTURED_QUESTIONS activity;

	public ActivityChooserDialog(PDF_AUTO_STRUCTURED_QUESTIONS questions) {
		this.activity = questions;
	}

	/**
	 * Cancels the dialog that fired this click before building the chooser, so only one dialog is
	 * left on screen; the which argument is ignored.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.activity);
		builder.setTitle("SELECT ACTIVITY");
		// The order of these labels is what binds each switch case below to its screen: inserting
		// or removing a label shifts every later position onto a different activity.
		final String[] activities = new String[]{
				"OPEN ENDED",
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
		// Back presses and taps outside do not close the chooser, so the user must either pick an
		// entry or press CANCEL.
		builder.setCancelable(false);
		// The initial checked index 100 lies past the 13 entries, so no entry matches it. The
		// listener below runs as soon as an entry is tapped, with no confirm step.
		builder.setSingleChoiceItems(activities, 100,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface choiceDialog, int position) {
						Intent intent;
						switch (position) {
							// Any position outside 0 to 12 returns without starting anything, so
							// startActivity at the end is reached only after a case has assigned
							// intent.
							default:
								return;
							case 0:
								choiceDialog.cancel();
								// Every case writes the same pair of keys with the tapped label.
								// For example, position 2 stores "MULTIPLE CHOICE BY 2" as both
								// TOPIC_NAME and SUBJECT.
								SharedPreferences.Editor openEditor = ActivityChooserDialog.this.activity
										.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
								openEditor.putString("TOPIC_NAME", activities[position]);
								openEditor.putString("SUBJECT", activities[position]);
								// commit() writes synchronously, so both values are already stored
								// when startActivity runs below and the new screen reads them.
								openEditor.commit();
								intent = new Intent(ActivityChooserDialog.this.activity, AI_CONTENT_CREATOR_OPEN.class);
								break;
							case 1:
								choiceDialog.cancel();
								SharedPreferences.Editor notesEditor = ActivityChooserDialog.this.activity
										.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
								notesEditor.putString("TOPIC_NAME", activities[position]);
								notesEditor.putString("SUBJECT", activities[position]);
								notesEditor.commit();
								intent = new Intent(ActivityChooserDialog.this.activity, AI_CONTENT_CREATOR_PDF.class);
								break;
							case 2:
								choiceDialog.cancel();
								SharedPreferences.Editor choiceTwoEditor = ActivityChooserDialog.this.activity
										.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
								choiceTwoEditor.putString("TOPIC_NAME", activities[position]);
								choiceTwoEditor.putString("SUBJECT", activities[position]);
								choiceTwoEditor.commit();
								intent = new Intent(ActivityChooserDialog.this.activity, AI_CONTENT_CREATOR_1.class);
								break;
							case 3:
								choiceDialog.cancel();
								SharedPreferences.Editor choiceThreeEditor = ActivityChooserDialog.this.activity
										.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
								choiceThreeEditor.putString("TOPIC_NAME", activities[position]);
								choiceThreeEditor.putString("SUBJECT", activities[position]);
								choiceThreeEditor.commit();
								intent = new Intent(ActivityChooserDialog.this.activity, AI_CONTENT_CREATOR_3.class);
								break;
							case 4:
								choiceDialog.cancel();
								SharedPreferences.Editor picturesThreeEditor = ActivityChooserDialog.this.activity
										.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
								picturesThreeEditor.putString("TOPIC_NAME", activities[position]);
								picturesThreeEditor.putString("SUBJECT", activities[position]);
								picturesThreeEditor.commit();
								intent = new Intent(ActivityChooserDialog.this.activity, AI_CONTENT_CREATOR_1_PICTURES3.class);
								break;
							case 5:
								choiceDialog.cancel();
								SharedPreferences.Editor picturesTwoEditor = ActivityChooserDialog.this.activity
										.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
								picturesTwoEditor.putString("TOPIC_NAME", activities[position]);
								picturesTwoEditor.putString("SUBJECT", activities[position]);
								picturesTwoEditor.commit();
								intent = new Intent(ActivityChooserDialog.this.activity, AI_CONTENT_CREATOR_1_PICTURES2.class);
								break;
							case 6:
								choiceDialog.cancel();
								SharedPreferences.Editor choiceFourEditor = ActivityChooserDialog.this.activity
										.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
								choiceFourEditor.putString("TOPIC_NAME", activities[position]);
								choiceFourEditor.putString("SUBJECT", activities[position]);
								choiceFourEditor.commit();
								intent = new Intent(ActivityChooserDialog.this.activity, AI_CONTENT_CREATOR_4.class);
								break;
							case 7:
								choiceDialog.cancel();
								SharedPreferences.Editor autoEditor = ActivityChooserDialog.this.activity
										.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
								autoEditor.putString("TOPIC_NAME", activities[position]);
								autoEditor.putString("SUBJECT", activities[position]);
								autoEditor.commit();
								intent = new Intent(ActivityChooserDialog.this.activity, AI_CONTENT_CREATOR_AUTO.class);
								break;
							case 8:
								choiceDialog.cancel();
								SharedPreferences.Editor imagesEditor = ActivityChooserDialog.this.activity
										.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
								imagesEditor.putString("TOPIC_NAME", activities[position]);
								imagesEditor.putString("SUBJECT", activities[position]);
								imagesEditor.commit();
								intent = new Intent(ActivityChooserDialog.this.activity, AI_CONTENT_CREATOR_3_IMAGES.class);
								break;
							// This entry writes the same two keys as the others, then asks for a
							// prompt before anything is launched.
							case 9:
								choiceDialog.cancel();
								SharedPreferences.Editor promptEditor = ActivityChooserDialog.this.activity
										.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
								promptEditor.putString("TOPIC_NAME", activities[position]);
								promptEditor.putString("SUBJECT", activities[position]);
								promptEditor.commit();
								// Reads the last saved PROMPT, with "" when none is stored, and
								// passes it to the field built below.
								String savedPrompt = ActivityChooserDialog.this.activity
										.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("PROMPT", "");
								AlertDialog.Builder promptBuilder = new AlertDialog.Builder(
										ActivityChooserDialog.this.activity);
								promptBuilder.setTitle("ADD PROMPT");
								// The builder's own context is used for the EditText, while the
								// LinearLayout that holds it is built from the activity.
								Context context = promptBuilder.getContext();
								LinearLayout layout = new LinearLayout(ActivityChooserDialog.this.activity);
								final EditText text = ViewFactory2.addEditText(layout, 1, context, savedPrompt);
								promptBuilder.setView(layout);
								// The prompt dialog can only be closed through Save or Cancel.
								promptBuilder.setCancelable(false);
								// Save shows the confirmation toast, stores the field text under
								// PROMPT, commits it, and then starts AI_CONTENT_CREATOR_AUTO_30.
								// The PROMPT value is therefore in place before that screen opens,
								// and an empty field stores an empty prompt. AlertDialog closes
								// the dialog by default after a button handler returns.
								promptBuilder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface promptDialog, int button) {
										Toast toast = Toast.makeText(ActivityChooserDialog.this.activity, "Successfully added", Toast.LENGTH_LONG);
										toast.show();
										String prompt = text.getText().toString();
										SharedPreferences.Editor editor = ActivityChooserDialog.this.activity
												.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
										editor.putString("PROMPT", prompt);
										editor.commit();
										Intent autoIntent = new Intent(ActivityChooserDialog.this.activity, AI_CONTENT_CREATOR_AUTO_30.class);
										ActivityChooserDialog.this.activity.startActivity(autoIntent);
									}
								});
								// Cancel closes only the prompt dialog and starts nothing. The
								// TOPIC_NAME and SUBJECT values committed above stay stored.
								promptBuilder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface promptDialog, int button) {
										promptDialog.cancel();
									}
								});
								promptBuilder.show();
								// Returns instead of breaking because this entry's screen is
								// started from the Save handler, not from the shared startActivity
								// below.
								return;
							case 10:
								choiceDialog.cancel();
								SharedPreferences.Editor equationsEditor = ActivityChooserDialog.this.activity
										.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
								equationsEditor.putString("TOPIC_NAME", activities[position]);
								equationsEditor.putString("SUBJECT", activities[position]);
								equationsEditor.commit();
								intent = new Intent(ActivityChooserDialog.this.activity, AI_CONTENT_CREATOR_4_Equations.class);
								break;
							case 11:
								choiceDialog.cancel();
								SharedPreferences.Editor equationsAutoEditor = ActivityChooserDialog.this.activity
										.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
								equationsAutoEditor.putString("TOPIC_NAME", activities[position]);
								equationsAutoEditor.putString("SUBJECT", activities[position]);
								equationsAutoEditor.commit();
								intent = new Intent(ActivityChooserDialog.this.activity, AI_CONTENT_CREATOR_4_Equations_auto_30.class);
								break;
							case 12:
								choiceDialog.cancel();
								SharedPreferences.Editor randomEditor = ActivityChooserDialog.this.activity
										.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
								randomEditor.putString("TOPIC_NAME", activities[position]);
								randomEditor.putString("SUBJECT", activities[position]);
								randomEditor.commit();
								intent = new Intent(ActivityChooserDialog.this.activity, AI_CONTENT_CREATOR_4_RANDOM.class);
								break;
						}
						// Shared launch for every entry except position 9, using the Intent chosen
						// by its case.
						ActivityChooserDialog.this.activity.startActivity(intent);
					}
				});
		// CANCEL closes only the chooser. The dialog that opened it was already cancelled at the
		// start of onClick, so nothing else stays open.
		builder.setNeutralButton("CANCEL",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface cancelDialog, int button) {
						cancelDialog.cancel();
					}
				});
		builder.show();
	}
}
