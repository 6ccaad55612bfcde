/*
 * Shows a form for writing tray-style quiz questions under one title and saves them to a SQLite
 * database kept in external storage. onCreate opens or creates the database and its two tables. It
 * fills the title from the TOPIC preference and counts the questions already stored under that
 * title. Save writes a work row and a quizzz row, then returns to MY_LIST. Next stores only a
 * quizzz row, bumps the static counter and clears the form for another question. The picture and
 * audio buttons start pickers or a recorder, and onActivityResult matches each result by request
 * code 0, 2 or 123; the database opened in onCreate stays open until onDestroy.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import picker.ImagePickerDialog;
import app.ui.AssetImageSelectListener2;
import app.ui.CallbackClickListener5;
import app.ui.CallbackClickListenerThree;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.EditTextUtils;
import app.ui.ImageChooserCallback;
import app.ui.LabelTextSetter;
import app.ui.TextAppendHelper3;
import app.ui2.EditTextHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Every click handler reads and writes the view and database fields below, so onCreate must assign
 * them all before any handler can run.
 */
public class MULTIPLE_CHOICE_BY_TRAY_SETTINGS2 extends Activity {
    public EditText editTitle;
    public EditText editQuestion;
    public EditText editPic2;
    public EditText editQuestion1;
    public EditText editPic;
    public Button saveButton;
    public Button nextButton;
    public TextView questionNumberText;
    public ImageView pictureView1;
    public ImageView pictureView2;
/**
 * Opened in onCreate and closed in onDestroy; every query and insert in the click handlers runs on
 * this one connection.
 */
public SQLiteDatabase database;
    /**
     * Holds the number of quizzz rows stored for the current title; the label shows it plus one as
     * the number of the question being entered.
     */
    public static int questionCount;
    public Uri mediaUri;
    public Button stopAudioButton;
    public Button addAudioButton;


    /**
     * Both audio branches of onActivityResult reuse these two stream fields and close them in
     * their finally blocks.
     */
    public InputStream audioInputStream;
    public OutputStream audioOutputStream;

