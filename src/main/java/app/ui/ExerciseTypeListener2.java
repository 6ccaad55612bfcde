/*
 * Turns a tap on a list row into a screen launch chosen by that row's type code. The tapped index
 * picks one entry from each of three parallel arrays: the type code from types, the teacher from
 * teachers and the title from the host activity's optionTitles. For every recognised code, the
 * title is stored under TOPIC_NAME and SUBJECT, the teacher under TEACHER and the code under EXE
 * in the private preferences file "MyApp_Settings00xbn". These values are committed before the
 * launch so the new screen can read them. An unrecognised code does nothing.
 */
package app.ui;

import android.content.Context;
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
import zw.co.gotronicsafrica.bursys.PDF_AUTO_STRUCTURED_QUESTIONS;
import zw.co.gotronicsafrica.bursys.PDF_VIEW3;

/**
 * Holds only the three references set at construction, so one instance can serve every tap on the
 * list it is attached to.
 */
public class ExerciseTypeListener2 implements DialogInterface.OnClickListener
{
	/**
	 * Host screen, used as the context for preferences and launches. It also owns optionTitles,
	 * which must have an entry at every index a tap can deliver.
	 */
	public final PDF_AUTO_STRUCTURED_QUESTIONS questionsActivity;
	 /**
	  * Type code for each row, matched with exact, case-sensitive equals, so "pdf2" and "pdf" are
	  * distinct and "PDF" matches nothing. Entries must be non-null, because equals is called on
	  * them.
	  */
	 public final String[] types;
	 /**
	  * Teacher for each row, parallel to types. The constructor keeps the caller's array
	  * references without copying them, so later changes to the arrays show up in later taps.
	  */
	 public final String[] teachers;

