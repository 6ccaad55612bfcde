/*
 * Builds quiz questions one at a time under a shared title. Each question gets its text, correct
 * answer, explanation, a question picture, an explanation picture and two audio clips, and is
 * written as a row of the quizzz table in a SQLite file on external storage. Draft fields travel
 * through the MyApp_Settings00xbn preferences: the board and book-page images store them before
 * opening Draw, onCreate puts them back only when BYTES_CHECK is "1", and onPause resets that
 * flag. Pictures and audio return through onActivityResult, matched on request code, and are
 * turned into Base64 text kept in edit fields or in the QUESTION_SOUND and ANSWER_SOUND
 * preferences. Next inserts the question and clears the form through resetForm for another
 * question under the same title. Save also records the title in the work table and returns to
 * MY_LIST.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.AssetPictureSelectedCallback;
import app.ui.BitmapEncoder;
import app.ui.BitmapViewHelper;
import app.ui.CallbackClickListener11;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogIntents;
import app.ui.DismissClickListener23;
import app.ui.EditTextUtils;
import app.ui.ImageSelectionListener;
import app.ui.IntentFactory;
import app.ui.TextAppendHelper3;
import app.ui.LabelTextSetter;
import app.ui.TextAppendUtils;
import app.ui.TextBuilderUtil;
import app.ui.TextPreferenceWriter;
import app.ui2.EditTextHelper;
import app.ui.SqlQueryHelper;
import app.ui2.StoragePathHelper;
import picker.ImagePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Views and state are public fields so that the static resetForm, which gets the activity as a
 * parameter, can read and reset them.
 */
