/*
 * Generates multiple-choice assignments by posting a prompt to a remote chat-completion endpoint.
 * The prompt is built from subject, topic and notes fields, which are filled from the shared
 * preferences file "MyApp_Settings00xbn". onCreate opens a local SQLite file and counts the
 * assignments already stored for the current topic. At five or more it hands over to
 * PDF_AUTO_VERTICAL; below that it calls requestQuestions after one second. requestQuestions
 * records a work row, shows a progress dialog and queues the request; its response and error
 * listeners receive that dialog. Tapping the image lets the user pick a PDF, whose first page is
 * shown and whose text is appended to the notes that feed the prompt.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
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

import app.ui.ChoicesResponseHandler;
import app.ui.ConnectionErrorListener5;
import app.ui.BearerJsonRequest;
import app.ui.PrefsWriter2;
import app.ui.RandomStrings;
import app.ui.TextFieldUtils;
import app.ui.DialogFactory;
import app.ui.IntentUtils;
import app.ui2.CursorRowList;
import app.ui2.CursorColumnCollector;
import queue.QueueProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.shockwave.pdfium.PdfDocument;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.studsys66666.R;

public class AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL extends AppCompatActivity implements TextToSpeech.OnInitListener {

 	public Date timestamp = new Date(); 
	/**
	 * Opened in onCreate and shared by requestQuestions, the subject picker and the history menu,
	 * so onCreate must run before any of them.
	 */
	public SQLiteDatabase database;
	public String apiUrl,savedText;
	public TextToSpeech textToSpeech;
	/**
	 * Filled by requestQuestions from the "images" asset folder; it stays null if listing the
	 * assets fails.
	 */
	public String[] imageNames;
	/**
	 * Streams for copying a picked PDF to local storage; onActivityResult sets them and closes
	 * them in its finally block.
	 */
	public OutputStream output;
	public InputStream in;
	/**
	 * Copy target new.pdf; the same path is rebuilt later so the copy can be rendered and parsed.
	 */
	public File destination;

	@SuppressLint("GestureBackNavigation")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// Leaving opens the teacher list and clears DAT, so the next onCreate fills the notes
		// field with only the subject header.
		startActivity(new Intent(AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL.this, MY_LIST2_TEACHERS.class));
		
		SharedPreferences sp=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
 		SharedPreferences.Editor spe=sp.edit();
 		spe.putString("DAT","");
 		spe.commit();
		
	}
 	
public AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date= sdf.format(timestamp);
		// Endpoint that requestQuestions posts every question request to.
		apiUrl = "https://api.deepseek.com/v1/chat/completions";			


	}


	/**
	 * Count of work rows whose database_code matches the current topic; set in onCreate and read
	 * by requestQuestions. For example, 3 stored rows make the progress dialog show assignment 4,
	 * and 5 rows trigger the hand-over in onCreate.
	 */
	public int workCount;


	@Override
	@SuppressLint("Range")
	public void onActivityResult(int requestCode, int resultCode, Intent data){

		super.onActivityResult(requestCode, resultCode, data);


		// 222 is the request code used by the image click listener; a null intent means no file
		// came back, so nothing is done.
		if (requestCode == 222 && data != null) {


String fileName=null;


			//get the Uri file path
			Uri uri = data.getData(); 
			
AssetFileDescriptor fd = null;

try {
    // The descriptor is opened only to read the byte length; if the file cannot be opened the
    // method returns without touching the UI or preferences.
    fd = getApplicationContext().getContentResolver().openAssetFileDescriptor(data.getData(), "r");
} catch (FileNotFoundException e) {
    e.printStackTrace();
    return;
}

String filesize = String.valueOf(fd.getLength());
try {
    fd.close();
} catch (IOException e) {
    e.printStackTrace();
}


	 // The display name comes from the last path segment for file URIs, or from the DISPLAY_NAME
	 // column for content URIs.
	 String scheme = uri.getScheme();
	 

     if (scheme.equals("file")) {
         fileName = uri.getLastPathSegment();
     } else if (scheme.equals("content")) {
         Cursor cursor = getContentResolver().query(uri, null, null, null, null);
         if (cursor != null && cursor.moveToFirst()) {
         	fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
         }
         if (cursor != null) {
         	cursor.close();
         }
     }


// Only files longer than 10 bytes are processed; an empty file, or an unknown length reported as
// -1, is skipped.
if(Long.parseLong(filesize)>10) {


										try {
											 in = getContentResolver().openInputStream(uri);

											 // Create a new PDF file

// Set the output file based on the device's Android version
											 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
												 // On Android 10 and later the app-specific external
												 // directory is used, which needs no storage
												 // permission.
												 destination = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
											 } else {
												 destination = new File(Environment.getExternalStorageDirectory(), "new.pdf");
											 }

// Copy the data from the input stream to the output file
											 output = new FileOutputStream(destination);


											byte[] buffer = new byte[1024];
											int bytesRead;
											// The copy runs in 1 KB chunks and stops when read
											// returns 0 or -1.
											while ((bytesRead = in.read(buffer)) > 0) {
												output.write(buffer, 0, bytesRead);
											}

										} catch (IOException e) {
											e.printStackTrace();
										}finally {
											// The rendering and text extraction below sit inside
											// this finally block, so they run after the streams
											// are closed even when the copy threw.
											try {
												if (in != null) {
													in.close();
												}
												if (output != null) {
													output.close();
												}


												//convert the pdf
												PdfiumCore pdfiumCore = new PdfiumCore(this);
												try {

												  // Set the output file based on the device's Android version
													 File outputFile;

														 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
															 outputFile = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
														 } else {
															 outputFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
														 }


													ParcelFileDescriptor pfd = MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly(outputFile);
													PdfDocument pdfDocument = pdfiumCore.newDocument(pfd);
													pdfiumCore.openPage(pdfDocument, 0);
													// Page 0 must be opened before its size can be read.
													// The bitmap is sized in points, so an A4 page of
													// 595 by 842 points gives a 595x842 RGB_565 bitmap
													// of about 1,001,980 bytes.
													int wd = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
													int hg = pdfiumCore.getPageHeightPoint(pdfDocument, 0);
													Bitmap bmp = Bitmap.createBitmap(wd, hg,
															Bitmap.Config.RGB_565);
													pdfiumCore.renderPageBitmap(pdfDocument, bmp, 0, 0,
															0, wd, hg);
													// Closing the document frees native resources; the
													// rendered bitmap remains usable afterwards.
													pdfiumCore.closeDocument(pdfDocument);

													ImageView imageView = (ImageView) findViewById(R.id.tv);


													imageView.setImageBitmap(bmp);

													ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();


													FileInputStream pdfInput=null;
													// The whole PDF is read into memory so that it can
													// be stored as Base64.
													pdfInput = new FileInputStream(new File(String.valueOf(outputFile)));


														byte[] buffer = new byte[1024];
														int read;

														try {
															while (-1 != (read = pdfInput.read(buffer))) {


																byteArrayOutputStream.write(buffer, 0, read);

															}
														} catch (IOException e) {
															e.printStackTrace();
														} finally {
															pdfInput.close();
														}

														PdfReader pdfReader = new PdfReader(String.valueOf(outputFile));

														int pages = pdfReader.getNumberOfPages();
														StringBuilder allParsedContent = new StringBuilder();
														// PdfReader numbers pages from 1, so the loop runs
														// from 1 to pages inclusive and adds a blank line
														// after each page's text.
														for (int i = 1; i <= pages; i++) {
															allParsedContent.append(new PdfTextExtractor(pdfReader).getTextFromPage(i));
															allParsedContent.append("\n\n");
														}


														// DEFAULT Base64 adds line breaks and grows the data
														// by about a third, so a 300 KB PDF becomes roughly
														// 400 KB of text in preferences.
														String galleryBytes = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);

														SharedPreferences sp=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
														SharedPreferences.Editor spe=sp.edit();
														spe.putString("GALLERY_BYTES",galleryBytes);
														spe.putString("DATA",allParsedContent.toString());
														// commit writes synchronously on the UI thread, so
														// the values are stored before the notes field
														// changes.
														spe.commit();


														EditText notess=findViewById(R.id.notess);

														// The notes field is read by requestQuestions into
														// the prompt, so the extracted text becomes part of
														// the next request.
														notess.append("\n\n"+allParsedContent.toString());


												} catch(IOException e)
												{
													e.printStackTrace();
												}
												//end conv


											} catch (IOException e) {

											}
										}


}


		}


	}


	@Override
	public void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onDestroy() {
		// Releases the speech engine created in onCreate.
		textToSpeech.shutdown();
		super.onDestroy();
	}

	@Override
