/*
 * Imports a picked PDF, builds multiple-choice adverb quiz requests from the form and sends them
 * to a chat-completion endpoint, keeping a per-topic work count in a local SQLite database.
 * onCreate fills the form from the MyApp_Settings00xbn preferences, opens the database and counts
 * earlier work rows for the current topic. At 35 or more rows it clears the stored notes and hands
 * off to PdfViewerActivity; otherwise it schedules generateQuestions, which inserts a work row and
 * posts a JSON request through a Volley queue. Tapping the image starts a PDF picker whose result
 * onActivityResult copies locally, previews and turns into text appended to the notes. The
 * database, workCount and apiUrl fields are shared state, so onCreate must run before
 * generateQuestions, the subject picker or the history menu action.
 */
package zw.co.gotronicsafrica.bursys;

import com.shockwave.pdfium.PdfDocument;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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

import app.ui.AuthenticatedRequest;
import app.ui.ConnectionErrorListener2;
import app.ui.EditTextAppender;
import app.ui.EditTextHelper2;
import app.ui.IntentUtils;
import app.ui.PdfViewerActivity;
import app.ui.PrefsWriter2;
import app.ui.SqlQueryHelper;
import app.ui.QuizSaveListener;
import app.ui.RandomStrings;
import app.ui.DialogFactory;
import app.ui.TextAppender2;
import app.ui.TextFieldUtils;
import app.ui.TextJoiner2;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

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
import queue.QueueProvider;

/**
 * The activity is also the TextToSpeech.OnInitListener for its own engine, so onInit is called
 * back on this instance after the engine is constructed in onCreate.
 */