	public ExerciseTypeListener2(PDF_AUTO_STRUCTURED_QUESTIONS _questionsActivity, String[] _types, String[] _teachers)
	{
		this.questionsActivity = _questionsActivity;
		this.types = _types;
		this.teachers = _teachers;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{	
		// Every recognised branch assigns intent, and the final else returns, so the launch at the
		// end always has an intent.
		Intent intent;
		SharedPreferences SaveStatus;
		SharedPreferences.Editor Editor00;
		
		// Example: with types = {"4", "pdf"}, a tap on row 1 fails the "2", "3", "4", "1" and
		// "pdf2" tests and reaches the "pdf" branch. That branch stores EXE = "pdf", with
		// optionTitles[1] as TOPIC_NAME and SUBJECT, and starts PDF_AUTO_STRUCTURED_QUESTIONS.
		if(this.types[which].equals("2"))
		{
			SaveStatus = this.questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		    Editor00 = SaveStatus.edit();
		    Editor00.putString("TOPIC_NAME", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("SUBJECT", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("TEACHER",this.teachers[which]);
		    Editor00.putString("EXE",this.types[which]);
		    // commit writes synchronously, so the four values are saved before the screen started
		    // below reads them; every branch repeats the same four writes.
		    Editor00.commit();
			intent = new Intent(this.questionsActivity,MULTIPLE_22.class);
		}
		else
		if(this.types[which].equals("3"))
		{
			SaveStatus = this.questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		    Editor00 = SaveStatus.edit();
		    Editor00.putString("TOPIC_NAME", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("SUBJECT", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("TEACHER",this.teachers[which]);
		    Editor00.putString("EXE",this.types[which]);
		    Editor00.commit();
		    
			intent = new Intent(this.questionsActivity,MULTIPLE_33.class);
		}
		else 
		if(this.types[which].equals("4"))
		{
			
			SaveStatus = this.questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		    Editor00 = SaveStatus.edit();
		    Editor00.putString("TOPIC_NAME", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("SUBJECT", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("TEACHER",this.teachers[which]);
		    Editor00.putString("EXE",this.types[which]);
		    Editor00.commit();
			intent = new Intent(this.questionsActivity,MULTIPLE_44.class);
		}	
		else 
		if(this.types[which].equals("1"))
		{
			SaveStatus = this.questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		    Editor00 = SaveStatus.edit();
		    Editor00.putString("TOPIC_NAME", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("SUBJECT", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("TEACHER",this.teachers[which]);
		    Editor00.putString("EXE",this.types[which]);
		    Editor00.commit();
		    
			intent = new Intent(this.questionsActivity,MULTIPLE_11.class);
		}
		else	
		if(this.types[which].equals("pdf2"))
		{
			SaveStatus = this.questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		    Editor00 = SaveStatus.edit();
		    Editor00.putString("TOPIC_NAME", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("SUBJECT", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("TEACHER",this.teachers[which]);
		    Editor00.putString("EXE",this.types[which]);
		    Editor00.commit();
		    
			intent = new Intent(this.questionsActivity,PDF_VIEW3.class);
		}
		else
	
		if(this.types[which].equals("pdf"))
		{
			SaveStatus = this.questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		    Editor00 = SaveStatus.edit();
		    Editor00.putString("TOPIC_NAME", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("SUBJECT", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("TEACHER",this.teachers[which]);
		    Editor00.putString("EXE",this.types[which]);
		    Editor00.commit();
		    
			// Starts a new instance of the host activity's own class, which then reads the values
			// just stored.
			intent = new Intent(this.questionsActivity,PDF_AUTO_STRUCTURED_QUESTIONS.class);
		}
		else
		if(this.types[which].equals("46"))
		{
				SaveStatus = this.questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
			    Editor00 = SaveStatus.edit();
			    Editor00.putString("TOPIC_NAME", this.questionsActivity.optionTitles[which]);
			    Editor00.putString("SUBJECT", this.questionsActivity.optionTitles[which]);
			    Editor00.putString("TEACHER",this.teachers[which]);
			    Editor00.putString("EXE",this.types[which]);
			    Editor00.commit();
			    
				intent = new Intent(this.questionsActivity,NOTES.class);
		}
		else
		if(this.types[which].equals("45"))
		{
			
			SaveStatus = this.questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		    Editor00 = SaveStatus.edit();
		    Editor00.putString("TOPIC_NAME", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("SUBJECT", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("TEACHER",this.teachers[which]);
		    Editor00.putString("EXE",this.types[which]);
		    Editor00.commit();
			intent = new Intent(this.questionsActivity,MULTIPLE_OPEN.class);
		}		
		else
		if(this.types[which].equals("44"))
		{
			SaveStatus = this.questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		    Editor00 = SaveStatus.edit();
		    Editor00.putString("TOPIC_NAME", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("SUBJECT", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("TEACHER",this.teachers[which]);
		    Editor00.putString("EXE",this.types[which]);
		    Editor00.commit();
			intent = new Intent(this.questionsActivity,MULTIPLE_2_PICTURES.class);
		}
		else
		if(this.types[which].equals("mathview"))
		{
			SaveStatus = this.questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		    Editor00 = SaveStatus.edit();
		    Editor00.putString("TOPIC_NAME", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("SUBJECT", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("TEACHER",this.teachers[which]);
		    Editor00.putString("EXE",this.types[which]);
		    Editor00.commit();
			intent = new Intent(this.questionsActivity,MULTIPLE_44_Equations.class);
		}
		else
		if(this.types[which].equals("random"))
		{
			SaveStatus = this.questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		    Editor00 = SaveStatus.edit();
		    Editor00.putString("TOPIC_NAME", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("SUBJECT", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("TEACHER",this.teachers[which]);
		    Editor00.putString("EXE",this.types[which]);
		    Editor00.commit();
			intent = new Intent(this.questionsActivity,MULTIPLE_44_RANDOM.class);
		}
		else
		if(this.types[which].equals("43"))
		{
			SaveStatus = this.questionsActivity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		    Editor00 = SaveStatus.edit();
		    Editor00.putString("TOPIC_NAME", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("SUBJECT", this.questionsActivity.optionTitles[which]);
		    Editor00.putString("TEACHER",this.teachers[which]);
		    Editor00.putString("EXE",this.types[which]);
		    Editor00.commit();
			intent = new Intent(this.questionsActivity,MULTIPLE_3_PICTURES.class);
		}
		else
		{	
			// An unknown code leaves the preferences unchanged and launches nothing.
			return;			
		}		
		// Reached only after one of the branches has stored its four values and chosen a screen.
		this.questionsActivity.startActivity(intent);
	}
}