public void onCreate(Bundle savedInstanceState) {

		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_content1 );


		 // onInit receives the engine's start-up status.
		 textToSpeech = new TextToSpeech(this, this);
		 

		 EditText question = (EditText) findViewById(R.id.question1);
		 TextView button =  findViewById(R.id.button);
		EditText notess=findViewById(R.id.question_edit1);
EditText notes=findViewById(R.id.notess);
		EditText topic= findViewById(R.id.topic);
 	EditText subject=findViewById(R.id.subject);
		EditText eTotalQuestions=findViewById(R.id.total);
 

		ImageView tv=findViewById(R.id.tv);
 

		 
final SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

 
  String API_KEY=prefs.getString("API","YOUR_API_KEY");

 		String SUBJECT=prefs.getString("MODULE","");
 		String LEARNING=prefs.getString("LEARNING","");
 		String TOPIC_NAME=prefs.getString("TOPIC_NAME" ,"");
 		String TOPIC_NAME2=prefs.getString("TOPIC_NAME2" ,"");
 		// The SUBJECT key replaces the MODULE value read above, so only SUBJECT reaches the notes
 		// header.
 		SUBJECT=prefs.getString("SUBJECT" ,"");
 		String GRADE=prefs.getString("GRADE","");
 		String DAT=prefs.getString("DAT","");
 		
//setText for labels
		String an=RandomStrings.randomNumberString(1_000_000,1);
		String number=RandomStrings.randomNumberString(7,6);
 		topic.setText(LEARNING+"  ASSIGNMENT: "+an);


 		String s=    SUBJECT+" for "+       GRADE;
 		// The subject field shows TOPIC_NAME2; requestQuestions later stores this text as
 		// database_code, which is what the count below matches against.
 		subject.setText(TOPIC_NAME2);
 		notes.setText(s+"\n\n"+DAT);
 		
 		 ((EditText) findViewById(R.id.total)).setText(number);
 		 

		//create or open database
 		String mainPath = "/TEACHER STUDSYS+ Database/";
 		File sd=null;


