/*
 * Shows the quiz rows of one topic as swipeable cards and reads card text aloud with TextToSpeech.
 * onCreate opens the work3.db file on external storage and makes sure the quiz tables exist. It
 * loads every quizzz row whose title equals the TOPIC_NAME preference into QuizPagerAdapter, then
 * wires up the ViewPager, the card-type button and the scale checkbox. The same query runs again
 * to gather the strings that are spoken, once 500 ms after creation and again whenever a page is
 * selected. onClick swaps the pager between two adapters and their matching page transformers,
 * onCheckedChanged toggles scaling on both, and the database and speech engine stay open until
 * onDestroy.
 */
package zw.co.gotronicsafrica.bursys;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * The activity is its own click listener for the card-type button, change listener for the
 * checkbox and init listener for the speech engine, so all three callbacks share the fields below.
 */
public class CARD_FLIP_DATABASE extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextToSpeech.OnInitListener {

    public ViewPager viewPager;
    public QuizPagerAdapter pagerAdapter;
    public CardPagerAdapter cardAdapter;
    public TextToSpeech tts;
    public Button cardTypeButton;
    /**
     * Each click flips this flag: false means the next click installs cardAdapter with
     * cardFlipEffect, and true means it restores pagerAdapter with pagerFlipEffect.
     */
    public boolean fragmentMode = false;
    public CardScaleOnPageChangeListener pagerFlipEffect;
    public CardScaleOnPageChangeListener cardFlipEffect;
    /**
     * Opened in onCreate and closed only in onDestroy; the page listener queries it on every page
     * change, so it must stay open for the whole life of the activity.
     */
    public SQLiteDatabase database;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main333);


        viewPager = findViewById(R.id.viewPager);
        cardTypeButton = findViewById(R.id.cardTypeBtn);

        final CheckBox checkBox = findViewById(R.id.checkBox);
        checkBox.setOnCheckedChangeListener(this);

        cardTypeButton.setOnClickListener(this);
        tts = new TextToSpeech(this, this);

        pagerAdapter = new QuizPagerAdapter(this);
////////////////////////////////////////////////////////////////////////////////////////
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // TOPIC_NAME picks which quizzz rows are shown and is the bind value of all three queries
        // and the action bar title; the long default string is used when the key is absent.
        String topicName = prefs.getString("TOPIC_NAME", "FAMILY RELIGION AND MORAL EDUCATION Religious practitioners in Christianity");

        SharedPreferences sharedPrefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        sharedPrefs.getString("DATABASES", "work3");

////////////////////////////////////////////////////////////////////////////////////////
// open the quiz database
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // From Android 10 (API 29) the file sits under the app's own external files directory, and
        // older versions use the root of shared external storage; both paths end in the same
        // folder and file name.
        if (currentapiVersion >= android.os.Build.VERSION_CODES.Q) {
            database = SQLiteDatabase.openOrCreateDatabase(new File((getApplicationContext().getExternalFilesDir(null)) + "/TEACHER STUDSYS+ Database/work3.db"), null);
        } else {
            database = SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStorageDirectory().toString() + "/TEACHER STUDSYS+ Database/work3.db"), null);
        }
        // Turns write-ahead logging off, so this connection uses the rollback journal.
        database.disableWriteAheadLogging();
////////////////////////////////////////////////////////////////////////////////////////
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
////////////////////////////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////////////////////////////
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        // Runs on every creation, so quizzz3 gains one more row of '0' values each time this
        // screen opens.
        database.execSQL("INSERT INTO quizzz3 VALUES('0','0','0','0','0','0','0','0','0','0','0');");

////////////////////////////////////////////////////////////////////////////////////////
        String query1 = "SELECT * FROM quizzz where title=? order by opt1 asc";

        // go through each row
        Cursor cursor = database.rawQuery(query1, new String[]{topicName});

        // Only this loop assigns cardAdapter and both flip effects; with no matching row they
        // stay null, which onCheckedChanged skips and onClick hands to the pager as they are.
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {

                // card holding the question, the answer and the picture
                TextTriple text2 = new TextTriple(cursor.getString(1), cursor.getString(6), cursor.getString(7));

// Rename it
                getSupportActionBar().setTitle(topicName);
                // cardViews and items grow together, one null slot per item, so their
                // indexes stay in step.
                pagerAdapter.cardViews.add(null);
                pagerAdapter.items.add(text2);

                // The adapter, both transformers, the pager settings and the animation are rebuilt
                // on every row, so after the loop the fields hold the objects made for the last
                // row; pagerAdapter is the single instance made before the loop and keeps every
                // item. The second argument is twice the display density, e.g. 6.0 on a screen
                // whose density is 3.0.
                cardAdapter = new CardPagerAdapter(getSupportFragmentManager(), 2 * getResources().getDisplayMetrics().density);

                pagerFlipEffect = new CardScaleOnPageChangeListener(viewPager, pagerAdapter);
                cardFlipEffect = new CardScaleOnPageChangeListener(viewPager, cardAdapter);

                viewPager.setAdapter(pagerAdapter);
                viewPager.setPageTransformer(false, pagerFlipEffect);
                // Keeps three pages on each side of the current one attached to the pager.
                viewPager.setOffscreenPageLimit(3);
                Animation animFadeIn;

                animFadeIn = AnimationUtils.loadAnimation(this, R.anim.bottom_up2);
                viewPager.setAnimation(animFadeIn);

                // Scaling starts enabled on both transformers; the checkbox changes it afterwards
                // through onCheckedChanged.
                pagerFlipEffect.setScaleEnabled(true);
                cardFlipEffect.setScaleEnabled(true);

            }
        }
        cursor.close();