public class AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS extends AppCompatActivity implements TextToSpeech.OnInitListener  {
	/**
	 * Number of work rows whose database_code matches the apostrophe-free TOPIC_NAME2 setting,
	 * read once in onCreate; generateQuestions shows this plus one, e.g. 4 rows give "Creating
	 * Assignments.....5".
	 */
	public int workCount;
    public TextToSpeech textToSpeech;
	/**
	 * Fields rather than locals so the finally block in onActivityResult can close whichever of
	 * the two streams was opened.
	 */
	public InputStream pdfInputStream;
	public OutputStream pdfOutputStream;
	/**
	 * Assigned by the instance initializer during construction, before onCreate runs, and read by
	 * generateQuestions as the POST target.
	 */
	public String apiUrl;
	/**
	 * Opened in onCreate and then used by the subject picker, generateQuestions and the
	 * clear-history menu item.
	 */
	public SQLiteDatabase database;
	/**
	 * Local copy of the picked PDF: on Q and later the path is built from the app's external files
	 * directory, on earlier versions from the external storage root.
	 */
	public File pdfFile;
	public String statusText;
	/**
	 * Filled by generateQuestions from the images asset folder; if listing throws it stays as
	 * before, and Arrays.toString of null gives the string "null".
	 */
	public String[] imageNames;
	public Date createdAt = new Date();
	/**
	 * Handles the PDF picked through the image tap (request code 222): copies it to a local file,
	 * renders page one into the image view, and appends the extracted text to the notes field,
	 * also storing the text and a Base64 copy of the bytes in preferences. Returns without change
	 * when no intent comes back or the descriptor cannot be opened.
	 */
	@Override
	@SuppressLint("Range")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 222 && data != null) {   Uri uri = data.getData();
			String filePath = null;
			AssetFileDescriptor assetFileDescriptor = null;
			try {
				 assetFileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(uri, "r");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			}
			// The length is kept as a string and parsed again below; a provider that cannot report
			// a size gives AssetFileDescriptor.UNKNOWN_LENGTH (-1), which fails the size check and
			// skips the import.
			String size = String.valueOf(assetFileDescriptor.   getLength());
			try {
				assetFileDescriptor.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Only the file and content schemes set a display name; any other scheme leaves
			// filePath null.
			String uriString = uri.getScheme();
			if (uriString.equals("file")) {
				// If the URI scheme is "file", the file name is the last segment of the URI path.
				filePath = uri.getLastPathSegment();
			} else if (uriString.equals("content")) {
				// If the URI scheme is "content", the display name is read using a ContentResolver.
				Cursor cursor = getContentResolver().query(uri, null, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
					filePath = cursor.getString(columnIndex);
				}
				// The cursor is closed whether or not a first row was found.
				if (cursor != null) {
					cursor.close();
				}
			}

			// Files of 10 bytes or fewer are ignored, e.g. a reported length of 8 skips copying,
			// rendering and text extraction entirely.
			if (Long.parseLong(size) > 10) {    try {
				pdfInputStream = getContentResolver().openInputStream(uri);
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				// The same path expression is rebuilt in the finally block below, so the two must
				// change together or the renderer opens a different file than the one written
				// here.
				pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
				} else{
				pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
				}pdfOutputStream = new FileOutputStream(pdfFile);
				byte[] buffer = new byte[1024];
				int bytesRead;
				// read returns -1 at end of stream, ending the loop; each chunk of up to 1024
				// bytes is written with its actual length.
				while ((bytesRead = pdfInputStream.read(buffer)) > 0) {
					pdfOutputStream.write(buffer, 0, bytesRead);
				}				
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Rendering and extraction sit inside finally, so they run after both streams are
				// closed whether or not the copy threw an exception.
				try {
						if (pdfInputStream != null) {
							pdfInputStream.close();
						}
						if (pdfOutputStream != null) {
							pdfOutputStream.close();
						}
					// Initialize PdfiumCore
					File pfFile;
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						pfFile = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
					} else{
						pfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
					}	
					// Pdfium is used only for the first-page preview; the text comes separately
					// from PdfReader further down.
					PdfiumCore pdfiumCore = new PdfiumCore(this);try {
						PdfDocument document = pdfiumCore.newDocument(MULTIPLE_CHOICE_BY_PDFF_SETTINGS.openReadOnly(pfFile));
						// The same page index 0 (the first page) is used to open, measure and
						// render. All four calls must keep the same index.
						pdfiumCore.openPage(document, 0); // Open page at index 0
						int pageWidth = pdfiumCore.getPageWidthPoint(document, 0);
						int pageHeight = pdfiumCore.getPageHeightPoint(document, 0);
						// Create a bitmap and render the page
						Bitmap bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.RGB_565);
						pdfiumCore.renderPageBitmap(document, bitmap, 0, 0, 0, pageWidth, pageHeight);
						// The document is closed right after rendering; the bitmap keeps the
						// pixels for the ImageView.
						pdfiumCore.closeDocument(document);
						ImageView view = findViewById(R.id.tv);
						view.setImageBitmap(bitmap); // Set bitmap to ImageView
						///NOW GET THE STRING OF THE PDF
						InputStream inputStream = null;
						// The whole file is read into memory so it can be Base64-encoded for the
						// GALLERY_BYTES preference.
						ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
						inputStream = new FileInputStream(new File(String.valueOf(pfFile)));
						int count = 0;
						byte[] buffer = new byte[1024];
						while (true) {
							try {
								// On a read error the stream is closed before rethrowing, and the
								// catch after the try block then prints the trace.
								if (-1 == (count = inputStream.read(buffer))) {
									break;
								}
							} catch (IOException e) {
								e.printStackTrace();
								inputStream.close();
								throw e;
							}
							outputStream.write(buffer, 0, count);
						}
						inputStream.close();
						PdfReader pdfReader = new PdfReader(String.valueOf(pfFile));
						StringBuilder textBuilder = new StringBuilder();
						int numberOfPages = pdfReader.getNumberOfPages();
						// PdfReader numbers pages from 1, so a 3-page file appends pages 1, 2 and
						// 3, each followed by a blank line.
						for (int i = 1; i <= numberOfPages; i++) {  textBuilder.append(new PdfTextExtractor(pdfReader).getTextFromPage(i));   textBuilder.append("\n\n");
						}
						pdfReader.close();
						// Base64.DEFAULT wraps lines at 76 characters, so the stored string
						// contains newlines.
						String pdfBytes = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
						SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
						editor2.putString("GALLERY_BYTES", pdfBytes);
						String text = textBuilder.toString();
					    editor2.putString("DATA", text);
						// commit writes DATA and GALLERY_BYTES synchronously on the main thread
						// before the notes field is updated.
						editor2.commit();
						((EditText) this.findViewById(R.id.notess)).append("\n\n" + text);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				} catch (IOException ex) {
					// Ignored
				}
			}
				
		}
		}
	}
    /**
     * Builds the form from settings, opens the database, and then either hands off to
     * PdfViewerActivity when 35 or more work rows exist for the topic, or schedules one automatic
     * generation. The image, subject and button listeners are registered in both cases, even after
     * finish has been called on the hand-off path.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.ai_content1);

        // Initialize TextToSpeech
        textToSpeech = new TextToSpeech(this, this);

        final TextView button;
        final EditText txt1;
        final EditText question;
		final EditText topic;
		final EditText total;
		final EditText myNotes;
		final EditText txt2;
		final ImageView iv;


        question = (EditText) findViewById(R.id.question_edit1);
        button = (TextView) findViewById(R.id.button);
        txt1= findViewById(R.id.question1);
        myNotes = findViewById(R.id.notess);
		topic = findViewById(R.id.topic);
        txt2 = findViewById(R.id.subject);
		total = findViewById(R.id.total);
		 iv = findViewById(R.id.tv);
		SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		final String SOURCE = prefs.getString("API", "YOUR_API_KEY");
		final String MODULE = prefs.getString("MODULE", "");
		final String TOPIC_NAME = prefs.getString("LEARNING", "");
		String SUBJECT_LESSON = prefs.getString("SUBJECT", "");
		String LEVEL = prefs.getString("GRADE", "");
		String DAT = prefs.getString("DAT", "");
		final String TOPIC_NAME2 = prefs.getString("TOPIC_NAME2", "");

		final String LEARNING_POINT = prefs.getString("TOPIC_NAME", "");

		final String rand_number = RandomStrings.randomNumberString(1000000, 1);final String total_q = RandomStrings.randomNumberString(7, 6);

TextJoiner2.setJoinedText(TOPIC_NAME, "  ADVERBS: ", rand_number, topic);
TextAppender2.appendAndSet(EditTextAppender.setTextAndAppend(txt2, TOPIC_NAME2, SUBJECT_LESSON, " for ", LEVEL), "\n\n", DAT, myNotes);

		total.setText(total_q);
		File file;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// On Q and later the database lives under a fixed subfolder of the app's external
			// files directory, on older versions under the path built by StoragePathHelper;
			// openOrCreateDatabase creates the file if it is missing.
			file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
		} else{
			file = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
		}	database = SQLiteDatabase.openOrCreateDatabase(file, null);
		// With write-ahead logging off, the database uses rollback journaling and writes go to the
		// main file.
		database.disableWriteAheadLogging();
		//CREATE DATABASE
		database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS subjects(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS history(topic VARCHAR, notes VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS auto8(number VARCHAR);");
		//QUERY THE WORKDONE
		long numRows = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM work where database_code=?", new String[]{TOPIC_NAME2.replace("'", "")});
	    workCount = (int) numRows;

        // At 35 or more rows no request is sent: DAT is cleared so its notes are not appended next
        // time, the topic text is logged in auto8, and the viewer screen starts.
        if (workCount >= 35){
			SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
			editor.putString("DAT", "");
			editor.commit();
			SharedPreferences prefs21 = this.getSharedPreferences(
					"MyApp_Settings00xbn", Context.MODE_PRIVATE);
			final String TOPIC_NAMES = prefs21.getString("TOPIC_NAME", "YOUR_API_KEY");
			Toast.makeText(this, TOPIC_NAMES, Toast.LENGTH_SHORT).show();
			database.execSQL("INSERT INTO auto8 VALUES(?);", new Object[]{topic.getText().toString()});
            Intent z = new Intent(this, PdfViewerActivity.class);
			startActivity(z);finish();
        }else{
			// generateQuestions reads its inputs back from the views, so it has to run after
			// onCreate has filled them; the post delays it by 1000 ms on the main thread.
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
/*** CREATE AUTO GENERATOR***/
					generateQuestions(AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.this);
				}
			}, 1000);
        }
		iv.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("ResourceType")
			@Override
			public void onClick(View view) {Intent t = IntentUtils.createIntent("android.intent.action.GET_CONTENT", "application/pdf");
				AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.this.startActivityForResult(t, 222);
			}
		});
		SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
		editor.putString("WHAT", "SUBMIT");
		editor.commit();
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
		question.setTypeface(tf);
		txt1.setTypeface(tf);
		txt2.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
                // Lists only subjects rows whose topic column is the string '0', newest date
                // first; column 0, the name, supplies each entry.
                final Cursor cursor = database.rawQuery("SELECT * FROM subjects where topic='0'  order by date desc", null);
                if (cursor.getCount() == 0) {
                    Toast.makeText(AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.this, "No Subject found", Toast.LENGTH_LONG).show();
                    cursor.close();
                } else {
                    final ArrayList<String> arrayList = CursorRowList.startRowList(cursor);
                    // The loop stops only when the cursor passes the last row, so each
                    // addColumnAndAdvance call has to move the cursor forward.
                    while (!cursor.isAfterLast()){
                        CursorColumnCollector.addColumnAndAdvance(cursor, 0, arrayList);
                    }
                    String[] subjectNames = arrayList.toArray(new String[0]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.this);
                    builder.setTitle("Select Subject");
                    builder.setSingleChoiceItems(subjectNames, 100, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            final SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                            final SharedPreferences.Editor editor1 = prefs.edit();
                            // The chosen name is saved as CAT with CAT2 set to partial, then shown
                            // in the subject field, which later feeds the prompt and the
                            // database_code column.
                            PrefsWriter2.savePair(editor1, "CAT", subjectNames[which], "CAT2", "partial");
                            txt2.setText(subjectNames[which]);
                        }
                    });
                    builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.show();
                    // The cursor can be closed while the dialog is open because subjectNames
                    // already holds the collected strings.
                    cursor.close();
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty subject field shows an alert instead of generating; any other text
                // starts a request.
                if (TextFieldUtils.matchesText(txt2, "")) {
                    AlertDialog alert = DialogFactory.create(new AlertDialog.Builder(AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.this),
                            R.mipmap.ic_launcher, "Alert message", false, "FILL IN ALL THE FIELDS");
                    alert.setButton(DialogInterface.BUTTON_POSITIVE, "TRY AGAIN", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            // if this button is clicked, close
                            // the dialog
                            dialog.dismiss();
                        }
                    });
                    alert.show();

                } else {
                    generateQuestions(AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.this);
                }

            }
        });
    }

	/**
	 * Reads its inputs back from the activity's views and settings, records one work row, then
	 * builds a single-message chat request asking for as many questions as the total field says
	 * and posts it through the shared Volley queue. Needs onCreate to have opened database. Here
	 * question is R.id.question1 and txt1 is R.id.question_edit1, the reverse of the names in
	 * onCreate.
	 */
	public static void generateQuestions(AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS activity){
		final EditText question = (EditText) activity.findViewById(R.id.question1);
		final TextView button = (TextView)activity.findViewById(R.id.button );
		final EditText txt1=(EditText)activity.findViewById(R.id.question_edit1);
		final EditText myNotes = (EditText)activity.findViewById(R.id.notess);
		final EditText topic = (EditText)activity.findViewById(R.id.topic);
		final EditText txt2 = (EditText)activity.findViewById(R.id.subject);
		final EditText total = (EditText) activity.findViewById(R.id.total);
		final ImageView iv = activity.findViewById(R.id.tv);
		final SharedPreferences prefs = activity.getSharedPreferences(
				"MyApp_Settings00xbn", Context.MODE_PRIVATE);
		final String SOURCE = prefs.getString("API", "YOUR_API_KEY");
		final String MODULE = prefs.getString("MODULE", "");
		final String TOPIC_NAME = prefs.getString("LEARNING", "");
		String SUBJECT_LESSON = prefs.getString("SUBJECT", "");
		String LEVEL = prefs.getString("GRADE", "");
		String DAT = prefs.getString("DAT", "");
		final String SUBJECT = prefs.getString("SUB", "");
		final String LEARNING_POINT = prefs.getString("TOPIC_NAME", "");
		// Used only in the progress message; workCount itself is not changed here.
		final int workCounter = activity.workCount+1;
		final ProgressDialog progressDialog = ProgressDialog.show(
				activity,
				EditTextHelper2.readText(
						activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE),
						"SUBJECT_LESSON",
						"",
						txt2
				),
				"Creating Assignments....." + workCounter,
				false,
				false
		);
		progressDialog.show();
		// A work row is inserted before the request is built, holding the topic text, the SUB
		// setting, the fixed '4' and 'que', and the apostrophe-free subject text as database_code.
		// This is the row onCreate counts toward 35, so it is added even if the request later
		// fails.
		final SharedPreferences prefs2;
		//WRITE YOUR QUERY
		activity.database.execSQL("INSERT INTO work VALUES(?,?,'4','que',?);",
				new Object[]{topic.getText().toString(), SUBJECT, txt2.getText().toString().replace("'","")});
		//Read the Country
		prefs2 = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		final String COU = prefs2.getString("COUNTRY", "");
		AssetManager am = activity.getAssets();
		try {
			// List the asset folder
			activity.imageNames = am.list("images");
		} catch (IOException e) {
			// Handle the exception
			e.printStackTrace();
		}