// The database file is work2.db inside the "TEACHER STUDSYS+ Database" folder, under the app's
// external files directory on Android 10 and later, or under shared storage on older versions.
if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.Q) {
    sd = new File(getApplicationContext().getExternalFilesDir(null) + mainPath + "work2.db");
}else{
    sd = new File(Environment.getExternalStorageDirectory() + mainPath + "work2.db");
}


			database= SQLiteDatabase.openOrCreateDatabase(sd, null);
			// Rollback-journal mode keeps the database in a single file without -wal or -shm side
			// files.
			database.disableWriteAheadLogging();
			
			// The IF NOT EXISTS clauses make these statements safe to run on every launch.
			database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
			database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
			database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
			database.execSQL("CREATE TABLE IF NOT EXISTS history(topic VARCHAR, notes VARCHAR);");
			database.execSQL("CREATE TABLE IF NOT EXISTS auto(number VARCHAR);");
 			// Quotes are stripped here as in requestQuestions, so "Newton's laws" is counted under
 			// "Newtons laws".
 			workCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where database_code=?", new String[]{TOPIC_NAME2.replaceAll("'", "")});
 		// Each topic is capped at five generated assignments. At the cap DAT is cleared, the topic
 		// label is recorded in auto, and the activity finishes so that Back does not return to it.
 		if(workCount >= 5){
 			SharedPreferences sp=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
 			SharedPreferences.Editor spe=sp.edit();
 			spe.putString("DAT","");
 			spe.commit();
 			SharedPreferences p=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
			
	 		// Shows TOPIC_NAME, or the literal fallback when that key is missing.
	 		Toast.makeText(AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL.this,p.getString("TOPIC_NAME","YOUR_API_KEY"),Toast.LENGTH_SHORT).show();
 		    database.execSQL("INSERT INTO auto VALUES(?);", new Object[]{topic.getText().toString()});
 		  
 		    startActivity(new Intent(AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL.this, PDF_AUTO_VERTICAL.class));
			
 			
 			finish();
 		
		}else {
			
			// The first request is sent one second after creation; the isFinishing check prevents
			// a request and an insert if the activity is already closing by then.
			final Handler handler = new Handler();

			handler.postDelayed(new Runnable() {
			  @Override
			  public void run() {
				  if (isFinishing()) {
					  return;
				  }
				  requestQuestions(AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL.this);
				
			  }
			}, 1_000);
			 

}


		        tv.setOnClickListener(new View.OnClickListener() {
		            @SuppressLint("ResourceType")
					@Override
		            public void onClick(View v) {


		                 Intent intent=IntentUtils.createIntent(Intent.ACTION_GET_CONTENT,"application/pdf");

		                // The result arrives in onActivityResult with request code 222.
		                startActivityForResult(intent,222);//onActivityResult is called when the picker returns

		            }
		        });
		

 		SharedPreferences prefs1=getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		SharedPreferences.Editor editor1 = prefs1.edit();

		editor1.putString("WHAT","SUBMIT");
		editor1.commit();
		///fonts*******************//

			Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf" );
			notess.setTypeface(fontFace);
			question.setTypeface(fontFace);

		subject.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {

				// Lists subjects whose topic column is '0', newest date first.
				Cursor cursor = database.rawQuery("SELECT * FROM subjects where topic='0'  order by date desc",null);
		    		if(cursor.getCount()==0){
						Toast.makeText(AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL.this, "No Subject found", Toast.LENGTH_LONG).show();
						cursor.close();


					}else{

						ArrayList<String> list = CursorRowList.startRowList(cursor);

						// Column 0 of SELECT * is name. The loop ends only when the helper moves
						// the cursor past the last row.
						while (!cursor.isAfterLast()) {
							CursorColumnCollector.addColumnAndAdvance(cursor, 0, list);
						}

						String[] result = list.toArray(new String[0]);


						AlertDialog.Builder builder = new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL.this);

						builder.setTitle("Select Subject");


									// Checked index 100 is beyond a short list, so no item starts
									// selected.
									builder.setSingleChoiceItems(result, 100, (dialog, which) -> {
										dialog.dismiss();
										
										SharedPreferences sp = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
										SharedPreferences.Editor spe = sp.edit();
										// The chosen name is passed with key CAT, and "partial"
										// with key CAT2, to PrefsWriter2.
										PrefsWriter2.savePair(spe, "CAT",result[which],"CAT2","partial");
		
	
			subject.setText(result[which]);
		
											});

						builder.setNeutralButton("CANCEL", (dialog, id) -> dialog.cancel());

						builder.show();
 
						cursor.close();}
		    	
         }});
		

