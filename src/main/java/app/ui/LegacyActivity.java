/*
 * Runs a drag-and-drop counting quiz for the topic saved in the "MyApp_Settings00xbn" preferences,
 * using question rows from a SQLite file in external storage. onCreate opens the database and the
 * speech engine, counts the topic's questions and calls loadQuestion. loadQuestion shows one
 * question in a full-screen dialog where the learner long-presses object pictures and drags them
 * into a tray. On submit, the number of objects in the tray is checked against the stored answer
 * and a row is written to quizzz3. After a correct answer, a delayed showResult either loads the
 * next question by raising the static currentIndex, or scores the quiz and stores a row in scores.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Display;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.natasa.progresspercent.lib.CircularProgress;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui.RawQueryHelper;
import app.ui2.CursorRowList;
import app.ui2.EditTextHelper;
import zw.co.gotronicsafrica.bursys.ImageView2;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.bursys.MY_LIST2;
import zw.co.gotronicsafrica.studsys66666.R;

public class LegacyActivity extends Activity implements View.OnDragListener, View.OnLongClickListener, TextToSpeech.OnInitListener {
	public Button closeButton;
	public EditText questionEdit;

	public EditText fruitNameField,answerField1,answerField2,answerField3,answerField4,answerField5,answerField6,answerField7,answerField8,answerField9;
	public TextView questionView, questionNumberView, feedbackView, fruitNameLabel, resultLabel;
	public String studentName ,topicName; 
	public int questionCount, correctCount;  
	/**
	 * Index of the shown question, shared by every instance because it is static. showResult
	 * raises it by one and onPause sets it back to 0, so leaving the screen restarts the quiz at
	 * the first question.
	 */
	public static int currentIndex = 0;
	/**
	 * Parallel arrays rebuilt by every loadQuestion call from the same query, so one index picks a
	 * question with its answer, board picture and object picture.
	 */
	public String[] questions, correctAnswers, picturePaths,optionPictures;
	public SQLiteDatabase database;
	public ImageView correctMark,wrongMark;
	public File imageFile;
	/** The shown question's dialog, closed when the next question's opens. */
	public Dialog questionDialog;

	//text to speech
	public TextToSpeech tts;
	public TextView submitButton;
	public MediaPlayer player;
	public Date date = new Date();
	/**
	 * Worked out once, when the activity object is built, from the date field, so every score row
	 * this instance writes carries that moment and not the moment the score was reached.
	 */
	public String myFormatedDate = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), date,
			"yyyy/MM/dd      HH:mm:ss").format(date);

	public CircularProgress progressView;

	public LegacyActivity() {
		DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
				DateFormatUtils.formatDate(new SimpleDateFormat("yyyyMMddHHmmss"), date, "EE"), date, "MM"), date, "dd"),
				date, "yyyy"), date, "yyyy-MM-dd"), date, "MMdd").format(date);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		// The activity uses the same layout as each question dialog; only fruitNameField is looked
		// up in the activity's own copy, and it keeps the count of correct answers across the
		// dialogs.
		setContentView(R.layout.quiz3_tray_drag_subtract);

		fruitNameField=(EditText) findViewById(R.id.fruitName);
		//text to speech
        tts = new TextToSpeech(this, this);

        //Create database
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// From Android Q on, the file sits under the app's own external files directory;
			// before Q it sits under the shared external storage root. Both paths share the folder
			// and file name, so the same data is opened either way.
			database = SQLiteDatabase.openOrCreateDatabase(new File(
					getApplicationContext().getExternalFilesDir(null)
							+ "/TEACHER STUDSYS+ Database" + "/work3.db"), null);
		} else {
			database = SQLiteDatabase.openOrCreateDatabase(new File(
					Environment.getExternalStorageDirectory()
							+ "/TEACHER STUDSYS+ Database" + "/work3.db"), null);
		}

		database.disableWriteAheadLogging(); 
		// The four tables are created only if missing, so existing data survives each start;
		// quizzz supplies the questions, quizzz3 receives one row per submitted answer, and scores
		// receives one row per finished quiz.
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
		SharedPreferences MyApp_Settings00xbn = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		SharedPreferences sharedd= MyApp_Settings00xbn;

		// An empty string stands in when no name was saved, and that value is what goes into the
		// name column of quizzz3 and scores.
		studentName =sharedd.getString("NAME", "");

		String selectedSubject=sharedd.getString("SUBJECT", "");
		topicName=sharedd.getString("TOPIC_NAME", "");
		// questionCount is what showResult compares against to decide whether the last question
		// has been answered; it counts rows of quizzz whose title equals the saved topic.
		questionCount= (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{MyApp_Settings00xbn.getString("TOPIC_NAME", "")});
		//LIST ALL QUESTIONS FROM THE DATABASE 
		loadQuestion();
	}

	/**
	 * Builds and shows a fresh full-screen dialog for the question at currentIndex, filling the
	 * arrays from the database again, setting pictures, speaking the question and wiring the drag
	 * and submit handlers. Each call replaces the dialog shown before it.
	 */
	public final void loadQuestion() {  

		Dialog dialog = new Dialog(LegacyActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.quiz3_tray_drag_subtract);
		WindowManager.LayoutParams wmlp = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
		Window window = dialog.getWindow();
		// The window's current attributes are copied in first and the display size set afterwards,
		// so the width and height override whatever the window had.
		wmlp.copyFrom(window.getAttributes());
		Display display = getWindowManager().getDefaultDisplay();
		Point size = DisplayUtils.getDisplaySize(display);

		int width = size.x;
		int height = size.y;
		wmlp.width=  width;
		wmlp.height=  height;
		// left_layout is the board: it gets the question picture as its background and, like the
		// tray, accepts drops.
		RelativeLayout layHeader = (RelativeLayout) DialogViewHelper.findDialogView(dialog,true,window,wmlp,
				R.id.left_layout);

		// top_layout is the tray; dropping an object on it records that object's digit in the
		// matching answer field.
		RelativeLayout layFooter = (RelativeLayout) 	dialog.findViewById(R.id.top_layout);

		ImageView obj1=(ImageView) dialog.findViewById(R.id.object1);

		questionView = (TextView) dialog.findViewById(R.id.textView21);

		ImageView obj2=(ImageView) dialog.findViewById(R.id.object2);
		ImageView obj3=(ImageView) dialog.findViewById(R.id.object3);

		ImageView obj4=(ImageView) dialog.findViewById(R.id.object4);
		ImageView obj5=(ImageView) dialog.findViewById(R.id.object5);
		ImageView obj6=(ImageView) dialog.findViewById(R.id.object6);

		ImageView obj7=(ImageView) dialog.findViewById(R.id.object7);
		ImageView obj8=(ImageView) dialog.findViewById(R.id.object8);
		ImageView obj9=(ImageView) dialog.findViewById(R.id.object9);
		submitButton = (TextView) dialog.findViewById(R.id.button);	

		correctMark = (ImageView) dialog.findViewById(R.id.imageView47);		
		wrongMark = (ImageView) dialog.findViewById(R.id.imageView16);
		feedbackView = (TextView) dialog.findViewById(R.id.textView86);

		 answerField1=(EditText) dialog.findViewById(R.id.editText1);
		 answerField2=(EditText) dialog.findViewById(R.id.editText2);
		 answerField3=(EditText) dialog.findViewById(R.id.editText3);
		 answerField4=(EditText) dialog.findViewById(R.id.editText4);
		 answerField5=(EditText) dialog.findViewById(R.id.editText5);
		 answerField6=(EditText) dialog.findViewById(R.id.editText6);
		 answerField7=(EditText) dialog.findViewById(R.id.editText7);
		 answerField8=(EditText) dialog.findViewById(R.id.editText8);
		 answerField9=(EditText) dialog.findViewById(R.id.editText9);

		questionEdit =(EditText) dialog.findViewById(R.id.question_edit1);

		questionNumberView = (TextView) dialog.findViewById(R.id.textViewq1);

		SharedPreferences MyApp_Settings00xbn = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		String selectedTopic = MyApp_Settings00xbn.getString("TOPIC_NAME", "");

		// Ordering by opt4 descending fixes the question order, and currentIndex counts through
		// that order; since every call runs the same query, the order stays the same between
		// questions as long as the table does not change.
		Cursor cursor = database.rawQuery("SELECT * FROM quizzz where title=?   order by opt4 desc",
				new String[]{selectedTopic});
		// With no rows for the topic, a list screen is opened: MY_LIST2 when CHOOSE is "STUDENT",
		// MY_LIST for any other value, including the "nothing" default. The rest of the method
		// still runs and the dialog is still shown.
		if(cursor.getCount()==0){
			Toast.makeText(LegacyActivity.this,"NO DATA FOUND", Toast.LENGTH_LONG).show();
			SharedPreferences sharedd= MyApp_Settings00xbn;
			String selectedViewer=sharedd.getString("CHOOSE", "nothing");
			if(selectedViewer.equals("STUDENT")){
				Intent selectedChapter = new Intent(LegacyActivity.this,
						MY_LIST2.class);
				startActivity(selectedChapter);

			}
			else{
				Intent selectedChapter = new Intent(LegacyActivity.this,
						MY_LIST.class);
				startActivity(selectedChapter);
			}
		}else{

			ArrayList<String> questions2 =new ArrayList<String>();
			ArrayList<String> option12 =new ArrayList<String>();
			ArrayList<String> option22 =new ArrayList<String>();
			ArrayList<String> option32 =new ArrayList<String>();
			ArrayList<String> option42 =new ArrayList<String>();
			ArrayList<String> correctAnswers2 =new ArrayList<String>();
			// The loop below reads from whatever row the cursor is on after startRowList, and the
			// returned list is the one that receives the picture column.
			ArrayList<String>picturePaths2 =CursorRowList.startRowList(cursor);
			// Nothing else in the loop moves the cursor, so each pass depends on
			// addColumnAndAdvance stepping to the next row. Column 0 (title) is skipped; columns 1
			// to 7 are question, opt1 to opt4, correct and picture.
			while(!cursor.isAfterLast())
			{
				CursorColumnPairCollector.addColumnPair(cursor, 1, questions2, 2, option12);
				CursorColumnPairCollector.addColumnPair(cursor, 3, option22, 4, option32);
				CursorColumnPairCollector.addColumnPair(cursor, 5, option42, 6, correctAnswers2);

				CursorColumnCollector.addColumnAndAdvance(cursor, 7, picturePaths2);
			}

			// toArray gives Object[], and copyOf with String[].class turns each list into the
			// typed arrays the fields hold.
			Object[] q = questions2.toArray();
			questions = Arrays.copyOf(q, q.length, String[].class);

			//correct answers		
			q = correctAnswers2.toArray();
			correctAnswers = Arrays.copyOf(q, q.length, String[].class);

			//picture paths
			q = picturePaths2.toArray();
			picturePaths = Arrays.copyOf(q, q.length, String[].class);

			//object pictures
			q = option12.toArray();
			optionPictures = Arrays.copyOf(q, q.length, String[].class);

			// currentIndex must be below the number of rows read; showResult only raises it while
			// it is below questionCount - 1, the count taken in onCreate.
			questionView.setText(questions[currentIndex]);
			SumTextSetter.appendSumAndSet(currentIndex, 1, new StringBuilder(), ")", questionNumberView);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				// On Q and later the stored picture value is appended straight after the directory
				// with no separator, so it has to start with one to land inside that directory: a
				// value "/pics/apple" gives ".../files/pics/apple.jpg". Before Q, File(parent,
				// child) joins the two.
				imageFile = new File(new StringBuilder().append(getApplicationContext().getExternalFilesDir(null)).append(picturePaths[currentIndex]).append(".jpg").toString());
			} else {
				imageFile = new File(Environment.getExternalStorageDirectory(), new StringBuilder().append(picturePaths[currentIndex]).append(".jpg").toString());
			}
			// The background is read from that file when it exists, and otherwise from the asset
			// of that name; the object picture always comes from the assets. The asset name gets no
			// extension, so the stored value must name the asset exactly. An IOException is ignored
			// and leaves the stream null.
			AssetManager assetManager = getAssets();
			InputStream is = null;
			InputStream ss = null;

			try {
				ss = assetManager.open(new StringBuilder().append("images/").append(optionPictures[currentIndex]).append("").toString());
				is = imageFile.exists() ? new FileInputStream(imageFile) : assetManager.open(new StringBuilder().append("images/").append(picturePaths[currentIndex]).append("").toString());

			} catch (IOException e) {

			}

			Bitmap bitmap = BitmapFactory.decodeStream(is);
			Bitmap bitmap1 = BitmapFactory.decodeStream(ss);
			try {
				if (is != null) is.close();
				if (ss != null) ss.close();
			} catch (IOException e) {

			}
			Drawable dr= new BitmapDrawable(getResources(),bitmap);
			layHeader.setBackground(dr);
			// All nine objects show the same picture; the count comes from how many of them the
			// learner moves into the tray.
			obj1.setImageBitmap(bitmap1);
			obj2.setImageBitmap(bitmap1);
			obj3.setImageBitmap(bitmap1);
			obj4.setImageBitmap(bitmap1);
			obj5.setImageBitmap(bitmap1);
			obj6.setImageBitmap(bitmap1);
			obj7.setImageBitmap(bitmap1);
			obj8.setImageBitmap(bitmap1);
			obj9.setImageBitmap(bitmap1);

			// remember the correct answer
			SharedPreferences sharedpreferences = MyApp_Settings00xbn;			
			SharedPreferences.Editor editor1 = sharedpreferences.edit();
			// commit writes synchronously, so CORRECT_ANSWER holds this question's answer before
			// the submit handler can run.
			editor1.putString("CORRECT_ANSWER",correctAnswers[currentIndex]);
			editor1.commit();

			// play the question's audio file, or read the question aloud
			File audioFile;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				// The audio file is named after the full question text plus ".mp3", joined to the
				// directory the same way as the picture file.
				audioFile = new File(new StringBuilder().append(getApplicationContext().getExternalFilesDir(null)).append(questions[currentIndex]).append(".mp3").toString());

			} else {
				audioFile = new File(Environment.getExternalStorageDirectory(), new StringBuilder().append(questions[currentIndex]).append(".mp3").toString());

			}
			if(audioFile.exists()){
				Uri  uri = Uri.fromFile(audioFile);
				// Any earlier player is released first so that one MediaPlayer at most is held in
				// the player field.
				releasePlayer();
				player = MediaPlayer.create(LegacyActivity.this, uri);
				player.start();           	
			}else{
				// Without an audio file the question is spoken after a 500 ms delay. The subject
				// is read again at that time, so a change saved in between takes effect.
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						SharedPreferences MyApp_Settings00xbn = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
						SharedPreferences sharedd= MyApp_Settings00xbn;
						String  selectedSubject=sharedd.getString("SUBJECT", "");
						if(selectedSubject.equals("isiNdebele")||selectedSubject.equals("Chishona")){
							// questions in these subjects are not read aloud
						}else {
							String textQ =questions[currentIndex];
							// Underscores are removed before speaking, so "3 + _ = 5" is read as
							// "3 +  = 5".
							String textQ00 =textQ.replace("_","");

							tts.speak(textQ00, TextToSpeech.QUEUE_FLUSH, null);
						}
					}
				}, 500);

			}

			cursor.close();             
		}

		// Each tag is the text carried by the drag that onLongClick starts, and onDrag uses it to
		// choose which of the nine answer fields to fill.
		obj1.setTag("1");
		obj2.setTag("2");
		obj3.setTag("3");
		obj4.setTag("4");
		obj5.setTag("5");
		obj6.setTag("6");
		obj7.setTag("7");
		obj8.setTag("8");
		obj9.setTag("9");

		obj1.setOnLongClickListener(this);
		obj2.setOnLongClickListener(this);
		obj3.setOnLongClickListener(this);

		obj4.setOnLongClickListener(this);
		obj5.setOnLongClickListener(this);
		obj6.setOnLongClickListener(this);

		obj7.setOnLongClickListener(this);
		obj8.setOnLongClickListener(this);
		obj9.setOnLongClickListener(this);

		Typeface externalFont=Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");				
        Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");				
		questionView.setTypeface(externalFont);

		// Both the board and the tray take drops, so an object can be moved into the tray and back
		// out again.
		layHeader.setOnDragListener(this);
		layFooter.setOnDragListener(this);

		//submit button
		final String nameAxxxx=selectedTopic;
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button stays disabled after a submit; only the empty-answer alert enables it
				// again. A correct or wrong answer leaves it disabled, and the next loadQuestion
				// builds a new dialog with its own button.
				v.setEnabled(false);
				//stop playing immediately user is submitting..
				tts.stop();
				// the answer is made of the numbers dropped into the tray
                questionEdit.setText(new StringBuilder().append(answerField1.getText().toString().trim()).append(answerField2.getText().toString().trim()).append(answerField3.getText().toString().trim()).append(answerField4.getText().toString().trim()).append(answerField5.getText().toString().trim()).append(answerField6.getText().toString().trim()).append(answerField7.getText().toString().trim()).append(answerField8.getText().toString().trim()).append(answerField9.getText().toString().trim()).toString());

              SharedPreferences sharedddddd= getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);

				// Each filled answer field holds its single digit and an empty field adds nothing,
				// so with objects 2, 5 and 7 in the tray the text becomes "257".
				String ansSaved =EditTextHelper.getTrimmedText(questionEdit);
				String answerText =EditTextHelper.getTrimmedText(questionEdit);
				String answerTo_Caps = ansSaved.toUpperCase(Locale.UK);
				// ttt is the length of that joined text, which is the number of objects in the
				// tray: "257" gives "3". This count, not the digits, is what is checked against
				// correctAnswers[currentIndex] through UpperCaseComparer.
				String ttt= Integer.toString(questionEdit.length());
				SharedPreferences MyApp_Settings00xbn = getSharedPreferences("MyApp_Settings00xbn", 0);
				String searchAnswersCorrect = MyApp_Settings00xbn.getString("CORRECT_ANSWER", "nothing");

				// An empty tray gives length 0; the learner is told to answer, and the alert's
				// button enables submit again so another try can be made.
				if(questionEdit.length()==0){
					tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);

					AlertDialog.Builder builder = new AlertDialog.Builder(LegacyActivity.this);

					AlertDialog alertDialogg = DialogFactory.create(builder,
							R.mipmap.ic_launcher
							,"Alert",
							false,
							"Answer the question first!");

					alertDialogg.setButton(DialogInterface.BUTTON_NEUTRAL, "0K",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									submitButton.setEnabled(true);
								}
							});
					alertDialogg.show();
				}
				else if(UpperCaseComparer.equalsUpperTrimmed(correctAnswers[currentIndex], Locale.UK, ttt)){

					// A correct answer plays the clap sound, raises correctCount, shows the
					// "Correct!" feedback and schedules the next step.
					releasePlayer();
					player = MediaPlayer.create(LegacyActivity.this, R.raw.clap);
					player.start();

					correctCount++;

					Integer.toString(correctCount);
					final Animation animation = AnimationUtils.loadAnimation(LegacyActivity.this, R.anim.trans_left_inn);
					final Animation animation2 = AnimationUtils.loadAnimation(LegacyActivity.this, R.anim.bottom_upp);
					feedbackView.setAnimation(animation);
					correctMark.setAnimation(animation2);
					correctMark.setBackgroundResource(R.drawable.teeachr2);
					feedbackView.setText("Correct!");
					feedbackView.setBackgroundResource(R.drawable.bubble);
					tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);
					// One character is added to fruitNameField per correct answer; showResult
					// later hands this field to TextCounter to produce the mark.
					fruitNameField.append("1");

					SQLiteDatabase   mydatabaseCorrectAnswer = database;

					String sQLi_name8 ="INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);";
					// The insert is positional and fills all eleven quizzz3 columns in order: the
					// four option columns get "0", answered gets the joined tray text, mark_image
					// gets "correct_mark", and name gets the learner's name.
					mydatabaseCorrectAnswer.execSQL(sQLi_name8, new Object[]{nameAxxxx, questions[currentIndex], "0", "0", "0", "0", correctAnswers[currentIndex], picturePaths[currentIndex], answerText, "correct_mark", studentName});
					// After a correct answer the feedback stays for 6 seconds before moving on.
					// After a wrong answer the reveal dialog opens after 1.2 seconds, unless the
					// screen has been left.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							SharedPreferences sharedddd= MyApp_Settings00xbn;
							// A DATE_EDIT value of "TRIAL", which is also the default when nothing
							// is saved, turns on the row limit below.
							String  expiry_date=sharedddd.getString("DATE_EDIT", "TRIAL");

							if ((expiry_date.equals("TRIAL"))){
								int workQuestions = (int) DatabaseUtils.longForQuery(database,
										"SELECT COUNT(*) FROM quizzz3", null);
								// The count covers every quizzz3 row, from all learners and
								// topics. At 4 or more rows, BANG is saved as "3" and ImageView2
								// is opened in place of the next question or result.
								if((workQuestions>=4)){
									SharedPreferences MyApp_Settings00xbn = getSharedPreferences(
											"MyApp_Settings00xbn", 0); // 0 - for private mode
									SharedPreferences.Editor Ed = MyApp_Settings00xbn.edit();
									Ed.putString("BANG","3");
									Ed.commit();
									Intent myInt = new Intent(LegacyActivity.this,
											ImageView2.class);
									startActivity(myInt);
								}else if (!isFinishing()) {

									// showResult runs only while the activity is not finishing,
									// which it is after onPause.
									showResult(LegacyActivity.this);

								}

							}else if (!isFinishing()){
								showResult(LegacyActivity.this);

							}

						}

					},6000);
					String compileStuff =Integer.toString(correctCount) ;

					// reset text.. field
					questionEdit.setText(null);

				}else{

					// A wrong answer plays the wrong sound, shows the wrong mark, vibrates for 500
					// ms, stores a "wrong_mark" row and, 1.2 seconds later, opens a dialog with
					// the correct answer.
					releasePlayer();
					player = MediaPlayer.create(LegacyActivity.this, R.raw.wrong2);
					player.start();

					wrongMark.setBackgroundResource(R.drawable.wrong_mark);

					//Vibrate
					Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					// Vibrate for 500 milliseconds
					vibrator.vibrate(500);

					SQLiteDatabase   mydatabaseWrongAnswer = database;
					String sQLi_name9 ="INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);";
					// Same eleven-value row as the correct branch, with "wrong_mark" in
					// mark_image.
					mydatabaseWrongAnswer.execSQL(sQLi_name9, new Object[]{nameAxxxx, questions[currentIndex], "0", "0", "0", "0", correctAnswers[currentIndex], picturePaths[currentIndex], answerText, "wrong_mark", studentName});
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							if (isFinishing()) return;
							// show the correct answer
							AlertDialog.Builder alert = new AlertDialog.Builder(LegacyActivity.this);				

							LayoutInflater inflater = (LayoutInflater) LegacyActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							// The answer layout is inflated without a parent and is used as the
							// alert's content through DialogSetup.prepare.
							View v = inflater.inflate(
									R.layout.correct_answer1_drag, null);
							ImageView fruitsImage=(ImageView)v.findViewById(R.id.fruits);
							fruitNameLabel=(TextView)v.findViewById(R.id.fruitname);
							RelativeLayout layMain =(RelativeLayout)v.findViewById(R.id.left_layout);
							TextView quest =(TextView)v.findViewById(R.id.que);

							quest.setText(questions[currentIndex]);

							Typeface externalFont=Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");				

							quest.setTypeface(externalFont);  
							fruitNameLabel.setTypeface(externalFont);

							final Animation animation20 = AnimationUtils.loadAnimation(LegacyActivity.this, R.anim.bottom_up);
							fruitNameLabel.setAnimation(animation20);

							SharedPreferences shareddd= MyApp_Settings00xbn;
							String  selectedSubject=shareddd.getString("SUBJECT", "");

							SharedPreferences shared = MyApp_Settings00xbn;
							final String teacherName =shared.getString("TEACHER", "");

							// objects showing the correct count
							ImageView obj1r=(ImageView)v.findViewById(R.id.object1);
							ImageView obj2r=(ImageView)v.findViewById(R.id.object2);
							ImageView obj3r=(ImageView)v.findViewById(R.id.object3);
							ImageView obj4r=(ImageView)v.findViewById(R.id.object4);
							ImageView obj5r=(ImageView)v.findViewById(R.id.object5);
							ImageView obj6r=(ImageView)v.findViewById(R.id.object6);
							ImageView obj7r=(ImageView)v.findViewById(R.id.object7);
							ImageView obj8r=(ImageView)v.findViewById(R.id.object8);
							ImageView obj9r=(ImageView)v.findViewById(R.id.object9);
							// The picture is read from its stored file when there is one, as on the board,
							// and the objects from the assets.
							AssetManager assetManager = getAssets();
							InputStream is = null;
							InputStream ss = null;
							try {
								ss = assetManager.open("images/"+optionPictures[currentIndex]);
								is = imageFile.exists() ? new FileInputStream(imageFile) : assetManager.open("images/"+picturePaths[currentIndex]);
							} catch (IOException e) {

							}
							Bitmap bitmap = BitmapFactory.decodeStream(is);
							Bitmap bitmap1 = BitmapFactory.decodeStream(ss);
							try {
								if (is != null) is.close();
								if (ss != null) ss.close();
							} catch (IOException e) {

							}

							Drawable dr= new BitmapDrawable(getResources(),bitmap);

							// The answer text picks how many objects to show, the first N of the
							// nine: "4" fills obj1r to obj4r. Any value other than "1" to "9"
							// shows none.
							if(correctAnswers[currentIndex].equals("1")){
								obj1r.setImageBitmap(bitmap1);
							}else if(correctAnswers[currentIndex].equals("2")){
								obj1r.setImageBitmap(bitmap1);
								obj2r.setImageBitmap(bitmap1);

							}else if(correctAnswers[currentIndex].equals("3")){
								obj1r.setImageBitmap(bitmap1);
								obj2r.setImageBitmap(bitmap1);
								obj3r.setImageBitmap(bitmap1);

							}else if(correctAnswers[currentIndex].equals("4")){
								obj1r.setImageBitmap(bitmap1);
								obj2r.setImageBitmap(bitmap1);
								obj3r.setImageBitmap(bitmap1);
								obj4r.setImageBitmap(bitmap1);

							}else if(correctAnswers[currentIndex].equals("5")){
								obj1r.setImageBitmap(bitmap1);
								obj2r.setImageBitmap(bitmap1);
								obj3r.setImageBitmap(bitmap1);
								obj4r.setImageBitmap(bitmap1);
								obj5r.setImageBitmap(bitmap1);

							}else if(correctAnswers[currentIndex].equals("6")){
								obj1r.setImageBitmap(bitmap1);
								obj2r.setImageBitmap(bitmap1);
								obj3r.setImageBitmap(bitmap1);
								obj4r.setImageBitmap(bitmap1);
								obj5r.setImageBitmap(bitmap1);
								obj6r.setImageBitmap(bitmap1);

							}else if(correctAnswers[currentIndex].equals("7")){
								obj1r.setImageBitmap(bitmap1);
								obj2r.setImageBitmap(bitmap1);
								obj3r.setImageBitmap(bitmap1);
								obj4r.setImageBitmap(bitmap1);
								obj5r.setImageBitmap(bitmap1);
								obj6r.setImageBitmap(bitmap1);
								obj7r.setImageBitmap(bitmap1);

							}else if(correctAnswers[currentIndex].equals("8")){
								obj1r.setImageBitmap(bitmap1);
								obj2r.setImageBitmap(bitmap1);
								obj3r.setImageBitmap(bitmap1);
								obj4r.setImageBitmap(bitmap1);
								obj5r.setImageBitmap(bitmap1);
								obj6r.setImageBitmap(bitmap1);
								obj7r.setImageBitmap(bitmap1);
								obj8r.setImageBitmap(bitmap1);

							}else if(correctAnswers[currentIndex].equals("9")){
								obj1r.setImageBitmap(bitmap1);
								obj2r.setImageBitmap(bitmap1);
								obj3r.setImageBitmap(bitmap1);
								obj4r.setImageBitmap(bitmap1);
								obj5r.setImageBitmap(bitmap1);
								obj6r.setImageBitmap(bitmap1);
								obj7r.setImageBitmap(bitmap1);
								obj8r.setImageBitmap(bitmap1);
								obj9r.setImageBitmap(bitmap1);

							}

							File answerAudioFile;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
								// The answer audio file is named after the answer text, for
								// example "3.mp3", in the same directory used for the question
								// audio.
								answerAudioFile = new File(new StringBuilder().append(getApplicationContext().getExternalFilesDir(null)).append(correctAnswers[currentIndex]).append(".mp3").toString());

							} else {
								answerAudioFile = new File(Environment.getExternalStorageDirectory(), new StringBuilder().append(correctAnswers[currentIndex]).append(".mp3").toString());

							}
							if(answerAudioFile.exists()){
								Uri  uri = Uri.fromFile(answerAudioFile);
								releasePlayer();
								player = MediaPlayer.create(LegacyActivity.this, uri);
								player.start();

							}else {
								// For these two subjects the spoken line leaves out the answer;
								// for any other subject the answer is appended.
								if(selectedSubject.contains("isiNdebele")||selectedSubject.contains("Chishona")){

									String textToSpeak1 = "This is the correct answer! ";
									tts.speak(textToSpeak1, TextToSpeech.QUEUE_FLUSH, null);
								}else{
									String textToSpeak1 = "This is the correct answer! "+correctAnswers[currentIndex];
									tts.speak(textToSpeak1, TextToSpeech.QUEUE_FLUSH, null);
								}
							}

							// prepare returns a StringBuilder, so the title is what it has built
							// so far followed by "ANSWER FROM " and the saved teacher name, which
							// is empty when none is saved.
							alert.setTitle(DialogSetup.prepare(
									fruitNameLabel, correctAnswers[currentIndex],
									alert, v,false).append("ANSWER FROM ").append(teacherName).toString());

							// What happens after "Ok,Got it" is decided by AnswerDialogOkListener,
							// which is given this activity.
							alert.setPositiveButton("Ok,Got it", new AnswerDialogOkListener(LegacyActivity.this));

							alert.show();

						}
					},1200);
				}
				try {  
					Thread.sleep(500);  
				} catch (InterruptedException e) {  
					Log.e("Fruit Quiz", e.getMessage());   
				} 
			}
		});
		if (questionDialog != null) questionDialog.dismiss();
		questionDialog = dialog;
		dialog.show();
	}

	@Override
	public void onPause() { 
		super.onPause(); 
		// Resetting the static index here means a return to this screen restarts at the first
		// question. finish() also makes the delayed handlers see isFinishing() as true.
		currentIndex=0;
		finish();
		//text to speech
		tts.stop();
	}

	/**
	 * release() frees the player's resources, and nulling the field keeps a second call from
	 * releasing the same player again.
	 */
	private void releasePlayer() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	protected void onDestroy() {
		// The player and the speech engine are freed before the superclass call; tts is created in
		// onCreate, so it is set by this point.
		releasePlayer();
		tts.shutdown();
		super.onDestroy();
	}

	@Override
	public boolean onDrag(View v, DragEvent e) {
		switch (e.getAction()) {
		case DragEvent.ACTION_DRAG_STARTED:
			// Only drags carrying plain text are accepted; returning false here means this view
			// receives no further events for that drag.
			if (e.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
				return true;
			}
			else {
				return false;
			}

		case DragEvent.ACTION_DRAG_ENTERED:
			if (v.getId() == R.id.top_layout) {
				// Entering the tray tints its background white; DRAG_EXITED, DROP and DRAG_ENDED
				// clear the tint.
				v.getBackground().setColorFilter(Color.parseColor("#ffffffff"),
						PorterDuff.Mode.SRC_IN);

			}
			else if (v.getId() == R.id.top_layout) {

			}

			v.invalidate();
			return true;
		case DragEvent.ACTION_DRAG_LOCATION:
			return true;
		case DragEvent.ACTION_DRAG_EXITED:
			v.getBackground().clearColorFilter();
			v.invalidate();

			return true;

		case DragEvent.ACTION_DROP:

			// The first clip item's text is the dragged object's tag, "1" to "9", set in
			// loadQuestion.
			ClipData.Item item = e.getClipData().getItemAt(0);
			String dragData = item.getText().toString();

			// Drops on the tray record a digit, and drops back on left_layout clear it. The tag
			// decides which of the nine fields is filled, and tags other than "1" to "9" fill nothing.
			if ((v.getId() == R.id.top_layout) || (v.getId() == R.id.left_layout)) {
				String answerTo10 =dragData;
				// Dropping object 4 on the tray sets answerField4 to "4"; dropping it back on the
				// board sets it to "", so it no longer counts toward the answer.
				String mark = v.getId() == R.id.top_layout ? answerTo10 : "";

				if(answerTo10.equals("1")){
					answerField1.setText(mark);
				}else if (answerTo10.equals("2")){
					answerField2.setText(mark);
				}else if(answerTo10.equals("3")){
					answerField3.setText(mark);
				}else if(answerTo10.equals("4")){
					answerField4.setText(mark);
				}else if(answerTo10.equals("5")){
					answerField5.setText(mark);
				}else if(answerTo10.equals("6")){
					answerField6.setText(mark);
				}else if(answerTo10.equals("7")){
					answerField7.setText(mark);
				}else if(answerTo10.equals("8")){
					answerField8.setText(mark);
				}else if(answerTo10.equals("9")){
					answerField9.setText(mark);
				}

			}
			v.getId();
			v.getBackground().clearColorFilter();
			v.invalidate();

			// The local state is the dragged view itself, passed in onLongClick. It is moved from
			// its parent into the view that took the drop, which is assumed to be a
			// RelativeLayout, and made visible again.
			View view = (View) e.getLocalState();
			ViewGroup owner = (ViewGroup) view.getParent();
			owner.removeView(view);
			RelativeLayout container = (RelativeLayout) v;
			container.addView(view);
			view.setVisibility(View.VISIBLE);
			return true;

		case DragEvent.ACTION_DRAG_ENDED:
			v.getBackground().clearColorFilter();
			v.invalidate();

			// Does a getResult(), and displays what happened.
			if(!e.getResult()){
				((View) e.getLocalState()).setVisibility(View.VISIBLE);
				Toast.makeText(this, 
						"The drop didn't work." +
								"restart!",
								Toast.LENGTH_SHORT).show();
			}
			return true;

			// An unknown action type was received.
		default:
			// Any other action is logged and false is returned.
			Log.e("DragDrop Example","Unknown action type received by OnDragListener.");
			break;
		}

		return false;
	}
	/*
	 * Starts dragging the long-clicked object.
	 */
	@Override
	public boolean onLongClick(View v) {
		/*
		 * Get the item containing the tag of the long-clicked view.
		 */
		ClipData.Item item = new ClipData.Item((CharSequence) v.getTag());
		// Create a new ClipData using the tag as a label, the plain text MIME
		// type, and the already-created item. This will create a new
		// ClipDescription object within the ClipData, and set its MIME type
		// entry to "text/plain"
		String[] mimeType = { ClipDescription.MIMETYPE_TEXT_PLAIN };
		// The tag is also used as the clip label. It is cast to CharSequence above, so each
		// draggable view needs a text tag, which loadQuestion gives all nine objects.
		ClipData dragData = new ClipData(v.getTag().toString(), mimeType,
				item);

		// Instantiates the drag shadow builder.
		View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

		// Starts the drag

		v.startDrag(dragData, // the data to be dragged
				myShadow, // the drag shadow builder
				v, // the dragged view as local state
				0 // no flags
				);

		// The original stays hidden during the drag and reappears on the drop, or where it was when
		// no view takes the drop.
		v.setVisibility(View.INVISIBLE);
		// Returning true marks the long click as handled.
		return true;
	}

    @Override
	    public void onInit(int status) {

	        if (status == TextToSpeech.SUCCESS) {

	           // The UK locale matches the one used for upper-casing answers; if setting the
	           // language fails, it is only logged, and later speak calls are still made.
	           int result = tts.setLanguage(Locale.UK);

	            if (result == TextToSpeech.LANG_MISSING_DATA
	                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
	                Log.e("TTS", "This Language is not supported");
	            } 
	        } else {
	            Log.e("TTS", "Initilization Failed!");
	        }

	    }

    /**
     * Static so it can be called from the activity's delayed handler with the activity passed in;
     * it writes closeButton, resultLabel and progressView on that activity.
     */
    public static void showResult(final LegacyActivity quizActivity) {

    	// With 5 questions the indices are 0 to 4; after index 3 it moves on to 4, and after index
    	// 4 (4 >= 5 - 1) the result dialog is shown.
    	if (currentIndex >= (quizActivity.questionCount - 1)) {
		Dialog dialog = new Dialog(quizActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.marks3);
		WindowManager.LayoutParams wmlp = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
    	Window window = dialog.getWindow();
    	wmlp.copyFrom(window.getAttributes());
    	Display display = quizActivity.getWindowManager().getDefaultDisplay();
    	Point size = DisplayUtils.getDisplaySize(display);
		int width = size.x;
		int height = size.y;
		wmlp.width=  width;
		wmlp.height=  height;
         // The full display size is set on wmlp before the lookup, as in loadQuestion; the view it
         // returns, button5, becomes the close button.
         quizActivity.closeButton = (Button) DialogViewHelper.findDialogView(dialog,false,window,wmlp,
                 R.id.button5);

		TextView giggleTextt=(TextView) dialog.findViewById(R.id.mark_result);
		ImageView cancel=(ImageView) dialog.findViewById(R.id.icon_close);
		TextView frame_desc=(TextView) dialog.findViewById(R.id.statement);
		TextView file_name=(TextView) dialog.findViewById(R.id.title);
		quizActivity.resultLabel = (TextView) dialog.findViewById(R.id.textView31);
		quizActivity.progressView = (CircularProgress) dialog.findViewById(R.id.circular);

			SharedPreferences MyApp_Settings00xbn = quizActivity.getSharedPreferences(
					"MyApp_Settings00xbn", Context.MODE_PRIVATE);

			String chapterre= MyApp_Settings00xbn.getString("TOPIC_NAME", "");
		// The total is counted again here from quizzz for the saved topic, and it is the figure
		// shown and stored as the quiz's size.
		int quizzes_quest = (int) DatabaseUtils.longForQuery(quizActivity.database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{chapterre});

		file_name.setText(chapterre);

		String quizzesQuest = String.valueOf(quizzes_quest);
		// mark comes from fruitNameField, which gained one character per correct answer; it must
		// be text that Double.parseDouble can read.
		String mark = TextCounter.setCharCountAndText(quizActivity.fruitNameField, giggleTextt, frame_desc, quizzesQuest);

		String summaryDb = ""; 

         // The percentage is cut to an int, and it chooses the remark band below: for example, a
         // result of 60 falls in the "Good" band.
         int remarksPercen2 = (int) ScaleMath.scale(quizzesQuest, Double.parseDouble(mark), 100.0);

         int start = 0;
         int  end = (remarksPercen2);
         // The progress animates from 0 to the percentage over 5 seconds, each step handled by
         // ProgressAnimationListener2.
         ValueAnimator anim = ValueAnimator.ofInt(start, end);
         anim.setDuration(5000);
         anim.addUpdateListener(new ProgressAnimationListener2(quizActivity));

         anim.start();

		// Bands are [0,50) Work Hard, [50,60) Well Tried, [60,70) Good, [70,93) Well done and
		// [93,101) Excellent. Each one speaks its summary, sets the label and stores a score row.
		if((remarksPercen2>=0)&&(remarksPercen2<50)){
			summaryDb="Okay, your mark is "+mark+ " out of "+quizzesQuest+" Work Hard!";
			quizActivity.tts.speak(summaryDb, TextToSpeech.QUEUE_FLUSH, null);
			quizActivity.resultLabel.setText("Work Hard");
			SQLiteDatabase   mydatabaseScore =quizActivity.database;
			String sQLi_name1 ="INSERT INTO scores VALUES(?,?,?,?,?,?);";
			// The insert is positional, so its six values must follow the column order of scores
			// created in onCreate; the score is stored as text such as "3 / 5".
			mydatabaseScore.execSQL(sQLi_name1, new Object[]{quizActivity.studentName, "Work Hard", quizActivity.topicName, "1", mark+" / "+quizzesQuest, quizActivity.myFormatedDate});
		}else if((remarksPercen2>=50)&&(remarksPercen2<60)){
			summaryDb="Okay, your mark is "+mark+ " out of "+quizzesQuest+" Well tried!";
			quizActivity.tts.speak(summaryDb, TextToSpeech.QUEUE_FLUSH, null);
			quizActivity.resultLabel.setText("Well Tried");
			SQLiteDatabase   mydatabaseScore =quizActivity.database;
			String sQLi_name1 ="INSERT INTO scores VALUES(?,?,?,?,?,?);";
			mydatabaseScore.execSQL(sQLi_name1, new Object[]{quizActivity.studentName, "Well Tried", quizActivity.topicName, "1", mark+" / "+quizzesQuest, quizActivity.myFormatedDate});
		}else if((remarksPercen2>=60)&&(remarksPercen2<70)){
			summaryDb="Okay, your mark is "+mark+ " out of "+quizzesQuest+" Good!";
			quizActivity.tts.speak(summaryDb, TextToSpeech.QUEUE_FLUSH, null);
			quizActivity.resultLabel.setText("Good");
			SQLiteDatabase   mydatabaseScore =quizActivity.database;
			String sQLi_name1 ="INSERT INTO scores VALUES(?,?,?,?,?,?);";
			mydatabaseScore.execSQL(sQLi_name1, new Object[]{quizActivity.studentName, "Good", quizActivity.topicName, "1", mark+" / "+quizzesQuest, quizActivity.myFormatedDate});
		}else if((remarksPercen2>=70)&&(remarksPercen2<93)){
			summaryDb="Okay, your mark is "+mark+ " out of "+quizzesQuest+" Well done!";
			quizActivity.tts.speak(summaryDb, TextToSpeech.QUEUE_FLUSH, null);
			quizActivity.resultLabel.setText("Well done");
			SQLiteDatabase   mydatabaseScore =quizActivity.database;
			String sQLi_name1 ="INSERT INTO scores VALUES(?,?,?,?,?,?);";
			mydatabaseScore.execSQL(sQLi_name1, new Object[]{quizActivity.studentName, "Well done", quizActivity.topicName, "1", mark+" / "+quizzesQuest, quizActivity.myFormatedDate});
		}
		else if((remarksPercen2>=93)&&(remarksPercen2<101)){
			// The spoken and stored remark is "Excellent Keep it up", while the label shows "Very
			// Good".
			summaryDb="Okay, your mark is "+mark+ " out of "+quizzesQuest+" Excellent Keep it up!";
			quizActivity.tts.speak(summaryDb, TextToSpeech.QUEUE_FLUSH, null);
			quizActivity.resultLabel.setText("Very Good");
			SQLiteDatabase   mydatabaseScore =quizActivity.database;
			String sQLi_name1 ="INSERT INTO scores VALUES(?,?,?,?,?,?);";
			mydatabaseScore.execSQL(sQLi_name1, new Object[]{quizActivity.studentName, "Excellent Keep it up", quizActivity.topicName, "1", mark+" / "+quizzesQuest, quizActivity.myFormatedDate});
		}else{
			// A percentage outside 0 to 100 still stores a row, with an empty remark, and sets no
			// label and speaks nothing.
			SQLiteDatabase   mydatabaseScore =quizActivity.database;
			String sQLi_name1 ="INSERT INTO scores VALUES(?,?,?,?,?,?);";
			mydatabaseScore.execSQL(sQLi_name1, new Object[]{quizActivity.studentName, "", quizActivity.topicName, "1", mark+" / "+quizzesQuest, quizActivity.myFormatedDate});
 		}

		// Cancelling the dialog, for example with the back key, goes to DialogCancelIgnorer with
		// the activity.
		dialog.setOnCancelListener(new DialogCancelIgnorer(quizActivity));

		TextView giggleText=(TextView) dialog.findViewById(R.id.title);

		// The close icon and the close button each get a listener holding both the activity and
		// this dialog.
		cancel.setOnClickListener(new OpenListListener(quizActivity, dialog));

		quizActivity.closeButton.setText("CLOSE ACTIVITY");
		quizActivity.closeButton.setOnClickListener(new MenuOpenListener(quizActivity, dialog));

		final Animation animationr = AnimationUtils.loadAnimation(quizActivity, R.anim.bottom_up2);
        quizActivity.closeButton.startAnimation(animationr);

				dialog.show();
		} else {
			// The next question is loaded straight away, and it replaces the dialog shown now.
			currentIndex = currentIndex + 1;
			quizActivity.loadQuestion();
		}

	}

}
