/*
 * Lets a teacher build a counting quiz under one topic title, keeping each question, answer and
 * picture file name in a local SQLite file. onCreate opens the database, creates its three tables
 * if absent, restores the last topic from shared preferences and counts the questions already
 * stored for it. Each picture pick adds a counting row keyed by title plus question, then
 * publishes that key and the running count through shared preferences before the grid adapter is
 * rebuilt. NEXT stores a question and clears the form. SAVE stores a last question plus the
 * topic's work row and returns to the list screen. Both refuse once a work row has that title.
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
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.CountingImageAdapter;
import app.ui.DialogFactory;
import app.ui.LabelTextSetter;
import picker.ImagePickerDialog;
import app.ui.ImageItem;
import picker.ImagePickerDialog.ImageSelectListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class MULTIPLE_CHOICE_BY_COUNTING_SETTINGS extends Activity
{
    /**
     * The trimmed text of these two fields becomes the question and correct columns of each quizzz
     * row.
     */
    public EditText questionEdit =null,answerEdit3=null;
    public TextView questionNumberView;
    public ImageView picture3;
    /**
     * Static, so the counts are shared by every instance of this screen.
     */
    public static int questionCount=0,objectCount=0;
    public Button next2,save;
    public TextView text1;
    /**
     * Opened in onCreate and closed in onDestroy; the picker, SAVE and NEXT handlers all read and
     * write through it.
     */
    public SQLiteDatabase db=null;
    public EditText title;
    /**
     * Holds the file name of the last picked asset image. Its trimmed text is stored as the
     * picture column, and NEXT clears it.
     */
    public EditText pic=null;


    /**
     * Captured once when the activity object is built, so every formatted string below records
     * that moment rather than the time of a save. If the screen stays open for half an hour before
     * SAVE, the stored stamp is still the opening time.
     */
    public Date d= new Date(System.currentTimeMillis());
    private SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss"); // User readable
    private SimpleDateFormat f2 = new SimpleDateFormat("yyyyMMddHHmmss"); ;
    private SimpleDateFormat f3 = new SimpleDateFormat("EE"); // User readable
    private SimpleDateFormat f4 = new SimpleDateFormat("MM"); // User readable
    private SimpleDateFormat f5 = new SimpleDateFormat("dd"); // User readable
    private SimpleDateFormat f6 = new SimpleDateFormat("yyyy"); // User readable
    private SimpleDateFormat f7 = new SimpleDateFormat("yyyy-MM-dd"); // User readable
    private SimpleDateFormat f8 = new SimpleDateFormat("MMdd"); // User readable
    private SimpleDateFormat f9 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private String testTimeStamp = f2.format(d);
   private String testDay = f3.format(d);
    private String testMonth = f4.format(d);
    private String testDate=f5.format(d);
    private String testYear=f6.format(d);
    private String testDate1 =f7.format(d);
    private String testDate2 =f8.format(d);
    /**
     * The only stamp written to the database: it fills the date column of the work row on SAVE, in
     * year-month-day hour:minute:second form.
     */
    public String dateText =f9.format(d);

    /**
     * Default location under the external storage root. onCreate replaces it on Android 10 and
     * later, before the database file is opened.
     */
    String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/TEACHER STUDSYS+ Database";




    /**
     * Replaces the default back action with a non-cancelable confirmation. Only YES leaves: it
     * opens the list screen and finishes this one, dropping whatever is in the form.
     */
    @Override
    public void onBackPressed()
    {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(MULTIPLE_CHOICE_BY_COUNTING_SETTINGS.this).create();

        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setTitle( "ALERT");
        dialog.setCancelable(false);
        dialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        dialog.setButton(android.app.AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener()
        {

            public void onClick(DialogInterface dialog, int which)
            {
                Intent intent = new Intent(MULTIPLE_CHOICE_BY_COUNTING_SETTINGS.this, MY_LIST.class);
                startActivity(intent);
                finish();

            }
        });
        // NO CANCEL does nothing itself. The alert dialog dismisses on a button press, so the form
        // stays as it was.
        dialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                return;
            }
        });
        dialog.show();
    }

    /**
     * Views are bound and the database opened here before any listener is attached, since all
     * three handlers use db and the fields found here.
     */
    @SuppressLint({"GestureBackNavigation", "Range", "SetTextI18n"})
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_counting_settings);

        picture3 = findViewById(R.id.picture1);
        next2 = findViewById(R.id.next);
        save = findViewById(R.id.save);
       // Kept as a local variable; the picker callback reaches it as an effectively final capture.
       GridView grid = findViewById(R.id.gridview);
        questionNumberView = findViewById(R.id.question_number);
        text1 = findViewById(R.id.text_count);

        title = findViewById(R.id.edit_title);
        pic = findViewById(R.id.edit_pic);
        Button reset = findViewById(R.id.reset);








        questionEdit = findViewById(R.id.edit_question);
        answerEdit3 = findViewById(R.id.question_edit1);


        // From Android 10 the database sits in the app's own external files directory, as on the other screens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) path = getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database";
        File database1=new File(path+"/work2.db");
        // openOrCreateDatabase creates work2.db if it is absent, so a first run starts with empty
        // tables.
        db = SQLiteDatabase.openOrCreateDatabase(database1, null);
        // Keeps the default rollback journal rather than a write-ahead log for this connection.
        db.disableWriteAheadLogging();

        // Tables are created only when missing, so reopening keeps earlier topics. Every column is
        // VARCHAR, so values such as exercise_number are stored as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS work(" +
                "name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR" +
                ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS quizzz (" +
                "title VARCHAR," +
                "question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,correct VARCHAR,picture VARCHAR);");
        // Each row pairs a question key (the title followed directly by the question text) with
        // one picked object file name.
        db.execSQL("CREATE TABLE IF NOT EXISTS counting (question VARCHAR,objects VARCHAR);");


        // One preference file carries state between screens. NEXT writes TOPIC and onCreate reads
        // it here, so reopening resumes the last stored topic; "." is used when none was stored.
        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);


        String topic = settings.getString("TOPIC", ".");
        title.setText(topic);

        // Sets the static questionCount from the quizzz rows that carry the trimmed topic title.
        // For example, a topic with two stored questions gives 2, and the label set at the end of
        // onCreate starts at "3)".
        questionCount = (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topic.trim()});

        text1.setText("");



        picture3.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v)
            {
                ImagePickerDialog imagePicker = new ImagePickerDialog(MULTIPLE_CHOICE_BY_COUNTING_SETTINGS.this);

                imagePicker.title = "CHOOSE A PICTURE";
                imagePicker.searchHint = "search images";

                // load images from assets
                AssetManager assetManager = getAssets();

                try {
                    // Offers every file name under assets/images. If listing fails, the trace is
                    // printed and the picker is shown without items being set.
                    imagePicker.setItems(Arrays.asList(assetManager.list("images")));
                } catch (IOException e) {
                    e.printStackTrace();
                }


                imagePicker.dialog.setCancelable(true);
                imagePicker.cancelListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imagePicker.dismiss();
                    }
                };
                imagePicker.show(new ImageSelectListener() {
                    @Override
                    public void onImageSelected(ImageItem ImageItem) {
                        AssetManager assetManager = getAssets();

                        InputStream istr = null;
                        try {
                            // If the asset cannot be opened, istr stays null, the trace is printed
                            // and the close below is skipped.
                            istr = assetManager.open("images/"+ImageItem.fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                         Bitmap bitmap = BitmapFactory.decodeStream(istr);
                        if (istr != null) {
                            try {
                                istr.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(MULTIPLE_CHOICE_BY_COUNTING_SETTINGS.this, "Selected is: " + ImageItem.fileName, Toast.LENGTH_SHORT).show();


                        picture3.setImageBitmap(bitmap);
                        pic.setText(ImageItem.fileName);
                        // The SQL || operator joins title and question into one key with no
                        // separator. For example, title "Fruits" and question "Count the apples"
                        // give "FruitsCount the apples". The untrimmed field texts are used, and
                        // every pick adds a row, even for a repeated file.
                        db.execSQL("INSERT INTO counting VALUES(?||?,?);", new Object[]{
                                title.getText().toString(),
                                questionEdit.getText().toString(),
                                pic.getText().toString()});

                        imagePicker.dismiss();



                        // Counts rows under the same joined key, so objectCount is how many
                        // pictures have been picked for this title and question; a third pick
                        // gives 3.
                        Cursor c = db.rawQuery("SELECT COUNT(*) FROM counting where question=?", new String[]{title.getText().toString() + questionEdit.getText().toString()});
                        c.moveToFirst();
                        long count_records = c.getLong(0);
                        objectCount= (int) count_records;
                        c.close();

                        // Publishes the key under TOPIC_OBJECT and the count as text under INT.
                        // commit writes them synchronously, before the adapter below is built.
                        SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = settings2.edit();
                        editor2.putString("TOPIC_OBJECT", title.getText().toString()+questionEdit.getText().toString());
                        editor2.putString("INT", String.valueOf(objectCount));
                        editor2.commit();
                        // Appends the count and the file name, such as "3 apple.png", to text that
                        // onCreate emptied.
                        text1.append(objectCount + " "+ImageItem.fileName);
                        // A fresh adapter is set after every pick, and only after the preferences
                        // above are committed.
                        grid.setAdapter(new CountingImageAdapter(MULTIPLE_CHOICE_BY_COUNTING_SETTINGS.this));



                    }
                });


            }
        });


        save.setOnClickListener( new View.OnClickListener() {
            @SuppressLint("Range")
            @Override
            public void onClick(View v)
            {



                String t = title.getText().toString().trim();
                String q = questionEdit.getText().toString().trim();
                // The picture name is not checked, so a question can be stored with an empty
                // picture column.
                String pa = pic.getText().toString().trim();
                String an = answerEdit3.getText().toString().trim();






                // Title, question and answer must be non-blank after trimming.
                if (t.length() == 0 ||  q.length() == 0 || an.length() == 0)
                {
                    final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(MULTIPLE_CHOICE_BY_COUNTING_SETTINGS.this).create();
                    dialog.setIcon(R.mipmap.ic_launcher);
                    dialog.setTitle("ALERT");
                    dialog.setCancelable(false);
                    dialog.setMessage("FILL IN TEXT FIELDS FIRST.");
                    dialog.setButton(Dialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener()
                    {

                        public void onClick(DialogInterface dialog, int which)
                        {

                        }
                    });
                    dialog.show();


                }
                else {
                    SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

                    String name = settings.getString("NAME", "");
                    String teacher = settings.getString("SCHOOL", "");



                    // A saved topic (a work row) with the same title blocks the save; the questions
                    // NEXT stored under it do not.
                    Cursor c = db.rawQuery("SELECT * FROM work where name=?", new String[]{t});
                    // getCount gives the number of work rows with this trimmed title; zero means
                    // the title is free.
                    long count_records = c.getCount();

                    int count = (int) count_records;

                    // no topic with this title yet: create it
                    if (count == 0)
                    {
                        // Disabled before the inserts, so a second tap cannot store the topic
                        // twice before finish runs. It is re-enabled only from the duplicate-title
                        // alert.
                        save.setEnabled(false);





                        SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        String LEARNING_AREA = settings2.getString("LEARNING_AREA", "nothing");

                        // The work row stores the trimmed title as name, and the saved name and
                        // school joined by a newline as teacher. It also stores '1' as
                        // exercise_number, the activity's creation stamp as date, and
                        // LEARNING_AREA ("nothing" if unset) as database_code.
                        db.execSQL("INSERT INTO work VALUES(?,?,'1',?,?);", new Object[]{
                                t,
                                name + "\n" + teacher,
                                dateText,
                                LEARNING_AREA});

                        // quizzz rows fill the four option columns with '0'; the answer goes to
                        // correct and the picture file name to picture.
                        db.execSQL("INSERT INTO quizzz VALUES(?,?,'0','0','0','0',?,?);", new Object[]{
                                t,
                                q,
                                an, pa});
                        // Once the topic row and its last question are stored, this opens the list
                        // screen and finishes this one.
                        Intent intent = new Intent(MULTIPLE_CHOICE_BY_COUNTING_SETTINGS.this, MY_LIST.class);
                        startActivity(intent);
                        finish();

                    }


                    else {
                        // One alert is shown for each work row with this title, so several
                        // matching rows stack several dialogs.
                        while (c.moveToNext())
                        {

                            AlertDialog dialog = app.ui.DialogFactory.create(
                                    new AlertDialog.Builder(MULTIPLE_CHOICE_BY_COUNTING_SETTINGS.this),
                                    R.mipmap.ic_launcher,
                                    "ALERT",
                                    false,
                                    "RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME"
                            );

                            dialog.setButton(Dialog.BUTTON_NEUTRAL,"0K", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    save.setEnabled(true);
                                }
                            });
                            dialog.show();


                        }

                    }
                    // Closed on both branches, after the count and any alerts.
                    c.close();
                }

            }
        });







        next2.setOnClickListener( new View.OnClickListener() {
            @SuppressLint("Range")
            @Override
            public void onClick(View v)
            {



                String t = title.getText().toString().trim();
                String q = questionEdit.getText().toString().trim();
                String pa = pic.getText().toString().trim();
                String an = answerEdit3.getText().toString().trim();



                // The question is stored only while no topic with this title has been saved yet.
                Cursor c = db.rawQuery("SELECT * FROM work where name=?", new String[]{t});
                long count_records=c.getCount();

                int count = (int) count_records;

                // no topic with this title yet: store the question
                if (count == 0)
                {
                    next2.setEnabled(false);


                    SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // Storing the title as TOPIC lets onCreate restore it the next time the screen
                    // opens.
                    editor.putString("TOPIC", t);
                    editor.commit();
                    // Counted again under the title being stored, which may not be the one the
                    // screen opened with.
                    questionCount = (int) DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{t});



                    // This is the number the new question will have. With two questions stored,
                    // the toast reads "QUESTION 3 SUCCESSFULLY SAVED" before the insert runs.
                    int count0 = questionCount+1;



                    Toast.makeText(MULTIPLE_CHOICE_BY_COUNTING_SETTINGS.this, "QUESTION "+ count0 + " SUCCESSFULLY SAVED" , Toast.LENGTH_LONG).show();

                    db.execSQL("INSERT INTO quizzz VALUES(?,?,'0','0','0','0',?,?);", new Object[]{
                                t,
                                q,
                                an, pa});




                    // Raised by one rather than recounted, matching the single row just inserted.
                    questionCount=questionCount+1;


                    next2.setEnabled(true);

                    // Points the picture view back to the cam3 drawable through an
                    // android.resource URI built from the package name.
                    Uri imageUri = Uri.parse("android.resource://" + getPackageName() + "/drawable/cam3");
                    // The title stops taking focus after the first stored question, which keeps
                    // later NEXT taps under the same title.
                    title.setFocusable(false);
                    picture3.setImageURI(imageUri);
                    answerEdit3.setText("");
                    questionEdit.setText("");

                    pic.setText("");


                    // Shows the next question number. After the third question is stored,
                    // questionCount is 3 and the label reads "4)".
                    questionNumberView.setText((questionCount + 1) + ")");





                }

                else{
                    // As in SAVE, one alert appears per matching work row. Its OK re-enables the
                    // SAVE button, not NEXT.
                    while (c.moveToNext())
                    {

                        AlertDialog dialog = app.ui.DialogFactory.create(
                                new AlertDialog.Builder(MULTIPLE_CHOICE_BY_COUNTING_SETTINGS.this),
                                R.mipmap.ic_launcher,
                                "ALERT",
                                false,
                                "RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME"
                        );

                        dialog.setButton(Dialog.BUTTON_NEUTRAL,"0K", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                save.setEnabled(true);
                            }
                        });
                        dialog.show();


                    }




                }
                c.close();



            }
        });


        // Passes questionCount plus one with ")" as the suffix, the same number and suffix that
        // NEXT later writes directly.
        LabelTextSetter.setLabelText(questionCount + 1, ")", questionNumberView);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Closes the database opened in onCreate; the handlers above use it while the screen is in
        // use.
        db.close();
    }
}