button.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
			  // An empty subject field shows a warning dialog instead of sending a request.
			  if( TextFieldUtils.matchesText(subject,"")) {
  					AlertDialog alert = DialogFactory.create(new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL.this), R.mipmap.ic_launcher, "Alert message", false, "FILL IN ALL THE FIELDS");
					alert.setButton(DialogInterface.BUTTON_POSITIVE, "TRY AGAIN", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {dialog.dismiss();

						}
					});
					alert.show();
 
			}else{requestQuestions(AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL.this);

			 }

          }
        });  
		

}

	/**
	 * Static, but it works only on an activity whose onCreate has already set database and
	 * workCount; it looks up the views again on each call.
	 */
	public static void requestQuestions(AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL activity) {

		EditText question = (EditText) activity.findViewById(R.id.question1);
		TextView button =  activity.findViewById(R.id.button);
		EditText notess=activity.findViewById(R.id.question_edit1);
		EditText notes=activity.findViewById(R.id.notess);
		EditText topic= activity.findViewById(R.id.topic);
		EditText subject=activity.findViewById(R.id.subject);
		EditText eTotalQuestions=activity.findViewById(R.id.total);
		ImageView ivToUpDown=activity.findViewById(R.id.tv);


		final SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

		String API_KEY=prefs.getString("API","YOUR_API_KEY");
		String SUBJECT=prefs.getString("MODULE","");
		String LEARNING=prefs.getString("LEARNING","");
		SUBJECT=prefs.getString("SUBJECT" ,"");
		String GRADE=prefs.getString("GRADE","");
		String DAT=prefs.getString("DAT","");
		String SUB=prefs.getString("SUB","");
  		int assignmentNumber = activity.workCount+1;


		SharedPreferences p=activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

		String topicForPdf=p.getString("TOPIC_NAME" ,"");
		p.getString("SUBJECT_LESSON" ,"");
		ProgressDialog progress=
				ProgressDialog.show(activity, subject.getText().toString(),
						"Creating Assignments....." + assignmentNumber, false, false);
		progress.show();
		// The work row is inserted before the request is sent, so it counts toward the
		// five-assignment cap even if the request fails. Columns: topic label, SUB, "4_vertical",
		// "que", and the subject text with quotes removed.
		activity.database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{topic.getText().toString(), SUB, "4_vertical", "que", subject.getText().toString().replaceAll("'", "")});

		String COUNTRY = prefs.getString("COUNTRY", "");
		AssetManager assetManager = activity.getAssets();
		try {
			activity.imageNames = assetManager.list("images");
		} catch (IOException e) {
			e.printStackTrace();
		}

		Arrays.toString(activity.imageNames);
		// The body holds the model name and one user message. The message embeds a JSON template
		// and asks for the number of questions entered in the total field, with four options each.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("model", "deepseek-chat");
			JSONArray messagesArray = new JSONArray();

			JSONObject messageObject = new JSONObject();
			messageObject.put("role", "user");
			messageObject.put("content", "{\n" +
					"\n" +
					"\"question\": \"\",\n" +
					"\n" +
					"\"option1\": \"\",\n" +
					"\n" +
					"\"option2\": \"\",\n" +
					"\n" +
					"\n" +
					"\"option3\": \"\",\n" +
					"\n" +
					"\n" +
					"\"option4\": \"\",\n" +
					"\n" +
					"\n" +
					"\"correctAnswer\": \"\",\n" +
					"\n" +
					"\"notes\": \"\"\n" +
					"\n" +
					"\n" +
					"} fill in this Json array string create " + eTotalQuestions.getText().toString() + "  questions with multiple by 4 with only 4 options  give me your correctAnswer in full don't repeat a question.Create your questions  from  " + subject.getText().toString() + "\n\n" + topic.getText().toString() + "\n\n" + notes.getText().toString() + " \n\nIn your questions Use mostly i,we,us,our for these kids to relate.  The provided notes can help you create many different questions.don't add comments just fill JSON format provided.Give explanation of your answer as a lesson  in explanation field. please dont add look at the picture.");
			messagesArray.put(messageObject);
			jsonObject.put("messages", messagesArray);
		} catch (JSONException e) {
			// A failure to build the body shows the error, finishes the activity and rethrows.
			Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
			activity.finish();
			throw new RuntimeException(e);
		}


		// The response handler receives the subject, question and topic views plus the progress
		// dialog; the error listener receives the dialog. With Volley's DefaultRetryPolicy at
		// 60000 ms, one retry and multiplier 1.0, the retry's timeout grows to 120000 ms, so up to
		// about 180 s can pass before the error listener runs.
		BearerJsonRequest request = new BearerJsonRequest(activity, Request.Method.POST,
				activity.apiUrl, jsonObject, new ChoicesResponseHandler(activity,subject,question,topic,progress), new ConnectionErrorListener5(activity,progress), API_KEY);

		// Set retry policy
		request.setRetryPolicy(new DefaultRetryPolicy(
				60000,                 // Timeout in ms (60 seconds)
				1,                     // Number of retries if timeout occurs
				1.0f                   // Backoff multiplier
		));

		// Add request to request queue
		QueueProvider.forContext(activity).add(request);


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.history, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 int id = item.getItemId();

		if (id == R.id.clear_history) {
		
		 	// Deletes every row of the history table; the other tables are left as they are.
		 	database.delete("history",null,null);							
	 		
		 	Toast.makeText(this, "HISTORY DELETED", Toast.LENGTH_LONG).show();
		return true;
		}

		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onInit(int status) {

		if (status == TextToSpeech.SUCCESS) {

			// Sets UK English; missing or unsupported language data is only logged, and the engine
			// stays in use.
			int result = textToSpeech.setLanguage(Locale.UK);

			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
			}


		} else {
			Log.e("TTS", "Initilization Failed!");
		}

	}


}
