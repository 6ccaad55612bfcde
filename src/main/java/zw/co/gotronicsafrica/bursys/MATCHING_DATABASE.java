/*
 * Shows a picture-matching exercise: the question and twelve option pictures of the first row
 * stored for the chosen topic in the quizzz_fraction table, read from a SQLite file in external
 * storage. The learner writes over a background sheet with a finger. Touch events feed drawStroke,
 * which maps view coordinates onto a mutable copy of the sheet shown in the same ImageView. A
 * button shares a screenshot through a chooser, and text-to-speech reads the question aloud half a
 * second after loading. The lifecycle methods stop the speech on pause and release the engine and
 * database on destroy.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ui.ScreenshotUtil;

import app.ui2.CursorColumnCollector;
import app.ui2.CursorColumnPairCollector;
import app.ui2.CursorRowList;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Implements OnInitListener because the engine built in onCreate is given this activity as its
 * listener, so onInit runs once the engine has started.
 */
public class MATCHING_DATABASE extends Activity implements TextToSpeech.OnInitListener{

    public Date createdAt = new Date();
    public Canvas drawingCanvas;
    public Bitmap sheetBitmap;
    public Bitmap drawingBitmap;
    public Paint linePaint;
    public Paint outlinePaint;
    /**
     * Previous touch point in view pixels, not bitmap pixels; drawStroke scales both ends itself.
     */
    public int lastX;
    public int lastY;
    public ImageView micImageView;
    public String screenshotPath;
    /**
     * Index of the only row displayed; every array below is read at this position.
     */
    public static final int zero = 0;
    /**
     * Computed once per instance from createdAt, so a share sent later still carries the time the
     * screen was opened, not the time it was sent.
     */
    public String formattedDate = new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(this.createdAt);
    public SQLiteDatabase database;
    /**
     * Filled only when the topic query returns rows; on the empty path these arrays stay null.
     */
    public String[] questions;
    /**
     * Asset file names taken from columns opt1 to opt12 of each row and opened under images/ by
     * openOptionPicture; 1 to 6 go to the right-hand views and 7 to 12 to the left-hand ones.
     */
    public String[] optionPictures1;
    public String[] optionPictures2;
    public String[] optionPictures3;
    public String[] optionPictures4;
    public String[] optionPictures5;
    public String[] optionPictures6;
    public String[] optionPictures7;
    public String[] optionPictures8;
    public String[] optionPictures9;
    public String[] optionPictures10;
    public String[] optionPictures11;
    public String[] optionPictures12;
    public TextToSpeech tts;

    // Draws a stroke segment, scaled from view coordinates to bitmap coordinates, if the end point lies inside the view
    public static void drawStroke(MATCHING_DATABASE activity, ImageView imageView, Bitmap bitmap, float startX, float startY, float endX, float endY) {
        // Only the end point is tested, and against the view's own size, so a segment that starts
        // outside but ends inside is still drawn, while an end point outside drops the whole
        // segment.
        if (endX < ((float) 0) || endY < ((float) 0) || endX > ((float) imageView.getWidth()) || endY > ((float) imageView.getHeight())) {
            return;
        }
        // Ratios from view pixels to bitmap pixels. For a 1000x2000 bitmap in a 500x1000 view both
        // are 2, so a move from (100,50) to (110,60) becomes a line from (200,100) to (220,120).
        float scaleX = ((float) bitmap.getWidth()) / ((float) imageView.getWidth());
        float scaleY = ((float) bitmap.getHeight()) / ((float) imageView.getHeight());
        // The reassignments below only shuffle the scaled values between variables; drawLine
        // receives scaled start x, start y, end x, end y in that order.
        float f = startX * scaleX;
        startX = startY * scaleY;
        float f2 = endX * scaleX;
        endX = endY * scaleY;
        endY = f;
        startY = startX;
        startX = endX;
        endX = f2;
        // The wide blue stroke is drawn first and the black outlinePaint line over it;
        // outlinePaint sets no stroke width, so it keeps Paint's default of zero, a one-pixel
        // hairline.
        activity.drawingCanvas.drawLine(endY, startY, endX, startX, activity.linePaint);
        // Invalidates the activity's micImageView rather than the imageView argument; they are the
        // same view because only micImageView's touch listener calls this method.
        activity.micImageView.invalidate();
        activity.drawingCanvas.drawLine(endY, startY, endX, startX, activity.outlinePaint);
        activity.micImageView.invalidate();
    }

