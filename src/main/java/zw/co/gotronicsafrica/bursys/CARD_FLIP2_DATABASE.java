/*
 * Pages through the quizzz_fraction rows of the stored topic in a ViewPager and voices each card,
 * either by playing Base64 audio stored in the row or through TextToSpeech. onCreate opens the
 * work3 database, ensures its tables exist, and fills the adapter in ascending opt1 order. It
 * handles the first page itself, while a page listener repeats the query for every later page and
 * uses the pager position as the row index. onPause finishes the activity and decides what to stop
 * from the first quizzz row of the same topic, not from the card on screen. The MediaPlayer field,
 * the speech engine and the open database are shared by all these callbacks.
 */
package zw.co.gotronicsafrica.bursys;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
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

import app.ui.TextTriple;
import app.ui.CardPagerAdapter;
import app.ui.CardScaleOnPageChangeListener;
import app.ui.CursorUtils;
import app.ui.QuizPagerAdapter;
import app.ui.RawQueryHelper;
import app.ui2.CursorRowList;
import app.ui.SqlQueryHelper;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * onCreate registers the activity as its own click, checkbox and speech-init listener.
 */
public class CARD_FLIP2_DATABASE extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextToSpeech.OnInitListener {

    public ViewPager viewPager;
    public Button cardTypeButton;
    public QuizPagerAdapter fragmentAdapter;
    public CardScaleOnPageChangeListener fragmentPagerHelper;
    public CardPagerAdapter cardAdapter;
    public CardScaleOnPageChangeListener cardPagerHelper;
    /**
     * Opened in onCreate and queried again by the page listener and by onPause, so it has to stay
     * open while the activity runs.
     */
    public SQLiteDatabase Database;
    public TextToSpeech textToSpeech;
    /**
     * Holds the single current player, which releasePlayer clears before a new one is made.
     */
    public MediaPlayer mMediaPlayer;
    /**
     * False while fragmentAdapter is shown and true after onClick has put cardAdapter on the
     * pager.
     */
    public boolean viewsMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main333);
        viewPager = findViewById(R.id.viewPager);
        cardTypeButton = findViewById(R.id.cardTypeBtn);
        CheckBox enableScalingCb = findViewById(R.id.checkBox);
        enableScalingCb.setOnCheckedChangeListener(this);
        cardTypeButton.setOnClickListener(this);
        // The engine initialises asynchronously and then calls onInit on this activity.
        textToSpeech = new TextToSpeech(this, this);

        fragmentAdapter = new QuizPagerAdapter(this);
        SharedPreferences SRN = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // Falls back to a fixed topic name when none is stored. The page listener reads this same
        // local.
        String survey = SRN.getString("TOPIC_NAME", "FAMILY RELIGION AND MORAL EDUCATION Religious practitioners in Christianity");

        SharedPreferences db = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        db.getString("DATABASES", "work3");


        // API 29 and later use the app-specific external files directory, and earlier versions use
        // a path from StoragePathHelper. Either way the file name is work3.db.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            File file = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + "work3"  + ".db");
            Database = SQLiteDatabase.openOrCreateDatabase(file, null);
        }else{
            Database = SQLiteDatabase.openOrCreateDatabase(new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/" +  "work3" + ".db")), null);

        }
        // With write-ahead logging off, SQLite keeps all data in the single .db file and uses a
        // rollback journal.
        Database.disableWriteAheadLogging();
        // IF NOT EXISTS lets these statements run on every launch. An existing table keeps its
        // rows and its existing column layout.
        Database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (" +
                "title VARCHAR," +
                "question VARCHAR," +
                "opt1 VARCHAR," +
                "opt2 VARCHAR," +
                "opt3 VARCHAR," +
                "opt4 VARCHAR," +
                "correct VARCHAR," +
                "picture VARCHAR);");
        Database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (" +
                "title VARCHAR," +
                "question VARCHAR," +
                "opt1 VARCHAR," +
                "opt2 VARCHAR," +
                "opt3 VARCHAR," +
                "opt4 VARCHAR," +
                "correct VARCHAR," +
                "picture VARCHAR," +
                "answered VARCHAR," +
                "mark_image VARCHAR," +
                "name VARCHAR);");
        // Column positions follow this declaration: question is 1, opt1 is 2, correct is 16 and
        // picture is 17. The cursor reads below use those numbers.
        Database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction (" +
                "title VARCHAR," +
                "question VARCHAR," +
                "opt1 VARCHAR," +
                "opt2 VARCHAR," +
                "opt3 VARCHAR," +
                "opt4 VARCHAR," +
                "opt5 VARCHAR," +
                "opt6 VARCHAR," +
                "opt7 VARCHAR," +
                "opt8 VARCHAR," +
                "opt9 VARCHAR," +
                "opt10 VARCHAR," +
                "opt11 VARCHAR," +
                "opt12 VARCHAR," +
                "opt13 VARCHAR," +
                "opt14 VARCHAR," +
                "correct VARCHAR," +
                "picture VARCHAR);");
        // Adds one row of '0' values to quizzz3 on every launch, one value for each of its eleven
        // columns.
        String QUE3 = "INSERT INTO quizzz3 VALUES('" + 0 + "','" + 0 + "','" + 0 + "','" + 0 + "','" + 0 + "','" + 0 + "','" + 0 + "','" + 0 + "','" + 0 + "','" + 0 + "','" + 0 + "');";

        Database.execSQL(QUE3);
        // opt1 is compared as text, so '10' sorts before '9'. The pager, the first-card playback
        // and the page listener all use this order, which keeps them aligned.
        Cursor optionCursor = Database.rawQuery("SELECT * FROM quizzz_fraction where title=? order by opt1 asc", new String[]{survey});
        if (optionCursor.getCount() != 0) {
            while (optionCursor.moveToNext()) {
                // Builds one card from the question, correct and picture columns of the row.
                TextTriple item = new TextTriple(optionCursor.getString(1), optionCursor.getString(16),optionCursor.getString(17));
                getSupportActionBar().setTitle(survey);
                // cardViews and items each get one entry per row, so their lengths and indexes stay
                // equal.
                fragmentAdapter.cardViews.add(null);
                fragmentAdapter.items.add(item);
                // Recreated for each row, so the last iteration's instances are the ones kept, and
                // they stay null when no row matches. The second argument is 2 dp in pixels, for
                // example 4.0 at density 2.0.
                cardAdapter = new CardPagerAdapter(getSupportFragmentManager(), 2 * getResources().getDisplayMetrics().density);
                fragmentPagerHelper = new CardScaleOnPageChangeListener(viewPager, fragmentAdapter);
                cardPagerHelper = new CardScaleOnPageChangeListener(viewPager, cardAdapter);
                // Setting the adapter again after each append makes the pager reread the item
                // count.
                viewPager.setAdapter(fragmentAdapter);
                viewPager.setPageTransformer(false, fragmentPagerHelper);
                // Retains three pages on each side of the current page.
                viewPager.setOffscreenPageLimit(3);
                Animation animBounce = AnimationUtils.loadAnimation(this, R.anim.bottom_up2);
                viewPager.setAnimation(animBounce);
                fragmentPagerHelper.setScaleEnabled(true);
                cardPagerHelper.setScaleEnabled(true);
            }
        }

        // The page listener is only attached at the end of onCreate, so index 0, the page shown
        // first, is played or spoken here.
        Cursor projections = Database.rawQuery("SELECT * FROM quizzz_fraction where title=? order by opt1 asc", new String[]{survey});
        if (projections.getCount() != 0) {
            ArrayList category = new ArrayList();
            ArrayList category3 = CursorRowList.startRowList(projections);
            // The loop ends only once isAfterLast is true, so each readTwoColumns call has to step
            // the cursor. Each call receives column indexes 16 and 2 and both lists.
            while (projections.isAfterLast() == false) {
                CursorUtils.readTwoColumns(projections, 16, category, 2, category3);
            }

            // Converting the List contents into a String[].
            String[] myCategoryIds = (String[]) category.toArray(new String[0]);
            String[] myAudios = (String[]) category3.toArray(new String[0]);

            // "0" means there is no recorded audio, so the text is spoken instead
            if (myAudios[0].equals("0")) {
                // The 500 ms delay moves speaking past the end of onCreate, giving the engine time
                // to report onInit, since speak on an uninitialised engine makes no sound.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences SRN = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String SUBJECT = SRN.getString("SUBJECT", "");
                        // Subjects containing 'ebele' or 'hona', or starting with 'Chi', get no
                        // speech. Every other subject has the first card's text spoken with
                        // QUEUE_FLUSH, which drops anything already queued.
                        if ((SUBJECT.contains("ebele")) || (SUBJECT.contains("hona")) || (SUBJECT.startsWith("Chi"))) {

                        } else {
                            Toast.makeText(CARD_FLIP2_DATABASE.this, "Speaking.....", Toast.LENGTH_LONG).show();
                            String text = myCategoryIds[0];
                            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                }, 500);
            } else {
                File outputFile = null;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        // Every card shares this one content.mp3 path, so each new card overwrites
                        // the file before it is played.
                        outputFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/content.mp3");
                    }else{
                        outputFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + "content" + ".mp3");
                    }
                    // Base64-encoded audio of the card
                    String encodedstring = myAudios[0];
                    // Decode it and save it as an mp3 file
                    byte[] b = Base64.decode(encodedstring, Base64.DEFAULT);
                    FileOutputStream fout = null;

                    // Opening the stream truncates any earlier file. A write failure jumps to the
                    // outer catch, so nothing is played.
                    fout = new FileOutputStream(outputFile);

                    fout.write(b);
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {

                        // Releasing first keeps only one player alive. prepare() blocks until the
                        // file is read, and any exception from setup or start is swallowed,
                        // leaving the card silent.
                        releasePlayer();
                        mMediaPlayer = new MediaPlayer();
                        mMediaPlayer.setDataSource(String.valueOf(outputFile));
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();
                    } catch (Exception e) {

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            projections.close();
        }

        // Each selected page re-runs the ordered query and looks up both arrays by position, so
        // page n uses row n of the same ordering that built the adapter.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                SQLiteDatabase Database = CARD_FLIP2_DATABASE.this.Database;

                Cursor mCursor = Database.rawQuery("SELECT * FROM quizzz_fraction where title=? order by opt1 asc", new String[]{survey});
                if (mCursor.getCount() != 0) {
                    ArrayList category = new ArrayList();
                    ArrayList category3 = CursorRowList.startRowList(mCursor);
                    while (mCursor.isAfterLast() == false) {
                        CursorUtils.readTwoColumns(mCursor, 16, category, 2, category3);
                    }

                    // Converting the List contents into a String[].
                    String[] myCategoryIds = (String[]) category.toArray(new String[0]);
                    String[] myAudios = (String[]) category3.toArray(new String[0]);

                    // The same rule as for the first card applies: '0' means the text is spoken
                    // unless SUBJECT is excluded, and anything else is decoded and played as
                    // stored audio.
                    if (myAudios[position].equals("0")) {
                        SharedPreferences SRN = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String SUBJECT = SRN.getString("SUBJECT", "");
                        if ((SUBJECT.contains("ebele")) || (SUBJECT.contains("hona")) || (SUBJECT.startsWith("Chi"))) {

                        } else {

                            Toast.makeText(CARD_FLIP2_DATABASE.this, "Speaking.....", Toast.LENGTH_LONG).show();
                            String text = myCategoryIds[position];
                            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                        }

                    } else {

                        File outputFile = null;
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                outputFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/content.mp3");
                            }else{
                                outputFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + "content" + ".mp3");
                            }
                            // Base64-encoded audio of the card
                            String encodedstring = myAudios[position];
                            // Decode it and save it as an mp3 file
                            byte[] b = Base64.decode(encodedstring, Base64.DEFAULT);
                            FileOutputStream fout = null;

                            fout = new FileOutputStream(outputFile);

                            fout.write(b);
                            try {
                                fout.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } catch (IOException e) {
                            // On a write failure the handler returns before any player is released
                            // or created.
                            e.printStackTrace();
                            return;
                        }

                        try {
                            releasePlayer();
                            mMediaPlayer = new MediaPlayer();
                            mMediaPlayer.setDataSource(String.valueOf(outputFile));
                            mMediaPlayer.prepare();
                            mMediaPlayer.start();
                        } catch (Exception e) {

                        }
                    }

                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both transformers get the same flag, so the choice holds after switching adapters.
        fragmentPagerHelper.setScaleEnabled(isChecked);
        cardPagerHelper.setScaleEnabled(isChecked);
    }

    @Override
    public void onClick(View v) {
        // Each press switches adapter and transformer as a pair. The button reads 'Views' after
        // the switch to cardAdapter and 'Fragments' after switching back.
        if (!viewsMode) {
            cardTypeButton.setText("Views");
            viewPager.setAdapter(cardAdapter);
            viewPager.setPageTransformer(false, cardPagerHelper);
        } else {
            cardTypeButton.setText("Fragments");
            viewPager.setAdapter(fragmentAdapter);
            viewPager.setPageTransformer(false, fragmentPagerHelper);
        }
        viewsMode = !viewsMode;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            // Requests UK English. Missing language data or an unsupported language is logged and
            // current speech is stopped, while the engine object stays in use.
            int result = textToSpeech.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");

                textToSpeech.stop();
            }

        } else
            Log.e("TTS", "Initilization Failed!");

    }

    /**
     * Nulling the field after release means a second call does nothing, and the field never holds
     * a released player.
     */
    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // After shutdown the speech engine can no longer be used, so it is the last of the
        // activity's resources released here.
        releasePlayer();
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // finish() makes any pause end the activity, so it is rebuilt from the first card when
        // opened again.
        finish();
        SharedPreferences SRN = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String survey = SRN.getString("TOPIC_NAME", "");


        // What to stop is decided from the quizzz table, not quizzz_fraction. The code takes its
        // first row for the topic in opt1 order, read through the lists filled from columns 6
        // (correct) and 2 (opt1).
        Cursor mCursor = Database.rawQuery("SELECT * FROM quizzz where title=? order by opt1 asc", new String[]{survey});
        if (mCursor.getCount() != 0) {

            ArrayList category = new ArrayList();
            ArrayList category2 = CursorRowList.startRowList(mCursor);

            // The loop ends only after readTwoColumns has stepped past the last row.
            while (mCursor.isAfterLast() == false) {

                CursorUtils.readTwoColumns(mCursor, 6, category, 2, category2);
            }

            String[] myCategoryIds = (String[]) category.toArray(new String[0]);
            String[] myPointers = (String[]) category2.toArray(new String[0]);

            // If that first entry is '0', speech is stopped 500 ms later, and not at all for
            // excluded subjects. Otherwise the media player is stopped at once. When the topic has
            // no quizzz rows, neither is stopped here.
            if (myPointers[0].equals("0")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences SRN = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String SUBJECT = SRN.getString("SUBJECT", "");
                        if ((SUBJECT.contains("ebele")) || (SUBJECT.contains("hona")) || (SUBJECT.startsWith("Chi"))) {

                        } else {

                            textToSpeech.stop();
                        }
                    }
                }, 500);
            } else {

                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                }
            }
        }
    }
}
