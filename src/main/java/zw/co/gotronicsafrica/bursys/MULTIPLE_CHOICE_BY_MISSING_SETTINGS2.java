/*
 * Lets a user write one question with up to nine options, attach a picture and two audio clips,
 * and store the question as one row in a local SQLite table before going back to MY_LIST. onCreate
 * opens or creates work2.db under the app's external files folder (Android 10 and later) or the
 * external storage root. It creates both tables if they are missing, fills the title from the
 * TOPIC preference, and counts the rows that already have that title to label the next question
 * number. The picture and the two clips come back through onActivityResult under request codes
 * 123, 0 and 2. They are copied to files named from the timestamp picName (passed through the PIC
 * preference) or from the text of the two question fields. The save handler inserts thirteen
 * values; onPause zeroes the static counter and onDestroy closes the database.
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
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.CloseCallbackClickListener;
import app.ui.MissingImageSelectionListener;
import picker.ImagePickerDialog;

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
 * The fields are shared between the listeners set up in onCreate and the result handling in
 * onActivityResult, so the views must be bound in onCreate before any result or click arrives.
 */
public class MULTIPLE_CHOICE_BY_MISSING_SETTINGS2 extends Activity {

    /**
     * Opened in onCreate and closed in onDestroy; every handler here assumes it is open between
     * those two calls.
     */
    public SQLiteDatabase database;

    public Button addAudioButton,stopAudioButton;
    /**
     * Static, so one value is shared by every instance of this activity. onCreate sets it from the
     * row count and onPause puts it back to 0.
     */
    public static int questionCount = 0;
    /**
     * picEdit holds the name written to the picture column; onCreate starts it at download.png,
     * and the camera result replaces it with the PIC preference value.
     */
    public EditText titleEdit,picEdit;

    /**
     * questionEdit supplies the question column and the base name of the first audio file.
     * questionEdit1 supplies the correct column and the base name of the second audio file.
     */
    public EditText questionEdit,questionEdit1;

    public Button saveButton;
    public EditText optionEdit1,optionEdit2,optionEdit3,optionEdit4,optionEdit5,optionEdit6,optionEdit7,optionEdit8,optionEdit9;
    public TextView questionNumberText;


    public ImageView pictureView;

    public File pictureFile;

    /**
     * pickedUri and the two streams are reused by both audio branches of onActivityResult; the
     * finally blocks close the streams after each copy.
     */
    public Uri pickedUri;
    public OutputStream audioOutput;
    public InputStream audioInput;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 123 comes from the CAMERA choice. Because no output URI is passed, the capture
        // intent returns a small Bitmap in the "data" extra, and that Bitmap is encoded here into
        // bytes.
        if (requestCode == 123 && resultCode == RESULT_OK && data != null){
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bb = baos.toByteArray();


            // The base name comes from PIC, which the CAMERA choice wrote just before launching
            // the capture, so it matches the picName of this activity instance.
            SharedPreferences prefs5 = getSharedPreferences("MyApp_Settings00xbn",
                    Context.MODE_PRIVATE);
            String picname1 = prefs5.getString("PIC", "");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                pictureFile = new File(getApplicationContext().getExternalFilesDir(null)+picname1+".jpg");
            }
            else
            {
                pictureFile = new File( Environment.getExternalStorageDirectory(), picname1 + ".jpg");

            }

