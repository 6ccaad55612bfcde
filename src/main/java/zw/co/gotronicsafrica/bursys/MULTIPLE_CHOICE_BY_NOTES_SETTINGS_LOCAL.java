/*
 * Lets a user write a series of notes paragraphs under one topic title, each with an optional
 * picture and audio clip, and stores them in a local SQLite file. onCreate opens the database,
 * creates the work and quizzz tables if needed, restores the last topic from shared preferences
 * and counts that topic's existing rows. The picture and audio choices start other activities with
 * request codes, and onActivityResult fills picEdit with Base64 JPEG text or copies the audio into
 * an .mp3 file and fills answerEdit. Next adds one quizzz row and clears the form, while Save adds
 * a work row plus a last quizzz row and opens MY_LIST. The database stays open until onDestroy.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import picker.ImagePickerDialog;
import app.ui.BitmapEncoder;
import app.ui.BitmapViewHelper;
import app.ui.CallbackClickListener;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.DialogIntents;
import app.ui.EditTextUtils;
import app.ui.IntentFactory;
import app.ui.LabelTextSetter;
import app.ui.NotesImagePickedHandler;
import app.ui.SqlExecutor2;
import app.ui.TextAppendHelper3;
import app.ui.TextQueryHelper;
import app.ui2.EditTextHelper;
import app.ui.SqlQueryHelper;
import app.ui2.StoragePathHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL extends Activity {
	
	/**
	 * questionEdit's trimmed text is stored as the correct column and also names the .mp3 file;
	 * answerEdit's text goes into the opt2 column.
	 */
	public EditText questionTextEdit,titleEdit,picEdit,answerEdit,questionEdit;
	public Button nextButton,saveButton,addAudioButton;
	public TextView questionNumberView;
	/**
	 * Both streams are reassigned by each audio branch of onActivityResult and closed in that
	 * branch's finally block.
	 */
	public InputStream audioInput;
	public OutputStream audioOutput;
	public ImageView pictureView;
	/**
	 * These values are computed once, when the instance is created, so every row saved from this
	 * screen carries the same dateTime, and the PIC preference gets the same dateStamp.
	 */
	public Date now= new Date();
    public String dateTime = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), now, "yyyy-MM-dd HH:mm:ss").format(now);
    public String dateStamp = DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss"), now, "yyyyMMddHHmmss").format(now);
	
	public SQLiteDatabase database;
	/**
	 * Static, so the count is shared by every instance of this class in the process; onCreate and
	 * the Next handler both reset it from a COUNT query.
	 */
	public static int paragraphCount;
	/**
	 * Holds the Uri of the most recently picked or recorded audio.
	 */
	public Uri pickedUri;

	public MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL() {
		DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
				DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("EE"), now, "MM"),
						now, "dd"), now, "yyyy"), now, "yyyy-MM-dd"), now, "MMdd").format(now);
	}
	
	/**
	 * Each request code has its own independent if block: 123 is the camera, 43 a gallery image,
	 * 439 an audio file, 2 a voice recording, and 0 is copied the same way as 439. Results other
	 * than RESULT_OK are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data)
	  {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 123 comes from the camera option, which hands back a Bitmap in the
		// "data" extra.
		if (resultCode == RESULT_OK && requestCode == 123 ) 
		{
		    // Nothing is encoded until the user answers YES, and the dialog can't be dismissed by
		    // touching outside it.
		    AlertDialog alert=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.this).create();
		    alert.setIcon(R.mipmap.ic_launcher);
		    alert.setTitle("Alert message");
		    alert.setCancelable(false);
		    alert.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute."
					+ "It depends with the size and processing power of your phone.\n\nDo you wish to proceed?");
		    alert.setButton(Dialog.BUTTON_NEUTRAL, "NO,cancel", new  DialogInterface.OnClickListener() 
			{
		        @Override
		        public void onClick(DialogInterface dialog, int which) 
		        {
		             dialog.dismiss();
		        }
		    });
			
		    alert.setButton(Dialog.BUTTON_POSITIVE, "YES,proceed", new  DialogInterface.OnClickListener() 
			{
		        @Override
		        public void onClick(DialogInterface dialog, int which) 
		        {
		        	 dialog.dismiss();
		        	 Bitmap bitmap ;
				     bitmap = (Bitmap) data.getExtras().get("data");
					  // The encoded text goes into picEdit, so the picture column of quizzz holds
					  // the JPEG data at quality 50 rather than a file name.
					  ByteArrayOutputStream byteArrayBitmapStream = BitmapViewHelper.setBitmapAndCreateStream(pictureView, bitmap);
					  String encodedImage = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, byteArrayBitmapStream, Base64.DEFAULT);
					  picEdit.setText(encodedImage);
		               }
		            });
		    alert.show();
		    }
		
	    if(resultCode == RESULT_OK && requestCode==43 ) 
		{
		    Uri uri= data.getData();
		    // A final copy of the Uri, so the anonymous button listeners below can read it.
		    final Uri uriss=uri;
	  	  
	  	 AssetFileDescriptor fd = null;
		  try{
		    	 // The descriptor is opened only to read the file length; if the Uri can't be
		    	 // opened, the method returns without showing any dialog.
		    	 fd =  getApplicationContext().getContentResolver().openAssetFileDescriptor(data.getData(), "r");
		     }catch (FileNotFoundException e) {
		        e.printStackTrace();
		        return;
		    }
		// An unknown length of -1 takes the smaller-file branch.
		long fileSize = fd.getLength();
		try {
			fd.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The threshold is 100000 bytes: a 250000-byte image gets the WARNING dialog, while an
		// 80000-byte one gets the ordinary message. Both YES handlers decode and encode the image
		// in the same way.
		int imageCopySize=100000;
		AlertDialog alert;
		if(fileSize>imageCopySize)
		{
			alert=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.this).create();
		    alert.setIcon(R.mipmap.ic_launcher);
		    alert.setTitle("WARNING");
		    alert.setCancelable(false);
		    alert.setMessage("This image is too big it may take too long to process or freeze your phone for 1 to 7 minutes.\n\nDo you wish to proceed.");
		    alert.setButton(Dialog.BUTTON_POSITIVE, "YES,proceed", new  DialogInterface.OnClickListener() 
			{
		        @Override
		        public void onClick(DialogInterface dialog, int which) 
		        {
		        	 dialog.dismiss();
		        	 Bitmap bitmap = null;
				     try {
						 // getBitmap decodes the image at full size before it is shown and
						 // compressed.
						 bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uriss);
						  pictureView.setImageBitmap(bitmap);
					} catch (IOException e) {
						 e.printStackTrace();
					}
					// If decoding failed, picEdit keeps whatever text it had, such as the
					// download.png placeholder.
					if (bitmap == null) return;
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					String cs = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, stream, Base64.DEFAULT);
					picEdit.setText(cs);
		               }
		            });
		    alert.setButton(Dialog.BUTTON_NEUTRAL, "NO,cancel", new  DialogInterface.OnClickListener() 
			{
		        @Override
		        public void onClick(DialogInterface dialog, int which) 
		        {
		             dialog.dismiss();
		        }
		    }); 
		}else {
			alert=new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.this).create();
		    alert.setIcon(R.mipmap.ic_launcher);
		    alert.setTitle("Alert message");
		    alert.setCancelable(false);
		    alert.setMessage("Uploading your image or picture may take  1 to 7 minutes or less than a minute."
					+ "It depends with the size and processing power of your phone.\n\nDo you wish to proceed?");
		    alert.setButton(Dialog.BUTTON_NEUTRAL, "NO,cancel", new  DialogInterface.OnClickListener() 
			{
		        @Override
		        public void onClick(DialogInterface dialog, int which) 
		        {
		             dialog.dismiss();
		        }
		    });
			
		    alert.setButton(Dialog.BUTTON_POSITIVE, "YES,proceed", new  DialogInterface.OnClickListener() 
			{
		        @Override
		        public void onClick(DialogInterface dialog, int which) 
		        {
		        	 dialog.dismiss();
		        	 Bitmap bitmap = null;
				     try {
						 bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uriss);
						  pictureView.setImageBitmap(bitmap);
					} catch (IOException e) {
						 e.printStackTrace();
					}
					if (bitmap == null) return;
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					String cs = BitmapEncoder.encodeToBase64(bitmap, Bitmap.CompressFormat.JPEG, 50, stream, Base64.DEFAULT);
					picEdit.setText(cs);
		               }
		            });
			
		}
		 // Shows whichever dialog the size check built.
		 alert.show();
		 
		}
	    if (resultCode == RESULT_OK && requestCode == 0) {
	    	
	  	    pickedUri = data.getData();
	  		  
	  	    try {
	  	      audioInput = this.getContentResolver().openInputStream(pickedUri);
	  	      // On Android Q and later, the trimmed question text plus .mp3 is appended straight
	  	      // onto the external files directory path string; on older versions the file is
	  	      // created in the external storage root.
	  	      File keyFile =Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q ? new File(getApplicationContext()
				  .getExternalFilesDir(null)+questionEdit.getText().toString().trim()+".mp3") : new File(Environment.getExternalStorageDirectory(),questionEdit.getText().toString().trim()+".mp3");
	  	      this.audioOutput = new FileOutputStream(keyFile);
	  	      int number;
	  	      byte[] buffer = new byte[1024];
	  	      answerEdit= findViewById(R.id.answer1a);
	  	      
	  	     // read returns -1 at the end of the stream, which ends the loop; each chunk is
	  	     // written to the file, and its Base64 text is put into answerEdit.
	  	     while ((number = audioInput.read(buffer)) > 0)
	  	      {
	  	  	   audioOutput.write(buffer, 0, number);
	  	  	   String byteString = Base64.encodeToString(buffer, 0, number, Base64.DEFAULT);
	  	  	  
	  	  	 answerEdit.setText(byteString);
	  	  	 addAudioButton.setText(questionEdit.getText().toString()+".mp3");
	  	    }
	  	    }catch (IOException e) {
		      // We should always catch exceptions!
		      e.printStackTrace();
		      // Any IOException while opening or copying ends up here, and the finally block still
		      // runs to close the streams.
		      Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
	  	    }finally {
		  	      try {
		  	      // The inner try/finally closes the output stream even when closing the input
		  	      // stream throws.
		  	      try {
		  	      if (audioInput != null) audioInput.close();
		  	      } finally {
		  	      if (audioOutput != null) audioOutput.close();
		  	      }
		  	      }catch (IOException e2) {
		  	      Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
	  	        }
		    }
		}
	    
	    //AUDIO FILE CHOSER
	    if (resultCode == RESULT_OK && requestCode == 439) {

	    	  // Copies the chosen audio file exactly as the request-code-0 branch does, filling
	    	  // answerEdit and relabelling the audio button with the file name.
	    	  pickedUri = data.getData();
	    	
	    	  try {
	    	    audioInput = this.getContentResolver().openInputStream(pickedUri);
	    	    File keyFile =Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q ? new File(getApplicationContext()
					.getExternalFilesDir(null)+questionEdit.getText().toString().trim()+".mp3") : new File(Environment.getExternalStorageDirectory(),questionEdit.getText().toString().trim()+".mp3");
	    	    this.audioOutput = new FileOutputStream(keyFile);
	    	    int number;
	    	    byte[] buffer = new byte[1024];
	    	    answerEdit= findViewById(R.id.answer1a);
	    	    
	    	   while ((number = audioInput.read(buffer)) > 0)
	    	    {
	    	  	   audioOutput.write(buffer, 0, number);
	    	  	   String byteString = Base64.encodeToString(buffer, 0, number, Base64.DEFAULT);
	    	  	    
	    	  	 answerEdit.setText(byteString);
	    	  	 addAudioButton.setText(questionEdit.getText().toString()+".mp3");
	    	  }
	    	  }catch (IOException e) {
	    	    // We should always catch exceptions!
	    	    e.printStackTrace();
	    	    Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
	    	  }finally {
	    	      try {
	    	      try {
	    	      if (audioInput != null) audioInput.close();
	    	      } finally {
	    	      if (audioOutput != null) audioOutput.close();
	    	      }
	    	      }catch (IOException e2) {
	    	      Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
	    	    }
	    	  }
		}
	    // A voice recording is copied to the same .mp3 name, but unlike the file branches this
	    // leaves answerEdit and the button label unchanged.
	    if (resultCode == RESULT_OK && requestCode == 2) {

	    	  pickedUri = data.getData();
	    	 
	    	  try {
	    	    audioInput = this.getContentResolver().openInputStream(pickedUri);
	    	    File keyFile =Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q ? new File(getApplicationContext()
					.getExternalFilesDir(null)+questionEdit.getText().toString().trim()+".mp3") : new File(Environment.getExternalStorageDirectory(),questionEdit.getText().toString().trim()+".mp3");
	    	    this.audioOutput = new FileOutputStream(keyFile);
	    	    int number;
	    	    byte[] buffer = new byte[1024];
	    	    
	    	     // Copies the recording into the file.
	    	     while ((number = audioInput.read(buffer)) > 0)
	    	    {
	    	    	audioOutput.write(buffer, 0, number);
	    	    }
	    	  }catch (IOException e) {
	    	    // We should always catch exceptions!
	    	    e.printStackTrace();
	    	    Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
	    	  }finally {
	    	      try {
	    	      try {
	    	      if (audioInput != null) audioInput.close();
	    	      } finally {
	    	      if (audioOutput != null) audioOutput.close();
	    	      }
	    	      }catch (IOException e2) {
	    	      Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
	    	    }
	    	  }
		}
	}

	  @Override
	  @SuppressLint("GestureBackNavigation")
	  public void onBackPressed()
	  {
	      // Not cancelable, so only one of the two buttons closes it.
	      AlertDialog alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.this).create();
		    alert.setIcon(R.mipmap.ic_launcher);
		 	alert.setTitle("ALERT");
		 	 alert.setCancelable(false);
		    alert.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
		    alert.setButton(Dialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() 
			{
		        @Override
		        public void onClick(DialogInterface dialog, int which) 
		        {
		        	// YES sits on the neutral button; it opens MY_LIST and finishes this
		        	// activity. NO CANCEL only closes the dialog.
		        	Intent intent = new Intent(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.this,MY_LIST.class);
		        	
		            startActivity(intent);
		            finish();
		         }
		    });
		   
		    // The listener is empty; the dialog closes on its own when the button is pressed, and
		    // the user stays on this screen.
		    alert.setButton(Dialog.BUTTON_POSITIVE, "NO CANCEL", new  DialogInterface.OnClickListener() 
			{
		        @Override
		        public void onClick(DialogInterface dialog, int which) 
		        {
		        }
		    }); 
		    alert.show(); 
		}
	
    /**
     * The views must be looked up before the listeners and the preference restore use them, and
     * the database is opened before paragraphCount is counted from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
         setContentView(R.layout.quiz3_notes_settings_local);
         
         pictureView= (ImageView)findViewById(R.id.picture1);
         nextButton = findViewById(R.id.next);
         saveButton = findViewById(R.id.save);
         questionNumberView=findViewById(R.id.question_number);
         titleEdit=findViewById(R.id.edit_title);
         picEdit=findViewById(R.id.edit_pic);
         answerEdit=findViewById(R.id.answer1a);
         questionTextEdit=findViewById(R.id.edit_question);
         questionEdit=findViewById(R.id.question_edit1);
         // A placeholder value, stored in the picture column when no picture is picked.
         picEdit.setText("download.png");
         addAudioButton=findViewById(R.id.add_audio);
         addAudioButton.setOnClickListener(new View.OnClickListener()
         {
        	     @Override
        	     @SuppressLint("ResourceType")
        		 public void onClick(View view)
          				{
          					EditTextUtils.readText(titleEdit);
          					EditTextUtils.readText(questionTextEdit);
          					EditTextUtils.readText(picEdit);
          					EditTextUtils.readText(questionEdit);
          					  
          					// Checks the raw length, so a field holding only spaces passes this
          					// check even though the file name is built from the trimmed text.
          					if (questionEdit.length()==0)
          					{
          						AlertDialog alert=DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.this), R.mipmap.ic_launcher, "ALERT", false,"FILL IN TEXT FIELDS FIRST.");
          						alert.setButton(Dialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
          						{
          							@Override
          							public void onClick(DialogInterface dialog, int which)
          							{

          							}
          						});
          						alert.show();
          					}
          					else
          					{
          					 AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.this);
          				        builder.setTitle("SELECT");
          				        // Item 0 starts a recording with request code 2, and item 1 opens
          				        // an audio chooser with request code 439; both results come back
          				        // through onActivityResult.
          				        String[] types = {"RECORD VOICE NOTE","ADD AUDIO FROM FILE MANAGER"};
          				        builder.setCancelable(false);
          				        builder.setSingleChoiceItems(types, 100, new DialogInterface.OnClickListener() {

          				            @Override
          				            public void onClick(DialogInterface dialog, int which) 
          				            {
          				            	Intent intent;
          				                switch (which) {
          				                    case 0:
          				                    	  intent = DialogIntents.createIntentAfterCancel(dialog, MediaStore.Audio.Media.RECORD_SOUND_ACTION);
          				                          startActivityForResult(intent, 2);  
          				                        break;
          				                    case 1:
          				                       	intent = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "audio/*");
          				                        startActivityForResult(intent, 439);
          				                        break;
          				                }
          				            }
          				        });
          				        builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {

          				            @Override
          				            public void onClick(DialogInterface dialog, int which) {
          				                dialog.cancel();
          				            }
          				        });

          				        builder.show();
          					
          					}
          			}
              });
//          OPEN OR CREATE THE DATABASE AND MAKE SURE ITS TABLES EXIST.
           database=SQLiteDatabase.openOrCreateDatabase(Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q ? new File(getApplicationContext()
					 .getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work2.db") : new File (StoragePathHelper.buildPath(new StringBuilder(),"/TEACHER STUDSYS+ Database/work2.db")), null);
             // Keeps SQLite in rollback-journal mode, so committed data sits in the database file
             // itself instead of a separate -wal file.
             database.disableWriteAheadLogging();
                   
                 // work gets one row per saved topic and quizzz one row per paragraph; IF NOT
                 // EXISTS makes both statements harmless on every launch.
                 String statement3="CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);";
                 database.execSQL(statement3);
               
                 String statement4 = "CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);";
                 database.execSQL(statement4);
          
           // TOPIC is written by the Next handler, so returning to this screen continues the same
           // topic title.
           SharedPreferences preferences1 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);  
           String STOP1 = preferences1.getString("TOPIC", "");
           titleEdit.setText(STOP1);
//          COUNT HOW MANY PARAGRAPHS OF THIS TOPIC ARE INSIDE
              paragraphCount=(int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?",
					new String[]{EditTextHelper.getTrimmedText(titleEdit)});
//           LISTEN FOR A CLICK FOR OPEN CHOOSE PICTURE DIALOG
           
             pictureView.setOnClickListener(new View.OnClickListener()
             {
            	    @Override
            	    @SuppressLint("ResourceType")
            		public void onClick(View view)
	  					{
	  						// Item 0 is the camera (code 123), item 1 the phone gallery (code 43),
	  						// and item 2 the picker for images bundled in assets.
	  						AlertDialog.Builder builder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.this);
	  				        builder.setTitle("SELECT");
	  				        String[] types = {"CAMERA","PHONE GALLERY", "STUDSYS GALLERY"};
	  				        builder.setCancelable(false);
	  				        builder.setSingleChoiceItems(types, 100, new DialogInterface.OnClickListener() {

	  				            @Override
	  				            public void onClick(DialogInterface dialog, int which) 
	  				            {
	  				            	Intent intent;
	  				                switch (which) {
	  				                    case 0:
	  				                    	  intent = DialogIntents.createIntentAfterCancel(dialog, MediaStore.ACTION_IMAGE_CAPTURE);
	  				                          startActivityForResult(intent, 123);  
	  				                        break;
	  				                    case 1:
	  				                       	intent = IntentFactory.newIntent(dialog, Intent.ACTION_GET_CONTENT, "image/*");
	  				                        startActivityForResult(intent, 43);
	  				                        break;
	  				                    case 2:
	  				                      	 dialog.cancel();
	  				                      	 // pick one of the pictures bundled in the assets "images" folder
	  				                      	 ImagePickerDialog pickerDialog = new ImagePickerDialog(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.this);
	  				                      	 pickerDialog.title = "CHOOSE A PICTURE";
	  				                      	 pickerDialog.searchHint = "search images";
	  				                      	 AssetManager assets = getAssets();
	  				                      	 try {
	  				                      		 // assets.list gives the file names in the images
	  				                      		 // folder; if it throws, the picker is still shown,
	  				                      		 // with no items set.
	  				                      		 pickerDialog.setItems(Arrays.asList(assets.list("images")));
	  				                      	 } catch (IOException e) {
	  				                      		 e.printStackTrace();
	  				                      	 }
	  				                      	 pickerDialog.dialog.setCancelable(true);
	  				                    	 pickerDialog.cancelListener = new CallbackClickListener(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.this,pickerDialog);
	  		  			                     pickerDialog.show(new NotesImagePickedHandler(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.this,pickerDialog));
	  		  			       					 // The asset picker path returns here, as does any
	  		  			       					 // unknown index, so PIC is written only for the
	  		  			       					 // camera and gallery choices.
	  		  			       					 return;
	  				                    default:
	  				                    	return;
	  				                }
	  				                String topic=questionTextEdit.getText().toString();
		  	            			SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);                                     
		  	            			SharedPreferences.Editor editor = preferences.edit();
		  	            			// Stores the instance's fixed dateStamp under PIC in the same
		  	            			// preferences file that holds TOPIC.
		  	            			editor.putString("PIC", dateStamp);
		  	            			editor.commit();
	  				            }
	  				        });
	  				        
	  				        builder.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {

	  				            @Override
	  				            public void onClick(DialogInterface dialog, int which) {
	  				                dialog.cancel();
	  				            }
	  				        });

	  				        builder.show();
	  					}
              });
      	
//    LISTEN FOR A CLICK FOR SAVE ITEM
            saveButton.setOnClickListener(new View.OnClickListener()
            {
                 @Override
                 public void onClick(View view)
                 {
           
         // All four values are trimmed; the picture isn't checked, because it defaults to the
         // placeholder.
         String title=EditTextHelper.getTrimmedText(titleEdit);
         String question=EditTextHelper.getTrimmedText(questionTextEdit);
         String answer1=EditTextHelper.getTrimmedText(questionEdit);
         String pic=EditTextHelper.getTrimmedText(picEdit);
//         MAKE SURE ALL FIELDS ARE NOT EMPTY BEFORE SAVING
         
         if ( (title.length()==0 )|| (question.length()==0 ) || (answer1.length()==0)  )
         {
        	 AlertDialog alert=DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.this), R.mipmap.ic_launcher, "ALERT", false,"FILL IN TEXT FIELDS FIRST.");
        	 alert.setButton(Dialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
        	 {
        	 	@Override
        	 	public void onClick(DialogInterface dialog, int which)
        	 	{

        		}
        	 });
        	 alert.show();
          }else{
//         	CHECK IF AN ITEM ALREADY EXISTS IN THE DATABASE
            	   Cursor trip = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});
           			 
//            	   if its there then do not attempt to insert it
                         if(trip.getCount() == 0)
                         {
           			    		  SharedPreferences preferenc = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);  
           		                  String STORAGE = preferenc.getString("NAME", "");
           		                  String SCHOOL = preferenc.getString("SCHOOL", "");
           		                  // Disabled before inserting so a second tap can't add the rows
           		                  // twice; on success the activity finishes.
           		                  saveButton.setEnabled(false);
           		                  // The teacher column joins NAME and SCHOOL with a newline,
           		                  // exercise_number is the fixed string 7, and database_code is
           		                  // the GRADE preference or nothing when unset.
           		                  database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);", new Object[]{title, STORAGE + "\n" + SCHOOL, "7",
           		                		  dateTime, getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("GRADE", "nothing")});

           	      // Save also stores the form's current contents as one more quizzz row, in the
           	      // same column order as the Next handler.
           	      database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{title, question, dateTime,
           	    		  answerEdit.getText().toString(), "0", "0", answer1, pic});
           	      

                 

       						    	
       		 Intent browseIntent=new Intent(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.this,MY_LIST.class);
       			 startActivity(browseIntent);
       			 finish();
       		 
                         }else
                         {
                         	// One alert is shown for each matching work row; its OK button turns
                         	// the save button back on.
                         	while(trip.moveToNext())
                            	 {
                            	    AlertDialog alert=DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.this), R.mipmap.ic_launcher, "ALERT", false,"RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");

                              	   alert.setButton(Dialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
                              	   {
                              	   	@Override
                              	   	public void onClick(DialogInterface dialog, int which)
                              	   	{
                              	   		saveButton.setEnabled(true);
                                       }
                              	   });
                              	   alert.show();
                               }
                         }
                         // The cursor is closed on both paths, after finish() on the success path.
                         trip.close();
             }
   }});
	    
            	// Shows the number of the paragraph about to be written, one more than the stored
            	// count.
            	LabelTextSetter.setLabelText(paragraphCount+1,")",questionNumberView);
         
  //          SAVE THE PARAGRAPH AND MOVE ON TO THE NEXT ONE
         nextButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            
          // Reads and validates the form the same way as the Save handler.
          String title=EditTextHelper.getTrimmedText(titleEdit);
          String question=EditTextHelper.getTrimmedText(questionTextEdit);
          String answer1=EditTextHelper.getTrimmedText(questionEdit);
          String pic=EditTextHelper.getTrimmedText(picEdit);
            	if ( (title.length()==0 )|| (question.length()==0 ) 
          			|| (answer1.length()==0)  )
          {
            	AlertDialog alert=DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.this), R.mipmap.ic_launcher, "ALERT", false,"FILL IN TEXT FIELDS FIRST.");
               alert.setButton(Dialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
                {
               	@Override
               	public void onClick(DialogInterface dialog, int which)
               	{
               		nextButton.setEnabled(true);
               	}
                });
                alert.show();
          }else{
//         	CHECK IF THIS TITLE ALREADY EXISTS IN THE WORK TABLE
           Cursor trip = database.rawQuery("SELECT * FROM work where name=?", new String[]{title});
   
         	if(trip.getCount() == 0)
         	{
               // Disabled during the insert and turned back on once the row is written.
               nextButton.setEnabled(false);
               
			SharedPreferences preferences = getSharedPreferences("MyApp_Settings00xbn",
					Context.MODE_PRIVATE);
			 SharedPreferences.Editor editor = preferences.edit();
			   // Saving the title here lets onCreate restore it the next time the screen opens.
			   editor.putString("TOPIC", title);
			   editor.commit();
			   // Recounted from the database before inserting, so the toast names the paragraph
			   // being saved: with 2 stored rows it reads PARAGRAPH 3, and the inserted row
			   // becomes the third. The toast is shown before the insert runs.
			   paragraphCount=(int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{title});
         		 int count= paragraphCount +1;
         		 Toast.makeText(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.this, "PARAGRAPH "+count+" SUCCESSFULLY SAVED", Toast.LENGTH_LONG).show();
           		database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);", new Object[]{title, question, dateTime,
           				answerEdit.getText().toString(), "0", "0", answer1, pic});
        				 
             nextButton.setEnabled(true);
//                  adding one to the paragraph count, then show the next number and reset the picture
                    paragraphCount++;
        	   	         Uri imageUri = Uri.parse(TextAppendHelper3.appendText(paragraphCount+1,")" ,questionNumberView,"android.resource://")
        	   	        		 .append(getPackageName()).append("/drawable/cam3").toString());
         			
					  // The title is locked after the first paragraph, so every later paragraph
					  // goes under the same topic.
					  titleEdit.setFocusable(false);
	                  pictureView.setImageURI(imageUri);
	                
                    // The question fields are cleared and picEdit goes back to the placeholder,
                    // but answerEdit keeps its text, so the next row stores it again unless new
                    // audio replaces it.
                    questionEdit.setText("");
                  questionTextEdit.setText("");
                  picEdit.setText("download.png");
         	}else
         	{
         	// The duplicate-title path here matches Save's: one alert per matching row, and its OK
         	// button re-enables the save button.
         	while(trip.moveToNext())
            	 {
                         AlertDialog alert=DialogFactory.create(new AlertDialog.Builder(MULTIPLE_CHOICE_BY_NOTES_SETTINGS_LOCAL.this), R.mipmap.ic_launcher, "ALERT", false,"RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                       alert.setButton(Dialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
                      {
                      	@Override
                      	public void onClick(DialogInterface dialog, int which)
                      	{
                      		saveButton.setEnabled(true);
                      	}
                      });
                      alert.show();
                     }
         	}
         	trip.close();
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
		// The click listeners use this connection for as long as the activity lives, so it is
		// closed only here.
		database.close();
	}
}
