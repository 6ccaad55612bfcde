/*
 * Collects one quiz question at a time (title, question text, four option fields, a picture name
 * and two recorded sound files) and stores it as rows in a SQLite file on external storage.
 * onCreate opens or creates the database and its two tables, restores the last title from shared
 * preferences, counts the rows already stored under that title and wires the buttons. The picture
 * view and the two audio buttons start other activities, and their results come back through
 * onActivityResult keyed by request codes 123, 0 and 2, which write the returned bytes to files.
 * Next appends a quizzz_missing row and clears the form for another question. Save first checks
 * the work table for the title, then writes one work row and one quizzz_missing row and returns to
 * MY_LIST.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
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

import app.ui.ActionClickListener11;
import app.ui.ImageSelectionHandler;

import picker.ImagePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Fields are public and read by the anonymous listeners inside onCreate. questionNumber is static,
 * so its value belongs to the class rather than to one instance of this screen, and onCreate and
 * Next both reset it from a fresh count.
 */
public class FRACTION_SETTINGS1 extends Activity
{
    //TODO: DATA
    public ImageView pictureView;public Button saveButton,nextButton,addAudioButton,stopAudioButton;
    /**
     * audioInput and audioOutput are reassigned on each recorder result and closed in that
     * branch's finally block. audioUri keeps the content URI of the last sound returned.
     */
    public InputStream audioInput;public OutputStream audioOutput;public Uri audioUri;
    //TODO: TEXTVIEW
    public TextView questionNumberView;
    //TODO: EDITTEXT
    public EditText titleField,questionEdit1,questionField,pictureNameField,option1Field,option2Field,option1bField,option2bField;
    //TODO: DATE TIME
    public Date now = new Date();String date = new SimpleDateFormat("yyyy-MM-dd").format(now);
    /**
     * Each of these strings is formatted once from now, when the instance is constructed, so all
     * of them hold the moment the screen was created, not the moment of a save. dateTimeText, in
     * the form yyyy-MM-dd HH:mm:ss, is the value Save writes into the date column of work.
     */
    DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");public String dateTimeText = dateFormat1.format(now);
    /**
     * Day-first order, with two spaces between the date part and the time part.
     */
    DateFormat dateFormat2 = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss");String dateTimeText2 = dateFormat2.format(now);
    /**
     * fileStamp is a 14-digit run of digits with no separators, so it can be used in a file name.
     * It is taken again at each camera launch, so each capture gets a name of its own.
     */
    DateFormat dateFormat3 = new SimpleDateFormat("yyyyMMddHHmmss");public String fileStamp = dateFormat3.format(now);
    /**
     * The "EE" pattern gives the abbreviated weekday name in the default locale.
     */
    DateFormat dateFormat = new SimpleDateFormat("EE");String day = dateFormat.format(now);
    DateFormat dateFormat10 = new SimpleDateFormat("MM");String month = dateFormat10.format(now);
    DateFormat dateFormat20 = new SimpleDateFormat("dd");String dayDate = dateFormat20.format(now);
    DateFormat dateFormat30 = new SimpleDateFormat("yyyy");String year = dateFormat30.format(now);
    /**
     * Formatted from the same instant and with the same pattern as date, so this holds the current
     * day.
     */
    DateFormat dateFormat40 = new SimpleDateFormat("yyyy-MM-dd");String tomorrow = dateFormat40.format(now);
    /**
     * "MMdd" gives four digits, month then day of month.
     */
    DateFormat dateFormat50 = new SimpleDateFormat("MMdd");String shorts = dateFormat50.format(now);
    //TODO: DATABASE VARIABLES
    public SQLiteDatabase database;public static int questionNumber;
    /**
     * Target of the camera thumbnail write; reassigned each time a capture result arrives.
     */
    public File pictureFile;
    /**
     * Android creates activities through a public no-argument constructor, so this one takes no
     * input and does no setup; setup happens in onCreate.
     */
    public FRACTION_SETTINGS1() {}
    /**
     * Three request codes are handled: 123 is the camera capture started from the picture dialog,
     * 0 is the recorder started by addAudioButton, and 2 is the recorder started by
     * stopAudioButton. Each branch runs only on RESULT_OK, so a cancelled capture or recording
     * changes nothing. The tests are separate ifs on distinct codes, so at most one branch matches
     * a call.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        //TODO: TAKE IMAGE WITH CAMERA
        if (requestCode==123 && resultCode == RESULT_OK)
        {
            // A capture intent started without an output URI returns only a small thumbnail
            // Bitmap, in the "data" extra.
            final Bundle extras = imageReturnedIntent.getExtras();
            final Bitmap bitmap = (Bitmap)extras.get("data");
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 has no effect on the bytes produced.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, (java.io.OutputStream)byteArrayOutputStream);
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            // PIC holds the stamp that was committed when the camera was launched, so the saved
            // file carries the name chosen for that capture. The default is an empty string when
            // PIC was never set.
            String FileSaved = this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("PIC", "");
            // On API 29 and above the app-specific external directory is used; below that, the
            // root of shared external storage.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q))
            {
                pictureFile =(new File(getApplicationContext().getExternalFilesDir(null)+FileSaved +".jpg")) ;
            }
            else
            {
                pictureFile =(new File(Environment.getExternalStorageDirectory(), FileSaved + ".jpg"));
            }
            try
            {
                // createNewFile returns false if the file already exists; the stream opened next
                // truncates and overwrites it either way.
                pictureFile.createNewFile();
                final FileOutputStream fOut = new FileOutputStream(pictureFile);
                try {
                    fOut.write(byteArray);
                    fOut.flush();
                } finally {
                    // Closing in finally releases the descriptor even when write or flush throws;
                    // that exception still reaches the catch blocks below.
                    fOut.close();
                }
                // Shows the in-memory thumbnail, not a reload of the written file.
                pictureView.setImageBitmap(bitmap);
                String FileSaved2 = this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("PIC", "nothing");
                // The picture field receives the bare stamp, without an extension; Save and Next
                // store this text in the picture column.
                pictureNameField.setText(FileSaved2);}
            catch (FileNotFoundException e)
            {
                // FileNotFoundException extends IOException, so it has to be caught before the
                // broader IOException clause.
                e.printStackTrace();
            }
            catch (IOException e2)
            {
                e2.printStackTrace();
            }
        }
        // Copies the recording behind the returned content URI into a .mp3 file named after the
        // trimmed question text.
        if (resultCode == RESULT_OK && requestCode == 0) {
            this.audioUri = imageReturnedIntent.getData();
            try {
                try {
                    this.audioInput = this.getContentResolver().openInputStream(this.audioUri);
                    File file = null;
                    // Same root choice as the camera branch. For example, a question field holding
                    // "  Q one " trims to "Q one", giving the file name "Q one.mp3".
                    file = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            ? new File(getApplicationContext().getExternalFilesDir(null)+questionField.getText().toString().trim() + ".mp3")
                            : new File(Environment.getExternalStorageDirectory(), this.questionField.getText().toString().trim() + ".mp3");
                    this.audioOutput = new FileOutputStream(file);
                    // Copies in 1024-byte chunks. The loop ends when read returns 0 or -1, -1
                    // meaning end of stream.
                    byte[] array = new byte[1024];
                    int read6;
                    while ((read6 = this.audioInput.read(array)) > 0) {
                        this.audioOutput.write(array, 0, read6);
                        // Runs once per chunk with the same text, so the button ends up showing
                        // the untrimmed question text followed by ".mp3".
                        this.addAudioButton.setText(this.questionField.getText().toString() + ".mp3");
                    }
                }
                catch (IOException ex6) {
                    ex6.printStackTrace();
                    Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }
            finally {
                try {
                    // The null checks cover a failure before a stream was assigned on the first
                    // use. Because both streams are fields, one that failed to open keeps whatever
                    // value an earlier call left in it.
                    if (this.audioInput != null) this.audioInput.close();
                    if (this.audioOutput != null) this.audioOutput.close();
                }
                catch (IOException ex7) {
                    Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }
        }
        // Same copy as request code 0, but the file is named from questionEdit1 and the label is
        // set on stopAudioButton. Save and Next later overwrite questionEdit1 with the two b
        // option fields, so only the text present at recording time names this file.
        if (resultCode == RESULT_OK && requestCode == 2) {
            this.audioUri = imageReturnedIntent.getData();
            try {
                try {
                    this.audioInput = this.getContentResolver().openInputStream(this.audioUri);
                    File file2 =null;
                    file2 = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            ? new File(getApplicationContext().getExternalFilesDir(null)+questionEdit1.getText().toString().trim() + ".mp3")
                            : new File(Environment.getExternalStorageDirectory(), this.questionEdit1.getText().toString().trim() + ".mp3" );
                    this.audioOutput = new FileOutputStream(file2);
                    byte[] array2 = new byte[1024];
                    int read6;
                    while ((read6 = this.audioInput.read(array2)) > 0) {
                        this.audioOutput.write(array2, 0, read6);
                        this.stopAudioButton.setText(this.questionEdit1.getText().toString() + ".mp3");
                    }
                }
                catch (IOException ex8) {
                    ex8.printStackTrace();
                    Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }
            finally {
                try {
                    if (this.audioInput != null) this.audioInput.close();
                    if (this.audioOutput != null) this.audioOutput.close();
                }
                catch (IOException ex9) {
                    Toast.makeText(this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    //TODO: BACK BUTTON
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key alone never closes the screen; only
        // the YES button in this dialog leaves it.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("ALERT");
        // Not cancelable, so back or an outside touch cannot dismiss it and one of the two buttons
        // has to be chosen.
        alertDialog.setCancelable(false);
        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        // -3 is BUTTON_NEUTRAL and carries YES; -1 is BUTTON_POSITIVE and carries NO CANCEL. YES
        // opens MY_LIST and finishes this activity.
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "YES", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                final Intent intent = new Intent(FRACTION_SETTINGS1.this, (Class)MY_LIST.class);
                FRACTION_SETTINGS1.this.startActivity(intent);
                FRACTION_SETTINGS1.this.finish();
            }
        });
        // The listener is empty; an AlertDialog dismisses itself after any of its buttons is
        // clicked, so this just closes the dialog and stays on the screen.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "NO CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
            }
        });
        alertDialog.show();
    }
    /**
     * The order of steps matters: the layout must be set before any findViewById call, and the
     * database must be open before the count query. The listeners close over prefs and the fields
     * assigned here, so all of them depend on this method having run.
     */
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.quiz3_fraction_settings1);
        //TODO: BUTTONS
        pictureView = (ImageView)this.findViewById(R.id.picture1);
        nextButton = (Button)this.findViewById(R.id.next);
        saveButton = (Button)this.findViewById(R.id.save);
        addAudioButton = (Button)this.findViewById(R.id.add_audio);
        stopAudioButton = (Button)this.findViewById(R.id.stop_audio);
        //TODO: TEXTVIEWS
        questionNumberView = (TextView)this.findViewById(R.id.question_number);
        //TODO: EDITT TEXTS
        titleField = (EditText)this.findViewById(R.id.edit_title);
        option1Field = (EditText)this.findViewById(R.id.edit1);
        option2Field = (EditText)this.findViewById(R.id.edit2);
        option1bField = (EditText)this.findViewById(R.id.edit1b);
        option2bField = (EditText)this.findViewById(R.id.edit2b);
        pictureNameField = (EditText)this.findViewById(R.id.edit_pic);
        questionField = (EditText)this.findViewById(R.id.edit_question);
        //TODO: FOR AUDIO ANSWER
        questionEdit1 = (EditText)this.findViewById(R.id.question_edit1);
        //TODO: OPEN DATABASE
        File myFile;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q))
        {
            // The folder "TEACHER STUDSYS+ Database" is not created here, and SQLite cannot create
            // a file inside a directory that does not exist, so the folder must already be present
            // for the open to succeed.
            myFile =(new File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work2.db")) ;
        }
        else
        {
            myFile =(new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db"));
        }
        // The handle stays open for the life of the activity and is closed in onDestroy.
        database = SQLiteDatabase.openOrCreateDatabase(myFile,null );
        // IF NOT EXISTS makes both statements harmless on every launch, and existing rows are
        // kept. Every column is declared VARCHAR, so all values go in as text.
        database.execSQL("CREATE TABLE IF NOT EXISTS work(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR);");
        // Thirteen columns in this order. The inserts below pass their values by position with no
        // column list, so the argument order has to match this declaration exactly.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_missing (title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR,opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");
        //TODO: DATA COLLECTED
        final SharedPreferences prefs = this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // TOPIC defaults to "." when no title has been stored yet, so the title field then shows
        // ".".
        String topic0 = prefs.getString("TOPIC", ".");
        prefs.getString("SUGGEST", ".");
        this.titleField.setText(topic0);
        // Counts the questions already stored under the shown title. For example, three rows under
        // that title set questionNumber to 3, and the label at the end of onCreate shows "4)".
        FRACTION_SETTINGS1.questionNumber = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz_missing where title=?", new String[] { this.titleField.getText().toString().trim() });
        // The same default that Next restores after each stored question.
        this.pictureNameField.setText("download.png");
        //TODO: PICK AND TAKE PICTURE FOR PROJECT
        this.pictureView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({ "ResourceType" })
            public void onClick(final View v) {
                // Asks where the picture comes from: index 0 is the camera and index 1 is the
                // bundled image list.
                final AlertDialog.Builder sound = new AlertDialog.Builder(FRACTION_SETTINGS1.this);
                sound.setTitle("SELECT");
                final String[] types = { "CAMERA", "STUDSYS GALLERY" };
                sound.setCancelable(false);
                // The checked index 100 matches neither of the two items.
                sound.setSingleChoiceItems((CharSequence[])types, 100, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int n) {
                        // Indexes other than 0 and 1 do nothing.
                        if (n != 0) {
                            if (n == 1) {
                                dialog.cancel();
                                // Picture picker listing the bundled "images" assets
                                final ImagePickerDialog imagePickerDialog = new ImagePickerDialog(FRACTION_SETTINGS1.this);
                                imagePickerDialog.title = "CHOOSE A PICTURE";
                                imagePickerDialog.searchHint = "search images";
                                final AssetManager assets = FRACTION_SETTINGS1.this.getAssets();
                                try {
                                    // Lists the file names under the "images" asset folder. If
                                    // listing throws, setItems is skipped and the picker is still
                                    // shown.
                                    imagePickerDialog.setItems(Arrays.asList(assets.list("images")));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                imagePickerDialog.dialog.setCancelable(true);
                                imagePickerDialog.cancelListener = new ActionClickListener11(FRACTION_SETTINGS1.this, imagePickerDialog);
                                imagePickerDialog.show(new ImageSelectionHandler(FRACTION_SETTINGS1.this, imagePickerDialog));
                            }
                        }
                        else {
                            dialog.cancel();
                            // This action string is the one behind
                            // MediaStore.ACTION_IMAGE_CAPTURE; the result returns through
                            // onActivityResult with code 123.
                            final Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
                            FRACTION_SETTINGS1.this.startActivityForResult(intent2, 123);
                            FRACTION_SETTINGS1.this.questionField.getText().toString();
                            final SharedPreferences.Editor editor = FRACTION_SETTINGS1.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                            // startActivityForResult returns at once and the result is delivered
                            // later on the main thread. The stamp is therefore committed to PIC
                            // before the camera branch of onActivityResult reads it.
                            FRACTION_SETTINGS1.this.fileStamp = FRACTION_SETTINGS1.this.dateFormat3.format(new Date());
                            editor.putString("PIC", FRACTION_SETTINGS1.this.fileStamp);
                            // commit writes synchronously, so the value is on disk before this
                            // handler returns.
                            editor.commit();
                        }
                    }
                });
                // The only way to close this chooser without picking, because setCancelable(false)
                // blocks back and outside touches.
                sound.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.cancel();
                    }
                });
                sound.show();
            }
        });
        //TODO: ADD AUDIO
        this.addAudioButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({ "ResourceType" })
            public void onClick(final View v) {
                FRACTION_SETTINGS1.this.titleField.getText().toString().trim();
                FRACTION_SETTINGS1.this.questionField.getText().toString().trim();
                FRACTION_SETTINGS1.this.pictureNameField.getText().toString().trim();
                FRACTION_SETTINGS1.this.questionEdit1.getText().toString().trim();
                // EditText.length counts the raw text, spaces included. A field holding only
                // spaces passes this check, and the copy then trims the name down to ".mp3".
                if (FRACTION_SETTINGS1.this.questionField.length() != 0 ) {
                    // This string is MediaStore.Audio.Media.RECORD_SOUND_ACTION. If no installed
                    // app handles it, startActivityForResult throws ActivityNotFoundException,
                    // which is not caught here.
                    final Intent intent2 = new Intent("android.provider.MediaStore.RECORD_SOUND");
                    // Request code 0 routes the result to the branch that names the file from
                    // questionField.
                    FRACTION_SETTINGS1.this.startActivityForResult(intent2, 0);
                }
                else {
                    final AlertDialog.Builder alert = new AlertDialog.Builder(FRACTION_SETTINGS1.this);
                    final AlertDialog alert2 = alert.create();
                    alert2.setIcon(R.mipmap.ic_launcher);
                    alert2.setTitle("ALERT");
                    alert2.setCancelable(false);
                    alert2.setMessage("FILL IN TEXT FIELDS FIRST.");
                    alert2.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int which) {
                        }
                    });
                    alert2.show();
                }
            }
        });
        //TODO: ADD AUDIO
        this.stopAudioButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({ "ResourceType" })
            public void onClick(final View v) {
                FRACTION_SETTINGS1.this.titleField.getText().toString().trim();
                FRACTION_SETTINGS1.this.questionField.getText().toString().trim();
                FRACTION_SETTINGS1.this.pictureNameField.getText().toString().trim();
                FRACTION_SETTINGS1.this.questionEdit1.getText().toString().trim();
                // Gated on questionEdit1, the field that names this second sound file, and started
                // with request code 2 for the matching branch.
                if (FRACTION_SETTINGS1.this.questionEdit1.length() != 0 ) {
                    final Intent intent2 = new Intent("android.provider.MediaStore.RECORD_SOUND");
                    FRACTION_SETTINGS1.this.startActivityForResult(intent2, 2);
                }
                else {
                    final AlertDialog.Builder alert = new AlertDialog.Builder(FRACTION_SETTINGS1.this);
                    final AlertDialog alert2 = alert.create();
                    alert2.setIcon(R.mipmap.ic_launcher);
                    alert2.setTitle("ALERT");
                    alert2.setCancelable(false);
                    alert2.setMessage("FILL IN TEXT FIELDS FIRST.");
                    alert2.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int which) {
                        }
                    });
                    alert2.show();
                }
            }
        });
        //TODO: SAVE BUTTON
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            // Saving requires a title, a question and a non-empty code, checked in that order;
            // each failure shows the same alert. It also requires that no work row already carries
            // the title.
            public void onClick(final View v) {
                // Builds the code from the two b option fields joined with no separator, for
                // example "3" and "4" give "34". This replaces whatever was typed in questionEdit1
                // before it is read below.
                FRACTION_SETTINGS1.this.questionEdit1.setText(new StringBuilder().append(FRACTION_SETTINGS1.this.option1bField.getText().toString().trim()).append(FRACTION_SETTINGS1.this.option2bField.getText().toString().trim()).toString());
                String topic = FRACTION_SETTINGS1.this.titleField.getText().toString().trim();
                String question = FRACTION_SETTINGS1.this.questionField.getText().toString().trim();
                String picture = FRACTION_SETTINGS1.this.pictureNameField.getText().toString().trim();
                String code = FRACTION_SETTINGS1.this.questionEdit1.getText().toString().trim();
                if (topic.length() != 0 ) {
                    if(question.length() != 0 ) {
                        if(code.length() != 0 ) {
                            final SharedPreferences sett = FRACTION_SETTINGS1.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                            final String teacher2 = sett.getString("NAME", "");
                            final String school2 = sett.getString("SCHOOL", "");
                            // Exact, case-sensitive match on the trimmed title.
                            final Cursor sql0 = FRACTION_SETTINGS1.this.database.rawQuery("SELECT * FROM work where name=?", new String[] { topic });
                            // For each matching row one alert is built and shown, and each alert's
                            // OK re-enables Save.
                            if (sql0.getCount() != 0) {
                                while (sql0.moveToNext()) {
                                    final AlertDialog.Builder alert = new AlertDialog.Builder(FRACTION_SETTINGS1.this);
                                    final AlertDialog alert2 = alert.create();
                                    alert2.setIcon(R.mipmap.ic_launcher);
                                    alert2.setTitle("ALERT");
                                    alert2.setCancelable(false);
                                    alert2.setMessage("RECORD ALREADY EXIST.CHANGE YOUR TITLE NAME");
                                    alert2.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int which) {
                                            FRACTION_SETTINGS1.this.saveButton.setEnabled(true);
                                        }
                                    });
                                    alert2.show();
                                }
                            } else {
                                // Disabled before the inserts so a second tap cannot write the
                                // rows twice while the screen is closing.
                                FRACTION_SETTINGS1.this.saveButton.setEnabled(false);
                                final String grade = FRACTION_SETTINGS1.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("GRADE", "nothing");
                                final String picturesd = prefs.getString("PIC", ".");
                                // work row, in column order: title; NAME and SCHOOL joined by a
                                // newline; the fixed exercise number "999"; dateTimeText, which is
                                // the time this screen was created; and GRADE, defaulting to
                                // "nothing".
                                FRACTION_SETTINGS1.this.database.execSQL("INSERT INTO work VALUES(?,?,?,?,?);",
                                        new Object[] { topic, teacher2 + "\n" + school2, "999", FRACTION_SETTINGS1.this.dateTimeText, grade });
                                //BEGIN BUILDING ON quizzz_missing data
                                final SQLiteDatabase database = FRACTION_SETTINGS1.this.database;
                                // Values follow the table order: title, question, opt1 to opt4
                                // from the four option fields, opt5 to opt9 as "0", correct as the
                                // joined code, picture as the name field.
                                database.execSQL("INSERT INTO quizzz_missing VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                        new Object[] { topic, question,
                                                option1Field.getText().toString().trim(),
                                                option2Field.getText().toString().trim(),
                                                option1bField.getText().toString().trim(),
                                                option2bField.getText().toString().trim(),
                                                "0", "0", "0", "0", "0", code, picture });
                                // Leaves for MY_LIST after both inserts; questionNumber is not
                                // advanced on this path.
                                final Intent intent3 = new Intent(FRACTION_SETTINGS1.this, (Class) MY_LIST.class);
                                FRACTION_SETTINGS1.this.startActivity(intent3);
                                FRACTION_SETTINGS1.this.finish();
                            }
                            // finish() does not stop this method, so the cursor is still closed on
                            // the insert path as well as the duplicate path.
                            sql0.close();
                        }
                        else
                        {
                            //TODO: ALERT
                            final AlertDialog.Builder alert = new AlertDialog.Builder(FRACTION_SETTINGS1.this);
                            final AlertDialog alert2 = alert.create();
                            alert2.setIcon(R.mipmap.ic_launcher);
                            alert2.setTitle("ALERT");
                            alert2.setCancelable(false);
                            alert2.setMessage("FILL IN TEXT FIELDS FIRST.");
                            alert2.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int which) {
                                }
                            });
                            alert2.show();
                        }
                    } else {
                        //TODO: ALERT
                        final AlertDialog.Builder alert = new AlertDialog.Builder(FRACTION_SETTINGS1.this);
                        final AlertDialog alert2 = alert.create();
                        alert2.setIcon(R.mipmap.ic_launcher);
                        alert2.setTitle("ALERT");
                        alert2.setCancelable(false);
                        alert2.setMessage("FILL IN TEXT FIELDS FIRST.");
                        alert2.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {
                            }
                        });
                        alert2.show();
                    }
                } else {
                    //TODO: ALERT
                    final AlertDialog.Builder alert = new AlertDialog.Builder(FRACTION_SETTINGS1.this);
                    final AlertDialog alert2 = alert.create();
                    alert2.setIcon(R.mipmap.ic_launcher);
                    alert2.setTitle("ALERT");
                    alert2.setCancelable(false);
                    alert2.setMessage("FILL IN TEXT FIELDS FIRST.");
                    alert2.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int which) {
                        }
                    });
                    alert2.show();
                }
            }
        });
        //TODO: NEXT BUTTON
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            // Applies the same three checks as Save, but only appends a quizzz_missing row: no
            // work row and no duplicate-title check. It then keeps the screen open for the next
            // question.
            public void onClick(final View v) {
                FRACTION_SETTINGS1.this.questionEdit1.setText(new StringBuilder().append(FRACTION_SETTINGS1.this.option1bField.getText().toString().trim()).append(FRACTION_SETTINGS1.this.option2bField.getText().toString().trim()).toString());
                String topic = FRACTION_SETTINGS1.this.titleField.getText().toString().trim();
                String question = FRACTION_SETTINGS1.this.questionField.getText().toString().trim();
                String picture = FRACTION_SETTINGS1.this.pictureNameField.getText().toString().trim();
                String code = FRACTION_SETTINGS1.this.questionEdit1.getText().toString().trim();
                if (topic.length() != 0 ) {
                    if (question.length() != 0 ) {
                        if (code.length() != 0 ) {
                            // Held disabled while the title is stored and the row inserted, then
                            // enabled again after the toast.
                            FRACTION_SETTINGS1.this.nextButton.setEnabled(false);
                            final SharedPreferences.Editor editorName = FRACTION_SETTINGS1.this.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                            // Storing the title lets onCreate restore it and count its rows the
                            // next time this screen opens.
                            editorName.putString("TOPIC", topic);
                            editorName.commit();
                            // Counted again under the title being stored, which may not be the
                            // one the screen opened with.
                            FRACTION_SETTINGS1.questionNumber = (int) DatabaseUtils.longForQuery(FRACTION_SETTINGS1.this.database, "SELECT COUNT(*) FROM quizzz_missing where title=?", new String[] { topic });
                            //TODO: ADD TO DATABASE
                            final SQLiteDatabase database = FRACTION_SETTINGS1.this.database;
                            // The same thirteen values in the same positional order as the insert
                            // in Save.
                            database.execSQL("INSERT INTO quizzz_missing VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);",
                                    new Object[] { topic, question,
                                            option1Field.getText().toString().trim(),
                                            option2Field.getText().toString().trim(),
                                            option1bField.getText().toString().trim(),
                                            option2bField.getText().toString().trim(),
                                            "0", "0", "0", "0", "0", code, picture });

                            // The number is taken before the increment, so it names the question
                            // just stored.
                            Toast.makeText(FRACTION_SETTINGS1.this, ("QUESTION " +(FRACTION_SETTINGS1.questionNumber+1)+" SUCCESSFULLY SAVED"), Toast.LENGTH_LONG).show();
                            FRACTION_SETTINGS1.this.nextButton.setEnabled(true);
                            // For example, a count of 2 gives the toast "QUESTION 3";
                            // questionNumber then becomes 3 and the label reads "4)", the number
                            // of the next question to enter.
                            FRACTION_SETTINGS1.questionNumber++;
                            FRACTION_SETTINGS1.this.questionNumberView.setText(FRACTION_SETTINGS1.questionNumber + 1 + ")");
                            final Uri uri;
                            // An android.resource URI pointing at the drawable cam3 in this
                            // package, used to reset the picture view.
                            uri = Uri.parse("android.resource://" + FRACTION_SETTINGS1.this.getPackageName() + "/drawable/cam3");
                            // Once a question is stored the title can no longer be edited, so
                            // later questions go under the same title.
                            FRACTION_SETTINGS1.this.titleField.setFocusable(false);
                            FRACTION_SETTINGS1.this.pictureView.setImageURI(uri);
                            // Every input field is cleared, and the picture name returns to its
                            // default, so leftover text cannot flow into the next row.
                            FRACTION_SETTINGS1.this.questionEdit1.setText("");
                            FRACTION_SETTINGS1.this.questionField.setText("");
                            FRACTION_SETTINGS1.this.pictureNameField.setText("download.png");
                            FRACTION_SETTINGS1.this.option1Field.setText("");
                            FRACTION_SETTINGS1.this.option2Field.setText("");
                            FRACTION_SETTINGS1.this.option1bField.setText("");
                            FRACTION_SETTINGS1.this.option2bField.setText("");
                        }
                        else
                        {
                            //TODO: ALERT
                            final AlertDialog.Builder alert = new AlertDialog.Builder(FRACTION_SETTINGS1.this);
                            final AlertDialog alert2 = alert.create();
                            alert2.setIcon(R.mipmap.ic_launcher);
                            alert2.setTitle("ALERT");
                            alert2.setCancelable(false);
                            alert2.setMessage("FILL IN TEXT FIELDS FIRST.");
                            alert2.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int which) {
                                }
                            });
                            alert2.show();
                        }
                    } else {
                        //TODO: ALERT
                        final AlertDialog.Builder alert = new AlertDialog.Builder(FRACTION_SETTINGS1.this);
                        final AlertDialog alert2 = alert.create();
                        alert2.setIcon(R.mipmap.ic_launcher);
                        alert2.setTitle("ALERT");
                        alert2.setCancelable(false);
                        alert2.setMessage("FILL IN TEXT FIELDS FIRST.");
                        alert2.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {
                            }
                        });
                        alert2.show();
                    }
                } else {
                    //TODO: ALERT
                    final AlertDialog.Builder alert = new AlertDialog.Builder(FRACTION_SETTINGS1.this);
                    final AlertDialog alert2 = alert.create();
                    alert2.setIcon(R.mipmap.ic_launcher);
                    alert2.setTitle("ALERT");
                    alert2.setCancelable(false);
                    alert2.setMessage("FILL IN TEXT FIELDS FIRST.");
                    alert2.setButton(DialogInterface.BUTTON_NEUTRAL, "0K", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int which) {
                        }
                    });
                    alert2.show();
                }
            }
        });
        // Shows the stored count plus one. With no rows under the title the label reads "1)".
        questionNumberView.setText(FRACTION_SETTINGS1.questionNumber + 1 + ")");
    }
    /**
     * Only the base behaviour; nothing of the form is saved when the screen pauses.
     */
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Closes the handle opened in onCreate; each instance opens and closes its own.
        super.onDestroy();
        database.close();
    }
}
