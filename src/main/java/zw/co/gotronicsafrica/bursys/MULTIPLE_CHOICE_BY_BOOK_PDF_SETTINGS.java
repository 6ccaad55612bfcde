/*
 * Lets a teacher file a PDF as a book: pick a PDF, keep a local copy and a preview, then on SAVE
 * write one work row and one picture row per page into a SQLite database. Tapping the picture
 * starts a picker with request code 43. onActivityResult copies a pick larger than 100000 bytes to
 * new.pdf, draws page currentPage into the ImageView and stores the whole file as Base64 under
 * GALLERY_BYTES2. The SAVE listener reads pdfFile, which only that copy sets, so a pick must come
 * before SAVE. Other request codes store a Bitmap from the result as Base64 JPEG under
 * GALLERY_BYTES. The database opened in onCreate is shared by the listeners and closed in
 * onDestroy.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import java.util.Date;

import app.ui.BitmapEncoder;
import app.ui.BitmapViewHelper;
import app.ui.DateFormatUtils;
import app.ui.EnableButtonClickListener;
import app.ui.IntentUtils;
import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS extends Activity {

	/**
	 * Read as the zero-based page to preview; no code here assigns it, so as a static int it
	 * starts at 0, the first page.
	 */
	public static int currentPage;
	public static int savedCount;
	/**
	 * Set on SAVE from the PDF's page count, and bounds the loop that writes picture rows.
	 */
	public int pageCount;
	public Date currentDate = new Date();
	public EditText inputField;
	public InputStream inputStream;
	public OutputStream outputStream;
	/**
	 * Local copy of the picked PDF; it stays null until a pick over 100000 bytes has been copied
	 * in full, and SAVE refuses to file a book while it is null.
	 */
	public File pdfFile;
	/**
	 * Worked out once, when the activity object is built, so every row one SAVE writes (the work
	 * row and each page row) carries the same stamp.
	 */
	public String timestamp = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), currentDate , "yyyy-MM-dd HH:mm:ss").format(currentDate);

	// INSTANTIATING VARIABLES
	public TextView infoView;
	public EditText secondInputField;
	public Button nextButton ;
	public Button firstButton ;
	public SQLiteDatabase database;

	public MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS() {
		DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
				DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
				new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss"), currentDate , "yyyyMMddHHmmss"), currentDate , "EE"),
				currentDate , "MM"), currentDate , "dd"), currentDate , "yyyy"), currentDate , "yyyy-MM-dd"),
				currentDate , "MMdd").format(currentDate);
	}

	// FUNCTION TO OPEN A FILE FOR READING

	public static ParcelFileDescriptor openFileDescriptor(File file) {
		try {
			// Read-only descriptor for Pdfium; on a missing file the trace is printed and null is
			// returned.
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return null;
	}

	

	// START OF ACTIVITY RESULT

	public ImageView imageView;


	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
	final Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request 123 takes the Bitmap in the result's "data" extra through a confirm dialog; YES
		// shows it and saves it as Base64 JPEG at quality 50 under GALLERY_BYTES.
		if (requestCode == 123) {
				
				AlertDialog myQuittingDialogBox12 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS.this).create();
				myQuittingDialogBox12.setIcon(R.mipmap.ic_launcher);
				myQuittingDialogBox12.setTitle("Alert message");
				// Not cancelable, so back or an outside tap cannot close it; only its buttons do.
				myQuittingDialogBox12.setCancelable(false);
				myQuittingDialogBox12.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute.It depends with the size and processing power of your phone.\n\nDo you wish to proceed?");
				myQuittingDialogBox12.setButton(DialogInterface.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() {
					@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

				myQuittingDialogBox12.setButton(DialogInterface.BUTTON_POSITIVE,"YES,proceed", new DialogInterface.OnClickListener() {
			               @Override
			              public void onClick(DialogInterface dialog, int which) {
			                  dialog.dismiss();
			                  Bitmap photoo = (Bitmap) data.getExtras().get(
									"data");
							ByteArrayOutputStream buffer;
							// The returned stream is passed to encodeToBase64 as its buffer.
							buffer = BitmapViewHelper.setBitmapAndCreateStream(imageView, photoo);
							String base64 = BitmapEncoder.encodeToBase64(photoo,
									Bitmap.CompressFormat.JPEG, 50, buffer,
									Base64.DEFAULT);
							SharedPreferences shared = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
							SharedPreferences.Editor edits = shared.edit();
							edits.putString("GALLERY_BYTES",base64);
							// commit writes synchronously, so the string is stored before the
							// click handler returns.
							edits.commit();

			              }
			          });

				myQuittingDialogBox12.show();

		}
		if (requestCode == 43) {
				
				// A cancelled picker or empty result leaves pdfFile and the preview unchanged.
				if (resultCode != RESULT_OK || data == null) return;
				Uri pdfUri2 = data.getData();

				AssetFileDescriptor fileDescriptor = null;

				try {
					fileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(pdfUri2, "r");

				}
				catch (FileNotFoundException e) {
					e.printStackTrace();
					return;
				}

				// Only the size is needed here, so the descriptor is closed at once; the copy
				// below opens a fresh stream.
				long size = fileDescriptor.getLength();
				try {
					fileDescriptor.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}

				// A pick of 100000 bytes or less does nothing, so pdfFile keeps its earlier value;
				// with no earlier copy it is null and SAVE asks for a PDF of more than 100KB.
				if (size > 100000) {
					
					// the picked file is larger than 100000 bytes

					boolean copied = false;
					try {

						inputStream = getContentResolver().openInputStream(pdfUri2);

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
							// The name is joined to the directory path as plain text; pdfFile1
							// below is built the same way, so both name the same file.
							pdfFile = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
							// App-specific external storage on Android 10 and later
						}
						else {
							pdfFile = new File(Environment.getExternalStorageDirectory(), "new.pdf");
							// Use the traditional storage API to write to external storage
						}

						// FileOutputStream truncates an existing new.pdf, so each pick replaces
						// the previous copy.
						outputStream = new FileOutputStream(pdfFile);

						byte[] buffer = new byte[1024];

						int bytesRead;

						// read returns -1 at end of stream and never 0 with a 1024-byte buffer, so
						// the > 0 test stops only at the end.
						while ((bytesRead = inputStream.read(buffer)) > 0) {

							outputStream.write(buffer, 0, bytesRead);
						}
						// Reached only when every byte was written without an exception.
						copied = true;
					}
					catch (IOException e) {
						e.printStackTrace();

					}

					finally{

						try {

							// Both streams are closed before the copy is read back, so the file is
							// complete on disk when Pdfium opens it.
							if (inputStream != null) inputStream.close();

							if (outputStream != null) outputStream.close();

							// A copy that threw is not drawn, and SAVE asks for a PDF again.
							if (!copied) {
								pdfFile = null;
								throw new IOException("copy incomplete");
							}

							File pdfFile1;

							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
								pdfFile1 = new File(getApplicationContext().getExternalFilesDir(null) + "new.pdf");
								// App-specific external storage on Android 10 and later
							}
							else {
								pdfFile1 = new File(Environment.getExternalStorageDirectory(), "new.pdf");
								// Use the traditional storage API to write to external storage
							}

							// With currentPage at its default 0, the first page is drawn.
							int pageNumber = currentPage;

							PdfiumCore pdfiumCore = new PdfiumCore(MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS.this);

							try {

								// newDocument and the page calls can throw IOException, caught by
								// the inner catch, which leaves the preview and GALLERY_BYTES2 as
								// they were.
								PdfDocument pdfDocument = pdfiumCore.newDocument(openFileDescriptor(pdfFile1));

								// Load the page using pdfiumCore
								pdfiumCore.openPage(pdfDocument, pageNumber);

								// Sizes are in PDF points and the bitmap uses one pixel per point,
								// so an A4 page of 595 by 842 points gives a 595 by 842 bitmap.
								int width = pdfiumCore.getPageWidthPoint(pdfDocument, pageNumber);

								int height = pdfiumCore.getPageHeightPoint(pdfDocument, pageNumber);

								// ARGB_8888 - best quality
								// high speed
								// RGB_565 - little worse (in general you might not notice a difference)
								// fast but lower picture quality
								// ARGB_4444 - poor, no difference if the image is opaque
								// fast

								Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

								pdfiumCore.renderPageBitmap(pdfDocument, bmp , pageNumber, 0, 0, width, height);

								// Closed once the bitmap holds the page; the bytes read below come
								// from the file itself.
								pdfiumCore.closeDocument(pdfDocument);

								imageView.setImageBitmap(bmp);

								ByteArrayOutputStream buffer1 = new ByteArrayOutputStream();

								InputStream inputStream1 = null;

								try {
									// String.valueOf on a File gives its path, so this reopens the
									// same new.pdf.
									inputStream1 = new FileInputStream(new File(String.valueOf(pdfFile1)));
								}
								catch (FileNotFoundException e) {
									e.printStackTrace();
									throw e;
								}

								int nRead = 0;

								byte[] bytes = new byte[1024];

								while (true) {

									try {
										// read returns -1 at end of file, which breaks the loop;
										// every other count of bytes is appended to buffer1.
										if (!((nRead = inputStream1.read(bytes)) != -1)) break;
									}
									catch (IOException e) {
										// a failed read goes to the catch below, so nothing is stored
										e.printStackTrace();
										inputStream1.close();
										throw e;
									}

									buffer1.write(bytes, 0, nRead);
								}

								inputStream1.close();

								// The whole PDF, not the drawn page, is stored; a 120000-byte file
								// becomes 160000 Base64 characters plus the line breaks DEFAULT
								// inserts every 76 characters.
								String base64 = Base64.encodeToString(buffer1.toByteArray(), Base64.DEFAULT);
								SharedPreferences shared = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
								SharedPreferences.Editor edits = shared.edit();
								edits.putString("GALLERY_BYTES2",base64);
								edits.commit();

							}
							catch (IOException e) {
								e.printStackTrace();
							}

						}
						catch (IOException e) {
							// a failure while closing the streams, or of the copy, is ignored
						}
					}
				}
		}
		else{
					// every other request code loads the picked image

					AlertDialog myQuittingDialogBox1 = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS.this).create();
					myQuittingDialogBox1.setIcon(R.mipmap.ic_launcher);
					myQuittingDialogBox1.setTitle("Alert message");
					myQuittingDialogBox1.setCancelable(false);
					myQuittingDialogBox1.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute.It depends with the size and processing power of your phone.\n\nDo you wish to proceed?");
					myQuittingDialogBox1.setButton(DialogInterface.BUTTON_NEUTRAL, "NO,cancel" ,
							new DialogInterface.OnClickListener() {
								@Override

								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});

					myQuittingDialogBox1.setButton(DialogInterface.BUTTON_POSITIVE, "YES,proceed" ,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(final DialogInterface dialog, final int which) {

									dialog.dismiss();
									Bitmap bitmap = null;
									try {
										Uri imageUri = data.getData();
										// getBitmap decodes the image at the picked URI; an
										// IOException leaves bitmap null, and the return below
										// then stores nothing.
										bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
										imageView.setImageBitmap(bitmap);

									}
									catch (IOException e) {
										e.printStackTrace();
									}
									if (bitmap == null) return;

									ByteArrayOutputStream buffer = new ByteArrayOutputStream();
									String base64 = BitmapEncoder.encodeToBase64(bitmap,
											Bitmap.CompressFormat.JPEG, 50, buffer,
											Base64.DEFAULT);
									SharedPreferences shared = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
									SharedPreferences.Editor edits = shared.edit();
									// Same key as request 123, so whichever result is saved later
									// replaces the other.
									edits.putString("GALLERY_BYTES",base64);
									edits.commit();
								}
								
							});

					myQuittingDialogBox1.show();

		}
	}

	

	//END OF IMAGE PICKER ############################################################

	// START OF ACTIVITY

	/**
	 * The teacher types the book's title and taps the picture to pick a PDF (43 above shows its first
	 * page). SAVE files the book: its work row, then every page as a JPEG picture under the title plus
	 * "book", where BOOK_VIEW reads a book's pages, and opens MY_LIST, where the book opens.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz3_book_pdf_settings);
		inputField = (EditText) findViewById(R.id.edit_title);
		imageView = (ImageView) findViewById(R.id.picture1);
		firstButton = (Button) findViewById(R.id.save);

		// On Android 10 and later the database lives under app-specific external storage, earlier
		// under the external storage root; the file is created if absent.
		database = SQLiteDatabase.openOrCreateDatabase(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
				? new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db")
				: new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db"), null);
		// work gets one row per filed title, found by name in SAVE's duplicate check; quizzz gets
		// one row per page picture.
		database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 43 routes the picked PDF to the copy-and-preview branch of
				// onActivityResult.
				startActivityForResult(IntentUtils.createIntent(Intent.ACTION_GET_CONTENT, "application/pdf"), 43);
			}
		});

		firstButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed, so a title of only spaces counts as empty, and "Maths " matches an
				// existing row named "Maths".
				String title = inputField.getText().toString().trim();
				// Disabled until the book is filed; the alert's OK enables it again.
				firstButton.setEnabled(false);
				// pdfFile is set only when a picked PDF was taken (over 100000 bytes, as 43 above takes them).
				if (title.length() == 0 || pdfFile == null || DatabaseUtils.queryNumEntries(database, "work", "name=?", new String[]{title}) > 0) {
					AlertDialog alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS.this).create();
					alert.setIcon(R.mipmap.ic_launcher);
					alert.setTitle("ALERT");
					alert.setCancelable(false);
					alert.setMessage(title.length() == 0 ? "FILL IN TITLE FIELD FIRST." : pdfFile == null ? "UPLOAD A PDF OF MORE THAN 100KB FIRST."
							: "RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
					alert.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new EnableButtonClickListener(MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS.this));
					alert.show();
					return;
				}
				SharedPreferences shared = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
				// The work row goes in before any page is drawn; teacher is NAME and SCHOOL joined
				// by a newline, and database_code falls back to "nothing".
				database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{title,
						shared.getString("NAME", "") + "\n" + shared.getString("SCHOOL", ""), "book", timestamp,
						shared.getString("LEARNING_AREA", "nothing")});
				try {
					PdfiumCore pdfiumCore = new PdfiumCore(MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS.this);
					PdfDocument pdfDocument = pdfiumCore.newDocument(openFileDescriptor(pdfFile));
					pageCount = pdfiumCore.getPageCount(pdfDocument);
					// As the other book screens end a book: the last page once more, then 21 blank
					// pages (BOOK_VIEW shows all but the last three pictures).
					for (int i = 0; i < pageCount + 22; i++) {
						// min keeps the index in range: for a 3-page PDF, i runs 0 to 24, giving
						// 25 rows; i 0 to 2 draw pages 0 to 2, i 3 draws page 2 again, and i 4 to
						// 24 are white bitmaps at the last page's size.
						int pageNumber = Math.min(i, pageCount - 1);
						pdfiumCore.openPage(pdfDocument, pageNumber);
						int width = pdfiumCore.getPageWidthPoint(pdfDocument, pageNumber);
						int height = pdfiumCore.getPageHeightPoint(pdfDocument, pageNumber);
						Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
						if (i <= pageCount) {
							pdfiumCore.renderPageBitmap(pdfDocument, bmp, pageNumber, 0, 0, width, height);
						} else {
							bmp.eraseColor(Color.WHITE);
						}
						ByteArrayOutputStream buffer = new ByteArrayOutputStream();
						// JPEG at quality 50, the same setting as the image uploads above.
						bmp.compress(Bitmap.CompressFormat.JPEG, 50, buffer);
						// Each row: title plus "book", an empty question, the timestamp in opt1,
						// '0' in opt2 to opt4, "nothing" in correct and the Base64 JPEG in
						// picture; rows go in page order and no column holds the page number.
						database.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing',?);",
								new Object[]{title + "book", timestamp, Base64.encodeToString(buffer.toByteArray(), Base64.DEFAULT)});
					}
					pdfiumCore.closeDocument(pdfDocument);
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				// Also reached after the catch, so a failed render still leaves the work row, with
				// whatever page rows were written, and moves on to MY_LIST.
				startActivity(new Intent(MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS.this, MY_LIST.class));
				finish();
			}
		});
	}



	@Override
	protected void onDestroy() {
		// Closes the handle opened in onCreate before the activity goes away.
		database.close();
		super.onDestroy();
	}

	@Override
	@SuppressLint("GestureBackNavigation")
	@SuppressWarnings("deprecation")
	public void onBackPressed() {
		
		AlertDialog myQuittingDialogBox = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS.this).create();
		myQuittingDialogBox.setIcon(R.mipmap.ic_launcher);
		myQuittingDialogBox.setTitle("ALERT");
		myQuittingDialogBox.setCancelable(false);
		myQuittingDialogBox.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
		// YES sits on the neutral button and NO on the positive one. YES opens MY_LIST and
		// finishes this activity.
		myQuittingDialogBox.setButton(DialogInterface.BUTTON_NEUTRAL, "YES" ,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						Intent intent = new Intent(MULTIPLE_CHOICE_BY_BOOK_PDF_SETTINGS.this, MY_LIST.class);
						startActivity(intent);
						finish();
					}
				});

		// NO has an empty handler; an AlertDialog closes itself after a button click, so this only
		// closes the dialog.
		myQuittingDialogBox.setButton(DialogInterface.BUTTON_POSITIVE, "NO CANCEL", 
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		myQuittingDialogBox.show();

	}
}
