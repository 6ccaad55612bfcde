/*
 * Turns a click on a dialog owned by a PDF_AUTO_HOMOPHONES screen into a second list of thirteen
 * activity types, and launches the content-creator screen that matches the chosen entry. Before
 * each launch the chosen label is written under both TOPIC_NAME and SUBJECT in the private
 * preferences file MyApp_Settings00xbn, and the launched screen can read the choice from there.
 * One entry instead opens a prompt editor that shows the stored PROMPT value and saves the edited
 * text back before it launches its screen. The order of the label array and the numbers of the
 * switch cases must stay in step.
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_HOMOPHONES;

public class ActivityMenuListener implements DialogInterface.OnClickListener 
{
	/**
	 * Host screen, used as the Context for both dialogs, as the source of the preferences and as
	 * the starter of every launched activity.
	 */
	public final PDF_AUTO_HOMOPHONES activity;
	
	public ActivityMenuListener(PDF_AUTO_HOMOPHONES parentActivity) 
	{
		this.activity = parentActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int number) 
	{
		// The clicked dialog is cancelled before the selection list is built, so only one dialog
		// stays on screen.
		dialog.cancel();
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);	
		alertDialogBuilder.setTitle("SELECT ACTIVITY");
		// Position in this array is the activityNo the list listener receives. The trailing
		// numbers mark the switch case that handles each label, and the label itself becomes the
		// stored topic, so reordering entries means reordering the cases too.
		final String activityNames[]=new String[]{
				"OPEN ENDED",//0
				"LESSON NOTES",//1
				"MULTIPLE CHOICE BY 2",//2
				"MULTIPLE CHOICE BY 3",//3
				"MULTIPLE CHOICE PICTURES BY 3",//4
				"MULTIPLE CHOICE PICTURES BY 2",//5
				"MULTIPLE CHOICE 4",//6
				"MULTIPLE CHOICE 4 (AUTO)",//7
				"MULTIPLE CHOICE 3 (AUTO)",//8
				"MULTIPLE CHOICE 4 (AUTO) - 30",//9
				"MULTIPLE CHOICE 4  - EQUATIONS",//10
				"MULTIPLE CHOICE 4  - EQUATIONS - 30"//11
				,"MULTIPLE CHOICE 4  RANDOM"//12
		};
		// Back press and outside touches do not close the list, so it closes only through a
		// selection or the CANCEL button.
		alertDialogBuilder.setCancelable(false);        
		alertDialogBuilder.setSingleChoiceItems(activityNames,100,new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog,int activityNo) 
			{
				// Stays null unless a case assigns it; cases that do not launch from here return
				// before the shared startActivity.
				Intent intent5=null;
				switch(activityNo)
				{
				// Each simple case follows one pattern: close the list, store the label under
				// TOPIC_NAME and SUBJECT, pick the target class, then break to the shared launch
				// below. commit() writes synchronously, so the values are stored before the new
				// screen starts; choosing position 0, for example, stores OPEN ENDED under both
				// keys and launches AI_CONTENT_CREATOR_OPEN.
				case 0:
					dialog.cancel();
					SharedPreferences prefs=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
					SharedPreferences.Editor obj=prefs.edit();
					obj.putString("TOPIC_NAME", activityNames[activityNo]);
					obj.putString("SUBJECT", activityNames[activityNo]);
					obj.commit();	
					intent5=new Intent(activity,AI_CONTENT_CREATOR_OPEN.class);
					break;
				case 1:
					dialog.cancel();
					SharedPreferences pref6=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
					SharedPreferences.Editor pref7=pref6.edit();
					pref7.putString("TOPIC_NAME", activityNames[activityNo]);
					pref7.putString("SUBJECT", activityNames[activityNo]);
					pref7.commit();		
					intent5=new Intent(activity,AI_CONTENT_CREATOR_PDF.class);
					break;	
				case 2:
					dialog.cancel();
					SharedPreferences pre=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
					SharedPreferences.Editor v4=pre.edit();
					v4.putString("TOPIC_NAME", activityNames[activityNo]);
					v4.putString("SUBJECT", activityNames[activityNo]);
					v4.commit();	
					intent5=new Intent(activity,AI_CONTENT_CREATOR_1.class);
					break;
				case 3:
					dialog.cancel();
					SharedPreferences pre33=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
					SharedPreferences.Editor v33=pre33.edit();
					v33.putString("TOPIC_NAME", activityNames[activityNo]);
					v33.putString("SUBJECT", activityNames[activityNo]);
					v33.commit();
					intent5=new Intent(activity,AI_CONTENT_CREATOR_3.class);
					break;
				case 4:
					dialog.cancel();
					SharedPreferences pref4=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
					SharedPreferences.Editor pref5=pref4.edit();
					pref5.putString("TOPIC_NAME", activityNames[activityNo]);
					pref5.putString("SUBJECT", activityNames[activityNo]);
					pref5.commit();	
					intent5=new Intent(activity,AI_CONTENT_CREATOR_1_PICTURES3.class);
					break;
				case 5:
					dialog.cancel();
					SharedPreferences pre2=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
					SharedPreferences.Editor v5=pre2.edit();
					v5.putString("TOPIC_NAME", activityNames[activityNo]);
					v5.putString("SUBJECT", activityNames[activityNo]);
					v5.commit();	
					intent5=new Intent(activity,AI_CONTENT_CREATOR_1_PICTURES2.class);
					break;
				case 6:
					dialog.cancel();
					SharedPreferences pre3=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
					SharedPreferences.Editor v6=pre3.edit();
					v6.putString("TOPIC_NAME", activityNames[activityNo]);
					v6.putString("SUBJECT", activityNames[activityNo]);
					v6.commit();					
					intent5=new Intent(activity,AI_CONTENT_CREATOR_4.class);
					break;
				case 7:
					dialog.cancel();
					SharedPreferences pre577=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
					SharedPreferences.Editor v677=pre577.edit();
					v677.putString("TOPIC_NAME", activityNames[activityNo]);
					v677.putString("SUBJECT", activityNames[activityNo]);
					v677.commit();					
					intent5=new Intent(activity,AI_CONTENT_CREATOR_AUTO.class);
					break;
				case 8:
					dialog.cancel();
					SharedPreferences pre5771=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
					SharedPreferences.Editor v6771=pre5771.edit();
					v6771.putString("TOPIC_NAME", activityNames[activityNo]);
					v6771.putString("SUBJECT", activityNames[activityNo]);
					v6771.commit();					
					intent5=new Intent(activity,AI_CONTENT_CREATOR_3_IMAGES.class);
					break;
				// Unlike the other cases, this one does not launch directly. It stores the label,
				// opens an ADD PROMPT dialog and returns, so the shared startActivity below is
				// never reached with a null intent.
				case 9:
					dialog.cancel();
					SharedPreferences towns0004=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
					SharedPreferences.Editor obj00048=towns0004.edit();
					obj00048.putString("TOPIC_NAME", activityNames[activityNo]);
					obj00048.putString("SUBJECT", activityNames[activityNo]);
					obj00048.commit();
					
					SharedPreferences prefs24=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
					// A missing PROMPT yields an empty string, so the editor starts blank the
					// first time and shows the last saved prompt afterwards.
					String exerciseDesc =prefs24.getString("PROMPT","");	
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);		
			  		dialogBuilder.setTitle("ADD PROMPT");	

			  				Context context1 =dialogBuilder.getContext();
			  				LinearLayout layout=new LinearLayout(activity);
			  				
			  				// The field is final so that the Save listener can read its text after
			  				// the user edits it.
			  				final EditText text=EditTextFactory.addEditText(layout, 1,context1, exerciseDesc);
					   
					   dialogBuilder
					   .setView(layout);
					   
					  	// The prompt dialog cannot be dismissed by back press or outside touch, so
					  	// it ends only through Save or Cancel.
					  	dialogBuilder .setCancelable(false);
					  	
					      dialogBuilder.setPositiveButton("Save", new DialogInterface.OnClickListener() 
						   {
					    	  // Stores the edited text under PROMPT and only then starts
					    	  // AI_CONTENT_CREATOR_AUTO_30, so that screen reads the new value.
					    	  // The toast appears before the text is read or stored.
					    	  public void onClick(DialogInterface dialog,int id) 
								{
					    		  Toast.makeText(activity, "Successfully added", Toast.LENGTH_LONG).show();
					    						
						   String exerciseDescription=text.getText().toString();

					    						SharedPreferences prefs33=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
					    						 SharedPreferences.Editor obj4=prefs33.edit();
					    						 obj4.putString("PROMPT", exerciseDescription);
					    						 obj4.commit();
					    						 
					    						 Intent intent=new Intent(activity,AI_CONTENT_CREATOR_AUTO_30.class);
													activity.startActivity(intent);
								}
					  	});
					    
					    // Closes only the prompt dialog; the TOPIC_NAME and SUBJECT already
					    // written stay stored, and no screen starts.
					    dialogBuilder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
								
								public void onClick(DialogInterface dialog, int id)
								{
									dialog.cancel();
								}
							});
			  	                
			  	          AlertDialog alert11 =  dialogBuilder.create();
			  	          alert11.show();
					return;
					
				case 10:
					dialog.cancel();
					SharedPreferences pre34=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
					SharedPreferences.Editor v63=pre34.edit();
					v63.putString("TOPIC_NAME", activityNames[activityNo]);
					v63.putString("SUBJECT", activityNames[activityNo]);
					v63.commit();		
										
					intent5=new Intent(activity,AI_CONTENT_CREATOR_4_Equations.class);
					break;
				case 11:
					dialog.cancel();
					SharedPreferences towns3=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
					SharedPreferences.Editor obj2=towns3.edit();
					obj2.putString("TOPIC_NAME", activityNames[activityNo]);
					obj2.putString("SUBJECT", activityNames[activityNo]);
					obj2.commit();	
					intent5=new Intent(activity,AI_CONTENT_CREATOR_4_Equations_auto_30.class);
					break;
				case 12:
					
					dialog.cancel();
					SharedPreferences towns5=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
					SharedPreferences.Editor obj55=towns5.edit();
					obj55.putString("TOPIC_NAME", activityNames[activityNo]);
					obj55.putString("SUBJECT", activityNames[activityNo]);
					obj55.commit();	
					intent5=new Intent(activity,AI_CONTENT_CREATOR_4_RANDOM.class);
					break;
				// Any position outside 0 to 12 leaves intent5 null, so the listener returns
				// without launching.
				default:
					return;
				
				}//end switch
				// Single launch point for every case that breaks out of the switch.
				activity.startActivity(intent5);
			}//end on click
		});
		     
		      // Closes the list without storing anything or starting a screen.
		      alertDialogBuilder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() 
		      {
						
						public void onClick(DialogInterface dialog, int id) 
						{
							dialog.cancel();
						}
			});
						// Each click on the outer dialog builds and shows a fresh selection list.
						alertDialogBuilder.show();
	}//end on click
}//end class