    // Set the current date
    public Date createdDate = new Date();
    /**
     * Set once when the activity object is built, so a work row saved later carries the time the
     * screen was created, not the time Save was pressed.
     */
    public String createdDateText = DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), createdDate, "yyyy-MM-dd HH:mm:ss").format(createdDate);
    /**
     * Target of the camera result handled under request code 123; it is replaced on each such
     * result.
     */
    public File imageFile;

    public MULTIPLE_CHOICE_BY_TRAY_SETTINGS2() {
        // Date formats prepared at creation; the formatted result is not kept
        DateFormatUtils.formatDate(
                DateFormatUtils.formatDate(
                        DateFormatUtils.formatDate(
                                DateFormatUtils.formatDate(
                                        DateFormatUtils.formatDate(
                                                DateFormatUtils.formatDate(
                                                        DateFormatUtils.formatDate(
                                                                new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss"),
                                                                createdDate, "yyyyMMddHHmmss"),
                                                        createdDate, "EE"),
                                                createdDate, "MM"),
                                        createdDate, "dd"),
                                createdDate, "yyyy"),
                        createdDate, "yyyy-MM-dd"),
                createdDate, "MMdd").format(createdDate);
    }

    /**
     * Handles three request codes: 123 writes a camera bitmap to a file, while 0 and 2 copy a
     * recorded audio clip into an .mp3 file named after the first or second question field.
     */
    @Override
    public void onActivityResult(int whichActivity, int activityResult, Intent intent) {
        super.onActivityResult(whichActivity, activityResult, intent);

        // Retrieve the result from the external application
        if(whichActivity == 123){
            // handle the internal camera
            Bundle extras = intent.getExtras();
            // The image is read from the "data" extra of the returned intent. This branch does not
            // test the result code, so it reads the extras whatever the result was.
            Bitmap bitmap = (Bitmap) extras.get("data");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the bytes produced.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            byte[] byteater = bytes.toByteArray();
            SharedPreferences cud = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            // The file name comes from the PIC preference, with an empty string as the default,
            // and ".jpg" is appended to it below.
            String rutgerf = cud.getString("PIC","");

            // save file to sd card
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 and later the path is built from the app's external files
                // directory; older versions use the root of external storage.
                imageFile = new File(getApplicationContext().getExternalFilesDir(null) + rutgerf + ".jpg");

            } else {
                imageFile = new File(Environment.getExternalStorageDirectory(), rutgerf + ".jpg");
            }
            // createNewFile leaves an existing file in place, and the FileOutputStream then
            // overwrites its contents with the new bytes.
            try {
                imageFile.createNewFile();

                FileOutputStream fos = new FileOutputStream(imageFile);
                fos.write(byteater);
                fos.flush();
                fos.close();
                // display on screen
                pictureView1.setImageBitmap(bitmap);

                // After saving, the picture field shows the PIC preference value, or "nothing"
                // when that key is absent.
                SharedPreferences apple = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                String appl = apple.getString("PIC", "nothing");
                editPic.setText(appl);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }




        // Request code 0 comes from the add-audio button, so the clip is named after the first
        // question field. For example, the text "apple" gives apple.mp3.
        if (activityResult == RESULT_OK && whichActivity == 0) {
            mediaUri = intent.getData();
            try {
                audioInputStream = getContentResolver().openInputStream(mediaUri);
                File outFile = null;
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){

                    // The name uses the trimmed question text, while the button caption set inside
                    // the loop uses the untrimmed text.
                    outFile = new File(getApplicationContext().getExternalFilesDir(null)+
                            editQuestion.getText().toString().trim()+".mp3");
                }else{

                    outFile = new File(Environment.getExternalStorageDirectory(),
                            editQuestion.getText().toString().trim()+".mp3");
                }
                audioOutputStream = new FileOutputStream(outFile);

                // The loop copies in 1024-byte chunks and ends when read returns 0 or -1. A
                // 2500-byte clip takes three writes, of 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                int length;

                while ((length = audioInputStream.read(buffer)) > 0) {
                    audioOutputStream.write(buffer, 0, length);
                    // The caption is set again on every chunk; after the loop it shows the
                    // question text followed by .mp3.
                    addAudioButton.setText(editQuestion.getText().toString()+".mp3");

                }
            } catch (IOException e) {
                e.printStackTrace();
                // Any failure while opening or copying shows this toast, whatever the real cause
                // was.
                Toast.makeText(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this, "DATABASE NOT FOUND IN ASSET FOLDER",
                        Toast.LENGTH_LONG).show();
            } finally {
                // Each stream is closed in its own try, so a failure on the input stream does not
                // stop the output stream from being closed.
                try {
                    // Close the input and output streams
                    if (audioInputStream != null) {
                        audioInputStream.close();
                    }
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this, "DATABASE NOT FOUND IN ASSET FOLDER",
                            Toast.LENGTH_LONG).show();
                }
                try {
                    if (audioOutputStream != null) {
                        audioOutputStream.close();
                    }
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this, "DATABASE NOT FOUND IN ASSET FOLDER",
                            Toast.LENGTH_LONG).show();
                }
            }
        }

        // Request code 2 comes from the second audio button and mirrors the branch above, naming
        // the file after the second question field and captioning that button.
        if (activityResult == RESULT_OK && whichActivity == 2) {
            mediaUri = intent.getData();
            try {
                audioInputStream = getContentResolver().openInputStream(mediaUri);
                File outFile = null;
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){

                    outFile = new File(getApplicationContext().getExternalFilesDir(null)+
                            editQuestion1.getText().toString().trim()+".mp3");
                }else{

                    outFile = new File(Environment.getExternalStorageDirectory(),
                            editQuestion1.getText().toString().trim()+".mp3");
                }

                // If the copy fails, a partly written or empty file can be left at this path.
                audioOutputStream = new FileOutputStream(outFile);

                byte[] buffer = new byte[1024];
                int length;

                while ((length = audioInputStream.read(buffer)) > 0) {
                    audioOutputStream.write(buffer, 0, length);
                    // This caption goes on the second audio button, which keeps the two recordings
                    // apart on screen.
                    stopAudioButton.setText(editQuestion1.getText().toString()+".mp3");

                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this, "DATABASE NOT FOUND IN ASSET FOLDER",
                        Toast.LENGTH_LONG).show();
            } finally {
                try {
                    // Close the input and output streams
                    if (audioInputStream != null) {
                        audioInputStream.close();
                    }
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this, "DATABASE NOT FOUND IN ASSET FOLDER",
                            Toast.LENGTH_LONG).show();
                }
                try {
                    if (audioOutputStream != null) {
                        audioOutputStream.close();
                    }
                } catch (IOException e) {
                    Toast.makeText(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this, "DATABASE NOT FOUND IN ASSET FOLDER",
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    // Returns to previous activity
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed(){
        // Instansiate alert dialog box
        AlertDialog alertDialogBuilder = new AlertDialog.Builder(this).create();
        // Set alert icon
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);


        // Set title
        alertDialogBuilder.setTitle("ALERT");

        // Set cancell action of dialog box
        alertDialogBuilder.setCancelable(false);

        // Show alert dialog message
        alertDialogBuilder
                .setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");

        // Show YES button for user to press to confirm action
        alertDialogBuilder.setButton(AlertDialog.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
            // YES is put on the neutral slot, and the dialog cannot be cancelled, so the user has
            // to press one of the two buttons.
            @Override
            public void onClick(DialogInterface arg0, int pos) {

                // Start the activity MY_LIST

                Intent activity3 = new Intent(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this,MY_LIST.class);
                // The activity opens MY_LIST and then calls finish, so back does not return to
                // this form.
                startActivity(activity3);
                finish();
            }
        });

        // Show No button for user to press to cancel action
        alertDialogBuilder.setButton(AlertDialog.BUTTON_POSITIVE,"NO CANCEL",new DialogInterface.OnClickListener() {
            // The empty handler just lets the dialog dismiss, leaving the form and its unsaved
            // fields as they were.
            @Override
            public void onClick(DialogInterface arg0, int pos) {
            }
        });
        // The super method is never called, so leaving the screen by back happens only through the
        // YES button.
        alertDialogBuilder.show();
    }
    /**
     * Binds the views, opens the database, loads the saved topic and default pictures, and wires
     * all button and picture listeners. The final label set at the end depends on the count taken
     * here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz3_tray_settings);

         pictureView1 =(ImageView)findViewById(R.id.picture1) ;
        pictureView2 =(ImageView)findViewById(R.id.picture2) ;
        nextButton = (Button) findViewById(R.id.next);
        saveButton = (Button) findViewById(R.id.save);
        addAudioButton = (Button) findViewById(R.id.add_audio);
        stopAudioButton = (Button) findViewById(R.id.stop_audio);

        questionNumberText = (TextView) findViewById(R.id.question_number);
        editTitle =findViewById(R.id.edit_title);
        editPic = findViewById(R.id.edit_pic);
        editPic2 = findViewById(R.id.edit_pic2);
        editQuestion =findViewById(R.id.edit_question);

        editQuestion1 =findViewById(R.id.question_edit1);
        // On Android 10 and later the database lives under the app's external files directory, and
        // on older versions under external storage. Both paths use the same folder and file name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            database = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null) + "/TEACHER STUDSYS+ Database/work2.db"), null);

        } else {
            database = SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStorageDirectory(),"/TEACHER STUDSYS+ Database/work2.db"), null);

        }
        // This keeps the database in rollback-journal mode rather than write-ahead logging.
        database.disableWriteAheadLogging();


        // IF NOT EXISTS lets every launch run these statements without error once the tables
        // already exist.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");


        // Column order matters, because the inserts below pass eight values by position: title,
        // question, opt1 to opt4, correct and picture.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR," +
                "correct VARCHAR,picture VARCHAR" +
                ");");

        // kip is final so the save listener below can read from it.
        final SharedPreferences kip = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String securit = kip.getString("TOPIC", ".");

        // If no topic was saved, the title field starts as ".".
        editTitle.setText(securit);
        // questionCount is static and shared by every instance of this screen, so this query
        // rebuilds it each time the screen is created.
        questionCount = (int)DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?",
                new String[]{securit});

        // These defaults match the two asset images shown below. The save handlers store the
        // editPic value in the picture column and the editPic2 value in opt1.
        editPic.setText("tray.png");
        editPic2.setText("trayapple.png");
        AssetManager assetManager = getAssets();
        InputStream istr2 = null;
        InputStream istr = null;
        // If the first open throws, the second one is never tried and istr stays null.
        try {
            istr2 = assetManager.open("images/tray.png");
            istr = assetManager.open("images/trayapple.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitm2 = BitmapFactory.decodeStream(istr2);
        Bitmap bitm = BitmapFactory.decodeStream(istr);
        // The null checks let this block close whichever streams opened successfully.
        try {
            if (istr2 != null) istr2.close();
            if (istr != null) istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        pictureView1.setImageBitmap(bitm2);
        pictureView2.setImageBitmap(bitm);
        // The first picture opens a picker over the files in the "background" asset folder. Its
        // selection and cancel callbacks are handled by ImageChooserCallback and
        // CallbackClickListener5.
        pictureView1.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                // Let the user choose a picture from the assets
                ImagePickerDialog picturedialog = new ImagePickerDialog(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this);
                picturedialog.title = "CHOOSE A PICTURE";
                picturedialog.searchHint = "search images";


                String[] images;
                AssetManager assetManager = getAssets();
                try {
                    // If listing fails, the dialog is still shown, just without items being set.
                    images = assetManager.list("background");
                    picturedialog.setItems(Arrays.asList(images));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                picturedialog.dialog.setCancelable(true);
                picturedialog.cancelListener = new CallbackClickListener5(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this,picturedialog);
                picturedialog.show(new ImageChooserCallback(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this,picturedialog));
            }
        });

        // The second picture uses the "transparent" asset folder and its own pair of callback
        // classes.
        pictureView2.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                // Let the user choose a picture from the assets
                ImagePickerDialog picturedialog = new ImagePickerDialog(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this);
                picturedialog.title = "CHOOSE A PICTURE";
                picturedialog.searchHint = "search images";


                String[] images;
                AssetManager assetManager = getAssets();
                try {
                    images = assetManager.list("transparent");
                    picturedialog.setItems(Arrays.asList(images));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                picturedialog.dialog.setCancelable(true);
                picturedialog.cancelListener = new CallbackClickListenerThree(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this,picturedialog);
                picturedialog.show(new AssetImageSelectListener2(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this,picturedialog));
            }
        });
        // The recorder starts only when the first question field has text. The length check is
        // made on the raw text, so a field holding only spaces passes here but fails on Save.
        addAudioButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                EditTextUtils.readText(editTitle);
                EditTextUtils.readText(editQuestion);
                EditTextUtils.readText(editPic);
                EditTextUtils.readText(editQuestion1);
                if (editQuestion.length() == 0) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this);
                    AlertDialog dialogue = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher,
                            "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
                    dialogue.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int pos) {
                        }
                    });
                    dialogue.show();
                } else {
                    // Request code 0 sends the result to the first audio branch of
                    // onActivityResult.
                    Intent intent = new Intent("android.provider.MediaStore.RECORD_SOUND");
                    startActivityForResult(intent, 0);
                }
            }
        });


        stopAudioButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                EditTextUtils.readText(editTitle);
                EditTextUtils.readText(editQuestion);
                EditTextUtils.readText(editPic);
                EditTextUtils.readText(editQuestion1);

                // The second question field must have text before recording. Request code 2 below
                // sends the result to the second audio branch.
                if (editQuestion1.length() == 0) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this);
                    AlertDialog dialogue = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher,
                            "ALERT", false, "FILL IN TEXT FIELDS FIRST.");
                    dialogue.setButton(AlertDialog.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int pos) {
                        }
                    });
                    dialogue.show();
                } else {
                    Intent intent = new Intent("android.provider.MediaStore.RECORD_SOUND");
                    startActivityForResult(intent, 2);
                }
            }
        });
        // Save stores the current question together with a new work entry and leaves the screen.
        // It runs only when the title is not already used by a work row.
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {

                // All four values are taken trimmed before the checks and inserts.
                String titl = EditTextHelper.getTrimmedText(editTitle);
                String question = EditTextHelper.getTrimmedText(editQuestion);
                String pic = EditTextHelper.getTrimmedText(editPic);
                String question11 = EditTextHelper.getTrimmedText(editQuestion1);
                // Title and both questions are tested after trimming, so text made only of
                // spaces is refused.
                if (titl.length() == 0||question.length() == 0
                        ||question11.length() == 0) {
                    // Instansiate alert dialog box
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this);
                    AlertDialog dialogue = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher,
                            "ALERT",false,"FILL IN TEXT FIELDS FIRST.");
                    dialogue.setButton(AlertDialog.BUTTON_NEUTRAL,"0K",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int pos) {
                        }
                    });
                    dialogue.show();
                }else{
                    // NAME and SCHOOL default to empty strings, so the teacher column can hold
                    // just a newline when both are absent.
                    SharedPreferences jakso = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    String name = jakso.getString("NAME", "");
                    String school = jakso.getString("SCHOOL", "");

                    // Check whether a record with this title already exists
                    Cursor tle = database.rawQuery("SELECT * FROM work where name=?", new String[]{titl});
                    // A count of zero means no work row has this title as its name, so a new entry
                    // may be created.
                    if (tle.getCount() == 0)
                    {
                        // Disabling the button before inserting stops a second tap from adding the
                        // same rows twice before finish takes effect.
                        saveButton.setEnabled(false);
                        SharedPreferences kener = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                        String area1 = kener.getString("LEARNING_AREA", "nothing");
                        kip.getString("PIC", ".");
                        // The work row stores the title as name, NAME and SCHOOL joined by a
                        // newline as teacher, the literal "yyy" as exercise_number, the creation
                        // time as date, and LEARNING_AREA as database_code, with "nothing" as that
                        // default.
                        database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",
                                new Object[]{titl, name + "\n" + school, "yyy", createdDateText, area1});

                        // Example row: title "Fruit", question "Which is red?", opt1
                        // "trayapple.png", opt2 to opt4 all "0", correct set to the second
                        // question text, and picture "tray.png".
                        database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                                new Object[]{titl, question, editPic2.getText().toString(),
                                        "0", "0", "0", question11, pic});


                        // Return to the list
                        Intent home = new Intent(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this,MY_LIST.class);
                        // Going back to MY_LIST and finishing ends the form after one save.
                        startActivity(home);
                        finish();

                    }else{
                        // One alert is built for each matching row, so a title stored twice in
                        // work produces two stacked alerts.
                        while(tle.moveToNext()){

                            // Instansiate alert dialog box
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this);
                            AlertDialog dialogue = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher,
                                    "ALERT",false,"RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                            dialogue.setButton(AlertDialog.BUTTON_NEUTRAL,"0K",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int pos) {
                                    // Pressing OK re-enables Save, letting the user edit the title
                                    // and try again.
                                    saveButton.setEnabled(true);
                                }
                            });
                            dialogue.show();


                        }
                    }
                    // The cursor is closed on both branches, after any alerts have been created.
                    tle.close();


                }

            }
        });
        // Next stores the current question under the title and keeps the screen open for another
        // question. Unlike Save, it writes no work row and does not check for an existing title.
        nextButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view)
            {

                String titl = EditTextHelper.getTrimmedText(editTitle);
                String question = EditTextHelper.getTrimmedText(editQuestion);
                String pic = EditTextHelper.getTrimmedText(editPic);
                String question11 = EditTextHelper.getTrimmedText(editQuestion1);
                if (titl.length() == 0||question.length() == 0
                        ||question11.length() == 0) {
                    // Instansiate alert dialog box
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this);
                    AlertDialog dialogue = DialogFactory.create(alertDialogBuilder, R.mipmap.ic_launcher,
                            "ALERT",false,"FILL IN TEXT FIELDS FIRST.");
                    dialogue.setButton(AlertDialog.BUTTON_NEUTRAL,"0K",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int pos) {
                        }
                    });
                    dialogue.show();
                }else{
                    // The button stays disabled during the count and insert and is enabled again
                    // right after them.
                    nextButton.setEnabled(false);
                    SharedPreferences strug = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
                    SharedPreferences.Editor edit = strug.edit();
                    edit.putString("TOPIC",titl);
                    // commit writes TOPIC synchronously, so the title is saved before the insert
                    // that follows.
                    edit.commit();
                    // Counted again under the title being stored, which may not be the one the
                    // screen opened with.
                    questionCount = (int)DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{titl});

                    // Display message to inform user that record was saved
                    String question2 = "QUESTION "+(questionCount+1)+" SUCCESSFULLY SAVED";
                    // The message uses the count before the insert plus one. With 3 questions
                    // already stored, it reads "QUESTION 4 SUCCESSFULLY SAVED".
                    Toast.makeText(MULTIPLE_CHOICE_BY_TRAY_SETTINGS2.this, question2, Toast.LENGTH_LONG).show();

                    // The insert uses the same column layout as Save, so questions added through
                    // Next and through Save have the same shape.
                    database.execSQL("INSERT INTO quizzz VALUES(?,?,?,?,?,?,?,?);",
                            new Object[]{titl, question, editPic2.getText().toString(),
                                    "0", "0", "0", question11, pic});

                    // The button is re-enabled here, before the form is reset for the next
                    // question.
                    nextButton.setEnabled(true);

                    // for display user fields with new entries
                    questionCount++;
                    // With 3 questions stored before this click, questionCount is now 4 and the
                    // value handed over with ")" for the label is 5. The returned text is then
                    // extended into an android.resource URI pointing at drawable cam3 in this
                    // package.
                    Uri uri = Uri.parse(TextAppendHelper3.appendText(questionCount+1, ")", questionNumberText,
                            "android.resource://").append(getPackageName()).append("/drawable/cam3").toString());

                    // Locking the title keeps later questions from this screen under the same
                    // title as the ones just saved.
                    editTitle.setFocusable(false);
                    pictureView1.setImageURI(uri);

                    // Only the two question fields and the first picture name are reset. editPic2
                    // keeps its value, so the next question's opt1 stays the same unless the user
                    // changes it.
                    editQuestion1.setText("");
                    editQuestion.setText("");

                    // The next question's picture column gets "download.png" unless another image
                    // is chosen.
                    editPic.setText("download.png");



                }

            }
        });

        // The count comes from the query near the top of onCreate. With no questions stored yet
        // under the topic, the value passed is 1.
        LabelTextSetter.setLabelText(questionCount+1, ")", questionNumberText);


    }
    @Override
    public void onPause() {
        super.onPause();


    }

    /**
     * The database is closed here, so no query may run on it after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        database.close();
    }
}