////////////////////////////////////////////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////////////////////////////
        String query = "SELECT * FROM quizzz where title=? order by opt1 asc";

        // go through each row
        Cursor cursors = database.rawQuery(query, new String[]{topicName});
        if (cursors.getCount() != 0) {

            //loop through until final record
            ArrayList<String> dd = new ArrayList<>();
            // The loop ends only once the cursor is after the last row, so each readTwoColumns
            // call must move the cursor forward; column 6 is passed with dd and column 2 with
            // optionList.
            ArrayList<String> optionList = CursorRowList.startRowList(cursors);
            while (!cursors.isAfterLast()) {
                CursorUtils.readTwoColumns(cursors, 6, dd, 2, optionList);
            }

            final String[] corrxx = dd.toArray(new String[0]);

            String[] options = optionList.toArray(new String[0]);

            // A Handler built on the main thread posts to the main looper, so the Toast and the
            // speak call run on the UI thread half a second later. TextToSpeech starts up
            // asynchronously and reports through onInit, and the delay gives it that time before
            // the first speak.
            final android.os.Handler handler = new android.os.Handler();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // no speech for these subjects
                    SharedPreferences sharedPrefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String languageChoice = sharedPrefs.getString("SUBJECT", "");
                    // Speech is skipped when SUBJECT contains "ebele" or "hona" or starts with
                    // "Chi"; the empty default passes all three tests, so speech is on when no
                    // subject is stored.
                    if (!languageChoice.contains("ebele") && !languageChoice.contains("hona") && !languageChoice.startsWith("Chi")) {
                        Toast.makeText(CARD_FLIP_DATABASE.this, "Speaking.....", Toast.LENGTH_LONG).show();

                        // Index 0 is the entry for the first page, the one shown on entry;
                        // QUEUE_FLUSH drops anything still queued before speaking it.
                        String getquestion = corrxx[0];
                        tts.speak(getquestion, TextToSpeech.QUEUE_FLUSH, null);

                    }

                }
            }, 500);

        }
        cursors.close();

        // Only onPageSelected does work; the other two callbacks are required by the interface and
        // left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // speak the answer of the selected card
                final SQLiteDatabase db = CARD_FLIP_DATABASE.this.database;


                // The query runs again on each selection instead of reusing the startup lists, so
                // the spoken text reflects the table at swipe time while the page order stays as
                // the adapter was filled in onCreate.
                String query = "SELECT * FROM quizzz where title=? order by opt1 asc";
// go through each row


                Cursor cursors = db.rawQuery(query, new String[]{topicName});

                if (cursors.getCount() != 0) {

                    //loop through until final record

                    ArrayList<String> dd = CursorRowList.startRowList(cursors);
                    while (!cursors.isAfterLast()) {

                        // Collects column 6 row by row; as at startup, the loop depends on each
                        // call advancing the cursor.
                        CursorColumnCollector.addColumnAndAdvance(cursors, 6, dd);

                    }

                    final String[] corrxx = dd.toArray(new String[0]);

                    // no speech for these subjects
                    SharedPreferences sharedPrefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    String languageChoice = sharedPrefs.getString("SUBJECT", "");
                    // Same check as at startup, including subjects starting with "Chi".
                    if (!languageChoice.contains("ebele") && !languageChoice.contains("hona") && !languageChoice.startsWith("Chi")) {
                        Toast.makeText(CARD_FLIP_DATABASE.this, "Speaking.....", Toast.LENGTH_LONG).show();

                        // Page position i indexes the list directly, so page 2 speaks the third
                        // row's entry; this pairing holds only while the table still has the same
                        // rows in the same order as when the adapter was filled.
                        String getquestion = corrxx[i];
                        tts.speak(getquestion, TextToSpeech.QUEUE_FLUSH, null);

                    }
                }
                // Each selection opens its own cursor and closes it here, so nothing stays open
                // between swipes.
                cursors.close();

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both transformers are assigned together in onCreate's row loop, so checking one covers
        // both; with no rows the checkbox does nothing.
        if (pagerFlipEffect == null) return;
        pagerFlipEffect.setScaleEnabled(isChecked);
        cardFlipEffect.setScaleEnabled(isChecked);
    }

    @Override
    public void onClick(View v) {
        // The first click shows the label "Views" and puts cardAdapter with cardFlipEffect on the
        // pager; the next click shows "Fragments" and brings back pagerAdapter with
        // pagerFlipEffect.
        if (!fragmentMode) {
            cardTypeButton.setText("Views");
            viewPager.setAdapter(cardAdapter);
            viewPager.setPageTransformer(false, cardFlipEffect);
        } else {
            cardTypeButton.setText("Fragments");
            viewPager.setAdapter(pagerAdapter);
            viewPager.setPageTransformer(false, pagerFlipEffect);
        }
        fragmentMode = !fragmentMode;
    }

    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {
            // Locale.UK is requested only after a successful start; a missing or unsupported
            // result is logged and stop() is called, but tts is kept and later speak calls are
            // still made on it.
            int result = tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                tts.stop();

            }
        } else {
            // A failed start is only logged; the speak calls above are still made on this engine.
            Log.e("TTS", "Initilization Failed!");
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the foreground ends the activity, so the screen is never resumed; stop() then
        // cuts any speech in progress.
        finish();
        tts.stop();
    }

    @Override
    public void onDestroy() {
        // Releases the speech engine and the database, both created in onCreate, before the
        // superclass tears the activity down.
        tts.shutdown();
        database.close();
        super.onDestroy();
    }
}
