/*
 * Shows the picture named by the PICTURES preference, plays a clapping sound and, six seconds
 * later, moves on. The static currentIndex tracks the position among the current topic's quizzz
 * rows. While rows remain, the index is advanced, PICTURES is set to that row's picture and the
 * puzzle screen is opened again. After the last row the user goes to a list screen chosen by the
 * CHOOSE preference. onPause finishes the activity and releases the player.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import zw.co.gotronicsafrica.studsys66666.R;

public class IntentPartieGagne extends Activity implements TextToSpeech.OnInitListener{
 
 public SQLiteDatabase database;
 /**
  * Number of quizzz rows for the current topic, counted once in onCreate; the delayed step
  * compares currentIndex against it.
  */
 public int questionCount;
 public Context context;
 public TextToSpeech tts;
 /**
  * Static, so the position carries from one instance of this screen to the next within the
  * process; it is a zero-based row position in the opt4-descending order used below.
  */
 public static int currentIndex;
 public MediaPlayer mp = null;
 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.intent_partie_finie);
		
		   File databaseFile;
		   int currentApiVersion = Build.VERSION.SDK_INT;
	         // Same location rule as GOOGLE_IMAGES_INSERT_EDIT: the app-specific external files
	         // directory from API 29 (Q) up, and a path built by StoragePathHelper below that.
	         if (currentApiVersion >= Build.VERSION_CODES.Q) {
	             File filePath = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
	             databaseFile = filePath;
             } else {
	             databaseFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db")); 
         }
		 // The engine initialises asynchronously and reports back to onInit on this activity.
		 tts=new TextToSpeech(this, this);
		 
		 database= SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
		 // All four tables are created if absent, so the count and the query below work on a new
		 // file; only quizzz is read in this class.
		 database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		 database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
		 database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
		 database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
		 
		 String topic = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME", "");
		 String this_image_name= getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE).getString("PICTURES", "");
		 
		 // Counts with the same title filter as the later query, so while the rows are unchanged,
		 // the incremented currentIndex stays within that query's picture list.
		 questionCount= (int)DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topic});
		 
		 Random random = new Random();
		 		
		 Intent intent=getIntent();
		 int driver= intent.getIntExtra("artworkId",R.drawable.bg_class);

		 InputStream istr = null;
		    Bitmap bitmap=null;
		    AssetManager am = context.getAssets();
  	        try {
                // If the asset cannot be opened, the exception is ignored and istr stays null;
                // decodeStream then returns null and the ImageView is left without a bitmap.
                istr =   am.open("images/" + context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("PICTURES", ""));
            } catch(IOException e) {
            }
            
            bitmap = BitmapFactory.decodeStream(istr);
            // Only a stream that was actually opened needs closing.
            if (istr != null) {
                try {
                    istr.close();
                } catch(IOException e) {
                }
            }
            
             ImageView  image = (ImageView)findViewById(R.id.imageFin);
            image.setImageBitmap(bitmap);
		
	       // After the delay, unless the screen has been left, go back to the list or open the next puzzle
	       new Handler().postDelayed(new Runnable() {
	            @Override
	            public void run() {
				 	 if (isFinishing()) return;
				 	 // With three questions, the step at currentIndex 0 moves to 1, the step at 1
				 	 // moves to 2, and the step at 2 (2 >= 3-1) goes to a list. With no questions,
				 	 // 0 >= -1 goes straight to a list.
				 	 if (currentIndex >= questionCount-1) {
				 			SharedPreferences prefs=getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
				        	String choose = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CHOOSE","nothing");
				        	String code = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("CODE","nothing");
				        	
				        	Intent intent;
				        	
				        	 // A missing CHOOSE value reads as "nothing"; that, like any role
				        	 // other than STUDENT or SCHOOL ADMIN, leads to MY_LIST.
				        	 if(choose.equals("STUDENT")) {
				        		intent = new Intent(IntentPartieGagne.this,MY_LIST2.class);
					         }
					         else if(choose.equals("SCHOOL ADMIN")) {
					         	intent = new Intent(IntentPartieGagne.this,ADMIN_LIST.class);
					         }
					         else {
					         	intent = new Intent(IntentPartieGagne.this,MY_LIST.class);
					         }
				        	 startActivity(intent);
				          
				               
				 	 }
				 	 else {
				 	        // Incremented before the picture is picked, so the next puzzle uses
				 	        // the row after the one just completed.
				 	        currentIndex++;
				 	       String topic = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("TOPIC_NAME", "");
				 	        
				                // Ordering by opt4 descending fixes which row each value of
				                // currentIndex selects.
				                Cursor cursor=database.rawQuery("SELECT * FROM quizzz where title=?  order by opt4 desc", new String[]{topic});
				                int rowCount=cursor.getCount();
				                if(rowCount==0) {
				                    Toast.makeText(IntentPartieGagne.this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
				                } else {
				                    ArrayList<String> a = new ArrayList<String>();
				                    ArrayList<String> b= new ArrayList<String>();
				                    ArrayList<String> c = new ArrayList<String>();
				                    ArrayList<String> d = new ArrayList<String>();
				                    ArrayList<String> e = new ArrayList<String>();
				                    ArrayList<String> f = new ArrayList<String>();
				                    ArrayList<String> picture = CursorRowList.startRowList(cursor);
				                    
				                    // Only the picture column is used afterwards. The loop body
				                    // never moves the cursor itself, so it ends only when the
				                    // helper calls step past the last row.
				                    while (cursor.isAfterLast()==false) {
										 CursorColumnPairCollector.addColumnPair(cursor, 1, a, 2, b);
										 CursorColumnPairCollector.addColumnPair(cursor, 3, c, 4, d);
										 CursorColumnPairCollector.addColumnPair(cursor, 5, e, 6, f);
										 CursorColumnCollector.addColumnAndAdvance(cursor, 7, picture);
				                    }
									 
								    String[] picture_array = picture.toArray(new String[0]);
									 
									// The puzzle screen is reopened at difficulty 1 with a fixed
									// artwork resource.
									Intent intent = new Intent(IntentPartieGagne.this , IntentPuzzle.class );
									intent.putExtra("artworkId",R.drawable.ambilwarna_alphacheckered_tiled);
									intent.putExtra("DIFFICULTE",1);
									startActivity(intent);
					                    
									// commit writes synchronously inside this callback, so the new
									// PICTURES value is stored before the started activity's
									// lifecycle callbacks run on the main thread.
									SharedPreferences.Editor editor3 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
					                editor3.putString("PICTURES",picture_array[currentIndex]);                 
					                editor3.commit() ;
				                
				                    cursor.close();
				                }
				        	}
	            }
	        }, 6000);       
		 	 
		 // Any earlier player is stopped and released before a new one replaces it.
		 if (mp != null) {
				mp.stop();
				mp.release();
			}

			// Create the player
			mp = MediaPlayer.create(IntentPartieGagne.this, R.raw.clap);

			// MediaPlayer.create returns a player that is already prepared, so start can be called
			// directly.
			mp.start();

			
	}


	@Override
    public void onInit(int code) {
	       // Selects UK English; a missing or unsupported language is only logged.
	       if (code == TextToSpeech.SUCCESS) {
	            int result = tts.setLanguage(Locale.UK);
	            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
	         	   Log.e("TTS", "This Language is not supported");
	            }
	        } else {
	        	Log.e("TTS", "Initilization Failed!");
	        }
    }
	
	@Override
	public void onPause() {
		super.onPause();
		// Finishing here makes isFinishing true, so a pause within the six seconds stops the
		// delayed step from navigating.
		finish();
		   if(mp != null){
		   mp.stop();
		   mp.release();
		   }
		}
	  
	@Override
	protected void onDestroy() {
		// Releases the text-to-speech engine created in onCreate before the superclass teardown
		// runs.
		tts.shutdown();
		super.onDestroy();
	}
}
