/*
 * Creates a "coloring page" record from a picked image or PDF. The picked content is
 * Base64-encoded and held in the "MyApp_Settings00xbn" preferences under GALLERY_BYTES, plus THUMB
 * for PDFs. onCreate resets GALLERY_BYTES to "0", opens work2.db and wires the picture and save
 * buttons. onActivityResult fills the preferences from whichever result arrives, and the save
 * handler reads GALLERY_BYTES back into a new quizzz row beside a new work row. Because the two
 * handlers share only these preference keys, a save made before any pick stores "0" as the
 * picture.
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
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
import java.util.Locale;

import app.ui.BitmapEncoder;
import app.ui.BitmapViewHelper;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.EditTextUtils;
import app.ui.IntentUtils;
import app.ui2.EditTextHelper;
import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

public class ADD_COLORING_PAGE extends Activity {
      
      /**
       * Kept as fields so the finally block of the PDF copy in onActivityResult can close
       * whichever of the two streams was opened.
       */
      public InputStream inputStream;
      public OutputStream outputStream;
      public ImageView pictureView;
      public Button saveButton;
      public EditText titleField;
      public EditText pictureNameField;
      public SQLiteDatabase database;
	public Date createdDate=new Date();
	/**
	 * Computed once when the activity is constructed, so every row this screen inserts carries the
	 * time the screen was created, not the time Save was pressed.
	 */
	public String timestamp=DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), createdDate, "yyyy-MM-dd HH:mm:ss").format(createdDate);
	/**
	 * Destination of the PDF copy; it resolves to the same path as renderFile in onCreate and in
	 * the render step.
	 */
	public File pdfFile;

	public ADD_COLORING_PAGE() {
		DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
				DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
						new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss"), createdDate, "yyyyMMddHHmmss"), createdDate, "EE"),
						createdDate, "MM"), createdDate, "dd"), createdDate, "yyyy"), createdDate, "yyyy-MM-dd"),
				createdDate, "MMdd").format(createdDate);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz3_pdff_settings);


		pictureView=(ImageView)findViewById(R.id.picture1);
		saveButton=(Button)findViewById(R.id.save);
		titleField=(EditText)findViewById(R.id.edit_title);

		pictureNameField=(EditText)findViewById(R.id.edit_pic);
		// Only a default value; the save handler's result does not depend on it.
		pictureNameField.setText("download"+".png");

		File renderFile;

			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
				renderFile= new File(getApplicationContext().getExternalFilesDir(null)+"new.pdf");
			} else {
				renderFile= new File(Environment.getExternalStorageDirectory(),"new.pdf");
			}
			// Removes any copy left at the path the PDF branch writes to, so each visit starts
			// without it; delete just returns false when the file is absent.
			renderFile.delete();

		((Button) findViewById(R.id.add_audio)).setOnClickListener(new View.OnClickListener() {
			@SuppressLint("ResourceType")
			@Override
			public void onClick(View v) {
			}
		});


		// GALLERY_BYTES is cleared to "0" on entry so a save without a new pick cannot reuse the
		// previous visit's picture; commit writes synchronously before any result can arrive.
		SharedPreferences.Editor editor6=getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
		editor6.putString("GALLERY_BYTES", "0");
		editor6.commit();

		File dbFile;

			// From Android Q on, the database lives under the app's external files directory;
			// earlier versions use the path built by StoragePathHelper.
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
				dbFile= new File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work2.db");
			} else {
				dbFile= new File(StoragePathHelper.appendToStoragePath(new StringBuilder(),"/TEACHER STUDSYS+ Database/work2.db"));
			}
            database = SQLiteDatabase.openOrCreateDatabase(dbFile, (SQLiteDatabase.CursorFactory) null);

            // Keeps the database in rollback-journal mode rather than write-ahead logging.
            database.disableWriteAheadLogging();
			// Both INSERTs in the save handler list values by position, so they depend on the
			// column order declared in these two statements.
			database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");       //create table 
			database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");        


			long count=0;


			count= DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?",
					new String[]{this.titleField.getText().toString()});



			String exercise_number=getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).getString("TOPIC", "");

			titleField.setText("");

			this.pictureView.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("ResourceType")
				@Override
				public void onClick(View v) {
					Intent intent;

							// Opens a content picker limited to images; request code 100 is the
							// one handled by the image branch of onActivityResult.
							intent=IntentUtils.createIntent("android.intent.action.GET_CONTENT", "image/*");

							startActivityForResult(intent,100);
				}
			});

			this.saveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The upper-cased title is both the duplicate-check key and the stored name,
					// so "Cats" and "cats" both become "CATS" and the second save is refused.
					String name=EditTextHelper.getText(titleField).toUpperCase(Locale.UK);
					EditTextUtils.readText(pictureNameField);

					Cursor data;
					// An empty title, or one of spaces alone, is rejected.
					if(name.trim().length()==0) {
						final AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(ADD_COLORING_PAGE.this), R.mipmap.ic_launcher, "ALERT", false, "FILL IN TITLE FIELD FIRST.");
						alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						});
						alertDialog.show();

					}else{
						SharedPreferences pref= getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

						String teacher=pref.getString("NAME", "");
						String school=pref.getString("SCHOOL", "");

						// Matches work.name exactly against the upper-cased title; the row count
						// decides between inserting and warning.
						data= database.rawQuery("SELECT * FROM work where name=?", new String[]{name});
						// check if a row with this name already exists
						if (data.getCount()==0) {

							// Disabled before inserting so a second tap cannot add a second pair
							// of rows; on this path the activity finishes, so it is never
							// re-enabled here.
							saveButton.setEnabled(false);

							SharedPreferences pref4= ADD_COLORING_PAGE.this.getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);

							String area=pref4.getString("LEARNING_AREA", "nothing");

							String pictureBytes=pref4.getString("GALLERY_BYTES", "nothing");

							String thumb=pref4.getString("THUMB", "nothing");


									// The work row stores the literal 'page' as exercise_number,
									// the creation timestamp as date, and LEARNING_AREA (or
									// "nothing" if unset) as database_code.
									database.execSQL("INSERT INTO work VALUES(?,?,'page',?,?);", new Object[]{name, teacher, timestamp, area});
									// The quizzz row uses the title, an empty question and the
									// timestamp in opt1. opt2 to opt4 are '0', correct is
									// 'nothing', and the picture column holds whatever
									// GALLERY_BYTES holds: image bytes, PDF bytes or "0".
									database.execSQL("INSERT INTO quizzz VALUES(?,'',?,'0','0','0','nothing',?);", new Object[]{name, timestamp, pictureBytes});

									Intent intent = new Intent(ADD_COLORING_PAGE.this, MY_LIST2_TEACHERS.class);
									startActivity(intent);
									finish();
								}
							else {

							// One dialog is shown per matching row, so two earlier rows with this
							// name produce two stacked dialogs; each OK re-enables Save.
							while(data.moveToNext()) {

								final AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(ADD_COLORING_PAGE.this), R.mipmap.ic_launcher, "ALERT", false, "RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
								alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
saveButton.setEnabled(true);

									}
								});
								alertDialog.show();

							}
						}
						// Reached on both the insert and the duplicate path, so the cursor is
						// released either way.
						data.close();



						}
				}
			});

        }





	
	@Override
	public void onPause() {   
		  super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Guards against onDestroy running when onCreate stopped before the database was opened.
		if (database != null) {
			database.close();
		}
	}

	 /**
	  * Back never simply closes the screen. YES opens MY_LIST2_TEACHERS and ends this screen, NO
	  * leaves the user here, and the dialog cannot be dismissed without choosing.
	  */
	 @Override
	 @SuppressLint("GestureBackNavigation")
	 public void onBackPressed() 
	    {
	        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
	        alertDialog.setIcon(R.mipmap.ic_launcher);
	        alertDialog.setTitle("ALERT");
	        alertDialog.setCancelable(false);
	        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");

	        //neutral button click
		    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,"YES",new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent (ADD_COLORING_PAGE.this, MY_LIST2_TEACHERS.class);
					startActivity(intent);
					finish();
	            }
	        });

	        //positive button click
		    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"NO CANCEL",new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            }
	        });

	        alertDialog.show();
	    }




