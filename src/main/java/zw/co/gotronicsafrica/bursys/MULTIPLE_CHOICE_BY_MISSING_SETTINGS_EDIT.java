/*
 * Shows a form for editing a missing-numbers multiple choice question and saves it as a new row in
 * the quizzz_missing table of an on-device SQLite file. onCreate fills the fields from the
 * "MyApp_Settings00xbn" shared preferences, opens the database and wires four click handlers. The
 * picture and the two audio buttons launch external activities whose results come back to
 * onActivityResult under request codes 123, 0 and 2, which write the returned data to files and
 * update the form. The PIC preference links the camera launch to its result, and the database
 * opened in onCreate is used by the save handler and closed in onDestroy.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import picker.ImagePickerDialog;
import app.ui.DialogFactory;
import app.ui.DialogIntents;
import app.ui.EditConfirmClickListener;
import app.ui.EditTextUtils;
import app.ui.MissingEditImageSelectListener;
import app.ui.TextViewHelper;
import app.ui2.EditTextHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT extends Activity  {
/**
 * Opened in onCreate and closed in onDestroy, so the save handler relies on onCreate having run
 * first.
 */
public SQLiteDatabase database;
	/**
	 * Starts with the CORRECT preference, names the second audio file (request code 2), is
	 * required on save and is stored in the correct column.
	 */
	public EditText edit_question1;
	/**
	 * Starts as "download.png", becomes the PIC value after a camera capture, and is saved into
	 * the picture column.
	 */
	public EditText edit_file;
	public TextView question_number;
	public ImageView pic1;
	/**
	 * After a recording for request code 0 is copied, its label becomes the question text plus
	 * ".mp3".
	 */
	public Button add_audio;
	/**
	 * Target of the camera branch in onActivityResult; rebuilt on each capture from the PIC
	 * preference.
	 */
	public File pictureFile;
	/**
	 * Launches the second recording (request code 2), and its label then shows that file's name.
	 */
	public Button stop_audio;
	public EditText edittitle;
	/**
	 * Shared by both audio branches of onActivityResult, which reassign all three on every result.
	 */
	public  Uri selectedUri;
	    public OutputStream audioOutput;
		public InputStream audioInput;
	/**
	 * The nine option fields, saved in order into columns opt1 to opt9; none of them is required.
	 */
	public EditText edit1,edit2,edit3,edit4,edit5,edit6,edit7,edit8,edit9;
		public EditText edit_question;
		public Button save;
	/**
	 * Taken once when the instance is built, so timeStamp, and with it the PIC name, stays the
	 * same for every capture made in one instance of this activity.
	 */
	public Date now = new Date();


    // Used as the file name of pictures taken with the camera
    public String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(now);

	public MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT() {
		new SimpleDateFormat("yyyy-MM-dd").format(now);
		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
		new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss").format(now);
		new SimpleDateFormat("EE").format(now);
		new SimpleDateFormat("MM").format(now);
		new SimpleDateFormat("dd").format(now);
		new SimpleDateFormat("yyyy").format(now);
		new SimpleDateFormat("yyyy-MM-dd").format(now);
		new SimpleDateFormat("MMdd").format(now);
	}

	
	/**
	 * super is never called, so Back alone does not close the activity. Leaving happens only
	 * through YES, which starts MY_LIST and finishes this activity.
	 */
	@Override
	@SuppressLint("GestureBackNavigation")
	public void onBackPressed() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		final android.app.AlertDialog alert=builder.create();
		
		alert.setIcon(R.mipmap.ic_launcher);
		alert.setTitle(String.valueOf("ALERT"));
		// Not cancelable, so tapping outside the dialog does nothing and the user must choose YES
		// or NO CANCEL.
		alert.setCancelable(false);
		alert.setMessage(String.valueOf("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?"));
		alert.setButton(AlertDialog.BUTTON_NEUTRAL,String.valueOf("YES"),new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0,int arg1) {


		// Starts MY_LIST before finish() so this activity is replaced, not only removed.
		Intent i = new Intent (MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT.this, MY_LIST.class);

					startActivity(i);
					finish();
					
				}
				}
		);
		// The listener is empty; an AlertDialog button closes its dialog on its own, so NO CANCEL
		// only returns to the form.
		alert.setButton(AlertDialog.BUTTON_POSITIVE,String.valueOf("NO CANCEL"),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0,int arg1) {
			}
		}
		);
		alert.show();


		
	}
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        // Handles three request codes in turn: 123 for the camera, 0 for the question recording, 2
        // for the second recording; a result that is not RESULT_OK is ignored.
        super.onActivityResult(requestCode,resultCode,data);
		
		
		if (requestCode == 123 && resultCode == RESULT_OK)
		{
			//Thumbnail bitmap returned by the camera
			Bitmap photo=(Bitmap)data.getExtras().get("data");
			//Store the captured image in byteArray after conversion from bitmap
			ByteArrayOutputStream stream=new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument 100 has no effect on the bytes produced.
			photo.compress(Bitmap.CompressFormat.PNG,100,stream);
			byte[] byteArray=stream.toByteArray();
			
			// PIC was written when the camera was launched, so it names the file for this capture;
			// if the key is missing the name is just ".jpg".
			SharedPreferences prefs=getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

			String pic=prefs.getString("PIC","");
			// From Android Q onward the file goes under the app's external files directory; older
			// versions write to the root of external storage.
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			    pictureFile=new File(getApplicationContext() .getExternalFilesDir(null) + pic+".jpg");
			}
			else {
				pictureFile = new File(Environment.getExternalStorageDirectory(), pic + ".jpg");
			}

			try
			{
				//Create the picture file named after the stored PIC value
				pictureFile.createNewFile();
				//Write the captured image to the picture file
				FileOutputStream fos=new  FileOutputStream(pictureFile);
				// The finally closes the stream even when write or flush throws.
				try {
					fos.write(byteArray);
					fos.flush();
				} finally {
					fos.close();
				}
				// Runs only after the file is written, so on an IOException the ImageView keeps
				// its old picture and edit_file is not changed.
				pic1.setImageBitmap(photo);
				//Show the picture name stored in shared preferences

				SharedPreferences prefs1=getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

				// Same preference as above; the "nothing" default appears only when PIC is absent.
				String pic2=prefs1.getString("PIC","nothing");
				edit_file.setText(pic2);


			}catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
}
			




		
		 // Copies a recording picked for the question field into a file named after the trimmed
		 // question text.
		 if (resultCode == RESULT_OK && requestCode == 0)
        {  		
     		
            selectedUri = data.getData();
            try
            { 
                // Reads through the content resolver, so any content Uri the recorder returns can
                // be copied.
                audioInput = getContentResolver().openInputStream(selectedUri);
                File file;
				if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(getApplicationContext() .getExternalFilesDir(null) + edit_question.getText().toString().trim() + ".mp3");
                }
				else {
                    file = new File(Environment.getExternalStorageDirectory(), edit_question.getText().toString().trim() + ".mp3");

                }
                audioOutput = new FileOutputStream(file);
                byte [] buffer = new byte[1024];           
                int read;
     
                // read returns -1 at end of stream; a 2500-byte recording is copied as 1024, 1024
                // and 452 bytes and the loop then ends.
                while ((read = audioInput.read(buffer)) > 0)
                {
                    audioOutput.write(buffer, 0, read);
					// Uses the untrimmed text, so with surrounding spaces the label can differ
					// from the trimmed file name.
					add_audio.setText(  edit_question.getText().toString() + ".mp3" );
                }
            }
            catch(IOException e)
            {
                e.printStackTrace();
if (2 > 1){
               Toast.makeText(this,"DATABASE NOT FOUND IN ASSET FOLDER",Toast.LENGTH_LONG).show();
			}
				


            }
            finally
            {
                try
                {
                   
                    // Null checks let the finally run when openInputStream or the FileOutputStream
                    // constructor threw before a stream was assigned.
                    if (audioInput != null) audioInput.close();
                    if (audioOutput != null) audioOutput.close();
                }
                catch(IOException e)
                {
					if (2 > 1){
						Toast.makeText(this,"DATABASE NOT FOUND IN ASSET FOLDER",Toast.LENGTH_LONG).show();
					}
						
                    
                }
            }
        }
		
		// Same copy as request code 0, but the file is named after edit_question1 and the label
		// goes on stop_audio.
		if (resultCode == RESULT_OK && requestCode == 2)
        {  		
     		
            selectedUri = data.getData();
            try
            { 
                audioInput = getContentResolver().openInputStream(selectedUri);
                File file;
				if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new File(getApplicationContext() .getExternalFilesDir(null) + edit_question1.getText().toString().trim() + ".mp3");
                }
				else {
                    file = new File(Environment.getExternalStorageDirectory(), edit_question1.getText().toString().trim() + ".mp3");

                }
                audioOutput = new FileOutputStream(file);
                byte [] buffer = new byte[1024];           
                int read;
     
                while ((read = audioInput.read(buffer)) > 0)
                {
                    audioOutput.write(buffer, 0, read);
					// Label is set on every chunk; its final value is the same as after the first
					// one.
					stop_audio.setText(  edit_question1.getText().toString()  + ".mp3"  );
                }
            }
            catch(IOException e)
            {
                e.printStackTrace();
if (2 > 1){
               Toast.makeText(this,"DATABASE NOT FOUND IN ASSET FOLDER",Toast.LENGTH_LONG).show();
			}
				


            }
            finally
            {
                try
                {
                   
                    if (audioInput != null) audioInput.close();
                    if (audioOutput != null) audioOutput.close();
                }
                catch(IOException e)
                {
					if (2 > 1){
						Toast.makeText(this,"DATABASE NOT FOUND IN ASSET FOLDER",Toast.LENGTH_LONG).show();
					}
						
                    
                }
            }
        }

	
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		    setContentView(R.layout.mising_numbers_settings2);
		pic1=findViewById(R.id.picture1);
		save=findViewById(R.id.save);
		add_audio=findViewById(R.id.add_audio);
		stop_audio=findViewById(R.id.stop_audio);
		question_number=findViewById(R.id.question_number);
		edittitle=findViewById(R.id.edit_title);
		edit_file=findViewById(R.id.edit_pic);
		edit1=findViewById(R.id.edit1);
		edit2=findViewById(R.id.edit2);
		edit3=findViewById(R.id.edit3);
		edit4=findViewById(R.id.edit4);
		edit5=findViewById(R.id.edit5);
		edit6=findViewById(R.id.edit6);
		edit7=findViewById(R.id.edit7);
		edit8=findViewById(R.id.edit8);
		edit9=findViewById(R.id.edit9);
		// All preferences used by this activity live in the one private "MyApp_Settings00xbn"
		// file.
		SharedPreferences prefs00=getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
		
		// TOPIC, QUESTION and CORRECT fall back to "." when absent, so a fresh form can still pass
		// the non-empty save check.
		String t1=prefs00.getString("TOPIC","."	);
		String t2=prefs00.getString("QUESTION",".");
		String t3=prefs00.getString("OPTION1","");
		String t4=prefs00.getString("OPTION2",".");
		String t5=prefs00.getString("OPTION3",".");
		String t6=prefs00.getString("OPTION4",".");
		String t7=prefs00.getString("CORRECT",".");
		String t8=prefs00.getString("PICTURE",".");

		 	edit_question=(EditText)findViewById(R.id.edit_question);
			edit_question1=(EditText)findViewById(R.id.question_edit1);

		edittitle.setText(t1);
		edit_question.setText(t2);
		// The second question field is filled from CORRECT, matching the correct column it is
		// saved into.
		edit_question1.setText(t7);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			    // The same path as the camera and audio files: app external files directory from Q
			    // onward, root of external storage before.
			    database= SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext() .getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"),null);
			}
			else {
			    database = SQLiteDatabase.openOrCreateDatabase(new File(
						android.os.Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db"),
						null);
			}

			database.disableWriteAheadLogging();
			// Both tables are created if missing so later inserts work on a new, empty database
			// file.
			database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
			// Thirteen columns; the INSERT in the save handler binds its values by this order, so
			// the two must change together.
			database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");
			DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz_missing where title=?", new String[]{ edittitle.getText().toString() });


		// Final so the save handler below can read it.
		final SharedPreferences prefs=getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
		
		String q1=prefs.getString("TOPIC",".");
		String q2=prefs.getString("SUGGEST",".");
		edittitle.setText(q1);
		// Default picture name until the camera branch or the gallery replaces it.
		edit_file.setText("download.png");	
		
		
		
		
		
	pic1.setOnClickListener(new View.OnClickListener() {
				@Override
				@SuppressLint("ResourceType")
				public void onClick(View v)
				{
				android.app.AlertDialog.Builder  builder1=new android.app.AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT.this);
				                builder1.setTitle("SELECT");
				                // Index 0 is the camera and index 1 the asset gallery, matching
				                // the switch cases below.
				                final  String[] list_items={"CAMERA","STUDSYS GALLERY"};

				                builder1.setCancelable(false);
				                builder1.setSingleChoiceItems(list_items,100,new DialogInterface.OnClickListener() {
					@Override	
				 public void onClick(DialogInterface dialog, int which) {
					 switch (which)
					 {
						 case 0:						
			                
		                // The intent is launched with request code 123, which onActivityResult
		                // treats as a camera thumbnail.
		                Intent intent = DialogIntents.createIntentAfterCancel(dialog, "android.media.action.IMAGE_CAPTURE");
						                     startActivityForResult(intent, 123);
						                     edit_question.getText().toString();
				SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
		                // commit writes synchronously, so PIC is stored before the camera result
		                // can reach onActivityResult.
		                editor.putString("PIC", String.valueOf(timeStamp));
		                editor.commit();
				
					
				break;

						 case 1:
			                // Closes the chooser before the gallery dialog opens.
			                dialog.cancel();

			                
							ImagePickerDialog GALLERY = new ImagePickerDialog(MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT.this);
							GALLERY.title = "CHOOSE A PICTURE";
							GALLERY.searchHint = "search images";
							AssetManager assetManager = getAssets();
							try {
								// Lists the file names in the "images" asset folder; if listing
								// throws, the trace is printed and the gallery is still shown
								// without setItems having been called.
								GALLERY.setItems(Arrays.asList(assetManager.list("images")));
							} catch (IOException e) {
								e.printStackTrace();
							}
							GALLERY.dialog.setCancelable(true);
							// Both listeners get this activity and the gallery, so they can act on
							// the form and the dialog.
							GALLERY.cancelListener = new EditConfirmClickListener(MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT.this,GALLERY);
							GALLERY.show(new MissingEditImageSelectListener(MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT.this,GALLERY));
						 }
						
			                }
			                
			                
				                });
				                
				                // Closes the chooser without launching anything.
				                builder1.setNeutralButton("CANCEL",new DialogInterface.OnClickListener()  {
							@Override
						public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
							}
						});
					                android.app.AlertDialog	alert3 = builder1.create();
				                alert3.show();
				}
			});


        add_audio.setOnClickListener(new View.OnClickListener() {
				@Override
				@SuppressLint("ResourceType")
				public void onClick(View v)	{
				
				EditTextUtils.readText(edittitle);
				EditTextUtils.readText(edit_question);
				EditTextUtils.readText(edit_file);
				EditTextUtils.readText(edit_question1);
					
						
		
			// The question text names the recorded file, so recording is refused while it is
			// empty; length() is untrimmed, so a field of only spaces passes and gives a file
			// named ".mp3".
			if  (edit_question.length() == 0 ) {
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT.this);
									final android.app.AlertDialog alert3 = DialogFactory.create(builder,R.mipmap.ic_launcher,String.valueOf("ALERT"),false,String.valueOf("FILL IN TEXT FIELDS FIRST."));
									alert3.setButton(AlertDialog.BUTTON_NEUTRAL,String.valueOf("0K"),new DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog,int which) {
												
						
											}
										}
									);	   
									alert3.show();
			} else {
					Intent intent = new Intent("android.provider.MediaStore.RECORD_SOUND");
				// Request code 0 sends the result to the branch that names the file after
				// edit_question.
				startActivityForResult(intent,0);
			}
							
						
							
					}
				});
				
	stop_audio.setOnClickListener(new View.OnClickListener() {
					@Override
					@SuppressLint("ResourceType")
					public void onClick(View v)	{
						
				EditTextUtils.readText(edittitle);
				EditTextUtils.readText(edit_question);
				EditTextUtils.readText(edit_file);
				EditTextUtils.readText(edit_question1);
									
							
			// Same check as add_audio, on the field that names the second recording.
			if  (edit_question1.length() == 0 ) {
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT.this);
									final android.app.AlertDialog alert3 = DialogFactory.create(builder,R.mipmap.ic_launcher,String.valueOf("ALERT"),false,String.valueOf("FILL IN TEXT FIELDS FIRST."));
									alert3.setButton(AlertDialog.BUTTON_NEUTRAL,String.valueOf("0K"),new DialogInterface.OnClickListener() {
											
											@Override
											public void onClick(DialogInterface dialog,int which) {
												
						
											}
										}
									);	   
									alert3.show();
			} else {
					Intent intent = new Intent("android.provider.MediaStore.RECORD_SOUND");
				// Request code 2 sends the result to the branch that names the file after
				// edit_question1.
				startActivityForResult(intent,2);
			}
							
						
							
					}
					});				

 save.setOnClickListener(new View.OnClickListener() {

            	
                @Override
                public void onClick(View arg0)  {
                    final String first0=EditTextHelper.getTrimmedText(edittitle);
                    final String first1=EditTextHelper.getTrimmedText(edit_question);
                    final String first2=EditTextHelper.getTrimmedText(edit_file);
                    final String first3=EditTextHelper.getTrimmedText(edit_question1);
                    final String second1 =EditTextHelper.getTrimmedText(edit1);
                    final String second2 =EditTextHelper.getTrimmedText(edit2);
                    final String second3 =EditTextHelper.getTrimmedText(edit3);
                    final String second4 =EditTextHelper.getTrimmedText(edit4);
                    final String second5 =EditTextHelper.getTrimmedText(edit5);
                    final String second6 =EditTextHelper.getTrimmedText(edit6);
                    final String second7 =EditTextHelper.getTrimmedText(edit7);
                    final String second8 =EditTextHelper.getTrimmedText(edit8);
                    final String second9 =EditTextHelper.getTrimmedText(edit9);

                    // Only the title, the question and the edit_question1 text are required,
                    // trimmed, so a field of only spaces counts as empty. Options edit1 to edit9
                    // may be saved empty.
                    if (first0.length() == 0 || first1.length() == 0
                            || first3.length() == 0) {

                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT.this);
                        final android.app.AlertDialog alert3 = DialogFactory.create(builder,R.mipmap.ic_launcher,String.valueOf("ALERT"),false,String.valueOf("FILL IN TEXT FIELDS FIRST."));
                        alert3.setButton(AlertDialog.BUTTON_NEUTRAL,String.valueOf("0K"),new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,int which) {


                                    }
                                }
                        );
                        alert3.show();
                    } else {

                        // Disabled before inserting so a second tap cannot insert the same row
                        // twice; it is never re-enabled because the activity finishes right after.
                        save.setEnabled(false);


                        SharedPreferences prefs5=getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

                        String first8=prefs5.getString("GRADE","nothing");
                        String pic1=prefs.getString("PIC",".");

                        // Positional binding: title, question, the nine options, then the
                        // edit_question1 text as correct and the picture name last.
                        database.execSQL(
                                "INSERT INTO quizzz_missing VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                new Object[]{
                                        first0,
                                        first1,
                                        second1,
                                        second2,
                                        second3,
                                        second4,
                                        second5,
                                        second6,
                                        second7,
                                        second8,
                                        second9,
                                        first3,
                                        first2
                                }
                        );

                        // Returns to MY_LIST and finishes, the same exit as YES on Back.
                        Intent i= new Intent(MULTIPLE_CHOICE_BY_MISSING_SETTINGS_EDIT.this,MY_LIST.class);

                        startActivity(i);
                        finish();
                    }



                }});
		
		
		
		
		
		
		
		
		
		
		SharedPreferences prefs8=getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

		// NUMBER falls back to "." when absent, and that text with ")" is passed to TextViewHelper
		// with question_number.
		String q8=prefs8.getString("NUMBER",".");
		String parenthesis=")";
                TextViewHelper.setConcatenatedText(q8,parenthesis,question_number);


		
	}
		
		

		@Override
	public void onPause()
    {
        super.onPause();
    }

	@Override
	public void onDestroy()
    {
        // Closed before super.onDestroy(); it depends on onCreate having opened the database.
        database.close();
        super.onDestroy();
    }
	
	
	
	


}
