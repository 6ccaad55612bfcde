/*
 * Screen where a teacher starts a work-for-marking entry: a title, built from the stored teacher
 * name and the time the screen opened, plus one picture per paragraph. Pictures come from the
 * gallery, or from a camera capture saved to a file. onActivityResult compresses a gallery pick to
 * a Base64 JPEG under the GALLERY_BYTES preference, and Save and Next later copy that string into
 * the picture column of quizzz rows in work2.db. Next adds one quizzz row per paragraph and
 * advances the static count2 shown in the label. Save writes the closing work row plus a last
 * quizzz row, then moves on to MY_LIST. Both refuse a title that already has a work row.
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
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class WORK_FOR_MARKING_SETTINGS extends Activity
{	public ImageView pp2;

	/**
	 * Handle to work2.db, opened in onCreate and then used by the Save and Next handlers.
	 */
	public SQLiteDatabase dbb;
	public Button addAudioButton;

	/**
	 * Static, so every instance shares it. It counts the paragraphs added under the current title.
	 * The label shows count2+1.
	 */
	public static int count2=0;
	public TextView text_add_qn;
	public Button save,next;
	public EditText edit_title;
	public EditText edit_pic; 
	/**
	 * Time the instance was created; the strings below are formatted from it once, so every title
	 * and row written during one visit carries the same timestamp.
	 */
	public Date todayDate = new Date();
	String today = new SimpleDateFormat("yyyy-MM-dd").format(todayDate);
	public String date0=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(todayDate);
	/**
	 * Digits-only timestamp stored under the PIC preference when the gallery option is picked.
	 */
	public String picname= new SimpleDateFormat("yyyyMMddHHmmss").format(todayDate); 

	public WORK_FOR_MARKING_SETTINGS()
	{
		// date parts formatted here are not used further
		new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss").format(todayDate);
		new SimpleDateFormat("EE").format(todayDate);
		new SimpleDateFormat("MM").format(todayDate);
		new SimpleDateFormat("dd").format(todayDate);
		new SimpleDateFormat("yyyy").format(todayDate);
		new SimpleDateFormat("yyyy-MM-dd").format(todayDate);
		new SimpleDateFormat("MMdd").format(todayDate);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);        
		setContentView(R.layout.quiz3_work_settings);

		pp2=(ImageView)findViewById(R.id.picture1);
		next=(Button)findViewById(R.id.next);
		save=(Button)findViewById(R.id.save);
		text_add_qn=(TextView)findViewById(R.id.question_number);

		edit_title=(EditText)findViewById(R.id.edit_title);
		edit_pic=(EditText)findViewById(R.id.edit_pic);
		// The picture field starts as, and after each Next returns to, this placeholder name.
		edit_pic.setText("download.png");

		addAudioButton=(Button)findViewById(R.id.add_audio);
		Intent image=new Intent();
		image.setAction(Intent.ACTION_GET_CONTENT);
		image.setType("image/*");
		// The gallery picker opens as soon as the screen is created; its result comes back as
		// request 43 in onActivityResult.
		startActivityForResult(image,43);
		addAudioButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("ResourceType")
			public void onClick(View v) 
			{
				
			}
		});
		{
			// Both branches open the same relative path and differ only in the base folder.
			// openOrCreateDatabase creates the file but not a missing folder, so the database
			// folder must already exist.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				File file1 = new File(getApplicationContext().getExternalFilesDir(null) + "/" + "TEACHER STUDSYS+ Database/work2.db");
				dbb = SQLiteDatabase.openOrCreateDatabase(file1, null);
				// Keeps the database in rollback-journal mode, so committed writes go into
				// work2.db itself rather than a separate -wal file.
				dbb.disableWriteAheadLogging();
			} else {
				File file1 = new File(Environment.getExternalStorageDirectory() + "/" + "TEACHER STUDSYS+ Database/work2.db");
				dbb = SQLiteDatabase.openOrCreateDatabase(file1, null);
				dbb.disableWriteAheadLogging();
			}
		}


		// work holds one row per finished entry, keyed in practice by its name column. quizzz
		// holds one row per paragraph, tied to the entry through title.
		dbb.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");

		dbb.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");

		// Seeds count2 with the number of quizzz rows whose title equals the title field's text at
		// this moment; the field is filled a few steps later.
		Cursor c=dbb.rawQuery("SELECT COUNT(*) FROM quizzz where title=?", new String[]{edit_title.getText().toString()});
		c.moveToFirst();
		count2=(int) c.getLong(0); 

		SharedPreferences sh = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		String learn = sh.getString("TOPIC", "");
		String name = sh.getString("NAME", "");
		// Builds the title as the stored NAME, the fixed marker and date0, for example NAME WORK
		// FOR MARKING - yyyy-MM-dd HH:mm:ss.
		edit_title.setText(name + " WORK FOR MARKING - "+ date0);

		pp2.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("ResourceType")
			public void onClick(View v) 
			{

				AlertDialog.Builder builder = new AlertDialog.Builder(WORK_FOR_MARKING_SETTINGS.this);
				builder.setTitle("INSERT PAGE");
				// Index 0 starts the camera and index 1 the gallery, matching the switch cases
				// below.
				final String[] type = {"CAMERA", "PHONE GALLERY" };
				builder.setCancelable(false); 
				builder.setSingleChoiceItems(type, 100, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch(which){
						case 0:

							dialog.cancel();
							File photoFile = null;

							try {
								// If the file cannot be created, the failure is only logged and
								// photoFile stays null, so no camera intent is sent.
								photoFile = createImageFile();
							} catch (IOException ex) {
								Log.d("mylog", "Exception while creating file: " + ex.toString());
							}
							// Continue only if the File was successfully created
							if (photoFile != null) {
								Log.d("mylog", "Photofile not null");
								// getUriForFile throws IllegalArgumentException unless a
								// FileProvider registered under this authority covers the public
								// Pictures folder.
								Uri photoURI = FileProvider.getUriForFile(WORK_FOR_MARKING_SETTINGS.this, "android.support.FILE_PROVIDER_PATHS", photoFile);
								Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
								// The camera writes the full photo into the file behind photoURI,
								// and the result returns as request 430.
								startActivityForResult(takePictureIntent, 430);
							}

							break;
						case 1:
							dialog.dismiss();
							Intent photoPicker = new Intent();
							photoPicker.setAction(Intent.ACTION_GET_CONTENT);
							photoPicker.setType("image/*");
							// Uses the same request code 43 as the picker opened in onCreate, so
							// both picks go through the same gallery branch of onActivityResult.
							startActivityForResult(photoPicker, 43);
							SharedPreferences sh = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
							SharedPreferences.Editor ed0 = sh.edit();
							ed0.putString("PIC", picname);
							ed0.commit();
							break;
						}

					}
				});
				builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				builder.show();

			}
		});

		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{

				// The title is trimmed first, so a title made only of spaces counts as empty.
				String title=edit_title.getText().toString().trim();    
				String pic=edit_pic.getText().toString();  
				if(title.length()==0 )
				{  
					AlertDialog.Builder db= new AlertDialog.Builder(WORK_FOR_MARKING_SETTINGS.this);
					AlertDialog a =db.create();
					a.setIcon(R.mipmap.ic_launcher);
					a.setTitle("ALERT");
					a.setCancelable(false);
					a.setMessage("FILL IN TITLE FIELD FIRST.");
					a.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							
						}

					});
					a.show();
				}  

				else
				{
					SharedPreferences sh = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
					String name = sh.getString("NAME", "");
					String surname = sh.getString("SCHOOL", "");
					//check if a record with this title exists
					Cursor clas=dbb.rawQuery("SELECT * FROM work where name=?", new String[]{title});
					// A count of zero means no entry has this title yet; any count above zero
					// sends control to the duplicate alerts below.
					if(clas.getCount()==0) 
					{
						// Save stays disabled once the rows are written, so a second tap cannot
						// insert a second pair of rows before the screen closes.
						save.setEnabled(false);
						SharedPreferences sh1 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
						String gr = sh1.getString("GRADE", "nothing");
						// If no picture was ever stored, the picture column receives the text
						// nothing. The preference outlives the screen, so without a new pick the
						// last stored image is reused.
						String ss = sh1.getString("GALLERY_BYTES", "nothing");
						// Column order: name is the title, teacher is NAME and SCHOOL joined by a
						// newline, exercise_number is the word marking, date is date0, and
						// database_code is the stored GRADE.
						dbb.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{
								title,
								name+"\n"+surname,
								"marking",
								date0,
								gr});

						// Column order: question is empty, opt1 holds date0, opt2 to opt4 hold 0,
						// correct holds nothing, and picture holds the Base64 image.
						dbb.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
								title,
								"",
								date0,
								"0",
								"0",
								"0",
								"nothing",
								ss}); 


						Intent quit=new Intent(WORK_FOR_MARKING_SETTINGS.this,MY_LIST.class);
						startActivity(quit);
						finish();
					}
					else{
						// Shows one alert for each matching work row; the OK button turns Save
						// back on.
						while(clas.moveToNext()) {
							AlertDialog.Builder db= new AlertDialog.Builder(WORK_FOR_MARKING_SETTINGS.this);
							AlertDialog a =db.create();
							a.setIcon(R.mipmap.ic_launcher);
							a.setTitle("ALERT");
							a.setCancelable(false);
							a.setMessage("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
							a.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() 
							{
								@Override
								public void onClick(DialogInterface dialog, int which) 
								{
									save.setEnabled(true);
								}

							});
							a.show();
						}
					}  
					clas.close();

				}
			}
		});
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{

				String title=edit_title.getText().toString().trim();    
				String pic=edit_pic.getText().toString();  
				if(title.length()==0 )
				{  
					AlertDialog.Builder db= new AlertDialog.Builder(WORK_FOR_MARKING_SETTINGS.this);
					AlertDialog a =db.create();
					a.setIcon(R.mipmap.ic_launcher);
					a.setTitle("ALERT");
					a.setCancelable(false);
					a.setMessage("FILL IN TTTLE FIELD FIRST.");
					a.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							next.setEnabled(true);
						}

					});
					a.show();
				}  
				else
				{
					//check if a record with this title exists
					Cursor clas=dbb.rawQuery("SELECT * FROM work where name=?", new String[]{title});
					// Next checks only the work table and never writes to it, so repeated Next
					// taps under one title keep passing and add one quizzz row each until Save
					// writes the work row.
					if(clas.getCount()==0)
					{       					 				
						// Disabling and re-enabling both happen inside this one handler.
						next.setEnabled(false);	
						SharedPreferences sh = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
						SharedPreferences.Editor ed0 = sh.edit();

						// The title is stored under TOPIC before the row is written.
						ed0.putString("TOPIC", title);
						ed0.commit();

						String ss = sh.getString("GALLERY_BYTES", "nothing");
						Toast.makeText(WORK_FOR_MARKING_SETTINGS.this, "PARAGRAPH "+(count2+1)+" SUCCESSFULLY SAVED", Toast.LENGTH_LONG).show();



						// Same row as Save writes, except that correct is empty instead of
						// nothing.
						dbb.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{
								title,
								"",
								date0,
								"0",
								"0",
								"0",
								"",
								ss});

						next.setEnabled(true);	

						// Example: when count2 is 0, the toast reads PARAGRAPH 1; count2 then
						// becomes 1 and the label shows 2).
						count2=count2+1;
						// Resets the preview to the bundled cam3 drawable for the next paragraph;
						// GALLERY_BYTES is not cleared, so it still holds the last picture.
						Uri selectedImageUri = Uri.parse("android.resource://"+getPackageName()+"/drawable/cam3");

						text_add_qn.setText((count2+1)+")");
						// Locks the title so every further paragraph is filed under the same
						// title.
						edit_title.setFocusable(false);
						pp2.setImageURI(selectedImageUri);
						edit_pic.setText("download.png");						

					}
					
					else{
						while(clas.moveToNext()) {
							AlertDialog.Builder db= new AlertDialog.Builder(WORK_FOR_MARKING_SETTINGS.this);
							AlertDialog a =db.create();
							a.setIcon(R.mipmap.ic_launcher);
							a.setTitle("ALERT");
							a.setCancelable(false);
							a.setMessage("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
							a.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() 
							{
								@Override
								public void onClick(DialogInterface dialog, int which) 
								{
									save.setEnabled(true);
								}

							});
							a.show();
						}
					}  
					clas.close();

				}
			}

		});

		// The first label comes from the count taken earlier, for example 1) when no rows matched.
		text_add_qn.setText((count2+1)+")"); 

	}
	/**
	 * Back never calls super, so the screen is left only through YES, which opens MY_LIST and
	 * finishes this activity.
	 */
	@Override
	@SuppressLint("GestureBackNavigation")
	public void onBackPressed()
	{
		AlertDialog.Builder db= new AlertDialog.Builder(WORK_FOR_MARKING_SETTINGS.this);
		AlertDialog a =db.create();
		a.setIcon(R.mipmap.ic_launcher);
		a.setTitle("ALERT");
		a.setCancelable(false);
		a.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
		a.setButton(AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{

				Intent g = new Intent(WORK_FOR_MARKING_SETTINGS.this,MY_LIST.class);
				startActivity(g);
				finish();
			}

		});
		// NO CANCEL only closes the dialog and leaves the screen open.
		a.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{

			}

		});
		a.show();
	}

	private File createImageFile() throws IOException 
	{

		// The name is JPEG_ plus the yyyyMMdd_HHmmss time plus an underscore; createTempFile adds
		// random digits and .jpg, so two shots in the same second still get separate files in the
		// public Pictures folder.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES);
		File image = File.createTempFile(
				imageFileName,  /* prefix */
				".jpg",         /* suffix */
				storageDir      /* directory */
		);
		Log.d("mylog", "Path: " + image.getAbsolutePath());
		return image;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) 
	{
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		// A camera result only shows a toast; the photo stays in its file and GALLERY_BYTES is
		// left unchanged.
		if(requestCode == 430 && resultCode == RESULT_OK)
        {
			Toast.makeText(this, "IMAGE PIC SUCCESSFULLY", Toast.LENGTH_LONG).show();

        }

		// This branch runs whatever the result code, and it waits for the user to confirm before
		// reading the picture.
		if(requestCode == 123)
		{
			final AlertDialog  a =new AlertDialog.Builder(WORK_FOR_MARKING_SETTINGS.this).create();
			a.setIcon(R.mipmap.ic_launcher);
			a.setTitle("Alert message");
			a.setCancelable(false);
			a.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute."
					+ "It depends with the size and processing power of your phone.\n\n"
					+ "Do you wish to proceed?");
			a.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					a.dismiss();
				}
			});
			a.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					a.dismiss();
					// Reads the bitmap from the data extra of the returned intent.
					Bitmap bmp=(Bitmap) imageReturnedIntent.getExtras().get("data");
					pp2.setImageBitmap(bmp);
					// create a byte array stream to hold the scaled image data
					ByteArrayOutputStream stream=new ByteArrayOutputStream();
					// Compresses to JPEG at quality 50. Base64.DEFAULT then breaks the encoded
					// text into lines of 76 characters.
					bmp.compress(Bitmap.CompressFormat.JPEG, 50, stream);
					// encode the byte array as a Base64 string
					String pic0 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

					SharedPreferences sh = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
					SharedPreferences.Editor ed0 = sh.edit();
					// Replaces the previous picture under GALLERY_BYTES; Save and Next read it
					// from there.
					ed0.putString("GALLERY_BYTES", pic0);
					ed0.commit();
				}
			});
			a.show();
		}


		//GALLERY
		if (requestCode == 43 && imageReturnedIntent != null && imageReturnedIntent.getData() != null)
		{
			// Reached only for request 43 with a returned content URI; a cancelled pick returns no
			// data and skips this branch.
			Uri selectedImageUri = imageReturnedIntent.getData();
			AssetFileDescriptor fileDescriptor = null;

			try {
				// If the URI cannot be opened, the trace is printed and nothing changes.
				fileDescriptor = getApplicationContext().getContentResolver().openAssetFileDescriptor(selectedImageUri , "r");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			}
			// getLength returns UNKNOWN_LENGTH (-1) when the provider cannot report a size; that
			// value falls into the confirmation branch.
			long size = fileDescriptor .getLength();
			try { fileDescriptor.close(); } catch (IOException e) { e.printStackTrace(); }

			// Files over 100000 bytes are decoded and stored at once. For example, a 250000-byte
			// photo goes straight to GALLERY_BYTES, while an 80000-byte one first shows the
			// confirmation dialog.
			if(size>100000)
			{
				Bitmap gg;
				try {
					gg = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
					// If no bitmap can be decoded, the method returns without touching the preview
					// or GALLERY_BYTES.
					if (gg == null) return;
					pp2.setImageBitmap(gg);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();

					gg.compress(Bitmap.CompressFormat.JPEG, 50, baos);
					byte[] imagebyte = baos.toByteArray();
					String encodedImage = Base64.encodeToString(imagebyte, Base64.DEFAULT);

					SharedPreferences sh = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
					SharedPreferences.Editor ed0 = sh.edit();
					ed0.putString("GALLERY_BYTES", encodedImage);
					ed0.commit();

				} catch (IOException e) {
					e.printStackTrace();
				}

			}
			else
			{

				// Smaller files are decoded only after the user confirms; NO,cancel leaves
				// GALLERY_BYTES unchanged.
				final AlertDialog  a =new AlertDialog.Builder(WORK_FOR_MARKING_SETTINGS.this).create();
				a.setIcon(R.mipmap.ic_launcher);
				a.setTitle("Alert message");
				a.setCancelable(false);
				a.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute."
						+ "It depends with the size and processing power of your phone.\n\n"
						+ "Do you wish to proceed?");
				a.setButton(AlertDialog.BUTTON_NEUTRAL, "NO,cancel", new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						a.dismiss();
					}
				});
				a.setButton(AlertDialog.BUTTON_POSITIVE, "YES,proceed", new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						a.dismiss();
						Bitmap bitmap = null;
						try {
							bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
							pp2.setImageBitmap(bitmap);
						} catch (IOException e) {
							e.printStackTrace();
						}
						// A failed decode leaves the preview and the stored picture as they were.
						if (bitmap == null) return;
						// you can compress it up to 50 or even less..

						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
						String encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
						SharedPreferences sh = getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE);
						SharedPreferences.Editor ed0 = sh.edit();
						ed0.putString("GALLERY_BYTES", encodedImage);
						ed0.commit();
					}
				});
				a.show();
			}

		}


	}
	/**
	 * onPause only forwards to Activity, and the open database stays open.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}


}
