/*
 * Lets the user start a picture-based quiz book: the user enters a title, picks page pictures from
 * the camera or the gallery, and the pages are written as rows into the quizzz table of a local
 * SQLite database. Each picked image is compressed to JPEG at quality 50, Base64-encoded and held
 * in shared preferences under GALLERY_BYTES, and the save and next handlers later read it back as
 * the picture column, so a picture has to be picked before the press that stores it. Both handlers
 * refuse a title that already names a row in the work table. Save writes the work row and a batch
 * of page rows, then moves to MY_LIST. Next adds a single page, stores the title as TOPIC and
 * advances the counter shown in questionNumberView. The database opened in onCreate is held in a
 * field until onDestroy closes it.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.BitmapEncoder;
import app.ui.BitmapViewHelper;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogIntents;
import app.ui.EditTextUtils;
import app.ui.IntentFactory;
import app.ui.LabelTextSetter;
import app.ui.SqlExecutor2;
import app.ui.TextAppendHelper3;
import app.ui2.EditTextHelper;
import app.ui.SqlQueryHelper;
import app.ui2.StoragePathHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Holds the open database, the form widgets and the page counter that all the handlers share.
 * onCreate has to run before any listener fires, because every handler reads the database field
 * and the widget fields that onCreate assigns.
 */
