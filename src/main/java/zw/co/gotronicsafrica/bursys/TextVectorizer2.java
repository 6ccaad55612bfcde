/*
 * Gates app start-up behind a licence countdown. onCreate opens three SQLite databases, styles the
 * splash screen from stored data, and adds one row per calendar day to a table in a database named
 * after the LICENSE preference. It always opens the licence dialog, and opens it again once 90
 * minus DATE_EDIT minus that row count reaches zero; otherwise it shows the days left and runs
 * ProgressTask, which fills the bar and stamps DDD. showLicenceDialog checks a typed key against
 * LICENSE, the reserved id list and the key length. An accepted key swaps in a new
 * MOBILE-ID/LICENSE pair from KeyPool, resets the install records and moves on to the next screen.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.ActivityStack;
import app.ui.AppConstants;
import app.ui.AppPrefs;
import app.ui.DateFormatUtils;
import app.ui.DatePrefsWriter;
import app.ui.DismissClickListener13;
import app.ui.IdConstants;
import app.ui.IntPrefUtil;
import app.ui.KeyPool;
import app.ui.PrefsWriter2;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Implements OnInitListener so the same instance receives the ready callback of the TextToSpeech
 * engine it creates in onCreate.
 */
public class TextVectorizer2 extends Activity implements TextToSpeech.OnInitListener {
    /**
     * Request code sent with the storage permission request at the end of onCreate and matched in
     * onRequestPermissionsResult; any other code is passed to the superclass.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;
    /**
     * Reassigned to several different folders (licence folder, per-day folder, xl_ folder, sys_
     * folder). Each use rebuilds the path just before it, so the value only means something right
     * after an assignment.
     */
    public File currentDir;
    public String enteredKey;
    /**
     * Opened under the name "trials"; onCreate inserts a row into it on every launch, unlike the
     * licence database, which gets at most one row per day.
     */
    public SQLiteDatabase trialsDatabase;
    /**
     * Database file named after the LICENSE value read at create time. Its scores row count is the
     * number of days used, so a rotated LICENSE starts a fresh, empty count on the next launch.
     */
    public SQLiteDatabase licenseDatabase;
    /**
     * work2.db on external storage, holding the theme, details, work and level tables that
     * onCreate creates if they are absent and reads to style the splash screen.
     */
    public SQLiteDatabase workDatabase;

