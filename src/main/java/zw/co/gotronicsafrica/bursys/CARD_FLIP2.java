/*
 * Shows the cards of one topic in a ViewPager and voices each card as it becomes the current page.
 * onCreate opens a local SQLite file, makes sure its three quiz tables exist, and loads the
 * quizzz_fraction rows whose title equals the stored topic into the pager's adapter. It then plays
 * or speaks the first row. A page listener re-runs the same ordered query on each selection and
 * uses the page position as the row index, so the adapter and the query must keep the same
 * ascending opt1 order. Recorded audio goes through one shared mp3 file and one MediaPlayer field,
 * and text goes through the TextToSpeech field.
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
 * The activity is its own listener for the mode button, the scaling checkbox and the speech
 * engine's init callback, and onCreate registers it as all three.
 */
public class CARD_FLIP2 extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextToSpeech.OnInitListener {

    public ViewPager viewPager;
    public Button cardTypeButton;
    /**
     * Holds one entry per loaded row. It is filled in onCreate and stays on the pager until the
     * mode button is pressed.
     */
    public QuizPagerAdapter fragmentAdapter;
    /**
     * The transformers and cardAdapter are only built inside the row loop, so they stay null when
     * the topic has no rows, which is why onCheckedChanged checks for null.
     */
    public CardScaleOnPageChangeListener fragmentPagerHelper;
    public CardPagerAdapter cardAdapter;
    public CardScaleOnPageChangeListener cardPagerHelper;
    /**
     * Opened in onCreate, queried again by the page listener, and closed in onDestroy.
     */
    public SQLiteDatabase Database;
    public TextToSpeech textToSpeech;
    /**
     * At most one player is held here, because releasePlayer frees the previous one before a new
     * one is assigned.
     */
    public MediaPlayer mMediaPlayer;
    /**
     * False while fragmentAdapter is on the pager, true after onClick has switched to cardAdapter.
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
        // The engine binds asynchronously and reports through onInit on this activity. Speak calls
        // made before that success report produce no sound.
        textToSpeech = new TextToSpeech(this, this);

        fragmentAdapter = new QuizPagerAdapter(this);
        // This same preferences file supplies TOPIC_NAME here and SUBJECT in the playback paths
        // below.
        SharedPreferences SRN = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        // The page listener below captures this same local, so every page is looked up with the
        // topic read here.
        String survey = SRN.getString("TOPIC_NAME", "FAMILY RELIGION AND MORAL EDUCATION Religious practitioners in Christianity");

        // From API 29 the database lives in the app's own external files directory. Older releases
        // build the path under shared storage through StoragePathHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {



            File f=new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/" + "work2" + ".db");
            Database = SQLiteDatabase.openOrCreateDatabase(f, null);
        }else{
            Database = SQLiteDatabase.openOrCreateDatabase(new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/" + "work2" + ".db")), null);
        }

        // With write-ahead logging off, SQLite uses a rollback journal and keeps all data in the
        // single .db file, with no extra -wal or -shm files.
        Database.disableWriteAheadLogging();
        // CREATE TABLE IF NOT EXISTS does nothing when the table is already there, so running
        // these statements on every start keeps existing rows.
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
        // By declaration order, title is column 0, question 1, opt1 to opt14 are 2 to 15, correct
        // is 16 and picture is 17. The cursor reads below use these index numbers.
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
        // Flushes the speech queue with an empty utterance before any card is loaded.
        textToSpeech.speak("", TextToSpeech.QUEUE_FLUSH, null);
        // Every start appends one more row of eleven '0' values to quizzz3, one value per declared
        // column. Nothing in this activity reads or removes these rows.
        String QUE3 = "INSERT INTO quizzz3 VALUES('" + 0 + "','" + 0 + "','" + 0 + "','" + 0 + "','" + 0 + "','" + 0 + "','" + 0 + "','" + 0 + "','" + 0 + "','" + 0 + "','" + 0 + "');";

        Database.execSQL(QUE3);
        // opt1 is VARCHAR, so the sort compares text: '10' comes before '2', and the pages follow
        // that text order.
        Cursor optionCursor = Database.rawQuery("SELECT * FROM quizzz_fraction where title=? order by opt1 asc", new String[]{survey});
        if (optionCursor.getCount() != 0) {
            while (optionCursor.moveToNext()) {
                // Each card takes its row's question (column 1), correct (16) and picture (17)
                // values.
                TextTriple item = new TextTriple(optionCursor.getString(1), optionCursor.getString(16),optionCursor.getString(17));
                getSupportActionBar().setTitle(survey);
                // One entry goes into cardViews and one into items per row, so both lists keep the
                // same length and the same order as the rows.
                fragmentAdapter.cardViews.add(null);
                fragmentAdapter.items.add(item);
                // These objects are rebuilt for every row, so only the instances from the last row
                // remain. 2 * density is 2 dp in pixels, for example 6.0 at density 3.0.
                cardAdapter = new CardPagerAdapter(getSupportFragmentManager(), 2 * getResources().getDisplayMetrics().density);
                fragmentPagerHelper = new CardScaleOnPageChangeListener(viewPager, fragmentAdapter);
                cardPagerHelper = new CardScaleOnPageChangeListener(viewPager, cardAdapter);
                // Setting the adapter again after each append makes the pager read the grown item
                // count.
                viewPager.setAdapter(fragmentAdapter);
                viewPager.setPageTransformer(false, fragmentPagerHelper);
                // Keeps up to three pages on each side of the current one, so nearby cards are not
                // rebuilt while swiping.
                viewPager.setOffscreenPageLimit(3);
                Animation animBounce = AnimationUtils.loadAnimation(this, R.anim.bottom_up2);
                viewPager.setAnimation(animBounce);
                fragmentPagerHelper.setScaleEnabled(true);
                cardPagerHelper.setScaleEnabled(true);
            }
        }
        optionCursor.close();

        // This query sorts ascending like the pager, so index 0 here is the row with the smallest
        // opt1, which is the first page shown.
        Cursor projections = Database.rawQuery("SELECT * FROM quizzz_fraction where title=? order by opt1 asc", new String[]{survey});
        // The page listener is only attached at the end of onCreate, so the page the pager opens
        // on, index 0, is played or spoken from here.
        if (projections.getCount() != 0) {
            ArrayList category = new ArrayList();
            ArrayList category3 = CursorRowList.startRowList(projections);
            // The loop stops only once the cursor is past its last row, so each readTwoColumns
            // call must move it forward. Each call is given column indexes 16 (correct) and 2
            // (opt1) and the two lists to fill.
            while (projections.isAfterLast() == false) {
                CursorUtils.readTwoColumns(projections, 16, category, 2, category3);
            }

            // Converting the List contents into a String[].
            String[] myCategoryIds = (String[]) category.toArray(new String[0]);
            String[] myAudios = (String[]) category3.toArray(new String[0]);

            // "0" means there is no recorded audio, so the text is spoken instead
            if (myAudios[0].equals("0")) {
                // Runs 500 ms later on the main thread, after onCreate has returned, which leaves
                // time for onInit to arrive before speak is called.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences SRN = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String SUBJECT = SRN.getString("SUBJECT", "");
                        // Nothing is spoken when SUBJECT contains 'ebele' or 'hona', or starts
                        // with 'Chi'. Any other subject has the first card's text spoken with
                        // QUEUE_FLUSH, which drops anything already queued.
                        if ((SUBJECT.contains("ebele")) || (SUBJECT.contains("hona")) || (SUBJECT.startsWith("Chi"))) {

                        } else {
                            Toast.makeText(CARD_FLIP2.this, "Speaking.....", Toast.LENGTH_LONG).show();
                            String text = myCategoryIds[0];
                            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                }, 500);
            } else {
                File outputFile = null;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        // Every card writes to this same content.mp3, overwriting the previous
                        // card's audio.
                        outputFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/content.mp3");
                    }else{
                        outputFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/" + "content" + ".mp3");
                    }
                    // Base64-encoded audio of the card
                    String encodedstring = myAudios[0];
                    // Decode it and save it as an mp3 file
                    byte[] b = Base64.decode(encodedstring, Base64.DEFAULT);
                    FileOutputStream fout = null;

                    // Opening the stream truncates any existing file, so the old audio is replaced
                    // rather than appended to.
                    fout = new FileOutputStream(outputFile);

                    // The finally block closes the stream even when write throws. That IOException
                    // still reaches the outer catch, and playback is then skipped.
                    try {
                        fout.write(b);
                    } finally {
                        try {
                            fout.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    try {

                        // prepare() is synchronous and reads the file written just above. Any
                        // failure in setting up or starting the player is swallowed, and the card
                        // simply stays silent.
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
        }
        projections.close();

        // Each selection re-runs the query in the adapter's order and rebuilds both arrays, so
        // page n always uses row n of the current table contents.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                SQLiteDatabase Database = CARD_FLIP2.this.Database;

                Cursor mCursor = Database.rawQuery("SELECT * FROM quizzz_fraction where title=? order by opt1 asc", new String[]{survey});
                if (mCursor.getCount() != 0) {
                    ArrayList category = new ArrayList();
                    ArrayList category3 = CursorRowList.startRowList(mCursor);
                    while (mCursor.isAfterLast() == false) {
                        CursorUtils.readTwoColumns(mCursor, 16, category, 2, category3);
                    }
                    mCursor.close();

                    // Converting the List contents into a String[].
                    String[] myCategoryIds = (String[]) category.toArray(new String[0]);
                    String[] myAudios = (String[]) category3.toArray(new String[0]);

                    // The pager position is used directly as the array index. It lines up because
                    // both arrays come from the same query and ordering that filled the adapter.
                    if (myAudios[position].equals("0")) {
                        SharedPreferences SRN = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String SUBJECT = SRN.getString("SUBJECT", "");
                        if ((SUBJECT.contains("ebele")) || (SUBJECT.contains("hona")) || (SUBJECT.startsWith("Chi"))) {

                        } else {

                            Toast.makeText(CARD_FLIP2.this, "Speaking.....", Toast.LENGTH_LONG).show();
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

                            try {
                                fout.write(b);
                            } finally {
                                try {
                                    fout.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (IOException e) {
                            // If the audio cannot be written, the listener returns before the
                            // player field is touched.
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

                } else {
                    // When the query finds no rows, only the cursor is closed and nothing is
                    // voiced.
                    mCursor.close();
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
        // Both helpers get the same flag, so the scaling choice carries over when onClick switches
        // adapters.
        if (fragmentPagerHelper == null) return;
        fragmentPagerHelper.setScaleEnabled(isChecked);
        cardPagerHelper.setScaleEnabled(isChecked);
    }

    @Override
    public void onClick(View v) {
        // The adapter and its own transformer are swapped as a pair. The button reads 'Views'
        // after switching to cardAdapter and 'Fragments' after switching back.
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
            // current speech is stopped, but the engine object is kept for later speak calls.
            int result = textToSpeech.setLanguage(Locale.UK);

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");

                textToSpeech.stop();
            }

        } else
            Log.e("TTS", "Initilization Failed!");

    }

    @Override
    public void onPause() {
        super.onPause();
        // finish() ends the activity whenever it loses the foreground, so opening it again runs
        // onCreate from the first card. The player is only stopped here and is released in
        // onDestroy.
        finish();

        textToSpeech.stop();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }


    /**
     * Nulling the field after release means a second call, or a call before any playback, does
     * nothing.
     */
    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player, shuts down the speech engine, then closes the database that the
        // page listener queried.
        releasePlayer();
        textToSpeech.shutdown();
        Database.close();
        super.onDestroy();
    }
}
