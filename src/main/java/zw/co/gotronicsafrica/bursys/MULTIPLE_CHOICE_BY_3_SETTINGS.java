/*
 * Lets a user author three-option multiple-choice questions and store them in a local SQLite
 * database. onCreate opens the database, creates the work and quizzz tables, and wires up the
 * picture chooser, the three answer letters and the Save and Next buttons. The letters copy the
 * chosen answer into fruitName, which becomes the correct column. The current question's picture
 * travels through the GALLERY_BYTES preference: it starts as the name download.png,
 * onActivityResult replaces it with a Base64 JPEG, and it is read whenever a quizzz row is
 * inserted. Next inserts a question row and clears the form for another question under the same
 * title, while Save inserts the title's work row plus a last question and returns to MY_LIST.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.AssetImageSelectListener3;
import app.ui.BitmapEncoder;
import app.ui.BitmapViewHelper;
import app.ui.CallbackClickListenerTwo;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogIntents;
import app.ui.DialogViewHelper;
import app.ui.DisplayUtils;
import app.ui.EditTextUtils;
import app.ui.IntentFactory;
import app.ui.LabelTextSetter;
import app.ui.Settings3TouchListener;
import app.ui.SaveSettingsImageClickListener2;
import app.ui.SettingsTouchListener3;
import app.ui.SqlExecutor2;
import app.ui.TextAppendHelper3;
import app.ui.TextQueryHelper;
import app.ui.WindowBackgroundHelper;
import app.ui2.EditTextHelper;
import app.ui.SqlQueryHelper;
import app.ui2.StoragePathHelper;
import picker.ImagePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Keeps the form views, the open database and the drawing state in public fields, so the helper
 * listeners that receive this activity can reach them.
 */