public class MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO extends Activity{
	public TextView questionNumberView;
	public Button addAudioButton,stopAudioButton,nextButton,saveButton;
	public EditText titleEdit,q1Edit,q1bEdit,questionEdit,picEdit,correctEdit,explanationEdit,pictureExplanationEdit;
	public ImageView questionPictureView,boardView,bookPageView,explanationPictureView;
	/**
	 * Static, so the value is shared by every instance and survives from one opening of the screen
	 * to the next. It holds the number of quizzz rows under the current title. onCreate and Next
	 * recount it, Next adds one for the row it has just inserted, and the label and resetForm show
	 * it plus one.
	 */
	public static int questionCount;
	public Date now = new Date();
	/**
	 * Fixed when the activity object is built, not when Save is tapped. The work row's date column
	 * receives this text, so it reflects the time the screen was created.
	 */
	public String dt = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), now, "yyyy-MM-dd HH:mm:ss").format(now);
	/**
	 * Also fixed at construction. Each camera or gallery pick stores it under PIC before the
	 * result comes back.
	 */
	public String stamp = DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss"), now, "yyyyMMddHHmmss").format(now);
	/**
	 * Shared by all audio branches of onActivityResult. Each branch opens both streams and closes
	 * them in its own finally block.
	 */
	public Uri audioUri;
	public InputStream audioInput;
	public OutputStream audioOutput;
	/**
	 * Opened in onCreate and closed in onDestroy. Every query and insert in this class, including
	 * those inside click listeners, goes through this handle.
	 */
	public SQLiteDatabase mydatabase;

	public MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO() {
		// Date formats built here are not used afterwards
		DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("EE"), now, "MM"), now, "dd"), now, "yyyy"), now,
				"yyyy-MM-dd"), now, "MMdd").format(now);
	}

	/**
	 * The dialog cannot be dismissed by tapping outside. YES opens MY_LIST and finishes this
	 * activity; NO CANCEL only closes the dialog.
	 */
	@Override
	@SuppressLint("GestureBackNavigation")
    public void onBackPressed() {	 
 		  AlertDialog alertDialog = new AlertDialog.Builder(this).create(); 
     	  alertDialog.setIcon(R.mipmap.ic_launcher); 
   	      alertDialog.setTitle("ALERT");  
   	      alertDialog.setCancelable(false);
          alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?"); 
          alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES",new DialogInterface.OnClickListener() 
          {public void onClick(DialogInterface dialog, int whichButton){
        	  Intent intent = new Intent(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this,MY_LIST.class);
          startActivity(intent); finish(); }});
          
          alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL",new DialogInterface.OnClickListener() 
          {public void onClick(DialogInterface dialog, int whichButton){}});
          alertDialog.show();
   }
	/**
	 * Order matters here. First the views are found and the database and tables made ready. Then
	 * the draft is restored or cleared before questionCount is counted under the title field. The
	 * stored picture is shown before BYTES is reset. The listeners are attached, and the label is
	 * set last from the final count.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	   
		// Every findViewById below depends on this layout. A layout without one of these ids
		// leaves that field null, and the first use of it fails.
		setContentView(R.layout.quiz3_open_settings_audio);
		questionPictureView= (ImageView)findViewById(R.id.picture1);boardView= (ImageView)findViewById(R.id.board); 	
		nextButton = (Button) findViewById(R.id.next);	
		saveButton = (Button) findViewById(R.id.save);
		addAudioButton = (Button) findViewById(R.id.add_audio);	
		stopAudioButton = (Button) findViewById(R.id.stop_audio);	
		questionNumberView = (TextView)findViewById(R.id.question_number); titleEdit = (EditText) findViewById(R.id.edit_title);	 
		q1Edit = (EditText) findViewById(R.id.q1);	
		q1bEdit = (EditText) findViewById(R.id.q1b);	
		picEdit = (EditText) findViewById(R.id.edit_pic);
		questionEdit = (EditText) findViewById(R.id.edit_question);	
		correctEdit = (EditText) findViewById(R.id.question_edit1);
		explanationEdit = (EditText)findViewById(R.id.edit_explanation);
		explanationPictureView= (ImageView)findViewById(R.id.picture1_explanation);
		bookPageView= (ImageView)findViewById(R.id.book_page); 
		pictureExplanationEdit = (EditText) findViewById(R.id.edit_picture_explanation);
		// bts is read before BYTES is overwritten further down, so it keeps the picture that was
		// stored when this screen opened. Save and Next copy it back into the explanation picture
		// field when the screen opened with a draft.
		SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE); 
    	String bts = prefs.getString("BYTES", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg=="); 
		// From Android Q on, the file lives under the app's own external files directory. Older
		// versions build the path through StoragePathHelper. In both cases openOrCreateDatabase
		// creates the file if it is missing.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {mydatabase = SQLiteDatabase.openOrCreateDatabase(new File(this.getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"), null);}
		else{mydatabase = SQLiteDatabase.openOrCreateDatabase(new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db")), null);}
		// With write-ahead logging off, all data stays in work2.db itself rather than also in side
		// -wal and -shm files.
		mydatabase.disableWriteAheadLogging();
		// One row per title saved through Save. The name column holds the title, and Save uses it
		// to refuse duplicate titles.
		mydatabase.execSQL("CREATE TABLE IF NOT EXISTS work("
				+ "name VARCHAR,"
				+ "teacher VARCHAR," 
				+ "exercise_number VARCHAR,"
				+ "date VARCHAR,"
				+ "database_code VARCHAR);");
		// One row per question. Inserts fill it by position, not by column name: opt1 gets the
		// question audio as Base64, opt2 the explanation text, opt3 the explanation picture text,
		// opt4 the answer audio as Base64, and picture the question picture text.
		mydatabase.execSQL("CREATE TABLE IF NOT EXISTS quizzz ("
				+ "title VARCHAR," 	
				+ "question VARCHAR," 
				+ "opt1 VARCHAR,"
				+ "opt2 VARCHAR,"
				+ "opt3 VARCHAR,"
				+ "opt4 VARCHAR,"
				+ "correct VARCHAR,"
				+ "picture VARCHAR" 
				+ ");"); 
       // database is only an alias of mydatabase, used for the first count below.
       SQLiteDatabase database = mydatabase;
       SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
       String topic = preferences.getString("TOPIC", "");
       preferences.getString("SUGGEST",""); 
       String question= preferences.getString("QUESTION_PREF","");
       String correct= preferences.getString("CORRECT_PREF","");
       String explanation= preferences.getString("EXPLAINATION_PREF","");
       // The question picture field falls back to the name download.png, the same placeholder text
       // resetForm writes.
       String imgView= preferences.getString("PICTURE_PREF","download.png");
       // Restoring happens only when this reads "1". onPause writes "0" on every pause, so the
       // flag must be set to "1" again before the next onCreate for the draft to come back.
       String blankByteCheck = preferences.getString("BYTES_CHECK", "0"); 
       String blankByte = preferences.getString("BYTES", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg=="); 
       // On restore, pictureExplanationEdit receives the BYTES string itself, so the field holds
       // Base64 text just as it does after a camera or gallery pick.
       if (blankByteCheck.equals("1")) {
    	 titleEdit.setText(topic);
    	 questionEdit.setText(question);
         correctEdit.setText(correct);
         explanationEdit.setText(explanation);
         pictureExplanationEdit.setText(blankByte);
         picEdit.setText(imgView);
         
         }  
       else {
    	 // Without a draft, both picture fields hold the placeholder name, and the count below
    	 // then runs against an empty title.
    	 titleEdit.setText("");
    	 questionEdit.setText("");
         correctEdit.setText("");
         explanationEdit.setText("");
    	 pictureExplanationEdit.setText("download.png");
         picEdit.setText("download.png"); 
         }  
       // Counts rows for the title field's text once the draft's title is put back in it. The
       // result sets the question number the screen opens with.
       questionCount = (int)DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{titleEdit.getText().toString()});
       // The bitmap shown is whatever BYTES held when the screen opened.
       byte[] imageAsBytes = Base64.decode(bts, Base64.DEFAULT); 
	   // decodeByteArray returns null for bytes it cannot read. setImageBitmap then simply shows
	   // no picture.
	   Bitmap bitmap =  BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length); 
	   explanationPictureView.setImageBitmap(bitmap);
	   // 300 dp is converted to pixels for this screen's density. At a density of 2.0 that is 600
	   // pixels, used as both height and width so the explanation picture is square.
	   int dps = 300; 
	   int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, this.getResources().getDisplayMetrics()); 
	   explanationPictureView.getLayoutParams().height=(width);explanationPictureView.getLayoutParams().width=(width);
	   // The layout params were changed in place, so a new layout pass is requested for the new
	   // size to take effect.
	   explanationPictureView.requestLayout(); 
       SharedPreferences prefs2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE); 
  		SharedPreferences.Editor editor2 = prefs2.edit();
  		// BYTES goes back to its default string right after being shown. Any later opening of this
  		// screen shows the default picture unless BYTES is written again in between.
  		editor2.putString("BYTES", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg=="); 
        editor2.commit();
        //BOARD OPENS THE DRAWING SCREEN
    	boardView.setOnClickListener(new View.OnClickListener() {  
				@SuppressLint("ResourceType")
				public void onClick(View paramAnonymousView)
				{ 
					// Saves the five draft fields under the same keys onCreate reads back, then
					// opens Draw. commit writes synchronously, so the values are stored before
					// Draw starts.
					SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE); 
					SharedPreferences.Editor editor = prefs.edit(); 
					TextPreferenceWriter.putTrimmedText(titleEdit, editor, "TOPIC");
					TextPreferenceWriter.putTrimmedText(picEdit, editor, "PICTURE_PREF");
					TextPreferenceWriter.putTrimmedText(questionEdit, editor, "QUESTION_PREF");
					TextPreferenceWriter.putTrimmedText(correctEdit, editor, "CORRECT_PREF");
					editor.putString("EXPLAINATION_PREF", explanationEdit.getText().toString().trim()); 
					editor.commit(); 
					Intent localIntent = new Intent(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this, Draw.class);
					MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.startActivity(localIntent); 
					
				}
	 }); 
//BOOK PAGE 
    	bookPageView.setOnClickListener(new View.OnClickListener() { 	
    		@SuppressLint("ResourceType")
		public void onClick(View paramAnonymousView) {                                    
    			// Saves the same draft and opens the same Draw screen as the board image. The two
    			// listeners differ only in which view was tapped.
    			SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE); 
    			SharedPreferences.Editor editor = prefs.edit();
				TextPreferenceWriter.putTrimmedText(titleEdit, editor, "TOPIC");
				TextPreferenceWriter.putTrimmedText(picEdit, editor, "PICTURE_PREF");
				TextPreferenceWriter.putTrimmedText(questionEdit, editor, "QUESTION_PREF");
				TextPreferenceWriter.putTrimmedText(correctEdit, editor, "CORRECT_PREF");
				editor.putString("EXPLAINATION_PREF", explanationEdit.getText().toString().trim());  
				editor.commit();
				Intent localIntent = new Intent(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this, Draw.class);
				startActivity(localIntent);

    		}
    	});
	    //ADD PICTURE CAMERA, PHONE OR STUDSYS 
    	explanationPictureView.setOnClickListener(new View.OnClickListener() {  
    		@SuppressLint("ResourceType")
    		public void onClick(View paramAnonymousView){ 
    			SharedPreferences prefs = MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
    		    SharedPreferences.Editor editor1 = prefs.edit();
    			// Offers three sources for the explanation picture. The camera and phone gallery
    			// results return to onActivityResult as codes 111 and 222. The third choice opens
    			// an in-app picker over bundled asset images.
    			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this);
    		    alertDialogBuilder.setTitle("SELECT");
    		    String[]  choiceList = new String[]{"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY"};
    		    // 100 matches none of the three items, so the list opens with nothing selected.
    		    // Because the dialog is not cancelable, only a choice or CANCEL closes it.
    		    int checkedItem = 100;  alertDialogBuilder.setCancelable(false); 
    			alertDialogBuilder.setSingleChoiceItems(choiceList, checkedItem, new DialogInterface.OnClickListener() 
    		    {public void onClick(DialogInterface dialog, int which) {switch(which) 
    		    {case 0:
    		    Intent cameraIntent = DialogIntents.createIntentAfterCancel(dialog, "android.media.action.IMAGE_CAPTURE");
    		    // Code 111 sends the camera thumbnail to explanationPictureView and its Base64
    		    // text to pictureExplanationEdit.
    		    MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.startActivityForResult(cameraIntent, 111);
    		    MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.questionEdit.getText().toString();
    		    // Put It into preference 
    		    SharedPreferences prefs = MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
    		    SharedPreferences.Editor editor = prefs.edit();
    		    editor.putString("PIC", MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.stamp);
    		    editor.commit(); 
    		    break;case 1:Intent intent = IntentFactory.newIntent(dialog, "android.intent.action.GET_CONTENT", "image/*");
   		    	// Code 222 sends the chosen image through the file-size check in onActivityResult
   		    	// and then into pictureExplanationEdit.
   		    	MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.startActivityForResult(intent, 222);
    		    MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.questionEdit.getText().toString();
    		    // Put It into preferences 
    		    SharedPreferences prefs2 = MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
    		    SharedPreferences.Editor editor2 = prefs2.edit(); 
    		    editor2.putString("PIC", MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.stamp);
    		    editor2.commit();break;case 2:dialog.cancel(); 
    		    int qc =MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.questionCount; 
   		    	ImagePickerDialog dialog2 =new ImagePickerDialog(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this);
    		    dialog2.title ="CHOOSE A PICTURE";
    		    dialog2.searchHint ="search images";
		    	AssetManager mg = MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.getAssets();
		        String[] fileList;
				try {
					// The picker is filled with the file names under assets/images. If listing
					// throws, the exception is only printed and the picker opens without items
					// set.
					fileList = mg.list("images");
					List<String> asList =Arrays.asList(fileList);
					dialog2.setItems(asList);
				} catch (IOException e) {
					e.printStackTrace();
				}
		        // Unlike the source dialog, the picker can be dismissed by back or by tapping
		        // outside.
		        dialog2.dialog.setCancelable(true);
		        // This picker is paired with DismissClickListener23 and
		        // AssetPictureSelectedCallback. The question-picture picker further down uses
		        // CallbackClickListener11 and ImageSelectionListener instead, so keep each pair with
		        // its image view.
		        dialog2.cancelListener = new DismissClickListener23(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this,dialog2);
		        dialog2.show(new AssetPictureSelectedCallback(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this,dialog2));
    			break;}}}); alertDialogBuilder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() 
    		    {public void onClick(DialogInterface dialog, int id) {dialog.cancel();}});AlertDialog alertDialog = alertDialogBuilder.create();alertDialog.show();
    			}
    		});
	    questionPictureView.setOnClickListener(new View.OnClickListener() {  
    		@SuppressLint("ResourceType")
    		public void onClick(View paramAnonymousView){ 
    			// Same three choices as the explanation picture, but the camera and gallery
    			// results use codes 123 and 43 and end up in questionPictureView and picEdit.
    			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(  MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this);
    		    alertDialogBuilder.setTitle("SELECT");
    		    String[]  choiceList = new String[]{"CAMERA", "PHONE GALLERY", "STUDSYS GALLERY"};
    		    int checkedItem = 100;
    		    alertDialogBuilder.setCancelable(false); 
    			alertDialogBuilder.setSingleChoiceItems(choiceList, checkedItem, new DialogInterface.OnClickListener() 
    		    {public void onClick(DialogInterface dialog, int which) {switch(which) 
    		    {case 0:
    		    Intent cameraIntent = DialogIntents.createIntentAfterCancel(dialog, "android.media.action.IMAGE_CAPTURE");
    		    // Code 123 sends the camera thumbnail to questionPictureView and its Base64 text
    		    // to picEdit.
    		    MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.startActivityForResult(cameraIntent, 123);
    		    MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.questionEdit.getText().toString();
    		    // Put It into preference 
    		    SharedPreferences prefs = MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
    		    SharedPreferences.Editor editor = prefs.edit();
    		    editor.putString("PIC", MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.stamp);
    		    editor.commit(); 
    		    break;case 1:Intent intent = IntentFactory.newIntent(dialog, "android.intent.action.GET_CONTENT", "image/*");
   		    	// Code 43 sends the chosen image through the same size check as code 222, but into
   		    	// picEdit.
   		    	MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.startActivityForResult(intent, 43);
    		    MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.questionEdit.getText().toString();
    		    // Put It into preferences 
    		    SharedPreferences prefs2 = MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
    		    SharedPreferences.Editor editor2 = prefs2.edit(); 
    		    editor2.putString("PIC", MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.stamp);
    	        editor2.commit();break;case 2:dialog.cancel(); 
    	        int qc =MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.questionCount; 
		    	ImagePickerDialog dialog2 =new ImagePickerDialog(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this);
		    	dialog2.title ="CHOOSE A PICTURE";
		    	dialog2.searchHint ="search images";
    		    AssetManager mg = MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.getAssets();
    		    String[] fileList;
				try {
					fileList = mg.list("images");
					List<String> asList =Arrays.asList(fileList);
					dialog2.setItems(asList);
				} catch (IOException e) {
					e.printStackTrace();
				}
    		    dialog2.dialog.setCancelable(true);
		        dialog2.cancelListener = new CallbackClickListener11(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this,dialog2);
		        dialog2.show(new ImageSelectionListener(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this,dialog2));
    			break;}}}); alertDialogBuilder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() 
    		    {public void onClick(DialogInterface dialog, int id) {dialog.cancel();}});AlertDialog alertDialog = alertDialogBuilder.create();alertDialog.show();
    			}
    		});
    	// The question text must be filled in first, because onActivityResult names the copied
    	// .mp3 file after it. An empty question stops here with an alert.
    	addAudioButton.setOnClickListener(new View.OnClickListener() {  
    		@SuppressLint("ResourceType")
    		public void onClick(View paramAnonymousView) {
    			EditTextUtils.readText(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.titleEdit);
                EditTextUtils.readText(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.questionEdit);
                EditTextUtils.readText(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.picEdit);
                EditTextUtils.readText(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.correctEdit);
		         if (questionEdit.length() == 0) { 
		             AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder( zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this), R.mipmap.ic_launcher, "ALERT", false,"FILL IN YOUR QUESTION ANSWER FIRST.");
	                 alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",new DialogInterface.OnClickListener() 
	                 {public void onClick(DialogInterface dialog, int whichButton){}});
	                 alertDialog.show(); 
		         }
		         else{AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(  zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this);
                        alertDialogBuilder.setTitle("SELECT");
	    		        String[]  choiceList = new String[]{"RECORD VOICE NOTE", "ADD AUDIO FROM FILE MANAGER"};
	    		        int checkedItem = 100;
	    		        alertDialogBuilder.setCancelable(false); 
	    		        alertDialogBuilder.setSingleChoiceItems(choiceList, checkedItem, new DialogInterface.OnClickListener() 
	    		        {public void onClick(DialogInterface dialog, int which) {switch(which) 
	    		        {case 0:Intent intent = DialogIntents.createIntentAfterCancel(dialog, "android.provider.MediaStore.RECORD_SOUND");
	    		        // Recording returns as code 0 and a file picked from the file manager as
	    		        // code 402. Both branches write QUESTION_SOUND and copy the question text
	    		        // into q1Edit.
	    		        MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.startActivityForResult(intent, 0); break;case 1:intent = IntentFactory.newIntent(dialog, "android.intent.action.GET_CONTENT", "audio/*");MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.startActivityForResult(intent, 402);break;}}}); 
	    					    alertDialogBuilder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() 
	    					    {public void onClick(DialogInterface dialog, int id){dialog.cancel();}});
	    					    AlertDialog alertDialog = alertDialogBuilder.create();alertDialog.show();	
    		        
	    					    }
	    		}
				}
    		);
         // Answer audio needs the correct-answer text first, because its .mp3 file is named after
         // that text.
         stopAudioButton.setOnClickListener(new View.OnClickListener() {  
    		@SuppressLint("ResourceType")
    		public void onClick(View paramAnonymousView) {
    			EditTextUtils.readText(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.titleEdit);
                EditTextUtils.readText(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.questionEdit);
                EditTextUtils.readText(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.picEdit);
                EditTextUtils.readText(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.correctEdit);
		         if (correctEdit.length() == 0) { 
		             AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder( zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this), R.mipmap.ic_launcher, "ALERT", false,"FILL IN YOUR CORRECT FIRST.");
	                 alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",new DialogInterface.OnClickListener() 
	                 {public void onClick(DialogInterface dialog, int whichButton){}});
	                 alertDialog.show(); 
		         }
		         else{AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(  zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this);
                        alertDialogBuilder.setTitle("SELECT");
	    		        String[]  choiceList = new String[]{"RECORD VOICE NOTE", "ADD AUDIO FROM FILE MANAGER"};
	    		        int checkedItem = 100;
	    		        alertDialogBuilder.setCancelable(false); 
	    		        alertDialogBuilder.setSingleChoiceItems(choiceList, checkedItem, new DialogInterface.OnClickListener() 
	    		        {public void onClick(DialogInterface dialog, int which) {switch(which) 
	    		        {case 0:Intent ints = DialogIntents.createIntentAfterCancel(dialog, "android.provider.MediaStore.RECORD_SOUND");
	    		        // Recording returns as code 2 and a picked file as code 403. Both branches
	    		        // write ANSWER_SOUND and set q1bEdit to "1".
	    		        MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.startActivityForResult(ints, 2); 
	    		        break;case 1:ints = IntentFactory.newIntent(dialog, "android.intent.action.GET_CONTENT", "audio/*");MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.startActivityForResult(ints, 403);break;}}}); 
	    					    alertDialogBuilder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() 
	    					    {public void onClick(DialogInterface dialog, int id){dialog.cancel();}});
	    					    AlertDialog alertDialog = alertDialogBuilder.create();alertDialog.show();	
    		        
	    					    }
			}
    		}
    		);
       saveButton.setOnClickListener(new View.OnClickListener() {  
    		public void onClick(View paramAnonymousView) {
    			// exercise is the question picture text from picEdit, either Base64 of a picked
    			// image or the placeholder name. It fills the picture column.
    			String title = EditTextHelper.getTrimmedText(titleEdit);String question = EditTextHelper.getTrimmedText(questionEdit);String exercise = EditTextHelper.getTrimmedText(picEdit);String correct = EditTextHelper.getTrimmedText(correctEdit);
    			preferences.getString("BYTES_CHECK", "");
    			// When the screen opened with a draft, the explanation picture text is set back to
    			// the BYTES value read at opening, replacing whatever the field holds now.
    			if(blankByteCheck.equals("1")){pictureExplanationEdit.setText(bts);}
    		    // q1Edit is filled only after question audio is copied, and q1bEdit only after
    		    // answer audio is copied. Requiring both means no question is saved without its
    		    // two clips.
    		    if (title.length() != 0 && question.length() != 0 && correct.length() != 0 && q1Edit.length() != 0 && q1bEdit.length() != 0) {
    		    SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
    		    String name=settings.getString("NAME","");
    		    String teacher= settings.getString("SCHOOL","");
    		    //QUERY TO SEE IF SIMILAR TITLES EXIST 
    		    Cursor cs = MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.mydatabase.rawQuery("SELECT * FROM work where name=?", new String[]{title});
    		    // Save stays disabled on this path, since the activity finishes right after the
    		    // inserts below.
    		    if(cs.getCount()==0){saveButton.setEnabled(false);Toast.makeText(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this, "Processing please wait", Toast.LENGTH_LONG).show();
					// Falls back to the text "nothing" when no grade was stored. The value goes
					// into the database_code column.
					String grade = MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("GRADE", "nothing");
					preferences.getString("PIC", ".");
				    SharedPreferences preferencess = MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
				    SharedPreferences.Editor editor2 = preferencess.edit();
				    editor2.putString("TOPIC", title); 
				    editor2.commit(); 
				    int qc=( MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.questionCount); 
				    // Both read back as empty strings if no clip was stored since the preferences
				    // were last written.
				    String question1 = preferencess.getString("QUESTION_SOUND",""); 
					String correct1 = preferencess.getString("ANSWER_SOUND","");
				    // Column by column: the title becomes name, NAME and SCHOOL joined by a
				    // newline become teacher, the fixed text "ww" becomes exercise_number, dt
				    // becomes date, and the grade becomes database_code.
				    mydatabase.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{title, name + "\n" + teacher, "ww", MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.dt, grade});
		    		//PUT THEM CORRECT AND QUESTION SOUND INTO THIS TABLE 
		    		//DRAWING 
		    		String explanationText = MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.explanationEdit.getText().toString();String pictureExplanationText = MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.pictureExplanationEdit.getText().toString();
		    	    // Example: with question "2+2", explanation "add", the default picture text
		    	    // and answer "4", the row gets title, "2+2", the question audio Base64, "add",
		    	    // that picture text, the answer audio Base64, "4" and picEdit's text, in that
		    	    // order.
		    	    mydatabase.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{title, question, question1, explanationText, pictureExplanationText, correct1, correct, exercise}); 
		    	    // The form is reset before MY_LIST opens, so BYTES is back at its default when
		    	    // another screen reads it.
		    	    resetForm(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this);
					Intent localIntent = new Intent(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this,MY_LIST.class);
					startActivity(localIntent); finish();}
			    else {while (cs.moveToNext()) {
			    	//TITLE ALREADY EXISTS
		 			AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this), R.mipmap.ic_launcher, "ALERT", false,"RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
		            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",new DialogInterface.OnClickListener(){public void onClick(DialogInterface dialog, int whichButton)
		            {MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.saveButton.setEnabled(true);}});alertDialog.show(); 
	}
			    }
			    // The cursor is closed after both the insert path and the duplicate path.
			    cs.close();}else{ AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(  zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this),R.mipmap.ic_launcher, "ALERT", false,"FILL IN TEXT FIELDS FIRST.");
   			    		    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",new DialogInterface.OnClickListener(){public void onClick(DialogInterface dialog, int whichButton){}});
   			    		    alertDialog.show(); }
			    }});
       nextButton.setOnClickListener(new View.OnClickListener() {  
    		public void onClick(View paramAnonymousView) {
    			String title = EditTextHelper.getTrimmedText(titleEdit);String question = EditTextHelper.getTrimmedText(questionEdit);String exercise = EditTextHelper.getTrimmedText(picEdit);String correct = EditTextHelper.getTrimmedText(correctEdit);
    			if(blankByteCheck.equals("1")){pictureExplanationEdit.setText(bts);}
    		    // Next stays disabled until resetForm re-enables it at the end of a successful
    		    // insert, so one tap inserts one row.
    		    if (title.length() != 0 && question.length() != 0 && correct.length() != 0 && q1Edit.length() != 0 && q1bEdit.length() != 0) {nextButton.setEnabled(false);
				SharedPreferences prefs = MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
			    SharedPreferences preferencess = prefs;
			    SharedPreferences.Editor editor = preferencess.edit();
			    editor.putString("TOPIC", title);
			    editor.commit(); 
				// Counted again under the title being stored, which may not be the one the screen
				// opened with. The toast shows the count plus one; with 4 rows, "QUESTION 5".
				questionCount = (int)DatabaseUtils.longForQuery(mydatabase, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{title});
				// qc is used only in the toast below.
				int qc=( MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.questionCount)+1; 
			    String question1 = preferencess.getString("QUESTION_SOUND","");
			    String correct1 = preferencess.getString("ANSWER_SOUND","");
			    Toast.makeText(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this, "QUESTION " + qc + " SUCCESSFULLY SAVED", Toast.LENGTH_LONG).show();
    			//PUT THEM CORRECT AND QUESTION SOUND INTO THIS TABLE 
			    //DRAWING 
			    String explanationText = MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.explanationEdit.getText().toString();String pictureExplanationText = MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.pictureExplanationEdit.getText().toString();
		    	 // Same column order as the insert in Save, but no work row is added, so a title
		    	 // saved only through Next has no row in work.
		    	 mydatabase.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{title, question, question1, explanationText, pictureExplanationText, correct1, correct, exercise}); 
			    // Counted after the insert so the label that resetForm shows names the next
			    // question. With 4 rows before, questionCount becomes 5 and resetForm passes 6.
			    questionCount++;
			    resetForm(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this);
					}else{ AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(  zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this),R.mipmap.ic_launcher, "ALERT", false,"FILL IN ALL FIELDS FIRST.");
  			    		    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",new DialogInterface.OnClickListener(){public void onClick(DialogInterface dialog, int whichButton){}});
  			    		    alertDialog.show(); }}});
     // With no rows under the restored title, questionCount is 0 and the label gets 1.
     LabelTextSetter.setLabelText(questionCount + 1, ")", questionNumberView); 	     
	}
    /**
     * Prepares the form for another question under the same title. The title text is kept, while
     * every per-question field goes back to empty or to the download.png placeholder, and the
     * explanation picture returns to the default BYTES image.
     */
    public static void resetForm(zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO parent)
    {
    	parent.pictureExplanationEdit.setText("download.png");
    	parent.nextButton.setEnabled(true);
        // Like the initial label, this shows one more than the rows counted. After Next has added
        // its row, that is the number of the next question.
        int zc = MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.questionCount + 1; 
        // The builder returned by TextAppendHelper3 continues with the package name and
        // /drawable/cam3, giving an android.resource URI for the placeholder picture shown in
        // questionPictureView.
        String gh=TextAppendHelper3.appendText(zc, ")", parent.questionNumberView, "android.resource://").append(parent.getPackageName()).append("/drawable/cam3").toString();
        Uri uri=Uri.parse(gh);
        // The title field no longer takes focus after the first question, which keeps later
        // questions under the same title.
        parent.titleEdit.setFocusable(false);
        parent.questionPictureView.setImageURI(uri);
        parent.correctEdit.setText("");
        parent.q1bEdit.setText(""); 
        parent.q1Edit.setText("");
        parent.questionEdit.setText("");
        parent.picEdit.setText("download.png");
        parent.explanationEdit.setText("");
        parent.pictureExplanationEdit.setText("download.png"); 
    	//Default picture blank on explanation
		SharedPreferences prefs7 = parent.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		   	SharedPreferences.Editor editor7 = prefs7.edit();
		   	// BYTES is committed first and then read back for decoding. The view therefore shows
		   	// exactly what another reader of BYTES would now see.
		   	editor7.putString("BYTES", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg=="); 
			editor7.commit();    
		byte[] imageAsBytes = Base64.decode(parent.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("BYTES", "iVBORw0KGgoAAAANSUhEUgAAADIAAAAeCAYAAABuUU38AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAACxMAAAsTAQCanBgAAAAdSURBVFhH7cExAQAAAMKg9U9tCj8gAAAAAADgqgYXjgAB5jw+jQAAAABJRU5ErkJggg=="), Base64.DEFAULT);
		Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
		parent.explanationPictureView.setImageBitmap(bitmap);
		// 300 dp square, converted to pixels the same way as in onCreate.
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, parent.getResources().getDisplayMetrics());
		parent.explanationPictureView.getLayoutParams().height=(width);parent.explanationPictureView.getLayoutParams().width=(width);
		parent.explanationPictureView.requestLayout();
    }
	
    /**
     * A cancelled camera, gallery or recorder (no RESULT_OK, or no intent) ends here; the results
     * are then matched on request code. Codes 888 and 999 are handled below but never started
     * from this screen.
     */
    @Override
 	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
			super.onActivityResult(requestCode, resultCode, intent);
			if (resultCode != RESULT_OK || intent == null) return;
			//CAMERA PICTURE FOR QUESTION ONLY
			if (requestCode == 123) { 
				AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this).create(); 
				alertDialog.setIcon(R.mipmap.ic_launcher);
				alertDialog.setTitle("Alert message"); 
				alertDialog.setCancelable(false); 
				alertDialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute."
						+ "It depends with the size and processing power of your phone.\n\n"
						+ "Do you wish to proceed?");
				alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel",new DialogInterface.OnClickListener() {
		   	   	public void onClick(DialogInterface dialog, int whichButton){
		   	   		//cancel process
		   	   	dialog.dismiss();}});
	    		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed",new DialogInterface.OnClickListener(){
		   	    public void onClick(DialogInterface dialog, int whichButton){
		   	    dialog.dismiss(); 
		   	    //PROCEED UPLOADING
		   	    Bitmap bitmap = (Bitmap)intent.getExtras().get("data");
			    ByteArrayOutputStream stream = BitmapViewHelper.setBitmapAndCreateStream(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.questionPictureView, bitmap);
		   	    // JPEG at quality 50 keeps the Base64 text that goes into picEdit smaller than a
		   	    // higher quality would.
		   	    String base64bitmap = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, stream, 0);
			    MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.picEdit.setText(base64bitmap);
		   	    }});
			    alertDialog.show(); 	
			}
			//GALLERY PICTURE FOR QUESTION ONLY
			if (requestCode == 43) {
			    Uri uri = intent.getData();
			    AssetFileDescriptor fileDescriptor = null;
			    try {
			    // If the URI cannot be opened, handling ends here and neither the view nor picEdit
			    // changes.
			    fileDescriptor = this.getApplicationContext().getContentResolver().openAssetFileDescriptor( uri, "r");
			    } catch (FileNotFoundException e1) {
			    	e1.printStackTrace();
			    	return;
			    }
			    // AssetFileDescriptor gives -1 when the size is unknown, and -1 falls into the
			    // smaller-file dialog.
			    long length = fileDescriptor.getLength();
			    try {
			    	fileDescriptor.close();
			    } catch (IOException e1) {
			    	e1.printStackTrace();
			    }
			    //warn when the picture is large
			    if(length>100000)
  			    {AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this).create(); 
  	    		alertDialog.setIcon(R.mipmap.ic_launcher);
  	    		alertDialog.setTitle("WARNING"); 
  	    		alertDialog.setCancelable(false); 
  	    		alertDialog.setMessage("This image is too big it may take too long to process or freeze your phone for 1 to 7 minutes."
  	    				+ "\n\nDo you wish to proceed.");
  	    		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed",new DialogInterface.OnClickListener(){
				 public void onClick(DialogInterface dialog, int whichButton)
				 {dialog.dismiss(); 
  			    Bitmap bitmap = null;
  			    try {
  			    // getBitmap decodes the whole image from the URI. The result is shown before it is
  			    // encoded.
  			    bitmap = MediaStore.Images.Media.getBitmap( MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.getContentResolver(), uri);
  			    MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.questionPictureView.setImageBitmap(bitmap);
  		   	    } 
  			    catch (IOException e1) {e1.printStackTrace();}
  		   	    // A failed decode leaves bitmap null, and returning here keeps picEdit unchanged.
  		   	    if (bitmap == null) return;
  		   	    ByteArrayOutputStream stream = new ByteArrayOutputStream();
  		   	    String base64bitmap = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, stream, 0);
			    MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.picEdit.setText(base64bitmap);}});
  			    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel",new DialogInterface.OnClickListener() 
  			    {public void onClick(DialogInterface dialog, int whichButton){
  			    	//cancel
  			    	dialog.dismiss();}});alertDialog.show();}
			    else{AlertDialog alertDialog = new AlertDialog.Builder(  zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this).create(); 
	    		alertDialog.setIcon(R.mipmap.ic_launcher);
	    		alertDialog.setTitle("Alert message"); 
	    		alertDialog.setCancelable(false); 
	    		alertDialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute."
	    				+ "It depends with the size and processing power of your phone.\n\n"
	    				+ "Do you wish to proceed?");
	    		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel",new DialogInterface.OnClickListener() {
		   	   	public void onClick(DialogInterface dialog, int whichButton){
		   	   		//cancel
		   	   	dialog.dismiss();}});
	    		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed",new DialogInterface.OnClickListener(){
		   	    public void onClick(DialogInterface dialog, int whichButton){
		   	    dialog.dismiss(); 
	   			Bitmap bitmap = null;
	   			try{
	   		    bitmap = MediaStore.Images.Media.getBitmap( zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.getContentResolver(), uri);          
		   	    MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.questionPictureView.setImageBitmap(bitmap);
	   	        } catch (IOException e1) {e1.printStackTrace();}
	   	        if (bitmap == null) return;
	   	        ByteArrayOutputStream stream = new ByteArrayOutputStream();
	   	        String base64bitmap = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, stream, 0);
			    MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.picEdit.setText(base64bitmap);}});
	    		alertDialog.show(); }}
			//CAMERA PICTURE FOR PICTURE DESCRIPTION ONLY
			if (requestCode == 111) { 
				AlertDialog alertDialog = new AlertDialog.Builder(  zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this).create(); 
				alertDialog.setIcon(R.mipmap.ic_launcher);
				alertDialog.setTitle("Alert message"); 
				alertDialog.setCancelable(false); 
				alertDialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute."
						+ "It depends with the size and processing power of your phone.\n\n"
						+ "Do you wish to proceed?");
				alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel",new DialogInterface.OnClickListener() {
		   	   	public void onClick(DialogInterface dialog, int whichButton){
		   	   		//cancel process
		   	   	dialog.dismiss();}});
	    		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed",new DialogInterface.OnClickListener(){
		   	    public void onClick(DialogInterface dialog, int whichButton){
		   	    dialog.dismiss(); 
		   	    //PROCEED UPLOADING
		   	    Bitmap bitmap = (Bitmap)intent.getExtras().get("data");
			    ByteArrayOutputStream stream = BitmapViewHelper.setBitmapAndCreateStream(MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.explanationPictureView, bitmap);
		   	    String base64bitmap = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, stream, 0);
			    MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.pictureExplanationEdit.setText(base64bitmap);
		   	    }});
			    alertDialog.show(); }
			//GALLERY PICTURE FOR PICTURE DESCRIPTION
			if (requestCode == 222) {
			    Uri uri = intent.getData();
			    AssetFileDescriptor fileDescriptor = null;
			    try {
			    fileDescriptor = this.getApplicationContext().getContentResolver().openAssetFileDescriptor( uri, "r");
			    } catch (FileNotFoundException e1) {
			    	e1.printStackTrace();
			    	return;
			    }
			    long length = fileDescriptor.getLength();
			    try {
			    	fileDescriptor.close();
			    } catch (IOException e1) {
			    	e1.printStackTrace();
			    }
			    //warn when the picture is large
			    if(length>100000)
  			    {AlertDialog alertDialog = new AlertDialog.Builder(  zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this).create(); 
  	    		alertDialog.setIcon(R.mipmap.ic_launcher);
  	    		alertDialog.setTitle("WARNING"); 
  	    		alertDialog.setCancelable(false); 
  	    		alertDialog.setMessage("This image is too big it may take too long to process or freeze your phone for 1 to 7 minutes."
  	    				+ "\n\nDo you wish to proceed.");
  	    		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed",new DialogInterface.OnClickListener(){
				 public void onClick(DialogInterface dialog, int whichButton)
				 {dialog.dismiss(); 
  			    Bitmap bitmap = null;
  			    try {
  			    bitmap = MediaStore.Images.Media.getBitmap( MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.getContentResolver(), uri);
  			    MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.explanationPictureView.setImageBitmap(bitmap);
  		   	    } 
  			    catch (IOException e1) {e1.printStackTrace();}
  		   	    if (bitmap == null) return;
  		   	    ByteArrayOutputStream stream = new ByteArrayOutputStream();
  		   	    String base64bitmap = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, stream, 0);
			    MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.pictureExplanationEdit.setText(base64bitmap);}});
  			    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel",new DialogInterface.OnClickListener() 
  			    {public void onClick(DialogInterface dialog, int whichButton){
  			    	//cancel
  			    	dialog.dismiss();}});alertDialog.show();}
			    else{AlertDialog alertDialog = new AlertDialog.Builder(  zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this).create(); 
	    		alertDialog.setIcon(R.mipmap.ic_launcher);
	    		alertDialog.setTitle("Alert message"); 
	    		alertDialog.setCancelable(false); 
	    		alertDialog.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute."
	    				+ "It depends with the size and processing power of your phone.\n\n"
	    				+ "Do you wish to proceed?");
	    		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel",new DialogInterface.OnClickListener() {
		   	   	public void onClick(DialogInterface dialog, int whichButton){
		   	   		//cancel
		   	   	dialog.dismiss();}});
	    		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed",new DialogInterface.OnClickListener(){
		   	    public void onClick(DialogInterface dialog, int whichButton){
		   	    dialog.dismiss(); 
	   			Bitmap bitmap = null;
	   			try{
	   		    bitmap = MediaStore.Images.Media.getBitmap( zw.co.gotronicsafrica.bursys.MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.getContentResolver(), uri);          
		   	    MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.explanationPictureView.setImageBitmap(bitmap);
	   	        } catch (IOException e1) {e1.printStackTrace();}
	   	        if (bitmap == null) return;
	   	        ByteArrayOutputStream stream = new ByteArrayOutputStream();
	   	        String base64bitmap = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, stream, 0);
			    MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.pictureExplanationEdit.setText(base64bitmap);}});
	    		alertDialog.show(); }} 
		
			// Set by whichever audio branch below matches the request code. Each branch builds its
			// own path before using it.
			File filepath;
			//ADD AUDIO FOR QUESTION
			if (requestCode == 0) {
				audioUri = intent.getData();
				try {
					audioInput = getContentResolver().openInputStream(audioUri);
					// From Android Q on, the path is the external files directory path followed
					// directly by the trimmed question text and .mp3. Before Q it is that name
					// inside the external storage root.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {filepath = new File(this.getApplicationContext().getExternalFilesDir(null) + this.questionEdit.getText().toString().trim() + ".mp3");}
					else{filepath = new File( Environment.getExternalStorageDirectory(), this.questionEdit.getText().toString().trim() + ".mp3");}
					// FileOutputStream truncates an existing file of the same name, so a new clip
					// for the same question text replaces the old one.
					audioOutput = new FileOutputStream(filepath); // Transfer bytes from in to out
				    byte[] buf = new byte[1024]; int len; 
				    while ((len = audioInput.read(buf)) > 0) {audioOutput.write(buf, 0, len);
				    this.addAudioButton.setText(questionEdit.getText().toString() + ".mp3");
				    ByteArrayOutputStream out = new ByteArrayOutputStream();
				    FileInputStream fis = new FileInputStream(new File(String.valueOf(filepath)));
				    byte[] buf2 = new byte[1024];
				    int n;while (-1 != (n = fis.read(buf2)))out.write(buf2, 0, n);fis.close();byte[] result = out.toByteArray();
				    String encodedString = Base64.encodeToString(result, Base64.DEFAULT);
				    SharedPreferences prefs = this.getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
				    SharedPreferences.Editor edits = prefs.edit();
					edits.putString("QUESTION_SOUND", encodedString);
					edits.commit();
					// Filling q1Edit with the question text marks the question audio as present.
					// Save and Next check this before inserting.
					this.q1Edit.setText(this.questionEdit.getText().toString());	    
				    }
				} catch (IOException e) {e.printStackTrace();
				Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
				} finally {
				    try {//Close streams
				    	// Either stream may be null if opening failed, so each is checked before
				    	// closing.
				    	if (audioInput != null) audioInput.close();if (audioOutput != null) audioOutput.close();
					    } catch (IOException e) {
					    	Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();}}}
			//PICK AUDIO 402 FOR QUESTION
			if (requestCode == 402) {
				audioUri = intent.getData();
				try {
					audioInput = getContentResolver().openInputStream(audioUri);
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {filepath = new File(this.getApplicationContext().getExternalFilesDir(null) + this.questionEdit.getText().toString().trim() + ".mp3");}
					else{filepath = new File( Environment.getExternalStorageDirectory(), this.questionEdit.getText().toString().trim() + ".mp3");}
					audioOutput = new FileOutputStream(filepath); // Transfer bytes from in to out
			        byte[] buf = new byte[1024]; int len; 
			        while ((len = audioInput.read(buf)) > 0) {
			        audioOutput.write(buf, 0, len);
					this.addAudioButton.setText(questionEdit.getText().toString() + ".mp3");
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					FileInputStream fis = new FileInputStream(new File(String.valueOf(filepath)));
					byte[] buf2 = new byte[1024];
					int n;
					while (-1 != (n = fis.read(buf2)))
					out.write(buf2, 0, n);fis.close();byte[] result = out.toByteArray();
					String encodedString = Base64.encodeToString(result, Base64.DEFAULT);
					SharedPreferences prefs = this.getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
					SharedPreferences.Editor edits = prefs.edit();
					edits.putString("QUESTION_SOUND", encodedString);
					edits.commit();
					this.q1Edit.setText(this.questionEdit.getText().toString());} } catch (IOException e) { 
					e.printStackTrace();
					Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", 
							Toast.LENGTH_LONG).show();} finally {try {if (audioInput != null) audioInput.close();if (audioOutput != null) audioOutput.close();} 
					catch (IOException e) {Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", 
							Toast.LENGTH_LONG).show();
						}}}
			//ADD AUDIO 888 FOR QUESTION
			if (requestCode == 888) {
				audioUri = intent.getData();
				try {
					audioInput = getContentResolver().openInputStream(audioUri);
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {filepath = new File(this.getApplicationContext().getExternalFilesDir(null) + this.questionEdit.getText().toString().trim() + ".mp3");}
					else{filepath = new File( Environment.getExternalStorageDirectory(), this.questionEdit.getText().toString().trim() + ".mp3");}
					audioOutput = new FileOutputStream(filepath);
			        byte[] buf = new byte[1024];
			        int len;
			        while ((len = audioInput.read(buf)) > 0) {
			        	audioOutput.write(buf, 0, len);
				        this.addAudioButton.setText(questionEdit.getText().toString() + ".mp3");
						this.q1bEdit.setText("1");
				        ByteArrayOutputStream out = new ByteArrayOutputStream();FileInputStream fis = new FileInputStream(new File(String.valueOf(filepath)));
				        byte[] buf2 = new byte[1024];
				        int n;
				        while (-1 != (n = fis.read(buf2)))out.write(buf2, 0, n);fis.close();
				        byte[] result = out.toByteArray();
					    String encodedString = Base64.encodeToString(result, Base64.DEFAULT);
					    SharedPreferences prefs = this.getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
					    SharedPreferences.Editor edits = prefs.edit();
					    edits.putString("QUESTION_SOUND", encodedString);
					    edits.commit();
				    }} catch (IOException e) {e.printStackTrace();
				    Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();}
				finally {try {if (audioInput != null) audioInput.close();if (audioOutput != null) audioOutput.close();} catch (IOException e) 
				{Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();}}}
			//ADD AUDIO FOR CORRECT/ANSWER
			if (requestCode == 2) {
				audioUri = intent.getData();
				try {
					audioInput = getContentResolver().openInputStream(audioUri);
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {filepath = new File(this.getApplicationContext().getExternalFilesDir(null) + this.correctEdit.getText().toString().trim() + ".mp3");}
					else{filepath = new File( Environment.getExternalStorageDirectory(), this.correctEdit.getText().toString().trim() + ".mp3");}
					audioOutput = new FileOutputStream(filepath);
			        byte[] buf = new byte[1024];
			        int len;
			        while ((len = audioInput.read(buf)) > 0) {
			        	audioOutput.write(buf, 0, len);
						this.q1bEdit.setText("1");
				        // The button text shows the file name built from the correct-answer text.
				        this.stopAudioButton.setText(correctEdit.getText().toString() + ".mp3");
				        ByteArrayOutputStream out = new ByteArrayOutputStream();FileInputStream fis = new FileInputStream(new File(String.valueOf(filepath)));
				        byte[] buf2 = new byte[1024];
				        int n;
				        while (-1 != (n = fis.read(buf2)))out.write(buf2, 0, n);fis.close();
				        byte[] result = out.toByteArray();
					    String encodedString = Base64.encodeToString(result, Base64.DEFAULT);
					    SharedPreferences prefs = this.getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
					    SharedPreferences.Editor edits = prefs.edit();
					    edits.putString("ANSWER_SOUND", encodedString);
					    edits.commit();
				    }} catch (IOException e) {e.printStackTrace();
				    Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();}
				finally {try {if (audioInput != null) audioInput.close();if (audioOutput != null) audioOutput.close();} catch (IOException e) 
				{Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();}}}
			//ADD AUDIO FOR CORRECT/ANSWER 403 
			if (requestCode == 403) {
				audioUri = intent.getData();
				try {
					audioInput = getContentResolver().openInputStream(audioUri);
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {filepath = new File(this.getApplicationContext().getExternalFilesDir(null) + this.correctEdit.getText().toString().trim() + ".mp3");}
					else{filepath = new File( Environment.getExternalStorageDirectory(), this.correctEdit.getText().toString().trim() + ".mp3");}
					audioOutput = new FileOutputStream(filepath);
			        byte[] buf = new byte[1024];
			        int len;
			        while ((len = audioInput.read(buf)) > 0) {
			        	audioOutput.write(buf, 0, len);
						this.q1bEdit.setText("1");
				        this.stopAudioButton.setText(correctEdit.getText().toString() + ".mp3");
				        ByteArrayOutputStream out = new ByteArrayOutputStream();FileInputStream fis = new FileInputStream(new File(String.valueOf(filepath)));
				        byte[] buf2 = new byte[1024];
				        int n;
				        while (-1 != (n = fis.read(buf2)))out.write(buf2, 0, n);fis.close();
				        byte[] result = out.toByteArray();
					    String encodedString = Base64.encodeToString(result, Base64.DEFAULT);
					    SharedPreferences prefs = this.getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
					    SharedPreferences.Editor edits = prefs.edit();
					    edits.putString("ANSWER_SOUND", encodedString);
					    edits.commit();}} catch (IOException e) {e.printStackTrace();
					    Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();}
					finally {try {if (audioInput != null) audioInput.close();if (audioOutput != null) audioOutput.close();} catch (IOException e) 
					{Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();}}}
			//ADD AUDIO FOR CORRECT/ANSWER 999 
						if (requestCode == 999) {
							audioUri = intent.getData();
							try {
								audioInput = getContentResolver().openInputStream(audioUri);
								if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {filepath = new File(this.getApplicationContext().getExternalFilesDir(null) + this.correctEdit.getText().toString().trim() + ".mp3");}
								else{filepath = new File( Environment.getExternalStorageDirectory(), this.correctEdit.getText().toString().trim() + ".mp3");}
								audioOutput = new FileOutputStream(filepath);
						        byte[] buf = new byte[1024];
						        int len;
						        while ((len = audioInput.read(buf)) > 0) {
						        	audioOutput.write(buf, 0, len);
									this.q1bEdit.setText("1");
							        this.stopAudioButton.setText(correctEdit.getText().toString() + ".mp3");
							        ByteArrayOutputStream out = new ByteArrayOutputStream();FileInputStream fis = new FileInputStream(new File(String.valueOf(filepath)));
							        byte[] buf2 = new byte[1024];
							        int n;
							        while (-1 != (n = fis.read(buf2)))out.write(buf2, 0, n);fis.close();
							        byte[] result = out.toByteArray();
								    String encodedString = Base64.encodeToString(result, Base64.DEFAULT);
								    SharedPreferences prefs = this.getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
								    SharedPreferences.Editor edits = prefs.edit();
								    edits.putString("ANSWER_SOUND", encodedString);
								    edits.commit();
							        }} catch (IOException e) {e.printStackTrace();
							        Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();} 
							        finally {try {if (audioInput != null) audioInput.close();if (audioOutput != null) audioOutput.close();} catch (IOException e) 
							        {Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();}}}
			}
	/**
	 * Clearing BYTES_CHECK on every pause means the draft is restored on the next onCreate only if
	 * the flag is set to "1" again in between.
	 */
	@Override
 	public void onPause() {
	    super.onPause();
	    SharedPreferences prefs = MULTIPLE_CHOICE_BY_1_SETTINGS_AUDIO.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE); 
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putString("BYTES_CHECK", "0");
        editor.commit(); 
	  }

	/**
	 * Closes the database opened in onCreate. No listener or result handler of this instance can
	 * use mydatabase after this point.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mydatabase.close();
	}
    
}
