/*
 * Activity that gathers lesson material and hands it to GenerateClickListener to produce a
 * two-picture quiz. onCreate opens the SQLite file, creates the work, quizzz, subjects and history
 * tables, fills the form from shared prefs and past history, and wires up the PDF picker, the
 * subject chooser and the generate button. A picked PDF comes back through onActivityResult, where
 * it is copied, previewed, and its text appended to the notes that feed the prompt. The listener
 * classes share state through the public fields: database, imageNames, apiUrl, responseText and
 * textToSpeech.
 */
package zw.co.gotronicsafrica.bursys;

import com.shockwave.pdfium.PdfDocument;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import app.ui.EditTextAppender;

import com.shockwave.pdfium.PdfiumCore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import app.ui.PrefsWriter2;
import app.ui.RandomStrings;
import app.ui.TextAppender2;

import zw.co.gotronicsafrica.studsys66666.R;

public class AI_CONTENT_CREATOR_1_PICTURES2 extends AppCompatActivity implements
		TextToSpeech.OnInitListener {
	/**
	 * Opened in onCreate; the listener classes write to it through this field.
	 */
	public SQLiteDatabase database ;
	public String  [] imageNames;
	public String apiUrl;
	public String responseText;
	public TextToSpeech textToSpeech;
	/**
	 * Streams and target file for copying a picked PDF, all set in onActivityResult.
	 */
	public InputStream inputStream;
	public OutputStream outputStream;
	public File pdfFile;
	public Date creationDate=new Date(); 

	 @Override
	 @SuppressLint("GestureBackNavigation")
	 public void onBackPressed()
	    {
	 		super.onBackPressed();

	 		// The teacher list is started after the default back handling has run.
	 		startActivity(new Intent(AI_CONTENT_CREATOR_1_PICTURES2.this, MY_LIST2_TEACHERS.class));
	 		SharedPreferences prefs=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
	 		SharedPreferences.Editor edd;
	 		edd=prefs.edit();
	 		edd.putString("DAT", "");
	 		edd.commit();
	    }
	 			
	 public AI_CONTENT_CREATOR_1_PICTURES2() {
		 
		 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String formattedDate=formatter.format(creationDate);
		 // Endpoint the generate click posts to; it is set here so it is ready before onCreate
		 // builds the listener.
		 apiUrl="https://api.openai.com/v1/chat/completions";
	 }

	 @Override
	 @SuppressLint("Range")
	 public void onActivityResult(final int requestCode, final int resultCode, final Intent returnedIntent) 
	 {
		 super.onActivityResult(requestCode, resultCode, returnedIntent); 
		
		 // a cancelled picker returns no intent
		 if(requestCode==222 && returnedIntent != null)
		 {
			 Uri selectedfile=returnedIntent.getData(); //The uri with the location of the file

			AssetFileDescriptor fileDescriptor = null;
			try {
			    fileDescriptor =getApplicationContext().getContentResolver().openAssetFileDescriptor(selectedfile, "r");
			} catch (FileNotFoundException e) {
			    e.printStackTrace();
			    return;
			}
			// AssetFileDescriptor reports UNKNOWN_LENGTH (-1) when the provider cannot tell the
			// size. That value, like any size of 10 bytes or fewer, fails the check below and
			// skips the copy.
			String size = String.valueOf(fileDescriptor.getLength()); 
			try {
			    fileDescriptor.close();
			} catch (IOException e) {
			    e.printStackTrace();
			}
			String uriString = selectedfile.getScheme();
			String displayName2 = null;
			if (uriString.equals("file")) 
			{
			    displayName2 = selectedfile.getLastPathSegment();
			}
			else if (uriString.equals("content")) 
			{
			    Cursor returnCursor =
			            getContentResolver().query(selectedfile, null, null, null, null);
			    if (returnCursor != null && returnCursor.moveToFirst())
			    {
			        displayName2 = returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
			    }
			    if (returnCursor != null) returnCursor.close();
			}
			if(Long.parseLong(size)>10)
			{
				try {
	                inputStream = getContentResolver().openInputStream(selectedfile);
	                if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q){
						// This path expression must stay identical to the one rebuilt in the
						// finally block, which reopens the copy for rendering and text extraction.
						pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "new"+".pdf");
					}else{
						pdfFile = new File(Environment.getExternalStorageDirectory(), "new"+".pdf");
					}
	                outputStream = new FileOutputStream(pdfFile);

	                int read = 0;
	                byte[] bytes = new byte[1024];

	                // Copies in 1024-byte chunks until read returns no more bytes.
	                while ((read = inputStream.read(bytes)) > 0) {
	                    outputStream.write(bytes, 0, read);
	                }
	            } catch (IOException e) {
	            e.printStackTrace();
	            } finally {
	            try {
		                inputStream.close();
		                outputStream.close();
		                File file;
						if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q){
							file = new File(getApplicationContext().getExternalFilesDir(null) + "new"+".pdf");
						}else{
							file = new File(Environment.getExternalStorageDirectory(), "new"+".pdf");
						}

			        	              // Rendering and extraction sit in finally, so they run after
			        	              // the copy loop whether or not it threw.
			        	              PdfiumCore pdfiumCore = new PdfiumCore(this);
			        	              try {
			        	                  // render the first page as preview
			        	                  PdfDocument pdfDocument =pdfiumCore.newDocument( MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly(file) );
			        	                  pdfiumCore.openPage(pdfDocument, 0);

			        	                  // Page size is in points and is used directly as pixels;
			        	                  // an A4 page of 595 x 842 points gives a 595 x 842
			        	                  // bitmap.
			        	                  int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
			        	                  int height =pdfiumCore.getPageHeightPoint(pdfDocument, 0);
			        	                 Bitmap bmp = Bitmap.createBitmap(width, height,Bitmap.Config.RGB_565);
			        	                  pdfiumCore.renderPageBitmap(pdfDocument, bmp,0, 0,0, width, height);
			        	                  // The document is closed once the bitmap is drawn; the
			        	                  // bitmap keeps the preview.
			        	                  pdfiumCore.closeDocument(pdfDocument);
			        	                  
			        	                  ImageView templates_image=(ImageView)findViewById(R.id.tv);
			        	                  templates_image.setImageBitmap(bmp);

			        	ByteArrayOutputStream bos = new ByteArrayOutputStream();
					    FileInputStream fin = null;
					    // The whole file is read into memory for the Base64 copy stored below; a
					    // read error closes the stream and is rethrown to the catch further down.
					    fin = new FileInputStream(new File(String.valueOf(file)));
					    byte[] buffer = new byte[1024];

					    int len = 0;
					    while(true) {
					        try {
					            if (-1 == (len = fin.read(buffer))) break;
					        } catch (IOException e) {
					            e.printStackTrace();
					            fin.close();
					            throw e;
					        }
					        bos.write(buffer, 0, len);

					    }
					    fin.close();

			        	PdfReader pf = new PdfReader(String.valueOf(file));
			        	int pagens =pf.getNumberOfPages();
			        	StringBuilder sb = new StringBuilder();
			        	// PdfReader numbers pages from 1; a 3-page file runs i = 1..3, and each
			        	// page's text is followed by a blank line.
			        	for(int i=1; i<=pagens; i++){
			        	     sb.append(new PdfTextExtractor(pf).getTextFromPage(i));
			        	     sb.append("\n\n");
			        	 }

			        	// Base64.DEFAULT wraps its output with line breaks.
			        	String s=Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
			        	
			        	SharedPreferences prefs=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
			    		SharedPreferences.Editor edd;
			    		edd=prefs.edit();
			    		edd.putString("GALLERY_BYTES", s);
			    		edd.putString("DATA", sb.toString());
			    		// Both values go into the settings file the rest of this screen uses;
			    		// commit writes them synchronously.
			    		edd.commit();

			        	EditText text=(EditText)findViewById(R.id.notess);
			        	// Appending keeps what the user typed, and the extracted text becomes part
			        	// of the notes sent in the prompt.
			        	text.append("\n\n"+sb.toString());

			        	              } catch (IOException ex) {
			        	                   ex.printStackTrace();
			        	              }
		                  } catch (IOException e) {
		                // failures while closing the streams are ignored
		            }
			}
			}
			
		 }
	 }

	 @Override
	 public void onCreate(Bundle savedInstanceState) 
	 {
	 super.onCreate(savedInstanceState);
	 
	 	setContentView(R.layout.ai_content1);
	 	
	 	 // Passing this as the init listener means onInit reports when the engine is ready.
	 	 textToSpeech = new TextToSpeech(this, this);

	 	EditText question = (EditText)findViewById(R.id.question1);

  	    TextView  button = (TextView)findViewById(R.id. button );
  	    EditText  question_edit= (EditText)findViewById(R.id.question_edit1);
  	 
  	    EditText  notes= (EditText)findViewById(R.id.notess);

  	    EditText  topic= (EditText)findViewById(R.id.topic);
	    
    final  EditText  subject= (EditText)findViewById(R.id.subject);

    EditText  total= (EditText)findViewById(R.id.total);
    final  ImageView  templates_image= (ImageView)findViewById(R.id.tv);

    SharedPreferences prefs=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

    // Read once here, so the key handed to the click listener does not change while this activity
    // lives.
    String API_KEY = prefs.getString("API", "YOUR_OPENAI_API_KEY");
    String  assessment=prefs.getString("MODULE", "");
    final String  name2=prefs.getString("LEARNING", "");
    String  subject2=prefs.getString("SUBJECT", "");
    String  grade=prefs.getString("GRADE", "");
   final  String getDAT=prefs.getString("DAT", "");
	String random= String.valueOf(RandomStrings.randomNumberInt(1000000,1));
	// LEARNING is the base of the topic title, and the same value selects past history rows
	// further down.
	topic.setText(name2+"  ASSIGNMENT: "+random);
	// Default question count that is spliced into the prompt; the user can edit it in the total
	// field.
	String  total2="6";
	TextAppender2.appendAndSet(EditTextAppender.setTextAndAppend(subject, name2, subject2, " for ", grade), "\n\n", getDAT, notes);
  	    
  	    total.setText(total2);
		final File  file;	if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
			file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
		}else{
			file = new File(Environment.getExternalStorageDirectory()+"/TEACHER STUDSYS+ Database/work2.db");
		}
  	    // One file holds every table below. On Android Q and later it sits under the app's
  	    // external files directory; on earlier versions it sits under the external storage root.
  	    database= SQLiteDatabase.openOrCreateDatabase(file, null);
    	database.disableWriteAheadLogging();
		
     // Column order matters because the listeners insert by position: five values into work, eight
     // into quizzz and two into history.
     database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

    	database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

	   	database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
	   	
	 	database.execSQL("CREATE TABLE IF NOT EXISTS history(topic VARCHAR, notes VARCHAR);");

	 	// history.topic is matched against LEARNING, and column 1 is the notes column that holds
	 	// each stored quiz JSON.
	 	Cursor c2=database.rawQuery("SELECT * FROM history where topic=?",new String[]{name2});
		if(c2.getCount()==0)
		{
			notes.setText(subject2+" for "+grade+"\n\n"+getDAT);
		}
		else
		{
			c2.moveToFirst();
			ArrayList<String> arrTitle = new ArrayList<String>();
			arrTitle.clear();
    		while(c2.isAfterLast() == false) 
    		{
    			arrTitle.add(c2.getString(1)+"\n\n");
        		c2.moveToNext();		
    		}
	    	
    		String a = Arrays.toString(arrTitle.toArray(new String[0]));
    		// setText replaces whatever the appender call above put into notes. Arrays.toString
    		// wraps the past quizzes as [a, b], each already ending in a blank line, so the prompt
    		// carries them as quizzes to avoid.
    		notes.setText(subject2+" for "+grade+"\n\n"+getDAT+"\n\nCREATE NEW QUESTIONS DON'T  REPEAT THE QUIZ BELOW: \n\n"+a);
		    
    	}
		c2.close();

	templates_image.setOnClickListener(new View.OnClickListener()
    {
                @Override
                @SuppressLint("ResourceType")
                public void onClick(View v)
            {
					Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("application/pdf");
					// The result comes back to onActivityResult under request code 222.
					startActivityForResult(intent, 222);	
           	 }

           }
		   );

	    SharedPreferences prefs33=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		SharedPreferences.Editor edd33;
		edd33=prefs33.edit();
	    // WHAT is set to SUBMIT each time the screen is created, and the response listener sets it
	    // again after a reply.
	    edd33.putString("WHAT", "SUBMIT");
		edd33.commit();
		
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
		   question_edit.setTypeface(font);
	    question.setTypeface(font);
		final EditText  tt1=subject;
	    tt1.setOnClickListener(new View.OnClickListener() {

		    	@Override
		    	public void onClick(View v)
            {

		    // Only subjects rows with topic '0' are offered, newest date first; column 0 is the
		    // name shown in the list.
		    Cursor c24=database.rawQuery("SELECT * FROM subjects where topic='0'  order by date desc",null);
      		
      		if(c24.getCount()==0)
      		{  
      			Toast.makeText(AI_CONTENT_CREATOR_1_PICTURES2.this, "No Subject found", Toast.LENGTH_LONG).show();
      			c24.close();
      		}                                             
          		
      		else
      		{
      			c24.moveToFirst();
      			ArrayList<String> arrTitle = new ArrayList<String>();
      			arrTitle.clear();
            		while(c24.isAfterLast() == false) 
            		{
            			arrTitle.add(c24.getString(0));
                		c24.moveToNext();		
            		}
            	String[] title = arrTitle.toArray(new String[0]);								
            			
            	AlertDialog.Builder select=new AlertDialog.Builder(AI_CONTENT_CREATOR_1_PICTURES2.this);
            	select.setTitle("Select Subject");
            	select.setSingleChoiceItems(title,100, new DialogInterface.OnClickListener() 
            	{  
            		@Override
            		public void onClick(DialogInterface dialog, int item)
            		{
            			dialog.dismiss();
            			// The chosen name is stored under CAT, together with CAT2 set to
            			// "partial", and copied into the subject field.
            			PrefsWriter2.savePair(getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit(),  "CAT", title[item],"CAT2",   "partial"  );
                		tt1.setText(title[item]);
           	 		}
            	});
            	select.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() 
            	{     
            		@Override
            		public void onClick(DialogInterface dialog, int whichButton) 
            		{
                        dialog.cancel();  
            		} 
	            });
            	select.show(); 
       	 
            	// The names were already copied into title, so closing the cursor here does not
            	// affect the open dialog.
            	c24.close();
      		}
				}
		 	 }
		 );

	    // The listener gets the views themselves, so it reads their current text at click time,
	    // not at construction.
	    button.setOnClickListener
		 (new AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener(AI_CONTENT_CREATOR_1_PICTURES2.this, subject,topic,assessment,prefs,total , notes, question,API_KEY));
	 }
	 
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.history, menu);
	        // Returning true makes the history menu show.
	        return true;
	    }
	 @Override
	    public void onInit(int status) {
			String msg = "";
			if (status == TextToSpeech.SUCCESS) {
				// UK English. Any result other than missing data or unsupported returns without
				// logging.
				int result = textToSpeech.setLanguage(Locale.UK);
				if (result == TextToSpeech.LANG_MISSING_DATA
						|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
					msg = "This Language is not supported";
				} else {
					return;
				}
			} else {
				msg = "Initilization Failed!";
			}
			Log.e("TTS", msg);
	    }
	 
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        int id = item.getItemId();

	            if (id == R.id.clear_history)
	            {

	                // Deletes every history row, so the next onCreate no longer lists past quizzes
	                // in the notes.
	                database.execSQL("DELETE FROM history");
					Toast.makeText(AI_CONTENT_CREATOR_1_PICTURES2.this, "HISTORY DELETED",Toast.LENGTH_LONG).show();
	                return true;
	            }
				
				// Returning false lets other handlers process any item other than clear_history.
				return false;
	    }

	@Override
	public void onPause() 
	{
		
	super.onPause();

	SharedPreferences prefs=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
	SharedPreferences.Editor edd;
	edd =prefs.edit();
    // DAT is cleared on every pause as well as on back, so notes passed in through it last only
    // until the screen is first left.
    edd.putString("DAT","");
    edd.commit();
}

	@Override
	protected void onDestroy() {
		// Releases the engine created in onCreate before the activity is torn down.
		textToSpeech.shutdown();
		super.onDestroy();
	}
	
}
