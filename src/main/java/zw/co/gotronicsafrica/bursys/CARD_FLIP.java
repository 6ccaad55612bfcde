/*
 * Quiz card screen for the topic stored under TOPIC_NAME: onCreate opens work2.db, makes sure two
 * quiz tables exist, loads that topic's quizzz rows into the card pager and, half a second later,
 * speaks the first row's correct answer through text-to-speech. Each page change re-runs the same
 * query and speaks the answer at the new page index, unless SUBJECT matches one of three patterns.
 * The button switches the pager between two adapters and the checkbox turns page scaling on or
 * off. Every pause finishes the activity, so a return rebuilds it from onCreate.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ui.CardPagerAdapter;
import app.ui.CardScaleOnPageChangeListener;
import app.ui.CursorUtils;
import app.ui.QuizPagerAdapter;
import app.ui.TextTriple;
import app.ui2.CursorColumnCollector;
import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

public class CARD_FLIP extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextToSpeech.OnInitListener{
	public Button cardTypeButton;

	public TextToSpeech speech;
	public ViewPager viewPager;
	public boolean showingViews = false;
	public QuizPagerAdapter cardAdapter;
	public CardPagerAdapter viewsAdapter;
	public CardScaleOnPageChangeListener cardFlip, viewsFlip;
	 public SQLiteDatabase database;
	
	@SuppressLint("WrongConstant")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main333);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
        cardTypeButton = (Button) findViewById(R.id.cardTypeBtn);
        CheckBox shadowCheckBox = (CheckBox) findViewById(R.id.checkBox);
        shadowCheckBox.setOnCheckedChangeListener(this);
        cardTypeButton.setOnClickListener(this);
        // The activity is its own init listener; onInit sets UK English once the engine is ready.
        speech=new TextToSpeech(this, (TextToSpeech.OnInitListener) this);

        cardAdapter = new QuizPagerAdapter(this);
		
		SharedPreferences preferences=getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		 // Falls back to a fixed topic title when TOPIC_NAME was never saved.
		 final String topic= preferences.getString("TOPIC_NAME", "FAMILY RELIGION AND MORAL EDUCATION Religious practitioners in Christianity");
		 
		
		//create database//
		database = SQLiteDatabase.openOrCreateDatabase(
				Build.VERSION.SDK_INT >=  Build.VERSION_CODES.Q ?
						new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2" + ".db")
						: new File(StoragePathHelper.buildPath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db")), null);

        	 // Turns off write-ahead logging, so this connection uses a rollback journal.
        	 database.disableWriteAheadLogging();
		 //create table//
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR," +
				"mark_image VARCHAR,name VARCHAR);");
		 // Runs on every create with no key or check, so each visit adds one more row of eleven
		 // '0' values to quizzz3.
		 database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");
		 
         String our_tag="SELECT * FROM quizzz where title=?";
		// Cards come in opt1 descending order; the spoken lists below use the same order.
		Cursor c=database.rawQuery(our_tag+" order by opt1 desc", new String[]{topic});

	      
	      // With no rows, viewsAdapter, cardFlip and viewsFlip stay unassigned, so the checkbox
	      // handler does nothing and the button's Views mode shows no adapter.
	      if(c.getCount()==0){
	    	
	      }else{
	    
	    	  while(c.moveToNext()){	 
	    		 
	    		  // quizzz columns run title, question, opt1 to opt4, correct, picture, so each
	    		  // card gets the question, the correct answer and the picture.
	    		  final TextTriple item = new TextTriple(c.getString(1), c.getString(6), c.getString(7));
	    		  getSupportActionBar().setTitle(topic);
                  // cardViews and items grow together, one entry per row, so their indexes
                  // stay paired.
                  cardAdapter.cardViews.add(null);
                  cardAdapter.items.add(item);
                  // These run once per row, so the views adapter and both transformers are rebuilt
                  // on each pass and only the last ones stay; the second argument is 2 dp
                  // converted to pixels.
                  viewsAdapter = new CardPagerAdapter(getSupportFragmentManager(), 2 * getResources().getDisplayMetrics().density);
                  cardFlip = new CardScaleOnPageChangeListener(viewPager, cardAdapter);
                  viewsFlip = new CardScaleOnPageChangeListener(viewPager, viewsAdapter);
                  
                  // as a default, use the Fragment mode
                  viewPager.setAdapter(cardAdapter);
                  // Passing false keeps normal drawing order; the cardFlip built on the latest
                  // pass is the one left attached.
                  viewPager.setPageTransformer(false, cardFlip);
                  // Keeps three pages on each side of the current one alive, so nearby cards are
                  // not rebuilt while swiping.
                  viewPager.setOffscreenPageLimit(3);
      		  	Animation firstAnim2= AnimationUtils.loadAnimation(this,R.anim.bottom_up2);
                viewPager.setAnimation(firstAnim2);
                cardFlip.setScaleEnabled(true);
                viewsFlip.setScaleEnabled(true);
			}
	      }
	      
	      c.close();
	      //let the app speak the question
		  String our_tag3="SELECT * FROM quizzz where title=?";
		  // Same query and order as the card load, so the spoken list lines up with the cards by
		  // index.
		  Cursor c99=database.rawQuery(our_tag3+" order by opt1 desc", new String[]{topic});
		    
		        if(c99.getCount()==0){
		        	c99.close();
		        	
		        }else{
		        	
			          ArrayList<String> al = new ArrayList<String>();
			          ArrayList<String> al1 = CursorRowList.startRowList(c99);
			 
			        // This loop ends only when the helper call moves the cursor past the last row.
			        while(!c99.isAfterLast()){
			        	 CursorUtils.readTwoColumns(c99, 6, al, 2, al1);
			          }
			        final String[] items = al.toArray(new String[0]);
			        final String[] items2 = al1.toArray(new String[0]);
			          // The Handler is bound to the main thread, so the speech runs there 500 ms
			          // later.
			          Handler handler = new Handler();
			          handler.postDelayed(new Runnable() {
		                  @Override
		                  public void run() {
		                	  /* check the subject before speaking */
		           		   	 SharedPreferences   preferences = CARD_FLIP.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		          		        // SUBJECT is read when the runnable fires, not when it is posted,
		          		        // so a value saved in between is the one tested.
		          		        String  subject = preferences.getString("SUBJECT","");
		          		        
		          		        // No speech when SUBJECT contains "ebele" or "hona" or starts with
		          		        // "Chi"; the page-change check below tests the same three.
		          		        if(subject.contains("ebele") || subject.contains("hona") || subject.startsWith("Chi")){}else {
		          		        	 Toast.makeText(CARD_FLIP.this, "Speaking.....",Toast.LENGTH_LONG).show();
		          		          	 // Column 6 of quizzz is "correct", so this is the first row's
		          		          	 // value in descending order.
		          		          	 String q = items[0];
		                     		speech.speak(q, TextToSpeech.QUEUE_FLUSH, null);
		          		        }
		          		         		
		                  	
		                  }
		                  
		              }, 500L);
			          // Closing here does not affect the runnable, which reads only the String
			          // arrays already copied out of the cursor.
			          c99.close();   
		        
		        }
		        
		        //let the app speak the question of the page that is slid to
		        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int i) {
						// Runs on every swipe and re-queries the database rather than reusing the
						// list built in onCreate.
						SQLiteDatabase database1 = database;
						 String our_tag31="SELECT * FROM quizzz where title=?";
						 Cursor c991=database1.rawQuery(our_tag31+" order by opt1 desc", new String[]{topic});
						   
						        if(c991.getCount()==0){
						        	c991.close();
						        }else{
						         ArrayList<String> al2 = CursorRowList.startRowList(c991);
						        	while(!c991.isAfterLast()) {
						        		 CursorColumnCollector.addColumnAndAdvance(c991, 6, al2);
							        }
						        		
				        			
						        // Index i is the selected page: swiping to the third card gives i
						        // = 2 and speaks the third row's answer, which pairs up because
						        // cardAdapter.items came from the same ordered query.
						        String[] items22 = al2.toArray(new String[0]);
						          
							           		   	 SharedPreferences   preferences = CARD_FLIP.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
							          		        String  subject = preferences.getString("SUBJECT","");
							          		        
							          		        
							          		        if(subject.contains("ebele") || subject.contains("hona") || subject.startsWith("Chi")){}else {
							          		        	 Toast.makeText(CARD_FLIP.this, "Speaking.....",Toast.LENGTH_LONG).show();
							          		         	String q = items22[i];
							          		        	
							          		        	CARD_FLIP.this.speech.speak(q, TextToSpeech.QUEUE_FLUSH, null);
							          		        }
					           
					         c991.close();    
						        
						        }
					}

					@Override
					public void onPageScrolled(int i, float v, int i1) {
						
					}

					@Override
					public void onPageScrollStateChanged(final int i) {
						
					}
				});       
	          
	      
	}
	
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// Toggles the page scaling of both transformers

		if (cardFlip == null) return;
		cardFlip.setScaleEnabled(isChecked);
		viewsFlip.setScaleEnabled(isChecked);
		
	}

	@Override
	public void onClick(View view) {
		// The button text names the mode just switched to: the first press moves to Views, the
		// next back to Fragments.
		if (!showingViews) {
			cardTypeButton.setText("Views");

			viewPager.setAdapter(viewsAdapter);
			viewPager.setPageTransformer(false, viewsFlip);
		} else {
			cardTypeButton.setText("Fragments");

			viewPager.setAdapter(cardAdapter);
			viewPager.setPageTransformer(false, cardFlip);
		}

		showingViews = !showingViews;
		
	}

	@Override
	public void onInit(int i) {
		if (i == TextToSpeech.SUCCESS) {

			// setLanguage returns a status code; a missing or unsupported UK voice is logged and
			// speech is stopped, while a failed engine start is only logged.
			int result = speech.setLanguage(Locale.UK);

			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
				speech.stop();
			}

		} else {
			Log.e("TTS", "Initilization Failed!");
		}
	}
   
	@Override
	public void onPause() {
	    super.onPause();
	        // Every pause ends the activity, so coming back reloads the cards, inserts another
	        // quizzz3 row and speaks again.
	        finish();
	        speech.stop();
	}

	@Override
	protected void onDestroy() {
		// The speech engine is released before the database is closed; both were opened in
		// onCreate.
		speech.shutdown();
		database.close();
		super.onDestroy();
	}
}
