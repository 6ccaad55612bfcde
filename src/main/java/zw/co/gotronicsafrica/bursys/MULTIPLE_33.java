/*
 * Runs a timed three-option multiple-choice quiz for the topic stored under "TOPIC_NAME". It reads
 * questions from a local SQLite file, shows one at a time with its picture and spoken prompt, and
 * records every answer and the final score. onCreate opens the database and loads the topic's rows
 * into parallel arrays indexed by the static currentIndex. It then wires the option, next-button
 * and teacher-edit handlers. Choosing an option copies its text into questionEdit; the next button
 * compares that text with the stored answer, inserts a quizzz3 row and, for a correct answer,
 * calls advanceQuiz3 after six seconds. advanceQuiz3 either reloads the arrays and shows the
 * following question or, after the last one, shows the score dialog and writes to scores and
 * scores2.
 */
package zw.co.gotronicsafrica.bursys;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.JsonHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogShower;
import app.ui.DialogTextAppender;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.DisplayUtils2;
import app.ui2.EditTextHelper;
import app.ui.EmptyCancelListener7;
import app.ui.ExpiredTrialClickListener;
import app.ui.FormattedTextAppender;
import app.ui.HideKeyboardClickListener9;
import app.ui.Multiple33ClickListener;
import app.ui.NumberTextWriter;
import app.ui.OpenRandomListClickListener;
import app.ui.PageSelectListener;
import app.ui.PictureChangeListener;
import app.ui.PictureItemClickListener4;
import app.ui.PreferenceUtils;
import app.ui.SqlQueryHelper;
import app.ui.RandomListLauncher;
import app.ui.ScaleMath;
import app.ui.Slide3ProgressUpdater;
import app.ui.SpeakSubjectRunnable7;
import app.ui.SqlExecutor2;
import app.ui.StartRandomListClickListener2;
import app.ui.SumTextSetter;
import app.ui.TextBuilderUtil;
import app.ui.TextCounter;
import app.ui.TextLengthAppender;
import app.ui.TextLengthHelper;
import app.ui.TimeDiffUtils;
import app.ui.TimeUtils;
import app.ui.UpperCaseComparer;
import app.ui.WindowBackgroundHelper;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui.RawQueryHelper;
import app.ui2.CursorRowList;
import app.ui2.LayoutFactory;
import app.ui2.StoragePathHelper;

import picker.ImagePickerDialog;
import app.ui.SearchResultAdapter;
import app.ui.PictureItem;
import app.ui.SearchParams;
import app.ui.SearchClient;

import com.natasa.progresspercent.lib.CircularProgress;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Implements TextToSpeech.OnInitListener so that the engine created in onCreate with this activity
 * as listener reports back through onInit; speech requested before that callback may not be heard.
 */
public class MULTIPLE_33 extends AppCompatActivity implements TextToSpeech.OnInitListener {

	/**
	 * Each correct answer passes "1" to EditTextHelper.appendText for this field, and the MARKS
	 * header and the final score are then derived from this field through TextLengthAppender,
	 * TextLengthHelper and TextCounter.
	 */
	public EditText fruitNameEdit;
	public Button dialogButton;
	public ImageView fruitsImage;
	public EditText searchQuery;
	/**
	 * markView1 receives the wrong-answer drawable and markView2 the correct-answer drawable;
	 * advanceQuiz3 resets both to the download drawable before the next question.
	 */
	public ImageView pictureView, markView1, markView2;
	public GridView resultsGrid;
	/**
	 * nextButton is a TextView used as the submit button, feedbackView shows the "Correct!"
	 * bubble, questionNumberView the question number and timeView the mm:ss countdown.
	 */
	public TextView fruitNameView, feedbackView, titleView, questionView, answerAView, answerALetter, answerBView, answerBLetter, answerCView, answerCLetter, nextButton, questionNumberView, timeView;
	/**
	 * Holds the text of the chosen option; the next button reads this field rather than any
	 * selection state, so an empty field means nothing was chosen.
	 */
	public EditText questionEdit;
	public String queryText;
	/**
	 * searchPage is the image-search page last requested, questionCount the number of quizzz rows
	 * for the topic counted in onCreate, and correctCount a running tally that onCreate resets to
	 * zero.
	 */
	public int searchPage = 1, questionCount, correctCount;
	public ArrayList<PictureItem> searchResults;
	public SearchResultAdapter resultsAdapter;
	public SQLiteDatabase database;
	/**
	 * Static, so it is shared by every instance and survives the activity; onPause sets it back to
	 * 0. advanceQuiz3 and every handler use it to index the parallel arrays below.
	 */
	public static int currentIndex = 0;
	public TextToSpeech tts;

	/**
	 * Parallel arrays built from the same cursor rows, one entry per quizzz row. The values come
	 * from column indexes 1 to 7 (question, opt1, opt2, opt3, opt4, correct, picture), so
	 * explanations holds opt4 and entry i of every array describes the same question.
	 */
	public String[] questions, optionsA, optionsB, optionsC, explanations, correctAnswers, pictureNames;
	/**
	 * At most one player is held at a time: releasePlayer is called before each new MediaPlayer is
	 * created.
	 */
	public MediaPlayer mediaPlayer;
	public SearchClient searchService;

	/**
	 * One request object is reused for every search page.
	 */
	public SearchParams searchRequest = new SearchParams();
	public TextView gradeLabel;
	public CircularProgress circularProgress;
	/**
	 * Captured when the activity object is built; dateText is its formatted form and is stored
	 * unchanged with every score row this instance writes.
	 */
	public Date startDate = new Date();
	public String dateText = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(startDate);
	/**
	 * Ten-minute quiz timer created in onCreate; onResume restarts it and the score dialog cancels
	 * it.
	 */
	public CountDownTimer countDownTimer;
	public String userName;
	public String topicName;
	/**
	 * The picture file most recently checked, for either the question view or the lesson dialog.
	 */
	public File pictureFile;

	/**
	 * Field initializers run before this body, so startDate is already set when it is passed to
	 * DateFormatUtils.
	 */
	public MULTIPLE_33() {
		DateFormatUtils.formatDate(new SimpleDateFormat("yyyyMMddHHmmss"), startDate, "yyyy-MM-dd").format(startDate);
	}

	/**
	 * Replaces the default back behaviour entirely: super is not called, and the activity is
	 * finished only after MY_LIST2_TEACHERS has been started.
	 */
	@SuppressLint({"GestureBackNavigation", "MissingSuperCall"})
	@Override
	public void onBackPressed() {
		// SessionCleaner.clear runs first, so whatever it resets is cleared before the list screen
		// opens.
		SessionCleaner.clear();
		SharedPreferences pref16 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		pref16.getString("CHOOSE", "nothing");
		startActivity(new Intent(MULTIPLE_33.this, MY_LIST2_TEACHERS.class));
		finish();
	}

