/*
 * Shows one stored two-picture multiple-choice question for editing and writes the changes back to
 * the quizzz table in a SQLite file. onCreate fills the fields and the three image views from the
 * shared preferences file MyApp_Settings00xbn, where TOPIC, QUESTION, OPTION1, OPTION2, PICTURE,
 * TEACHER and NUMBER are expected. Tapping an image opens a picker over the asset folder images
 * and stores the chosen file name in the matching field. Tapping an option letter records 1 or 2
 * as the correct answer. The next button updates the row found by the stored TOPIC and QUESTION
 * and then opens EDIT_LIST, while the database opened in onCreate is closed in onDestroy.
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
import app.ui.TextViewHelper;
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
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_2_PICTURES_EDIT extends Activity {
	/**
	 * Opened in onCreate and closed in onDestroy; the next button's listener writes through it, so
	 * it must be open whenever that listener can run.
	 */
	public SQLiteDatabase database;
	/**
	 * picture1View shows the question picture, pic1View the first option and pic2View the second;
	 * each is filled from an asset under images.
	 */
	public ImageView picture1View,pic1View,pic2View;
	public Button nextButton;
	/**
	 * The option and picture fields hold asset file names, not text, and those names are what get
	 * saved; fruitNameField holds the correct option number, "1" or "2".
	 */
	public EditText titleField,answer1aField,answer1bField,
	questionField,fruitNameField,picNameField;
	public TextView answer1aLetter,answer1bLetter,questionNumberView;
	public Date createdDate = new Date();

	public MULTIPLE_CHOICE_BY_2_PICTURES_EDIT() {
		SimpleDateFormat df = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"),createdDate, "yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat dg = DateFormatUtils.formatDate(df,createdDate, "dd/MM/yyyy     HH:mm:ss");
		SimpleDateFormat dh = DateFormatUtils.formatDate(dg,createdDate, "yyyyMMddHHmmss");
		SimpleDateFormat di = DateFormatUtils.formatDate(dh,createdDate, "EE");
		SimpleDateFormat dj = DateFormatUtils.formatDate(di,createdDate, "MM");
		SimpleDateFormat dk = DateFormatUtils.formatDate(dj,createdDate, "dd");
		SimpleDateFormat dl = DateFormatUtils.formatDate(dk,createdDate, "yyyy");
		SimpleDateFormat dm = DateFormatUtils.formatDate(dl,createdDate, "yyyy-MM-dd");
		SimpleDateFormat dn = DateFormatUtils.formatDate(dm,createdDate, "MMdd");
		dn.format(createdDate);
	}


	@Override
	@SuppressLint("GestureBackNavigation")
	public void onBackPressed(){
		// Show a dialog asking the user if they are sure they want to exit.
		AlertDialog myQuittingDialogBox = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_EDIT.this)
		.create();
		// The dialog is not cancelable, so back or an outside tap cannot close it and one of the
		// two buttons must be pressed.
		myQuittingDialogBox.setIcon(R.mipmap.ic_launcher);
		myQuittingDialogBox.setTitle("ALERT");
		myQuittingDialogBox.setCancelable(false);
		myQuittingDialogBox.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
		myQuittingDialogBox.setButton(AlertDialog.BUTTON_NEUTRAL, "YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						// MY_LIST is started and this activity finishes.
						Intent invite = new Intent(MULTIPLE_CHOICE_BY_2_PICTURES_EDIT.this, MY_LIST.class);
						startActivity(invite);
						finish();
					}
				});
		// The NO CANCEL listener is empty because pressing an AlertDialog button already dismisses
		// the dialog, leaving the user on this screen.
		myQuittingDialogBox.setButton(AlertDialog.BUTTON_POSITIVE,
				"NO CANCEL", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		myQuittingDialogBox.show();
	}


	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.quiz3_two_pictures_edit);

		picture1View = (ImageView) findViewById(R.id.picture1);
		pic1View = (ImageView) findViewById(R.id.pic1);
		pic2View = (ImageView) findViewById(R.id.pic2);
		nextButton = (Button) findViewById(R.id.next);
		answer1aLetter = (TextView) findViewById(R.id.answer1a_letter);
		answer1bLetter = (TextView) findViewById(R.id.answer1b_letter);

		questionNumberView = (TextView) findViewById(R.id.question_number);

		titleField = (EditText) findViewById(R.id.edit_title);
		picNameField = (EditText) findViewById(R.id.edit_pic);
		answer1aField = (EditText) findViewById(R.id.answer1a);
		answer1bField = (EditText) findViewById(R.id.answer1b);
		questionField = (EditText) findViewById(R.id.edit_question);
		fruitNameField = (EditText) findViewById(R.id.fruitName);


		// From Android Q the file sits in the app's external files directory; on older versions
		// its path is built by StoragePathHelper under the same folder and file name.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { database = SQLiteDatabase.openOrCreateDatabase(new java.io.File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"), null);}else{ database = SQLiteDatabase.openOrCreateDatabase(new java.io.File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db")), null);}

		// Keeps the database in rollback-journal mode instead of write-ahead logging.
		database.disableWriteAheadLogging();
		// Both tables are created if missing, so the updates in the next button do not fail on a
		// new, empty file; this screen writes only opt1 and opt2 of the four option columns.
		database.execSQL("CREATE TABLE IF NOT EXISTS work" + "(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS " + "quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz" +" where title=?", new String[]{titleField.getText().toString()});



		SharedPreferences prefs = this.getSharedPreferences("MyApp_Settings00xbn",

		android.content.Context.MODE_PRIVATE);

		// With no TOPIC saved, the title field shows "." instead of staying empty.
		String defValue = ".";

		String topic = prefs.getString("TOPIC", defValue);

		titleField.setText(topic);

		picture1View.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {


				ImagePickerDialog picker = new ImagePickerDialog(MULTIPLE_CHOICE_BY_2_PICTURES_EDIT.this);
				picker.title = "CHOOSE A PICTURE";
				picker.searchHint = "search images";

				AssetManager am = getAssets();

				try {

					// Every name listed under the images asset folder becomes a picker entry; a
					// listing failure is only logged and the picker opens with no items set.
					String[] imgFolders = am.list("images");

					List<String> folderNames = Arrays.asList(imgFolders);

					picker.setItems(folderNames);

				} catch (IOException e) {

					e.printStackTrace();

				}

				picker.dialog.setCancelable(true);

				// Cancel only dismisses the picker, leaving the current picture and file name
				// unchanged.
				picker.cancelListener = new View.OnClickListener() {

					@Override

					public void onClick(View view) {

						picker.dismiss();

					}

				};

				picker.show(new ImageSelectListener() {


					@Override

					public void onImageSelected(ImageItem item) {

						AssetManager am = getAssets();

						InputStream is = null;

						try {

							is = am.open("images" + "/" + item.fileName);

						} catch (IOException e) {

							e.printStackTrace();

						}


						// If opening the asset failed, is is null and decodeStream returns null,
						// so the view is cleared while the file name below is still written.
						Bitmap bitmap = BitmapFactory.decodeStream(is);
						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}



						Toast.makeText(MULTIPLE_CHOICE_BY_2_PICTURES_EDIT.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();



						picture1View.setImageBitmap(bitmap);
						// picNameField is what the next button saves into the picture column, so
						// choosing here changes the stored picture only after next is pressed.
						picNameField.setText(item.fileName);

						picker.dismiss();

					}

				});



			}

		}

				);
		
		
		// A missing preference falls back to "nothing", which is then used as an asset file name
		// below and shown in the field.
		SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		String answer1aStr = settings2.getString("OPTION1","nothing");
		String answer1bStr = settings2.getString("OPTION2","nothing");
		String pictureStr = settings2.getString("PICTURE","nothing");
		String questionStr = settings2.getString("QUESTION","nothing");
		AssetManager am = getAssets();

		InputStream is = null;
		InputStream wall = null;
		InputStream flowers = null;
		
		      // The three opens share one try, so if the first fails all three streams stay null,
		      // and if the second fails the first still opens while the last two stay null; a null
		      // stream decodes to a null bitmap and leaves that view blank.
		      try {

		    	  is = am.open("images" + "/" + answer1aStr);
		    	  wall = am.open("images" + "/" + answer1bStr);
		  		flowers = am.open("images" + "/" + pictureStr);

		      } catch (IOException e) {

				e.printStackTrace();

			}


		Bitmap bitmap = BitmapFactory.decodeStream(is);
		Bitmap wall2 = BitmapFactory.decodeStream(wall);
		Bitmap flowers2 = BitmapFactory.decodeStream(flowers);
		// Streams are closed only after decoding, since decodeStream reads from them.
		try {
			if (is != null) is.close();
			if (wall != null) wall.close();
			if (flowers != null) flowers.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		pic1View.setImageBitmap(bitmap);
		pic2View.setImageBitmap(wall2);
		picture1View.setImageBitmap(flowers2);

		// The fields start with the stored values, so pressing next without changes writes the
		// same values back.
		picNameField.setText(pictureStr);
		answer1aField.setText(answer1aStr);
		answer1bField.setText(answer1bStr);
		questionField.setText(questionStr.toString());

		
		
		
		
		// Same picker flow as the question picture, but the choice goes to the first option's
		// image and answer1aField, which next saves as opt1.
		pic1View.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View view) {

				ImagePickerDialog picker = new ImagePickerDialog(MULTIPLE_CHOICE_BY_2_PICTURES_EDIT.this);
				picker.title = "CHOOSE A PICTURE";
				picker.searchHint = "search images";

				AssetManager am = getAssets();

				try {

					String[] imgFolders = am.list("images");

					List<String> folderNames = Arrays.asList(imgFolders);

					picker.setItems(folderNames);

				} catch (IOException e) {

					e.printStackTrace();

				}

				picker.dialog.setCancelable(true);

				picker.cancelListener = new View.OnClickListener() {

					@Override

					public void onClick(View view) {

						picker.dismiss();

					}

				};

				picker.show(new ImageSelectListener() {


					@Override

					public void onImageSelected(ImageItem item) {

						AssetManager am = getAssets();

						InputStream is = null;

						try {

							is = am.open("images" + "/" + item.fileName);

						} catch (IOException e) {

							e.printStackTrace();

						}


						Bitmap bitmap = BitmapFactory.decodeStream(is);
						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}



						Toast.makeText(MULTIPLE_CHOICE_BY_2_PICTURES_EDIT.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();



						pic1View.setImageBitmap(bitmap);
						// The correct-answer number in fruitNameField is not reset here, so it
						// keeps pointing at option 1 or 2 by position after the image changes.
						answer1aField.setText(item.fileName);

						picker.dismiss();

					}

				});



		    }


		}

				);
		
		
		// Same flow for the second option; the chosen file name goes to answer1bField and is saved
		// as opt2.
		pic2View.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View view) {

				ImagePickerDialog picker = new ImagePickerDialog(MULTIPLE_CHOICE_BY_2_PICTURES_EDIT.this);
				picker.title = "CHOOSE A PICTURE";
				picker.searchHint = "search images";

				AssetManager am = getAssets();

				try {

					String[] imgFolders = am.list("images");

					List<String> folderNames = Arrays.asList(imgFolders);

					picker.setItems(folderNames);

				} catch (IOException e) {

					e.printStackTrace();

				}

				picker.dialog.setCancelable(true);

				picker.cancelListener = new View.OnClickListener() {

					@Override

					public void onClick(View view) {

						picker.dismiss();

					}

				};

				picker.show(new ImageSelectListener() {


					@Override

					public void onImageSelected(ImageItem item) {

						AssetManager am = getAssets();

						InputStream is = null;

						try {

							is = am.open("images" + "/" + item.fileName);

						} catch (IOException e) {

							e.printStackTrace();

						}


						Bitmap bitmap = BitmapFactory.decodeStream(is);
						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}



						Toast.makeText(MULTIPLE_CHOICE_BY_2_PICTURES_EDIT.this, "Selected is: " + item.fileName, Toast.LENGTH_SHORT).show();



						pic2View.setImageBitmap(bitmap);
						answer1bField.setText(item.fileName);

						picker.dismiss();

					}

				});



		    }


		}

				);
		
		
		
		answer1aLetter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// An empty option field cannot be marked correct; the alert's OK button does
				// nothing beyond closing it.
				if(answer1aField.length()==0){
					AlertDialog myQuittingDialogBox =DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_EDIT.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
					myQuittingDialogBox.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					myQuittingDialogBox.show();
				}else{
					// The correct answer is stored as the option number the quiz compares with. It is
					// copied only at tap time, so after an option is changed the letter must be
					// tapped again.
					String fruitString = answer1aField.getText().toString();
					fruitNameField.setText("1");
					// radio2 marks the chosen letter and radio1 the other, so only one of the two
					// appears selected at a time.
					answer1aLetter.setBackgroundResource( R.drawable.radio2 );
					answer1bLetter.setBackgroundResource( R.drawable.radio1 );

				}
			}
		});

		answer1bLetter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if(answer1bField.length()==0){
					AlertDialog myQuittingDialogBox =DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_2_PICTURES_EDIT.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TEXTFIELDS FIRST.");
					myQuittingDialogBox.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					myQuittingDialogBox.show();
				}else{
					// Mirrors the first letter's handler with "2", the position the quiz compares
					// against for the second option.
					String fruitString = answer1bField.getText().toString();
					fruitNameField.setText("2");
					answer1aLetter.setBackgroundResource( R.drawable.radio1 );
					answer1bLetter.setBackgroundResource( R.drawable.radio2 );

				}
			}
		});



		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Values are trimmed, so a field holding only spaces saves an empty string and an
				// empty fruitNameField skips the correct-answer update.
				String questionString = EditTextHelper.getTrimmedText(questionField);
				String answer1aString = EditTextHelper.getTrimmedText(answer1aField);
				String answer1bString = EditTextHelper.getTrimmedText(answer1bField);
				String pictureString = EditTextHelper.getTrimmedText(picNameField);
				String fruitString = EditTextHelper.getTrimmedText(fruitNameField);

				// TOPIC and QUESTION are read from preferences, not from the fields, because
				// together they find the row as it was before this edit.
				SharedPreferences settings3 = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
				String topicString = settings3.getString("TOPIC","nothing");
				String origQuestionString = settings3.getString("QUESTION","nothing");
				String teacherString = settings3.getString("TEACHER","nothing");

				// Each field gets its own update, and each one finds the row by the stored TOPIC
				// and the original QUESTION preference, so edits to the title field do not
				// change which row is updated.
				database.execSQL("update quizzz set opt1=? where title=? and question=?", new Object[]{answer1aString, topicString, origQuestionString});

				database.execSQL("update quizzz set opt2=? where title=? and question=?", new Object[]{answer1bString, topicString, origQuestionString});

				// With fruitNameField empty, for example when it was never filled by tapping a
				// letter, the stored correct value is kept instead of being blanked.
				if (fruitString.length() > 0) {
					database.execSQL("update quizzz set correct=? where title=? and question=?", new Object[]{fruitString, topicString, origQuestionString});
				}

				database.execSQL("update quizzz set picture=? where title=? and question=?", new Object[]{pictureString, topicString, origQuestionString});

				// The question goes last, since the updates above find the row by its original question.
				database.execSQL("update quizzz set question=? where title=? and question=?", new Object[]{questionString, topicString, origQuestionString});

				// The work row is matched by name against the same TOPIC, and its teacher is set
				// from the TEACHER preference, not from anything typed here.
				database.execSQL("update work set teacher=? where name=?", new Object[]{teacherString, topicString});

				// finish is not called, so this activity stays on the back stack beneath EDIT_LIST
				// with its database still open.
				Intent invite1 = new Intent(MULTIPLE_CHOICE_BY_2_PICTURES_EDIT.this, EDIT_LIST.class);

				startActivity(invite1);

			}

		}

				);

		SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		// NUMBER defaults to "." and is passed with ")" to TextViewHelper to fill the question
		// number view.
		String numberStr = settings.getString("NUMBER","."); 
		TextViewHelper.setConcatenatedText(numberStr, ")", questionNumberView);
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		// Closes the database opened in onCreate; it happens before super.onDestroy so no listener
		// of this activity uses it afterwards.
		database.close();
		super.onDestroy();
	}
}