@Override
@SuppressLint("Range")
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {


		super.onActivityResult(requestCode, resultCode, intent);

		// Request code 123 expects a result whose extras carry a Bitmap under "data". Nothing is
		// shown or stored until the user confirms with YES, proceed.
		if (requestCode == 123) {
			AlertDialog alert;

				alert= new AlertDialog.Builder(this).create();
				alert.setIcon(R.mipmap.ic_launcher);

			alert.setTitle("Alert message");
			alert.setCancelable(false);
			alert.setMessage("Uploading your image or picture may take  1 to 7 minutes or "
					+ "less than a minute.It depends with the size and processing power of your phone.\n\nDo you wish to proceed?");
			alert.setButton(DialogInterface.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});



				alert.setButton(DialogInterface.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();



						Bitmap bp = (Bitmap) intent.getExtras().get("data");
						ByteArrayOutputStream stream = BitmapViewHelper.setBitmapAndCreateStream(pictureView,
								bp);

						// The stored value comes from BitmapEncoder.encodeToBase64 with JPEG
						// quality 50, replacing whatever GALLERY_BYTES held before.
						String images = BitmapEncoder.encodeToBase64(bp,Bitmap.CompressFormat.JPEG, 50, stream, 0);
						SharedPreferences.Editor editor=getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
						editor.putString("GALLERY_BYTES",images);


						editor.commit();
					}
				});



			alert.show();
		}
		// A pick that returns no intent is ignored, leaving GALLERY_BYTES and the view unchanged.
		if (requestCode == 100 && intent != null) {

			Uri uri = intent.getData();


			Bitmap bp=null;

			try {
				bp= MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
			} catch (IOException e) {
				e.printStackTrace();
			}

			// If the bitmap could not be loaded, the method returns before touching the
			// preferences or the view.
			if (bp == null) return;
			ByteArrayOutputStream stream=new ByteArrayOutputStream();
			String images= BitmapEncoder.encodeToBase64(bp,Bitmap.CompressFormat.JPEG,50,stream,0);

			SharedPreferences.Editor editor=getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).edit();
			editor.putString("GALLERY_BYTES",images);


			editor.commit();
			pictureView.setImageBitmap(bp);
		}


		// Request code 43 handles a PDF. Its size is read first, the display name becomes the
		// title, and only files under the size limit are copied, rendered and stored.
		if (requestCode == 43) {

			Uri uri = intent.getData();


			AssetFileDescriptor assetFileDescriptor =null;
			try {
				assetFileDescriptor = getApplicationContext()
						.getContentResolver()
						.openAssetFileDescriptor(uri, "r");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			}
			// getLength returns -1 when the provider does not know the size, and -1 passes the
			// size check below.
			String length=String.valueOf(assetFileDescriptor.getLength());
			try {
				assetFileDescriptor.close();
			} catch (IOException e) {
				e.printStackTrace();
			}


			String fileName = null;


// A file URI gives its name from the last path segment; a content URI gives it from the provider's
// DISPLAY_NAME column.
if(uri.getScheme().equals("file")) {
	fileName = uri.getLastPathSegment();


} else if(uri.getScheme().equals("content")) {

	Cursor returnCursor =
			getContentResolver().query(uri, null, null, null, null);
	if (returnCursor != null && returnCursor.moveToFirst()) {

		int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
		fileName = returnCursor.getString(nameIndex);

	}
	if (returnCursor != null) {
		returnCursor.close();
	}
}

	String unwanted = ".pdf";
	// replace removes every ".pdf" in the name, not just the ending. For example, "notes.pdf"
	// becomes "NOTES" after upper-casing.
	// Without a name (no provider row, another scheme) the title keeps its text.
	if (fileName != null) {
		fileName = fileName.replace(unwanted,"");
		String filename = fileName.toUpperCase(Locale.UK);
		titleField.setText(filename);
	}

			// The limit is on the byte count read above: a 900,000-byte PDF is copied and
			// rendered, while a 2,000,000-byte one only gets the "too big" dialog.
			if(Long.parseLong(length)<1216063){
			try {


				// The content is copied to a local file in 1024-byte chunks because the renderer
				// below opens a file descriptor on a real file.
				inputStream = getContentResolver().openInputStream(uri);




				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
					pdfFile = new File(getApplicationContext().getExternalFilesDir(null)+"new.pdf");
				} else {
					pdfFile= new File(Environment.getExternalStorageDirectory(),"new.pdf");
				}

				outputStream = new FileOutputStream(pdfFile);

				byte[] buffer=new byte[1024];
				int lent;

				while ((lent=inputStream.read(buffer))>0){
					outputStream.write(buffer,0,lent);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}finally {
				try {
					// The nested finally closes the output stream even if closing the input stream
					// throws.
					try {
						if (inputStream != null) inputStream.close();
					} finally {
						if (outputStream != null) outputStream.close();
					}


					File renderFile;
					if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
						renderFile= new File(getApplicationContext().getExternalFilesDir(null)+"new.pdf");
					} else {
						renderFile= new File(Environment.getExternalStorageDirectory(),"new.pdf");
					}
					String thumbnail=null;
					FileInputStream fis = null;

					// Renders only page 0, at its size in points, one pixel per point: a 612 by
					// 792 point page gives a 612 by 792 RGB_565 bitmap with no alpha channel.
					PdfiumCore pdfiumCore = new PdfiumCore(this);
					try {

						PdfDocument pdfDocument = pdfiumCore.newDocument(
								openParcelDescriptor(renderFile));
						int pageNum = 0;
						pdfiumCore.openPage(pdfDocument, pageNum);

						int width1 = pdfiumCore.getPageWidthPoint(pdfDocument, pageNum);
						int height1 = pdfiumCore.getPageHeightPoint(pdfDocument, pageNum);
						Bitmap bmp = Bitmap.createBitmap(width1, height1, Bitmap.Config.RGB_565);

						pdfiumCore.renderPageBitmap(pdfDocument, bmp, pageNum, 0, 0,
								width1, height1);

						pdfiumCore.closeDocument(pdfDocument);
						ByteArrayOutputStream stream = new ByteArrayOutputStream();;
						// The rendered page becomes the thumbnail as Base64 of a quality-50 JPEG
						// and is also shown in the picture view.
						bmp.compress(Bitmap.CompressFormat.JPEG, 50, stream);
						String images = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);


						thumbnail=images;
						pictureView.setImageBitmap(bmp);

						ByteArrayOutputStream f = new ByteArrayOutputStream();

						// The whole copied PDF is read back into memory, so GALLERY_BYTES ends up
						// holding the PDF file itself, while THUMB holds the rendered image.
						fis = new FileInputStream(new File(String.valueOf(renderFile)));

						int n = 0;
						byte[] buf = new byte[1024];
						// a failed read is logged, closes the stream and goes to the outer catch,
						// so nothing is stored
						while (true) {
							try {
								int read = fis.read(buf);
								if (-1 == read) {
									break;
								}
								n = read;
							} catch (IOException e) {
								e.printStackTrace();
								fis.close();
								throw e;
							}
							f.write(buf, 0, n);
						}
						fis.close();

						String slidImage = Base64.encodeToString(f.toByteArray(), Base64.DEFAULT);


						// Both keys are written in one commit after rendering and reading succeed;
						// an IOException in either step skips this, leaving the earlier values in
						// place.
						SharedPreferences.Editor editor = ADD_COLORING_PAGE.this.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
						editor.putString("GALLERY_BYTES", slidImage);

						editor.putString("THUMB", thumbnail);

						editor.commit();

					} catch (IOException e) {
						e.printStackTrace();
					}
				} catch (IOException e) {}
			}
}else{
				// For oversized files, both buttons only close the dialog; nothing is copied or
				// stored and the title keeps the name set above.
				AlertDialog alert;
				alert = new AlertDialog.Builder(this).create();
				alert.setIcon(R.mipmap.ic_launcher);
				alert.setTitle("Alert message");
				alert.setCancelable(false);
				alert.setMessage("THE FILE IS TOO BIG."+"\nUPLOAD THE PDF LESS THAN 1MB. COMPRESS YOUR PDF");
				alert.setButton(DialogInterface.BUTTON_NEUTRAL, "Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				alert.setButton(DialogInterface.BUTTON_POSITIVE, "Okay", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});


				alert.show();


			}



		}

	}

	/**
	 * Opens the file read-only for the PDF renderer. If the file cannot be found it prints the
	 * stack trace and returns null, so callers get null rather than an exception.
	 */
	public static ParcelFileDescriptor openParcelDescriptor(File file){
		try {

			return ParcelFileDescriptor.open(file,ParcelFileDescriptor.MODE_READ_ONLY);
		} catch (FileNotFoundException fileNotFound){
			fileNotFound.printStackTrace();
		}
		return null;
	}
	}