    /**
     * Every speak call in this class uses QUEUE_FLUSH, so each new phrase cuts off any phrase
     * still playing.
     */
    public TextToSpeech speech;
    /**
     * Copy of LICENSE taken once in onCreate. Folder paths and the licence database name use this
     * copy, so a LICENSE rewritten by the dialog only takes effect on the next create.
     */
    public String licenseCode;
    /**
     * Static, so it is shared by every instance; onCreate replaces it twice. Each key rotation
     * draws its KeyPool index from it.
     */
    public static Random random = new Random();
    public File firebaseDir;
    /**
     * Keys accepted through the reserved-id path of the sign-in handler, matched with
     * Arrays.asList(...).contains, which needs an exact, case-sensitive match.
     */
    public String[] reservedKeys = IdConstants.ids;
    public String[] choices = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};


    public Button signInButton;
    /**
     * USED_KEY preference. If it already holds a reserved id, any further reserved key is refused;
     * the reserved-key acceptance path writes the entered key here.
     */
    public String usedKey;
    public String schoolName;
    public ProgressBar progressBar;
    public long daysElapsed;
    /**
     * Pattern shared by every InstallDate write and by the parse in onCreate. A stored InstallDate
     * in any other layout makes that parse throw ParseException.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public Date startDate = new Date();
    /**
     * Today's date as text, compared with InstallDate2 and DDD so that some steps run at most once
     * per day, and saved as INSTALL_DATE on acceptance. It is fixed at construction, so it does
     * not change if the activity stays open past midnight.
     */
    public String todayDate = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy/MM/dd      HH:mm:ss"), startDate, "yyyy-MM-dd").format(startDate);
    /**
     * Six digits: day, month and two-digit year. It names today's subfolder inside the licence
     * folder and is saved as FIRST_INSTALL on a first trial run.
     */
    public String dateCode = new SimpleDateFormat("ddMMyy").format(startDate);
    /**
     * Incremented only by the ProgressTask thread and read by the runnables it posts to the main
     * thread; one task adds 100 steps.
     */
    public int progress;


    public String monthCode = DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("MMdd"), startDate, "EE"), startDate, "MM").format(startDate);
    public String dateEdit;

    public TextVectorizer2() {
        new SimpleDateFormat("yyyy-MM").format(startDate);
        DateFormatUtils.formatDate(new SimpleDateFormat("dd"), startDate, "yyyy").format(startDate);
    }

    /**
     * Runs the whole launch sequence on the main thread. The licence dialog is built early, then
     * the day count, labels and timers are set up behind it. The dialog cannot be cancelled, so it
     * is on screen after every launch whatever the count says.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The engine starts asynchronously; onInit on this activity reports when it is ready.
        speech = new TextToSpeech(this, this);


        TextView textView3 = (TextView)findViewById(R.id.textViewx);

        TextView days = (TextView)findViewById(R.id.days);
        TextView textView23 =(TextView)findViewById(R.id.textView);
        TextView copyright =(TextView)findViewById(R.id.copywrite);
        // Mode 0 is MODE_PRIVATE. Every getSharedPreferences call in this class with this name
        // returns the same shared file.
        SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", 0);

        final RelativeLayout layout = (RelativeLayout) findViewById(R.id.back);

        // LABEL and PHONE are read before the details loop below can overwrite them, so the
        // greeting and the fallback text use the values saved by an earlier launch.
        final String label = settings2.getString("LABEL", "STUDSYS AFRICA");
        final String phone = settings2.getString("PHONE", "+263770000000");
        Typeface myfont4 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Bold.ttf");


        textView23.setTypeface(myfont4);


        SharedPreferences setting = getSharedPreferences("MyApp_Settings00xbn", 0);

        usedKey = setting.getString("USED_KEY", "STUDSYS EXTRA LEARNING");
        schoolName = setting.getString("SCHOOL", "STUDSYS EXTRA LEARNING");
        textView3.setText(schoolName);

        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", 0);
        // The default applies only until a key rotation has written LICENSE; the value also
        // becomes the licence database file name.
        licenseCode = settings.getString("LICENSE", "5467236783");
        getPreferences(Context.MODE_PRIVATE);

        // Captured before showLicenceDialog rewrites InstallDate2 to today. This lets the check
        // further down see the previous day's stamp and add today's row.
        String dateString2 = settings.getString("InstallDate2", "nothing");
        // Opening by name creates the file on first use. Because the name is the licence code,
        // each rotated LICENSE gets its own database with an empty scores table.
        licenseDatabase = this.openOrCreateDatabase(licenseCode, Context.MODE_PRIVATE, null);
        licenseDatabase.execSQL("CREATE TABLE IF NOT EXISTS scores(date VARCHAR);");


        trialsDatabase = this.openOrCreateDatabase("trials", Context.MODE_PRIVATE, null);
        trialsDatabase.execSQL("CREATE TABLE IF NOT EXISTS scores(date VARCHAR);");

        // One row per launch, regardless of the day.
        trialsDatabase.execSQL("INSERT INTO scores VALUES('"+8+"');");


        SharedPreferences settng = getSharedPreferences("MyApp_Settings00xbn", 0);
        SharedPreferences.Editor editor = settng.edit();

        // ENTRY is set to start and committed on every create.
        editor.putString("ENTRY", "start");

        editor.commit();

        File databasePath;

        // From API level Q the app-specific external files folder is used; older releases build
        // the path through StoragePathHelper.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            databasePath = new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db");
        } else {
            databasePath = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/TEACHER STUDSYS+ Database/work2.db"));
        }

        workDatabase = SQLiteDatabase.openOrCreateDatabase(databasePath,  null);
        // Rollback-journal mode keeps all data in the single work2.db file, with no separate
        // write-ahead log file beside it.
        workDatabase.disableWriteAheadLogging();

        // Only column 1 (background) of the theme table is read below, as a Base64-encoded image.
        workDatabase.execSQL("CREATE TABLE IF NOT EXISTS theme(title VARCHAR,background VARCHAR,x VARCHAR);");

        // Column 0 is phone and column 1 is country; the details loop copies them into PHONE,
        // LABEL and COUNTRY.
        workDatabase.execSQL("CREATE TABLE IF NOT EXISTS details(phone VARCHAR,country VARCHAR);");
        workDatabase.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // Column 0 (grade) is copied into GRADE and GRADE1 by the delayed task below.
        workDatabase.execSQL("CREATE TABLE IF NOT EXISTS level(grade VARCHAR,teacher VARCHAR);");


        // Called on every launch before any countdown check. It stamps InstallDate2 with today,
        // may rotate MOBILE-ID/LICENSE or restart this activity, and shows the key dialog.
        showLicenceDialog();


        SharedPreferences settings3 = getSharedPreferences("MyApp_Settings00xbn", 0);
        String country007 = settings3.getString("COUNTRY", "nothing");
        if (country007.equals("ZIMBABWE")) {
            String ugan = "Example Learning © 2030";
            copyright.setText(ugan);
        }
        else if (country007.equals("ZAMBIA")) {
            String ugan = "Powered by\nSample Partners";
            copyright.setText(ugan);
        }

        SharedPreferences settingh = getSharedPreferences("MyApp_Settings00xbn", 0);
        String bangHelper = settingh.getString("BANG", "nothing");

        // Gives BANG the value 1 the first time the app runs; the acceptance paths later set it to
        // 0.
        if (bangHelper.equals("nothing")) {
            SharedPreferences settings677777 = getSharedPreferences("MyApp_Settings00xbn", 0);
            SharedPreferences.Editor editor677777 = settings677777.edit();
            editor677777.putString("BANG", "1");
            editor677777.commit();
        }


        // Marks the first launch of a calendar day, because dateString2 is the stamp saved before
        // this launch. Example: three launches today add one row; launches on 40 different days
        // leave 40 rows, which is the diff used below.
        if (!dateString2.equals(todayDate)) {
            licenseDatabase.execSQL("INSERT INTO scores VALUES('"+todayDate+"');");

            SharedPreferences pre77777 = getSharedPreferences("MyApp_Settings00xbn", 0);

            String country02 = pre77777.getString("COUNTRY", "ZIMBABWE");
            // GRADE1 read here comes from an earlier launch, because the copy from the level table
            // runs 400 ms later.
            String start2 = pre77777.getString("GRADE1", "");
            String bangi2 = pre77777.getString("BANGI", "noo");
            String teach2 = pre77777.getString("TEACHER", "noo");
            String installdd = pre77777.getString("INSTALL_DATE", "");
            String name2 = pre77777.getString("NAME", "noo");
            if (country02.equals("ZIMBABWE")) {


                if (bangi2.equals("noo")) {



                }
            }
        }

        // An empty theme table keeps the default drawable. Otherwise each row's image is applied
        // in turn, so with several rows the last one stays.
        Cursor c33 = workDatabase.rawQuery("SELECT * FROM theme", null);

        if (c33.getCount() == 0) {

            layout.setBackgroundResource(R.drawable.back);


        }
        else {

            while (c33.moveToNext()) {

                // If the decoded bytes are not an image, BitmapFactory.decodeByteArray returns
                // null.
                byte[] decodedString = Base64.decode(c33.getString(1), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);


                layout.setBackground(new BitmapDrawable(getResources(), decodedByte));


            }

        }

        c33.close();

        Cursor c9 = workDatabase.rawQuery("SELECT * FROM details", null);

        // An empty details table falls back to the LABEL and PHONE preferences, defaults included.
        if (c9.getCount() == 0) {

            String back9 = "STUDSYS "+label+"\n\n"+phone;
            textView23.setText(back9);


        }
        else {

            while (c9.moveToNext()) {



                SharedPreferences settng2 = getSharedPreferences("MyApp_Settings00xbn", 0);
                SharedPreferences.Editor editor2 = settng2.edit();

                editor2.putString("PHONE", c9.getString(0));
                editor2.putString("LABEL", c9.getString(1));
                editor2.putString("COUNTRY", c9.getString(1));

                editor2.commit();


                String mango = "STUDSYS "+c9.getString(1)+"\n\n"+c9.getString(0);
                textView23.setText(mango);


            }

        }


        c9.close();

        // Runs 400 ms later on the main thread. The cursor is opened and closed inside the
        // runnable, so workDatabase must still be open by then.
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {

                Cursor c0 = workDatabase.rawQuery("SELECT * FROM level", null);
                if (c0.getCount() == 0) {


                } else {

                    // Each row overwrites GRADE and GRADE1, so the last row in the table wins.
                    while (c0.moveToNext()) {

                        SharedPreferences settng = getSharedPreferences("MyApp_Settings00xbn", 0);
                        SharedPreferences.Editor editor = settng.edit();

                        editor.putString("GRADE", c0.getString(0));
                        editor.putString("GRADE1", c0.getString(0));
                        editor.commit();

                    }


                }
                c0.close();
            }

        }, 400);


        // speak returns an error rather than queueing if the engine has not finished initialising,
        // so this greeting relies on onInit having arrived within 200 ms.
        Handler ad = new Handler();
        ad.postDelayed(new Runnable() {
            @Override
            public void run() {


                // label is the LABEL value captured at the start of onCreate, not the one just
                // copied from the details table.
                String now0 = "Welcome back, to Studsys "+label;
                speech.speak(now0, TextToSpeech.QUEUE_FLUSH, null);

            }

        }, 200);




        random=new Random();
        int index2 = random.nextInt(choices.length);
        String selectedItem10 = choices[index2];

        SharedPreferences setting3 = getSharedPreferences("MyApp_Settings00xbn", 0);
        // A NAME still at its "0" default selects the trial branch below, which opens SETTINGS and
        // records the install date. Any other value runs the day-count checks.
        String fullname = setting3.getString("NAME", "0");
        String fullname3 = setting3.getString("installation_status", "0");


        // Without mounted external storage only a toast is shown, and currentDir keeps its earlier
        // value.
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            Toast toast = Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG);
            toast.show();
        }
        else
        {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                File file = getApplicationContext().getExternalFilesDir(null);
                // Per-licence folder; a rotated LICENSE leads to a new folder, just as it leads to
                // a new database.
                currentDir = new File(file+"/Android/sys_g5" + "/com.google.android.gms_" + "/system" + licenseCode);
            }
            else {
                String directoryName =
                        Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+getPackageName()+"/Android/sys_g5" + "/com.google.android.gms_" + "/system" + licenseCode;
                currentDir = new File(directoryName);
            }


            // mkdirs also creates every missing parent folder.
            if (!currentDir.exists()) {

                currentDir.mkdirs();

            }


        }

        // Lists the licence folder's entries; the array is read later as size2.
        String[] files = currentDir.list();

        if (fullname.equals("0")) {

            days.setText("Trial Version");
            // Starting SETTINGS pauses this activity, and onPause calls finish, so the splash
            // screen does not stay underneath.
            startActivity(new Intent(this, SETTINGS.class));

            SharedPreferences prefs001 = getPreferences(Context.MODE_PRIVATE);
            String dateString0 = prefs001.getString("InstallDate", null);
            // InstallDate in the activity's own preferences is written only once; FIRST_INSTALL
            // goes to the shared file in the same step.
            if (dateString0 == null){
                SharedPreferences.Editor editor1 = prefs001.edit();
                Date now2 = new Date();


                DatePrefsWriter.saveFormattedDate(dateFormat, now2, editor1, "InstallDate");

                SharedPreferences settings33 = getSharedPreferences("MyApp_Settings00xbn", 0);
                SharedPreferences.Editor editor33 = settings33.edit();
                editor33.putString("FIRST_INSTALL", dateCode);
                editor33.commit();


            }



        } else {


            //check Date Difference

            SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
            // InstallDate lives in the activity-private preferences from getPreferences, not in
            // MyApp_Settings00xbn.
            String dateString = prefs.getString("InstallDate", null);

            // With no install date yet, today is recorded and the whole countdown is skipped, so
            // no progress thread runs on this launch.
            if (dateString == null) {
                SharedPreferences.Editor editor4 = prefs.edit();
                Date now = new Date();
                editor4.putString("InstallDate", dateFormat.format(now));
                editor4.commit();


            }

            else {


                Date dateFirst;
                try {
                    // The long-key path stores a rebuilt key under InstallDate, so that text must
                    // also parse with the yyyy-MM-dd pattern.
                    dateFirst = dateFormat.parse(dateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                    dateFirst = null;
                }
                Date dateSecond = new Date();

                long diffInMillisec = dateSecond.getTime() - dateFirst.getTime();
                // Whole days since install, truncated. Example: 36 hours gives 129,600,000 ms /
                // 86,400,000 = 1.
                daysElapsed = (diffInMillisec / (1000 * 60 * 60 * 24));

                SharedPreferences pre7 = getSharedPreferences("MyApp_Settings00xbn", 0);
                String oldd7 = pre7.getString("DATE", "0");
                // DATE and DATE_EDIT must hold plain integers, because Integer.parseInt throws
                // NumberFormatException on anything else. Any key suffix saved as DATE_EDIT must
                // therefore be digits.
                String qty77 = String.valueOf(Integer.parseInt(oldd7));
                int qu77 = Integer.parseInt(qty77);
                String oldd07 = pre7.getString("DATE_EDIT", "0");
                String qty007 = String.valueOf(Integer.parseInt(oldd07));
                int qu007 = Integer.parseInt(qty007);

                // diff is the number of days used: one row per day from the insert above, in the
                // database for the current licence.
                int diff = (int) DatabaseUtils.longForQuery(licenseDatabase, "SELECT COUNT(*) FROM scores", null);
                DatabaseUtils.longForQuery(trialsDatabase, "SELECT COUNT(*) FROM scores", null);
                // Example: DATE_EDIT 15 and 30 rows give totalDays 75 and quant 45. DATE_EDIT 0
                // and 90 rows give quant 0, which opens the dialog.
                int totalDays = 90-qu007;
                int quant = totalDays - diff;

                // On expiry the dialog is shown again, on top of the one opened earlier, and the
                // days label and progress thread are skipped.
                if (quant <= 0) {

                    showLicenceDialog();
                    // This write goes to the MyApp_Settings00x file, not to MyApp_Settings00xbn,
                    // which is read everywhere else in this class.
                    SharedPreferences settings009000 = getSharedPreferences("MyApp_Settings00x", 0);
                    SharedPreferences.Editor editor009000 = settings009000.edit();
                    editor009000.putString("BANG", "1");
                    editor009000.commit();

                }

                      else  if (totalDays == 0 ||diff >=90 || quant < 0)  {

                    // Reached only when quant is above 0. Then totalDays == 0 and quant < 0 cannot
                    // hold, so only diff >= 90 together with a negative DATE_EDIT selects this
                    // branch.
                    showLicenceDialog();
                    SharedPreferences settings009000 = getSharedPreferences("MyApp_Settings00x", 0);
                    SharedPreferences.Editor editor009000 = settings009000.edit();
                    editor009000.putString("BANG", "1");
                    editor009000.commit();


                }

                else {


                // Milestone days. At each listed count the branch compares DDD with today.
                // ProgressTask stamps DDD once the bar completes, so a matching DDD means the bar
                // has already finished today. The bodies read NAME and MOBILE-ID.
                if (diff== 3) {

                    SharedPreferences pre002 = getSharedPreferences("MyApp_Settings00xbn", 0);
                    String bang002 = pre002.getString("DDD", "nothing");
                    if (!bang002.equals(todayDate)) {

                        SharedPreferences pre02 = getSharedPreferences("MyApp_Settings00xbn", 0);

                        String name02 = pre02.getString("NAME", "nothing");
                        String mobile02 = pre02.getString("MOBILE-ID", "nothing");

                    }

                }


            else if (diff== 0) {

                    SharedPreferences pre000 = getSharedPreferences("MyApp_Settings00xbn", 0);
                    String bang000 = pre000.getString("DDD", "nothing");
                    if (!bang000.equals(todayDate)) {

                        SharedPreferences pre02 = getSharedPreferences("MyApp_Settings00xbn", 0);

                        String name00 = pre02.getString("NAME", "nothing");
                        String school00 = pre02.getString("SCHOOL", "nothing");
                        String mobile00 = pre02.getString("MOBILE-ID", "nothing");

                    }

                }


            else if (diff== 5) {

                    SharedPreferences pre003 = getSharedPreferences("MyApp_Settings00xbn", 0);
                    String bang003 = pre003.getString("DDD", "nothing");
                    if (!bang003.equals(todayDate)) {


                        SharedPreferences pre003b = getSharedPreferences("MyApp_Settings00xbn", 0);

                        String mobile003b = pre003b.getString("MOBILE-ID", "nothing");
                        String name03b = pre003b.getString("NAME", "nothing");


                    }

                }

            else if (diff== 10) {

                    SharedPreferences pre010 = getSharedPreferences("MyApp_Settings00xbn", 0);
                    String bang = pre010.getString("DDD", "nothing");
                    if (!bang.equals(todayDate)) {

                        SharedPreferences pre02 = getSharedPreferences("MyApp_Settings00xbn", 0);

                        String mobile010 = pre02.getString("MOBILE-ID", "nothing");
                        String name010 = pre02.getString("NAME", "nothing");

                    }
                }
            else  if (diff== 20) {

                SharedPreferences pre020 = getSharedPreferences("MyApp_Settings00xbn", 0);
                String bang = pre020.getString("DDD", "nothing");
                if (!bang.equals(todayDate)) {

                    SharedPreferences pre02 = getSharedPreferences("MyApp_Settings00xbn", 0);

                    String mobile020 = pre02.getString("MOBILE-ID", "nothing");
                    String name020 = pre02.getString("NAME", "nothing");

                }
            }

            else  if (diff== 25) {

                SharedPreferences pre025 = getSharedPreferences("MyApp_Settings00xbn", 0);
                String bang = pre025.getString("DDD", "nothing");
                if (!bang.equals(todayDate)) {

                    SharedPreferences pre02 = getSharedPreferences("MyApp_Settings00xbn", 0);

                    String mobile025 = pre02.getString("MOBILE-ID", "nothing");
                    String name025 = pre02.getString("NAME", "nothing");

                }
            }

            else  if (diff== 30) {

                SharedPreferences pre030 = getSharedPreferences("MyApp_Settings00xbn", 0);
                String bang030 = pre030.getString("DDD", "nothing");
                if (!bang030.equals(todayDate)) {


                    SharedPreferences pre02 = getSharedPreferences("MyApp_Settings00xbn", 0);

                    String mobile030 = pre02.getString("MOBILE-ID", "nothing");
                    String name030 = pre02.getString("NAME", "nothing");


                }
            }

            else  if (diff== 35) {

                SharedPreferences pre035 = getSharedPreferences("MyApp_Settings00xbn", 0);
                String bang035 = pre035.getString("DDD", "nothing");
                if (!bang035.equals(todayDate)) {


                    SharedPreferences pre02 = getSharedPreferences("MyApp_Settings00xbn", 0);
                    String mobile035 = pre02.getString("MOBILE-ID", "nothing");
                    String name035 = pre02.getString("NAME", "nothing");

                }
            }
            else if (diff== 40) {
                SharedPreferences pre040 = getSharedPreferences("MyApp_Settings00xbn", 0);
                String bang040 = pre040.getString("DDD", "nothing");
                if (!bang040.equals(todayDate)) {

                    SharedPreferences pre02 = getSharedPreferences("MyApp_Settings00xbn", 0);
                    String mobile040 = pre02.getString("MOBILE-ID", "nothing");
                    String name040 = pre02.getString("NAME", "nothing");
                }
            }
            else  if (diff== 45) {

                SharedPreferences pre045 = getSharedPreferences("MyApp_Settings00xbn", 0);
                String bang045 = pre045.getString("DDD", "nothing");
                if (!bang045.equals(todayDate)) {

                    SharedPreferences pre02 = getSharedPreferences("MyApp_Settings00xbn", 0);

                    String mobile045 = pre02.getString("MOBILE-ID", "nothing");
                    String name045 = pre02.getString("NAME", "nothing");


                }
            }
            else  if (diff== 50) {

                SharedPreferences pre050 = getSharedPreferences("MyApp_Settings00xbn", 0);
                String bang050 = pre050.getString("DDD", "nothing");
                if (!bang050.equals(todayDate)) {

                    SharedPreferences pre02 = getSharedPreferences("MyApp_Settings00xbn", 0);

                    String mobile050 = pre02.getString("MOBILE-ID", "nothing");
                    String name050 = pre02.getString("NAME", "nothing");


                }
            }

                else  if (diff== 55) {

                    SharedPreferences pre055 = getSharedPreferences("MyApp_Settings00xbn", 0);
                    String bang055 = pre055.getString("DDD", "nothing");
                    if (!bang055.equals(todayDate)) {
                        SharedPreferences pre02 = getSharedPreferences("MyApp_Settings00xbn", 0);

                        String mobile055 = pre02.getString("MOBILE-ID", "nothing");
                        String name055 = pre02.getString("NAME", "nothing");


                    }
                }

                else  if (diff== 60) {

                    SharedPreferences pre060 = getSharedPreferences("MyApp_Settings00xbn", 0);
                    String bang060 = pre060.getString("DDD", "nothing");
                    if (!bang060.equals(todayDate)) {

                        SharedPreferences pre02 = getSharedPreferences("MyApp_Settings00xbn", 0);

                        String mobile060 = pre02.getString("MOBILE-ID", "nothing");
                        String name060 = pre02.getString("NAME", "nothing");


                    }
                }

                else  if (diff== 65) {

                    SharedPreferences pre065 = getSharedPreferences("MyApp_Settings00xbn", 0);
                    String bang065 = pre065.getString("DDD", "nothing");
                    if (!bang065.equals(todayDate)) {

                        SharedPreferences pre02 = getSharedPreferences("MyApp_Settings00xbn", 0);

                        String mobile065 = pre02.getString("MOBILE-ID", "nothing");
                        String name065 = pre02.getString("NAME", "nothing");


                    }
                }

                else  if (diff== 70) {

                    SharedPreferences pre070 = getSharedPreferences("MyApp_Settings00xbn", 0);
                    String bang070 = pre070.getString("DDD", "nothing");
                    if (!bang070.equals(todayDate)) {


                        SharedPreferences pre02 = getSharedPreferences("MyApp_Settings00xbn", 0);

                        String mobile070 = pre02.getString("MOBILE-ID", "nothing");
                        String name070 = pre02.getString("NAME", "nothing");


                    }
                }

                else  if (diff== 75) {

                    SharedPreferences pre075 = getSharedPreferences("MyApp_Settings00xbn", 0);
                    String bang075 = pre075.getString("DDD", "nothing");
                    if (!bang075.equals(todayDate)) {

                        SharedPreferences pre02 = getSharedPreferences("MyApp_Settings00xbn", 0);

                        String mobile075 = pre02.getString("MOBILE-ID", "nothing");
                        String name075 = pre02.getString("NAME", "nothing");

                    }
                }

            else  if (diff== 15) {

                // The 15-day test sits after 75 but ahead of the diff < 80 catch-all. It still
                // matches because every test above it is an exact comparison.
                SharedPreferences pre0115 = getSharedPreferences("MyApp_Settings00xbn", 0);
                String bang0115 = pre0115.getString("DDD", "nothing");
                if (!bang0115.equals(todayDate)) {

                    SharedPreferences pre02 = getSharedPreferences("MyApp_Settings00xbn", 0);

                    String mobile015 = pre02.getString("MOBILE-ID", "nothing");
                    String name015 = pre02.getString("NAME", "nothing");
                }
            }


                else if (diff < 80) {

                }
                else if (diff >= 80) {

                        // A diff of 80 or more, with quant still positive, lands here.
                        SharedPreferences pre080 = getSharedPreferences("MyApp_Settings00xbn", 0);
                        String bang080 = pre080.getString("DDD", "nothing");
                        if (!bang080.equals(todayDate)) {

                            SharedPreferences pre02c = getSharedPreferences("MyApp_Settings00xbn", 0);

                            String mobile080 = pre02c.getString("MOBILE-ID", "nothing");
                            String name080 = pre02c.getString("NAME", "nothing");

                        }


                }
                else if (diff >= 85) {

                        SharedPreferences pre085 = getSharedPreferences("MyApp_Settings00xbn", 0);
                        String bang085 = pre085.getString("DDD", "nothing");
                        if (!bang085.equals(todayDate)) {
                            SharedPreferences pre02c = getSharedPreferences("MyApp_Settings00xbn", 0);
                            String name085 = pre02c.getString("NAME", "nothing");
                            String mobile085 = pre02c.getString("MOBILE-ID", "nothing");

                        }



                }

                else if (diff >= 90) {

                        SharedPreferences pre090 = getSharedPreferences("MyApp_Settings00xbn", 0);
                        String bang090 = pre090.getString("DDD", "nothing");
                        if (!bang090.equals(todayDate)) {

                            SharedPreferences pre02c = getSharedPreferences("MyApp_Settings00xbn", 0);

                            String name090 = pre02c.getString("NAME", "nothing");
                            String mobile090 = pre02c.getString("MOBILE-ID", "nothing");


                        }



                }



            SharedPreferences pre00xh = getSharedPreferences("MyApp_Settings00xbn", 0);

            String nameXX = pre00xh.getString("NAME", "unregistered learner");

            // Second storage check, for the sys_ folder; as with the first, an unmounted card only
            // raises a toast.
            if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                Toast toast = Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG);
                toast.show();
            }
            else
            {
               if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    File file = getApplicationContext().getExternalFilesDir(null);

                    // The sys_ folder is only created and counted here.
                    currentDir = new File(file+"/Android/sys_g5" + "/sys" + "/sys_" );



                }else {
                    String directoryName2 =
                            Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+getPackageName()+"/Android/sys_g5" + "/sys" + "/sys_" ;
                    currentDir = new File(directoryName2);


                }

                if (!currentDir.exists()) {
                    currentDir.mkdirs();

                }
            }
            if (currentDir.isDirectory()) {
                int size = currentDir.list().length;


            }

            // ProgressTask runs off the main thread and posts UI updates through progressHandler.
            // It is started only on this non-expired path.
            Thread thread = new Thread(new ProgressTask());
            thread.start();

            String.valueOf(daysElapsed);


        // Today's subfolder inside the licence folder; the same path is built and created again
        // after this block for every path.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    currentDir = new File(getExternalFilesDir(null)+"/Android/sys_g5" + "/com.google.android.gms_" + "/system" + licenseCode + "/" +dateCode);



                }else {
                    String directoryName22 =
                            Environment.getExternalStorageDirectory().toString()+"/Android/data/"+getPackageName()+"/Android/sys_g5" + "/com.google.android.gms_" + "/system" + licenseCode + "/" +dateCode;
                    currentDir = new File(directoryName22);



                }

        currentDir.mkdirs();


 if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {


            firebaseDir = new File(getExternalFilesDir(null)+"/Android/sys_g5" + "/firebase_" + licenseCode);
        }else {

            firebaseDir = new File(Environment.getExternalStorageDirectory()+"/Android/data/"+getPackageName()+"/Android/sys_g5" + "/firebase_" + licenseCode);

        }


        // Both branches build the same days-left label. Which one runs depends only on whether the
        // per-licence folder under sys_g5 exists.
        if (firebaseDir.exists() && firebaseDir.isDirectory()) {


            int size2 = files.length;

            String oldqty7d = pre7.getString("DATE", "0");

            String oldd77 = pre7.getString("DATE", "0");
            String qty777 = String.valueOf(Integer.parseInt(oldd77));
            int qu777 = Integer.parseInt(qty777);


            // days left in the licence period
            String meanings = String.valueOf(quant);
            // quant passes through a String and back unchanged. The label is "1 day left" for 1
            // and "N days left" otherwise, so 45 gives "45 days left".
            int total = Integer.parseInt(meanings);


                String labels = null;
                if (total == 1) {
                    labels = "1 day left";

                    days.setText(labels);

                } else if (total == -1) {
                    labels = "0 days left)";

                    days.setText(labels);

                } else if (total == 0) {

                    labels = "" + total + " days left";

                    days.setText(labels);

                } else if (total == 2) {
                    labels = "" + total + " days left";

                    days.setText(labels);

                } else {
                    labels = "" + total + " days left";

                    days.setText(labels);




                }


        }

        else {

            DatabaseUtils.longForQuery(licenseDatabase, "SELECT COUNT(*) FROM scores", null);


            // Same inputs as the branch above. The label rules below match it case for case.
            int size2 = files.length;

            String oldqty7d = pre7.getString("DATE", "0");

            String oldd77 = pre7.getString("DATE", "0");
            String qty777 = String.valueOf(Integer.parseInt(oldd77));
            int qu777 = Integer.parseInt(qty777);


            String meanings = String.valueOf(quant);
            int total = Integer.parseInt(meanings);


            String labels = null;
            if (total == 1) {
                labels = "1 day left";

                days.setText(labels);

            } else if (total == -1) {
                labels = "0 days left)";

                days.setText(labels);

            } else if (total == 0) {

                labels = "" + total + " days left";

                days.setText(labels);

            } else if (total == 2) {
                labels = "" + total + " days left";

                days.setText(labels);

            } else {
                labels = "" + total + " days left";

                days.setText(labels);



            }
        }


            }


            }


        }



 // Assigned after ProgressTask has started. The task's posted updates run on the main thread only
 // after onCreate returns, and by then this field is set.
 progressBar = (ProgressBar)findViewById(R.id.progressBar1);


       if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // Created on every launch. One subfolder per distinct day, named by dateCode, builds
            // up in the licence folder, and showLicenceDialog counts those entries.
            currentDir = new File(getExternalFilesDir(null) + "/Android/sys_g5" + "/com.google.android.gms_" + "/system" + licenseCode + "/" +dateCode);
          }else{
            String directoryNamez =
                    Environment.getExternalStorageDirectory().toString()+"/Android/data/"+getPackageName()+"/Android/sys_g5" + "/com.google.android.gms_" + "/system" + licenseCode + "/" +dateCode;
            currentDir = new File(directoryNamez);

        }

        currentDir.mkdirs();



        random=new Random();

        // Registered so that onKeyDown can finish all tracked activities at once.
        ActivityStack.getInstance().activities.add(this);
        // Above API 22 storage access is a runtime permission. 0 is PERMISSION_GRANTED, so the
        // request is made only when write access is not yet granted; read and write are requested
        // together.
        if (android.os.Build.VERSION.SDK_INT > 22 && (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != 0)) {

            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
            }, PERMISSION_REQUEST_CODE);

        }


    }

    /**
     * Created during construction on the main thread, so it runs on the main looper. Message 1
     * opens the licence dialog, 0 is sent by ProgressTask when the bar fills, and other values are
     * ignored.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what != 0) {
                if (what == 1) {
                    showLicenceDialog();
                }
                return;
            }

            TextVectorizer2.this.getClass();
        }
    };

    /**
     * Builds and shows the key dialog. First it stamps InstallDate2, makes sure the xl_ folder
     * exists, and rotates MOBILE-ID/LICENSE when no MOBILE-ID is stored or when it equals LICENSE.
     */
    public void showLicenceDialog() {

        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", 0);
        SharedPreferences.Editor editor = settings.edit();

        // onCreate compares this stamp with today to decide whether to add a day row, so it must
        // be written after onCreate has read the old value.
        editor.putString("InstallDate2", todayDate);

        editor.commit();

          SharedPreferences qketss00 = getSharedPreferences("MyApp_Settings00xbn", 0);
               qketss00.getString("NAME", "nothing");
        qketss00.getString("MOBILE-ID", "nothing");


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // xl_ folder. It is created here and removed with File.delete on each accepted key,
            // and delete removes a directory only when it is empty.
            currentDir = new File(getApplicationContext().getExternalFilesDir(null) + "/Android/sys_g5" + "/xl_");
        }else {
            String directoryNamef =
                    Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+getPackageName()+"/Android/sys_g5" + "/xl_";
            currentDir = new File(directoryNamef);

        }

        if (!currentDir.exists()) {

            currentDir.mkdirs();

        }


        SharedPreferences keys10 = getSharedPreferences("MyApp_Settings00xbn", 0);
        // key19 decides after acceptance whether SETTINGS opens (NAME never set) or the main list
        // does.
        final String key19 = keys10.getString("NAME", "nothing");

        String tax2 = keys10.getString("MOBILE-ID", "nothing");

        String payme00 = keys10.getString("LICENSE", "nothing");
        // With no MOBILE-ID yet, one index supplies both MOBILE-ID and LICENSE so the pair stays
        // matched. The index is drawn with mobileIds.length and also used on licenseKeys, so
        // licenseKeys must be at least as long. The first nextInt call only advances the
        // generator.
        if (tax2.equals("nothing")) {
            random.nextInt(KeyPool.licenseKeys.length);
            int index = random.nextInt(KeyPool.mobileIds.length);

            SharedPreferences.Editor editors7952x = keys10.edit();


            editors7952x.putString("MOBILE-ID", KeyPool.mobileIds[index]);

            editors7952x.putString("LICENSE",KeyPool.licenseKeys[index]);


            editors7952x.commit();

        }
        // tax2 and payme00 were read before the block above wrote anything, so on a fresh install
        // both hold "nothing" and this block runs as well. The pair is rotated again and the
        // activity restarts through finish and a new intent.
        if (tax2.equals(payme00)) {
            random.nextInt(KeyPool.licenseKeys.length);
            int index = random.nextInt(KeyPool.mobileIds.length);

            SharedPreferences.Editor editors79 = keys10.edit();


            editors79.putString("MOBILE-ID", KeyPool.mobileIds[index]);

            editors79.putString("LICENSE", KeyPool.licenseKeys[index]);


            editors79.commit();
            finish();
            startActivity(new Intent(this, TextVectorizer2.class));

        }

        // setCancelable(false) stops Back and outside taps from closing it; only the acceptance
        // paths call dismiss.
        final Dialog library = new Dialog(this);

        library.setContentView(R.layout.activity_sign_in);

        library.setTitle("Enter Licence Key Please!");

        library.setCancelable(false);

        final EditText name2 = library.findViewById(R.id.passwordEditText);

        // Read while the dialog is being built, so it is empty here; the click handler reads the
        // field again.
        enteredKey = name2.getText().toString();

        signInButton = library.findViewById(R.id.signInButton);

        Button buy = library.findViewById(R.id.request);
        Button payeco = library.findViewById(R.id.ecocash);

        TextView lid333 = (TextView) library.findViewById(R.id.id_mobile);
        TextView msggh = (TextView) library.findViewById(R.id.msgg);
        TextView price6 = (TextView) library.findViewById(R.id.price);
        ImageView pay3 = (ImageView) library.findViewById(R.id.pay);
        ImageView img2 = (ImageView) library.findViewById(R.id.pay2);

        name2.requestFocus();
        final Dialog finalDialog = library;


        SharedPreferences buyme = getSharedPreferences("MyApp_Settings00xbn", 0);
        String msg9393 = buyme.getString("PHONE", "");


       String p68 = buyme.getString("CURRENCY", "");

        // The dialog's message line shows the stored PHONE, or empty text when none is saved.
        msggh.setText(msg9393);

        price6.setText("");


        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            String filename
                    = getApplicationContext().getExternalFilesDir(null)+"/Android/sys_g5" + "/com.google.android.gms_" + "/system" + licenseCode;


            currentDir = new File(filename);

        }else {
            String directoryName202 =
                    Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+getPackageName()+"/Android/sys_g5" + "/com.google.android.gms_" + "/system" + licenseCode;
            currentDir = new File(directoryName202);


        }

        // Makes sure list() below sees an existing folder; its entries are the per-day subfolders.
        if (!currentDir.exists()) {
            currentDir.mkdirs();

        }

        // size2 counts the entries in the licence folder, and quanty is 90 minus that. Example: 12
        // day folders give 78.
        int size33 = currentDir.list().length;
        int size2 = (int) size33;


        SharedPreferences pre7 = getSharedPreferences("MyApp_Settings00xbn", 0);
        pre7.getString("DATE", "2");


       String oldqtya = pre7.getString("DATE", "0");

        String qtya = String.valueOf(Integer.parseInt(oldqtya));

        int qu = Integer.parseInt(qtya);

        int quanty = 90-size2;
        String s2 = String.valueOf(quanty);
        int i = Integer.parseInt(s2);



        SharedPreferences qketss = getSharedPreferences("MyApp_Settings00xbn", 0);
        String msys = qketss.getString("MOBILE-ID", "nothing");
        SharedPreferences qketss2 = getSharedPreferences("MyApp_Settings00xbn", 0);
        String showRE = qketss2.getString("REINSTALL", "00");
        SharedPreferences qketss2fb = getSharedPreferences("MyApp_Settings00xbn", 0);
        String showREfb = qketss2fb.getString("FIRST_INSTALL", "00");

        SharedPreferences qketss2fb009 = getSharedPreferences("MyApp_Settings00xbn", 0);
        String   MSremoveFALS = qketss2fb009.getString("REQUEST_KEY", "____");


        // Both branches show the same text: the words UPDATE CODE with the stored MOBILE-ID on the
        // next line.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {

            lid333.setText("UPDATE CODE\n"+msys);
        }

        else {

            lid333.setText("UPDATE CODE\n"+msys);

        }

        payeco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        pay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


                // Enter or D-pad centre on key-down runs the same handler as tapping the button,
                // and returning true consumes that event. Every other event returns false and
                // passes through.
                name2.setOnKeyListener(new View.OnKeyListener()
                {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event)
                    {
                        // If the event is a key-down event on the "enter" button
                        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                                (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER))
                        {
                            // Perform action on key press
                            signInButton.performClick();
                            return true;
                        }
                        return false;
                    }
                });

                signInButton.setText("Enter | Start Learning");

                // Checks run in this order: empty input, length 2 to 4, exact match with LICENSE,
                // keys shorter than 23 characters, then longer keys. Every acceptance rotates
                // MOBILE-ID/LICENSE, so a key only works against the licence showing at that
                // moment.
                signInButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {

                        boolean go = true;



                        SharedPreferences licenseKey = getSharedPreferences("MyApp_Settings00xbn", 0);
                        // LICENSE is read fresh at click time, so it reflects any rotation done
                        // when the dialog opened.
                        String ken1 = licenseKey.getString("LICENSE", "Jane Doe");
                        String ken2 = licenseKey.getString("installation_status", "Jane Doe");
                        String NChecker = licenseKey.getString("EXIST2", "Jane Doe");
                        enteredKey = name2.getText().toString();
                        // Length 1 and lengths of 5 or more pass this filter; 2, 3 and 4 are
                        // rejected, and an empty field gets its own message.
                        if (name2.length() == 0) {


                            name2.setError("Please enter licence key first");
                             speech.speak("Please enter your licence key first!", TextToSpeech.QUEUE_FLUSH, null);
                            go = false;
                        } else if (name2.length() == 4||name2.length() == 2||name2.length() == 3) {
                            name2.setError("Invalid key!");

                            speech.speak("Please enter valid licence key!", TextToSpeech.QUEUE_FLUSH, null);
                            go = false;
                        }

                        if (!go) {
                            return;
                        }





                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            currentDir = new File(getApplicationContext().getExternalFilesDir(null) + "/Android/sys_g5" + "/com.google.android.gms_" + "/system" + licenseCode);
                        }else {
                            String directoryNamef =
                                    Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+getPackageName()+"/Android/sys_g5" + "/com.google.android.gms_" + "/system" + licenseCode;
                            currentDir = new File(directoryNamef);

                        }

                        if (!currentDir.exists()) {
                            currentDir.mkdirs();

                        }

                        // Counts the licence folder's entries again; quanty is DATE minus that
                        // count, e.g. DATE 90 with 12 folders gives 78.
                        int size3 = currentDir.list().length;
                        int size4 = (int) size3;


                        SharedPreferences pre7 = getSharedPreferences("MyApp_Settings00xbn", 0);
                        pre7.getString("DATE", "2");



                        String oldqtya = pre7.getString("DATE", "0");

                        String qtya = String.valueOf(Integer.parseInt(oldqtya));

                        int qu = Integer.parseInt(qtya);

                        int quanty = qu-size4;
                        String s2 = String.valueOf(quanty);
                        int i = Integer.parseInt(s2);


                        // Not the exact licence: keys under 23 characters are checked as
                        // licence-plus-suffix or as reserved ids, and longer keys must also
                        // contain the licence.
                        if (!enteredKey.equals(ken1)) {

                            if (enteredKey.length() < 23) {


                                // Licence-plus-suffix key. Everything from index 10 onward is
                                // saved as DATE_EDIT, which the next launch subtracts from 90.
                                // Example: a ten-character licence followed by 15 stores 15, so
                                // totalDays becomes 75. A key shorter than 10 characters makes
                                // substring(10) throw.
                                if (enteredKey.contains(ken1)) {

                                    String codes0 = enteredKey.substring(10);
                                    
                                    // Falls back to 0 when the suffix is blank.
                                    if (codes0.equals(null)||codes0.equals(" ")||codes0.equals("")) {


                                          dateEdit = "0";
                                    }
                                    else {

                                           dateEdit = enteredKey.substring(10);

                                   }



                                    finalDialog.dismiss();

                                    SharedPreferences licenseKey23 = getSharedPreferences("MyApp_Settings00xbn", 0);

                                    random.nextInt(KeyPool.licenseKeys.length);
                                    int index = random.nextInt(KeyPool.mobileIds.length);

                                    SharedPreferences.Editor editor2817 = licenseKey23.edit();


                                    // New pair from one index, as in showLicenceDialog. The next
                                    // launch opens a database and folder named after this new
                                    // LICENSE, so the day count starts again from zero.
                                    editor2817.putString("MOBILE-ID", KeyPool.mobileIds[index]);

                                    editor2817.putString("LICENSE",KeyPool.licenseKeys[index]);



                                    // Clears REQUEST_KEY and sets the install flags, today's
                                    // INSTALL_DATE and the DATE_EDIT worked out above.
                                    editor2817.putString("REQUEST_KEY", "");


                                    editor2817.putString("BANG", "1");
                                    editor2817.putString("BANG2", "1");
                                    editor2817.putString("BANGI", "1");
                                    editor2817.putString("INSTALL_DATE", todayDate);
                                    editor2817.putString("DATE_EDIT", dateEdit);
                                    editor2817.putString("internet", "1");
                                    PrefsWriter2.savePair(editor2817, "installation_status", "1", "REINSTALL", "01");




                                    SharedPreferences prefs260284 = getPreferences(Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor260284 = prefs260284.edit();

                                    Date now26024 = new Date();
                                    // Resets InstallDate in the activity-private preferences to
                                    // today.
                                    DatePrefsWriter.saveFormattedDate(dateFormat, now26024, editor260284, "InstallDate");
                                  String string264 = IntPrefUtil.checkIntPref(licenseKey23, "DATE", "0", 90);
                                    SharedPreferences settings260284 = getSharedPreferences("MyApp_Settings00xbn", 0);
                                    SharedPreferences.Editor editor260284D = settings260284.edit();
                                    // DATE is rewritten with whatever IntPrefUtil.checkIntPref
                                    // returns for the current DATE.
                                    editor260284D.putString("DATE", string264);
                                    editor260284D.commit();





                                    SharedPreferences settings260284zz = getSharedPreferences("MyApp_Settings00xbn", 0);
                                    SharedPreferences.Editor editor260284Drr = settings260284zz.edit();
                                    // This later commit leaves BANG at 0 after the batch above set
                                    // it to 1.
                                    editor260284Drr.putString("BANG", "0");
                                    editor260284Drr.commit();


                                 
                                    SharedPreferences.Editor editor002 = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                                    editor002.putString("FIRSTT", "no");
                                    editor002.commit();



                                    // Saves false under AppConstants.flagKey through AppPrefs;
                                    // ProgressTask loads these preferences when it runs.
                                    AppPrefs.savePreference(TextVectorizer2.this,AppConstants.flagKey
                                            , false );



                                    String fullname = pre7.getString("NAME", "nothing");

                                    Bundle basket = new Bundle();
                                    // If NAME was never set, SETTINGS opens. Otherwise this
                                    // activity finishes and the main list opens.
                                    if (fullname.equals("nothing")) {
                                        finalDialog.dismiss();
                                        openSettings(TextVectorizer2.this);


                                    } else {
                                        Intent showPayments = new Intent(TextVectorizer2.this, MY_LIST2_RANDOM.class);
                                        finish();
                                        startActivity(showPayments);

                                    }



                                    SharedPreferences pre00x = getSharedPreferences("MyApp_Settings00xbn", 0);
                                    pre00x.getString("COUNTRY", "ZIMBABWE").equals("ZIMBABWE");

                                    Toast.makeText(TextVectorizer2.this, "Licence Key accepted", Toast.LENGTH_LONG).show();
                                    speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);

                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                        currentDir = new File(getApplicationContext().getExternalFilesDir(null) + "/Android/sys_g5" + "/xl_");
                                    }else {
                                        String directoryNamef =
                                                Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+getPackageName()+"/Android/sys_g5" + "/xl_";
                                        currentDir = new File(directoryNamef);

                                    }

                                    // Removes the xl_ folder made by showLicenceDialog; delete
                                    // returns false rather than throwing if the folder still holds
                                    // files.
                                    currentDir.delete();



                                }
                                else {
                                    // Reserved-id path: the key must appear exactly in
                                    // IdConstants.ids, and a USED_KEY that already holds a
                                    // reserved id blocks a second one.
                                    if (Arrays.asList(reservedKeys).contains(enteredKey)) {
                                        //match found

                                        if (Arrays.asList(reservedKeys).contains(usedKey)) {


                                            Toast.makeText(TextVectorizer2.this, "Key Yenyu Yashandiswa Kare", Toast.LENGTH_LONG).show();

                                        }


                                       else if ((schoolName.toUpperCase(Locale.UK).trim().contains(("Key Yenyu Yashandiswa Kare").toUpperCase(Locale.UK)))) {

                                            // With the SCHOOL check passed, monthCode must also
                                            // equal the phrase; otherwise the key is refused as
                                            // used. A failed SCHOOL check shows the wrong-key
                                            // alert instead.
                                            if (monthCode.equals("Key Yenyu Yashandiswa Kare")) {

                                                finalDialog.dismiss();

                                                SharedPreferences licenseKey23 = getSharedPreferences("MyApp_Settings00xbn", 0);

                                                random.nextInt(KeyPool.licenseKeys.length);
                                                int index = random.nextInt(KeyPool.mobileIds.length);

                                                SharedPreferences.Editor editor2817d = licenseKey23.edit();


                                                editor2817d.putString("MOBILE-ID", KeyPool.mobileIds[index]);

                                                editor2817d.putString("LICENSE",KeyPool.licenseKeys[index]);



                                                editor2817d.putString("REQUEST_KEY", "");
                                                editor2817d.putString("BANG", "1");
                                                editor2817d.putString("BANG2", "1");
                                                editor2817d.putString("BANGI", "1");
                                                editor2817d.putString("INSTALL_DATE", todayDate);



                                                // Saving the key as USED_KEY makes the check above
                                                // refuse any further reserved id.
                                                editor2817d.putString("USED_KEY", enteredKey);



                                                editor2817d.putString("installation_status", "1");
                                                PrefsWriter2.savePair(editor2817d, "REINSTALL", "01", "internet", "1");




                                                SharedPreferences prefs31d = getPreferences(Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor31d = prefs31d.edit();

                                                Date now31d = new Date();
                                                DatePrefsWriter.saveFormattedDate(dateFormat, now31d, editor31d, "InstallDate");
                                              String string262 = IntPrefUtil.checkIntPref(licenseKey23, "DATE", "0", 90);
                                                SharedPreferences settings002 = getSharedPreferences("MyApp_Settings00xbn", 0);
                                                SharedPreferences.Editor editor002g = settings002.edit();
                                                editor002g.putString("DATE", string262);
                                                editor002g.commit();





                                                SharedPreferences settings002y = getSharedPreferences("MyApp_Settings00xbn", 0);
                                                SharedPreferences.Editor editor002y= settings002y.edit();
                                                editor002y.putString("BANG", "0");
                                                editor002y.commit();


                                                SharedPreferences.Editor editor002m = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                                                editor002m.putString("FIRSTT", "no");
                                                editor002m.commit();



                                                AppPrefs.savePreference(TextVectorizer2.this,AppConstants.flagKey
                                                        , false );



                                                Bundle basket2 = new Bundle();
                                                // Same navigation rule as the suffix path, using the
                                                // NAME read when the dialog opened.
                                                if (key19.equals("nothing")) {
                                                    finalDialog.dismiss();
                                                    openSettings(TextVectorizer2.this);


                                                } else {


                                                    Intent showPayments2 = new Intent(TextVectorizer2.this, MY_LIST2_RANDOM.class);
                                                    finish();
                                                    startActivity(showPayments2);

                                                }

                                                SharedPreferences pre00x = getSharedPreferences("MyApp_Settings00xbn", 0);
                                                pre00x.getString("COUNTRY", "ZIMBABWE").equals("ZIMBABWE");

                                                Toast.makeText(TextVectorizer2.this, "Licence Key accepted", Toast.LENGTH_LONG).show();
                                                speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);

                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                                    currentDir = new File(getApplicationContext().getExternalFilesDir(null) + "/Android/sys_g5" + "/xl_");
                                                }else {
                                                    String directoryNamef =
                                                            Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+getPackageName()+"/Android/sys_g5" + "/xl_";
                                                    currentDir = new File(directoryNamef);

                                                }

                                                currentDir.delete();

                                            } else {

                                                Toast.makeText(TextVectorizer2.this, "USED LICENCE KEY", Toast.LENGTH_LONG).show();
                                                speech.speak("Contact your school to get a valid licence key", TextToSpeech.QUEUE_FLUSH, null);

                                            }

                                        }
                                        else {showWrongLicenceAlert(TextVectorizer2.this, enteredKey);
                                        }
                                    }




                                    else {showWrongLicenceAlert(TextVectorizer2.this, enteredKey);
                                    }

                                }

                            } else {

                                // Keys of 23 characters or more are accepted only when they
                                // contain the licence.
                                if (enteredKey.contains(ken1)) {

                                    // long keys encode a new install date
                                    String key2 = enteredKey.replace("3516", "-").replace(ken1, "20");



                                    SharedPreferences prefs31 = getPreferences(Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor31 = prefs31.edit();




                                    // onCreate later parses this value with dateFormat to compute
                                    // daysElapsed.
                                    editor31.putString("InstallDate", key2);

                                    editor31.commit();



                                    finalDialog.dismiss();

                                    SharedPreferences licenseKey23 = getSharedPreferences("MyApp_Settings00xbn", 0);

                                    random.nextInt(KeyPool.licenseKeys.length);
                                    int index = random.nextInt(KeyPool.mobileIds.length);


                                    // editor31 comes from getPreferences, so these keys go to the
                                    // activity's own preferences file, not to MyApp_Settings00xbn
                                    // where the rest of the class reads them.
                                    editor31.putString("REQUEST_KEY", "");
                                    editor31.putString("MOBILE-ID", KeyPool.mobileIds[index]);
                                    editor31.putString("LICENSE",KeyPool.licenseKeys[index]);
                                    editor31.putString("EXPIRED ", "0");
                                    editor31.putString("BANGI", "1");
                                    editor31.putString("BANG2", "1");
                                    editor31.putString("REINSTALL", "01");


                                    PrefsWriter2.savePair(editor31, "installation_status", "1", "internet", "1");


                                    SharedPreferences.Editor editorBang = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                                    // BANG 0 goes to the shared file, as on the other acceptance
                                    // paths.
                                    editorBang.putString("BANG", "0");
                                    editorBang.commit();


                                    String string2 = IntPrefUtil.checkIntPref(licenseKey23, "DATE", "0", 90);
                                    SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", 0);
                                    SharedPreferences.Editor editor2 = settings2.edit();
                                    editor2.putString("DATE", string2);
                                    editor2.commit();




                                    SharedPreferences.Editor editor00 = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                                    editor00.putString("FIRSTT", "no");
                                    editor00.commit();



                                    Toast.makeText(TextVectorizer2.this, "Licence Key accepted", Toast.LENGTH_LONG).show();
                                    speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);
                                    name2.setText("");

                                    if (key19.equals("nothing")) {
                                        finalDialog.dismiss();
                                        openSettings(TextVectorizer2.this);


                                    } else {


                                        Intent showPayments3 = new Intent(TextVectorizer2.this, MY_LIST2_RANDOM.class);
                                        finish();
                                        startActivity(showPayments3);

                                    }


                                    SharedPreferences pre00x = getSharedPreferences("MyApp_Settings00xbn", 0);
                                    pre00x.getString("COUNTRY", "ZIMBABWE").equals("ZIMBABWE");

                                    // Second toast and speech for the same acceptance; QUEUE_FLUSH
                                    // makes this speak call replace the first one.
                                    Toast.makeText(TextVectorizer2.this, "Licence Key accepted", Toast.LENGTH_LONG).show();
                                    speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);

                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                        currentDir = new File(getApplicationContext().getExternalFilesDir(null) + "/Android/sys_g5" + "/xl_");
                                    }else {
                                        String directoryNamef =
                                                Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+getPackageName()+"/Android/sys_g5" + "/xl_";
                                        currentDir = new File(directoryNamef);

                                    }

                                    currentDir.delete();




                                }else {
                                    // Long key without the licence: only a toast is shown, and the
                                    // dialog stays open.
                                    Toast.makeText(TextVectorizer2.this, "Invalid License or Token Key", Toast.LENGTH_LONG).show();


                                }
                            }
                        }


                        else {

                            // Exact match with LICENSE: a plain renewal. DATE_EDIT is not written
                            // here, so any earlier reduction carries over.
                            finalDialog.dismiss();

                            SharedPreferences licenseKey24z = getSharedPreferences("MyApp_Settings00xbn", 0);

                            random.nextInt(KeyPool.licenseKeys.length);
                            int index = random.nextInt(KeyPool.mobileIds.length);

                            SharedPreferences.Editor editor2817z = licenseKey24z.edit();


                            editor2817z.putString("MOBILE-ID", KeyPool.mobileIds[index]);

                            editor2817z.putString("LICENSE",KeyPool.licenseKeys[index]);



                            editor2817z.putString("REQUEST_KEY", "");
                            editor2817z.putString("BANG", "1");
                            editor2817z.putString("BANGI", "1");
                            editor2817z.putString("BANG2", "1");
                            editor2817z.putString("internet", "1");
                            PrefsWriter2.savePair(editor2817z, "installation_status", "1", "REINSTALL", "01");


                            SharedPreferences prefs31zd3 = getPreferences(Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor31z = prefs31zd3.edit();

                            Date now31z02 = new Date();
                            DatePrefsWriter.saveFormattedDate(dateFormat, now31z02, editor31z, "InstallDate");
                          String string20 = IntPrefUtil.checkIntPref(licenseKey24z, "DATE", "0", 90);
                            SharedPreferences settings3zd001 = getSharedPreferences("MyApp_Settings00xbn", 0);
                            SharedPreferences.Editor editor3001 = settings3zd001.edit();
                            editor3001.putString("DATE", string20);
                            editor3001.commit();




                            SharedPreferences settingz003 = getSharedPreferences("MyApp_Settings00xbn", 0);
                            SharedPreferences.Editor editorz003 = settingz003.edit();

                            // INSTALL_DATE and BANG share one commit on this path.
                            editorz003.putString("INSTALL_DATE", todayDate);

                            editorz003.putString("BANG", "0");

                            editorz003.commit();


                            SharedPreferences.Editor editor002z = getSharedPreferences("MyApp_Settings00xbn", 0).edit();
                            editor002z.putString("FIRSTT", "no");
                            editor002z.commit();



                            AppPrefs.savePreference(TextVectorizer2.this,AppConstants.flagKey
                                    , false );



                            Bundle basket5 = new Bundle();
                            if (key19.equals("nothing")) {
                                finalDialog.dismiss();
                                openSettings(TextVectorizer2.this);



                            } else {
                                Intent showPayments4 = new Intent(TextVectorizer2.this, MY_LIST2_RANDOM.class);
                                finish();
                                startActivity(showPayments4);

                            }



                            Toast.makeText(TextVectorizer2.this, "Licence Key accepted", Toast.LENGTH_LONG).show();
                            speech.speak("Licence Key accepted", TextToSpeech.QUEUE_FLUSH, null);

                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                currentDir = new File(getApplicationContext().getExternalFilesDir(null) + "/Android/sys_g5" + "/xl_");
                            }else {
                                String directoryNamef =
                                        Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+getPackageName()+"/Android/sys_g5" + "/xl_";
                                currentDir = new File(directoryNamef);

                            }
                            // Deletes the xl_ folder, as the other acceptance paths do.
                            currentDir.delete();

                        }


                    }


                });



        // Shown last, after all listeners are attached. Even when the restart branch above has
        // run, this instance still shows the dialog.
        library.show();



    }

    /**
     * Starts SETTINGS from the given activity; that activity then pauses, and onPause finishes it.
     */
    public static void openSettings(TextVectorizer2 vectorizer) {
        vectorizer.startActivity(new Intent(vectorizer, SETTINGS.class));

    }

    /**
     * Alert that cannot be cancelled, with one neutral OK button whose click goes to a
     * DismissClickListener13 built from the same activity.
     */
    public static void showWrongLicenceAlert(TextVectorizer2 vectorizer, String key) {
        AlertDialog.Builder builder = new AlertDialog.Builder(vectorizer);
        AlertDialog alert11 = builder.create();
        alert11.setIcon(R.mipmap.ic_launcher);
        alert11.setTitle("Alert message");
        alert11.setCancelable(false);
        alert11.setMessage("WRONG LICENCE KEY.");
        alert11.setButton(Dialog.BUTTON_NEUTRAL, "OK", new DismissClickListener13(vectorizer));
        alert11.show();

    }
    /**
     * Drives the splash progress bar in 100 steps 50 ms apart, about 5 seconds in all. Each step
     * is posted to progressHandler so the view is only touched on the main thread.
     */
    public class ProgressTask implements Runnable {
        public ProgressTask() {
        }

        @Override
        public void run() {
            // Loads AppPrefs into AppConstants before flagValue is read.
            AppPrefs.loadPreferences(TextVectorizer2.this);
            boolean flag = AppConstants.flagValue;
            for (int i = 0; i < 100; i++) {
                TextVectorizer2.this.progress++;
                TextVectorizer2.this.progressHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        TextVectorizer2.this.progressBar.setProgress(TextVectorizer2.this.progress);
                        // When progress reaches the bar's maximum, message 0 goes to
                        // progressHandler and DDD is set to today. With a maximum of 100 this
                        // happens on the last step; with a larger maximum it never happens.
                        if (TextVectorizer2.this.progress == TextVectorizer2.this.progressBar.getMax()) {
                            TextVectorizer2.this.progressHandler.sendEmptyMessage(0);
                            SharedPreferences pre1 = TextVectorizer2.this.getSharedPreferences("MyApp_Settings00xbn", 0);
                            SharedPreferences.Editor editorq = pre1.edit();
                            editorq.putString("DDD", TextVectorizer2.this.todayDate);
                            editorq.commit();
                        }
                    }
                });
                try {
                    // An interrupt is ignored and the loop moves on to the next step.
                    Thread.sleep(50);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Requests UK English. Missing or unsupported language data is only logged.
            int result = speech.setLanguage(Locale.UK);
            // Note that a language may not be available, and the result will indicate this.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back (a first press, not a repeat) or Home finishes every activity registered in
        // ActivityStack. Returning false still lets the system handle the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK &&(event.getRepeatCount() == 0))||(keyCode == KeyEvent.KEYCODE_HOME)) {
            ActivityStack.getInstance().finishAll();
        }
        return false;
    }

    @Override
    public void onPause() {
        // Every pause ends this activity: internet is reset to 0, greetings is set to 1, then
        // finish runs. Leaving for SETTINGS or the main list therefore never leaves the splash
        // screen on the back stack.
        super.onPause();


        SharedPreferences settings3934 = getSharedPreferences("MyApp_Settings00xbn", 0);
        SharedPreferences.Editor editor3934 = settings3934.edit();
        editor3934.putString("internet", "0");
        editor3934.putString("greetings", "1");
        editor3934.commit();



        finish();

    }

    @Override
    protected void onDestroy() {
        // Releases the engine before the activity goes away; no speak call may follow.
        speech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {


        switch (permsRequestCode) {

            case PERMISSION_REQUEST_CODE:
                // An interrupted request delivers empty arrays, hence the fallback to
                // PERMISSION_DENIED.
                int writeAccepted = grantResults.length > 0 ? grantResults[0] : android.content.pm.PackageManager.PERMISSION_DENIED;


                break;

            default:
                super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);

        }

    }

}