// Get the names of the image files in the images directory
		String imagesNames = Arrays.toString(activity.imageNames);
//Create the JSON Object
		JSONObject jsonObject2 = new JSONObject();
		// Add the model and messages parameters
		try {

			// The model name and messages array follow the chat-completions request shape, with
			// one user message carrying the whole prompt.
			jsonObject2.put("model", "deepseek-chat");

			// Create a messages array
			JSONArray messagesArray = new JSONArray();
			JSONObject messageObject = new JSONObject();
			messageObject.put("role", "user");
			// create the prompt template
			String promptTemplate = "{\n\n" +

					"\"question\": \"\",\n\n" +
					"\"option1\": \"\",\n\n" +
					"\"option2\": \"\",\n\n\n" +
					"\"option3\": \"\",\n\n\n" +
					"\"option4\": \"\",\n\n\n" +
					"\"correctAnswer\": \"\",\n\n" +
					"\"notes\": \"\"\n\n\n" +
					"} fill in this Json array string create "+total.getText().toString()+"  English adverbs questions with multiple by 4 with only 4 options  give me your correctAnswer in full don't repeat a question.Create your questions  from  " + txt2.getText().toString() + "\n\n"+topic.getText().toString() +"\n\n"+ myNotes.getText().toString() + " \n\nIn your questions Use mostly i,we,us,our for these kids to relate.  The provided notes can help you create many different questions.don't add comments just fill JSON format provided.Give explanation of your answer as a lesson  in explanation field. please dont add look at the picture. Example adverb question e.g She spoke ____ so that everyone could hear her.";

			// The prompt embeds the total field's number, the subject text, the topic and the full
			// notes text, including any PDF text appended by onActivityResult, so a long PDF makes
			// the request body larger.
			messageObject.put("content", promptTemplate);
			messagesArray.put(messageObject);
			jsonObject2.put("messages", messagesArray);
		} catch (JSONException e) {
			// A JSON failure shows the message, finishes the activity and rethrows unchecked; by
			// then the work row has already been inserted.
			Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
			activity.finish();
			throw new RuntimeException(e);
		}
