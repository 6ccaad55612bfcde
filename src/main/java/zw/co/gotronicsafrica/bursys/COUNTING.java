/*
 * Runs a timed counting screen. onCreate sets the fonts, opens work2.db, makes sure its quizzz and
 * counting tables exist, fills a grid through CountingImageAdapter and builds a ten-minute
 * countdown. The countdown starts in onResume and shows the remaining time as mm:ss. When it runs
 * out, a dialog reports a zero mark, the time reads 00:00 and the button is disabled. Pausing
 * cancels the countdown and finishes the activity, and onDestroy closes the database.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.CountingImageAdapter;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import zw.co.gotronicsafrica.studsys66666.R;

public class COUNTING extends Activity {
    public SQLiteDatabase workDb;
    public Date startDate = new Date();
    public EditText questionEdit;
    public TextView questionView;
    public TextView titleView;
    public TextView buttonView;
    public TextView timeView;
    /**
     * Built in onCreate and started in onResume, so it exists before it is first started;
     * cancelled on every pause.
     */
    public CountDownTimer countDownTimer;

    public COUNTING() {
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy HH:mm"), startDate, "yyyy-MM-dd"),
                        startDate, "dd/MM/yyyy_HH:mm"), startDate, "ddMMHHmmss"), startDate, "yyyy/MM/dd      HH:mm:ss"),
                startDate, "yyyyMMddHHmmss"), startDate, "yyyy-MM-dd").format(startDate);
    }


    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(
                R.layout.gridview_main);
        titleView=findViewById(R.id.title);

        questionEdit=findViewById(R.id.question_edit1);
        buttonView = findViewById(R.id.button);
        timeView = findViewById(R.id.time);

        ImageView mark = (ImageView) findViewById(R.id.mark1);
        ImageView manager = (ImageView) findViewById(R.id.imageView47);
        TextView posts = findViewById(R.id.textView86);
        questionView = (TextView) findViewById(R.id.question1);
        TextView textViewq1 = findViewById(R.id.textViewq1);
        questionEdit=findViewById(R.id.question_edit1);
        ImageView picture = (ImageView) findViewById(R.id.picture1);
        buttonView =  findViewById(R.id.button);
        timeView = findViewById(R.id.time);
        EditText fruitName=findViewById(R.id.fruitName);



        Typeface ssf = Typeface.createFromAsset(getAssets(), "fonts/poppins.light.ttf");
        Typeface ssf2 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");
        Typeface tf4 = Typeface.createFromAsset(getAssets(), "fonts/time.otf");

        timeView.setTypeface(tf4);
        questionView.setTypeface(ssf);
        questionEdit.setTypeface(ssf);
        titleView.setTypeface(ssf2);






        File newFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        // From Android 10 work2.db is in the app's own external files directory, where FIRST copies it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) newFile = new File(getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        workDb = SQLiteDatabase.openOrCreateDatabase(newFile, null);
        // Keeps the database in rollback-journal mode, so writes go straight into work2.db rather
        // than into a separate write-ahead log file.
        workDb.disableWriteAheadLogging();
        workDb.execSQL("CREATE TABLE IF NOT EXISTS " +
                "quizzz" +
                "(title VARCHAR,question VARCHAR," +
                "opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR," +
                "correct VARCHAR,picture VARCHAR);");

        // Pairs each question with its objects; the table is created empty if missing so later
        // reads and writes have it.
        workDb.execSQL("CREATE TABLE IF NOT EXISTS " +
                "counting" +
                "(question VARCHAR,objects VARCHAR);");







        // 600000 ms is ten minutes, with onTick called about once a second.
        countDownTimer = new CountDownTimer(600000, 1000) {
            @TargetApi(9)
            public void onTick(long millisUntilFinished) {

                // Minutes are taken modulo an hour and seconds modulo a minute, so 125000 ms
                // remaining shows as 02:05.
                timeView.setText("" + String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)-TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));


            }
            // When the task is over it will print 00:00 there

            public void onFinish() {

                // Its only button finishes the activity, so the attempt ends once the time-up
                // message is acknowledged.
                final AlertDialog alertDialog2 = DialogFactory.create(new AlertDialog.Builder(COUNTING.this), R.mipmap.ic_launcher, "TIME UP!", false, "You failed to finish in time so your mark will be recorded as 0.Please do finish in time next time.");


                alertDialog2.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        finish();

                    }
                });


                alertDialog2.show();


                timeView.setText("00:00");
                buttonView.setText("");
                // The button is blanked and disabled so nothing more can be submitted after time
                // runs out.
                buttonView.setBackgroundResource(R.drawable.download);
                buttonView.setEnabled(false);

            }
        };

        GridView gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(new CountingImageAdapter(this));



    }
    @Override
    public void onPause() {
        super.onPause();  // Always call the superclass method first
        countDownTimer.cancel();
        // Leaving the screen ends the attempt: the countdown is cancelled so onFinish cannot fire
        // later, then the activity finishes.
        finish();

    }

    @Override
    public void onResume(){
        super.onResume();
        // onResume also runs right after onCreate. Calling start() here runs the timer from
        // the full 10 minutes, so the countdown begins here.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        // Closes the handle opened in onCreate.
        workDb.close();
        super.onDestroy();
    }

}