    /**
     * The database and the drawing surface are set up before the topic query, and the query's
     * first row then feeds the question text, the twelve pictures and the delayed speech.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_write2);

        // Passing this activity as listener makes the engine call onInit asynchronously; speak is
        // not called until the delayed runnable further down.
        tts = new TextToSpeech(this, this);

        Button homeButton = (Button) findViewById(R.id.button);
        TextView questionsTextView = findViewById(R.id.question1);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        questionsTextView.setTypeface(typeface);

        getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("DATABASES", "");

        // From Android 10 the file lives in the app-specific external files directory, which needs
        // no storage permission; older versions use the path built by StoragePathHelper. Both end
        // in the same folder and file name, and openOrCreateDatabase creates the file if none
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            database = SQLiteDatabase.openOrCreateDatabase(
                    new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work3.db"),
                    null);
        }else{
            database = SQLiteDatabase.openOrCreateDatabase(
                    new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work3.db")),
                    null);
        }
        // Keeps the file out of write-ahead-log mode, so changes go into work3.db itself rather
        // than into a separate log file.
        database.disableWriteAheadLogging();
        // IF NOT EXISTS lets an existing file be reopened without error; only quizzz_fraction is
        // read in this activity, and its column order fixes the cursor indices used below.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");

        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");

        // The click shares a screenshot of the exercise instead of navigating anywhere.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View v) {
                String name;
                try {
                    File workSentFolder;
                    // Makes sure the screenshot folder exists before ScreenshotUtil writes into
                    // it; on Android 10 and later the folder name is appended straight to the
                    // files-directory path with no separator.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        workSentFolder = new File(getApplicationContext().getExternalFilesDir(null) + "devdeeds");
                        if (!workSentFolder.exists()) {
                            workSentFolder.mkdirs();
                        }
                    } else {
                        workSentFolder = new File(Environment.getExternalStorageDirectory(), "devdeeds");
                        if (!workSentFolder.exists()) {
                            workSentFolder.mkdirs();
                        }
                    }

                    Intent share;
                    // Rebuilds the same folder path and fixes screenshotPath, which both the
                    // shared URI and the saved file use.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        workSentFolder = new File(getApplicationContext().getExternalFilesDir(null) + "devdeeds");
                        screenshotPath = workSentFolder + "/" + "screenshot.jpg";
                    } else {
                        workSentFolder = new File(Environment.getExternalStorageDirectory(), "devdeeds");
                        screenshotPath = workSentFolder + "/" + "screenshot.jpg";
                    }

                    // read the saved name
                    name = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("NAME", "");

                    // create an intent to send the screen shot
                    share = new Intent();

                    share.setAction("android.intent.action.SEND");
                    share.putExtra("android.intent.extra.TEXT", "Work done by " + name + " on " + formattedDate);
                    // getUriForFile maps the path through the FileProvider registered under this
                    // authority; a path outside that provider's configured roots makes it throw
                    // IllegalArgumentException.
                    share.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(MATCHING_DATABASE.this, "androidx.multidex.provider", new File(MATCHING_DATABASE.this.screenshotPath)));
                    share.setType("image/jpeg");
                    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the shared file.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // startActivity returns at once, so the capture below still runs on this
                    // activity's current screen, ink included, and writes screenshot.jpg at the
                    // path already placed in the intent.
                    MATCHING_DATABASE.this.startActivity(Intent.createChooser(share, "Send work for " + name));
                    ScreenshotUtil.saveToFile(ScreenshotUtil.capture(MATCHING_DATABASE.this), MATCHING_DATABASE.this.screenshotPath);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // loading bitmap from the R.drawable.sheet4 resource
        this.micImageView = (ImageView) findViewById(R.id.iv_mic);
        // Bitmaps decoded from resources may be immutable, so strokes are never drawn on this one;
        // it only seeds drawingBitmap.
        this.sheetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sheet4);

        // Creating two different Paint objects, both used to draw each stroke
        this.linePaint = new Paint();
        this.outlinePaint = new Paint();
        this.outlinePaint.setColor(Color.BLACK);

        //set the colour of ink BLUE
        this.linePaint.setColor(Color.BLUE);
        this.outlinePaint.setTextSize(60.0f);

        // setting parameters of ink here
        this.linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.linePaint.setStrokeJoin(Paint.Join.ROUND);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        // The width is in bitmap pixels, so on screen the ink looks thinner when the bitmap is
        // larger than the view, for example 15 view pixels at a scale of 2.
        this.linePaint.setStrokeWidth(30.0f);

        // create a bitmap from the interim bitmap with similar attributes
        Bitmap.Config conf = this.sheetBitmap.getConfig() != null ? this.sheetBitmap.getConfig() : Bitmap.Config.ARGB_8888;

        // createBitmap returns a mutable bitmap of the sheet's size, which a Canvas needs;
        // drawStroke's scaling relies on this size.
        this.drawingBitmap = Bitmap.createBitmap(
                this.sheetBitmap.getWidth(),
                this.sheetBitmap.getHeight(), conf
        );

        // Initialising the canvas and setting the bitmap as its interim bitmap
        this.drawingCanvas = new Canvas(this.drawingBitmap);
        // Drawing the sheet bitmap on the canvas and then setting this bitmap as the image for display
        this.drawingCanvas.drawBitmap(this.sheetBitmap, (float) zero, (float) zero, null);
        // The view displays drawingBitmap itself, so each drawLine shows up after the invalidate
        // in drawStroke.
        this.micImageView.setImageBitmap(this.drawingBitmap);
        // Setting the OnTouchListener on the Image
        this.micImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The action is compared with the plain constants, so second-finger pointer
                // actions match no case and are ignored.
                int action = event.getAction();
                // Coordinates are truncated to whole view pixels before drawStroke scales them.
                int X = (int) event.getX();
                int Y = (int) event.getY();
                switch (action) {
                    // A zero-length segment from the touch point to itself; with round caps this
                    // leaves a dot for a tap.
                    case MotionEvent.ACTION_DOWN:
                        lastX = X;
                        lastY = Y;
                        MATCHING_DATABASE.drawStroke(
                                MATCHING_DATABASE.this,
                                (ImageView) v, drawingBitmap,
                                lastX, lastY, X, Y);
                        break;
                    // Draws from the previous point to this one, then advances the previous point
                    // so the next move continues the same line.
                    case MotionEvent.ACTION_MOVE:
                        MATCHING_DATABASE.drawStroke(
                                MATCHING_DATABASE.this,
                                (ImageView) v,
                                drawingBitmap,
                                lastX, lastY, X, Y);
                        lastX = X;
                        lastY = Y;
                        break;
                    // Closes the stroke at the lift-off point; lastX and lastY are left unchanged
                    // because the next ACTION_DOWN resets them.
                    case MotionEvent.ACTION_UP:
                        MATCHING_DATABASE.drawStroke(
                                MATCHING_DATABASE.this,
                                (ImageView) v,
                                drawingBitmap,
                                lastX, lastY, X, Y);
                        break;
                }
                // Returning true keeps this view receiving the MOVE and UP events of the gesture.
                return true;
            }
        });

        // load the exercise for the selected topic
        String sql = "SELECT * FROM quizzz_fraction where title=?";
        // The topic title comes from saved settings; an unset key gives an empty string, which
        // matches only rows whose title is empty.
        Cursor cursor = database.rawQuery(sql, new String[]{getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("TOPIC_NAME", "")});
        // With no rows the activity opens a list screen chosen by the CHOOSE setting but does not
        // finish, and the question, picture and speech code is skipped.
        if (cursor.getCount() == 0) {
            Toast.makeText(MATCHING_DATABASE.this, "NO DATA FOUND", Toast.LENGTH_LONG).show();
            String choice = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("CHOOSE", "nothing");
            if (choice.equals("STUDENT")) {
                Intent intent3 = new Intent(MATCHING_DATABASE.this, MY_LIST2.class);
                startActivity(intent3);
            } else {
                Intent intent2 = new Intent(MATCHING_DATABASE.this, MY_LIST.class);
                startActivity(intent2);
            }
        } else {
            ArrayList<String> question = new ArrayList<>();
            ArrayList<String> option1 = new ArrayList<>();
            ArrayList<String> option2 = new ArrayList<>();
            ArrayList<String> option3 = new ArrayList<>();
            ArrayList<String> option4 = new ArrayList<>();
            ArrayList<String> option5 = new ArrayList<>();
            ArrayList<String> option6 = new ArrayList<>();
            ArrayList<String> option7 = new ArrayList<>();
            ArrayList<String> option8 = new ArrayList<>();
            ArrayList<String> option9 = new ArrayList<>();
            ArrayList<String> option10 = new ArrayList<>();
            ArrayList<String> option11 = new ArrayList<>();
            ArrayList<String> option12 = new ArrayList<>();
            ArrayList<String> option13 = new ArrayList<>();
            ArrayList<String> option14 = new ArrayList<>();
            ArrayList<String> correct = new ArrayList<>();
            // picture is the list that the last column of each row is appended to; CursorRowList
            // receives the cursor before the loop starts.
            ArrayList<String> picture = CursorRowList.startRowList(cursor);
            // Nothing in this loop except the last call can move the cursor, so that call has to
            // advance it or the loop never ends.
            while (!cursor.isAfterLast()) {
                // Indices follow the quizzz_fraction column order under SELECT *: 0 is title and
                // is skipped, 1 is question, 2 to 15 are opt1 to opt14, 16 is correct and 17 is
                // picture.
                CursorColumnPairCollector.addColumnPair(cursor,1,question,2,option1);
                CursorColumnPairCollector.addColumnPair(cursor,3,option2,4,option3);
                CursorColumnPairCollector.addColumnPair(cursor,5,option4,6,option5);
                CursorColumnPairCollector.addColumnPair(cursor,7,option6,8,option7);
                CursorColumnPairCollector.addColumnPair(cursor,9,option8,10,option9);
                CursorColumnPairCollector.addColumnPair(cursor,11,option10,12,option11);
                CursorColumnPairCollector.addColumnPair(cursor,13,option12,14,option13);
                CursorColumnPairCollector.addColumnPair(cursor,15,option14,16,correct);

                CursorColumnCollector.addColumnAndAdvance(cursor, 17, picture);
            }

            // Each list holds one entry per row in row order, so equal indices across these arrays
            // belong to the same question.
            questions = question.toArray(new String[0]);
            String[] optionsC = correct.toArray(new String[0]);
            String[] pictures = picture.toArray(new String[0]);
            optionPictures1 = option1.toArray(new String[0]);
            optionPictures2 = option2.toArray(new String[0]);
            optionPictures3 = option3.toArray(new String[0]);
            optionPictures4 = option4.toArray(new String[0]);
            optionPictures5 = option5.toArray(new String[0]);
            optionPictures6 = option6.toArray(new String[0]);
            optionPictures7 = option7.toArray(new String[0]);
            optionPictures8 = option8.toArray(new String[0]);
            optionPictures9 = option9.toArray(new String[0]);
            optionPictures10 = option10.toArray(new String[0]);
            optionPictures11 = option11.toArray(new String[0]);
            optionPictures12 = option12.toArray(new String[0]);
            String[] option12Array = option12.toArray(new String[0]);
            String[] option14Array = option14.toArray(new String[0]);

            // Display pictures on each option
            ImageView option1ImageView = findViewById(R.id.right_picture1);
            ImageView option2ImageView = findViewById(R.id.right_picture2);
            ImageView option3ImageView = findViewById(R.id.right_picture3);
            ImageView option4ImageView = findViewById(R.id.right_picture4);
            ImageView option5ImageView = findViewById(R.id.right_picture5);
            ImageView option6ImageView = findViewById(R.id.right_picture6);
            ImageView option7ImageView = findViewById(R.id.left_picture1);
            ImageView option8ImageView = findViewById(R.id.left_picture2);
            ImageView option9ImageView = findViewById(R.id.left_picture3);
            ImageView option10ImageView = findViewById(R.id.left_picture4);
            ImageView option11ImageView = findViewById(R.id.left_picture5);
            ImageView option12ImageView = findViewById(R.id.left_picture6);

            //set the question displayed
            questionsTextView.setText(questions[zero]);

            // Only the first row's question and pictures are displayed; any later rows are read
            // into the arrays but not shown.
            AssetManager assetManager = getAssets();

            InputStream inputStream = null;
            InputStream inputStream2 = null;
            InputStream inputStream3 = null;
            InputStream inputStream4 = null;
            InputStream inputStream5 = null;
            InputStream inputStream6 = null;
            InputStream inputStream7 = null;
            InputStream inputStream8 = null;
            InputStream inputStream9 = null;
            InputStream inputStream10 = null;
            InputStream inputStream11 = null;
            InputStream inputStream12 = null;
            // A name with no matching file under assets/images yields a null stream, which
            // decodeStream turns into a null bitmap, leaving that view without a picture instead
            // of failing.
            inputStream = openOptionPicture(assetManager, this.optionPictures1[zero]);
            inputStream2 = openOptionPicture(assetManager, this.optionPictures2[zero]);
            inputStream3 = openOptionPicture(assetManager, this.optionPictures3[zero]);
            inputStream4 = openOptionPicture(assetManager, this.optionPictures4[zero]);
            inputStream5 = openOptionPicture(assetManager, this.optionPictures5[zero]);
            inputStream6 = openOptionPicture(assetManager, this.optionPictures6[zero]);
            inputStream7 = openOptionPicture(assetManager, this.optionPictures7[zero]);
            inputStream8 = openOptionPicture(assetManager, this.optionPictures8[zero]);
            inputStream9 = openOptionPicture(assetManager, this.optionPictures9[zero]);
            inputStream10 = openOptionPicture(assetManager, this.optionPictures10[zero]);
            inputStream11 = openOptionPicture(assetManager, this.optionPictures11[zero]);
            inputStream12 = openOptionPicture(assetManager, this.optionPictures12[zero]);

            Bitmap optionImage1 = BitmapFactory.decodeStream(inputStream);
            Bitmap optionImage2 = BitmapFactory.decodeStream(inputStream2);
            Bitmap optionImage3 = BitmapFactory.decodeStream(inputStream3);
            Bitmap optionImage4 = BitmapFactory.decodeStream(inputStream4);
            Bitmap optionImage5 = BitmapFactory.decodeStream(inputStream5);
            Bitmap optionImage6 = BitmapFactory.decodeStream(inputStream6);
            Bitmap optionImage7 = BitmapFactory.decodeStream(inputStream7);
            Bitmap optionImage8 = BitmapFactory.decodeStream(inputStream8);
            Bitmap optionImage9 = BitmapFactory.decodeStream(inputStream9);
            Bitmap optionImage10 = BitmapFactory.decodeStream(inputStream10);
            Bitmap optionImage11 = BitmapFactory.decodeStream(inputStream11);
            Bitmap optionImage12 = BitmapFactory.decodeStream(inputStream12);
            // decodeStream has already read each stream, so they are closed here; the null check
            // skips pictures that failed to open.
            for (InputStream stream : new InputStream[]{inputStream, inputStream2, inputStream3, inputStream4, inputStream5, inputStream6, inputStream7, inputStream8, inputStream9, inputStream10, inputStream11, inputStream12}) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            option1ImageView.setImageBitmap(optionImage1);
            option2ImageView.setImageBitmap(optionImage2);
            option3ImageView.setImageBitmap(optionImage3);
            option4ImageView.setImageBitmap(optionImage4);
            option5ImageView.setImageBitmap(optionImage5);
            option6ImageView.setImageBitmap(optionImage6);
            option7ImageView.setImageBitmap(optionImage7);
            option8ImageView.setImageBitmap(optionImage8);
            option9ImageView.setImageBitmap(optionImage9);
            option10ImageView.setImageBitmap(optionImage10);
            option11ImageView.setImageBitmap(optionImage11);
            option12ImageView.setImageBitmap(optionImage12);

            // The Handler is created on the main thread, so the runnable runs there after 500 ms,
            // giving the asynchronously started engine time to reach onInit.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String checkSubject = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("SUBJECT", "");

                    // isiNdebele and Chishona questions are not spoken because the engine is set
                    // to UK English in onInit. For any other subject underscores are stripped, so
                    // "3 _ 4" is spoken as "3  4", and QUEUE_FLUSH drops anything still queued.
                    if (checkSubject.equals("isiNdebele")) {
                    } else if (checkSubject.equals("Chishona")) {
                    } else {
                        //remove underscores from string before speech
                        tts.speak(questions[zero].replace("_", ""), TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
            }, 500);

        }
        // Reached on both branches; the arrays were already copied out of the cursor.
        cursor.close();
    }

    /**
     * Sets UK English only after the engine reports success; missing or unsupported language data
     * is logged and nothing else changes.
     */
    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {
            final int result = tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    /**
     * Stops speech in progress when the screen loses the foreground; the engine itself stays alive
     * until onDestroy.
     */
    @Override
    public void onPause(){
        super.onPause();
        tts.stop();
    }

    /**
     * Releases the speech engine and the database handle opened in onCreate before the framework
     * tears the activity down; neither is reopened by onResume.
     */
    @Override
    public void onDestroy() {
        tts.shutdown();
        database.close();
        super.onDestroy();
    }
    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * Opens images/<name> from the app's assets; the caller owns the returned stream and must
     * close it. A missing file is logged and returned as null instead of thrown.
     */
    static InputStream openOptionPicture(AssetManager assetManager, String name) {
        try {
            return assetManager.open("images/" + name);
        } catch (IOException e) {
            Log.e("MATCHING_DATABASE", "Option picture not found: " + name, e);
            return null;
        }
    }

    /**
     * Field initialisers such as createdAt and formattedDate run before this body, so both are set
     * as soon as the object exists.
     */
    public MATCHING_DATABASE(){

        new SimpleDateFormat("yyyyMMddHHmmss").format(this.createdAt);

    }
}
