/*
 * Runs one matching exercise. onCreate reads every quizzz_fraction row for the topic saved under
 * TOPIC_NAME, then shows the first row's question with twelve option pictures from the app assets.
 * It speaks the question half a second later and lets the user draw over a worksheet image shown
 * in iv_mic. The save button shares a screenshot of the screen through a chooser. The database and
 * the TextToSpeech engine are set up in onCreate and released in onDestroy, and speech is stopped
 * in onPause. Back navigation depends on the NUM and CHOOSE preferences.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

public class MATCHING extends Activity implements TextToSpeech.OnInitListener {



    /**
     * Question text of each fetched row, in cursor order; only the entry at zeroIndex is displayed
     * or spoken.
     */
    public String[] questions;
    /**
     * Picture asset names from the option columns, one array per column (opt1 through opt12), each
     * indexed by row like questions.
     */
    public String[] imageNames1;
    public String[] imageNames2;
    public String[] imageNames3;
    public String[] imageNames4;
    public String[] imageNames5;
    public String[] imageNames6;
    public String[] imageNames7;
    public String[] imageNames8;
    public String[] imageNames9;
    public String[] imageNames10;
    public String[] imageNames11;
    public String[] imageNames12;




    /**
     * Opened in onCreate and closed in onDestroy, so it is usable for the whole life of the
     * activity.
     */
    public SQLiteDatabase database;

    public File dbFile;


    public Date now = new Date();


    /**
     * Formatted once, when the activity object is built, so the shared text carries that moment
     * and not the moment of sharing. For example: "2024/03/05      14:07:09", with the six spaces
     * kept.
     */
    public String timestamp=new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss").format(now);


    public String screenshotPath;





    /**
     * Shows drawingBitmap, so strokes drawn on drawingCanvas appear here after an invalidate.
     */
    public ImageView micView;
    public Paint blackPaint;
    public Paint strokePaint;
    public Bitmap drawingBitmap;
    public Bitmap sheetBitmap;
    public Canvas drawingCanvas;
    /**
     * Previous touch point in view coordinates; drawStroke draws each new segment from it.
     */
    public int lastX;
    public int lastY;

    public TextToSpeech tts;

    /**
     * Only the first fetched row is ever displayed.
     */
    public static final  int zeroIndex = 0;

    public MATCHING() {
        new SimpleDateFormat("yyyyMMddHHmmss").format(now);
    }

    @Override
    public void onBackPressed() {
        // When NUM is "1", back opens a list screen and does not finish this one, so this activity
        // stays on the back stack; any other value, including the default "nothing", just finishes
        // it.
        String chk_num= getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("NUM","nothing");
        if (chk_num.equals("1")){
            String name= getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).getString("CHOOSE","nothing");
            Intent intent;
            // CHOOSE picks the list: STUDENT goes to MY_LIST2, SCHOOL ADMIN goes to ADMIN_LIST,
            // and anything else, including a missing value, goes to MY_LIST.
            if (name.equals("STUDENT")){
                intent=new Intent(MATCHING.this, MY_LIST2.class);
            }
            else if (name.equals("SCHOOL ADMIN")){
                intent=new Intent(MATCHING.this,ADMIN_LIST.class);
            }
            else{
                intent=new Intent(MATCHING.this,MY_LIST.class);
            }
            startActivity(intent);
        }
        else{
            finish();
        }
    }
    @Override
    public void onPause()
    {

        super.onPause();
        // Cuts off any question still being spoken when the screen leaves the foreground.
        tts.stop();
    }

    @Override
    public void onDestroy()
    {
        // Releases the speech engine and closes the database before the framework teardown;
        // neither may be used after this.
        tts.shutdown();
        database.close();
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();

    }

    // Implements TextToSpeech.OnInitListener.
    @Override
    public void onInit(int status) {
        // status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
        if (status == TextToSpeech.SUCCESS) {
            // Set preferred language to UK english.
            // Note that a language may not be available, and the result will indicate this.
            int result = tts.setLanguage(Locale.UK);

            // A missing or unsupported language is only logged, and the later speak call is still
            // made.
            if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                // Language data is missing or the language is not supported.
                Log.e("TTS", "This Language is not supported");
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }







    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.quiz3_write2);
        // Initialize text-to-speech. This is an asynchronous operation.
        // The OnInitListener (second argument) is called after initialization completes.
        tts = new TextToSpeech(this, (TextToSpeech.OnInitListener) this);

        Button save_button = findViewById(R.id.button);
        TextView quest = findViewById(R.id.question1);
        
        // The font must exist at this asset path; createFromAsset throws if it cannot be found.
        Typeface poppins_light = Typeface.createFromAsset(getAssets(),"fonts/poppins.light.ttf");
        quest.setTypeface(poppins_light);

        // On Android 10 (Q) and later, the database sits in the app-specific external files
        // directory; on earlier versions it sits under the shared external storage root.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q) {
            dbFile = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        }
        else
            dbFile = new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db");
        database = SQLiteDatabase.openOrCreateDatabase(dbFile,null);
        // Keeps the database out of write-ahead-log mode, so committed data lives in work2.db
        // itself rather than in a separate -wal file.
        database.disableWriteAheadLogging();
        // All five tables are created if absent, so on a fresh file the quizzz_fraction query
        // below finds zero rows instead of failing on a missing table.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS scores(name VARCHAR,level VARCHAR,subject VARCHAR,topic VARCHAR,score INT,date VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz3 (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR,answered VARCHAR,mark_image VARCHAR,name VARCHAR);");
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_fraction (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR," +
                "opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,opt10 VARCHAR,opt11 VARCHAR,opt12 VARCHAR,opt13 VARCHAR,opt14 VARCHAR,correct VARCHAR,picture VARCHAR);");


        save_button.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                try
                {
                    File folder;
                    // Makes sure the devdeeds folder exists before the screenshot path inside it
                    // is built and written.
                    if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q) {
                        folder = new File(getApplicationContext().getExternalFilesDir(null) + "devdeeds");
                        if (!folder.exists())
                        {
                            //noinspection ResultOfMethodCallIgnored
                            folder.mkdirs();
                        }
                    }
                    else {

                        folder = new File(Environment.getExternalStorageDirectory(), "devdeeds");
                        if (!folder.exists())
                        {
                            //noinspection ResultOfMethodCallIgnored
                            folder.mkdirs();
                        }
                    }
                    if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q) {
                        // The path is built the same way as the folder above, so the screenshot
                        // lands inside it.
                        screenshotPath = new File(getApplicationContext().getExternalFilesDir(null) + "devdeeds" ) + "/screenshot.jpg";

                    }
                    else
                        screenshotPath = new File(Environment.getExternalStorageDirectory(), "devdeeds") + "/screenshot.jpg";

                    SharedPreferences getName = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    // An unset NAME gives an empty string, so the text still reads "Work done by
                    // on ..." with no name.
                    String name=getName.getString("NAME","");

                    Intent myintent = new Intent();
                    myintent.setAction(Intent.ACTION_SEND);
                    myintent.putExtra(Intent.EXTRA_TEXT, "Work done by "+name+" on "+timestamp);

                    // FileProvider turns the file path into a content URI under the authority
                    // "androidx.multidex.provider"; that authority and path must match a provider
                    // declared for the app, or getUriForFile throws.
                    myintent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(MATCHING.this,"androidx.multidex.provider",new File(screenshotPath)));

                    myintent.setType("image/jpeg");
                    // Lets the app the user picks read the content URI without holding storage
                    // permission itself.
                    myintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(myintent, "Send work for "+name));
                    // The screenshot is captured and written after the chooser has been started,
                    // and it reuses the same screenshotPath, so each save overwrites the previous
                    // image.
                    ScreenshotUtil.saveToFile(ScreenshotUtil.capture(MATCHING.this),screenshotPath);
                }

                catch (NullPointerException er)
                {
                    // Only a NullPointerException is caught and logged; any other exception from
                    // this block propagates.
                    er.printStackTrace();

                }
            }

        });


        // Worksheet image the user draws on; it is only used as the starting content of
        // drawingBitmap.
        sheetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sheet4);



        strokePaint = new Paint();
        blackPaint = new Paint();


        blackPaint.setColor(Color.BLACK);
        // Each segment is drawn twice: a thick blue line first, then a thin black one over it.
        strokePaint.setColor(Color.BLUE);




        // The text size has no effect on drawLine.
        blackPaint.setTextSize(60f);

        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // A 30 px width with round caps and joins gives thick, rounded strokes. blackPaint keeps
        // the default width of 0, which draws a one-pixel hairline.
        strokePaint.setStrokeWidth(30f);


        Bitmap.Config config;
        // getConfig can return null for some decoded bitmaps, and createBitmap needs a config, so
        // ARGB_8888 is the fallback.
        if (sheetBitmap.getConfig() != null) {
            config = sheetBitmap.getConfig();
        } else {
            config = Bitmap.Config.ARGB_8888;
        }
        // A new bitmap of the sheet's size is mutable, so it can back a Canvas; the decoded sheet
        // is only copied into it.
        drawingBitmap = Bitmap.createBitmap(sheetBitmap.getWidth(), sheetBitmap.getHeight(), config);
        drawingCanvas = new Canvas(drawingBitmap);


        drawingCanvas.drawBitmap(sheetBitmap, 0, 0, null);
        micView = (ImageView) findViewById(R.id.iv_mic);
        micView.setImageBitmap(drawingBitmap);



        // Touch points arrive in view coordinates; drawStroke scales them to bitmap pixels.
        micView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getAction is compared to plain DOWN, MOVE and UP, so events from a second finger
                // match no case and are ignored.
                int action = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                switch (action) {
                    // On DOWN, the start and end are the same point, so a zero-length segment is
                    // drawn; the round cap makes it show as a dot.
                    case MotionEvent.ACTION_DOWN:
                        lastX = x;
                        lastY = y;
                        drawStroke(MATCHING.this, ((ImageView) v), drawingBitmap, lastX, lastY, x, y);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Draws from the previous point to the current one, then moves the
                        // previous point forward, so consecutive MOVE events join into one
                        // continuous line.
                        drawStroke(MATCHING.this, ((ImageView) v), drawingBitmap, lastX, lastY, x, y);
                        lastX = x;
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Closes the stroke from the last MOVE point to the lift-off point; lastX
                        // and lastY are reset on the next DOWN.
                        drawStroke(MATCHING.this, ((ImageView) v), drawingBitmap, lastX, lastY, x, y);
                        break;
                }
                // Returning true claims the gesture, so MOVE and UP events keep coming to this
                // listener.
                return true;
            }
        });





        // Only rows whose title equals the saved TOPIC_NAME are read; an unset topic matches
        // titles that are empty strings.
        Cursor cursor = database.rawQuery("SELECT * FROM quizzz_fraction where title=?",
                new String[]{getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).getString("TOPIC_NAME","")});
        // With no rows, a list screen is opened, but onCreate carries on and only closes the
        // cursor. Here SCHOOL ADMIN falls to MY_LIST, unlike in onBackPressed.
        if (cursor.getCount()==0){
            Toast.makeText(MATCHING.this,"NO DATA FOUND",Toast.LENGTH_LONG).show();
            String name1= getSharedPreferences("MyApp_Settings00xbn",MODE_PRIVATE).getString("CHOOSE","nothing");
            Intent intent;
            if (name1.equals("STUDENT")){
                intent=new Intent(MATCHING.this, MY_LIST2.class);
            }
            else {
                intent=new Intent(MATCHING.this,MY_LIST.class);
            }
            startActivity(intent);
        }
        else
        {
            // One list per table column, filled row by row, so index i in every list refers to the
            // same row.
            ArrayList<String> questions2 = new ArrayList<String>();
            ArrayList<String> imageNames1 = new ArrayList<String>();
            ArrayList<String> imageNames2 = new ArrayList<String>();
            ArrayList<String> imageNames3 = new ArrayList<String>();
            ArrayList<String> imageNames4 = new ArrayList<String>();
            ArrayList<String> imageNames5 = new ArrayList<String>();
            ArrayList<String> imageNames6 = new ArrayList<String>();
            ArrayList<String> imageNames7 = new ArrayList<String>();
            ArrayList<String> imageNames8 = new ArrayList<String>();
            ArrayList<String> imageNames9 = new ArrayList<String>();
            ArrayList<String> imageNames10 = new ArrayList<String>();
            ArrayList<String> imageNames11 = new ArrayList<String>();
            ArrayList<String> imageNames12 = new ArrayList<String>();
            ArrayList<String> imageNames13 = new ArrayList<String>();
            ArrayList<String> imageNames14 = new ArrayList<String>();
            ArrayList<String> correctAnds = new ArrayList<String>();
            ArrayList<String> picboy = CursorRowList.startRowList(cursor);

            // The loop ends only once the cursor is past its last row, so some call in the body
            // must move the cursor forward on each pass.
            while(!cursor.isAfterLast()){

                // Column indices follow the quizzz_fraction CREATE TABLE order: 0 is title, 1 is
                // question, 2 to 15 are opt1 to opt14, 16 is correct and 17 is picture. Each call
                // names two indices, each with the list that collects that column.
                CursorColumnPairCollector.addColumnPair(cursor,1,questions2,2,imageNames1);
                CursorColumnPairCollector.addColumnPair(cursor,3,imageNames2,4,imageNames3);
                CursorColumnPairCollector.addColumnPair(cursor,5,imageNames4,6,imageNames5);
                CursorColumnPairCollector.addColumnPair(cursor,7,imageNames6,8,imageNames7);
                CursorColumnPairCollector.addColumnPair(cursor,9,imageNames8,10,imageNames9);
                CursorColumnPairCollector.addColumnPair(cursor,11,imageNames10,12,imageNames11);
                CursorColumnPairCollector.addColumnPair(cursor,13,imageNames12,14,imageNames13);
                CursorColumnPairCollector.addColumnPair(cursor,15,imageNames14,16,correctAnds);
                CursorColumnCollector.addColumnAndAdvance(cursor,17,picboy);


            }
            questions = questions2.toArray(new String[0]);

            String[] correctAns = correctAnds.toArray(new String[0]);
            String[] pictures = picboy.toArray(new String[0]);
            // Only the first twelve option lists are kept in fields; these are the ones read below
            // to fill the twelve picture views.
            this.imageNames1 = imageNames1.toArray(new String[0]);
            this.imageNames2 = imageNames2.toArray(new String[0]);
            this.imageNames3 = imageNames3.toArray(new String[0]);
            this.imageNames4 = imageNames4.toArray(new String[0]);
            this.imageNames5 = imageNames5.toArray(new String[0]);
            this.imageNames6 = imageNames6.toArray(new String[0]);
            this.imageNames7 = imageNames7.toArray(new String[0]);
            this.imageNames8 = imageNames8.toArray(new String[0]);
            this.imageNames9 = imageNames9.toArray(new String[0]);
            this.imageNames10 = imageNames10.toArray(new String[0]);
            this.imageNames11 = imageNames11.toArray(new String[0]);
            this.imageNames12 = imageNames12.toArray(new String[0]);
            imageNames12.toArray(new String[0]);
            imageNames14.toArray(new String[0]);


            // The right-hand views take options 1 to 6 and the left-hand views take options 7 to
            // 12, from the displayed row.
            ImageView mImageView1 = (ImageView) findViewById(R.id.right_picture1);
            ImageView mImageView2 = (ImageView) findViewById(R.id.right_picture2);
            ImageView mImageView3 = (ImageView) findViewById(R.id.right_picture3);
            ImageView mImageView4 = (ImageView) findViewById(R.id.right_picture4);
            ImageView mImageView5 = (ImageView) findViewById(R.id.right_picture5);
            ImageView mImageView6 = (ImageView) findViewById(R.id.right_picture6);
            ImageView mImageView7 = (ImageView) findViewById(R.id.left_picture1);
            ImageView mImageView8 = (ImageView) findViewById(R.id.left_picture2);
            ImageView mImageView9 = (ImageView) findViewById(R.id.left_picture3);
            ImageView mImageView10 = (ImageView) findViewById(R.id.left_picture4);
            ImageView mImageView11 = (ImageView) findViewById(R.id.left_picture5);
            ImageView mImageView12 = (ImageView) findViewById(R.id.left_picture6);

            // Safe to index because the count check above guarantees at least one row.
            quest.setText(questions[zeroIndex]);
            InputStream inputStream1 = null;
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
            // a picture that fails to open stays empty; the others still show
            inputStream1 = MATCHING_DATABASE.openOptionPicture(getAssets(), this.imageNames1[zeroIndex]);
            inputStream2 = MATCHING_DATABASE.openOptionPicture(getAssets(), this.imageNames2[zeroIndex]);
            inputStream3 = MATCHING_DATABASE.openOptionPicture(getAssets(), this.imageNames3[zeroIndex]);
            inputStream4 = MATCHING_DATABASE.openOptionPicture(getAssets(), this.imageNames4[zeroIndex]);
            inputStream5 = MATCHING_DATABASE.openOptionPicture(getAssets(), this.imageNames5[zeroIndex]);
            inputStream6 = MATCHING_DATABASE.openOptionPicture(getAssets(), this.imageNames6[zeroIndex]);
            inputStream7 = MATCHING_DATABASE.openOptionPicture(getAssets(), this.imageNames7[zeroIndex]);
            inputStream8 = MATCHING_DATABASE.openOptionPicture(getAssets(), this.imageNames8[zeroIndex]);
            inputStream9 = MATCHING_DATABASE.openOptionPicture(getAssets(), this.imageNames9[zeroIndex]);
            inputStream10 = MATCHING_DATABASE.openOptionPicture(getAssets(), this.imageNames10[zeroIndex]);
            inputStream11 = MATCHING_DATABASE.openOptionPicture(getAssets(), this.imageNames11[zeroIndex]);
            inputStream12 = MATCHING_DATABASE.openOptionPicture(getAssets(), this.imageNames12[zeroIndex]);


            // All twelve pictures are decoded before any stream is closed.
            Bitmap bmp1 = BitmapFactory.decodeStream(inputStream1);
            Bitmap bmp2 = BitmapFactory.decodeStream(inputStream2);
            Bitmap bmp3 = BitmapFactory.decodeStream(inputStream3);
            Bitmap bmp4 = BitmapFactory.decodeStream(inputStream4);
            Bitmap bmp5 = BitmapFactory.decodeStream(inputStream5);
            Bitmap bmp6 = BitmapFactory.decodeStream(inputStream6);
            Bitmap bmp7 = BitmapFactory.decodeStream(inputStream7);
            Bitmap bmp8 = BitmapFactory.decodeStream(inputStream8);
            Bitmap bmp9 = BitmapFactory.decodeStream(inputStream9);
            Bitmap bmp10 = BitmapFactory.decodeStream(inputStream10);
            Bitmap bmp11 = BitmapFactory.decodeStream(inputStream11);
            Bitmap bmp12 = BitmapFactory.decodeStream(inputStream12);
            // Null entries are skipped, and a failed close is only logged, so the remaining
            // streams are still closed.
            for (InputStream stream : new InputStream[]{inputStream1, inputStream2, inputStream3, inputStream4, inputStream5, inputStream6, inputStream7, inputStream8, inputStream9, inputStream10, inputStream11, inputStream12}) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


            mImageView1.setImageBitmap(bmp1);
            mImageView2.setImageBitmap(bmp2);
            mImageView3.setImageBitmap(bmp3);
            mImageView4.setImageBitmap(bmp4);
            mImageView5.setImageBitmap(bmp5);
            mImageView6.setImageBitmap(bmp6);
            mImageView7.setImageBitmap(bmp7);
            mImageView8.setImageBitmap(bmp8);
            mImageView9.setImageBitmap(bmp9);
            mImageView10.setImageBitmap(bmp10);
            mImageView11.setImageBitmap(bmp11);
            mImageView12.setImageBitmap(bmp12);


            // The 500 ms delay is not tied to onInit. If the engine is still initialising when
            // this runs, speak does not speak the question.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {

                    String subject = getSharedPreferences( "MyApp_Settings00xbn", MODE_PRIVATE )
                            .getString( "SUBJECT", "" );

                    //when ndebele or chishona ,no voice over
                    if (subject.equals( "isiNdebele" ) || subject.equals( "Chishona" )){}
                    else
                    {
                        // Underscores are removed so the gap markers are not read aloud; for
                        // example, "3 _ 4" is spoken as "3  4".
                        String question = questions[zeroIndex].replace("_" , "");

                        tts.speak(question, TextToSpeech.QUEUE_FLUSH, null);
                    }


                }
            }, 500);  //500 is the delayed time in milliseconds.

        }
        // Closed on both branches, after all row data has been copied into lists.
        cursor.close();








    }

    /**
     * Draws one segment onto the activity's drawing canvas and redraws the view. It uses the
     * activity's canvas, paints and micView, so it must only run after onCreate has set them up.
     */
    public static void drawStroke(MATCHING matching, ImageView imageView, Bitmap viewBitmap,
                                  float startx, float starty, float endx, float endy) {

        // Get coordinates and convert to image coordinates.
        float[] points = {startx, starty, endx, endy};
        // only the end point has to lie inside the view
        if (points[2] < 0 || points[3] < 0 || points[2] > imageView.getWidth() ||
                points[3] > imageView.getHeight()) {
            // An end point outside the view drops the whole segment; the start point is not
            // checked.
            return;
        }
        // Maps view coordinates to bitmap pixels as if the bitmap were stretched over the entire
        // view. For example, a 1200×1600 bitmap in a 600×800 view gives a scale of 2, so the touch
        // (100, 50) becomes (200, 100).
        float scaleX = viewBitmap.getWidth() / (float) imageView.getWidth();
        float scaleY = viewBitmap.getHeight() / (float) imageView.getHeight();
        for (int i = 0; i < points.length; i += 2) {
            points[i] *= scaleX;
            points[i + 1] *= scaleY;
        }
        // The blue stroke is drawn first, so the black hairline stays visible on top of it.
        matching.drawingCanvas.drawLine(points[0], points[1], points[2], points[3], matching.strokePaint);
        matching.micView.invalidate();
        matching.drawingCanvas.drawLine(points[0], points[1], points[2], points[3], matching.blackPaint);
        matching.micView.invalidate();
    }




}