public class MULTIPLE_CHOICE_BY_3_SETTINGS extends Activity {
	public TextView questionNumber, letter1a, letter1b, letter1c;
	public Button saveButton, nextButton;
	/**
	 * Number of questions already stored under the current title. It is static, so every instance
	 * of this activity in the process shares one value; onCreate sets it and each successful Next
	 * raises it by one.
	 */
	public static int questionCount;
	/**
	 * Captured once when the instance is created, so the stamps below record when the screen
	 * opened, not when a row is saved.
	 */
	public Date currentDate = new Date();
	/**
	 * paint, canvas and canvasBitmap are rebuilt each time a drawing dialog opens, and drawLine
	 * reads them, so drawLine must not run before one of those dialogs has set them.
	 */
	public Paint paint;
	/**
	 * The image view of the drawing dialog currently open, replaced with each dialog; the
	 * question's own picture is held in picture.
	 */
	public ImageView imageView;
	public Bitmap canvasBitmap;
	public Canvas canvas;
	public int lastX, lastY;
	/**
	 * Opened in onCreate and closed in onDestroy; every insert and lookup on this screen goes
	 * through it.
	 */
	public SQLiteDatabase database;
	/**
	 * fruitName holds the text of the answer marked correct and editPic the default picture name;
	 * validation requires fruitName, so a letter must be tapped before saving.
	 */
	public EditText editTitle, answer1a, answer1b, answer1c, fruitName, questionField, editPic;
	public ImageView picture;
	/** The last point of SettingsTouchListener3. */
	public int X, Y;
	/**
	 * Written to work.date when Save succeeds.
	 */
	public String timestamp = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), currentDate, "yyyy-MM-dd HH:mm:ss").format(currentDate);
	/**
	 * Stored under the PIC preference when the camera or phone gallery is chosen.
	 */
	public String fileStamp = DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss"), currentDate, "yyyyMMddHHmmss").format(currentDate);

	// Draws a line given in view coordinates onto the bitmap, ignoring end points outside the view
	public static void drawLine(MULTIPLE_CHOICE_BY_3_SETTINGS settings, ImageView view, Bitmap bitmap, float startX, float startY,
			float endX, float endY) {
		// The view-to-bitmap factor makes a touch on a scaled view land at the same spot in the
		// full bitmap: with a 500-pixel-wide view over a 1000-pixel bitmap, scaleX is 2 and x 120
		// is drawn at 240. Only the end point is range-checked; the start point is scaled as
		// given.
		if (!(endX < 0.0F) && !(endY < 0.0F) && !(endX > view.getWidth()) && !(endY > view.getHeight())) {
			float scaleX = (float) bitmap.getWidth() / view.getWidth();
			float scaleY = (float) bitmap.getHeight() / view.getHeight();
			settings.canvas.drawLine(startX * scaleX, startY * scaleY, endX * scaleX, endY * scaleY, settings.paint);
			// Invalidating makes the view redraw, so the new stroke shows at once.
			settings.imageView.invalidate();
		}
	}

	public MULTIPLE_CHOICE_BY_3_SETTINGS() {
		DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("EE"), currentDate, "MM"), currentDate, "dd"), currentDate, "yyyy"), currentDate,
				"yyyy-MM-dd"), currentDate, "MMdd").format(currentDate);
	}
	
	/**
	 * Replaces the default back action with a confirmation that can't be dismissed by back or by
	 * touching outside, so one of its two buttons must be used. YES opens MY_LIST and finishes
	 * this screen; NO CANCEL only closes the dialog.
	 */
	@Override
	@SuppressLint("GestureBackNavigation") 
    public void onBackPressed()
    {
		AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS.this). create();
		alertDialog.setIcon(R.mipmap.ic_launcher);
		alertDialog.setTitle("ALERT");
		alertDialog.setCancelable(false);
		alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS " + "ACTIVITY?");
		alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,"YES",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(MULTIPLE_CHOICE_BY_3_SETTINGS.this, MY_LIST.class);
				startActivity(intent);
				finish();
			}
		});
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"NO CANCEL",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.show();
    }

	/**
	 * Binds the views, opens the database and installs every listener. The question counter is
	 * read here once, from whatever editTitle holds right after the layout is inflated.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz3_three_settings);
		picture = (ImageView) findViewById(R.id.picture1);
		nextButton = (Button) findViewById(R.id.next);
		saveButton = (Button) findViewById(R.id.save);
		letter1a = (TextView) findViewById(R.id.answer1a_letter);
		letter1b = (TextView) findViewById(R.id.answer1b_letter);
		letter1c = (TextView) findViewById(R.id.answer1c_letter);
		questionNumber = (TextView) findViewById(R.id.question_number);
		editTitle = (EditText) findViewById(R.id.edit_title);
		editPic = (EditText) findViewById(R.id.edit_pic);
		answer1a = (EditText) findViewById(R.id.answer1a);
		answer1b = (EditText) findViewById(R.id.answer1b);
		answer1c = (EditText) findViewById(R.id.answer1c);
		questionField = (EditText) findViewById(R.id.edit_question);
		fruitName = (EditText) findViewById(R.id.fruitName);
		File DATA_PATH = null;
    	// From Android 10 on, the database lives under the app-specific external directory; on
    	// older versions the path comes from StoragePathHelper.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			DATA_PATH = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
		} else {
    	    DATA_PATH = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
		}
		database = SQLiteDatabase.openOrCreateDatabase(DATA_PATH, null);
		// Without write-ahead logging, committed data is kept in work2.db itself rather than
		// partly in a separate -wal file.
		database.disableWriteAheadLogging();
		// work holds one row per quiz title and quizzz one row per question; this screen fills
		// opt4 with "0", and picture holds either a file name or a Base64 JPEG.
		database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

    	// Counts the questions already stored for the title so numbering continues from the
    	// database; with an empty title it counts the rows whose title is empty.
    	questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[] { editTitle.getText().toString() });
    	getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
    	
		// Starts each session with the default picture name, so a question saved without choosing
		// a picture still stores download.png.
		editPic.setText("download.png");
		SharedPreferences save = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		SharedPreferences.Editor e = save.edit();
		e.putString("GALLERY_BYTES", "download.png");
		e.commit();
		
		picture.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("ResourceType")
			public void onClick(View v) {
				AlertDialog.Builder mBuilder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS.this);
	            mBuilder.setTitle("SELECT");
				String[] listItems = { "CAMERA", "PHONE GALLERY", "STUDSYS GALLERY", "BOARD | DRAWING", "LABEL DIAGRAM" };
				mBuilder.setCancelable(false);
				// Index 100 lies past the five items, so no entry starts out checked; a tap acts
				// at once rather than waiting for an OK button.
				mBuilder.setSingleChoiceItems(listItems, 100, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent;
						switch (which) {
						// Camera: the captured image comes back in onActivityResult under request
						// 123.
						case 0:
							intent = DialogIntents.createIntentAfterCancel (dialog,MediaStore.ACTION_IMAGE_CAPTURE);
							startActivityForResult(intent, 123);
							String title = questionField.getText().toString();
							SharedPreferences save = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
							SharedPreferences.Editor e = save.edit();
							e.putString("PIC", fileStamp);
							e.commit();
							break;
						// Phone gallery: request 43, and the chosen image replaces GALLERY_BYTES
						// in onActivityResult.
						case 1:
							intent = IntentFactory.newIntent (dialog,Intent.ACTION_GET_CONTENT,"image/*");
							startActivityForResult(intent, 43);
							questionField.getText().toString();
							SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
							editor.putString("PIC", fileStamp);
							editor.commit();
							break;
						// STUDSYS gallery: lists the files in the images asset folder; if listing
						// throws, the picker is still shown without items set.
						case 2:
							dialog.cancel();
							ImagePickerDialog picker = new ImagePickerDialog(MULTIPLE_CHOICE_BY_3_SETTINGS.this);
							picker.title = "CHOOSE A PICTURE";
							picker.searchHint = "search images";
							AssetManager assets = getAssets();
							try {
								picker.setItems(Arrays.asList(assets.list("images")));
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							picker.dialog.setCancelable(true);
							picker.cancelListener = new CallbackClickListenerTwo(MULTIPLE_CHOICE_BY_3_SETTINGS.this, picker);
							picker.show(new AssetImageSelectListener3(MULTIPLE_CHOICE_BY_3_SETTINGS.this, picker));
							break;
						// Drawing board: a full-screen dialog drawn over a copy of the hii2
						// drawable.
						case 3:
							dialog.cancel();
							int yo = questionCount;
							final Dialog malert = new Dialog(MULTIPLE_CHOICE_BY_3_SETTINGS.this);
							malert.requestWindowFeature(Window.FEATURE_NO_TITLE);
							malert.setContentView(R.layout.sheet_layout);
							WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground (0, malert.getWindow());
							Window window = malert.getWindow();
							layoutParams.copyFrom(window.getAttributes());
							
							// Setting the layout size to the display size makes the dialog cover
							// the whole screen.
							Point size = DisplayUtils . getDisplaySize (getWindowManager().getDefaultDisplay());
							layoutParams.width = size.x;
							layoutParams.height = size.y;
							
							imageView = (ImageView) DialogViewHelper .findDialogView (malert, true, window, layoutParams, R.id.imageView3);
							Button btn = (Button) malert.findViewById(R.id.button3);

							// The paint is created here and not in onCreate, which is why drawLine
							// depends on this dialog or the label dialog having opened first.
							paint = new Paint();
							paint.setColor(Color.BLACK);
							paint.setStyle(Paint.Style.STROKE);
							paint.setStrokeJoin(Paint.Join.ROUND);
							paint.setStrokeCap(Paint.Cap.ROUND);
							paint.setStyle(Paint.Style.STROKE);
							paint.setAntiAlias(true);
							paint.setDither(true);
							paint.setStrokeWidth(10);

							imageView.setDrawingCacheEnabled(true);
							Bitmap ab = BitmapFactory.decodeResource(getResources(), R.drawable.hii2);
							// A source with no reported config falls back to ARGB_8888, so
							// createBitmap always gets a config.
							Bitmap.Config convertBitmap = null;
							if (ab != null) {
								convertBitmap = ab.getConfig();
							}
							if (convertBitmap == null) {
								convertBitmap = Bitmap.Config.ARGB_8888;
							}

							// A decoded resource may be immutable, so it is copied onto a new
							// bitmap from createBitmap, which is mutable and can back the Canvas
							// that strokes are drawn into.
							canvasBitmap = Bitmap.createBitmap(ab.getWidth(), ab.getHeight(), convertBitmap);
							canvas = new Canvas(canvasBitmap);

							canvas.drawBitmap(ab,0,0, null);
							imageView.setImageBitmap(canvasBitmap);
							// The touch listener receives this activity and so can reach canvas,
							// paint, imageView and the X and Y fields.
							imageView.setOnTouchListener(new SettingsTouchListener3(MULTIPLE_CHOICE_BY_3_SETTINGS.this));

							// The dialog's button is handed to a save listener together with the
							// dialog.
							btn.setOnClickListener(new SaveSettingsImageClickListener2(MULTIPLE_CHOICE_BY_3_SETTINGS.this , malert));
							malert.show();
							break;
						// Label diagram: picks an image with request 300, and onActivityResult
						// then opens a drawing dialog on it.
						case 4:
							Intent ii = IntentFactory.newIntent (dialog, Intent.ACTION_GET_CONTENT , "image/*");
							startActivityForResult(ii, 300);
							break;
						}

					}
				});
				mBuilder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				AlertDialog mDialog = mBuilder.create();
				mDialog.show();
		
			}
		});

		// Marks A as correct. It refuses while A's text is empty; otherwise it copies that text
		// into fruitName and shows only A's radio as selected. The copy is a snapshot, so editing
		// A afterwards does not change fruitName until A is tapped again.
		letter1a.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (answer1a.length() == 0) {
					AlertDialog adb = DialogFactory . create (new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS.this), R.mipmap.ic_launcher , "ALERT" , false, "FILL IN TEXTFIELDS FIRST." );
					adb.setButton(DialogInterface.BUTTON_NEUTRAL, "0K" , new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, int which) {
						}
					});
					adb.show();
				} else {
					String fruitNameT = answer1a.getText().toString();
					fruitName.setText(fruitNameT);
					letter1a.setBackgroundResource(R.drawable.radio2);
					letter1b.setBackgroundResource(R.drawable.radio1);
					letter1c.setBackgroundResource(R.drawable.radio1);
				}
			}
		});
		
		// Same as the A letter, for option B.
		letter1b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (answer1b.length() == 0) {
					AlertDialog adb = DialogFactory . create (new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS.this), R.mipmap.ic_launcher , "ALERT" , false, "FILL IN TEXTFIELDS FIRST." );
					adb.setButton(DialogInterface.BUTTON_NEUTRAL, "0K" , new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, int which) {
						}
					});
					adb.show();
				} else {
					String fruitNameT = answer1b.getText().toString();
					fruitName.setText(fruitNameT);
					letter1a.setBackgroundResource(R.drawable.radio1);
					letter1b.setBackgroundResource(R.drawable.radio2);
					letter1c.setBackgroundResource(R.drawable.radio1);
				}
			}
		});

		
		// Same as the A letter, for option C.
		letter1c.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (answer1c.length() == 0) {
					AlertDialog adb = DialogFactory . create (new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS.this), R.mipmap.ic_launcher , "ALERT" , false, "FILL IN TEXTFIELDS FIRST." );
					adb.setButton(DialogInterface.BUTTON_NEUTRAL, "0K" , new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, int which) {
						}
					});
					adb.show();
				} else {
					String fruitNameT = answer1c.getText().toString();
					fruitName.setText(fruitNameT);
					letter1a.setBackgroundResource(R.drawable.radio1);
					letter1b.setBackgroundResource(R.drawable.radio1);
					letter1c.setBackgroundResource(R.drawable.radio2);
				}
			}
		});

		// Only the title, the question and the marked answer are required here; the option fields
		// themselves are not checked.
		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String txtTitle = EditTextHelper . getTrimmedText (editTitle);
				String txtQuestion = EditTextHelper . getTrimmedText (questionField);
				String txtAnswer1a = EditTextHelper . getTrimmedText (answer1a);
				String txtAnswer1b = EditTextHelper . getTrimmedText (answer1b);
				String txtAnswer1c = EditTextHelper . getTrimmedText (answer1c);
				EditTextUtils . readText (editPic);
				String fruit = EditTextHelper . getTrimmedText (fruitName);
				
				if (txtTitle.length() == 0 || txtQuestion.length() == 0 || fruit.length() == 0) {
					AlertDialog adb = DialogFactory . create (new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS.this), R.mipmap.ic_launcher , "ALERT" , false , "FILL IN ALL TEXT FIELDS FIRST." );
					adb.setButton(DialogInterface.BUTTON_NEUTRAL, "0K" , new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, int which) {
						}
					});
					adb.show();
				} else {
					SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
					String teacherName = prefs.getString ("NAME", "");
					String schoolName = prefs.getString ("SCHOOL", "");
					// A title that already has a work row is refused. Next never writes to work,
					// so questions added with Next don't block Save for the same title.
					Cursor c = database.rawQuery("SELECT * FROM work where name=?", new String[] { txtTitle });
					if (c.getCount() == 0) {
						// Disabled before the inserts so a second tap can't write the rows twice;
						// it stays disabled because the activity finishes right after.
						saveButton.setEnabled(false);
						SharedPreferences prefs1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
						String learningAreaNames = prefs1.getString ("LEARNING_AREA", "nothing");
						String picBytes = prefs1.getString ("GALLERY_BYTES", "nothing");
						// The work row joins teacher and school with a newline, fixes the exercise
						// number at "3", uses the opening timestamp as its date, and takes the
						// LEARNING_AREA preference as its last column ("nothing" if unset).
						database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[] { txtTitle, teacherName + "\n" + schoolName, "3", timestamp, learningAreaNames });

						// INSERT QUESTION AND ANSWER TO THE DATABASE QUIZZZ
					    SQLiteDatabase db = database;
						// opt4 is "0" because this form has three options; correct stores the
						// marked answer's text, not its letter, and picture stores GALLERY_BYTES,
						// which is either the default name or an encoded image.
						db.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[] { txtTitle, txtQuestion, txtAnswer1a, txtAnswer1b, txtAnswer1c, "0", fruit, picBytes });
						
						
						Intent intent = new Intent(MULTIPLE_CHOICE_BY_3_SETTINGS.this, MY_LIST.class); startActivity(intent);
						finish();
					} else {
						// One alert is shown per matching row, and its OK clears the title so a
						// new one can be typed.
						while (c.moveToNext()) {
							AlertDialog adb = DialogFactory . create (new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS.this), R.mipmap.ic_launcher , "ALERT" , false , "RECORD ALREADY EXIST.\n\nCHANGE YOUR TITLE NAME" );
							adb.setButton(DialogInterface.BUTTON_NEUTRAL, "0K" , new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog,int which) {
									editTitle.setText("");
									saveButton.setEnabled(true);
								}
							});
							adb.show();
						}
					}
					c.close();
				}
			}
		});

		// Stores the current question under the title and resets the form for the next one,
		// leaving the work row to Save.
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String txtTitle = EditTextHelper . getTrimmedText (editTitle);
				String txtQuestion = EditTextHelper . getTrimmedText (questionField);
				String txtAnswer1a = EditTextHelper . getTrimmedText (answer1a);
				String txtAnswer1b = EditTextHelper . getTrimmedText (answer1b);
				String txtAnswer1c = EditTextHelper . getTrimmedText (answer1c);
				EditTextUtils . readText (editPic);
				String fruit = EditTextHelper . getTrimmedText (fruitName);
				
				if (txtTitle.length() == 0 || txtQuestion.length() == 0 || fruit.length() == 0) {
					AlertDialog adb = DialogFactory . create (new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS.this), R.mipmap.ic_launcher , "ALERT" , false , "FILL IN ALL TEXT FIELDS FIRST." );
					adb.setButton(DialogInterface.BUTTON_NEUTRAL, "0K" , new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, int which) {
						}
					});
					adb.show();
				} else {
					SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
					String teacherName = prefs.getString ("NAME", "");
					String schoolName = prefs.getString ("SCHOOL", "");
					Cursor c = database.rawQuery("SELECT * FROM work where name=?", new String[] { txtTitle });
					if (c.getCount() == 0) {
						// Disabled only around the synchronous insert below and re-enabled right
						// after it.
						nextButton.setEnabled(false);
						SharedPreferences save = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
						SharedPreferences.Editor e = save.edit();
						// TOPIC keeps the title in preferences.
						e.putString("TOPIC", txtTitle);
						e.commit();

						// The toast number is taken before questionCount is raised: with 2 stored
						// questions it reports QUESTION 3.
						int quest = questionCount + 1;
						String picBytes = prefs.getString ("GALLERY_BYTES", "nothing");
						Toast.makeText ( MULTIPLE_CHOICE_BY_3_SETTINGS.this, "QUESTION " + quest + " SUCCESSFULLY SAVED" ,
								Toast.LENGTH_LONG ) . show ();
					    SQLiteDatabase db = database;
						db.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[] { txtTitle, txtQuestion, txtAnswer1a, txtAnswer1b, txtAnswer1c, "0", fruit, picBytes });
						nextButton.setEnabled(true);
						// ++questionCount raises the stored count before the addition, so from 2
						// the count becomes 3 and 4 is passed with ")" and questionNumber. The
						// helper's result is extended into an android.resource URI for the cam3
						// drawable, which replaces the picture.
						Uri uri = Uri.parse(TextAppendHelper3.appendText(++questionCount + 1, ")", questionNumber,
								"android.resource://").append(getPackageName()).append("/drawable/cam3").toString());
                        // Locking the title keeps every question added with Next under the same
                        // title.
                        editTitle.setFocusable(false);
                        picture.setImageURI(uri);
                        fruitName.setText("");
                        answer1a.setText("");
                        answer1b.setText("");
                        answer1c.setText("");
                        questionField.setText("");
						// Picture state goes back to the default name so the next question doesn't
						// inherit this one's image.
						editPic.setText("download.png");
						SharedPreferences.Editor editor4 = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
						editor4.putString("GALLERY_BYTES", "download.png");
						editor4.commit();
						letter1a.setBackgroundResource(R.drawable.radio1);
						letter1b.setBackgroundResource(R.drawable.radio1);
						letter1c.setBackgroundResource(R.drawable.radio1);
					} else {
						while (c.moveToNext()) {
							AlertDialog adb = DialogFactory . create (new AlertDialog.Builder(MULTIPLE_CHOICE_BY_3_SETTINGS.this), R.mipmap.ic_launcher , "ALERT" , false , "RECORD ALREADY EXIST.\n\nCHANGE YOUR TITLE NAME" );
							adb.setButton(DialogInterface.BUTTON_NEUTRAL, "0K" , new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog, int which) {
									editTitle.setText("");
									nextButton.setEnabled(true);
								}
							});
							adb.show();
						}
					}
					c.close();
				}
			}
		});
		
		
		// Shows the number of the question about to be entered, one past the stored count.
		LabelTextSetter.setLabelText(questionCount + 1, ")", questionNumber);

	}

	/**
	 * Turns a captured or picked image into a Base64 JPEG at quality 50 that is kept in
	 * preferences, and for request 300 also opens a drawing dialog on it.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or picker returns no data
		if (data == null) {
			return;
		}
		if (requestCode == 123) {
			
			Bitmap bm;
			// The camera returns its bitmap in the "data" extra; it is shown in picture and its
			// encoding replaces GALLERY_BYTES.
			bm = (Bitmap) data.getExtras().get("data");
			ByteArrayOutputStream byte_arr = BitmapViewHelper.setBitmapAndCreateStream(picture, bm);
			String encodedImage = BitmapEncoder.encodeToBase64 (bm, Bitmap.CompressFormat.JPEG, 50, byte_arr, Base64.DEFAULT);
			SharedPreferences save = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
			SharedPreferences.Editor e = save.edit();
			e.putString("GALLERY_BYTES",encodedImage);
			e.commit();
		}
		
		if (requestCode == 43) {
			
			Uri uri = data.getData();
			AssetFileDescriptor fd = null;
			 try {
				// The descriptor is opened only to read the length; a FileNotFoundException ends
				// handling before any bitmap is loaded.
				fd = getApplicationContext().getContentResolver () . openAssetFileDescriptor (uri, "r");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				return;
			}
		
			String size = String.valueOf(fd.getLength());
			try {
				fd.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			Bitmap bitmap = null;
			try {
				bitmap = MediaStore.Images.Media. getBitmap (this.getContentResolver(), uri);
				picture.setImageBitmap (bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
				
		
			// A failed load leaves GALLERY_BYTES as it was.
			if (bitmap == null) return;
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			String encodedImage = BitmapEncoder.encodeToBase64 (bitmap, Bitmap.CompressFormat.JPEG, 50, stream, Base64.DEFAULT);
		
			SharedPreferences save = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
			SharedPreferences.Editor e = save.edit();
			e.putString("GALLERY_BYTES",encodedImage);
			e.commit();
		}
		
		// Label diagram: the image is encoded into TEMP rather than GALLERY_BYTES and then decoded
		// back as the base of a drawing dialog, so the drawing starts from the quality-50 JPEG,
		// not the original.
		if (requestCode == 300) {
			Uri uri = data.getData();
			AssetFileDescriptor fd = null;
			 try {
				fd = getApplicationContext().getContentResolver () . openAssetFileDescriptor (uri, "r");
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				return;
			}
		
			String size = String.valueOf(fd.getLength());
			try {
				fd.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			Bitmap bitmap = null;
			try {
				bitmap = MediaStore.Images.Media. getBitmap (this.getContentResolver(), uri);
				picture.setImageBitmap (bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
				
		
			if (bitmap == null) return;
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			String encodedImage = BitmapEncoder.encodeToBase64 (bitmap, Bitmap.CompressFormat.JPEG, 50, stream, Base64.DEFAULT);
		
			SharedPreferences save = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
			SharedPreferences.Editor e = save.edit();
			e.putString("TEMP",encodedImage);
			e.commit();
			
			final Dialog dialog = new Dialog(MULTIPLE_CHOICE_BY_3_SETTINGS.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.sheet_layout2);
			WindowManager.LayoutParams layoutParams = WindowBackgroundHelper.applyColorBackground (0, dialog.getWindow());
			Window window = dialog.getWindow();
			layoutParams.copyFrom(window.getAttributes());
			Point size3 = DisplayUtils . getDisplaySize (getWindowManager().getDefaultDisplay());
		    layoutParams.width = size3.x;
		    layoutParams.height = size3.y;
	        
	        imageView = (ImageView) DialogViewHelper.findDialogView (dialog, true, window, layoutParams, R.id.imageView3);
	        Button btn = (Button) dialog.findViewById(R.id.button3);
	        
	        paint = new Paint();
	        paint.setColor(Color.BLACK);
	        paint.setStyle(Paint.Style.STROKE);
	        paint.setStrokeJoin(Paint.Join.ROUND);
	        paint.setStrokeCap(Paint.Cap.ROUND);
	        paint.setStyle(Paint.Style.STROKE);
	        paint.setAntiAlias(true);
	        paint.setDither(true);
	        // Strokes here are thinner (6) than on the blank board (10).
	        paint.setStrokeWidth(6);
	        
	        imageView.setDrawingCacheEnabled(true);
	        SharedPreferences save2 = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
			String imageAsString = save2.getString("TEMP", "");
			
	        byte[] decodedString = Base64.decode(imageAsString, Base64.DEFAULT);
	        Bitmap tempBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
		
			Bitmap.Config convertBitmap = null;
			if (tempBitmap != null) {
				convertBitmap = tempBitmap.getConfig();
			}
			if (convertBitmap == null) {
				convertBitmap = Bitmap.Config.ARGB_8888;
			}
			
	        
	        // As with the board, drawing needs a mutable bitmap, so the decoded image is copied
	        // onto a new one that the canvas draws into.
	        canvasBitmap = Bitmap.createBitmap(tempBitmap.getWidth(), tempBitmap.getHeight(), convertBitmap);
	        canvas = new Canvas(canvasBitmap);
	        
	        canvas.drawBitmap(tempBitmap,0,0, null);
	        imageView.setImageBitmap (canvasBitmap);
	        // This dialog uses Settings3TouchListener, a different listener class from the
	        // board's, and the same save listener class.
	        imageView.setOnTouchListener(new Settings3TouchListener(MULTIPLE_CHOICE_BY_3_SETTINGS.this));
	        btn.setOnClickListener(new SaveSettingsImageClickListener2(MULTIPLE_CHOICE_BY_3_SETTINGS.this, dialog));
	        
	        
	        dialog.show();
			
		}
		
	}
	

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the connection that onCreate opened.
		database.close();
	}
	
}