// Create a POST request
		com.android.volley.Request request = new AuthenticatedRequest(
				activity,
				1, // POST
				activity.   apiUrl,
				jsonObject2,
				new QuizSaveListener(activity, txt2, question, topic, progressDialog),
				new ConnectionErrorListener2(activity, progressDialog),
				SOURCE
		);
		// Volley adds timeout times multiplier on each retry, so after a first attempt of 60000 ms
		// the one retry gets 120000 ms.
		request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
				60000, // timeout in ms (60 seconds)
				1, // max retries
				1f // backoff multiplier
		));
		// Volley sends the request off the main thread and delivers the listener callbacks back on
		// the main thread.
		QueueProvider.forContext(activity.getApplicationContext()).add(request);}
	//Backpressed
	@Override
	@SuppressLint("GestureBackNavigation")
	public void onBackPressed(){
		// Back starts MY_LIST2_TEACHERS without calling super, so this activity is not finished
		// here; clearing DAT means the next onCreate appends no stored notes.
		SessionCleaner.clear();  startActivity(new Intent(this, MY_LIST2_TEACHERS.class));
		final SharedPreferences prefs = this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString("DAT", "");
		editor.commit();
	};

	{   String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(createdAt);
		//deepseek API URL
		apiUrl = "https://api.deepseek.com/v1/chat/completions";
	}


    /**
     * Inflates the history menu, whose clear item is handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }
    @Override
    public void onPause(){
	    super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the engine created in onCreate before the activity is torn down.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // Runs once the engine created in onCreate finishes binding; UK English is requested, and
        // missing or unsupported language data is only logged.
        if (status == TextToSpeech.SUCCESS) {
            int result = textToSpeech.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.clear_history) {
            // A null where clause deletes every row of history; the other tables are untouched.
            database.delete("history", null, null);
            Toast.makeText(AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS.this, "HISTORY DELETED", Toast.LENGTH_LONG).show();

            return true;
        }  else
            return super.onOptionsItemSelected(item);
    }
}