public class MULTIPLE_CHOICE_BY_BOOK_SETTINGS extends Activity {
    /**
     * titleField holds the book title, which is the key in work.name and, with "book" appended, in
     * quizzz.title. pictureNameField is reset to "download.png" when the screen opens and after
     * each page is added.
     */
    public EditText pictureNameField,titleField;
    /**
     * Shows the most recently picked picture, or the cam3 placeholder after a page is added.
     * Tapping it opens the camera/gallery chooser set up in onCreate.
     */
    public ImageView pictureView;
    /**
     * Captured once when the activity object is built. Both stamps below are derived from this one
     * instant.
     */
    public Date now = new Date();
	/**
	 * Computed once per activity instance, so every row this screen inserts carries the same
	 * timestamp, however long the screen stays open. It fills work.date and the opt1 column of
	 * each quizzz row. fileStamp, from the same instant, is what the chooser stores under PIC.
	 */
	public String timestamp = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), now, "yyyy-MM-dd HH:mm:ss").format(now),
			fileStamp =DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss"), now, "yyyyMMddHHmmss").format(now);
	/**
	 * Opened in onCreate and closed in onDestroy. The click handlers and onActivityResult assume
	 * it is open.
	 */
	public SQLiteDatabase database;
	/**
	 * Each button is disabled while its handler writes. Save stays disabled because the activity
	 * finishes. Next is enabled again once its row is inserted.
	 */
	public Button nextButton,saveButton;
	/**
	 * Shows the number of the page about to be added, followed by ")".
	 */
	public TextView questionNumberView;
	/**
	 * Static, so a single value is shared by every instance of this activity in the process and
	 * survives after the screen closes. onCreate and the next handler both overwrite it from a
	 * COUNT query, so it reflects the rows stored for the current title at that moment.
	 */
	public static int pageCount = 0;

	public MULTIPLE_CHOICE_BY_BOOK_SETTINGS() {
		DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("EE"), now, "MM"), now, "dd"), now, "yyyy"), now, "yyyy-MM-dd"), now, "MMdd").format(now);
	}

	/**
	 * Receives the results of the two requests started from the picture chooser: 123 for the
	 * camera and 43 for the gallery. Each successful path ends by writing a Base64 JPEG into
	 * GALLERY_BYTES, replacing any earlier pick. Nothing is written to the database here.
	 */
	@Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
		// The superclass is notified before the null check, so even an empty result reaches it.
		super.onActivityResult(requestCode, resultCode, intent);

		// A cancelled camera or gallery request returns no data.
		if (intent == null) {
			return;
		}

		// Camera result. The image is taken and stored only after the user confirms in this
		// dialog.
		if (requestCode == 123) {
			
			final AlertDialog alert1 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this).create();
			alert1.setIcon(R.mipmap.ic_launcher);
			alert1.setTitle("Alert message");
			// Not cancelable, so back or an outside tap cannot dismiss the dialog; one of its two
			// buttons has to be chosen.
			alert1.setCancelable(false);
			alert1.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute.It depends with the size and processing power of your phone."
					+ "\n\nDo you wish to proceed?");
			// The cancel button only dismisses the dialog. The view and GALLERY_BYTES keep
			// whatever an earlier pick left there.
			alert1.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
			alert1.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
							
							// The captured image is read as a Bitmap from the "data" extra of the
							// returned intent.
							Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
							
							// BitmapViewHelper receives the view and the bitmap and returns the
							// stream that is then handed to the encoder together with the bitmap.
							ByteArrayOutputStream bytes = BitmapViewHelper.setBitmapAndCreateStream(MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this.pictureView, bitmap);
						 
							// Passed as the encoder's last argument. Zero is also the value of
							// Base64.DEFAULT, the flag the gallery path uses directly.
							int options = 0;
							
							// JPEG quality 50 on the 0–100 scale trades picture detail for a
							// shorter string in preferences and later in quizzz.picture.
							String file = BitmapEncoder.encodeToBase64(
									bitmap, Bitmap.CompressFormat.JPEG, 50, bytes, options);
							// Every key this screen uses (GALLERY_BYTES, PIC, TOPIC, NAME, SCHOOL,
							// LEARNING_AREA) lives in this same private preferences file.
							SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this.MODE_PRIVATE);
							SharedPreferences.Editor editor = preferences.edit();
							editor.putString("GALLERY_BYTES", file);
							// commit writes synchronously, so the string is stored before the
							// click returns and the save or next handler reads the new value.
							editor.commit();
													
						}
					});
			alert1.show();

		}

		// Gallery result. The file size decides whether the image is stored at once or only after
		// the same confirmation dialog the camera uses.
		if (requestCode == 43) {

			// The content URI picked through ACTION_GET_CONTENT. The lambdas below capture it,
			// which works because it is effectively final.
			Uri imgUri = intent.getData();
			AssetFileDescriptor fileDescriptor = null;
			try {
				// Opened only to read the length, then closed straight away. The image itself is
				// decoded later through MediaStore.
				fileDescriptor = getApplicationContext().getContentResolver()
						.openAssetFileDescriptor(imgUri, "r");
			} catch (FileNotFoundException e2) {

				e2.printStackTrace();
				// If the URI cannot be opened, the method returns without touching the view or
				// preferences.
				return;
			}
			// getLength returns AssetFileDescriptor.UNKNOWN_LENGTH (-1) when the provider does not
			// know the size, and that value falls into the else branch below.
			long size = fileDescriptor.getLength();
			try {
				fileDescriptor.close();
			} catch (IOException e3) {
				e3.printStackTrace();
			}

			// Worked cases: a 250000-byte file is decoded and stored right away with no prompt. A
			// 80000-byte file, or an unknown length of -1, goes through the confirmation dialog
			// first.
			if (size > 100000) {
				try {

					// Decodes the full-size image on the main thread. An IOException drops to the
					// catch below and leaves preferences unchanged.
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(
							this.getContentResolver(), imgUri);
					// A null decode leaves both the view and preferences as they were.
					if (bitmap == null) return;
					pictureView.setImageBitmap(bitmap);
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					// Compresses the bitmap as JPEG at quality 50 into a new stream, the same
					// quality the camera path uses.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
					// Base64.DEFAULT breaks the output into lines of 76 characters. The string is
					// stored as is, line breaks included.
					String file = Base64.encodeToString(bytes.toByteArray(),
							Base64.DEFAULT);
					SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("GALLERY_BYTES", file);
					editor.commit();
				} catch (IOException e) {

					e.printStackTrace();
				}
			} else {
				// Files of 100000 bytes or fewer, and files of unknown length, are stored only
				// after the user confirms.
				final AlertDialog alert1 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this).create();
				alert1.setIcon(R.mipmap.ic_launcher);
				alert1.setTitle("Alert message");
				alert1.setCancelable(false);
				alert1.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute.It depends with the size and processing power of your phone."
						+ "\n\nDo you wish to proceed?");
				alert1.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				alert1.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// Starts as null, so a decode that throws reaches the null check
								// below instead of encoding.
								Bitmap bitmap = null;
								try {
									bitmap = MediaStore.Images.Media
											.getBitmap(
													MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this
															.getContentResolver(),
													imgUri);
									// The view is updated as soon as decoding succeeds, before the
									// encoding step.
									pictureView.setImageBitmap(bitmap);
								} catch (IOException e1) {
									
									e1.printStackTrace();
								}
								// Returns quietly when the decode failed. The view then still
								// shows the earlier image and GALLERY_BYTES is unchanged.
								if (bitmap == null) return;
								ByteArrayOutputStream bytes = new ByteArrayOutputStream();

								// Same encoder call as the camera path: JPEG at quality 50 with
								// options 0, written into a fresh stream.
								int options = 0;
								String file = BitmapEncoder.encodeToBase64(
										bitmap, Bitmap.CompressFormat.JPEG, 50, bytes,
										options);
								SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this.MODE_PRIVATE);
								SharedPreferences.Editor editor = preferences.edit();
								editor.putString("GALLERY_BYTES", file);
								editor.commit();

							}
						});
				alert1.show();

			}

		}

	}
	/**
	 * Replaces the default back action with a confirmation. The only way out through back is to
	 * MY_LIST.
	 */
	@android.annotation.SuppressLint("GestureBackNavigation")
	public void onBackPressed() {
		final AlertDialog alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this).create();
		alert.setIcon(R.mipmap.ic_launcher);
		alert.setTitle("ALERT");
		alert.setCancelable(false);
		alert.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
		// The neutral button, labelled YES, performs the exit.
		alert.setButton(AlertDialog.BUTTON_NEUTRAL, "YES",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent i = new Intent(MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this,
								MY_LIST.class);
						// MY_LIST is started and this screen is finished.
						startActivity(i);
						// finish() removes this screen after MY_LIST starts, so returning from
						// MY_LIST does not come back here.
						finish();

					}
				});
		// The positive button, labelled NO CANCEL, leaves the user on this screen.
		alert.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL",
				new DialogInterface.OnClickListener() {
					// The listener is empty; clicking a dialog button still dismisses the dialog
					// by default.
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		alert.show();
	}	
	
	
	
	/**
	 * Adds nothing to the superclass behaviour.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the connection opened in onCreate. A new instance of this activity opens the file
		// again.
		database.close();
	}
	/**
	 * Binds the views, opens the database and makes sure both tables exist. It then loads the
	 * saved TOPIC into the title, counts the pages already stored for it, wires the listeners and
	 * shows the page number. The title has to be set before the count, and the count has to be
	 * done before the label is set at the end.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz3_book_settings);
		pictureView = (ImageView) findViewById(R.id.picture1);
		nextButton = (Button) findViewById(R.id.next);
		saveButton = (Button) findViewById(R.id.save);

		questionNumberView = (TextView) findViewById(R.id.question_number);

		titleField = (EditText) findViewById(R.id.edit_title);
		pictureNameField = (EditText) findViewById(R.id.edit_pic);
		// The default picture name, set again by the next handler after each page.
		pictureNameField.setText("download.png");
		
		
		  final Button button1 = (Button) findViewById(R.id.add_audio);
		   button1.setOnClickListener(new View.OnClickListener() {
		   
		   @SuppressLint("ResourceType")
		@Override
		public void onClick(View v) {
		   }
		   });
		
		// On API 29 (Q) and later the file lives in the app's external files directory; below
		// that, the path comes from StoragePathHelper. In both cases it is work2.db inside a
		// subfolder. This call does not create that folder, so opening throws if the folder is
		// missing.
		database = SQLiteDatabase
				.openOrCreateDatabase(
						Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q?new File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work2.db"):new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),
									"/TEACHER STUDSYS+ Database/work2.db")),
						null);
		// Keeps the database in rollback-journal mode, so work2.db is a single file with no -wal
		// or -shm files next to it.
		database.disableWriteAheadLogging();
		// One row per saved book. Both handlers look up name here to reject a title that is
		// already used.
		database.execSQL("CREATE TABLE IF NOT EXISTS "
				+ "work"
				+ "(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		// One row per page. The title column holds the book title with "book" appended, and
		// picture holds a Base64 JPEG string.
		database.execSQL("CREATE TABLE IF NOT EXISTS "
				+ "quizzz"
				+ " (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

		// TOPIC defaults to "". With an empty title field, the count below looks up the title
		// "book".
		SharedPreferences prefs00 = getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this.MODE_PRIVATE);
		String topic = prefs00.getString("TOPIC", "");
		titleField.setText(topic);
		// The count uses the text the title field holds once the saved TOPIC is in it, with the
		// "book" suffix that page rows carry.
		pageCount = (int) DatabaseUtils.longForQuery(database,
				"SELECT COUNT(*) FROM quizzz where title=?", new String[] { EditTextHelper.getTrimmedText(titleField) + "book" });
		
		
		
		// Tapping the picture opens a chooser between the camera and the gallery.
		pictureView.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("ResourceType")
            public void onClick(View v) {
			// Index 0 starts the camera and index 1 starts the gallery, matching the switch cases
			// below.
			final String[] items = {
					"CAMERA" ,"PHONE GALLERY" };
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this);
		builder.setTitle("INSERT PAGE");
		
		// Not cancelable. The dialog closes only through a choice or the CANCEL button.
		builder.setCancelable(false);
		// The initial checked index, 100, matches neither option (0 or 1).
		builder.setSingleChoiceItems(items, 100,
	            new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int item) {
				
					
					switch (item) {
					case 0:
						
						// Builds the ACTION_IMAGE_CAPTURE intent through DialogIntents. The result
						// returns to onActivityResult under request code 123.
						final Intent intent = DialogIntents.createIntentAfterCancel(dialog, MediaStore.ACTION_IMAGE_CAPTURE);
						
						startActivityForResult(intent, 123);
						
						break;
					case 1:
					
						// Asks for any image type through ACTION_GET_CONTENT. The result returns
						// under request code 43.
						final Intent intent1 = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "image/*");
						startActivityForResult(intent1,43);
						break;
					// Any other index returns before PIC is written.
					default:
						return;
						
					}
					
					// Runs after a request is launched. It stores fileStamp under PIC, and since
					// fileStamp is fixed when the activity is built, every pick on this screen
					// stores the same value.
					SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this.MODE_PRIVATE);
			    	SharedPreferences.Editor edit = prefs.edit();
					edit.putString("PIC", fileStamp);
					
					edit.commit();
				}
				});
		// Cancels the chooser without starting either request.
		builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener(){

	    	public void onClick(DialogInterface dialog, int which) {
			
				dialog.cancel();
			}
		});
		
		builder.show();
			}		
			});
		
		// Creates the book: a work row, a first page that uses the picked image, and a batch of
		// pages that use a built-in picture. It then opens MY_LIST.
		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// The title is trimmed, so a title made only of spaces counts as empty and
				// triggers the alert below.
				String title = EditTextHelper.getTrimmedText(titleField);

				EditTextUtils.readText(pictureNameField);

				// With an empty title nothing is written. The OK button only closes the alert.
				if (title.length() == 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this);
					AlertDialog alert1 = DialogFactory.create(builder, R.mipmap.ic_launcher, "ALERT", false, "FILL IN TITLE FIELD FIRST.");
								alert1.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										});
								alert1.show();
							} else {
								SharedPreferences prefs00 = getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this.MODE_PRIVATE);
								// NAME and SCHOOL default to "". They are joined with a newline
								// into the teacher column, so with neither set the column holds
								// just "\n".
								String niname = prefs00.getString("NAME", "");
								String nischool = prefs00.getString("SCHOOL", "");

								
								// Exact, case-sensitive match on work.name. Only work rows block a
								// save; pages added through next go to quizzz and do not block it.
								Cursor cursor = database.rawQuery("SELECT * FROM work where name=?", new String[] { title });

								// No book with this title exists yet, so it is created.
								if (cursor.getCount() == 0) {
									
									// Disabled so a second tap cannot insert the book again. The
									// activity finishes at the end of this branch, so the button
									// stays off.
									saveButton.setEnabled(false);
									SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this.MODE_PRIVATE);
									// LEARNING_AREA defaults to the literal "nothing" and is
									// stored in the database_code column.
									String learingArea = preferences.getString("LEARNING_AREA", "nothing");
									// When no picture was picked, the literal string "nothing" is
									// stored as the first page's picture.
									String file = preferences.getString("GALLERY_BYTES", "nothing");
									// Bound arguments, so quotes in the title need no escaping
									// here. Values in column order: name, teacher, exercise_number
									// = "book", date, database_code.
									database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",
											new Object[] { title, niname + "\n" + nischool, "book", timestamp, learingArea });
									// First page, in column order: title + "book", question "",
									// opt1 = timestamp, opt2–opt4 "0", correct "nothing", picture
									// = the picked image.
									database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
											new Object[] { title + "book", "", timestamp, "0", "0", "0", "nothing", file });
									// The page rows below are written as SQL text, so quotes in the title are doubled.
									title = title.replace("'", "''") + "book";
									
									// The remaining pages of the new book carry the default picture.
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									// Each call passes the opening SQL with the escaped title, the
									// timestamp, a closing text carrying fixed option values and a
									// fixed Base64 picture, and the database to
									// SqlExecutor2.appendAndExecute. Worked case: a title O'Neil
									// becomes 'O''Neilbook' in the SQL and is stored as
									// O'Neilbook, matching the bound first-page row.
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									SqlExecutor2.appendAndExecute(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','"), timestamp, "','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');", database);
									// Built inline from the same parts as the calls above, the
									// prefix, the timestamp and the closing text, and run directly
									// with execSQL.
									database.execSQL(new StringBuilder("INSERT INTO quizzz VALUES('").append(title).append("','','").append(timestamp)
											.append("','0','0','0','nothing','/9j/4AAQSkZJRgABAQEASABIAAD/4QBaRXhpZgAATU0AKgAAAAgABQMBAAUAAAABAAAASgMDAAEAAAABAAAAAFEQAAEAAAABAQAAAFERAAQAAAABAAALE1ESAAQAAAABAAALEwAAAAAAAYagAACxj//bAEMAAgEBAgEBAgICAgICAgIDBQMDAwMDBgQEAwUHBgcHBwYHBwgJCwkICAoIBwcKDQoKCwwMDAwHCQ4PDQwOCwwMDP/bAEMBAgICAwMDBgMDBgwIBwgMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDAwMDP/AABEIAB4AMgMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAAAAQIDBAUGBwgJCgv/xAC1EAACAQMDAgQDBQUEBAAAAX0BAgMABBEFEiExQQYTUWEHInEUMoGRoQgjQrHBFVLR8CQzYnKCCQoWFxgZGiUmJygpKjQ1Njc4OTpDREVGR0hJSlNUVVZXWFlaY2RlZmdoaWpzdHV2d3h5eoOEhYaHiImKkpOUlZaXmJmaoqOkpaanqKmqsrO0tba3uLm6wsPExcbHyMnK0tPU1dbX2Nna4eLj5OXm5+jp6vHy8/T19vf4+fr/xAAfAQADAQEBAQEBAQEBAAAAAAAAAQIDBAUGBwgJCgv/xAC1EQACAQIEBAMEBwUEBAABAncAAQIDEQQFITEGEkFRB2FxEyIygQgUQpGhscEJIzNS8BVictEKFiQ04SXxFxgZGiYnKCkqNTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqCg4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S1tre4ubrCw8TFxsfIycrS09TV1tfY2dri4+Tl5ufo6ery8/T19vf4+fr/2gAMAwEAAhEDEQA/AP38oqq1/KurrbfYrpoWj3m6DR+SpyRsI3b93fhcc9e1WqACiisXwhquuanca0utaPZ6TFa6i8GmNBqBu21C0CRlbiQeWnkuzmRfKBfARW3ksVUA2qKjET+fuaQ7eQECgA9OvfI56EDnpUlABRXM3/xr8G6VfTWt14t8M211bSNFNDLqkCSROpwyspbIIIIIPIIooA6R181F2uy8g5XHI9Oc8GmlZjPG26NY9p3ptJYtxjDZ4A5yMHOR0xzJRQAUUUUAFVNR12z0i8sLe6uIoZtUnNraI5wbiURSSlF9SI4pG+iGrdQXemW1/cWs09vBNLYyma3eSMM1vIUaMuhP3WKO65HO12HQmgCtN4V0u4maSTTdPkkkJZma3QsxPUk4orQooA//2Q==');")
											.toString());
									// This activity is finished, so it does not stay under MY_LIST
									// on the back stack.
									startActivity(new Intent(MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this, MY_LIST.class));
									finish();

								} else {
									// Runs once for each matching work row. A title stored twice
									// in work would show two stacked alerts.
									while (cursor.moveToNext()) {
										AlertDialog alert = DialogFactory.create(
												 new AlertDialog.Builder(
														 MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this),
												R.mipmap.ic_launcher, "ALERT", false,
												"RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
										alert.setButton(AlertDialog.BUTTON_NEUTRAL,
												"0K", new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														
														// OK enables the save button again so the user can
														// retry with a changed title.
														saveButton.setEnabled(true);

													}
												});
										alert.show();

									}
								}
								// Closed in both branches, after the loop has read the rows.
								cursor.close();

							}
						
					
				
		}
		});
		
				
		// Adds a single page to the book named in the title field, stores that title as TOPIC and
		// moves the counter on. No work row is written here, so repeated presses keep passing the
		// duplicate check.
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				String title = EditTextHelper.getTrimmedText(titleField);
					
				EditTextUtils.readText(pictureNameField);

				// With an empty title nothing is written. OK enables nextButton.
				if (title.length() == 0) {
					AlertDialog alert1 = DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this),R.mipmap.ic_launcher,"ALERT",false,"FILL IN TTTLE FIELD FIRST.");
								alert1.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

												nextButton.setEnabled(true);

											}
										});
								alert1.show();

							} else {
							

							// Same work.name check as save. A title already saved through the save
							// button blocks next as well.
							Cursor cursor = database.rawQuery("SELECT * FROM work where name=?",
									new String[] { title });

							if (cursor.getCount() == 0) {

								// Disabled while the page is written and enabled again once the
								// insert is done.
								nextButton.setEnabled(false);

								SharedPreferences prefs00 = getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this.MODE_PRIVATE);
								SharedPreferences.Editor edit00 = prefs00.edit();
										
								
								// Stored so that reopening the screen restores this title and
								// recounts its pages in onCreate.
								edit00.putString("TOPIC", title);
								edit00.commit();
								// Counted again under the title being stored, which may not be the
								// one the screen opened with.
								pageCount = (int) DatabaseUtils.longForQuery(database,
										"SELECT COUNT(*) FROM quizzz where title=?", new String[] { title + "book" });
								
								// GALLERY_BYTES is not cleared after use, so each further page
								// gets the same picture until a new one is picked. "nothing" is
								// stored when no picture has been picked.
								SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this.MODE_PRIVATE);
								String file = preferences.getString("GALLERY_BYTES", "nothing");
								
								// Uses the count taken before the insert. With 2 pages already
								// stored, the toast reads "PARAGRAPH 3".
								Toast.makeText(MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this, "PARAGRAPH "+(pageCount+1)+" SUCCESSFULLY SAVED", Toast.LENGTH_LONG).show();
								
								// Same layout as save's first page except that correct is ""
								// rather than "nothing".
								database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
										new Object[] { title + "book", "", timestamp, "0", "0", "0", "", file });
								
								nextButton.setEnabled(true);
									// ++pageCount takes in the row just inserted, and +1 gives the
									// number of the next page: from 2, pageCount becomes 3 and 4
									// is passed with ")". The returned text is extended with the
									// package name and "/drawable/cam3" and parsed as an
									// android.resource URI pointing to that drawable.
									Uri path = Uri.parse(TextAppendHelper3.appendText(++pageCount +
								              1, ")", questionNumberView, "android.resource://")
								         		.append(getPackageName()).append("/drawable/cam3").toString());
								// Locks the title so later pages stay under the same book.
								titleField.setFocusable(false);
								// Shows the cam3 placeholder, so the earlier picture is no longer
								// on screen even though GALLERY_BYTES still holds it.
								pictureView.setImageURI(path);
								pictureNameField.setText("download.png");
								
							} else {
								// Runs once for each matching work row, showing one alert per row.
								while (cursor.moveToNext()) {
									AlertDialog alert = DialogFactory.create(
											new AlertDialog.Builder(
													MULTIPLE_CHOICE_BY_BOOK_SETTINGS.this),
											R.mipmap.ic_launcher, "ALERT", false,
											"RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
									alert.setButton(
											AlertDialog.BUTTON_NEUTRAL,
											"0K",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {

													// OK enables saveButton. On this path nextButton was
													// never disabled.
													saveButton.setEnabled(true);

												}
											});
									alert.show();

								}
							}
							// Closed whichever branch ran.
							cursor.close();

				}

			}
		});
		
		
		// Shows the first page number to add, which is the count from above plus 1. With no pages
		// stored yet, 1 is passed together with ")".
		LabelTextSetter.setLabelText(pageCount+1, ")", questionNumberView);
					
	}

}
