/*
 * Shows a form for writing one multiple-choice question with three options and saves it to a local
 * SQLite database under a topic title. onCreate binds the views and restores the last topic from
 * shared preferences. It then opens or creates work2.db and counts the questions already stored
 * under that topic, to show the next question number. Tapping the picture opens a picker over
 * bundled asset images, and tapping a letter copies that option's text in as the correct answer.
 * Saving stores the topic, inserts one row and moves on to EDIT_LIST. The database handle lives
 * from onCreate until onDestroy closes it.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import app.ui.DateFormatUtils;

import app.ui.DialogFactory;
import app.ui.LabelTextSetter;
import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;
import picker.ImagePickerDialog;
import picker.ImagePickerDialog.ImageSelectListener;
import app.ui.ImageItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_3_SETTINGS3 extends Activity{
	@Override
	@SuppressLint("GestureBackNavigation")
	public void onBackPressed()
				{
				// The dialog cannot be cancelled by touching outside it or pressing back, so only
				// its two buttons close it.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.setIcon(R.mipmap.ic_launcher);
				alertDialog.setTitle("ALERT");
				alertDialog.setCancelable(false);
				alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
				// YES IS THE NEUTRAL BUTTON. IT OPENS MY_LIST AND FINISHES THIS SCREEN.
				alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() 
      				{
      				 @Override
      				 public void onClick(DialogInterface dialog, int id) 
      					{   
						Intent intent = new Intent(MULTIPLE_CHOICE_BY_3_SETTINGS3.this, MY_LIST.class);
						startActivity(intent);
						finish();
						}
	       				});
	       				// The listener is empty; AlertDialog buttons dismiss the dialog
	       				// themselves, so this just closes the prompt and keeps the user on the
	       				// form.
	       				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener()
	       				{
	       				@Override
	       				public void onClick(DialogInterface dialog, int id) 
	                            {   
	      						} 
	       				});
	       			alertDialog.show();	 
		}
                        public ImageView pictureView;
                        public TextView letterATextView;
                        public TextView letterBTextView;
                        public TextView letterCTextView;
                        public TextView questionNumberView;
                        public EditText titleField;
                        public EditText questionField;
                        public EditText picturePathField;
                        public EditText optionAField;
                        public EditText optionBField;
                        public EditText optionCField;
                        /**
                         * Holds the text of the chosen option, not its letter; the letter handlers
                         * fill it and the save handler reads it.
                         */
                        public EditText correctAnswer;
                        public Button saveButton;
                        /**
                         * Static, so every instance shares it; onCreate sets it to the number of
                         * rows already saved under the current title.
                         */
                        public static int questionCount;
                        /**
                         * Opened in onCreate and closed in onDestroy; the listeners use it in
                         * between.
                         */
                        public SQLiteDatabase database;
                        public Date date = new Date();

	public MULTIPLE_CHOICE_BY_3_SETTINGS3()
		{
		//FORMAT THE CURRENT DATE THROUGH A CHAIN OF PATTERNS (RESULT IS NOT KEPT)
		DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), date, "yyyy-MM-dd HH:mm:ss"), date, "dd/MM/yyyy     HH:mm:ss"), date, "yyyyMMddHHmmss"), date, "EE"), date, "MM"), date, "dd"), date, "yyyy"), date, "yyyy-MM-dd"), date, "MMdd").format(date);
		}

	@Override
    	public void onCreate(Bundle savedInstanceState)
    		{
    		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz3_three_edit);
		
		//PICTURE
		pictureView=(ImageView)findViewById(R.id.picture1);
		
		//BUTTONS
		saveButton=(Button)findViewById(R.id.save);
		
		//TEXTVIEWS
		letterATextView=findViewById(R.id.answer1a_letter);
		letterBTextView=findViewById(R.id.answer1b_letter);
		letterCTextView=findViewById(R.id.answer1c_letter);
		questionNumberView=findViewById(R.id.question_number);
		
		//EDITTEXTS
		titleField=(EditText)findViewById(R.id.edit_title);
		picturePathField=(EditText)findViewById(R.id.edit_pic);
		optionAField=(EditText)findViewById(R.id.answer1a);
		optionBField=(EditText)findViewById(R.id.answer1b);
		optionCField=(EditText)findViewById(R.id.answer1c);
		questionField=(EditText)findViewById(R.id.edit_question);
		correctAnswer=(EditText)findViewById(R.id.fruitName);
		
		//LOAD SAVED TOPIC
		SharedPreferences pref =getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		String logTitle=pref.getString("TOPIC", ".");
		titleField.setText(logTitle);
		// On Android 10 (Q) and above the file sits in the app's external files directory; on
		// older versions StoragePathHelper builds the path. The file is created if it does not
		// exist.
		database = SQLiteDatabase.openOrCreateDatabase(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ? new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db") : new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db")), null);
			// With write-ahead logging off, SQLite keeps no separate -wal and -shm files beside
			// work2.db.
			database.disableWriteAheadLogging();
			
			database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		// Both tables are created if absent, so the count query and the insert below never hit a
		// missing table. quizzz has four option columns, while this form fills three.
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		
		
		//QUESTION COUNT
		questionCount=((int)DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{titleField.getText().toString().trim()}));
		
		//BROWSE FOR QUIZ PICTURES
		pictureView.setOnClickListener(new View.OnClickListener()
        		{
        		@Override
				@SuppressLint("ResourceType")
        		public void onClick(View v)
        			{
				// Show Dialog
				final ImagePickerDialog picker = new ImagePickerDialog(MULTIPLE_CHOICE_BY_3_SETTINGS3.this);
				picker.title = "CHOOSE A PICTURE";
				picker.searchHint = "search images";
				AssetManager manager = getAssets();
				try
					{
					picker.setItems(Arrays.asList(manager.list("images")));
					}
				catch (IOException e) 
					{
					e.printStackTrace();
					}
					
				picker.dialog.setCancelable(true);
				picker.cancelListener = new View.OnClickListener() 
					{
					@Override
					public void onClick(View v)
						{
						//HIDE DIALOG
						picker.dismiss();
						}
					};
						
				picker.show(new ImageSelectListener()
					{
					@Override
					public void onImageSelected(ImageItem item)
						{
						AssetManager manager = getAssets();
						InputStream inputStream = null;
						try
							{
							// Only the file name is stored in the item, so the "images/" folder is
							// put back in front of it here. If opening fails, inputStream stays
							// null, decodeStream returns null and the picture is cleared.
							inputStream = manager.open("images/"+item.fileName);
							}
						catch (IOException e)
							{
							e.printStackTrace();
							}
						Bitmap drawable = BitmapFactory.decodeStream(inputStream); 
						if (inputStream != null)
						{
							try
							{
								inputStream.close();
							}
							catch (IOException e)
							{
								e.printStackTrace();
							}
						}
						Toast.makeText(MULTIPLE_CHOICE_BY_3_SETTINGS3.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();
						pictureView.setImageBitmap(drawable);
						// The picture field keeps just the file name, and that name is what gets
						// saved in the picture column.
						picturePathField.setText(item.fileName);
						//HIDE DIALOG
						picker.dismiss();
						}
					});
				}
			});
		//SELECT CHOICE BUTTON
    		letterATextView.setOnClickListener(new View.OnClickListener()
      			{
      			@Override
      			public void onClick(View v)
      				{
   				// Checks the raw length, so an option of only spaces passes here even though the
   				// save handler trims it to empty.
   				if((optionAField.length()==0))
      					{
					AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS3.this);
						AlertDialog alertDialog3 = DialogFactory.create(alertDialogBuilder3, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
		      			// The OK listener is empty; the button only closes the warning.
		      			alertDialog3.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
		      				{
		      				@Override
		      				public void onClick(DialogInterface dialog, int id)
		                           	 {  
		      				
      							}
                        			});
		       		alertDialog3.show();
      					}
      				else
      					{
      					// The text is copied once, so later edits to option A do not reach the
      					// answer field unless A is tapped again.
      					String correctStr=optionAField.getText().toString();
					correctAnswer.setText(correctStr);
					// radio2 marks the chosen letter and radio1 the others; every handler sets all
					// three so only one looks selected.
					letterATextView.setBackgroundResource(R.drawable.radio2);
					letterBTextView.setBackgroundResource(R.drawable.radio1);
					letterCTextView.setBackgroundResource(R.drawable.radio1);
      					}
    				}
			});
    		//SELECT CHOICE BUTTON
    		letterBTextView.setOnClickListener(new View.OnClickListener()
      			{
      			@Override
      			public void onClick(View v)
      				{
   				// Same check as for A, applied to option B.
   				if((optionBField.length()==0))
      					{
					AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS3.this);
						AlertDialog alertDialog3 = DialogFactory.create(alertDialogBuilder3, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
		      			alertDialog3.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
		      				{
		      				@Override
		      				public void onClick(DialogInterface dialog, int id)
		                           	 {  
		      				
      							}
                        			});
		       		alertDialog3.show();
      					}
      				else
      					{
      					// Copies option B's current text as the answer; later edits to B need
      					// another tap.
      					String correctStr=optionBField.getText().toString();
					correctAnswer.setText(correctStr);
					letterATextView.setBackgroundResource(R.drawable.radio1);
					letterBTextView.setBackgroundResource(R.drawable.radio2);
					letterCTextView.setBackgroundResource(R.drawable.radio1);
      					}
    				}
			});
    		//SELECT CHOICE BUTTON
    		letterCTextView.setOnClickListener(new View.OnClickListener()
      			{
      			@Override
      			public void onClick(View v)
      				{
   				// Same check as for A, applied to option C.
   				if((optionCField.length()==0))
      					{
					AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS3.this);
						AlertDialog alertDialog3 = DialogFactory.create(alertDialogBuilder3, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
		      			alertDialog3.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
		      				{
		      				@Override
		      				public void onClick(DialogInterface dialog, int id)
		                           	 {  
		      				
      							}
                        			});
		       		alertDialog3.show();
      					}
      				else
      					{
      					// Copies option C's current text as the answer; later edits to C need
      					// another tap.
      					String correctStr=optionCField.getText().toString();
					correctAnswer.setText(correctStr);
					letterATextView.setBackgroundResource(R.drawable.radio1);
					letterBTextView.setBackgroundResource(R.drawable.radio1);
					letterCTextView.setBackgroundResource(R.drawable.radio2);
      					}
    				}
			});
			
			//SAVE AND NEXT BUTTON
    		saveButton.setOnClickListener(new View.OnClickListener()
      			{
      			@Override
      			public void onClick(View v)
      				{
				//TRIM TEXT
				String titleStr=EditTextHelper.getTrimmedText(titleField);
				// Every field is trimmed before saving, and nothing checks for empty values, so
				// blanks are stored as empty strings.
				String question=EditTextHelper.getTrimmedText(questionField);
				String a=EditTextHelper.getTrimmedText(optionAField);
				String b=EditTextHelper.getTrimmedText(optionBField);
				String c=EditTextHelper.getTrimmedText(optionCField);
				String picture=EditTextHelper.getTrimmedText(picturePathField);
				String correct=EditTextHelper.getTrimmedText(correctAnswer);
				
				//DISABLE SAVE BUTTON
				saveButton.setEnabled(false);
				
				//ADD TITLE TO SHARED PREFERENCES
				SharedPreferences pref2=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
				SharedPreferences.Editor editor= pref2.edit();
				// commit writes synchronously, so the next opening of this form reads the new
				// topic.
				editor.putString("TOPIC",titleStr);
				editor.commit();
				
				//SAVING NOTIFICATION
				int questionNumber=questionCount+1;
				Toast.makeText(MULTIPLE_CHOICE_BY_3_SETTINGS3.this, "QUESTION "+questionNumber+" SUCCESSFULLY SAVED", Toast.LENGTH_LONG).show();
					
				//SAVE DATA
				database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{titleStr, question, a, b, c, "0", correct, picture});
				
				//NEXT ACTIVITY
				Intent intent = new Intent(MULTIPLE_CHOICE_BY_3_SETTINGS3.this, EDIT_LIST.class);
				startActivity(intent);
				finish();
      				}
			});
		      				
		//QUESTION NUMBER
		LabelTextSetter.setLabelText(questionCount+1, ")", questionNumberView);
		}
        	
        @Override
        public void onPause()
        	{
        	// Adds nothing to the default pause behaviour.
        	super.onPause();
        	}

        @Override
        public void onDestroy()
        	{
        	// Closes the handle opened in onCreate before the activity is torn down; any later use
        	// of database would fail.
        	database.close();
        	super.onDestroy();
        	}
	}
