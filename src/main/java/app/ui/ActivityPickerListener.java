/*
 * Shows a single-choice "SELECT ACTIVITY" dialog when another dialog is clicked, and starts the
 * content activity for the chosen row. Each row stores its label under TOPIC_NAME and SUBJECT in
 * the MyApp_Settings00xbn preferences before the activity starts. Row 9 first opens a second
 * dialog that saves a PROMPT string and then launches AI_CONTENT_CREATOR_AUTO_30 itself. The
 * PDF_AUTO_GOOGLE_IMAGES_EDIT instance passed in supplies the Context for every dialog, preference
 * file and Intent, and is the caller of each startActivity.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_GOOGLE_IMAGES_EDIT;

public class ActivityPickerListener implements android.content.DialogInterface.OnClickListener
{
	/**
	 * Set once in the constructor; it is the Context for the dialogs, preference reads and writes
	 * and Intents, and the caller of every startActivity here.
	 */
	public final PDF_AUTO_GOOGLE_IMAGES_EDIT owner;
	
	public ActivityPickerListener(PDF_AUTO_GOOGLE_IMAGES_EDIT p)
	{
		this.owner = p;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The outer which is never read, so any button or row of the clicked dialog leads to the
		// same picker, after that dialog is closed.
		dialog.cancel();
		AlertDialog.Builder  alt_bld1 = new AlertDialog.Builder(owner);
		alt_bld1.setTitle("SELECT ACTIVITY");
		// Array position is the switch key below, so reordering or inserting a label changes both
		// the activity a row opens and the text stored for it; index 0 is OPEN ENDED and index 12
		// is MULTIPLE CHOICE BY 4 RANDOM.
		final String[] has = {"OPEN ENDED",
							  "LESSON NOTES",
							  "MULTIPLE CHOICE BY 2",
				"MULTIPLE CHOICE BY 3", "MULTIPLE CHOICE PICTURES BY 3",
							  "MULTIPLE CHOICE PICTURES BY 2",
							 "MULTIPLE CHOICE BY 4",
				"MULTIPLE CHOICE BY 4 (AUTO)-10","MULTIPLE CHOICE BY 3 AUTO",
				"MULTIPLE CHOICE BY 4 AUTO - 30",
							 "MULTIPLE CHOICE BY 4 - EQUATIONS",
							 "MULTIPLE CHOICE BY 4 - EQUATIONS - 30",
				"MULTIPLE CHOICE BY 4 RANDOM"
		};

		// Without cancel-on-outside or back, the picker is left only through a row tap or the
		// CANCEL button.
		alt_bld1.setCancelable(false);		
		// The checked index 100 lies beyond the 13 labels (0 to 12); a tap acts at once, as there
		// is no confirm button.
		alt_bld1.setSingleChoiceItems(has, 100, new DialogInterface.OnClickListener()
		{

			public void onClick(DialogInterface dialog, int which) 
			{
				// Stays null on the two paths that return early, row 9 and default, so the shared
				// startActivity at the end only runs after a case has assigned it.
				Intent intent1 = null;

				switch(which)
				{
					case 0:///"OPEN ENDED"
			
					dialog.cancel();
					// Every launching case writes the tapped label under both keys, so tapping row
					// 2 stores MULTIPLE CHOICE BY 2 as TOPIC_NAME and as SUBJECT; commit() writes
					// synchronously, so the values are stored before startActivity runs.
					SharedPreferences settings00 = owner.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor00 = settings00.edit();								
					editor00.putString("TOPIC_NAME", has[which]);
					editor00.putString("SUBJECT",has[which]);
					editor00.commit();			
					
					
					intent1 = new Intent(owner,AI_CONTENT_CREATOR_OPEN.class);			
					
					break;
					case 1:///"LESSON NOTES"
					
					
					
					dialog.cancel();
						SharedPreferences settings00147 = owner.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

						SharedPreferences.Editor editor00147 = settings00147.edit();
						editor00147.putString("TOPIC_NAME", has[which]);
						editor00147.putString("SUBJECT",has[which]);
						editor00147.commit();

					intent1 = new Intent(owner,AI_CONTENT_CREATOR_PDF.class);
				
					break;
					
					case 2: ///"MULTIPLE CHOICE BY 2"
						
					dialog.cancel();
					
					SharedPreferences settings1 = owner.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor1 = settings1.edit();
					editor1.putString("TOPIC_NAME", has[which]);
					editor1.putString("SUBJECT",has[which]);
					editor1.commit();
					
				 	 intent1 = new Intent(owner,AI_CONTENT_CREATOR_1.class);	
					 					 
					break;
					
					// In rows 3 to 6 the picker is cancelled after the preference write rather
					// than before it; in every case both steps finish before the activity starts.
					case 3: //MULTIPLE CHOICE BY 3
					
					SharedPreferences settings2 = owner.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor2 = settings2.edit();
					editor2.putString("TOPIC_NAME", has[which]);
					editor2.putString("SUBJECT",has[which]);
					editor2.commit();
					
					dialog.cancel();
					intent1 = new Intent(owner ,AI_CONTENT_CREATOR_3.class);				

					break;
					
					// Row 4, labelled MULTIPLE CHOICE PICTURES BY 3, opens
					// AI_CONTENT_CREATOR_1_PICTURES3, and row 5 opens the PICTURES2 variant.
					case 4: //"MULTIPLE CHOICE PICTURES 3"
					
					SharedPreferences settings3 = owner.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor3 = settings3.edit();
					editor3.putString("TOPIC_NAME", has[which]);
					editor3.putString("SUBJECT",has[which]);
					editor3.commit();
					
						
					dialog.cancel();
					 intent1 = new Intent(owner,AI_CONTENT_CREATOR_1_PICTURES3.class);				
					
					break;
					
					case 5: // "MULTIPLE CHOICE PICTURES BY 2" 
					
					SharedPreferences settings4 = owner.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor4 = settings4.edit();
					editor4.putString("TOPIC_NAME", has[which]);
					editor4.putString("SUBJECT",has[which]);
					editor4.commit();
					
					dialog.cancel();
								
					intent1 = new Intent(owner,AI_CONTENT_CREATOR_1_PICTURES2.class);			
					
					break;
					
					case 6: ///"MULTIPLE CHOICE BY 4"
					
					SharedPreferences settings5 = owner.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor5 = settings5.edit();
					editor5.putString("TOPIC_NAME", has[which]);
					editor5.putString("SUBJECT",has[which]);
					editor5.commit();
					
				
					dialog.cancel();
					intent1 = new Intent(owner,AI_CONTENT_CREATOR_4.class);	
									
					break;
					
									
					case 7: //MULTIPLE CHOICE BY 4 AUTO

						dialog.cancel();

						SharedPreferences settings6 = owner.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor6 = settings6.edit();
						editor6.putString("TOPIC_NAME", has[which]);
						editor6.putString("SUBJECT",has[which]);
						editor6.commit();

						intent1 = new Intent(owner,AI_CONTENT_CREATOR_AUTO.class);
						break;

					// Row 8, labelled MULTIPLE CHOICE BY 3 AUTO, opens
					// AI_CONTENT_CREATOR_3_IMAGES.
					case 8://"MULTIPLE CHOICE BY 3 AUTO"
					
					dialog.cancel();
					
					SharedPreferences settings8 = owner.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor8 = settings8.edit();
					editor8.putString("TOPIC_NAME", has[which]);
					editor8.putString("SUBJECT",has[which]);
					editor8.commit();
					
	
					intent1 = new Intent(owner,AI_CONTENT_CREATOR_3_IMAGES.class);
											
					break;	
					
					// Unlike the other rows, this one launches nothing from the switch: it stores
					// the label, then asks for a prompt in a non-cancelable dialog whose Save
					// button starts the activity.
					case 9: //MULTIPLE CHOICE BY 4 AUTO - 30
						
						dialog.cancel();
											
						SharedPreferences settings14 = owner.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor14 = settings14.edit();								
						editor14.putString("TOPIC_NAME", has[which]);
						editor14.putString("SUBJECT",has[which]);
						editor14.commit();														
						
						 settings14 = owner.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						 editor14 = settings14.edit();								
						editor14.putString("TOPIC_NAME", has[which]);
						editor14.putString("SUBJECT",has[which]);
						editor14.commit();
							
														
						// The last saved PROMPT, or an empty string if none was stored, is passed
						// with l20 and the builder's context to ViewFactory2.addEditText.
						String prompt1 = owner.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("PROMPT", "");
						
						final AlertDialog.Builder  alt_bld17 = new AlertDialog.Builder(owner);
						alt_bld17.setTitle("ADD PROMPT");
						LinearLayout l20 = new LinearLayout(owner);				
						
						
						// The builder's context carries the dialog theme, so the edit box is
						// created with the same styling as the dialog it sits in.
						Context mContext14 = alt_bld17.getContext();						
						final EditText editBox17 = ViewFactory2.addEditText(l20, 1, mContext14, prompt1);						
						
						alt_bld17.setView(l20);
						
						alt_bld17.setCancelable(false);
						// Save shows the toast first, then overwrites PROMPT with the box text,
						// which may be empty, and only then starts AI_CONTENT_CREATOR_AUTO_30
						// directly, since the outer code has already returned.
						alt_bld17.setPositiveButton("Save", new DialogInterface.OnClickListener()					{
								public void onClick(DialogInterface dialog, int id)			{
									Toast.makeText(owner, "Successfully added", Toast.LENGTH_LONG).show();
									
									String rev2 = editBox17.getText().toString();								
									SharedPreferences settings22 = owner.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
									SharedPreferences.Editor editor22 = settings22.edit();
									editor22.putString("PROMPT", rev2);
									editor22.commit();
								
										Intent i = new Intent(owner,AI_CONTENT_CREATOR_AUTO_30.class);owner.startActivity(i);		
									
								}					});													

						// Cancel leaves PROMPT unchanged and starts nothing, but the TOPIC_NAME
						// and SUBJECT written above remain stored.
						alt_bld17.setNeutralButton("Cancel", new DialogInterface.OnClickListener()				{
								public void onClick(DialogInterface dialog, int id)				{
									dialog.cancel();
									
								}					});							
						
						alt_bld17.show();
														
						
					// Returning here skips the shared startActivity below, where intent1 is still
					// null.
					return;
					
					
					// Rows 10 to 12 follow the same store-then-launch pattern for the two equation
					// screens and the random screen.
					case 10: 
						dialog.cancel();
													
						SharedPreferences settings15 = owner.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor15 = settings15.edit();								
						editor15.putString("TOPIC_NAME", has[which]);
						editor15.putString("SUBJECT",has[which]);
						editor15.commit();
						
						 intent1 = new Intent(owner,AI_CONTENT_CREATOR_4_Equations.class);	
												
					break;		
					
					
					
					case 11: 
						dialog.cancel();
												SharedPreferences settings16 = owner.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor16 = settings16.edit();								
						editor16.putString("TOPIC_NAME", has[which]);
						editor16.putString("SUBJECT",has[which]);
						editor16.commit();
						
						 intent1 = new Intent(owner,AI_CONTENT_CREATOR_4_Equations_auto_30.class);	
												
					break;	
					
					
					case 12: 
						dialog.cancel();
												SharedPreferences settings17 = owner.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor17 = settings17.edit();								
						editor17.putString("TOPIC_NAME", has[which]);
						editor17.putString("SUBJECT",has[which]);
						editor17.commit();
						
						 intent1 = new Intent(owner,AI_CONTENT_CREATOR_4_RANDOM.class);	
												
					break;	

					// Any index outside 0 to 12 returns before startActivity, so a null Intent is
					// never started.
					default:
					return;

				}	
				// Reached only from rows 0 to 8 and 10 to 12, each of which has set intent1 and
				// stored its label.
				owner.startActivity(intent1);


								
			}					});		
		
		// Closes the picker only; no preference is written and no activity starts.
		alt_bld1.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				
			}					});		
		
		alt_bld1.show();
						
	}

}// END OF THE CLASS!!!