            try {

                // createNewFile does nothing when the file already exists; the FileOutputStream
                // then truncates it, so a second capture in the same session overwrites the first.
                pictureFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(pictureFile);
                fos.write(bb);
                fos.flush();
                fos.close();
                // The preview and picEdit change only after the write succeeds. On an IOException
                // the stack trace is printed and both stay as they were.
                pictureView.setImageBitmap(photo);

                SharedPreferences prefs4 = getSharedPreferences("MyApp_Settings00xbn",
                        Context.MODE_PRIVATE);
                String abc = prefs4.getString("PIC", "nothing");
                picEdit.setText(abc);


            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Request 0 comes from addAudioButton. The recorder's content URI is opened through the
        // ContentResolver and its bytes are copied to a file named after the trimmed questionEdit
        // text.
        if (resultCode == RESULT_OK && requestCode == 0) {

            pickedUri = data.getData();
            try {
                audioInput = getContentResolver().openInputStream(pickedUri);

                File outFile = null;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    outFile = new File(getApplicationContext().getExternalFilesDir(null) +questionEdit.getText().toString().trim() + ".mp3");
                }
                else
                {
                    outFile = new File(Environment.getExternalStorageDirectory(), questionEdit.getText().toString().trim() + ".mp3");
                }

                audioOutput = new FileOutputStream(outFile);

                // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte clip
                // is written as 1024, 1024 and then 452 bytes.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = audioInput.read(buffer)) > 0) {
                    audioOutput.write(buffer, 0, length);
                    // The label is set on every chunk and uses the untrimmed question text, while
                    // the file name uses the trimmed text.
                    addAudioButton.setText(questionEdit.getText().toString()+".mp3");
                }



            } catch (IOException e) {

                e.printStackTrace();
                Toast toast = Toast.makeText(MULTIPLE_CHOICE_BY_MISSING_SETTINGS2.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast. LENGTH_LONG);
                toast.show();
            } finally {
                try {
                    if (audioInput != null) audioInput.close();
                } catch (IOException e) {

                    Toast toast = Toast.makeText(MULTIPLE_CHOICE_BY_MISSING_SETTINGS2.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast. LENGTH_LONG);
                    toast.show();
                }
                try {
                    if (audioOutput != null) audioOutput.close();
                } catch (IOException e) {

                    Toast toast = Toast.makeText(MULTIPLE_CHOICE_BY_MISSING_SETTINGS2.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast. LENGTH_LONG);
                    toast.show();
                }

            }


        }

        // Request 2 comes from stopAudioButton. It mirrors request 0, but the file name comes from
        // questionEdit1 and the label goes on stopAudioButton.
        if (resultCode == RESULT_OK && requestCode == 2) {

            pickedUri = data.getData();
            try {
                audioInput = getContentResolver().openInputStream(pickedUri);

                File outFile = null;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    outFile = new File(getApplicationContext().getExternalFilesDir(null) +questionEdit1.getText().toString().trim() + ".mp3");
                }
                else
                {
                    outFile = new File(Environment.getExternalStorageDirectory(), questionEdit1.getText().toString().trim() + ".mp3");
                }

                audioOutput = new FileOutputStream(outFile);

                byte[] buffer = new byte[1024];
                int length;
                while ((length = audioInput.read(buffer)) > 0) {
                    audioOutput.write(buffer, 0, length);
                    stopAudioButton.setText(questionEdit1.getText().toString()+".mp3");
                }



            } catch (IOException e) {

                e.printStackTrace();
                Toast toast = Toast.makeText(MULTIPLE_CHOICE_BY_MISSING_SETTINGS2.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast. LENGTH_LONG);
                toast.show();
            } finally {
                try {
                    if (audioInput != null) audioInput.close();
                } catch (IOException e) {

                    Toast toast = Toast.makeText(MULTIPLE_CHOICE_BY_MISSING_SETTINGS2.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast. LENGTH_LONG);
                    toast.show();
                }
                try {
                    if (audioOutput != null) audioOutput.close();
                } catch (IOException e) {

                    Toast toast = Toast.makeText(MULTIPLE_CHOICE_BY_MISSING_SETTINGS2.this, "DATABASE NOT FOUND IN ASSET FOLDER", Toast. LENGTH_LONG);
                    toast.show();
                }

            }


        }


    }
    @Override
    @SuppressLint("GestureBackNavigation")
    public void onBackPressed() {
        // The dialog cannot be cancelled, so back or an outside touch will not dismiss it; only
        // its two buttons close it.
        final AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS2 .this).create();
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle("ALERT");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("ARE YOU SURE YOU WANT TO EXIT THIS ACTIVITY?");
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent i;
                        // YES starts MY_LIST and finishes this activity.
                        i = new Intent(MULTIPLE_CHOICE_BY_MISSING_SETTINGS2.this, MY_LIST.class);
                        startActivity(i);
                        finish();

                    }
                });


        // The listener is empty; an AlertDialog button dismisses the dialog by itself, so NO
        // CANCEL just leaves the user on this screen.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "NO CANCEL",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        alertDialog.show();


    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mising_numbers_settings2);

        pictureView = (ImageView) findViewById(R.id.picture1);

        saveButton = findViewById(R.id.save);
        addAudioButton = findViewById(R.id.add_audio);
        stopAudioButton = findViewById(R.id.stop_audio);

        questionNumberText = findViewById(R.id.question_number);
        titleEdit = findViewById(R.id.edit_title);
        picEdit = findViewById(R.id.edit_pic);

        optionEdit1 = findViewById(R.id.edit1);
        optionEdit2 = findViewById(R.id.edit2);
        optionEdit3 = findViewById(R.id.edit3);
        optionEdit4 = findViewById(R.id.edit4);
        optionEdit5 = findViewById(R.id.edit5);
        optionEdit6 = findViewById(R.id.edit6);
        optionEdit7 = findViewById(R.id.edit7);
        optionEdit8 = findViewById(R.id.edit8);
        optionEdit9 = findViewById(R.id.edit9);

        questionEdit = findViewById(R.id.edit_question);
        questionEdit1 = findViewById(R.id.question_edit1);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            database = SQLiteDatabase.openOrCreateDatabase(new File(getApplicationContext().getExternalFilesDir(null)+"/TEACHER STUDSYS+ Database/work2.db"), null);
        }
        else
        {
            database = SQLiteDatabase.openOrCreateDatabase(new File(Environment.getExternalStorageDirectory() + "/TEACHER STUDSYS+ Database/work2.db"), null);

        }

        // Keeps the database in rollback-journal mode, so writes go into the .db file itself
        // rather than into a separate -wal file.
        database.disableWriteAheadLogging();


        // IF NOT EXISTS lets this run on every launch without error and leaves existing rows in
        // place.
        database.execSQL("CREATE TABLE IF NOT EXISTS work" +
                "(name VARCHAR,teacher VARCHAR,exercise_number VARCHAR,date VARCHAR,database_code VARCHAR" +

                ");");
        // The column order matters: the insert in the save handler fills these thirteen columns by
        // position, not by name.
        database.execSQL("CREATE TABLE IF NOT EXISTS quizzz_missing (" +
                "title VARCHAR,question VARCHAR,opt1 VARCHAR,opt2 VARCHAR,opt3 VARCHAR,opt4 VARCHAR,opt5 VARCHAR," +
                "opt6 VARCHAR,opt7 VARCHAR,opt8 VARCHAR,opt9 VARCHAR,correct VARCHAR,picture VARCHAR);");


        final SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn",
                Context.MODE_PRIVATE);
        // If the key is absent, TOPIC falls back to ".", and the title and row count then use "."
        // as the title.
        String topic = prefs.getString("TOPIC",".");
        String teacher = prefs.getString("SUGGEST",".");


        titleEdit.setText(String.valueOf(topic));
        // The count is of the stored TOPIC put into titleEdit. A title with no rows gives 0.
        questionCount = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM quizzz_missing where title=?", new String[]{topic});
        // A question saved without choosing a picture stores download.png in the picture column.
        picEdit.setText(String.valueOf("download.png"));



        pictureView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                final AlertDialog.Builder alert = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS2.this);

                alert.setTitle("SELECT");

                // Index 0 starts the camera and index 1 opens the asset picker; the switch below
                // relies on this order.
                String[] items = { "CAMERA","STUDSYS GALLERY" };

                alert.setCancelable(false);
                alert.setSingleChoiceItems(items ,100, new DialogInterface.OnClickListener() {



                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {

                            case 0:
                                dialog.cancel();
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


                                // The capture runs asynchronously after this handler returns.
                                // commit writes PIC synchronously, so the value is stored before
                                // the result code reads it.
                                startActivityForResult(intent, 123);
                                String name = questionEdit.getText().toString();

                                SharedPreferences prefs5 = getSharedPreferences("MyApp_Settings00xbn",
                                        Context.MODE_PRIVATE);

                                SharedPreferences.Editor editor5 = prefs5.edit();
                                editor5.putString("PIC", picName);
                                editor5.commit();
                                break;

                            case 1:

                                dialog.cancel();

                                ImagePickerDialog imagePickerDialog2 = new ImagePickerDialog(MULTIPLE_CHOICE_BY_MISSING_SETTINGS2.this);
                                imagePickerDialog2.title = "CHOOSE A PICTURE";
                                imagePickerDialog2.searchHint = "search images";
                                // The picker lists the file names in the assets images folder. If
                                // listing throws, the trace is printed and the dialog opens
                                // without setItems having been called.
                                AssetManager assetManager2 =getAssets();

                                try {
                                    imagePickerDialog2.setItems(Arrays.asList(assetManager2.list("images")));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                imagePickerDialog2.dialog.setCancelable(true);

                                // Both listeners are given this activity and the picker dialog, so
                                // the outcome of a choice is handled outside this file.
                                imagePickerDialog2.cancelListener = new CloseCallbackClickListener(MULTIPLE_CHOICE_BY_MISSING_SETTINGS2.this, imagePickerDialog2);

                                imagePickerDialog2.show(new MissingImageSelectionListener(MULTIPLE_CHOICE_BY_MISSING_SETTINGS2.this, imagePickerDialog2));

                                break;



                        }

                    }
                });

                alert.setNeutralButton("CANCEL",

                                (dialog, which) -> dialog.cancel());

                alert.show();




            }
        });


        // A clip can be recorded only after the question field has text, because that text names
        // the audio file; the recorder is launched with request code 0.
        addAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View v) {

                String title = titleEdit.getText().toString().trim();
                String qnum = questionEdit.getText().toString().trim();
                String picname = picEdit.getText().toString().trim();
                String record = questionEdit1.getText().toString().trim();


                // length counts untrimmed characters, so a field holding only spaces passes here
                // even though the saved file name is trimmed.
                if(questionEdit.length() == 0  ){

                    final AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS2 .this).create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("ALERT");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("FILL IN TEXT FIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {



                                }
                            });
                    alertDialog.show();
                }
                else{

                    Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                    startActivityForResult(intent, 0);
                }
            }


        });

        // The same pattern applies to the second clip: questionEdit1 must have text, and the
        // recorder returns under request code 2.
        stopAudioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceType")
            public void onClick(View v) {

                String title = titleEdit.getText().toString().trim();
                String qnum = questionEdit.getText().toString().trim();
                String picname = picEdit.getText().toString().trim();
                String record = questionEdit1.getText().toString().trim();

                if(questionEdit1.length() == 0  ){

                    final AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS2 .this).create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("ALERT");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("FILL IN TEXT FIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {



                                }
                            });
                    alertDialog.show();
                }
                else{

                    Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                    startActivityForResult(intent, 2);
                }
            }


        });










        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String title = titleEdit.getText().toString().trim();
                String qnumber = questionEdit.getText().toString().trim();
                String picname = picEdit.getText().toString().trim();
                String record = questionEdit1.getText().toString().trim();

                String option1 = optionEdit1.getText().toString().trim();
                String option2 = optionEdit2.getText().toString().trim();
                String option3 = optionEdit3.getText().toString().trim();
                String option4 = optionEdit4.getText().toString().trim();
                String option5 = optionEdit5.getText().toString().trim();
                String option6 = optionEdit6.getText().toString().trim();
                String option7 = optionEdit7.getText().toString().trim();
                String option8 = optionEdit8.getText().toString().trim();
                String option9 = optionEdit9.getText().toString().trim();



                // Only the trimmed title, question and questionEdit1 are required; the nine
                // options and the picture name may be empty strings.
                if(title.length() == 0  || qnumber.length() == 0  || record.length() == 0){

                    final AlertDialog alertDialog = new AlertDialog.Builder(MULTIPLE_CHOICE_BY_MISSING_SETTINGS2 .this).create();
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setTitle("ALERT");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("FILL IN TEXT FIELDS FIRST.");
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "0K",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {



                                }
                            });
                    alertDialog.show();
                }
                else{


                    // Disabling the button before the insert stops a second tap from adding a
                    // duplicate row before finish takes effect.
                    saveButton.setEnabled(false);
                    SharedPreferences prefs8 = getSharedPreferences("MyApp_Settings00xbn",
                            Context.MODE_PRIVATE);
                    String className = prefs8.getString("GRADE", "nothing");
                    String picname1 = prefs.getString("PIC", ".");


                    // Values follow the table's column order: title, question, opt1 to opt9, then
                    // questionEdit1 as correct and picEdit as picture. For example, picture stays
                    // download.png if no camera shot was taken.
                    database.execSQL("INSERT INTO quizzz_missing VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);",
                            new Object[]{title, qnumber, option1, option2, option3, option4, option5, option6, option7, option8, option9, record, picname});







                    // After the insert, the user goes to MY_LIST and this activity finishes, so
                    // every save ends the session.
                    Intent i = new Intent(MULTIPLE_CHOICE_BY_MISSING_SETTINGS2.this, MY_LIST.class);



                    startActivity(i);
                    finish();


                }



            }

        });


        // The label is computed once, in onCreate. For example, three stored rows with the current
        // title show "4)".
        questionNumberText.setText(questionCount + 1 + ")");



    }

    @Override
    public void onPause() {
        super.onPause();
        // Resetting here is harmless because onCreate recounts from the database whenever the
        // activity is created again.
        MULTIPLE_CHOICE_BY_MISSING_SETTINGS2.questionCount = 0;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the open in onCreate; no database call here may run after this point.
        database.close();
    }

    /**
     * Captured when the activity instance is built, so picName stays the same for the instance's
     * whole life.
     */
    public Date created_date= new Date();
    /**
     * Gives fourteen digits: a four-digit year, then two digits each for month, day, hour, minute
     * and second. This string becomes the camera picture's file base name through the PIC
     * preference.
     */
    public String picName = new SimpleDateFormat( "yyyyMMddHHmmss" ).format(created_date);

    public MULTIPLE_CHOICE_BY_MISSING_SETTINGS2() {
        // Date strings formatted on construction; the results are not kept
        new SimpleDateFormat("yyyy-MM-dd").format(created_date);
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(created_date);
        new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss").format(created_date);
        new SimpleDateFormat("EE").format(created_date);
        new SimpleDateFormat("MM").format(created_date);
        new SimpleDateFormat("dd").format(created_date);
        new SimpleDateFormat("yyyy").format(created_date);
        new SimpleDateFormat("yyyy-MM-dd").format(created_date);
        new SimpleDateFormat("MMdd").format(created_date);
    }

}