	/**
	 * Static and given the activity explicitly because it is called from a Runnable posted six
	 * seconds after a correct answer. In order, it runs a one-time launch check, returns if the
	 * activity is gone, resets the per-question UI, and then either scores the quiz or moves to
	 * the next question.
	 */
	public static void advanceQuiz3(final MULTIPLE_33 context) {

		context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

		// Counts every recorded answer in quizzz3, across all topics and names, not only this
		// session's.
		String countquiz = "SELECT COUNT(*) FROM quizzz3";
		int countquiz2 = (int) DatabaseUtils.longForQuery(context.database, countquiz, null);

		// BANG is still unset only the first time through. With six or more recorded answers, it
		// is set to "1" and ImageView2 is started, so later calls skip this block. The
		// correct-answer Runnable may already have set BANG to "3" just before calling here, which
		// also skips it.
		if (context.getSharedPreferences("MyApp_Settings00xbn", 0).getString("BANG", "nothing").equals("nothing") && countquiz2 >= 6) {
			SharedPreferences.Editor editor4 = context.getSharedPreferences("MyApp_Settings00xbn", 0).edit();
			editor4.putString("BANG", "1");
			editor4.commit();

			Intent xx = new Intent(context, ImageView2.class);
			context.startActivity(xx);
		}
		// This runs up to six seconds after the tap. If the activity has been finished meanwhile,
		// for example by onPause, its views and window are gone, and showing the score dialog on
		// it would throw.
		if (context.isDestroyed()) return;

		// The same slide-in animations are reattached so the options and button animate again for
		// each new question.
		Animation slideInLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.trans_left_in2);
		Animation slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_up);

		context.answerAView.setAnimation(slideInLeftAnimation);
		context.answerALetter.setAnimation(slideInLeftAnimation);
		context.answerBView.setAnimation(slideInLeftAnimation);
		context.answerBLetter.setAnimation(slideInLeftAnimation);
		context.answerCView.setAnimation(slideInLeftAnimation);
		context.answerCLetter.setAnimation(slideInLeftAnimation);
		context.nextButton.setAnimation(slideUpAnimation);

		SharedPreferences prefgtx = context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

		String topic_name = prefgtx.getString("TOPIC_NAME", "");
		TextView title = context.titleView;
		// Rebuilds the title as the topic, a newline and "MARKS: ". The helpers then append values
		// from fruitNameEdit, a "/" and questionCount.
		StringBuilder header = new StringBuilder().append(topic_name).append("\nMARKS: ");
		TextLengthAppender.appendLength(context.fruitNameEdit, header, "/");
		NumberTextWriter.appendAndDisplay(header, context.questionCount, title);

		// Re-enables the button that the next-button handler disabled when the answer was
		// submitted.
		context.nextButton.setEnabled(true);
		context.feedbackView.setBackgroundResource(R.drawable.download);
		String.valueOf(context.questionCount);
		TextLengthHelper.countLength(context.fruitNameEdit);

		// Every option goes back to black text and the radio1 drawable, so no option looks chosen
		// on the new question.
		context.answerAView.setTextColor(Color.parseColor("#ff000000"));
		context.answerALetter.setBackgroundResource(R.drawable.radio1);
		context.answerBView.setTextColor(Color.parseColor("#ff000000"));
		context.answerBLetter.setBackgroundResource(R.drawable.radio1);
		context.answerCView.setTextColor(Color.parseColor("#ff000000"));
		context.answerCLetter.setBackgroundResource(R.drawable.radio1);

		// Clears the "Correct!" text and both mark images left from the previous answer.
		context.feedbackView.setText("");
		context.markView1.setBackgroundResource(R.drawable.download);
		context.markView2.setBackgroundResource(R.drawable.download);

		int index = MULTIPLE_33.currentIndex;
		// The last valid index is questionCount - 1. With 5 questions the indexes run 0 to 4, so
		// an answer given while currentIndex is 4 leads to scoring. With no questions, 0 >= -1
		// holds and scoring runs at once.
		if (index >= (context.questionCount - 1)) {

			// score box
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.marks3);

			// The dialog is sized to the full display size taken from the default display, so the
			// score screen covers the activity.
			WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, dialog.getWindow());
			Window window = dialog.getWindow();
			lp.copyFrom(window.getAttributes());

			Display display = context.getWindowManager().getDefaultDisplay();
			Point size = DisplayUtils.getDisplaySize(display);
			lp.width = size.x;
			lp.height = size.y;

			// Stores the dialog's button in the activity field so that the text, listener and
			// animation set below apply to it.
			context.dialogButton = (Button) DialogViewHelper.findDialogView(dialog, false, window, lp, R.id.button5);

			final TextView markResult = (TextView) dialog.findViewById(R.id.mark_result);
			final ImageView closeIcon = (ImageView) dialog.findViewById(R.id.icon_close);
			final TextView statement = (TextView) dialog.findViewById(R.id.statement);
			final TextView title5 = (TextView) dialog.findViewById(R.id.title);
			context.gradeLabel = (TextView) dialog.findViewById(R.id.textView31);
			context.circularProgress = (CircularProgress) dialog.findViewById(R.id.circular);

			SharedPreferences pref = context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

			String topicgg = pref.getString("TOPIC_NAME", "");

			// Runs the same count query as onCreate; its result, achieved, is the "out of" figure
			// that is spoken and stored.
			int count1 = (int) DatabaseUtils.longForQuery(context.database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topicgg});

			title5.setText(topicgg);

			String achieved = String.valueOf(count1);

			// TextCounter receives fruitNameEdit, both result views and the total. It returns
			// achieved2, which is spoken and stored as the mark out of achieved.
			String achieved2 = TextCounter.setCharCountAndText(context.fruitNameEdit, markResult, statement, achieved);

			// The int cast keeps only the whole part of the scaled value, and the bands below
			// treat it as a percentage from 0 to 100.
			int finalscore = (int) ScaleMath.scale(achieved, Double.parseDouble(achieved2), 100.0);

			String moduleText = pref.getString("MODULE", "unregistered learner");
			// One scores2 row per finished quiz, holding the numeric score, "-" as level, the
			// "MODULE" preference (or "unregistered learner") and "2" in the topic column.
			context.database.execSQL("INSERT INTO scores2 VALUES(?,?,?,?,?,?);",
					new Object[]{context.userName, "-", moduleText, "2", finalscore, context.dateText});

			// Animates from 0 to finalscore over five seconds, and each frame is passed to
			// Slide3ProgressUpdater with the activity.
			ValueAnimator animator = ValueAnimator.ofInt(0, finalscore);
			animator.setDuration(5000);
			animator.addUpdateListener(new Slide3ProgressUpdater(context));
			animator.start();

			// Bands: 0-49 "Work Hard", 50-59 "Well Tried", 60-69 "Good", 70-92 "Well done", 93-100
			// excellent. A finalscore of 70 therefore speaks "Well done!". Each band speaks the
			// mark, sets the label and inserts a scores row with the band text, topic, "3" and
			// "mark / total".
			if (finalscore >= 0 && finalscore < 50) {
				String toSpeak = "Okay, your mark is " + achieved2 + " out of " + achieved + " Work Hard!";

				context.tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
				context.gradeLabel.setText("Work Hard");
				context.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
						new Object[]{context.userName, "Work Hard", context.topicName, "3", achieved2 + " / " + achieved, context.dateText});

			} else if (finalscore >= 50 && finalscore < 60) {
				String toSpeak = "Okay, your mark is " + achieved2 + " out of " + achieved + " Well tried!";

				context.tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
				context.gradeLabel.setText("Well Tried");
				context.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
						new Object[]{context.userName, "Well Tried", context.topicName, "3", achieved2 + " / " + achieved, context.dateText});

			} else if (finalscore >= 60 && finalscore < 70) {
				String toSpeak = "Okay, your mark is " + achieved2 + " out of " + achieved + " Good!";

				context.tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
				context.gradeLabel.setText("Good");
				context.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
						new Object[]{context.userName, "Good", context.topicName, "3", achieved2 + " / " + achieved, context.dateText});

			} else if (finalscore >= 70 && finalscore < 93) {
				String toSpeak = "Okay, your mark is " + achieved2 + " out of " + achieved + " Well done!";

				context.tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
				context.gradeLabel.setText("Well done");
				context.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
						new Object[]{context.userName, "Well done", context.topicName, "3", achieved2 + " / " + achieved, context.dateText});

			} else if (finalscore >= 93 && finalscore < 101) {
				String toSpeak = "Okay, your mark is " + achieved2 + " out of " + achieved + " Excellent Keep it up!";

				context.tts.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
				// The label shown here is "Very Good", while the level stored in scores for the
				// same band is "Excellent Keep it up".
				context.gradeLabel.setText("Very Good");
				context.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
						new Object[]{context.userName, "Excellent Keep it up", context.topicName, "3", achieved2 + " / " + achieved, context.dateText});

			} else {
				// Reached only for a finalscore below 0 or above 100: nothing is spoken or
				// labelled, and the scores row has an empty level.
				context.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
						new Object[]{context.userName, "", context.topicName, "3", achieved2 + " / " + achieved, context.dateText});
			}

			dialog.setOnCancelListener(new EmptyCancelListener7(context));

			// Stops the countdown so its onFinish "TIME UP!" dialog cannot appear over a quiz that
			// is already scored.
			context.countDownTimer.cancel();

			TextView title3 = (TextView) dialog.findViewById(R.id.title);
			// Both the close icon and the dialog button receive the activity and the dialog.
			// RandomListLauncher is posted to run five seconds later whether or not either is
			// tapped.
			closeIcon.setOnClickListener(new OpenRandomListClickListener(context, dialog));
			new Handler().postDelayed(new RandomListLauncher(context), 5000);

			context.dialogButton.setText("NEXT ACTIVITY");
			context.dialogButton.setOnClickListener(new StartRandomListClickListener2(context, dialog));

			Animation animTranslate = AnimationUtils.loadAnimation(context, R.anim.bottom_up2);
			context.dialogButton.startAnimation(animTranslate);

			dialog.show();

		} else {

			// The index moves before the rows are reloaded, so the arrays below are read at the
			// new position.
			MULTIPLE_33.currentIndex = index + 1;
			String select8 = "SELECT * FROM quizzz where title=?";

			// The arrays are rebuilt from quizzz on every step, so they pick up any rows the
			// teacher edits changed. The query uses the same title filter as questionCount, so the
			// array lengths match that count while the table is unchanged.
			Cursor c = context.database.rawQuery(select8, new String[]{topic_name});
			c.moveToFirst();
			// With no rows, only a toast appears. The reset options keep their previous question
			// text, and the cursor is closed here because the other branch closes it at its end.
			if (c.getCount() == 0) {
				Toast.makeText(context, "NO DATA FOUND", Toast.LENGTH_LONG).show();
				c.close();
			} else {

				ArrayList<String> questionsList = new ArrayList<String>();
				ArrayList<String> optionsAList = new ArrayList<String>();
				ArrayList<String> optionsBList = new ArrayList<String>();
				ArrayList<String> optionsCList = new ArrayList<String>();
				ArrayList<String> optionsExList = new ArrayList<String>();
				ArrayList<String> correctList = new ArrayList<String>();
				ArrayList<String> pictureList = CursorRowList.startRowList(c);

				// None of the lines shown move the cursor, so the loop ends only because
				// CursorColumnCollector.addColumnAndAdvance advances it after reading the picture
				// column.
				while (!c.isAfterLast()) {
					CursorColumnPairCollector.addColumnPair(c, 1, questionsList, 2, optionsAList);
					CursorColumnPairCollector.addColumnPair(c, 3, optionsBList, 4, optionsCList);
					CursorColumnPairCollector.addColumnPair(c, 5, optionsExList, 6, correctList);
					CursorColumnCollector.addColumnAndAdvance(c, 7, pictureList);
				}

				context.questions = questionsList.toArray(new String[questionsList.size()]);
				context.optionsA = optionsAList.toArray(new String[optionsAList.size()]);
				context.optionsB = optionsBList.toArray(new String[optionsBList.size()]);
				context.optionsC = optionsCList.toArray(new String[optionsCList.size()]);
				context.explanations = optionsExList.toArray(new String[optionsExList.size()]);
				context.correctAnswers = correctList.toArray(new String[correctList.size()]);
				context.pictureNames = pictureList.toArray(new String[pictureList.size()]);

				context.questionView.setText(context.questions[currentIndex]);
				TextView title14 = context.questionNumberView;
				StringBuilder sbn6 = new StringBuilder();
				// The question number text is built from currentIndex, 1 and ")", so the first
				// question is labelled from an index of 0.
				SumTextSetter.appendSumAndSet(currentIndex, 1, sbn6, ")", title14);
				context.answerAView.setText(context.optionsA[currentIndex]);
				context.answerBView.setText(context.optionsB[currentIndex]);
				context.answerCView.setText(context.optionsC[currentIndex]);

				// The picture is looked up in order: first an external file named after the
				// picture with ".gjpg" appended, then the asset images/<name>. If the asset is
				// missing, a name under 40 characters hides the view and a longer name is decoded
				// as the image data itself.
				File dir1;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					// From Android Q, the app-specific external files directory is used instead of
					// shared external storage.
					dir1 = new File(context.getApplicationContext().getExternalFilesDir(null) + context.pictureNames[currentIndex] + ".gjpg");
				} else {
					dir1 = new File(Environment.getExternalStorageDirectory(), context.pictureNames[currentIndex] + ".gjpg");
				}
				context.pictureFile = dir1;

				if (dir1.exists()) {

					// The unit argument 1 is the value of TypedValue.COMPLEX_UNIT_DIP, so this is
					// 200 dp, which is 400 px at a density of 2.0.
					int dps = (int) DisplayUtils2.applyDimension(context, 1, 200);

					context.pictureView.getLayoutParams().height = dps;
					context.pictureView.getLayoutParams().width = dps;
					context.pictureView.requestLayout();

					Uri imageUri = Uri.fromFile(context.pictureFile);
					context.pictureView.setImageURI(imageUri);

				} else {

					AssetManager nmg = context.getAssets();

					try {
						InputStream fsot = nmg.open("images/" + context.pictureNames[currentIndex]);
						// "download.png" is drawn at 1 dp, which effectively hides the picture
						// area; any other asset gets 200 dp.
						if (context.pictureNames[currentIndex].equals("download.png")) {
							int dps = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
							context.pictureView.getLayoutParams().height = dps;
							context.pictureView.getLayoutParams().width = dps;
						} else {
							int dps = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());
							context.pictureView.getLayoutParams().height = dps;
							context.pictureView.getLayoutParams().width = dps;
						}

						context.pictureView.requestLayout();

						Bitmap bitmap22 = BitmapFactory.decodeStream(fsot);
						// The stream is closed only after decodeStream has read it completely.
						fsot.close();
						context.pictureView.setImageBitmap(bitmap22);
					} catch (IOException e) {

						// Short names are treated as missing files and the view is shrunk to 1
						// unit with the download drawable. Names of 40 or more characters go to
						// decodePicture.
						if (context.pictureNames[currentIndex].length() < 40) {
							int dps = (int) DisplayUtils2.applyDimension(context, 1, 1);

							context.pictureView.getLayoutParams().height = dps;
							context.pictureView.getLayoutParams().width = dps;
							context.pictureView.requestLayout();
							context.pictureView.setBackgroundResource(R.drawable.download);

						} else {
							int dps = (int) DisplayUtils2.applyDimension(context, 1, 280);

							context.pictureView.getLayoutParams().height = dps;
							context.pictureView.getLayoutParams().width = dps;
							context.pictureView.requestLayout();
							// the picture column may hold the image itself as Base64
							byte[] stopm = MULTIPLE_11_DATABASE.decodePicture(context.pictureNames[currentIndex]);

							Bitmap bitmap65 = BitmapFactory.decodeByteArray(stopm, 0, stopm.length);
							context.pictureView.setImageBitmap(bitmap65);
						}
					}
				}

				SharedPreferences pref88 = context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
				// CORRECT_ANSWER is committed for the new question, and the object returned by
				// putStringAndCommit posts SpeakSubjectRunnable7 to run 500 ms later with the
				// activity.
				PreferenceUtils.putStringAndCommit(pref88.edit(), "CORRECT_ANSWER", context.correctAnswers[currentIndex])
						.postDelayed(new SpeakSubjectRunnable7(context), 500L);

				c.close();
			}
		}
	}

	/**
	 * Static so it can be called with any view; the keyboard is hidden for the window that the
	 * view's token belongs to.
	 */
	public static void hideSoftKeyboard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager)
				view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/* Activity onCreate */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// All views below must be found after setContentView; before it, findViewById returns
		// null.
		setContentView(R.layout.quiz3_three);
		answerAView = (TextView) findViewById(R.id.answer1a);
		answerALetter = (TextView) findViewById(R.id.answer1a_letter);
		answerBView = (TextView) findViewById(R.id.answer1b);
		answerBLetter = (TextView) findViewById(R.id.answer1b_letter);
		answerCView = (TextView) findViewById(R.id.answer1c);
		answerCLetter = (TextView) findViewById(R.id.answer1c_letter);
		titleView = (TextView) findViewById(R.id.title);

		questionEdit = (EditText) findViewById(R.id.question_edit1);

		nextButton = (TextView) findViewById(R.id.button);

		timeView = (TextView) findViewById(R.id.time);

		markView1 = (ImageView) findViewById(R.id.mark1);
		markView2 = (ImageView) findViewById(R.id.imageView47);

		feedbackView = (TextView) findViewById(R.id.textView86);

		questionView = (TextView) findViewById(R.id.question1);
		questionNumberView = (TextView) findViewById(R.id.textViewq1);
		questionEdit = (EditText) findViewById(R.id.question_edit1);
		pictureView = (ImageView) findViewById(R.id.picture1);

		nextButton = (TextView) findViewById(R.id.button);

		timeView = (TextView) findViewById(R.id.time);

		fruitNameEdit = (EditText) findViewById(R.id.fruitName);

		// Three fonts are loaded from assets: light for the question and options, bold for the
		// title and grade labels, and a separate face for the timer.
		Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
		Typeface font55 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");

		Typeface type = Typeface.createFromAsset(getAssets(), "fonts/time.otf");

		timeView.setTypeface(type);

		questionView.setTypeface(font2);
		answerAView.setTypeface(font2);
		answerBView.setTypeface(font2);
		answerCView.setTypeface(font2);
		questionEdit.setTypeface(font2);

		titleView.setTypeface(font55);

		// Only the count is reset here; currentIndex is static and is reset in onPause, so a new
		// instance starts at whatever index the last one left behind.
		correctCount = 0;

		// custom action bar layout
		getSupportActionBar().setDisplayOptions(16);
		// The display option 16 set just before is ActionBar.DISPLAY_SHOW_CUSTOM, so the bar shows
		// only the custom layout set here.
		getSupportActionBar().setCustomView(R.layout.custom_logo_final);

		TextView grade22 = (TextView) findViewById(R.id.grade1);
		TextView grade23 = (TextView) findViewById(R.id.ecdb);
		TextView grade24 = (TextView) findViewById(R.id.ecda);
		TextView grade224 = (TextView) findViewById(R.id.grade2);

		grade224.setTypeface(font55);
		grade23.setTypeface(font55);
		grade24.setTypeface(font55);
		grade22.setTypeface(font55);

		SharedPreferences prefqq = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		String gg = prefqq.getString("GRADE", "nothing");
		String n = prefqq.getString("NAME", "nothing");

		// The grade label shows the stored "GRADE", or "nothing" when none has been saved.
		grade224.setText(gg);

		SharedPreferences.Editor editor3 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
		// NUMROWS is committed as "3" each time this screen opens.
		editor3.putString("NUMROWS", "3");

		editor3.commit();

		// The database lives under the app-specific external directory from Android Q and under
		// shared external storage before it. Both branches open or create the same relative path.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			File dir12 = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");

			database = SQLiteDatabase.openOrCreateDatabase(dir12, null);
			// Write-ahead logging is turned off, so the database stays a single file plus a
			// rollback journal rather than a file with -wal and -shm companions.
			database.disableWriteAheadLogging();
		} else {

			File dir12 = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));

			database = SQLiteDatabase.openOrCreateDatabase(dir12, null);
			database.disableWriteAheadLogging();
		}

		// quizzz is the question bank keyed by title. quizzz3 logs each answer with the text
		// given, a mark image name and the learner name. scores and scores2 share one column
		// layout for results.
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

		database.execSQL("CREATE TABLE IF NOT EXISTS scores2(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

		SharedPreferences pref00 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

		final String topic55 = pref00.getString("TOPIC_NAME", "");

		// Fixes the number of questions for this session; advanceQuiz3 compares currentIndex with
		// it to decide when to score.
		questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topic55});

		Animation slideInLeftAnimation = AnimationUtils.loadAnimation(MULTIPLE_33.this, R.anim.trans_left_in2);
		Animation slideUpAnimation = AnimationUtils.loadAnimation(MULTIPLE_33.this, R.anim.bottom_up);

		answerAView.setAnimation(slideInLeftAnimation);
		answerALetter.setAnimation(slideInLeftAnimation);
		answerBView.setAnimation(slideInLeftAnimation);
		answerBLetter.setAnimation(slideInLeftAnimation);
		answerCView.setAnimation(slideInLeftAnimation);
		answerCLetter.setAnimation(slideInLeftAnimation);
		nextButton.setAnimation(slideUpAnimation);

		// Initialisation is asynchronous and finishes in onInit; the question prompt below is
		// delayed by 100 ms and may still be spoken before the engine is ready.
		tts = new TextToSpeech(this, this);

		SharedPreferences pref23 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		// userName and topicName are read once here and written into every quizzz3 and scores row
		// this instance inserts.
		userName = pref23.getString("NAME", "");
		String subtitleText = pref23.getString("SUBJECT", "");

		topicName = pref23.getString("TOPIC_NAME", "");

		// 600000 ms is ten minutes, ticking once per second; the timer is started here and again
		// from onResume.
		countDownTimer = new CountDownTimer(600000, 1000) {

			// Callback function, fired on regular interval
			@Override
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			public void onTick(long millisUntilFinished) {
				// Each tick writes "%02d:%02d" into timeView. With 125000 ms left, toMinutes gives
				// 2 and toSeconds gives 125, and the helpers take these together with the HOURS
				// and MINUTES units to produce the two padded fields.
				StringBuilder sb = new StringBuilder();
				FormattedTextAppender.appendFormatted("%02d:%02d",
						new Object[]{TimeDiffUtils.remainingMinutes(TimeUnit.MILLISECONDS,
								millisUntilFinished, TimeUnit.HOURS, TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)),
								TimeUtils.differenceInSeconds(TimeUnit.MILLISECONDS,
										millisUntilFinished, TimeUnit.MINUTES, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))},
						sb, timeView);
			}

			// Callback function, fired
			// when the time is up
			@Override
			public void onFinish() {

				// Not cancelable, so only its button closes it, and that button finishes the
				// activity.
				final AlertDialog builderWarning3 = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_33.this), R.mipmap.ic_launcher, "TIME UP!", false, "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");

				builderWarning3.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				builderWarning3.show();

				// The timer text is forced to 00:00 and the next button is blanked and disabled,
				// so no further answer can be submitted after time runs out.
				timeView.setText("00:00");
				nextButton.setText("");
				nextButton.setBackgroundResource(R.drawable.download);
				nextButton.setEnabled(false);
			}
		}.start();

		// Each of the six option listeners, one per option text and one per letter, does the same
		// work for its option. It copies the option into questionEdit and plays "<option>.mp3" if
		// that file exists, otherwise it speaks the option. It then marks this option blue with
		// radio2, resets the other two, and commits the text under "ANSWERED0".
		answerAView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				questionEdit.setText(optionsA[currentIndex]);
				File audioFile;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					audioFile = new File(getApplicationContext().getExternalFilesDir(null) + optionsA[currentIndex] + ".mp3");
				} else {
					audioFile = new File(Environment.getExternalStorageDirectory(), optionsA[currentIndex] + ".mp3");
				}
				if (audioFile.exists()) {
					// Releasing first means a quick second tap replaces the sound rather than
					// leaving two players alive.
					releasePlayer();
					mediaPlayer = MediaPlayer.create(MULTIPLE_33.this, Uri.fromFile(audioFile));
					mediaPlayer.start();
				} else {
					String subject = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
					// This listener skips speech for subjects containing "NDEBELE" or "hona" or
					// starting with "CHISHONA", while the other option listeners test "ebele",
					// "hona" and a "Chi" prefix. The tests are case-sensitive, so one subject can
					// be spoken by one listener and not by another.
					if (!subject.contains("NDEBELE") && !subject.contains("hona") && !subject.startsWith("CHISHONA")) {
						tts.speak(optionsA[currentIndex], TextToSpeech.QUEUE_FLUSH, null);
					}
				}
				answerAView.setTextColor(Color.parseColor("#0000FF"));
				answerALetter.setBackgroundResource(R.drawable.radio2);
				answerBLetter.setBackgroundResource(R.drawable.radio1);
				answerCLetter.setBackgroundResource(R.drawable.radio1);
				answerBView.setTextColor(Color.parseColor("#ff000000"));
				answerCView.setTextColor(Color.parseColor("#ff000000"));
				SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
				// "ANSWERED" + 0 is the key "ANSWERED0", which every option listener overwrites
				// with the latest choice.
				editor.putString("ANSWERED" + 0, optionsA[currentIndex]);
				editor.commit();
			}
		});

		answerALetter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				questionEdit.setText(optionsA[currentIndex]);
				answerAView.setTextColor(Color.parseColor("#0000FF"));
				answerALetter.setBackgroundResource(R.drawable.radio2);
				File audioFile;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					audioFile = new File(getApplicationContext().getExternalFilesDir(null) + optionsA[currentIndex] + ".mp3");
				} else {
					audioFile = new File(Environment.getExternalStorageDirectory(), optionsA[currentIndex] + ".mp3");
				}
				if (audioFile.exists()) {
					releasePlayer();
					mediaPlayer = MediaPlayer.create(MULTIPLE_33.this, Uri.fromFile(audioFile));
					mediaPlayer.start();
				} else {
					String subject = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
					if (!subject.contains("ebele") && !subject.contains("hona") && !subject.startsWith("Chi")) {
						tts.speak(optionsA[currentIndex], TextToSpeech.QUEUE_FLUSH, null);
					}
				}
				answerBView.setTextColor(Color.parseColor("#ff000000"));
				answerBLetter.setBackgroundResource(R.drawable.radio1);
				answerCView.setTextColor(Color.parseColor("#ff000000"));
				answerCLetter.setBackgroundResource(R.drawable.radio1);
				SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
				editor.putString("ANSWERED" + 0, optionsA[currentIndex]);
				editor.commit();
			}
		});

		answerBView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				questionEdit.setText(optionsB[currentIndex]);
				answerBView.setTextColor(Color.parseColor("#0000FF"));
				answerBLetter.setBackgroundResource(R.drawable.radio2);
				answerAView.setTextColor(Color.parseColor("#ff000000"));
				answerALetter.setBackgroundResource(R.drawable.radio1);
				answerCView.setTextColor(Color.parseColor("#ff000000"));
				answerCLetter.setBackgroundResource(R.drawable.radio1);
				File audioFile;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					audioFile = new File(getApplicationContext().getExternalFilesDir(null) + optionsB[currentIndex] + ".mp3");
				} else {
					audioFile = new File(Environment.getExternalStorageDirectory(), optionsB[currentIndex] + ".mp3");
				}
				if (audioFile.exists()) {
					releasePlayer();
					mediaPlayer = MediaPlayer.create(MULTIPLE_33.this, Uri.fromFile(audioFile));
					mediaPlayer.start();
				} else {
					String subject = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
					if (!subject.contains("ebele") && !subject.contains("hona") && !subject.startsWith("Chi")) {
						tts.speak(optionsB[currentIndex], TextToSpeech.QUEUE_FLUSH, null);
					}
				}
				SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
				editor.putString("ANSWERED" + 0, optionsB[currentIndex]);
				editor.commit();
			}
		});

		answerBLetter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				questionEdit.setText(optionsB[currentIndex]);
				answerBView.setTextColor(Color.parseColor("#0000FF"));
				answerBLetter.setBackgroundResource(R.drawable.radio2);
				answerAView.setTextColor(Color.parseColor("#ff000000"));
				answerALetter.setBackgroundResource(R.drawable.radio1);
				answerCView.setTextColor(Color.parseColor("#ff000000"));
				answerCLetter.setBackgroundResource(R.drawable.radio1);
				File audioFile;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					audioFile = new File(getApplicationContext().getExternalFilesDir(null) + optionsB[currentIndex] + ".mp3");
				} else {
					audioFile = new File(Environment.getExternalStorageDirectory(), optionsB[currentIndex] + ".mp3");
				}
				if (audioFile.exists()) {
					releasePlayer();
					mediaPlayer = MediaPlayer.create(MULTIPLE_33.this, Uri.fromFile(audioFile));
					mediaPlayer.start();
				} else {
					String subject = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
					if (!subject.contains("ebele") && !subject.contains("hona") && !subject.startsWith("Chi")) {
						tts.speak(optionsB[currentIndex], TextToSpeech.QUEUE_FLUSH, null);
					}
				}
				SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
				editor.putString("ANSWERED" + 0, optionsB[currentIndex]);
				editor.commit();
			}
		});

		answerCView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				questionEdit.setText(optionsC[currentIndex]);
				answerCView.setTextColor(Color.parseColor("#0000FF"));
				answerCLetter.setBackgroundResource(R.drawable.radio2);
				answerAView.setTextColor(Color.parseColor("#ff000000"));
				answerALetter.setBackgroundResource(R.drawable.radio1);
				answerBView.setTextColor(Color.parseColor("#ff000000"));
				answerBLetter.setBackgroundResource(R.drawable.radio1);
				File audioFile;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					audioFile = new File(getApplicationContext().getExternalFilesDir(null) + optionsC[currentIndex] + ".mp3");
				} else {
					audioFile = new File(Environment.getExternalStorageDirectory(), optionsC[currentIndex] + ".mp3");
				}
				if (audioFile.exists()) {
					releasePlayer();
					mediaPlayer = MediaPlayer.create(MULTIPLE_33.this, Uri.fromFile(audioFile));
					mediaPlayer.start();
				} else {
					String subject = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
					if (!subject.contains("ebele") && !subject.contains("hona") && !subject.startsWith("Chi")) {
						tts.speak(optionsC[currentIndex], TextToSpeech.QUEUE_FLUSH, null);
					}
				}
				SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
				editor.putString("ANSWERED" + 0, optionsC[currentIndex]);
				editor.commit();
			}
		});

		answerCLetter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				questionEdit.setText(optionsC[currentIndex]);
				answerCView.setTextColor(Color.parseColor("#0000FF"));
				answerCLetter.setBackgroundResource(R.drawable.radio2);
				answerAView.setTextColor(Color.parseColor("#ff000000"));
				answerALetter.setBackgroundResource(R.drawable.radio1);
				answerBView.setTextColor(Color.parseColor("#ff000000"));
				answerBLetter.setBackgroundResource(R.drawable.radio1);
				File audioFile;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					audioFile = new File(getApplicationContext().getExternalFilesDir(null) + optionsC[currentIndex] + ".mp3");
				} else {
					audioFile = new File(Environment.getExternalStorageDirectory(), optionsC[currentIndex] + ".mp3");
				}
				if (audioFile.exists()) {
					releasePlayer();
					mediaPlayer = MediaPlayer.create(MULTIPLE_33.this, Uri.fromFile(audioFile));
					mediaPlayer.start();
				} else {
					String subject = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("SUBJECT", "");
					if (!subject.contains("ebele") && !subject.contains("hona") && !subject.startsWith("Chi")) {
						tts.speak(optionsC[currentIndex], TextToSpeech.QUEUE_FLUSH, null);
					}
				}
				SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
				editor.putString("ANSWERED" + 0, optionsC[currentIndex]);
				editor.commit();
			}
		});

		// Grades the current choice. It writes a quizzz3 row for right or wrong, then advances
		// after six seconds on a correct answer, or shows the lesson dialog after 1.2 seconds on a
		// wrong one.
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Disabled at once so repeated taps cannot insert several rows for one answer.
				// advanceQuiz3 or the empty-answer alert's button enables it again.
				nextButton.setEnabled(false);
				tts.stop();

				String spokenTest = EditTextHelper.getTrimmedText(questionEdit);
				getSharedPreferences("MyApp_Settings00", Context.MODE_PRIVATE);
				// Upper-cased with Locale.UK so that the comparison below uses the same locale
				// that is passed to UpperCaseComparer.
				final String ytrue5 = EditTextHelper.getTrimmedText(questionEdit).toUpperCase(Locale.UK);
				getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CORRECT_ANSWER", "nothing");

				// An empty questionEdit means no option was chosen; nothing is recorded and the
				// button comes back only through the alert's button.
				if (questionEdit.length() == 0) {
					tts.speak("Answer the question first!", TextToSpeech.QUEUE_FLUSH, null);
					AlertDialog builderWarningno = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_33.this), R.mipmap.ic_launcher, "Alert", false, "Answer the question first!");

					builderWarningno.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							nextButton.setEnabled(true);
						}
					});
					builderWarningno.show();

				} else if (UpperCaseComparer.equalsUpperTrimmed(correctAnswers[currentIndex], Locale.UK, ytrue5)) {

					releasePlayer();
					mediaPlayer = MediaPlayer.create(MULTIPLE_33.this, R.raw.clap);
					mediaPlayer.start();

					// correctCount is only incremented; the displayed marks come from
					// fruitNameEdit, which gets "1" appended below.
					correctCount++;

					Integer.toString(correctCount);

					markView2.setBackgroundResource(R.drawable.teeachr2);

					feedbackView.setText("Correct!");

					feedbackView.setBackgroundResource(R.drawable.bubble);

					// The opt4 slot is written as "0" rather than the explanation. answered holds
					// the trimmed chosen text and mark_image holds "correct_mark". The wrong path
					// below writes the same shape with "wrong_mark".
					database.execSQL("INSERT INTO quizzz3 VALUES(?,?,?,?,?,?,?,?,?,?,?);", new Object[]{
							topic55,
							questions[currentIndex],
							optionsA[currentIndex],
							optionsB[currentIndex],
							optionsC[currentIndex],
							"0",
							correctAnswers[currentIndex],
							pictureNames[currentIndex],
							spokenTest,
							"correct_mark",
							userName});

					Animation slideInLeftAnimation = AnimationUtils.loadAnimation(MULTIPLE_33.this, R.anim.trans_left_inn);
					Animation slideInLeftAnimation2 = AnimationUtils.loadAnimation(MULTIPLE_33.this, R.anim.bottom_upp);
					feedbackView.setAnimation(slideInLeftAnimation);
					markView2.setAnimation(slideInLeftAnimation2);
					tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

					// Appends "1" to fruitNameEdit and posts the advance six seconds later,
					// leaving time for the clap sound and the "Correct!" speech.
					EditTextHelper.appendText(fruitNameEdit, "1").postDelayed(new Runnable() {

						@Override
						public void run() {

							// While DATE_EDIT is "TRIAL" (also its default) and quizzz3 holds four
							// or more rows, BANG is committed as "3" before advancing. That makes
							// advanceQuiz3's "nothing" test fail, so ImageView2 is not started
							// from there.
							if (getSharedPreferences("MyApp_Settings00xbn", 0).getString("DATE_EDIT", "TRIAL").equals("TRIAL")
									&& (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz3", null) >= 4) {

								SharedPreferences.Editor editor5 = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
								editor5.putString("BANG", "3");

								editor5.commit();
							}

							advanceQuiz3(MULTIPLE_33.this);
						}
					}, 6000);

					Integer.toString(correctCount);

					// Cleared immediately, not after the delay, so a stray tap during the six
					// seconds finds an empty field and gets the "Answer the question first!"
					// alert.
					questionEdit.setText(null);

				} else {

					// On a wrong answer, questionEdit is not cleared and the button stays
					// disabled, and advanceQuiz3 is not called here; moving on is left to the
					// lesson dialog's button listener.
					releasePlayer();
					mediaPlayer = MediaPlayer.create(MULTIPLE_33.this, R.raw.wrong2);
					mediaPlayer.start();

					markView1.setBackgroundResource(R.drawable.wrong_mark);

					database.execSQL("INSERT INTO quizzz3 VALUES (?,?,?,?,?,?,?,?,?,?,?);", new Object[]{
							topic55,
							questions[currentIndex],
							optionsA[currentIndex],
							optionsB[currentIndex],
							optionsC[currentIndex],
							"0",
							correctAnswers[currentIndex],
							pictureNames[currentIndex],
							spokenTest,
							"wrong_mark",
							userName});

					Handler handler2x = new Handler();

					handler2x.postDelayed(new Runnable() {

						@Override
						public void run() {
							// The dialog is built 1.2 s later, so it returns early if the activity
							// was destroyed in the meantime and has no window to show it.
							if (isDestroyed()) return;

							// correct answer pop up
							LayoutInflater inflater = (LayoutInflater) MULTIPLE_33.this
									.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

							View layout = inflater.inflate(R.layout.correct_answer11, null);

							AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_33.this);

							fruitsImage = (ImageView) layout.findViewById(R.id.fruits);
							fruitNameView = (TextView) layout.findViewById(R.id.fruitname);
							TextView written_question = (TextView) layout.findViewById(R.id.que);

							written_question.setText(questions[currentIndex]);

							Typeface font5 = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
							written_question.setTypeface(font5);

							Animation slideInLeftAnimation3 = AnimationUtils.loadAnimation(MULTIPLE_33.this, R.anim.bottom_up);

							fruitNameView.setAnimation(slideInLeftAnimation3);
							nextButton.setAnimation(slideInLeftAnimation3);

							fruitNameView.setTypeface(font5);

							SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

							String teacher22 = pref.getString("TEACHER", "");
							String subject21 = pref.getString("SUBJECT", "");

							// The correct answer's audio file "<answer>.mp3" wins if present.
							// Otherwise subjects containing "ebele" or "hona" hear only the fixed
							// sentence, and all other subjects hear the answer followed by the
							// explanation.
							File audioFile;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
								audioFile = new File(MULTIPLE_33.this.getApplicationContext().getExternalFilesDir(null) + correctAnswers[currentIndex] + ".mp3");
							} else {
								audioFile = new File(Environment.getExternalStorageDirectory(), correctAnswers[currentIndex] + ".mp3");
							}

							if (audioFile.exists()) {

								Uri imageUri2 = Uri.fromFile(audioFile);

								releasePlayer();
								mediaPlayer = MediaPlayer.create(MULTIPLE_33.this, imageUri2);
								mediaPlayer.start();
							} else if (subject21.contains("ebele") || subject21.contains("hona")) {

								String toSpeakc32 = "This is the correct answer! ";
								tts.speak(toSpeakc32, TextToSpeech.QUEUE_FLUSH, null);

							} else {

								String toSpeakc12 = "This is the correct answer! " + correctAnswers[currentIndex] + "\n\n" + explanations[currentIndex];

								tts.speak(toSpeakc12, TextToSpeech.QUEUE_FLUSH, null);
							}

							Animation myFadeInAnimation = AnimationUtils.loadAnimation(MULTIPLE_33.this, R.anim.alpha);

							AssetManager nmg = getAssets();

							// Asset loading runs first. The external ".9jpg" file checked
							// afterwards replaces the image when it exists, so that file takes
							// precedence in the lesson dialog, while the question screen looks for
							// ".gjpg".
							try {
								InputStream fsot = nmg.open("images/" + pictureNames[currentIndex]);

								if (pictureNames[currentIndex].equals("download.png")) {
									int dps = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
									fruitsImage.getLayoutParams().height = dps;
									fruitsImage.getLayoutParams().width = dps;
								} else {
									int dps = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
									fruitsImage.getLayoutParams().height = dps;
									fruitsImage.getLayoutParams().width = dps;
								}

								fruitsImage.requestLayout();

								Bitmap bitmap234 = BitmapFactory.decodeStream(fsot);
								fsot.close();
								fruitsImage.setImageBitmap(bitmap234);
							} catch (IOException e) {

								// The fallback mirrors the question screen: names under 40
								// characters hide the image, and longer ones are decoded by
								// decodePicture at 280 dp.
								if (pictureNames[currentIndex].length() < 40) {
									int dps = (int) DisplayUtils2.applyDimension(MULTIPLE_33.this, 1, 1);
									fruitsImage.getLayoutParams().height = dps;
									fruitsImage.getLayoutParams().width = dps;
									fruitsImage.requestLayout();
									fruitsImage.setBackgroundResource(R.drawable.download);

								} else {

									int dps = (int) DisplayUtils2.applyDimension(MULTIPLE_33.this, 1, 280);
									fruitsImage.getLayoutParams().height = dps;
									fruitsImage.getLayoutParams().width = dps;
									fruitsImage.requestLayout();
									byte[] stopm2 = MULTIPLE_11_DATABASE.decodePicture(pictureNames[currentIndex]);

									Bitmap bitmap9 = BitmapFactory.decodeByteArray(stopm2, 0, stopm2.length);
									fruitsImage.setImageBitmap(bitmap9);
								}
							}

							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
								pictureFile = new File(MULTIPLE_33.this.getApplicationContext().getExternalFilesDir(null) + pictureNames[currentIndex] + ".9jpg");
							} else {
								pictureFile = new File(Environment.getExternalStorageDirectory(), pictureNames[currentIndex] + ".9jpg");
							}

							if (pictureFile.exists()) {

								int dps = (int) DisplayUtils2.applyDimension(MULTIPLE_33.this, 1, 200);

								fruitsImage.getLayoutParams().height = dps;
								fruitsImage.getLayoutParams().width = dps;
								fruitsImage.requestLayout();

								Uri imageUri = Uri.fromFile(pictureFile);
								fruitsImage.setImageURI(imageUri);
							}

							// The message is the correct answer, a blank line and the explanation.
							// DialogTextAppender puts it in fruitNameView and sets the inflated
							// layout on the builder.
							DialogTextAppender.appendAndSetView(new StringBuilder().append(correctAnswers[currentIndex]).append("\n\n"),
									explanations[currentIndex], fruitNameView, builder, layout);
							// Not cancelable, so the lesson can only be left through "Ok,Got it",
							// which hands the activity to ExpiredTrialClickListener.
							builder.setCancelable(false);
							builder.setTitle("LESSON");

							builder.setPositiveButton("Ok,Got it", new ExpiredTrialClickListener(MULTIPLE_33.this));

							builder.show();
						}
					}, 1200);
				}
			}
		});

		// Builds the same "topic\nMARKS: " header as advanceQuiz3 so the first question shows it
		// before any answer.
		StringBuilder s = new StringBuilder().append(topic55).append("\nMARKS: ");
		TextLengthAppender.appendLength(fruitNameEdit, s, "/");
		NumberTextWriter.appendAndDisplay(s, questionCount, titleView);

		// Runs the same load as advanceQuiz3 but at whatever currentIndex currently holds, which
		// is 0 after a previous onPause.
		Cursor c = database.rawQuery("SELECT * FROM quizzz where title=?", new String[]{topic55});
		c.moveToFirst();

		// With no rows for the topic, a toast appears and MY_LIST2_TEACHERS is started. The rest
		// of onCreate still sets the question view listener.
		if (c.getCount() == 0) {
			Toast.makeText(MULTIPLE_33.this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
			c.close();

			startActivity(getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE", "nothing").equals("STUDENT")
					? new Intent(MULTIPLE_33.this, MY_LIST2_TEACHERS.class)
					: new Intent(MULTIPLE_33.this, MY_LIST2_TEACHERS.class));
		} else {

			ArrayList<String> questionsList = new ArrayList<String>();
			ArrayList<String> optionsAList = new ArrayList<String>();
			ArrayList<String> optionsBList = new ArrayList<String>();
			ArrayList<String> optionsCList = new ArrayList<String>();
			ArrayList<String> optionsExList = new ArrayList<String>();
			ArrayList<String> correctList = new ArrayList<String>();
			ArrayList<String> pictureList = CursorRowList.startRowList(c);

			while (!c.isAfterLast()) {
				CursorColumnPairCollector.addColumnPair(c, 1, questionsList, 2, optionsAList);
				CursorColumnPairCollector.addColumnPair(c, 3, optionsBList, 4, optionsCList);
				CursorColumnPairCollector.addColumnPair(c, 5, optionsExList, 6, correctList);
				CursorColumnCollector.addColumnAndAdvance(c, 7, pictureList);
			}

			questions = questionsList.toArray(new String[questionsList.size()]);
			optionsA = optionsAList.toArray(new String[optionsAList.size()]);
			optionsB = optionsBList.toArray(new String[optionsBList.size()]);
			optionsC = optionsCList.toArray(new String[optionsCList.size()]);
			explanations = optionsExList.toArray(new String[optionsExList.size()]);
			correctAnswers = correctList.toArray(new String[correctList.size()]);
			pictureNames = pictureList.toArray(new String[pictureList.size()]);

			questionView.setText(questions[currentIndex]);
			TextView title = questionNumberView;
			StringBuilder sbn6 = new StringBuilder();
			SumTextSetter.appendSumAndSet(currentIndex, 1, sbn6, ")", title);

			answerAView.setText(optionsA[currentIndex]);
			answerBView.setText(optionsB[currentIndex]);
			answerCView.setText(optionsC[currentIndex]);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				pictureFile = new File(getApplicationContext().getExternalFilesDir(null) + pictureNames[currentIndex] + ".gjpg");
			} else {
				pictureFile = new File(Environment.getExternalStorageDirectory(), pictureNames[currentIndex] + ".gjpg");
			}
			if (pictureFile.exists()) {

				int dps = (int) DisplayUtils2.applyDimension(MULTIPLE_33.this, 1, 200);

				pictureView.getLayoutParams().height = dps;
				pictureView.getLayoutParams().width = dps;
				pictureView.requestLayout();

				Uri imageUri = Uri.fromFile(pictureFile);
				pictureView.setImageURI(imageUri);

			} else {

				AssetManager nmg = getAssets();

				try {
					InputStream fsot = nmg.open("images/" + pictureNames[currentIndex]);
					if (pictureNames[currentIndex].equals("download.png")) {
						int dps = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
						pictureView.getLayoutParams().height = dps;
						pictureView.getLayoutParams().width = dps;

					} else {
						int dps = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
						pictureView.getLayoutParams().height = dps;
						pictureView.getLayoutParams().width = dps;
					}

					pictureView.requestLayout();

					Bitmap bitmap22 = BitmapFactory.decodeStream(fsot);
					fsot.close();
					pictureView.setImageBitmap(bitmap22);
				} catch (IOException e) {

					if (pictureNames[currentIndex].length() < 40) {
						int dps = (int) DisplayUtils2.applyDimension(MULTIPLE_33.this, 1, 1);

						pictureView.getLayoutParams().height = dps;
						pictureView.getLayoutParams().width = dps;
						pictureView.requestLayout();
						pictureView.setBackgroundResource(R.drawable.download);

					} else {
						int dps = (int) DisplayUtils2.applyDimension(MULTIPLE_33.this, 1, 280);

						pictureView.getLayoutParams().height = dps;
						pictureView.getLayoutParams().width = dps;
						pictureView.requestLayout();
						byte[] stopm = MULTIPLE_11_DATABASE.decodePicture(pictureNames[currentIndex]);

						Bitmap bitmap65 = BitmapFactory.decodeByteArray(stopm, 0, stopm.length);
						pictureView.setImageBitmap(bitmap65);
					}
				}
			}

			// correct answer
			SharedPreferences pref88 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
			// Commits the first question's answer under CORRECT_ANSWER and posts the spoken prompt
			// 100 ms later.
			PreferenceUtils.putStringAndCommit(pref88.edit(), "CORRECT_ANSWER", correctAnswers[currentIndex]).postDelayed(new Runnable() {

				@Override
				public void run() {

					SharedPreferences sharedPreferences5x24 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

					String NAME9d2 = sharedPreferences5x24.getString("SUBJECT", "");

					if (!NAME9d2.contains("ebele") && !NAME9d2.contains("hona") && !NAME9d2.startsWith("Chi")) {

						// Underscores used as blanks are removed before speaking, so "Water boils
						// at __ degrees" is read as "Water boils at  degrees".
						String toSpeak22 = questions[MULTIPLE_33.currentIndex].replace("_", "");

						tts.speak(toSpeak22, TextToSpeech.QUEUE_FLUSH, null);
					}
				}
			}, 100);

			c.close();
		}

		// Tapping the question opens the edit menu only when the stored "PIN" equals the
		// teacher_pin string resource; everyone else gets a toast.
		questionView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("ResourceType")
			public void onClick(View v) {

				SharedPreferences prefgw = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
				String pinx = prefgw.getString("PIN", "nothing");

				if (pinx.equals(getString(R.string.teacher_pin))) {

					AlertDialog.Builder alert = new AlertDialog.Builder(MULTIPLE_33.this);

					alert.setTitle("SELECT (EDIT)");
					String[] items = {"STUDSYS IMAGES", "GOOGLE IMAGES", "QUESTION", "OPTION A", "OPTION B", "OPTION C", "EXPLANATION"};
					alert.setCancelable(true);

					alert.setSingleChoiceItems(items, 100, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The menu index selects the action: 0 picks from bundled assets, 1
							// opens web image search, and 2 to 6 edit the question, the three
							// options or the explanation in quizzz.
							switch (which) {
								case 0:

									dialog.cancel();

									ImagePickerDialog ipd2 = new ImagePickerDialog(MULTIPLE_33.this);
									ipd2.title = "CHOOSE A PICTURE";
									ipd2.searchHint = "search images";

									AssetManager assets1 = getAssets();
									try {
										// The picker is filled with the file names under
										// assets/images. If listing fails, the stack trace is
										// printed and the picker opens without items.
										ipd2.setItems(Arrays.asList(assets1.list("images")));
									} catch (IOException e2) {
										e2.printStackTrace();
									}
									ipd2.dialog.setCancelable(true);
									ipd2.cancelListener = new Multiple33ClickListener(MULTIPLE_33.this, ipd2);
									ipd2.show(new PictureChangeListener(MULTIPLE_33.this, ipd2));

									break;

								case 1:

									dialog.cancel();

									// Builds a full-screen search dialog whose grid, adapter and
									// query field are stored in activity fields for loadSearchPage
									// and the listeners to use.
									final Dialog dialog11 = new Dialog(MULTIPLE_33.this);
									dialog11.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog11.setContentView(R.layout.activity_search);

									WindowManager.LayoutParams lp = WindowBackgroundHelper.applyColorBackground(0, dialog11.getWindow());
									Window window = dialog11.getWindow();
									lp.copyFrom(window.getAttributes());

									Display display = getWindowManager().getDefaultDisplay();
									Point size = DisplayUtils.getDisplaySize(display);
									lp.width = size.x;
									lp.height = size.y;

									searchQuery = (EditText) DialogShower.showDialogAndFind(window, lp, dialog11, true, R.id.etQuery);

									resultsGrid = (GridView) dialog11.findViewById(R.id.gvResults);
									Button btnSearch = (Button) dialog11.findViewById(R.id.btnSearch);
									btnSearch.setOnClickListener(new HideKeyboardClickListener9(MULTIPLE_33.this));
									resultsGrid.setOnItemClickListener(new PictureItemClickListener4(MULTIPLE_33.this, dialog11));

									resultsGrid.setOnScrollListener(new PageSelectListener(MULTIPLE_33.this));

									// A fresh list and adapter are created each time the dialog
									// opens, so results from an earlier search are not shown.
									searchResults = new ArrayList<PictureItem>();
									resultsAdapter = new SearchResultAdapter(MULTIPLE_33.this, searchResults);
									resultsGrid.setAdapter(resultsAdapter);

									break;

								case 2:
									dialog.cancel();

									AlertDialog.Builder alert22 = new AlertDialog.Builder(MULTIPLE_33.this);
									alert22.setTitle("QUESTION");
									Context c22 = alert22.getContext();
									LinearLayout ll22 = LayoutFactory.createLayout(c22, LinearLayout.VERTICAL);

									final EditText editText22 = new EditText(c22);
									editText22.setText(questions[currentIndex]);

									ll22.addView(editText22);
									alert22.setView(ll22);

									alert22.setCancelable(false);
									alert22.setPositiveButton("Save", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											Toast.makeText(MULTIPLE_33.this, "Successfully changed", Toast.LENGTH_LONG).show();

											// The row is matched by its question text within the
											// topic, and the array takes the new text for a second
											// edit.
											database.execSQL("update quizzz set question=? where  question=? and title=?",
													new Object[]{editText22.getText().toString(), questions[currentIndex], topicName});
											questions[currentIndex] = editText22.getText().toString();

											questionView.setText(editText22.getText().toString());
										}
									});
									alert22.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int whichButton) {
											dialog.cancel();
										}
									});
									alert22.show();

									break;

								case 3:
									dialog.cancel();

									AlertDialog.Builder alert3 = new AlertDialog.Builder(MULTIPLE_33.this);
									alert3.setTitle("OPTION A");
									Context c3 = alert3.getContext();
									LinearLayout ll3 = LayoutFactory.createLayout(c3, LinearLayout.VERTICAL);

									final EditText editText = new EditText(c3);
									editText.setText(optionsA[currentIndex]);
									ll3.addView(editText);
									alert3.setView(ll3);
									alert3.setCancelable(false);
									alert3.setPositiveButton("Save", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {

											// Updates only the database and the visible text;
											// optionsA is not changed, so the arrays pick up the
											// edit when advanceQuiz3 reloads them.
											database.execSQL("update quizzz set opt1=? where  question=? and title=?",
													new Object[]{editText.getText().toString(), questions[currentIndex], topicName});

											answerAView.setText(editText.getText().toString());
										}
									});
									// "Save as Answer" writes the text both to opt1 and to
									// correct. correctAnswers is not updated, so the current
									// question is still graded against the old answer until the
									// next reload.
									alert3.setNeutralButton("Save as Answer", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {

											database.execSQL("update quizzz set opt1=? where  question=? and title=?",
													new Object[]{editText.getText().toString(), questions[currentIndex], topicName});

											database.execSQL("update quizzz set correct=? where  question=? and title=?",
													new Object[]{editText.getText().toString(), questions[currentIndex], topicName});
											Toast.makeText(MULTIPLE_33.this, "Successfully changed", Toast.LENGTH_LONG).show();

											answerAView.setText(editText.getText().toString());
											dialog.cancel();
										}
									});
									alert3.show();
									break;

								case 4:
									dialog.cancel();

									AlertDialog.Builder alert4 = new AlertDialog.Builder(MULTIPLE_33.this);
									alert4.setTitle("OPTION B");
									Context c4 = alert4.getContext();
									LinearLayout ll4 = LayoutFactory.createLayout(c4, LinearLayout.VERTICAL);

									final EditText editText4 = new EditText(c4);
									editText4.setText(optionsB[currentIndex]);
									ll4.addView(editText4);
									alert4.setView(ll4);
									alert4.setCancelable(false);
									alert4.setPositiveButton("Save", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											Toast.makeText(MULTIPLE_33.this, "Successfully changed", Toast.LENGTH_LONG).show();

											// Same pattern as option A, on column opt2.
											database.execSQL("update quizzz set opt2=? where  question=? and title=?",
													new Object[]{editText4.getText().toString(), questions[currentIndex], topicName});

											answerBView.setText(editText4.getText().toString());
										}
									});
									alert4.setNeutralButton("Save as Answer", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {

											database.execSQL("update quizzz set opt2=? where  question=? and title=?",
													new Object[]{editText4.getText().toString(), questions[currentIndex], topicName});

											database.execSQL("update quizzz set correct=? where  question=? and title=?",
													new Object[]{editText4.getText().toString(), questions[currentIndex], topicName});
											Toast.makeText(MULTIPLE_33.this, "Successfully changed", Toast.LENGTH_LONG).show();

											answerBView.setText(editText4.getText().toString());

											dialog.cancel();
										}
									});
									alert4.show();
									break;

								case 5:
									dialog.cancel();

									AlertDialog.Builder alert5 = new AlertDialog.Builder(MULTIPLE_33.this);
									alert5.setTitle("OPTION C");
									Context c5 = alert5.getContext();
									LinearLayout ll5 = LayoutFactory.createLayout(c5, LinearLayout.VERTICAL);

									final EditText editText5 = new EditText(c5);
									editText5.setText(optionsC[currentIndex]);
									ll5.addView(editText5);
									alert5.setView(ll5);
									alert5.setCancelable(false);
									alert5.setPositiveButton("Save", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											Toast.makeText(MULTIPLE_33.this, "Successfully changed", Toast.LENGTH_LONG).show();

											// Same pattern as option A, on column opt3.
											database.execSQL("update quizzz set opt3=? where  question=? and title=?",
													new Object[]{editText5.getText().toString(), questions[currentIndex], topicName});

											answerCView.setText(editText5.getText().toString());
										}
									});
									alert5.setNeutralButton("Save as Answer", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {

											database.execSQL("update quizzz set opt3=? where  question=? and title=?",
													new Object[]{editText5.getText().toString(), questions[currentIndex], topicName});

											database.execSQL("update quizzz set correct=? where  question=? and title=?",
													new Object[]{editText5.getText().toString(), questions[currentIndex], topicName});

											Toast.makeText(MULTIPLE_33.this, "Successfully changed", Toast.LENGTH_LONG).show();

											answerCView.setText(editText5.getText().toString());

											dialog.cancel();
										}
									});
									alert5.show();
									break;

								case 6:
									dialog.cancel();

									AlertDialog.Builder alert6 = new AlertDialog.Builder(MULTIPLE_33.this);
									alert6.setTitle("EXPLANATION");
									Context c6 = alert6.getContext();
									LinearLayout ll6 = LayoutFactory.createLayout(c6, LinearLayout.VERTICAL);

									final EditText editText6 = new EditText(c6);
									editText6.setText(explanations[currentIndex]);
									ll6.addView(editText6);
									alert6.setView(ll6);
									alert6.setCancelable(false);
									alert6.setPositiveButton("Save", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {

											// The explanation lives in column opt4. Neither the
											// explanations array nor any visible view is changed,
											// so the lesson dialog keeps the old text until the
											// arrays are reloaded.
											database.execSQL("update quizzz set opt4=? where  question=? and title=?",
													new Object[]{editText6.getText().toString(), questions[currentIndex], topicName});

											Toast.makeText(MULTIPLE_33.this, "Successfully changed", Toast.LENGTH_LONG).show();
										}
									});
									alert6.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {

											dialog.cancel();
										}
									});
									alert6.show();
									break;

								// Any other index, including none chosen, does nothing.
								default:
									return;
							}
						}
					});

					alert.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
						}
					});

					alert.show();
				} else {

					Toast.makeText(MULTIPLE_33.this, "YOU DON'T HAVE PERMISSION TO CHANGE THE PICTURE", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Fetches one page of image results for the text in searchQuery. It needs the search dialog to
	 * have set searchQuery and resultsAdapter first.
	 */
	public void loadSearchPage(int page) {

		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// Treats a connecting network as connected too; with no active network, only the
		// no-connection toast appears.
		Boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
		if (isConnected) {

			// A new client is made per call, while searchRequest is shared across calls.
			searchService = new SearchClient(1);
			queryText = searchQuery.getText().toString();
			searchPage = page;
			// Page 1 clears the adapter so a new query replaces old results, and later pages
			// append to them. The clear happens before the empty-query check, so an empty query on
			// page 1 leaves the grid empty.
			if (searchPage == 1) {
				resultsAdapter.clear();
			}
			if (queryText.equals("")) {
				Toast.makeText(this, R.string.invalid_query, Toast.LENGTH_SHORT).show();
			} else {
				searchService.search(queryText, searchPage, searchRequest, this, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						// Only the "items" array of the response is used. Its entries go through
						// PictureItem.fromJsonArray into the adapter, and a JSON error is shown as
						// a toast rather than thrown.
						if (response != null) {

							try {
								JSONArray itemsArray2 = response.getJSONArray("items");
								resultsAdapter.addAll(PictureItem.fromJsonArray(itemsArray2));
							} catch (JSONException e) {
								Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// The superclass handler runs first, then the user sees the
						// service-unavailable toast.
						super.onFailure(statusCode, headers, responseString, throwable);
						Toast.makeText(getApplicationContext(), R.string.service_unavailable, Toast.LENGTH_SHORT).show();
					}
				});
			}
		} else {
			Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
		}
	}

	/////// TEXT TO SPEECH

	/**
	 * OnInitListener callback
	 */
	@Override
	public void onInit(int status) {
		// On success the voice is set to Locale.UK. If that language is missing or unsupported,
		// the error is logged and the engine stopped; no other language is tried.
		if (status == TextToSpeech.SUCCESS) {
			// check language availability
			int result = tts.setLanguage(Locale.UK);
			// Result can be:
			// LANG_MISSING_DATA
			// LANG_NOT_SUPPORTED
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");

				tts.stop();
			}
		} else {
			Log.e("TTS", "Initilization Failed!");
		}
	}

	/**
	 * Leaving the screen ends the attempt. The index returns to 0, the timer stops, the activity
	 * finishes and "ENTRY" is committed as "finish".
	 */
	@Override
	public void onPause() {
		super.onPause();

		// Resetting the static index here is what lets the next instance start at the first
		// question.
		currentIndex = 0;
		countDownTimer.cancel();
		finish();

		tts.stop();

		SharedPreferences.Editor editor2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
		editor2.putString("ENTRY", "finish");
		editor2.commit();
	}

	/**
	 * cancel then start restarts the countdown from the full ten minutes each time the activity
	 * resumes.
	 */
	@Override
	public void onResume() {
		super.onResume();

		countDownTimer.cancel();
		countDownTimer.start();

		SharedPreferences.Editor editor678 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();

		editor678.putString("DONE", "1");

		editor678.commit();

		SharedPreferences pref41m = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

		// The default is also "finish", so a missing key takes the same branch. Whenever ENTRY
		// reads "finish", ImageView2 is started and this activity finishes.
		String y = pref41m.getString("ENTRY", "finish");

		if (y.equals("finish")) {

			Intent i21 = new Intent(this, ImageView2.class);
			startActivity(i21);
			finish();
		}
	}

	/**
	 * Releases the current player and nulls the field, so a second call does nothing and a later
	 * create starts fresh.
	 */
	private void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Releases the last player and shuts down the speech engine before the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		releasePlayer();
		tts.shutdown();
		super.onDestroy();
	}
}
