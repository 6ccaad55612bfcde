/*
 * Launches an exercise screen when an entry in a PDF_AUTO_SENTENCES menu is clicked, choosing the
 * target class by the exercise code at the same position. The clicked position indexes three
 * parallel arrays: exeCodes and teachers from the constructor, and the host's menuItems. For each
 * recognised code it stores the menu label as TOPIC_NAME and SUBJECT, plus TEACHER and EXE, in the
 * private MyApp_Settings00xbn preferences before starting the screen. An unrecognised code writes
 * nothing and launches nothing.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import zw.co.gotronicsafrica.bursys.MULTIPLE_11;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22;
import zw.co.gotronicsafrica.bursys.MULTIPLE_2_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_33;
import zw.co.gotronicsafrica.bursys.MULTIPLE_3_PICTURES;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_Equations;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_RANDOM;
import zw.co.gotronicsafrica.bursys.MULTIPLE_OPEN;
import zw.co.gotronicsafrica.bursys.NOTES;
import zw.co.gotronicsafrica.bursys.PDF_AUTO_SENTENCES;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

public class ExerciseMenuListener implements DialogInterface.OnClickListener 
{
	/**
	 * Host activity, which supplies menuItems, the preferences and startActivity.
	 */
	public final PDF_AUTO_SENTENCES activity;
	/**
	 * Exercise code for each menu position, matched by exact, case-sensitive string equality, so
	 * pdf2 and pdf select different branches.
	 */
	public final String exeCodes[];
	/**
	 * Teacher name for each menu position, stored as TEACHER for the launched screen.
	 */
	public final String teachers[];
		
	/**
	 * The arrays are stored as given, without a copy, and must line up with activity.menuItems
	 * position by position.
	 */
	public ExerciseMenuListener(PDF_AUTO_SENTENCES activity,String[] exeCodes,String[] teachers) 
	{
		this.activity = activity;
		this.exeCodes=exeCodes;
		this.teachers=teachers;
	}
	@Override
	public void onClick(DialogInterface dialog1, int number) {
	
	// Stays null until a code matches; unmatched codes return before the launch.
	Intent intent2=null;
	// number must be a valid index into exeCodes, teachers and menuItems, and a null code at that
	// index throws from equals. For example, if exeCodes[2] is "4", then menuItems[2] and
	// teachers[2] are stored and MULTIPLE_44 starts.
	if(exeCodes[number].equals("2"))
	{
		// Every branch writes the same four keys. commit() finishes the write before the launch,
		// so the new screen reads this choice and not an earlier one.
		SharedPreferences pre=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
		SharedPreferences.Editor v4=pre.edit();
		v4.putString("TOPIC_NAME", activity.menuItems[number]);
		v4.putString("SUBJECT", activity.menuItems[number]);
		v4.putString("TEACHER", teachers[number]);	
		v4.putString("EXE", exeCodes[number]);	
		v4.commit();	
		
		 intent2=new Intent(activity,MULTIPLE_22.class);
	}else if(exeCodes[number].equals("3"))
	{
		SharedPreferences pre=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
		SharedPreferences.Editor v4=pre.edit();
		v4.putString("TOPIC_NAME", activity.menuItems[number]);
		v4.putString("SUBJECT", activity.menuItems[number]);
		v4.putString("TEACHER", teachers[number]);	
		v4.putString("EXE", exeCodes[number]);	
		v4.commit();	
		
		 intent2=new Intent(activity,MULTIPLE_33.class);
	}else if(exeCodes[number].equals("4"))
	{
		SharedPreferences pre=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
		SharedPreferences.Editor v4=pre.edit();
		v4.putString("TOPIC_NAME", activity.menuItems[number]);
		v4.putString("SUBJECT", activity.menuItems[number]);
		v4.putString("TEACHER", teachers[number]);	
		v4.putString("EXE", exeCodes[number]);	
		v4.commit();	
		
		 intent2=new Intent(activity,MULTIPLE_44.class);
	}else if(exeCodes[number].equals("1"))
	{
		SharedPreferences pre=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
		SharedPreferences.Editor v4=pre.edit();
		v4.putString("TOPIC_NAME", activity.menuItems[number]);
		v4.putString("SUBJECT", activity.menuItems[number]);
		v4.putString("TEACHER", teachers[number]);	
		v4.putString("EXE", exeCodes[number]);	
		v4.commit();	
		
		intent2=new Intent(activity,MULTIPLE_11.class);
	}else if(exeCodes[number].equals("pdf2"))
	{
		SharedPreferences pre=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
		SharedPreferences.Editor v4=pre.edit();
		v4.putString("TOPIC_NAME", activity.menuItems[number]);
		v4.putString("SUBJECT", activity.menuItems[number]);
		v4.putString("TEACHER", teachers[number]);	
		v4.putString("EXE", exeCodes[number]);	
		v4.commit();	
		
		 intent2=new Intent(activity,PDF_VIEW3.class);
	}else if(exeCodes[number].equals("pdf"))
	{
		SharedPreferences pre=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
		SharedPreferences.Editor v4=pre.edit();
		v4.putString("TOPIC_NAME", activity.menuItems[number]);
		v4.putString("SUBJECT", activity.menuItems[number]);
		v4.putString("TEACHER", teachers[number]);	
		v4.putString("EXE", exeCodes[number]);	
		v4.commit();	
		
		 intent2=new Intent(activity,PDF_AUTO_SENTENCES.class);
	}else if(exeCodes[number].equals("46"))
	{
		SharedPreferences pre8=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
		SharedPreferences.Editor v48=pre8.edit();
		v48.putString("TOPIC_NAME", activity.menuItems[number]);
		v48.putString("SUBJECT", activity.menuItems[number]);
		v48.putString("TEACHER", teachers[number]);	
		v48.putString("EXE", exeCodes[number]);	
		v48.commit();	
		
		 intent2=new Intent(activity,NOTES.class);
	}else if(exeCodes[number].equals("45"))
	{
		SharedPreferences pre89=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
		SharedPreferences.Editor v489=pre89.edit();
		v489.putString("TOPIC_NAME", activity.menuItems[number]);
		v489.putString("SUBJECT", activity.menuItems[number]);
		v489.putString("TEACHER", teachers[number]);	
		v489.putString("EXE", exeCodes[number]);	
		v489.commit();	
		
		 intent2=new Intent(activity,MULTIPLE_OPEN.class);
	}else if(exeCodes[number].equals("44"))
	{
		SharedPreferences pre899=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
		SharedPreferences.Editor v4899=pre899.edit();
		v4899.putString("TOPIC_NAME", activity.menuItems[number]);
		v4899.putString("SUBJECT", activity.menuItems[number]);
		v4899.putString("TEACHER", teachers[number]);	
		v4899.putString("EXE", exeCodes[number]);	
		v4899.commit();	
		
		 intent2=new Intent(activity,MULTIPLE_2_PICTURES.class);
	}else if(exeCodes[number].equals("mathview"))
	{
		SharedPreferences prrrrrr=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
		SharedPreferences.Editor v3=prrrrrr.edit();
		v3.putString("TOPIC_NAME", activity.menuItems[number]);
		v3.putString("SUBJECT", activity.menuItems[number]);
		v3.putString("TEACHER", teachers[number]);	
		v3.putString("EXE", exeCodes[number]);	
		v3.commit();
		
		intent2=new Intent(activity,MULTIPLE_44_Equations.class);
	}else if(exeCodes[number].equals("random"))
	{
		SharedPreferences prrrrrr=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
		SharedPreferences.Editor v3=prrrrrr.edit();
		v3.putString("TOPIC_NAME", activity.menuItems[number]);
		v3.putString("SUBJECT", activity.menuItems[number]);
		v3.putString("TEACHER", teachers[number]);	
		v3.putString("EXE", exeCodes[number]);	
		v3.commit();
		
		intent2=new Intent(activity,MULTIPLE_44_RANDOM.class);
	}else if(exeCodes[number].equals("43"))
	{
		SharedPreferences pre3=activity.getSharedPreferences("MyApp_Settings00xbn", activity.MODE_PRIVATE);
		SharedPreferences.Editor v43=pre3.edit();
		v43.putString("TOPIC_NAME", activity.menuItems[number]);
		v43.putString("SUBJECT", activity.menuItems[number]);
		v43.putString("TEACHER", teachers[number]);	
		v43.putString("EXE", exeCodes[number]);	
		v43.commit();	
		
		intent2=new Intent(activity,MULTIPLE_3_PICTURES.class);
	}else
	{
		// An unknown code leaves the preferences untouched and starts nothing.
		return;
	}
	
	// Single launch point for every branch that matched a code.
	activity.startActivity(intent2);
}//end on click	
}//end main class
